package unnamed;

final class FolderSettingsAction implements Action {
  FolderSettingsAction(SaveImageAction paramStorageConfigAction) {
      this.owner = paramStorageConfigAction;
  }

  public final void perform() {
      SettingsListScreen localMenuScreen2 = new SettingsListScreen();
      ScreenManager.getInstance();
      ScreenManager.show(localMenuScreen2);
      // After the menu is shown, the settings owner is reached through the owner chain and its
      // popup is dropped.
      OpenSettingsMenuAction.getOwner(SaveImageAction.getOuter(owner)).popup = null;
  }

  private final SaveImageAction owner;
}
