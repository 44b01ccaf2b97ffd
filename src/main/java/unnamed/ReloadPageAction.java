package unnamed;

/** The open menu's confirm key: runs the row under the cursor. */
final class ReloadPageAction implements Action {
    private final MenuScreen screen;

    ReloadPageAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.activateSelected();
    }
}
