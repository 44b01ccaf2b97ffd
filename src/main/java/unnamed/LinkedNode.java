package unnamed;

/** A node of a doubly linked list. */
interface LinkedNode {
    LinkedNode getPrev();

    LinkedNode getNext();

    void setPrev(LinkedNode node);

    void setNext(LinkedNode node);
}
