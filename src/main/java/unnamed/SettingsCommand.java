package unnamed;

final class SettingsCommand implements Action {

   private final SettingsItem screen;


   SettingsCommand(SettingsItem settings) {
      this.screen = settings;
   }

   public final void perform() {
      // Mode 0 toggles AppState.showImages and mode 1 opens a DirectoryScreen. Any other mode does
      // nothing.
      switch(screen.mode) {
         case 0:
            AppState.showImages = !AppState.showImages;
            return;
         case 1:
            ScreenManager.getInstance();
            ScreenManager.show(new DirectoryScreen());
            return;
         default:
      }
   }
}
