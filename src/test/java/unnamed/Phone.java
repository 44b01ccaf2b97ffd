package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import newsstub.NewsServer;

/**
 * Runs the MIDlet in MicroEmulator headless, in this JVM, against the stub news server, and
 * presses its keys as a person does.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public static NewsServer server;
    /** What the app handed to the phone (platformRequest). */
    public static final Vector handed = new Vector();
    private static String jad;

    /** Starts the stub with the days it gives, then the app with its server urls at the stub. */
    public static void start(int days) throws Exception {
        start(days, 0, 0);
    }

    /** As start(days), with the main and the backup server at these ports instead (0: the stub). */
    public static void start(int days, int mainPort, int backupPort) throws Exception {
        File home = Files.createTempDirectory("phone").toFile();
        System.setProperty("user.home", home.getPath());
        new File(home, ".microemulator/filesystem/e/photos").mkdirs();
        new File(home, ".microemulator/filesystem/c").mkdirs();
        server = new NewsServer(new File("stubs/data"));
        int port = server.start(0);
        server.setDays(days);
        StringBuilder text = new StringBuilder();
        List lines = Files.readAllLines(new File("target/einfo.jad").toPath(), StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            if (line.startsWith("News-Server:")) line = "News-Server: http://127.0.0.1:" + (mainPort == 0 ? port : mainPort) + "/inews/enews";
            if (line.startsWith("News-Server-Backup:")) line = "News-Server-Backup: http://localhost:" + (backupPort == 0 ? port : backupPort) + "/inews/enews";
            text.append(line).append('\n');
        }
        File jadFile = new File(home, "einfo.jad");
        Files.write(jadFile.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        jad = jadFile.getPath();
        Message.addListener((level, title, message, thrown) -> {
            int at = message.indexOf("URL: ");
            if (at >= 0) handed.addElement(message.substring(at + 5));
        });
        launch();
    }

    /** Starts the MIDlet again in the same emulator setting, keeping the record stores. */
    public static void launch() throws Exception {
        ScreenManager.current = null;
        Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--impl",
                "org.microemu.cldc.file.FileSystem", "--resizableDevice", "240", "320", "--propertiesjad", jad,
                "midlet.EinfoMidlet"});
        waitFor(() -> ScreenManager.current != null);
    }

    /** Starts the app and answers the first login's SMS question with "Hủy". */
    public static void startOnGrid(int days) throws Exception {
        start(days);
        waitFor(() -> ScreenManager.current instanceof ItemListScreen && ScreenManager.current.popup != null);
        press(SOFT_RIGHT);
    }

    /** Fire on the grid's selected paper, then waits for its home with that many rows. */
    public static void openPaper(int rows) throws Exception {
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof HomeScreen && items("itemList").size() == rows);
    }

    /** Fire on the home's hot news, then waits for the reader with that many images. */
    public static void openHotNews(int images) throws Exception {
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ReaderScreen && AppState.imagePaths.size() == images);
    }

    /** The items of a screen's list: its field of that name. */
    public static Vector items(String listField) throws Exception {
        return (Vector) get(get(ScreenManager.current, listField), "items");
    }

    /** The first line of the notice the screen shows, once it shows one. */
    public static String notice() throws Exception {
        waitFor(() -> ScreenManager.current.popup instanceof TextPopup);
        return ((Vector) get(ScreenManager.current.popup, "lines")).elementAt(0).toString();
    }

    /** Moves the DirectoryScreen's cursor to the folder and presses the key on it. */
    public static void pickFolder(String name, int key) throws Exception {
        waitFor(() -> ScreenManager.current instanceof DirectoryScreen && folder(name) >= 0);
        for (int i = ((ScrollList) get(ScreenManager.current, "list")).getSelectedIndex(); i < folder(name); i++) press(DOWN);
        press(key);
    }

    private static int folder(String name) throws Exception {
        Vector rows = items("list");
        for (int i = 0; i < rows.size(); i++) {
            if (((TextPanel) rows.elementAt(i)).getText().equals(name)) return i;
        }
        return -1;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, then gives the app a few ticks. */
    public static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        Thread.sleep(150);
    }

    /** Waits up to 15 s for the condition. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(50);
        }
        assertTrue("timed out", false);
    }

    /** Reads a field of the object, declared in its class or a superclass. */
    public static Object get(Object object, String name) throws Exception {
        for (Class type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    /** Whether the MIDlet has ended (the emulator shows its launcher again). */
    public static boolean ended() {
        return !(MIDletBridge.getCurrentMIDlet() instanceof midlet.EinfoMidlet);
    }
}
