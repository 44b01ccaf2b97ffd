package unnamed;

final class ExitConfirmAction implements Action {
  ExitConfirmAction(ItemListScreen screen) {
      this.screen = screen;
  }

  /**
   * Confirming runs ExitHostAction and cancelling runs CancelExitAction. The third command slot
   * stays null.
   */
  public final void perform() {
      Command confirm = new Command("Đồng ý", new ExitHostAction(this));
      Command cancel = new Command("Hủy", new CancelExitAction(this));
      this.screen.showConfirm("Bạn đồng ý thoát ứng dụng?", confirm, null, cancel);
      this.screen.dialog = null;
  }

  static ItemListScreen getScreen(ExitConfirmAction action) {
      return action.screen;
  }

  private final ItemListScreen screen;
}
