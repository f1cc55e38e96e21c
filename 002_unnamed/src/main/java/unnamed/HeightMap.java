/*
 * Samples ground height by bilinear interpolation over SceneTiles heights, picks a state value and
 * can clear the entered username, password and input text, and orders GrandExchangeEvent objects
 * by item name. OfferList installs an instance as its nameComparator, so sorting offers by name
 * goes through compare and compareByName. In sampleHeight and resetState, a check value other than
 * the expected one leads to an IllegalStateException or an early return. Runtime exceptions are
 * rethrown through Errors.wrap with a short tag.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferNameComparator;

final class HeightMap implements Comparator, RSGrandExchangeOfferNameComparator {
	static MapElementDef[] elements;
	static final int BLOCK_SIZE = 64;

	// Bilinear interpolation of the tile heights around a fine-grained position.
	static final int sampleHeight(int x, int y, int plane, int check) {
		// Positions are in 1/128 tile units. The shift gives the tile, and the low seven bits
		// (height0, height1) give the offset inside it; for example, x = 200 gives tile 1, offset
		// 72.
		int xTile = x >> 7;
		int yTile = y >> 7;
		// Tiles outside 0..103 on either axis return 0 instead of throwing. The interpolation
		// reads xTile + 1 and yTile + 1, so the height arrays must have index 104.
		if (xTile >= 0 && yTile >= 0) {
			// Any check other than 984160518 throws. The test comes after the negative-coordinate
			// test but before the upper bounds are tested.
			if (check == 984160518) {
				if (xTile <= 103) {
					if (check == 984160518) {
						if (yTile <= 103) {
							try {
								if (plane < 3) {
									if (check != 984160518) {
										throw new IllegalStateException();
									}

									// Bit 2 in the level-1 flags of this tile moves sampling up
									// one plane. Only planes below 3 are raised.
									if ((SceneTiles.tileFlags[1][xTile][yTile] & 2) == 2) {
										if (check != 984160518) {
											throw new IllegalStateException();
										}

										++plane;
									}
								}

								int height0 = x & 127;
								int height1 = y & 127;
								int xNext = xTile + 1;
								int yNext = yTile + 1;
								// Interpolates along x on row yTile, weighting the far corner by
								// the offset. With corner heights 0 and 128 and offset 72, (72*128
								// + 0*56) >> 7 = 72.
								int lowerRow = (height0 * SceneTiles.tileHeights[plane][xNext][yTile]
										+ SceneTiles.tileHeights[plane][xTile][yTile] * (128 - height0)) >> 7;
								int upperRow = (SceneTiles.tileHeights[plane][xNext][yNext] * height0
										+ SceneTiles.tileHeights[plane][xTile][yNext] * (128 - height0)) >> 7;
								// Blends the two rows along y the same way. An offset of 0 returns
								// lowerRow exactly, since 128*lowerRow >> 7 equals lowerRow.
								return (height1 * upperRow + (128 - height1) * lowerRow) >> 7;
							} catch (RuntimeException e) {
								throw Errors.wrap(e, "mp.ho(" + ')');
							}
						} else {
							return 0;
						}
					} else {
						throw Errors.wrap(new IllegalStateException(), "mp.ho(" + ')');
					}
				} else {
					return 0;
				}
			} else {
				throw Errors.wrap(new IllegalStateException(), "mp.ho(" + ')');
			}
		} else {
			return 0;
		}
	}

	static void resetState(boolean clearInputs, int check) {
		try {
			byte state;
			// Chooses the value passed to LookupBatch.setState: 12 when CameraState.isActive is
			// false, 10 when login is blocked, deferred or redirected, and 0 otherwise.
			if (!CameraState.isActive((byte) -13)) {
				if (check <= 504327329) {
					throw new IllegalStateException();
				}

				state = 12;
			} else if (!ReflectLinker.activeClient.isLoginBlocked(1921365209)) {
				// In these branches, a check at or below 504327329 returns before any state is
				// set, while the first branch throws instead.
				if (check <= 504327329) {
					return;
				}

				if (!ReflectLinker.activeClient.isLoginDeferred((short) 167)) {
					if (check <= 504327329) {
						return;
					}

					if (!ReflectLinker.activeClient.isLoginRedirected(-1848890390)) {
						state = 0;
					} else {
						state = 10;
					}
				} else {
					state = 10;
				}
			} else {
				state = 10;
			}

			LookupBatch.setState(state, -1054258097);
			// Clearing empties the username, notifies client.onUsernameChanged, then resets
			// password, counter and inputText. The two calls after this block run whether or not
			// inputs were cleared.
			if (clearInputs) {
				if (check <= 504327329) {
					throw new IllegalStateException();
				}

				Camera.username = "";
				client.onUsernameChanged(-1);
				Camera.password = "";
				IndexComparator.counter = 0;
				Camera.inputText = "";
			}

			FriendSystem.updateLocalUsername(-197332423);
			MapRegionLoader.refreshPendingText(-2129750678);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mp.t(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByName((GrandExchangeEvent) first, (GrandExchangeEvent) second, 1470653167);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mp.compare(" + ')');
		}
	}

	/**
	 * isEqualTo, sameAs, equals and matches all use Object.equals, so two instances are equal only
	 * when they are the same object.
	 */
	public boolean isEqualTo(Object other) {
		return super.equals(other);
	}

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mp.equals(" + ')');
		}
	}

	public boolean matches(Object other) {
		return super.equals(other);
	}

	/**
	 * Orders by the value getItemNameAt returns for each event, compared with its compareTo; check
	 * is not read. compareOffersB to compareOffersE and compareObjects to compareObjectsC give the
	 * same result.
	 */
	int compareByName(GrandExchangeEvent first, GrandExchangeEvent second, int check) {
		try {
			return first.getItemNameAt(-1767360922).compareTo(second.getItemNameAt(-1767360922));
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mp.f(" + ')');
		}
	}

	int compareOffersB(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.getItemNameAt(-1767360922).compareTo(second.getItemNameAt(-1767360922));
	}

	int compareOffersC(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.getItemNameAt(-1767360922).compareTo(second.getItemNameAt(-1767360922));
	}

	int compareOffersD(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.getItemNameAt(-1767360922).compareTo(second.getItemNameAt(-1767360922));
	}

	int compareOffersE(GrandExchangeEvent first, GrandExchangeEvent second) {
		return first.getItemNameAt(-1767360922).compareTo(second.getItemNameAt(-1767360922));
	}

	public int compareObjects(Object first, Object second) {
		return this.compareByName((GrandExchangeEvent) first, (GrandExchangeEvent) second, 350656850);
	}

	public int compareObjectsB(Object first, Object second) {
		return this.compareByName((GrandExchangeEvent) first, (GrandExchangeEvent) second, -1860855225);
	}

	public int compareObjectsC(Object first, Object second) {
		return this.compareByName((GrandExchangeEvent) first, (GrandExchangeEvent) second, 429777333);
	}
}
