/*
 * Runs the app against a main port with nothing listening and a backup that closes every
 * connection. It checks that the connection error shows on the splash and that the centre key then
 * ends the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.net.ServerSocket;

import org.junit.Test;

/** Job 4: the main server is unreachable and the backup breaks every connection. */
public class ServerDownTest {
    private static volatile int backupCalls;

    @Test
    public void theBackupIsTriedThenTheErrorEndsTheApp() throws Exception {
        // Opening and then closing a socket yields a port with no listener.
        ServerSocket closed = new ServerSocket(0);
        int closedPort = closed.getLocalPort();
        closed.close();
        ServerSocket backup = new ServerSocket(0);
        Thread breaker = new Thread(() -> {
            try {
                while (true) {
                    backup.accept().close();
                    // The breaker thread writes backupCalls and the test thread reads it, hence
                    // volatile.
                    backupCalls++;
                }
            } catch (Exception e) {
                // the test is over
            }
        });
        // The thread is a daemon so that its endless accept loop does not keep the JVM alive.
        breaker.setDaemon(true);
        breaker.start();
        start(0, closedPort, backup.getLocalPort());
        assertTrue(notice().startsWith("Không thể kết nối tới máy chủ"));
        assertTrue(ScreenManager.current instanceof SplashScreen);
        assertTrue(backupCalls > 0);
        assertEquals("Đồng ý", ScreenManager.current.popup.centerKey.label);
        press(FIRE);
        waitFor(() -> ended());
    }
}
