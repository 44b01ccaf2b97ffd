/*
 * Displays one image path from AppState.imagePaths, sized to the screen above the footer. The
 * image is not fetched in the constructor: a caller must call requestImage, and accept then
 * receives the downloaded image, lays it out and adds arrow images only toward neighbours that
 * exist. Key 15 or 14 replaces this screen with a new instance for the adjacent index and requests
 * its image. Each input call also updates the progress of any open dialog from NetworkClient's
 * byte counters.
 */
package unnamed;

import core.App;
import javax.microedition.lcdui.Image;

/**
 * Shows one URL from AppState.imagePaths. Keys 15 and 14 step forward or back without wrapping, by
 * replacing this screen with a new one.
 */
public final class ImageViewScreen extends MenuScreen implements ImageTextCallback {

   private int index;
   ImageItem imageItem;
   private ImageWidget nextButton;
   private ImageWidget prevButton;
   private ScrollList imageContainer;


   public ImageViewScreen(int index) {
      this.index = index;
      // The flag is set before the empty check, so it is true even when there is nothing to show.
      AppState.viewerOpen = true;
      // With no image paths the constructor returns early, leaving imageItem null and no commands
      // set.
      if(AppState.imagePaths.size() == 0) {
         return;
      }

      this.imageItem = new ImageItem((String)AppState.imagePaths.elementAt(index));
      this.imageItem.height = App.getInstance().height - UiTheme.footerBar.getHeight();
      this.imageItem.width = App.getInstance().width;
      this.imageItem.setClip(0, 0, App.getInstance().width, App.getInstance().height);
      if(this.rightKey == null) {
         this.rightKey = new Command("Tùy chọn", new OpenSettingsMenuAction(this));
      }

      this.leftKey = new Command("Trở lại", new CloseTaskAction(this));
   }

   public final void requestImage() {
      NetworkClient.getInstance().sendImage(this.imageItem.getUrl());
   }

   protected final void handleItemInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown) {
      // report the download progress in percent
      if(ScreenManager.current.dialog != null) {
         // Integer arithmetic: 512 bytes read out of 2048 gives 100 * 512 / 2048 = 25.
         ScreenManager.current.dialog.setProgress(100 * NetworkClient.bytesRead / NetworkClient.payloadSize);
      }

      if(keyPressed[15]) {
         keyPressed[15] = false;
         // Moving forward stops at the last path: with 3 paths, index 2 returns here unchanged.
         if(this.index == -1 || AppState.imagePaths.isEmpty() || this.index >= AppState.imagePaths.size() - 1) {
            return;
         }

         ++this.index;
         // Moving forward releases the old image only when AppState.showImages is false. Moving back
         // always releases it.
         if(!AppState.showImages) {
            this.imageItem.releaseImage();
         }

         ScreenManager.getInstance();
         // This screen is dismissed before the new one is shown. requestImage then asks for the new
         // image by its url.
         ScreenManager.dismissAndRestore(this, false);
         // The new screen reads the already incremented index, so it shows the next path.
         ImageViewScreen nextScreen = new ImageViewScreen(this.index);
         ScreenManager.getInstance();
         ScreenManager.show(nextScreen);
         nextScreen.requestImage();
      } else if(keyPressed[14]) {
         keyPressed[14] = false;
         // Moving back stops at index 0.
         if(this.index == -1 || AppState.imagePaths.isEmpty() || this.index <= 0) {
            return;
         }

         --this.index;
         this.imageItem.releaseImage();
         ScreenManager.getInstance();
         ScreenManager.dismissAndRestore(this, false);
         ImageViewScreen previousScreen = new ImageViewScreen(this.index);
         ScreenManager.getInstance();
         ScreenManager.show(previousScreen);
         previousScreen.requestImage();
      } else {
         super.handleItemInput(keyPressed, keyHeld, keysDown);
      }

   }

   public final void accept(Image image, String url) {
      // Only storing the image depends on the URL match; the layout below uses the passed image in
      // either case.
      if(this.imageItem.getUrl().equals(url)) {
         this.imageItem.image = image;
      }

      // images taller than the screen are placed in a scrolling list
      if(image.getHeight() < App.getInstance().height - UiTheme.footerBar.getHeight()) {
         this.addItem(this.imageItem);
      } else {
         // The item takes the image's full height so the list can scroll through all of it.
         this.imageItem.height = image.getHeight();
         this.imageContainer = new ScrollList(0, 5, App.getInstance().width, App.getInstance().height - UiTheme.footerBar.getHeight());
         this.addItem(this.imageContainer);
         this.select(this.imageContainer);
         this.imageContainer.setStepSize(10);
         this.imageContainer.setMaxRepeat(2);
         this.imageContainer.setMinRepeat(1);
         this.imageContainer.addItem(this.imageItem);
      }

      try {
         // The previous arrow appears only after the first image and the next arrow only before
         // the last one, matching the limits checked in handleItemInput.
         if(this.index > 0) {
            Image prevImage = Image.createImage("/prev_icon.png");
            this.prevButton = new ImageWidget(prevImage, 0, App.getInstance().height - prevImage.getHeight() - UiTheme.footerBar.getHeight());
            this.prevButton.paintBackground = false;
            this.addItem(this.prevButton);
         }

         if(this.index < AppState.imagePaths.size() - 1) {
            Image nextImage = Image.createImage("/next_icon.png");
            // The next arrow sits one pixel in from the right edge.
            this.nextButton = new ImageWidget(nextImage, App.getInstance().width - nextImage.getWidth() - 1, App.getInstance().height - nextImage.getHeight() - UiTheme.footerBar.getHeight());
            this.nextButton.paintBackground = false;
            this.nextButton.clipRight = App.getInstance().width + 1;
            this.addItem(this.nextButton);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
