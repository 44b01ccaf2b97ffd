package unnamed;

import java.util.Enumeration;

/** Receives a folder listing. */
public interface EnumerationListener {
    void populate(Enumeration entries, boolean isRoot);

    void finish();
}
