/*
 * Runs the UI on one full-screen canvas. start launches a thread that, about every 30 ms, passes
 * the shared Keys arrays to ScreenManager.current, clears the per-tick key state and asks for a
 * repaint, and paint draws that same screen. Platform key callbacks fill Keys under the same lock
 * as the tick, so each key event lands wholly before or wholly after a handleInput call.
 * sizeChanged updates the size and lets the current screen relayout.
 */
package core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ScreenManager;

/**
 * The full-screen canvas: every tick hands the keys to the current screen and repaints it.
 */
public final class App extends Canvas implements Runnable {
    private static App instance;

    public int width, height;
    public int screenWidth, screenHeight;
    private Thread loop;

    private App() {
        setFullScreenMode(true);
        setSize(getWidth(), getHeight());
    }

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    private void setSize(int w, int h) {
        width = screenWidth = w;
        height = screenHeight = h;
    }

    /** Starts the tick loop once. */
    void start() {
        if (loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    public void run() {
        while (true) {
            synchronized (this) {
                if (ScreenManager.current != null) {
                    try {
                        ScreenManager.current.handleInput(Keys.pressed, Keys.held, Keys.typed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when handleInput throws, so a press is seen in one tick only and is
                // never replayed.
                Keys.clearState();
            }
            // no serviceRepaints: after a restart of the MIDlet it could wait on the ended one's display
            repaint();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt ends the loop for good; start launches no second thread because
                // loop stays set.
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        if (ScreenManager.current != null) {
            try {
                ScreenManager.current.paint(g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        int index = Keys.indexOf(keyCode, getGameAction(keyCode));
        if (index >= 0) {
            Keys.pressed[index] = true;
            Keys.held[index] = true;
        } else if (keyCode > 0) {
            // An unmapped positive code becomes the typed character; a later one in the same tick
            // overwrites it.
            Keys.typed[0] = keyCode;
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        int index = Keys.indexOf(keyCode, getGameAction(keyCode));
        if (index >= 0) {
            Keys.held[index] = false;
        }
    }

    protected void sizeChanged(int w, int h) {
        setSize(w, h);
        if (ScreenManager.current != null) {
            ScreenManager.current.relayout();
        }
    }
}
