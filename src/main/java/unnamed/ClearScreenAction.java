package unnamed;

/** Closes the popup of the current screen. */
final class ClearScreenAction implements Action {
    ClearScreenAction(Widget popup) {
    }

    public final void perform() {
        ScreenManager.current.popup = null;
    }
}
