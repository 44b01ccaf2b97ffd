package unnamed;

/** Opens the settings from a list. */
final class ListSettingsAction implements Action {
    ListSettingsAction(ListMenuAction owner) {
    }

    public final void perform() {
        ScreenManager.getInstance();
        ScreenManager.show(new SettingsListScreen());
    }
}
