package net.runelite.mp.updates

import java.io.File

/**
 * States of the update check -> download -> install flow.
 */
sealed interface UpdateUiState {
    data object Idle : UpdateUiState
    data object Checking : UpdateUiState
    data class UpToDate(
        val currentVersionCode: Int,
        val currentVersionName: String,
    ) : UpdateUiState
    data class Available(val info: UpdateInfo, val required: Boolean) : UpdateUiState
    /**
     * Dismissed still carries the UpdateInfo, so the release details stay available after
     * dismissal.
     */
    data class Dismissed(val info: UpdateInfo) : UpdateUiState
    /**
     * Progress is nullable, so every consumer must handle a download state that has no progress
     * value.
     */
    data class Downloading(val info: UpdateInfo, val progress: Int?) : UpdateUiState
    data class Installing(val info: UpdateInfo) : UpdateUiState

    /**
     * The downloaded APK cannot be installed until the user grants
     * permission to install packages.
     */
    data class NeedsInstallerPermission(
        val info: UpdateInfo,
        val apkFile: File,
    ) : UpdateUiState

    data class Error(val message: String) : UpdateUiState
}
