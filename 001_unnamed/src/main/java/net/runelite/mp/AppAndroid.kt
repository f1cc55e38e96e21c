package net.runelite.mp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import net.runelite.client.ui.SplashScreen
import net.runelite.mp.ui.WindowImpl

// The composables' bodies are in ShellScreens.kt, so that the classes compiled from this file
// are only those that the Java adapters name.

/** Whether the splash shows: only while booting is not over. */
fun splashVisibleState(): MutableState<Boolean> = mutableStateOf(!WindowImpl.bootComplete.value)

/** The splash's action text, starting from the AWT splash's. */
fun splashActionTextState(): MutableState<String> = mutableStateOf(SplashScreen.currentActionText())

/** The splash's progress, 0 to 1. */
fun splashProgressState(): MutableState<Float> = mutableStateOf(0f)

/** The splash's sub-action text, empty at first. */
fun splashSubActionTextState(): MutableState<String> = mutableStateOf("")

/** The view that owns the soft keyboard for the game. */
fun newGameInput(context: Context): GameInputEditText = GameInputEditText(context)

/**
 * The game: the primary AWT window's frames drawn over the whole box, touches turned into mouse
 * input.
 */
@Composable
fun GameViewport(modifier: Modifier) {
    GameViewportContent(modifier)
}

/** The boot splash, until the AWT splash closes. */
@Composable
fun ComposeSplash() {
    ComposeSplashContent()
}

/** The in-app update's dialogs. */
@Composable
fun UpdatePrompt() {
    UpdatePromptContent()
}
