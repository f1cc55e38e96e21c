/*
 * Holds three fixed Tier4 instances built from ids 0, 1 and 2, and provides three identical
 * lookups. Each lookup scans them for the one whose value times -2086882757 equals the given id
 * and returns null when none does. values() and list() each return a fresh array in the order
 * THIRD, FIRST, SECOND, which is the order the lookups test.
 */
package unnamed;

public class Tier4 {
   static final Tier4 FIRST = new Tier4(0);
   public static final Tier4 SECOND = new Tier4(1);
   static final Tier4 THIRD = new Tier4(2);

   public final int value;

   // the id is kept multiplied by a constant
   public Tier4(int id) {
      this.value = id * 167335667;
   }

   public static Tier4 fromId(int id) {
      Tier4[] tiers = values();

      for(int index = 0; index < tiers.length; ++index) {
         Tier4 tier = tiers[index];
         // The product is computed in wrapping int arithmetic; an id with no match falls through
         // to null.
         if(id == tier.value * -2086882757) {
            return tier;
         }
      }

      return null;
   }

   public static Tier4 fromIdAlt(int id) {
      Tier4[] tiers = values();

      for(int index = 0; index < tiers.length; ++index) {
         Tier4 tier = tiers[index];
         if(id == tier.value * -2086882757) {
            return tier;
         }
      }

      return null;
   }

   public static Tier4[] values() {
      return new Tier4[]{THIRD, FIRST, SECOND};
   }

   public static Tier4 lookup(int id) {
      Tier4[] tiers = values();

      for(int index = 0; index < tiers.length; ++index) {
         Tier4 tier = tiers[index];
         if(id == tier.value * -2086882757) {
            return tier;
         }
      }

      return null;
   }

   public static Tier4[] list() {
      return new Tier4[]{THIRD, FIRST, SECOND};
   }
}
