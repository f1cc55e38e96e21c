package net.runelite.mp;

import kotlin.jvm.functions.Function0;

/**
 * Adapts singletonSupplier to a Kotlin no-argument function and keeps no state.
 */
public final class ComposableAInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$AppAndroidKt$1.singletonSupplier();
    }
}
