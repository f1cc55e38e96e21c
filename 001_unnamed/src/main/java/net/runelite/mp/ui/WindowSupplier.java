package net.runelite.mp.ui;

import kotlin.jvm.functions.Function0;

/**
 * Adapts WindowImpl.supplyDefault to a Kotlin no-argument function and keeps no state.
 */
public final class WindowSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return WindowImpl.supplyDefault();
    }
}
