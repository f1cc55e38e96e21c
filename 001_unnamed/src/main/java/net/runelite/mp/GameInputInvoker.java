/*
 * A one-argument Kotlin function that casts its argument to Context and returns
 * AppAndroidKt.newGameInput for it.
 */
package net.runelite.mp;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class GameInputInvoker implements Function1 {
    @Override
    public final Object invoke(Object context) {
        return AppAndroidKt.newGameInput((Context) context);
    }
}
