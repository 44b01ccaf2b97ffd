package unnamed;

/** Closes the exit question. */
final class ClearBrowserAction implements Action {
    private final ExitConfirmAction owner;

    ClearBrowserAction(ExitConfirmAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ExitConfirmAction.getScreen(owner).popup = null;
    }
}
