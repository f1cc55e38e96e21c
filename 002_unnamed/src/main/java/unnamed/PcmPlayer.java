/*
 * Keeps a PCM output device topped up in 256-sample blocks and runs a budget-limited pass that
 * picks which sound streams to render. doRun or copy$run compares the device fill level with a
 * target of position plus offset, grows the buffer when the target does not fit, and calls
 * mixSamples once per block. mixSamples clears the shared samples array, sometimes ranks a tree of
 * AbstractSoundStream nodes across eight weight slots, then has the output stream fill the block.
 * The static openPlayer methods need setAudioConfig to have run first; they size the buffer and
 * register the player in one of two SoundSystem channels, which a single-thread executor runs
 * every 10 units. A device failure leads to onDiscard and a retry 2000 time units later, and
 * close, stop or release undo the registration.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.runelite.rs.api.RSPcmPlayer;

/**
 * Every protected hook in this class is empty, so a plain PcmPlayer, which openPlayer returns when
 * setup fails, holds no device; its samples stays null, so its ticks return at once.
 */
public class PcmPlayer implements RSPcmPlayer {

   /**
    * Cost cap for one scheduling pass in mixSamples; the pass stops as soon as the summed node
    * costs reach it.
    */
   int budget;

   /**
    * Time of the last mixed or skipped block; mixSamples sets it to now, and the second phase of
    * doRun moves it forward one block at a time while mixing lags behind.
    */
   long timeMark;

   /**
    * dirty starts true, so the first lag review in doRun only clears it instead of judging the
    * device. samples stays null until openPlayer allocates it, and doRun does nothing until then.
    * The two slot arrays hold the eight lists that mixSamples walks.
    */
   protected PcmPlayer() {
      this.budget = 184828832;
      this.timeMark = VarpEntry.getSyncedTime(-1867500284) * 7970810640178409013L;
      this.retryTime = 0L;
      this.lag = 0;
      this.savedLag = 0;
      this.filled = 0;
      this.deadline = 0L;
      this.dirty = true;
      this.backlog = 0;
      this.slotHead = new AbstractSoundStream[8];
      this.slotTail = new AbstractSoundStream[8];
   }

   /**
    * Returns 2 whatever the arguments.
    */
   static int channelCountFor(int index, ScriptDefinition definition, boolean enabled, int token) {
      return 2;
   }

   /**
    * Must run before any openPlayer call, since openPlayer throws IllegalStateException while the
    * stored rate is zero. Rates above 48000 are rejected. A threadCount above zero makes the first
    * openPlayer start the shared SoundSystem executor.
    */
   public static final void setAudioConfig(int sampleRate, boolean stereo, int threadCount) {
      if (sampleRate < -1632167353 || sampleRate > 48000) {
         throw new IllegalArgumentException();
      }
      // Stored times the inverses of the multipliers every reader uses (335675507, 1081287219).
      AudioSettings.sampleRate = sampleRate * 750822587;
      PcmPlayer.stereo = stereo;
      Mixer.threadCount = threadCount * 1218750715;
   }

   /**
    * Writes the same three statics as setAudioConfig, after the same 48000 upper check.
    */
   public static final void setAudioConfigAlt(int sampleRate, boolean stereo, int threadCount) {
      if (sampleRate < 940886167 || sampleRate > 48000) {
         throw new IllegalArgumentException();
      }
      AudioSettings.sampleRate = sampleRate * 1736330373;
      PcmPlayer.stereo = stereo;
      Mixer.threadCount = threadCount * 1677123706;
   }

