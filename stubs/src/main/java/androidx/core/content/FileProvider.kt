// Stand-in for androidx.core's FileProvider (androidx.core:core is an Android library that no
// served artifact has): shares files under the app's files folder as
// content://<authority>/<path relative to filesDir>, which covers res/xml/apk_file_paths.xml
// ("updates/" under filesDir). Read-only, as the installer needs it.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

open class FileProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    private fun fileFor(uri: Uri): File {
        val root = requireNotNull(context).filesDir.canonicalFile
        val file = File(root, uri.path.orEmpty().removePrefix("/")).canonicalFile
        if (!file.path.startsWith(root.path + File.separator)) throw SecurityException("$uri is outside the shared folder")
        return file
    }

    override fun getType(uri: Uri): String =
        if (uri.path.orEmpty().endsWith(".apk")) "application/vnd.android.package-archive" else "application/octet-stream"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = fileFor(uri)
        if (!file.isFile) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val file = fileFor(uri)
        val columns = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns, 1).apply { addRow(arrayOf<Any>(file.name, file.length())) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("No external inserts")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("No external updates")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = fileFor(uri).let { if (it.delete()) 1 else 0 }

    companion object {
        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val root = context.filesDir.canonicalFile
            val path = file.canonicalFile.path
            require(path.startsWith(root.path + File.separator)) { "$file is outside the shared folder" }
            return Uri.Builder().scheme("content").authority(authority).encodedPath(path.substring(root.path.length)).build()
        }
    }
}
