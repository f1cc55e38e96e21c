package net.runelite.mp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import net.runelite.mp.account.AccountStore
import net.runelite.mp.ui.bridge.TextInputBridge

/**
 * The app's one activity: the Compose content (App()), the hidden view that owns the soft
 * keyboard for the game, and the start of the game core.
 */
class MainActivity : ComponentActivity() {
    private lateinit var gameInput: GameInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // Full screen under the display cutout: on every edge from API 30, on the short edges
        // before.
        val params = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            CutoutModeAlways.applyCutoutAlways(params)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutModeShortEdges.applyCutoutShortEdges(params)
        }
        window.attributes = params
        @Suppress("UNCHECKED_CAST")
        setContent(MainActivityComposables.content as @Composable () -> Unit)
        gameInput = newGameInput(this)
        addContentView(gameInput, ViewGroup.LayoutParams(1, 1))
        launchRuneLite()
    }

    /**
     * Opens a typing session (manual: typing outside the login screens too) and shows the soft
     * keyboard on the game's input view, whose input goes to the game.
     */
    fun showGameKeyboard(manual: Boolean) {
        TextInputBridge.beginSession(manual)
        gameInput.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(gameInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A document picked for the account picker's import goes on to AccountStore.onPicked. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == AccountStore.PICK_REQUEST && resultCode == RESULT_OK && uri != null) {
            AccountStore.onPicked(uri)
        }
    }

    companion object {
        /** The running activity, the context of the app's services. */
        @JvmStatic
        lateinit var instance: MainActivity
            private set
    }
}
