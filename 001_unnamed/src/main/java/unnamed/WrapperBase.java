package unnamed;

/**
 * Cache node with a fixed size (001's CacheEntry). Subclasses hold their value strongly
 * (DirectWrapper) or softly.
 */
public abstract class WrapperBase extends Definition {
   final int size;

   public WrapperBase(int size) {
      this.size = size;
   }

   abstract Object getStoredValue();

   abstract boolean isSoft();

   abstract boolean isEmpty();

   abstract boolean isDirty();

   abstract boolean isCached();

   abstract boolean isLocked();

   abstract Object getCurrentValue();

   abstract Object getValue();
}
