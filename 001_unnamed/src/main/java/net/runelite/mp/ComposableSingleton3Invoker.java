package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts singletonAction to a Kotlin no-argument function and keeps no state.
 */
public final class ComposableSingleton3Invoker implements Function0 {
    @Override
    public final Object invoke() {
        ComposableSingletons$AppAndroidKt$3.singletonAction();
        return Unit.INSTANCE;
    }
}
