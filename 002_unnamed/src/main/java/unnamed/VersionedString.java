/*
 * A ScriptHandler entry holding an optional long timestamp and a String for its MapRegion owner,
 * plus static helpers for container decompression, the per-cycle projectile walk, and clock
 * construction. drawLayer and renderSurface read an optional timestamp and then a string.
 * processInput, updateSprite and releaseSprite write both with writeLongString.
 */
package unnamed;

public class VersionedString extends ScriptHandler {

   static int[] stringIndices;
   public static int count;
   final MapRegion owner;
   long timestamp = 5515460083504144755L;
   String text = null;

   VersionedString(MapRegion owner) {
      this.owner = owner;
   }

   /**
    * Reads a compression byte and a length. Compressed data then carries a second int, the
    * uncompressed size, before the payload. Type 0 copies length bytes directly. Type 1 goes to
    * Bzip2Utils, which is given the whole input array. Any other type uses Archive.decompressor on
    * the buffer. Example: type 0 with length 4 returns the next 4 bytes.
    */
   static final byte[] decompress(byte[] data, int token) {
      try {
         Buffer2 buffer = new Buffer2(data);
         int compression = buffer.readUnsignedByte(953878016);
         int length = buffer.readInt(-353043483);
         if(length < 0) {
            throw new RuntimeException();
         }

         if(token == -340730090) {
            throw new IllegalStateException();
         }

         byte[] result;
         // Both sizes are rejected when negative, or when they exceed the Archive.maxFileSize
         // limit; a limit of 0 disables that check.
         if(Archive.maxFileSize * -152549147 != 0 && length > Archive.maxFileSize * -152549147) {
            throw new RuntimeException();
         }

         if(compression == 0) {
            result = new byte[length];
            buffer.readBytes(result, 0, length, 408176695);
         } else {
            int decompressedLength = buffer.readInt(-353043483);
            if(decompressedLength < 0) {
               throw new RuntimeException();
            }

            if(Archive.maxFileSize * -152549147 != 0 && decompressedLength > Archive.maxFileSize * -152549147) {
               throw new RuntimeException();
            }

            result = new byte[decompressedLength];
            if(1 == compression) {
               Bzip2Utils.decompress(result, decompressedLength, data, length, 9);
            } else {
               Archive.decompressor.decompress(buffer, result, 309649442);
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fl.bk(" + ')');
      }
   }

   /**
    * Walks all projectiles. Those on another plane than currentPlane, or whose endCycle has
    * passed, are removed. Those not yet started are kept but neither moved nor drawn. Started ones
    * re-aim at their target, advance by cycleDelta and are added to the scene.
    */
   static final void updateObjects(int token) {
      try {
         for(Projectile projectile = (Projectile)client.projectiles.nextFirst(); projectile != null; projectile = (Projectile)client.projectiles.nextCursor()) {
            // With token at or above -1187388807, the first projectile throws here before anything
            // is unlinked; an empty list returns normally.
            if(token >= -1187388807) {
               throw new IllegalStateException();
            }

            if(MenuActionType.currentPlane * 1817318801 == projectile.plane * 335846275) {
               if(token >= -1187388807) {
                  return;
               }

               if(client.gameCycle * -2058959797 <= projectile.endCycle * -1324925051) {
                  // only projectiles that have started move and are drawn
                  if(client.gameCycle * -2058959797 >= projectile.startCycle * 711061639) {
                     if(token >= -1187388807) {
                        throw new IllegalStateException();
                     }

                     // positive targets are npcs
                     if(projectile.targetIndex * 469129851 > 0) {
                        // targetIndex 1 maps to npcs[0].
                        NpcActor npc = client.npcs[projectile.targetIndex * 469129851 - 1];
                        if(npc != null) {
                           if(token >= -1187388807) {
                              throw new IllegalStateException();
                           }

                           if(npc.x * 447826103 >= 0) {
                              if(token >= -1187388807) {
                                 throw new IllegalStateException();
                              }

                              // The target is followed only while both coordinates lie in
                              // 0..13311; outside that range the projectile keeps its previous
                              // destination.
                              if(npc.x * 447826103 < 13312) {
                                 if(token >= -1187388807) {
                                    return;
                                 }

                                 if(npc.y * 577677539 >= 0) {
                                    if(token >= -1187388807) {
                                       return;
                                    }

                                    if(npc.y * 577677539 < 13312) {
                                       // The destination height is the terrain height at the
                                       // target on the projectile's plane, minus endHeight.
                                       projectile.setDestination(npc.x * 447826103, npc.y * 577677539, HeightMap.sampleHeight(npc.x * 447826103, npc.y * 577677539, projectile.plane * 335846275, 984160518) - projectile.endHeight * -1617929179, client.gameCycle * -2058959797, -819383452);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // negative targets are players
                     if(projectile.targetIndex * 469129851 < 0) {
                        if(token >= -1187388807) {
                           return;
                        }

                        // targetIndex -1 maps to player slot 0. The local player's slot is served
                        // by HeaderBuilder.sharedClient instead of the players array.
                        int playerIndex = -(projectile.targetIndex * 469129851) - 1;
                        Actor2 player;
                        if(playerIndex == client.localPlayerIndex * -1049273929) {
                           if(token >= -1187388807) {
                              throw new IllegalStateException();
                           }

                           player = HeaderBuilder.sharedClient;
                        } else {
                           player = client.players[playerIndex];
                        }

                        if(player != null) {
                           if(token >= -1187388807) {
                              throw new IllegalStateException();
                           }

                           if(player.x * 447826103 >= 0 && player.x * 447826103 < 13312 && player.y * 577677539 >= 0) {
                              if(token >= -1187388807) {
                                 return;
                              }

                              if(player.y * 577677539 < 13312) {
                                 if(token >= -1187388807) {
                                    return;
                                 }

                                 projectile.setDestination(player.x * 447826103, player.y * 577677539, HeightMap.sampleHeight(player.x * 447826103, player.y * 577677539, projectile.plane * 335846275, 984160518) - projectile.endHeight * -1617929179, client.gameCycle * -2058959797, 1845200393);
                              }
                           }
                        }
                     }

                     projectile.advance(client.cycleDelta * -1316720395, (byte)-15);
                     // Added on currentPlane at its current position truncated to int, facing its
                     // yaw.
                     Drawer.scene.addEntity(MenuActionType.currentPlane * 1817318801, (int)projectile.currentX, (int)projectile.currentY, (int)projectile.currentZ, 60, projectile, projectile.yaw * -1551462227, -1L, false);
                  }

                  // Skips the unlink below, so projectiles on this plane that have not yet ended
                  // stay in the list whether or not they have started.
                  continue;
               }

               if(token >= -1187388807) {
                  throw new IllegalStateException();
               }
            }

            // wrong plane or already finished
            projectile.unlink();
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fl.hv(" + ')');
      }
   }

   /**
    * Catches Throwable, so even an Error while building NanoClock falls back to ClockSmoother;
    * only a RuntimeException from the fallback is wrapped.
    */
   public static ClockBase createClock(int token) {
      try {
         return new NanoClock();
      } catch (Throwable e) {
         try {
            return new ClockSmoother();
         } catch (RuntimeException fallbackError) {
            throw Errors.wrap(fallbackError, "fl.k(" + ')');
         }
      }
   }

   /**
    * When the first byte is not 255, the offset is adjusted and a long is read into timestamp.
    * When it is 255 that byte is consumed and timestamp keeps its prior value. The string follows
    * in both cases, and token values of 1115 or more throw before the long is read.
    */
   @Override
   void drawLayer(Buffer2 buffer, short token) {
      try {
         // 255 marks an absent timestamp
         if(buffer.readUnsignedByte(953878016) != 255) {
            if(token >= 1115) {
               throw new IllegalStateException();
            }

            buffer.offset -= 1441360663;
            this.timestamp = buffer.readLong(1070523070) * -5515460083504144755L;
         }

         this.text = buffer.readString((byte)1);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fl.f(" + ')');
      }
   }

   /**
    * processInput, updateSprite and releaseSprite all write timestamp and text together, differing
    * only in the last writeLongString argument and in updateSprite's error wrapping.
    */
   @Override
   void processInput(OutputBuffer output) {
      output.writeLongString(this.timestamp * -2054717824716221371L, this.text, 1567127940);
   }

   @Override
   void renderSurface(Buffer2 buffer) {
      if(buffer.readUnsignedByte(953878016) != 255) {
         buffer.offset -= 1441360663;
         this.timestamp = buffer.readLong(684650053) * -5515460083504144755L;
      }

      this.text = buffer.readString((byte)1);
   }

   @Override
   void updateSprite(OutputBuffer output, byte token) {
      try {
         output.writeLongString(this.timestamp * -2054717824716221371L, this.text, -1469829407);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fl.w(" + ')');
      }
   }

   @Override
   void releaseSprite(OutputBuffer output) {
      output.writeLongString(this.timestamp * -2054717824716221371L, this.text, 969776645);
   }
}
