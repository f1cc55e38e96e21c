/*
 * Orders PlayerActors for sorting: when both actors' x equals client.localX, it compares their
 * display names with DisplayName.compareText, and otherwise it hands the pair to the inherited
 * compareChecked. The Comparator entry point, compareWithCheck, compareStatic and the compareBy
 * variants share this rule. They differ only in the value passed to compareChecked and in their
 * extra checks. Two static helpers sit alongside: one writes an item id and quantity into a slot
 * of a keyed ItemContainerImpl, and one stores audio output settings in static fields of other
 * classes.
 */
package unnamed;

public class EntityComparator extends ComparatorChain {
	/**
	 * Finds the container stored under containerId in ItemContainerImpl.containers; a missing one
	 * is created and inserted only when guard is 1037976090, and any other guard returns without
	 * writing. A negative slot fails on the array write, and that error is rethrown through
	 * Errors.wrap.
	 */
	public static void setCacheEntry(int containerId, int slot, int itemId, int quantity, int guard) {
		try {
			ItemContainerImpl container = (ItemContainerImpl) ChainedHashTable.findByKeyOf(ItemContainerImpl.containers, (long) containerId);
			if (container == null) {
				if (guard != 1037976090) {
					return;
				}

				container = new ItemContainerImpl();
				ItemContainerImpl.containers.insertNode(container, (long) containerId);
			}

			// Grows both arrays to exactly slot + 1 entries. With length 3 and slot 5 the new
			// length is 6: indices 0 to 2 are copied, 3 and 4 become empty with id -1 and quantity
			// 0, and 5 is filled below.
			if (container.itemIds.length <= slot) {
				if (guard != 1037976090) {
					throw new IllegalStateException();
				}

				int newLength = slot + 1;
				int[] newIds = new int[newLength];
				int[] newQuantities = new int[newLength];
				for (int i = 0; i < container.itemIds.length; ++i) {
					newIds[i] = container.itemIds[i];
					newQuantities[i] = container.quantities[i];
				}

				for (int i = container.itemIds.length; i < slot; ++i) {
					newIds[i] = -1;
					newQuantities[i] = 0;
				}

				container.itemIds = newIds;
				container.quantities = newQuantities;
			}

			// Both arrays are grown together above, so one slot index is valid in both.
			container.itemIds[slot] = itemId;
			container.quantities[slot] = quantity;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.ai(" + ')');
		}
	}

	/**
	 * true passes the first actor's name first to compareText; false swaps the two names,
	 * reversing the name order.
	 */
	final boolean ascending;
	public static final int NONE = 0;
	static final int FLAG_BITS = 29;
	static final int BUFFER_LIMIT = 131072;
	static final int MODE_SINGLE = 1;

	public EntityComparator(boolean ascending) {
		this.ascending = ascending;
	}

	public int compareByWorld(PlayerActor first, PlayerActor second) {
		// Names decide only when both actors have client.localX as x; if either differs,
		// compareChecked decides.
		if (client.localX * -71837669 == first.x * -654684761 && client.localX * -71837669 == second.x * -654684761) {
			return this.ascending ? DisplayName.compareText(first.getDisplayName(504176008), second.getDisplayName(1167918758), -1272671100) : DisplayName.compareText(second.getDisplayName(1793943544), first.getDisplayName(-497601042),
					-1272671100);
		}

		return this.compareChecked(first, second, -1114885808);
	}

	// Accepts only rates in [8000, 48000]; a large guard value skips the update.
	public static final void setAudioFormat(int sampleRate, boolean stereo, int bufferSize, byte guard) {
		// A rate below 8000 ends in the wrapped IllegalArgumentException below, whatever the
		// guard. A rate above 48000 with guard under 31 falls through to the same exception.
		if (sampleRate >= 8000) {
			if (guard >= 31) {
				return;
			}

			try {
				if (sampleRate <= 48000) {
					// The rate and buffer size are stored multiplied by fixed constants, not as
					// given.
					SortComparator.sortCount = sampleRate * 1031179987;
					PcmPlayer.stereo = stereo;
					Mixer.threadCount = bufferSize * 1218750715;
					return;
				}

				if (guard >= 31) {
					throw new IllegalStateException();
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ex.ax(" + ')');
			}
		}

		try {
			throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.ax(" + ')');
		}
	}

	public static void linkNodes(Quaternion target, Quaternion other) {
		if (target == null) {
			target.makeIdentity();
		}

		target.multiplyBy(other, -1952176513);
	}

	public static int compareStatic(EntityComparator comp, PlayerActor act1, PlayerActor act2) {
		if (comp == null) {
			return comp.compareByRank(act1, act1);
		} else if (client.localX * -71837669 == act1.x * -654684761 && client.localX * -71837669 == act2.x * -654684761) {
			if (comp.ascending) {
				return DisplayName.compareText(act1.getDisplayName(524116600), act2.getDisplayName(1298428684), -1272671100);
			} else {
				return DisplayName.compareText(act2.getDisplayName(-407664426), act1.getDisplayName(302874213), -1272671100);
			}
		} else {
			return comp.compareChecked(act1, act2, -1678298300);
		}
	}

	public int compareUntyped(Object first, Object second) {
		return this.compareWithCheck((PlayerActor) first, (PlayerActor) second, -1725306701);
	}

	/**
	 * Both arguments must be PlayerActors; a failed cast or any other RuntimeException is rethrown
	 * through Errors.wrap with an identifying tag.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareWithCheck((PlayerActor) first, (PlayerActor) second, -1725306701);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.compare(" + ')');
		}
	}

	public int compareByRank(PlayerActor first, PlayerActor second) {
		if (client.localX * -71837669 == first.x * -654684761 && client.localX * -71837669 == second.x * -654684761) {
			return this.ascending ? DisplayName.compareText(first.getDisplayName(439766044), second.getDisplayName(-820332418), -1272671100) : DisplayName.compareText(second.getDisplayName(1390746458), first.getDisplayName(163757872),
					-1272671100);
		}

		return this.compareChecked(first, second, -1269104256);
	}

	public int compareByAge(PlayerActor first, PlayerActor second) {
		return client.localX * -71837669 == first.x * -654684761 && client.localX * -71837669 == second.x * -654684761 ? (this.ascending ? DisplayName.compareText(first.getDisplayName(1800206344), second.getDisplayName(884874689),
				-1272671100) : DisplayName.compareText(second.getDisplayName(1179597954), first.getDisplayName(-161307497), -1272671100)) : this.compareChecked(first, second, -1780634057);
	}

	public int compareUntypedAlt(Object first, Object second) {
		return this.compareWithCheck((PlayerActor) first, (PlayerActor) second, -1725306701);
	}

	public int compareByPosition(PlayerActor first, PlayerActor second) {
		if (client.localX * -71837669 == first.x * -654684761 && client.localX * -71837669 == second.x * -654684761) {
			return this.ascending ? DisplayName.compareText(first.getDisplayName(439766044), second.getDisplayName(-820332418), -1272671100) : DisplayName.compareText(second.getDisplayName(1390746458), first.getDisplayName(163757872),
					-1272671100);
		}

		return this.compareChecked(first, second, -1269104256);
	}

	/**
	 * Gives the same ordering as compareByRank, but the name branch throws IllegalStateException
	 * unless mode is -1725306701, the value each caller in this class passes. The fallback to
	 * compareChecked runs for any mode.
	 */
	public int compareWithCheck(PlayerActor first, PlayerActor second, int mode) {
		try {
			if (client.localX * -71837669 == first.x * -654684761) {
				if (mode != -1725306701) {
					throw new IllegalStateException();
				}

				if (client.localX * -71837669 == second.x * -654684761) {
					if (mode != -1725306701) {
						throw new IllegalStateException();
					}

					if (this.ascending) {
						if (mode != -1725306701) {
							throw new IllegalStateException();
						}

						return DisplayName.compareText(first.getDisplayName(-615704016), second.getDisplayName(-1118505970), -1272671100);
					}

					return DisplayName.compareText(second.getDisplayName(1786934537), first.getDisplayName(229628728), -1272671100);
				}
			}

			return this.compareChecked(first, second, -1978118345);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.ap(" + ')');
		}
	}
}
