/*
 * Static helpers on a class whose constructor always throws, so it is never instantiated. They
 * cover a sine-table lookup, the login-screen state update, an in-place long-array reversal, a
 * movement refresh and a walk up a widget parent chain. updateLoginState picks a state level from
 * the saved attempt count and passes it to ItemActionHandler.updateCounter. It can then clear the
 * login fields, and it restores a saved username when none is set before calling
 * ObjLoader.refresh.
 */
package unnamed;

public class LoginHelper extends Definition {

	public static LruCache cache;

	/**
	 * BLOCK_SIZE equals 1 << BLOCK_SHIFT.
	 */
	static final int BLOCK_SHIFT = 5;

	static final int BLOCK_SIZE = 32;

	static {
		cache = new LruCache(64);
	}

	public LoginHelper() throws Throwable {
		throw new Error();
	}

	/**
	 * Masking with 2047 wraps any int, negatives included, into 0..2047; for example 2050 reads
	 * entry 2 and -1 reads entry 2047.
	 */
	public static int getTableEntry(int index, byte b) {
		try {
			return TrigTables.SIN_TABLE[index & 2047];
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ge.aj()");
		}
	}

	/**
	 * Level is 12 when the attempt count is below the threshold. Otherwise it is 10 if any of
	 * three login-screen checks holds, else 0. When reset is true, the username, password, field
	 * index and label are cleared before the username check.
	 */
	public static void updateLoginState(boolean reset, int check) {
		try {
			int level;
			if (client.preferences.getAttemptCount(-1605891095) >= client.threshold * 1539527819) {
				if (check != 150934155) {
					throw new IllegalStateException();
				}

				if (ReflectLinker.activeClient.needsLoginScreen(813580994)) {
					level = 10;
				} else {
					if (check != 150934155) {
						throw new IllegalStateException();
					}

					if (client.needsLoginScreenFor(ReflectLinker.activeClient, 268272057)) {
						level = 10;
					} else if (ReflectLinker.activeClient.hasPendingLoginScreen((byte) -46)) {
						if (check != 150934155) {
							throw new IllegalStateException();
						}

						level = 10;
					} else {
						level = 0;
					}
				}
			} else {
				if (check != 150934155) {
					throw new IllegalStateException();
				}

				level = 12;
			}

			ItemActionHandler.updateCounter(level, (byte) 23);
			if (reset) {
				if (check != 150934155) {
					throw new IllegalStateException();
				}

				ClientSettings.loginUsername = "";
				client.onUsernameChanged(-1);
				ClientSettings.loginPassword = "";
				Config.loginFieldIndex = 0;
				Bounds.label = "";
			}

			// A non-empty username returns here, so a saved username never overwrites one already
			// present.
			String text = ClientSettings.loginUsername;
			if (text != null) {
				if (check != 150934155) {
					return;
				}

				if (!text.isEmpty()) {
					if (check != 150934155) {
						return;
					}

					ObjLoader.refresh(805476268);
					return;
				}
			}

			// usernameLoaded records whether a saved username was applied.
			if (client.preferences.getSavedUsername(-252238320) != null) {
				if (check != 150934155) {
					throw new IllegalStateException();
				}

				ClientSettings.loginUsername = client.preferences.getSavedUsername(-425541380);
				client.onUsernameChanged(-1);
				client.usernameLoaded = true;
			} else {
				client.usernameLoaded = false;
			}

			ObjLoader.refresh(805476268);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ge.ak()");
		}
	}

	/**
	 * Swaps inward from both ends, with both bounds inclusive. For [1,2,3,4], from 0 and to 3 give
	 * [4,3,2,1]. from >= to does nothing, and b must be 3 or the first swap throws.
	 */
	public static void reverseLongs(long[] values, int from, int to, byte b) {
		try {
			for (; from < to; from++, to--) {
				if (b != 3) {
					throw new IllegalStateException();
				}

				long tmp = values[from];
				values[from] = values[to];
				values[to] = tmp;
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ge.ba()");
		}
	}

	/**
	 * Calls processMovement only when movement is enabled and i is below 1767073972.
	 */
	public static void refreshIfEnabled(Node3 node, int i) {
		try {
			if (client.movementEnabled) {
				if (i >= 1767073972) {
					return;
				}

				Location.processMovement(node, client.movementCycle * 1658742543, false, 250024176);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ge.jd()");
		}
	}

	/**
	 * Reads a depth of 0..7 from bits 17-19 of the entity flags and follows parentId through
	 * Cache.modelCache that many times. Depth 2 returns the grandparent found by id. If depth is 0
	 * or a lookup returns null, it falls back to widget.parent.
	 */
	public static CacheStore getLastInChain(CacheStore widget, byte b) {
		try {
			int depth = (FixedMath.getEntityFlags(widget, 1213224984) >> 17) & 7;
			CacheStore last = null;
			if (depth != 0) {
				int step = 0;
				CacheStore current = widget;
				do {
					if (step >= depth) {
						last = current;
						break;
					}

					current = Cache.modelCache.findById(current.parentId * -795816131, (byte) 46);
					if (current == null) {
						break;
					}

					step++;
				} while (true);
			} else if (b == -1) {
				throw new IllegalStateException();
			}

			return last == null ? widget.parent : last;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ge.nm()");
		}
	}
}
