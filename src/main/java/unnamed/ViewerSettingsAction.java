package unnamed;

final class ViewerSettingsAction implements Action {
    ViewerSettingsAction(OpenSettingsMenuAction outer) {}

    /**
     * Shows a new SettingsListScreen on each call; the outer action is not kept.
     */
    public final void perform() {
        ScreenManager.getInstance().show(new SettingsListScreen());
    }
}
