/*
 * Defines a fixed set of Category2 constants, each holding a scaled rank and a label, along with
 * two static helpers. Every constant here is built with an empty label, so labelOf, getLabel and
 * toString return an empty string for each of them.
 */
package unnamed;

public class Category2 {

   static final int RANK_LIMIT = 16;
   static final int LABEL_LIMIT = 38;
   public static final Category2 NONE = new Category2(0, 0, "", "");
   static final Category2 SMALL = new Category2(7, 1, "", "");
   static final Category2 MEDIUM = new Category2(2, 2, "", "");
   static final Category2 LARGE = new Category2(4, 3, "", "");
   static final Category2 HUGE = new Category2(3, 4, "", "");
   static final Category2 TINY = new Category2(8, 5, "", "");
   static final Category2 WIDE = new Category2(6, 6, "", "");
   static final Category2 NARROW = new Category2(5, 7, "", "");
   public static final Category2 SPECIAL;
   final int rank;
   final String label;

   public Category2(int rankValue, int index, String name, String label) {
      // rank holds rankValue multiplied by a constant, not rankValue as passed.
      this.rank = rankValue * 2021222435;
      this.label = label;
   }

   public Category2(int rankValue, int index, String name, String label, boolean flag, Category2[] others) {
      this.rank = rankValue * 2021222435;
      this.label = label;
   }

   public static String labelOf(Category2 category) {
      return category.label;
   }

   /**
    * With a non-null comparator both arguments are cast to PlayerActor, so any other type throws
    * ClassCastException.
    */
   public static int compareWith(ServiceComparator comparator, Object a, Object b) {
      if (comparator == null) {
         return comparator.compare(a, a);
      } else {
         return comparator.compareWith((PlayerActor)a, (PlayerActor)b, (byte)24);
      }
   }

   public String getLabel() {
      return this.label;
   }

   @Override
   public String toString() {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vf.toString(" + ')');
      }
   }

   static {
      // Runs after the field initializers above, so the five constants placed in the array are
      // already set.
      SPECIAL = new Category2(1, -1, "", "", true, new Category2[]{NONE, SMALL, MEDIUM, HUGE, LARGE});
   }
}
