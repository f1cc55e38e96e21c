/*
 * Orders World entries for sorting. compare, compareForward, compareReverse and compareAlt all
 * cast both arguments to World and pass them to compareItems with the guard value it checks. A
 * second group (compareEntries, compareObjects, compareEntriesChecked) orders Entry objects
 * through Entry.compareWith and swaps the receiver when ascending is false. Static helpers write
 * client state. syncScrollPosition copies a scaled scroll position, sendWidgetAction queues a
 * member action packet for a clan channel member, and addEntry registers a RecordCursor. Methods
 * with a try block rethrow any RuntimeException through Errors.wrap with a fixed tag.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator7;
import java.util.Comparator;

/**
 * Orders World entries by offset, ascending or reversed by the flag. If either world has a zero
 * worldCode, compareOrdered decides instead.
 */
public class OrderComparator extends ComparatorChain implements RSUserComparator7, Comparator {
   static final int BUFFER_SIZE = 4096;
   public static final int MAX_ITEMS = 16;
   static final int MAX_CAPACITY = 16384;
   static int typeCode;
   static final int THRESHOLD = 475000;
   /**
    * Fixed at construction; it also decides which Entry calls compareWith in the Entry
    * comparisons.
    */
   final boolean ascending;

   public OrderComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * The guard argument is ignored; the stored value is the current scroll position times a
    * constant.
    */
   static final void syncScrollPosition(int guard) {
      try {
         client.syncedScrollPosition = client.scrollPosition * 140488399;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "df.la(" + ')');
      }
   }

   /**
    * Sends nothing in three cases: the channel slot is null, memberIndex is negative, or
    * memberIndex is not below countMembers. For a channel with 3 members, index 3 returns
    * silently. A guard at or below the threshold throws on a null channel and returns early on a
    * valid index.
    */
   static final void sendWidgetAction(int listIndex, int memberIndex, boolean enabled, int guard) {
      try {
         if(client.clanChannels[listIndex] == null) {
            if(guard <= -1273805226) {
               throw new IllegalStateException();
            }

            return;
         }

         if(memberIndex >= 0) {
            if(guard <= -1273805226) {
               return;
            }

            if(memberIndex >= client.clanChannels[listIndex].countMembers((byte)33)) {
               return;
            }

            ClanChannelUser member = (ClanChannelUser)client.clanChannels[listIndex].members.get(memberIndex);
            PacketHolder packet = PacketFactory.createPacket(ClientPacket.memberAction, client.packetWriter.sessionKeys, -508425008);
            // Length covers the name plus one byte, one short and one boolean
            packet.buffer.writeByte(MarkupText.measureLength(DisplayName.rawTextOf(member.nameRef, 25482), (byte)2) + 4, (short)13209);
            // After the length byte come the list index, the member index as a short, the flag and
            // then the name, so the length written above must match this layout.
            packet.buffer.writeByte(listIndex, (short)1784);
            packet.buffer.writeShort(memberIndex, (byte)80);
            packet.buffer.writeBoolean(enabled, (byte)-24);
            packet.buffer.writeString(DisplayName.rawTextOf(member.nameRef, 14394), (byte)89);
            client.packetWriter.queuePacket(packet, (byte)35);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "df.lu(" + ')');
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareItems((World)first, (World)second, -743510609);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "df.compare(" + ')');
      }
   }

   /**
    * Both worlds need a non-zero scaled code before offsets are used. For example, take ascending
    * with scaled offsets 5 and 9. The result is 5 − 9 = −4, so first sorts earlier. With ascending
    * clear it is 9 − 5 = 4.
    */
   int compareItems(World first, World second, int guard) {
      try {
         if(first.worldCode * 931114561 != 0) {
            if(guard != -743510609) {
               throw new IllegalStateException();
            }

            if(second.worldCode * 931114561 != 0) {
               int result;
               if(this.ascending) {
                  if(guard != -743510609) {
                     throw new IllegalStateException();
                  }

                  result = first.offset * 143588407 - second.offset * 143588407;
               } else {
                  result = second.offset * 143588407 - first.offset * 143588407;
               }

               return result;
            }
         }

         return compareOrdered(first, second);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "df.f(" + ')');
      }
   }

   public int compareForward(Object first, Object second) {
      return this.compareItems((World)first, (World)second, -743510609);
   }

   public int compareReverse(Object first, Object second) {
      return this.compareItems((World)first, (World)second, -743510609);
   }

   int compareIndex(World first, World second) {
      return first.worldCode * -573645021 != 0 && second.worldCode * -1607669468 != 0?(this.ascending?first.offset * 143588407 - second.offset * -1161889752:second.offset * -186044365 - first.offset * 1573040679):compareOrdered(first, second);
   }

   int compareCount(World first, World second) {
      return first.worldCode * 931114561 != 0 && second.worldCode * 931114561 != 0?(this.ascending?first.offset * 1598513790 - second.offset * 143588407:second.offset * 143588407 - first.offset * -1921864395):compareOrdered(first, second);
   }

   int compareSpeed(World first, World second) {
      return first.worldCode * 931114561 != 0 && second.worldCode * -1594626850 != 0?(this.ascending?first.offset * 143588407 - second.offset * -582043639:second.offset * -714765240 - first.offset * 143588407):compareOrdered(first, second);
   }

   /**
    * Matches compareItems term for term, minus the guard checks and error wrapping.
    */
   int compareValue(World first, World second) {
      return first.worldCode * 931114561 != 0 && second.worldCode * 931114561 != 0?(this.ascending?first.offset * 143588407 - second.offset * 143588407:second.offset * 143588407 - first.offset * 143588407):compareOrdered(first, second);
   }

   int compareWeight(World first, World second) {
      return first.worldCode * 931114561 != 0 && second.worldCode * 556897724 != 0?(this.ascending?first.offset * 143588407 - second.offset * -1043805443:second.offset * -802419554 - first.offset * 143588407):compareOrdered(first, second);
   }

   public int compareAlt(Object first, Object second) {
      return this.compareItems((World)first, (World)second, -743510609);
   }

   /**
    * Appends the new cursor before adding its scaled total to client.recordCursorTotal, so the
    * list and the running sum grow together. The byte argument is ignored.
    */
   public static void addEntry(Archive source, String name, byte dummy) {
      try {
         RecordCursor entry = new RecordCursor(source, name);
         client.recordCursors.add(entry);
         client.recordCursorTotal += -37191227 * entry.total;
      } catch (RuntimeException runtimeexception) {
         throw Errors.wrap(runtimeexception, "wg.ho(" + ')');
      }
   }

   /**
    * A descending order comes from calling compareWith on the other entry rather than negating the
    * result.
    */
   public int compareEntries(Entry a, Entry b) {
      return (ascending ? a.compareWith(b, (byte) -57) : b.compareWith(a, (byte) 4));
   }

   public int compareObjects(Object o1, Object o2) {
      return compareEntriesChecked((Entry) o1, (Entry) o2, (1581670924));
   }

   public int compareObjects2(Object o1, Object o2) {
      return compareEntriesChecked((Entry) o1, (Entry) o2, (1581670924));
   }

   /**
    * The guard is checked only on the ascending path; the descending path never throws
    * IllegalStateException.
    */
   public int compareEntriesChecked(Entry a, Entry b, int dummy) {
      try {
         if (ascending) {
            if (dummy != 1581670924) {
               throw new IllegalStateException();
            }
            return a.compareWith(b, (byte) -100);
         }
         return b.compareWith(a, (byte) 16);
      } catch (RuntimeException runtimeexception) {
         throw Errors.wrap(runtimeexception, "wg.ap(" + ')');
      }
   }

   /**
    * Equality is identity as decided by the superclass. equalsBase and equalsBase2 give the same
    * answer without the error wrapping.
    */
   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException runtimeexception) {
         throw Errors.wrap(runtimeexception, "wg.equals(" + ')');
      }
   }

   public boolean equalsBase(Object obj) {
      return super.equals(obj);
   }

   public boolean equalsBase2(Object obj) {
      return super.equals(obj);
   }

   static final int MARKER = 19;
}
