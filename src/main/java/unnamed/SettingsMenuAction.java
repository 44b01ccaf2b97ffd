/*
 * Flips the grid's modal flag and opens a three-row menu whose actions show the settings, the
 * paper list or the account screen.
 */
package unnamed;

/** The grid's options menu: settings, the paper list, the account. */
final class SettingsMenuAction implements Action {
    private final ItemListScreen owner;

    SettingsMenuAction(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.modal = !owner.modal;
        // The label, action and flag arrays line up by index, one entry for each menu row.
        owner.setMenu(new String[] {"Thiết lập", "Danh sách báo", "Tài Khoản"},
                new Action[] {new GridSettingsAction(this), new ShowPaperListAction(this), new ShowRetryScreenAction(this)},
                new boolean[] {true, true, true},
                owner.createConfirmKey("Chọn"), owner.createCancelKey("Đóng"), 0);
    }
}
