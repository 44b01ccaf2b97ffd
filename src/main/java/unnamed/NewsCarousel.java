/*
 * Horizontal headline carousel of ThumbCell thumbnails on a tiled header strip, with a title, five
 * position dots and the selected item's label. The selected index is the shared
 * AppState.currentIndex. Left and right keys step it with wraparound, and paint also advances it
 * every 200 frames. paint eases the selected cell toward the centre and lays its neighbours out on
 * both sides in ring order, so the strip wraps without end. Labels wider than the carousel scroll
 * as a marquee after a pause.
 */
package unnamed;

import core.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NewsCarousel extends InteractiveItem {
    private Vector items = new Vector();    
    
    /**
     * Target x for the selected cell, set in paint so that the cell is centred; for example, a 240
     * px screen and a 60 px cell give 90.
     */
    private int centerX;            // midpoint X of screen used for focusing logic
    /**
     * Each paint halves the gap between this value and centerX, then shifts the selected cell by
     * the change.
     */
    private int scrollX;            // animated horizontal scroll offset

    /**
     * Running sum of cell widths; addItem and layout place each cell at this offset after the
     * previous ones.
     */
    private int contentWidth = 0;   // total pixel width of all items in the carousel    

    /**
     * Left x of the marquee label; once pauseTicks reaches zero it drops by 1 px per frame.
     */
    private int marqueeX   = 10;
    
 
    /**
     * Width of the selected label in the small font; it is compared with width to choose marquee
     * mode.
     */
    private int textWidth = 0;
    /**
     * Decremented once per paint; at zero it resets to 200 and the next item is shown.
     */
    private int autoTimer  = 200; // Wait ticks before auto-advancing

    private byte overflow    = 0; // 0: fits; 1: scrolling marquee
    private byte pauseTicks  = 30; // Wait ticks before the marquee starts moving

    private Image background;

    public NewsCarousel() {


    // Without a header bar image the height is two medium-font lines plus 63 px. With one it is a
    // line plus the bar height plus 59 px; for example, a 16 px font and a 20 px bar give 95.
    if (UiTheme.headerBar == null)
        height = UiTheme.mediumFont.getHeight() +
                UiTheme.mediumFont.getHeight() +
                59 + 4;
    else
        height = UiTheme.mediumFont.getHeight() +
                UiTheme.headerBar.getHeight()    +
                59;

        // centerX is recomputed from screen width in paint and layout.
        centerX = width / 2;       

        // The centre key opens the selected article through this command.
        this.command = new Command("", new OpenArticleAction(this));
        
         this.setBgColor( UiTheme.headerColor);
         this.setFocusBgColor(UiTheme.headerColor);


        // buildBackground also sets width to the screen width; addItem later uses it for clipping
        // and the overflow check.
        buildBackground();

    }

 
    /**
     * Shifts the carousel and every cell by the same amount so that they scroll together.
     */
    public final void moveY(int dy) {
        y += dy;
        for (int i = 0; i < items.size(); i++)
                ((Widget) items.elementAt(i)).moveY(dy);
    }


    public final int getCount() { return items.size(); }

    public final ThumbCell getItemAt(int i) {
        return (ThumbCell) items.elementAt(i);
    }

    /**
     * Precondition: AppState.currentIndex must be below the item count, or elementAt throws.
     */
    final ThumbCell currentItem() {
        return (ThumbCell) items.elementAt(AppState.currentIndex);
    }

    

    

    public final void update() {}

    /**
     * Returns false when a key was acted on, and true otherwise, including any key on an empty
     * carousel.
     */
    public final boolean onKey(int value) {
        // Key 14 steps back one item; adding the size before % keeps the index non-negative, so 0
        // of 5 becomes 4. The marquee restarts at x 15 after a 30-frame pause.
        if (value == 14) {
            if (items.size() == 0) return true;
            
            AppState.currentIndex = (AppState.currentIndex -1 + items.size()) % items.size();
            scrollX = currentItem().x;
            ThumbCell cur = (ThumbCell) items.elementAt(AppState.currentIndex);
            textWidth = UiTheme.smallFont.measureWidth(cur.getLabel());
            overflow  = (byte)(textWidth > width ? 1 : 0);
            marqueeX  = 15;
            pauseTicks    = 30;
        }
        else if (value == 15) {
            if (items.size() == 0) return true;

            // Key 15 steps forward, so 4 of 5 wraps to 0; the same marquee reset follows.
            AppState.currentIndex = (AppState.currentIndex + 1) % items.size();            
            scrollX = currentItem().x;
            ThumbCell cur = (ThumbCell) items.elementAt(AppState.currentIndex);
            textWidth = UiTheme.smallFont.measureWidth(cur.getLabel());
            overflow  = (byte)(textWidth > width ? 1 : 0);
            marqueeX  = 15;
            pauseTicks    = 30;
        }
        else if (value == 16) {
            if (items.size() == 0) return true;
            command.action.perform();
        }
        else return true;
        return false;
    }

    
    public final void paint(Graphics g) {

        // Auto-scroll timer
        if (autoTimer-- <= 0) {
            autoTimer = 200;
            // Auto-advance goes through onKey(15), so it also resets the marquee the same way a
            // key press does.
            onKey(15);
        }

        // Cull carousel entirely above the viewport
        if (this.y + height < 20)
            return;

        // Header strip
        g.setColor(UiTheme.headerColor);
        // The strip is filled with the header colour first, so the colour shows wherever the tiled
        // image is shorter than height.
        g.fillRect(0, this.y, App.getInstance().screenWidth, height);
        if (background != null)
            g.drawImage(background, 0, this.y, Graphics.TOP | Graphics.LEFT);

        // Title
        UiTheme.mediumFont.drawTextEx(g, "Tin nóng", 5, this.y + 2,
                                0,
                                UiTheme.textColor, 0, false);

        // Five-dot navigation indicator
        int dx = width - 40;
        // Draws five 3x3 dots 7 px apart, starting 40 px from the right edge; the dot at the
        // current index gets tabTextColor.
        for (int i = 0; i < 5; i++) {
            if (i == AppState.currentIndex)
                g.setColor(UiTheme.tabTextColor);
            else
                g.setColor(UiTheme.hoverTextColor);
            g.fillRect(dx + i * 7, this.y + UiTheme.mediumFont.getHeight() / 2 - 1, 3, 3);
        }

        

        // oldX keeps last frame's position, so only this frame's change is added to the selected
        // cell's x.
        int oldX = scrollX;
        if (items.size() > AppState.currentIndex) {
            ThumbCell spotlight= (ThumbCell) items.elementAt(AppState.currentIndex);

            // Going from 0 toward a centre of 90, scrollX runs 45, 67, 78, and so on, because
            // integer halving leaves it just short of the target.
            centerX = (App.getInstance().screenWidth - spotlight.width) / 2;
            scrollX += (centerX - scrollX) / 2;          // ease toward center

            int dxBase = scrollX - oldX;
            spotlight.x  += dxBase; 
                     

            // Later cells are placed end to end to the right, wrapping through the ring. Each is
            // visited at most once, and placement stops once past the right edge.
            int rx = spotlight.x + spotlight.width;
            for (int i = AppState.currentIndex + 1; i < items.size() + AppState.currentIndex; i++) {
                ThumbCell ri = (ThumbCell) items.elementAt(i % items.size());
                ri.x = rx;
                ri.paint(g);
                rx += ri.width;
                if (rx > this.x + width) break;       // ngoai man hinh, khong can ve them
            }

            // Earlier cells are placed leftward in the same way until one reaches the left edge.
            int lx = spotlight.x;
            for (int i = AppState.currentIndex - 1; i > AppState.currentIndex - items.size(); i--) {
                ThumbCell li = (ThumbCell) items.elementAt((i + items.size()) % items.size());
                lx -= li.width;
                li.x = lx;
                li.paint(g);
                if (lx <= this.x) break;
            }

            spotlight.paint(g);                          

            // A label that fits is centred; a wider label is drawn from marqueeX.
            if (overflow == 0) {
                UiTheme.smallFont.drawTextEx(g, spotlight.getLabel(),
                            this.x + width / 2, this.y + height - 20,
                            Graphics.HCENTER,
                            UiTheme.shadowColor, 0, false);
            } else if (overflow == 1) {
                // Marquee scroll
                UiTheme.smallFont.drawTextEx(g, spotlight.getLabel(),
                            marqueeX, this.y + height - 20,
                            0,
                            UiTheme.shadowColor, 0, false);
                
                    
                // After the pause the text moves 1 px left per frame. Once its right end is less
                // than 3 px past the left edge, it restarts 10 px from the right.
                if (pauseTicks <= 0) {
                    marqueeX--;
                } else 
                    pauseTicks--;
               

                if (textWidth + marqueeX < this.x + 3) {
                    marqueeX = width - 10;
                }
            }
        }

        // A white line on the bottom row and a titleColor line just below it close off the strip.
        g.setColor(0x00FFFFFF);
        g.drawLine(0, this.y + height - 1, width + 1, this.y + height - 1);

        g.setColor(UiTheme.titleColor);
        g.drawLine(this.x, this.y + height, this.x + width, this.y + height);

    }

    /** True when the given item is the centered one. */
    public final boolean isSelected(Widget item) {
        // ThumbCell calls this to decide whether to draw its focus frame.
        return currentItem().equals(item);
    }

    /** Build a cached strip background by tiling the header image across the width. */
    private void buildBackground() {
        // Draws the header image at every x from 0 to width minus 1 to cover the strip. If an
        // exception occurs, for example from a null headerBar, it is printed and background stays
        // unchanged.
        try {
            width = App.getInstance().screenWidth;

            
            background = Image.createImage(width, UiTheme.headerBar.getHeight());

            Graphics g = this.background.getGraphics();
            for (int i = 0; i < width; i++) {
                g.drawImage(UiTheme.headerBar, i, 0, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    
    /**
     * After a screen size change, the cells are laid end to end again from this.x + 1. The current
     * cell's x seeds scrollX and its label width resets the overflow mode, and then the strip is
     * rebuilt.
     */
    public final void layout() {
        width = App.getInstance().screenWidth;
        this.centerX = width / 2;
        

        contentWidth = 0;

        ThumbCell thumb;
        for (int i = 0; i < this.items.size(); i++) {            
            thumb = (ThumbCell) items.elementAt(i);
            thumb.clipRight = width - 15;
            thumb.setPosition(this.contentWidth+this.x+1,
                                         this.y + UiTheme.mediumFont.getHeight() + 7);
            this.contentWidth += thumb.width;

            if (i == AppState.currentIndex) {
                this.scrollX = thumb.x;
                textWidth = UiTheme.smallFont.measureWidth(thumb.getLabel());                      
                overflow  = (byte)(textWidth > width ? 1 : 0);
            }
        }        
        buildBackground();
    }


    /**
     * Places the new cell after all previous cells, 7 px below the title line, clipped 15 px from
     * each edge. If the cell lands at the current index, its x seeds scrollX; only the first
     * item's label sets the marquee mode.
     */
    public final void addItem(ThumbCell item) {
        item.setPosition(this.contentWidth + this.x + 1,
                                     this.y + UiTheme.mediumFont.getHeight() + 7);
        item.setParent(this);     
        item.clipRight = width - 15;
        item.clipLeft = 15;
        
        this.contentWidth += item.width;

        if (items.size() == AppState.currentIndex) this.scrollX = item.x;
        this.items.addElement(item);

        if (items.size() == 1) {
            textWidth = UiTheme.smallFont.measureWidth(item.getLabel());
            overflow  = (byte)(textWidth > width ? 1 : 0);
        }
    }
}
