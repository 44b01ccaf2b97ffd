package unnamed;

/** The open menu's confirm key: runs the row under the cursor. */
final class ActivateSelectedAction implements Action {
    private final MenuScreen screen;

    ActivateSelectedAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.activateSelected();
    }
}
