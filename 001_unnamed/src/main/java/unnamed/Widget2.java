/*
 * Represents a map element whose label and icon size come from the definition found by its entity
 * key. The constructor stores the key and the MapRegion, then init resolves the key to a
 * mapElementId kept in slot. init also builds the label layer and copies the icon sprite's width
 * and height into the element. reload and the static initState repeat those steps, and the getters
 * return slot, width, height or layer. Static helpers parse a date from ClientSettings.slotTexts,
 * sort paired arrays, reset MIDI slots, compute a progress figure and set the current scene.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class Widget2 extends WorldMapElementBase {

	final MapRegion loader;

	public Widget2(TilePosition start, TilePosition end, int entityId, MapRegion loader) {
		super(start, end);
		this.loader = loader;
		// key and loader must be set before init, because init reads both to find the definition
		// and build the label.
		this.key = entityId * 298288535;
		init((byte) 10);
	}

	public void init(byte direction) {
		try {
			int spriteKey = ValueType.loadObject(key * 864766503, (short) 0).applyTransform(577239947).mapElementId;
			slot = spriteKey * 2030112019;
			layer = MapRegion.buildLabel(loader, ObjectDefinition.getPrototype(spriteKey * -616747997, 783799439), (byte) 21);
			// getFlags returns slot, so the icon sprite comes from the same definition whose
			// mapElementId was just stored.
			Sprite frame = ObjectDefinition.getPrototype(getFlags(-2044240644), -1000975162).getMapIconSprite(false, -67950258);
			if (frame != null) {
				if (direction <= 0) {
					throw new IllegalStateException();
				}
				width = frame.width * -1994621875;
				height = frame.height * 1045709829;
			} else {
				width = 0;
				height = 0;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.ap()");
		}
	}

	/**
	 * Repeats init's steps to refresh an element that is already built.
	 */
	public void reload() {
		int spriteKey = ValueType.loadObject(key * 864766503, (short) 0).applyTransform(577239947).mapElementId;
		slot = spriteKey * 2030112019;
		layer = MapRegion.buildLabel(loader, ObjectDefinition.getPrototype(spriteKey * -616747997, 1380169989), (byte) 99);
		Sprite frame = ObjectDefinition.getPrototype(getFlags(-2115131788), 315756995).getMapIconSprite(false, -1609907047);
		if (frame != null) {
			width = frame.width * -1994621875;
			height = frame.height * 1045709829;
		} else {
			width = 0;
			height = 0;
		}
	}

	/**
	 * Returns the stored height. getMaxY, getSizeY, getWidth, getSizeZ and getCategory return the
	 * same value.
	 */
	public int getPriority() {
		return height * -198317875;
	}

	SpriteDefinition layer;

	/**
	 * Set from the mapElementId; getFlags and getMaxX return it.
	 */
	int slot;

	int width;

	public int getMaxZ() {
		return width * -2105074555;
	}

	public int getMaxY() {
		return height * -198317875;
	}

	public int getMaxX() {
		return slot * 1509856945;
	}

	public int getSizeY() {
		return height * -198317875;
	}

	public int getWidth() {
		return height * -198317875;
	}

	final int key;

	int height;

	public int getHeight() {
		return width * -2105074555;
	}

	@Override
	public int getSizeX(int i) {
		try {
			return width * -2105074555;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.ai()");
		}
	}

	public SpriteDefinition getIconBounds() {
		return layer;
	}

	@Override
	public SpriteDefinition getIconArea(int i) {
		try {
			return layer;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.an()");
		}
	}

	@Override
	public int getSizeZ(int i) {
		try {
			return height * -198317875;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.al()");
		}
	}

	@Override
	public int getFlags(int i) {
		try {
			return slot * 1509856945;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.aj()");
		}
	}

	public static Date parseDate(byte direction) throws ParseException {
		try {
			// Non-lenient, so an out-of-range day, month or hour makes parse throw ParseException
			// instead of rolling over.
			DateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHH", Locale.ENGLISH);
			dateFormat.setLenient(false);
			StringBuilder sb = new StringBuilder();
			String[] strings = ClientSettings.slotTexts;
			// The slot strings are joined in order and together must supply the ddMMyyyy part; the
			// "12" appended below supplies the hour.
			for (int i = 0; i < strings.length; i++) {
				if ((direction & 0xffffffff) >= 96)
					throw (new IllegalStateException());
				String x = strings[i];
				// A single null slot aborts parsing: a message is shown through
				// SampleRenderer.fetchFile and null is returned.
				if (x == null) {
					if ((direction & 0xffffffff) >= 96) {
						throw (new IllegalStateException());
					}
					SampleRenderer.fetchFile("Date not valid.",
							"Please ensure all characters are populated.",
							"", (byte) -127);
					return null;
				}
				sb.append(x);
			}
			// With no slots the text is only "12", which cannot fill the pattern, so
			// ParseException is thrown.
			return (dateFormat.parse(sb.append("12")
					.toString()));
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.ad()");
		}
	}

	/**
	 * Sorts keyLong from low to high inclusive in ascending order, making the same swaps in values
	 * so that each value stays with its key. The middle element is moved to high as the pivot and,
	 * after partitioning, is swapped into store, its final place.
	 */
	public static void quickSort(long[] keyLong, Object[] values, int low, int high, int guard) {
		if (low < high) {
			try {
				if (guard >= -167946222) {
					throw new IllegalStateException();
				}
				int mid = (low + high) / 2;
				long pivot = keyLong[mid];
				keyLong[mid] = keyLong[high];
				keyLong[high] = pivot;
				Object pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				// alternate tie-breaking unless the pivot is already at the maximum
				int tieBreak;
				// For an equal key at an odd index the test uses pivot + 1, so pivot 5 moves a 5
				// at index 3 left but leaves a 5 at index 4 right. At Long.MAX_VALUE, adding 1
				// would wrap to Long.MIN_VALUE, so tieBreak is 0 there.
				if (pivot == Long.MAX_VALUE) {
					if (guard >= -167946222) {
						throw new IllegalStateException();
					}
					tieBreak = 0;
				} else {
					tieBreak = 1;
				}
				int store = low;
				int index = low;
				while (index < high) {
					if (guard >= -167946222) {
						throw new IllegalStateException();
					}
					long current = keyLong[index];
					if ((current < ((pivot + (tieBreak & index)))))
						if (guard >= -167946222)
							return;
						else {
							keyLong[index] = keyLong[store];
							keyLong[store] = current;
							Object swapped = values[index];
							values[index] = values[store];
							values[store] = swapped;
							store++;
						}
					index++;
				}
				keyLong[high] = keyLong[store];
				keyLong[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSort(keyLong, values, low, store - 1, -1086946986);
				quickSort(keyLong, values, store + 1, high, -1879682911);
			} catch (RuntimeException exception) {
				throw Errors.wrap(exception, "kx.af()");
			}
		}
	}

	public static void resetPending(int i) {
		try {
			// Each non-null entry is stopped while iterating. The list is cleared only once the
			// loop ends, so it is not modified during iteration.
			Iterator it = MidiManager.slots.iterator();
			while (it.hasNext()) {
				if (i != -39130042) {
					throw new IllegalStateException();
				}
				MenuEntry event = (MenuEntry) it.next();
				if (event == null) {
					if (i != -39130042) {
						throw new IllegalStateException();
					}
					continue;
				}
				event.player.stopSequence(354234421);
				event.player.stopSounds(-320224391);
				event.player.updateMasterVolume(0, 1349348817);
				event.player.tickOffset = 0;
				GameShell.notifyListeners((event.sliceIndex * 1904445923),
						event.trackIndex * -1196301321, -1661712162);
			}
			MidiManager.slots.clear();
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.ak()");
		}
	}

	/**
	 * Returns progress out of 10000 from the visibleCount values of records 0 through chunkIndex
	 * over recordTotal. With no chunk list, or with chunkIndex at or past its size, it returns
	 * 10000.
	 */
	public static int weightedPercent(int i) {
		try {
			if (null != client.chunkList) {
				if (i >= 914788108) {
					throw new IllegalStateException();
				}
				if ((client.chunkIndex * 2034510043) < client.chunkList.size()) {
					int total = 0;
					// Records up to and including chunkIndex are counted.
					for (int index = 0; index <= (client.chunkIndex * 2034510043); index++) {
						if (i >= 914788108) {
							throw new IllegalStateException();
						}
						RecordCursor record = client.chunkList.get(index);
						total += 476993049 * record.visibleCount;
					}
					// Multiplying before dividing keeps the fraction: sums of 30 over a total of
					// 120 give 300000 / 120 = 2500. A zero total throws ArithmeticException,
					// rethrown through Errors.wrap.
					return total * 10000 / (client.recordTotal * -892585083);
				}
				if (i >= 914788108) {
					throw new IllegalStateException();
				}
			}
			return 10000;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.hc()");
		}
	}

	public static void setCurrentScene(StateConstants next, int i) {
		try {
			// Compared by reference; an unchanged scene causes no write.
			if (SettingsDefinition.widgetCache == next) {
				if (i >= 4117564) {
					throw new IllegalStateException();
				}
				return;
			}
			SettingsDefinition.widgetCache = next;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "kx.pb()");
		}
	}

	public int getCategory() {
		return height * -198317875;
	}

	/**
	 * The same steps as reload, applied to the given widget.
	 */
	public static void initState(Widget2 widget) {
		int spriteKey = ValueType.loadObject(widget.key * 864766503, (short) 0).applyTransform(577239947).mapElementId;
		widget.slot = spriteKey * 2030112019;
		widget.layer = MapRegion.buildLabel(widget.loader, ObjectDefinition.getPrototype(spriteKey * -616747997, -149913176), (byte) 51);
		Sprite frame = ObjectDefinition.getPrototype(widget.getFlags(-2003949643), -1501127746).getMapIconSprite(false, -15979862);
		if (frame != null) {
			widget.width = frame.width * -1994621875;
			widget.height = frame.height * 1045709829;
		} else {
			widget.width = 0;
			widget.height = 0;
		}
	}
}
