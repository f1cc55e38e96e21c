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

object `ComposableSingletons$AppAndroidKt` {
    // Full-screen game view with floating Enter and keyboard buttons in the bottom-right corner.
    internal val lambda_1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            GameViewport(Modifier.fillMaxSize())
            // Placed after GameViewport so the buttons draw on top of it and receive taps in their
            // own area.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 0xAA111111 is ARGB: alpha 0xAA = 170/255, about 67% opaque dark grey. Background
                // and clickable come before padding, so the padded area is both shaded and
                // tappable.
                Text(
                    text = "Enter",
                    modifier = Modifier
                        .background(Color(0xAA111111), RoundedCornerShape(10.dp))
                        .clickable {
                            // A text-input session is opened before Enter is sent, so the key goes
                            // through that session.
                            TextInputBridge.beginSession(true)
                            TextInputBridge.sendEnter()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White,
                )
                // Same modifier order as Enter, with 14dp horizontal padding and 18sp text instead
                // of 12dp and the default size.
                Text(
                    text = "\u2328",
                    modifier = Modifier
                        .background(Color(0xAA111111), RoundedCornerShape(10.dp))
                        .clickable {
                            MainActivity.instance.showGameKeyboard(true)
                        }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                )
            }
            // Drawn last in the Box, so the update prompt sits above both the game view and the
            // buttons.
            UpdatePrompt()
        }
    }

    /**
     * Tapping "Later" calls AppUpdater.dismissAvailable to dismiss the available update.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "Later",
            modifier = Modifier.clickable { AppUpdater.dismissAvailable() },
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text("Update Available")
    }

    internal val lambda_4: @Composable () -> Unit = {}

    internal val lambda_5: @Composable () -> Unit = {
        Text("Downloading Update")
    }

    internal val lambda_6: @Composable () -> Unit = {
        Text("Allow App Installs")
    }

    internal val lambda_7: @Composable () -> Unit = {
        Text("Android needs permission to install updates from Apex. Enable it, then tap Continue.")
    }

    internal val lambda_8: @Composable () -> Unit = {}

    internal val lambda_9: @Composable () -> Unit = {
        Text("Install Ready")
    }

    internal val lambda_10: @Composable () -> Unit = {
        Text("Finish the Android install prompt to complete the update.")
    }
}

object `ComposableSingletons$AppKt` {
    /**
     * Both lines are centred vertically as a group, 16dp apart, and left-aligned.
     */
    internal val lambda_1: @Composable () -> Unit = {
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
     * lambda_1's text.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize(), content = lambda_1)
    }
}

object `ComposableSingletons$MainActivityKt` {
    // Wraps the MainActivity content lambda so it gets its own recomposition scope.
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-623110976, false, `ComposableSingletons$MainActivityKt$1`.INSTANCE)
            as Function2<Composer, Int, Unit>
}
