/*
 * Saves the viewer's image, first with no folder set and then after one is chosen. startApp leaves
 * the image viewer open on a loaded image. Test a sets the folder through the settings and returns
 * to the viewer, which test b relies on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 10: saving the viewer's image. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveImageTest {
    @BeforeClass
    public static void startApp() throws Exception {
        startOnGrid(5);
        openPaper(5);
        openHotNews(2);
        press(SOFT_RIGHT);
        press(FIRE);
        waitFor(() -> ((ImageViewScreen) ScreenManager.current).imageItem.image != UiTheme.tempIcon);
    }

    @Test
    public void a_withNoFolderTheConfirmLeadsToTheSettings() throws Exception {
        // With no folder set, the save option's popup leads to the settings on SOFT_LEFT.
        press(SOFT_RIGHT);
        press(FIRE);
        assertTrue(ScreenManager.current.popup instanceof TextPopup);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof SettingsListScreen);
        press(DOWN);
        press(FIRE);
        // SOFT_RIGHT on e/ picks that folder as the image folder.
        pickFolder("e/", SOFT_RIGHT);
        assertEquals("/e/", AppState.imageFolder);
        press(SOFT_LEFT);
        assertTrue(ScreenManager.current instanceof ImageViewScreen);
    }

    @Test
    public void b_withAFolderTheImageIsWrittenAsJpg() throws Exception {
        press(SOFT_RIGHT);
        press(FIRE);
        waitFor(() -> ScreenManager.current.popup instanceof TextPopup);
        File saved = new File(System.getProperty("user.home"), ".microemulator/filesystem/e/a1.jpg");
        // The saved .jpg holds exactly the bytes that the stub served for a1.png.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/img/a1.png").toPath()), Files.readAllBytes(saved.toPath()));
    }
}
