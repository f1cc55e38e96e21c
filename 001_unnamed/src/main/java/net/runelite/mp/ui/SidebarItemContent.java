/*
 * A two-argument Compose function that renders the sidebar item for a fixed index. It forwards the
 * stored callback and index, with the composer and flags, to SidebarKt.sidebarItem and returns
 * Unit.
 */
package net.runelite.mp.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SidebarItemContent implements Function2 {
    public final Function1 callback;
    public final int index;

    public SidebarItemContent(int index, Function1 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // flags must be a boxed Integer, because a null fails when it is unboxed.
        SidebarKt.sidebarItem(this.callback, this.index, (Composer) composer, ((Integer) flags).intValue());
        return Unit.INSTANCE;
    }
}
