package net.runelite.mp;

import D.r_2;

/**
 * Passes the flag and the value to the composer, then returns the composer's result.
 */
public final class ComposeStateHelper {
    /**
     * Keep R and H before t(); the value is read only after both calls.
     */
    public static Object applyFlagsAndGet(r_2 composer, boolean invalidate, int flag) {
        composer.R(invalidate);
        composer.H(flag);
        return composer.t();
    }
}
