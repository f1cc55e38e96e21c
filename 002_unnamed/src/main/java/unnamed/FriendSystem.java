/*
 * Keeps the local player's friend and ignore lists and turns name-based requests into outgoing
 * packets, chat notices and client events. Add and remove requests follow one pattern: build a
 * PlayerName from the shared login context, drop null or invalid names silently, check list limits
 * and membership, then either show a notice or queue a packet on client.packetWriter. Incoming
 * login data reaches the friend list through applyFriendUpdate or refreshFriends, which also set
 * friendState and make each local player, each flag listener and the param cache refresh.
 * resetState and its copies clear both lists and set friendState back to zero. Several checks and
 * notices exist as identical copies, and the guarded variants throw IllegalStateException when
 * given an unexpected mode.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.FriendContainer;
import net.runelite.api.events.FriendAdded;
import net.runelite.api.events.RemovedFriend;
import net.runelite.rs.api.RSFriendSystem;
import net.runelite.rs.api.RSIgnoreList;
import net.runelite.rs.api.RSUsername;

/**
 * Implements the RSFriendSystem interface, so RuneLite code reaches the lists through
 * getFriendContainer and getIgnoreContainer and posts FriendAdded and RemovedFriend events from
 * addFriendEntry and removeFriendEntry.
 */
public class FriendSystem implements RSFriendSystem {

	static final int STATE_NONE = 0;
	static final int STATE_ACTIVE = 2;
	static final int STATE_PENDING = 1;
	/**
	 * Stored as a product: readers multiply by -77560523 and compare the result with 2. Writers
	 * other than the zero reset therefore store the matching premultiplied value, not the plain
	 * STATE_ constants.
	 */
	int friendState = 0;
	/**
	 * Shared by both lists and passed into every PlayerName built here, so name comparisons on
	 * either list use the same login context.
	 */
	final LoginType context;
	public final FriendsList friendList;
	public final IgnoreList ignoreList;

	FriendSystem(LoginType context) {
		this.context = context;
		friendList = new FriendsList(context);
		ignoreList = new IgnoreList(context);
	}

	static final void addChatLine(String name) {
		// Adds a type-30 chat line with an empty first text argument and the given name.
		ChatMessages.addMessage(30, "", name, -693035136);
	}

