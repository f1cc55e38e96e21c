package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts singletonCallback to a Kotlin no-argument function and keeps no state.
 */
public final class ComposableCInvoker implements Function0 {
    @Override
    public final Object invoke() {
        ComposableSingletons$AppAndroidKt$1.singletonCallback();
        return Unit.INSTANCE;
    }
}
