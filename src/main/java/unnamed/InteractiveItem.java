package unnamed;

/**
 * Mục trong widget list đơn giản.
 */
public class InteractiveItem extends Widget {
    public void update() {}

    /**
     * Returns false only for key 16, which runs the command if one is set; every other key returns
     * true.
     */
    public boolean onKey(int key) {
        // key 16 fires the item's command
        if (key == 16) {
            if (command != null) command.action.perform();
            return false;
        }
        return true;
    }
}
