/*
 * Opens the second paper on the grid and checks its home, its hot news carousel and the article
 * reader, then backs out twice. The class starts on the grid with five days from the stub. Its
 * tests share one app and run in name order. Test a presses DOWN then UP, so the carousel is
 * selected again for b. Test b leaves the reader open, which c backs out of.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 5, 6 and 17: a paper's home, its hot news, the article reader, and back. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(5);
    }

    @Test
    public void a_fireOpensThePaperHomeInItsTheme() throws Exception {
        // RIGHT moves the grid's selection to the next paper before openPaper presses FIRE and
        // waits for a home with four rows.
        press(RIGHT);
        openPaper(4);
        assertEquals("nhipsong", AppState.currentPaper.getId());
        assertEquals(5, AppState.mode);
        Vector rows = items("itemList");
        assertTrue(rows.elementAt(0) instanceof NewsCarousel);
        assertEquals("Trang chủ", ((ItemInfo) get(rows.elementAt(1), "info")).getName());
        assertEquals("Công nghệ", ((ItemInfo) get(rows.elementAt(2), "info")).getName());
        // the selected category row is drawn grey, as the other lists draw theirs
        press(DOWN);
        waitFor(() -> ((Widget) rows.elementAt(1)).bgColor == 13158859);
        press(UP);
        NewsCarousel feed = (NewsCarousel) rows.elementAt(0);
        assertEquals(3, feed.getCount());
        // The third cell shows the placeholder icon until its image arrives from the server.
        waitFor(() -> feed.getItemAt(2).getItem().getIcon() != UiTheme.tempIcon);
    }

    @Test
    public void b_hotNewsMovesAndOpensTheReader() throws Exception {
        // In the three-cell carousel RIGHT goes from 0 to 1, and two LEFTs wrap it to 2. With no
        // key pressed the index then reaches 0 again, which waitFor polls for.
        press(RIGHT);
        assertEquals(1, AppState.currentIndex);
        press(LEFT);
        press(LEFT);
        assertEquals(2, AppState.currentIndex);
        waitFor(() -> AppState.currentIndex == 0);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ReaderScreen);
        waitFor(() -> items("list").size() > 2);
        Vector rows = items("list");
        assertTrue(rows.elementAt(0) instanceof TextBlock);
        assertTrue(rows.elementAt(1) instanceof TextParagraph);
        // Passes once any image row in the reader no longer shows the placeholder icon.
        waitFor(() -> {
            for (int i = 0; i < items("list").size(); i++) {
                Object row = items("list").elementAt(i);
                if (row instanceof ImageItem && ((ImageItem) row).image != UiTheme.tempIcon) return true;
            }
            return false;
        });
        // Exactly one type-25 request was made; the stub server answers that type with an
        // article's paragraphs.
        assertEquals(1, server.requests(25));
    }

    @Test
    public void c_backReturnsToTheHomeThenToTheGrid() throws Exception {
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof HomeScreen);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
        // After the paper's own theme, the background colour is back to 0x31CAB8 on the grid.
        assertEquals(0x31CAB8, UiTheme.backgroundColor);
    }
}
