package net.runelite.mp;

import kotlin.jvm.functions.Function0;

/**
 * Adapts AppAndroidKt.splashSubActionTextState to a Kotlin no-argument function and keeps no state.
 */
public final class SplashSubActionTextInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return AppAndroidKt.splashSubActionTextState();
    }
}
