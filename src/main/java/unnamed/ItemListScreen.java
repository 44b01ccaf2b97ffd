/*
 * Builds the paper-selection screen: a type-0 banner on top, an optional /body.png backdrop, and
 * an ItemList with one ListItem for each visible PaperItem in AppState.papers, then wires the two
 * soft keys. Everything is placed below the banner's height, and the list stops above
 * UiTheme.footerBar, so that image must already exist.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import core.App;

/** Hosts an ItemList of ListItems. */
public final class ItemListScreen extends MenuScreen {

    private ItemList itemList;

    private ImageWidget bodyImage;

    /**
     * Lists only visible pages from AppState.papers. If body.png fails to load, bodyImage stays
     * null.
     */
    public ItemListScreen() {

        panel = new Banner((byte)0);
        int curY = panel.getHeight();

        try{
            Image bdy = Image.createImage("/body.png");
            bodyImage = new ImageWidget(bdy,0,curY);
            bodyImage.setBgColor(0);
            bodyImage.setBorderColor(0);
            bodyImage.paintBackground = true;
            bodyImage.clipRight = App.getInstance().screenWidth;
            bodyImage.width = App.getInstance().screenWidth;
            addItem( bodyImage);
        }catch(Exception e){}

        // The height is the screen less the banner and the footer; with a 320-high screen, a
        // 40-high banner and a 30-high footer, the list is 250 high.
        itemList = new ItemList(0, curY, App.getInstance().screenWidth, App.getInstance().screenHeight - curY-UiTheme.footerBar.getHeight(),50 + 20,50+30);
        itemList.enableSmoothScroll(true);
        itemList.reset();
        for (int i = 0; i < AppState.papers.size(); i++) {
            PaperItem page = (PaperItem) AppState.papers.elementAt(i);
            if (page.isVisible()) {
            	ListItem item = new ListItem(page,(byte)3);
                itemList.addItem(item);
            }
        }
    	addItem(itemList);
    	addItem( panel);
        select(itemList);
        backgroundColor = 0;
        // Create commands inline
        if (rightKey == null) {
            rightKey = new Command("T\u00f9y ch\u1ecdn", new SettingsMenuAction(this));
        }
        leftKey = new Command("Tho\u00e1t", new ExitConfirmAction(this));
    }

    public final void relayout() {
        super.relayout();
        if (bodyImage != null) {
            bodyImage.clipRight = App.getInstance().screenWidth;
            bodyImage.width = App.getInstance().screenWidth;
        }
    }
    /**
     * Rebuilds the shared footer, option bars and tab background with tab 0.
     */
    public final  void computeBufferSize() {
        UiTheme.buildFooter(0);
    }
}
