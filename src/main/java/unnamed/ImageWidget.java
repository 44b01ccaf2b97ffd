/*
 * Places an image at a fixed position, starting its clip at that corner and taking the image's
 * width and height; with a null image the size stays as inherited. update does nothing and onKey
 * always returns true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageWidget extends Widget {

   public ImageWidget(Image image, int x, int y) {
      this.image = image;
      this.x = x;
      this.y = y;
      this.clipTop = this.y;
      this.clipLeft = this.x;
      if(this.image != null) {
         this.width = this.image.getWidth();
         this.height = this.image.getHeight();
      }

   }

   public final void update() {
   }

   public final boolean onKey(int key) {
      return true;
   }

   public final void paint(Graphics g) {
      super.paint(g);
   }
}
