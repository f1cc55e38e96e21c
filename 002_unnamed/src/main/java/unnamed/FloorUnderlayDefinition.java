/*
 * Loads floor underlay colour definitions by id and turns each stored colour into hue, saturation,
 * lightness and chroma fields. A lookup first checks the shared cache. On a miss it reads the id's
 * file from the static archive and decodes its opcode stream, where opcode 1 sets the colour. It
 * then converts that colour and caches the result, so the conversion must run after decoding. The
 * HSL fields and the colour are held in scaled form: each value is multiplied by a constant when
 * written and by another constant when read. The static shade helper works on its own and touches
 * no definition state.
 */
package unnamed;

import net.runelite.rs.api.RSFloorUnderlayDefinition;

/**
 * Client cache: floor underlay (terrain tint). The RGB colour read from the
 * cache is converted to HSL (hue, saturation, lightness, chroma).
 * Field values are stored multiplied by obfuscation keys.
 */
public class FloorUnderlayDefinition extends BaseDefinition implements RSFloorUnderlayDefinition {
	static final int TYPE_FLOOR = 2;

	/**
	 * Must be assigned before the first cache miss; both loaders read file id of group 1 from it.
	 */
	public static Archive archive;
	/**
	 * Shared by both loaders and keyed by the id widened to long.
	 */
	public static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
	/**
	 * The four HSL fields are written only by the conversion methods. Each holds the computed
	 * integer times a constant, and the clamp tests read it back through a second constant.
	 */
	public int chroma;
	public int lightness;
	public int hue;
	public int saturation;

	/** Packed 24-bit RGB tint colour. */
	int rgb = 0;

	/**
	 * Leaves rgb at 0, so a definition with no decoded data converts as black.
	 */
	FloorUnderlayDefinition() {
	}

	/**
	 * Returns the cached definition when present; otherwise builds, decodes, converts and caches a
	 * new one. A second call with the same id finds the cached object instead of rereading the
	 * archive.
	 */
	public static FloorUnderlayDefinition getFloorUnderlay(int id) {
		FloorUnderlayDefinition floorUnderlay = (FloorUnderlayDefinition) cache.getAndTouch((long) id);
		if (floorUnderlay != null) {
			return floorUnderlay;
		}

		// When this is null the decode is skipped, but the object is still converted and cached,
		// so an id with no file still returns a black definition.
		byte[] archiveData = archive.getFile(1, id, (byte) 1);
		floorUnderlay = new FloorUnderlayDefinition();
		if (archiveData != null) {
			floorUnderlay.decodeAll(new Buffer2(archiveData), id, (short) 334);
		}

		// Must follow decoding, because it reads the rgb that opcode 1 sets.
		floorUnderlay.applyStoredColorSafe(47120163);
		cache.putNode(floorUnderlay, (long) id);

		return floorUnderlay;
	}

	/**
	 * Repeats getFloorUnderlay step for step and shares the same cache, so either loader sees the
	 * other's entries.
	 */
	public static FloorUnderlayDefinition fetchFloorUnderlay(int id) {
		FloorUnderlayDefinition floorUnderlay = (FloorUnderlayDefinition) cache.getAndTouch((long) id);
		if (floorUnderlay != null) {
			return floorUnderlay;
		}

		byte[] archiveData = archive.getFile(1, id, (byte) 1);
		floorUnderlay = new FloorUnderlayDefinition();
		if (archiveData != null) {
			floorUnderlay.decodeAll(new Buffer2(archiveData), id, (short) 334);
		}

		floorUnderlay.applyStoredColorSafe(47120163);
		cache.putNode(floorUnderlay, (long) id);

		return floorUnderlay;
	}

