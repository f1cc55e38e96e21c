/*
 * Paces frames with System.nanoTime. lastTime holds the next deadline and is read only through
 * getLastTimeNano or the same product, which is compared with System.nanoTime. waitFrames and its
 * three copies sleep until that deadline, or for a minimum if longer, and then advance it by step
 * for each counted frame, from one to ten, snapping it to now if it still lags. update delegates
 * to waitFrames unless the game client reports unlocked FPS with a game state of 25 or above. In
 * that case it sleeps toward the unlocked FPS target and counts whole elapsed steps.
 */
package unnamed;

import net.runelite.rs.api.RSNanoClock;

public class NanoClock extends ClockBase implements RSNanoClock {

   /**
    * Time of the previous update call on the unlocked-FPS path, used to measure how much of the
    * frame target remains.
    */
   public long tmpNanoTime;
   long lastTime;


   NanoClock() {
      this.lastTime = -6435573720728217405L * System.nanoTime();
   }

   /**
    * Here elapsed holds the deadline minus now, positive while the deadline is ahead. The sleep is
    * the larger of that and timeoutMs. Example: deadline 30 ms ahead and timeoutMs 1 sleeps 30 ms;
    * deadline already passed sleeps 1 ms. The timeout variable is then reused to hold the wake-up
    * time.
    */
   public int waitFrames(int step, int timeoutMs, int token) {
      long timeout = timeoutMs * 1000000L;

      long elapsed;
      try {
         elapsed = this.lastTime * -7664879277000910869L - System.nanoTime();
         if(elapsed < timeout) {
            if(token != 1661663667) {
               throw new IllegalStateException();
            }
         } else {
            timeout = elapsed;
         }

         ClockBase.sleep(timeout / 1000000L);
         timeout = System.nanoTime();

         // advance at least one step and at most ten, until caught up with now
         int count;
         for(count = 0; count < 10; ++count) {
            if(count >= 1) {
               if(token != 1661663667) {
                  throw new IllegalStateException();
               }

               if(this.lastTime * -7664879277000910869L >= timeout) {
                  break;
               }
            }

            this.lastTime += -2775500945004071232L * step;
         }

         // If ten steps did not reach now, the deadline jumps to now, dropping the backlog rather
         // than reporting more than ten frames.
         if(this.lastTime * -7664879277000910869L < timeout) {
            if(token != 1661663667) {
               throw new IllegalStateException();
            }

            this.lastTime = -6435573720728217405L * timeout;
         }

         return count;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fk.w(" + ')');
      }
   }

   /**
    * setInterval, reset, start, stop and pause all just move the deadline to the current time.
    */
   @Override
   public void setInterval(int token) {
      try {
         this.lastTime = -6435573720728217405L * System.nanoTime();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "fk.f(" + ')');
      }
   }

   @Override
   public long getLastTimeNano() {
      return this.lastTime * -7664879277000910869L;
   }

   @Override
   public int getElapsed(int step, int ms) {
      long minimum = ms * 1000000L;
      long remaining = this.getLastTimeNano() - System.nanoTime();
      if(remaining < minimum) {
         remaining = minimum;
      }

      ClockBase.sleep(remaining / 1000000L);
      long now = System.nanoTime();

      int count;
      for(count = 0; count < 10 && (count < 1 || this.getLastTimeNano() < now); ++count) {
         this.lastTime += -2775500945004071232L * step;
      }

      if(this.getLastTimeNano() < now) {
         this.lastTime = -6435573720728217405L * now;
      }

      return count;
   }

   @Override
   public void reset() {
      this.lastTime = -6435573720728217405L * System.nanoTime();
   }

   @Override
   public int getDelta(int step, int ms) {
      long minimum = ms * 1000000L;
      long remaining = this.getLastTimeNano() - System.nanoTime();
      if(remaining < minimum) {
         remaining = minimum;
      }

      ClockBase.sleep(remaining / 1000000L);
      long now = System.nanoTime();

      int count;
      for(count = 0; count < 10 && (count < 1 || this.getLastTimeNano() < now); ++count) {
         this.lastTime += -2775500945004071232L * step;
      }

      if(this.getLastTimeNano() < now) {
         this.lastTime = -6435573720728217405L * now;
      }

      return count;
   }

   @Override
   public int getTicks(int step, int ms) {
      long minimum = ms * 1000000L;
      long remaining = this.getLastTimeNano() - System.nanoTime();
      if(remaining < minimum) {
         remaining = minimum;
      }

      ClockBase.sleep(remaining / 1000000L);
      long now = System.nanoTime();

      int count;
      for(count = 0; count < 10 && (count < 1 || this.getLastTimeNano() < now); ++count) {
         this.lastTime += -2775500945004071232L * step;
      }

      if(this.getLastTimeNano() < now) {
         this.lastTime = -6435573720728217405L * now;
      }

      return count;
   }

   @Override
   public void start() {
      this.lastTime = -6435573720728217405L * System.nanoTime();
   }

   @Override
   public void setLastTimeNano(long nanoTime) {
      this.lastTime = -6435573720728217405L * nanoTime;
   }

   @Override
   public void stop() {
      this.lastTime = System.nanoTime() * -6435573720728217405L;
   }

   /**
    * On the unlocked path, example with step 20 and now 65 ms past the deadline: steps is 3, the
    * deadline advances 60 ms, and the 5 ms remainder carries to the next call. The return value is
    * capped at 10, but the deadline still advances by every counted step.
    */
   @Override
   public int update(int step, int ms, int token) {
      if(!SincDecimator.gameClient.isUnlockedFps() || SincDecimator.gameClient.getRSGameState() < 25) {
         return this.waitFrames(step, ms, 1661663667);
      } else {
         long now = System.nanoTime();
         // When now is earlier than the deadline or than the previous call's time, both are reset
         // to now and one step is reported.
         if(now >= this.getLastTimeNano() && now >= this.tmpNanoTime) {
            if(SincDecimator.gameClient.getUnlockedFpsTarget() > 0L) {
               long elapsed = now - this.tmpNanoTime;
               // The target is in nanoseconds; the time spent since the previous call is
               // subtracted and the rest is turned into whole milliseconds to sleep.
               long sleepMs = (SincDecimator.gameClient.getUnlockedFpsTarget() - elapsed) / 1000000L;
               if(sleepMs > 0L) {
                  try {
                     // A multiple of 10 ms is slept as two calls, the second of 1 ms; other values
                     // sleep once. Interruptions are ignored.
                     if(sleepMs % 10L == 0L) {
                        Thread.sleep(sleepMs - 1L);
                        Thread.sleep(1L);
                     } else {
                        Thread.sleep(sleepMs);
                     }
                  } catch (InterruptedException e) {
                     ;
                  }

                  now = System.nanoTime();
               }
            }

            this.tmpNanoTime = now;
            long stepNano = (long)step * 1000000L;
            // Can be 0 when less than one step has passed, unlike waitFrames, which always counts
            // at least one.
            int steps = (int)((now - this.getLastTimeNano()) / stepNano);
            this.setLastTimeNano(this.getLastTimeNano() + stepNano * (long)steps);
            return steps > 10?10:steps;
         } else {
            this.tmpNanoTime = now;
            this.setLastTimeNano(now);
            return 1;
         }
      }
   }

   @Override
   public void pause() {
      this.lastTime = -6435573720728217405L * System.nanoTime();
   }
}
