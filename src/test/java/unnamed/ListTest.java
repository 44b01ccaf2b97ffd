/*
 * Walks a paper's category lists: paging forward and back, opening entries from the list and from
 * the page view, forgetting the list on back, and running past the end of the home list. startApp
 * opens the grid's selected paper, whose home has five rows. The tests share one app and run in
 * name order. Each leaves the list or the home showing where the next test expects it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 7 and 8: category lists, their pages, the page view. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ListTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(5);
        openPaper(5);
    }

    /**
     * The page arrives from the server after the list screen shows, so the helper waits for both
     * the screen and a non-empty list.
     */
    private static void openRow(int downs) throws Exception {
        for (int i = 0; i < downs; i++) press(DOWN);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ListScreen && items("itemList").size() > 0);
    }

    @Test
    public void a_aCategoryPagesUntilItsLastPage() throws Exception {
        openRow(2);
        // The first page holds six entries and costs one type-22 request, which the stub answers
        // with a page of a category's articles.
        assertEquals(6, items("itemList").size());
        assertEquals(1, server.requests(22));
        waitFor(() -> ((ArticleListItem) items("itemList").elementAt(5)).getItem().getIcon() != UiTheme.tempIcon);
        press(RIGHT);
        // Page 2 is the second type-22 request and holds only three entries. RIGHT on that short
        // page asks for nothing more, so the count stays at 2.
        waitFor(() -> items("itemList").size() == 3 && AppState.pageIndex == 2);
        press(RIGHT);
        Thread.sleep(500);
        assertEquals(2, server.requests(22));
        press(LEFT);
        waitFor(() -> items("itemList").size() == 6 && AppState.pageIndex == 1);
    }

    @Test
    public void b_fireOnAnEntryOpensTheReader() throws Exception {
        press(DOWN);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ReaderScreen);
        // DOWN selects the second entry, so the reader's model is element 1 of pageLinks.
        assertEquals(AppState.pageLinks.elementAt(1), ((ReaderScreen) ScreenManager.current).model);
        assertEquals(1, server.requests(25));
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ListScreen);
    }

    @Test
    public void c_thePageViewWrapsAndOpensTheReader() throws Exception {
        press(SOFT_RIGHT);
        press(FIRE);
        assertTrue(ScreenManager.current instanceof ArticleScreen);
        // The page view opens on index 1 of six entries. Four RIGHTs reach index 5 and fill the
        // whole indicator. A fifth RIGHT wraps to 0 with one sixth filled, and LEFT wraps back to
        // 5.
        assertEquals(1, get(ScreenManager.current, "index"));
        ProgressBar indicator = (ProgressBar) get(ScreenManager.current, "pageIndicator");
        for (int i = 0; i < 4; i++) press(RIGHT);
        assertEquals(indicator.width, get(indicator, "filledWidth"));
        press(RIGHT);
        assertEquals(0, get(ScreenManager.current, "index"));
        assertEquals(indicator.width / 6, get(indicator, "filledWidth"));
        press(LEFT);
        assertEquals(5, get(ScreenManager.current, "index"));
        press(SOFT_RIGHT);
        waitFor(() -> ScreenManager.current instanceof ReaderScreen);
        assertEquals(AppState.pageLinks.elementAt(5), ((ReaderScreen) ScreenManager.current).model);
        // The reader fetches entry 5's body as the second type-25 request.
        waitFor(() -> server.requests(25) == 2);
        press(SOFT_LEFT);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ListScreen);
    }

    @Test
    public void d_backForgetsTheList() throws Exception {
        press(RIGHT);
        waitFor(() -> AppState.pageIndex == 2 && items("itemList").size() == 3);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof HomeScreen);
        // Going back to the home empties pageLinks, so reopening the row starts again on page 1.
        assertEquals(0, AppState.pageLinks.size());
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ListScreen && items("itemList").size() == 6);
        assertEquals(1, AppState.pageIndex);
        press(SOFT_LEFT);
    }

    @Test
    public void e_pastTheLastPageOfTheHomeList() throws Exception {
        // UP and FIRE open the row above the category. In the stub, its list comes from type-4
        // requests, which match articles by paper rather than by category.
        press(UP);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof ListScreen && items("itemList").size() == 6);
        press(RIGHT);
        waitFor(() -> AppState.pageIndex == 2 && items("itemList").size() == 6);
        press(RIGHT);
        // Both pages are full at six entries, so the list only learns it has ended from the third
        // request, which comes back empty. A notice then shows and the list is cleared.
        assertEquals("Bạn đã ở bản tin cuối cùng", notice());
        assertEquals(3, server.requests(4));
        assertEquals(0, items("itemList").size());
    }
}
