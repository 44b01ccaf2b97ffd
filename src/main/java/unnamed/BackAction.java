/*
 * Action that returns from the paper list to the start page, then clears that list screen's dialog
 * reference.
 */
package unnamed;

final class BackAction implements Action {
   private final PaperListScreen screen;

   BackAction(PaperListScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      ScreenManager.getInstance();
      ScreenManager.showStartPage();
      this.screen.dialog = null;
   }
}
