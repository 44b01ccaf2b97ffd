/*
 * Builds the start screen: /bkg.png centred horizontally and placed 20 pixels above the vertical
 * centre, then a SplashProgressBar 10 pixels below it. If the image fails to load, the bar goes to
 * y 10. The left command exits through SplashExitAction.
 */
package unnamed;

import core.App;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends MenuScreen {

   public SplashScreen() {
      int top = 0;

      try {
         Image background = Image.createImage("/bkg.png");
         // With a 320 high screen and a 100 pixel image, top is 160 - 50 - 20 = 90 and the bar
         // lands at 200.
         top = App.getInstance().height / 2 - background.getHeight() / 2 - 20;
         ImageWidget logo = new ImageWidget(background, 0, top);
         logo.setBgColor(7123173);
         logo.setBorderColor(7123173);
         logo.paintBackground = true;
         logo.clipRight = App.getInstance().width;
         logo.width = background.getWidth();
         logo.x = (App.getInstance().width - logo.width) / 2;
         this.backgroundColor = 7123173;
         this.addItem(logo);
         top += background.getHeight();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.addItem(new SplashProgressBar(top + 10));
      if(this.leftKey == null) {
         this.leftKey = new Command("Thoát", new SplashExitAction(this));
      }

   }
}
