/*
 * Shows one article from AppState.pageLinks as a scrolling text block of its label, title and
 * description, with a ProgressBar set to the article index and two arrow images above the footer.
 * The constructor builds the view for the starting index. handleItemInput changes the index and
 * calls showArticle, which rebuilds the block in place. relayout puts the arrows back at the
 * bottom corners after a size change.
 */
package unnamed;

import core.App;
import javax.microedition.lcdui.Image;

/**
 * Shows one entry of AppState.pageLinks at a time. Keys 15 and 14 move to the next or previous
 * entry and wrap around at either end. The index must be a valid position in pageLinks.
 */
public final class ArticleScreen extends MenuScreen {

   /**
    * The entry currently shown; showArticle replaces it each time the index changes.
    */
   LinkItem article;
   private ScrollList articleView;
   private int index = 0;
   private ProgressBar pageIndicator;
   private ImageWidget prevButton;
   private ImageWidget nextButton;

   public ArticleScreen(int index) {
      this.index = index;
      this.article = (LinkItem)AppState.pageLinks.elementAt(index);
      this.pageIndicator = new ProgressBar(index);
      TextBlock block = new TextBlock(this.article.getLabel() + " - " + this.article.getTitle(), this.article.getDescription());
      // The list spans the screen width and the height left over after the footer bar, the
      // indicator and 3 spare pixels; with a 320 high screen, a 30 pixel footer and a 10 pixel
      // indicator it is 277 pixels tall.
      this.articleView = new ScrollList(0, 0, App.getInstance().width, App.getInstance().height - UiTheme.footerBar.getHeight() - this.pageIndicator.getHeight() - 3);
      this.articleView.addItem(block);
      this.articleView.setMaxRepeat(2);
      this.articleView.setMinRepeat(1);
      this.articleView.setStepSize(20);
      this.addItem(this.articleView);
      this.addItem(this.pageIndicator);
      this.select(this.articleView);

      try {
         Image prevImage = Image.createImage("/prev.png");
         Image nextImage = Image.createImage("/next.png");
         this.prevButton = new ImageWidget(prevImage, 0, App.getInstance().height - prevImage.getHeight() - UiTheme.footerBar.getHeight());
         this.prevButton.paintBackground = false;
         this.addItem(this.prevButton);
         // Both arrows take their y from the previous-arrow image height.
         this.nextButton = new ImageWidget(nextImage, App.getInstance().width - nextImage.getWidth(), App.getInstance().height - prevImage.getHeight() - UiTheme.footerBar.getHeight());
         this.nextButton.paintBackground = false;
         this.nextButton.clipRight = App.getInstance().width + 1;
         this.addItem(this.nextButton);
      } catch (Exception e) {
         // If an image fails to load, any arrow not yet created stays null, which relayout checks
         // before touching it.
         e.printStackTrace();
      }

      // The right command is only set when none exists, while the left command below is always
      // replaced.
      if(rightKey == null) {
         this.rightKey = new Command("Xem", new SendAction(this));
      }

      this.leftKey = new Command("Trở lại", new CloseAction(this));
   }

   public final void relayout() {
      super.relayout();
      if(this.nextButton != null) {
         // The next arrow is pinned to the right edge and just above the footer, using its current
         // width and height.
         this.nextButton.x = App.getInstance().width - this.nextButton.width;
         this.nextButton.paintBackground = false;
         this.nextButton.y = App.getInstance().height - this.nextButton.getHeight() - UiTheme.footerBar.getHeight();
         this.nextButton.setClip(0, 0, App.getInstance().width + 1, App.getInstance().height);
      }

      // Only the vertical position of the previous arrow is updated; it keeps x 0 from the
      // constructor.
      if(this.prevButton != null) {
         this.prevButton.setClip(0, 0, App.getInstance().width + 1, App.getInstance().height);
         this.prevButton.y = App.getInstance().height - this.prevButton.getHeight() - UiTheme.footerBar.getHeight();
      }

   }

   private void showArticle() {
      // Clearing first keeps the list at exactly one block, so the old article does not stay above
      // the new one.
      this.articleView.clear();
      this.article = (LinkItem)AppState.pageLinks.elementAt(this.index);
      TextBlock block = new TextBlock(this.article.getLabel() + " - " + this.article.getTitle(), this.article.getDescription());
      this.articleView.addItem(block);
      this.pageIndicator.setProgress(this.index);
   }

   protected final void handleItemInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown) {
      if(keyPressed[15]) {
         // The flag is cleared before the dialog check, so the press is consumed even when a
         // dialog blocks navigation.
         keyPressed[15] = false;
         if(this.dialog != null) {
            return;
         }

         // move to the next article, wrapping around
         if(this.index != -1 && !AppState.pageLinks.isEmpty()) {
            this.index = (this.index + 1) % AppState.pageLinks.size();
            this.showArticle();
         }

      } else if(keyPressed[14]) {
         keyPressed[14] = false;
         if(this.dialog != null) {
            return;
         }

         // move to the previous article, wrapping around
         if(this.index != -1 && !AppState.pageLinks.isEmpty()) {
            // Adding the size before the modulo keeps the operand non-negative, since Java's %
            // keeps the sign of the dividend: with 5 articles, index 0 becomes (0 - 1 + 5) % 5 =
            // 4, and index 4 moving forward gives (4 + 1) % 5 = 0.
            this.index = (this.index - 1 + AppState.pageLinks.size()) % AppState.pageLinks.size();
            this.showArticle();
         }

      } else {
         // Every other key falls through to the MenuScreen handling.
         super.handleItemInput(keyPressed, keyHeld, keysDown);
      }
   }
}
