/*
 * Dismisses the reader screen it was given; the screen below becomes current and recomputes its
 * buffer size.
 */
package unnamed;

/** Leaves the article reader. */
final class ResetMenuAction implements Action {
    private final ReaderScreen screen;

    ResetMenuAction(ReaderScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        ScreenManager.getInstance();
        ScreenManager.dismiss(screen);
    }
}
