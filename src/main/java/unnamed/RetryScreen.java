package unnamed;

import core.App;

/** The account: days left or expired, the packages, and a key that asks the server again. */
public final class RetryScreen extends MenuScreen implements Refreshable {
    private final PaymentScreen payment;

    public RetryScreen() {
        AppState.autoLoad = AppState.screenWidth > 0;
        panel = new Banner((byte) 0);
        ScrollList list = new ScrollList(0, panel.getHeight(), App.getInstance().screenWidth,
                App.getInstance().screenHeight - panel.getHeight() - UiTheme.footerBar.getHeight());
        list.setFocusBgColor(0);
        list.setBgColor(0);
        addItem(list);
        addItem(panel);
        select(list);
        payment = new PaymentScreen();
        payment.paintBackground = false;
        list.addItem(payment);
        backgroundColor = 0;
        leftKey = new Command("Trở lại", new NavigateAction(this));
        rightKey = new Command("Cập nhật", new RefreshAction2(this));
    }

    /** Shows the days the server last gave. */
    public final void refresh() {
        AppState.autoLoad = AppState.screenWidth > 0;
        payment.layout();
    }
}
