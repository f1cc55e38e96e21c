package net.runelite.mp.ui.panels

import net.runelite.mp.ui.bridge.NavEntry

/** The side panels, in the icon strip's order; the blank entry is a gap between the groups. */
object PanelRegistry {
    val entries: List<NavEntry> = listOf(
        NavEntry("Notes", `ComposableSingletons$PanelRegistryKt`.lambda_1),
        NavEntry("Screen Markers", `ComposableSingletons$PanelRegistryKt`.lambda_2),
        NavEntry("XP Tracker", `ComposableSingletons$PanelRegistryKt`.lambda_3),
        NavEntry("Hiscores", `ComposableSingletons$PanelRegistryKt`.lambda_4),
        NavEntry("Grand Exchange", `ComposableSingletons$PanelRegistryKt`.lambda_5),
        NavEntry("", `ComposableSingletons$PanelRegistryKt`.lambda_6),
        NavEntry("Quest Helper", `ComposableSingletons$PanelRegistryKt`.lambda_7),
        NavEntry("Resource Packs", `ComposableSingletons$PanelRegistryKt`.lambda_8),
    )
}
