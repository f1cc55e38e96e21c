package net.runelite.mp

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import java.awt.Canvas
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.awt.event.MouseEvent
import javax.swing.JScrollPane
import net.runelite.api.Client
import net.runelite.mp.ui.bridge.ModifierState
import net.runelite.mp.ui.bridge.RuneLiteAccess

// MouseEvent's BUTTONn_DOWN_MASK values, indexed by button number.
private val BUTTON_DOWN_MASKS = intArrayOf(0, 1 shl 10, 1 shl 11, 1 shl 12)

/** Under GLES the frame is 720 high and as wide as the box's aspect ratio makes it. */
internal fun frameWidthFor(boxSize: IntSize): Int =
    if (boxSize.width <= 0 || boxSize.height <= 0) 765 else boxSize.width * 720 / boxSize.height

/**
 * Maps a point of the view, which shows the window stretched over the whole box, to window
 * coordinates; null while the box or the window has no size.
 */
internal fun composeToWindow(pos: Offset, boxSize: IntSize, window: Window): Pair<Int, Int>? {
    if (boxSize.width <= 0 || boxSize.height <= 0 || window.width <= 0 || window.height <= 0) return null
    val x = (pos.x * window.width / boxSize.width).toInt().coerceIn(0, window.width - 1)
    val y = (pos.y * window.height / boxSize.height).toInt().coerceIn(0, window.height - 1)
    return x to y
}

/** Window coordinates made relative to the component, by its offsets up to the window. */
internal fun localCoords(target: Component, winX: Int, winY: Int): Pair<Int, Int> {
    var x = winX
    var y = winY
    var c: Component? = target
    while (c != null && c !is Window) {
        x -= c.x
        y -= c.y
        c = c.parent
    }
    return x to y
}

/**
 * The deepest visible component under the window point (the first child in z-order at each
 * level), with its origin in window coordinates.
 */
internal fun hitTest(window: Window, winX: Int, winY: Int): Hit {
    var comp: Component = window
    var absX = 0
    var absY = 0
    while (comp is Container) {
        val child = comp.components.firstOrNull {
            it != null && it.isVisible &&
                winX - absX >= it.x && winX - absX < it.x + it.width &&
                winY - absY >= it.y && winY - absY < it.y + it.height
        } ?: break
        absX += child.x
        absY += child.y
        comp = child
    }
    return Hit(comp, absX, absY)
}

private fun hitAt(pos: Offset, boxSize: IntSize): Pair<Hit, Pair<Int, Int>>? {
    val window = Window.primaryFrame() ?: return null
    val win = composeToWindow(pos, boxSize, window) ?: return null
    return hitTest(window, win.first, win.second) to win
}

/** A mouse move to the component under the point. */
internal fun dispatchMove(pos: Offset, boxSize: IntSize) {
    val (hit, win) = hitAt(pos, boxSize) ?: return
    hit.comp.dispatchMouseEvent(
        MouseEvent(
            hit.comp, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), ModifierState.modifierMask(),
            win.first - hit.absX, win.second - hit.absY, 0, false, MouseEvent.NOBUTTON,
        ),
    )
}

/** Press, release and click of the button on the component under the point. */
internal fun dispatchClick(pos: Offset, boxSize: IntSize, button: Int) {
    val (hit, win) = hitAt(pos, boxSize) ?: return
    val x = win.first - hit.absX
    val y = win.second - hit.absY
    val mods = ModifierState.modifierMask()
    val now = System.currentTimeMillis()
    val c = hit.comp
    c.dispatchMouseEvent(MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mods or BUTTON_DOWN_MASKS[button], x, y, 1, button == MouseEvent.BUTTON3, button))
    c.dispatchMouseEvent(MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, mods, x, y, 1, false, button))
    c.dispatchMouseEvent(MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, mods, x, y, 1, false, button))
}

/**
 * A drag from start: a scroll pane around the component there scrolls, the game canvas gets wheel
 * notches; anything else takes no drag (null). The session has already moved to current.
 */
internal fun beginDrag(start: Offset, current: Offset, boxSize: IntSize): DragSession? {
    val (hit, win) = hitAt(start, boxSize) ?: return null
    var c: Component? = hit.comp
    var session: DragSession? = null
    while (c != null && session == null) {
        if (c is JScrollPane) session = ScrollDragSession(c, win.first, win.second)
        c = c.parent
    }
    if (session == null && hit.comp is Canvas) {
        session = CanvasScrollDragSession(hit.comp, win.first, win.second)
    }
    session?.update(current, boxSize)
    return session
}

/** True when the client's menu is open and the point lies inside it, on the game canvas. */
internal fun releaseHitsOpenMenu(pos: Offset, boxSize: IntSize): Boolean {
    val client = RuneLiteAccess.instance(Client::class.java) ?: return false
    if (!client.isMenuOpen) return false
    val (hit, win) = hitAt(pos, boxSize) ?: return false
    if (hit.comp !is Canvas) return false
    val x = win.first - hit.absX
    val y = win.second - hit.absY
    return x >= client.menuX && x < client.menuX + client.menuWidth &&
        y >= client.menuY && y < client.menuY + client.menuHeight
}
