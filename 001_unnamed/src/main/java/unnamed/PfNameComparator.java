/*
 * Orders OfferRecord entries alphabetically by their display names, using String.compareTo. That
 * makes the order case-sensitive and based on UTF-16 code units. Every non-null comparison route
 * ends in getDisplayNameOf on both records. Equality uses Object identity through super.equals.
 */
package unnamed;

import java.util.Comparator;

final class PfNameComparator implements Comparator {

  static final int SORT_DEPTH = 5;

  static final int BUFFER_SIZE = 1024;

  static int[] cache;

  static int counter;

  public PfNameComparator() {}

  public static boolean equalsViaSuper(PfNameComparator comparator, Object other) {
    return comparator == null?comparator.identityEquals(other):comparator.superEquals(other);
}

  /**
   * With a non-null comparator, the result is the display-name comparison of first against second,
   * and the comparator itself is not consulted.
   */
  public static int compareNamesStatic(PfNameComparator comparator, OfferRecord first, OfferRecord second) {
    return comparator == null?comparator.compareByName(first, first):OfferRecord.getDisplayNameOf(first, -847329607).compareTo(OfferRecord.getDisplayNameOf(second, 1033876436));
}

  public static int compareNamesStaticAlt(PfNameComparator comparator, OfferRecord first, OfferRecord second) {
    return comparator == null?comparator.compareByName(first, first):OfferRecord.getDisplayNameOf(first, -58254371).compareTo(OfferRecord.getDisplayNameOf(second, -1346960796));
}

  public int compareRaw(Object first, Object second) {
    return this.compareByNameChecked((OfferRecord)first, (OfferRecord)second, (byte)-39);
}

  public int compareByName(OfferRecord first, OfferRecord second) {
    return OfferRecord.getDisplayNameOf(first, -58254371).compareTo(OfferRecord.getDisplayNameOf(second, -1346960796));
}

  public int compareRawAlt(Object first, Object second) {
    return this.compareByNameChecked((OfferRecord)first, (OfferRecord)second, (byte)-39);
}

  /**
   * callerTag is ignored. A null record or display name causes an exception that is rethrown
   * through Errors.wrap as "pw.ap()".
   */
  public int compareByNameChecked(OfferRecord first, OfferRecord second, byte callerTag) {
    try {
      return OfferRecord.getDisplayNameOf(first, -1151408813).compareTo(OfferRecord.getDisplayNameOf(second, 1545279232));
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pw.ap()");
}
}

  @Override
  public int compare(Object first, Object second) {
    try {
       return this.compareByNameChecked((OfferRecord)first, (OfferRecord)second, (byte)-25);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pw.compare()");
}
}

  @Override
  public boolean equals(Object other) {
    try {
       return super.equals(other);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pw.equals()");
}
}

  public boolean identityEquals(Object other) {
   return super.equals(other);
}

  public boolean identityEquals2(Object other) {
   return super.equals(other);
}

  private boolean superEquals(Object other) {
   return super.equals(other);
}
}
