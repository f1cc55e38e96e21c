package net.runelite.android.generated.resources

/** The app's Compose resources; ActualResourceCollectors.kt lists each kind by name. */
object Res
