package net.runelite.mp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.runelite.mp.ui.bridge.ModifierState
import net.runelite.mp.ui.bridge.NavEntry
import net.runelite.mp.ui.panels.PanelRegistry

/** Whether the sidebar is open; closed at first. */
fun initialSidebarOpen(): MutableState<Boolean> = mutableStateOf(false)

/** The open side panel; none at first. */
fun initialOpenEntry(): MutableState<NavEntry?> = mutableStateOf(null)

/** The strip's item key. */
fun navEntryKey(entry: NavEntry): Any = entry.title

/**
 * A column of square buttons: the sidebar toggle, the ALT latch, the hotkeys that have a label and
 * a command, then one per side panel, each a solid square with the panel's initial. A panel's
 * button opens it, or closes it when it is open.
 * The strip scrolls where the screen is too short for it.
 */
@Composable
fun IconStrip(sidebarOpen: MutableState<Boolean>, openEntry: MutableState<NavEntry?>, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxHeight().background(Color(0xCC111111)).verticalScroll(rememberScrollState()).padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        StripButton("\u2630", sidebarOpen.value) { sidebarOpen.value = !sidebarOpen.value }
        StripButton("ALT", ModifierState.altActive.value) { ModifierState.altActive.value = !ModifierState.altActive.value }
        for (slot in 1..3) {
            val label = ApexHotkeyBridge.label(slot)
            if (label.isNotBlank() && ApexHotkeyBridge.command(slot) != null) {
                StripButton(label, false, 9.sp) { ApexHotkeyBridge.send(slot) }
            }
        }
        for (entry in PanelRegistry.entries) {
            key(navEntryKey(entry)) {
                if (entry.title.isBlank()) {
                    Spacer(Modifier.size(8.dp))
                } else {
                    StripButton(entry.title.take(1), openEntry.value === entry) {
                        openEntry.value = if (openEntry.value === entry) null else entry
                    }
                }
            }
        }
    }
}

@Composable
private fun StripButton(label: String, selected: Boolean, fontSize: TextUnit = TextUnit.Unspecified, onClick: () -> Unit) {
    Box(
        Modifier.size(40.dp)
            .background(if (selected) Color(0xFFFF981F) else Color(0xFF3A3A3A), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.White, fontSize = fontSize, maxLines = 1)
    }
}
