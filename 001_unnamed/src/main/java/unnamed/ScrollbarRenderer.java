/*
 * Static helpers: clearing GameLoader's cache, popping typed script arguments into an array,
 * drawing a 16-pixel-wide scrollbar with two arrows, a track and a shaded thumb, and listing three
 * ModelOffset kinds; the constructor always throws.
 */
package unnamed;

public class ScrollbarRenderer extends Definition {

	public static LruCache cache = new LruCache(64);

	static final int TYPE_BAR = 1;

	public ScrollbarRenderer() throws Throwable {
		throw new Error();
	}

	public static void clearLoaderCache(byte unused) {
		try {
			GameLoader.cache.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gy.ap()");
		}
	}

	// Pops a signature string, then one value per character, last argument first.
	public static Object[] getLabels(int unused) {
		try {
			String labels = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
			Object[] result = new Object[labels.length()];

			// An empty signature returns an empty array without the guard ever being checked.
			for (int i = labels.length() - 1; i >= 0; --i) {
				if (unused <= 85668010) {
					throw new IllegalStateException();
				}
				// The character 'i' (code 105) takes an intStack entry, any other an objectStack
				// entry; for "is", result[1] gets an object first and then result[0] an int.
				if (labels.charAt(i) == 105) {
					result[i] = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				} else {
					result[i] = ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gy.ay()");
		}
	}

	public static final void drawScrollbar(int x, int y, int offset, int viewHeight, int contentHeight, int alpha) {
		try {
			Layout.drawClipped(ClanChannelUser.entries[0], x, y);
			Layout.drawClipped(ClanChannelUser.entries[1], x, y + viewHeight - 16);
			Rasterizer2.fillRect(x, y + 16, 16, viewHeight - 32, client.scrollbarTrackColor * -1350308511);
			// Thumb length is the track length scaled by viewHeight/contentHeight in integer
			// division, at least 8. With viewHeight 100, contentHeight 200 and offset 50: track
			// 68, thumb 68*100/200=34, gap (68-34)*50/(200-100)=17, so the thumb starts at y+33.
			int scrollable = (viewHeight - 32) * viewHeight / contentHeight;
			if (scrollable < 8) {
				scrollable = 8;
			}

			// Needs contentHeight different from viewHeight, as their difference is the divisor;
			// the ArithmeticException otherwise raised is wrapped like any RuntimeException here.
			int gap = (viewHeight - 32 - scrollable) * offset / (contentHeight - viewHeight);
			Rasterizer2.fillRect(x, y + 16 + gap, 16, scrollable, client.scrollbarThumbColor * 761823401);
			// Two highlight lines run down the thumb's left side and two across its top, then
			// shadow lines at x+15 and x+14 and two more horizontal ones.
			Rasterizer2.drawVerticalLine(x, y + 16 + gap, scrollable, client.scrollbarHighlightColor * -808006989);
			Rasterizer2.drawVerticalLine(x + 1, y + 16 + gap, scrollable, client.scrollbarHighlightColor * -808006989);
			Rasterizer2.drawHorizontalLine(x, y + 16 + gap, 16, client.scrollbarHighlightColor * -808006989);
			Rasterizer2.drawHorizontalLine(x, y + 17 + gap, 16, client.scrollbarHighlightColor * -808006989);
			Rasterizer2.drawVerticalLine(x + 15, y + 16 + gap, scrollable, client.scrollbarShadowColor * 899368885);
			Rasterizer2.drawVerticalLine(x + 14, y + 16 + gap + 1, scrollable - 1, client.scrollbarShadowColor * 899368885);
			Rasterizer2.drawHorizontalLine(x, com.google.android.gms.internal.measurement.IntParts.sum(y, 15, gap, scrollable), 16, client.scrollbarShadowColor * 899368885);
			Rasterizer2.drawHorizontalLine(x + 1, com.google.android.gms.internal.measurement.IntParts.sum(y, 14, gap, scrollable), 15, client.scrollbarShadowColor * 899368885);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gy.mv()");
		}
	}

	public static ModelOffset[] getKinds(int unused) {
		try {
			return new ModelOffset[]{ModelOffset.SOLID, ModelOffset.OUTLINE, ModelOffset.TEXTURED};
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gy.ap()");
		}
	}
}
