package unnamed;

/** A widget that holds other widgets: the base of the screens. */
public abstract class Container extends Widget {
    public void update() {
    }

    public boolean onKey(int key) {
        return true;
    }
}
