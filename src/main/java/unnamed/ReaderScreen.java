/*
 * Article reading screen: a banner built from the current paper's logo, above a scroll list whose
 * first row shows the link's label and title. Further rows come in through addItem, and accept
 * later fills ImageItem rows with downloaded images by url. computeBufferSize rebuilds the banner
 * and list and then requests the article from NetworkClient; dispose empties the list.
 */
package unnamed;

import core.App;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ReaderScreen
    extends MenuScreen
    implements ImageTextCallback {

    /**
     * The link being shown: its label and title fill the first row, and its article URL is what
     * gets requested.
     */
    LinkItem        model;
    
    private ScrollList   list;

  /** Tạo placeholder ảnh lỗi khi dữ liệu hình bị null hoặc hỏng. */
    private static Image createPlaceholderImage() {
        // The placeholder is the paper name in the medium font, on an image 10 px wider and 1 px
        // taller than the text.
        Image img = Image.createImage(
            UiTheme.mediumFont.measureWidth(AppState.currentPaper.getName()) + 10,
            UiTheme.mediumFont.getHeight() + 1);
        Graphics g = img.getGraphics();
        UiTheme.mediumFont.drawTextEx(g, AppState.currentPaper.getName(),
                                    0, 0, 0, 0,
                                    0x463433, true);
        return img;
    }
    
    public ReaderScreen(LinkItem model) {
        this.model   = model;

        Image img = null;
        // A logo that fails to decode is ignored, so the banner gets no image here;
        // computeBufferSize uses a text placeholder instead.
        if (AppState.currentPaper.getLogo() != null) {
            try {
                img = Image.createImage(AppState.currentPaper.getLogo(), 0,
                    AppState.currentPaper.getLogo().length);
            } catch (Exception ignored) {}
        }
        panel = new Banner(AppState.readerTheme, img);

        // The list starts under the banner and ends above the footer; for example, a 320 px
        // screen, a 40 px banner and a 30 px footer give a 250 px list at y 40.
        int listY = panel.getHeight();

        TextBlock textBlock = new TextBlock(this.model.getLabel(), this.model.getTitle());

        list = new ScrollList(
		0,
		listY,
		App.getInstance().screenWidth,
		App.getInstance().screenHeight
			- listY
			- UiTheme.footerBar.getHeight());

        list.addItem(textBlock);
        
        list.setMaxRepeat(2);
        list.setMinRepeat(1);
        list.setStepSize(20);

        // list and the banner are Widgets, which MenuScreen.addItem puts on the screen; the rows
        // (InteractiveItems) go into list through addItem below.
        addItem(list);                   // body
        addItem(panel);                   // banner
        
        select(list);
        buildCommands();
    }

 
    /**
     * After this, list is null, so addItem and accept must not be called until computeBufferSize
     * builds a new list.
     */
    public final void dispose() {
        list.clear();
        System.gc();
        list = null;
    }

    /**
     * Rebuilds banner and list like the constructor, but uses a text placeholder when bytes are
     * missing or undecodable, then asks for the model's article.
     */
    public final void computeBufferSize() {
        Image img = null;
        if (AppState.currentPaper.getLogo() == null) {
            img = createPlaceholderImage();
        } else {
            try { 
                img = Image.createImage(AppState.currentPaper.getLogo(), 0,
                    AppState.currentPaper.getLogo().length);
            } catch (Exception e) { 
                img = createPlaceholderImage();
            }
        }
        panel = new Banner(AppState.readerTheme, img);

        int listY = panel.getHeight();

        TextBlock textBlock = new TextBlock(model.getLabel(), model.getTitle());
	list = new ScrollList(
		0,
		listY,
		App.getInstance().screenWidth,
		App.getInstance().screenHeight
			- listY
			- UiTheme.footerBar.getHeight());

        list.addItem(textBlock);

        list.setMaxRepeat(2);
        list.setMinRepeat(1);
        list.setStepSize(20);

        addItem(list);                   // body
        select(list);
        buildCommands();

        // The article is requested only after the new list is in place.
        NetworkClient.getInstance().sendArticle(model.getArticleUrl());
    }
    
    /**
     * Overload for InteractiveItem rows, which go into the list rather than onto the screen.
     */
    public final void addItem(InteractiveItem item) { list.addItem(item); }

    /**
     * Finds the first ImageItem with a matching url, swaps in the image and grows the row to the
     * image height plus 6 px. A null image is ignored, and an OutOfMemoryError here is printed and
     * swallowed.
     */
    public final void accept(Image data, String url) {
        if (data == null) return;

        try {
            Widget w;
            ImageItem item;
            for (int i = 0; i < list.getItemCount(); i++) {
                w = list.getItem(i);
                if (w instanceof ImageItem) {
                    item = (ImageItem) w;
                    if (item.getUrl().equals(url)) {
                        item.image = data;
                        item.setHeight(data.getHeight() + 6);
                        break;
                    }
                }
            }
        } catch (OutOfMemoryError e) { e.printStackTrace(); }
    }
    
    /**
     * A right key already present is kept; the back key is always replaced.
     */
    private void buildCommands() {
        if (rightKey == null)
            rightKey = new Command("Tùy chọn", new OpenMenuAction(this));
        leftKey = new Command("Trở lại", new ResetMenuAction(this));
    }
}
