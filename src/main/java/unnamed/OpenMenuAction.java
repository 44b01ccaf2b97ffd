/*
 * Flips the reader's modal flag on each run and fills its menu with three enabled rows,
 * preselecting row 0; each row's action keeps this object, and getMenu hands back the reader from
 * it.
 */
package unnamed;

/** The article reader's options menu: images, the browser, settings. */
final class OpenMenuAction implements Action {
    private final ReaderScreen menu;

    OpenMenuAction(ReaderScreen menu) {
        this.menu = menu;
    }

    public final void perform() {
        menu.modal = !menu.modal;
        menu.setMenu(new String[] {"Xem ảnh", "Xem bài viết từ trình duyệt", "Thiết lập"},
                new Action[] {new ShowPicsAction(this), new OpenBrowserPrompt(this), new ReaderSettingsAction(this)},
                new boolean[] {true, true, true},
                menu.createConfirmKey("Chọn"), menu.createCancelKey("Đóng"), 0);
    }

    static ReaderScreen getMenu(OpenMenuAction action) {
        return action.menu;
    }
}
