package core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ScreenManager;
import unnamed.SplashScreen;
import unnamed.UiTheme;

/**
 * Base MIDlet: at the first start it creates the App canvas, runs the desktop style hook, loads
 * the theme images and shows the splash screen.
 */
public abstract class KuixMIDlet extends MIDlet {
    private static KuixMIDlet defaultInstance;
    private boolean started;

    protected KuixMIDlet() {
        defaultInstance = this;
    }

    public static KuixMIDlet getDefault() {
        return defaultInstance;
    }

    /** Hook run once, before the first screen is built. */
    public void initDesktopStyles() {
    }

    protected void startApp() {
        App app = App.getInstance();
        Display.getDisplay(this).setCurrent(app);
        if (!started) {
            started = true;
            initDesktopStyles();
            UiTheme.loadImages();
            ScreenManager.getInstance();
            ScreenManager.show(new SplashScreen());
            app.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /** Ends the MIDlet. */
    public void destroyImpl() {
        destroyApp(true);
        notifyDestroyed();
    }
}
