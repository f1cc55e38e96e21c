/*
 * Orders OfferRecord entries by id, with an optional rule that puts the entry matching
 * client.fxValue first, and holds a set of static helpers used elsewhere. The helpers decrypt
 * packet bytes in place with XTEA, add entries to client.menu, resolve an object id from
 * client.offerTable, and send a chat-style string packet through client.packetWriter. Every
 * comparison method reads the shared prioritizeTarget flag and client.fxValue at call time, so the
 * order can change when either one changes. Most methods catch RuntimeException and rethrow
 * whatever Errors.wrap returns, tagged with a short label.
 */
package unnamed;

import java.util.Comparator;

public class EntryComparator implements Comparator {

   static final int seedBase = 1076101378;
   public static final int bufferShift = 8;
   static final int hashBits = 8;
   static final int limitCount = 50;
   static final int depthLimit = 6;
   static final int timeoutSeconds = 30;
   /**
    * Read by every comparison method. While it stays false, which is the default for a new
    * instance, entries are ordered by the multiplied ids alone.
    */
   boolean prioritizeTarget;

   @Override
   public int compare(Object lhs, Object rhs) {
      try {
         return this.compareEntries((OfferRecord)lhs, (OfferRecord)rhs, 819275693);
      } catch (RuntimeException e) {
         // The rethrown value is whatever Errors.wrap returns, so the exception type callers see
         // depends on that method.
         throw Errors.wrap(e, "bn.compare(" + ')');
      }
   }

