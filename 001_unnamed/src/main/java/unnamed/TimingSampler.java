/*
 * Paces a repeating step by measuring how long the last ten steps took, sleeping to hold each step
 * near a target period, and reporting how many ticks the caller should run. Each step reads the
 * oldest timestamp in the ring and derives a rate and a sleep delay from that span. It then writes
 * the current time into that slot, advances the index, sleeps, and turns the rate into a tick
 * count through a carried accumulator. The reset methods zero the ring, so the next ten steps keep
 * the previous rate and delay instead of measuring. The class also holds static helpers: a sleep
 * wrapper, a definition scan, a sprite builder over shared staging arrays, a flag test and a
 * session update.
 */
package unnamed;

/**
 * Paces a loop using a ring of the last ten timestamps. advanceSpan, elapsedTicks and stepTicks
 * share one algorithm, so a change to one must be made to all three.
 */
public class TimingSampler extends Timer {
   public static final int SAMPLE_LIMIT = 49;
   static final int DEFAULT_STEP = 34;
   static final float HALF = 0.5F;
   /**
    * Ring of the timestamps of the last ten steps; a zero slot marks one with no sample, which the
    * step methods treat as nothing to measure against.
    */
   long[] samples = new long[10];
   static Sprite cachedFrame;

   int rate = 1151031552;
   int delay = -997486239;

   /**
    * Slot that the next step reads and then overwrites; it advances by one modulo 10 each step, so
    * the slot read holds the timestamp written ten steps earlier, or zero after a reset.
    */
   int sampleIndex;
   long lastTime;
   /**
    * Carries the part of a tick left over from one step into the next, so fractions are not lost
    * between calls.
    */
   int accumulator;

