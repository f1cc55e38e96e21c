/*
 * Binary min-heap priority queue stored in a SeedHolder array, plus a HashMap from each element to
 * its holder, so contains and remove-by-element need no scan. Each holder keeps its current array
 * slot in seed, and every sift step that moves a holder rewrites that field. Removal uses it to
 * find the slot directly: it fills the hole with the last holder, sifts it down, and sifts it up
 * if it did not move. Ordering comes from the comparator when one is given, otherwise from natural
 * Comparable order. Equal elements are rejected on insertion. The array grows to twice its length
 * plus one when full. Every insertion and removal changes modCount, which HeapIterator checks.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedHeapQueue extends AbstractQueue {
   static final int DEFAULT_SHIFT = 5;
   static final int MIN_LENGTH = 1;
   /**
    * Keyed by element, so membership and duplicate rejection follow equals and hashCode, not the
    * comparator. Two elements that compare equal but are not equals() can both be queued.
    */
   Map index;
   /**
    * Changed by every insertion and removal path; HeapIterator compares it against its own
    * snapshot.
    */
   int modCount = 0;
   /**
    * When null, elements are cast to Comparable at the first comparison, so a non-comparable
    * element fails with ClassCastException only once a second element is added.
    */
   final Comparator comparator;
   // Stored encoded; count * 398250717 is the number of elements.
   int count;
   /**
    * Implicit tree: slot i has children 2i+1 and 2i+2 and parent (i-1)/2. Slots from the element
    * count onward hold null.
    */
   SeedHolder[] heap;

   /**
    * New length is old length * 2 + 1, so a zero-capacity heap still grows (0 to 1, 1 to 3, 3 to
    * 7). Existing holders keep their slots, so seeds stay valid. The argument is ignored.
    */
   public void growBy(int unused) {
      try {
         SeedHolder[] oldHeap = this.heap;
         SeedHolder[] newHeap = Arrays.copyOf(oldHeap, (oldHeap.length << 1) + 1);
         this.heap = newHeap;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.ap(" + ')');
      }
   }

   /**
    * A capacity of 0 is allowed because growth handles length 0. A negative capacity fails at
    * array creation with NegativeArraySizeException.
    */
   public IndexedHeapQueue(int capacity, Comparator comparator) {
      this.heap = new SeedHolder[capacity];
      this.index = new HashMap();
      this.comparator = comparator;
   }

   // Angle of the vector in 2048ths of a full turn, minus a quarter turn.
   public static int angleIndex(int y, int x, byte unused) {
      double dy = (double)y;
      double dx = (double)x;
      long angle;
      try {
         angle = Math.round(Math.atan2(dy, dx) * 325.94932345220167D);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.ap(" + ')');
      }
      // Example: y=1, x=0 gives atan2 of pi/2, which scales to 512 and becomes 0 after this step.
      // y=-1, x=0 gives -512, which becomes -1024 here.
      angle -= 512L;
      // Keeping the low 11 bits wraps negative results into 0..2047. For example, -1024 becomes
      // 1024.
      return (int)angle & 2047;
   }

   public static void checkAttached(ConfigDefinition definition) {
      if (definition == null) {
         definition.onEnter();
      }

   }

   /**
    * Static form of offer: same duplicate check, growth, root placement and sift-up, applied to
    * the given queue.
    */
   public static boolean insert(IndexedHeapQueue queue, Object element) {
      if (queue.index.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         queue.modCount += 2109897019;
         int slot = queue.count * 398250717;
         // slot is the old size, which is the first free index. The array is grown before the
         // write when it is full.
         if (slot >= queue.heap.length) {
            queue.growBy(-1520954945);
         }

         queue.count += 701338997;
         // The first element goes straight to the root. With no parent to compare against, no
         // Comparable cast or comparator call happens for it.
         if (slot == 0) {
            queue.heap[0] = new SeedHolder(element, 0);
            queue.index.put(element, queue.heap[0]);
         } else {
            queue.heap[slot] = new SeedHolder(element, slot);
            queue.index.put(element, queue.heap[slot]);
            // Sift-up reads the holder already stored at slot, so it must be written and indexed
            // before this call.
            siftUp(queue, slot, (byte)16);
         }

         return true;
      }
   }

   /**
    * Hole-style sift-up. Larger parents are shifted down one level, and the moving holder is
    * written once at its final slot. A tie (compare >= 0) stops the climb, so an equal element
    * never passes its parent. Inside the loop the guard must be 16, or IllegalStateException is
    * thrown; at position 0 the loop never runs.
    */
   public static void siftUp(IndexedHeapQueue queue, int position, byte guard) {
      if (queue == null) {
         queue.siftUpFrom(position, guard);
      } else {
         try {
            SeedHolder moving = queue.heap[position];

            while(position > 0) {
               if (guard != 16) {
                  throw new IllegalStateException();
               }

               // Unsigned shift of position-1 gives the parent: slots 1 and 2 map to 0, slots 3
               // and 4 map to 1.
               int parent = position - 1 >>> 1;
               SeedHolder parentHolder = queue.heap[parent];
               if (queue.comparator != null) {
                  if (guard != 16) {
                     throw new IllegalStateException();
                  }

                  if (queue.comparator.compare(moving.owner, parentHolder.owner) >= 0) {
                     if (guard != 16) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               } else if (((Comparable)moving.owner).compareTo(parentHolder.owner) >= 0) {
                  if (guard != 16) {
                     throw new IllegalStateException();
                  }
                  break;
               }

               // The parent drops into the hole, and its seed is rewritten in the same multiplied
               // form that the removal methods read back, so the map-based lookup stays correct.
               queue.heap[position] = parentHolder;
               parentHolder.seed = position * 1770301135;
               position = parent;
            }

            queue.heap[position] = moving;
            moving.seed = position * 1770301135;
         } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "rq.aj(" + ')');
         }
      }
   }

   public static Iterator iteratorOf(IndexedHeapQueue queue) {
      if (queue == null) {
         queue.createIterator();
      }

      return new HeapIterator(queue);
   }

   /**
    * Same steps as insert and offer, including the ascending sift-up; nothing in the ordering is
    * reversed.
    */
   public static boolean insertReverse(IndexedHeapQueue queue, Object element) {
      if (queue.index.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         queue.modCount += 2109897019;
         int slot = queue.count * 398250717;
         if (slot >= queue.heap.length) {
            queue.growBy(-568114159);
         }

         queue.count += 701338997;
         if (slot == 0) {
            queue.heap[0] = new SeedHolder(element, 0);
            queue.index.put(element, queue.heap[0]);
         } else {
            queue.heap[slot] = new SeedHolder(element, slot);
            queue.index.put(element, queue.heap[slot]);
            siftUp(queue, slot, (byte)16);
         }

         return true;
      }
   }

   public static Object peekOf(IndexedHeapQueue queue) {
      if (queue.count * -709347324 == 0) {
         return null;
      } else {
         return queue.heap[0].owner;
      }
   }

   public Object first() {
      return this.count * -998374609 == 0?null:this.heap[0].owner;
   }

   /**
    * Same growth rule as growBy, without the error wrapping.
    */
   public void grow() {
      SeedHolder[] oldHeap = this.heap;
      SeedHolder[] newHeap = Arrays.copyOf(oldHeap, (oldHeap.length << 1) + 1);
      this.heap = newHeap;
   }

   /**
    * Instance form of the static siftUp, with the same guard rule, tie handling and seed updates.
    */
   public void siftUpFrom(int position, byte guard) {
      try {
         SeedHolder moving = this.heap[position];

         while(position > 0) {
            if (guard != 16) {
               throw new IllegalStateException();
            }

            int parent = position - 1 >>> 1;
            SeedHolder parentHolder = this.heap[parent];
            if (this.comparator != null) {
               if (guard != 16) {
                  throw new IllegalStateException();
               }

               if (this.comparator.compare(moving.owner, parentHolder.owner) >= 0) {
                  if (guard != 16) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            } else if (((Comparable)moving.owner).compareTo(parentHolder.owner) >= 0) {
               if (guard != 16) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.heap[position] = parentHolder;
            parentHolder.seed = position * 1770301135;
            position = parent;
         }

         this.heap[position] = moving;
         moving.seed = position * 1770301135;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.aj(" + ')');
      }
   }

   public Object dequeue() {
      if (this.count * -1898523696 == 0) {
         return null;
      } else {
         this.modCount += 2109897019;
         Object head = this.heap[0].owner;
         this.index.remove(head);
         this.count -= 701338997;
         // If the queue is now empty, the root was also the last slot, so clearing it is enough.
         if (this.count * 398250717 == 0) {
            this.heap[this.count * 398250717] = null;
         } else {
            // The last holder fills the root, its seed is reset to slot 0, and its old slot is
            // cleared before the sift-down, so the sift-down only sees live slots.
            this.heap[0] = this.heap[this.count * 398250717];
            this.heap[0].seed = 0;
            this.heap[this.count * 398250717] = null;
            this.siftDown(0, (byte)4);
         }

         return head;
      }
   }

   /**
    * Hole-style sift-down. At each level it picks the smaller child, taking the left one on ties,
    * and pulls it up while it is strictly smaller than the moving holder. Inside the loop the
    * guard must be 4.
    */
   public void siftDown(int position, byte guard) {
      try {
         SeedHolder moving = this.heap[position];

         int next;
         // Slots at or above half the size are leaves. For example, with size 5, half is 2: slot 0
         // has children 1 and 2, slot 1 has children 3 and 4.
         for(int half = this.count * 398250717 >>> 1; position < half; position = next) {
            if (guard != 4) {
               throw new IllegalStateException();
            }

            int doubled = position << 1;
            int left = doubled + 1;
            SeedHolder leftHolder = this.heap[left];
            int right = doubled + 2;
            // The right holder is read before the bounds test but is only compared when right is
            // below the size.
            SeedHolder rightHolder = this.heap[right];
            int child;
            if (this.comparator != null) {
               if (guard != 4) {
                  throw new IllegalStateException();
               }

               child = left;
               if (right < this.count * 398250717) {
                  if (guard != 4) {
                     return;
                  }

                  // Only a strictly greater left child switches to the right one, matching the
                  // natural-order branch below.
                  if (this.comparator.compare(leftHolder.owner, rightHolder.owner) > 0) {
                     if (guard != 4) {
                        throw new IllegalStateException();
                     }

                     child = right;
                  }
               }

               if (guard != 4) {
                  throw new IllegalStateException();
               }

               // The descent stops on a tie, so an equal moving holder stays above its child.
               if (this.comparator.compare(moving.owner, this.heap[child].owner) <= 0) {
                  break;
               }
            } else {
               child = left;
               if (right < this.count * 398250717) {
                  if (guard != 4) {
                     throw new IllegalStateException();
                  }

                  if (((Comparable)leftHolder.owner).compareTo(rightHolder.owner) <= 0) {
                     child = left;
                  } else {
                     child = right;
                  }
               }

               if (((Comparable)moving.owner).compareTo(this.heap[child].owner) <= 0) {
                  if (guard != 4) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            }

            // The chosen child rises into the hole and its seed is updated. The loop then
            // continues from the child's slot.
            this.heap[position] = this.heap[child];
            this.heap[position].seed = position * 1770301135;
            next = child;
         }

         this.heap[position] = moving;
         this.heap[position].seed = position * 1770301135;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.an(" + ')');
      }
   }

   /**
    * Same sift-down as siftDown, with identical child choice and tie rules, but without guard
    * checks or error wrapping.
    */
   public void siftDownQuick(int position) {
      SeedHolder moving = this.heap[position];

      int child;
      for(int half = this.count * 398250717 >>> 1; position < half; position = child) {
         int doubled = position << 1;
         int left = doubled + 1;
         SeedHolder leftHolder = this.heap[left];
         int right = doubled + 2;
         SeedHolder rightHolder = this.heap[right];
         if (this.comparator != null) {
            child = left;
            if (right < this.count * 398250717 && this.comparator.compare(leftHolder.owner, rightHolder.owner) > 0) {
               child = right;
            }
         } else {
            child = left;
            if (right < this.count * 398250717 && ((Comparable)leftHolder.owner).compareTo(rightHolder.owner) > 0) {
               child = right;
            }
         }

         if (this.comparator != null) {
            if (this.comparator.compare(moving.owner, this.heap[child].owner) <= 0) {
               break;
            }
         } else if (((Comparable)moving.owner).compareTo(this.heap[child].owner) <= 0) {
            break;
         }

         this.heap[position] = this.heap[child];
         this.heap[position].seed = position * 1770301135;
      }

      this.heap[position] = moving;
      this.heap[position].seed = position * 1770301135;
   }

   /**
    * Membership is a map lookup, not a heap scan; containsItem, containsValue and contains do the
    * same.
    */
   public boolean containsElement(Object element) {
      return this.index.containsKey(element);
   }

   /**
    * Returns false for an absent element, leaving modCount unchanged. Otherwise the holder comes
    * from the map and its seed gives the slot. The last holder moves into that slot and keeps the
    * removed seed, then it is sifted down, and up if it did not move.
    */
   public boolean removeElement(Object element) {
      SeedHolder removed = (SeedHolder)this.index.remove(element);
      if (removed == null) {
         return false;
      } else {
         this.modCount += 2109897019;
         this.count -= 701338997;
         int seed = removed.seed;
         // Here the removed holder was the last occupied slot, so no other holder needs to move.
         if (seed * 1516019759 == this.count * 398250717) {
            this.heap[this.count * 398250717] = null;
            return true;
         } else {
            SeedHolder last = this.heap[this.count * 398250717];
            this.heap[this.count * 398250717] = null;
            this.heap[removed.seed * 1516019759] = last;
            this.heap[removed.seed * 1516019759].seed = seed;
            this.siftDown(removed.seed * 1516019759, (byte)4);
            // A holder from another subtree may be smaller than its new parent. Example: in heap
            // 1,5,2,6,7,3,4, removing 6 from slot 3 puts 4 there. Slot 3 has no children, so 4
            // stays put, then rises past 5, giving 1,4,2,5,7,3.
            if (this.heap[removed.seed * 1516019759] == last) {
               siftUp(this, removed.seed * 1516019759, (byte)16);
            }

            return true;
         }
      }
   }

   public boolean containsItem(Object element) {
      return this.index.containsKey(element);
   }

   /**
    * Same removal sequence as removeElement.
    */
   public boolean removeElementFast(Object element) {
      SeedHolder removed = (SeedHolder)this.index.remove(element);
      if (removed == null) {
         return false;
      } else {
         this.modCount += 2109897019;
         this.count -= 701338997;
         int seed = removed.seed;
         if (seed * 1516019759 == this.count * 398250717) {
            this.heap[this.count * 398250717] = null;
            return true;
         } else {
            SeedHolder last = this.heap[this.count * 398250717];
            this.heap[this.count * 398250717] = null;
            this.heap[1516019759 * removed.seed] = last;
            this.heap[1516019759 * removed.seed].seed = seed;
            this.siftDown(removed.seed * 1516019759, (byte)4);
            if (this.heap[1516019759 * removed.seed] == last) {
               siftUp(this, removed.seed * 1516019759, (byte)16);
            }

            return true;
         }
      }
   }

   public boolean containsValue(Object element) {
      return this.index.containsKey(element);
   }

   /**
    * Same removal sequence as removeElement.
    */
   public boolean removeElementSafe(Object element) {
      SeedHolder removed = (SeedHolder)this.index.remove(element);
      if (removed == null) {
         return false;
      } else {
         this.modCount += 1470783774;
         this.count -= 701338997;
         int seed = removed.seed;
         if (1516019759 * seed == this.count * 398250717) {
            this.heap[this.count * 398250717] = null;
            return true;
         } else {
            SeedHolder last = this.heap[this.count * 398250717];
            this.heap[this.count * 398250717] = null;
            this.heap[removed.seed * 1516019759] = last;
            this.heap[removed.seed * 1516019759].seed = seed;
            this.siftDown(removed.seed * 1516019759, (byte)4);
            if (this.heap[1516019759 * removed.seed] == last) {
               siftUp(this, removed.seed * 1516019759, (byte)16);
            }

            return true;
         }
      }
   }

   /**
    * AbstractCollection.toArray copies the elements by walking iterator() in heap order. Only that
    * copy is sorted; the heap is untouched.
    */
   public Object[] sortedArray() {
      Object[] elements = super.toArray();
      if (this.comparator != null) {
         Arrays.sort(elements, this.comparator);
      } else {
         Arrays.sort(elements);
      }

      return elements;
   }

   public Iterator createIterator() {
      return new HeapIterator(this);
   }

   @Override
   public boolean contains(Object element) {
      try {
         return this.index.containsKey(element);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.contains(" + ')');
      }
   }

   public Iterator createCursor() {
      return new HeapIterator(this);
   }

   public int getCount() {
      return 398250717 * this.count;
   }

   public int getLength() {
      return this.count * 398250717;
   }

   @Override
   public Iterator iterator() {
      try {
         return new HeapIterator(this);
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.iterator(" + ')');
      }
   }

   /**
    * Either adds the element and returns true or throws IllegalArgumentException for an element
    * already present; it never returns false.
    */
   @Override
   public boolean offer(Object element) {
      try {
         if (this.index.containsKey(element)) {
            throw new IllegalArgumentException("");
         } else {
            this.modCount += 2109897019;
            int slot = this.count * 398250717;
            if (slot >= this.heap.length) {
               this.growBy(-1012540759);
            }

            this.count += 701338997;
            if (slot == 0) {
               this.heap[0] = new SeedHolder(element, 0);
               this.index.put(element, this.heap[0]);
            } else {
               this.heap[slot] = new SeedHolder(element, slot);
               this.index.put(element, this.heap[slot]);
               siftUp(this, slot, (byte)16);
            }

            return true;
         }
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.offer(" + ')');
      }
   }

   @Override
   public Object peek() {
      try {
         // Returns the smallest element without removing it, or null when the queue is empty.
         return this.count * 398250717 == 0?null:this.heap[0].owner;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.peek(" + ')');
      }
   }

   @Override
   public Object poll() {
      try {
         // An empty queue yields null rather than an exception, as Queue.poll requires. The
         // removal steps that follow match dequeue.
         if (this.count * 398250717 == 0) {
            return null;
         } else {
            this.modCount += 2109897019;
            Object head = this.heap[0].owner;
            this.index.remove(head);
            this.count -= 701338997;
            if (this.count * 398250717 == 0) {
               this.heap[this.count * 398250717] = null;
            } else {
               this.heap[0] = this.heap[this.count * 398250717];
               this.heap[0].seed = 0;
               this.heap[this.count * 398250717] = null;
               this.siftDown(0, (byte)4);
            }

            return head;
         }
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.poll(" + ')');
      }
   }

   /**
    * Collection-level remove by element, using the same sequence as removeElement inside the error
    * wrapping.
    */
   @Override
   public boolean remove(Object element) {
      try {
         SeedHolder removed = (SeedHolder)this.index.remove(element);
         if (removed == null) {
            return false;
         } else {
            this.modCount += 2109897019;
            this.count -= 701338997;
            int seed = removed.seed;
            if (seed * 1516019759 == this.count * 398250717) {
               this.heap[this.count * 398250717] = null;
               return true;
            } else {
               SeedHolder last = this.heap[this.count * 398250717];
               this.heap[this.count * 398250717] = null;
               this.heap[removed.seed * 1516019759] = last;
               this.heap[removed.seed * 1516019759].seed = seed;
               this.siftDown(removed.seed * 1516019759, (byte)4);
               if (this.heap[removed.seed * 1516019759] == last) {
                  siftUp(this, removed.seed * 1516019759, (byte)16);
               }

               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.remove(" + ')');
      }
   }

   @Override
   public int size() {
      try {
         return this.count * 398250717;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.size(" + ')');
      }
   }

   /**
    * Returns a sorted copy rather than heap order. super.toArray goes through iterator(), so this
    * method does not call itself.
    */
   @Override
   public Object[] toArray() {
      try {
         Object[] elements = super.toArray();
         if (this.comparator != null) {
            Arrays.sort(elements, this.comparator);
         } else {
            Arrays.sort(elements);
         }

         return elements;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rq.toArray(" + ')');
      }
   }

   /**
    * Natural ordering: every element compared must implement Comparable.
    */
   public IndexedHeapQueue(int capacity) {
      this(capacity, (Comparator)null);
   }
}
