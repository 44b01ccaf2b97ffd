package unnamed;

final class ShowMainScreenAction implements Action {
  public final void perform() {
      MenuScreen2 localMenuScreen2 = new MenuScreen2();
      ScreenManager.getInstance();
      ScreenManager.show(localMenuScreen2);
  }

  /**
   * The owning action is not kept. Every run shows a new MenuScreen2.
   */
  ShowMainScreenAction(OpenMenuAction paramOpenMenuAction) {
  }
}
