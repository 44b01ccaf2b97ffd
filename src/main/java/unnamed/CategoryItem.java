/*
 * Draws a category row: the background from Widget.paint, an optional icon, and the category name
 * centred vertically. The row starts focused and carries a command that opens the category through
 * OpenLevelAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A category row of the paper's home: an icon and the name; fire opens its list. */
public final class CategoryItem extends InteractiveItem {
    private final ItemInfo info;
    private Image icon;

    public CategoryItem(ItemInfo info) {
        this.info = info;
        this.focused = true;
        this.command = new Command("", new OpenLevelAction(null, info));
        setIcon(UiTheme.arrowIcon);
    }

    public final void setIcon(Image icon) {
        this.icon = icon;
        int iconHeight = icon == null ? 0 : icon.getHeight();
        // The row fits the taller of icon and font plus 6 px: a 16 px icon with a 14 px font gives
        // 22.
        this.height = Math.max(iconHeight, UiTheme.mediumFont.getHeight()) + 6;
    }

    public final void paint(Graphics g) {
        if (y + height < clipTop || y > clipBottom) return;
        super.paint(g);
        int textX = x + 5;
        if (icon != null) {
            g.drawImage(icon, textX, y + height / 2, Graphics.LEFT | Graphics.VCENTER);
            textX += icon.getWidth() + 5;
        }
        UiTheme.mediumFont.drawTextEx(g, info.getName(), textX, y + (height - UiTheme.mediumFont.getHeight()) / 2,
                0, UiTheme.linkColor, 0, false);
    }
}
