/*
 * Shows one PaperItem as a row: an optional image, the first wrapped line of the item's name, and
 * a state icon chosen by the item's visibility. The constructor turns an Image or encoded byte[]
 * into the row image, lays out, and attaches a command with an empty label whose ToggleAction is
 * bound to this row. layout must run again after the screen width changes, since paint only reads
 * the stored lines and height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

/**
 * Textual row in menus.
 */
public final class TextRow extends InteractiveItem {
	PaperItem item;
	private Vector lines = new Vector();
	
	public TextRow(PaperItem item) {
		this.item = item;
		
		if(item.getImage() != null) {
			if(item.getImage() instanceof Image) {
				this.image = (Image) item.getImage();
			} else if(item.getImage() instanceof byte[]) {
				try {
					// If decoding fails, the trace is printed and image stays null, so the row is
					// laid out without an image.
					this.image = Image.createImage((byte[]) item.getImage(), 0, ((byte[]) item.getImage()).length);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		layout();
		
		command = new Command("", new ToggleAction(this));
	}
	
	public final void layout() {
		// 60 pixels are reserved whenever the item has any image value, even if decoding failed;
		// on a 240-wide screen that wraps at 170.
		this.lines = UiTheme.mediumFont.wrapText(this.item.getName(), App.getInstance().screenWidth-10-((this.item.getImage() != null)?60:0));
		// Height starts at 37, becomes the image height plus 1 when there is an image, then is
		// raised to 17 pixels per line; for example, 3 lines with no image give 51.
		this.height = 37;

		if(image != null)
			height = image.getHeight()+1;
		
		if(height < lines.size()*17)
			height = lines.size()*17;
	}
	
	/**
	 * Renders the row.
	 */
	public final void paint(Graphics g) {
		// are we visible?
		if(y+height < clipTop || y > clipBottom)
			return;
		
		// An empty or inverted clip is widened so the row can still be drawn.
		if(clipBottom <= clipTop)
			clipBottom = clipTop+height+3;
		if(clipRight <= clipLeft)
			clipRight += width+2;
		
		g.setClip(clipLeft, clipTop, clipRight-clipLeft, clipBottom-clipTop);
		
		// highlight focused items
		if(this.isFocused()) {
			g.setColor(0xFDB54D);
			g.fillRect(x, y+1, this.width, this.height-1);
		}
		
		// draw the label
		int textY = y + (height-17)/2;
		int textX = x+7;
		
		if(image != null) {
			g.drawImage(image, 2, y+1, Graphics.LEFT | Graphics.TOP);
			textX += image.getWidth()+7;
		}
		
		// When the name wraps to more than one line, only the first is drawn, with ".." appended.
		if(lines.size() > 1)
			UiTheme.mediumFont.drawText(g, ((String) lines.elementAt(0))+"..", textX, textY);
		else if(lines.size() > 0)
			UiTheme.mediumFont.drawText(g, ((String) lines.elementAt(0)), textX, textY);

		// draw the state icon
		int arrowY = (y+((this.height-UiTheme.ch0Icon.getHeight())/2));
		
		// Both icons are positioned using ch0Icon's width and height.
		if(item.isVisible()) {
			g.drawImage(UiTheme.ch1Icon, this.width-UiTheme.ch0Icon.getWidth()-5, arrowY, Graphics.RIGHT | Graphics.TOP);
		} else {
			g.drawImage(UiTheme.ch0Icon, this.width-UiTheme.ch0Icon.getWidth()-5, arrowY, Graphics.RIGHT | Graphics.TOP);
		}
		
		// paint a line below the row
		g.setColor(0x555555);
		g.drawLine(x, y+this.height, x+width, y+this.height);
	}
}
