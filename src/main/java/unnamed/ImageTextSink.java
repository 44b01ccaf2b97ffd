package unnamed;

import javax.microedition.lcdui.Image;

/** A screen that takes thumbnails by url (answer 23). */
public interface ImageTextSink {
    void accept(Image image, String url);
}
