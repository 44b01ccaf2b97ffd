package unnamed;

final class ReaderSettingsAction implements Action {
  public final void perform() {
      SettingsListScreen localMenuScreen2 = new SettingsListScreen();
      ScreenManager.getInstance();
      ScreenManager.show(localMenuScreen2);
  }

  /**
   * The owning action is not kept. Every run shows a new SettingsListScreen.
   */
  ReaderSettingsAction(OpenMenuAction paramOpenMenuAction) {
  }
}
