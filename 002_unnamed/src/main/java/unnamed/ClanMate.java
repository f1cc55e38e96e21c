/*
 * Lazily answers whether this member's username is on the client's friend list (primary) or ignore
 * list (secondary), reaching both lists through MapElementDef.clientHandle. Each is* query checks
 * its ActivationState field and runs the matching lookup only while that field is UNSET. It then
 * reports YES as true, and later queries reuse the cached answer. The reset and clear methods put
 * a field back to UNSET so the next query repeats the lookup, which is how a changed list becomes
 * visible. getRank maps the integer from getRSRank onto FriendsChatRank.
 */
package unnamed;

import net.runelite.api.FriendsChatRank;
import net.runelite.rs.api.RSClanMate;

/**
 * Caches two membership checks, against the friend list (primary) and the ignore list (secondary), as tri-state
 * values, UNSET until first queried.
 */
public class ClanMate extends World implements RSClanMate {
	static boolean debugFlag;
	ActivationState primaryRank;
	ActivationState secondaryRank;

	/**
	 * Recomputes primaryRank at once from the friend list, unlike the lazy queries, which look it
	 * up only while it is UNSET.
	 */
	void refreshPrimaryRank() {
		this.primaryRank = MapElementDef.clientHandle.friendList.containsUsername(this.username, (short)180) ? ActivationState.YES : ActivationState.NO;
	}

	public final boolean isSecondaryReady() {
		if (ActivationState.UNSET == this.secondaryRank) {
			this.updateSecondaryRank((byte)95);
		}

		return ActivationState.YES == this.secondaryRank;
	}

	public final boolean isSecondaryActive() {
		if (ActivationState.UNSET == this.secondaryRank) {
			this.updateSecondaryRank((byte)17);
		}

		return ActivationState.YES == this.secondaryRank;
	}

	void loadSecondaryRank() {
		this.secondaryRank = MapElementDef.clientHandle.ignoreList.containsUsername(this.username, (short)180) ? ActivationState.YES : ActivationState.NO;
	}

	void loadSecondaryRankAlt() {
			this.secondaryRank = MapElementDef.clientHandle.ignoreList.containsUsername(this.username, (short) 180) ? ActivationState.YES : ActivationState.NO;
	}

	void loadSecondaryRankThird() {
			this.secondaryRank = MapElementDef.clientHandle.ignoreList.containsUsername(this.username, (short) 180) ? ActivationState.YES : ActivationState.NO;
	}

	void loadSecondaryRankFourth() {
			this.secondaryRank = MapElementDef.clientHandle.ignoreList.containsUsername(this.username, (short) 180) ? ActivationState.YES : ActivationState.NO;
	}