	/**
	 * Special inputs come first: -2 returns 12345678, and -1 returns darkFactor clamped to 2..126.
	 * Any other value keeps bits 7..15, scales its low 7 bits by darkFactor/128 and clamps them.
	 * Bits above 15 are dropped.
	 */
	static final int shade(int value, int darkFactor, int dummy) {
		RuntimeException error;
		if (-2 == value) {
			if (dummy == 2038548197) {
				return 12345678;
			}
			error = new IllegalStateException();
		} else {
			try {
				if (value == -1) {
					if (dummy != 2038548197) {
						throw new IllegalStateException();
					}
					if (darkFactor < 2) {
						if (dummy != 2038548197) {
							throw new IllegalStateException();
						}
						darkFactor = 2;
					} else if (darkFactor > 126) {
						if (dummy != 2038548197) {
							throw new IllegalStateException();
						}
						darkFactor = 126;
					}

					return darkFactor;
				}

				// Example: value 4660 has low bits 52; with darkFactor 64, 52*64/128 gives 26, and
				// 4660 & 65408 is 4608, so the result is 4634.
				int shade = (value & 127) * darkFactor / 128;
				if (shade < 2) {
					if (dummy != 2038548197) {
						throw new IllegalStateException();
					}
					shade = 2;
				} else if (shade > 126) {
					if (dummy != 2038548197) {
						throw new IllegalStateException();
					}
					shade = 126;
				}

				return (value & 65408) + shade;
			} catch (RuntimeException e) {
				error = e;
			}
		}
		// The -2 path with a mismatched dummy and any RuntimeException both end here, rethrown
		// through Errors.wrap with a tag.
		throw Errors.wrap(error, new StringBuilder().append("gc.o(").append(')').toString());
	}

	/**
	 * Handles a single opcode: only 1 sets rgb, and every other opcode changes nothing.
	 */
	void decodeFirst(Buffer2 stream, int opcode, int dummy) {
		if (1 == opcode) {
			this.rgb = stream.readMedium(58646808) * 1520235249;
		}
	}

	/**
	 * Reads opcodes until a 0 byte. Any nonzero opcode other than 1 consumes no further bytes
	 * here, so the next byte is read as an opcode.
	 */
	void decodeLoop(Buffer2 stream, int dummy) {
		while (true) {
			int opcode = stream.readUnsignedByte(953878016);
			if (0 == opcode) {
				return;
			}

			this.decodeOp(stream, opcode, dummy, 828641226);
		}
	}

	/**
	 * Computes the same HSL conversion as applyRgb but without its guard checks.
	 */
	void setFromRgb(int rgb) {
		// Dividing by 256 instead of 255 keeps every channel below 1, so lum stays under 1 and 1 -
		// lum never reaches 0.
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;

		double min = r;
		if (g < r) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > r) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double lum = (min + max) / 2.0D;
		double chromaVal = 0.0D;
		double hueAngle = 0.0D;
		// Gray input gives chroma 0 and hue 0; the floor below then raises chroma to 1.
		if (max == min) {
			chromaVal = 0.0D;
			hueAngle = 0.0D;
		} else {
			// Chroma is computed as (max-min)/(max+min) below half lightness and
			// (max-min)/(2-max-min) from half upward.
			if (lum < 0.5D) {
				chromaVal = (max - min) / (min + max);
			}
			if (lum >= 0.5D) {
				chromaVal = (max - min) / (2.0D - max - min);
			}
			// Hue falls in sectors 0..6 chosen by the largest channel; pure green gives
			// (0-0)/max+2 = 2, which becomes 1/3 after the division by 6.
			if (r == max) {
				hueAngle = (g - b) / (max - min);
			} else if (g == max) {
				hueAngle = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				hueAngle = (r - g) / (max - min) + 4.0D;
			}
		}

		hueAngle /= 6.0D;
		this.saturation = (int) (chromaVal * 256.0D) * -1794614951;
		this.lightness = (int) (lum * 256.0D) * -1425273177;
		// Pure red (0xFF0000) gives chromaVal 1, so saturation computes to 256 and takes the
		// upper-bound branch.
		if (this.saturation * -1269276951 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1269276951 > 255) {
			this.saturation = 1934688167;
		}

		if (this.lightness * -661866217 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -661866217 > 255) {
			this.lightness = 1627560025;
		}

		// For pure red lum is 0.498, so chroma is 1*0.498*512 = 255.
		if (lum > 0.5D) {
			this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
		} else {
			this.chroma = (int) (chromaVal * lum * 512.0D) * 564836611;
		}

		// 564836611 is 1 times the chroma scale constant, so chroma never drops below 1 and hue
		// keeps a nonzero range.
		if (this.chroma * 1462532523 < 1) {
			this.chroma = 564836611;
		}

