package unnamed;

import core.App;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** Đoạn văn có thể tự thay đổi vị trí trong list. */
public final class TextParagraph extends InteractiveItem {

    private TextRenderer font = null;
    private Vector lines = new Vector();   
    private int   targetY;
    private int   scrollY;
    
    public TextParagraph(String text, TextRenderer font) {

        width = App.getInstance().screenWidth;

        this.font = font;
        if (this.font == null) this.font = UiTheme.smallFont;
        
        // Wraps to width minus 6 px here; layout rewraps at width minus 8.
        lines = this.font.wrapText(text, width - 6);

        height = lines.size() * this.font.getHeight();
    }
    
    public final void layout() {
        String text="";

        width = App.getInstance().screenWidth;

        // Lines are rejoined with single spaces before rewrapping.
        for (int i = 0; i < lines.size(); i++) text += (String) lines.elementAt(i)+" "; 
        lines = this.font.wrapText(text, width - 8);        
        setHeight(lines.size() * this.font.getHeight());        
    }
    
    
    /** Đặt vị trí ban đầu và reset đích cuộn. */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        // Target and current scroll start equal at y+1, so nothing animates until one of them
        // changes.
        targetY = scrollY = y + 1;
    }

    public final void setY(int y) {
        super.setY(y);
        // Resets the ease as well, so a new y takes effect without sliding.
        scrollY = targetY = y + 1;
    }

    public final void onKeyHeld(int key) { heldTicks++; }

    /**
     * Returns true for every key and handles none.
     */
    public final boolean onKey(int key) { return true; }

    public final void paint(Graphics g) {

        //set full clip zone
        g.setClip(x, y, width, height+2);
        // The clip then runs from clipTop to 5 px past the bottom edge.
        super.paint(g);

        // clip to the visible part
        g.setClip(this.x, clipTop, this.width, this.height + this.y - this.clipTop + 5);

        // ease the scroll position toward its target
        scrollY += (targetY - scrollY) / 2;
	// scrollY first moves halfway toward targetY on each paint.
	int ly = scrollY;
	for (int i = 0; i < this.lines.size(); i++) {

            this.font.setColor(0);

            if (ly + this.font.getHeight() > this.clipTop && ly < this.clipBottom) {                 
                this.font.drawText(g, (String) this.lines.elementAt(i),
                                this.x + 3, ly);
            }

            ly += this.font.getHeight();
            if (ly > this.clipBottom) break;
        }

        // Restores the full-screen clip so later widgets are not cut by this one.
        g.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
    }
    /** Đẩy toàn bộ nội dung dịch chuyển trục Y, bao gồm bộ nội suy. */
    public final void moveY(int dy) {
	// Shifting scrollY and targetY along with y keeps an ongoing ease from jumping.
	super.moveY(dy);
	scrollY += dy;
	targetY += dy;
    }
}
