/*
 * A one-argument Kotlin function that maps a PluginRow to the key SidebarKt.pluginRowKey computes
 * for it.
 */
package net.runelite.mp.ui;

import net.runelite.mp.ui.bridge.PluginRow;

import kotlin.jvm.functions.Function1;

public final class PluginRowKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object row) {
        return SidebarKt.pluginRowKey((PluginRow) row);
    }
}
