/*
 * Opens the grid's selected paper and its hot news, which has two images, then uses the reader's
 * options menu. The tests share one app and run in name order. Test a leaves the image viewer
 * open. Test b returns to the reader. Test c takes the browser option, which ends the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 9 and 17: the reader's options, the image viewer, the browser. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReaderTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(5);
        openPaper(5);
        openHotNews(2);
    }

    @Test
    public void a_theViewerStepsThroughTheArticleImages() throws Exception {
        // SOFT_RIGHT opens the options, and FIRE takes the first entry, the image viewer.
        press(SOFT_RIGHT);
        press(FIRE);
        assertTrue(ScreenManager.current instanceof ImageViewScreen);
        ImageViewScreen first = (ImageViewScreen) ScreenManager.current;
        waitFor(() -> first.imageItem.image != UiTheme.tempIcon);
        assertEquals("img/a1.png", first.imageItem.getUrl());
        press(RIGHT);
        ImageViewScreen second = (ImageViewScreen) ScreenManager.current;
        assertEquals("img/a2.png", second.imageItem.getUrl());
        waitFor(() -> second.imageItem.image != UiTheme.tempIcon);
        // RIGHT past the last image keeps the same viewer screen.
        press(RIGHT);
        assertTrue(ScreenManager.current == second);
    }

    @Test
    public void b_backRestoresTheArticle() throws Exception {
        int asked = server.requests(25);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ReaderScreen);
        // Returning to the reader asks for the article body again, one more type-25 request.
        waitFor(() -> server.requests(25) == asked + 1 && items("list").size() > 2);
    }

    @Test
    public void c_theBrowserAsksThenGetsTheLinkAndTheAppEnds() throws Exception {
        press(SOFT_RIGHT);
        // The second option shows a question popup. Confirming it ends the MIDlet and hands the
        // article's link to the phone.
        press(DOWN);
        press(FIRE);
        assertTrue(ScreenManager.current.popup instanceof TextPopup);
        press(SOFT_LEFT);
        press(SOFT_LEFT);
        waitFor(() -> ended());
        waitFor(() -> handed.contains("http://news.example/vn/101.html"));
    }
}
