/*
 * A one-argument Kotlin function that maps a NavEntry to the key IconStripKt.navEntryKey computes
 * for it.
 */
package net.runelite.mp.ui;

import net.runelite.mp.ui.bridge.NavEntry;

import kotlin.jvm.functions.Function1;

public final class NavEntryKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        return IconStripKt.navEntryKey((NavEntry) entry);
    }
}
