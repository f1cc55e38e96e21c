package net.runelite.mp

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.awt.Rectangle
import kotlinx.coroutines.launch
import net.runelite.client.ui.SplashScreen
import net.runelite.mp.updates.AppUpdater
import net.runelite.mp.updates.UpdateUiState

/**
 * The game: the primary AWT window's frames drawn over the whole box, touches turned into mouse
 * input.
 */
@Composable
internal fun GameViewportContent(modifier: Modifier) {
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    val glesActive = remember { mutableStateOf(false) }
    val canvasRect = remember { mutableStateOf<Rectangle?>(null) }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(Unit) {
        gameViewportLoop(boxSize, glesActive, canvasRect, bitmap, imageBitmap)
    }
    Box(
        modifier
            .onSizeChanged { boxSize.value = it }
            .pointerInput(Unit) { awaitPointerEventScope { gameViewportPointerLoop(boxSize) } }
            .pointerInput(Unit) {
                val longPressMs = viewConfiguration.longPressTimeoutMillis
                val touchSlop = viewConfiguration.touchSlop
                awaitEachGesture { gameViewportGesture(longPressMs, touchSlop, boxSize) }
            },
    ) {
        imageBitmap.value?.let {
            Image(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        }
    }
}

/**
 * The boot splash over the whole screen, mirroring the AWT splash until it closes (see
 * composeSplashLoop); the newest stages are listed under the progress bar.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ComposeSplashContent() {
    val history = remember { mutableStateListOf<String>() }
    val visible = remember(calculation = SplashVisibleInvoker() as () -> MutableState<Boolean>)
    val actionText = remember(calculation = SplashActionTextInvoker() as () -> MutableState<String>)
    val subActionText = remember(calculation = SplashSubActionTextInvoker() as () -> MutableState<String>)
    val progressText = remember { mutableStateOf<String?>(null) }
    val progress = remember(calculation = SplashProgressInvoker() as () -> MutableState<Float>)
    LaunchedEffect(Unit) {
        composeSplashLoop(history, visible, actionText, subActionText, progressText, progress)
    }
    if (!visible.value) return
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        Column(
            Modifier.fillMaxWidth(0.6f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(ApexAndroidConfig.APP_NAME, color = Color.White, style = MaterialTheme.typography.headlineMedium)
            Text(actionText.value, color = Color.White)
            if (subActionText.value.isNotEmpty()) Text(subActionText.value, color = Color.LightGray)
            LinearProgressIndicator(progress = { progress.value }, modifier = Modifier.fillMaxWidth())
            progressText.value?.let { Text(it, color = Color.LightGray) }
            for (stage in history) {
                Text(stage, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Checks for an update once, then shows the step of the update that AppUpdater is in: available
 * (with "Later" unless required), downloading, installer permission, installing.
 */
@Composable
internal fun UpdatePromptContent() {
    val context: Context = MainActivity.instance
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { AppUpdater.check(context) }
    when (val state = AppUpdater.state) {
        is UpdateUiState.Available -> AlertDialog(
            onDismissRequest = { AppUpdater.dismissAvailable() },
            confirmButton = {
                TextButton(onClick = { scope.launch { downloadUpdate(context, state) } }) { Text("Update") }
            },
            dismissButton = if (state.required) null else AppAndroidComposables.laterButton,
            title = AppAndroidComposables.updateAvailableTitle,
            text = {
                Text(
                    "Version ${state.info.versionName}" +
                        (if (state.required) " is required." else " is available.") +
                        (if (state.info.notes.isNotEmpty()) "\n\n${state.info.notes}" else ""),
                )
            },
        )
        is UpdateUiState.Downloading -> AlertDialog(
            onDismissRequest = {},
            confirmButton = AppAndroidComposables.noConfirmButton,
            title = AppAndroidComposables.downloadingTitle,
            text = {
                val progress = state.progress
                if (progress == null) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                } else {
                    LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                }
            },
        )
        is UpdateUiState.NeedsInstallerPermission -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = { AppUpdater.continueInstall(context) }) { Text("Continue") }
            },
            dismissButton = AppAndroidComposables.noDismissButton,
            title = AppAndroidComposables.installPermissionTitle,
            text = AppAndroidComposables.installPermissionText,
        )
        is UpdateUiState.Installing -> AlertDialog(
            onDismissRequest = {},
            confirmButton = AppAndroidComposables.noConfirmButton,
            title = AppAndroidComposables.installReadyTitle,
            text = AppAndroidComposables.installReadyText,
        )
        else -> {}
    }
}
