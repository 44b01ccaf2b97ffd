/*
 * Creates a new PaperListScreen on each call and shows it through ScreenManager.
 */
package unnamed;

final class ShowPaperListAction implements Action {
    ShowPaperListAction(SettingsMenuAction outer) {}

    public final void perform() {
        PaperListScreen plannerUi = new PaperListScreen();
        ScreenManager.getInstance().show(plannerUi);
    }
}
