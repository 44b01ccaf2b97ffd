package unnamed;

/** The open menu's cancel key: closes it. */
final class CloseMenuAction implements Action {
    private final MenuScreen screen;

    CloseMenuAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.closeMenu();
    }
}
