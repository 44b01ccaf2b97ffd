/*
 * Creates a new RetryScreen on each call and shows it through the ScreenManager singleton.
 */
package unnamed;

/** Mở màn hình RetryScreen. */
final class ShowRetryScreenAction implements Action {
    ShowRetryScreenAction(SettingsMenuAction outer) {}

    public final void perform() {
        RetryScreen screen = new RetryScreen();
        ScreenManager.getInstance().show(screen);
    }
}
