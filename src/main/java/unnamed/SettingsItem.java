/*
 * Draws one settings row chosen by mode: mode 0 shows the image display choice, and mode 1 shows
 * AppState.imageFolder inside a framed box. The mode also indexes modeLabels, so paint handles
 * only 0 and 1. Its command wraps a SettingsCommand that reads mode back from this item when it
 * runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import core.App;

public final class SettingsItem extends InteractiveItem {

   byte mode = 0;
   private String[] modeLabels = new String[]{"Chế độ hiển thị", "Thư mục lưu hình ảnh"};
   private Vector folderLines = new Vector();


   public SettingsItem(byte mode) {
      this.mode = mode;
      // Mode 0 keeps a fixed height of 50. Mode 1 grows with the wrapped folder path, so 2 lines
      // of 12 pixels give 27 + 24 = 51.
      this.height = 50;
      if(this.mode == 1) {
         this.folderLines = UiTheme.smallFont.wrapText(AppState.imageFolder, App.getInstance().width - 24);
         this.height = 27 + this.folderLines.size() * UiTheme.smallFont.getHeight();
      }

      this.command = new Command("Trở lại", new SettingsCommand(this));
   }

   /**
    * Recomputes the mode 1 height from the current screen width; mode 0 stays at 50.
    */
   public final void layout() {
      if(this.mode == 1) {
         this.folderLines = UiTheme.smallFont.wrapText(AppState.imageFolder, App.getInstance().width - 24);
         this.height = 27 + this.folderLines.size() * UiTheme.smallFont.getHeight();
      }

   }

   public final void paint(Graphics g) {
      // Nothing is drawn unless the row overlaps the clip range.
      if(this.y + this.height > this.clipTop && this.y <= this.clipBottom) {
         g.setClip(this.clipLeft, this.clipTop, this.clipRight - this.clipLeft, this.clipBottom - this.clipTop);
         int top = this.y + 2;
         UiTheme.mediumFont.drawTextEx(g, this.modeLabels[this.mode], this.width >> 1, top, Graphics.HCENTER, 16750899, 0, false);
         top += UiTheme.mediumFont.getHeight();
         // The frame colour changes with focus.
         if(this.isFocused()) {
            g.setColor(10309128);
         } else {
            g.setColor(0);
         }

         top += 4;
         if(this.mode != 1) {
            g.drawRect(this.x + 10, top, this.width - 20, 19);
         } else {
            // The mode 1 frame grows with the item's height, leaving 26 pixels for the title and
            // gaps.
            g.drawRect(this.x + 10, top, this.width - 20, this.height - 26);
         }

         String label;
         top += 2;
         if(this.mode == 0) {
            if(AppState.showImages) {
               label = "Hiển thị ảnh";
            } else {
               label = "Lược bỏ ảnh";
            }

            // Shift binds looser than +, so the centre is (x + width) / 2, unlike the title, which
            // uses width / 2.
            UiTheme.smallFont.drawTextEx(g, label, this.x + this.width >> 1, top, Graphics.HCENTER, 16777215, 0, false);
         } else if(this.mode == 1) {
            // The folder path is drawn as one string centred in the frame; folderLines only sets
            // the height.
            g.setClip(this.x + 10, this.y, this.x + this.width - 20, this.height);
            UiTheme.smallFont.drawTextEx(g, AppState.imageFolder, this.x + this.width >> 1, top, Graphics.HCENTER, 16777215, 0, false);
         }

      }
   }
}
