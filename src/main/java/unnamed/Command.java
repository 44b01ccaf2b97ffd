package unnamed;

/** A soft key: its label and its action. */
public final class Command {
    public final String label;
    public final Action action;

    public Command(String label, Action action) {
        this.label = label;
        this.action = action;
    }
}
