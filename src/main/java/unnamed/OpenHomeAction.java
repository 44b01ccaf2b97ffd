package unnamed;

/** Opens the settings from a list. */
final class OpenHomeAction implements Action {
    OpenHomeAction(ToggleViewAction owner) {
    }

    public final void perform() {
        ScreenManager.getInstance();
        ScreenManager.show(new MenuScreen2());
    }
}
