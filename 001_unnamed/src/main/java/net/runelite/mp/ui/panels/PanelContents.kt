package net.runelite.mp.ui.panels

import androidx.compose.runtime.Composable

/**
 * Each lambda is built once and shared, so every caller using one of these as panel content gets
 * the same instance.
 */
internal object PanelContents {
  internal val notes: @Composable () -> Unit = {
    NotesPanel()
  }

  internal val screenMarkers: @Composable () -> Unit = {
    ScreenMarkersPanel()
  }

  internal val xpTracker: @Composable () -> Unit = {
    XpTrackerPanel()
  }

  internal val hiscores: @Composable () -> Unit = {
    HiscoresPanel()
  }

  internal val grandExchange: @Composable () -> Unit = {
    GrandExchangePanel()
  }

  internal val gap: @Composable () -> Unit = {
  }

  internal val questHelper: @Composable () -> Unit = {
    QuestHelperPanel()
  }

  internal val resourcePacks: @Composable () -> Unit = {
    ResourcePacksPanel()
  }
}
