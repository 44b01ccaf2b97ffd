/*
 * Checks the splash and the login request, using a socket that accepts and never replies, then
 * exits from the splash. Both server urls point at that socket, so the app keeps waiting on the
 * splash and test b can press exit there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 and 2: the start, with a server that takes the login and never answers it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    private static ServerSocket silent;

    @BeforeClass
    public static void startApp() throws Exception {
        silent = new ServerSocket(0);
        start(0, silent.getLocalPort(), silent.getLocalPort());
    }

    @Test
    public void a_startShowsTheSplashAndSendsTheLogin() throws Exception {
        assertTrue(ScreenManager.current instanceof SplashScreen);
        Vector items = (Vector) get(ScreenManager.current, "items");
        assertTrue(items.elementAt(0) instanceof ImageWidget);
        assertTrue(items.elementAt(1) instanceof SplashProgressBar);
        assertEquals("Thoát", ScreenManager.current.leftKey.label);
        assertEquals("TD GH", AppState.todayNapKey);
        assertTrue(UiTheme.mediumFont.measureWidth("Thoát") > 0);

        // Reads the raw request one byte at a time until the headers have ended and two body bytes
        // have arrived.
        Socket client = silent.accept();
        InputStream in = client.getInputStream();
        String request = "";
        while (!request.contains("\r\n\r\n") || request.length() < request.indexOf("\r\n\r\n") + 6) {
            request += (char) in.read();
        }
        int body = request.indexOf("\r\n\r\n") + 4;
        assertTrue(request.startsWith("POST /inews/enews"));
        // The body starts with 15, the byte the stub also checks first, followed by 20, the type
        // the stub treats as a login.
        assertEquals(15, request.charAt(body));
        assertEquals(20, request.charAt(body + 1));
    }

    @Test
    public void b_exitOnTheSplashEndsTheApp() throws Exception {
        press(SOFT_LEFT);
        waitFor(() -> ended());
    }
}
