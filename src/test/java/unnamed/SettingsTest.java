package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 11: the image setting and the image folder, stored and restored. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(5);
        press(SOFT_RIGHT);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof SettingsListScreen);
    }

    @Test
    public void a_imagesOffAreNotAskedFor() throws Exception {
        press(FIRE);
        assertFalse(AppState.showImages);
        press(SOFT_LEFT);
        openPaper(5);
        openHotNews(2);
        Thread.sleep(500);
        assertEquals(0, server.requests(24));
        press(SOFT_LEFT);
        press(SOFT_LEFT);
        press(SOFT_RIGHT);
        press(FIRE);
        waitFor(() -> ScreenManager.current instanceof SettingsListScreen);
    }

    @Test
    public void b_theFolderIsBrowsedAndChosen() throws Exception {
        press(DOWN);
        press(FIRE);
        pickFolder("e/", FIRE);
        waitFor(() -> AppState.imageFolder.equals("/e/"));
        // a folder with no folders in it keeps the listing and steps the path back up
        pickFolder("photos/", FIRE);
        waitFor(() -> AppState.imageFolder.equals("/e/"));
        press(SOFT_LEFT);
        waitFor(() -> AppState.imageFolder.equals("/") && (Boolean) get(ScreenManager.current, "atRoot"));
        // the selected folder is drawn grey, as the other lists draw theirs
        waitFor(() -> ((Widget) items("list").elementAt(0)).bgColor == 13158859);
        pickFolder("e/", FIRE);
        pickFolder("photos/", SOFT_RIGHT);
        assertEquals("/e/photos/", AppState.imageFolder);
        assertTrue(ScreenManager.current instanceof SettingsListScreen);
    }

    @Test
    public void c_theNextStartRestoresTheSettings() throws Exception {
        // a new start has none of the first one's memory
        AppState.imageFolder = "/";
        AppState.showImages = true;
        launch();
        assertEquals("/e/photos/", AppState.imageFolder);
        assertFalse(AppState.showImages);
    }
}
