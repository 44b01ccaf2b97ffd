/*
 * Holds the app's shared look as static state: icons, bars drawn to screen width, the two bitmap
 * fonts, a palette of colours and a config string. loadImages and loadFonts fill the fixed parts.
 * buildFooter redraws the footer, option bars and tab strip for the current screen width, and
 * applyTheme picks colours and images by AppState.mode. Screens read these fields directly, so
 * they stay null or zero until the matching loader has run, and a failed load leaves the previous
 * value in place.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import core.App;

public final class UiTheme {
    public static Image homeIcon, defaultIcon;
    public static Image ch0Icon, ch1Icon;
    public static Image tempIcon;

    /**
     * Built by buildFooter at screen width; screens subtract its height when sizing their lists.
     */
    public static Image footerBar;
    public static Image focusIcon;
    public static Image arrowIcon;

    public static Image backIcon;

    /**
     * The raw list tile; listBackground and listHover are screen-wide images that ListScreen
     * builds from it and from a mode-specific hover tile.
     */
    public static Image listBack;
    public static Image listBackground;
    public static Image listHover;
    public static Image tabBackground;
    public static Image optionBar1;
    public static Image optionBar2;

    /**
     * These colour fields are 0xRRGGBB values set by applyTheme; backgroundColor is also set by
     * buildFooter(0).
     */
    public static int accentColor;
    public static int backgroundColor;
    public static int panelColor;
    public static int borderColor;
    public static int secondaryColor;
    public static int textColor;
    public static int shadowColor;
    public static int listColor;
    public static int headerColor;
    public static int titleColor;
    public static int tabColor;
    public static int tabTextColor;
    public static int hoverTextColor;
    public static int linkColor;

    /**
     * Created by loadFonts; Banner uses mediumFont for its height and text, so fonts must load
     * before any banner is laid out.
     */
    public static BitmapFont mediumFont;
    public static BitmapFont smallFont;

    /**
     * Loaded by applyTheme from the image set of AppState.mode.
     */
    public static Image headerBar;

    /**
     * All nine loads share one try block, so the first failure skips every later load, including
     * the footer build.
     */
    public static void loadImages() {
        try {
            homeIcon = Image.createImage("/icon50/home.png");
            defaultIcon = Image.createImage("/icon50/def.png");
            ch0Icon = Image.createImage("/ch0.png");
            ch1Icon = Image.createImage("/ch1.png");
            tempIcon = Image.createImage("/tempicon.png");
            backIcon = Image.createImage("/icon50/back.png");
            focusIcon = Image.createImage("/icon50/focus.png");
            arrowIcon = Image.createImage("/arrow.png");
            listBack = Image.createImage("/list_back.png");
            buildFooter(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds footerBar for the given tab, the two option bars only for tab 0, and the tab strip in
     * every case; each part has its own try block, so one failing image does not stop the next
     * part.
     */
    public static void buildFooter( int tab){
        if ( tab == 0){
            try {
                Image footer = Image.createImage("/footer.png");
                footerBar = Image.createImage(App.getInstance().screenWidth,footer.getHeight());
                Graphics g = footerBar.getGraphics();
                // The footer is centred, and any gap on each side is filled by footer_back drawn
                // at every column. With a 240-wide screen and a 176-wide footer, left is 32 and
                // right is 208, so columns 0-31 and 208-239 are filled.
                g.drawImage(footer, App.getInstance().screenWidth/2,0,Graphics.HCENTER|Graphics.TOP);
                if(footer.getWidth() < App.getInstance().screenWidth){
                    Image footerBack = Image.createImage("/footer_back.png");
                    int left = (App.getInstance().screenWidth-footer.getWidth())/2;
                    int right = left+footer.getWidth();
                    for (int i = 0; i < left; i++) {
                        g.drawImage(footerBack,i,0,Graphics.TOP|Graphics.LEFT);
                    }
                    for (int i = right; i < App.getInstance().screenWidth; i++) {
                        g.drawImage(footerBack,i,0,Graphics.TOP|Graphics.LEFT);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when the footer images fail to load.
            backgroundColor = 0x31CAB8;
            try {
                Image op1 = Image.createImage("/op1.png");
                Image optionPattern1 = Image.createImage("/op_pt1.png");
                optionBar1 = Image.createImage(App.getInstance().screenWidth,op1.getHeight());
                // Both bars take op1's height; op2 is later drawn into optionBar2 at that height.
                optionBar2 = Image.createImage(App.getInstance().screenWidth,op1.getHeight());
                Graphics g1 = optionBar1.getGraphics();
                g1.drawImage(op1,0,0,Graphics.TOP|Graphics.LEFT);
                int w = op1.getWidth();
                // Because the pattern is drawn at every column, later draws cover earlier ones, so
                // with an opaque pattern each filled column shows the pattern's first column.
                for (int i = w; i < App.getInstance().screenWidth; i++) {
                    g1.drawImage(optionPattern1,i,0,Graphics.TOP|Graphics.LEFT);
                }
                Image op2 = Image.createImage("/op2.png");
                Image optionPattern2 = Image.createImage("/op_pt2.png");
                Graphics g2 = optionBar2.getGraphics();
                g2.drawImage(op2,0,0,Graphics.TOP|Graphics.LEFT);
                w = op2.getWidth();
                for (int i = w; i < App.getInstance().screenWidth; i++) {
                    g2.drawImage(optionPattern2,i,0,Graphics.TOP|Graphics.LEFT);
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Footer render
                Image footer = Image.createImage("/patt/footer_"+ tab +".png");
                footerBar = Image.createImage(App.getInstance().screenWidth,footer.getHeight());
                Graphics g = footerBar.getGraphics();
                // Tab footers are tiled across the whole width, with no centred piece.
                for (int i = 0; i < App.getInstance().screenWidth; i++) {
                    g.drawImage(footer,i,0,Graphics.TOP|Graphics.LEFT);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Top-Nav render
        try {
            // The tab strip follows AppState.mode, not the tab argument.
            Image nav = Image.createImage("/patt/tab_back_"+ AppState.mode +".png");
            tabBackground = Image.createImage(App.getInstance().screenWidth,nav.getHeight());
            Graphics g = tabBackground.getGraphics();
            for (int i = 0; i < App.getInstance().screenWidth; i++) {
                g.drawImage(nav,i,0,Graphics.TOP|Graphics.LEFT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFonts() {
        mediumFont = new BitmapFont("/medium.pak");
        smallFont = new BitmapFont("/small.pak");
    }
    /**
     * Tải file "/conf.txt" chứa từ khóa ("syntax string").
     */
    public static void loadConfig() {
        // Leaves AppState.todayNapKey unchanged when /conf.txt is absent or reports no available
        // bytes; otherwise stores the file's trimmed text and prints it.
        try {
            // The leading slash resolves the path from the resource root, whatever class is used
            // to look it up.
            InputStream is = "".getClass().getResourceAsStream("/conf.txt");
            if (is == null) return;

            int size = is.available();
            if (size == 0) return;

            byte[] buf = new byte[size];
            is.read(buf, 0, size);
            // Decoded with the platform's default character encoding.
            AppState.todayNapKey = new String(buf);
            AppState.todayNapKey = AppState.todayNapKey.trim();
            System.out.println("Syntax=" + AppState.todayNapKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the shared colours to defaults, rebuilds the bars for AppState.mode, then applies the
     * mode's colours; modes outside 1-12 keep the mode colours of the previous call.
     */
    public static void applyTheme() {
        // header bg
        try {
            headerBar = Image.createImage("/patt/head_" + AppState.mode + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaults are set on every call, so overrides from an earlier mode, such as textColor
        // from mode 7, do not carry over.
        titleColor = 0xDADADA;
        backgroundColor = 0x000000;
        listColor = 0xE5E5E5;
        panelColor = 0xFFFFFF;
        textColor = 0xFFFFFF;
        shadowColor = 0x000000;
        hoverTextColor = 0xFFFFFF;

        // Runs after the defaults; for mode 0 its tab-0 path replaces backgroundColor 0 with
        // 0x31CAB8.
        buildFooter(AppState.mode);
        switch (AppState.mode) {
            case 1: {
                headerColor = 0xE5E5E5;
                linkColor = 0x980404;
                accentColor = 0xA42121;
                tabColor = 0x850000;
                tabTextColor = 0x000000;
                borderColor = 0xA42121;
                secondaryColor = 0xC7C3C3;
                break;
            }
            case 2: {
                headerColor = 0xD5D5D5;
                linkColor = 0x316B91;
                accentColor = 0x064599;
                tabColor = 0x2D5F82;
                tabTextColor = 0x000000;
                borderColor = 0x05469A;
                secondaryColor = 0xD2CECF;
                break;
            }
            case 3: {
                headerColor = 0xFCAFD3;
                linkColor = 0x888888;
                accentColor = 0x000000;
                tabColor = 0x88888A;
                tabTextColor = 0x000000;
                borderColor = 0xAC0555;
                secondaryColor = 0xD1D0CE;
                break;
            }
            case 4: {
                headerColor = 0xCBE0F5;
                linkColor = 0x888888;
                accentColor = 0x135BD1;
                tabColor = 0x125DD2;
                tabTextColor = 0x125DD2;
                borderColor = 0x115CCF;
                secondaryColor = 0xD0CED1;
                break;
            }
            case 5: {
                headerColor = 0xC9E3F4;
                linkColor = 0x3170C0;
                accentColor = 0x175EB8;
                tabColor = 0x175EBA;
                tabTextColor = 0x000000;
                borderColor = 0x185FBB;
                secondaryColor = 0xD2CECF;
                break;
            }
            // Mode 6 also replaces the default backgroundColor, giving 0xABABAB.
            case 6: {
                 headerColor=0xC0D9C4;
                 linkColor=0x55063F;
                 backgroundColor=0xABABAB;
                 accentColor=0x430632;
                 tabColor=0x440530;
                 tabTextColor=0xC41250;
                 borderColor=0x430632;
                 secondaryColor=0xC0D9C3;
                 break;
             }
            // Mode 7 also replaces the default text and hover text colours.
            case 7: {
                headerColor = 0xE3F0C4;
                linkColor = 0x3CA807;
                accentColor = 0x389A07;
                textColor = 0x000000;
                tabColor = 0x389A07;
                hoverTextColor = 0x389A07;
                tabTextColor = 0x000000;
                borderColor = 0x389A07;
                secondaryColor = 0xE7E9E8;
                break;
            }
            case 8: {
                headerColor = 0xC0E6F9;
                linkColor = 0x1754C7;
                accentColor = 0x154AB0;
                tabColor = 0x144BAF;
                tabTextColor = 0x000000;
                borderColor = 0x154AB0;
                secondaryColor = 0xB1B3B2;
                break;
            }
            case 9: {
                headerColor = 0xCDE077;
                linkColor = 0x1652C2;
                accentColor = 0x095FCC;
                tabColor = 0x0661CC;
                tabTextColor = 0x000000;
                borderColor = 0x095FCC;
                secondaryColor = 0xBEDCFE;
                break;
            }
            // Mode 10 is the only case that changes shadowColor.
            case 10: {
                headerColor = 0xCDE9FF;
                linkColor = 0x980404;
                accentColor = 0xA42121;
                shadowColor = 0x034172;
                tabColor = 0x850000;
                tabTextColor = 0x000000;
                borderColor = 0xA42121;
                secondaryColor = 0xD1CFD0;
                break;
            }
            case 11: {
                headerColor = 0xDADADA;
                linkColor = 0xCA0000;
                accentColor = 0x010173;
                tabColor = 0xCA0000;
                tabTextColor = 0x000000;
                borderColor = 0x010173;
                secondaryColor = 0xE4E0DF;
                break;
            }
            case 12: {
                headerColor = 0xAED7F3;
                linkColor = 0xFF9030;
                accentColor = 0x000000;
                tabColor = 0xFF9030;
                tabTextColor = 0x000000;
                borderColor = 0x283486;
                secondaryColor = 0x2A282D;
                break;
            }
        }
    }

}
