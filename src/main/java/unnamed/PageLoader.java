/*
 * Decodes server packet payloads into AppState fields and screen content. Each static loader wraps
 * the payload in a DataInputStream and reads fields in a fixed order, so the read sequence must
 * match what the sender writes. A null or empty payload returns at once. loadPage fills startup
 * settings and the paper list, then shows the start page. loadList and loadMenu add rows to the
 * current home or list screen and request their images, loadArticle builds reader items, and
 * loadImages hands decoded images to the current screen.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class PageLoader {
  private static PageLoader me;


  public static PageLoader getInstance() {
    if (me == null) {
      me = new PageLoader();
    }
    return me;
  }

  protected PageLoader() {
  }

  /**
   * Layout: a flag, and when it is set three session strings; then the site URL and an int width;
   * a byte paper count; when above zero, a stamp string and, for each paper, id, name, type byte,
   * icon length plus bytes and logo length plus bytes; finally an optional popup flag with title,
   * message and image bytes.
   */
  public static void loadPage(Packet packet) {
    try {
        if (packet.getPayload() == null || packet.getPayload().length == 0) {
        return;
      }
      DataInputStream is = null;
      is = new DataInputStream(new ByteArrayInputStream(packet.getPayload()));
      // Besides gating the session strings, this flag decides whether alert kind 6 is shown on the
      // path without a popup.
      boolean bool = is.readBoolean();
      boolean outOfMemErr = false;
      if (bool) {
        AppState.token = is.readUTF();
        AppState.todayKey = is.readUTF();
        AppState.port = is.readUTF();
      }

      AppState.siteUrl = is.readUTF();
      AppState.screenWidth = is.readInt();

      // readByte is signed, so a count of 128 or more arrives negative and takes the branch for no
      // papers.
      byte paperCount = is.readByte();
     
        System.out.println("total of paper="+paperCount);
      if (paperCount > 0) {
        String id;
        String name;
        byte type;
        int iconSize;
        byte[] bytes = null;
        try {
          AppState.papersStamp = is.readUTF();
          for (int k = 0; k < paperCount; k++) {
            System.gc();
            id = is.readUTF();
            name = is.readUTF();
            type = is.readByte();
            iconSize = is.readInt();

            PaperItem paper = new PaperItem(id, name);
            try {
              paper.setType(type);
              long freeMemory = Runtime.getRuntime().freeMemory();

              if (iconSize > 0) {
                // With less than 12000 bytes free, the icon bytes are skipped instead of read, and
                // the paper keeps no icon.
                if (freeMemory < 12000L) {
                  is.skip(iconSize);
                } else {
                  // EOFException is not caught by the inner OutOfMemoryError handler. It reaches
                  // the outer Exception handler and ends the paper loop, and papers added so far
                  // stay.
                  if (iconSize > is.available()) {
                    throw new EOFException();
                  }
                  bytes = new byte[iconSize];
                  for (int n = 0; n < iconSize; n++) {
                    bytes[n] = is.readByte();
                  }
                  paper.setImage(bytes);
                }
              } else {
                paper.setImage(null);
              }
            } catch (OutOfMemoryError e) {
              // An allocation failure flags outOfMemErr but goes on to the logo, so the paper is
              // still added, without its icon.
              outOfMemErr = true;
              System.gc();
            }

            int logoSize = is.readInt();
            long freeMemory = Runtime.getRuntime().freeMemory();
            try {
              // The logo follows the same rules as the icon: skipped when memory is low, and an
              // EOFException when the length exceeds the remaining bytes.
              if (logoSize > 0) {
                if (freeMemory < 12000L) {
                  is.skip(logoSize);
                } else {
                  if (logoSize > is.available()) {
                    throw new EOFException();
                  }
                  bytes = new byte[logoSize];
                  for (int i2 = 0; i2 < logoSize; i2++) {
                    bytes[i2] = is.readByte();
                  }
                  paper.setLogo(bytes);
                }
              } else {
                paper.setLogo(null);
              }
            } catch (OutOfMemoryError e) {
                System.out.println("outofmemory cause of iconsize=" + logoSize + ";paper:" + id);
              outOfMemErr = true;
              System.gc();
            }
            AppState.papers.addElement(paper);
          }

        } catch (Exception e) {
          // Any read failure clears papersStamp and flags outOfMemErr, which also suppresses the
          // popup below.
          System.out.println("Loi day bo nho:" + e.toString());
          outOfMemErr = true;
          AppState.papersStamp = "";
          System.gc();
        }
        // Runs whenever the server sent papers, even after a partial parse.
        RecordStorage.savePapers();

      } else if (!RecordStorage.loadPapers()) {
        RecordStorage.loadIcons();
      }
      try {
        // The popup flag is not read at all after a failure, since the check short-circuits. When
        // the flag is true, the method returns after the popup and skips the alert below.
        if ((!outOfMemErr) && (is.readBoolean()) && (!outOfMemErr)) {
          Image image = null;
          String title = is.readUTF();
          String message = is.readUTF();

          int imageSize = is.readInt();
          // Image bytes are read only when the length fits in the remaining data; otherwise image
          // stays null and the popup shows without one.
          if (imageSize > 0 && imageSize <= is.available()) {
            byte[] bytes = new byte[imageSize];
            is.read(bytes, 0, imageSize);
            try {
              image = Image.createImage(bytes, 0, imageSize);
            } catch (Exception e) {
              e.printStackTrace();
              AppState.papersStamp = "";
              
            }
          }
          is.close();
          is = null;

          ScreenManager.getInstance();
          ScreenManager.showStartPage();
          ScreenManager.current.showPopup(title, message, image);
          return;
        }
      } catch (OutOfMemoryError e) {
        // An OutOfMemoryError in the popup block falls through to the plain start page path below.
        System.gc();
      }
      is.close();

      ScreenManager.getInstance();
      ScreenManager.showStartPage();
      if (bool) {
        ScreenManager.current.showAlert(6, null, "", 0L, 0);
      }
      return;
    } catch (Throwable thrown) {
      // Any throwable, checked IOException included, is rethrown unchanged, so loadPage needs no
      // throws clause.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Runs only while a HomeScreen is current. The payload holds a byte count of three-string
   * categories, then a byte count of five-string links.
   */
  public static void loadList(Packet packet) throws IOException {
    if (packet.getPayload() == null || packet.getPayload().length == 0) {
      return;
    }
    if (!(ScreenManager.current instanceof HomeScreen)) {
      return;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getPayload()));
    byte categoryCount = in.readByte();
    HomeScreen home = (HomeScreen) ScreenManager.current;
    home.addFeedAndHome();
    for (int k = 0; k < categoryCount; k++) {
      String name = in.readUTF();
      String code = in.readUTF();

      String note = in.readUTF();
      ItemInfo info = new ItemInfo(name, code, note);
      CategoryItem row = new CategoryItem(info);
      home.addComponent(row);
    }
    // Links start right after the last category, so categoryCount must match the number of
    // category string triples sent.
    byte linkCount = in.readByte();
    String[] imageUrls = new String[linkCount];
    for (int k = 0; k < linkCount; k++) {
      String label = in.readUTF();
      String title = in.readUTF();

      String description = in.readUTF();
      String articleUrl = in.readUTF();

      String url = in.readUTF();

      LinkItem link = new LinkItem(label, title, description, url);
      link.setFont(UiTheme.smallFont);
      // The fifth string of each link is collected and passed to sendImageList, but only when at least
      // one link arrived.
      imageUrls[k] = url;
      link.setArticleUrl(articleUrl);
      ThumbCell cell = new ThumbCell(link);
      home.addFeedItem(cell);
    }
    if (linkCount > 0) {
      NetworkClient.getInstance().sendImageList(imageUrls);
    }
    in.close();
  }

  /**
   * Runs only while a ListScreen is current. Each entry is five strings, and every link is also
   * appended to AppState.pageLinks.
   */
  public static void loadMenu(Packet packet) throws IOException {
    if (packet.getPayload() == null || packet.getPayload().length == 0) {
      return;
    }
    if (!(ScreenManager.current instanceof ListScreen)) {
      return;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getPayload()));
    byte count = in.readByte();
    ListScreen screen = (ListScreen) ScreenManager.current;
    // A count of zero, or a negative value from the signed byte, is treated as the end of the
    // list: a notice is shown and the next button removed.
    if (count > 0) {
      String[] imageUrls = new String[count];
      for (int k = 0; k < count; k++) {
        String label = in.readUTF();
        String title = in.readUTF();

        String description = in.readUTF();
        String articleUrl = in.readUTF();
        String url = in.readUTF();
        imageUrls[k] = url;
        LinkItem link = new LinkItem(label, title, description, url);
        link.setArticleUrl(articleUrl);
        link.setFont(UiTheme.smallFont);
        AppState.pageLinks.addElement(link);
        ArticleListItem row = new ArticleListItem(link);
        screen.addItem(row);
      }
      // Passes true when the number of entries equals AppState.pageSize.
      screen.updateNavigation(count == AppState.pageSize);
      // Unlike loadList, which always requests images, this depends on the showImages setting.
      if (AppState.showImages) {
        NetworkClient.getInstance().sendImageList(imageUrls);
      }
    } else {
      ScreenManager.current.showNotice("Bạn đã ở bản tin cuối cùng");
      screen.removeNextButton();
    }

    in.close();
  }

  /**
   * Layout: an int count, then that many strings. Empty strings are skipped. The current screen is
   * cast to ReaderScreen without a check.
   */
  public static void loadArticle(Packet packet) throws IOException {
    if (packet.getPayload() == null || packet.getPayload().length == 0) {
      return;
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getPayload()));

    // count includes empty strings, which are skipped, so the fallback text appears only when
    // count is zero, not when every string was empty.
    int count = in.readInt();
    TextParagraph paragraph;

    for (int k = 0; k < count; k++) {
      String text = in.readUTF();

      if (text.length() <= 0) {
        continue;
      }
      if (text.startsWith("imgsrc=")) {
        // Drops the 7-character prefix, one more character and the last one. For example,
        // imgsrc="a.png" gives a.png. The resulting text is also queued in AppState.imagePaths.
        ImageItem imageItem = new ImageItem(text.substring(8, text.length() - 1));
        imageItem.image = null;
        // The placeholder starts 2 pixels tall with no image.
        imageItem.height = 2;
        ((ReaderScreen) ScreenManager.current).addItem(imageItem);
        AppState.imagePaths.addElement(imageItem.getUrl());
      } else {
        paragraph = new TextParagraph(text, null);
        ((ReaderScreen) ScreenManager.current).addItem(paragraph);
      }

    }
    if (count == 0) {
      paragraph = new TextParagraph("Nội dung bài viết có thể chưa video, quý vị lựa chọn chức năng 'xem bài viết từ trình duyệt' để có thể xem chi tiết hơn nội dung", null);
      ((ReaderScreen) ScreenManager.current).addItem(paragraph);
    }
    in.close();
  }

  public static void loadImages(Packet packet) {
    int count;
    try {

      if (packet.getPayload() == null || packet.getPayload().length == 0) {
        return;
      }
      if (!(ScreenManager.current instanceof ImageTextSink)) {
        return;
      }
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getPayload()));
      count = in.readByte();
      try {
        for (int k = 0; k < count; k++) {
          String url = in.readUTF();
          int size = in.readInt();
          // Only the URL was read for an empty entry, so the next entry follows directly.
          if (size <= 0) {
            continue;
          }
          // A length past the remaining data stops the loop and leaves later entries unread.
          if (size > in.available()) {
            break;
          }
          byte[] bytes = new byte[size];
          in.read(bytes, 0, size);
          // A decode failure drops only this image, and the loop continues with the next entry.
          try {
            Image image = Image.createImage(bytes, 0, size);
            ((ImageTextSink) ScreenManager.current).accept(image, url);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (OutOfMemoryError e) {
        // Running out of memory abandons the remaining images; the stream is still closed below.
        e.printStackTrace();
        System.gc();
      }
      in.close();
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
