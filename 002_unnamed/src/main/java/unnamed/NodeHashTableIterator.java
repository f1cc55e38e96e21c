/*
 * Walks every node of a NodeHashTable2 bucket by bucket, where each bucket is a sentinel
 * LinkedNode and a list ends when the walk reaches that sentinel again. nextNode is the node to
 * hand out next. bucketIndex is one past the bucket being walked, so buckets[bucketIndex - 1]
 * marks the current end. next records the node it returns in lastNode so that remove can detach
 * it. Several methods repeat the has-next, next, remove and rewind steps under other names with
 * identical bodies.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSIterableNodeHashTableIterator;

public class NodeHashTableIterator implements Iterator, RSIterableNodeHashTableIterator {

    NodeHashTable2 table;
    int bucketIndex;
    LinkedNode nextNode;
    /**
     * Null after construction, after any rewind and after each removal; in those states remove
     * throws.
     */
    LinkedNode lastNode = null;

    /**
     * Starts at the first node of bucket 0, so the table's buckets must already exist.
     */
    NodeHashTableIterator(NodeHashTable2 table) {
        this.table = table;
        this.rewind();
    }

    /**
     * Identical to remove.
     */
    public void unlinkCurrent() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.detach();
            this.lastNode = null;
        }
    }

    /**
     * Puts nextNode on bucket 0's first node, which is the sentinel itself when that bucket is
     * empty, and clears lastNode so a stale remove is refused.
     */
    void rewind() {
        this.nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastNode = null;
    }

    /**
     * True while nextNode is not the current sentinel. Otherwise it skips empty buckets until a
     * non-empty one sets nextNode to its first node: with buckets 1 and 2 empty and bucket 3
     * filled, bucketIndex ends at 4.
     */
    @Override
    public boolean hasNext() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        } else {
            while (this.bucketIndex < this.table.size) {
                // bucketIndex++ applies to the left operand first, so bucketIndex - 1 on the right
                // names the same bucket, and the test asks whether that bucket's list is empty.
                if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                    return true;
                }

                // Leaving nextNode on the skipped sentinel means that once the loop runs out, a
                // repeat call finds bucketIndex at table.size and returns false again.
                this.nextNode = this.table.buckets[this.bucketIndex - 1];
            }

            return false;
        }
    }

    /**
     * Identical to hasNext, as are hasNodes and hasMore.
     */
    public boolean hasNextNode() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        } else {
            while (this.bucketIndex < this.table.size) {
                if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                    return true;
                }

                this.nextNode = this.table.buckets[this.bucketIndex - 1];
            }

            return false;
        }
    }

    /**
     * Identical to next, as is advance.
     */
    public Object nextElement() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            LinkedNode node = this.nextNode;
            this.nextNode = node.next;
            this.lastNode = node;
            return node;
        } else {
            while (this.bucketIndex < this.table.size) {
                LinkedNode node = this.table.buckets[this.bucketIndex++].next;
                if (node != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastNode = node;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Identical to remove.
     */
    public void removeCurrentNode() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.detach();
            this.lastNode = null;
        }
    }

    public boolean hasNodes() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        } else {
            while (this.bucketIndex < this.table.size) {
                if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                    return true;
                }

                this.nextNode = this.table.buckets[this.bucketIndex - 1];
            }

            return false;
        }
    }

    public boolean hasMore() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        } else {
            while (this.bucketIndex < this.table.size) {
                if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                    return true;
                }

                this.nextNode = this.table.buckets[this.bucketIndex - 1];
            }

            return false;
        }
    }

    /**
     * Moves nextNode along the returned node's next link before handing the node out, so the
     * walk's position is already saved when remove detaches that node. When the current bucket is
     * used up, it reads each later bucket's first node; if none is left, it returns null instead
     * of throwing.
     */
    @Override
    public Object next() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            LinkedNode node = this.nextNode;
            this.nextNode = node.next;
            this.lastNode = node;
            return node;
        } else {
            while (this.bucketIndex < this.table.size) {
                LinkedNode node = this.table.buckets[this.bucketIndex++].next;
                if (node != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastNode = node;
                    return node;
                }
            }

            return null;
        }
    }

    @Override
    public void remove() {
        if (this.lastNode == null) {
            throw new IllegalStateException();
        } else {
            this.lastNode.detach();
            this.lastNode = null;
        }
    }

    /**
     * Identical to rewind, as are restart and reset.
     */
    void resetIterator() {
        this.nextNode = table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastNode = null;
    }

    void restart() {
        this.nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastNode = null;
    }


    void reset() {

        nextNode = table.buckets[0].next;
        bucketIndex = 1;
        lastNode = null;

    }

    public Object advance() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            LinkedNode node = this.nextNode;
            this.nextNode = node.next;
            this.lastNode = node;
            return node;
        } else {
            while (this.bucketIndex < this.table.size) {
                LinkedNode node = this.table.buckets[this.bucketIndex++].next;
                if (node != this.table.buckets[this.bucketIndex - 1]) {
                    this.nextNode = node.next;
                    this.lastNode = node;
                    return node;
                }
            }

            return null;
        }
    }
}
