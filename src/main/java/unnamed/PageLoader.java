package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Turns server payloads into app state and screens. Each loader reads fields in the exact order
 * the sender wrote them, so any read added, dropped or reordered misaligns every later field.
 */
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
   * Layout: flag; if the flag is set, token, todayKey and port; then siteUrl, screenWidth, a byte
   * paper count, the papers, and an optional popup. A null or empty payload returns with nothing
   * changed.
   */
  public static void loadPage(Packet paramIPacket) {
    try {
        if (paramIPacket.getPayload() == null || paramIPacket.getPayload().length == 0) {
        return;
      }
      DataInputStream is = null;
      is = new DataInputStream(new ByteArrayInputStream(paramIPacket.getPayload()));
      boolean bool = is.readBoolean();
      boolean outOfMemErr = false;
      if (bool) {
        AppState.token = is.readUTF();
        AppState.todayKey = is.readUTF();
        AppState.port = is.readUTF();
      }

      AppState.siteUrl = is.readUTF();
      AppState.screenWidth = is.readInt();

      // The count is a signed byte, so values above 127 arrive negative and take the stored-papers
      // branch.
      byte i = is.readByte();
     
        System.out.println("total of paper="+i);
      if (i > 0) {
        String str1;
        String str2;
        byte b;
        int j;
        byte[] arrayOfByte = null;
        try {
          AppState.papersStamp = is.readUTF();
          for (int k = 0; k < i; k++) {
            System.gc();
            str1 = is.readUTF();
            str2 = is.readUTF();
            b = is.readByte();
            j = is.readInt();

            PaperItem localPaperItem = new PaperItem(str1, str2);
            try {
              localPaperItem.setType(b);
              long l = Runtime.getRuntime().freeMemory();

              if (j > 0) {
                // With under 12000 bytes free, the image bytes are skipped rather than allocated.
                // The stream still reaches the next field, and the item has no image.
                if (l < 12000L) {
                  is.skip(j);
                } else {
                  // A length larger than what remains throws here. The outer catch then ends the
                  // loop, and the items added so far are kept.
                  if (j > is.available()) {
                    throw new EOFException();
                  }
                  arrayOfByte = new byte[j];
                  for (int n = 0; n < j; n++) {
                    arrayOfByte[n] = is.readByte();
                  }
                  localPaperItem.setImage(arrayOfByte);
                }
              } else {
                localPaperItem.setImage(null);
              }
            } catch (OutOfMemoryError localOutOfMemoryError2) {
              outOfMemErr = true;
              System.gc();
            }

            int i1 = is.readInt();
            long l = Runtime.getRuntime().freeMemory();
            try {
              if (i1 > 0) {
                if (l < 12000L) {
                  is.skip(i1);
                } else {
                  if (i1 > is.available()) {
                    throw new EOFException();
                  }
                  arrayOfByte = new byte[i1];
                  for (int i2 = 0; i2 < i1; i2++) {
                    arrayOfByte[i2] = is.readByte();
                  }
                  localPaperItem.setThumbnail(arrayOfByte);
                }
              } else {
                localPaperItem.setThumbnail(null);
              }
            } catch (OutOfMemoryError localOutOfMemoryError1) {
                System.out.println("outofmemory cause of iconsize=" + i1 + ";paper:" + str1);
              outOfMemErr = true;
              System.gc();
            }
            AppState.papers.addElement(localPaperItem);
          }

        } catch (Exception localException2) {
          System.out.println("Loi day bo nho:" + localException2.toString());
          outOfMemErr = true;
          AppState.papersStamp = "";
          System.gc();
        }
        // Runs even after a partial load, so a short read still stores whatever arrived.
        RecordStorage.savePapers();

      } else if (!RecordStorage.loadPapers()) {
        RecordStorage.loadIcons();
      }
      try {
        // After a memory error the popup section is not read at all, and the start page is shown
        // without a popup.
        if ((!outOfMemErr) && (is.readBoolean()) && (!outOfMemErr)) {
          Image localImage = null;
          String str1 = is.readUTF();
          String str2 = is.readUTF();

          int i1 = is.readInt();
          // Image bytes are read only when the length fits in what remains. Otherwise the popup is
          // shown with a null image.
          if (i1 > 0 && i1 <= is.available()) {
            byte[] arrayOfByte = new byte[i1];
            is.read(arrayOfByte, 0, i1);
            try {
              localImage = Image.createImage(arrayOfByte, 0, i1);
            } catch (Exception localException1) {
              localException1.printStackTrace();
              AppState.papersStamp = "";
              
            }
          }
          // This path returns early, so the alert shown for the leading flag is never raised when
          // a popup is shown.
          is.close();
          is = null;

          ScreenManager.getInstance();
          ScreenManager.showStartPage();
          ScreenManager.current.showPopup(str1, str2, localImage);
          return;
        }
      } catch (OutOfMemoryError localOutOfMemoryError3) {
        System.gc();
      }
      is.close();

      ScreenManager.getInstance();
      ScreenManager.showStartPage();
      if (bool) {
        ScreenManager.current.showAlert(6, null, "", 0L, 0);
      }
      return;
    } catch (Throwable localObject1) {
      throw rethrowUnchecked(localObject1);
    }
  }

  /**
   * Runs only while a HomeScreen is current. The payload holds a byte count of three-string
   * articles, then a byte count of five-string links.
   */
  public static void loadList(Packet paramIPacket) throws IOException {
    if (paramIPacket.getPayload() == null || paramIPacket.getPayload().length == 0) {
      return;
    }
    if (!(ScreenManager.current instanceof HomeScreen)) {
      return;
    }
    DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramIPacket.getPayload()));
    byte n = localDataInputStream.readByte();
    HomeScreen localHomeScreen = (HomeScreen) ScreenManager.current;
    localHomeScreen.showMenu();
    for (int k = 0; k < n; k++) {
      String str1 = localDataInputStream.readUTF();
      String str2 = localDataInputStream.readUTF();

      String str3 = localDataInputStream.readUTF();
      ItemInfo localItemInfo = new ItemInfo(str1, str2, str3);
      CategoryItem localArticleItem = new CategoryItem(localItemInfo);
      localHomeScreen.addComponent(localArticleItem);
    }
    byte m = localDataInputStream.readByte();
    String[] arrayOfString = new String[m];
    for (int k = 0; k < m; k++) {
      String str1 = localDataInputStream.readUTF();
      String str2 = localDataInputStream.readUTF();

      String str3 = localDataInputStream.readUTF();
      String str4 = localDataInputStream.readUTF();

      String str5 = localDataInputStream.readUTF();

      LinkItem localLinkItem = new LinkItem(str1, str2, str3, str5);
      localLinkItem.setFont(UiTheme.smallFont);
      // The fifth string of each link is collected and passed to sendImageList, but only when at least
      // one link arrived.
      arrayOfString[k] = str5;
      localLinkItem.setMessage(str4);
      ThumbCell localThumbCell = new ThumbCell(localLinkItem);
      localHomeScreen.setFeed(localThumbCell);
    }
    if (m > 0) {
      NetworkClient.getInstance().sendImageList(arrayOfString);
    }
    localDataInputStream.close();
  }

  /**
   * Runs only while a ListScreen is current. Each entry is five strings, and every link is also
   * appended to AppState.pageLinks.
   */
  public static void loadMenu(Packet paramIPacket) throws IOException {
    if (paramIPacket.getPayload() == null || paramIPacket.getPayload().length == 0) {
      return;
    }
    if (!(ScreenManager.current instanceof ListScreen)) {
      return;
    }
    DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramIPacket.getPayload()));
    byte n = localDataInputStream.readByte();
    ListScreen localListScreen = (ListScreen) ScreenManager.current;
    if (n > 0) {
      String[] arrayOfString = new String[n];
      for (int k = 0; k < n; k++) {
        String str1 = localDataInputStream.readUTF();
        String str2 = localDataInputStream.readUTF();

        String str3 = localDataInputStream.readUTF();
        String str4 = localDataInputStream.readUTF();
        String str5 = localDataInputStream.readUTF();
        arrayOfString[k] = str5;
        LinkItem localLinkItem = new LinkItem(str1, str2, str3, str5);
        localLinkItem.setMessage(str4);
        localLinkItem.setFont(UiTheme.smallFont);
        AppState.pageLinks.addElement(localLinkItem);
        ArticleListItem localPaperListItem = new ArticleListItem(localLinkItem);
        localListScreen.addItem(localPaperListItem);
      }
      // Passes true when the number of entries equals AppState.pageSize.
      localListScreen.updateNavigation(n == AppState.pageSize);
      if (AppState.showImages) {
        NetworkClient.getInstance().sendImageList(arrayOfString);
      }
    } else {
      // Zero entries means there is no next page: a notice is shown and the next button is
      // removed.
      ScreenManager.current.showNotice("Bạn đã ở bản tin cuối cùng");
      localListScreen.removeNextButton();
    }

    localDataInputStream.close();
  }

  /**
   * Layout: an int count, then that many strings. Empty strings are skipped. The current screen is
   * cast to ReaderScreen without a check.
   */
  public static void loadArticle(Packet paramIPacket) throws IOException {
    if (paramIPacket.getPayload() == null || paramIPacket.getPayload().length == 0) {
      return;
    }
    DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramIPacket.getPayload()));

    int n = localDataInputStream.readInt();
    TextParagraph localObject;

    for (int k = 0; k < n; k++) {
      String str = localDataInputStream.readUTF();

      if (str.length() <= 0) {
        continue;
      }
      if (str.startsWith("imgsrc=")) {
        // Drops the 7-character prefix, one more character and the last one. For example,
        // imgsrc="a.png" gives a.png. The resulting text is also queued in AppState.imagePaths.
        ImageItem localImageItem = new ImageItem(str.substring(8, str.length() - 1));
        localImageItem.image = null;
        localImageItem.height = 2;
        ((ReaderScreen) ScreenManager.current).addItem(localImageItem);
        AppState.imagePaths.addElement(localImageItem.getText());
      } else {
        localObject = new TextParagraph(str, null);
        ((ReaderScreen) ScreenManager.current).addItem(localObject);
      }

    }
    // With a count of zero, a fixed notice paragraph is shown in place of the article.
    if (n == 0) {
      localObject = new TextParagraph("Nội dung bài viết có thể chưa video, quý vị lựa chọn chức năng 'xem bài viết từ trình duyệt' để có thể xem chi tiết hơn nội dung", null);
      ((ReaderScreen) ScreenManager.current).addItem(localObject);
    }
    localDataInputStream.close();
  }

  /**
   * Runs only while an ImageTextSink is current. Each record is a name, an int length and that
   * many image bytes.
   */
  public static void loadImages(Packet paramIPacket) {
    int i;
    try {

      if (paramIPacket.getPayload() == null || paramIPacket.getPayload().length == 0) {
        return;
      }
      if (!(ScreenManager.current instanceof ImageTextSink)) {
        return;
      }
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(paramIPacket.getPayload()));
      i = localDataInputStream.readByte();
      try {
        for (int k = 0; k < i; k++) {
          String str = localDataInputStream.readUTF();
          int n = localDataInputStream.readInt();
          if (n <= 0) {
            continue;
          }
          // A length past the end stops the loop. Images already delivered stay on screen.
          if (n > localDataInputStream.available()) {
            break;
          }
          byte[] arrayOfByte = new byte[n];
          localDataInputStream.read(arrayOfByte, 0, n);
          try {
            Image localImage = Image.createImage(arrayOfByte, 0, n);
            ((ImageTextSink) ScreenManager.current).accept(localImage, str);
          } catch (Exception localException) {
            localException.printStackTrace();
          }
        }
      } catch (OutOfMemoryError localOutOfMemoryError) {
        localOutOfMemoryError.printStackTrace();
        System.gc();
      }
      localDataInputStream.close();
    } catch (Throwable localObject) {
      throw rethrowUnchecked(localObject);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
