/*
 * Shows a yes/no question on the reader reached through the host menu action; agreeing runs
 * ShowWarningAction with this prompt, and cancelling clears the popup.
 */
package unnamed;

/** Asks whether to read the article in the phone's browser. */
final class OpenBrowserPrompt implements Action {
    private final OpenMenuAction host;

    OpenBrowserPrompt(OpenMenuAction host) {
        this.host = host;
    }

    public final void perform() {
        OpenMenuAction.getMenu(host).showConfirm("Bạn muốn xem bài viết từ trình duyệt?",
                new Command("Đồng ý", new ShowWarningAction(this)), null,
                new Command("Hủy", new ClearScreenAction(null)));
    }

    /**
     * Gives holders of a prompt its menu action.
     */
    static OpenMenuAction getHost(OpenBrowserPrompt prompt) {
        return prompt.host;
    }
}
