package unnamed;

final class OpenScreenAction implements Action {

   OpenScreenAction(SettingsAction action) {
   }

   /**
    * Each call shows a new MenuScreen2.
    */
   public final void perform() {
      MenuScreen2 screen = new MenuScreen2();
      ScreenManager.getInstance();
      ScreenManager.show(screen);
   }
}
