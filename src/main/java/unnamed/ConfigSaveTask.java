package unnamed;

/** Lists the folder just entered, then stores the settings. */
final class ConfigSaveTask implements Runnable {
    private final DirectoryScreen outer;

    ConfigSaveTask(DirectoryScreen outer) {
        this.outer = outer;
    }

    public final void run() {
        DirectoryScreen.getLister(outer).listDirectory(AppState.imageFolder);
        RecordStorage.saveConfig();
    }
}
