/*
 * Holds a 64 by 64 grid of int pixels in one row-major array, next to static helpers for counting
 * values in a TypedArray, queuing area sounds, setting the area sound volume and drawing a
 * rotated, zoomed sprite into Rasterizer2's pixel buffer. Most methods catch RuntimeException and
 * rethrow it through Errors.wrap with a short tag, so callers see wrapped failures. The sprite
 * drawer reads Rasterizer2's clip bounds, width and pixels, so those must describe the current
 * target before it is called.
 */
package unnamed;

import util.IntMath;

public final class IntGrid64 {

	public static final int ZERO = 0;
	public static final int FOUR = 4;
	/**
	 * Cell count, 64 times 64; pixel (x, y) lives at index y * 64 + x.
	 */
	static final int SIZE = 4096;
	static final int THREE = 3;
	/**
	 * Row-major pixel values; the second constructor keeps a caller's array here by reference.
	 */
	final int[] pixels;

	public IntGrid64() {
		pixels = new int[SIZE];
	}

	/**
	 * Keeps the given array itself, so later writes by the caller show through this grid; an array
	 * shorter than SIZE makes reads past its end throw.
	 */
	public IntGrid64(int[] pixels) {
		this.pixels = pixels;
	}

	/**
	 * Counts elements equal to value from index from (inclusive) to index to (exclusive), after
	 * clamping: a negative from becomes 0, and a negative or too large to becomes the array size.
	 * Example: ints {1, 2, 1, 3}, value 1, from -1, to 99 gives from 0, to 4 and a count of 2.
	 * sentinel must equal the expected constant or an IllegalStateException is thrown, which the
	 * catch wraps like any other failure.
	 */
	public static int countValue(TypedArray array, Object value, int from, int to, int sentinel) {
		try {
			int count = 0;
			if (from < 0) {
				if (sentinel != 607543817) {
					throw new IllegalStateException();
				}
				from = ZERO;
			}
			if (to < 0 || to > array.getSize((byte) -88)) {
				to = array.getSize((byte) -81);
			}
			ValueType valueType = array.type;
			// Primitive arrays compare with == after unboxing value; a value of the wrong box type
			// fails the cast and is wrapped.
			if (valueType == ValueType.INTEGER) {
				int[] ints = array.getIntsChecked((byte) -100);
				int intValue = (Integer) value;
				while (from < to) {
					if (sentinel != 607543817) {
						throw new IllegalStateException();
					}
					if (ints[from++] == intValue) {
						count++;
					}
				}
			} else if (valueType == ValueType.LONG) {
				if (sentinel != 607543817) {
					throw new IllegalStateException();
				}
				long[] longs = array.getLongsChecked(1901665589);
				long longValue = (Long) value;
				while (from < to) {
					if (sentinel != 607543817) {
						throw new IllegalStateException();
					}
					if (longValue == longs[from++]) {
						if (sentinel != 607543817) {
							throw new IllegalStateException();
						}
						count++;
					}
				}
			} else {
				// Object elements match by identity first, so a null value counts null elements;
				// otherwise null elements are skipped and the rest are tested with equals.
				Object[] objects = array.getObjectsChecked((short) 3204);
				while (from < to) {
					if (sentinel != 607543817) {
						throw new IllegalStateException();
					}
					Object element = objects[from++];
					if (element != value) {
						if (sentinel != 607543817) {
							throw new IllegalStateException();
						}
						if (element == null) {
							continue;
						}
						if (sentinel != 607543817) {
							throw new IllegalStateException();
						}
						if (!element.equals(value)) {
							continue;
						}
						if (sentinel != 607543817) {
							throw new IllegalStateException();
						}
					}
					count++;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lj.ai()");
		}
	}

	/**
	 * Does nothing unless the area sound volume is nonzero and delay is positive; then fixedLoops
	 * must exceed the expected constant, and the request reaches TileProjection.enqueueSprite,
	 * with the plane read from OverlayDefinition.colorTable, only while the queue holds fewer than
	 * 50 entries, otherwise it is dropped without notice.
	 */
	public static void queueSound(int soundId, int srcX, int srcY, int srcZ, int dstX, int dstY,
			int delay, int volume, int fixedLoops) {
		try {
			// queue the sprite if sound is enabled
			if (client.preferences.getAreaSoundVolume(1854878187) != 0 && delay > 0) {
				if (fixedLoops <= 2027047153) {
					throw new IllegalStateException();
				}
				// don't queue if there are too many already
				if (SoundQueue.queueSize * -1562287111 < 50) {
					if (fixedLoops <= 2027047153) {
						throw new IllegalStateException();
					}
					TileProjection.enqueueSprite(OverlayDefinition.colorTable.plane * -139155621, srcX, srcY, srcZ,
							dstX, dstY, delay, volume, false, 1459350142);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lj.al()");
		}
	}

	public static final void setVolume(int volume, int sentinel) {
		try {
			// clamp the min and max value of the volume
			int maxVolume = Math.min(Math.max(volume, 0), 127);
			// set the new volume
			client.preferences.setAreaSoundVolume(maxVolume, 1419284958);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lj.na()");
		}
	}

	/**
	 * Returns the value of the specified pixel.
	 *
	 * @param grid		  The instance to fetch the value from, or {@code null}.
	 * @param x The X coordinate within the grid.
	 * @param y The Y coordinate within the grid.
	 * @param sentinel Not read.
	 * @return The value of the specified pixel.
	 */
	public static int getPixelOf(
			IntGrid64 grid, int x, int y, byte sentinel) {
		// a null grid reads as an empty one, all 0
		if (grid == null) {
			return 0;
		}
		try {
			// Only the combined index is range checked by the array: x 5, y 2 reads index 133, and
			// an index outside 0..4095 throws and is wrapped.
			return grid.pixels[y * 64 + x];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lj.ap()");
		}
	}

	/**
	 * Draws sprite rotated by angle and scaled by zoom into Rasterizer2.pixels, clipped to
	 * Rasterizer2's clip rectangle. dstX and dstY, less the sprite's offsets, give the
	 * sprite-space point in 1/16 pixels that lands on pivotX, pivotY, which are screen positions
	 * also in 1/16 pixels; zoom 4096 maps one sprite pixel to one screen pixel. Sprite pixels
	 * equal to 0 are left undrawn as transparent.
	 */
	public static void drawRotatedSprite(Sprite sprite, int dstX, int dstY, int pivotX,
										 int pivotY, int angle, int zoom) {
		// handle null sprite case
		if (sprite == null) {
			sprite.draw(dstX, dstX);
			return;
		}
		// return early if zoom is 0 (invisible)
		if (zoom == 0) {
			return;
		}
		// convert to sprite-space coordinates in 1/16 pixel units
		int originX = dstX - (sprite.xOffset << 4);
		int originY = dstY - (sprite.yOffset << 4);
		// calculate cos and sin
		double radians = ((angle) & 0xffff) * (2.0 * Math.PI) / 65536D;
		double sin = Math.sin(radians);
		double scale = zoom;
		// Rounded sin and cos times zoom; the corner offsets below are multiplied by them, so the
		// results are 1/16 pixels carrying 12 extra bits of zoom.
		int scaledSin = (int) Math.floor((sin * scale) + 0.5);
		int scaledCos = (int) Math.floor((Math.cos(radians) * scale) + 0.5);
		// rotate the corners of the sprite
		int left = -originX;
		int leftCos = left * scaledCos;
		int top = -originY;
		int topSin = top * scaledSin;
		// A corner offset (x, y) maps to (x * cos + y * sin, y * cos - x * sin); this pair is the
		// top left corner.
		int minX = leftCos + topSin;
		int leftSin = -left * scaledSin;
		int topCos = top * scaledCos;
		int minY = leftSin + topCos;
		int spriteWidth = sprite.width;
		int maxX = IntMath.scaledDelta(spriteWidth << 4, originX, scaledCos, topSin);
		int maxY = -((spriteWidth << 4) - originX) * scaledSin + topCos;
		int spriteHeight = sprite.height;
		int cornerX = IntMath.scaledDelta(spriteHeight << 4, originY, scaledSin, leftCos);
		int cornerY = IntMath.scaledDelta(spriteHeight << 4, originY, scaledCos, leftSin);
		int farX = IntMath.scaledDelta(spriteHeight << 4, originY, scaledSin, ((spriteWidth << 4) - originX) * scaledCos);
		int farY = IntMath.scaledDelta(spriteHeight << 4, originY, scaledCos, -((spriteWidth << 4) - originX) * scaledSin);
		// bounding box of the rotated corners, the maximum ends up in farX and farY
		if (minX >= maxX) {
			int swap = minX;
			minX = maxX;
			maxX = swap;
		}
		if (cornerX < minX) {
			minX = cornerX;
		}
		if (farX < minX) {
			minX = farX;
		}
		if (cornerX <= maxX) {
			cornerX = maxX;
		}
		if (farX <= cornerX) {
			farX = cornerX;
		}
		if (minY >= maxY) {
			int swap = minY;
			minY = maxY;
			maxY = swap;
		}
		if (cornerY < minY) {
			minY = cornerY;
		}
		if (farY < minY) {
			minY = farY;
		}
		if (cornerY <= maxY) {
			cornerY = maxY;
		}
		if (farY <= cornerY) {
			farY = cornerY;
		}
		// Adding 0xfff before the shift by 12 rounds the far edges up, and the + 15 before >> 4
		// below does the same when turning 1/16 pixels into whole pixels.
		farX += 0xfff;
		farY += 0xfff;
		// Drop the 12 zoom bits, add the pivot, then divide by 16, since + binds tighter than >>;
		// e.g. minX 8192 and pivotX 160 give (2 + 160) >> 4 = 10.
		int chunkX0 = (minX >> 12) + pivotX >> 4;
		int chunkX1 = (farX >> 12) + pivotX + 15 >> 4;
		int chunkY0 = (minY >> 12) + pivotY >> 4;
		int chunkY1 = (farY >> 12) + pivotY + 15 >> 4;
		if (chunkX0 < Rasterizer2.clipLeft) {
			chunkX0 = Rasterizer2.clipLeft;
		}
		if (chunkX1 > Rasterizer2.clipRight) {
			chunkX1 = Rasterizer2.clipRight;
		}
		if (chunkY0 < Rasterizer2.clipTop) {
			chunkY0 = Rasterizer2.clipTop;
		}
		if (chunkY1 > Rasterizer2.clipBottom) {
			chunkY1 = Rasterizer2.clipBottom;
		}
		// width and height are minus the span, negative when something is visible, and the loops
		// count them up to 0; zero or more means the clip left nothing.
		int width = chunkX0 - chunkX1;
		if (width >= 0) {
			return;
		}
		int height = chunkY0 - chunkY1;
		if (height >= 0) {
			return;
		}
		// calculate first pixel
		int vp = Rasterizer2.width * chunkY0 + chunkX0;
		// Inverse steps: how far sprite space moves, in 1/4096 pixels, per screen pixel; zoom 4096
		// gives 4096, one sprite pixel per screen pixel, and zoom 8192 gives 2048.
		double ratio = 16777216 / scale;
		int stepSin = (int) Math.floor((Math.sin(radians) * ratio) + 0.5);
		int stepCos = (int) Math.floor((Math.cos(radians) * ratio) + 0.5);
		// get x and y start coordinates
		int centreX = (chunkX0 << 4) + 8 - pivotX;
		int centreY = (chunkY0 << 4) + 8 - pivotY;
		// Sprite-space position, with 12 fraction bits, of the first row before each row adds its
		// column term centreX * step >> 4; each row down then shifts it by (-stepSin, +stepCos).
		int vsx = (originX << 8) - (centreY * stepSin >> 4);
		int vsy = (originY << 8) + (centreY * stepCos >> 4);
		// draw each pixel
		if (stepCos == 0) {
			if (stepSin == 0) {
				// Both steps zero: each pixel of a row reads the same sprite pixel, and the point
				// does not move between rows, so each row is drawn only if that point lies inside
				// the sprite.
				while (height < 0) {
					if (vsx >= 0 && vsy >= 0 && vsx - (sprite.width << 12) < 0 && vsy - (sprite.height << 12) < 0) {
						int vp2 = vp;
						for (int count = width; count < 0; count++) {
							int sample = sprite.pixels[(vsy >> 12) * sprite.width + (vsx >> 12)];
							if (sample != 0) {
								// OR with 0xff000000 makes the written pixel opaque whatever alpha
								// the sprite stored.
								Rasterizer2.pixels[vp2] = sample | 0xff000000;
							}
							vp2++;
						}
					}
					height++;
					vp += Rasterizer2.width;
				}
			} else if (stepSin < 0) {
				while (height < 0) {
					int y = (centreX * stepSin >> 4) + vsy;
					// With stepCos zero, x stays fixed along a row, so a row whose x falls outside
					// the sprite is skipped whole.
					if (vsx >= 0 && vsx - (sprite.width << 12) < 0) {
						int heightShift = y - (sprite.height << 12);
						int count;
						int vp2;
						if (heightShift >= 0) {
							int skip = (stepSin - heightShift) / stepSin;
							count = width + skip;
							y += stepSin * skip;
							vp2 = skip + vp;
						} else {
							count = width;
							vp2 = vp;
						}
						// limit is minus the number of pixels left before y drops below 0; taking
						// the larger of limit and count ends the span at whichever edge comes
						// first.
						int limit = (y - stepSin) / stepSin;
						if (limit > count) {
							count = limit;
						}
						for (; count < 0; count++) {
							int sample = sprite.pixels[(y >> 12) * sprite.width + (vsx >> 12)];
							if (sample != 0) {
								Rasterizer2.pixels[vp2] = sample | 0xff000000;
							}
							vp2++;
							y += stepSin;
						}
					}
					height++;
					vsx -= stepSin;
					vp += Rasterizer2.width;
				}
			} else {
				while (height < 0) {
					int y = (centreX * stepSin >> 4) + vsy;
					if (vsx >= 0 && vsx - (sprite.width << 12) < 0) {
						int count;
						int vp2;
						if (y < 0) {
							// With a positive step a row may start at y below 0; skip moves y and
							// vp2 forward together past those pixels, and the limit from
							// ChatMessaging.divideDifference ends the span at the far edge.
							int skip = ChatMessaging.divideDifference(stepSin, 1, y, stepSin);
							count = width + skip;
							y += stepSin * skip;
							vp2 = skip + vp;
						} else {
							count = width;
							vp2 = vp;
						}
						int limit = ChatMessaging.divideDifference(y + 1, sprite.height << 12, stepSin, stepSin);
						if (limit > count) {
							count = limit;
						}
						for (; count < 0; count++) {
							int sample = sprite.pixels[(y >> 12) * sprite.width + (vsx >> 12)];
							if (sample != 0) {
								Rasterizer2.pixels[vp2] = sample | 0xff000000;
							}
							vp2++;
							y += stepSin;
						}
					}
					height++;
					vsx -= stepSin;
					vp += Rasterizer2.width;
				}
			}
		} else if (stepCos < 0) {
			if (stepSin == 0) {
				while (height < 0) {
					int x = (centreX * stepCos >> 4) + vsx;
					if (vsy >= 0 && vsy - (sprite.height << 12) < 0) {
						int widthShift = x - (sprite.width << 12);
						int count;
						int vp2;
						if (widthShift >= 0) {
							// skip counts the leading pixels that start beyond the far edge:
							// stepCos -4096 and widthShift 5000 give (-4096 - 5000) / -4096 = 2,
							// after which x sits 3192 inside the edge.
							int skip = (stepCos - widthShift) / stepCos;
							count = width + skip;
							x += stepCos * skip;
							vp2 = skip + vp;
						} else {
							count = width;
							vp2 = vp;
						}
						// Example: x 37768 and stepCos -4096 give (37768 + 4096) / -4096 = -10,
						// and the ten pixels drawn keep x at 904 or above.
						int limit = (x - stepCos) / stepCos;
						if (limit > count) {
							count = limit;
						}
						for (; count < 0; count++) {
							int sample = sprite.pixels[(vsy >> 12) * sprite.width + (x >> 12)];
							if (sample != 0) {
								Rasterizer2.pixels[vp2] = sample | 0xff000000;
							}
							vp2++;
							x += stepCos;
						}
					}
					height++;
					vsy += stepCos;
					vp += Rasterizer2.width;
				}
			} else if (stepSin < 0) {
				// Both steps vary here, so the span is clipped on x first and then on y, with each
				// skip moving x, y and vp2 together.
				while (height < 0) {
					int x = (centreX * stepCos >> 4) + vsx;
					int y = (centreX * stepSin >> 4) + vsy;
					int widthShift = x - (sprite.width << 12);
					int count;
					int vp2;
					if (widthShift >= 0) {
						int skip = (stepCos - widthShift) / stepCos;
						count = width + skip;
						x += stepCos * skip;
						y += stepSin * skip;
						vp2 = skip + vp;
					} else {
						count = width;
						vp2 = vp;
					}
					int limit = (x - stepCos) / stepCos;
					if (limit > count) {
						count = limit;
					}
					// The y clip works from the x and y already advanced by the x skip, so the two
					// clips combine.
					int heightShift = y - (sprite.height << 12);
					if (heightShift >= 0) {
						int skip = (stepSin - heightShift) / stepSin;
						count += skip;
						x += stepCos * skip;
						y += stepSin * skip;
						vp2 += skip;
					}
					int limitY = (y - stepSin) / stepSin;
					if (limitY > count) {
						count = limitY;
					}
					for (; count < 0; count++) {
						int sample = sprite.pixels[(y >> 12) * sprite.width + (x >> 12)];
						if (sample != 0) {
							Rasterizer2.pixels[vp2] = sample | 0xff000000;
						}
						vp2++;
						x += stepCos;
						y += stepSin;
					}
					height++;
					vsx -= stepSin;
					vsy += stepCos;
					vp += Rasterizer2.width;
				}
			} else {
				while (height < 0) {
					int x = (centreX * stepCos >> 4) + vsx;
					int y = (centreX * stepSin >> 4) + vsy;
					int widthShift = x - (sprite.width << 12);
					int count;
					int vp2;
					if (widthShift >= 0) {
						int skip = (stepCos - widthShift) / stepCos;
						count = width + skip;
						x += stepCos * skip;
						y += stepSin * skip;
						vp2 = skip + vp;
					} else {
						count = width;
						vp2 = vp;
					}
					int limit = (x - stepCos) / stepCos;
					if (limit > count) {
						count = limit;
					}
					if (y < 0) {
						int skip = ChatMessaging.divideDifference(stepSin, 1, y, stepSin);
						count += skip;
						x += stepCos * skip;
						y += stepSin * skip;
						vp2 += skip;
					}
					int limitY = ChatMessaging.divideDifference(y + 1, sprite.height << 12, stepSin, stepSin);
					if (limitY > count) {
						count = limitY;
					}
					for (; count < 0; count++) {
						int sample = sprite.pixels[(y >> 12) * sprite.width + (x >> 12)];
						if (sample != 0) {
							Rasterizer2.pixels[vp2] = sample | 0xff000000;
						}
						vp2++;
						x += stepCos;
						y += stepSin;
					}
					height++;
					vsx -= stepSin;
					vsy += stepCos;
					vp += Rasterizer2.width;
				}
			}
		} else if (stepSin == 0) {
			while (height < 0) {
				int x = (centreX * stepCos >> 4) + vsx;
				if (vsy >= 0 && vsy - (sprite.height << 12) < 0) {
					int count;
					int vp2;
					if (x < 0) {
						int skip = ChatMessaging.divideDifference(stepCos, 1, x, stepCos);
						count = width + skip;
						x += stepCos * skip;
						vp2 = skip + vp;
					} else {
						count = width;
						vp2 = vp;
					}
					int limit = ChatMessaging.divideDifference(x + 1, sprite.width << 12, stepCos, stepCos);
					if (limit > count) {
						count = limit;
					}
					for (; count < 0; count++) {
						int sample = sprite.pixels[(vsy >> 12) * sprite.width + (x >> 12)];
						if (sample != 0) {
							Rasterizer2.pixels[vp2] = sample | 0xff000000;
						}
						vp2++;
						x += stepCos;
					}
				}
				height++;
				vsy += stepCos;
				vp += Rasterizer2.width;
			}
		} else if (stepSin < 0) {
			while (height < 0) {
				int x = (centreX * stepCos >> 4) + vsx;
				int y = (centreX * stepSin >> 4) + vsy;
				int count;
				int vp2;
				if (x < 0) {
					int skip = ChatMessaging.divideDifference(stepCos, 1, x, stepCos);
					count = width + skip;
					x += stepCos * skip;
					y += stepSin * skip;
					vp2 = skip + vp;
				} else {
					count = width;
					vp2 = vp;
				}
				int limit = ChatMessaging.divideDifference(x + 1, sprite.width << 12, stepCos, stepCos);
				if (limit > count) {
					count = limit;
				}
				int heightShift = y - (sprite.height << 12);
				if (heightShift >= 0) {
					int skip = (stepSin - heightShift) / stepSin;
					count += skip;
					x += stepCos * skip;
					y += stepSin * skip;
					vp2 += skip;
				}
				int limitY = (y - stepSin) / stepSin;
				if (limitY > count) {
					count = limitY;
				}
				for (; count < 0; count++) {
					int sample = sprite.pixels[(y >> 12) * sprite.width + (x >> 12)];
					if (sample != 0) {
						Rasterizer2.pixels[vp2] = sample | 0xff000000;
					}
					vp2++;
					x += stepCos;
					y += stepSin;
				}
				height++;
				vsx -= stepSin;
				vsy += stepCos;
				vp += Rasterizer2.width;
			}
		} else {
			while (height < 0) {
				int x = (centreX * stepCos >> 4) + vsx;
				int y = (centreX * stepSin >> 4) + vsy;
				int count;
				int vp2;
				if (x < 0) {
					int skip = ChatMessaging.divideDifference(stepCos, 1, x, stepCos);
					count = width + skip;
					x += stepCos * skip;
					y += stepSin * skip;
					vp2 = skip + vp;
				} else {
					count = width;
					vp2 = vp;
				}
				int limit = ChatMessaging.divideDifference(x + 1, sprite.width << 12, stepCos, stepCos);
				if (limit > count) {
					count = limit;
				}
				if (y < 0) {
					int skip = ChatMessaging.divideDifference(stepSin, 1, y, stepSin);
					count += skip;
					x += stepCos * skip;
					y += stepSin * skip;
					vp2 += skip;
				}
				int limitY = ChatMessaging.divideDifference(y + 1, sprite.height << 12, stepSin, stepSin);
				if (limitY > count) {
					count = limitY;
				}
				for (; count < 0; count++) {
					int sample = sprite.pixels[(y >> 12) * sprite.width + (x >> 12)];
					if (sample != 0) {
						Rasterizer2.pixels[vp2] = sample | 0xff000000;
					}
					vp2++;
					x += stepCos;
					y += stepSin;
				}
				height++;
				vsx -= stepSin;
				vsy += stepCos;
				vp += Rasterizer2.width;
			}
		}
	}

	/**
	 * Same index rule as getPixelOf but with no null handling or wrapping; an index outside
	 * 0..4095 throws ArrayIndexOutOfBoundsException as is.
	 */
	public final int getPixel(int x, int y) {
		return pixels[y * 64 + x];
	}

	/**
	 * As getPixel, but failures are wrapped with the same tag getPixelOf uses; sentinel is not
	 * read.
	 */
	public final int getPixelChecked(
			int x, int y, byte sentinel) {
		try {
			return pixels[y * 64 + x];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lj.ap()");
		}
	}
}
