package unnamed;

import java.util.Vector;

/** State shared by the screens, the network client and the storage. */
public final class AppState {
    /** Theme of the open paper. */
    public static byte mode;
    /** Theme of the paper the reading screens were built for. */
    public static byte readerTheme;
    /** Entries asked for in one list page. */
    public static byte pageSize = 6;
    /** Days of use left, as the server last said. */
    public static int screenWidth;
    /** Whether days of use remain; set where the account screen refreshes. */
    public static boolean autoLoad;
    /** Folder that images are saved in; "/" when none is chosen. */
    public static String imageFolder = "/";
    /** Whether article images are shown. */
    public static boolean showImages = true;
    public static int pageIndex = 1;
    public static int currentIndex;
    public static PaperItem currentPaper;
    /** The next image answer is saved to a file. */
    public static boolean saveNextImage;
    /** The image viewer is open. */
    public static boolean viewerOpen;

    public static String version = "1.0";
    /** Stamp of the stored paper list. */
    public static String papersStamp = "";
    /** This client's id, given by the server at the first login. */
    public static String siteUrl = "";
    public static String token, todayKey, port;
    /** SMS syntax from /conf.txt. */
    public static String todayNapKey = "";

    /** The papers. */
    public static Vector papers = new Vector();
    /** The links of the shown list page. */
    public static Vector pageLinks = new Vector();
    /** The image paths of the open article. */
    public static Vector imagePaths = new Vector();
}
