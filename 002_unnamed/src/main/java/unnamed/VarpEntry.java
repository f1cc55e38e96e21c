/*
 * Script handler that holds one int value, reads it from a buffer and writes it to an output
 * buffer in scaled form, with several static helpers. getTileColour finds an overlay definition by
 * id, loading and caching it on a miss, and turns its colour into an opaque palette entry.
 * getSyncedTime adds to the system time an offset that grows by each backward step seen in the
 * clock. loadDefinitions decodes every file of one interface group into ModelTable.widgetGroups
 * and then marks the group loaded.
 */
package unnamed;

import java.awt.FontMetrics;

public class VarpEntry extends ScriptHandler {

	static FontMetrics fontMetrics;
	static Archive cacheList;

	static final int TYPE_SOLID;
	static final int TYPE_FADED;

	public static final int FLAG_VISIBLE;
	final MapRegion mapRegion;

	int value;

	VarpEntry(MapRegion region) {
		super();

		value = 952728625;
		mapRegion = region;
	}

	static int getTileColour(int id, int defaultColour, int guard) {
		Overlay entry;
		try {
			LruCache cache = Overlay.cache;
			long key = (long) id;
			// A cache hit skips decoding. On a miss the overlay is built, decoded only if the
			// archive has data, finished, and stored under the id even when no data was found.
			entry = (Overlay) cache.get(key);
			if (entry != null) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}
			} else {
				final byte[] data = Overlay.archive.getFile(4, id, (byte) 1);
				entry = new Overlay();

				if (data != null) {
					if (guard >= -149198840) {
						throw new IllegalStateException();
					}

					entry.decodeAll(new ByteStream(data), id, -2131371087);
				}

				entry.finishDecode(-2022449053);
				Overlay.cache.put(entry, key);
			}

