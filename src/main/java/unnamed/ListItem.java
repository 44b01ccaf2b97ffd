/*
 * Builds one list entry for an item: an icon over a shared backdrop, with the item's name as a
 * label below it. The constructor takes the icon from the item, setSize wraps the name, and
 * setPosition places the entry; each paint then draws the label in one of four modes. setSize must
 * run before painting in mode 3, because only setSize fills the wrapped lines. Activating the
 * entry opens a new home screen for its item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListItem extends Widget {
    private PaperItem item;
    private Vector lines;
    private TextRenderer painter;
    public boolean selected;
    /**
     * Label style, 0 to 3: 0 centred name, 1 leftward marquee, 2 back-and-forth scroll, 3 first
     * wrapped line centred.
     */
    private byte mode;
    /**
     * Scrolling label x; modes 1 and 2 change it on every paint.
     */
    private int textX;
    private short scrollStep;

    /**
     * The item's image may be a ready Image or encoded bytes that are decoded here; any other type
     * leaves the icon unset.
     */
    private ListItem(PaperItem item) {
        this.mode = 0;
        this.scrollStep = 1;
        this.selected = false;
        this.painter = UiTheme.smallFont;
        this.item = item;
        this.textX = this.x + 3;
        if (this.item.getImage() != null) {
            if (this.item.getImage() instanceof Image) {
                this.image = (Image)this.item.getImage();
            } else if (this.item.getImage() instanceof byte[]) {
                byte[] imageData = (byte[])this.item.getImage();

                try {
                    this.image = Image.createImage(imageData, 0, imageData.length);
                } catch (Exception ignored) {
                    // an undecodable image leaves the item without an icon
                }
            }
        }

    }

    public ListItem(PaperItem item, byte mode) {
        this(item);
        this.mode = 3;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Wraps to width minus 4 px; a name that needs more than one line forces mode 3, which
        // shows only its first line.
        this.lines = UiTheme.smallFont.wrapText(this.item.getName(), this.width - 4);
        if (this.lines.size() > 1) {
            this.mode = 3;
        }

    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        // Moving the entry restarts any scrolling label at its left inset.
        this.textX = x + 3;
    }

    public final void paint(Graphics graphics) {
        // Skips drawing unless the entry's bottom edge, or the point 15 px above it, lies within
        // the clip's vertical range.
        if (this.y + this.height >= this.clipTop && this.y + this.height - 15 <= this.clipBottom) {
            graphics.setClip(this.clipLeft, this.clipTop, this.clipRight - this.clipLeft, this.clipBottom - this.clipTop);
            // Icons sit 15 px above the item's centre to leave room
            // for the label below.
            graphics.drawImage(UiTheme.backIcon, this.x + this.width / 2, this.y + this.height / 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
            int color = 10157877;
            if (this.selected) {
                graphics.drawImage(UiTheme.focusIcon, this.x + this.width / 2, this.y + this.height / 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
                color = 16777215;
            }

            if (this.image != null) {
                graphics.drawImage(this.image, this.x + this.width / 2, this.y + this.height / 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (this.mode == 1) {
                // Draws at the current x, then steps one pixel left; once the text's right end
                // passes x + 3, the next paint restarts it from the right.
                this.painter.drawText(graphics, this.item.getName(), this.textX--, this.y + this.height - 17);
                if (this.painter.measureWidth(this.item.getName()) + this.textX < this.x + 3) {
                    this.textX = this.width - 3;
                }
            } else if (this.mode == 0) {
                if (this.mode == 0) {
                    this.painter.drawTextEx(graphics, this.item.getName(), this.x + 2 + this.width / 2, this.y + this.height - 28, Graphics.HCENTER, this.painter.getColor(), 0, false);
                } else {
                    this.painter.drawText(graphics, this.item.getName(), this.x + 3, this.y + this.height - 28);
                }
            } else if (this.mode == 2) {
                // Moves one pixel per paint and bounces: with x 0, width 60 and a 100 px name, it
                // climbs past 5, then falls until 100 + textX < 57, then climbs again.
                this.textX += this.scrollStep;
                this.painter.drawText(graphics, this.item.getName(), this.textX, this.y + this.height - 17);
                if (this.textX > this.x + 5) {
                    this.scrollStep = -1;
                } else if (this.painter.measureWidth(this.item.getName()) + this.textX < this.x + this.width - 3) {
                    this.scrollStep = 1;
                }
            } else if (this.mode == 3) {
                if (this.lines.size() == 1) {
                    this.painter.drawTextEx(graphics, (String)this.lines.elementAt(0), this.x + 2 + this.width / 2, this.y + this.height - 27, Graphics.HCENTER, color, 10157877, false);
                } else if (this.lines.size() > 1) {
                    // With two or more wrapped lines, only the first is drawn, with ".." appended.
                    this.painter.drawTextEx(graphics, this.lines.elementAt(0) + "..", this.x + 2 + this.width / 2, this.y + this.height - 27, Graphics.HCENTER, color, 10157877, false);
                }
            }

            // Selection lasts for one paint, so the owner must set it again before each repaint.
            this.selected = false;
        }
    }

    public final void update() {
    }

    public final boolean onKey(int event) {
        // Key event 16 makes this item the current menu, shows a new home screen, then requests
        // its topic by id.
        if (event == 16) {
            AppState.currentPaper = this.item;
            HomeScreen newScreen = new HomeScreen();
            ScreenManager.getInstance();
            ScreenManager.show(newScreen);
            NetworkClient.getInstance().sendTopic(this.item.getId());
            // Returns false when this entry handles the event and true for any other event.
            return false;
        } else {
            return true;
        }
    }
}
