/*
 * Holds a list of GrandExchangeEvent offers parsed from a Buffer2 and sorts it in place with a
 * supplied comparator, reversed for descending order. Static comparators for age, unit price, name
 * and quantity are built when the class loads; the name comparator is a HeightMap. A static helper
 * walks client.flagTable and detaches the nodes whose key carries a given 16-bit prefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.runelite.rs.api.RSGrandExchangeEvents;

public class OfferList implements RSGrandExchangeEvents {
     /**
      * ageComparator is set here, and the other three are set in the static block below, which
      * runs after this initializer.
      */
     public static Comparator ageComparator = new OfferAgeComparator();
     public static Comparator unitPriceComparator;
     public static Comparator nameComparator;
     public static Comparator quantityComparator;
     public static final int CAPACITY = 512;
     public final List offers;


     /**
      * Descending order wraps the comparator with Collections.reverseOrder rather than reversing
      * the list afterward. For ascending order, a check other than 1466510344 throws before
      * sorting. sortOffersB to sortOffersD do the same without the check.
      */
     public void sortOffers(Comparator comparator, boolean ascending, int check) {
          try {
               List list;
               if (ascending) {
                    if (check != 1466510344) {
                         throw new IllegalStateException();
                    }

                    list = this.offers;
               } else {
                    list = this.offers;
                    comparator = Collections.reverseOrder(comparator);
               }

               // Collections.sort is stable, so offers that compare equal keep their current
               // relative order in either direction.
               Collections.sort(list, comparator);
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mk.f(" + ')');
          }
     }

     public void sortOffersB(Comparator comparator, boolean ascending) {
          List list;
          if (ascending) {
               list = this.offers;
          } else {
               list = this.offers;
               comparator = Collections.reverseOrder(comparator);
          }

          Collections.sort(list, comparator);
     }

     public void sortOffersC(Comparator comparator, boolean ascending) {
          List list;
          if (ascending) {
               list = this.offers;
          } else {
               list = this.offers;
               comparator = Collections.reverseOrder(comparator);
          }

          Collections.sort(list, comparator);
     }

     public void sortOffersD(Comparator comparator, boolean ascending) {
          List list;
          if (ascending) {
               list = this.offers;
          } else {
               list = this.offers;
               comparator = Collections.reverseOrder(comparator);
          }

          Collections.sort(list, comparator);
     }


     /**
      * Reads in fixed order: an int passed to every event, then one unsigned byte reduced to 1
      * when it equals 1 and to 0 otherwise, then an int count, then count events parsed from the
      * same buffer. The boolean is not read. A count of 0 gives an empty list, while a negative
      * count makes the ArrayList constructor throw.
      */
     public OfferList(Buffer2 buffer, boolean unused) {
          int baseValue = buffer.readInt(1321108309);
          byte flag = buffer.readUnsignedByte(953878016) == 1 ? (byte)1 : 0;
          int count = buffer.readInt(1872864197);
          this.offers = new ArrayList(count);

          for (int index = 0; index < count; ++index) {
               this.offers.add(new GrandExchangeEvent(buffer, flag, baseValue));
          }

     }

     // Detaches every node whose key holds the given value in its top 16 bits.
     static void removeNodesWithKeyPrefix(int prefix, byte check) {
          try {
               LinkedNode node = client.flagTable.nextFirst();

               while (true) {
                    if (node == null) {
                         return;
                    }

                    // Any nonzero check walks to the end and returns. Check 0 returns only when
                    // the table is empty; otherwise it leaves the loop and throws.
                    if (check == 0) {
                         break;
                    }

                    // Compares the top 16 bits of the 64-bit hash. For example, prefix 5 matches
                    // any hash from 0x0005000000000000 to 0x0005FFFFFFFFFFFF.
                    if ((node.hash >> 48 & 65535L) == (long)prefix) {
                         node.detach();
                    }

                    // Detaching first and then calling nextCursor keeps the walk going when, as in
                    // NodeDeque, the cursor already holds the successor.
                    node = client.flagTable.nextCursor();
               }

               throw new IllegalStateException();
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mk.lx(" + ')');
          }
     }

     static {
          new OfferWorldComparator();
          unitPriceComparator = new OfferUnitPriceComparator();
          // The name comparator is a HeightMap, whose compare orders offers by item name.
          nameComparator = new HeightMap();
          quantityComparator = new OfferQuantityComparator();
     }
}
