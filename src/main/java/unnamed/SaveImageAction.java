/*
 * Save-image menu action. When no storage folder is set (the path is shorter than two characters),
 * it shows a confirm prompt that leads to folder settings. Otherwise it flags the next image for
 * saving and asks NetworkClient again for the shown image's url.
 */
package unnamed;

final class SaveImageAction implements Action {
    private final OpenSettingsMenuAction outer;

    SaveImageAction(OpenSettingsMenuAction outer) { this.outer = outer; }

    public final void perform() {
        if (AppState.imageFolder.length() < 2) {
            OpenSettingsMenuAction.getOwner(outer).showConfirm("Vui lòng cấu hình thư mục lưu trữ ảnh trước",
                new Command("Đồng ý", new FolderSettingsAction(this)),
                null,
                new Command("", new DismissPromptAction(this)));
        } else {
            // saveNextImage is set before the shown image is asked for again.
            AppState.saveNextImage = true;
            NetworkClient.getInstance().sendImage(OpenSettingsMenuAction.getOwner(outer).imageItem.getUrl());
        }
    }
    static OpenSettingsMenuAction getOuter(SaveImageAction sca){ return sca.outer; }
}
