/*
 * A sliding panel that draws one line of text scrolling like a ticker, with an optional icon below
 * it, placed just above the footer bar. Without an icon it spans the screen width and is one
 * medium-font line plus 5 pixels tall. Its close and view commands hand this item to
 * ClearScreenAction and OpenSourceAction.
 */
package unnamed;

import core.App;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingTextItem extends SlidingPanel {

   String text;
   String message;
   private Image icon;
   private int textWidth;
   private int scrollOffset = 5;

   public ScrollingTextItem(String text, String message, Image icon) {
      this.text = text;
      this.message = message;
      this.textWidth = UiTheme.mediumFont.measureWidth(text);
      this.icon = icon;
      if(this.icon != null) {
         this.width = this.icon.getWidth();
         this.height = this.icon.getHeight() + UiTheme.mediumFont.getHeight() + 1;
      } else {
         this.width = App.getInstance().width;
         this.height = UiTheme.mediumFont.getHeight() + 5;
      }

      // The panel's bottom sits one pixel above the footer bar.
      this.y = App.getInstance().height - this.height - UiTheme.footerBar.getHeight() - 1;
      this.leftKey = new Command("Đóng", new ClearScreenAction(this));
      this.rightKey = new Command("Xem", new OpenSourceAction(this));
   }

   final void paintContent(Graphics g) {
      // text wider than the screen scrolls to the left and wraps around
      if(this.textWidth > App.getInstance().width - 10) {
         // Each paint moves the text one pixel left. Once its end passes x 20 the offset jumps to
         // x + 27, so a 300 wide text restarts when the offset reaches -281.
         --this.scrollOffset;
         if(this.scrollOffset + this.textWidth < 20) {
            this.scrollOffset = this.x + 27;
         }
      } else {
         // Text that fits stays fixed 20 pixels from the panel's left.
         this.scrollOffset = this.x + 20;
      }

      g.setColor(16777215);
      g.fillRect(this.x, this.slideY + 3, this.width, UiTheme.mediumFont.getHeight());
      UiTheme.mediumFont.drawText(g, this.text, this.scrollOffset, this.slideY + 3);
      // A second copy follows 10 pixels behind the first once the first has moved past the left
      // edge and its end lies left of width - 20, so the loop looks continuous.
      if(this.scrollOffset < 0 && this.scrollOffset + this.textWidth < this.width - 20) {
         UiTheme.mediumFont.drawTextEx(g, this.text, this.scrollOffset + this.textWidth + 10, this.slideY + 3, 0, 0, 0, false);
      }

      if(this.icon != null) {
         g.drawImage(this.icon, 0, this.slideY + UiTheme.mediumFont.getHeight() + 5, Graphics.TOP | Graphics.LEFT);
      }

   }

   public final void update() {
   }

   public final boolean onKey(int key) {
      return true;
   }
}
