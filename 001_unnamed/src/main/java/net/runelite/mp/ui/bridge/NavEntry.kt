package net.runelite.mp.ui.bridge

import androidx.compose.runtime.Composable

/** A side panel in the icon strip: its title and content. A blank title is a gap in the strip. */
class NavEntry(val title: String, val content: @Composable () -> Unit)
