package unnamed;

/** A screen that can show fresh data. */
public interface Refreshable {
    void refresh();
}
