package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts KeyboardButtonAction.showKeyboard to a Kotlin no-argument function and keeps no state.
 */
public final class KeyboardButtonInvoker implements Function0 {
    @Override
    public final Object invoke() {
        KeyboardButtonAction.showKeyboard();
        return Unit.INSTANCE;
    }
}
