/*
 * Keeps a fixed queue of up to 50 sound entries in eight parallel static arrays, with queueSize as
 * the shared count. enqueue writes one entry at the slot given by the current count and then grows
 * the count. Each remove method shrinks the count and shifts later entries down one place. The
 * play methods first check the player's volume settings and whether the queue has room, then pass
 * the sound to TileProjection.enqueueSprite. playLocalSound also picks one sound for an animation
 * frame by a weighted random roll.
 */
package unnamed;

import java.util.ArrayList;

public class SoundQueue {

   /**
    * Number of used slots. Entries 0 to count-1 are valid in every array. Each method reads it
    * through the same product before it compares it with QUEUE_CAPACITY or uses it as an index.
    */
   static int queueSize;
   static final int QUEUE_CAPACITY = 50;
   static final int DEFAULT_DELAY = 24;
   static final int DEFAULT_VOLUME = 56;
   /**
    * Slot i of each of these eight arrays describes the same entry. The remove methods move all
    * eight together, so the arrays must never be changed one at a time.
    */
   static final SoundEffect[] effects = new SoundEffect[QUEUE_CAPACITY];
   static final int[] volumes = new int[QUEUE_CAPACITY];
   static final int[] ids = new int[QUEUE_CAPACITY];
   static final int[] locations = new int[QUEUE_CAPACITY];
   static final int[] distances = new int[QUEUE_CAPACITY];
   static final int[] radii = new int[QUEUE_CAPACITY];
   static final int[] loopCounts = new int[QUEUE_CAPACITY];
   static final boolean[] looping = new boolean[QUEUE_CAPACITY];

   public SoundQueue() throws Throwable {
      throw new Error();
   }

   /**
    * Looks up the sounds listed for frameIndex in sequence.frameSounds. It returns without queuing
    * when the queue is full, the sequence has no sound map, the frame is absent or its list is
    * empty.
    */
   public static void playLocalSound(Node3 actor, AnimSequence sequence, int frameIndex, int widthPixels, int lengthPixels, boolean bypassVolume) {
      if (queueSize * -1562287111 < QUEUE_CAPACITY && null != sequence.frameSounds && sequence.frameSounds.containsKey(frameIndex)) {
         ArrayList frameSounds = (ArrayList)sequence.frameSounds.get(frameIndex);
         if (frameSounds.isEmpty()) {
            return;
         }

         int selected = 0;
         int cursor;
         if (frameSounds.size() > 1) {
            // pick one of several sounds by a weighted roll of 0..99
            int totalWeight = (int)(Math.random() * 100.0D);
            cursor = 0;

            // Walks the running total of weights until the roll falls inside one entry's band. For
            // example, with weights 30 and 70 and a roll of 45, the first band 0..29 misses,
            // cursor becomes 30, and 45 falls in 30..99, so selected is 1.
            for (ChunkBounds entry : (ArrayList<ChunkBounds>)frameSounds) {
               if (totalWeight >= cursor && totalWeight < entry.top * 415853017 + cursor) {
                  break;
               }

               cursor += entry.top * 415853017;
               ++selected;
            }

            // If the weights add up to less than 100, a high roll matches no band and selected
            // ends equal to the list size. With weights 40 and 30 and a roll of 85, nothing plays.
            if (selected >= frameSounds.size()) {
               return;
            }
         }

         ChunkBounds sound = (ChunkBounds)frameSounds.get(selected);
         // cursor is reused to hold the low five bits of the sound's bottom value. A nonzero value
         // is gated by the area-sound volume; zero is gated by the sound-effect volume.
         cursor = sound.bottom * 1411426351 & 31;
         if (cursor > 0 && client.preferences.getAreaSoundVolume(1854878187) == 0) {
            return;
         }

         if (cursor == 0 && client.preferences.getSoundEffectVolume(168578034) == 0) {
            return;
         }

         byte delayBits = 0;
         // A bottom value of zero queues the sound with zero coordinates, but only when
         // bypassVolume is set.
         if (sound.bottom * 1411426351 == 0) {
            if (!bypassVolume) {
               return;
            }

            TileProjection.enqueueSprite(actor.id * -139155621, sound.left * 389269371, 0, 0, 0, sound.flags * 1449960993, sound.right * -1933155739, delayBits, sequence.mirrored, 1632522404);
         } else {
            // Each coordinate is offset by 64 and then shifted right by 7. For example, a width of
            // 192 gives (192-64)>>7 = 1.
            TileProjection.enqueueSprite(actor.id * -139155621, sound.left * 389269371, widthPixels - 64 >> 7, lengthPixels - 64 >> 7, sound.bottom * 1411426351, sound.flags * 1449960993, sound.right * -1933155739, delayBits, sequence.mirrored, 2015261601);
         }
      }

   }

