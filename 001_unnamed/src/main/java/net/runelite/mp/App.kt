package net.runelite.mp

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import net.runelite.mp.api.AndroidDbProvider
import net.runelite.mp.api.AndroidNetProvider
import net.runelite.mp.api.ServiceProviders
import net.runelite.mp.ui.ContentHost

/**
 * Top-level entry point: the app content inside [MaterialTheme], in its dark colours, which the
 * shell's dark panels and fields take.
 */
@Composable
fun App() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // Bind low-level services for this process
        SideEffect {
            // SideEffect runs after each successful composition. The provider is set again on
            // every recomposition, and is not yet set while ContentHost first composes.
            ServiceProviders.net = { AndroidNetProvider }
        }
        ContentHost(
            dbProvider = { AndroidDbProvider },
            launchCore = {},
            defaultAvailable = true,
        )
    }
}
