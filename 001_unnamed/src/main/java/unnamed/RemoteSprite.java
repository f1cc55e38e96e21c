/*
 * Lazily turns a URL-backed resource into a Sprite, and also holds a radix integer parser and a
 * height sum. The first getter call after the UrlResource reports isDirtyOf decodes its data with
 * SceneTile.decodeImage and then drops the resource, so decoding is tried at most once per
 * instance and a null result is not retried.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class RemoteSprite {

	public static final int	MAX_RADIX	=	6;
	static final int DEFAULT_RADIX = 10;

	Sprite cachedLayout;
	UrlResource         layoutUrl;

	/**
	 * A malformed URL leaves layoutUrl null, so getSprite and getSpriteAlt then return null.
	 */
	public RemoteSprite(String urlString, AsyncLoader2 loader) {
		try {
			layoutUrl = AsyncLoader2.enqueueStatic(loader, new URL(urlString), -1038208159);
		}
		catch (MalformedURLException e) {
			this.layoutUrl = null;
		}
	}

	public RemoteSprite(UrlResource dest) {
		layoutUrl = dest;
	}

	// Parses a signed integer in the given radix; the guard value has to be above 285308726
	public static int parseRadixInt(CharSequence string, int radix, boolean allowSign, int guard) {
		try {
			if(radix >= 2 && radix <= 36) {
				boolean negative = false;
				boolean atDigit = false;
				int value = 0;
				int len = string.length();

				for(int i = 0; i < len; ++i) {
					int c = string.charAt(i);
					if(i == 0) {
						if(guard <= 285308726) {
							throw new IllegalStateException();
						}

						// A leading '-' (45) is accepted whatever allowSign is; a leading '+' (43)
						// is skipped only when allowSign is true, and otherwise it reaches the
						// digit check and fails.
						if(45 == c) {
							if(guard <= 285308726) {
								throw new IllegalStateException();
							}

							negative = true;
							continue;
						}

						if(43 == c) {
							if(guard <= 285308726) {
								throw new IllegalStateException();
							}

							if(allowSign) {
								if(guard <= 285308726) {
									throw new IllegalStateException();
								}

								continue;
							}
						}
					}

					// Digits map case-insensitively, '0'-'9' to 0-9 and letters to 10-35, so 'f'
					// in radix 16 is 15.
					if(c >= 48 && c <= 57) {
						c -= 48;
					} else if(c >= 65 && c <= 90) {
						c -= 55;
					} else if(c >= 97 && c <= 122) {
						c -= 87;
					} else {
						throw new NumberFormatException();
					}

					if(c >= radix) {
						throw new NumberFormatException();
					}

					// Negative input accumulates negative digits, which lets the minimum int
					// parse: "-7f" in radix 16 goes 0, -7, -127.
					if(negative) {
						if(guard <= 285308726) {
							throw new IllegalStateException();
						}

						c = -c;
					}

					int fallback = value * radix + c;
					// In radix 10, 214748364 * 10 + 8 wraps, and dividing back by 10 no longer
					// gives 214748364, so NumberFormatException is thrown; the negated digits give
					// -2147483648 and pass.
					if(fallback / radix != value) {
						if(guard <= 285308726) {
							throw new IllegalStateException();
						}

						throw new NumberFormatException();
					}

					value = fallback;
					atDigit = true;
				}

				// An empty string or a lone sign has no digit and is rejected.
				if(!atDigit) {
					if(guard <= 285308726) {
						throw new IllegalStateException();
					}

					throw new NumberFormatException();
				} else {
					return value;
				}
			} else {
				if(radix >= 2 && guard <= 285308726) {
					throw new IllegalStateException();
				}

				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.ai()");
		}
	}

	public static int sumModifiers(Node3 node, int plane, int pathDelta, int viewSizeX, byte guard) {
		try {
			int height = OpcodeHandlers.getInterpolatedHeight(node, plane, pathDelta, viewSizeX, (short)206);
			// When worldEntities holds an entity for the node's id, the height at that entity's
			// plane, path delta and view size is added.
			PathingEntity entity = (PathingEntity)OverlayDefinition.colorTable.worldEntities.get(node.id * -139155621);
			if(null != entity) {
				if(guard == 0) {
					throw new IllegalStateException();
				}

				height += OpcodeHandlers.getInterpolatedHeight(OverlayDefinition.colorTable, entity.getPlane(-2147167479), entity.getPathDelta((byte)32), entity.getViewSizeX(-1094984939), (short)206);
			}

			return height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.ji()");
		}
	}

	public Sprite getSprite() {
		// Once the resource is ready, layoutUrl is cleared whether or not there was data to
		// decode.
		if(cachedLayout == null && layoutUrl != null && UrlResource.isDirtyOf(layoutUrl, -760896253)) {
			if(layoutUrl.readData(1388844201) != null) {
				cachedLayout = SceneTile.decodeImage(layoutUrl.readData(1086986295), -701932434);
			}

			layoutUrl = null;
		}

		return cachedLayout;
	}

	public Sprite getSpriteAlt() {
		if(cachedLayout == null && layoutUrl != null && UrlResource.isDirtyOf(layoutUrl, 1041550640)) {
			if(layoutUrl.readData(-48379327) != null) {
				cachedLayout = SceneTile.decodeImage(layoutUrl.readData(-1774192652), -1784596051);
			}

			layoutUrl = null;
		}

		return cachedLayout;
	}

	public Sprite loadSprite(byte guard) {
		try {
			if(cachedLayout == null) {
				// With no cached sprite, a guard of 3 or less throws IllegalStateException; once a
				// sprite is cached it is returned whatever the guard.
				if(guard <= 3) {
					throw new IllegalStateException();
				}

				if(layoutUrl != null && UrlResource.isDirtyOf(layoutUrl, -2101621413)) {
					if(layoutUrl.readData(464742367) != null) {
						if(guard <= 3) {
							throw new IllegalStateException();
						}

						cachedLayout = SceneTile.decodeImage(layoutUrl.readData(-1774961964), -659727120);
					}

					layoutUrl = null;
				}
			}

			return cachedLayout;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "oj.ap()");
		}
	}
}
