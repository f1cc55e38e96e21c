package net.runelite.mp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.runelite.mp.account.AccountPicker
import net.runelite.mp.ui.bridge.ConfigBridge
import net.runelite.mp.ui.bridge.ExternalPluginBridge
import net.runelite.mp.ui.bridge.ExternalPluginEntry
import net.runelite.mp.ui.bridge.FavoritesBridge
import net.runelite.mp.ui.bridge.PluginRow
import net.runelite.mp.ui.bridge.ProfileBridge
import net.runelite.mp.ui.bridge.ProfileRow

private val PanelBackground = Color(0xEE1E1E1E)
private val Accent = Color(0xFFFF981F)

fun getRenamingId(renamingIdDelegate: MutableState<Long?>): Long? = renamingIdDelegate.value

fun setRenamingId(renamingIdDelegate: MutableState<Long?>, id: Long?) {
    renamingIdDelegate.value = id
}

fun getRenameText(renameTextDelegate: MutableState<String>): String = renameTextDelegate.value

fun setRenameText(renameTextDelegate: MutableState<String>, text: String) {
    renameTextDelegate.value = text
}

fun getPluginFavorites(favoritesDelegate: MutableState<Set<String>>): Set<String> = favoritesDelegate.value

fun setPluginFavorites(favoritesDelegate: MutableState<Set<String>>, favorites: Set<String>) {
    favoritesDelegate.value = favorites
}

/** The external list's item key. */
fun externalPluginKey(entry: ExternalPluginEntry): Any = entry.internalName

/** The plugin list's item key. */
fun pluginRowKey(row: PluginRow): Any = row.rowKey

/** The profile list's item key. */
fun profileRowKey(row: ProfileRow): Any = row.id

/**
 * The sidebar: a tab row (Plugins, Profiles, External) over the open tab's list.
 */
@Composable
fun Sidebar(modifier: Modifier = Modifier) {
    val tab = remember { WindowImpl.initialSidebarTab() }
    Column(modifier.width(300.dp).fillMaxHeight().background(PanelBackground).padding(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (index in SidebarTab.entries.indices) {
                asComposable(SidebarItemContent(index, { selected: SidebarTab -> tab.value = selected }))()
            }
        }
        Spacer(Modifier.size(8.dp))
        when (tab.value) {
            SidebarTab.PLUGINS -> PluginsTab()
            SidebarTab.PROFILES -> ProfilesTab()
            SidebarTab.EXTERNAL -> ExternalTab()
        }
    }
}