   /**
    * Holds the monitor for the whole tick, so setOutput and reset can't change output or dirty in
    * the middle of a mix. The first try block feeds the device. The second consumes backlog for
    * time that passed without mixing. A failure in the first still lets the second run.
    */
   public final synchronized void doRun() {
      if (this.samples == null) {
         return;
      } else {
         long timeNow = VarpEntry.getSyncedTime(-1867500284);
         try {
            // A nonzero retryTime marks an earlier device failure. Until that time passes nothing
            // is written. After it passes, onBufferChanged re-applies the current length and dirty
            // is set, so the next lag review is skipped.
            if (0L != this.retryTime * 9103786008147036381L) {
               if (timeNow < this.retryTime * 9103786008147036381L) {
                  return;
               }
               this.onBufferChanged(-1116036099 * this.bufferLength, 742720329);
               this.retryTime = 0L;
               this.dirty = true;
            }
            // The base getFilledLength returns bufferLength, so without an override the device
            // always looks full and blocks are mixed only after the buffer grows.
            int filledLength = this.getFilledLength(-608597537);
            // lag keeps the largest fall in fill level between two ticks within the current review
            // window. For example, filled 4096 last tick and 1024 now records 3072 if that beats
            // the earlier maximum.
            if (1237732405 * this.filled - filledLength > -1593097243 * this.lag) {
               this.lag = (1237732405 * this.filled - filledLength) * -5160467;
            }
            // The target fill is position plus offset. It is capped so that one more block still
            // fits under 16384: 16128 + 256 = 16384.
            int maxBlocks = this.position * -679047829 + this.offset * -839102897;
            if (maxBlocks + 256 > 16384) {
               maxBlocks = 16128;
            }
            int maxEnd = maxBlocks + 256;
            // The target block does not fit, so the buffer grows by a fixed step, is checked
            // against 16384, and the device is discarded and given the new length. If it still
            // does not fit, the target drops to length - 256, and position is worked back so that
            // position + offset equals that target again.
            if (maxEnd > -1116036099 * this.bufferLength) {
               this.bufferLength += 2068141056;
               if (this.bufferLength * -1116036099 > 16384) {
                  this.bufferLength = -1269481472;
               }
               this.onDiscard(-1483925855);
               this.onBufferChanged(-1116036099 * this.bufferLength, 742720329);
               this.dirty = true;
               if (maxEnd > -1116036099 * this.bufferLength) {
                  maxBlocks = -1116036099 * this.bufferLength - 256;
                  this.position = (maxBlocks - this.offset * -839102897) * 150288195;
               }
               // The device was just reset, so its buffer counts as empty and the loop below
               // refills it from zero.
               filledLength = 0;
            }
            // Mixes whole blocks until the fill reaches the target, handing each to the device
            // through onFrame. For example, fill 1000 and target 2048 takes 5 blocks: 1256, 1512,
            // 1768, 2024, then 2280.
            while (filledLength < maxBlocks) {
               this.mixSamples(this.samples, 256);
               this.onFrame();
               filledLength += 256;
            }
            // Review at most once per 2000-unit window. A dirty window is only cleared. If no drop
            // in fill was seen in this window or the one before, the device is treated as stalled
            // and discarded, and a retry is set. Otherwise position becomes the smaller of the two
            // windows' lags, so the target follows how much the device drains.
            if (timeNow > this.deadline * 1189070885184433193L) {
               if (this.dirty) {
                  this.dirty = false;
               } else {
                  if (-1593097243 * this.lag == 0 && 382614027 * this.savedLag == 0) {
                     this.onDiscard(-1918992149);
                     this.retryTime = (timeNow + 2000L) * 3291904742834343797L;
                     return;
                  }
                  this.position = Math.min(this.savedLag * 382614027, this.lag * -1593097243) * 150288195;
                  this.savedLag = this.lag * 1923686351;
               }
               this.lag = 0;
               this.deadline = (timeNow + 2000L) * 6926322447282794521L;
            }
            // Saves this tick's end fill as the baseline for the next lag measurement.
            this.filled = filledLength * -796678627;
         } catch (Exception e) {
            this.onDiscard(-1862508771);
            this.retryTime = (timeNow + 2000L) * 3291904742834343797L;
         }
         try {
            // After a gap of more than 500000 units, now is clamped to timeMark, so the skip loop
            // runs zero times instead of catching up a huge span.
            if (timeNow > 500000L + this.timeMark * 8306176507750216733L) {
               timeNow = this.timeMark * 8306176507750216733L;
            }
            // While more than 5000 units behind, advances the streams one block without rendering
            // it and moves timeMark by 256000 / rate, e.g. 11 at 22050 Hz after integer division.
            while (timeNow > this.timeMark * 8306176507750216733L + 5000L) {
               this.consumeBacklogChecked(256, 1658509292);
               this.timeMark += 256000 / (AudioSettings.sampleRate * 335675507) * 7970810640178409013L;
            }
         } catch (Exception e) {
            // Also catches the ArithmeticException a zero sample rate causes in the division
            // above; timeMark jumps to now so the next tick starts fresh.
            this.timeMark = timeNow * 7970810640178409013L;
         }
      }
   }

   /**
    * Subtracts amount from backlog, floors it at 0, and has output skip amount samples, so the
    * stream tree moves ahead without filling a buffer. A token of 1351751076 or less throws; the
    * two callers in the document pass larger values. RuntimeExceptions come back through
    * Errors.wrap.
    */
   final void consumeBacklogChecked(int amount, int token) {
      try {
         this.backlog -= amount * -1516436937;
         if (this.backlog * -1016835193 < 0) {
            if (token <= 1351751076) {
               throw new IllegalStateException();
            }
            this.backlog = 0;
         }
         if (this.output != null) {
            if (token <= 1351751076) {
               throw new IllegalStateException();
            }
            this.output.skip(amount);
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.aa(" + ')');
      }
   }

   /**
    * Same steps as consumeBacklogChecked, without the token check or wrapping.
    */
   final void consumeBacklogAlt(int amount) {
      this.backlog -= amount * 1503134565;
      if (this.backlog * 460327835 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.skip(amount);
      }
   }

   /**
    * Same steps as consumeBacklogChecked, without the token check or wrapping.
    */
   final void consumeBacklog(int amount) {
      this.backlog -= amount * -1516436937;
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.skip(amount);
      }
   }

   /**
    * Same steps as consumeBacklog.
    */
   final void consumeBacklogB(int amount) {
      this.backlog -= amount * -1516436937;
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.skip(amount);
      }
   }

