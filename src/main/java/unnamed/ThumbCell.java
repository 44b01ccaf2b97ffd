/*
 * A 60 by 50 carousel cell. It draws its link's icon centred, and draws a double-line frame in the
 * tab colour while the carousel has focus and this cell is the selected one. With images enabled,
 * the link's icon is preset to the placeholder.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * ThumbCell
 * A single image-only cell in the NewsCarousel.
 */
public final class ThumbCell extends InteractiveItem {
    private LinkItem item;

    public ThumbCell(LinkItem item) {
        this.item = item;
        this.width = 60;
        this.height =50;

        if (AppState.showImages) {
            item.setIcon(UiTheme.tempIcon);                
        }
    }

    public final LinkItem getItem() { return item; }
    public final String getLabel()  { return item.getLabel(); }

    public final boolean isFocused() {
        return parent != null
            && parent.isFocused()
            && parent.isSelected(this);
    }

    public final void paint(Graphics g) {
        // Skips drawing when the cell's bottom is above y 20, the same cut-off the carousel
        // applies to itself.
        if (this.y + 50 < 20) return; // skip if above clip zone

        if (item.getIcon() != null) {
            // The icon is centred in the cell.
            g.drawImage(item.getIcon(), x + width / 2, y + 25,
                        Graphics.HCENTER | Graphics.VCENTER);
        }
        if (isFocused()) {
            g.setColor(UiTheme.tabColor);
            g.drawRect(x+1, y, width-3, 50);
            g.drawRect(x, y+1, width-1, 48);
        }
    }
}
