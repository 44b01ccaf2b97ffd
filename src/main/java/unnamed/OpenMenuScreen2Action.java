package unnamed;

final class OpenMenuScreen2Action implements Action {
    OpenMenuScreen2Action(SettingsMenuAction outer) {}

    /**
     * Shows a new MenuScreen2 on each call; the outer action is not kept.
     */
    public final void perform() {
        MenuScreen2 menu = new MenuScreen2();
        ScreenManager.getInstance().show(menu);
    }
}
