package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeSplashFrameInvoker implements Function1 {
    @Override
    public final Object invoke(Object frameTimeNanos) {
        ComposeSplashFrameCallback.onFrameTime((Long) frameTimeNanos);
        return Unit.INSTANCE;
    }
}
