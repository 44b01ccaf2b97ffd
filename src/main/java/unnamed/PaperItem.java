package unnamed;

/** A paper: its id, name, theme type, grid icon and logo. */
public final class PaperItem {
    private final String id;
    private final String name;
    private byte type;
    /** The grid icon: image bytes or an Image. */
    private Object image;
    /** The logo bytes. */
    private byte[] logo;
    private boolean visible = true;

    public PaperItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Makes this paper's theme the current one and returns it. */
    public byte selectTheme() {
        AppState.mode = type;
        return type;
    }
}
