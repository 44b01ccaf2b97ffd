package unnamed;

final class ExitConfirmAction implements Action {
  ExitConfirmAction(ItemListScreen paramItemListScreen) {
      this.dialog = paramItemListScreen;
  }

  /**
   * Confirming runs ExitHostAction and cancelling runs CancelExitAction. The third command slot
   * stays null.
   */
  public final void perform() {
      Command localCommand1 = new Command("Đồng ý", new ExitHostAction(this));
      Command localCommand2 = new Command("Hủy", new CancelExitAction(this));
      this.dialog.showConfirm("Bạn đồng ý thoát ứng dụng?", localCommand1, null, localCommand2);
      this.dialog.dialog = null;
  }

  static ItemListScreen getScreen(ExitConfirmAction paramExitConfirmAction) {
      return paramExitConfirmAction.dialog;
  }

  private final ItemListScreen dialog;
}
