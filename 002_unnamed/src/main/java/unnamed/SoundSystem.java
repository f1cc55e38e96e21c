/*
 * Ticks up to two PcmPlayer channels as a Runnable and holds several static helpers. Each ticking
 * method walks both slots in order, skips empty ones and, on the first exception, reports it
 * through SplineMath.reportCrash and stops for that call. The static helpers stand apart: one
 * checks an item's variable requirements, one saves client preferences to a cache file, one sets a
 * readiness flag and one decrements a shared counter.
 */
package unnamed;

import net.runelite.rs.api.RSSoundSystem;

public class SoundSystem implements Runnable, RSSoundSystem {
   static final int MAX_VOICES = 1002;
   static Sprite instanceLock;
   static PcmPlayer activeChannel;
   /**
    * Slot array read on every tick; volatile so that a new array assigned by one thread is seen by
    * the next reader on another.
    */
   volatile PcmPlayer[] channels = new PcmPlayer[2];

   SoundSystem() {
   }

   public static int decrementCounter(int guard) {
      try {
         // The counter is stored encoded; subtracting this constant decrements the decoded value by one.
         return (ItemStore.counter -= 414288215) * -1396666983 - 1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "da.ap(" + ')');
      }
   }

   /**
    * Returns false when there are no requirements and true when all pass, so an empty array
    * passes. Type 2 needs current < required, 3 needs current > required, 4 needs them unequal,
    * and any other type needs equality. Example: type 2 with required 5 passes at 3 but fails at
    * 5. A guard other than the value it is compared with throws IllegalStateException.
    */
   public static final boolean meetsRequirements(CacheStore item, int guard) {
      try {
         if (item.requirementTypes == null) {
            if (guard != -336178722) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            for(int idx = 0; idx < item.requirementTypes.length; ++idx) {
               if (guard != -336178722) {
                  throw new IllegalStateException();
               }

               // Each current value comes from TitleScreen.computeVarValue for that index and is
               // paired with requiredValues at the same index, so requiredValues must be at least
               // as long as requirementTypes.
               int current = TitleScreen.computeVarValue(item, idx, -1769195292);
               int required = item.requiredValues[idx];
               int type = item.requirementTypes[idx];
               if (2 == type) {
                  if (guard != -336178722) {
                     throw new IllegalStateException();
                  }

                  if (current >= required) {
                     if (guard != -336178722) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if (type == 3) {
                  if (guard != -336178722) {
                     throw new IllegalStateException();
                  }

                  if (current <= required) {
                     if (guard != -336178722) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if (4 == type) {
                  if (guard != -336178722) {
                     throw new IllegalStateException();
                  }

                  if (current == required) {
                     if (guard != -336178722) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else if (current != required) {
                  if (guard != -336178722) {
                     throw new IllegalStateException();
                  }

                  return false;
               }
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "da.mj(" + ')');
      }
   }

   /**
    * Only ever sets audioReady to true and never clears it; the test is on client.cameraMode
    * multiplied by a constant.
    */
   static void setSoundReady(int check) {
      if (1 == client.cameraMode * -1391828463) {
         client.audioReady = true;
      }

   }

   /**
    * Serializes client.preferences into a Buffer2 and writes it to the preferences file named from
    * ChatChannel.channelCache.name. Failures while opening, serializing or writing are swallowed,
    * so the preferences may simply stay unsaved.
    */
   static void flushQueue(int guard) {
      CacheFile file = null;

      try {
         file = CacheFiles.openPreferencesAlt("", ChatChannel.channelCache.name, true);
         Buffer2 buffer = client.preferences.toBuffer(1661663667);
         file.writeChecked(buffer.array, 0, buffer.offset * -612074329, -1935125679);
      } catch (Exception e) {
      }

      // The close step runs whenever the open succeeded, even after a failed write, and its
      // exceptions are dropped too; it closes only when guard is below the value it is compared
      // with.
      if (file != null) {
         try {
            if (guard < -1648378979) {
               file.closeInternal(true, (byte)10);
            } else {
               throw new IllegalStateException();
            }
         } catch (Exception e) {
         }
      }

   }

   /**
    * Ticks each non-null channel once; if the first slot throws, the error is reported and the
    * second slot is not ticked on this call.
    */
   public void pauseAll() {
      int index = 0;

      while (true) {
         try {
            if (index < 2) {
               PcmPlayer player = this.channels[index];
               if (player != null) {
                  player.tickUnlessLowCpu(-808817373);
               }

               ++index;
               continue;
            }
         } catch (Exception e) {
            SplineMath.reportCrash((String)null, e, (byte)-121);
         }

         return;
      }
   }

   /**
    * Same loop as pauseAll, with a different tick argument.
    */
   public void resumeAll() {
      int index = 0;

      while (true) {
         try {
            if (index < 2) {
               PcmPlayer player = this.channels[index];
               if (null != player) {
                  player.tickUnlessLowCpu(619079099);
               }

               ++index;
               continue;
            }
         } catch (Exception e) {
            SplineMath.reportCrash((String)null, e, (byte)-35);
         }

         return;
      }
   }

   /**
    * Same loop as pauseAll, with a different tick argument.
    */
   public void stopAll() {
      int index = 0;

      while (true) {
         try {
            if (index < 2) {
               PcmPlayer player = this.channels[index];
               if (player != null) {
                  player.tickUnlessLowCpu(1780847462);
               }

               ++index;
               continue;
            }
         } catch (Exception e) {
            SplineMath.reportCrash((String)null, e, (byte)-55);
         }

         return;
      }
   }

   @Override
   public void run() {
      int index = 0;

      while (index < 2) {
         try {
            try {
               PcmPlayer player = this.channels[index];
               if (null != player) {
                  player.tickUnlessLowCpu(-1435721898);
               }

               ++index;
               continue;
            } catch (Exception e) {
               SplineMath.reportCrash((String)null, e, (byte)-76);
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "ae.run(" + ')');
         }

         break;
      }

   }
}
