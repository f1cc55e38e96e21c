/*
 * Walks an IndexedHeapQueue's backing heap array from slot 0 upward, in array order rather than
 * priority order, and returns each holder's value field. The constructor takes a snapshot of the
 * queue's modification counter. Before each read, next and nextElement compare that snapshot with
 * the live counter and throw ConcurrentModificationException when the check fails. They throw
 * NoSuchElementException once the cursor reaches the queue's current size. Removal through the
 * iterator is not supported.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class HeapIterator implements Iterator {
   public static Archive spare;
   IndexedHeapQueue queue;
   int cursor;
   /**
    * Snapshot of the queue's modCount taken at construction and never refreshed during iteration,
    * so the iterator cannot carry on after the queue has been changed.
    */
   int expectedModCount;

   public HeapIterator(IndexedHeapQueue queue) {
      this.expectedModCount = 353009297 * queue.modCount;
      this.cursor = 0;
      this.queue = queue;
   }

   public void rejectRemove() {
      throw new UnsupportedOperationException();
   }

   public boolean hasMore() {
      return -811791685 * this.cursor < this.queue.count * 398250717;
   }

   /**
    * Same checks and read as next, without the error wrapping. The modification check comes before
    * the bounds check, so a changed queue reports ConcurrentModificationException even when the
    * cursor is already at the end.
    */
   public Object nextElement() {
      IndexedHeapQueue source = this.queue;
      if (source.modCount * -1453459469 != this.expectedModCount * 315447363) {
         throw new ConcurrentModificationException();
      } else if (-811791685 * this.cursor >= source.count * 398250717) {
         throw new NoSuchElementException();
      } else {
         Object element = source.heap[-811791685 * this.cursor].value;
         this.cursor -= 1766020493;
         return element;
      }
   }

   public void rejectSet() {
      throw new UnsupportedOperationException();
   }

   public boolean hasMoreElements() {
      return -811791685 * this.cursor < this.queue.count * 398250717;
   }

   @Override
   public boolean hasNext() {
      try {
         return -811791685 * this.cursor < this.queue.count * 398250717;
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rr.hasNext(" + ')');
      }
   }

   @Override
   public Object next() {
      try {
         IndexedHeapQueue source = this.queue;
         if (source.modCount * -1453459469 != this.expectedModCount * 315447363) {
            throw new ConcurrentModificationException();
         } else if (this.cursor * -811791685 >= source.count * 398250717) {
            throw new NoSuchElementException();
         } else {
            Object element = source.heap[-811791685 * this.cursor].value;
            this.cursor -= 1766020493;
            return element;
         }
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rr.next(" + ')');
      }
   }

   /**
    * Elements cannot be removed through the iterator. The exception goes through the same wrapping
    * as the other Iterator methods.
    */
   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException ex) {
         throw Errors.wrap(ex, "rr.remove(" + ')');
      }
   }
}
