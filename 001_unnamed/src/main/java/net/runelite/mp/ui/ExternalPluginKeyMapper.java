/*
 * A one-argument Kotlin function that maps an ExternalPluginEntry to the key
 * SidebarKt.externalPluginKey computes for it.
 */
package net.runelite.mp.ui;

import net.runelite.mp.ui.bridge.ExternalPluginEntry;

import kotlin.jvm.functions.Function1;

public final class ExternalPluginKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        return SidebarKt.externalPluginKey((ExternalPluginEntry) entry);
    }
}
