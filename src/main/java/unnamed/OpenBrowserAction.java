/*
 * Opens the article URL through platformRequest, clears the popup and then destroys the MIDlet.
 * The screen holding the URL is reached through a chain of static owner accessors. If the request
 * throws, a notice is shown and the app keeps running.
 */
package unnamed;

import core.KuixMIDlet;

/** Mở URL trong trình duyệt ngoài rồi thoát ứng dụng. */
final class OpenBrowserAction implements Action {
    private final ShowWarningAction owner;
    OpenBrowserAction(ShowWarningAction owner) { this.owner = owner; }

    public final void perform() {
        try {
            KuixMIDlet.getDefault().platformRequest(OpenMenuAction.getMenu(OpenBrowserPrompt.getHost(ShowWarningAction.getOwner(owner))).model.getArticleUrl());
            OpenMenuAction.getMenu(OpenBrowserPrompt.getHost(ShowWarningAction.getOwner(owner))).popup = null;
        }
        catch(Exception e) { 
            OpenMenuAction.getMenu(OpenBrowserPrompt.getHost(ShowWarningAction.getOwner(owner))).showNotice("Lỗi mở trình duyệt");
            return;
        }
        KuixMIDlet.getDefault().destroyImpl();
    }
}
