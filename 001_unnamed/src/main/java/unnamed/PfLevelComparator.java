/*
 * Compares OfferRecord pairs on their offer prices for use with the list sorting in PfList. Every
 * comparison route goes through compareLevelsChecked, and each caller passes a tag above its
 * 1661805988 threshold. isAfter1900 is a standalone date test. The equality methods fall back to
 * Object identity.
 */
package unnamed;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders OfferRecord entries by the price of their offer. Both records and their offers must be
 * non-null.
 */
final class PfLevelComparator implements Comparator {

  public static final int MODE_DEFAULT = 0;

  static final int MAGIC_CODE = 1002;

  public PfLevelComparator() {}

  /**
   * The calendar starts at the current moment, and only month, day and year are overwritten (MONTH
   * 0, DAY_OF_MONTH 1, YEAR 1900). The cutoff therefore keeps today's time of day. A null date
   * raises a NullPointerException, which is wrapped.
   */
  public static boolean isAfter1900(Date date, int callerTag) {
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.set(2, 0);
      calendar.set(5, 1);
      calendar.set(1, 1900);
      return date.after(calendar.getTime());
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pt.au()");
}
}

  public int compareRaw(Object first, Object second) {
    return this.compareLevelsChecked((OfferRecord)first, (OfferRecord)second, 1834596028);
}

  /**
   * Compares the offers' prices (price * -1391958347). The multiplier is odd, so equal products
   * mean equal prices.
   */
  public int compareLevels(OfferRecord first, OfferRecord second) {
    int firstLevel = first.offer.price;
    int secondLevel = second.offer.price;
    return firstLevel * -1391958347 < secondLevel * -1391958347?-1:(secondLevel * -1391958347 == firstLevel * -1391958347?0:1);
}

  public int compareRawAlt(Object first, Object second) {
    return this.compareLevelsChecked((OfferRecord)first, (OfferRecord)second, 1821781329);
}

  public int compareLevelsPlain(OfferRecord first, OfferRecord second) {
    int firstLevel = first.offer.price;
    int secondLevel = second.offer.price;
    return firstLevel * -1391958347 < secondLevel * -1391958347?-1:(secondLevel * -1391958347 == firstLevel * -1391958347?0:1);
}

  /**
   * The -1 and 0 outcomes require a callerTag above 1661805988 or throw IllegalStateException. The
   * 1 outcome does not check the tag.
   */
  public int compareLevelsChecked(OfferRecord first, OfferRecord second, int callerTag) {
    try {
       int firstLevel = first.offer.price;
       int secondLevel = second.offer.price;
       if(firstLevel * -1391958347 < secondLevel * -1391958347) {
         if(callerTag <= 1661805988) {
throw new IllegalStateException();
}

        return -1;
      } else if(secondLevel * -1391958347 == firstLevel * -1391958347) {
         if(callerTag <= 1661805988) {
throw new IllegalStateException();
}

        return 0;
      } else {
        return 1;
      }
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pt.ap()");
}
}

  @Override
  public int compare(Object first, Object second) {
    try {
       return this.compareLevelsChecked((OfferRecord)first, (OfferRecord)second, 2133499597);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pt.compare()");
}
}

  @Override
  public boolean equals(Object other) {
    try {
       return super.equals(other);
   } catch (RuntimeException e) {
   throw Errors.wrap(e, "pt.equals()");
}
}

  public boolean identityEquals(Object other) {
   return super.equals(other);
}

  public boolean identityEquals2(Object other) {
   return super.equals(other);
}
}
