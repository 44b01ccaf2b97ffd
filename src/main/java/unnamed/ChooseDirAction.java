package unnamed;

final class ChooseDirAction implements Action {
    private final DirectoryScreen outer;

    ChooseDirAction(DirectoryScreen outer) { this.outer = outer; }

    public final void perform() {
        String folder = ((TextPanel) outer.list.getSelectedItem()).getText();
        // At the root, the selected entry replaces the whole path.
        if (outer.atRoot) {
            AppState.imageFolder = "/" + folder;
        } else {
            // Appends the name unless the path already ends with it as its last folder; "/e/p/"
            // with "p/" stays "/e/p/", "/e/ap/" with "p/" becomes "/e/ap/p/".
            int idx = AppState.imageFolder.lastIndexOf("/" + folder);
            if (idx < 0 || idx != AppState.imageFolder.length() - folder.length() - 1)
                AppState.imageFolder += folder;
        }
        RecordStorage.saveConfig();
        ScreenManager.getInstance().dismiss(outer);
    }
}
