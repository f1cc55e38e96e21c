/*
 * Ticks up to two PcmPlayer channels: run names the current thread, then makes one pass over the
 * channel array calling tickUnlessLowCpu on each non-null entry, and pumpChannels makes the same
 * pass without naming. A failing channel is reported through BitUtils2.reportError and ends the
 * pass, so a failure in channel 0 skips channel 1. Static helpers list the sync modes, step a
 * stored counter and check a CacheStore's requirements.
 */
package unnamed;

public class SoundEngine implements Runnable {
   static final int MAX_CHANNEL_INDEX = 16;
   /**
    * Only the array reference is volatile; writes to its elements get no such visibility
    * guarantee.
    */
   volatile PcmPlayer[] channels = new PcmPlayer[2];

   public static SyncMode[] getSoundTypes(int guard) {
      try {
         // Builds a new array on each call, in the order NONE, FIRST, SECOND.
         return new SyncMode[]{SyncMode.NONE, SyncMode.FIRST, SyncMode.SECOND};
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "da.ap(" + ')');
      }
   }

   public static int decrementCounter(int guard) {
      try {
         // The counter is stored encoded; subtracting this constant decrements the decoded value by one.
         return (ItemStore.counter -= 414288215) * -1396666983 - 1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "da.ap(" + ')');
      }
   }

   public static final boolean meetsRequirements(CacheStore item, int guard) {
      try {
         // A null requirementTypes returns false, while an empty array returns true.
         if (item.requirementTypes == null) {
            if (guard != -336178722) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            for(int idx = 0; idx < item.requirementTypes.length; ++idx) {
               // Any guard other than -336178722 throws at each check.
               if (guard != -336178722) {
                  throw new IllegalStateException();
               }

               // Each index compares the computed value with requiredValues at the same index, so
               // requiredValues must be at least as long as requirementTypes.
               int current = TitleScreen.computeVarValue(item, idx, -1769195292);
               int required = item.requiredValues[idx];
               int type = item.requirementTypes[idx];
               // Type 2 needs current < required, 3 needs current > required, 4 needs them
               // unequal, and any other type needs them equal; for type 3 with required 5, current
               // 5 fails and 6 passes.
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

   public void pumpChannels() {
      for(int i = 0; i < 2; ++i) {
         try {
            PcmPlayer config = this.channels[i];
            if (config != null) {
               config.tickUnlessLowCpu(-855755305);
            }
         } catch (Exception e) {
            BitUtils2.reportError((String)null, e, (byte)74);
            break;
         }
      }

   }

   @Override
   public void run() {
      this.setThreadName();

      for(int i = 0; i < 2; ++i) {
         try {
            PcmPlayer config = this.channels[i];
            if (config != null) {
               config.tickUnlessLowCpu(-855755305);
            }
         } catch (Exception e) {
            try {
               BitUtils2.reportError((String)null, e, (byte)74);
            } catch (RuntimeException wrapped) {
               throw Errors.wrap(wrapped, "da.run(" + ')');
            }
            break;
         }
      }

   }

   public void setThreadName() {
      Thread.currentThread().setName("Sound Engine");
   }
}
