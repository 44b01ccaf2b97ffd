package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every item on a screen. Here focused means the item can take the selection; isFocused
 * tells whether it has it.
 */
public abstract class Widget {
    public int x, y, width, height;
    public int clipLeft, clipTop, clipRight, clipBottom;
    public Image image;
    public int bgColor = 0xFFFFFF, borderColor = 0xFFFFFF;
    public int focusBgColor = 0xFFFFFF, focusBorderColor = 0xFFFFFF;
    public boolean focused;
    public boolean enabled = true;
    public boolean paintBackground = true;
    public int heldTicks;
    public Widget parent;
    public Command command;
    public Command leftKey, rightKey, centerKey;

    public Widget() {
    }

    public Widget(int x, int y, int width, int height, boolean focused) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.focused = focused;
    }

    public abstract void update();

    /** Returns true when the key is left to the parent. */
    public abstract boolean onKey(int key);

    public void paint(Graphics g) {
        if (paintBackground) {
            boolean hasFocus = isFocused();
            g.setColor(hasFocus ? focusBgColor : bgColor);
            g.fillRect(x, y, width, height);
            g.setColor(hasFocus ? focusBorderColor : borderColor);
            g.drawRect(x, y, width - 1, height - 1);
        }
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Lays the item out again for the current screen size. */
    public void layout() {
    }

    /** Called each tick in which no key is held. */
    public void onNoKeyHeld() {
    }

    /** Called each tick while a key is held. */
    public void onKeyHeld(int key) {
    }

    public void setParent(Widget parent) {
        this.parent = parent;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void moveY(int dy) {
        this.y += dy;
    }

    public int getHeight() {
        return height;
    }

    /** Sets the height and tells the parent, which lays out the items below. */
    public void setHeight(int height) {
        this.height = height;
        if (parent != null) {
            parent.childHeightChanged(this, height);
        }
    }

    public void setClip(int left, int top, int right, int bottom) {
        clipLeft = left;
        clipTop = top;
        clipRight = right;
        clipBottom = bottom;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setFocusBgColor(int color) {
        focusBgColor = color;
    }

    public void setFocusBorderColor(int color) {
        focusBorderColor = color;
    }

    /** True when every parent up to the screen has this item selected. */
    public boolean isFocused() {
        return parent == null || (parent.isFocused() && parent.isSelected(this));
    }

    /** Marks the item as selected, so it is no longer a candidate for the selection. */
    public void unfocus() {
        focused = false;
    }

    /** Whether the given child holds the selection. */
    public boolean isSelected(Widget child) {
        return true;
    }

    /** A child's height changed. */
    public void childHeightChanged(Widget child, int height) {
    }
}