   /**
    * An interruption ends the sleep early and is swallowed, so callers cannot tell a short sleep
    * from a full one; runtime errors are rethrown wrapped with a label.
    */
   public static final void sleep(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException interrupted) {
         ;
      } catch (RuntimeException error) {
         throw Errors.wrap(error, "iy.aj()");
      }

   }

   @Override
   public void resetNow(byte check) {
      int index = 0;

      try {
         while(index < 10) {
            if (check != 2) {
               throw new IllegalStateException();
            }

            this.samples[index] = 0L;
            ++index;
         }

      } catch (RuntimeException error) {
         throw Errors.wrap(error, "iy.ap()");
      }
   }

   /**
    * Scans definitions from index 0 up to the shared count and stops at the first one that is not
    * enabled and whose matchesId accepts mode and target. It stores that index plus 256 in results
    * at the slot mapped from mode; a match at index 3 writes 259. If nothing matches, results is
    * left unchanged.
    */
   public static void recordMatch(int target, int[] results, int mode, byte check) {
      int index = 0;

      try {
         for (; index < ObjectDefinition2.sharedCounter * -2122223381; ++index) {
            if (check == 8) {
               throw new IllegalStateException();
            }

            ObjectDefinition2 definition = ObjectDefinition2.lookup(index);
            if (definition != null) {
               if (check == 8) {
                  throw new IllegalStateException();
               }

               if (!definition.enabled) {
                  if (check == 8) {
                     throw new IllegalStateException();
                  }

                  if (definition.matchesId(mode, target, -1231571640)) {
                     if (check == 8) {
                        return;
                     }

                     // Lazily builds the mode-to-status lookup table.
                     if (Mode.buffer == null) {
                        if (check == 8) {
                           throw new IllegalStateException();
                        }

                        Mode.buffer = new int[7];
                        Mode.buffer[Mode.STATE_0.code * 1662999537] = Status.RETRY.code * 1587448925;
                        Mode.buffer[Mode.STATE_1.code * 1662999537] = Status.CANCELLED.code * 1587448925;
                        Mode.buffer[Mode.STATE_2.code * 1662999537] = Status.PAUSED.code * 1587448925;
                        Mode.buffer[Mode.STATE_3.code * 1662999537] = Status.FAILED.code * 1587448925;
                        Mode.buffer[Mode.STATE_4.code * 1662999537] = Status.DONE.code * 1587448925;
                        Mode.buffer[Mode.STATE_5.code * 1662999537] = Status.CLOSED.code * 1587448925;
                        Mode.buffer[Mode.STATE_6.code * 1662999537] = Status.TIMEOUT.code * 1587448925;
                     }

                     // The slot is looked up with mode itself; a mode outside 0 to 6 throws
                     // ArrayIndexOutOfBoundsException, which is rethrown wrapped.
                     int slot = Mode.buffer[mode];
                     index += 256;
                     results[slot] = index;
                     return;
                  }
               }
            }
         }

         return;
      } catch (RuntimeException error) {
         throw Errors.wrap(error, "iy.ap()");
      }
   }

   // Updates the rate from the ring of past timestamps, waits and returns the number of elapsed ticks.
   @Override
   public int stepTicks(int period, int minDelay, byte check) {
      try {
         // The previous rate and delay are saved because the next two lines overwrite them with
         // defaults; they come back only when there is no sample to measure against.
         int savedRate = this.rate;
         int savedDelay = this.delay;
         this.rate = 2019953740;
         this.delay = -997486239;
         long now = TimeUtil.nextTimestamp((byte)-104);
         this.lastTime = 5045525098828165347L * now;
         // A zero slot means no step wrote here in the last ten steps, as after a reset, so the
         // saved rate and delay are kept rather than recomputed.
         if (this.samples[-1528897589 * this.sampleIndex] == 0L) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            this.rate = savedRate;
            this.delay = savedDelay;
         } else if (now > this.samples[-1528897589 * this.sampleIndex]) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            // The rate is period times 2560 divided by the span of the last ten steps: period 20
            // and span 200 give 51200 / 200 = 256, while a slower span of 400 gives 128.
            this.rate = 507812697 * (int)((long)(period * 2560) / (now - this.samples[-1528897589 * this.sampleIndex]));
         }

         // A measured rate under 25 is replaced with a fixed value, so a long stall cannot drive
         // the per-step increment toward zero.
         if (39582953 * this.rate < 25) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            this.rate = -189584463;
         }

         // Above 256 the steps run faster than the period, so the rate returns to its starting
         // value and the delay becomes period minus the average step time; period 20 and span 150
         // give 20 - 15 = 5.
         if (39582953 * this.rate > 256) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            this.rate = 1151031552;
            this.delay = -997486239 * (int)((long)period - (now - this.samples[-1528897589 * this.sampleIndex]) / 10L);
         }

         // The delay is capped at one period; the subtraction above can exceed it when the span is
         // zero or negative, that is when the clock did not advance.
         if (-1309093215 * this.delay > period) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            this.delay = period * -997486239;
         }

         // The current time replaces the oldest sample before the index moves on, so the next step
         // reads the slot after this one.
         this.samples[-1528897589 * this.sampleIndex] = now;
         this.sampleIndex = (-1528897589 * this.sampleIndex + 1) % 10 * 641650147;
         int ticks;
         // A delay above 1 moves every recorded sample forward by that delay, so the coming sleep
         // is not counted as step time by the next ten measurements; zero slots are skipped so
         // they still mark missing samples.
         if (-1309093215 * this.delay > 1) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < 10; ++index) {
               if (check == 24) {
                  throw new IllegalStateException();
               }

               long sample = this.samples[index];
               if (sample != 0L) {
                  if (check == 24) {
                     throw new IllegalStateException();
                  }

                  this.samples[index] = -1309093215 * this.delay + sample;
               }
            }
         }

         // minDelay is applied after the ring shift, so raising the delay here lengthens the sleep
         // without moving the samples by the extra amount.
         if (-1309093215 * this.delay < minDelay) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            this.delay = minDelay * -997486239;
         }

         TimingSampler.sleep(-1309093215 * this.delay);

         // Each pass counts a tick and adds the rate, until the accumulator reaches 256. A lower
         // rate means more ticks to catch up: from 0 with rate 128 the loop gives 2 ticks, and
         // with rate 25 it gives 11 ticks and ends at 275.
         for(ticks = 0; 1109702157 * this.accumulator < 256; this.accumulator += 1440376653 * this.rate) {
            if (check == 24) {
               throw new IllegalStateException();
            }

            ++ticks;
         }

         // Only the overshoot below 256 is kept as the next starting carry; 275 leaves 19.
         this.accumulator = (1109702157 * this.accumulator & 255) * -1947367227;
         return ticks;
      } catch (RuntimeException error) {
         throw Errors.wrap(error, "iy.aj()");
      }
   }

   /**
    * Starts with no carry and fills every ring slot from the construction time, rather than with
    * zero as the reset methods do.
    */
   public TimingSampler() {
      this.accumulator = 0;
      this.lastTime = TimeUtil.nextTimestamp((byte)-110) * 5045525098828165347L;

      for(int index = 0; index < 10; ++index) {
         this.samples[index] = -151150028214479669L * this.lastTime;
      }

   }

   /**
    * Builds one sprite from the first entry of the shared staging arrays, mapping each pixel's
    * palette index, masked to 0 to 255, to a color. The staging arrays are then set to null, so a
    * second call before they are loaded again fails with a NullPointerException, rethrown wrapped.
    */
   public static Sprite createFrame(int check) {
      try {
         Sprite frame = new Sprite();
         frame.maxWidth = SpriteArchive.maxWidth * -2021921949;
         frame.maxHeight = SpriteArchive.maxHeight * -1601557679;
         frame.xOffset = SpriteArchive.xOffsets[0];
         frame.yOffset = BitPacker.tempBits[0];
         frame.width = FrameWidths.widths[0];
         frame.height = AccountRecord.scratchBuffer[0];
         // The pixel count is width times height, and indices must hold at least that many
         // entries.
         int size = frame.width * frame.height;
         byte[] indices = SpriteArchive.spritePixels[0];
         frame.pixels = new int[size];

         for(int index = 0; index < size; ++index) {
            if (check <= -1324681625) {
               throw new IllegalStateException();
            }

            frame.pixels[index] = SpriteArchive.palette[indices[index] & 255];
         }

         SpriteArchive.xOffsets = null;
         BitPacker.tempBits = null;
         FrameWidths.widths = null;
         AccountRecord.scratchBuffer = null;
         SpriteArchive.palette = null;
         SpriteArchive.spritePixels = null;
         return frame;
      } catch (RuntimeException error) {
         throw Errors.wrap(error, "iy.ar()");
      }
   }

   public static boolean hasFlag(WorldEntry entry) {
      // Dereferences null on purpose to raise a NullPointerException.
      if (entry == null) {
         entry.getFlags();
      }

      // The result is true when any bit of the entry's flags is also set in the mask that FLAG_256
      // yields.
      int mask = Flag.FLAG_256.getFlagsChecked((byte)36);
      return (entry.flags * 1101765481 & mask) != 0;
   }

   public static boolean isEnabled(EntityPosition position) {
      return position.enabled;
   }

   public static void updateEntry(Session session, int key) {
      // Dereferences null on purpose to raise a NullPointerException.
      if (session == null) {
         session.clear();
      } else {
         // A position found under key is updated; an absent key leaves the session untouched.
         EntityPosition position = session.find(key, -780573043);
         if (position != null) {
            session.update(position, 1171755590);
         }

      }
   }

   /**
    * Same steps as stepTicks, without the check guards.
    */
   @Override
   public int advanceSpan(int period, int minDelay) {
      int savedRate = this.rate;
      int savedDelay = this.delay;
      this.rate = 2019953740;
      this.delay = -997486239;
      long now = TimeUtil.nextTimestamp((byte)-20);
      this.lastTime = 5045525098828165347L * now;
      // After a reset the next ten calls each find a zero slot here, so the rate and delay stay as
      // they were before the reset until the ring refills.
      if (this.samples[-1528897589 * this.sampleIndex] == 0L) {
         this.rate = savedRate;
         this.delay = savedDelay;
      } else if (now > this.samples[-1528897589 * this.sampleIndex]) {
         this.rate = 507812697 * (int)((long)(period * 2560) / (now - this.samples[-1528897589 * this.sampleIndex]));
      }

      if (39582953 * this.rate < 25) {
         this.rate = -189584463;
      }

      if (39582953 * this.rate > 256) {
         this.rate = 1151031552;
         this.delay = -997486239 * (int)((long)period - (now - this.samples[-1528897589 * this.sampleIndex]) / 10L);
      }

      if (-1309093215 * this.delay > period) {
         this.delay = period * -997486239;
      }

      this.samples[-1528897589 * this.sampleIndex] = now;
      this.sampleIndex = (-1528897589 * this.sampleIndex + 1) % 10 * 641650147;
      int ticks;
      if (-1309093215 * this.delay > 1) {
         for(int index = 0; index < 10; ++index) {
            long sample = this.samples[index];
            if (sample != 0L) {
               this.samples[index] = -1309093215 * this.delay + sample;
            }
         }
      }

      if (-1309093215 * this.delay < minDelay) {
         this.delay = minDelay * -997486239;
      }

      TimingSampler.sleep(-1309093215 * this.delay);

      for(ticks = 0; 1109702157 * this.accumulator < 256; this.accumulator += 1440376653 * this.rate) {
         ++ticks;
      }

      this.accumulator = (1109702157 * this.accumulator & 255) * -1947367227;
      return ticks;
   }

   @Override
   public void resetClock() {
      for(int index = 0; index < 10; ++index) {
         this.samples[index] = 0L;
      }

   }

   /**
    * Same steps as stepTicks, without the check guards.
    */
   @Override
   public int elapsedTicks(int period, int minDelay) {
      int savedRate = this.rate;
      int savedDelay = this.delay;
      this.rate = 2019953740;
      this.delay = -997486239;
      // Apart from the guards in stepTicks, the three step methods differ only in the byte passed
      // to nextTimestamp.
      long now = TimeUtil.nextTimestamp((byte)-18);
      this.lastTime = 5045525098828165347L * now;
      if (this.samples[-1528897589 * this.sampleIndex] == 0L) {
         this.rate = savedRate;
         this.delay = savedDelay;
      } else if (now > this.samples[-1528897589 * this.sampleIndex]) {
         this.rate = 507812697 * (int)((long)(period * 2560) / (now - this.samples[-1528897589 * this.sampleIndex]));
      }

      if (39582953 * this.rate < 25) {
         this.rate = -189584463;
      }

      if (39582953 * this.rate > 256) {
         this.rate = 1151031552;
         this.delay = -997486239 * (int)((long)period - (now - this.samples[-1528897589 * this.sampleIndex]) / 10L);
      }

      if (-1309093215 * this.delay > period) {
         this.delay = period * -997486239;
      }

      this.samples[-1528897589 * this.sampleIndex] = now;
      this.sampleIndex = (-1528897589 * this.sampleIndex + 1) % 10 * 641650147;
      int ticks;
      if (-1309093215 * this.delay > 1) {
         for(int index = 0; index < 10; ++index) {
            long sample = this.samples[index];
            if (sample != 0L) {
               this.samples[index] = -1309093215 * this.delay + sample;
            }
         }
      }

      if (-1309093215 * this.delay < minDelay) {
         this.delay = minDelay * -997486239;
      }

      TimingSampler.sleep(-1309093215 * this.delay);

      for(ticks = 0; 1109702157 * this.accumulator < 256; this.accumulator += 1440376653 * this.rate) {
         ++ticks;
      }

      this.accumulator = (1109702157 * this.accumulator & 255) * -1947367227;
      return ticks;
   }

   @Override
   public void reset() {
      for(int index = 0; index < 10; ++index) {
         this.samples[index] = 0L;
      }

   }
}
