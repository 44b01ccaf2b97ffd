package unnamed;

/** Shows the whole text of the announcement. */
final class OpenSourceAction implements Action {
    private final ScrollingTextItem item;

    OpenSourceAction(ScrollingTextItem item) {
        this.item = item;
    }

    public final void perform() {
        ScreenManager.current.popup = new TextPopup(item.text, item.message);
    }
}
