/*
 * Closes the exit question by clearing the popup of the screen that the owning ExitConfirmAction
 * points to.
 */
package unnamed;

/** Closes the exit question. */
final class CancelExitAction implements Action {
    private final ExitConfirmAction owner;

    CancelExitAction(ExitConfirmAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ExitConfirmAction.getScreen(owner).popup = null;
    }
}
