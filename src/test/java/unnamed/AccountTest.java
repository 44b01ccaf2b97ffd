package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 13 and 14: the account, its packages, and the expiry check. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(0);
    }

    @Test
    public void a_withNoDaysLeftAPaperDoesNotOpen() throws Exception {
        press(FIRE);
        waitFor(() -> ScreenManager.current.popup instanceof TextPopup);
        assertTrue(((Vector) get(ScreenManager.current.popup, "lines")).elementAt(0).toString().startsWith("Bạn đã hết"));
        assertEquals(0, server.requests(21));
        press(SOFT_LEFT);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
    }

    @Test
    public void b_theAccountRefreshesTheDays() throws Exception {
        press(SOFT_RIGHT);
        press(UP);
        press(FIRE);
        assertTrue(ScreenManager.current instanceof RetryScreen);
        assertFalse(AppState.autoLoad);
        server.setDays(30);
        press(SOFT_RIGHT);
        waitFor(() -> AppState.screenWidth == 30);
        assertTrue(AppState.autoLoad);
        assertEquals(1, server.requests(26));
    }

    @Test
    public void c_aPackageIsBoughtBySmsAfterConfirming() throws Exception {
        press(DOWN);
        press(FIRE);
        assertTrue(ScreenManager.current.popup instanceof SmsConfirmDialog);
        String question = get(ScreenManager.current.popup, "lines").toString();
        assertTrue(question.contains("001") && question.contains("10000"));
        press(SOFT_RIGHT);
        assertNull(ScreenManager.current.popup);
        press(FIRE);
        press(SOFT_LEFT);
        assertNull(ScreenManager.current.popup);
        waitFor(() -> handed.contains("sms:8785?body=TD GH 001"));
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
    }
}
