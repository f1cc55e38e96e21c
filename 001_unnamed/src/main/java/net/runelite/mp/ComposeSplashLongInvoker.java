package net.runelite.mp;

import kotlin.jvm.functions.Function1;

public final class ComposeSplashLongInvoker implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return AppAndroidKt$ComposeSplash$1$1.onFrameTime((Long) p1);
    }
}
