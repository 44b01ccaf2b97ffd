package unnamed;

/** Leaves the paper's home for the grid. */
final class ReleasePageAction implements Action {
    private final HomeScreen screen;

    ReleasePageAction(HomeScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        ScreenManager.getInstance();
        ScreenManager.dismiss(screen);
    }
}