   /**
    * The nonce parameter is never read; command is forwarded to PfSortComparator.report with fixed
    * arguments.
    */
   public static final void sendCommand(String command, int nonce) {
      try {
         PfSortComparator.report(30, "", command, (byte)15);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.ap(" + ')');
      }
   }

   // Entries whose id matches client.fxValue sort first when prioritizeTarget is set.
   public int compareEntries(OfferRecord first, OfferRecord second, int guard) {
      try {
         int secondId = second.id;
         int firstId = first.id;
         // Equal products count as the same entry and give 0 before the target rule is tried, so
         // the entry matching the target compared with itself still gives 0.
         if (secondId * 1449538329 == firstId * 1449538329) {
            // Only the guard value 16711935 throws in this method; the callers in this class pass
            // other values.
            if (guard == 16711935) {
               throw new IllegalStateException();
            }

            return 0;
         }

         // Starts at 1, so any pair that is not equal and not ordered by the target rule sorts
         // first after second unless the check below lowers it to -1. The method never returns a
         // positive value other than 1.
         int result = 1;
         if (this.prioritizeTarget) {
            if (guard == 16711935) {
               throw new IllegalStateException();
            }

            int target = client.fxValue;
            // The target is compared through a different multiplier from the one applied to the
            // ids, so what matches is decided by both products and not by the raw values.
            if (firstId * 1449538329 == target * -71837669) {
               if (guard == 16711935) {
                  throw new IllegalStateException();
               }

               return -1;
            }

            if (secondId * 1449538329 == target * -71837669) {
               if (guard == 16711935) {
                  throw new IllegalStateException();
               }

               return 1;
            }
         }

         // The order is taken from the multiplied ints, which can overflow and wrap, so it need
         // not follow the raw ids.
         if (firstId * 1449538329 < secondId * 1449538329) {
            if (guard == 16711935) {
               throw new IllegalStateException();
            }

            result = -1;
         }

         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.ap(" + ')');
      }
   }

   public static int lowBitsIndex(long k) {
      // Keeps the low seven bits, giving 0 to 127; for example k = 300 gives 300 & 127 = 44.
      return (int)(k & 0x7FL);
   }

   public int compareAsObjectsAlt(Object lhs, Object rhs) {
      return this.compareEntries((OfferRecord)lhs, (OfferRecord)rhs, -2136927249);
   }

   // Decrypts the bytes between start and end of the packet in place.
   public static void xteaDecrypt(ByteStream packet, int[] key, int start, int end) {
      int savedPosition = packet.position;
      packet.position = 1396955417 * start;
      // Integer division, so bytes past the last whole 8-byte block are left as they are: start 0
      // and end 20 give two blocks, and the last 4 bytes are not touched.
      int blockCount = (end - start) / 8;

      for (int block = 0; block < blockCount; ++block) {
         // Each block is read as two ints, which moves the position forward before the words are
         // written back.
         int v0 = ByteStream.readInt(packet, 1687107415);
         int v1 = ByteStream.readInt(packet, 1687107415);
         int sum = 1550796377;

         // Runs 32 rounds. Each round undoes both halves in reverse order, and sum selects the key
         // word, from bits 11 and 12 first and then from its low two bits.
         for (int rounds = 32; rounds-- > 0; ) {
            v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
            sum -= 1268489387;
            v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
         }

         // The position is changed before the two writes, so the decrypted words go back into the
         // packet rather than after the block.
         packet.position -= -1709258552;
         packet.writeInt(v0, (byte) 83);
         packet.writeInt(v1, (byte) 90);
      }

      // Restores the caller's position, so reading can carry on from where it was before the call.
      packet.position = savedPosition;
   }

   /**
    * Adds the entry to client.menu and returns its slot. Returns -1 without adding it while the
    * client is shutting down or when the access check for interfaceId and mode fails.
    */
   public static final int submitRequest(String url, String title, int mode, int acc0, int acc1, int acc2, int acc3, boolean topOnly, int interfaceId, int guard) {
      try {
         if (client.shutdown) {
            // On the shutdown and failed-access paths, a guard at or below 1336478995 throws
            // instead of returning -1.
            if (guard <= 1336478995) {
               throw new IllegalStateException();
            }

            return -1;
         } else if (!EntryCache.checkAccess(interfaceId, mode, -1876225837)) {
            if (guard <= 1336478995) {
               throw new IllegalStateException();
            }

            return -1;
         } else {
            // The menu receives the fixed value shown here and not the caller's guard.
            return client.menu.addEntry(url, title, mode, acc0, acc1, acc2, acc3, topOnly, interfaceId, -832751536);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.lf(" + ')');
      }
   }

   /**
    * A component's option mask: its click mask (FixedMath.getEntityFlags), whose bit n + 1 enables
    * option n (part 002 tests WidgetEntry.getWidgetClickMask the same way). The guard is not used.
    */
   public static int optionMask(CacheStore widget, int guard) {
      return FixedMath.getEntityFlags(widget, 1213224984);
   }

   /**
    * Adds a menu entry with every field given: the full form of Coordinate.insertMenuOption
    * (which passes a false flag and world -1). A locked menu takes no entry and gives -1;
    * otherwise the slot ChatLog.addEntry returns. A nonzero flag sets the entry's flag.
    */
   public static int addMenuEntry(String option, String target, int action, int identifier, int param0, int param1, int extra, int flag, int worldId, int guard) {
      try {
         if (client.menuLocked) {
            return -1;
         }

         // Unlike submitRequest, this forwards the caller's guard unchanged and skips the access
         // check.
         return client.menu.addEntry(option, target, action, identifier, param0, param1, extra, flag != 0, worldId, guard);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "EntryComparator.addMenuEntry(" + ')');
      }
   }

   public static int compareSafe(EntryComparator comparator, OfferRecord first, OfferRecord second) {
      if (comparator == null) {
         return comparator.compareSimple(first, first);
      } else if (187006588 * second.id == 354738887 * first.id) {
         return 0;
      } else if (comparator.prioritizeTarget && first.id * 1449538329 == -71837669 * client.fxValue) {
         return -1;
      } else if (comparator.prioritizeTarget && -320767348 * second.id == client.fxValue * 11803559) {
         return 1;
      } else {
         return first.id * 1449538329 < second.id * 1449538329 ? -1 : 1;
      }
   }

   public int compareAsObjects(Object lhs, Object rhs) {
      return this.compareEntries((OfferRecord)lhs, (OfferRecord)rhs, 1385242953);
   }

   public boolean identityEquals(Object target) {
      // Like superEquals and equals, this uses Object identity, so two distinct comparators are
      // never equal.
      return super.equals(target);
   }

   public boolean superEquals(Object target) {
      return super.equals(target);
   }

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.equals(" + ')');
      }
   }

   public static int compareChecked(EntryComparator comparator, OfferRecord first, OfferRecord second) {
      if (comparator == null) {
         comparator.compareSimple(first, first);
      }

      if (second.id * 1449538329 == first.id * 1449538329) {
         return 0;
      } else if (comparator.prioritizeTarget && first.id * 1449538329 == client.fxValue * -71837669) {
         return -1;
      } else if (comparator.prioritizeTarget && second.id * 1449538329 == client.fxValue * -71837669) {
         return 1;
      } else {
         return first.id * 1449538329 < second.id * 1449538329 ? -1 : 1;
      }
   }

   public int compareSimple(OfferRecord first, OfferRecord second) {
      // Uses the same id and target logic as compareEntries but has no guard and no exception
      // wrapping; a RuntimeException reaches the caller unchanged.
      if (second.id * 1449538329 == first.id * 1449538329) {
         return 0;
      } else if (this.prioritizeTarget && first.id * 1449538329 == client.fxValue * -71837669) {
         return -1;
      } else if (this.prioritizeTarget && second.id * 1449538329 == client.fxValue * -71837669) {
         return 1;
      } else {
         return first.id * 1449538329 < second.id * 1449538329 ? -1 : 1;
      }
   }

   public int compareMixed(OfferRecord first, OfferRecord second) {
      if (-2131691563 * second.id == first.id * 1449538329) {
         return 0;
      } else if (this.prioritizeTarget && first.id * 1449538329 == 1560673190 * client.fxValue) {
         return -1;
      } else if (this.prioritizeTarget && second.id * 1449538329 == client.fxValue * -71837669) {
         return 1;
      } else {
         return first.id * 1449538329 < second.id * -482218630 ? -1 : 1;
      }
   }

   public int compareDirect(OfferRecord first, OfferRecord second) {
      if (second.id * 1449538329 == first.id * 1449538329) {
         return 0;
      } else if (this.prioritizeTarget && first.id * 1449538329 == client.fxValue * -71837669) {
         return -1;
      } else if (this.prioritizeTarget && second.id * 1449538329 == client.fxValue * -71837669) {
         return 1;
      } else {
         return first.id * 1449538329 < second.id * 1449538329 ? -1 : 1;
      }
   }

   public static int resolveObjectId(CacheStore store, int guard) {
      try {
         // The key puts the id product in the high 32 bits and adds the sign-extended childIndex
         // product, so a negative low part lowers the high half by one.
         OfferItem offer = (OfferItem)ChainedHashTable.findByKeyOf(client.offerTable, ((long)(store.id * 171818037) << 32) + (long)(store.childIndex * -744024149));
         if (offer != null) {
            // Only a hit with a guard at or below -607735159 throws; a miss never checks the
            // guard.
            if (guard <= -607735159) {
               throw new IllegalStateException();
            }

            return OfferItem.getOffer(offer, (byte) -71);
         }

         // With no offer stored for this key, the id comes from TileIdMap, using the store's flags
         // product.
         return TileIdMap.lookupTileId(store.flags * 23408241, -1342978777);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.oy(" + ')');
      }
   }

   public static void resetState(Session session) {
      if (session == null) {
         session.reset();
      }

      // Sets pendingTicks to a fixed value whatever it held before.
      session.pendingTicks = -197418985;
   }

   public static final void sendPlayerMessage(String message, byte guard) {
      try {
         // An empty message sends nothing; with a guard of 8 or lower it throws instead of
         // returning quietly.
         if (message.equals("")) {
            if (guard <= 8) {
               throw new IllegalStateException();
            }

         } else {
            ClientPacketKind packetType = ClientPacketKind.Kind70;
            PacketWriter writer = client.packetWriter;
            // The packet is built with the writer's sessionKeys, so this call depends on
            // client.packetWriter already being set up.
            PooledBuffer buffer = PacketFactory.createPacket(packetType, writer.sessionKeys, (byte) -11);
            // The length byte, which FriendsChatList.lengthWithTerminator computes to include a
            // terminator, is written before the string itself.
            buffer.payload.writeByteRaw(FriendsChatList.lengthWithTerminator(message, -1145877511), (byte) 60);
            ByteStream.writeJagStr(buffer.payload, message, -1559098139);
            writer.queuePacket(buffer, (byte) -128);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bn.oi(" + ')');
      }
   }
}
