/*
 * Declares lazily created, insertion-ordered maps, keyed by string, for drawable, string,
 * string-array, plural-string and font resources. Each map is exposed to callers as a read-only
 * `Map` through an extension property on `Res`.
 */
package net.runelite.android.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Each backing map is created empty the first time its extension property is read. A
 * `LinkedHashMap` keeps entries in insertion order.
 */
private val allDrawableResourcesDelegate = lazy { LinkedHashMap<String, DrawableResource>() }

private val allStringResourcesDelegate = lazy { LinkedHashMap<String, StringResource>() }

private val allStringArrayResourcesDelegate = lazy { LinkedHashMap<String, StringArrayResource>() }

private val allPluralStringResourcesDelegate = lazy { LinkedHashMap<String, PluralStringResource>() }

private val allFontResourcesDelegate = lazy { LinkedHashMap<String, FontResource>() }

/**
 * Callers see the mutable delegate only as a read-only `Map` view.
 */
@ExperimentalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

@ExperimentalResourceApi
public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

@ExperimentalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

@ExperimentalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by
    allPluralStringResourcesDelegate

@ExperimentalResourceApi
public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
