package unnamed;

import javax.microedition.lcdui.Graphics;

import core.App;

/** A popup that slides up from the bottom of the screen to its y, then paints its content. */
public abstract class SlidingPanel extends Container {
    int slideY;

    protected SlidingPanel() {
        slideY = App.getInstance().height;
    }

    abstract void paintContent(Graphics g);

    public void paint(Graphics g) {
        slideY += (y - slideY) / 2;
        g.setClip(0, 0, App.getInstance().width, App.getInstance().height);
        paintContent(g);
    }
}
