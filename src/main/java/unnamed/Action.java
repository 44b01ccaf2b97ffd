package unnamed;

/** What a command or a menu row does. */
public interface Action {
    void perform();
}
