package unnamed;

import core.KuixMIDlet;

/** Ends the application once the exit question is confirmed. */
final class ExitHostAction implements Action {
    ExitHostAction(ExitConfirmAction owner) {
    }

    public final void perform() {
        KuixMIDlet.getDefault().destroyImpl();
    }
}
