/*
 * Centre-key action of the folder picker; it enters the selected folder through
 * DirectoryScreen.enterSelected.
 */
package unnamed;

/** Vào thư mục đang chọn. */
final class OpenSelectedDirAction implements Action {
    private final DirectoryScreen outer;

    OpenSelectedDirAction(DirectoryScreen outer) { this.outer = outer; }

    public final void perform() { DirectoryScreen.enterSelected(outer); }
}
