package unnamed;

/** Shows the list's entries one page at a time, from the selected one. */
final class PageViewAction implements Action {
    private final ListMenuAction owner;

    PageViewAction(ListMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        int index = ListMenuAction.getMenu(owner).itemList.getSelectedIndex();
        if (index < 0 || index >= AppState.pageLinks.size()) return;
        ScreenManager.getInstance();
        ScreenManager.show(new ArticleScreen(index));
    }
}