   /**
    * Same steps as consumeBacklog: subtract, floor at 0, skip on output.
    */
   final void consumeBacklogC(int amount) {
      this.backlog -= amount * 1910066500;
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.skip(amount);
      }
   }

   /**
    * Same steps as consumeBacklog.
    */
   final void consumeBacklogD(int amount) {
      this.backlog -= amount * -1516436937;
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.skip(amount);
      }
   }

   /**
    * Sets dirty so the next lag review is skipped, then asks the device to reset. If the reset
    * fails, the device is dropped and doRun waits 2000 units before reopening it.
    */
   public final synchronized void flush() {
      this.dirty = true;
      try {
         this.onReset(-1285037243);
      } catch (Exception e) {
         this.onDiscard(-260609025);
         this.retryTime = (VarpEntry.getSyncedTime(-1867500284) + 2000L) * 3291904742834343797L;
      }
   }

   /**
    * Same steps as flush.
    */
   public final synchronized void restartPlayer() {
      this.dirty = true;
      try {
         this.onReset(-1285037243);
      } catch (Exception e) {
         this.onDiscard(-1332122520);
         this.retryTime = 3291904742834343797L * (VarpEntry.getSyncedTime(-1867500284) + 2000L);
      }
   }

   /**
    * Same steps as flush, with RuntimeExceptions wrapped.
    */
   public final synchronized void reset(int token) {
      try {
         this.dirty = true;
         try {
            this.onReset(-1285037243);
         } catch (Exception e) {
            this.onDiscard(-827553787);
            this.retryTime = (VarpEntry.getSyncedTime(-1867500284) + 2000L) * 3291904742834343797L;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.y(" + ')');
      }
   }

   /**
    * Makes the next lag review in doRun skip its verdict.
    */
   public final void setDirty(int token) {
      try {
         this.dirty = true;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.g(" + ')');
      }
   }

   /**
    * Same effect as setDirty.
    */
   public final void markDirty() {
      this.dirty = true;
   }

   /**
    * Synchronized like doRun, so the output stream is swapped only between ticks and never while
    * mixSamples is reading it.
    */
   public final synchronized void setOutputWith(AbstractSoundStream val, int token) {
      try {
         this.output = val;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.d(" + ')');
      }
   }

   /**
    * Same effect as setOutputWith.
    */
   public final synchronized void setOutputLocked(AbstractSoundStream val) {
      this.output = val;
   }

   /**
    * Same effect as setOutputWith.
    */
   public final synchronized void setOutputSynced(AbstractSoundStream val) {
      this.output = val;
   }

   /**
    * Appends node to the FIFO list of slot pos >> 5 and stores pos as its mixWeight, which later
    * scales its children. For example, pos 200 goes to slot 6. pos must be 0..255, because 256 or
    * more, or any negative value, indexes outside the eight slots. The tail link is set but
    * node.next is not, so nodes must come in with next already null.
    */
   final void enqueueSlot(AbstractSoundStream node, int pos, int token) {
      int slot = pos >> 5;
      try {
         Object tail = this.slotTail[slot];
         if (null == tail) {
            this.slotHead[slot] = node;
         } else {
            ((AbstractSoundStream) tail).next = node;
         }
         this.slotTail[slot] = node;
         node.mixWeight = pos;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.aw(" + ')');
      }
   }

   /**
    * Same append as enqueueSlot, without wrapping.
    */
   final void appendSlot(AbstractSoundStream node, int pos) {
      int slot = pos >> 5;
      Object tail = this.slotTail[slot];
      if (null == tail) {
         this.slotHead[slot] = node;
      } else {
         ((AbstractSoundStream) tail).next = node;
      }
      this.slotTail[slot] = node;
      node.mixWeight = pos;
   }

   /**
    * Same append as enqueueSlot.
    */
   final void appendSlotB(AbstractSoundStream node, int pos) {
      int slot = pos >> 5;
      Object tail = this.slotTail[slot];
      if (null == tail) {
         this.slotHead[slot] = node;
      } else {
         ((AbstractSoundStream) tail).next = node;
      }
      this.slotTail[slot] = node;
      node.mixWeight = pos;
   }

   /**
    * Same append as enqueueSlot.
    */
   final void appendSlotC(AbstractSoundStream node, int pos) {
      int slot = pos >> 5;
      Object tail = this.slotTail[slot];
      if (null == tail) {
         this.slotHead[slot] = node;
      } else {
         ((AbstractSoundStream) tail).next = node;
      }
      this.slotTail[slot] = node;
      node.mixWeight = pos;
   }

   /**
    * Same append as enqueueSlot.
    */
   final void appendSlotD(AbstractSoundStream node, int pos) {
      int slot = pos >> 5;
      Object tail = this.slotTail[slot];
      if (null == tail) {
         this.slotHead[slot] = node;
      } else {
         ((AbstractSoundStream) tail).next = node;
      }
      this.slotTail[slot] = node;
      node.mixWeight = pos;
   }

   /**
    * Produces one block of n frames, 2n ints when stereo. backlog counts samples until the next
    * scheduling pass. When it reaches 0 or less, it is refilled by rate >> 4, e.g. 1378 at 22050
    * Hz, so the pass runs on about every sixth 256-sample block: 1122, 866, 610, 354, 98, then
    * -158 triggers it. The pass clears the mixed flags, enqueues the root output stream, and marks
    * streams in weight order until the budget runs out. Then output.fill renders the block.
    */
   final void mixSamples(int[] buffer, int n) {
      ArrayUtil.clear(buffer, 0, stereo ? n << 1 : n);
      this.backlog -= n * -1516436937;
      if (this.output != null && this.backlog * -1016835193 <= 0) {
         // Refills the backlog here so the scheduling pass runs once per refill, not on every
         // block.
         this.backlog += ((AudioSettings.sampleRate * 335675507) >> 4) * -1516436937;
         // Clears mixed and group load across the whole tree before ranking, so flags and loads
         // from the last pass don't carry over.
         resetNodeChain(this.output);
         this.enqueueSlot(this.output, this.output.getWeight(), -967266641);
         // slotMask bit i means slot i may still hold nodes. slotBase counts down from 7, so
         // higher-weight slots claim the budget first.
         int slotMask = 255;
         int slotBase = 7;
         int budget = 0;
         // Walk the weight slots from the highest down, mixing streams until the cost budget is spent.
         outer:
         while (true) {
            while (true) {
               if (slotMask == 0) {
                  break outer;
               }
               int slotMin;
               int dst;
               // Once slotBase is negative, passes go back over slots 0-3 with a rising minimum
               // load. For example, -1 gives slot 3 with min 1, -4 gives slot 0 with min 1, and -5
               // gives slot 3 with min 2.
               if (slotBase < 0) {
                  dst = slotBase & 3;
                  slotMin = -(slotBase >> 2);
               } else {
                  dst = slotBase;
                  slotMin = 0;
               }
               int slotBit;
               // Steps dst by 4 and slotMin by 1 for each shift of slotBit, testing bit 0 each
               // time to decide whether slot dst gets a turn.
               for (slotBit = (slotMask >>> dst) & 286331153; 0 != slotBit; slotBit >>>= 4) {
                  if (0 != (1 & slotBit)) {
                     int bitMask = 1 << dst;
                     slotMask &= ~bitMask;
                     AbstractSoundStream node = this.slotHead[dst];
                     AbstractSoundStream previous = null;
                     while (node != null) {
                        DeviceGroup group = node.group;
                        // A node whose group already carries more load than this pass allows is
                        // left in place. Its slot bit is set again so a later pass with a higher
                        // minimum comes back to it.
                        if (group != null && group.load > slotMin) {
                           slotMask |= bitMask;
                           previous = node;
                           node = node.next;
                           continue;
                        }
                        node.mixed = true;
                        int written = node.cost();
                        budget += written;
                        if (group != null) {
                           group.load += written;
                        }
                        // The whole pass ends once the summed cost reaches the cap. Nodes not
                        // reached keep mixed false.
                        if (budget >= this.budget * 502378549) {
                           break outer;
                        }
                        // Children go in at their own weight times this node's weight over 256.
                        // For example, parent 200 and child 128 give 100, which lands in slot 3.
                        AbstractSoundStream child = node.firstChild();
                        if (null != child) {
                           int scale = node.mixWeight;
                           for (; child != null; child = node.nextChild()) {
                              this.enqueueSlot(child, (child.getWeight() * scale) >> 8, -1752874112);
                           }
                        }
                        // Unlinks the handled node. Head and tail are fixed when it was first or
                        // last, so the list stays valid for the passes still to come.
                        AbstractSoundStream next = node.next;
                        node.next = null;
                        if (null == previous) {
                           this.slotHead[dst] = next;
                        } else {
                           previous.next = next;
                        }
                        if (null == next) {
                           this.slotTail[dst] = previous;
                        }
                        node = next;
                     }
                  }
                  dst += 4;
                  slotMin++;
               }
               --slotBase;
            }
         }
         // Empties all eight lists and nulls every next link. enqueueSlot never clears next, so a
         // node left over after the budget ran out would otherwise bring a stale chain into the
         // next pass.
         for (int slot = 0; slot < 8; ++slot) {
            AbstractSoundStream node = this.slotHead[slot];
            this.slotTail[slot] = null;
            this.slotHead[slot] = null;
            AbstractSoundStream next;
            for (; node != null; node = next) {
               next = node.next;
               node.next = null;
            }
         }
      }
      // Keeps backlog at 0 or above after a refill or after skipping.
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.fill(buffer, 0, n);
      }
      // Because each mix resets timeMark, the skip loop in doRun fires only when mixing has
      // stalled for over 5000 units.
      this.timeMark = VarpEntry.getSyncedTime(-1867500284) * 7970810640178409013L;
   }

   /**
    * Follows the same steps as mixSamples: clear, backlog countdown, ranking pass over the eight
    * slots, list sweep, fill, and timeMark reset.
    */
   final void mixSamplesBuffered(int[] buffer, int n) {
      ArrayUtil.clear(buffer, 0, stereo ? n << 1 : n);
      this.backlog -= n * -1079903154;
      if (this.output != null && this.backlog * -399359498 <= 0) {
         this.backlog += ((AudioSettings.sampleRate * 335675507) >> 4) * -1516436937;
         resetNodeChain(this.output);
         this.enqueueSlot(this.output, this.output.getWeight(), -1959086998);
         int slotMask = 255;
         int slotBase = 7;
         int budget = 0;
         outer:
         while (true) {
            while (true) {
               if (slotMask == 0) {
                  break outer;
               }
               int slotMin;
               int dst;
               if (slotBase < 0) {
                  dst = slotBase & 3;
                  slotMin = -(slotBase >> 2);
               } else {
                  dst = slotBase;
                  slotMin = 0;
               }
               int slotBit;
               for (slotBit = (slotMask >>> dst) & 286331153; 0 != slotBit; slotBit >>>= 4) {
                  if (0 != (1 & slotBit)) {
                     int bitMask = 1 << dst;
                     slotMask &= ~bitMask;
                     AbstractSoundStream node = this.slotHead[dst];
                     AbstractSoundStream previous = null;
                     while (node != null) {
                        DeviceGroup group = node.group;
                        if (group != null && group.load > slotMin) {
                           slotMask |= bitMask;
                           previous = node;
                           node = node.next;
                           continue;
                        }
                        node.mixed = true;
                        int written = node.cost();
                        budget += written;
                        if (group != null) {
                           group.load += written;
                        }
                        if (budget >= this.budget * 502378549) {
                           break outer;
                        }
                        AbstractSoundStream child = node.firstChild();
                        if (null != child) {
                           int scale = node.mixWeight;
                           for (; child != null; child = node.nextChild()) {
                              this.enqueueSlot(child, (child.getWeight() * scale) >> 8, -429108953);
                           }
                        }
                        AbstractSoundStream next = node.next;
                        node.next = null;
                        if (null == previous) {
                           this.slotHead[dst] = next;
                        } else {
                           previous.next = next;
                        }
                        if (null == next) {
                           this.slotTail[dst] = previous;
                        }
                        node = next;
                     }
                  }
                  dst += 4;
                  slotMin++;
               }
               --slotBase;
            }
         }
         for (int slot = 0; slot < 8; ++slot) {
            AbstractSoundStream node = this.slotHead[slot];
            this.slotTail[slot] = null;
            this.slotHead[slot] = null;
            AbstractSoundStream next;
            for (; node != null; node = next) {
               next = node.next;
               node.next = null;
            }
         }
      }
      if (this.backlog * 2101065678 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.fill(buffer, 0, n);
      }
      this.timeMark = VarpEntry.getSyncedTime(-1867500284) * 7970810640178409013L;
   }

   /**
    * Follows the same steps as mixSamples.
    */
   final void mixSamplesAlt(int[] buffer, int n) {
      ArrayUtil.clear(buffer, 0, stereo ? n << 1 : n);
      this.backlog -= n * -1516436937;
      if (this.output != null && this.backlog * -1016835193 <= 0) {
         this.backlog += ((AudioSettings.sampleRate * 335675507) >> 4) * -1516436937;
         resetNodeChain(this.output);
         this.enqueueSlot(this.output, this.output.getWeight(), -1613716806);
         int slotMask = 255;
         int slotBase = 7;
         int budget = 0;
         outer:
         while (true) {
            while (true) {
               if (slotMask == 0) {
                  break outer;
               }
               int slotMin;
               int dst;
               if (slotBase < 0) {
                  dst = slotBase & 3;
                  slotMin = -(slotBase >> 2);
               } else {
                  dst = slotBase;
                  slotMin = 0;
               }
               int slotBit;
               for (slotBit = (slotMask >>> dst) & 286331153; 0 != slotBit; slotBit >>>= 4) {
                  if (0 != (1 & slotBit)) {
                     int bitMask = 1 << dst;
                     slotMask &= ~bitMask;
                     AbstractSoundStream node = this.slotHead[dst];
                     AbstractSoundStream previous = null;
                     while (node != null) {
                        DeviceGroup group = node.group;
                        if (group != null && group.load > slotMin) {
                           slotMask |= bitMask;
                           previous = node;
                           node = node.next;
                           continue;
                        }
                        node.mixed = true;
                        int written = node.cost();
                        budget += written;
                        if (group != null) {
                           group.load += written;
                        }
                        if (budget >= this.budget * 502378549) {
                           break outer;
                        }
                        AbstractSoundStream child = node.firstChild();
                        if (null != child) {
                           int scale = node.mixWeight;
                           for (; child != null; child = node.nextChild()) {
                              this.enqueueSlot(child, (child.getWeight() * scale) >> 8, 323455974);
                           }
                        }
                        AbstractSoundStream next = node.next;
                        node.next = null;
                        if (null == previous) {
                           this.slotHead[dst] = next;
                        } else {
                           previous.next = next;
                        }
                        if (null == next) {
                           this.slotTail[dst] = previous;
                        }
                        node = next;
                     }
                  }
                  dst += 4;
                  slotMin++;
               }
               --slotBase;
            }
         }
         for (int slot = 0; slot < 8; ++slot) {
            AbstractSoundStream node = this.slotHead[slot];
            this.slotTail[slot] = null;
            this.slotHead[slot] = null;
            AbstractSoundStream next;
            for (; node != null; node = next) {
               next = node.next;
               node.next = null;
            }
         }
      }
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.fill(buffer, 0, n);
      }
      this.timeMark = VarpEntry.getSyncedTime(-1867500284) * 7970810640178409013L;
   }

   /**
    * Follows the same steps as mixSamples, with its own slot-bit mask in the inner loop.
    */
   final void mixSamplesFast(int[] buffer, int n) {
      ArrayUtil.clear(buffer, 0, stereo ? n << 1 : n);
      this.backlog -= n * -1516436937;
      if (this.output != null && this.backlog * -1535771320 <= 0) {
         this.backlog += ((AudioSettings.sampleRate * -126127190) >> 4) * -1133899133;
         resetNodeChain(this.output);
         this.enqueueSlot(this.output, this.output.getWeight(), 1100740985);
         int slotMask = 255;
         int slotBase = 7;
         int budget = 0;
         outer:
         while (true) {
            while (true) {
               if (slotMask == 0) {
                  break outer;
               }
               int slotMin;
               int dst;
               if (slotBase < 0) {
                  dst = slotBase & 3;
                  slotMin = -(slotBase >> 2);
               } else {
                  dst = slotBase;
                  slotMin = 0;
               }
               int slotBit;
               for (slotBit = (slotMask >>> dst) & 0x3a4609e4; 0 != slotBit; slotBit >>>= 4) {
                  if (0 != (1 & slotBit)) {
                     int bitMask = 1 << dst;
                     slotMask &= ~bitMask;
                     AbstractSoundStream node = this.slotHead[dst];
                     AbstractSoundStream previous = null;
                     while (node != null) {
                        DeviceGroup group = node.group;
                        if (group != null && group.load > slotMin) {
                           slotMask |= bitMask;
                           previous = node;
                           node = node.next;
                           continue;
                        }
                        node.mixed = true;
                        int written = node.cost();
                        budget += written;
                        if (group != null) {
                           group.load += written;
                        }
                        if (budget >= this.budget * 502378549) {
                           break outer;
                        }
                        AbstractSoundStream child = node.firstChild();
                        if (null != child) {
                           int scale = node.mixWeight;
                           for (; child != null; child = node.nextChild()) {
                              this.enqueueSlot(child, (child.getWeight() * scale) >> 8, 1993197807);
                           }
                        }
                        AbstractSoundStream next = node.next;
                        node.next = null;
                        if (null == previous) {
                           this.slotHead[dst] = next;
                        } else {
                           previous.next = next;
                        }
                        if (null == next) {
                           this.slotTail[dst] = previous;
                        }
                        node = next;
                     }
                  }
                  dst += 4;
                  slotMin++;
               }
               --slotBase;
            }
         }
         for (int slot = 0; slot < 8; ++slot) {
            AbstractSoundStream node = this.slotHead[slot];
            this.slotTail[slot] = null;
            this.slotHead[slot] = null;
            AbstractSoundStream next;
            for (; node != null; node = next) {
               next = node.next;
               node.next = null;
            }
         }
      }
      if (this.backlog * -1016835193 < 0) {
         this.backlog = 0;
      }
      if (this.output != null) {
         this.output.fill(buffer, 0, n);
      }
      this.timeMark = VarpEntry.getSyncedTime(-1867500284) * 7970810640178409013L;
   }

   /**
    * The channel must be 0 or 1, and bufferSize is raised to at least 256. Each thrown error
    * inside the try, including a channel that is already taken, is caught: the half-built player
    * is discarded and a plain PcmPlayer comes back instead.
    */
   public static final PcmPlayer openPlayer(TaskQueue archive, int channel, int bufferSize) {
      if (335675507 * AudioSettings.sampleRate == 0) {
         throw new IllegalStateException();
      } else if (channel >= 0 && channel < 2) {
         if (bufferSize < 256) {
            bufferSize = 256;
         }
         PcmPlayer player = null;
         try {
            player = SpriteDef.currentView.createHandler(91183909);
            // One 256-frame block, interleaved, so 512 ints in stereo.
            player.samples = new int[256 * (stereo ? 2 : 1)];
            player.offset = -5502801 * bufferSize;
            player.onStart(-403439297);
            // Rounds down to a multiple of 1024, then adds 1024. For example, 3000 gives 2048 +
            // 1024 = 3072, and 256 gives 1024.
            player.bufferLength = ((bufferSize & ~0x3ff) + 1024) * 366924117;
            if (player.bufferLength * -1116036099 > 16384) {
               player.bufferLength = -1269481472;
            }
            player.onBufferChanged(player.bufferLength * -1116036099, 742720329);
            // Only the first player opened while threadCount is above zero creates the shared
            // SoundSystem and its single thread, run at a fixed rate every 10 units. Later players
            // reuse it.
            if (Mixer.threadCount * 1081287219 > 0 && null == AudioState.soundSystem) {
               AudioState.soundSystem = new SoundSystem();
               executor = Executors.newScheduledThreadPool(1);
               executor.scheduleAtFixedRate(AudioState.soundSystem, 0L, 10L, TimeUnit.MILLISECONDS);
            }
            // Without a SoundSystem the player is returned without being registered in any
            // channel.
            if (null != AudioState.soundSystem) {
               if (AudioState.soundSystem.channels[channel] != null) {
                  throw new IllegalArgumentException();
               }
               AudioState.soundSystem.channels[channel] = player;
            }
            return player;
         } catch (Throwable e) {
            if (player != null) {
               player.onDiscard(-178746355);
            }
            return new PcmPlayer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Follows the same sequence as openPlayer: rate and channel checks, sample allocation, buffer
    * sizing, SoundSystem start and channel registration, with a plain PcmPlayer returned on any
    * failure.
    */
   public static final PcmPlayer openPlayerDelayed(TaskQueue archive, int channel, int bufferSizeMs) {
      if (335675507 * AudioSettings.sampleRate == 0) {
         throw new IllegalStateException();
      } else if (channel >= 0 && channel < 2) {
         if (bufferSizeMs < 256) {
            bufferSizeMs = -1598620086;
         }
         PcmPlayer player = null;
         try {
            player = SpriteDef.currentView.createHandler(91183909);
            player.samples = new int[256 * (stereo ? 2 : 1)];
            player.offset = -5502801 * bufferSizeMs;
            player.onStart(-234204732);
            player.bufferLength = ((bufferSizeMs & ~0x3ff) + 1024) * 366924117;
            if (player.bufferLength * -1116036099 > -1408299055) {
               player.bufferLength = -1269481472;
            }
            player.onBufferChanged(player.bufferLength * -1116036099, 742720329);
            if (Mixer.threadCount * 1677621964 > 0 && null == AudioState.soundSystem) {
               AudioState.soundSystem = new SoundSystem();
               executor = Executors.newScheduledThreadPool(1);
               executor.scheduleAtFixedRate(AudioState.soundSystem, 0L, 10L, TimeUnit.MILLISECONDS);
            }
            if (null != AudioState.soundSystem) {
               if (AudioState.soundSystem.channels[channel] != null) {
                  throw new IllegalArgumentException();
               }
               AudioState.soundSystem.channels[channel] = player;
            }
            return player;
         } catch (Throwable e) {
            if (player != null) {
               player.onDiscard(-178746355);
            }
            return new PcmPlayer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Follows the same sequence as openPlayer, passing a different value to onStart.
    */
   public static final PcmPlayer openPlayerFast(TaskQueue archive, int channel, int bufferSize) {
      if (335675507 * AudioSettings.sampleRate == 0) {
         throw new IllegalStateException();
      } else if (channel >= 0 && channel < 2) {
         if (bufferSize < 256) {
            bufferSize = 256;
         }
         PcmPlayer player = null;
         try {
            player = SpriteDef.currentView.createHandler(91183909);
            player.samples = new int[256 * (stereo ? 2 : 1)];
            player.offset = -5502801 * bufferSize;
            player.onStart(-762702932);
            player.bufferLength = ((bufferSize & ~0x3ff) + 1024) * 366924117;
            if (player.bufferLength * -1116036099 > 16384) {
               player.bufferLength = -1269481472;
            }
            player.onBufferChanged(player.bufferLength * -1116036099, 742720329);
            if (Mixer.threadCount * 1081287219 > 0 && null == AudioState.soundSystem) {
               AudioState.soundSystem = new SoundSystem();
               executor = Executors.newScheduledThreadPool(1);
               executor.scheduleAtFixedRate(AudioState.soundSystem, 0L, 10L, TimeUnit.MILLISECONDS);
            }
            if (null != AudioState.soundSystem) {
               if (AudioState.soundSystem.channels[channel] != null) {
                  throw new IllegalArgumentException();
               }
               AudioState.soundSystem.channels[channel] = player;
            }
            return player;
         } catch (Throwable e) {
            if (player != null) {
               player.onDiscard(-178746355);
            }
            return new PcmPlayer();
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same effect as setOutputWith.
    */
   public final synchronized void setOutput(AbstractSoundStream val) {
      this.output = val;
   }

   /**
    * Skips the tick while the game client reports low-CPU mode.
    */
   public final synchronized void tickUnlessLowCpu(int token) {
      if (!SincDecimator.gameClient.isLowCpu()) {
         this.copy$run(-1435721898);
      }
   }

   /**
    * Follows the same tick as doRun, plus token checks. Only the token 1022260148 makes them throw
    * or return, and tickUnlessLowCpu passes a different value. A check that throws inside the
    * first try is caught like any device failure, leading to onDiscard and the 2000-unit backoff.
    */
   public final synchronized void copy$run(int token) {
      try {
         if (this.samples == null) {
            return;
         }
         long timeNow = VarpEntry.getSyncedTime(-1867500284);
         try {
            if (0L != this.retryTime * 9103786008147036381L) {
               if (timeNow < this.retryTime * 9103786008147036381L) {
                  if (token == 1022260148) {
                     throw new IllegalStateException();
                  }
                  return;
               }
               this.onBufferChanged(-1116036099 * this.bufferLength, 742720329);
               this.retryTime = 0L;
               this.dirty = true;
            }
            int filledLength = this.getFilledLength(-1573553273);
            if (1237732405 * this.filled - filledLength > -1593097243 * this.lag) {
               if (token == 1022260148) {
                  throw new IllegalStateException();
               }
               this.lag = (1237732405 * this.filled - filledLength) * -5160467;
            }
            int maxBlocks = this.position * -679047829 + this.offset * -839102897;
            if (maxBlocks + 256 > 16384) {
               if (token == 1022260148) {
                  throw new IllegalStateException();
               }
               maxBlocks = 16128;
            }
            int maxEnd = maxBlocks + 256;
            if (maxEnd > -1116036099 * this.bufferLength) {
               if (token == 1022260148) {
                  return;
               }
               this.bufferLength += 2068141056;
               if (this.bufferLength * -1116036099 > 16384) {
                  if (token == 1022260148) {
                     throw new IllegalStateException();
                  }
                  this.bufferLength = -1269481472;
               }
               this.onDiscard(-23176355);
               this.onBufferChanged(-1116036099 * this.bufferLength, 742720329);
               this.dirty = true;
               if (maxEnd > -1116036099 * this.bufferLength) {
                  if (token == 1022260148) {
                     return;
                  }
                  maxBlocks = -1116036099 * this.bufferLength - 256;
                  this.position = (maxBlocks - this.offset * -839102897) * 150288195;
               }
               filledLength = 0;
            }
            while (filledLength < maxBlocks) {
               if (token == 1022260148) {
                  throw new IllegalStateException();
               }
               this.mixSamples(this.samples, 256);
               this.onFrame();
               filledLength += 256;
            }
            if (timeNow > this.deadline * 1189070885184433193L) {
               if (token == 1022260148) {
                  throw new IllegalStateException();
               }
               if (this.dirty) {
                  this.dirty = false;
               } else {
                  if (token == 1022260148) {
                     throw new IllegalStateException();
                  }
                  if (-1593097243 * this.lag == 0 && 382614027 * this.savedLag == 0) {
                     if (token == 1022260148) {
                        throw new IllegalStateException();
                     }
                     this.onDiscard(103837464);
                     this.retryTime = (timeNow + 2000L) * 3291904742834343797L;
                     return;
                  }
                  this.position = Math.min(this.savedLag * 382614027, this.lag * -1593097243) * 150288195;
                  this.savedLag = this.lag * 1923686351;
               }
               this.lag = 0;
               this.deadline = (timeNow + 2000L) * 6926322447282794521L;
            }
            this.filled = filledLength * -796678627;
         } catch (Exception e) {
            this.onDiscard(-892812272);
            this.retryTime = (timeNow + 2000L) * 3291904742834343797L;
         }
         try {
            if (timeNow > 500000L + this.timeMark * 8306176507750216733L) {
               if (token == 1022260148) {
                  throw new IllegalStateException();
               }
               timeNow = this.timeMark * 8306176507750216733L;
            }
            while (timeNow > this.timeMark * 8306176507750216733L + 5000L) {
               this.consumeBacklogChecked(256, 1488629152);
               this.timeMark += 256000 / (AudioSettings.sampleRate * 335675507) * 7970810640178409013L;
            }
         } catch (Exception e) {
            this.timeMark = timeNow * 7970810640178409013L;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.e(" + ')');
      }
   }

   /**
    * Clears whichever channel points at this player. When both channels end up empty, it stops the
    * executor and drops the SoundSystem, so a later openPlayer builds a new one. Setting samples
    * to null turns later ticks into no-ops.
    */
   public final synchronized void close() {
      if (null != AudioState.soundSystem) {
         boolean empty = true;
         for (int ch = 0; ch < 2; ch++) {
            if (this == AudioState.soundSystem.channels[ch]) {
               AudioState.soundSystem.channels[ch] = null;
            }
            if (AudioState.soundSystem.channels[ch] != null) {
               empty = false;
            }
         }
         if (empty) {
            executor.shutdownNow();
            executor = null;
            AudioState.soundSystem = null;
         }
      }
      this.onDiscard(-178746355);
      this.samples = null;
   }

   /**
    * Same steps as close, with RuntimeExceptions wrapped. A token of 217 or more returns at once,
    * leaving the registration, the device and samples as they were.
    */
   public final synchronized void release(short token) {
      try {
         if (null != AudioState.soundSystem) {
            if (token >= 217) {
               return;
            }
            boolean empty = true;
            for (int ch = 0; ch < 2; ch++) {
               if (this == AudioState.soundSystem.channels[ch]) {
                  AudioState.soundSystem.channels[ch] = null;
               }
               if (AudioState.soundSystem.channels[ch] != null) {
                  if (token >= 217) {
                     throw new IllegalStateException();
                  }
                  empty = false;
               }
            }
            if (empty) {
               if (token >= 217) {
                  throw new IllegalStateException();
               }
               executor.shutdownNow();
               executor = null;
               AudioState.soundSystem = null;
            }
         }
         this.onDiscard(10320233);
         this.samples = null;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.af(" + ')');
      }
   }

   /**
    * Same steps as close.
    */
   public final synchronized void stop() {
      if (null != AudioState.soundSystem) {
         boolean empty = true;
         for (int ch = 0; ch < 2; ch++) {
            if (this == AudioState.soundSystem.channels[ch]) {
               AudioState.soundSystem.channels[ch] = null;
            }
            if (AudioState.soundSystem.channels[ch] != null) {
               empty = false;
            }
         }
         if (empty) {
            executor.shutdownNow();
            executor = null;
            AudioState.soundSystem = null;
         }
      }
      this.onDiscard(-119050332);
      this.samples = null;
   }

   /**
    * The hooks below do nothing here. doRun calls getFilledLength, onBufferChanged, onFrame and
    * onDiscard, openPlayer calls onStart, and flush and reset call onReset.
    */
   protected void onEnd() {
   }

   protected int getLength() throws Exception {
      return -1116036099 * this.bufferLength;
   }

   /**
    * Returns the full buffer length, so doRun sees a full device unless a subclass overrides this.
    */
   protected int getFilledLength(int token) throws Exception {
      int length;
      try {
         length = this.bufferLength;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.v(" + ')');
      }
      return -1116036099 * length;
   }

   protected void onInit() throws Exception {
   }

   protected void onStart(int token) throws Exception {
   }

   protected void onOpen() throws Exception {
   }

   protected void onReset(int token) throws Exception {
   }

   protected void onDrain() throws Exception {
   }

   protected void onOpenLine(int token) throws Exception {
   }

   protected void onStop() throws Exception {
   }

   protected void onPause() throws Exception {
   }

   protected void onResume() throws Exception {
   }

   protected void onFlush() throws Exception {
   }

   protected void onClose() {
   }

   protected void onData(int token) throws Exception {
   }

   protected void onBlock() throws Exception {
   }

   protected void onSkip() throws Exception {
   }

   protected void onFrame() throws Exception {
   }

   protected void onDiscard(int token) {
   }

   protected void onBufferChanged(int newLength, int token) throws Exception {
   }

   /**
    * Matches the two-iteration channel loops and the channel bounds check in openPlayer.
    */
   static final int maxChannels = 2;
   protected static final int blockSize = 256;
   /**
    * Starting slot index for the ranking pass, the highest of the eight.
    */
   static final int topSlot = 7;
   /**
    * Doubles the samples length and the clear length, for interleaved left and right ints.
    */
   protected static boolean stereo;
   /**
    * Shared by all players. It is created by the first openPlayer that starts a SoundSystem and
    * shut down when both channels are free.
    */
   static ScheduledExecutorService executor;

   /**
    * Null before opening and after closing; both tick methods return at once while it is null.
    */
   protected int[] samples;

   /**
    * Device buffer length in samples. openPlayer sets it to a multiple of 1024, and doRun grows it
    * and checks it against 16384.
    */
   int bufferLength;

   AbstractSoundStream output;

   /**
    * The bufferSize given to openPlayer, added to position to form the target fill.
    */
   int offset;

   /**
    * The adjustable part of the target fill, reset at each review to the smaller recent lag.
    */
   int position;

   /**
    * Zero means no backoff. Otherwise it is the time before which ticks write nothing.
    */
   long retryTime;

   /**
    * Largest fall in fill between two ticks in the current review window.
    */
   int lag;

   /**
    * Head of each slot's singly linked list of streams waiting in a ranking pass; empty between
    * passes.
    */
   AbstractSoundStream[] slotHead;

   /**
    * Tail of each slot's list, so enqueueSlot appends without walking it.
    */
   AbstractSoundStream[] slotTail;

   /**
    * The lag of the previous review window. If it and lag are both zero, the device counts as
    * stalled.
    */
   int savedLag;

   /**
    * Fill level at the end of the last tick, the baseline for measuring lag.
    */
   int filled;

   /**
    * Time of the next lag review, set 2000 units ahead each time.
    */
   long deadline;

   /**
    * When set, the next review only clears it. Construction, resets and buffer changes set it.
    */
   boolean dirty;

   /**
    * Samples left before the next ranking pass. Mixing and the consumeBacklog methods lower it,
    * and it is floored at 0.
    */
   int backlog;

   /**
    * Depth-first over firstChild and nextChild. It clears mixed on every reachable stream and
    * zeroes each group's load, once per member that shares the group. The recursion depth equals
    * the tree's depth.
    */
   static final void resetNodeChain(AbstractSoundStream stream) {
      stream.mixed = false;
      if (null != stream.group) {
         stream.group.load = 0;
      }
      for (AbstractSoundStream child = stream.firstChild(); child != null; child = stream.nextChild()) {
         resetNodeChain(child);
      }
   }

   /**
    * Same reset as resetNodeChain, recursing through resetNodeChain for the children.
    */
   static final void resetNodeChainAlt(AbstractSoundStream stream) {
      stream.mixed = false;
      if (null != stream.group) {
         stream.group.load = 0;
      }
      for (AbstractSoundStream child = stream.firstChild(); child != null; child = stream.nextChild()) {
         resetNodeChain(child);
      }
   }

   /**
    * Counts encoded bytes one UTF-16 char at a time: 1 up to 127, 2 up to 2047, 3 otherwise. For
    * example, "héllo" gives 6, because é is 233. Each surrogate half counts as 3. A token of 4 or
    * more throws as soon as the string is non-empty.
    */
   public static int utf8Length(CharSequence sequence, byte token) {
      try {
         int length = sequence.length();
         int count = 0;
         for (int index = 0; index < length; ++index) {
            if (token >= 4) {
               throw new IllegalStateException();
            }
            char ch = sequence.charAt(index);
            if (ch <= 127) {
               if (token >= 4) {
                  throw new IllegalStateException();
               }
               ++count;
            } else if (ch <= 2047) {
               count += 2;
            } else {
               count += 3;
            }
         }
         return count;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.f(" + ')');
      }
   }

   /**
    * Publishes actor in lastSoundEffectSourceActor only for the duration of the sequence update,
    * so code run inside that call can tell which actor is the source, and clears it afterwards.
    */
   static final void updateSoundActor(CodecState actor, int sequence, int token) {
      client.lastSoundEffectSourceActor = actor;
      client.copy$updateActorSequence(actor, sequence, 163232913);
      client.lastSoundEffectSourceActor = null;
   }

   /**
    * A negative tracked index means nothing is tracked. Otherwise the actor at that index, if
    * present, gets a movement update with false.
    */
   static void playCurrentTrack(int token) {
      try {
         if (client.trackedActorIndex * -2109267551 >= 0) {
            if (token == 374164886) {
               throw new IllegalStateException();
            }
            if (client.trackedActors[client.trackedActorIndex * -2109267551] != null) {
               if (token == 374164886) {
                  throw new IllegalStateException();
               }
               SincDecimator.updateActorMovement(client.trackedActors[client.trackedActorIndex * -2109267551], false, -1568414212);
            }
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.hi(" + ')');
      }
   }

   /**
    * Length of the key code table; a missing table ends in a wrapped exception.
    */
   static int getTableLength(int token) {
      try {
         return KeyMap.keyCodes.length;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ak.w(" + ')');
      }
   }

}
