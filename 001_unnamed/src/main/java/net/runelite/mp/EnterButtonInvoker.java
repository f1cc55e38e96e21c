package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts GameScreenActions.pressEnter to a Kotlin no-argument function and keeps no state.
 */
public final class EnterButtonInvoker implements Function0 {
    @Override
    public final Object invoke() {
        GameScreenActions.pressEnter();
        return Unit.INSTANCE;
    }
}