		// Hue is the 0..1 angle scaled by chroma; pure green with chroma 255 gives 85.
		this.hue = (int) (hueAngle * (double) (this.chroma * 1462532523)) * 977721941;
	}

	/**
	 * Passes the decoded colour to applyRgb with a dummy below 1593263586, so applyRgb's guard
	 * branches are not taken.
	 */
	void applyStoredColor() {
		this.applyRgb(this.rgb * -425847811, 1403350975);
	}

	/**
	 * Same as applyStoredColor except for the dummy, which is also below the guard threshold.
	 */
	void applyStoredColorAlt() {
		this.applyRgb(this.rgb * -425847811, -1132365171);
	}

	/**
	 * Same opcode handling as decodeFirst, but it stores the colour with a different multiplier.
	 */
	void decodeFirstAlt(Buffer2 stream, int opcode, int dummy) {
		if (1 == opcode) {
			this.rgb = stream.readMedium(-770565466) * -2091196075;
		}
	}

	/**
	 * Same as applyStoredColor except for the dummy argument.
	 */
	void applyStoredColorOther() {
		this.applyRgb(this.rgb * -425847811, -1708750494);
	}

	/**
	 * Repeats setFromRgb line for line.
	 */
	void setFromRgbShaded(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > r) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double lum = (min + max) / 2.0D;
		double chromaVal = 0.0D;
		double hueAngle = 0.0D;
		if (max == min) {
			chromaVal = 0.0D;
			hueAngle = 0.0D;
		} else {
			if (lum < 0.5D) {
				chromaVal = (max - min) / (min + max);
			}
			if (lum >= 0.5D) {
				chromaVal = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hueAngle = (g - b) / (max - min);
			} else if (g == max) {
				hueAngle = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				hueAngle = (r - g) / (max - min) + 4.0D;
			}
		}
		hueAngle /= 6.0D;
		this.saturation = (int) (chromaVal * 256.0D) * -1794614951;
		this.lightness = (int) (lum * 256.0D) * -1425273177;
		if (this.saturation * -1269276951 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1269276951 > 255) {
			this.saturation = 1934688167;
		}
		if (this.lightness * -661866217 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -661866217 > 255) {
			this.lightness = 1627560025;
		}
		if (lum > 0.5D) {
			this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
		} else {
			this.chroma = (int) (chromaVal * lum * 512.0D) * 564836611;
		}
		if (this.chroma * 1462532523 < 1) {
			this.chroma = 564836611;
		}
		this.hue = (int) (hueAngle * (double) (this.chroma * 1462532523)) * 977721941;
	}

	/**
	 * Follows the setFromRgb steps, but its green and blue masks and several scale constants
	 * differ, so check each one before treating its results as equal to applyRgb's.
	 */
	void setFromRgbMixed(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 0x95aca6ea) / 256.0D;
		double b = (double) (rgb & 0x62b3def8) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > r) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double lum = (min + max) / 2.0D;
		double chromaVal = 0.0D;
		double hueAngle = 0.0D;
		if (max == min) {
			chromaVal = 0.0D;
			hueAngle = 0.0D;
		} else {
			if (lum < 0.5D) {
				chromaVal = (max - min) / (min + max);
			}
			if (lum >= 0.5D) {
				chromaVal = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hueAngle = (g - b) / (max - min);
			} else if (g == max) {
				hueAngle = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				hueAngle = (r - g) / (max - min) + 4.0D;
			}
		}
		hueAngle /= 6.0D;
		this.saturation = (int) (chromaVal * 256.0D) * -1522105291;
		this.lightness = (int) (lum * 256.0D) * -1425273177;
		if (this.saturation * -1269276951 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1269276951 > 255) {
			this.saturation = -498639288;
		}
		if (this.lightness * -661866217 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -1357117601 > 255) {
			this.lightness = 1627560025;
		}
		if (lum > 0.5D) {
			this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
		} else {
			this.chroma = (int) (512.0D * (chromaVal * lum)) * 1851051168;
		}
		if (this.chroma * 1462532523 < 1) {
			this.chroma = 564836611;
		}
		this.hue = (int) (hueAngle * (double) (this.chroma * 1462532523)) * 977721941;
	}

	/**
	 * Same loop as decodeLoop except for the last argument it passes to decodeOp.
	 */
	void decodeLoopAlt(Buffer2 stream, int dummy) {
		while (true) {
			int opcode = stream.readUnsignedByte(953878016);
			if (0 == opcode) {
				return;
			}

			this.decodeOp(stream, opcode, dummy, -1449890207);
		}
	}

	/**
	 * Returns without reading the colour when the last argument is -1606252357. decodeAll,
	 * decodeLoop and decodeLoopAlt pass other values, so in those paths opcode 1 always reads rgb.
	 */
	void decodeOp(Buffer2 stream, int opcode, int dummy, int dummyInitialisedThroughaload_0) {
		if (1 == opcode) {
			if (dummyInitialisedThroughaload_0 == -1606252357) {
				return;
			}

			try {
				this.rgb = stream.readMedium(-42971050) * -2091196075;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, new StringBuilder().append("gc.s(").append(')').toString());
			}
		}
	}

	/**
	 * Follows the setFromRgb steps with different red and blue masks and different saturation,
	 * chroma and hue constants.
	 */
	void setFromRgbWide(int rgb) {
		double r = (double) (rgb >> 16 & 0xe8a820a7) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 0xa2a3c522) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > r) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double lum = (min + max) / 2.0D;
		double chromaVal = 0.0D;
		double hueAngle = 0.0D;
		if (max == min) {
			chromaVal = 0.0D;
			hueAngle = 0.0D;
		} else {
			if (lum < 0.5D) {
				chromaVal = (max - min) / (min + max);
			}
			if (lum >= 0.5D) {
				chromaVal = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hueAngle = (g - b) / (max - min);
			} else if (g == max) {
				hueAngle = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				hueAngle = (r - g) / (max - min) + 4.0D;
			}
		}
		hueAngle /= 6.0D;
		this.saturation = (int) (chromaVal * 256.0D) * 199448062;
		this.lightness = (int) (lum * 256.0D) * -1425273177;
		if (this.saturation * -1269276951 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1269276951 > -284184966) {
			this.saturation = 1901859099;
		}
		if (this.lightness * -661866217 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -661866217 > 255) {
			this.lightness = -880097183;
		}
		if (lum > 0.5D) {
			this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
		} else {
			this.chroma = (int) (chromaVal * lum * 512.0D) * 564836611;
		}
		if (this.chroma * 1462532523 < 1) {
			this.chroma = -218930550;
		}
		this.hue = (int) (hueAngle * (double) (this.chroma * 367437333)) * 1815990593;
	}

	/**
	 * Repeats setFromRgb line for line.
	 */
	void setFromRgbPlain(int rgb) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		double min = r;
		if (g < r) {
			min = g;
		}
		if (b < min) {
			min = b;
		}
		double max = r;
		if (g > r) {
			max = g;
		}
		if (b > max) {
			max = b;
		}
		double lum = (min + max) / 2.0D;
		double chromaVal = 0.0D;
		double hueAngle = 0.0D;
		if (max == min) {
			chromaVal = 0.0D;
			hueAngle = 0.0D;
		} else {
			if (lum < 0.5D) {
				chromaVal = (max - min) / (min + max);
			}
			if (lum >= 0.5D) {
				chromaVal = (max - min) / (2.0D - max - min);
			}
			if (r == max) {
				hueAngle = (g - b) / (max - min);
			} else if (g == max) {
				hueAngle = (b - r) / (max - min) + 2.0D;
			} else if (b == max) {
				hueAngle = (r - g) / (max - min) + 4.0D;
			}
		}
		hueAngle /= 6.0D;
		this.saturation = (int) (chromaVal * 256.0D) * -1794614951;
		this.lightness = (int) (lum * 256.0D) * -1425273177;
		if (this.saturation * -1269276951 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1269276951 > 255) {
			this.saturation = 1934688167;
		}
		if (this.lightness * -661866217 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -661866217 > 255) {
			this.lightness = 1627560025;
		}
		if (lum > 0.5D) {
			this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
		} else {
			this.chroma = (int) (chromaVal * lum * 512.0D) * 564836611;
		}
		if (this.chroma * 1462532523 < 1) {
			this.chroma = 564836611;
		}
		this.hue = (int) (hueAngle * (double) (this.chroma * 1462532523)) * 977721941;
	}

	/**
	 * The decode path used by both loaders. It reads opcodes until 0 and wraps any
	 * RuntimeException from the stream or decodeOp.
	 */
	void decodeAll(Buffer2 stream, int dummy, short terminatorCheck) {
		try {
			while (true) {
				int opcode = stream.readUnsignedByte(953878016);
				if (0 == opcode) {
					// Both loaders pass 334, so the loop ends normally at the 0 byte.
					if (terminatorCheck != 334) {
						throw new IllegalStateException();
					}

					return;
				}

				this.decodeOp(stream, opcode, dummy, 723763837);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("gc.v(").append(')').toString());
		}
	}

	/**
	 * The dummy parameter is ignored; the conversion call itself is what gets wrapped on failure.
	 */
	void applyStoredColorSafe(int dummy) {
		try {
			this.applyRgb(this.rgb * -425847811, -2083501850);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("gc.w(").append(')').toString());
		}
	}

	/**
	 * Converts a packed 24-bit colour to the four scaled HSL fields. The callers shown all pass a
	 * dummy below 1593263586, so none of the early returns or throws below ever fire.
	 */
	void applyRgb(int rgb, int dummy) {
		double r = (double) (rgb >> 16 & 255) / 256.0D;
		double g = (double) (rgb >> 8 & 255) / 256.0D;
		double b = (double) (rgb & 255) / 256.0D;
		try {
			double min;
			if (g < r) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				min = g;
			} else {
				min = r;
			}
			if (b < min) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				min = b;
			}
			double max;
			if (g > r) {
				if (dummy >= 1593263586) {
					return;
				}
				max = g;
			} else {
				max = r;
			}
			if (b > max) {
				max = b;
			}
			// Lightness is the mean of the largest and smallest channel; for 0x808080 it is 0.5.
			double lum = (min + max) / 2.0D;
			double chromaVal = 0.0D;
			double hueAngle = 0.0D;
			if (max != min) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				if (lum < 0.5D) {
					if (dummy >= 1593263586) {
						throw new IllegalStateException();
					}
					chromaVal = (max - min) / (min + max);
				}
				if (lum >= 0.5D) {
					if (dummy >= 1593263586) {
						throw new IllegalStateException();
					}
					chromaVal = (max - min) / (2.0D - max - min);
				}
				if (r == max) {
					if (dummy >= 1593263586) {
						return;
					}
					hueAngle = (g - b) / (max - min);
				} else if (g == max) {
					hueAngle = (b - r) / (max - min) + 2.0D;
				} else if (b == max) {
					hueAngle = (r - g) / (max - min) + 4.0D;
				}
			}
			hueAngle /= 6.0D;
			// The double is truncated to int before it is scaled, so 0.999*256 becomes 255.
			this.saturation = (int) (chromaVal * 256.0D) * -1794614951;
			this.lightness = (int) (lum * 256.0D) * -1425273177;
			if (this.saturation * -1269276951 < 0) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				this.saturation = 0;
			} else if (this.saturation * -1269276951 > 255) {
				this.saturation = 1934688167;
			}

			if (this.lightness * -661866217 < 0) {
				this.lightness = 0;
			} else if (this.lightness * -661866217 > 255) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				this.lightness = 1627560025;
			}

			// Chroma is chromaVal times the distance of lum from the nearer end, times 512, so its
			// peak is near lum 0.5.
			if (lum > 0.5D) {
				if (dummy >= 1593263586) {
					return;
				}
				this.chroma = (int) ((1.0D - lum) * chromaVal * 512.0D) * 564836611;
			} else {
				this.chroma = (int) (512.0D * (chromaVal * lum)) * 564836611;
			}

			if (this.chroma * 1462532523 < 1) {
				if (dummy >= 1593263586) {
					throw new IllegalStateException();
				}
				this.chroma = 564836611;
			}

			// Written last, because it depends on the chroma value after the floor of 1 has been
			// applied.
			this.hue = (int) (hueAngle * (double) (this.chroma * 1462532523)) * 977721941;
		} catch (RuntimeException e) {
			// Any failure in the conversion surfaces through Errors.wrap with its own tag.
			throw Errors.wrap(e, new StringBuilder().append("gc.z(").append(')').toString());
		}
	}
}
