/*
 * Text and time-zone helpers, plus one step of the player update bit stream. getTimeZone and
 * lookupTimeZone fill one map from zone id to TimeZone under that map's lock, and the static
 * initializer puts the London zone in it first. encodeCp1252 and decodeUtf8 convert between
 * strings and bytes one character at a time. updateExternalPlayer reads a 2-bit update type and
 * either builds a player from its slot's saved data or shifts the packed plane and region word
 * kept for that slot. Most methods rethrow RuntimeExceptions through Errors.wrap with a short tag.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class CodecUtils {

	static final int NIBBLE_LOW_BITS = 286331153;

	static final int TWO = 2;

	public static final int NINETY_EIGHT = 98;

	static final int SEVENTY = 70;

	static final int THREE = 3;

	public static final int MAGIC_NUMBER = 11745;

	static int sharedValue;

	/** The camera yaw (LocationLookup), written times 2130081559 and read times -826527577. */
	static int syncCounter;

	static final int MILLIS_PER_SECOND = 1000;

	public static final long MILLIS_PER_DAY = 86400000L;

	/**
	 * Raw map from zone id to TimeZone; every access synchronizes on the map itself, so threads
	 * share one zone object per id.
	 */
	static final HashMap timeZoneCache = new HashMap();

	static {
		// The Calendar is discarded; the call serves to put the London zone into the cache when
		// the class loads.
		Calendar.getInstance(getTimeZone("Europe/London", -1482815227));
	}

	/**
	 * Construction always throws, so the class is reached only through its static members.
	 */
	CodecUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * On a cache miss, guard must be below -593892382 or the call throws before fetching the zone;
	 * a hit returns without checking guard. TimeZone.getTimeZone gives GMT for an unknown id, and
	 * that GMT zone is then cached under the unknown id.
	 */
	static TimeZone getTimeZone(String id, int guard) {
		try {
			synchronized (timeZoneCache) {
				TimeZone zone = (TimeZone) timeZoneCache.get(id);
				if (zone == null) {
					if (guard >= -593892382) {
						throw new IllegalStateException();
					}
					zone = TimeZone.getTimeZone(id);
					timeZoneCache.put(id, zone);
				}
				return zone;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jk.f(").append(')').toString());
		}
	}

	/**
	 * Type 0 adds the player at index and returns true. Types 1, 2 and 3 only change the packed
	 * position kept for that slot and return false. A guard of 2095442667 makes every branch
	 * except type 3 throw.
	 */
	static boolean updateExternalPlayer(IsaacBitBuffer reader, int index, int guard) {
		try {
			int updateType = reader.readBits(2, -859170980);
			if (updateType == 0) {
				if (guard == 2095442667) {
					throw new IllegalStateException();
				}
				// A set bit reads one more update for the same index first, by recursion; if that
				// nested update is type 0 it creates the player, and this call then finds the slot
				// taken and throws.
				if (reader.readBits(1, -858869691) != 0) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					updateExternalPlayer(reader, index, -867458614);
				}
				int offsetX = reader.readBits(13, -1728916968);
				int offsetY = reader.readBits(13, -1094913014);
				// A set bit appends index to extendedInfoIndices; the count is bumped first and
				// the write lands at count minus one.
				if (reader.readBits(1, -148929494) == 1) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					PlayerManager.extendedInfoIndices[(PlayerManager.extendedInfoCount += 1383259839) * -542142145 - 1] = index;
				}
				// The slot must be empty; adding over an existing player throws.
				if (client.players[index] != null) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				Actor2[] players = client.players;
				Actor2 player = new Actor2();
				players[index] = player;
				client.cachedPlayersChanged(index);
				player.playerId = 1731488699 * index;
				// Saved appearance data is applied only when present, while lastUpdate and
				// targetId are copied from the slot arrays either way.
				if (PlayerManager.playerSyncBuffers[index] != null) {
					player.readPlayer(PlayerManager.playerSyncBuffers[index], 1827417674);
				}
				player.lastUpdate = PlayerManager.playerLastUpdate[index] * -991547513;
				player.targetId = PlayerManager.playerTargetIds[index] * 1191035057;
				player.interactingChanged(-1);
				// packed as plane << 28 | regionX << 14 | regionY
				int position = PlayerManager.playerPackedPositions[index];
				player.moveTypes[0] = PlayerManager.playerMoveTypes[index];
				player.plane = (byte) (position >> 28) * 667721141;
				// Each 8-bit region coordinate is shifted left 13, the 13-bit offset is added and
				// the base subtracted; e.g. regionX 50 with offsetX 100 gives 50*8192 + 100 =
				// 409700 before the base.
				player.teleportTo(((position >> 14 & 0xff) << 13) + offsetX - GameWorld.regionBaseX * -1984383565,
						offsetY + ((position & 0xff) << 13) - client.baseY * -1421375125, -629678208);
				player.dirty = false;
				return true;
			}
			if (1 == updateType) {
				if (guard == 2095442667) {
					throw new IllegalStateException();
				}
				// The 2-bit delta is added to the plane with wrap at 4, e.g. plane 3 plus 2 gives
				// 1; the region bits are kept.
				int planeDelta = reader.readBits(2, -107022645);
				int position = PlayerManager.playerPackedPositions[index];
				PlayerManager.playerPackedPositions[index] = ((planeDelta + (position >> 28) & 3) << 28) + (position & 0xfffffff);
				return false;
			}
			if (2 == updateType) {
				if (guard == 2095442667) {
					throw new IllegalStateException();
				}
				// Bits 3 to 4 carry a plane delta and bits 0 to 2 a direction. In (x, y),
				// direction 0 moves one region by (-1,-1), 1 by (0,-1), 2 by (+1,-1), 3 by (-1,0),
				// 4 by (+1,0), 5 by (-1,+1), 6 by (0,+1) and 7 by (+1,+1).
				int packed = reader.readBits(5, -1365042320);
				int direction = packed & 7;
				int position = PlayerManager.playerPackedPositions[index];
				int plane = (position >> 28) + (packed >> 3) & 3;
				int regionX = position >> 14 & 0xff;
				int regionY = position & 0xff;
				if (direction == 0) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionX--;
					regionY--;
				}
				if (1 == direction) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionY--;
				}
				if (2 == direction) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionX++;
					regionY--;
				}
				if (3 == direction) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionX--;
				}
				if (4 == direction) {
					regionX++;
				}
				if (direction == 5) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionX--;
					regionY++;
				}
				if (6 == direction) {
					if (guard == 2095442667) {
						throw new IllegalStateException();
					}
					regionY++;
				}
				if (direction == 7) {
					regionX++;
					regionY++;
				}
				PlayerManager.playerPackedPositions[index] = regionY + ((plane << 28) + (regionX << 14));
				return false;
			}
			// The 18 bits hold a plane delta in bits 16 to 17, an x delta in 8 to 15 and a y delta
			// in 0 to 7, each added with wrap at 4 or 256. E.g. plane 1, x 50, y 60 with
			// (1<<16)|(3<<8)|250 gives plane 2, x 53 and y (60+250)&255 = 54, a move of -6.
			int packed = reader.readBits(18, 608607174);
			int position = PlayerManager.playerPackedPositions[index];
			PlayerManager.playerPackedPositions[index] = (((position >> 14) + (packed >> 8 & 0xff) & 0xff) << 14) + (((packed >> 16) + (position >> 28) & 3) << 28)
					+ (position + (packed & 0xff) & 0xff);
			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jk.j(").append(')').toString());
		}
	}

	/**
	 * Forwards the action, target, opcode and four numbers to ClientHelper.addMenuOption, with its
	 * boolean argument fixed at false.
	 */
	static final void showMessage(String action, String target, int opcode, int identifier, int argument1, int argument2, int argument3, short dummy) {
		try {
			ClientHelper.addMenuOption(action, target, opcode, identifier, argument1, argument2, argument3, false, (byte) 35);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jk.jz(").append(')').toString());
		}
	}

	/**
	 * Writes exactly end - start bytes into dest from offset and returns that count, so dest must
	 * have room. Characters 1 to 127 and 160 to 255 copy as their own value. A fixed set of
	 * characters above 255 map to bytes -128 to -97, as in Windows-1252. Anything else, including
	 * NUL and 128 to 159, becomes 63 ('?'). guard must exceed 3 once there is any character to
	 * encode.
	 */
	public static int encodeCp1252(CharSequence text, int start, int end, byte[] dest, int offset, byte guard) {
		int length = end - start;
		for (int index = 0; index < length; ++index) {
			try {
				if (guard <= 3) {
					throw new IllegalStateException();
				}
				char ch = text.charAt(start + index);
				if (ch <= 0) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
				} else if (ch >= 128) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
				} else {
					dest[index + offset] = (byte) ch;
					continue;
				}
				if (ch >= 160 && ch <= 255) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = (byte) ch;
				} else if (ch == 8364) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -128;
				} else if (8218 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -126;
				} else if (ch == 402) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -125;
				} else if (ch == 8222) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -124;
				} else if (8230 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -123;
				} else if (ch == 8224) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -122;
				} else if (8225 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -121;
				} else if (710 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -120;
				} else if (ch == 8240) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -119;
				} else if (ch == 352) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -118;
				} else if (8249 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -117;
				} else if (338 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -116;
				} else if (381 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -114;
				} else if (ch == 8216) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -111;
				} else if (8217 == ch) {
					dest[index + offset] = -110;
				} else if (8220 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -109;
				} else if (8221 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -108;
				} else if (8226 == ch) {
					dest[index + offset] = -107;
				} else if (ch == 8211) {
					dest[index + offset] = -106;
				} else if (8212 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[index + offset] = -105;
				} else if (732 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -104;
				} else if (8482 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -103;
				} else if (353 == ch) {
					dest[offset + index] = -102;
				} else if (ch == 8250) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -101;
				} else if (339 == ch) {
					dest[index + offset] = -100;
				} else if (ch == 382) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -98;
				} else if (376 == ch) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}
					dest[offset + index] = -97;
				} else {
					dest[index + offset] = 63;
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, new StringBuilder().append("jk.s(").append(')').toString());
			}
		}
		return length;
	}

	/**
	 * Decodes length bytes of UTF-8 from offset, one char per sequence, and never throws on bad
	 * input. A stray continuation byte, a truncated or overlong sequence, a lead of 248 or more,
	 * and byte 0 each become 65533, the replacement character. guard must be below 1 once there is
	 * any byte to read.
	 */
	public static String decodeUtf8(byte[] src, int offset, int length, byte guard) {
		try {
			char[] chars = new char[length];
			int count = 0;
			int end = offset + length;
			int pos = offset;
			while (pos < end) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				int lead = src[pos++] & 255;
				int codePoint;
				if (lead < 128) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (lead == 0) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						codePoint = 65533;
					} else {
						codePoint = lead;
					}
				} else if (lead < 192) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					codePoint = 65533;
				} else if (lead < 224) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// E.g. 0xC3 0xA9 gives (3 << 6) | 41 = 233 (é), while 0xC0 0x80 decodes to 0,
					// which is overlong and replaced.
					if (pos < end && 128 == (192 & src[pos])) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						codePoint = (lead & 31) << 6 | src[pos++] & 63;
						if (codePoint < 128) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else if (lead < 240) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// On a missing continuation only the lead byte is consumed, and the bytes
					// after it are read again as new leads, so each continuation byte among them
					// becomes its own 65533.
					if (pos + 1 >= end || 128 != (src[pos] & 192) || 128 != (src[pos + 1] & 192)) {
						codePoint = 65533;
					} else {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						// E.g. 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) | 44 = 8364; any result
						// under 2048 is overlong.
						codePoint = (lead & 15) << 12 | (src[pos++] & 63) << 6 | src[pos++] & 63;
						if (codePoint < 2048) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							codePoint = 65533;
						}
					}
				} else if (lead < 248) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (pos + 2 >= end || 128 != (src[pos] & 192) || 128 != (src[pos + 1] & 192) || 128 != (src[pos + 2] & 192)) {
						codePoint = 65533;
					} else {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						codePoint = (lead & 7) << 18 | (src[pos++] & 63) << 12 | (src[pos++] & 63) << 6 | src[pos++] & 63;
						if (codePoint >= 65536) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if (codePoint > 1114111 && guard >= 1) {
								throw new IllegalStateException();
							}
						}
						// four-byte sequences do not fit in a single char
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
				chars[count++] = (char) codePoint;
			}
			// count is below length whenever multi-byte sequences were merged, so only the filled
			// prefix becomes the string.
			return new String(chars, 0, count);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jk.w(").append(')').toString());
		}
	}

	/**
	 * Reads and fills the same map, under the same lock, as getTimeZone, but with no guard check
	 * on a miss.
	 */
	static TimeZone lookupTimeZone(String id) {
		synchronized (timeZoneCache) {
			TimeZone zone = (TimeZone) timeZoneCache.get(id);
			if (zone == null) {
				zone = TimeZone.getTimeZone(id);
				timeZoneCache.put(id, zone);
			}
			return zone;
		}
	}

}
