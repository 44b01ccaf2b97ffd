package unnamed;

import core.KuixMIDlet;

/**
 * Asks to send an SMS: type 2-5 buys a package (message is its code, flags its price), type 6
 * registers after the first login. Confirming hands the SMS to the phone; nothing is paid here.
 */
public final class SmsConfirmDialog extends TextPopup implements Action {
    private final int type;
    private final String code;

    public SmsConfirmDialog(int type, EnumerationListener listener, String message, long id, int flags) {
        super("Xác nhận", type == 6
                ? "Bạn đồng ý gửi tin nhắn kích hoạt ứng dụng?"
                : "Bạn đồng ý gửi tin nhắn đăng ký gói cước mã " + message + ", giá " + flags + "đ?");
        this.type = type;
        this.code = message;
        this.leftKey = new Command("Đồng ý", this);
        this.rightKey = new Command("Hủy", new ClearScreenAction(this));
    }

    /** Hands "sms:" port "?body=" the syntax keyword and the package code to the phone. */
    public final void perform() {
        ScreenManager.current.popup = null;
        String body = type == 6 ? AppState.todayKey : AppState.todayNapKey + " " + code;
        try {
            KuixMIDlet.getDefault().platformRequest("sms:" + AppState.port + "?body=" + body);
        } catch (Exception e) {
            ScreenManager.current.showNotice("Không gửi được tin nhắn");
        }
    }
}
