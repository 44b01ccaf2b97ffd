package unnamed;

final class GridSettingsAction implements Action {
    GridSettingsAction(SettingsMenuAction outer) {}

    /**
     * Shows a new SettingsListScreen on each call; the outer action is not kept.
     */
    public final void perform() {
        SettingsListScreen menu = new SettingsListScreen();
        ScreenManager.getInstance().show(menu);
    }
}
