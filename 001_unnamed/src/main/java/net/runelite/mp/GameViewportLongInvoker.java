package net.runelite.mp;

import kotlin.jvm.functions.Function1;

public final class GameViewportLongInvoker implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return AppAndroidKt$GameViewport$2$1.onFrameTime((Long) p1);
    }
}
