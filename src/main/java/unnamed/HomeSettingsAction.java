/*
 * Opens a new settings list on each perform; the SettingsAction given to the constructor is not
 * kept.
 */
package unnamed;

final class HomeSettingsAction implements Action {

   HomeSettingsAction(SettingsAction action) {
   }

   /**
    * Each call shows a new SettingsListScreen.
    */
   public final void perform() {
      SettingsListScreen screen = new SettingsListScreen();
      ScreenManager.getInstance();
      ScreenManager.show(screen);
   }
}
