package net.runelite.mp

import net.runelite.mp.ui.bridge.TextInputBridge

/** The splash loop's frame callback: it only waits for the frame. */
object ComposeSplashFrameCallback {
    @JvmStatic
    fun onFrameTime(frameTimeNanos: Long) {}
}

/** The viewport loop's frame callback: it only waits for the frame. */
object GameViewportFrameCallback {
    @JvmStatic
    fun onFrameTime(frameTimeNanos: Long) {}
}

/** The game screen's content and its Enter button's action. */
object GameScreenActions {
    @JvmStatic
    fun gameScreen(): Any = AppAndroidComposables.gameScreen

    @JvmStatic
    fun pressEnter() {
        TextInputBridge.beginSession(true)
        TextInputBridge.sendEnter()
    }
}

/** The game screen's keyboard button action. */
object KeyboardButtonAction {
    @JvmStatic
    fun showKeyboard() {
        MainActivity.instance.showGameKeyboard(true)
    }
}
