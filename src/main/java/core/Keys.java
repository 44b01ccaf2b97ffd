package core;

/**
 * Key state shared by App and the screens. Indices: digits 0-9, 12 up, 13 down, 14 left,
 * 15 right, 16 fire, 17 left soft key, 18 right soft key.
 */
public final class Keys {
    public static final int keyCount = 19;

    /** Keys pressed since the last tick. */
    public static final boolean[] pressed = new boolean[keyCount];
    /** Keys still held down. */
    public static final boolean[] held = new boolean[keyCount];
    /** [0]: a typed character, 0 when none. */
    public static final int[] typed = new int[1];

    /** Drops the keys pressed this frame and any typed character. */
    public static void clearState() {
        for (int i = 0; i < keyCount; i++) {
            pressed[i] = false;
        }
        typed[0] = 0;
    }

    /** Maps a device key code to its index, or -1. */
    static int indexOf(int keyCode, int gameAction) {
        if (keyCode >= '0' && keyCode <= '9') return keyCode - '0';
        if (keyCode == -6) return 17;
        if (keyCode == -7) return 18;
        switch (gameAction) {
            case javax.microedition.lcdui.Canvas.UP: return 12;
            case javax.microedition.lcdui.Canvas.DOWN: return 13;
            case javax.microedition.lcdui.Canvas.LEFT: return 14;
            case javax.microedition.lcdui.Canvas.RIGHT: return 15;
            case javax.microedition.lcdui.Canvas.FIRE: return 16;
            default: return -1;
        }
    }
}
