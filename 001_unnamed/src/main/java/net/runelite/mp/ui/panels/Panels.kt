package net.runelite.mp.ui.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.runelite.api.Client
import net.runelite.api.GameState
import net.runelite.client.config.ConfigManager
import net.runelite.client.rs.DataPaths
import net.runelite.http.api.item.ItemPrice
import net.runelite.mp.ui.WindowImpl
import net.runelite.mp.ui.bridge.ResourcePackEntry
import net.runelite.mp.ui.bridge.RuneLiteAccess

@Composable
private fun PanelText(text: String) {
    Text(text, color = Color.LightGray, modifier = Modifier.padding(vertical = 4.dp))
}

private fun loggedIn(): Boolean = RuneLiteAccess.instance(Client::class.java)?.gameState == GameState.LOGGED_IN

/** Free text, kept in the config group "notes" once the client's ConfigManager is there. */
@Composable
fun NotesPanel() {
    val manager = RuneLiteAccess.instance(ConfigManager::class.java)
    val text = remember { mutableStateOf(manager?.getConfiguration("notes", "notesData").orEmpty()) }
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            manager?.setConfiguration("notes", "notesData", it)
        },
        modifier = Modifier.fillMaxWidth(),
        minLines = 8,
    )
}

@Composable
fun ScreenMarkersPanel() {
    PanelText("No screen markers.")
}

@Composable
fun XpTrackerPanel() {
    PanelText(if (loggedIn()) "No experience gained yet." else "Log in to track experience.")
}

@Composable
fun HiscoresPanel() {
    PanelText("Hiscore lookups are not available.")
}

/** Searches the item prices through GrandExchangeBridge. */
@Composable
fun GrandExchangePanel() {
    val query = remember { mutableStateOf("") }
    val results = remember { mutableStateOf<List<ItemPrice>>(emptyList()) }
    LaunchedEffect(query.value) {
        val q = query.value.trim()
        results.value = if (q.length < 2) emptyList() else withContext(Dispatchers.Default) { GrandExchangeBridge.search(q) }
    }
    OutlinedTextField(value = query.value, onValueChange = { query.value = it }, label = { Text("Item") }, singleLine = true)
    LazyColumn {
        items(results.value, key = { it.id }) { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                Text(item.name, color = Color.White, modifier = Modifier.weight(1f))
                Text("%,d gp".format(GrandExchangeBridge.livePrice(item.id)), color = Color(0xFFFF981F))
            }
        }
    }
}

@Composable
fun QuestHelperPanel() {
    PanelText(if (loggedIn()) "No quest selected." else "Log in to use the quest helper.")
}

/** The packs in data/resource-packs, one folder each. */
@Composable
fun ResourcePacksPanel() {
    val packs = remember { mutableStateOf<List<ResourcePackEntry>>(emptyList()) }
    LaunchedEffect(Unit) {
        packs.value = withContext(Dispatchers.IO) {
            DataPaths.resolve("resource-packs").toFile().listFiles { f: File -> f.isDirectory }.orEmpty()
                .sortedBy { it.name }
                .map { ResourcePackEntry(it.name, it.name, "", "", "", File(it, "icon.png").isFile, true) }
        }
    }
    if (packs.value.isEmpty()) {
        PanelText("No resource packs installed.")
    }
    LazyColumn {
        items(packs.value, key = { WindowImpl.stringKey(it.rowKey) }) { pack ->
            Text(pack.displayName, color = Color.White, modifier = Modifier.padding(vertical = 4.dp))
        }
    }
}
