/*
 * Decodes a whole byte array into a bitmap, or null.
 */
package net.runelite.mp.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal fun decodeExternalRowBitmap(bytes: ByteArray): Bitmap? =
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
