/*
 * Builds a screen with a banner on top and, selected, a scrolling list between banner and footer
 * bar holding one TextRow per paper in AppState.papers order, plus a back key.
 */
package unnamed;

import core.App;

/** The papers, each row showing or hiding its paper on the grid. */
public final class PaperListScreen extends MenuScreen {
    public PaperListScreen() {
        panel = new Banner((byte) 0);
        ScrollList list = new ScrollList(0, panel.getHeight(), App.getInstance().screenWidth,
                App.getInstance().screenHeight - panel.getHeight() - UiTheme.footerBar.getHeight());
        addItem(list);
        addItem(panel);
        select(list);
        for (int i = 0; i < AppState.papers.size(); i++) {
            list.addItem(new TextRow((PaperItem) AppState.papers.elementAt(i)));
        }
        leftKey = new Command("Trở lại", new BackAction(this));
    }
}
