/*
 * Back command of the folder picker. Below the root it removes the last folder from the shared
 * image path and relists on a new thread. At the root it closes the screen.
 */
package unnamed;

/** Lùi lên một cấp (hoặc đóng nếu đã ở root). */
final class BackDirAction implements Action {
    private final DirectoryScreen outer;

    BackDirAction(DirectoryScreen outer) { this.outer = outer; }

    public final void perform() {
        if (!outer.atRoot) {
            System.out.println("back from currentDir:" + AppState.imageFolder);
            // The search starts before the trailing slash, so "/e/p/" cuts at index 2 and becomes
            // "/e/", and "/e/" becomes "/".
            int cut = AppState.imageFolder.lastIndexOf('/', AppState.imageFolder.length() - 2);
            if (cut != -1) AppState.imageFolder = AppState.imageFolder.substring(0, cut + 1);
            else           AppState.imageFolder = "/";
            new Thread(new DirListLoader(outer)).start();
        } else {
            ScreenManager.getInstance().dismiss(outer);
        }
    }   
}
