package unnamed;

final class ReaderSettingsAction implements Action {
  public final void perform() {
      SettingsListScreen settings = new SettingsListScreen();
      ScreenManager.getInstance();
      ScreenManager.show(settings);
  }

  /**
   * The owning action is not kept. Every run shows a new SettingsListScreen.
   */
  ReaderSettingsAction(OpenMenuAction owner) {
  }
}
