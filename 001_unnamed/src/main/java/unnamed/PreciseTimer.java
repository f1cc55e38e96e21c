/*
 * Paces a loop on System.nanoTime(): each call sleeps, then reports how many fixed-length ticks
 * are due, from one up to ten. nextTick holds the next tick time in scaled form: each read
 * multiplies it by 6819442525678503227L, each write by -7906383012122194957L, and the read value
 * is compared with nanoTime. stepTicks chooses between tickAccurate, which also uses deadline,
 * lastTime, yielded and lastRatio, and tickSimple. The reset methods move nextTick to the present.
 */
package unnamed;

public class PreciseTimer extends Timer {

    /**
     * Static, so shared by every PreciseTimer; tickAccurate sets it false only when it woke for
     * the logic deadline before the frame time, and tickSimple always sets it true.
     */
    public static boolean	yielded;
    /**
     * Fraction of the tick interval elapsed since the last logic tick, from 0.0 to 1.0, and 0.0
     * right after a tick.
     */
    public static double	lastRatio;
    public long				deadline;

    public long				lastTime;

    long					nextTick			= System
                                                                                          .nanoTime()
                                                                                      * -7906383012122194957L;

    /**
     * Does nothing for zero or negative values. A multiple of 10 is split into two sleeps, so 20
     * becomes 19 then 1. An interrupt during the first sleep is ignored and the 1 ms sleep still
     * runs.
     */
    public static void sleepMillis(
        long milliseconds
    ) {
        try {
            if (milliseconds > 0L) {
                if (milliseconds % 10L == 0L) {
                    try {
                        Thread.sleep(milliseconds - 1L);
                    } catch (InterruptedException interruptedException) {}
                    Thread.sleep(1L);
                } else {
                    Thread.sleep(milliseconds);
                }
            }
        } catch (InterruptedException interruptedexception) {}
    }

    public static int compareKeys(
        PfNameComparator comparator,
        OfferRecord key1,
        OfferRecord key2
    ) {
        if (comparator == null) {
            comparator.compareByName(key1, key1);
        }
        String s0 =
            OfferRecord.getDisplayNameOf(key1,
                -479670367);
        String s1 =
            OfferRecord.getDisplayNameOf(key2,
                -124926213);
        return s0.compareTo(s1);
    }

    @Override
    public int advanceSpan(
        int interval,
        int maxDelay
    ) {
        long maxSleep = maxDelay * 1000000L;
        long slept =
            nextTick * 6819442525678503227L
                - System.nanoTime();
        // The wait is raised to at least maxDelay milliseconds, so each call sleeps even when
        // ticks are overdue.
        if (slept < maxSleep) {
            slept = maxSleep;
        }
        TimingSampler.sleep(slept / 1000000L);
        long now = System.nanoTime();
        int ticks = 0;
        while (ticks < 10
            && (ticks < 1
                || nextTick * 6819442525678503227L < now)) {
            ++ticks;
            nextTick =
                (interval * 2178334161122927296L + nextTick);
        }
        // After ten ticks the clock may still lag, so it jumps to now and the missed time is
        // dropped rather than replayed.
        if (nextTick * 6819442525678503227L < now) {
            nextTick =
                now * -7906383012122194957L;
        }
        return ticks;
    }

    @Override
    public void resetClock() {
        nextTick =
            System.nanoTime() * -7906383012122194957L;
    }

    @Override
    public int stepTicks(
        int interval,
        int maxDelay,
        byte guard
    ) {
        // tickAccurate only when the frame limiter is on and the game state is 25 or more.
        if (client.frameLimiterEnabled && client.gameState * 2062449695 >= 25) {
            return tickAccurate(interval, maxDelay);
        }
        return tickSimple(interval, maxDelay);
    }

    @Override
    public int elapsedTicks(
        int interval,
        int maxDelay
    ) {
        long maxSleep = maxDelay * 1000000L;
        long slept =
            nextTick * 6819442525678503227L
                - System.nanoTime();
        if (slept < maxSleep) {
            slept = maxSleep;
        }
        TimingSampler.sleep(slept / 1000000L);
        long now = System.nanoTime();
        int ticks = 0;
        while (ticks < 10
            && (ticks < 1
                || nextTick * 6819442525678503227L < now)) {
            ++ticks;
            nextTick =
                (interval * 2178334161122927296L + nextTick);
        }
        if (nextTick * 6819442525678503227L < now) {
            nextTick =
                now * -7906383012122194957L;
        }
        return ticks;
    }

    @Override
    public void reset() {
        nextTick =
            System.nanoTime() * -7906383012122194957L;
    }

    @Override
    public void resetNow(
        byte guard
    ) {
        try {
            nextTick =
                System.nanoTime() * -7906383012122194957L;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "ir.ap()");
        }
    }

    public int tickAccurate(
        int interval,
        int maxDelay
    ) {
        long now = System.nanoTime();
        yielded = true;
        // With no frame interval there is no sleep and yielded stays true, so a tick counts only
        // once deadline has passed.
        if (client.frameIntervalNanos > 0L) {
            long deltaNext =
                nextTick * 6819442525678503227L - now;
            long deltaDeadline = deadline - now;
            // Sleeps until the earlier of the next frame time and the logic deadline; a negative
            // span does not sleep.
            sleepMillis(Math.min(deltaNext, deltaDeadline)
                / 1000000L);
            now = System.nanoTime();
            // If the deadline came before the frame time, no frame is due, so the clock stays put
            // and one logic tick is forced below.
            if (now < nextTick * 6819442525678503227L
                && deltaNext > deltaDeadline) {
                yielded = false;
            } else {
                nextTick =
                    ((nextTick * 6819442525678503227L + client.frameIntervalNanos) * -7906383012122194957L);
                if (nextTick * 6819442525678503227L < now) {
                    nextTick =
                        now * -7906383012122194957L;
                }
            }
        }
        long interval_ns = interval * 1000000L;
        int ticks = 0;
        while (ticks < 10
            && (ticks < 1 && !yielded || deadline < now)) {
            ++ticks;
            deadline += interval_ns;
            lastTime = now;
        }
        if (deadline < now) {
            deadline = now;
        }
        // For example, 5 ms since the last tick with a 20 ms interval gives 0.25; anything past
        // one interval is capped at 1.0.
        lastRatio =
            (Math.min(now - lastTime, interval_ns) / (double) interval_ns);
        return ticks;
    }

    public int tickSimple(
        int interval,
        int maxDelay
    ) {
        long maxSleep = maxDelay * 1000000L;
        long slept =
            nextTick * 6819442525678503227L
                - System.nanoTime();
        if (slept < maxSleep) {
            slept = maxSleep;
        }
        sleepMillis(slept / 1000000L);
        long now = System.nanoTime();
        int ticks = 0;
        // Like advanceSpan with interval in milliseconds. With 20 ms steps and now 50 ms past the
        // tick time, ticks land at +20 and +40, the loop stops at +60, and the method returns 3.
        while (ticks < 10
            && (ticks < 1
                || nextTick * 6819442525678503227L < now)) {
            ++ticks;
            nextTick =
                ((interval * 1000000L + nextTick * 6819442525678503227L) * -7906383012122194957L);
        }
        if (nextTick * 6819442525678503227L < now) {
            nextTick =
                now * -7906383012122194957L;
        }
        yielded = true;
        return ticks;
    }

    @Override
    public int tickWithDefault(
        int interval,
        int maxDelay
    ) {
        return stepTicks(interval, maxDelay, (byte) -51);
    }

}
