package java.awt;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.skia.Bitmap;
import org.jetbrains.skia.FontMgr;
import org.jetbrains.skia.FontStyle;
import org.jetbrains.skia.ImageInfo;
import org.jetbrains.skia.Rect;
import org.jetbrains.skia.SurfaceProps;
import org.jetbrains.skia.Typeface;

/**
 * Glyph work for Font, FontMetrics and Graphics.drawString, handed on to Skia (skiko) with a
 * typeface installed on the machine: the font's family when the machine has it, else the
 * machine's default family in the same style.
 */
final class GlyphRaster
{
	private static final ConcurrentHashMap<Font, org.jetbrains.skia.Font> FONTS = new ConcurrentHashMap<>();

	private GlyphRaster()
	{
	}

	static org.jetbrains.skia.Font skiaFont(Font font)
	{
		return FONTS.computeIfAbsent(font, f ->
		{
			FontStyle style = f.isBold() ? (f.isItalic() ? FontStyle.Companion.getBOLD_ITALIC() : FontStyle.Companion.getBOLD())
				: f.isItalic() ? FontStyle.Companion.getITALIC() : FontStyle.Companion.getNORMAL();
			FontMgr manager = FontMgr.Companion.getDefault();
			Typeface typeface = manager.matchFamilyStyle(familyFor(f.getName()), style);
			if (typeface == null)
				typeface = manager.legacyMakeTypeface("", style);
			return new org.jetbrains.skia.Font(typeface, f.getSize2D());
		});
	}

	/**
	 * The logical Java family names mapped to the generic families fontconfig knows.
	 */
	private static String familyFor(String name)
	{
		switch (name)
		{
			case Font.DIALOG:
			case Font.SANS_SERIF:
				return "sans-serif";
			case Font.SERIF:
				return "serif";
			case Font.MONOSPACED:
				return "monospace";
			default:
				return name;
		}
	}

	/**
	 * Ascent, descent and leading, rounded up to whole pixels.
	 */
	static int[] metrics(Font font)
	{
		org.jetbrains.skia.FontMetrics m = skiaFont(font).getMetrics();
		return new int[] { (int) Math.ceil(-m.getAscent()), (int) Math.ceil(m.getDescent()), (int) Math.ceil(m.getLeading()) };
	}

	static int stringWidth(Font font, String s)
	{
		if (s == null || s.isEmpty())
			return 0;
		return Math.round(skiaFont(font).measureTextWidth(s));
	}

	/**
	 * Renders the string's glyphs as 8-bit coverage. Returns {left, top, width, height} of the
	 * mask relative to the baseline origin and fills mask[0]; null when nothing is drawn.
	 */
	static int[] coverage(Font font, String s, byte[][] mask)
	{
		if (s == null || s.isEmpty())
			return null;
		org.jetbrains.skia.Font f = skiaFont(font);
		Rect bounds = f.measureText(s, null);
		int left = (int) Math.floor(bounds.getLeft()) - 1;
		int top = (int) Math.floor(bounds.getTop()) - 1;
		int width = (int) Math.ceil(bounds.getRight()) + 1 - left;
		int height = (int) Math.ceil(bounds.getBottom()) + 1 - top;
		if (width <= 0 || height <= 0)
			return null;
		try (Bitmap bitmap = new Bitmap())
		{
			ImageInfo info = ImageInfo.Companion.makeA8(width, height);
			bitmap.allocPixels(info);
			bitmap.erase(0);
			try (org.jetbrains.skia.Canvas canvas = new org.jetbrains.skia.Canvas(bitmap, new SurfaceProps());
				org.jetbrains.skia.Paint paint = new org.jetbrains.skia.Paint())
			{
				canvas.drawString(s, -left, -top, f, paint);
			}
			mask[0] = bitmap.readPixels(info, width, 0, 0);
		}
		return mask[0] == null ? null : new int[] { left, top, width, height };
	}
}
