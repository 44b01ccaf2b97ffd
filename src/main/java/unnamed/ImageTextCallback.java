package unnamed;

import javax.microedition.lcdui.Image;

/** A screen that takes one image by its path (answer 24). */
public interface ImageTextCallback {
    void accept(Image image, String url);
}
