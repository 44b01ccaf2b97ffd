/*
 * Shows a confirm prompt on the menu reached through the prompt's host. Agreeing runs
 * OpenBrowserAction, and cancelling runs ClearScreenAction.
 */
package unnamed;

/** Warns that the application closes when the browser opens. */
final class ShowWarningAction implements Action {
    private final OpenBrowserPrompt owner;

    ShowWarningAction(OpenBrowserPrompt owner) {
        this.owner = owner;
    }

    public final void perform() {
        OpenMenuAction.getMenu(OpenBrowserPrompt.getHost(owner)).showConfirm(
                "Ứng dụng sẽ đóng lại để mở trình duyệt.",
                new Command("Đồng ý", new OpenBrowserAction(this)), null,
                new Command("Hủy", new ClearScreenAction(null)));
    }

    /**
     * A static accessor, so code that is given this action can reach the prompt it came from.
     */
    static OpenBrowserPrompt getOwner(ShowWarningAction action) {
        return action.owner;
    }
}
