/*
 * Runs when the folder picker opens. It moves the shared image path up one folder and marks the
 * screen as at root when only "/" or less is left. Then it lists that path.
 */
package unnamed;

/** Lùi lên cấp thư mục rồi nạp lại danh sách. */
final class ParentDirLoader implements Runnable {
    private final DirectoryScreen outer;

    ParentDirLoader(DirectoryScreen outer) { this.outer = outer; }

    public final void run() {
        int cut = AppState.imageFolder.lastIndexOf('/', AppState.imageFolder.length() - 2);
        if (cut != -1) AppState.imageFolder = AppState.imageFolder.substring(0, cut + 1);
        else           AppState.imageFolder = "/";

        if (AppState.imageFolder.length() < 2) outer.atRoot = true;
        DirectoryScreen.getLister(outer).listDirectory(AppState.imageFolder);
    }
}
