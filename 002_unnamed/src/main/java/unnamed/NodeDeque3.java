/*
 * Keeps LinkedNode objects in a circular doubly linked ring anchored by a sentinel, whose next is
 * the head and whose previous is the tail; the ring is empty exactly when sentinel.next is the
 * sentinel. Nodes carry their own previous and next links, and a node with a non-null previous is
 * detached before each insert. Traversal starts with advance, which returns a node and stores its
 * successor in cursor; nextCursor then steps on until the sentinel comes round. The Collection and
 * RuneLite interface methods are thin wrappers over these, and lookups or removals by object
 * throw.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import net.runelite.rs.api.RSIterableNodeDeque;
import net.runelite.rs.api.RSNode;

public class NodeDeque3 implements Iterable, Collection, RSIterableNodeDeque {

    /**
     * Next node to hand out during traversal; advance sets it, and it becomes null once the
     * sentinel is reached. nextCursor dereferences it, so it must be set before stepping.
     */
    LinkedNode cursor;
    /**
     * Holds no data; its links close the ring, so inserts at either end need no null checks.
     */
    LinkedNode sentinel = new LinkedNode();

    public NodeDeque3() {
        // Pointing both links at itself forms the empty ring that every emptiness test checks for.
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    /**
     * Splices node in directly after anchor, which may be the sentinel or any linked node; e.g.
     * ring S-A-B with anchor A becomes S-A-node-B.
     */
    public static void linkAfter(LinkedNode node, LinkedNode anchor) {
        if(node.previous != null) {
            node.detach();
        }

        // node's own links are taken from anchor before the neighbours are rewritten, because
        // anchor.next changes on the following line.
        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Same splice as linkAfter: node ends up immediately after anchor.
     */
    public static void linkBefore(LinkedNode node, LinkedNode anchor) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Same splice again: node is placed right after anchor.
     */
    public static void linkBetween(LinkedNode node, LinkedNode anchor) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Starts a traversal: returns the head, or null when empty, and leaves cursor on the head's
     * successor.
     */
    public LinkedNode nextNode() {
        return this.advance((LinkedNode)null);
    }

    /**
     * Walks the whole ring until it returns to the sentinel, so the cost grows with the length.
     */
    int countLinks() {
        LinkedNode current = this.sentinel.next;
        int count = 0;

        while(current != this.sentinel) {
            ++count;
            current = current.next;
        }

        return count;
    }

    /**
     * Appends at the tail and always reports true, as Collection.add does when the collection
     * changed.
     */
    boolean addTail(LinkedNode node) {
        this.addLastNode(node);
        return true;
    }

    public boolean isEmptyNodes() {
        return this.isListEmpty();
    }

    boolean addTailNode(LinkedNode node) {
        this.addLastNode(node);
        return true;
    }

    @Override
    public boolean add(Object node) {
        // An argument that is not a LinkedNode fails the cast with ClassCastException.
        return this.offer((LinkedNode)node);
    }

    @Override
    public boolean addAll(Collection collection) {
        // Bulk operations are not supported and always throw.
        throw new RuntimeException();
    }

    /**
     * Copies nodes head to tail into the given array without checking its length; the array needs
     * at least count() slots, and any slots past the last node keep their old contents.
     */
    public Object[] fillArray(Object[] array) {
        LinkedNode current = this.sentinel.next;

        int index;
        for(index = 0; current != this.sentinel; ++index) {
            array[index] = current;
            current = current.next;
        }

        return array;
    }

    int countEntries() {
        LinkedNode current = this.sentinel.next;
        int count = 0;

        while(current != this.sentinel) {
            ++count;
            current = current.next;
        }

        return count;
    }

    public boolean noNodes() {
        // Reads only the sentinel's link, so it runs in constant time, unlike count.
        return this.sentinel.next == this.sentinel;
    }

    public int identityHash() {
        return super.hashCode();
    }

    boolean offerTail(LinkedNode node) {
        this.addLastNode(node);
        return true;
    }

    public boolean emptyLinks() {
        return this.sentinel.next == this.sentinel;
    }

    LinkedNode[] snapshotNodes() {
        // Counts first to size the array exactly, then fills it in a second pass; e.g. three
        // linked nodes give a length-3 array in head-to-tail order.
        LinkedNode[] nodes = new LinkedNode[this.count()];

        LinkedNode current;
        int i = 0;
        for(current = this.sentinel.next; current != this.sentinel; ++i) {
            nodes[i] = current;
            current = current.next;
        }

        return nodes;
    }

    public Object[] toObjectArray() {
        return this.toNodeArray();
    }

    LinkedNode[] copyNodes() {
        LinkedNode[] nodes = new LinkedNode[this.count()];

        LinkedNode current;
        int i = 0;
        for(current = this.sentinel.next; current != this.sentinel; ++i) {
            nodes[i] = current;
            current = current.next;
        }

        return nodes;
    }

    public boolean rejectContains(Object node) {
        throw new RuntimeException();
    }

    boolean appendTail(LinkedNode node) {
        this.addLastNode(node);
        return true;
    }

    public boolean rejectAddAll(Collection collection) {
        throw new RuntimeException();
    }

    public int size2() {
        return this.count();
    }

    public Object[] toObjectArrayCopy() {
        return this.toNodeArray();
    }

    LinkedNode[] collectNodes() {
        LinkedNode[] nodes = new LinkedNode[this.count()];

        LinkedNode current;
        int i = 0;
        for(current = this.sentinel.next; current != this.sentinel; ++i) {
            nodes[i] = current;
            current = current.next;
        }

        return nodes;
    }

    public boolean rejectRemove(Object node) {
        throw new RuntimeException();
    }

    LinkedNode[] listNodes() {
        LinkedNode[] nodes = new LinkedNode[this.count()];

        LinkedNode current;
        int i = 0;
        for(current = this.sentinel.next; current != this.sentinel; ++i) {
            nodes[i] = current;
            current = current.next;
        }

        return nodes;
    }

    public Object[] fillObjects(Object[] array) {
        LinkedNode current = this.sentinel.next;

        int index;
        for(index = 0; current != this.sentinel; ++index) {
            array[index] = current;
            current = current.next;
        }

        return array;
    }

    public boolean rejectIndexOf(Object node) {
        throw new RuntimeException();
    }

    public boolean emptyAll() {
        return this.sentinel.next == this.sentinel;
    }

    public Iterator iteratorNodes() {
        return new NodeDequeIterator(this);
    }

    public boolean hasNoNodes() {
        return this.isListEmpty();
    }

    public Iterator iteratorFor() {
        return new NodeDequeIterator(this);
    }

    public void clearAll() {
        // Repeatedly detaches the current head; the loop ends only once each detach has unlinked
        // sentinel.next from the ring.
        while(this.sentinel.next != this.sentinel) {
            this.sentinel.next.detach();
        }

    }

    public boolean rejectRetainAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean rejectRemoveAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean offerObject(Object node) {
        return this.offer((LinkedNode)node);
    }

    public boolean rejectContainsAll(Collection collection) {
        throw new RuntimeException();
    }

    public void resetNodes() {
        this.clearNodes();
    }

    public boolean rejectCollectionOp(Collection collection) {
        throw new RuntimeException();
    }

    public boolean addObject(Object node) {
        return this.offer((LinkedNode)node);
    }

    public void wipeNodes() {
        this.clearNodes();
    }

    public void emptyNodes() {
        this.clearNodes();
    }

    public boolean rejectBulkAdd(Collection collection) {
        throw new RuntimeException();
    }

    public boolean appendObject(Object node) {
        return this.offer((LinkedNode)node);
    }

    public boolean rejectBulkCollection(Collection collection) {
        throw new RuntimeException();
    }

    boolean offer(LinkedNode node) {
        this.addLastNode(node);
        return true;
    }

    @Override
    public void clear() {
        this.clearNodes();
    }

    @Override
    public boolean contains(Object node) {
        throw new RuntimeException();
    }

    @Override
    public boolean containsAll(Collection collection) {
        throw new RuntimeException();
    }

    /**
     * A null start means the head; on an empty ring the head is the sentinel, so this returns null
     * and clears cursor.
     */
    LinkedNode stepForward(LinkedNode node) {
        if(node == null) {
            node = this.sentinel.next;
        }

        if(node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    LinkedNode stepAhead(LinkedNode node) {
        if(node == null) {
            node = this.sentinel.next;
        }

        if(node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public boolean identityEquals(Object other) {
        return super.equals(other);
    }

    public boolean sameIdentity(Object other) {
        return super.equals(other);
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped, with a tag naming this method.
            throw Errors.wrap(e, "mt.equals(" + ')');
        }
    }

    public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

    public void clearNodes() {
        while(this.sentinel.next != this.sentinel) {
            this.sentinel.next.detach();
        }

    }

    /**
     * Returns the node under cursor and moves cursor to its successor, ending with null when
     * cursor reaches the sentinel. Calling this before any advance, or after it has returned null,
     * dereferences a null cursor and throws NullPointerException.
     */
    public LinkedNode nextCursor() {
        LinkedNode current = this.cursor;
        if(current == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    @Override
    public RSNode getCurrent() {
        // Exposes the sentinel itself, not a data node, through the interface.
        return this.sentinel;
    }

    @Override
    public RSNode getLast() {
        // Delegates to advance(null), so it yields the head, or null when empty, and resets cursor
        // as a side effect.
        return this.lastNode();
    }

    /**
     * Inserts node right after the sentinel, making it the new head; e.g. S-A becomes S-node-A.
     */
    public void pushFront(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "mt.hashCode(" + ')');
        }
    }

    public LinkedNode advanceCursor() {
        // Steps the same way as nextCursor and has the same need for a prior advance.
        LinkedNode current = this.cursor;
        if(current == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    @Override
    public boolean isEmpty() {
        return this.isListEmpty();
    }

    @Override
    public Iterator iterator() {
        // Each call creates a fresh NodeDequeIterator over this deque.
        return new NodeDequeIterator(this);
    }

    /**
     * Core of traversal: e.g. on ring S-A-B, advance(null) returns A with cursor B; nextCursor
     * then returns B with cursor S, and the next call returns null.
     */
    LinkedNode advance(LinkedNode node) {
        if(node == null) {
            node = this.sentinel.next;
        }

        if(node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    LinkedNode[] toNodeArray() {
        // Counts first, then fills in a second pass; the result is a LinkedNode[] even when it is
        // handed out as Object[].
        LinkedNode[] nodes = new LinkedNode[this.count()];

        LinkedNode current;
        int i = 0;
        for(current = this.sentinel.next; current != this.sentinel; ++i) {
            nodes[i] = current;
            current = current.next;
        }

        return nodes;
    }

    public boolean isListEmpty() {
        return this.sentinel.next == this.sentinel;
    }

    /**
     * Inserts node just before the sentinel, making it the new tail; e.g. S-A plus B gives S-A-B.
     */
    public void pushBack(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        // Links come from the old tail, so both the old tail's next and the sentinel's previous
        // end up pointing at node.
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Backs size() and the array methods; the cost is linear in the number of nodes.
     */
    int count() {
        LinkedNode current = this.sentinel.next;
        int count = 0;

        while(current != this.sentinel) {
            ++count;
            current = current.next;
        }

        return count;
    }

    /**
     * Head insertion, the same splice as pushFront.
     */
    public void addFirstNode(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void insertHead(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public LinkedNode nextEntry() {
        return this.advance((LinkedNode)null);
    }

    public void clearList() {
        while(this.sentinel.next != this.sentinel) {
            this.sentinel.next.detach();
        }

    }

    @Override
    public boolean remove(Object node) {
        // Removal by object is not supported and always throws.
        throw new RuntimeException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public int size() {
        return this.count();
    }

    /**
     * Tail insertion, the same splice as addLastNode.
     */
    public void appendNodeLast(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public Object[] toArray() {
        // The returned array's runtime type is LinkedNode[], so storing any other type into it
        // throws ArrayStoreException.
        return this.toNodeArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        // Same filling as fillArray: the caller must supply at least count() slots, or this throws
        // ArrayIndexOutOfBoundsException.
        LinkedNode current = this.sentinel.next;

        int index;
        for(index = 0; current != this.sentinel; ++index) {
            array[index] = current;
            current = current.next;
        }

        return array;
    }

    public void prependNode(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Core append behind add, offer and the other tail helpers, each of which reports true.
     */
    public void addLastNode(LinkedNode node) {
        if(node.previous != null) {
            node.detach();
        }

        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    int countItems() {
        LinkedNode current = this.sentinel.next;
        int count = 0;

        while(current != this.sentinel) {
            ++count;
            current = current.next;
        }

        return count;
    }

    /**
     * Delegates to advance(null), so it returns the head and primes cursor for nextCursor.
     */
    public LinkedNode lastNode() {
        return this.advance((LinkedNode)null);
    }
}
