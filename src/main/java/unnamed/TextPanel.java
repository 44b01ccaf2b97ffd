/*
 * A row that draws its text inset by 5 and 3 pixels over the base background and frame, and is one
 * medium-font line plus 6 pixels tall.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A folder row of the DirectoryScreen. */
public final class TextPanel extends InteractiveItem {
    private final String text;

    public TextPanel(String text) {
        this.text = text;
        this.focused = true;
        this.height = UiTheme.mediumFont.getHeight() + 6;
    }

    public final String getText() {
        return text;
    }

    public final void paint(Graphics g) {
        super.paint(g);
        UiTheme.mediumFont.drawTextEx(g, text, x + 5, y + 3, 0, 0, 0, false);
    }
}
