/*
 * Flips the viewer's modal flag on each run and fills its menu with two enabled rows, preselecting
 * row 0; both row actions keep this object so getOwner can hand back the viewer.
 */
package unnamed;

/** The image viewer's options menu: save the image, settings. */
final class OpenSettingsMenuAction implements Action {
    private final ImageViewScreen owner;

    OpenSettingsMenuAction(ImageViewScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.modal = !owner.modal;
        owner.setMenu(new String[] {"Lưu ảnh", "Thiết lập"},
                new Action[] {new SaveImageAction(this), new ViewerSettingsAction(this)},
                new boolean[] {true, true},
                owner.createConfirmKey("Chọn"), owner.createCancelKey("Đóng"), 0);
    }

    static ImageViewScreen getOwner(OpenSettingsMenuAction action) {
        return action.owner;
    }
}