/** The tab button at index; the callback gets its tab. */
@Composable
fun sidebarItem(callback: (SidebarTab) -> Unit, index: Int) {
    val tab = SidebarTab.entries[index]
    Text(
        text = tab.label,
        color = Color.White,
        modifier = Modifier.background(Color(0xFF3A3A3A)).clickable { callback(tab) }.padding(horizontal = 10.dp, vertical = 6.dp),
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun PluginsTab() {
    val rows = remember { mutableStateOf<List<PluginRow>>(emptyList()) }
    val favorites = remember { mutableStateOf<Set<String>>(emptySet()) }
    val configuring = remember { mutableStateOf<PluginRow?>(null) }
    LaunchedEffect(Unit) {
        rows.value = ConfigBridge.pluginRows().sortedBy(PluginRowSortKeyMapper() as (PluginRow) -> String)
        favorites.value = withContext(Dispatchers.IO) { runCatching { FavoritesBridge.favorites() }.getOrDefault(emptySet()) }
    }
    val open = configuring.value
    if (open != null) {
        ConfigPanel(open) { configuring.value = null }
        return
    }
    if (rows.value.isEmpty()) {
        Text("No configurable plugins", color = Color.LightGray)
    }
    // Favourites first; the sort is stable, so each part keeps the name order.
    val items = rows.value.sortedBy { it.rowKey !in favorites.value }
    LazyColumn {
        items(
            items.size,
            PluginsTabKeyAt(PluginRowKeyMapper() as (PluginRow) -> Any, items),
            PluginsTabContentTypeAt(PluginsTabDefaultContentType, items),
            PluginsItemContent(items, { row: PluginRow -> configuring.value = row }, favorites)
                as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}

fun PluginRowItem(
    row: PluginRow,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    onConfigure: (PluginRow) -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = if (isFavorite) "\u2605" else "\u2606",
            color = Accent,
            fontSize = 18.sp,
            modifier = Modifier.clickable(onClick = onToggleFavorite).padding(end = 8.dp),
        )
        Text(row.name, color = Color.White, modifier = Modifier.weight(1f))
        TextButton(onClick = { onConfigure(row) }) { Text("Configure") }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ProfilesTab() {
    val profiles = remember { mutableStateOf<List<ProfileRow>>(emptyList()) }
    val renamingId = remember { mutableStateOf<Long?>(null) }
    val renameText = remember { mutableStateOf("") }
    LaunchedEffect(ProfileBridge.revision.value) {
        profiles.value = withContext(Dispatchers.IO) { ProfileBridge.profiles() }
    }
    val items = profiles.value
    LazyColumn {
        items(
            items.size,
            ProfilesKeyAt(ProfileRowKeyMapper() as (Any?) -> Any?, items) as (Int) -> Any,
            ProfilesContentTypeAt(ProfilesDefaultContentType, items),
            ProfilesItemContent(items, renamingId, renameText) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
    TextButton(onClick = { ProfileBridge.create() }) { Text("New profile") }
    AccountPicker()
}

fun ProfileRowItem(
    row: ProfileRow,
    isRenaming: Boolean,
    renameText: String,
    onRenameChange: (String) -> Unit,
    onSwitch: () -> Unit,
    onStartRename: () -> Unit,
    onCommitRename: () -> Unit,
    onCancelRename: () -> Unit,
    onDelete: () -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed) {
    if (isRenaming) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = renameText, onValueChange = onRenameChange, singleLine = true, modifier = Modifier.weight(1f))
            TextButton(onClick = onCommitRename) { Text("OK") }
            TextButton(onClick = onCancelRename) { Text("Cancel") }
        }
    } else {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = row.name,
                color = if (row.active) Accent else Color.White,
                modifier = Modifier.weight(1f).clickable(onClick = onSwitch).padding(vertical = 8.dp),
            )
            TextButton(onClick = onStartRename) { Text("Rename") }
            if (!row.active) {
                TextButton(onClick = onDelete) { Text("Delete") }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ExternalTab() {
    val available = remember { mutableStateOf<List<ExternalPluginEntry>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val installed = remember { mutableStateOf<Set<String>>(emptySet()) }
    val icons = remember { mutableStateMapOf<String, ImageBitmap>() }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        runCatching {
            installed.value = withContext(Dispatchers.IO) { ExternalPluginBridge.installed() }
            available.value = fetchExternalPlugins()
        }.onFailure { error.value = it.message ?: it.javaClass.simpleName }
    }
    error.value?.let { Text("Plugin hub unavailable: $it", color = Color.LightGray) }
    val items = available.value
    LazyColumn {
        items(
            items.size,
            ExternalTabKeyAt(ExternalPluginKeyMapper() as (ExternalPluginEntry) -> Any, items),
            ExternalTabContentTypeAt(ExternalTabDefaultContentType, items),
            ExternalTabItemContent(items, installed.value, icons, scope, installed) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}

fun ExternalRowItem(
    entry: ExternalPluginEntry,
    icon: ImageBitmap?,
    onInstall: () -> Unit,
    onRemove: () -> Unit,
    onIcon: (ImageBitmap) -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer, changed) {
    val hash = entry.iconHash
    if (icon == null && hash != null) {
        LaunchedEffect(entry.internalName, hash) {
            downloadExternalIcon(entry, hash)?.let { decodeExternalRowBitmap(it) }?.let { onIcon(it.asImageBitmap()) }
        }
    }
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Image(icon, contentDescription = null, modifier = Modifier.size(32.dp))
        } else {
            Box(Modifier.size(32.dp).background(Color.DarkGray))
        }
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(entry.displayName, color = Color.White)
            if (entry.author.isNotEmpty()) Text(entry.author, color = Color.LightGray, fontSize = 11.sp)
            if (entry.description.isNotEmpty()) Text(entry.description, color = Color.LightGray, fontSize = 11.sp)
        }
        if (entry.live) {
            TextButton(onClick = onRemove) { Text("Remove") }
        } else {
            TextButton(onClick = onInstall) { Text("Install") }
        }
    }
}
