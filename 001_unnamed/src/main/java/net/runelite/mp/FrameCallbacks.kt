package net.runelite.mp

import net.runelite.mp.ui.bridge.TextInputBridge

/** The splash loop's frame callback: it only waits for the frame. */
object `AppAndroidKt$ComposeSplash$1$1` {
    @JvmStatic
    fun onFrameTime(frameTimeNanos: Long) {}
}

/** The viewport loop's frame callback: it only waits for the frame. */
object `AppAndroidKt$GameViewport$2$1` {
    @JvmStatic
    fun onFrameTime(frameTimeNanos: Long) {}
}

/** The game screen's content and its Enter button's action. */
object `ComposableSingletons$AppAndroidKt$1` {
    @JvmStatic
    fun singletonSupplier(): Any = `ComposableSingletons$AppAndroidKt`.lambda_1

    @JvmStatic
    fun singletonCallback() {
        TextInputBridge.beginSession(true)
        TextInputBridge.sendEnter()
    }
}

/** The game screen's keyboard button action. */
object `ComposableSingletons$AppAndroidKt$3` {
    @JvmStatic
    fun singletonAction() {
        MainActivity.instance.showGameKeyboard(true)
    }
}
