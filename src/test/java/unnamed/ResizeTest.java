package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.microemu.device.impl.Rectangle;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;

import core.App;

/** Job 18: the screen changes size. */
public class ResizeTest {
    @Test
    public void theCurrentScreenLaysItselfOutAgain() throws Exception {
        startOnGrid(5);
        // the options menu was opened once at the old width
        press(SOFT_RIGHT);
        press(SOFT_RIGHT);
        resize(320, 240);
        assertEquals(240, App.getInstance().screenHeight);
        assertEquals(320, ((ImageWidget) get(ScreenManager.current, "bodyImage")).width);
        assertEquals(320, UiTheme.footerBar.getWidth());
        // the wider menu gets an overlay of its own size
        press(SOFT_RIGHT);
        waitFor(() -> ((int[]) get(ScreenManager.current, "buffer")).length == 320 * 66);
        press(SOFT_RIGHT);
        // the hot news centres the current cell again
        openPaper(5);
        resize(240, 320);
        Thread.sleep(1000);
        ThumbCell cell = ((NewsCarousel) items("itemList").elementAt(0)).getItemAt(AppState.currentIndex);
        assertEquals((240 - cell.width) / 2, cell.x, 2);
    }

    private static void resize(int width, int height) throws Exception {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        display().sizeChanged();
        waitFor(() -> App.getInstance().screenWidth == width);
    }
}
