package net.runelite.mp.ui;

import kotlin.jvm.functions.Function0;

/**
 * Adapts IconStripKt.initialSidebarOpen to a Kotlin no-argument function and keeps no state.
 */
public final class InitialSidebarOpenSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return IconStripKt.initialSidebarOpen();
    }
}
