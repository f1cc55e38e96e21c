package net.runelite.mp;

import kotlin.jvm.functions.Function0;

/**
 * Adapts GameScreenActions.gameScreen to a Kotlin no-argument function and keeps no state.
 */
public final class GameScreenInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return GameScreenActions.gameScreen();
    }
}
