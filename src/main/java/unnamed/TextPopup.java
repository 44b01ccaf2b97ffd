/*
 * A popup that wraps its message once, at construction, and places itself 2 pixels above the
 * footer bar. It paints at slideY rather than y, so it appears to rise as SlidingPanel moves
 * slideY toward y.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import core.App;

/** A notice box with a title and a wrapped message; its own key "Đóng" closes it. */
public class TextPopup extends SlidingPanel {
    private final String title;
    private Vector lines;

    public TextPopup(String title, String message) {
        this.title = title;
        // The text is wrapped 10 pixels narrower than the box (width - 20 against width - 10), so
        // lines fit inside the 5-pixel inset.
        this.lines = UiTheme.smallFont.wrapText(message, App.getInstance().width - 20);
        layout();
        this.leftKey = new Command("Đóng", new ClearScreenAction(this));
    }

    public void layout() {
        width = App.getInstance().width - 10;
        // Title line, plus one small-font line per wrapped line, plus 10 pixels; for example, a
        // title of 16 and three lines of 12 give 16 + 36 + 10 = 62.
        height = UiTheme.mediumFont.getHeight() + lines.size() * UiTheme.smallFont.getHeight() + 10;
        x = 5;
        y = App.getInstance().height - UiTheme.footerBar.getHeight() - height - 2;
    }

    final void paintContent(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, slideY, width, height);
        g.setColor(UiTheme.backgroundColor);
        g.drawRect(x, slideY, width - 1, height - 1);
        // Filled in the frame's colour, this band becomes the title bar, and the title is drawn
        // over it in white.
        g.fillRect(x, slideY, width, UiTheme.mediumFont.getHeight() + 2);
        UiTheme.mediumFont.drawTextEx(g, title, x + 5, slideY + 1, 0, 0xFFFFFF, 0, false);
        // Message lines start 5 pixels below the title font height, which is 3 below the band.
        int lineY = slideY + UiTheme.mediumFont.getHeight() + 5;
        for (int i = 0; i < lines.size(); i++) {
            UiTheme.smallFont.drawTextEx(g, (String) lines.elementAt(i), x + 5, lineY, 0, 0, 0, false);
            lineY += UiTheme.smallFont.getHeight();
        }
    }
}
