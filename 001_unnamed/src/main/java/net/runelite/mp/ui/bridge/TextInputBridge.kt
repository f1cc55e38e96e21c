/*
 * Turns soft-keyboard input into synthetic AWT key events sent straight to a game key listener.
 * Callers bracket typing with beginSession and endSession, and the volatile flags set there
 * decide, through canDispatch, whether anything is sent. Each character or special key becomes a
 * pressed, typed and released triple. These go to the first non-Callbacks key listener found on
 * the latest canvas, then on any window, then on the primary frame.
 */
package net.runelite.mp.ui.bridge

import java.awt.Canvas
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.KeyListener

import net.runelite.api.Client
import net.runelite.api.GameState
import net.runelite.api.hooks.Callbacks

/**
 * Translates input events from the host android keyboard into individual AWT
 * key events delivered to the first suitable key listener of the canvas or windows.
 */
object TextInputBridge {
    /** The soft keyboard is used on the login screens, or when no client is available. */
    fun shouldUseSoftKeyboard(): Boolean {
        // With no client yet, the answer is true, so typing still works before the client exists.
        val client = RuneLiteAccess.instance(Client::class.java) ?: return true
        return when (client.gameState) {
            GameState.LOGIN_SCREEN,
            GameState.LOGIN_SCREEN_AUTHENTICATOR,
            GameState.LOGGING_IN,
            -> true

            else -> false
        }
    }

    /**
     * Lets a session dispatch in any game state, not only the login states; endSession clears it.
     */
    @Volatile private var manual: Boolean = false

    @Volatile private var active: Boolean = false

    @Volatile private var lastEnterAt: Long = 0L

    // Start a typing session.
    fun beginSession(manual: Boolean = false) {
        active = true
        this.manual = manual
    }

    // Stop the typing session.
    fun endSession() {
        active = false
        manual = false
    }

    fun isManualSession(): Boolean = active && manual

    /**
     * For example, with an active, non-manual session while the game state is not a login state,
     * this is false and every send method returns without effect.
     */
    private fun canDispatch(): Boolean = active && (manual || shouldUseSoftKeyboard())

    data class DeliveryTarget(
        val component: Component,
        val listener: KeyListener,
    )

    // Depth-first search for a key listener that is not the game's callbacks hook.
    private fun findDeliveryTarget(
        c: Component,
        callbacksClass: Class<*>?,
    ): DeliveryTarget? {
        // Children are searched only when no listener on this component qualifies. A null
        // callbacksClass makes the first listener found eligible.
        for (listener in c.keyListeners) {
            if (callbacksClass == null || !callbacksClass.isInstance(listener)) {
                return DeliveryTarget(c, listener)
            }
        }
        if (c is Container) {
            for (child in c.components) {
                if (child == null) continue
                findDeliveryTarget(child, callbacksClass)?.let { return it }
            }
        }
        return null
    }

    /**
     * If the Callbacks class lookup fails, the result is null and no listener is excluded. The
     * first target found wins, and it is resolved again for every key sent.
     */
    private fun resolveDeliveryTarget(): DeliveryTarget? =
        runCatching { Callbacks::class.java }
            .getOrNull()
            .let { callbacksClass ->
                Canvas.latest()?.let { findDeliveryTarget(it, callbacksClass) }
                    ?: run {
                        for (w in Window.getAllWindows()) {
                            findDeliveryTarget(w, callbacksClass)?.let {
                                return@run it
                            }
                        }
                        null
                    }
                    ?: Window.primaryFrame()?.let { findDeliveryTarget(it, callbacksClass) }
            }

    fun commitText(text: CharSequence) {
        if (!canDispatch()) return
        if (text.isEmpty()) return

        for (i in 0 until text.length) {
            val ch = text[i]
            // A "\r\n" pair calls sendEnter twice, but the debounce drops the second call when it
            // comes within 150 ms.
            if (ch == '\n' || ch == '\r') {
                sendEnter()
            } else {
                dispatchChar(ch)
            }
        }
    }

    fun sendBackspace() {
        if (!canDispatch()) return
        dispatchSpecial(VK_BACK_SPACE, '\b')
    }

    fun sendEnter() {
        if (!canDispatch()) return
        val now = System.currentTimeMillis()
        // For example, Enter at 1000 ms and again at 1100 ms gives a gap of 100, which is below
        // 150, so the second is dropped. lastEnterAt moves only when an Enter is accepted.
        if (now - lastEnterAt < ENTER_DEBOUNCE_MS) return
        lastEnterAt = now
        dispatchSpecial(VK_ENTER, '\n')
    }

    private fun dispatchChar(ch: Char) {
        // Characters outside printable ASCII get key code 0 on press and release. The typed event
        // always carries the character with VK_UNDEFINED.
        val code = if (ch.code in 0x20..0x7E) ch.code else 0
        val target = resolveDeliveryTarget() ?: return
        // Listener exceptions are swallowed, so one failing character does not stop the rest of
        // commitText.
        runCatching {
            val now = System.currentTimeMillis()
            val mods = ModifierState.modifierMask()
            target.listener.keyPressed(
                KeyEvent(target.component, KeyEvent.KEY_PRESSED, now, mods, code, ch),
            )
            target.listener.keyTyped(
                KeyEvent(target.component, KeyEvent.KEY_TYPED, now, mods, KeyEvent.VK_UNDEFINED, ch),
            )
            target.listener.keyReleased(
                KeyEvent(target.component, KeyEvent.KEY_RELEASED, now, mods, code, ch),
            )
        }
    }

    private fun dispatchSpecial(
        vk: Int,
        ch: Char,
    ) {
        // Same triple as dispatchChar, but press and release carry the given virtual key code.
        val target = resolveDeliveryTarget() ?: return
        runCatching {
            val now = System.currentTimeMillis()
            val mods = ModifierState.modifierMask()
            target.listener.keyPressed(
                KeyEvent(target.component, KeyEvent.KEY_PRESSED, now, mods, vk, ch),
            )
            target.listener.keyTyped(
                KeyEvent(target.component, KeyEvent.KEY_TYPED, now, mods, KeyEvent.VK_UNDEFINED, ch),
            )
            target.listener.keyReleased(
                KeyEvent(target.component, KeyEvent.KEY_RELEASED, now, mods, vk, ch),
            )
        }
    }

    /**
     * These equal KeyEvent.VK_BACK_SPACE and KeyEvent.VK_ENTER.
     */
    private const val VK_BACK_SPACE = 8
    private const val VK_ENTER = 10
    private const val ENTER_DEBOUNCE_MS = 150L
}
