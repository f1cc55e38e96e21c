package net.runelite.mp.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import net.runelite.client.config.ConfigItemDescriptor
import net.runelite.mp.ui.bridge.ConfigBridge
import net.runelite.mp.ui.bridge.PluginRow

/** The settings list's item key. */
fun configItemKey(descriptor: ConfigItemDescriptor): Any = descriptor.keyName

/**
 * One plugin's settings, each an editable text field; Back returns to the plugin list.
 */
@Composable
fun ConfigPanel(row: PluginRow, onBack: () -> Unit) {
    val items = remember(row) { mutableStateOf<List<ConfigItemDescriptor>>(emptyList()) }
    LaunchedEffect(row) { items.value = ConfigBridge.items(row) }
    val focusManager = LocalFocusManager.current
    Column {
        Row {
            TextButton(onClick = onBack) { Text("\u2190 Back") }
            Text(row.name, color = Color.White, modifier = Modifier.padding(top = 12.dp))
        }
        val list = items.value
        LazyColumn {
            items(list.size, { index -> configItemKey(list[index]) }) { index ->
                asComposable(ConfigPanelItemContent(focusManager, list[index], ConfigBridge, index))()
            }
        }
    }
}

/**
 * A setting's row: each edit is saved at once, and Done drops the focus that focusManager holds.
 */
@Composable
fun configPanelItem(bridge: ConfigBridge, descriptor: ConfigItemDescriptor, focusManager: FocusManager, index: Int) {
    val text = remember(descriptor) { mutableStateOf(bridge.value(descriptor)) }
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            bridge.set(descriptor, it)
        },
        label = { Text(descriptor.keyName) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
    )
}
