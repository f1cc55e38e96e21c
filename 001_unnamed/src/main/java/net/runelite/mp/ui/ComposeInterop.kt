package net.runelite.mp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content with a composer that a caller already holds, as the item contents and
 * row items do: a composable lambda is, once compiled, a function of (Composer, Int).
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

/** A compiled composable lambda (a function of Composer and Int) as composable content. */
@Suppress("UNCHECKED_CAST")
internal fun asComposable(function: Any): @Composable () -> Unit = function as @Composable () -> Unit
