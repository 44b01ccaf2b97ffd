/*
 * Shows a wrapped message above four package buttons; keys 12 and 13 move a selection that stays
 * within 0 to 3. The message text depends on AppState.autoLoad and is rebuilt by both the
 * constructor and layout. paint sets hasMoreBelow or hasMoreAbove when the selected button reaches
 * past the clip, and onKey returns those flags after moving, so what it reports comes from the
 * last paint. Key 16 passes the selected package and its price to showAlert.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

public final class PaymentScreen extends InteractiveItem {

   private Vector lines;
   /**
    * Labels are in the same order as the prices in onKey, so index 0 pairs with 15000 and index 3
    * with 3000.
    */
   private String[] packages = new String[]{"60 ngày-15000Đ", "30 ngày-10000Đ", "15 ngày-5000Đ", "7  ngày-3000Đ"};
   private Image normalButton;
   private Image selectedButton;
   private int selectedIndex;
   private boolean hasMoreBelow;
   private boolean hasMoreAbove;


   public PaymentScreen() {
      this.lines = new Vector();
      this.selectedIndex = 0;
      this.hasMoreAbove = false;
      String message;
      if(AppState.autoLoad) {
         message = "Bạn còn " + AppState.screenWidth + " ngày sử dụng Today. " + "Để gia hạn thêm thời gian sử dụng,vui lòng chọn các gói cước dưới đây";
      } else {
         message = "Thời hạn sử dụng ứng dụng đọc báo Today của bạn đã hết.Vui lòng lựa chọn một trong các gói cước dưới đây để tiếp tục sử dụng ứng dụng";
      }

      this.lines = UiTheme.smallFont.wrapText(message, App.getInstance().width - 10);
      // The height adds the message lines, four medium-font lines and 26 pixels; 3 lines of 12
      // pixels with a 14 pixel medium font give 36 + 56 + 26 = 118.
      this.height = this.lines.size() * UiTheme.smallFont.getHeight() + (UiTheme.mediumFont.getHeight() << 2) + 26;
      // All buttons are sized from the first label, plus 6 pixels of heldTicks on each side. A label
      // width of 80 gives 92x18 button images.
      int labelWidth = UiTheme.mediumFont.measureWidth(this.packages[0]);
      // Image.createImage(width, height) makes mutable images, which is what allows getGraphics
      // below to draw into them.
      this.normalButton = Image.createImage(labelWidth + 12, 18);
      this.selectedButton = Image.createImage(labelWidth + 12, 18);
      Graphics normalGraphics = this.normalButton.getGraphics();
      Graphics selectedGraphics = this.selectedButton.getGraphics();

      try {
         Image normalTile = Image.createImage("/bp1.png");
         Image selectedTile = Image.createImage("/bp2.png");

         // build the button backgrounds by repeating a one-pixel-wide tile
         for(int column = 0; column < labelWidth + 12; ++column) {
            normalGraphics.drawImage(normalTile, column, 0, 20);
            selectedGraphics.drawImage(selectedTile, column, 0, 20);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // If either tile fails to load, both buttons become solid filled rectangles of the same
         // size, covering any columns already drawn.
         normalGraphics.setColor(10536438);
         normalGraphics.fillRect(0, 0, labelWidth + 12, 18);
         selectedGraphics.setColor(10536438);
         selectedGraphics.fillRect(0, 0, labelWidth + 12, 18);
      }

   }

   public final void layout() {
      String message;
      if(AppState.autoLoad) {
         message = "Bạn còn " + AppState.screenWidth + " ngày sử dụng Today. " + "Để gia hạn thêm thời gian sử dụng,vui lòng chọn các gói cước dưới đây";
      } else {
         message = "Thời hạn sử dụng ứng dụng đọc báo Today của bạn đã hết.Vui lòng lựa chọn một trong các gói cước dưới đây để tiếp tục sử dụng ứng dụng";
      }

      this.lines = UiTheme.smallFont.wrapText(message, App.getInstance().width - 10);
      this.height = this.lines.size() * UiTheme.smallFont.getHeight() + (UiTheme.mediumFont.getHeight() << 2) + 26;
      this.setHeight(this.height);
   }

   public final void paint(Graphics g) {
      int top = this.y;

      int row;
      // top advances by one small-font line per message line, while row is counted inside the loop
      // body.
      for(row = 0; row < this.lines.size(); top += UiTheme.smallFont.getHeight()) {
         UiTheme.smallFont.drawTextEx(g, (String)this.lines.elementAt(row), 5, top, 0, 16777215, 0, false);
         ++row;
      }

      // 12 pixels separate the message from the first button.
      top += 12;
      // Buttons are centred horizontally: a 240 wide screen and a 92 wide button give left = 74.
      int left = (App.getInstance().width - this.normalButton.getWidth()) / 2;

      for(row = 0; row < 4; ++row) {
         if(row != this.selectedIndex) {
            g.drawImage(this.normalButton, left, top, 20);
         } else {
            g.drawImage(this.selectedButton, left, top, 20);
            // Only the selected button updates the flags. The bottom is checked first, so
            // hasMoreAbove is set only when the button does not reach past clipBottom.
            if(top + this.height >= this.clipBottom) {
               this.hasMoreBelow = true;
            } else if(top < this.clipTop) {
               this.hasMoreAbove = true;
            }
         }

         // Labels are drawn 6 pixels in and 1 down, inside the 12 pixels of width added around the
         // first label.
         UiTheme.mediumFont.drawTextEx(g, this.packages[row], left + 6, top + 1, 0, 16777215, 0, false);
         // Each button takes its 18 pixel height plus a 4 pixel gap, so buttons start 22 pixels
         // apart.
         top += this.normalButton.getHeight() + 4;
      }

   }

   public final boolean onKey(int key) {
      if(key == 16) {
         // Starts at 3000, the same price as case 3.
         int price = 3000;
         switch(this.selectedIndex) {
         case 0:
            price = 15000;
            break;
         case 1:
            price = 10000;
            break;
         case 2:
            price = 5000;
            break;
         case 3:
            price = 3000;
         }

         // Selecting index 1 calls showAlert(3, null, "001", 0L, 10000).
         ScreenManager.current.showAlert(this.selectedIndex + 2, null, "00" + this.selectedIndex, 0L, price);
         return false;
      } else {
         boolean scrolled;
         if(key == 12) {
            // At either end the index stays put and true is returned.
            if(this.selectedIndex == 0) {
               return true;
            } else {
               // Or-ing with false leaves hasMoreAbove unchanged, so the return value is just that
               // flag.
               scrolled = false | this.hasMoreAbove;
               --this.selectedIndex;
               return scrolled;
            }
         } else if(key == 13) {
            if(this.selectedIndex == 3) {
               return true;
            } else {
               scrolled = false | this.hasMoreBelow;
               ++this.selectedIndex;
               return scrolled;
            }
         } else {
            return true;
         }
      }
   }
}
