package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

/** Banner header + scrollable list of items, with previous/next page buttons. */
public final class ListScreen extends MenuScreen implements ImageTextSink {

    ScrollList itemList; //item list

    
    // Source whose code selects the page request
    private ItemInfo dataSource;

    private ImageWidget prevButton;
    private ImageWidget nextButton;

    // Set to true when there is no next page.
    private boolean pageLocked = false;

    /**
     * Needs UiTheme.footerBar, UiTheme.listBack and AppState.currentPaper already set. If the
     * banner image fails to decode, it is silently dropped and the banner gets null.
     */
    public ListScreen( ItemInfo dataSource) {

        this.dataSource = dataSource;
        buildListImages();

        Image img = null;
        if (AppState.currentPaper.getLogo() != null) {
            try {
                img = Image.createImage(AppState.currentPaper.getLogo(), 0, AppState.currentPaper.getLogo().length);
            } catch (Exception e) {
            }
        }
        panel = new Banner(AppState.mode, img);
        int curY = panel.getHeight();

        // The list height leaves room for the banner, the footer and 20 more pixels.
        itemList = new ScrollList(0, curY, App.getInstance().screenWidth, App.getInstance().screenHeight-curY-UiTheme.footerBar.getHeight()-20);
        itemList.setFocusBgColor(0xffffff);
        itemList.setFocusBorderColor(0xffffff);
        itemList.setStepSize(50+10);
        itemList.setMaxRepeat(4);
        itemList.hideScrollbar(false);
        addItem(itemList);

        addItem(panel);
        select(itemList);

        // Create commands inline
        if (rightKey == null) {
            // rightKey is created only if absent, but leftKey is replaced on every
            // construction.
            rightKey = new Command("T\u00f9y ch\u1ecdn", new ListMenuAction(this));
        }
        leftKey = new Command("Tr\u1edf l\u1ea1i", new ClearCacheAction(this));
    }

    /**
     * Nulling the field makes the next updateNavigation(true) create a fresh button.
     */
    public final void removeNextButton() {
    	removeItem( nextButton);
        nextButton = null;
    }
    
    private static void clearListImages() {
        UiTheme.listBackground  = null;
        UiTheme.listHover         = null;
    }

    /**
     * Shared list images are rebuilt for the new width. The page buttons are re-anchored just
     * above the footer, with nextButton flush right.
     */
    @Override
    public final void relayout() {
        super.relayout();
        clearListImages();
        buildListImages();
        if (nextButton != null) {
            nextButton.x = App.getInstance().screenWidth - nextButton.width;
            nextButton.paintBackground = false;
            nextButton.setClip(0, 0, App.getInstance().screenWidth+1, App.getInstance().screenHeight);
            nextButton.y = App.getInstance().screenHeight - nextButton.getHeight() - UiTheme.footerBar.getHeight();
        }
        if (prevButton != null) {
        	 prevButton.setClip(0, 0, App.getInstance().screenWidth+1, App.getInstance().screenHeight);
             prevButton.y = App.getInstance().screenHeight - prevButton.getHeight() - UiTheme.footerBar.getHeight();
        }
    }

