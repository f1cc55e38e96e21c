/*
 * Holds the OfferRecord entries decoded from one packet, and the shared comparators used to
 * reorder them. The constructor reads a header and then a counted run of records. sort then orders
 * the list in place with any comparator, either ascending or reversed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PfList {

  public static Comparator BY_DEFAULT = new PfSortComparator();

  public static Comparator BY_LEVEL;

  public static Comparator BY_NAME;

  static final int MAX_ITEMS = 2047;

  public static Comparator BY_SIZE;

  public final List items;

  static {
    new PfSortComparator();
    // BY_LEVEL orders by offer price, BY_NAME by display name and BY_DEFAULT by record id.
    BY_LEVEL = new PfLevelComparator();
    BY_NAME = new PfNameComparator();
    BY_SIZE = new DistanceComparator();
  }

  public PfList(ByteStream packet, boolean unusedFlag) {
    // Read order is fixed: unsigned short format, unsigned byte flag (only 1 counts as set),
    // unsigned short count, then count records. Each record gets the same flag and format.
    int format = packet.readUShort(-1199740315);
    int flagByte = ByteStream.readUByte(packet, (byte)-69);
    boolean flagged = flagByte == 1;
    int count = packet.readUShort(603015550);
  this.items = new ArrayList(count);

    for(int index = 0; index < count; ++index) {
      OfferRecord record = new OfferRecord(packet, (byte)(flagged?1:0), format);
    this.items.add(record);
    }
  }

  /**
   * Returns the stored row array itself, so writes through it change the buffer.
   */
  public static float[] getRow(ModelBuffer buffer, int index) {
    return buffer.tangents[index];
}

  public void sort(Comparator comparator, boolean ascending, int callerTag) {
    try {
      // Ascending sorts require callerTag above 175567325. Descending sorts wrap the comparator in
      // reverseOrder and skip the check.
      if(ascending) {
         if(callerTag <= 175567325) {
throw new IllegalStateException();
}

       Collections.sort(this.items, comparator);
      } else {
         Collections.sort(this.items, Collections.reverseOrder(comparator));
      }

    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pr.ap()");
}
}
}
