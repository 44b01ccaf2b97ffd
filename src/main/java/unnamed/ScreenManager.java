package unnamed;

/**
 * The stack of screens, kept in ListNodes. The top one is current; each shown screen gets a new
 * request number, so answers to requests of screens left behind are dropped.
 */
public final class ScreenManager {
    public static MenuScreen current;

    private static ScreenManager instance;
    private static ListNode top;
    private static int sequence;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public static void show(MenuScreen screen) {
        ListNode node = new ListNode(instance, screen);
        if (top != null) {
            top.setNext(node);
            node.setPrev(top);
        }
        top = node;
        screen.requestSequence = ++sequence;
        current = screen;
    }

    /** Removes the screen and restores the one below it. */
    public static void dismiss(MenuScreen screen) {
        dismissAndRestore(screen, true);
    }

    /** Removes the screen; with restore, the screen below rebuilds itself. */
    public static void dismissAndRestore(MenuScreen screen, boolean restore) {
        for (ListNode node = top; node != null; node = ListNode.getPrevNode(node)) {
            if (ListNode.getOwner(node) == screen) {
                ListNode prev = ListNode.getPrevNode(node);
                ListNode next = ListNode.getNextNode(node);
                if (prev != null) prev.setNext(next);
                if (next != null) next.setPrev(prev);
                if (node == top) {
                    top = prev;
                    if (top != null) {
                        current = (MenuScreen) ListNode.getOwner(top);
                        if (restore) current.computeBufferSize();
                    }
                }
                return;
            }
        }
    }

    /** Shows a fresh paper grid as the only screen. */
    public static void showStartPage() {
        top = null;
        show(new ItemListScreen());
    }
}
