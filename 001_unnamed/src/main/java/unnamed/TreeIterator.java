/*
 * Walks every LinkedNode in a NodeHashTable bucket by bucket. Each bucket is a sentinel whose next
 * links lead round its chain and back to itself. index is one past the bucket being walked, so
 * buckets[index - 1] is the sentinel that ends the current chain. On reaching it, hasNext and next
 * scan forward for the next non-empty bucket, up to owner.size. last holds the node most recently
 * returned so that remove can detach it.
 */
package unnamed;

import java.util.Iterator;

public class TreeIterator implements Iterator {

    /**
     * The table whose buckets array and size bound the walk.
     */
    NodeHashTable owner;

    /**
     * The next node to return, or the sentinel of bucket index - 1 once that chain is used up.
     */
    LinkedNode current;

    LinkedNode last;

    /**
     * One past the bucket whose chain current is in; it starts at 1, for bucket 0.
     */
    int index;

    public TreeIterator(NodeHashTable table) {
        this.last = null;
        this.owner = table;
        this.rewindCursor();
    }

    /**
     * Same test as hasNext, with the iterator passed as an argument.
     */
    public static boolean hasMore(TreeIterator iterator) {
        if (iterator.current != iterator.owner.buckets[iterator.index - 1]) {
            return true;
        } else {
            while (iterator.index < iterator.owner.size) {
                LinkedNode sentinel = iterator.owner.buckets[iterator.index];
                iterator.index++;
                if (sentinel.next != sentinel) {
                    iterator.current = sentinel.next;
                    return true;
                }

                iterator.current = sentinel;
            }

            return false;
        }
    }

    // The stored gender is kept encoded and decoded by the multiplier. A new gender resets the
    // appearance (nothing worn, no NPC form) and keeps the body colours.
    public static void setValueIfChanged(PlayerComposition holder, int value) {
        if (value == holder.flag * 557987011) {
            return;
        }
        PlayerComposition.setup(holder, null, null, holder.bodyColors, value, -1, (byte) -114);
    }

    /**
     * Detaches the last node returned. Throws IllegalStateException if nothing has been returned
     * since the last removal or rewind.
     */
    public void removeLast() {
        if (this.last == null) {
            throw new IllegalStateException();
        }

        this.last.detach();
        this.last = null;
    }

    public boolean hasMoreNodes() {
        if (this.current != this.owner.buckets[this.index - 1]) {
            return true;
        } else {
            while (this.index < this.owner.size) {
                LinkedNode sentinel = this.owner.buckets[this.index];
                this.index++;
                if (sentinel.next != sentinel) {
                    this.current = sentinel.next;
                    return true;
                }

                this.current = sentinel;
            }

            return false;
        }
    }

    /**
     * Same as next.
     */
    public Object nextEntry() {
        if (this.current != this.owner.buckets[this.index - 1]) {
            LinkedNode node = this.current;
            this.current = node.next;
            this.last = node;
            return node;
        }
        LinkedNode sentinel;
        LinkedNode previous;
        do {
            if (this.index >= this.owner.size) {
                return null;
            }

            sentinel = this.owner.buckets[this.index];
            this.index++;
            previous = sentinel.next;
        } while (previous == sentinel);
        this.last = previous;
        this.current = previous.next;
        return previous;
    }

    /**
     * Points current at bucket 0's first node, or at its sentinel if that bucket is empty, and
     * sets index to 1. resetCursor, restart and rewindCursor all do this.
     */
    public void resetCursor() {
        this.current = this.owner.buckets[0].next;
        this.index = 1;
        this.last = null;
    }

    public void restart() {
        this.current = this.owner.buckets[0].next;
        this.index = 1;
        this.last = null;
    }

    public void rewindCursor() {
        this.current = this.owner.buckets[0].next;
        this.index = 1;
        this.last = null;
    }

    public void discardLast() {
        if (this.last == null) {
            throw new IllegalStateException();
        }

        this.last.detach();
        this.last = null;
    }

    /**
     * A node is waiting if current is not the sentinel of bucket index - 1. Otherwise the method
     * scans forward, and each empty bucket still advances index while current is left on that
     * bucket's sentinel. With buckets 0 and 1 empty and bucket 2 holding X, the first call moves
     * index from 1 to 3 and current to X.
     */
    public boolean hasNext() {
        if (this.current != this.owner.buckets[this.index - 1]) {
            return true;
        } else {
            while (this.index < this.owner.size) {
                LinkedNode sentinel = this.owner.buckets[this.index];
                this.index++;
                if (sentinel.next != sentinel) {
                    this.current = sentinel.next;
                    return true;
                }

                this.current = sentinel;
            }

            return false;
        }
    }

    /**
     * Returns current and steps along its chain, recording the node in last. When the chain is
     * used up it does the same bucket scan as hasNext and returns the first node found. Once index
     * reaches owner.size it returns null rather than throwing.
     */
    public Object next() {
        if (this.current != this.owner.buckets[this.index - 1]) {
            LinkedNode node = this.current;
            this.current = this.current.next;
            this.last = node;
            return node;
        } else {
            LinkedNode sentinel;
            LinkedNode first;
            do {
                if (this.index >= this.owner.size) {
                    return null;
                }

                sentinel = this.owner.buckets[this.index];
                this.index++;
                first = sentinel.next;
            } while (first == sentinel);
            this.current = first.next;
            this.last = first;
            return first;
        }
    }

    /**
     * current has already moved to last.next, so detaching last leaves the walk able to go on.
     * Clearing last makes a second remove throw until next returns a node.
     */
    public void remove() {
        if (this.last == null) {
            throw new IllegalStateException();
        }

        this.last.detach();
        this.last = null;
    }
}
