package unnamed;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/** Nạp danh sách file/thư mục. */
public final class FileLister {
    private EnumerationListener listener; // listener instance

    public FileLister(EnumerationListener listener) { this.listener = listener; }

    public final synchronized void listDirectory(String path) {
        Enumeration contained = null;
	FileConnection conn = null;
        boolean atRoot = false;

	try {
            if (path.equals("/")) {
		contained = FileSystemRegistry.listRoots();
		atRoot = true;

            } else {

                try{
                    System.out.println("currentDir:file://"+path);
                    conn = (FileConnection) Connector.open("file://" + path);

                    if (conn != null) contained = conn.list();
                }    
                    
                catch (Exception e)
                {
                    e.printStackTrace();
                    AppState.imageFolder="/";

                        contained = FileSystemRegistry.listRoots();
                        atRoot = true;
                }           
                
            }
            try { if (conn != null) conn.close(); } catch (Exception e) { e.printStackTrace(); }

            // A null enumeration is passed through as is; atRoot tells the listener whether the
            // entries are roots.
            listener.populate(contained, atRoot);
        } catch (Exception e) {
            e.printStackTrace();
            listener.finish();
        }
    }    
}
