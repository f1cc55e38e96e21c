/*
 * Builds a SecureRandom on a single-thread background executor, started while the instance's
 * fields are initialised, so callers can collect it later instead of waiting for seeding
 * themselves. The getters block on the future until the task ends. If the task fails, is
 * interrupted or yields something that is not a SecureRandom, they build a fresh generator
 * instead. The readiness checks report without blocking whether the task has ended, and the
 * shutdown methods stop the executor and drop the reference to it.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncRandom {
   static final int blockSize = 30;
   static final int keySize = 512;
   /**
    * Assigned inside the randomFuture initializer. The shutdown methods set it to null, so a
    * second shutdown call on the same instance throws a NullPointerException.
    */
   ExecutorService executor;
   // The random source is seeded on a background thread as soon as the instance is created
   Future randomFuture = (executor = Executors.newSingleThreadExecutor()).submit(new RandomSeedTask());

   public static void close(AsyncRandom random, int guard) {
      if(random == null) {
         random.stopExecutor(guard);
      } else {
         try {
            random.executor.shutdown();
            random.executor = null;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "ca.ap(" + ')');
         }
      }

   }

   public static SecureRandom getRandomFrom(AsyncRandom random) {
      try {
         // Blocks until the seeding task completes. The cast sits inside the try, so a result of
         // another type also falls through to the fallback.
         return (SecureRandom)random.randomFuture.get();
      } catch (Exception e) {
         SecureRandom fallback = new SecureRandom();
         // Drawing one int makes the fallback generator do its self-seeding here rather than on
         // the caller's first use.
         fallback.nextInt();
         return fallback;
      }
   }

   public static SecureRandom fetchRandom(AsyncRandom random) {
      try {
         return (SecureRandom)random.randomFuture.get();
      } catch (Exception e) {
         SecureRandom fallback = new SecureRandom();
         fallback.nextInt();
         return fallback;
      }
   }

   public void shutdown() {
      this.executor.shutdown();
      this.executor = null;
   }

   public SecureRandom getSecureRandom() {
      try {
         return (SecureRandom)this.randomFuture.get();
      } catch (Exception e) {
         SecureRandom fallback = new SecureRandom();
         fallback.nextInt();
         return fallback;
      }
   }

   public boolean isReady() {
      // isDone is also true when the task threw or was cancelled, so ready does not guarantee that
      // the getters return the background-built generator.
      return this.randomFuture.isDone();
   }

   public void shutdownExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   public boolean isFinished(int guard) {
      try {
         return this.randomFuture.isDone();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ca.aj(" + ')');
      }
   }

   public void releaseExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   public boolean isComplete() {
      return this.randomFuture.isDone();
   }

   public SecureRandom getRandomSafe(int guard) {
      try {
         return (SecureRandom)this.randomFuture.get();
      } catch (Exception e) {
         try {
            SecureRandom fallback = new SecureRandom();
            fallback.nextInt();
            return fallback;
         } catch (RuntimeException wrapped) {
            throw Errors.wrap(wrapped, "ca.an(" + ')');
         }
      }
   }

   public void stopExecutor(int guard) {
      try {
         this.executor.shutdown();
         this.executor = null;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "ca.ap(" + ')');
      }
   }
}
