// Stand-in for Compose for Android's Bitmap.asImageBitmap() (Compose for Android is not served;
// the served Compose for desktop draws skia bitmaps): copies the ARGB pixels of an
// android.graphics.Bitmap into a skia bitmap that Compose can draw.
package androidx.compose.ui.graphics

import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    // An ARGB int stored little-endian is the bytes B, G, R, A.
    val bytes = ByteArray(pixels.size * 4)
    ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(pixels)
    val alpha = if (hasAlpha()) ColorAlphaType.UNPREMUL else ColorAlphaType.OPAQUE
    val skia = org.jetbrains.skia.Bitmap()
    val info = ImageInfo(width, height, ColorType.BGRA_8888, alpha)
    skia.allocPixels(info)
    skia.installPixels(info, bytes, width * 4)
    return skia.asComposeImageBitmap()
}
