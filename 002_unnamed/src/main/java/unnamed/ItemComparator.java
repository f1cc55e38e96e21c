/*
 * Orders FriendEntryBase objects by delegating to their compareWith method. The reversed flag
 * chooses which entry's compareWith is called: first.compareWith(second) when set,
 * second.compareWith(first) otherwise. compare and the three public key methods cast both
 * arguments and route through compareWithFlag, while compareKeyOne to compareKeyThree make the
 * same choice directly. Runtime exceptions go to Errors.wrap with a label naming the method, and
 * its result is thrown. Every equals variant uses Object identity.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSUserComparator1;

public class ItemComparator implements Comparator, RSUserComparator1 {
   final boolean reversed;

   public ItemComparator(boolean reversed) {
      this.reversed = reversed;
   }

    @Override
    public int compare(Object first, Object second) {
      try {
         // A ClassCastException from either cast happens inside this try, so it is wrapped too.
         return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-128);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "rh.compare(" + ')');
      }
   }

    public boolean equalsBase(Object other) {
      return super.equals(other);
   }

    public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

    @Override
    public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "rh.equals(" + ')');
      }
   }

    public boolean equalsSuper(Object other) {
      return super.equals(other);
   }

    /**
     * The check byte matters only when reversed is set: a value of 1 or more throws
     * IllegalStateException, and every caller shown passes a negative byte.
     */
    int compareWithFlag(FriendEntryBase first, FriendEntryBase second, byte check) {
      try {
         int result;
         if (reversed) {
            if (check >= 1) {
               throw new IllegalStateException();
            }

            result = first.compareWith(second, 816349943);
         } else {
            result = second.compareWith(first, 1739916706);
         }

         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "rh.f(" + ')');
      }
   }

    public int compareFirstKey(Object first, Object second) {
      // These casts sit outside any try, so a wrong argument type propagates as a plain
      // ClassCastException rather than a wrapped one.
      return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-95);
   }

    public int compareSecondKey(Object first, Object second) {
      return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-82);
   }

    int compareKeyOne(FriendEntryBase first, FriendEntryBase second) {
      return reversed ? first.compareWith(second, 533889715) : second.compareWith(first, 1706629853);
   }

    int compareKeyTwo(FriendEntryBase first, FriendEntryBase second) {
      return reversed ? first.compareWith(second, 2036626338) : second.compareWith(first, 829535835);
   }

    int compareKeyThree(FriendEntryBase first, FriendEntryBase second) {
      return reversed ? first.compareWith(second, 1263155546) : second.compareWith(first, 1380298551);
   }

    public int compareThirdKey(Object first, Object second) {
      return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-125);
   }
}
