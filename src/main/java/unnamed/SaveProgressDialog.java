/*
 * A bar inset 20 pixels from each side and centred vertically. Its dark fill covers the given
 * percent of the width, with the number drawn in the middle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import core.App;

/** Shows how much of an image being saved has arrived, in percent. */
public final class SaveProgressDialog extends BaseScreen {
    private int percent;

    public SaveProgressDialog() {
        width = App.getInstance().width - 40;
        height = UiTheme.smallFont.getHeight() + 4;
        x = 20;
        y = (App.getInstance().height - height) / 2;
    }

    public final void setProgress(int percent) {
        this.percent = percent;
    }

    public final void paint(Graphics g) {
        g.setColor(0x9D9D9D);
        g.fillRect(x, y, width, height);
        g.setColor(0x093141);
        // Multiplying before dividing keeps precision: width 200 at 45 percent fills 9000 / 100 =
        // 90 pixels.
        g.fillRect(x, y, width * percent / 100, height);
        UiTheme.smallFont.drawTextEx(g, percent + "%", x + width / 2, y + 2, Graphics.HCENTER, 0xFFFFFF, 0, false);
    }
}
