package unnamed;

final class ShowScreenAction implements Action {
    private final MenuScreen2 screen;

    ShowScreenAction(MenuScreen2 screen) { this.screen = screen; }

    public final void perform() {
        // Closes the given MenuScreen2 through the screen manager.
        ScreenManager.getInstance().dismiss(screen);
    }
}
