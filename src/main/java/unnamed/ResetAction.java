package unnamed;

final class ResetAction implements Action {
  ResetAction(StorageConfigAction paramStorageConfigAction) {
      this.owner = paramStorageConfigAction;
  }

  public final void perform() {
      MenuScreen2 localMenuScreen2 = new MenuScreen2();
      ScreenManager.getInstance();
      ScreenManager.show(localMenuScreen2);
      // After the menu is shown, the settings owner is reached through the owner chain and its
      // popup is dropped.
      OpenSettingsMenuAction.getOwner(StorageConfigAction.getOuter(owner)).popup = null;
  }

  private final StorageConfigAction owner;
}
