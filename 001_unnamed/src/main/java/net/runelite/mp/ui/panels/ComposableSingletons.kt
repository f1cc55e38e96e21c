package net.runelite.mp.ui.panels

import androidx.compose.runtime.Composable

/**
 * Each lambda is built once and shared, so every caller using one of these as panel content gets
 * the same instance.
 */
internal object `ComposableSingletons$PanelRegistryKt` {
  internal val lambda_1: @Composable () -> Unit = {
    NotesPanel()
  }

  internal val lambda_2: @Composable () -> Unit = {
    ScreenMarkersPanel()
  }

  internal val lambda_3: @Composable () -> Unit = {
    XpTrackerPanel()
  }

  internal val lambda_4: @Composable () -> Unit = {
    HiscoresPanel()
  }

  internal val lambda_5: @Composable () -> Unit = {
    GrandExchangePanel()
  }

  internal val lambda_6: @Composable () -> Unit = {
  }

  internal val lambda_7: @Composable () -> Unit = {
    QuestHelperPanel()
  }

  internal val lambda_8: @Composable () -> Unit = {
    ResourcePacksPanel()
  }
}