    /**
     * The background tile is placed every 9 px. At width 240 that is x = 0, 9, …, 234, which is 27
     * draws. Hover tiles are placed at every pixel. If listBack is null, listBackground stays
     * unset.
     */
    private static void buildListImages() {
        try {
            Image listBack = UiTheme.listBack;
            UiTheme.listBackground = Image.createImage(App.getInstance().screenWidth, listBack.getHeight());

            Graphics g = UiTheme.listBackground.getGraphics();
            for (int k = 0; k < App.getInstance().screenWidth; k += 9)
                g.drawImage(listBack, k, 0, Graphics.TOP | Graphics.LEFT);

            Image hoverTile = Image.createImage("/patt/list_hover_" + AppState.mode + ".png");
            UiTheme.listHover = Image.createImage(App.getInstance().screenWidth, hoverTile.getHeight());
            g = UiTheme.listHover.getGraphics();

            for (int k = 0; k < App.getInstance().screenWidth; k++) {
                g.drawImage(hoverTile, k, 0, Graphics.TOP | Graphics.LEFT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Buttons are created on first need and afterwards only enabled or disabled, never recreated.
     * prev shows only after page 1. pageLocked records the absence of a next page for key 15.
     */
    public final void updateNavigation(boolean hasNextPage) {
        pageLocked = !hasNextPage;
         try {
            if (AppState.pageIndex > 1) {
                if (prevButton == null) {
                    Image imgPrev = Image.createImage("/prev.png");
                    prevButton = new ImageWidget(imgPrev, 0, App.getInstance().screenHeight - imgPrev.getHeight() - UiTheme.footerBar.getHeight());
                    prevButton.paintBackground = false;
                    addItem(prevButton);
                } else {
                    prevButton.enabled = true;
                }
            } else {
                if (prevButton != null) {
                    prevButton.enabled = false;
                }
            }
            if (hasNextPage) {
                if (nextButton == null) {
                    Image imgNext = Image.createImage("/next.png");
                    nextButton = new ImageWidget(imgNext, App.getInstance().screenWidth - imgNext.getWidth(), App.getInstance().screenHeight - imgNext.getHeight() - UiTheme.footerBar.getHeight());
                    nextButton.paintBackground = false;
                    // clipRight is one pixel past the screen width, matching setClip in relayout.
                    nextButton.clipRight = App.getInstance().screenWidth+1;
                    addItem( nextButton);
                } else {
                    nextButton.enabled = true;
                }
            } else {
                if (nextButton != null) {
                    nextButton.enabled = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rows (InteractiveItems) go into itemList; itemList, the banner and the page buttons are
     * Widgets, which MenuScreen.addItem puts on the screen.
     */
    public void addItem( InteractiveItem item ) {
        itemList.addItem(item);
    }

    /**
     * Called when a thumbnail image finishes loading.
     * Finds the matching item by URL and sets its image.
     *
     * @param img      loaded image
     * @param imageUrl URL associated with this image
     */
    public final void accept(Image img, String imageUrl) {
        // Every item whose URL matches gets the image, not just the first.
        for (int i = 0; i < itemList.getItemCount(); i++) {
            ArticleListItem plistItem = (ArticleListItem) itemList.getItemAt(i);
            LinkItem item = plistItem.getItem();
            if (item.getUrl().equals(imageUrl)) {
                item.setIcon(img);
            }
        }
    }

    protected final void handleItemInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown) {
        // Index 14 is previous page and 15 is next. Clearing the flag stops super.handleItemInput
        // from seeing it. On page 1, previous does nothing.
        if (keyPressed[14]) {
            keyPressed[14] = false;
            if (AppState.pageIndex > 1) {
                AppState.pageIndex--;
                itemList.clear();
                // A non-empty code selects sendCategoryPage with that code. An empty code selects
                // sendPaperPage.
                if (dataSource.getCode().length() > 0) {
                    NetworkClient.getInstance().sendCategoryPage(dataSource.getCode(), AppState.pageIndex);
                } else {
                    NetworkClient.getInstance().sendPaperPage(AppState.pageIndex);
                }
            }
        } else if (keyPressed[15]) {
            keyPressed[15] = false;
            // Ignore if there is no next page.
            if (pageLocked) return;
            if (dialog != null)
                return;
            itemList.clear();
            AppState.pageIndex++;
            if (dataSource.getCode().length() > 0) {
                NetworkClient.getInstance().sendCategoryPage(dataSource.getCode(), AppState.pageIndex);
            } else {
                NetworkClient.getInstance().sendPaperPage(AppState.pageIndex);
            }
        }
        super.handleItemInput(keyPressed, keyHeld, keysDown);
    }

    // Releases the shared list images on behalf of the given screen.
    static void clearCache(ListScreen screen) {
        clearListImages();
    }
}
