/*
 * Checks a remote JSON manifest for a newer build of this app, downloads the APK it names, checks
 * the file and hands it to the system installer, reporting progress through one observable state
 * value. check fetches the manifest and compares version codes to produce Available, UpToDate or
 * Error. downloadAndInstall takes an UpdateInfo from that result, streams the file into
 * filesDir/updates and validates its package name, version code and signing digest. It then either
 * installs the file or stops at NeedsInstallerPermission, which continueInstall resumes once the
 * user grants that permission. dismissAvailable sets aside an optional update, and all state lives
 * in this singleton.
 */
package net.runelite.mp.updates

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider

import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.runelite.mp.BuildConfig

object AppUpdater {
    private const val TAG = "ExampleUpdater"

    /** The manifest's address: BuildConfig's, unless the system property update.manifest.url names another. */
    private val manifestUrl: String
        get() = System.getProperty("update.manifest.url", BuildConfig.UPDATE_MANIFEST_URL)

    /**
     * Compose snapshot state, so composables reading it recompose on each change. Only this object
     * may assign it, and during downloads it is also written from the IO dispatcher.
     */
    var state: UpdateUiState by mutableStateOf<UpdateUiState>(UpdateUiState.Idle)
        private set

    /**
     * Sets Checking, then on the IO dispatcher fetches the manifest and compares its versionCode
     * with the installed one. Any exception from the network, the JSON or the package lookup
     * becomes an Error state instead of propagating. A call made while a check is in progress is
     * ignored unless force is true.
     */
    suspend fun check(context: Context, force: Boolean = false) {
        if (!force && state is UpdateUiState.Checking) return
        state = UpdateUiState.Checking
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val remote = fetchUpdateInfo()
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val currentCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode
                }
                Log.i(TAG, "update check: current=$currentCode/${packageInfo.versionName} manifest=$manifestUrl")
                // Only a strictly higher remote code counts as an update. Example: installed 10,
                // remote 12 and minSupportedVersion 11 gives Available with required true. A
                // minSupportedVersion of 0, the default when absent, gives required false, and
                // remote 10 gives UpToDate.
                if (remote.versionCode > currentCode) {
                    Log.i(TAG, "update check: update available remote=${remote.versionCode}/${remote.versionName} required=${remote.minSupportedVersion > currentCode}")
                    UpdateUiState.Available(remote, remote.minSupportedVersion > currentCode)
                } else {
                    Log.i(TAG, "update check: up-to-date (remote=${remote.versionCode}/${remote.versionName})")
                    UpdateUiState.UpToDate(currentCode, packageInfo.versionName.orEmpty())
                }
            }.getOrElse {
                Log.w(TAG, "update check failed", it)
                UpdateUiState.Error(it.message ?: it.javaClass.simpleName)
            }
        }
        state = result
    }

    /**
     * Expects info from an Available result. Download, validation and any failure all happen on
     * IO; on failure the state becomes Error and the method returns before any install step. The
     * file is named by version code, so downloading the same version again overwrites it.
     */
    suspend fun downloadAndInstall(context: Context, info: UpdateInfo) {
        state = UpdateUiState.Downloading(info, null)

        val apkFile = withContext(Dispatchers.IO) {
            runCatching {
                val updatesDir = File(context.filesDir, "updates").apply { mkdirs() }
                val apkFile = File(updatesDir, "example-update-${info.versionCode}.apk")

                val conn = (URL(info.apkUrl).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 10_000
                    readTimeout = 30_000
                    instanceFollowRedirects = true
                    connect()
                }
                // Any non-2xx status, after redirects are followed, aborts the download with the
                // code in the message.
                if (conn.responseCode !in 200..299) {
                    val code = conn.responseCode
                    conn.disconnect()
                    throw IllegalStateException("Update download failed ($code)")
                }

                // A zero or negative length, meaning the size is unknown, becomes null. That makes
                // the progress percent null and skips the completeness check below.
                val contentLength = conn.contentLength.takeIf { it > 0 }
                Log.i(TAG, "downloading update from ${info.apkUrl} contentLength=${contentLength ?: -1}")
                conn.inputStream.use { input ->
                    FileOutputStream(apkFile).use { output ->
                        val buf = ByteArray(8192)
                        var total = 0L
                        while (true) {
                            val read = input.read(buf)
                            if (read < 0) break
                            output.write(buf, 0, read)
                            total += read.toLong()
                            // Example: 4,096 of 8,192 bytes gives 50. The clamp keeps a server
                            // that sends more than it declared from pushing the value past 100.
                            val pct = if (contentLength != null) {
                                (total * 100 / contentLength).toInt().coerceIn(0, 100)
                            } else {
                                null
                            }
                            state = UpdateUiState.Downloading(info, pct)
                        }
                        // A stream that ends early or runs long against the declared length fails
                        // here, before the file is validated.
                        if (contentLength != null && total != contentLength.toLong()) {
                            throw IllegalStateException("Update download incomplete ($total/$contentLength bytes)")
                        }
                        // Flushes the bytes to storage before the package manager reads the file
                        // back for validation.
                        output.fd.sync()
                    }
                }
                conn.disconnect()
                // Throws on any mismatch, and the surrounding runCatching turns that into an Error
                // state.
                validateDownloadedApk(context, apkFile, info)
                apkFile
            }
        }.getOrElse {
            Log.w(TAG, "update download failed", it)
            state = UpdateUiState.Error(it.message ?: it.javaClass.simpleName)
            return
        }

        // Without the user's permission to install unknown apps, the file is kept in state so
        // continueInstall can finish later, and the settings page is opened.
        if (!context.packageManager.canRequestPackageInstalls()) {
            state = UpdateUiState.NeedsInstallerPermission(info, apkFile)
            openInstallerPermission(context)
            return
        }
        installApk(context, info, apkFile)
    }

    /**
     * Does nothing unless the current state is NeedsInstallerPermission. If permission is still
     * missing, it reopens the settings page rather than failing.
     */
    fun continueInstall(context: Context) {
        // A local copy lets the smart cast below work on the mutable property.
        val state = state
        if (state is UpdateUiState.NeedsInstallerPermission) {
            if (context.packageManager.canRequestPackageInstalls()) {
                installApk(context, state.info, state.apkFile)
            } else {
                openInstallerPermission(context)
            }
        }
    }

    /**
     * Required updates cannot be dismissed, and any other state is left unchanged.
     */
    fun dismissAvailable() {
        val state = state
        if (state is UpdateUiState.Available && !state.required) {
            this.state = UpdateUiState.Dismissed(state.info)
        }
    }

    /**
     * Blocks the calling thread, which is why check calls it inside the IO context. versionCode,
     * versionName and apkUrl must be present or JSONObject throws. notes, minSupportedVersion and
     * publishedAt fall back to empty or zero.
     */
    private fun fetchUpdateInfo(): UpdateInfo {
        val conn = (URL(manifestUrl).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 15_000
            instanceFollowRedirects = true
            connect()
        }
        if (conn.responseCode !in 200..299) {
            val code = conn.responseCode
            conn.disconnect()
            throw IllegalStateException("Manifest fetch failed ($code)")
        }
        // The connection is closed whether reading or parsing the body succeeds or throws.
        val json = try {
            JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
        } finally {
            conn.disconnect()
        }
        return UpdateInfo(
            versionCode = json.getInt("versionCode"),
            versionName = json.getString("versionName"),
            apkUrl = json.getString("apkUrl"),
            notes = json.optString("notes", ""),
            minSupportedVersion = json.optInt("minSupportedVersion", 0),
            publishedAt = json.optString("publishedAt", ""),
        ).also {
            Log.i(TAG, "fetched manifest remote=${it.versionCode}/${it.versionName} url=${it.apkUrl}")
        }
    }

    /**
     * Shares the private file through a content URI from FileProvider and grants the installer
     * read access to it. NEW_TASK is needed because context need not be an activity.
     */
    private fun installApk(context: Context, info: UpdateInfo, apkFile: File) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apkFile)
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(intent)
            // Installing is set only after the installer activity has launched; the install result
            // itself is not observed here.
            state = UpdateUiState.Installing(info)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no installer activity", e)
            state = UpdateUiState.Error("No APK installer found on device")
        }
    }

    /**
     * Reads the downloaded archive and throws unless its package name equals this app's and its
     * version code equals the manifest's. The signing digests of the installed app and the archive
     * are compared only when both are available; if either is null, that comparison is skipped.
     */
    private fun validateDownloadedApk(context: Context, apkFile: File, info: UpdateInfo) {
        val packageManager = context.packageManager
        val archiveInfo = packageManager.getPackageArchiveInfo(apkFile.absolutePath, archiveInfoFlags())
            ?: throw IllegalStateException("Downloaded APK is invalid or truncated")
        val packageInfo = archiveInfo
        val archivePackage = packageInfo.packageName.orEmpty()
        if (archivePackage != context.packageName) {
            throw IllegalStateException("Downloaded APK package mismatch ($archivePackage)")
        }
        val archiveVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode
        }
        if (archiveVersion != info.versionCode) {
            throw IllegalStateException("Downloaded APK version mismatch (expected ${info.versionCode}, got $archiveVersion)")
        }
        val installedSig = currentInstalledSigningSha256(context)
        val archiveSig = archiveSigningSha256(packageInfo)
        if (installedSig != null && archiveSig != null && !installedSig.equals(archiveSig, ignoreCase = true)) {
            throw IllegalStateException("Downloaded APK signing mismatch (installed=$installedSig archive=$archiveSig)")
        }
        Log.i(TAG, "validated downloaded APK package=$archivePackage versionCode=$archiveVersion file=${apkFile.length()}B")
    }

    /**
     * Returns the digest of the installed app's first signer, or null if the lookup fails, logging
     * the failure.
     */
    private fun currentInstalledSigningSha256(context: Context): String? {
        return runCatching {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            }
            archiveSigningSha256(packageInfo)
        }.onFailure {
            Log.w(TAG, "failed reading installed signing info", it)
        }.getOrNull()
    }

    /**
     * On P and later, an app with several signers uses its content signers, otherwise its
     * certificate history; only the first certificate is hashed. Returns null when no signing data
     * is present.
     */
    private fun archiveSigningSha256(packageInfo: PackageInfo): String? {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = packageInfo.signingInfo ?: return null
            if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            packageInfo.signatures
        }
        val first = signatures?.firstOrNull() ?: return null
        return sha256(first.toByteArray())
    }

    /**
     * Writes two lowercase hex digits per byte, so the 32-byte digest becomes a 64-character
     * string, which validateDownloadedApk compares case-insensitively.
     */
    private fun sha256(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.joinToString(separator = "") { "%02x".format(it) }
    }

    // Signing data plus activities, as needed to inspect a downloaded archive.
    @Suppress("DEPRECATION")
    private fun archiveInfoFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_ACTIVITIES
        } else {
            PackageManager.GET_SIGNATURES or PackageManager.GET_ACTIVITIES
        }
    }

    /**
     * Opens the system screen where the user allows this app to install packages; it does not wait
     * for the answer.
     */
    private fun openInstallerPermission(context: Context) {
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}")
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
