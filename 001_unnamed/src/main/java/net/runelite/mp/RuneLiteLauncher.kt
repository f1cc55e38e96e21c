package net.runelite.mp

/**
 * TAG labels this launcher's log output.
 */
private const val TAG = "ApexLauncher"
/**
 * Raw-content root of the plugin hub repository used on Android.
 */
private const val ANDROID_PLUGIN_HUB_URL =
    "https://raw.githubusercontent.com/plugin-publisher/plugin-hub-dex/main"
