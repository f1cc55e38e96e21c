package net.runelite.mp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.runelite.mp.ComposeSplash
import net.runelite.mp.AppAndroidComposables
import net.runelite.mp.AppComposables
import net.runelite.mp.api.DbProvider
import net.runelite.mp.api.ServiceProviders
import net.runelite.mp.ui.bridge.NavEntry

/**
 * The app's screen. With the default (game) content available: the game screen, and once booting
 * is over the icon strip with the sidebar and the open side panel at the left edge, all under the
 * splash while it shows. Otherwise the preview text screen. The database provider is bound and
 * launchCore is called once, on the first composition.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ContentHost(dbProvider: () -> DbProvider, launchCore: () -> Unit, defaultAvailable: Boolean) {
    LaunchedEffect(Unit) {
        ServiceProviders.db = dbProvider
        launchCore()
    }
    if (!defaultAvailable) {
        AppComposables.previewScreen()
        return
    }
    val sidebarOpen = remember(calculation = InitialSidebarOpenSupplier() as () -> MutableState<Boolean>)
    val openEntry = remember(calculation = InitialOpenEntrySupplier() as () -> MutableState<NavEntry?>)
    Box(Modifier.fillMaxSize()) {
        AppAndroidComposables.gameScreen()
        if (WindowImpl.bootComplete.value) {
            Row(Modifier.align(Alignment.TopStart).fillMaxHeight()) {
                IconStrip(sidebarOpen, openEntry)
                if (sidebarOpen.value) {
                    Sidebar()
                }
                openEntry.value?.let { entry ->
                    Column(Modifier.width(280.dp).fillMaxHeight().background(Color(0xEE1E1E1E)).padding(8.dp)) {
                        Text(entry.title, color = Color.White, fontSize = 16.sp)
                        entry.content()
                    }
                }
            }
        }
        ComposeSplash()
    }
}
