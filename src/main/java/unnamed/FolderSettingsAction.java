/*
 * Opens a new settings list screen, then closes the popup on the screen reached through the
 * SaveImageAction owner.
 */
package unnamed;

final class FolderSettingsAction implements Action {
  FolderSettingsAction(SaveImageAction owner) {
      this.owner = owner;
  }

  public final void perform() {
      SettingsListScreen settings = new SettingsListScreen();
      ScreenManager.getInstance();
      ScreenManager.show(settings);
      // Reached through the owner chain, not ScreenManager.current, because show has just made the
      // settings screen current.
      OpenSettingsMenuAction.getOwner(SaveImageAction.getOuter(owner)).popup = null;
  }

  private final SaveImageAction owner;
}
