/*
 * Friend list entry that adds member and flagged booleans to the world code and offset it
 * inherits, and ranks entries for sorting. Each public compare override casts its argument to
 * Friend and delegates to compareWith. compareWith wraps any RuntimeException raised while
 * comparing via Errors.wrap with a method tag. compareOrder, compareOrderAlt and
 * compareOrderStable repeat the same ranking without the check argument or wrapping. Every ranking
 * reads the shared client.currentWorld, so the order of the same two entries can change when that
 * world changes.
 */
package unnamed;

import net.runelite.rs.api.RSFriend;

public class Friend extends World implements RSFriend {

	/**
	 * Second key after world placement: an entry with member set sorts before one without.
	 */
	boolean member;

	/**
	 * Third key, used when world and member tie: flagged entries sort before unflagged ones.
	 */
	boolean flagged;

	Friend() {
	}

	@Override
	public int compare(FriendEntryBase other) {
		// Each override passes its own check value; all of them only tag the call and never change
		// the ranking.
		return compareWith((Friend) other, -1041503732);
	}

	@Override
	public int compareTo(Object o) {
		try {
			// Only this override and compareWithFlag wrap a ClassCastException from the cast; the
			// other overrides let it propagate unwrapped.
			return compareWith((Friend) o, -1263388841);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ol.compareTo(" + ')');
		}
	}

	// Orders friends on the current world first, then online ones, then by the two flags, then by offset.
	int compareWith(Friend other, int check) {
		// check only gates the IllegalStateException throws, which fire when check is at least
		// -677717204. Every caller shown here passes a smaller value, so none of them fires and
		// the result depends only on the two entries.
		try {
			// Current-world rule: when exactly one side is on client.currentWorld, that side sorts
			// first; when both or neither are, fall through to the next rule.
			if (this.worldCode * 931114561 == client.currentWorld * 986258055) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (client.currentWorld * 986258055 != other.worldCode * 931114561) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return -1;
				}
			}

			if (other.worldCode * 931114561 == client.currentWorld * 986258055) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (client.currentWorld * 986258055 != this.worldCode * 931114561) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return 1;
				}
			}

			// A world code of zero counts as not on any world, so an entry with a nonzero code
			// sorts before one with zero.
			if (this.worldCode * 931114561 != 0) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (other.worldCode * 931114561 == 0) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return -1;
				}
			}

			if (other.worldCode * 931114561 != 0) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (this.worldCode * 931114561 == 0) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return 1;
				}
			}

			// Past the world rules, membership decides: a member sorts before a non-member; equal
			// membership falls through.
			if (this.member) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (!other.member) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return -1;
				}
			}

			if (!this.member) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (other.member) {
					return 1;
				}
			}

			if (this.flagged) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				if (!other.flagged) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return -1;
				}
			}

			if (!this.flagged && other.flagged) {
				if (check >= -677717204) {
					throw new IllegalStateException();
				}
				return 1;
			} else {
				// By this point both world codes are zero or both are nonzero. On a world, offsets
				// sort ascending; at world zero they sort descending. For example, offsets 3 and 5
				// give 3 - 5 = -2 (this first) on a world but 5 - 3 = 2 (this after) at world
				// zero.
				if (this.worldCode * 931114561 != 0) {
					if (check >= -677717204) {
						throw new IllegalStateException();
					}
					return this.offset * 143588407 - other.offset * 143588407;
				}
				return other.offset * 143588407 - this.offset * 143588407;
			}
		} catch (RuntimeException e) {
			// Failures are rethrown through Errors.wrap tagged with this method's tag.
			throw Errors.wrap(e, "ol.f(" + ')');
		}
	}

	@Override
	public int compareLoose(Object o) {
		return compareWith((Friend) o, -1457562480);
	}

	@Override
	public int compareStrict(Object o) {
		return compareWith((Friend) o, -1982393344);
	}

	@Override
	public int compareNodes(FriendEntryBase other) {
		return compareWith((Friend) other, -1613423488);
	}

	@Override
	public int compareEntries(FriendEntryBase other) {
		return compareWith((Friend) other, -1561517644);
	}

	/**
	 * Same ranking as compareWith, written as one if-else chain with no check argument or error
	 * wrapping.
	 */
	int compareOrder(Friend other) {
		if (this.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != other.worldCode * 931114561) {
			return -1;
		} else if (other.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != this.worldCode * 931114561) {
			return 1;
		} else if (this.worldCode * 931114561 != 0 && other.worldCode * 931114561 == 0) {
			return -1;
		} else if (other.worldCode * 931114561 != 0 && this.worldCode * 931114561 == 0) {
			return 1;
		} else if (this.member && !other.member) {
			return -1;
		} else if (!this.member && other.member) {
			return 1;
		} else if (this.flagged && !other.flagged) {
			return -1;
		} else if (!this.flagged && other.flagged) {
			return 1;
		} else {
			return this.worldCode * 931114561 != 0 ? this.offset * 143588407 - other.offset * 143588407 : other.offset * 143588407 - this.offset * 143588407;
		}
	}

	/**
	 * Identical chain to compareOrder, returning the same results for the same inputs.
	 */
	int compareOrderAlt(Friend other) {
		if (this.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != other.worldCode * 931114561) {
			return -1;
		} else if (other.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != this.worldCode * 931114561) {
			return 1;
		} else if (this.worldCode * 931114561 != 0 && other.worldCode * 931114561 == 0) {
			return -1;
		} else if (other.worldCode * 931114561 != 0 && this.worldCode * 931114561 == 0) {
			return 1;
		} else if (this.member && !other.member) {
			return -1;
		} else if (!this.member && other.member) {
			return 1;
		} else if (this.flagged && !other.flagged) {
			return -1;
		} else if (!this.flagged && other.flagged) {
			return 1;
		} else {
			return this.worldCode * 931114561 != 0 ? this.offset * 143588407 - other.offset * 143588407 : other.offset * 143588407 - this.offset * 143588407;
		}
	}

	/**
	 * Identical chain to compareOrder as well.
	 */
	int compareOrderStable(Friend other) {
		if (this.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != other.worldCode * 931114561) {
			return -1;
		} else if (other.worldCode * 931114561 == client.currentWorld * 986258055 && client.currentWorld * 986258055 != this.worldCode * 931114561) {
			return 1;
		} else if (this.worldCode * 931114561 != 0 && other.worldCode * 931114561 == 0) {
			return -1;
		} else if (other.worldCode * 931114561 != 0 && this.worldCode * 931114561 == 0) {
			return 1;
		} else if (this.member && !other.member) {
			return -1;
		} else if (!this.member && other.member) {
			return 1;
		} else if (this.flagged && !other.flagged) {
			return -1;
		} else if (!this.flagged && other.flagged) {
			return 1;
		} else {
			return this.worldCode * 931114561 != 0 ? this.offset * 143588407 - other.offset * 143588407 : other.offset * 143588407 - this.offset * 143588407;
		}
	}

	@Override
	public int compareWithFlag(FriendEntryBase other, int guard) {
		try {
			// guard is ignored. A failed cast or comparison surfaces as an error wrapped by
			// Errors.wrap.
			return compareWith((Friend) other, -862600548);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ol.w(" + ')');
		}
	}

	@Override
	public int compareDefault(Object o) {
		return compareWith((Friend) o, -887116965);
	}
}
