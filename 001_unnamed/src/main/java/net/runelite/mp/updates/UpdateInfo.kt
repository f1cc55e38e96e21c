package net.runelite.mp.updates

/**
 * Details of an available release and the URL of its APK.
 */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val notes: String,
    val minSupportedVersion: Int,
    val publishedAt: String,
)
