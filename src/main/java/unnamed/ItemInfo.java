package unnamed;

/** A category of a paper; its code is "" for the paper's own list. */
public final class ItemInfo {
    private final String name;
    private final String code;

    public ItemInfo(String name, String code, String note) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
