package net.runelite.mp;

import kotlin.jvm.functions.Function0;

/**
 * Adapts AppAndroidKt.splashActionTextState to a Kotlin no-argument function and keeps no state.
 */
public final class SplashActionTextInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return AppAndroidKt.splashActionTextState();
    }
}
