package net.runelite.mp.account

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import java.io.File
import java.io.StringReader
import java.util.Properties

/**
 * Account files in the app's "accounts" folder: properties files named "<name>.account" that hold
 * at least a username.
 */
object AccountStore {
    /** Request code under which the activity hands a picked document to [onPicked]. */
    const val PICK_REQUEST = 0x4163

    data class Account(val name: String, val file: File)

    /** The accounts found by the last [refresh]. */
    val accounts = mutableStateListOf<Account>()

    /** Set by the account picker while it shows; takes the Uri of an account file to import. */
    @Volatile
    var pickHandler: ((Uri) -> Unit)? = null

    @JvmStatic
    fun isAccountFile(file: File): Boolean = file.isFile && file.name.endsWith(".account")

    fun directory(context: Context): File = File(context.filesDir, "accounts")

    fun refresh(context: Context) {
        val found = directory(context).listFiles(AccountFileFilter()).orEmpty()
            .sortedBy { it.name }
            .map { Account(it.name.removeSuffix(".account"), it) }
        accounts.clear()
        accounts.addAll(found)
    }

    fun username(account: Account): String =
        properties(account.file.readText()).getProperty("username")?.trim().orEmpty()

    /**
     * Copies the picked file into the accounts folder as "<username>.account"; a file without a
     * username is refused.
     */
    fun import(context: Context, uri: Uri): Account {
        val text = context.contentResolver.openInputStream(uri)?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: throw IllegalArgumentException("Cannot read $uri")
        val username = properties(text).getProperty("username")?.trim()
        require(!username.isNullOrEmpty()) { "Not an account file: no username" }
        val name = username.replace(Regex("[^A-Za-z0-9_ -]"), "_")
        val file = File(directory(context).apply { mkdirs() }, "$name.account")
        file.writeText(text)
        return Account(name, file)
    }

    /** Called by the activity with the picked document. */
    fun onPicked(uri: Uri) {
        pickHandler?.invoke(uri)
    }

    private fun properties(text: String) = Properties().apply { load(StringReader(text)) }
}
