package unnamed;

//<><> Implements: Action

final class ChooseDirAction implements Action {
    private final DirectoryScreen outer;

    ChooseDirAction(DirectoryScreen outer) { this.outer = outer; }

    public final void perform() {
        String v = ((TextPanel) outer.list.getSelectedItem()).getText();
        // At the root, the selected entry replaces the whole path.
        if (outer.atRoot) {
            AppState.pathSeparator = "/" + v;
        } else {
            // Appends the name unless its first occurrence sits at the end of the path; "/e/p/"
            // with "p/" stays "/e/p/".
            int idx = AppState.pathSeparator.indexOf(v);
            if (idx < 0 || idx != AppState.pathSeparator.length() - v.length())
                AppState.pathSeparator += v;
        }
        RecordStorage.saveConfig();
        ScreenManager.getInstance().dismiss(outer);
    }
}
