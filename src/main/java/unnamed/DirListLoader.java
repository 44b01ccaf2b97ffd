package unnamed;

/** Nạp danh sách khi người dùng lùi lên cấp trước. */
final class DirListLoader implements Runnable {
    private final DirectoryScreen outer;

    DirListLoader(DirectoryScreen outer) { this.outer = outer; }

    /**
     * Reads AppState.imageFolder when the thread runs, not when the loader was created.
     */
    public final void run() { DirectoryScreen.getLister(outer).listDirectory(AppState.imageFolder); }
}
