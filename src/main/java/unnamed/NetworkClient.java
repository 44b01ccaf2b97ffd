/*
 * A single background client sends typed binary requests to a news server over HTTP and routes
 * each reply to its handler. Each send method writes its fields with DataOutputStream into a
 * Packet and queues it. One worker thread, started by getInstance, takes packets oldest first and
 * skips any whose sequence no longer matches the current screen's requestSequence. It posts the
 * rest and hands the reply to readResponse, which dispatches on the reply type to PageLoader, the
 * image callback or the retry screen. A request that fails on the primary server is queued again
 * for the backup server.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

import core.App;
import core.KuixMIDlet;

public final class NetworkClient implements Runnable {
   /**
    * Server used for the next request; run points it back at the primary for every packet except
    * the one being retried.
    */
   private String url;
   private boolean started;
   /**
    * Pending packets shared by callers and the worker thread; after construction it is touched
    * only inside the synchronized enqueue and dequeue.
    */
   private Vector outbox;
   /**
    * Index 0 is tried first; index 1 is used after a request to index 0 fails.
    */
   private static String[] servers = new String[]{"http://news.example:81/inews/enews", "http://203.0.113.2:81/inews/enews"};
   private short threadStarts = 0;
   private static NetworkClient instance;
   /**
    * Set after the first complete reply and never cleared; while it is false, a request that fails
    * on both servers shows the exit dialog.
    */
   private static boolean connected = false;
   /**
    * Bytes of the current payload received so far; reset to 0 when a reply finishes or fails.
    */
   public static int bytesRead;
   /**
    * Declared length of the current reply payload, kept at 1 or more.
    */
   public static int payloadSize = 1;

   private NetworkClient(String url) {
      this.url = url;
      this.outbox = new Vector();
   }

   /**
    * Creates the single client on the first call, applying any property overrides, and starts its
    * worker thread; later calls return the same object.
    */
   public static NetworkClient getInstance() {
      if(instance == null) {
         // the app attributes News-Server and News-Server-Backup, when present, replace the servers
         String server = KuixMIDlet.getDefault().getAppProperty("News-Server");
         if(server != null) {
            servers[0] = server;
         }

         server = KuixMIDlet.getDefault().getAppProperty("News-Server-Backup");
         if(server != null) {
            servers[1] = server;
         }

         instance = new NetworkClient(servers[0]);
         instance.startThread();
      }

      return instance;
   }

   /**
    * Queues type 20 with version, papers stamp, site URL and screen width; it returns false only
    * if building the payload throws, and nothing is sent by this call itself.
    */
   public final boolean sendLogin() {
      try {
         Packet packet = new Packet((byte)20);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out;
         (out = new DataOutputStream(bytes)).writeUTF(AppState.version);
         out.writeUTF(AppState.papersStamp);
         out.writeUTF(AppState.siteUrl);
         out.writeInt(App.getInstance().screenWidth);
         packet.setPayload(bytes.toByteArray());
         bytes.close();
         this.enqueue(packet);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Shows loading and queues type 26 with the site URL and category; unlike the topic, paper page
    * and article requests, it skips hasTimeLeft, and its reply is what refreshes the value
    * hasTimeLeft tests.
    */
   public final boolean sendCategory(int category) {
      try {
         ScreenManager.current.showLoading();
         Packet packet = new Packet((byte)26);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out;
         (out = new DataOutputStream(bytes)).writeUTF(AppState.siteUrl);
         out.writeInt(category);
         packet.setPayload(bytes.toByteArray());
         bytes.close();
         this.enqueue(packet);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * When hasTimeLeft fails, its notice is shown and nothing is queued; otherwise
    * AppState.currentIndex is reset to 0 before queueing type 21.
    */
   public final boolean sendTopic(String topic) {
      if(!hasTimeLeft()) {
         return false;
      } else {
         try {
            ScreenManager.current.showLoading();
            AppState.currentIndex = 0;
            Packet packet = new Packet((byte)21);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out;
            (out = new DataOutputStream(bytes)).writeUTF(topic);
            packet.setPayload(bytes.toByteArray());
            bytes.close();
            this.enqueue(packet);
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   /**
    * Needs AppState.currentPaper set; it writes the paper id, page number, and page size as a
    * single byte (its low 8 bits).
    */
   public final boolean sendPaperPage(int page) {
      if(!hasTimeLeft()) {
         return false;
      } else {
         try {
            ScreenManager.current.showLoading();
            Packet packet = new Packet((byte)4);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out;
            (out = new DataOutputStream(bytes)).writeUTF(AppState.currentPaper.getId());
            out.writeInt(page);
            out.writeByte(AppState.pageSize);
            packet.setPayload(bytes.toByteArray());
            bytes.close();
            this.enqueue(packet);
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   /**
    * Same layout as sendPaperPage but with a category code instead of the paper id, type 22, and
    * no time check.
    */
   public final boolean sendCategoryPage(String code, int page) {
      try {
         ScreenManager.current.showLoading();
         Packet packet = new Packet((byte)22);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out;
         (out = new DataOutputStream(bytes)).writeUTF(code);
         out.writeInt(page);
         out.writeByte(AppState.pageSize);
         packet.setPayload(bytes.toByteArray());
         bytes.close();
         this.enqueue(packet);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Queues type 25 with the article link, after the time check.
    */
   public final boolean sendArticle(String link) {
      if(!hasTimeLeft()) {
         return false;
      } else {
         try {
            ScreenManager.current.showLoading();
            Packet packet = new Packet((byte)25);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out;
            (out = new DataOutputStream(bytes)).writeUTF(link);
            packet.setPayload(bytes.toByteArray());
            bytes.close();
            this.enqueue(packet);
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   /**
    * The indicator depends on state: a saving notice when the next image is to be written to a
    * file, loading when the viewer is open, and none otherwise.
    */
   public final boolean sendImage(String url) {
      try {
         if(AppState.saveNextImage) {
            ScreenManager.current.showSaving();
         } else if(AppState.viewerOpen) {
            ScreenManager.current.showLoading();
         }

         Packet packet = new Packet((byte)24);
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out;
         (out = new DataOutputStream(bytes)).writeUTF(url);
         out.writeInt(App.getInstance().screenWidth);
         out.writeUTF(AppState.currentPaper.getId());
         packet.setPayload(bytes.toByteArray());
         bytes.close();
         this.enqueue(packet);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Null or empty lists send nothing; otherwise it writes the paper id, the count, then each
    * entry, so the reader knows how many strings follow.
    */
   public final boolean sendImageList(String[] entries) {
      if(entries == null) {
         return false;
      } else if(entries.length == 0) {
         return false;
      } else {
         try {
            Packet packet = new Packet((byte)23);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out;
            (out = new DataOutputStream(bytes)).writeUTF(AppState.currentPaper.getId());
            out.writeInt(entries.length);

            for(int index = 0; index < entries.length; ++index) {
               out.writeUTF(entries[index]);
            }

            packet.setPayload(bytes.toByteArray());
            bytes.close();
            this.enqueue(packet);
            return true;
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   /**
    * Stamps the packet with the current screen's requestSequence and wakes the worker; a screen
    * that changes its requestSequence makes any packets still waiting be skipped.
    */
   private synchronized void enqueue(Packet packet) {
      packet.sequence = ScreenManager.current.requestSequence;
      this.outbox.addElement(packet);
      this.notifyAll();
   }

   /**
    * After the marker byte it reads a type byte, one ignored byte, a payload length and the
    * payload; it returns false for a non-positive length or an early end, so run treats the reply
    * as a failure.
    */
   private boolean readResponse(DataInputStream input) {
      try {
         byte type = input.readByte();
         input.readByte();
         if((payloadSize = input.readInt()) <= 0) {
            payloadSize = 1;
            System.out.println("total=" + payloadSize);
            return false;
         } else {
            byte[] payload = readPayload(input, payloadSize);
            if(payload == null) {
               // readPayload returns null when the stream ends early; the throw lands in the
               // catch, which clears the dialog and returns false.
               throw new Exception("read false");
            } else {
               Packet packet;
               (packet = new Packet(type)).setPayload(payload);
               // Reply types without a case are read fully and then dropped.
               switch(type) {
               case 20:
                  PageLoader.getInstance();
                  PageLoader.loadPage(packet);
                  break;
               case 21:
                  PageLoader.getInstance();
                  PageLoader.loadList(packet);
                  break;
               case 22:
                  PageLoader.getInstance();
                  PageLoader.loadMenu(packet);
                  break;
               case 23:
                  PageLoader.getInstance();
                  PageLoader.loadImages(packet);
                  break;
               case 24:
                  PageLoader.getInstance();
                  // Image replies are used only when the current screen takes images; the payload
                  // is a name, a byte count, then the image bytes.
                  if(packet.getPayload() != null && packet.getPayload().length != 0 && ScreenManager.current instanceof ImageTextCallback) {
                     DataInputStream data;
                     String name = (data = new DataInputStream(new ByteArrayInputStream(packet.getPayload()))).readUTF();
                     Image image = null;
                     int size = data.readInt();

                     try {
                        // The bytes are used only when the declared size fits in what is left of
                        // the payload; otherwise the reply is ignored.
                        if(size > 0 && size <= data.available()) {
                           byte[] imageBytes = new byte[size];
                           data.read(imageBytes, 0, size);
                           // A pending save takes this image; the flag is cleared first, so only
                           // one image is written per request.
                           if(AppState.saveNextImage) {
                              AppState.saveNextImage = false;
                              String fileName = "inews";

                              try {
                                 // file name is the last path segment without extension
                                 int slash = name.lastIndexOf('/');
                                 int dot;
                                 // E.g. a name a/b/photo.jpg gives slash 3, dot 9 and file name
                                 // photo; with no dot after the last slash, the whole name is used
                                 // with slashes turned into underscores.
                                 if((dot = name.indexOf('.', slash)) > slash) {
                                    fileName = name.substring(slash + 1, dot);
                                 } else {
                                    fileName = name.replace('/', '_');
                                 }

                                 FileConnection file;
                                 // A missing file is created; an existing one is truncated to zero
                                 // length, so the new bytes replace its content; the name always
                                 // ends in .jpg under AppState.imageFolder.
                                 if((file = (FileConnection)Connector.open("file://" + AppState.imageFolder + fileName + ".jpg", Connector.READ_WRITE)) != null && !file.exists()) {
                                    file.create();
                                    file.setWritable(true);
                                 } else {
                                    file.truncate(0L);
                                 }

                                 DataOutputStream fileOut;
                                 (fileOut = file.openDataOutputStream()).write(imageBytes, 0, size);
                                 fileOut.flush();
                                 if(fileOut != null) {
                                    fileOut.close();
                                 }

                                 file.close();
                                 // Any exception while saving shows a notice naming the file and
                                 // leaves the switch at once.
                                 ScreenManager.current.showNotice("Đã tải file về máy thành công");
                              } catch (Exception saveError) {
                                 saveError.printStackTrace();
                                 ScreenManager.current.showNotice("Thiết bị của bạn không hỗ trợ lưu ảnh từ ứng dụng java:" + fileName);
                                 break;
                              }
                           } else {
                              try {
                                 // A decode failure leaves image null; the callback still gets the
                                 // name, so the screen has to handle a null image.
                                 image = Image.createImage(imageBytes, 0, size);
                              } catch (Exception decodeError) {
                                 decodeError.printStackTrace();
                              }

                              ((ImageTextCallback)ScreenManager.current).accept(image, name);
                           }
                        }
                     } catch (OutOfMemoryError memoryError) {
                        // The error is caught here, so the reply still counts as handled and the
                        // worker loop keeps running.
                        memoryError.printStackTrace();
                        System.gc();
                     }

                     data.close();
                  }
                  break;
               case 25:
                  PageLoader.getInstance();
                  PageLoader.loadArticle(packet);
                  break;
               case 26:
                  PageLoader.getInstance();
                  // Stores the site URL and AppState.screenWidth, the value hasTimeLeft tests,
                  // then skips one string and refreshes the retry screen if it is current.
                  if(packet.getPayload() != null && packet.getPayload().length != 0) {
                     DataInputStream data;
                     AppState.siteUrl = (data = new DataInputStream(new ByteArrayInputStream(packet.getPayload()))).readUTF();
                     AppState.screenWidth = data.readInt();
                     data.readUTF();
                     if(ScreenManager.current instanceof RetryScreen) {
                        ((RetryScreen)ScreenManager.current).refresh();
                     }

                     data.close();
                  }
               }

               // Each handled reply clears the current screen's dialog, removing the notice the
               // send method showed.
               ScreenManager.current.dialog = null;
               bytesRead = 0;
               return true;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         ScreenManager.current.dialog = null;
         bytesRead = 0;
         return false;
      }
   }

   /**
    * Collects exactly size bytes, at most a quarter of what remains plus one per read and never
    * over 8 KB; e.g. for 10000 bytes the first read asks for 2501, the next for 1875.
    */
   private static byte[] readPayload(DataInputStream input, int size) throws IOException {
      int chunkSize = Math.min(size, 8192);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
      byte[] chunk = new byte[chunkSize];
      bytesRead = 0;
      while(bytesRead < size) {
         int read;
         // A negative count means the stream ended before size bytes arrived.
         if((read = input.read(chunk, 0, Math.min(chunk.length, (size - bytesRead) / 4 + 1))) < 0) {
            return null;
         }

         buffer.write(chunk, 0, read);
         bytesRead += read;
      }

      return buffer.toByteArray();
   }

   /**
    * Fills the whole buffer using the same quarter-plus-one read sizes; it returns the length, or
    * -(bytes read + 1) on an early end, so even zero bytes gives -1.
    */
   private static int readFully(byte[] buffer, DataInputStream input) throws IOException {
      bytesRead = 0;
      while(bytesRead < buffer.length) {
         int read;
         if((read = input.read(buffer, bytesRead, (buffer.length - bytesRead) / 4 + 1)) < 0) {
            return -(bytesRead + 1);
         }

         bytesRead += read;
      }

      return bytesRead;
   }

   /**
    * Each call starts another worker on this same object; getInstance calls it once.
    */
   private synchronized void startThread() {
      ++this.threadStarts;
      (new Thread(this)).start();
   }

   /**
    * Blocks the worker until enqueue adds a packet and notifies; the loop checks again after every
    * wake-up, and packets come out oldest first.
    */
   private synchronized Packet dequeue() throws InterruptedException {
      while(this.outbox.size() == 0) {
         this.wait();
      }

      Packet packet = (Packet)this.outbox.elementAt(0);
      this.outbox.removeElementAt(0);
      return packet;
   }

   /**
    * A value of zero or less shows a notice on the current screen and returns false, which stops
    * the request.
    */
   static boolean hasTimeLeft() {
      if(AppState.screenWidth <= 0) {
         ScreenManager.current.showNotice("Bạn đã hết thời gian sử dụng ứng dụng today, vui lòng vào mục \'Tài Khoản\' để gia hạn thêm thời gian sử dụng ứng dụng");
         return false;
      } else {
         return true;
      }
   }

   /**
    * Worker loop that never returns; each pass takes one packet, posts it, reads the reply and
    * closes the connection in finally.
    */
   public final void run() {
      DataInputStream input = null;
      // packet that was re-queued for the backup server
      Packet retried = null;
      if(!this.started) {
         this.started = true;
      }

      while(true) {
         Packet packet = null;
         HttpConnection connection = null;

         try {
            // Packets stamped for an earlier screen state are skipped without any request.
            if((packet = this.dequeue()).sequence == ScreenManager.current.requestSequence) {
               // Any packet other than the one queued again after a failure goes back to the
               // primary server.
               if(packet != retried) {
                  this.url = servers[0];
               }
               byte type;
               // Every request except an image fetch clears the stored image paths; every request
               // except image list, article or image clears the page links.
               if((type = packet.getType()) != 24) {
                  AppState.imagePaths.removeAllElements();
               }

               if(type != 23 && type != 25 && type != 24) {
                  AppState.pageLinks.removeAllElements();
               }

               connection = (HttpConnection)Connector.open(this.url);
               // The body is the marker byte 15, the packet type and the payload; a packet without
               // a payload is sent as GET with no body.
               if(packet.getPayload() != null) {
                  connection.setRequestMethod("POST");
                  DataOutputStream out;
                  (out = connection.openDataOutputStream()).writeByte(15);
                  out.writeByte(packet.getType());
                  out.write(packet.getPayload());
                  out.close();
               } else {
                  connection.setRequestMethod("GET");
               }

               int responseCode;
               // A status other than 200 counts as a failure and leads to the backup server.
               if((responseCode = connection.getResponseCode()) != HttpConnection.HTTP_OK) {
                  throw new Exception("response code return error:" + responseCode);
               }

               input = connection.openDataInputStream();
               System.gc();
               // The reply must start with the same marker byte, or it is treated as a failure.
               if(input.readByte() != 15) {
                  throw new Exception("not http my header");
               }

               if(!this.readResponse(input)) {
                  throw new Exception("read data error");
               }

               // The first reply that is fully handled marks the client connected, which stops the
               // exit dialog for later failures.
               if(!connected) {
                  connected = !connected;
               }
               // continue still runs finally, so the stream and connection are closed.
               continue;
            }
         } catch (Exception e) {
            // A failure on the primary queues the same packet again for the backup and remembers
            // it in retried, so the next pass keeps the backup URL; a failure on the backup falls
            // through.
            if(packet != null && this.url.equals(servers[0])) {
               this.url = servers[1];
               retried = packet;
               this.enqueue(packet);
               continue;
            }

            // Clears the loading dialog; the exit dialog appears only if no reply has ever
            // succeeded.
            ScreenManager.current.dialog = null;
            if(!connected) {
               ScreenManager.current.showConfirm("Không thể kết nối tới máy chủ,bạn vui lòng xem lại cấu hình mạng trước khi sử dụng lại ứng dụng:" + e.toString(), null, new Command("Đồng ý", new ExitAction(this)), null);
            }
         } finally {
            // Close errors are only printed, so the loop continues.
            try {
               if(input != null) {
                  input.close();
               }

               if(connection != null) {
                  connection.close();
               }
            } catch (Exception closeError) {
               System.out.println(closeError);
            }

         }
      }
   }
}
