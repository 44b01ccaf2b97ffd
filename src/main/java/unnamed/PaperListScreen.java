package unnamed;

import core.App;

/** The papers, each row showing or hiding its paper on the grid. */
public final class PaperListScreen extends MenuScreen {
    public PaperListScreen() {
        panel = new Banner((byte) 0);
        ScrollList list = new ScrollList(0, panel.getHeight2(), App.getInstance().screenWidth,
                App.getInstance().screenHeight - panel.getHeight2() - UiTheme.footerBar.getHeight());
        addItem(list);
        addItem(panel);
        canEnter(list);
        for (int i = 0; i < AppState.history.size(); i++) {
            list.addItem(new TextRow((PaperItem) AppState.history.elementAt(i)));
        }
        leftKey = new Command("Trở lại", new BackAction(this));
    }
}