	/**
	 * Performs the lookup behind every lazy secondary query. It overwrites secondaryRank with YES
	 * or NO whatever the current value is, so calling it directly also refreshes a cached answer.
	 */
	void updateSecondaryRank(byte dummy) {
			try {
				this.secondaryRank = MapElementDef.clientHandle.ignoreList.containsUsername(this.username, (short) 180) ? ActivationState.YES : ActivationState.NO;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.b(" + ')');
			}
	}

	void resetSecondaryRank() {
			this.secondaryRank = ActivationState.UNSET;
	}

	public final boolean isSecondaryMember() {
		if (ActivationState.UNSET == this.secondaryRank) {
			this.updateSecondaryRank((byte)31);
		}

		return ActivationState.YES == this.secondaryRank;
	}

	void resetPrimaryRank(int dummy) {
			try {
				this.primaryRank = ActivationState.UNSET;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.f(" + ')');
			}
	}

	public final boolean isSecondaryOwner() {
		if (ActivationState.UNSET == this.secondaryRank) {
			this.updateSecondaryRank((byte)23);
		}

		return ActivationState.YES == this.secondaryRank;
	}

	@Override
	public FriendsChatRank getRank() {
		int rank = this.getRSRank();
		return FriendsChatRank.valueOf(rank);
	}

	void clearPrimaryRank() {
			this.primaryRank = ActivationState.UNSET;
	}

	void clearPrimaryRankAlt() {
			this.primaryRank = ActivationState.UNSET;
	}

	void resetSecondaryRankAlt(byte dummy) {
			try {
				this.secondaryRank = ActivationState.UNSET;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.n(" + ')');
			}
	}

	public final boolean isPrimaryReady() {
		if (this.primaryRank == ActivationState.UNSET) {
			this.setPrimaryRank((byte)12);
		}

		return this.primaryRank == ActivationState.YES;
	}

	public final boolean isPrimaryActive() {
		if (this.primaryRank == ActivationState.UNSET) {
			this.setPrimaryRank((byte)11);
		}

		return this.primaryRank == ActivationState.YES;
	}

	void clearSecondaryRank() {
		this.secondaryRank = ActivationState.UNSET;
	}

	/**
	 * Callers must pass a guard below 1512696477. With a larger guard the method throws
	 * IllegalStateException whenever the field is UNSET or resolves to YES, and it returns false
	 * only for a cached NO.
	 */
	public final boolean isSecondaryLoaded(int guard) {
			try {
				if (ActivationState.UNSET == this.secondaryRank) {
					if (guard >= 1512696477) {
						throw new IllegalStateException();
					}

					this.updateSecondaryRank((byte)-67);
				}

				boolean result;
				if (ActivationState.YES == this.secondaryRank) {
					if (guard >= 1512696477) {
						throw new IllegalStateException();
					}

					result = true;
				} else {
					result = false;
				}

				return result;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.r(" + ')');
			}
	}

	/**
	 * Sets primaryRank from the friend list. A guard of -1 or less throws IllegalStateException
	 * only when the username is found, so a NO result is stored whatever the guard. The lazy
	 * primary queries all pass positive guards.
	 */
	void setPrimaryRank(byte guard) {
			try {
				ActivationState state;
				if (MapElementDef.clientHandle.friendList.containsUsername(this.username, (short) 180)) {
					if (guard <= -1) {
						throw new IllegalStateException();
					}

					state = ActivationState.YES;
				} else {
					state = ActivationState.NO;
				}

				this.primaryRank = state;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.s(" + ')');
			}
	}

	void clearPrimaryRankThird() {
			this.primaryRank = ActivationState.UNSET;
	}

	public final boolean isPrimaryOwner() {
		if (this.primaryRank == ActivationState.UNSET) {
			this.setPrimaryRank((byte)17);
		}

		return this.primaryRank == ActivationState.YES;
	}

	/**
	 * A guard of 8 throws IllegalStateException when the field is UNSET or resolves to YES, and
	 * any other guard behaves like the other primary queries. The lookup itself runs with guard
	 * 16, which setPrimaryRank accepts.
	 */
	public final boolean isPrimaryLoaded(byte guard) {
			try {
				if (this.primaryRank == ActivationState.UNSET) {
					if (guard == 8) {
						throw new IllegalStateException();
					}

					this.setPrimaryRank((byte)16);
				}

				boolean result;
				if (this.primaryRank == ActivationState.YES) {
					if (guard == 8) {
						throw new IllegalStateException();
					}

					result = true;
				} else {
					result = false;
				}

				return result;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "og.v(" + ')');
			}
	}

	void refreshPrimaryRankAlt() {
			this.primaryRank = MapElementDef.clientHandle.friendList.containsUsername(this.username, (short) 180) ? ActivationState.YES : ActivationState.NO;
	}

	public final boolean isSecondaryFriend() {
		if (ActivationState.UNSET == this.secondaryRank) {
			this.updateSecondaryRank((byte)-3);
		}

		return ActivationState.YES == this.secondaryRank;
	}

	/**
	 * Starts both fields UNSET so that the first query of each kind performs its list lookup.
	 */
	ClanMate() {
		this.primaryRank = ActivationState.UNSET;
		this.secondaryRank = ActivationState.UNSET;
	}
}
