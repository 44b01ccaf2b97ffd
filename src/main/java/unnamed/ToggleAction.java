package unnamed;

/** Shows or hides a paper on the grid. */
final class ToggleAction implements Action {
    private final TextRow row;

    ToggleAction(TextRow row) {
        this.row = row;
    }

    public final void perform() {
        row.item.setVisible(!row.item.isVisible());
    }
}
