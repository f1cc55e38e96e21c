/*
 * Static helpers that test one bit or pull a small bit field out of a packed int, plus two
 * routines with their own state: buildServerUrl assembles a game-server address from the build
 * environment, language, affiliate and an optional path parameter, and readAndApplyEntries reads
 * per-player update blocks from a packet and checks how many bytes it consumed. Nothing is
 * instantiated; every member is static.
 */
package unnamed;

public class Flags {
	final static int MAX_BITS_89 = 89;
	final static int FLAG_ONE = 1;
	final static String SEPARATOR = "_";
	final static int NONE = -1;

	/**
	 * Throws on construction, so the class is used only through its static members.
	 */
	Flags() throws Throwable {
		throw new Error();
	}

	public static boolean hasFlag28(int value) {
		return (value >> 28 & FLAG_ONE) != 0;
	}

	/**
	 * Six-bit field at bits 11 to 16; 129024 (63 << 11) gives 63.
	 */
	public static int getField11(int value) {
		return value >> 11 & 63;
	}

	/**
	 * Tests bit + 1, not bit: with bit 3 it reads bit 4, so value 16 gives true.
	 */
	public static boolean testBitShifted(int value, int bit) {
		return (value >> bit + FLAG_ONE & FLAG_ONE) != 0;
	}

	public static boolean hasFlag29(int value) {
		return (value >> 29 & 1) != 0;
	}

	public static boolean hasFlag29Alt(int value) {
		return (value >> 29 & 1) != 0;
	}

	/**
	 * Three-bit field at bits 17 to 19, so the result is 0 to 7.
	 */
	public static int getField17(int value) {
		return value >> 17 & 7;
	}

	public static boolean testBitShiftedAlt(int input, int shift) {
		return (input >> shift + 1 & 1) != 0;
	}

	public static boolean testBitShiftedB(int input, int shift) {
		return (input >> shift + 1 & 1) != 0;
	}

	static String buildServerUrl(String host, boolean secure, int check) {
		try {
			String name = "";
			String scheme;
			if (secure) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				scheme = "https://";
			} else {
				scheme = "http://";
			}
			if (client.buildEnvironment * -1449876163 == 1) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				name = host + "-wtrc";
			} else if (2 == client.buildEnvironment * -1449876163) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				name = host + "-wtqa";
			} else if (3 == client.buildEnvironment * -1449876163) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				name = host + "-wtwip";
			} else if (5 == client.buildEnvironment * -1449876163) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				name = host + "-wti";
			} else if (client.buildEnvironment * -1449876163 == 4) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				name = "local";
			} else {
				name = host;
			}

			String pathPart = "";
			// The "/p=" segment is added only when Login.pathParameter is non-null.
			if (Login.pathParameter != null) {
				if (check >= 2095524923) {
					throw new IllegalStateException();
				}

				pathPart = "/p=" + Login.pathParameter;
			}

			return scheme + name + ".gameserver.example" + "/l=" + KeyMap.languageId + "/a=" + Interpolation.affiliateId * 1273905497 + pathPart + "/";
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kw.ln(" + ')');
		}
	}

	public static int getField11Alt(int value) {
		return value >> 11 & 63;
	}

	public static boolean hasFlag20(int value) {
		return (value >> 20 & 1) != 0;
	}

	public static int getField17Alt(int value) {
		return value >> 17 & 7;
	}

	public static boolean hasFlag29B(int value) {
		return (value >> 29 & 1) != 0;
	}

	public static int getMasked11(int value) {
		return value >> 11 & 0xbc966254;
	}

	public static int getField17B(int value) {
		return value >> 17 & 7;
	}

	public static boolean hasFlag22(int value) {
		return (value >> 22 & FLAG_ONE) != 0;
	}

	/**
	 * expectedLength is the byte count the update block must occupy; a different count throws.
	 * PlayerManager.extendedInfoCount is zeroed before SceneType.decodeFlags runs, and the loop
	 * reads the count and index list afterward.
	 */
	final static void readAndApplyEntries(IsaacBitBuffer packet, int expectedLength, int check) {
		try {
			int startOffset = packet.position * -1275301079;
			PlayerManager.extendedInfoCount = 0;
			SceneType.decodeFlags(packet, 2050951825);

			for (int entry = 0; entry < PlayerManager.extendedInfoCount * -542142145; ++entry) {
				if (check >= 2088711671) {
					throw new IllegalStateException();
				}

				int playerIndex = PlayerManager.extendedInfoIndices[entry];
				Actor2 player = client.players[playerIndex];
				// Bit 64 of the first mask byte means a second byte follows as the high byte: 65
				// then 2 gives mask 65 + 512 = 577.
				int mask = packet.readUByteChecked((byte) 0);
				if ((mask & 64) != 0) {
					if (check >= 2088711671) {
						throw new IllegalStateException();
					}

					mask += packet.readUByteChecked((byte) 0) << 8;
				}

				HitSplatDefinition.applyActorUpdate(packet, playerIndex, player, mask, (byte) -77);
			}

			if (expectedLength != packet.position * -1275301079 - startOffset) {
				if (check >= 2088711671) {
					throw new IllegalStateException();
				}

				// The message is the consumed count, a space, then the expected count.
				throw new RuntimeException(packet.position * -1275301079 - startOffset + " " + expectedLength);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "kw.w(" + ')');
		}
	}

	public static boolean hasFlag28Alt(int value) {
		return (value >> 28 & 1) != 0;
	}
}
