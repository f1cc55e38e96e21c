/*
 * Static routines for resetting client state. They choose which logo entry to load for a set of
 * mode flags, remove one element from a TypedArray by shifting its tail down, and tear down
 * session state in a fixed order before switching the game state to 10.
 */
package unnamed;

public class GameReset {

	public static final int FLAG_128 = 128;
	public static final int FLAG_4 = 4;
	static final int SEVEN = 7;
	static final int ZERO = 0;

	static {
		Math.sqrt(8192.0D);
	}

	public static void setLogoMode(Archive archive, int modeFlags, int guard) {
		try {
			// Flags are checked in priority order: FLAG_536870912, then FLAG_1073741824, then
			// FLAG_256, else the plain logo; flags carrying both of the first two bits pick
			// logo_deadman_mode.
			if((Flag.FLAG_536870912.getFlagsChecked((byte) 31) & modeFlags) != 0) {
				if(guard <= 1816932183) {
					throw new IllegalStateException();
				}

				StringSplitter.shared = ClientUtils.resolveEntry(archive, "logo_deadman_mode", "", -1163989366);
			} else if((Flag.FLAG_1073741824.getFlagsChecked((byte) 67) & modeFlags) != 0) {
				StringSplitter.shared = ClientUtils.resolveEntry(archive, "logo_seasonal_mode", "", -1685914448);
			} else if((modeFlags & Flag.FLAG_256.getFlagsChecked((byte) 50)) != 0) {
				// Here a low guard returns without touching StringSplitter.shared, whereas in the
				// deadman case it throws.
				if(guard <= 1816932183) {
					return;
				}

				StringSplitter.shared = ClientUtils.resolveEntry(archive, "logo_speedrunning", "", -2117460523);
			} else {
				StringSplitter.shared = ClientUtils.resolveEntry(archive, "logo", "", -1500421335);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "or.al()");
		}
	}

	public static Object removeAt(TypedArray list, int index, int guard) {
		try {
			Codes.dispatch(list, (byte) -69);
			// A negative index, or one at or past the size, falls through to the RuntimeException
			// below.
			if(index >= 0) {
				if(guard == 1516019759) {
					throw new IllegalStateException();
				}

				if(index < list.size * 935110769) {
					Object removed = TypedArray.getAt(list, index, 1408382303);
					int size = list.size;
					if(index < size * 935110769 - 1) {
						if(guard == 1516019759) {
							throw new IllegalStateException();
						}

						// Moves the tail down one slot: with size 5 and index 2, elements 3 and 4
						// are copied into 2 and 3. Removing the last index copies nothing.
						ClanChannelImpl.copyData(list, index + 1, list, index, size * 935110769 - (index + 1), 1632355958);
					}

					list.setSize(list.size * 935110769 - 1, (byte) -20);
					return removed;
				}

				if(guard == 1516019759) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "or.av()");
		}
	}

	public static final void resetGameState(int guard) {
		try {
			PacketWriter.flushConnectionStatic(client.packetWriter, 327180984);

			UrlResource.clearCaches(1531496980);

			// The caches are emptied before System.gc, so the gc request comes after their
			// references are dropped.
			client.primaryCache.clear();
			client.secondaryCache.clear();
			client.tertiaryCache.clear();
			ExpiringCache.clearCache(client.auxiliaryCache);
			System.gc();

			MidiManager.resetWithOffsets(0, 0);
			FlaggedRecord.clearCache((byte) -35);
			client.active = false;

			EntityPosition.clearActorLinks(-1103271143);
			ClientStateUtil.updateGameState(10, 1121663019);
			client.counter = 0;

			client.resetState();

			LocDefinition.getShared(-1251008331).clear(-1907213508);
			LocDefinition.getShared(-1101729872).reset(355831671);

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "or.hb()");
		}
	}
	public GameReset() throws Throwable {
		throw new Error();
	}
}
