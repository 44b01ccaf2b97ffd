package unnamed;

/** The open menu's cancel key: closes it. */
final class RefreshPageAction implements Action {
    private final MenuScreen screen;

    RefreshPageAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.closeMenu();
    }
}
