package unnamed;

final class CloseSettingsAction implements Action {
    private final SettingsListScreen screen;

    CloseSettingsAction(SettingsListScreen screen) { this.screen = screen; }

    public final void perform() {
        // Closes the given SettingsListScreen through the screen manager.
        ScreenManager.getInstance().dismiss(screen);
    }
}
