/*
 * Drives the app with simulated key presses against a test server. The tests check that a paper
 * will not open with no days left, that the account screen refreshes its days, and that a package
 * is sent by SMS only after confirming. They also check that days running out stop a paper's
 * categories. The tests run in name order on one started app, so each begins on the screens the
 * previous one left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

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

    /** The text the account screen shows. */
    private static String shown() throws Exception {
        return get(get(ScreenManager.current, "payment"), "lines").toString();
    }

    @Test
    public void a_withNoDaysLeftAPaperDoesNotOpen() throws Exception {
        press(FIRE);
        assertTrue(notice().startsWith("Bạn đã hết"));
        // The server saw no request with code 21, so the refusal came from the client.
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
        assertTrue(shown().startsWith("[Thời hạn sử dụng"));
        server.setDays(30);
        press(SOFT_RIGHT);
        // The refresh answer arrives in the background, so the test polls until the shown text
        // changes.
        waitFor(() -> shown().startsWith("[Bạn còn 30 ngày"));
        assertEquals(1, server.requests(26));
    }

    @Test
    public void c_aPackageIsBoughtBySmsAfterConfirming() throws Exception {
        press(DOWN);
        press(FIRE);
        assertTrue(ScreenManager.current.popup instanceof SmsConfirmDialog);
        String question = get(ScreenManager.current.popup, "lines").toString();
        assertTrue(question.contains("001") && question.contains("10000"));
        // The right soft key is Hủy here, so this dialog closes and nothing is handed to the
        // phone.
        press(SOFT_RIGHT);
        assertNull(ScreenManager.current.popup);
        press(FIRE);
        press(SOFT_LEFT);
        assertNull(ScreenManager.current.popup);
        // The handed URL is "sms:", the port, "?body=", then the keyword and package code joined
        // by a space, as SmsConfirmDialog.perform builds it.
        waitFor(() -> handed.contains("sms:8785?body=TD GH 001"));
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ItemListScreen);
    }

    @Test
    public void d_daysRunningOutWhileAPaperIsOpenStopItsCategories() throws Exception {
        openPaper(5);
        server.setDays(0);
        // the account's refresh, as its key runs it, brings the days the server gives now
        new RefreshAction2(null).perform();
        // Waits until the zero-day answer has set screenWidth to 0.
        waitFor(() -> AppState.screenWidth == 0);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertTrue(notice().startsWith("Bạn đã hết"));
        // The category request never reached the server.
        assertEquals(0, server.requests(22));
    }
}
