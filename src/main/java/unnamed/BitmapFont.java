/*
 * Loads a bitmap font from a resource into a char-to-glyph table and draws text by filling one
 * rectangle per horizontal run of set bits. drawTextEx aligns the text, can paint a shadow one
 * pixel down and right in another colour, and restores the kept colour afterwards. A char missing
 * from the table is drawn as '?', or skipped when '?' is missing too.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * A font read from a .pak resource: a byte height, a short glyph count, then per glyph its char,
 * a byte width and height rows of bits (most significant bit leftmost). drawText paints in the
 * colour kept by setColor.
 */
public final class BitmapFont extends TextRenderer {
    private int height;
    private final Hashtable glyphs = new Hashtable();
    private int color;

    public BitmapFont(String resource) {
        try {
            InputStream in = getClass().getResourceAsStream(resource);
            DataInputStream data = new DataInputStream(in);
            height = data.readByte();
            int count = data.readShort();
            for (int i = 0; i < count; i++) {
                char c = data.readChar();
                int width = data.readByte();
                // Byte 0 keeps the width, then each row takes (width + 7) / 8 bytes; a glyph 10 px
                // wide and 12 rows high needs 1 + 12 * 2 = 25 bytes.
                byte[] bits = new byte[1 + height * ((width + 7) / 8)];
                bits[0] = (byte) width;
                data.readFully(bits, 1, bits.length - 1);
                glyphs.put(new Character(c), bits);
            }
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] glyph(char c) {
        byte[] bits = (byte[]) glyphs.get(new Character(c));
        return bits != null ? bits : (byte[]) glyphs.get(new Character('?'));
    }

    public int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            byte[] bits = glyph(text.charAt(i));
            if (bits != null) width += bits[0];
        }
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void drawText(Graphics g, String text, int x, int y) {
        g.setColor(color);
        for (int i = 0; i < text.length(); i++) {
            byte[] bits = glyph(text.charAt(i));
            if (bits == null) continue;
            int width = bits[0];
            int rowBytes = (width + 7) / 8;
            for (int row = 0; row < height; row++) {
                int run = -1;
                // Runs to col == width, one past the glyph, so a run touching the right edge is
                // still closed and drawn.
                for (int col = 0; col <= width; col++) {
                    boolean ink = col < width && (bits[1 + row * rowBytes + col / 8] & (0x80 >> (col % 8))) != 0;
                    if (ink && run < 0) {
                        run = col;
                    } else if (!ink && run >= 0) {
                        // Row bits 01110000 give a run from col 1 to col 4, drawn as one rectangle
                        // 3 px wide.
                        g.fillRect(x + run, y + row, col - run, 1);
                        run = -1;
                    }
                }
            }
            x += width;
        }
    }

    /** Anchor 0 is left, Graphics.HCENTER centred, Graphics.RIGHT right; outline adds a shadow. */
    public void drawTextEx(Graphics g, String text, int x, int y, int anchor, int color, int outlineColor, boolean outline) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= measureWidth(text) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= measureWidth(text);
        }
        int kept = this.color;
        if (outline) {
            this.color = outlineColor;
            // The shadow goes first so the main text is painted over it.
            drawText(g, text, x + 1, y + 1);
        }
        this.color = color;
        drawText(g, text, x, y);
        this.color = kept;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
