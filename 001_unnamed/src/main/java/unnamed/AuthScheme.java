/*
 * Holds the name of an HTTP Authorization scheme, with shared Basic and Bearer instances, and also
 * carries three static helpers that share no state with it. decodeMapRegion reads a delta-encoded
 * stream of object ids and packed tile positions and hands each in-bounds placement, with its
 * collision map, to ItemMenuAction.addSceneryObject. fillLinearRange writes an arithmetic sequence
 * into a range of an integer TypedArray. logout tears down client subsystems in a fixed order,
 * then rebuilds the cache, loader and input objects and returns the game to state 0.
 */
package unnamed;

import java.io.IOException;

public class AuthScheme {
   /**
    * PRIMARY and SECONDARY below are these same objects, so an identity comparison against either
    * pair of names matches.
    */
   static final AuthScheme BASIC_SCHEME = new AuthScheme("Basic");
   static final AuthScheme BEARER_SCHEME = new AuthScheme("Bearer");
   /**
    * setBearerToken writes PRIMARY, so PRIMARY is the bearer scheme and SECONDARY the basic
    * one.
    */
   static final AuthScheme PRIMARY = BEARER_SCHEME;
   static final AuthScheme SECONDARY = BASIC_SCHEME;
   /**
    * Set only in the constructor and returned unchanged by every accessor, so all the name
    * accessors agree.
    */
   final String scheme;

   public AuthScheme(String scheme) {
      this.scheme = scheme;
   }

   /**
    * The scheme's name as written before the credentials in an Authorization header.
    */
   String schemeName(int guard) {
      return this.scheme;
   }