			if (entry == null) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				return defaultColour;
			}

			int adjustedValue;
			// Cases are tried in order: a raw colour uses the secondary HSL values, an RGB colour
			// goes through the texture provider, and otherwise the primary HSL values are used
			// unless the texture id equals the value that yields defaultColour.
			if (entry.getRawColor() >= 0) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				int hue = entry.getSecondaryHue();
				int sat = entry.getSecondarySaturation();
				int lum = entry.getSecondaryLightness();
				// Saturation halves once for each threshold the lightness passes, so above 243 it
				// is divided by 16 and 160 becomes 10.
				if (lum > 179) {
					if (guard >= -149198840) {
						throw new IllegalStateException();
					}

					sat /= 2;
				}
				if (lum > 192) {
					if (guard >= -149198840) {
						throw new IllegalStateException();
					}

					sat /= 2;
				}
				if (lum > 217) {
					sat /= 2;
				}
				if (lum > 243) {
					sat /= 2;
				}

				// Packs hue/4 at bit 10, sat/32 at bit 7 and lum/2 at bit 0; hue 64, sat 64 and
				// lum 100 give 16384 + 256 + 50 = 16690, which is adjusted by 96 and used as a
				// palette index.
				adjustedValue = TriangleRenderer.adjustLightness(lum / 2 + ((hue / 4 << 10) + (sat / 32 << 7)), 96);
				// ORing with 0xff000000 makes the colour fully opaque.
				return Renderer.palette[adjustedValue] | 0xff000000;
			} if (entry.getRgbColor() >= 0) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				adjustedValue = TriangleRenderer.adjustLightness(TextureState.textureProvider.getDefaultColor(entry.getRgbColor()), 96);
				return Renderer.palette[adjustedValue] | 0xff000000;
			} if (16711935 == entry.getTextureId()) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				return defaultColour;
			}

			// Same saturation damping and packing as above, applied to the primary HSL values.
			int hue = entry.getHue();
			int sat = entry.getSaturation();
			int lum = entry.getLightness();
			if (lum > 179) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				sat /= 2;
			}
			if (lum > 192) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				sat /= 2;
			}
			if (lum > 217) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				sat /= 2;
			}
			if (lum > 243) {
				if (guard >= -149198840) {
					throw new IllegalStateException();
				}

				sat /= 2;
			}

			adjustedValue = TriangleRenderer.adjustLightness((sat / 32 << 7) + (hue / 4 << 10) + lum / 2, 96);
			return Renderer.palette[adjustedValue] | 0xff000000;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "ez.f(" + ')');
		}
	}

	/**
	 * The method is synchronized, so concurrent callers update lastTimeMillis and timeOffset as
	 * one step.
	 */
	public static final synchronized long getSyncedTime(int guard) {
		long now;
		long lastTimeMillis;
		try {
			now = System.currentTimeMillis();
			// When the clock reads earlier than the last call, the gap is added to the shared
			// offset before the new reading is stored.
			if (now < MonotonicClock.lastTimeMillis * -6773866295660205201L) {
				MonotonicClock.timeOffset += (MonotonicClock.lastTimeMillis * -6773866295660205201L - now) * -5124758050830580019L;
			}

			MonotonicClock.lastTimeMillis = 7960700138028733327L * now;
			lastTimeMillis = MonotonicClock.timeOffset;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "ez.f(" + ')');
		}

		return now + -514573897747409403L * lastTimeMillis;
	}

	public static void clear(Archive archive, int guard) {
	}

	public static boolean loadDefinitions(int definitionLoader, int guard) {
		try {
			// A group already loaded returns true at once.
			if (LookupTables.loaded[definitionLoader]) {
				// Any guard other than the one accepted value throws at the first check it
				// reaches.
				if (guard != -91961917) {
					throw new IllegalStateException();
				}

				return true;
			}

			// An unavailable group returns false without marking anything, so a later call tries
			// again.
			if (!InterfaceStore.interfacesArchive.isAvailable(definitionLoader, -1640810218)) {
				if (guard != -91961917) {
					throw new IllegalStateException();
				}

				return false;
			}

			int count = InterfaceStore.interfacesArchive.getFileCount(definitionLoader, -385380622);
			// An empty group is marked loaded without allocating an array.
			if (count == 0) {
				if (guard != -91961917) {
					throw new IllegalStateException();
				}

				LookupTables.loaded[definitionLoader] = true;
				return true;
			}

			if (ModelTable.widgetGroups[definitionLoader] == null)  {
				if (guard != -91961917) {
					throw new IllegalStateException();
				}

				// The array persists across calls, so widgets decoded earlier are kept and only
				// null slots are filled.
				ModelTable.widgetGroups[definitionLoader] = new Widget[count];
			}

			for (int j = 0; j < count; ++j) {
				if (guard != -91961917) {
					throw new IllegalStateException();
				}

				if (ModelTable.widgetGroups[definitionLoader][j] == null) {
					if (guard != -91961917) {
						throw new IllegalStateException();
					}

					byte[] data = InterfaceStore.interfacesArchive.getFile(definitionLoader, j, (byte)1);
					// A file with no data leaves its slot null, yet the group is still marked
					// loaded at the end.
					if (data != null) {
						if (guard != -91961917) {
							throw new IllegalStateException();
						}

						ModelTable.widgetGroups[definitionLoader][j] = new Widget();
						// Before scaling, the id holds the group in the high 16 bits and the file
						// index below it; group 3, file 5 gives 196613.
						ModelTable.widgetGroups[definitionLoader][j].id = ((definitionLoader << 16) + j) * -1493443793;

						// A first byte of -1 selects the alternate decoder.
						if (data[0] == -1) {
							if (guard != -91961917) {
								throw new IllegalStateException();
							}

							ModelTable.widgetGroups[definitionLoader][j].decodeAlt(new Buffer2(data), 194738326);
						} else {
							ModelTable.widgetGroups[definitionLoader][j].decode(new Buffer2(data), -2036532875);
						}
					}
				}
			}

			LookupTables.loaded[definitionLoader] = true;
			return true;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "ez.v(" + ')');
		}
	}

	@Override
	void drawLayer(Buffer2 buffer, short guard) {
		try {
			// drawLayer and renderSurface read the same int in scaled form; processInput,
			// updateSprite and releaseSprite write it out multiplied again.
			value = buffer.readInt(1685234037) * -952728625;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "ez.f(" + ')');
		}
	}

	@Override
	void processInput(OutputBuffer out) {
		out.write(value * 1864344367, 89006626);
	}

	@Override
	void renderSurface(Buffer2 buffer) {
		value = buffer.readInt(1557060038) * -952728625;
	}

	@Override
	void updateSprite(OutputBuffer out, byte guard) {
		try {
			out.write(value * 1864344367, 1220938857);
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "ez.w(" + ')');
		}
	}

	@Override
	void releaseSprite(OutputBuffer out) {
		out.write(value * 1864344367, 423355807);
	}

	static {
		TYPE_SOLID = 1;
		TYPE_FADED = 6;
		FLAG_VISIBLE = 768;
	}
}
