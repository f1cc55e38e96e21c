/*
 * Static client helpers: a range check on integer codes, a ray-plane intersection built from
 * pooled vectors, once-only MIDI listener registration, a reset of the packet writer, chat log,
 * colour table and item container table, a conditional redraw flag, and a cache-or-create lookup
 * of script entries. Most methods take a guard argument that makes them throw
 * IllegalStateException at particular values, and each method with a try block rethrows any
 * RuntimeException through Errors.wrap with a fixed tag.
 */
package unnamed;

public class ClientHelper2 {
   static final int MODE_A = 7;
   public static Archive sceneGraph;
   static final int MODE_B = 4;
   static final int MODE_C = 2;
   public static final int MODE_D = 7;
   static final int MODE_E = 1;
   public static int[] drawBuffer;

   /**
    * Always throws, so the class is never instantiated and is used only through its static
    * members.
    */
   public ClientHelper2() throws Throwable {
      throw new Error();
   }

   /**
    * && binds tighter than ||, so the result is true for 14, 15 and every value from 44 through
    * 901366724 inclusive; 16 and 43 give false, 44 gives true.
    */
   public static final boolean isValidCode(int code) {
      return 14 == code || code == 15 || code >= 44 && code <= 901366724;
   }

   /**
    * Returns null, or origin plus direction times distance. direction is the shared
    * SceneUtil.rayDirection and is never released. Every vector obtained here is released on each
    * path except the returned one, which the caller owns.
    */
   public static final Vector intersectPlane(ViewPort grid, int planeHeight, int x, int y, int z, int guard) {
      try {
         // The viewport's pitch and yaw sines and cosines go to layoutViewport before
         // SceneUtil.rayDirection is read below.
         RemoteConfig.layoutViewport(grid.pitchSin, grid.pitchCos, grid.yawSin, grid.yawCos, (byte)3);
         Vector up = PlayerList.obtainVector(0.0F, 1.0F, 0.0F, 1780929130);
         Vector direction = SceneUtil.rayDirection;
         float denominator = ResourceLoader.computeDistance(up, direction, -1278347686);
         // A denominator within 1.0E-5 of zero gives no intersection; with guard at least
         // 777371169, this case and the negative-distance case throw IllegalStateException instead
         // of returning null.
         if (Math.abs(denominator) < 1.0E-5F) {
            if (guard >= 777371169) {
               throw new IllegalStateException();
            } else {
               Vector.release(up, -2074597560);
               return null;
            }
         } else {
            Vector origin = PlayerList.obtainVector((float)x, (float)y, (float)z, 1392328286);
            // Offset is the origin moved down by planeHeight on y; for y = 10 and planeHeight = 4
            // its y is 6.
            Vector offset = PlayerList.obtainVector(origin.x, origin.y - (float)planeHeight, origin.z, 1729005119);
            float distance = -ResourceLoader.computeDistance(up, offset, 1924517112) / denominator;
            Vector.release(up, -2129723723);
            // A negative distance puts the hit behind the origin, opposite to direction, so null
            // is returned.
            if (distance < 0.0F) {
               if (guard >= 777371169) {
                  throw new IllegalStateException();
               } else {
                  Vector.release(offset, -1918590804);
                  Vector.release(origin, -2137177409);
                  return null;
               }
            } else {
               Vector step = RandomSeedTask.copyModel(direction, 69677009);
               step.scale(distance, (byte)-14);
               Vector result = RandomSeedTask.copyModel(origin, 69677009);
               Vector.add(result, step, -1275301079);
               Vector.release(step, -1870168309);
               Vector.release(offset, -1879687808);
               Vector.release(origin, -1940461902);
               return result;
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cw.ak(" + ')');
      }
   }

   public static void registerPending(MidiListener listener, int guard) {
      try {
         // The contains check keeps each listener in MidiManager.listeners at most once; a guard
         // of -616747997 throws before a new listener is added.
         if (!MidiManager.listeners.contains(listener)) {
            if (guard == -616747997) {
               throw new IllegalStateException();
            }

            MidiManager.listeners.add(listener);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cw.ap(" + ')');
      }
   }

   public static void resetClientState(int guard) {
      try {
         PacketWriter writer = client.packetWriter;
         // Empties the writer's queue, then zeroes its byte counters and input read position and
         // drops all four connection references.
         PacketWriter.clearQueueStatic(writer, (byte)106);
         writer.pendingBytes = 0;
         writer.inBuffer.position = 0;
         writer.quaternaryConnection = null;
         writer.primaryConnection = null;
         writer.secondaryConnection = null;
         writer.tertiaryConnection = null;
         writer.readyBytes = 0;
         writer.remainingBytes = 0;
         client.pendingCount = 0;
         ChatLog chatLog = client.chatLog;
         chatLog.count = 0;
         chatLog.clear(-1);
         client.stateChanged = false;
         client.cycleCount = 0;
         client.updateCount = 0;
         OverlayDefinition.colorTable.reset((byte) -45);
         // Replaces the shared container table with a new empty one, as
         // ItemContainerImpl.initBuffers does.
         ItemContainerImpl.containers = new ChainedHashTable(32);
         ClientStateUtil.updateGameState(30, 1121663019);

         // Requires client.slotDirty to hold at least 100 entries; any guard other than
         // -1062153465 throws on the first pass, after all the resets above have already run.
         for(int i = 0; i < 100; ++i) {
            if (guard != -1062153465) {
               throw new IllegalStateException();
            }

            client.slotDirty[i] = true;
         }

         ServiceComparator.sendWorldMessage((byte)-29);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cw.hz(" + ')');
      }
   }

   /**
    * Sets redrawPending only when the decoded camera target mode equals 1.
    */
   public static void flagIfEnabled(int guard) {
      try {
         if (1 == client.cameraTargetMode * -196739047) {
            if (guard == -1077103818) {
               throw new IllegalStateException();
            }

            client.redrawPending = true;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cw.ol(" + ')');
      }
   }

   public static float[] getRow(ModelBuffer modelBuf, int rowIndex) {
      // Returns the row array itself, so writes through it change modelBuf.normals; an
      // out-of-range rowIndex throws ArrayIndexOutOfBoundsException.
      return modelBuf.normals[rowIndex];
   }

   public static MultiValueIndex getCachedEntry(int id, int guard) {
      try {
         MultiValueIndex entry = (MultiValueIndex)LruCache.lookup(client.scriptCache, id);
         // On a cache miss a new MultiValueIndex is built from BinaryData.sharedCache for the same
         // id, unless guard is at least 471378907, which throws.
         if (entry == null) {
            if (guard >= 471378907) {
               throw new IllegalStateException();
            }

            entry = new MultiValueIndex(BinaryData.sharedCache, id);
         }

         return entry;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cw.pc(" + ')');
      }
   }
}
