package unnamed;

import javax.microedition.lcdui.Graphics;

/** What App calls on the current screen. */
public interface Displayable {
    void paint(Graphics g);

    void handleInput(boolean[] keyPressed, boolean[] keyHeld, int[] keysDown);

    void relayout();
}
