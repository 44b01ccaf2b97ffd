package unnamed;

final class ListMenuAction implements Action {
  ListMenuAction(ListScreen menu) {
    this.menu = menu;
  }

  /**
   * Each run flips menu.modal, then shows two options: option 0 shows the page view, option 1
   * opens the settings.
   */
  public final void perform() {
    this.menu.modal = (!this.menu.modal);

    String[] opts = {"Hiển thị theo trang", "Thiết lập"};

    Action[] actions = new Action[2];
    boolean[] enabled = {true, true};

    actions[0] = new PageViewAction(this);
    actions[1] = new ListSettingsAction(this);
    this.menu.setMenu(opts, actions, enabled, this.menu.createConfirmKey("Chọn"), this.menu.createCancelKey("Đóng"), 0);
  }

  /**
   * Gives the inner actions access to the owning screen.
   */
  static ListScreen getMenu(ListMenuAction action) {
    return action.menu;
  }

  private final ListScreen menu;
}
