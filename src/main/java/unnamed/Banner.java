/*
 * Builds a screen-wide banner picture once, in layout, into an off-screen buffer, and copies that
 * buffer to the screen on every paint. bannerType picks the look. Type 100 fills a solid bar sized
 * to the medium font and draws the title over it at paint time. Type 0 draws /banner.png and fills
 * the rest of the width from /banner_back.png. Any other value picks a /patt/banner_ image set and
 * draws either the given image or the current paper's name. Every constructor calls layout, so
 * UiTheme.mediumFont and App's screen width must be ready first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

/** Header bar. */
public final class Banner extends Widget {

    // Optional image drawn on the banner
    private Image bannerImage;

    /**
     * Screen-wide image that layout fills and paint copies; its height becomes the widget height.
     */
    private Image bannerBuffer;

    /**
     * Banner(Image) never assigns this, so that constructor keeps type 100.
     */
    private byte bannerType=100;
    private String title="News";
    private boolean unusedFlag  = false;
    /**
     * Passed with the paper name drawn by the last layout branch; types the mapping below leaves
     * alone, such as 5, keep whatever value was here before.
     */
    private int bannerColor=0X978B8B;

    /** Creates a banner of type 0; the argument is ignored. */
    public Banner(byte bannerType) {
        this.bannerType = 0;
        layout();
    }

    /**
     * Creates a banner with an optional image.
     *
     * @param bannerType  banner style
     * @param bannerImage image to draw on the banner
     */
    public Banner(byte bannerType, Image bannerImage) {
        this.bannerType = bannerType;
    	this.bannerImage = bannerImage;
        layout();
    }

    /** Creates a banner without an image; the argument is ignored. */
    public Banner(Image bannerImage) {
        this.bannerImage  = null;
        layout();
    }

    /**
     * Renders the banner background onto {@link #bannerBuffer}.
     */
    @Override
    public final void layout() {
        this.width = App.getInstance().screenWidth;
        try {
        if(bannerType == 100){
            // One pixel taller than a line of the medium font, the font paint uses for the title.
            this.height = UiTheme.mediumFont.getHeight()+1;
            this.clipRight = this.width+1;
            bannerBuffer = Image.createImage( App.getInstance().screenWidth, this.height);
            Graphics g = bannerBuffer.getGraphics();
            g.setClip( 0, 0, this.width, this.height);
            g.setColor(0x3348);
            g.fillRect( 0, -10, this.width, this.height+10);
            // Anchored TOP|RIGHT at x = width, so the image sits flush against the right edge.
            if(bannerImage != null) g.drawImage(bannerImage,this.width,0,Graphics.TOP|Graphics.RIGHT);
        }else if(bannerType == 0) {
            Image background = Image.createImage("/banner.png");
            this.height = background.getHeight();
            bannerBuffer = Image.createImage( App.getInstance().screenWidth, this.height);
            Graphics g = bannerBuffer.getGraphics();
            g.setClip( 0, 0, this.width, this.height);
            g.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
            int w = background.getWidth();
            if(w < this.width) {
                Image background2 = Image.createImage("/banner_back.png");
                // Draws the filler at every column from the end of the main image to the screen
                // edge.
                for (int i = w; i < this.width; i++)
                    g.drawImage(background2, i, 0, Graphics.TOP | Graphics.LEFT);
            }
        }else {
            // Background
            this.width = App.getInstance().screenWidth;
            int bannerIdx = bannerType;
            // Maps bannerType to an image index: values below 4, and 11 or 12, give index 1 with
            // colour 0xE48B22; 8 and 9 give index 1 with colour 0; other values keep their own
            // number. For example, 12 loads banner_1, 6 loads banner_6, and 4 also sets the colour
            // to 0xFFFFFF below.
            if(bannerType >= 4 && bannerType!=11 && bannerType!=12 ){
                if(bannerType > 7 && bannerType<=9 ){
                    bannerIdx=1;
                    bannerColor=0X000000;
                }
            }else {
                bannerIdx=1;
                bannerColor=0XE48B22;
            }
            if(bannerIdx == 4){
                bannerColor=0XFFFFFF;
            }else if(bannerIdx == 2){
                bannerColor=0XFF8B5E;
            }
            Image background = Image.createImage("/patt/banner_" + bannerIdx + ".png");
            this.height = background.getHeight();
            bannerBuffer = Image.createImage(App.getInstance().screenWidth, this.height);
            Graphics g = bannerBuffer.getGraphics();
            g.setClip(0, 0, this.width, this.height);
            g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
            int w = background.getWidth();
            if (w < this.width) {
                Image background2 = Image.createImage("/patt/banner_back_" + bannerIdx + ".png");
                for (int i = w; i < this.width; i++)
                    g.drawImage(background2, i, 0, Graphics.TOP | Graphics.LEFT);
            }
            if (bannerImage != null) {
                g.drawImage(bannerImage, 2, 0, Graphics.TOP | Graphics.LEFT);
            } else {
                // Without an image the banner shows AppState.currentPaper's name at (10, 1), so
                // currentPaper must be set before such a banner is laid out.
                UiTheme.mediumFont.drawTextEx(g, AppState.currentPaper.getName(), 10, 1, 0, bannerColor, 0x463433, true);
            }
        }
        } catch (java.io.IOException e) {
            // a missing banner image leaves the banner without its picture
            e.printStackTrace();
        }
    }

    /**
     * The title is drawn by paint only when bannerType is 100.
     */
    public final void setTitle(String title) {
    	this.title = title;
    }

    /**
     * Blits {@link #bannerBuffer} to screen at ({@link #x}, {@link #y}).
     * For banner type 100, also draws {@link #title} centered.
     */
    @Override
    public final void paint(Graphics g) {
    	// Only type 100 lets the Widget base paint before the buffer is copied.
    	if(bannerType == 100){
    		super.paint(g);
    	}
    	g.drawImage(bannerBuffer, x, y,Graphics.TOP|Graphics.LEFT);
        if(bannerType == 100){
            UiTheme.mediumFont.drawTextEx(g, title, (width)/2, y,Graphics.HCENTER, 0XFFFFFF, 0X532523, true);
        }
        
    }

    @Override
    public final void update() {
        // no per-tick behaviour
    }

    @Override
    public final boolean onKey(int keyCode) {
        return false; // banner does not consume keys
    }

}
