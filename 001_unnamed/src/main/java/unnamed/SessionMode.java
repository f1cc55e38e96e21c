/*
 * Carries an int mode, and the two shared instances MODE_READ and MODE_WRITE are built from 0 and
 * 1. The static helpers cover three jobs: draining RequestWorker under its locks, checking whether
 * text is a decimal int, and clearing MapRegion's sprite cache. notifyWaiters needs
 * RequestWorker.monitor and then RequestWorker.requestQueue as lock objects. It takes them one
 * after the other, never together.
 */
package unnamed;

public class SessionMode {

   final static String sessionKey = "JX_SESSION_ID";
   final int mode;
   final static long MASK = 4095L;
   static final SessionMode MODE_READ = new SessionMode(0);
   static final SessionMode MODE_WRITE = new SessionMode(1);

   public SessionMode(int readMode) {
      // The argument is stored times a constant, so MODE_READ's 0 stays 0.
      this.mode = readMode * 1480826733;
   }

   public static void notifyWaiters(int guard) {
      try {
         Object monitor = RequestWorker.monitor;
         synchronized(monitor) {
            // The pending count is read and changed only while holding the monitor.
            if(RequestWorker.pendingCount * -1733720249 != 0) {
               if(guard >= 1027439908) {
                  throw new IllegalStateException();
               }

               // Waits a single time, with no loop. Any wakeup, including an interrupt (which is
               // caught and ignored), continues to the clearing step.
               RequestWorker.pendingCount = 950530679;

               try {
                  monitor.wait();
               } catch (InterruptedException e) {
               }
            }
         }

         NodeDeque2 queue = RequestWorker.requestQueue;
         // Both queues are cleared while holding the request queue's lock, so anything else using
         // that lock sees them emptied together.
         synchronized(queue) {
            queue.clearNodesAlt();
            RequestWorker.completedQueue.clearNodesAlt();
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ly.ai()");
      }
   }

   // Checks whether the sequence is a signed decimal integer that fits in an int.
   public static boolean isParseableInt(CharSequence sequence, int guard) {
      try {
         int length = sequence.length();
         boolean result = false;
         int negative = 0;
         boolean parsed = false;
         int value = 0;

         // A sign is accepted only at index 0: '-' sets negative and '+' is skipped. Either one
         // alone leaves parsed false, and an empty sequence also gives false.
         for(int index = 0; index < length; ++index) {
            int digit = sequence.charAt(index);
            if(index == 0) {
               if(digit == 45) {
                  if(guard <= 1915479800) {
                     throw new IllegalStateException();
                  }

                  negative = 1;
                  continue;
               }

               if(digit == 43) {
                  continue;
               }
            }

            if(digit >= 48 && digit <= 57) {
               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               digit -= 48;
            } else if(digit >= 65) {
               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               if(digit <= 90) {
                  digit -= 55;
                  if(digit >= 10) {
                     if(guard <= 1915479800) {
                        throw new IllegalStateException();
                     }

                     return result;
                  }

                  if(negative != 0) {
                     if(guard <= 1915479800) {
                        throw new IllegalStateException();
                     }

                     digit = -digit;
                  }

                  int next = value * 10 + digit;
                  if(value != next / 10) {
                     if(guard <= 1915479800) {
                        throw new IllegalStateException();
                     }

                     return result;
                  }

                  value = next;
                  parsed = true;
                  continue;
               }

               if(digit < 97) {
                  return result;
               }

               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               if(digit > 122) {
                  return result;
               }

               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               digit -= 87;
            }

            if(digit >= 10) {
               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               return result;
            }

            // Negative numbers build downward with negated digits, so "-2147483648" fits.
            if(negative != 0) {
               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               digit = -digit;
            }

            int next = value * 10 + digit;
            // Overflow shows up when dividing by 10 no longer restores the old value. With
            // "2147483648", value 214748364 becomes -2147483648, which divided by 10 gives
            // -214748364, so the result is false. With "-2147483648", value -214748364 gives
            // -2147483648, which divided by 10 gives -214748364 again, so it passes.
            if(value != next / 10) {
               if(guard <= 1915479800) {
                  throw new IllegalStateException();
               }

               return result;
            }

            value = next;
            parsed = true;
         }

         result = parsed;
         return result;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ly.aj()");
      }
   }

   public static void flushLog(byte guard) {
      try {
         // Clears MapRegion's shared sprite cache; the guard argument is not used.
         MapRegion.spriteCache.clear();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ly.an()");
      }
   }

   public static int extractFlags(int token, int guard) {
      // Shift binds tighter than &, so this yields bits 24 and 25 as a value from 0 to 3. For
      // example, 0x05000000 gives 1.
      return token >> 24 & 3;
   }
}
