/*
 * First row of the article list: the title wrapped in the medium font above a hint wrapped in the
 * small font, both 8 px narrower than the screen. Its height is the sum of the line heights plus 5
 * px. layout joins the wrapped lines again and rewraps them for the current screen width.
 */
package unnamed;

import core.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextBlock extends InteractiveItem {

    private Vector lines;      
    private Vector hints;

    public TextBlock(String text, String hint) {

        lines = UiTheme.mediumFont.wrapText(text, App.getInstance().screenWidth-8);
        hints = UiTheme.smallFont.wrapText(hint, App.getInstance().screenWidth-8);

        // For example, three 16 px lines and two 12 px hint lines give 48 + 24 + 5 = 77.
        height = lines.size() * UiTheme.mediumFont.getHeight()
                    + hints.size() * UiTheme.smallFont.getHeight()
                    + 5;

        paintBackground = false;
    }

        
    public final void layout() {
        String text = "";
        // Lines are joined back together with no separator before being rewrapped.
        for (int i = 0; i < lines.size(); i++)  text += (String) lines.elementAt(i); 
        lines.removeAllElements();
        lines = UiTheme.mediumFont.wrapText(text, App.getInstance().screenWidth - 8);
    
        String hint = "";
        for (int i = 0; i < hints.size(); i++)  hint += (String) hints.elementAt(i); 
        hints = UiTheme.smallFont.wrapText(hint, App.getInstance().screenWidth - 8);

        height = lines.size() * UiTheme.mediumFont.getHeight()
                    + hints.size() * UiTheme.smallFont.getHeight()+5;
        setHeight(height);
    }

    /** Vẽ đoạn text uomg cách lề trái 5 px. */
    public final void paint(Graphics g) {
        super.paint(g);

        int ly = y;
        for (int i = 0; i < lines.size(); i++) {
            // A line is drawn when it falls within the clip band, with 25 px of slack above it;
            // drawing stops once y passes clipBottom.
            if (ly + 25 > clipTop && ly < clipBottom) {
                UiTheme.mediumFont.drawTextEx(g,
                    (String) lines.elementAt(i), x + 5, ly,
                    0, UiTheme.borderColor, 0, false);
            }
            ly += UiTheme.mediumFont.getHeight();
            if (ly > clipBottom) return;      
        }
        // Hint lines follow the title lines in grey, at the same 5 px margin.
        for (int i = 0; i < hints.size(); i++) {
            if (ly + 25 > clipTop && ly < clipBottom) {
                UiTheme.smallFont.drawTextEx(g,
                    (String) hints.elementAt(i), x + 5, ly,
                    0, 0x8B8B8B, 0, false);
            }
            ly += UiTheme.smallFont.getHeight();
            if (ly > clipBottom) return;      
        }
    }
}
