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
        startOnGrid(0);
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 320, 240));
        display().sizeChanged();
        waitFor(() -> App.getInstance().screenWidth == 320);
        assertEquals(240, App.getInstance().screenHeight);
        assertEquals(320, ((ImageItem2) get(ScreenManager.current, "bodyImage")).width);
        assertEquals(320, UiTheme.footerBar.getWidth());
    }
}
