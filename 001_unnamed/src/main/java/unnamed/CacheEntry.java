/*
 * Abstract Definition node with a fixed size, declaring accessors for its value and its soft and
 * ready state.
 */
package unnamed;

public abstract class CacheEntry extends Definition {
   final int size;

   public CacheEntry(int size) {
      this.size = size;
   }

   public abstract Object getData();

   public abstract boolean isSoft();

   public abstract boolean isReady();

   public abstract Object peekValue();

   public abstract Object getValue();
}
