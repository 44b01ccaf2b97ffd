/*
 * Drives the grid's options menu with the Phone helpers, starting once on the grid with the stub
 * server giving zero days. The tests share one running app and run in name order, so each must
 * leave the grid showing for the next: a closes the menu it opened, b backs out of the settings,
 * and c comes back from the paper list.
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

/** Jobs 12 and 15: the grid's options menu, the paper list. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GridOptionsTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(0);
    }

    @Test
    public void a_theMenuCursorWrapsAndCloses() throws Exception {
        press(SOFT_RIGHT);
        assertTrue(ScreenManager.current.modal);
        // UP on the first entry wraps the cursor to 2, the last index, and DOWN from there wraps
        // it back to 0.
        press(UP);
        assertEquals(2, get(ScreenManager.current, "cursor"));
        press(DOWN);
        assertEquals(0, get(ScreenManager.current, "cursor"));
        press(SOFT_RIGHT);
        assertTrue(!ScreenManager.current.modal);
    }

    @Test
    public void b_settingsOpenWithKey5() throws Exception {
        press(SOFT_RIGHT);
        press('5');
        assertTrue(ScreenManager.current instanceof SettingsListScreen);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
    }

    @Test
    public void c_thePaperListHidesAPaperFromTheGrid() throws Exception {
        press(SOFT_RIGHT);
        press(DOWN);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof PaperListScreen);
        // The paper list's first list holds three papers; FIRE hides the first one, and the grid
        // then shows only two.
        assertEquals(3, ((ScrollList) ((Vector) get(ScreenManager.current, "items")).elementAt(0)).getItemCount());
        press(FIRE);
        assertTrue(!((PaperItem) AppState.papers.elementAt(0)).isVisible());
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
        assertEquals(2, items("itemList").size());
    }
}
