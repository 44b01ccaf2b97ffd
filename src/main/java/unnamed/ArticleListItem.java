/*
 * Draws one list row for a LinkItem: the focus or plain background, the thumbnail, and as many
 * wrapped headline lines as fit the fixed row height. Fire (key 16) opens a ReaderScreen for the
 * item and asks NetworkClient for its article.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A row of a category list: the thumbnail and the headline; fire opens the article reader. */
public final class ArticleListItem extends InteractiveItem {
    private final LinkItem item;
    /** The headline's lines, wrapped at wrapWidth; wrapped again only when that width changes. */
    private Vector lines;
    private int wrapWidth;

    public ArticleListItem(LinkItem item) {
        this.item = item;
        this.paintBackground = false;
        this.height = UiTheme.listBack.getHeight();
        if (AppState.showImages) {
            item.setIcon(UiTheme.tempIcon);
        }
    }

    public final LinkItem getItem() {
        return item;
    }

    public final void paint(Graphics g) {
        // Rows wholly outside the clip band are skipped.
        if (y + height < clipTop || y > clipBottom) return;
        boolean hasFocus = isFocused();
        Image back = hasFocus ? UiTheme.listHover : UiTheme.listBackground;
        if (back != null) {
            g.drawImage(back, x, y, Graphics.TOP | Graphics.LEFT);
        }
        int textX = x + 4;
        Image icon = item.getIcon();
        if (icon != null) {
            g.drawImage(icon, textX, y + height / 2, Graphics.LEFT | Graphics.VCENTER);
            textX += icon.getWidth() + 4;
        }
        TextRenderer font = item.getFont() == null ? UiTheme.smallFont : item.getFont();
        // Rewraps only when the width left for text changes; with width 176 and a 40 px icon,
        // textX is x + 48 and wrapWidth is 176 - 48 - 2 = 126.
        if (lines == null || wrapWidth != width - (textX - x) - 2) {
            wrapWidth = width - (textX - x) - 2;
            lines = font.wrapText(item.getLabel(), wrapWidth);
        }
        int lineY = y + 2;
        // Stops at the first line that would cross the row bottom: with height 40 and font height
        // 12, lines are drawn at offsets 2, 14 and 26 only.
        for (int i = 0; i < lines.size() && lineY + font.getHeight() <= y + height; i++) {
            font.drawTextEx(g, (String) lines.elementAt(i), textX, lineY, 0,
                    hasFocus ? UiTheme.hoverTextColor : UiTheme.linkColor, 0, false);
            lineY += font.getHeight();
        }
    }

    public final boolean onKey(int key) {
        if (key == 16) {
            ReaderScreen screen = new ReaderScreen(item);
            ScreenManager.getInstance();
            ScreenManager.show(screen);
            NetworkClient.getInstance().sendArticle(item.getArticleUrl());
            return false;
        }
        return true;
    }
}
