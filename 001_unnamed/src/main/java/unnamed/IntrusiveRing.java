/*
 * Keeps ListNode objects in a circular doubly linked ring around a head node, and exposes them
 * through java.util.Collection. The head is itself a ListNode that holds no data. Nodes carry
 * their own next and previous links, so a node can sit in only one ring at a time, and each insert
 * method here first unlinks a node whose previous link is set. Walks start at head.next and stop
 * on coming back to head. takeAfter primes the cursor field, and takeFirst, pollHead and pollNode
 * then step it forward. Lookup by value, removal by value and the bulk Collection operations throw
 * RuntimeException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class IntrusiveRing implements Collection, Iterable {

    /**
     * End marker of the ring. The constructor links it to itself, so an empty ring is head.next ==
     * head, and every walk ends when it comes back here.
     */
    ListNode head;

    /**
     * Walk position for takeFirst, pollHead and pollNode. It is null until takeAfter or pollAfter
     * sets it, and it is set back to null once a walk reaches head.
     */
    ListNode cursor;

    public IntrusiveRing() {
        this.head = new ListNode();
        // Both links point at head itself, so the insert code can dereference sentinel.next and
        // head.previous without a null check even on an empty ring.
        this.head.next = this.head;
        this.head.previous = this.head;
    }

    /**
     * Splices node in directly after the given sentinel, which can be the head of any ring. A
     * non-null previous link is taken to mean node is still linked somewhere, so
     * StartSongTask.unlink is called first and the old neighbours are not left pointing at it.
     */
    public static void linkAfter(ListNode node, ListNode sentinel) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = sentinel;
        node.next = sentinel.next;
        sentinel.next = node;
        // Order matters here: node.next is read from sentinel.next before sentinel.next is
        // overwritten, and the old first node's back link is fixed last.
        node.next.previous = node;
    }

    /**
     * Runs the same splice as linkAfter, so node ends up right after the sentinel, in first place.
     */
    public static void linkAtTail(ListNode node, ListNode sentinel) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = sentinel;
        node.next = sentinel.next;
        sentinel.next = node;
        node.next.previous = node;
    }

    /**
     * Same splice as linkAfter: node becomes the node directly after sentinel.
     */
    public static void linkAtHead(ListNode node, ListNode sentinel) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = sentinel;
        node.next = sentinel.next;
        sentinel.next = node;
        node.next.previous = node;
    }

    public Iterator iterator() {
        return new NodeIterator(this);
    }

    /**
     * Allocates a ListNode[] sized by a full count pass, then fills it in a second pass. The
     * runtime type of the result is therefore ListNode[] although the declared type is Object[].
     * For ring A, B, C it returns [A, B, C].
     */
    public Object[] toArray() {
        ListNode node = (ListNode) this.head.next;
        int index = 0;
        Object[] array = new ListNode[this.countNodes()];

        while (node != this.head) {
            array[index] = node;
            node = (ListNode) node.next;
            ++index;
        }
        return array;
    }

    /**
     * Copies nodes into dest from index 0 in ring order without checking its length. dest needs a
     * slot for every node or an ArrayIndexOutOfBoundsException is thrown, and slots past the last
     * node are left untouched.
     */
    public Object[] toArray(Object[] dest) {
        int i = 0;
        ListNode node = (ListNode) this.head.next;

        while (node != this.head) {
            dest[i] = node;
            node = (ListNode) node.next;
            ++i;
        }
        return dest;
    }

    /**
     * Empties the ring by unlinking whatever node follows head until head.next is head again. The
     * loop ends only if StartSongTask.unlink takes that node out of this ring each time.
     */
    public void clearAll() {
        ListNode node;
        while ((node = (ListNode) this.head.next) != this.head) {
            StartSongTask.unlink(node);
        }
    }

    /**
     * Counts by a full walk, so the cost grows with the ring's length. size, sizeCount, nodeCount,
     * countAll and lengthCount all give this same number.
     */
    public int countNodes() {
        int count = 0;

        for (ListNode node = (ListNode) this.head.next; node != this.head; node = (ListNode) node.next) {
            ++count;
        }
        return count;
    }

    public ListNode[] toNodeArray() {
        ListNode[] array = new ListNode[this.countNodes()];
        int i = 0;

        for (ListNode node = (ListNode) this.head.next; node != this.head; ++i) {
            array[i] = node;
            node = (ListNode) node.next;
        }
        return array;
    }

    /**
     * Puts node first, right after head; ring A, B becomes node, A, B.
     */
    public void prependNode(ListNode node) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = this.head;
        node.next = this.head.next;
        this.head.next = node;
        node.next.previous = node;
    }

    /**
     * Puts node last, between the old tail (head.previous) and head; ring A, B becomes A, B, node.
     * head.previous is read into node.previous before either neighbour is rewritten.
     */
    public void appendNode(ListNode node) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Returns the node at cursor and moves cursor to that node's successor. Once cursor is head,
     * it returns null and clears cursor. cursor must already be set, as takeAfter does: with ring
     * A, B, after takeAfter returns A, the next two calls give B and then null.
     */
    public ListNode takeFirst() {
        ListNode node = this.cursor;
        if (node == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = (ListNode) node.next;
        return node;
    }

    /**
     * Same stepping as takeFirst.
     */
    public ListNode pollHead() {
        ListNode node = this.cursor;
        if (node == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = (ListNode) node.next;
        return node;
    }

    /**
     * A null pos starts the step from the node before cursor, so cursor must be non-null then. If
     * pos equals cursor, cursor is cleared and null is returned; otherwise pos is returned and
     * cursor moves to pos.next.
     */
    public ListNode pollNode(ListNode pos) {
        if (pos == null) {
            pos = (ListNode) this.cursor.previous;
        }
        if (pos == this.cursor) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = (ListNode) pos.next;
            return pos;
        }
    }

    /**
     * Starts a walk. With a null pos it returns the first node, head.next, and leaves cursor on
     * the node after it, ready for takeFirst. On an empty ring pos is head, so cursor is cleared
     * and null is returned.
     */
    public static ListNode takeAfter(IntrusiveRing ring, ListNode pos) {
        if (ring == null) {
            return ring.pollNode(pos);
        }
        if (pos == null) {
            pos = (ListNode) ring.head.next;
        }
        if (pos == ring.head) {
            ring.cursor = null;
            return null;
        }
        ring.cursor = (ListNode) pos.next;
        return pos;
    }

    public Iterator ringIterator() {
        return new NodeIterator(this);
    }

    public int sizeCount() {
        return this.countNodes();
    }

    public ListNode takeFirstAlt() {
        return takeAfter(this, null);
    }

    /**
     * Identity comparison from Object; any RuntimeException is rethrown through Errors.wrap with a
     * label naming the method.
     */
    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qh.equals()");
        }
    }

    public int identityHash() {
        return super.hashCode();
    }

    /**
     * Identity hash from Object, with the same exception wrapping as equals.
     */
    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qh.hashCode()");
        }
    }

    /**
     * True only when head links to itself; this takes constant time, unlike size.
     */
    @Override
    public boolean isEmpty() {
        return this.head.next == this.head;
    }

    /**
     * Lookup by value is not supported; every call throws.
     */
    public boolean contains(Object obj) {
        throw new RuntimeException();
    }

    /**
     * Counts by walking the whole ring, so each call takes time linear in the ring's length.
     */
    @Override
    public int size() {
        int count = 0;

        for (ListNode node = (ListNode) this.head.next; node != this.head; node = (ListNode) node.next) {
            ++count;
        }
        return count;
    }

    public static ListNode pollAfter(IntrusiveRing ring, ListNode pos) {
        if (ring == null) {
            ring.insertFirstNode(pos);
        }
        if (pos == null) {
            pos = (ListNode) ring.head.next;
        }
        if (pos == ring.head) {
            ring.cursor = null;
            return null;
        }
        ring.cursor = (ListNode) pos.next;
        return pos;
    }

    public void pushFirstNode(ListNode node) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = this.head;
        node.next = this.head.next;
        this.head.next = node;
        node.next.previous = node;
    }

    public void insertFirstNode(ListNode node) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = this.head;
        node.next = this.head.next;
        this.head.next = node;
        node.next.previous = node;
    }

    public void linkLast(ListNode node) {
        if (node.previous != null) {
            StartSongTask.unlink(node);
        }
        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Casts obj to ListNode before passing it to ChatHistory.sendTo, so anything that is not a
     * ListNode fails with ClassCastException.
     */
    @Override
    public boolean add(Object obj) {
        return ChatHistory.sendTo(this, (ListNode) obj);
    }

    public boolean addAll(Collection collection) {
        throw new RuntimeException();
    }

    public void clear() {
        this.clearAll();
    }

    /**
     * Appends at the tail and always returns true, since the node is unlinked from any old
     * position first.
     */
    public boolean addNodeTail(ListNode node) {
        this.appendNode(node);
        return true;
    }

    public boolean addFirstNode(ListNode node) {
        this.pushFirstNode(node);
        return true;
    }

    /**
     * Throws when ring is null; the collection argument is not read.
     */
    public static boolean isEmptyStatic(IntrusiveRing ring, Collection collection) {
        if (ring == null) {
            throw new RuntimeException();
        }

        return ring.isEmpty();
    }

    public static boolean addNodeReturn(IntrusiveRing ring, ListNode node) {
        if (ring == null) {
            ring.clearContents();
        }
        ring.appendNode(node);
        return true;
    }

    public boolean removeAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean remove(Object obj) {
        throw new RuntimeException();
    }

    /**
     * Same unlink loop as clearAll.
     */
    public void clearLoop() {
        while (true) {
            ListNode node = (ListNode) this.head.next;
            if (node == this.head) {
                break;
            }
            StartSongTask.unlink(node);
        }
    }

    public static void clearAllOf(IntrusiveRing ring) {
        if (ring == null) {
            ring.iteratorCopy();
        }
        while (true) {
            ListNode node = (ListNode) ring.head.next;
            if (node == ring.head) {
                return;
            }
            StartSongTask.unlink(node);
        }
    }

    public boolean containsAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean addObject(Object obj) {
        return ChatHistory.sendTo(this, (ListNode) obj);
    }

    public Iterator iteratorCopy() {
        return new NodeIterator(this);
    }

    public void clearNodes() {
        while (true) {
            ListNode node = (ListNode) this.head.next;
            if (node == this.head) {
                break;
            }
            StartSongTask.unlink(node);
        }
    }

    public void clearContents() {
        this.clearAll();
    }

    public void emptyRing() {
        this.clearAll();
    }

    public static ListNode[] nodesArray(IntrusiveRing ring) {
        if (ring == null) {
            return ring.reverseNodesArray();
        }
        // The array size comes from a count taken just before the fill walk, so the ring must not
        // change between the two passes.
        ListNode[] array = new ListNode[ring.countNodes()];
        int i = 0;

        for (ListNode node = (ListNode) ring.head.next; node != ring.head; ++i) {
            array[i] = node;
            node = (ListNode) node.next;
        }
        return array;
    }

    public boolean unsupportedRemoveOne(Object obj) {
        throw new RuntimeException();
    }

    public int identityHashAlt() {
        return super.hashCode();
    }

    public boolean equalsIdentityAlt(Object other) {
        return super.equals(other);
    }

    public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

    public static Object[] toArrayOf(IntrusiveRing sentinel) {
        if (sentinel == null) {
            sentinel.identityHashAlt();
        }
        return sentinel.toNodeArray();
    }

    public boolean addNodeTailAlt(ListNode node) {
        this.appendNode(node);
        return true;
    }

    /**
     * Works like toArray(Object[]): dest needs room for every node.
     */
    public Object[] fillArray(Object[] dest) {
        int i = 0;

        ListNode node = (ListNode) this.head.next;
        while (node != this.head) {
            dest[i] = node;
            node = (ListNode) node.next;
            ++i;
        }
        return dest;
    }

    public int countNodesLoop() {
        int count = 0;

        for (ListNode node = (ListNode) this.head.next; node != this.head; node = (ListNode) node.next) {
            ++count;
        }

        return count;
    }

    public static ListNode[] nodesArrayCopy(IntrusiveRing ring) {
        if (ring == null) {
            ring.size();
        }
        ListNode[] array = new ListNode[ring.countNodes()];
        int i = 0;
        for (ListNode node = (ListNode) ring.head.next; node != ring.head; ++i) {
            array[i] = node;
            node = (ListNode) node.next;
        }

        return array;
    }

    public static boolean unsupportedAddAll(IntrusiveRing ring, Collection collection) {
        if (ring == null) {
            ring.identityHash();
        }

        throw new RuntimeException();
    }

    public static boolean unsupportedRemoveAll(IntrusiveRing ring, Collection collection) {
        if (ring == null) {
            ring.sentinel();
        }

        throw new RuntimeException();
    }

    public static boolean contains(IntrusiveRing ring, Object object) {
        if (ring != null) {
            throw new RuntimeException();
        }

        return ring.unsupportedContainsAlt(object);
    }

    public boolean unsupportedContainsAlt(Object object) {
        throw new RuntimeException();
    }

    public boolean unsupportedContainsOne(Object object) {
        throw new RuntimeException();
    }

    public boolean unsupportedIndexOf(Object object) {
        throw new RuntimeException();
    }

    public boolean unsupportedLookup(Object object) {
        throw new RuntimeException();
    }

    public Object[] fillArrayCopy(Object[] dest) {
        int i = 0;

        ListNode node = (ListNode) this.head.next;
        while (node != this.head) {
            dest[i] = node;
            node = (ListNode) node.next;
            ++i;
        }
        return dest;
    }

    public boolean unsupportedRemoveAllAlt(Collection collection) {
        throw new RuntimeException();
    }

    /**
     * Fills the array from the tail backwards along previous links, so ring A, B, C yields [C, B,
     * A]. The size comes from a forward count, which agrees only while the next and previous links
     * mirror each other.
     */
    public ListNode[] reverseNodesArray() {
        ListNode[] nodes = new ListNode[this.countNodesThree()];
        int i = 0;
        for (ListNode n = (ListNode) head.previous; n != head; n = (ListNode) n.previous) {
            nodes[i++] = n;
        }
        return nodes;
    }

    public int countNodesThree() {
        int count = 0;
        for (ListNode n = (ListNode) head.next; n != head; n = (ListNode) n.next) {
            count++;
        }
        return count;
    }

    public boolean unsupportedSubset(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedRetainAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedContainsAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedAddAllAlt(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedUnion(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedIntersect(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedDifference(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedMerge(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedReplaceAll(Collection collection) {
        throw new RuntimeException();
    }

    public boolean isVacant() {
        return this.head.next == this.head;
    }

    public boolean isEmptyRing() {
        return this.head.next == this.head;
    }

    public boolean isEmptyCheck() {
        return this.isEmptyRing();
    }

    /**
     * Returns head.next and moves cursor past it, as takeAfter(this, null) does. Nothing is
     * removed from the ring.
     */
    public ListNode firstNode() {
        return takeAfter(this, null);
    }

    public ListNode resetToFirst() {
        return takeAfter(this, null);
    }

    public ListNode takeFirstCopy() {
        return this.takeFirstAlt();
    }

    public int nodeCount() {
        return this.countNodes();
    }

    public int countAll() {
        return this.countNodes();
    }

    public int lengthCount() {
        return this.countNodes();
    }

    /**
     * Exposes the head, which never carries data. Callers can pass it to the static link methods
     * to insert into this ring.
     */
    public ListNode sentinel() {
        return this.head;
    }
}
