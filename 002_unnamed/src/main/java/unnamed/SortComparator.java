/*
 * Orders World objects. compare and its three public variants cast to World and call compareValues
 * with the guard it checks. When both worlds have a non-zero scaled code, their getSortKey results
 * are compared with compareWith. The first world's key is the receiver when descending is set and
 * the second's otherwise. If either code is zero, compareDefault decides. Static login helpers sit
 * alongside: resetLoginState picks between a reset to state 2 and a switch to state 10, and
 * showLoginWidget posts the prompt message to chat.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator6;

public class SortComparator extends Polynomial implements RSUserComparator6 {

	static final int MAX_LEVEL = 13;
	static final int SORT_MODE = 4;
	static Sprite[] sortedRows;
	final boolean descending;
	
	public SortComparator(boolean v) {
		this.descending = v;
	}
	
	/**
	 * Only when the client is neither blocked, deferred nor redirected are the three response
	 * texts reset. The state then becomes 2, inputText is emptied if clearInput is set, and the
	 * username and pending text are refreshed. The matching guard value returns before any state
	 * change.
	 */
	static void resetLoginState(boolean clearInput, int guard) {
		try {
			if(!SincDecimator.gameClient.isLoginBlocked(1921365209)) {
				if(guard == 1453837923) {
					throw new IllegalStateException();
				}

				if(!SincDecimator.gameClient.isLoginDeferred((short)167)) {
					if(guard == 1453837923) {
						throw new IllegalStateException();
					}

					if(!SincDecimator.gameClient.isLoginRedirected(-2014714104)) {
						Camera.loginResponse1 = MessageChannels.defaultResponse1;
						Camera.loginResponse2 = MessageChannels.defaultResponse2;
						client.loginResponse2Changed(-1);
						Camera.loginResponse3 = MessageChannels.defaultResponse3;
						LookupBatch.setState(2, -1054258097);
						if(clearInput) {
							if(guard == 1453837923) {
								throw new IllegalStateException();
							}

							Camera.inputText = "";
						}

						FriendSystem.updateLocalUsername(-1466707418);
						MapRegionLoader.refreshPendingText(-2129750678);
						return;
					}

					if(guard == 1453837923) {
						return;
					}
				}
			}

			// Any of the checks above holding switches to state 10 instead
			LookupBatch.setState(10, -1054258097);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.m(" + ')');
		}
	}
	
	static final void showLoginWidget(int guard) {
		try {
			SincDecimator.sendChatMessage(MessageChannels.promptMessage, -383062820);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.r(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareValues((World)first, (World)second, 138829352);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.compare(" + ')');
		}
	}

	int compareValues(World first, World second, int guard) {
		try {
			if(first.worldCode * 931114561 != 0) {
				if(guard != 138829352) {
					throw new IllegalStateException();
				}

				if(second.worldCode * 931114561 != 0) {
					if(guard != 138829352) {
						throw new IllegalStateException();
					}

					int result;
					if(this.descending) {
						if(guard != 138829352) {
							throw new IllegalStateException();
						}

						result = first.getSortKey(1142616342).compareWith(second.getSortKey(973714407), (byte)-128);
					} else {
						result = second.getSortKey(-1899631653).compareWith(first.getSortKey(1408947584), (byte)-128);
					}

					return result;
				}
			}

			return compareDefault(first, second, 1707671442);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "dh.f(" + ')');
		}
	}

	public int compareForward(Object first, Object second) {
		return this.compareValues((World)first, (World)second, 138829352);
	}

	public int compareReverse(Object first, Object second) {
		return this.compareValues((World)first, (World)second, 138829352);
	}

	/**
	 * Same decision as compareValues, without the guard checks or error wrapping.
	 */
	int compareSwapped(World first, World second) {
		return first.worldCode * 931114561 != 0 && second.worldCode * 931114561 != 0?(this.descending?first.getSortKey(-1127479179).compareWith(second.getSortKey(673776741), (byte)-128):second.getSortKey(662408198).compareWith(first.getSortKey(-890659472), (byte)-128)):compareDefault(first, second, -429279893);
	}

	public int compareAlt(Object first, Object second) {
		return this.compareValues((World)first, (World)second, 138829352);
	}

}
