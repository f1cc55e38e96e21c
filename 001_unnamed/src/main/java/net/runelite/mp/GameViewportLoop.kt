/*
 * Copies the game's rendered frame into Compose once per frame. The primary AWT window is resized
 * to the target size for the current renderer. Its backbuffer, or the latest Canvas backbuffer as
 * a fallback, is copied into a reused Android Bitmap and published as an ImageBitmap. When the
 * GLES flag flips, the cached bitmap is dropped, the window is re-laid out and the canvas bounds
 * are republished. Diagnostic logs are rate-limited by next-allowed timestamps.
 */
package net.runelite.mp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize

import android.graphics.Bitmap
import android.util.Log

import java.awt.Canvas
import java.awt.Rectangle
import java.awt.Window
import java.awt.image.BufferedImage

import net.runelite.mp.ui.WindowImpl

internal suspend fun gameViewportLoop(
    boxSizeState: MutableState<IntSize>,
    glesActiveState: MutableState<Boolean>,
    canvasRectState: MutableState<Rectangle?>,
    bitmapState: MutableState<Bitmap?>,
    imageBitmapState: MutableState<ImageBitmap?>,
) {
    // Both hold the earliest time of the next log, not the time of the last one.
    var lastGlesCheckMs = 0L
    var lastViewportLogMs = 0L
    withFrameNanos { }
    while (true) {
        val primary = Window.primaryFrame()
        val gles = Canvas.isRenderedByGles()
        // GLES sizes the frame from frameWidthFor on the box size, with height 720. Software
        // rendering uses a fixed 765x503.
        val targetW = if (gles) frameWidthFor(boxSizeState.value) else 765
        val targetH = if (gles) 720 else 503
        // A window whose class is named SplashScreen is never resized.
        if (primary != null && primary.javaClass.simpleName != "SplashScreen") {
            if (primary != null && (primary.getWidth() != targetW || primary.getHeight() != targetH)) {
                primary.setSize(targetW, targetH)
            }
        }
        val now = System.currentTimeMillis()
        // A null window or backbuffer falls back to the latest Canvas's backbuffer.
        var src: BufferedImage? = primary?.renderToBackbuffer()
        if (primary == null || src == null) {
            src = Canvas.latest()?.getBackbuffer()
        }
        // A log at t=1000 pushes the next one to after t=3000.
        if (now > lastViewportLogMs) {
            lastViewportLogMs = now + 2000L
            val c = Canvas.latest()
            val cr = c?.getBoundsInWindow()
            Log.i(
                "ApexLauncher",
                "viewport window=" + (if (primary == null) "null" else primary.javaClass.simpleName) +
                    " visible=" + (primary?.isVisible() ?: false) +
                    " size=" + (primary?.getWidth() ?: 0) + "x" + (primary?.getHeight() ?: 0) +
                    " src=" + (src?.getWidth() ?: 0) + "x" + (src?.getHeight() ?: 0) +
                    " canvas=" + (c != null) +
                    " canvasSize=" + (c?.getWidth() ?: 0) + "x" + (c?.getHeight() ?: 0) +
                    " canvasRect=" + (cr?.x ?: -1) + "," + (cr?.y ?: -1) + "," + (cr?.width ?: 0) + "," + (cr?.height ?: 0) +
                    " gles=" + gles +
                    " bootComplete=" + WindowImpl.bootComplete.value,
            )
        }
        val c = Canvas.latest()
        // This applies only when both canvas dimensions are at most zero. The canvas takes the
        // window size, floored at 765x503: a 600x800 window gives 765x800.
        if (primary != null && c != null && c.getWidth() <= 0 && c.getHeight() <= 0) {
            val fw = if (primary.getWidth() < 765) 765 else primary.getWidth()
            val fh = if (primary.getHeight() < 503) 503 else primary.getHeight()
            c.setBounds(0, 0, fw, fh)
            Log.i("ApexLauncher", "forced zero-size canvas to " + fw + "x" + fh + " for " + primary.javaClass.simpleName)
        }
        if (gles != glesActiveState.value) {
            Log.i(
                "ApexLauncher",
                "renderer toggle: gles=" + gles +
                    " src=" + src?.getWidth() + "x" + src?.getHeight() +
                    " srcNull=" + (src == null) +
                    " canvasRect=" + canvasRectState.value +
                    " boxSize=" + boxSizeState.value.toString() +
                    " renderedByGles=" + Canvas.isRenderedByGles(),
            )
            glesActiveState.value = gles
            // Clearing the bitmap forces a new one on the next copy, with alpha handling that
            // matches the new renderer.
            bitmapState.value = null
            if (primary != null) {
                primary.invalidate()
                primary.validate()
            }
            canvasRectState.value = Canvas.latest()?.getBoundsInWindow()
        }
        // In software mode only, at most once per second, the centre pixels of the window frame
        // and the canvas backbuffer are logged for comparison.
        if (!gles && src != null && now > lastGlesCheckMs) {
            lastGlesCheckMs = now + 1000L
            val winPixels = src.backingArray()
            // Row-major centre index: for 765x503 it is 251*765+382 = 192397.
            val winCenterIdx = (src.getHeight() / 2) * src.getWidth() + src.getWidth() / 2
            val winCenterPx = if (winCenterIdx >= 0 && winCenterIdx < winPixels.size) winPixels[winCenterIdx] else 0
            val cb = Canvas.latest()?.getBackbuffer()
            val cbPixels = cb?.backingArray()
            val cbCenterIdx = if (cbPixels != null && cb!!.getWidth() > 0) (cb.getHeight() / 2) * cb.getWidth() + cb.getWidth() / 2 else -1
            val cbCenterPx = if (cbPixels != null && cbCenterIdx >= 0 && cbCenterIdx < cbPixels.size) cbPixels[cbCenterIdx] else 0
            Log.i(
                "ApexLauncher",
                "sw frame win=" + src.getWidth() + "x" + src.getHeight() +
                    " winCenterPx=0x" + Integer.toHexString(winCenterPx) +
                    " canvasBB=" + cb?.getWidth() + "x" + cb?.getHeight() +
                    " canvasCenterPx=0x" + Integer.toHexString(cbCenterPx) +
                    " renderedByGles=" + Canvas.isRenderedByGles(),
            )
        }
        if (src != null && src.getWidth() > 0 && src.getHeight() > 0) {
            val w = src.getWidth()
            val h = src.getHeight()
            var bmp = bitmapState.value
            // A new Bitmap is allocated only when none exists or the size changed, otherwise it is
            // reused.
            if (bmp == null || bmp.getWidth() != w || bmp.getHeight() != h) {
                bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                if (!gles) {
                    // Software frames are marked opaque.
                    bmp.setHasAlpha(false)
                }
                bitmapState.value = bmp
            }
            // Copies the whole backing array with a row stride of w.
            bmp.setPixels(src.backingArray(), 0, w, 0, 0, w, h)
            imageBitmapState.value = bmp.asImageBitmap()
        }
        // Bounds are republished every frame, not only on renderer toggles.
        canvasRectState.value = Canvas.latest()?.getBoundsInWindow()
        withFrameNanos { }
    }
}
