package net.runelite.mp;

import androidx.compose.runtime.Composer;

/**
 * Passes the flag and the value to the composer, then returns the composer's result.
 */
public final class ComposeStateHelper {
    /**
     * Keep both changed calls before rememberedValue(); the value is read only after both calls.
     */
    public static Object applyFlagsAndGet(Composer composer, boolean invalidate, int flag) {
        composer.changed(invalidate);
        composer.changed(flag);
        return composer.rememberedValue();
    }
}
