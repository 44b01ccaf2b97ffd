/*
 * Marks the image viewer closed in AppState, then dismisses the viewer screen it was given through
 * ScreenManager.
 */
package unnamed;

/** Leaves the image viewer for the article. */
final class CloseTaskAction implements Action {
    private final ImageViewScreen screen;

    CloseTaskAction(ImageViewScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        AppState.viewerOpen = false;
        ScreenManager.getInstance();
        ScreenManager.dismiss(screen);
    }
}
