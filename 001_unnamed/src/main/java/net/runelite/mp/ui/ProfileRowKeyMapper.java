/*
 * A one-argument Kotlin function that maps a ProfileRow to the key SidebarKt.profileRowKey
 * computes for it.
 */
package net.runelite.mp.ui;

import net.runelite.mp.ui.bridge.ProfileRow;

import kotlin.jvm.functions.Function1;

public final class ProfileRowKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object row) {
        return SidebarKt.profileRowKey((ProfileRow) row);
    }
}
