package net.runelite.mp.ui;

import kotlin.jvm.functions.Function0;

/**
 * Adapts WindowImpl.initialSidebarTab to a Kotlin no-argument function and keeps no state.
 */
public final class InitialSidebarTabSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return WindowImpl.initialSidebarTab();
    }
}
