package unnamed;

/** Widget with an abstract setProgress hook. */
public abstract class BaseScreen extends Widget {

    public abstract void setProgress(int percent);

    /**
     * Both overrides are final: update does nothing and onKey accepts every key, so subclasses
     * react only through setProgress.
     */
    @Override
    public final void update() {
        // no-op
    }

    @Override
    public final boolean onKey(int keyCode) {
        // always accepts the key
        return true;
    }
}