   /**
    * Queues the sound only when the effect volume is on, volume is nonzero and the queue has room.
    * It passes -1 in place of an actor id and zeros in place of coordinates.
    */
   public static void playGlobalSound(int soundId, int volume, int delay) {
      if (client.preferences.getSoundEffectVolume(124140027) != 0 && volume != 0 && queueSize * -1562287111 < QUEUE_CAPACITY) {
         TileProjection.enqueueSprite(-1, soundId, 0, 0, 0, 0, volume, delay, false, 2137194976);
      }

   }

   /**
    * Returns true when both references are the same object or when right is null. Otherwise it
    * returns false if left is null and allowNull if it is not. The other match methods use the
    * same rule.
    */
   public static boolean matchesTarget(PathingEntity left, PathingEntity right, boolean allowNull) {
      if (left == right) {
         return true;
      } else if (null == right) {
         return true;
      } else {
         return left == null ? false : allowNull;
      }
   }

   public static void playSoundWhenEnabled(int soundId, int volume, int delay) {
      if (client.preferences.getSoundEffectVolume(1561910996) != 0 && volume != 0 && queueSize * -1562287111 < QUEUE_CAPACITY) {
         TileProjection.enqueueSprite(-1, soundId, 0, 0, 0, 0, volume, delay, false, 1407791190);
      }

   }

   /**
    * Lowers the count first, so the loop copies slot i+1 into slot i only up to the new count; the
    * last old slot keeps a stale copy. index must be below the old count. removeEntryAt,
    * removeFrom and removeUpTo do the same work.
    */
   public static void removeEntry(int index) {
      queueSize -= -1454248375;

      for (int i = index; i < queueSize * -1562287111; ++i) {
         ids[i] = ids[i + 1];
         effects[i] = effects[i + 1];
         locations[i] = locations[i + 1];
         loopCounts[i] = loopCounts[i + 1];
         radii[i] = radii[i + 1];
         distances[i] = distances[i + 1];
         volumes[i] = volumes[i + 1];
         looping[i] = looping[i + 1];
      }

   }

   public static void removeEntryAt(int index) {
      queueSize -= -1454248375;

      for (int i = index; i < queueSize * -1562287111; ++i) {
         ids[i] = ids[i + 1];
         effects[i] = effects[i + 1];
         locations[i] = locations[i + 1];
         loopCounts[i] = loopCounts[i + 1];
         radii[i] = radii[i + 1];
         distances[i] = distances[i + 1];
         volumes[i] = volumes[i + 1];
         looping[i] = looping[i + 1];
      }

   }

   public static void playSoundNow(int soundId, int volume, int delay) {
      if (client.preferences.getSoundEffectVolume(545138179) != 0 && volume != 0 && queueSize * -1562287111 < QUEUE_CAPACITY) {
         TileProjection.enqueueSprite(-1, soundId, 0, 0, 0, 0, volume, delay, false, 1297471488);
      }

   }

