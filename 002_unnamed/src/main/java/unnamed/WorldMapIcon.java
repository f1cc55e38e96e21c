/*
 * Holds a world map icon's id, its owning ModelTable and a size taken from the icon's sprite, and
 * exposes these through several accessor pairs. The class also carries static helpers: one points
 * LocationLookup at an archive, one sends a player option packet for a named nearby player, one
 * masks and offsets an integer, and one drains completed server requests into their caches.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapIcon_0;

public class WorldMapIcon extends WorldMapElementBase implements RSWorldMapIcon_0 {

   static final byte ZERO_BYTE = 0;
   static int lastIconIndex;
   final int id;
   /**
    * Holds the map icon sprite's width in scaled form, not a position; it stays 0 when no sprite
    * is found.
    */
   final int x;
   final ModelTable owner;
   /**
    * Holds the sprite's height in scaled form; 0 when no sprite is found.
    */
   final int y;

   WorldMapIcon(WorldCoordinate first, WorldCoordinate second, int iconId, ModelTable owner) {
      super(first, second);
      this.id = iconId * -707999265;
      this.owner = owner;
      // Must run after id is assigned, because getFlags reads id to pick which definition's sprite
      // to fetch.
      Sprite sprite = MathUtil2.getOrCreate(this.getFlags(1893944582), -2007361782).getMapIconSprite(false, -1548353033);
      if (sprite != null) {
         this.x = sprite.width * -971116211;
         this.y = sprite.height * -1869610737;
      } else {
         this.x = 0;
         this.y = 0;
      }

   }

   public static void initFontSource(Archive archive, int unused) {
      try {
         LocationLookup.archive = archive;
         // Records the file count of group 16 in the newly assigned archive, so archive must be
         // set first.
         LocationLookup.indexId = LocationLookup.archive.getGroupFileCount(16, -1925660480) * 1520062753;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.f(" + ')');
      }
   }

   // Sends the chosen option for the player with the given name, or reports that no such player is near.
   static void sendPlayerOption(int option, String name, byte guard) {
      try {
         // Searches only the local player list, so a player outside it is reported as not found.
         int count = -1794629455 * PlayerManager.localPlayerCount;
         int[] indices = PlayerManager.localPlayerIndices;
         PlayerName playerName = new PlayerName(name, ArchiveIndex.nameFormat);

         for(int index = 0; index < count; ++index) {
            if(guard >= 0) {
               return;
            }

            Actor2 player = client.players[indices[index]];
            if(player != null) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               // Skips the local player's own entry and any entry without a name.
               if(player != HeaderBuilder.sharedClient && player.rsName != null) {
                  if(guard >= 0) {
                     return;
                  }

                  // The first match sends one packet and returns, so later players with the same
                  // name are never checked.
                  if(player.rsName.equals(playerName)) {
                     PacketHolder packet;
                     // Each supported option (1, 4, 6, 7) uses its own packet, field encoding and
                     // field order for the player index and the trailing zero byte; any other
                     // option returns without sending a packet or a message.
                     if(1 == option) {
                        if(guard >= 0) {
                           throw new IllegalStateException();
                        }

                        packet = PacketFactory.createPacket(ClientPacket.opPlayer1, client.packetWriter.sessionKeys, -1274697709);
                        packet.buffer.writeShortAdd(indices[index], 1718094798);
                        packet.buffer.writeByteNeg(0, (byte)-67);
                     } else if(4 == option) {
                        if(guard >= 0) {
                           throw new IllegalStateException();
                        }

                        packet = PacketFactory.createPacket(ClientPacket.opPlayer4, client.packetWriter.sessionKeys, -668130179);
                        packet.buffer.writeShortLittleEndian(indices[index], (byte)8);
                        packet.buffer.writeByteSub(0, 1152640181);
                     } else if(6 == option) {
                        packet = PacketFactory.createPacket(ClientPacket.opPlayer6, client.packetWriter.sessionKeys, -1717358204);
                        packet.buffer.writeByteSub(0, 1152640181);
                        packet.buffer.writeShortLittleEndian(indices[index], (byte)62);
                     } else {
                        if(7 != option) {
                           return;
                        }

                        if(guard >= 0) {
                           throw new IllegalStateException();
                        }

                        packet = PacketFactory.createPacket(ClientPacket.opPlayer7, client.packetWriter.sessionKeys, -1045602312);
                        packet.buffer.writeShortAdd(indices[index], 2106705290);
                        packet.buffer.writeByteAdd(0, (byte)-29);
                     }

                     client.packetWriter.queuePacket(packet, (byte)35);
                     return;
                  }
               }
            }
         }

         if(guard >= 0) {
            throw new IllegalStateException();
         }

         // Reached only when no named player matched, and adds a type 4 chat message made of a
         // fixed prefix followed by the name.
         ChatMessages.addMessage(4, "", GameConstants.playerMessagePrefix + name, -1082117041);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.io(" + ')');
      }
   }

   public static int computeSlot(int value, int unused) {
      try {
         // When none of the masked bits are set, the result is -1.
         return (value & BitMasks.MASK_NIBBLE * 675682833) - 1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.v(" + ')');
      }
   }

   public static void processIconQueue(byte unused) {
      try {
         while(true) {
            ServerRequest request;
            // Polls one request per pass while holding the pendingQueue lock and calls load
            // outside it; the loop returns once the completed queue is empty.
            synchronized(ByteWorker.pendingQueue) {
               request = (ServerRequest)ByteWorker.completedQueue.pollFirst();
            }

            if(request == null) {
               return;
            }

            request.cache.load(request.sink, (int)request.hash, request.data, false, (byte)45);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.v(" + ')');
      }
   }

   /**
    * getY, getMinY and getSizeZ all return the sprite height captured in the constructor.
    */
   int getY() {
      return this.y * 803917295;
   }

   /**
    * getId and getFlags return the same icon id.
    */
   @Override
   public int getId() {
      return this.id * 670708255;
   }

   /**
    * getX, getMinX and getSizeX all return the sprite width captured in the constructor.
    */
   int getX() {
      return this.x * 1702276997;
   }

   int getMinX() {
      return this.x * 1702276997;
   }

   /**
    * getOwner and getLabel both return the owner passed to the constructor.
    */
   ModelTable getOwner() {
      return this.owner;
   }

   int getMinY() {
      return this.y * 803917295;
   }

   @Override
   public int getSizeX(int unused) {
      try {
         return this.x * 1702276997;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.s(" + ')');
      }
   }

   @Override
   ModelTable getLabel(int unused) {
      try {
         return this.owner;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.v(" + ')');
      }
   }

   @Override
   public int getFlags(int unused) {
      try {
         return 670708255 * this.id;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.w(" + ')');
      }
   }

   @Override
   public int getSizeZ(int unused) {
      try {
         return 803917295 * this.y;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ig.z(" + ')');
      }
   }
}
