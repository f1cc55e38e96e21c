/*
 * A one-argument Kotlin function that maps a String to the key WindowImpl.stringKey computes for
 * it.
 */
package net.runelite.mp.ui;

import kotlin.jvm.functions.Function1;

public final class StringKeyMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return WindowImpl.stringKey((String) value);
    }
}
