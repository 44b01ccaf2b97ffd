package unnamed;

import core.App;

import javax.microedition.lcdui.Graphics;

public final class ImageItem extends InteractiveItem {

    private String      url;
    private boolean loaded = false;
 
    public ImageItem(String url) {
        width = App.getInstance().screenWidth;
        this.url = url;

        // Starts with the placeholder icon and its height until a real image arrives; when
        // enabled, the image is asked for by its url.
        image = UiTheme.tempIcon;
        height = image.getHeight();

        if (AppState.showImages) NetworkClient.getInstance().sendImage(this.url);
    }

    public final String getUrl() { return url; }

    public final void releaseImage() {
        // Clearing the reference before gc lets the old image be collected; the placeholder is put
        // back afterwards.
        image = null; System.gc();
        image = UiTheme.tempIcon;
    }

    /**
     * Painted only when part of the image lies between clipTop and clipBottom.
     */
    public final void paint(Graphics g) {
        if (this.image != null &&
            y < clipBottom && y + this.image.getHeight() > clipTop)
             super.paint(g);
    }
    

    
}
