package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameViewportFrameInvoker implements Function1 {
    @Override
    public final Object invoke(Object frameTimeNanos) {
        GameViewportFrameCallback.onFrameTime((Long) frameTimeNanos);
        return Unit.INSTANCE;
    }
}
