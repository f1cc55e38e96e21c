package net.runelite.mp.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.runelite.api.Client
import net.runelite.mp.MainActivity
import net.runelite.mp.ui.asComposable
import net.runelite.mp.ui.bridge.RuneLiteAccess

/**
 * The saved accounts: tapping one loads it into the login screen; Import picks an account file
 * with the system's document picker.
 */
@Composable
fun AccountPicker() {
    val context: Context = MainActivity.instance
    val scope = rememberCoroutineScope()
    val picked = remember { mutableStateOf<AccountStore.Account?>(null) }
    val refresh = remember { mutableStateOf(0) }
    val open = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(refresh.value) { withContext(Dispatchers.IO) { AccountStore.refresh(context) } }
    DisposableEffect(Unit) {
        AccountStore.pickHandler = { uri: Uri ->
            (AccountPickerUriHandler(scope, context, picked, loading, error).invoke(uri) as Job)
                .invokeOnCompletion { refresh.value++ }
        }
        onDispose { AccountStore.pickHandler = null }
    }
    Column(Modifier.padding(top = 8.dp)) {
        // The list closes once an account is loaded; the title opens it again.
        Text("Accounts", color = Color.White, modifier = Modifier.clickable { open.value = !open.value })
        if (open.value) {
            for (index in AccountStore.accounts.indices) {
                asComposable(
                    AccountPickerIndexHandler(index) { i: Int ->
                        AccountPickerLoader(AccountStore.accounts[i], scope, picked, refresh, context, open).invoke()
                    },
                )()
            }
        }
        picked.value?.let { Text("Loaded: ${it.name}", color = Color.LightGray) }
        error.value?.let { Text(it, color = Color(0xFFFF6060)) }
        TextButton(enabled = !loading.value, onClick = {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            MainActivity.instance.startActivityForResult(intent, AccountStore.PICK_REQUEST)
        }) { Text("Import account file") }
    }
}

/** The account at index; the callback gets the index. */
@Composable
fun accountPickerItem(callback: (Int) -> Unit, index: Int) {
    val account = AccountStore.accounts.getOrNull(index) ?: return
    Text(account.name, color = Color.White, modifier = Modifier.clickable { callback(index) }.padding(vertical = 6.dp))
}

/**
 * Puts the account's username, and its saved password if there is one, into the client's login
 * fields, then marks it picked and closes the list.
 */
fun loadAccount(
    account: AccountStore.Account,
    scope: CoroutineScope,
    pickerState: MutableState<AccountStore.Account?>,
    refreshState: MutableState<Int>,
    context: Context,
    openState: MutableState<Boolean>,
): Job = scope.launch {
    val username = withContext(Dispatchers.IO) { AccountStore.username(account) }
    val password = withContext(Dispatchers.IO) { AndroidLoginCredentials.load(username) }
    RuneLiteAccess.instance(Client::class.java)?.let { client ->
        client.setUsername(username)
        if (password != null) client.setPassword(password)
    }
    pickerState.value = account
    refreshState.value++
    openState.value = false
}

/** Imports the picked account file; a failure is shown through errorState. */
fun handlePickedUri(
    scope: CoroutineScope,
    context: Context,
    accountState: MutableState<AccountStore.Account?>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    uri: Uri,
): Job = scope.launch {
    loadingState.value = true
    errorState.value = null
    try {
        accountState.value = withContext(Dispatchers.IO) { AccountStore.import(context, uri) }
    } catch (e: Exception) {
        errorState.value = e.message ?: e.javaClass.simpleName
    } finally {
        loadingState.value = false
    }
}
