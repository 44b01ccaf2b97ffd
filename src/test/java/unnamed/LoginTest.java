/*
 * Covers a first login, a later start that reuses the stored papers, and the exit question on the
 * grid. The class starts with zero days and stops at the splash, not on the grid, because test a
 * answers the SMS dialog itself. Test b relaunches the MIDlet in the same emulator setting, so the
 * record stores survive. Test c exits, which ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 3 and 16: login, the stored papers, the announcement, the exit question. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    @BeforeClass
    public static void startApp() throws Exception {
        start(0);
    }

    /**
     * Waits for the grid, then reads the items of its itemList field.
     */
    private static Vector gridItems() throws Exception {
        waitFor(() -> ScreenManager.current instanceof ItemListScreen);
        return (Vector) get(get(ScreenManager.current, "itemList"), "items");
    }

    @Test
    public void a_firstLoginFillsTheGridStoresThePapersAndRaisesTheSmsAlert() throws Exception {
        Vector items = gridItems();
        assertEquals(3, items.size());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ListItem) items.elementAt(i)).image);
        }
        assertEquals(4, RecordStore.openRecordStore("papers", false).getNumRecords());
        assertTrue(ScreenManager.current.popup instanceof SmsConfirmDialog);
        // SOFT_LEFT accepts the SMS dialog. The app then hands an sms: request to the phone, which
        // Phone collects from the emulator's messages.
        press(SOFT_LEFT);
        assertNull(ScreenManager.current.popup);
        waitFor(() -> handed.contains("sms:8785?body=20240315"));
    }

    @Test
    public void b_aLaterStartShowsTheStoredPapersAndTheAnnouncement() throws Exception {
        // Keeps the store's modification time. The short sleep makes any rewrite show a later
        // time.
        long stored = RecordStore.openRecordStore("papers", false).getLastModified();
        Thread.sleep(20);
        // a new start has none of the first one's memory
        AppState.papers.removeAllElements();
        AppState.papersStamp = "";
        AppState.siteUrl = "";
        // The stub now receives a stored id. It sends the announcement and, because the stamp
        // matches, leaves out the paper list.
        launch();
        Vector items = gridItems();
        waitFor(() -> ScreenManager.current.popup instanceof ScrollingTextItem);
        assertEquals(3, items.size());
        assertNotNull(((ListItem) items.elementAt(0)).image);
        // This is the second type-20 request of the run, one for each start.
        assertEquals(2, server.requests(20));
        // the server said nothing changed: the papers came from the store, which stays as it was
        assertEquals(stored, RecordStore.openRecordStore("papers", false).getLastModified());
        assertEquals("Thông báo mới", ((ScrollingTextItem) ScreenManager.current.popup).text);
        // SOFT_RIGHT on the announcement shows a notice that carries the announcement's title, and
        // SOFT_LEFT then closes it.
        press(SOFT_RIGHT);
        assertTrue(notice().startsWith("Phiên bản mới"));
        assertEquals("Thông báo mới", get(ScreenManager.current.popup, "title"));
        press(SOFT_LEFT);
        assertNull(ScreenManager.current.popup);
    }

    @Test
    public void c_exitOnTheGridAsksFirst() throws Exception {
        // The first SOFT_LEFT asks, with a cancel key on the right. The later pair asks again and
        // confirms.
        press(SOFT_LEFT);
        assertEquals("Hủy", ScreenManager.current.popup.rightKey.label);
        press(SOFT_RIGHT);
        assertNull(ScreenManager.current.popup);
        press(SOFT_LEFT);
        press(SOFT_LEFT);
        waitFor(() -> ended());
    }
}
