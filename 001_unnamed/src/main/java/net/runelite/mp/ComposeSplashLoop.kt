/*
 * Mirrors the AWT SplashScreen into Compose state once per frame, then hides the Compose splash
 * and sets WindowImpl.bootComplete. It hides the splash once the AWT splash has been seen open and
 * then closes, or after 30 seconds. It must run where a frame clock exists, since every iteration
 * suspends in withFrameNanos.
 */
package net.runelite.mp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

import android.util.Log

import net.runelite.client.ui.SplashScreen
import net.runelite.mp.ui.WindowImpl

internal suspend fun composeSplashLoop(
    history: MutableList<String>,
    visibleState: MutableState<Boolean>,
    actionTextState: MutableState<String>,
    subActionTextState: MutableState<String>,
    progressTextState: MutableState<String?>,
    progressState: MutableState<Float>,
) {
    val startedAt = System.currentTimeMillis()
    var lastStage = ""
    var runningSeen = false
    // An already hidden splash skips polling and marks boot complete at once.
    if (!visibleState.value) {
        Log.i("ApexLauncher", "bootComplete -> true")
        WindowImpl.bootComplete.value = true
        return
    }
    withFrameNanos { }
    while (true) {
        // A throw from isOpen is treated as not running.
        val running = runCatching { SplashScreen.isOpen() }.getOrDefault(false)
        if (running) {
            runningSeen = true
            // A null action text keeps the previous value, while a null sub-action becomes empty.
            actionTextState.value = SplashScreen.currentActionText() ?: actionTextState.value
            subActionTextState.value = SplashScreen.currentSubActionText() ?: ""
            progressTextState.value = SplashScreen.currentProgressText()
            progressState.value = SplashScreen.currentProgress().toFloat()
            val stage = if (subActionTextState.value.isNotEmpty()) "${actionTextState.value} — ${subActionTextState.value}" else actionTextState.value
            // Only stage changes are logged and recorded.
            if (stage != lastStage) {
                history.add(stage)
                // History keeps the last eight stages: a ninth drops the oldest.
                if (history.size > 8) {
                    history.removeAt(0)
                }
                val pct = (progressState.value * 100).toInt()
                val progressText = progressTextState.value
                val pt = if (progressText == null) "" else " [${progressText}]"
                Log.i("Splash", "stage: $stage $pct%$pt")
                lastStage = stage
            }
        }
        // runningSeen stops dismissal before the AWT splash has first opened.
        if (runningSeen && !running) {
            Log.i("ApexLauncher", "compose splash dismissed because AWT splash closed")
            visibleState.value = false
        }
        // The timeout counts from loop start, whether or not the AWT splash ever appeared.
        if (System.currentTimeMillis() - startedAt > 30_000) {
            Log.i("ApexLauncher", "compose splash dismissed by timeout")
            visibleState.value = false
        }
        if (!visibleState.value) {
            Log.i("ApexLauncher", "bootComplete -> true")
            WindowImpl.bootComplete.value = true
            return
        }
        withFrameNanos { }
    }
}
