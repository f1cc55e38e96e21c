/*
 * Defines the app's Compose UI as composable lambdas held in singleton objects, so the same
 * instances can be passed wherever a content slot is needed. The game screen stacks the game
 * viewport, two overlay buttons and the update prompt in one Box. The buttons pass taps to
 * TextInputBridge and to MainActivity's keyboard. The smaller title, text and button lambdas fill
 * the slots of the update dialogs, and "Later" calls AppUpdater.dismissAvailable. AppComposables
 * builds a desktop preview screen, and MainActivityComposables exposes MainActivity's content as a
 * plain Function2 of Composer and Int.
 */
package net.runelite.mp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.runelite.mp.ui.bridge.TextInputBridge
import net.runelite.mp.updates.AppUpdater

object AppAndroidComposables {
    // Full-screen game view with floating Enter and keyboard buttons in the bottom-right corner.
    internal val gameScreen: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Box draws its children in order, so the viewport goes first and the button column
            // and the update prompt are drawn over it.
            GameViewport(Modifier.fillMaxSize())
            // BottomEnd plus end and bottom padding keeps both buttons 16dp in from the
            // bottom-right corner, stacked 8dp apart.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Enter",
                    modifier = Modifier
                        .background(Color(0xAA111111), RoundedCornerShape(10.dp))
                        .clickable {
                            // Starts an input session with true before sending Enter, so each tap
                            // runs beginSession and then sendEnter in that order.
                            TextInputBridge.beginSession(true)
                            TextInputBridge.sendEnter()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White,
                )
                // Shows the keyboard symbol; its slightly wider horizontal padding gives it a
                // similar tap area to the Enter label.
                Text(
                    text = "\u2328",
                    modifier = Modifier
                        .background(Color(0xAA111111), RoundedCornerShape(10.dp))
                        .clickable {
                            // Reads MainActivity.instance when the user taps, so an activity
                            // instance must be set by the time this screen is visible.
                            MainActivity.instance.showGameKeyboard(true)
                        }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                )
            }
            // As the Box's last child, the update prompt is drawn above both the game and the
            // buttons.
            UpdatePrompt()
        }
    }

    /**
     * Dismisses the available-update notice instead of starting a download.
     */
    internal val laterButton: @Composable () -> Unit = {
        Text(
            text = "Later",
            modifier = Modifier.clickable { AppUpdater.dismissAvailable() },
        )
    }

    internal val updateAvailableTitle: @Composable () -> Unit = {
        Text("Update Available")
    }

    /**
     * An empty lambda fills a dialog's confirm slot without drawing a button.
     */
    internal val noConfirmButton: @Composable () -> Unit = {}

    internal val downloadingTitle: @Composable () -> Unit = {
        Text("Downloading Update")
    }

    internal val installPermissionTitle: @Composable () -> Unit = {
        Text("Allow App Installs")
    }

    internal val installPermissionText: @Composable () -> Unit = {
        Text("Android needs permission to install updates from Apex. Enable it, then tap Continue.")
    }

    /**
     * Fills a dialog's dismiss slot with nothing, so that dialog shows no dismiss button.
     */
    internal val noDismissButton: @Composable () -> Unit = {}

    internal val installReadyTitle: @Composable () -> Unit = {
        Text("Install Ready")
    }

    internal val installReadyText: @Composable () -> Unit = {
        Text("Finish the Android install prompt to complete the update.")
    }
}

/**
 * Desktop-only preview, since the live launcher runs only on Android.
 */
object AppComposables {
    internal val previewText: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("RuneLite MP", style = MaterialTheme.typography.headlineMedium)
            Text(
                "Desktop preview \u2014 the Android target hosts the live RuneLite launcher.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Surface fills the window with the theme's surface colour and sets the content colour used by
     * previewText's text.
     */
    internal val previewScreen: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), content = previewText)
    }
}

/**
 * The cast is unchecked because the wrapped lambda's type is not checked at runtime against
 * Function2 of Composer and Int.
 */
object MainActivityComposables {
    // Wraps the MainActivity content lambda so it gets its own recomposition scope.
    @Suppress("UNCHECKED_CAST")
    internal val content: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-623110976, false, MainActivityContent.INSTANCE)
            as Function2<Composer, Int, Unit>
}
