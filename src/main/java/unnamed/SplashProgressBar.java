/*
 * A splash bar that eases toward full on each update and sends the login request on the first
 * update where that send does not throw. It answers every key the same way.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import core.App;

public final class SplashProgressBar extends Widget {
   /**
    * Progress is counted in thousandths of the bar's width.
    */
   private int progress = 1;
   private int filledWidth = 1;
   private boolean started = false;

   public SplashProgressBar(int top) {
      this.y = top;
      this.x = 10;
      this.width = App.getInstance().screenWidth - 20;
      this.height = 10;
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, App.getInstance().screenWidth, App.getInstance().screenHeight);
      graphics.setColor(16764948);
      graphics.fillRect(this.x, this.y, this.filledWidth, this.height);
      graphics.setColor(7368816);
      graphics.drawRect(this.x, this.y, this.width, this.height);
   }

   public final void update() {
      if(this.progress < 600) {
         // A fast start that slows down: from 1 the step is 999 / 40 = 24, giving 25, while near
         // 600 it is about 10. Past 600 it creeps up by one per update and stops at 990.
         this.progress += (1000 - this.progress) / 40;
      } else if(this.progress < 990) {
         ++this.progress;
      }

      this.filledWidth = this.progress * this.width / 1000;
      if(!this.started) {
         try {
            NetworkClient.getInstance().sendLogin();
            // started is set only after sendLogin returns, so a send that throws is tried again on
            // the next update.
            this.started = true;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public final boolean onKey(int key) {
      // Returns true for every key, which under Widget's onKey contract leaves each key to the
      // parent.
      return true;
   }
}
