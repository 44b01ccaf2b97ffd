package unnamed;

final class ListNode implements LinkedNode {

    /** Handler that owns this node. */
    private Displayable owner;
    /** Flag read through {@link #isSelected(ListNode)}; never set here. */
    private boolean selected = false;
    /** Link returned by getNext(). */
    private ListNode nextNode;
    /** Link returned by getPrev(). */
    private ListNode prevNode;

    /**
     * Constructs a node.
     *
     * @param manager owning stack (unused)
     * @param handler Displayable owner
     */
    public ListNode(ScreenManager manager, Displayable handler) {
        owner = handler;
    }


    public final LinkedNode getPrev() { return prevNode; }
    public final LinkedNode getNext() { return nextNode; }
    public final void setPrev(LinkedNode n) { prevNode = (ListNode) n; }
    public final void setNext(LinkedNode n) { nextNode = (ListNode) n; }

    /**
     * These static accessors read the fields of the given node and throw on null.
     */
    static ListNode getPrevNode(ListNode node) { return node.prevNode; }
    static Displayable getOwner(ListNode node) { return node.owner; }
    static boolean isSelected(ListNode node) { return node.selected; }
    static ListNode getNextNode(ListNode node) { return node.nextNode; }
}
