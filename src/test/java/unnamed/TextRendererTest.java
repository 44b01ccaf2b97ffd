/*
 * Checks wrapText with the app's small bitmap font. Each test uses measureWidth of a sample string
 * as the line width, so the expected breaks follow from the font itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The line breaking that every text on the screens rests on, with the app's own font. */
public class TextRendererTest {
    private final BitmapFont font = new BitmapFont("/small.pak");

    private String wrap(String text, String widthOf) {
        return font.wrapText(text, font.measureWidth(widthOf)).toString();
    }

    @Test
    public void wordsThatDoNotFitStartTheNextLine() {
        assertEquals(Arrays.asList("Tin nóng", "hôm nay").toString(), wrap("Tin nóng hôm nay", "Tin nóng"));
    }

    @Test
    public void aNewlineEndsTheLineAndSpacesBeforeItAreDropped() {
        // The width fits "Đóng Xem Đóng", so only the newline breaks the line, and the two spaces
        // before it are dropped.
        assertEquals(Arrays.asList("Đóng", "Xem").toString(), wrap("Đóng  \nXem", "Đóng Xem Đóng"));
    }

    @Test
    public void aWordWiderThanALineIsCut() {
        assertEquals(Arrays.asList("abc", "def").toString(), wrap("abcdef", "abc"));
    }
}
