/*
 * Action that dismisses the retry screen through the shared screen manager.
 */
package unnamed;

final class NavigateAction implements Action {
   private final RetryScreen screen;

   NavigateAction(RetryScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      ScreenManager.getInstance().dismiss(this.screen);
   }
}
