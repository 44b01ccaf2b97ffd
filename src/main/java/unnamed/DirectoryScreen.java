/*
 * Folder picker for the image save location: a scroll list of folder names above the footer,
 * filled by a FileLister that calls back populate or finish. On construction the shared image path
 * moves up one level and is listed on a background thread. The action classes then change
 * AppState.imageFolder and either relist or save. atRoot decides whether Back climbs or closes.
 */
package unnamed;

import core.App;

import java.util.Enumeration;

/**
 * Hộp thoại duyệt thư mục lưu ảnh khi chưa cấu hình.
 * Cho phép người dùng chọn một thư mục.
 */
public final class DirectoryScreen extends MenuScreen implements EnumerationListener {
    ScrollList   list;
    private final FileLister lister;

    boolean atRoot = false;

    public DirectoryScreen() {
        this.list = new ScrollList(0, 0, App.getInstance().screenWidth,
                App.getInstance().screenHeight - UiTheme.footerBar.getHeight());
        addItem(this.list);
        select(this.list);

        this.lister = new FileLister(this);
        buildCommands();
        new Thread(new ParentDirLoader(this)).start();
    }

    /* Xây command Chọn/Trở lại ở chế độ DirectoryScreen. */
    private void buildCommands() {
        // A right key already set is kept; the centre and left keys are always replaced.
        if (this.rightKey == null)
            this.rightKey = new Command("Chọn", new ChooseDirAction(this));
        this.centerKey   = new Command("", new OpenSelectedDirAction(this));
        this.leftKey     = new Command("Trở lại", new BackDirAction(this));
    }

    /**
     * Only names ending in "/" are listed. The list is cleared only when the first folder arrives,
     * so a folder with no subfolders keeps the previous rows and the shared path steps back up one
     * level.
     */
    public final void populate(Enumeration entries, boolean isCurrentRoot) {
        if (entries == null) return;
        this.atRoot = isCurrentRoot;
        boolean foundFolder = false;
        String name;
        while (entries.hasMoreElements()) {
            name = (String) entries.nextElement();
            if (name.endsWith("/")) {
                if (!foundFolder) { this.list.clear(); foundFolder = true; }
                this.list.addItem(new TextPanel(name));
            }
        }
        if (!foundFolder) {
            int cut = AppState.imageFolder.lastIndexOf('/', AppState.imageFolder.length() - 2);
            if (cut != -1) AppState.imageFolder = AppState.imageFolder.substring(0, cut + 1);
            else           AppState.imageFolder = "/";
        }
    }

    /**
     * Called when listing throws: the path resets to root and the screen closes.
     */
    public final void finish() {
        AppState.imageFolder = "/";
        ScreenManager.getInstance().dismiss(this);
    }

    // package‑visible helpers used by other actions
    static FileLister getLister(DirectoryScreen dr) { return dr.lister; }

    /**
     * Appends the selected name unless the path already ends with it, then starts a ConfigSaveTask
     * on a new thread.
     */
    static void enterSelected(DirectoryScreen outer) {
        String folder = ((TextPanel) outer.list.getSelectedItem()).getText();
        int idx = AppState.imageFolder.lastIndexOf("/" + folder);
        if (idx < 0 || idx != AppState.imageFolder.length() - folder.length() - 1)
            AppState.imageFolder += folder;
        new Thread(new ConfigSaveTask(outer)).start();
    }
}
