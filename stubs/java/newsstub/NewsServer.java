// Stand-in replacement of the app's news server, for local runs and tests.
// Speaks the app's binary protocol over HTTP POST and answers from the text files in stubs/data/.
package newsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class NewsServer {
    private final File dir;
    private final String root;
    private String stamp = "";
    private final List<String[]> papers = new ArrayList<>(), cats = new ArrayList<>(), arts = new ArrayList<>();
    private final Map<String, String> account = new HashMap<>();
    private final String annTitle, annMsg;
    private final Set<String> announced = new HashSet<>();
    private final int[] counts = new int[256];
    private int days, lastId;

    public NewsServer(File dataDir) throws IOException {
        dir = dataDir;
        root = dataDir.getCanonicalPath() + File.separator;
        for (String l : lines("papers.txt")) {
            if (l.startsWith("stamp=")) stamp = l.substring(6); else papers.add(l.split("\\|", -1));
        }
        for (String l : lines("categories.txt")) cats.add(l.split("\\|", -1));
        for (String l : lines("articles.txt")) arts.add(l.split("\\|", -1));
        for (String l : lines("account.txt")) {
            int i = l.indexOf('=');
            account.put(l.substring(0, i), l.substring(i + 1));
        }
        List<String> a = lines("announcement.txt");
        annTitle = a.get(0);
        annMsg = String.join("\n", a.subList(1, a.size()));
    }

    private List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8))
            if (!l.trim().isEmpty()) out.add(l.trim());
        return out;
    }

    /** Bytes of a file under the data dir, or null if missing or outside it. */
    private byte[] file(String path) throws IOException {
        File f = new File(dir, path).getCanonicalFile();
        if (path.isEmpty() || !f.getPath().startsWith(root) || !f.isFile()) return null;
        return Files.readAllBytes(f.toPath());
    }

    public int start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void setDays(int days) { this.days = days; }

    private synchronized int days() { return days; }

    public synchronized int requests(int type) { return counts[type & 0xFF]; }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out = null;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body.toByteArray()));
            if (in.readByte() != 15) throw new IOException("bad magic");
            int type = in.readByte();
            synchronized (this) { counts[type & 0xFF]++; }
            ByteArrayOutputStream pb = new ByteArrayOutputStream();
            int ans = answer(type, in, new DataOutputStream(pb));
            ByteArrayOutputStream fb = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(fb);
            o.writeByte(15); o.writeByte(ans); o.writeByte(0); o.writeInt(pb.size());
            pb.writeTo(o);
            out = fb.toByteArray();
        } catch (IOException | RuntimeException e) {
            out = null;
        }
        if (out == null) {
            ex.sendResponseHeaders(400, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private int answer(int type, DataInputStream in, DataOutputStream o) throws IOException {
        switch (type) {
            case 20: {
                in.readUTF();
                String st = in.readUTF(), id = in.readUTF();
                in.readInt();
                boolean first = id.isEmpty();
                o.writeBoolean(first);
                if (first) {
                    o.writeUTF(account.get("token")); o.writeUTF(account.get("todayKey")); o.writeUTF(account.get("port"));
                    synchronized (this) { id = "u" + (++lastId); }
                }
                o.writeUTF(id);
                o.writeInt(days());
                if (st.equals(stamp)) o.writeByte(0);
                else {
                    o.writeByte(papers.size());
                    o.writeUTF(stamp);
                    for (String[] p : papers) {
                        o.writeUTF(p[0]); o.writeUTF(p[1]); o.writeByte(Integer.parseInt(p[2]));
                        blob(o, p[3]); blob(o, p[4]);
                    }
                }
                boolean ann;
                synchronized (this) { ann = !first && announced.add(id); }
                o.writeBoolean(ann);
                if (ann) { o.writeUTF(annTitle); o.writeUTF(annMsg); o.writeInt(0); }
                return 20;
            }
            case 26: {
                String id = in.readUTF();
                in.readInt();
                o.writeUTF(id); o.writeInt(days()); o.writeUTF("OK");
                return 26;
            }
            case 21: {
                String paper = in.readUTF();
                List<String[]> cs = new ArrayList<>(), hot = new ArrayList<>();
                for (String[] c : cats) if (c[0].equals(paper)) cs.add(c);
                for (String[] a : arts) if (a[0].equals(paper) && a[2].equals("1")) hot.add(a);
                o.writeByte(cs.size());
                for (String[] c : cs) { o.writeUTF(c[1]); o.writeUTF(c[2]); o.writeUTF(c[3]); }
                o.writeByte(hot.size());
                for (String[] a : hot) link(o, a);
                return 21;
            }
            case 4:
            case 22: {
                String key = in.readUTF();
                int page = in.readInt(), size = in.readByte(), col = type == 4 ? 0 : 1;
                List<String[]> all = new ArrayList<>();
                for (String[] a : arts) if (a[col].equals(key)) all.add(a);
                int from = page < 1 || size < 1 ? all.size() : Math.min(all.size(), (page - 1) * size);
                List<String[]> slice = all.subList(from, Math.min(all.size(), from + Math.max(size, 0)));
                o.writeByte(slice.size());
                for (String[] a : slice) link(o, a);
                return 22;
            }
            case 25: {
                String url = in.readUTF();
                List<String> paras = Collections.emptyList();
                for (String[] a : arts) if (a[6].equals(url)) { paras = lines("bodies/" + a[8] + ".txt"); break; }
                o.writeInt(paras.size());
                for (String p : paras) o.writeUTF(p);
                return 25;
            }
            case 24: {
                String path = in.readUTF();
                in.readInt(); in.readUTF();
                o.writeUTF(path);
                blob(o, path);
                return 24;
            }
            case 23: {
                in.readUTF();
                int n = in.readInt();
                ByteArrayOutputStream rb = new ByteArrayOutputStream();
                DataOutputStream r = new DataOutputStream(rb);
                int k = 0;
                for (int i = 0; i < n; i++) {
                    String url = in.readUTF();
                    byte[] b = file(url);
                    if (b != null) { r.writeUTF(url); r.writeInt(b.length); r.write(b); k++; }
                }
                o.writeByte(k);
                rb.writeTo(o);
                return 23;
            }
            default:
                throw new IOException("unknown request type " + type);
        }
    }

    private void blob(DataOutputStream o, String path) throws IOException {
        byte[] b = file(path);
        o.writeInt(b == null ? 0 : b.length);
        if (b != null) o.write(b);
    }

    private static void link(DataOutputStream o, String[] a) throws IOException {
        for (int i = 3; i <= 7; i++) o.writeUTF(a[i]);
    }
}