   /**
    * Every guard below throws IllegalStateException, or returns, unless check is above 65280, so
    * callers must pass such a value. Runtime failures are rethrown through Errors.wrap with a
    * label for this method.
    */
   public static final void decodeMapRegion(Node3 region, byte[] data, int baseX, int baseY, int check) {
      try {
         ByteStream stream = new ByteStream(data);
         // Ids are cumulative, so starting at -1 makes a first delta of 1 give object id 0.
         int objectId = -1;

         while (true) {
            int idDelta = stream.readSmartLong(-53317489);
            if (idDelta == 0) {
               return;
            }

            objectId += idDelta;
            // Position restarts at 0 for each object, so position deltas only accumulate within
            // one object's list.
            int position = 0;

            while (true) {
               int positionDelta = ByteStream.readSmartShort(stream, -241319153);
               if (positionDelta == 0) {
                  if (check <= 65280) {
                     throw new IllegalStateException();
                  }

                  break;
               }

               // A delta of 0 ends the list, so stored deltas are one higher than the step; deltas
               // 4162 then 1 both give position 4161.
               position += positionDelta - 1;
               // Position packs level above bit 12, x offset in bits 6 to 11 and y offset in bits
               // 0 to 5; 4161 gives level 1, x offset 1, y offset 1.
               int level = position >> 12;
               int attributes = ByteStream.readUByte(stream, (byte)83);
               // The top six bits of the attribute byte are the type and the low two bits the
               // orientation.
               int type = attributes >> 2;
               int orientation = attributes & 3;

               int x = baseX + (position >> 6 & 63);
               int y = baseY + (position & 63);
               // Placements on the region's outer edge tiles are skipped, but their bytes were
               // already read, so the stream stays aligned.
               if (x > 0) {
                  if (check <= 65280) {
                     throw new IllegalStateException();
                  }

                  if (y > 0) {
                     if (check <= 65280) {
                        throw new IllegalStateException();
                     }

                     if (x < region.heights[0].length - 2) {
                        if (check <= 65280) {
                           throw new IllegalStateException();
                        }

                        if (y < region.heights[0][0].length - 2) {
                           if (check <= 65280) {
                              throw new IllegalStateException();
                           }

                           // Objects on tiles flagged 2 take the collision map of the level below.
                           int collisionLevel = level;
                           if ((region.flags[1][x][y] & 2) == 2) {
                              if (check <= 65280) {
                                 return;
                              }

                              collisionLevel--;
                           }

                           Callback collisionMap = null;
                           if (collisionLevel >= 0) {
                              if (check <= 65280) {
                                 throw new IllegalStateException();
                              }

                              if (region.collisionMaps != null) {
                                 if (check <= 65280) {
                                    throw new IllegalStateException();
                                 }

                                 collisionMap = region.collisionMaps[collisionLevel];
                              }
                           }

                           ItemMenuAction.addSceneryObject(region, level, x, y, objectId, orientation, type, collisionMap, 1702264820);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sn.ah()");
      }
   }

   public static void fillLinearRange(TypedArray array, int value, int step, int start, int count, int check) {
      try {
         // Requires an integer-typed array before its backing ints are touched.
         ColumnOps.checkType(array, ValueType.INTEGER, true);
         if (start < 0) {
            start = 0;
         }

         // A negative count, an end that overflowed below zero, or an end past the array size all
         // mean filling up to the array's size. With start 2 and count 3, end is 5.
         int end = start + count;
         if (count < 0) {
            end = array.getSize((byte)-34);
         } else {
            if (check != 1087577696) {
               throw new IllegalStateException();
            }

            if (end < 0) {
               end = array.getSize((byte)-34);
            } else {
               if (check != 1087577696) {
                  throw new IllegalStateException();
               }

               if (end > array.getSize((byte)-5)) {
                  end = array.getSize((byte)-34);
               }
            }
         }

         int[] values = array.getIntsChecked((byte)-95);
         int index = start;

         while (true) {
            // If start is at or beyond end, nothing is written.
            if (index >= end) {
               return;
            }

            if (check != 1087577696) {
               throw new IllegalStateException();
            }

            // With value 10 and step 3 over indices 2 to 4, the array gets 10, 13 and 16.
            values[index] = value;
            value += step;
            ++index;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sn.am()");
      }
   }

   public static void logout(int check) {
      try {
         // Set first so the rest of the client can see the logout while teardown runs.
         client.loggingOut = true;
         if (PacketReader.cacheHolder != null) {
            if (check == -1071324675) {
               throw new IllegalStateException();
            }

            // Unsaved var cache changes are written before any subsystem is reset.
            if (PacketReader.cacheHolder.isDirty((byte)16)) {
               VarCache.save(PacketReader.cacheHolder, (byte)95);
            }
         }

         UiBuilder.reset(2104549399);
         CharFolder.resetClientState(1551218912);
         if (Rank.mouseRecorder != null) {
            Rank.mouseRecorder.running = false;
         }

         Rank.mouseRecorder = null;
         PacketWriter.flushConnectionStatic(client.packetWriter, 815289043);
         if (GameShell.engineLoader != null) {
            if (check == -1071324675) {
               throw new IllegalStateException();
            }

            // A failure while closing the worker is ignored so the remaining teardown still runs.
            try {
               GameShell.engineLoader.closeWorker(-281036258);
            } catch (Exception ignored) {
            }
         }

         GameShell.engineLoader = null;
         UrlResource.clearCaches(1531496980);
         SessionCleanup.reset(719814332);
         client.sceneGraph.clear(-1945049588);
         client.renderer.stop();
         WavThreadFactory.waveSystem = null;
         MidiManager.resetWithOffsets(0, 0);
         FlaggedRecord.clearCache((byte)-34);
         client.ready = false;
         BaseDefinition.reset(468954099);
         if (Cache.active != null) {
            Cache.active.close((byte)-92);
         }

         // This handler is closed here and replaced with a new ResourceRequester further down.
         ScriptOpcodes3.inputHandler.closeConnection(1611663291);
         SessionMode.notifyWaiters(-1996310178);
         // With this check value the method calls resetGame and returns early, skipping the
         // shutdown of the shared cache and the whole rebuild below.
         if (PositionSync.sharedCache != null) {
            if (check == -1071324675) {
               client.resetGame();
               return;
            }

            AsyncLoader2.shutdownStatic(PositionSync.sharedCache, (byte)27);
         }

         SettingsDefinition.refreshAll((short)255);
         ConfigH.mainDataStore = null;
         ConfigH.mainIndexBuffer = null;
         ConfigH.indexBuffers = null;
         LabelEntry.clearCache(-1114820666);
         BitPacker.reader = null;
         client.pendingActions.clear();
         client.idleTicks = 0;
         ScriptOpcodes3.inputHandler = new ResourceRequester();
         PositionSync.sharedCache = new UrlConnectionOpener(ReflectLinker.activeClient.clientHandle, 231);

         try {
            // A failure to set up the cache directories escapes as a RuntimeException, which the
            // outer handler wraps.
            CacheConfig.initCacheDirs("oldschool", PageUtils.cachedName, Timer.factory.mode, 0, 25, (byte)104);
         } catch (IOException e) {
            throw new RuntimeException(e);
         }

         // This reads the ConfigH cache fields that were nulled above, so it must come after
         // initCacheDirs.
         BitPacker.reader = new PageSource(255, ConfigH.mainDataStore, ConfigH.mainIndexBuffer, 750000);
         GameShell.engineLoader = new TaskQueue();
         ReflectLinker.activeClient.reset((byte)64);
         LoadStages.setState(PoolRegistry.poolSecondary, -1451334217);
         // The game state goes back to 0 only after the new loader, reader and input objects
         // exist, and resetGame runs last.
         ClientStateUtil.updateGameState(0, 1121663019);
         client.resetGame();
         return;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sn.hj()");
      }
   }

   public String getScheme() {
      return this.scheme;
   }

   public String getSchemeName() {
      return this.scheme;
   }

   public String getDisplayName() {
      return this.scheme;
   }

   public String getSchemeText() {
      return this.scheme;
   }

   public String getValue(int check) {
      try {
         // Returns the same name as the other accessors; the check argument is unused and only
         // runtime failures are wrapped.
         return this.scheme;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "sn.ap()");
      }
   }

}
