/*
 * Defines the three sidebar tabs, each of which carries a display label string.
 */
package net.runelite.mp.ui

enum class SidebarTab(val label: String) { PLUGINS("Plugins"), PROFILES("Profiles"), EXTERNAL("External") }