   /**
    * enqueue has no capacity check of its own. Writing at count 50 or more throws
    * ArrayIndexOutOfBoundsException, so callers must check against QUEUE_CAPACITY first.
    */
   public static void enqueue(int soundId, int loopCount, int plane, int x, int y, int volume, int radius, int distance, boolean active) {
      ids[queueSize * -1562287111] = soundId;
      effects[queueSize * -1562287111] = null;
      // plane, x and y packed into one int
      locations[queueSize * -1562287111] = (x << 8) + (plane << 16) + y;
      loopCounts[queueSize * -1562287111] = loopCount;
      radii[queueSize * -1562287111] = radius;
      distances[queueSize * -1562287111] = distance;
      volumes[queueSize * -1562287111] = volume;
      looping[queueSize * -1562287111] = active;
      // The count grows only after every array is written, so the new entry sits at the old
      // count's index.
      queueSize += -1454248375;
   }

   public static boolean matchesSource(PathingEntity left, PathingEntity right, boolean allowNull) {
      if (left == right) {
         return true;
      } else if (null == right) {
         return true;
      } else {
         return left == null ? false : allowNull;
      }
   }

   public static void removeFrom(int index) {
      queueSize -= -1454248375;

      for (int i = index; i < queueSize * -1562287111; ++i) {
         ids[i] = ids[i + 1];
         effects[i] = effects[i + 1];
         locations[i] = locations[i + 1];
         loopCounts[i] = loopCounts[i + 1];
         radii[i] = radii[i + 1];
         distances[i] = distances[i + 1];
         volumes[i] = volumes[i + 1];
         looping[i] = looping[i + 1];
      }

   }

   public static boolean matchesLink(PathingEntity left, PathingEntity right, boolean allowNull) {
      if (left == right) {
         return true;
      } else if (null == right) {
         return true;
      } else {
         return left == null ? false : allowNull;
      }
   }

   public static boolean matchesRoute(PathingEntity left, PathingEntity right, boolean allowNull) {
      if (left == right) {
         return true;
      } else if (null == right) {
         return true;
      } else {
         return left == null ? false : allowNull;
      }
   }

   public static void removeUpTo(int index) {
      queueSize -= -1454248375;

      for (int i = index; i < queueSize * -1562287111; ++i) {
         ids[i] = ids[i + 1];
         effects[i] = effects[i + 1];
         locations[i] = locations[i + 1];
         loopCounts[i] = loopCounts[i + 1];
         radii[i] = radii[i + 1];
         distances[i] = distances[i + 1];
         volumes[i] = volumes[i + 1];
         looping[i] = looping[i + 1];
      }

   }

   public static boolean matchesPath(PathingEntity left, PathingEntity right, boolean allowNull) {
      if (left == right) {
         return true;
      } else if (null == right) {
         return true;
      } else {
         return left == null ? false : allowNull;
      }
   }

   /**
    * Queues only when the area-sound volume is on, length is positive and the queue has room. The
    * first argument sent is the id of OverlayDefinition.colorTable.
    */
   public static void playSoundAtPosition(int soundId, int volume, int delay, int plane, int x, int y, int length, int width) {
      if (client.preferences.getAreaSoundVolume(1854878187) != 0 && length > 0 && queueSize * -1562287111 < QUEUE_CAPACITY) {
         TileProjection.enqueueSprite(-139155621 * OverlayDefinition.colorTable.id, volume, delay, plane, x, y, length, width, false, 1612180364);
      }

   }

   public static void playSoundAtPlayer(int soundId, int volume, int delay, int plane, int x, int y, int length, int width) {
      if (client.preferences.getAreaSoundVolume(1854878187) != 0 && length > 0 && queueSize * -1562287111 < QUEUE_CAPACITY) {
         TileProjection.enqueueSprite(-139155621 * OverlayDefinition.colorTable.id, volume, delay, plane, x, y, length, width, false, 1849642874);
      }

   }
}
