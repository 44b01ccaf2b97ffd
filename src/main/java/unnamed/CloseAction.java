/*
 * Action that asks the screen manager to dismiss the article screen, then clears its dialog
 * reference.
 */
package unnamed;

final class CloseAction implements Action {
   private final ArticleScreen screen;

   CloseAction(ArticleScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      ScreenManager.getInstance().dismiss(this.screen);
      this.screen.dialog = null;
   }
}