	static final void sendAddFriendPacket(String name) {
		// Packet body is the name string alone; the header size comes from
		// MarkupText.measureLength, so the declared length matches the bytes that writeString puts
		// down.
		PacketHolder pb = PacketFactory.createPacket(ClientPacket.packet33, client.packetWriter.sessionKeys, -1022919518);
		pb.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 5758);
		pb.buffer.writeString(name, (byte) 4);
		client.packetWriter.queuePacket(pb, (byte) 35);
	}

	static final void showNoFriendsMessage() {
		SincDecimator.sendChatMessage(MessageChannels.NO_FRIENDS, -383062820);
	}

	static final void sendFriendUpdatePacket(String name) {
		PacketHolder pb = PacketFactory.createPacket(ClientPacket.packet33, client.packetWriter.sessionKeys, -1607994803);
		pb.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 12557);
		pb.buffer.writeString(name, (byte) 112);
		client.packetWriter.queuePacket(pb, (byte) 35);
	}

	static final void showFriendNotice(String name) {
		SincDecimator.sendChatMessage(MessageChannels.FRIEND_PREFIX + name + MessageChannels.FRIEND_SUFFIX, -383062820);
	}

	static final void showFriendNoticeB(String name) {
		SincDecimator.sendChatMessage(MessageChannels.FRIEND_PREFIX + name + MessageChannels.FRIEND_SUFFIX, -383062820);
	}

	static final void showFriendNoticeC(String name) {
		SincDecimator.sendChatMessage(MessageChannels.FRIEND_PREFIX + name + MessageChannels.FRIEND_SUFFIX, -383062820);
	}

	static final void showEmptyFriendsNotice() {
		SincDecimator.sendChatMessage(MessageChannels.EMPTY_FRIENDS, -383062820);
	}

	/**
	 * Runs one script opcode from 5306 to 5310 against the shared integer stack. It returns 1 when
	 * the opcode was handled and 2 so the caller can try another handler. Any subMode of 4 or more
	 * throws on the paths that check it.
	 */
	static int executeFriendOp(int opcode, ScriptDefinition script, boolean mode, byte subMode) {
		try {
			if (5306 == opcode) {
				if (subMode >= 4) {
					throw new IllegalStateException();
				}
				// 5306 moves the shared pointer with the adjustment opposite to the one 5307 uses,
				// then writes the protocol level into the slot just below the resulting index.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = NativeBuffer.getProtocolLevel(-461915513);
				return 1;
			} else if (opcode == 5307) {
				if (subMode >= 4) {
					throw new IllegalStateException();
				}
				// 5307 moves the pointer the other way and reads the value at the new index. Only
				// 1 and 2 reach RenderModeSwitch.dispatch; any other value, for example 3, is
				// consumed and ignored.
				int renderMode = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				if (1 != renderMode) {
					if (subMode >= 4) {
						throw new IllegalStateException();
					}
					if (renderMode != 2) {
						return 1;
					}
				}
				RenderModeSwitch.dispatch(renderMode, 23520666);
				return 1;
			} else if (5308 == opcode) {
				if (subMode >= 4) {
					throw new IllegalStateException();
				}
				// 5308 writes the stored login value onto the stack in the same way as 5306.
				ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = client.preferences.getLoginValue(679644385);
				return 1;
			} else if (5309 == opcode) {
				// 5309 reads a value as 5307 does, and only 1 or 2 is written to preferences. For
				// example, 0 returns 1 with preferences unchanged.
				int loginValue = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699];
				if (1 != loginValue) {
					if (subMode >= 4) {
						throw new IllegalStateException();
					}
					if (loginValue != 2) {
						return 1;
					}
					if (subMode >= 4) {
						throw new IllegalStateException();
					}
				}
				client.preferences.setLoginValue(loginValue, 724225707);
				return 1;
			} else if (5310 == opcode) {
				if (subMode >= 4) {
					throw new IllegalStateException();
				}
				// 5310 only moves the pointer, dropping one value without reading it.
				CharTools.stackPointer -= -8448203;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException runtime) {
			// Every guarded method rethrows a runtime failure wrapped by Errors.wrap with a short
			// tag string, so the stack trace names the method that failed.
			throw Errors.wrap(runtime, "bt.az(" + ')');
		}
	}

	static final void sendDeleteIgnorePacket(String name) {
		PacketHolder pb = PacketFactory.createPacket(ClientPacket.friendAddUser, client.packetWriter.sessionKeys, -1474746094);
		pb.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -9211);
		pb.buffer.writeString(name, (byte) 42);
		client.packetWriter.queuePacket(pb, (byte) 35);
	}

	static final void showIgnoreFullNotice() {
		SincDecimator.sendChatMessage(MessageChannels.FULL_NOTICE, -383062820);
	}

	static final void showIgnoreEmptyNotice() {
		SincDecimator.sendChatMessage(MessageChannels.IGNORE_LIST, -383062820);
	}

	static final void showFriendFullNotice() {
		SincDecimator.sendChatMessage(MessageChannels.FULL_NOTICE, -383062820);
	}

	static final void showFriendLimitNotice() {
		SincDecimator.sendChatMessage(MessageChannels.FULL_NOTICE, -383062820);
	}

	static final void showNamedNotice(String name) {
		SincDecimator.sendChatMessage(MessageChannels.PREFIX_NAMED + name + MessageChannels.SUFFIX_NAMED, -383062820);
	}

	static final void showGenericNotice() {
		SincDecimator.sendChatMessage(MessageChannels.FULL_NOTICE, -383062820);
	}

	static final void showRawNotice(String name) {
		SincDecimator.sendChatMessage(name + MessageChannels.RAW_SUFFIX, -383062820);
	}

	static final void showNotFoundNotice() {
		SincDecimator.sendChatMessage(MessageChannels.FULL_NOTICE, -383062820);
	}

	static final void sendAddIgnorePacket(String name) {
		PacketHolder pb = PacketFactory.createPacket(ClientPacket.friendAddUser, client.packetWriter.sessionKeys, -1940291761);
		pb.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -13995);
		pb.buffer.writeString(name, (byte) 66);
		client.packetWriter.queuePacket(pb, (byte) 35);
	}

	static final void sendWorldPacket(String name, int value) {
		// The name is measured and the header declares that length plus 1. The int is written
		// before the name, and a reader must take them in that order.
		PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet53, client.packetWriter.sessionKeys, -839124661);
		packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2) + 1, (short) 3129);
		packet.buffer.writeInt(value, (byte) -69);
		packet.buffer.writeString(name, (byte) 46);
		client.packetWriter.queuePacket(packet, (byte) 35);
	}

	static final void showIgnoreListNotice() {
		SincDecimator.sendChatMessage(MessageChannels.IGNORE_LIST, -383062820);
	}

	static final void sendWorldPacketB(String name, int value) {
		PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet53, client.packetWriter.sessionKeys, -1169937561);
		packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2) + 1, (short) -6505);
		packet.buffer.writeInt(value, (byte) -49);
		packet.buffer.writeString(name, (byte) 9);
		client.packetWriter.queuePacket(packet, (byte) 35);
	}

	static final void sendWorldPacketC(String name, int value) {
		PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet53, client.packetWriter.sessionKeys, -1708596789);
		packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2) + 1, (short) 20762);
		packet.buffer.writeInt(value, (byte) -66);
		packet.buffer.writeString(name, (byte) 127);
		client.packetWriter.queuePacket(packet, (byte) 35);
	}

	static final void sendWorldPacketD(String name, int value) {
		PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet53, client.packetWriter.sessionKeys, -1502157831);
		packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2) + 1, (short) 5373);
		packet.buffer.writeInt(value, (byte) -119);
		packet.buffer.writeString(name, (byte) 93);
		client.packetWriter.queuePacket(packet, (byte) 35);
	}

	/**
	 * Returns true for every opcode except 4. For opcode 4 a non-positive subMode throws;
	 * otherwise the value decides, so value 7 gives true and value 8 gives false.
	 */
	static boolean checkOpcodeState(int opcode, int value, byte subMode) {
		if (opcode == 4) {
			try {
				if (subMode <= 0) {
					throw new IllegalStateException();
				} else if (value < 8) {
					return true;
				} else if (subMode <= 0) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} catch (RuntimeException runtime) {
				throw Errors.wrap(runtime, "bt.f(" + ')');
			}
		} else {
			return true;
		}
	}

	/**
	 * Expands a cubic Bezier with control values value0 to value3 into power-basis coefficients:
	 * startValue + weight·t + tolerance·t² + scale·t³. For example, 0, 1, 3, 6 give firstDelta 1,
	 * secondDelta 2, deltaChange 1 and cubicTerm 0, so weight 3, tolerance 3 and scale 0; at t = 1
	 * the sum is 6, which equals value3.
	 */
	static void computeCurveTangents(float value0, float value1, float value2, float value3, CurveTrack curve, int mode) {
		float firstDelta = value1 - value0;
		float secondDelta = value2 - value1;
		float deltaChange = secondDelta - firstDelta;
		// Works out as value3 − 3·value2 + 3·value1 − value0, the third difference of the four
		// control values.
		float cubicTerm = value3 - value2 - secondDelta - deltaChange;
		try {
			curve.scale = cubicTerm;
			curve.tolerance = deltaChange + deltaChange + deltaChange;
			curve.weight = firstDelta + firstDelta + firstDelta;
			curve.startValue = value0;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.i(" + ')');
		}
	}

	static final void showFriendsListNotice(int mode) {
		try {
			SincDecimator.sendChatMessage(MessageChannels.EMPTY_FRIENDS, -383062820);
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.k(" + ')');
		}
	}

	/**
	 * Fills Camera.localUsername from saved preferences when it is null, or when it is empty and
	 * mode is not -411434672 (&& binds tighter than ||). With a saved name it stores the name,
	 * calls onUsernameChanged and sets usernameDirty. Without one it clears usernameDirty and
	 * leaves the name alone.
	 */
	static void updateLocalUsername(int mode) {
		try {
			if (Camera.localUsername == null || mode != -411434672 && Camera.localUsername.length() <= 0) {
				if (client.preferences.getSavedUsername(-922931525) != null) {
					// With mode -411434672 this line is reached only when the name is null, and a
					// saved name then makes the call throw instead of loading it.
					if (mode == -411434672) {
						throw new IllegalStateException();
					}
					Camera.localUsername = client.preferences.getSavedUsername(1305243282);
					client.onUsernameChanged(-1);
					client.usernameDirty = true;
				} else {
					client.usernameDirty = false;
				}
			}
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.s(" + ')');
		}
	}

	/**
	 * True when the ignore list reports itself full, or when it holds 100 or more entries and the
	 * member status, multiplied by -1817229421, is not 1. For example, 100 entries with status 1
	 * give false. Any mode up to 466593083 throws once the isFull test is false.
	 */
	final boolean isIgnoreListFull(int mode) {
		try {
			if (!ignoreList.isFull(375771284)) {
				if (mode <= 466593083) {
					throw new IllegalStateException();
				} else if (ignoreList.readCount(-1147186895) >= 100) {
					if (mode <= 466593083) {
						throw new IllegalStateException();
					} else if (client.memberStatus * -1817229421 != 1) {
						if (mode <= 466593083) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.a(" + ')');
		}
	}

	/**
	 * Walks the friend list's pending logins. Each entry whose scaled timestamp is below the
	 * synced time divided by 1000, minus 5, gets a chat notice and is expired. For example, a
	 * synced time of 100000 gives a threshold of 95, so a timestamp of 94 expires and 95 stays.
	 */
	final void pruneExpiredFriends() {
		ListNode node = NodeDeque2.takeForward(friendList.pendingLogins);
		PendingLogin pending;
		while ((pending = (PendingLogin) node) != null) {
			if (pending.timestamp * 322459375 < VarpEntry.getSyncedTime(-1867500284) / 1000L - 5L) {
				// A positive world posts the online notice and world 0 posts the offline notice. A
				// negative world posts nothing, but the entry is still expired.
				if (pending.world > 0) {
					ChatMessages.addMessage(5, "", pending.username + MessageChannels.ONLINE_NOTICE, 987520751);
				}
				if (pending.world == 0) {
					ChatMessages.addMessage(5, "", pending.username + MessageChannels.OFFLINE_NOTICE, 1912485865);
				}
				pending.expire();
			}
			// The next node is fetched after expire() has run on the current one, so expire must
			// leave the deque's forward cursor usable.
			node = friendList.pendingLogins.nextForwardAlt();
		}
	}

	final boolean isFriendListFull() {
		// Same limit rule as the ignore list, but with 200 entries: full is always blocking, and
		// 200 or more blocks only when the scaled member status is not 1.
		return friendList.isFull(458299281) || friendList.readCount(232197306) >= 200 && 1 != client.memberStatus * -1817229421;
	}

	@Override
	public void addFriend(String name) {
		addFriendEntry(name, 610172535);
	}

	@Override
	public void addIgnore(String name) {
		tryAddIgnoreEntry(name, 1660462621);
	}

	/**
	 * Loads friend login data from the buffer, then stores the scaled state value that
	 * isStateActive tests. Each local player is refreshed and each flag listener notified so
	 * displays built from the old list are redrawn, and the param cache's members are cleared when
	 * a cache exists.
	 */
	final void applyFriendUpdate(Buffer2 buffer, int size) {
		friendList.readLoginsB(buffer, size, 1500080338);
		friendState = 363776570;
		for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
			client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
		}
		for (Build flag : (Iterable<Build>) SessionFlags.flagListeners) {
			flag.onChange(-716375141);
		}
		if (ParamReader.paramCache != null) {
			ParamReader.paramCache.clearMembers();
		}
	}

	final void resetFriendState() {
		// Zero is the same whether scaled or not, so this reset needs no multiplier.
		friendState = 0;
		friendList.clearAll(392565088);
		ignoreList.clearAll(-710480769);
	}

	final void pruneExpiredIgnores() {
		ListNode node = NodeDeque2.takeForward(friendList.pendingLogins);
		PendingLogin pending;
		while ((pending = (PendingLogin) node) != null) {
			if (pending.timestamp * 322459375 < VarpEntry.getSyncedTime(-1867500284) / 1000L - 5L) {
				if (pending.world > 0) {
					ChatMessages.addMessage(5, "", pending.username + MessageChannels.ONLINE_NOTICE, -528299543);
				}
				if (pending.world == 0) {
					ChatMessages.addMessage(5, "", pending.username + MessageChannels.OFFLINE_NOTICE, 1616448655);
				}
				pending.expire();
			}
			node = friendList.pendingLogins.nextForwardAlt();
		}
	}

	final boolean containsIgnore(PlayerName name) {
		// A null name is never reported as ignored; the lookup runs only for non-null names.
		return name != null && ignoreList.containsUsername(name, (short) 180);
	}

	final boolean containsIgnoreCheck(PlayerName name) {
		return name != null && ignoreList.containsUsername(name, (short) 180);
	}

	final boolean isFriendListFullCheck() {
		return friendList.isFull(-1643238690) || friendList.readCount(770278818) >= 200 && 1 != client.memberStatus * -1817229421;
	}

	final boolean isFriendListFullAlt() {
		return friendList.isFull(249723868) || friendList.readCount(1514649410) >= 200 && 1 != client.memberStatus * -1817229421;
	}

	final boolean isFriendListFullAlt2() {
		return friendList.isFull(-572007715) || friendList.readCount(1146321407) >= 200 && 1 != client.memberStatus * -1817229421;
	}

	/**
	 * Tries to add a name, rejecting it in a fixed order: null or invalid names are dropped
	 * silently, then the list-limit notice, self, already listed, ignored, and otherwise the name
	 * goes out through sendStringPacket.
	 */
	final void tryAddFriend(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 108)) {
			return;
		}
		if (isFriendListBlocked(22745263)) {
			showFriendsListNotice(-1716213458);
			return;
		}
		// The self check must come before isFriended2, because isFriended2 returns true for the
		// player's own name and would otherwise show the already-friend message instead.
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			SortComparator.showLoginWidget(-824269409);
			return;
		}
		if (isFriended2(playerName, false, -1145708431)) {
			SincDecimator.sendChatMessage(name + MessageChannels.ALREADY_FRIEND, -383062820);
			return;
		}
		if (isIgnored2(playerName, (byte) 14)) {
			ScriptInterpreter.sendChatMessage(name, (byte) -58);
			return;
		}
		MapElementDef.sendStringPacket(name, 1216397134);
	}

	final void resetLists() {
		friendState = 0;
		friendList.clearAll(-1884965424);
		ignoreList.clearAll(1534182655);
	}

	final boolean isFriendListFullAlt3() {
		return friendList.isFull(1037325834) || friendList.readCount(932503617) >= 200 && 1 != client.memberStatus * -1817229421;
	}

	final boolean containsIgnoreEntry(PlayerName name) {
		return name != null && ignoreList.containsUsername(name, (short) 180);
	}

	final void resetAllLists() {
		friendState = 0;
		friendList.clearAll(-1573671978);
		ignoreList.clearAll(-868765842);
	}

	final void tryAddIgnore(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 120)) {
			return;
		}
		if (isFriendListBlocked(22745263)) {
			showFriendsListNotice(-1668456392);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			SortComparator.showLoginWidget(-763001890);
			return;
		}
		if (isFriended2(playerName, false, -1614819512)) {
			SincDecimator.sendChatMessage(name + MessageChannels.ALREADY_FRIEND, -383062820);
			return;
		}
		if (isIgnored2(playerName, (byte) 25)) {
			ScriptInterpreter.sendChatMessage(name, (byte) -61);
			return;
		}
		MapElementDef.sendStringPacket(name, 1127238381);
	}

	final void tryAddFriendRequest(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 78)) {
			return;
		}
		if (isFriendListBlocked(22745263)) {
			showFriendsListNotice(-1527460267);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			SortComparator.showLoginWidget(1032628694);
			return;
		}
		if (isFriended2(playerName, false, -36443573)) {
			SincDecimator.sendChatMessage(name + MessageChannels.ALREADY_FRIEND, -383062820);
			return;
		}
		if (isIgnored2(playerName, (byte) 74)) {
			ScriptInterpreter.sendChatMessage(name, (byte) -82);
			return;
		}
		MapElementDef.sendStringPacket(name, 2139235260);
	}

	final void tryAddFriendByName(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 118)) {
			return;
		}
		if (isFriendListBlocked(22745263)) {
			showFriendsListNotice(-1918879525);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			SortComparator.showLoginWidget(234725362);
			return;
		}
		if (isFriended2(playerName, false, -394581745)) {
			SincDecimator.sendChatMessage(name + MessageChannels.ALREADY_FRIEND, -383062820);
			return;
		}
		if (isIgnored2(playerName, (byte) -82)) {
			ScriptInterpreter.sendChatMessage(name, (byte) -39);
			return;
		}
		MapElementDef.sendStringPacket(name, 971042703);
	}

	/**
	 * Looks the name up in ignoreList. Only when an entry was actually removed does it resync the
	 * scroll position and queue an ignoreDelUser packet carrying the name. CacheKey.flush runs
	 * whether or not anything was removed.
	 */
	final void tryRemoveFriend(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 97)) {
			return;
		}
		if (ignoreList.removeByUsername(playerName, -1264824526)) {
			OrderComparator.syncScrollPosition(546399749);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.ignoreDelUser, client.packetWriter.sessionKeys, -1105426193);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 19244);
			packet.buffer.writeString(name, (byte) 97);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		CacheKey.flush(-1232733947);
	}

	final boolean isIgnoreListFullCheck() {
		return ignoreList.isFull(350209347) || ignoreList.readCount(-42136147) >= 100 && client.memberStatus * -1817229421 != 1;
	}

	final void tryRemoveIgnore(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 39)) {
			return;
		}
		if (ignoreList.removeByUsername(playerName, -1598629422)) {
			OrderComparator.syncScrollPosition(-996372646);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.ignoreDelUser, client.packetWriter.sessionKeys, -716251816);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -23270);
			packet.buffer.writeString(name, (byte) 42);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		CacheKey.flush(-571341668);
	}

	/**
	 * Ignore-style add: a full ignore list or the player's own name sends a command. An already
	 * ignored name shows a message, a friend's name goes to sendWhisper, and any other valid name
	 * is passed to MessageSender.
	 */
	final void tryAddIgnoreAlt(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 15)) {
			return;
		}
		if (isIgnoreListFull(1946253263)) {
			EntryComparator.sendCommand(Constants.ignoreListFull, -546644607);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			EntryComparator.sendCommand(Constants.cannotAddSelf, -546644607);
			return;
		}
		// The ignored check runs before the friend check, so a name on both lists gets the ignored
		// message.
		if (isIgnored2(playerName, (byte) -1)) {
			AppletContext.showMessage(name, -959492836);
			return;
		}
		if (isFriended2(playerName, false, 1676613973)) {
			AltComparator.sendWhisper(name, 16777215);
			return;
		}
		MessageSender.sendMessage(name, -327359654);
	}

	final boolean isIgnoreListFullAlt() {
		return ignoreList.isFull(-902726927) || ignoreList.readCount(1200733286) >= 100 && client.memberStatus * -1817229421 != 1;
	}

	final void tryRemoveFriendAlt(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 110)) {
			return;
		}
		if (ignoreList.removeByUsername(playerName, -699857051)) {
			OrderComparator.syncScrollPosition(-1518195966);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.ignoreDelUser, client.packetWriter.sessionKeys, -952982911);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 11);
			packet.buffer.writeString(name, (byte) 97);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		CacheKey.flush(1985868457);
	}

	final void tryAddIgnoreAlt2(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 15)) {
			return;
		}
		if (isIgnoreListFull(1942363363)) {
			EntryComparator.sendCommand(Constants.ignoreListFull, -546644607);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			EntryComparator.sendCommand(Constants.cannotAddSelf, -546644607);
			return;
		}
		if (isIgnored2(playerName, (byte) -51)) {
			AppletContext.showMessage(name, 1057120428);
			return;
		}
		if (isFriended2(playerName, false, 83172244)) {
			AltComparator.sendWhisper(name, 16777215);
			return;
		}
		MessageSender.sendMessage(name, -1148305991);
	}

	final boolean isIgnoreListFullAlt2() {
		return ignoreList.isFull(-938898009) || ignoreList.readCount(97054198) >= 100 && client.memberStatus * -1817229421 != 1;
	}

	/**
	 * The packet is sent only when removeByUsername returns true. Player refresh, listeners and the
	 * registry reload run regardless.
	 */
	final void tryAddFriendWorld(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 21)) {
			return;
		}
		// Removal and the delete packet are tied to an entry being found in friendList.
		if (friendList.removeByUsername(playerName, 243647118)) {
			OrderComparator.syncScrollPosition(1431245228);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendDelUser, client.packetWriter.sessionKeys, -846241301);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -1513);
			packet.buffer.writeString(name, (byte) 3);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		// Players are refreshed through localPlayerIndices, so only the first localPlayerCount
		// (scaled) slots are visited.
		for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
			client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
		}
		for (Build flagListener : (Iterable<Build>) SessionFlags.flagListeners) {
			flagListener.onChange(1379440886);
		}
		if (ParamReader.paramCache != null) {
			ParamReader.paramCache.clearMembers();
		}
	}

	final void tryAddFriendWorldAlt(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 120)) {
			return;
		}
		if (friendList.removeByUsername(playerName, -2042390200)) {
			OrderComparator.syncScrollPosition(-2035511774);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendDelUser, client.packetWriter.sessionKeys, -359516187);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -8990);
			packet.buffer.writeString(name, (byte) 100);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
			client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
		}
		for (Build flagListener : (Iterable<Build>) SessionFlags.flagListeners) {
			flagListener.onChange(-749560738);
		}
		if (ParamReader.paramCache != null) {
			ParamReader.paramCache.clearMembers();
		}
	}

	final void tryAddFriendWorldAlt2(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 62)) {
			return;
		}
		if (friendList.removeByUsername(playerName, -921668016)) {
			OrderComparator.syncScrollPosition(1367063976);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendDelUser, client.packetWriter.sessionKeys, -1727359997);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 222);
			packet.buffer.writeString(name, (byte) 49);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
			client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
		}
		for (Build flagListener : (Iterable<Build>) SessionFlags.flagListeners) {
			flagListener.onChange(-251688325);
		}
		if (ParamReader.paramCache != null) {
			ParamReader.paramCache.clearMembers();
		}
	}

	final void tryAddFriendWorldAlt3(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 64)) {
			return;
		}
		if (friendList.removeByUsername(playerName, -1706654067)) {
			OrderComparator.syncScrollPosition(-977804624);
			PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendDelUser, client.packetWriter.sessionKeys, -2109362293);
			packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 435);
			packet.buffer.writeString(name, (byte) 40);
			client.packetWriter.queuePacket(packet, (byte) 35);
		}
		for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
			client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
		}
		for (Build flagListener : (Iterable<Build>) SessionFlags.flagListeners) {
			flagListener.onChange(798291658);
		}
		if (ParamReader.paramCache != null) {
			ParamReader.paramCache.clearMembers();
		}
	}

	final void tryAddIgnoreWorld(String name) {
		if (name == null) {
			return;
		}
		PlayerName playerName = new PlayerName(name, context);
		if (!playerName.isValid((byte) 54)) {
			return;
		}
		if (isIgnoreListFull(772535955)) {
			EntryComparator.sendCommand(Constants.ignoreListFull, -546644607);
			return;
		}
		if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
			EntryComparator.sendCommand(Constants.cannotAddSelf, -546644607);
			return;
		}
		if (isIgnored2(playerName, (byte) -54)) {
			AppletContext.showMessage(name, 39113881);
			return;
		}
		if (isFriended2(playerName, false, -543114993)) {
			AltComparator.sendWhisper(name, 16777215);
			return;
		}
		MessageSender.sendMessage(name, 744588795);
	}

	/**
	 * True only when the name has an entry on the friend list and that entry reports
	 * isWorldActive. An unknown name gives false.
	 */
	final boolean isFriendMarked(PlayerName username) {
		Friend friend = (Friend) friendList.findByUsername(username, (byte) -118);
		return friend != null && friend.isWorldActive(1266120692);
	}

	final boolean isFriendMarkedAlt(PlayerName username) {
		Friend friend = (Friend) friendList.findByUsername(username, (byte) -55);
		return friend != null && friend.isWorldActive(2062916902);
	}

	final boolean isFriendMarkedAlt2(PlayerName username) {
		Friend friend = (Friend) friendList.findByUsername(username, (byte) -77);
		return friend != null && friend.isWorldActive(1689718414);
	}

	final boolean isFriendMarkedAlt3(PlayerName username) {
		Friend friend = (Friend) friendList.findByUsername(username, (byte) -97);
		return friend != null && friend.isWorldActive(1486217816);
	}

	/**
	 * Removes the name from the ignore list and sends ignoreDelUser only on success. The mode must
	 * be -992361699 at that point, or the call throws before the packet is built; removeIgnore
	 * passes exactly that value. The removal itself has already happened when the throw occurs.
	 */
	final void tryRemoveIgnoreEntry(String name, int mode) {
		if (name == null) {
			return;
		}
		try {
			PlayerName playerName = new PlayerName(name, context);
			if (!playerName.isValid((byte) 49)) {
				return;
			}
			if (ignoreList.removeByUsername(playerName, 1631600810)) {
				if (mode != -992361699) {
					throw new IllegalStateException();
				}
				OrderComparator.syncScrollPosition(1268066010);
				PacketHolder packet = PacketFactory.createPacket(ClientPacket.ignoreDelUser, client.packetWriter.sessionKeys, -1702417309);
				packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) -5200);
				packet.buffer.writeString(name, (byte) 5);
				client.packetWriter.queuePacket(packet, (byte) 35);
			}
			CacheKey.flush(-210211852);
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.d(" + ')');
		}
	}

	/**
	 * Tests the scaled friendState against 2. A mode of 1024 or more throws, but only on the true
	 * path; the false path ignores mode.
	 */
	boolean isStateTwo(short mode) {
		try {
			boolean result;
			if (friendState * -77560523 == 2) {
				if (mode >= 1024) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.f(" + ')');
		}
	}

	/**
	 * Returns true only for a listed friend whose entry is world-active. Mode 102 throws as soon
	 * as an entry is found, even one that is not active.
	 */
	final boolean isFriendOnline(PlayerName username, byte mode) {
		try {
			Friend friendEntry = (Friend) friendList.findByUsername(username, (byte) -36);
			if (friendEntry != null) {
				if (mode == 102) {
					throw new IllegalStateException();
				}
				if (friendEntry.isWorldActive(1851366387)) {
					if (mode == 102) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.g(" + ')');
		}
	}

	@Override
	public FriendContainer getFriendContainer() {
		return friendList;
	}

	@Override
	public RSIgnoreList getIgnoreContainer() {
		return ignoreList;
	}

	/**
	 * Null gives false and a listed name gives true. Mode 6 throws on both of those paths, but not
	 * when a non-null name is simply absent.
	 */
	final boolean isIgnored2(PlayerName username, byte mode) {
		try {
			if (username == null) {
				if (mode == 6) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (ignoreList.containsUsername(username, (short) 180)) {
				if (mode == 6) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.i(" + ')');
		}
	}

	@Override
	public boolean isFriended(RSUsername username, boolean skipCheck) {
		return isFriended2((PlayerName) username, skipCheck, -1227333084);
	}

	@Override
	public boolean isIgnored(RSUsername username) {
		return isIgnored2((PlayerName) username, (byte) -68);
	}

	/**
	 * Counts the player's own name as friended before consulting the list. Other names are decided
	 * by friendList.checkLogin, with skipCheck passed through unchanged. The guard mode
	 * -1593758664 throws on the null, self and found paths.
	 */
	final boolean isFriended2(PlayerName username, boolean skipCheck, int mode) {
		try {
			if (username == null) {
				if (mode == -1593758664) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (username.equals(HeaderBuilder.sharedClient.rsName)) {
				if (mode == -1593758664) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (friendList.checkLogin(username, skipCheck, -890591527)) {
				if (mode == -1593758664) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.j(" + ')');
		}
	}

	/**
	 * Same rule as isFriendListFull. Callers must pass 22745263, because any other mode throws as
	 * soon as isFull is false.
	 */
	final boolean isFriendListBlocked(int mode) {
		try {
			if (!friendList.isFull(1405724718)) {
				if (mode != 22745263) {
					throw new IllegalStateException();
				}
				if (friendList.readCount(-221360278) >= 200) {
					if (mode != 22745263) {
						throw new IllegalStateException();
					}
					if (1 != client.memberStatus * -1817229421) {
						if (mode != 22745263) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.m(" + ')');
		}
	}

	/**
	 * Posts FriendAdded before any validation, so listeners also see null, invalid, duplicate and
	 * rejected names. It then applies the same rejection order as tryAddFriend.
	 */
	final void addFriendEntry(String name, int mode) {
		rl$addFriend(name);
		if (name == null) {
			return;
		}
		try {
			PlayerName playerName = new PlayerName(name, context);
			if (!playerName.isValid((byte) 59)) {
				if (mode != 610172535) {
					throw new IllegalStateException();
				}
				return;
			}
			if (isFriendListBlocked(22745263)) {
				// With the list blocked and a mode other than 610172535, it returns without
				// showing the notice instead of throwing.
				if (mode != 610172535) {
					return;
				}
				showFriendsListNotice(-1439216327);
				return;
			}
			if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
				if (mode != 610172535) {
					throw new IllegalStateException();
				}
				SortComparator.showLoginWidget(-2095060599);
				return;
			}
			if (isFriended2(playerName, false, 1355704402)) {
				if (mode != 610172535) {
					throw new IllegalStateException();
				}
				SincDecimator.sendChatMessage(name + MessageChannels.ALREADY_FRIEND, -383062820);
				return;
			}
			if (isIgnored2(playerName, (byte) -51)) {
				if (mode != 610172535) {
					throw new IllegalStateException();
				}
				ScriptInterpreter.sendChatMessage(name, (byte) -91);
				return;
			}
			MapElementDef.sendStringPacket(name, 1532551681);
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.n(" + ')');
		}
	}

	public void rl$addFriend(String name) {
		FriendAdded friendAdded = new FriendAdded(name);
		SincDecimator.gameClient.getCallbacks().post(friendAdded);
	}

	public void rl$removeFriend(String name) {
		// The friend entry is looked up by name before removeFriendEntry removes it, so the posted
		// RemovedFriend carries the entry as it was before removal.
		RemovedFriend removedFriend = new RemovedFriend(this.getFriendContainer().findByName(name));
		SincDecimator.gameClient.getCallbacks().post(removedFriend);
	}

	/**
	 * Posts RemovedFriend first, then removes the name from friendList. It sends friendDelUser
	 * only when an entry was removed, and always refreshes players, listeners and the param cache
	 * for a valid name. Callers must pass 450503844: any other mode throws once a removal
	 * succeeds, a player exists, a listener exists or a cache is present.
	 */
	final void removeFriendEntry(String name, int mode) {
		rl$removeFriend(name);
		try {
			if (name == null) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				return;
			}
			PlayerName playerName = new PlayerName(name, context);
			if (!playerName.isValid((byte) 116)) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				return;
			}
			if (friendList.removeByUsername(playerName, 589374822)) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				OrderComparator.syncScrollPosition(-805212170);
				PacketHolder packet = PacketFactory.createPacket(ClientPacket.friendDelUser, client.packetWriter.sessionKeys, -466583441);
				packet.buffer.writeHeader(MarkupText.measureLength(name, (byte) 2), (short) 13293);
				packet.buffer.writeString(name, (byte) 87);
				client.packetWriter.queuePacket(packet, (byte) 35);
			}
			for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
			}
			Iterator iterator = SessionFlags.flagListeners.iterator();
			while (iterator.hasNext()) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				Build flag = (Build) iterator.next();
				flag.onChange(976930709);
			}
			if (ParamReader.paramCache != null) {
				if (mode != 450503844) {
					throw new IllegalStateException();
				}
				ParamReader.paramCache.clearMembers();
			}
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.q(" + ')');
		}
	}

	@Override
	public void removeFriend(String name) {
		removeFriendEntry(name, 450503844);
	}

	@Override
	public void removeIgnore(String name) {
		tryRemoveIgnoreEntry(name, -992361699);
	}

	/**
	 * Same expiry pass as pruneExpiredFriends, but mode must be 100. Any other value throws once
	 * the deque is non-empty.
	 */
	final void pruneExpiredFriendsLoop(byte mode) {
		try {
			ListNode node = NodeDeque2.takeForward(friendList.pendingLogins);
			PendingLogin pending;
			while ((pending = (PendingLogin) node) != null) {
				if (mode != 100) {
					throw new IllegalStateException();
				}
				if (pending.timestamp * 322459375 < VarpEntry.getSyncedTime(-1867500284) / 1000L - 5L) {
					if (mode != 100) {
						return;
					}
					if (pending.world > 0) {
						ChatMessages.addMessage(5, "", pending.username + MessageChannels.ONLINE_NOTICE, 357661211);
					}
					if (pending.world == 0) {
						ChatMessages.addMessage(5, "", pending.username + MessageChannels.OFFLINE_NOTICE, -928996246);
					}
					pending.expire();
				}
				node = friendList.pendingLogins.nextForwardAlt();
			}
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.s(" + ')');
		}
	}

	/**
	 * Ignore add driven by addIgnore, which passes 1660462621. Modes up to 258245885 turn the
	 * invalid, already-ignored and friend paths into exceptions, and make the full-list path
	 * return silently without the command. The self path ignores mode.
	 */
	final void tryAddIgnoreEntry(String name, int mode) {
		if (name == null) {
			return;
		}
		try {
			PlayerName playerName = new PlayerName(name, context);
			if (!playerName.isValid((byte) 123)) {
				if (mode <= 258245885) {
					throw new IllegalStateException();
				}
				return;
			}
			if (isIgnoreListFull(802889644)) {
				if (mode <= 258245885) {
					return;
				}
				EntryComparator.sendCommand(Constants.ignoreListFull, -546644607);
				return;
			}
			if (HeaderBuilder.sharedClient.rsName.equals(playerName)) {
				EntryComparator.sendCommand(Constants.cannotAddSelf, -546644607);
				return;
			}
			if (isIgnored2(playerName, (byte) -46)) {
				if (mode <= 258245885) {
					throw new IllegalStateException();
				}
				AppletContext.showMessage(name, -1409171773);
				return;
			}
			if (isFriended2(playerName, false, -70744291)) {
				if (mode <= 258245885) {
					throw new IllegalStateException();
				}
				AltComparator.sendWhisper(name, 16777215);
				return;
			}
			MessageSender.sendMessage(name, -1330257380);
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.t(" + ')');
		}
	}

	/**
	 * Same update as applyFriendUpdate. A type of 2 or more throws once the loop meets a player or
	 * a listener, after the list has already been read and the state set.
	 */
	final void refreshFriends(Buffer2 buffer, int length, byte type) {
		try {
			friendList.readLoginsB(buffer, length, -1435809245);
			friendState = 363776570;
			for (int i = 0; i < PlayerManager.localPlayerCount * -1794629455; ++i) {
				if (type >= 2) {
					throw new IllegalStateException();
				}
				client.players[PlayerManager.localPlayerIndices[i]].refresh(-1022662395);
			}
			Iterator iterator = SessionFlags.flagListeners.iterator();
			while (iterator.hasNext()) {
				if (type >= 2) {
					throw new IllegalStateException();
				}
				Build flag = (Build) iterator.next();
				flag.onChange(-1277277139);
			}
			if (ParamReader.paramCache != null) {
				ParamReader.paramCache.clearMembers();
			}
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.v(" + ')');
		}
	}

	/**
	 * Stores a fixed premultiplied value in friendState. Only readers that use the -77560523
	 * multiplier can interpret it.
	 */
	final void setStatePending(short mode) {
		try {
			friendState = -1965595363;
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.w(" + ')');
		}
	}

	/**
	 * Unguarded form of isStateTwo: true exactly when friendState times -77560523 equals 2.
	 */
	boolean isStateActive() {
		return friendState * -77560523 == 2;
	}

	final void resetState(short mode) {
		try {
			friendState = 0;
			friendList.clearAll(770946348);
			ignoreList.clearAll(-588622413);
		} catch (RuntimeException runtime) {
			throw Errors.wrap(runtime, "bt.z(" + ')');
		}
	}
}
