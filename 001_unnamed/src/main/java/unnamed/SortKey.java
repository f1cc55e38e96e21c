/*
 * Integer key pair with three shared constants; both fields are stored encoded, and getId,
 * getSecondaryValue and getSecondaryRaw decode the secondary one.
 */
package unnamed;

public class SortKey implements ValueSource {
   public final int primary;
   public static final SortKey ZERO;
   final int secondary;
   static final SortKey ONE;
   static final SortKey TWO;
   public static final int LIMIT = 6;

   public SortKey(int priority, int secondary) {
      this.primary = priority * -1663258267;
      this.secondary = secondary * 390973851;
   }

   /**
    * Each call builds a new array in the order TWO, ZERO, ONE, so callers may change it freely;
    * valuesAlt and valuesSorted do the same.
    */
   public static SortKey[] values() {
      return new SortKey[]{TWO, ZERO, ONE};
   }

   public static SortKey[] valuesAlt() {
      return new SortKey[]{TWO, ZERO, ONE};
   }

   public static SortKey[] valuesSorted() {
      return new SortKey[]{TWO, ZERO, ONE};
   }

   /**
    * Always returns false; getClass only makes a null client throw NullPointerException.
    */
   public static boolean check(client gameClient) {
      gameClient.getClass();
      return false;
   }

   public int getSecondaryValue() {
      return 1176597651 * this.secondary;
   }

   public int getSecondaryRaw() {
      return 1176597651 * this.secondary;
   }

   @Override
   public int getId(byte unused) {
      try {
         return 1176597651 * this.secondary;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "wu.aj()");
      }
   }

   /**
    * Points the iterator at the list and then resets it through NodeIterator.reset.
    */
   public static void attach(NodeIterator iterator, IntrusiveRing list) {
      if(iterator == null) {
         iterator.setList(list);
      } else {
         iterator.list = list;
         NodeIterator.reset(iterator);
      }

   }

   static {
      ZERO = new SortKey(0, 0);
      ONE = new SortKey(1, 1);
      TWO = new SortKey(2, 2);
   }
}
