/*
 * Compile-time constants for the app name, the remote jav_config address and the connection ports.
 */
package net.runelite.mp

object ApexAndroidConfig
{
    const val APP_NAME = "Apex"
    const val JAV_CONFIG_URL = "https://dl.game-server.example/android-r231-20260718/jav_config.ws"
    // The backup URL is the same string as the primary one.
    const val JAV_CONFIG_BACKUP_URL = JAV_CONFIG_URL
    const val GAME_PORT = 43594
    // Both ports hold the same value.
    const val JS5_PORT = 43594
}
