package net.runelite.mp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameViewportLongInvoker implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        AppAndroidKt$GameViewport$2$1.onFrameTime((Long) p1);
        return Unit.INSTANCE;
    }
}
