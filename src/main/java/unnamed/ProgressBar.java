/*
 * A horizontal bar inset 25 pixels on each side and placed 19 pixels above the footer bar, whose
 * filled part shows how far index is through AppState.pageLinks. layout refreshes width and y for
 * the current screen, but filledWidth changes only in setProgress.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import core.App;

public final class ProgressBar extends Widget {
	private int filledWidth = 0;
	
	public ProgressBar(int progress) {
		super(25, App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-19, App.getInstance().screenWidth-50, 13, false);
		setProgress(progress);
	}
	
	public final void layout() {
		width = App.getInstance().screenWidth-50;
		y = App.getInstance().screenHeight-UiTheme.footerBar.getHeight()-19;
	}
	
	public final void setProgress(int index) {
		if(AppState.pageLinks.size() <= 1) {
			filledWidth = width;
		} else {
			// For example, width 200, 5 links and index 1 give 2*200/5 = 80 pixels filled; 0 or 1
			// links fill the whole bar.
			filledWidth = (index+1) * width / AppState.pageLinks.size();
		}
	}
	
	public final void paint(Graphics g) {
		g.setColor(0x9D9D9D);
		g.fillRect(x, y, width, height);
		
		g.setColor(0x093141);
		g.fillRect(x, y, filledWidth, height);
	}
	
	public final void update() {
		
	}
	
	public final boolean onKey(int key) {
		return true;
	}
}
