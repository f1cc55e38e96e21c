/*
 * Bundles an AWT Component with the integer coordinates absX and absY as one value.
 */
package net.runelite.mp

import java.awt.Component

internal data class Hit(val comp: Component, val absX: Int, val absY: Int)
