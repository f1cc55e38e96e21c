package net.runelite.mp.ui.panels

import net.runelite.mp.ui.bridge.NavEntry

/** The side panels, in the icon strip's order; the blank entry is a gap between the groups. */
object PanelRegistry {
    val entries: List<NavEntry> = listOf(
        NavEntry("Notes", PanelContents.notes),
        NavEntry("Screen Markers", PanelContents.screenMarkers),
        NavEntry("XP Tracker", PanelContents.xpTracker),
        NavEntry("Hiscores", PanelContents.hiscores),
        NavEntry("Grand Exchange", PanelContents.grandExchange),
        NavEntry("", PanelContents.gap),
        NavEntry("Quest Helper", PanelContents.questHelper),
        NavEntry("Resource Packs", PanelContents.resourcePacks),
    )
}
