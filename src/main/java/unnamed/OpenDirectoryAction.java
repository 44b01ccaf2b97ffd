package unnamed;

final class OpenDirectoryAction implements Action {
    OpenDirectoryAction(OpenSettingsMenuAction outer) {}

    /**
     * Shows a new MenuScreen2 on each call; the outer action is not kept.
     */
    public final void perform() {
        ScreenManager.getInstance().show(new MenuScreen2());
    }
}
