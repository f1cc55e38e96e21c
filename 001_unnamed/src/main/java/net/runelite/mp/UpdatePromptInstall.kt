/*
 * Passes an available update's info to AppUpdater, which downloads and installs it.
 */
package net.runelite.mp

import android.content.Context
import net.runelite.mp.updates.AppUpdater
import net.runelite.mp.updates.UpdateUiState

suspend fun downloadUpdate(context: Context, state: UpdateUiState) {
    // The state must be Available, because any other state makes this cast throw.
    AppUpdater.downloadAndInstall(context, (state as UpdateUiState.Available).info)
}
