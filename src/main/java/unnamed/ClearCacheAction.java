/*
 * Clears the owner screen's item list and drops it, empties AppState.pageLinks, resets pageIndex
 * to 1, then dismisses the owner and drops its dialog.
 */
package unnamed;

final class ClearCacheAction implements Action {
  ClearCacheAction(ListScreen owner) {
      this.owner = owner;
  }

  public final void perform() {
      owner.itemList.clear();
      owner.itemList = null;
      AppState.pageLinks.removeAllElements();
      AppState.pageIndex = 1;
      ListScreen.clearCache(owner);
      System.gc();
      ScreenManager.getInstance().dismiss(owner);
      owner.dialog = null;
  }

  private final ListScreen owner;
}
