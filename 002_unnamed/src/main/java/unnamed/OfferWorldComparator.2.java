package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferWorldComparator;

/**
 * Orders offers by the itemId field, ascending. Equality is identity, inherited from Object.
 */
final class OfferWorldComparator implements Comparator, RSGrandExchangeOfferWorldComparator {
     static final int SORT_FLAG_A = 13;
     public static final int SORT_FLAG_B = 9;


     @Override
     public int compare(Object first, Object second) {
          try {
               return this.compareWorlds((GrandExchangeOffer)first, (GrandExchangeOffer)second, 2082683288);
          } catch (RuntimeException e) {
               throw ExceptionWrapper.wrap(e, "ml.compare(" + ')');
          }
     }

     public boolean isEqualTo(Object other) {
          return super.equals(other);
     }

     public boolean sameAs(Object other) {
          return super.equals(other);
     }

     @Override
     public boolean equals(Object other) {
          try {
               return super.equals(other);
          } catch (RuntimeException e) {
               throw ExceptionWrapper.wrap(e, "ml.equals(" + ')');
          }
     }

     public boolean matches(Object other) {
          return super.equals(other);
     }

     /**
      * Returns -1, 0 or 1. The -1 and 0 results throw unless check is above the bound, and 1 is
      * returned without testing check. Every caller in this class passes a value above the bound.
      */
     int compareWorlds(GrandExchangeOffer first, GrandExchangeOffer second, int check) {
          try {
               // Uses explicit < and == instead of subtracting, so the result cannot overflow into
               // the wrong sign.
               if (first.itemId * -1953927973 < second.itemId * -1953927973) {
                    if (check <= 2067388138) {
                         throw new IllegalStateException();
                    }

                    return -1;
               } else if (second.itemId * -1953927973 == first.itemId * -1953927973) {
                    if (check <= 2067388138) {
                         throw new IllegalStateException();
                    }

                    return 0;
               } else {
                    return 1;
               }
          } catch (RuntimeException e) {
               throw ExceptionWrapper.wrap(e, "ml.f(" + ')');
          }
     }

     public int compareByOwnWorld(Object first, Object second) {
          return this.compareWorlds((GrandExchangeOffer)first, (GrandExchangeOffer)second, 2139096088);
     }

     public int compareByWorld(Object first, Object second) {
          return this.compareWorlds((GrandExchangeOffer)first, (GrandExchangeOffer)second, 2117648272);
     }

     int compareWorldIdsPrioritised(GrandExchangeOffer first, GrandExchangeOffer second) {
          return first.itemId * -1953927973 < second.itemId * -1953927973 ? -1 : (second.itemId * -1953927973 == first.itemId * -1953927973 ? 0 : 1);
     }

     int compareWorldIdsBasic(GrandExchangeOffer first, GrandExchangeOffer second) {
          return first.itemId * -1953927973 < second.itemId * -1953927973 ? -1 : (second.itemId * -1953927973 == first.itemId * -1953927973 ? 0 : 1);
     }

     public int compareByWorldDesc(Object first, Object second) {
          return this.compareWorlds((GrandExchangeOffer)first, (GrandExchangeOffer)second, 2141525388);
     }
}
