/*
 * Stand-in launcher for local runs: starts the replacement news server (NewsServer) on this
 * machine, port 8081, then MicroEmulator with the app's JAD, in a window or, with --headless,
 * without one.
 */
package newsstub;

import java.io.File;

public class Run {
    public static void main(String[] args) throws Exception {
        new NewsServer(new File("stubs/data")).start(8081);
        String[] emulator = {"--impl", "org.microemu.cldc.file.FileSystem", "--resizableDevice", "240", "320",
                "target/einfo.jad"};
        if (args.length > 0 && args[0].equals("--headless")) {
            org.microemu.app.Headless.main(emulator);
        } else {
            org.microemu.app.Main.main(emulator);
            // the window opens on MicroEmulator's launcher, whose list the display shows a moment
            // later: once it shows, choose the app there, as its Start key does
            javax.microedition.lcdui.Displayable list;
            while ((list = org.microemu.MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent()) == null) {
                Thread.sleep(50);
            }
            ((javax.microedition.lcdui.CommandListener) org.microemu.MIDletBridge.getCurrentMIDlet()).commandAction(
                    javax.microedition.lcdui.List.SELECT_COMMAND, list);
        }
    }
}
