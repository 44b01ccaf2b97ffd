/*
 * Saves and restores application state in two MIDP record stores by writing AppState fields with
 * DataOutputStream and reading them back in the same order. Every save deletes the whole store and
 * adds its records again, so a fresh store numbers them from 1: record 1 is the header and records
 * 2 onward are papers. Each writer's field order must match its reader exactly. The loaders catch
 * any failure and keep what was there before. Byte arrays carry a length prefix, and a length of 0
 * stands for null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * The record stores: "config" keeps the image folder and the image setting; "papers" keeps, in
 * record 1, the paper list's stamp and this client's account, then one record per paper with its
 * icon and logo.
 */
public final class RecordStorage {
    private static final String CONFIG = "config";
    private static final String PAPERS = "papers";

    /** Restores the stored settings and account; what is missing keeps its default. */
    public static void loadConfig() {
        try {
            // read closes the store before returning, but the stream wraps a record already copied
            // out, so reading from it afterwards still works.
            DataInputStream in = read(CONFIG, 1);
            AppState.imageFolder = in.readUTF();
            AppState.showImages = in.readBoolean();
        } catch (Exception e) {
            System.out.println("stored settings: " + e);
        }
        try {
            // Only the header record is read here; the paper records are decoded by load.
            DataInputStream in = read(PAPERS, 1);
            AppState.papersStamp = in.readUTF();
            AppState.siteUrl = in.readUTF();
            // savePapers writes a null todayKey or port as "", so after a reload they come back as
            // empty strings, not null.
            AppState.todayKey = in.readUTF();
            AppState.port = in.readUTF();
        } catch (Exception e) {
            System.out.println("stored account: " + e);
        }
    }

    /** Stores the image folder and the image setting. */
    public static void saveConfig() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(AppState.imageFolder);
            out.writeBoolean(AppState.showImages);
            write(CONFIG, new byte[][] {bytes.toByteArray()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores AppState.papers with its images, after the stamp and the account. */
    public static void savePapers() {
        try {
            // One slot for the header plus one per paper; for example, 3 papers give 4 records,
            // stored as IDs 1 to 4.
            byte[][] records = new byte[AppState.papers.size() + 1][];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(AppState.papersStamp);
            out.writeUTF(AppState.siteUrl);
            // writeUTF throws on null, so these two fields are written as "" instead.
            out.writeUTF(AppState.todayKey == null ? "" : AppState.todayKey);
            out.writeUTF(AppState.port == null ? "" : AppState.port);
            records[0] = bytes.toByteArray();
            for (int i = 1; i < records.length; i++) {
                PaperItem paper = (PaperItem) AppState.papers.elementAt(i - 1);
                bytes = new ByteArrayOutputStream();
                out = new DataOutputStream(bytes);
                out.writeUTF(paper.getId());
                out.writeUTF(paper.getName());
                out.writeByte(paper.getType());
                // Only an image held as a byte array is stored. Any other image object is written
                // as length 0 and reloads as null.
                writeBytes(out, paper.getImage() instanceof byte[] ? (byte[]) paper.getImage() : null);
                writeBytes(out, paper.getLogo());
                records[i] = bytes.toByteArray();
            }
            // write deletes the old store first, so papers no longer in the list also leave the
            // store.
            write(PAPERS, records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fills AppState.papers from the store; false when it could not. */
    public static boolean loadPapers() {
        return load(true);
    }

    /** Fills AppState.papers with the stored papers, each with UiTheme.defaultIcon. */
    public static void loadIcons() {
        load(false);
    }

    /**
     * Clears the list, then decodes records 2 to getNumRecords in order. With withImages false,
     * the stored bytes are read and dropped, and each paper gets the default icon and no logo.
     */
    private static boolean load(boolean withImages) {
        AppState.papers.removeAllElements();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(PAPERS, false);
            // The loop starts at 2 because record 1 is the header. It relies on IDs with no gaps,
            // which write gives by rebuilding the store; a missing ID throws, and the list is then
            // emptied.
            for (int id = 2; id <= store.getNumRecords(); id++) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                PaperItem paper = new PaperItem(in.readUTF(), in.readUTF());
                paper.setType(in.readByte());
                byte[] icon = readBytes(in);
                byte[] logo = readBytes(in);
                // The cast to Object gives both branches of the conditional one type.
                paper.setImage(withImages ? (Object) icon : UiTheme.defaultIcon);
                paper.setLogo(withImages ? logo : null);
                AppState.papers.addElement(paper);
            }
            // A store holding only the header loads no papers and counts as a failure.
            return !AppState.papers.isEmpty();
        } catch (Throwable e) {
            System.out.println("stored papers: " + e);
            AppState.papers.removeAllElements();
            return false;
        } finally {
            close(store);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] data) throws IOException {
        // Length 0 marks null, so an empty array is also written as 0 and reads back as null.
        out.writeInt(data == null ? 0 : data.length);
        if (data != null) out.write(data);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length == 0) return null;
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    /**
     * Opens without creating, so a missing store throws to the caller, where loadConfig catches
     * it.
     */
    private static DataInputStream read(String name, int id) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, false);
        try {
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
        } finally {
            close(store);
        }
    }

    /** Replaces the store with the given records. */
    private static void write(String name, byte[][] records) throws Exception {
        try {
            // Deleting first also restarts record numbering, so the first record added below gets
            // ID 1.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
            // not stored yet
        }
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            for (int i = 0; i < records.length; i++) {
                store.addRecord(records[i], 0, records[i].length);
            }
        } finally {
            close(store);
        }
    }

    /**
     * Errors from closing are printed and swallowed, so they never replace the caller's result or
     * exception.
     */
    private static void close(RecordStore store) {
        try {
            if (store != null) store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
