/*
 * Holds one session's friend list and ignore list and handles changes to them. Add and remove
 * requests are checked against list limits, the local player's own name and the other list; a
 * rejection sends a chat command, and an accepted request queues a packet on client.packetWriter.
 * Server updates are read into the friend list. Friend-list updates and removals then refresh the
 * actors of active slots on each scene node, the load state of each ChatMessage in
 * ItemStore.nodes, and the friends chat members held in ParamReader.paramCache. Many methods take
 * a dummy argument that must hold one fixed value, or they return early or throw an
 * IllegalStateException wrapped by Errors.wrap. Static helpers here also decode region tile
 * terrain and load cached ParamDefinition records.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager {

    /**
     * Server updates are read into this list, and the add, remove and lookup paths search it by
     * DisplayName. It is built in the constructor over the same session as ignoreList and never
     * reassigned.
     */
    public final FriendList friendList;
    /**
     * The ignore list, searched with containsKey and emptied by removeNamed; its entry limit is
     * 100, where the friend list's is 200.
     */
    public final SceneLoader2 ignoreList;
    /**
     * The update and reset paths write this field with fixed constants, and resetLists writes 0.
     * isStateActive and hasActiveState read it only after multiplying by -127469585 and comparing
     * the product with 2.
     */
    int state = 0;
    /**
     * Every DisplayName built here from a raw string is given this session, the same one both
     * lists were built with.
     */
    final Category2 session;
    public static final int BUFFER_SIZE = 2048;
    /**
     * Holds 2, the number that isStateActive and hasActiveState compare the scaled state against.
     */
    static final int ACTIVE_STATE = 2;
    static int[] sharedValues;
    /**
     * Archive group of each loaded region's "m" file, in RestQuery.regionIds order (SampleRenderer
     * fills it while a map loads).
     */
    static int[] scratchArray;

    public SocialManager(Category2 session) {
        this.session = session;
        friendList = new FriendList(session);
        ignoreList = new SceneLoader2(session);
    }

    /**
     * Reads a friend-list update of length bytes from stream into friendList, then writes state
     * and refreshes everything that depends on the list. dummy must be -882546654; any other value
     * returns or throws at the first check it reaches, which can leave the refresh half done.
     * Unlike applyUpdate, this calls updateLoad rather than resetLoadState on each ChatMessage.
     */
    public final void applyServerUpdate(ByteStream stream, int length, int dummy) {
        try {
            FriendList.readFriendListUpdate(this.friendList, stream, length, -1327791768);
            this.state = -1598149090;
            // These steps run after the read and the state write, in this order: interactions
            // keyed by active slots on every scene node, then every ChatMessage, then the
            // paramCache chat list if one exists.
            Iterator iterator = client.sceneNodes.iterator();
            while (iterator.hasNext()) {
                if (dummy != -882546654) {
                    return;
                }
                Node3 node = (Node3) iterator.next();
                int index = 0;
                while (true) {
                    EntityManager slots = client.entityManager;
                    // The loop bound is activeCount multiplied by -2126448481, as in every refresh
                    // loop in this file; the indexes below it select entries of slotIds.
                    if (index >= slots.activeCount * -2126448481) {
                        break;
                    }
                    if (dummy != -882546654) {
                        throw new IllegalStateException();
                    }
                    // slotIds maps the loop index to a key in this node's players table; a null
                    // result only means the node has no actor for that slot, and the loop moves
                    // on.
                    Actor2 interaction = (Actor2) node.players.get(slots.slotIds[index]);
                    if (interaction != null) {
                        if (dummy != -882546654) {
                            return;
                        }
                        interaction.refresh(-1896611838);
                    }
                    index++;
                }
            }
            Iterator taskIterator = ItemStore.nodes.iterator();
            // Each ChatMessage is updated once per call.
            while (taskIterator.hasNext()) {
                if (dummy != -882546654) {
                    throw new IllegalStateException();
                }
                ((ChatMessage) taskIterator.next()).updateLoad(-480321233);
            }
            FriendsChatList chatList = ParamReader.paramCache;
            if (chatList != null) {
                if (dummy != -882546654) {
                    throw new IllegalStateException();
                }
                chatList.clearAllMembers((byte) 5);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.aa()");
        }
    }

    /**
     * Returns true only when friendList holds an entry for the name and that entry's isMoving test
     * passes; with no entry the result is false. With dummy 10936752, a found entry throws a
     * wrapped IllegalStateException instead.
     */
    public final boolean isFriendListed(DisplayName displayName, int dummy) {
        try {
            FriendListEntry listEntry = (FriendListEntry) EntryCache.lookupEntry(this.friendList, displayName, (byte) 2);
            if (listEntry != null) {
                if (dummy == 10936752) {
                    throw new IllegalStateException();
                }
                if (listEntry.isMoving(446402877)) {
                    if (dummy == 10936752) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.at()");
        }
    }

    /**
     * With dummy 342185015, this returns ignoreList membership, and a null name gives false. With
     * any other value, a null name or a found name ends in a wrapped IllegalStateException, while
     * a name that is absent still returns false.
     */
    public final boolean containsIgnoreEntry(DisplayName displayName, int dummy) {
        RuntimeException e;
        if (displayName != null) {
            try {
                if (this.ignoreList.containsKey(displayName, -133638623)) {
                    if (dummy != 342185015) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                return false;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (dummy == 342185015) {
                return false;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.au()");
    }

    /**
     * Removes name from friendList. If removeNamed finds the name, the change cycle is recorded
     * and a Kind35 packet carrying the name is queued. The scene, ChatMessage and friends-chat
     * refresh then runs whether or not anything was removed. dummy must be 2: another value can
     * stop the method after the removal or make it throw, and a null name with dummy 2 just
     * returns.
     */
    public final void addFriendNotify(String name, byte dummy) {
        // The RemovedFriend event is posted before the name is validated or removed, so listeners
        // can see it even when the steps below bail out.
        this.removeFriendByName(name);
        RuntimeException e;
        if (name != null) {
            try {
                DisplayName displayName = new DisplayName(name, this.session);
                // A name without plain text stops the method here: nothing is removed and no
                // packet is sent.
                if (!displayName.hasPlainText(-695518234)) {
                    if (dummy != 2) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                if (this.friendList.removeNamed(displayName, (byte) 116)) {
                    if (dummy != 2) {
                        return;
                    }
                    // Here socialChangeCycle is set from cycleCounter, as on the other removal
                    // paths.
                    client.socialChangeCycle = client.cycleCounter * 985790435;
                    ClientPacketKind kind = ClientPacketKind.Kind35;
                    PacketWriter writer = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -43);
                    // The packet body is a size byte followed by the string. This method writes
                    // the size with writeByteAlt, where the other friend-removal paths use
                    // writeByte.
                    packet.payload.writeByteAlt(FriendsChatList.lengthWithTerminator(name, -1517833487), (byte) 118);
                    ByteStream.writeJagStr(packet.payload, name, -1559098139);
                    writer.queuePacket(packet, (byte) -128);
                }
                // The refresh runs even when removeNamed found nothing to remove.
                Iterator iterator = client.sceneNodes.iterator();
                while (iterator.hasNext()) {
                    if (dummy != 2) {
                        return;
                    }
                    Node3 node = (Node3) iterator.next();
                    int index = 0;
                    while (true) {
                        EntityManager slots = client.entityManager;
                        if (index >= slots.activeCount * -2126448481) {
                            break;
                        }
                        Actor2 interaction = (Actor2) node.players.get(slots.slotIds[index]);
                        if (interaction != null) {
                            if (dummy != 2) {
                                throw new IllegalStateException();
                            }
                            interaction.refresh(-1049399256);
                        }
                        index++;
                    }
                }
                Iterator taskIterator = ItemStore.nodes.iterator();
                while (taskIterator.hasNext()) {
                    if (dummy != 2) {
                        throw new IllegalStateException();
                    }
                    ((ChatMessage) taskIterator.next()).resetLoadState(-56499387);
                }
                FriendsChatList chatList = ParamReader.paramCache;
                if (chatList != null) {
                    chatList.clearAllMembers((byte) -2);
                }
                return;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (dummy == 2) {
                return;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.az()");
    }

    /**
     * Checks a name and, if every check passes, queues a Kind75 packet carrying it. The checks run
     * in order, and the first hit stops the method: ignoreList over its limit, the local player's
     * own name (refreshInterface instead of a message), the name already on ignoreList, then the
     * name being the player's or on friendList. dummy must be 1885040757, or a hit throws or
     * returns without a message.
     */
    public final void addFriendChecked(String name, int dummy) {
        if (name == null) {
            return;
        }
        try {
            DisplayName displayName = new DisplayName(name, this.session);
            if (!displayName.hasPlainText(-1495265641)) {
                return;
            }
            // isIgnoreListFullNow throws only for 809285864, so the value passed here always gets
            // a plain answer.
            if (this.isIgnoreListFullNow(-108336913)) {
                if (dummy != 1885040757) {
                    throw new IllegalStateException();
                }
                EntryComparator.sendCommand(Constants.ignoreListFull, -962270207);
                return;
            }
            if (OwnerNode.localPlayer.name.equals(displayName)) {
                if (dummy != 1885040757) {
                    throw new IllegalStateException();
                }
                SceneLevel.refreshInterface(-1316136223);
                return;
            }
            // isIgnoreEntry returns rather than throws on a hit or a null name only when given
            // 342185015, the value passed here.
            if (isIgnoreEntry(this, displayName, 342185015)) {
                if (dummy != 1885040757) {
                    return;
                }
                EntryComparator.sendCommand(name + Constants.alreadyIgnoredSuffix, 25568921);
                return;
            }
            // A true result from canAddToFriends means the name is the local player's or already
            // on friendList, and either blocks the request here.
            if (this.canAddToFriends(displayName, false, 794066316)) {
                if (dummy != 1885040757) {
                    throw new IllegalStateException();
                }
                EntryComparator.sendCommand(Constants.friendConflictPrefix + name + Constants.friendConflictSuffix, -845423188);
                return;
            }
            ClientPacketKind kind = ClientPacketKind.Kind75;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 1);
            // The packet body is one size byte from lengthWithTerminator, then the name written by
            // writeJagStr; every name packet in this file uses this layout.
            packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1251242120), (byte) 56);
            ByteStream.writeJagStr(packet.payload, name, -1559098139);
            writer.queuePacket(packet, (byte) -128);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.af()");
        }
    }

    /**
     * Checks a name before queuing a Kind68 packet carrying it. In order: friendList at its limit,
     * the local player's own name, a name already on friendList (UrlResource.launchUrl gets the
     * name instead of a message), and a name on ignoreList. The first hit stops the method; a null
     * name, or one without plain text, does nothing.
     */
    public final void addIgnoreEntry(String name) {
        if (name != null) {
            DisplayName displayName = new DisplayName(name, this.session);
            if (!displayName.hasPlainText(-1264350945)) {
                return;
            }

            // isFriendListFull is given -837725278, the value its checks accept, so it answers
            // instead of throwing.
            if (isFriendListFull(this, -837725278)) {
                EntryComparator.sendCommand(Constants.friendListFull, 1766393518);
            } else if (OwnerNode.localPlayer.name.equals(displayName)) {
                EntryComparator.sendCommand(Constants.cannotAddSelf, -1168481377);
            } else if (this.canAddToFriends(displayName, false, 1369271877)) {
                UrlResource.launchUrl(name, -1579420170);
            } else if (isIgnoreEntry(this, displayName, 342185015)) {
                EntryComparator.sendCommand(Constants.ignoreConflictPrefix + name + Constants.ignoreConflictSuffix, 1881532358);
            } else {
                ClientPacketKind kind = ClientPacketKind.Kind68;
                PacketWriter writer = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 3);
                packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -497320009), (byte) 60);
                ByteStream.writeJagStr(packet.payload, name, -1559098139);
                writer.queuePacket(packet, (byte) -128);
            }
        }
    }

    /**
     * Posts a RemovedFriend event for the Ignore found by name, through the active client's
     * callbacks; ignoreList itself is not changed here.
     */
    public void removeIgnore(String rsn, boolean variable) {
        Ignore ignoreByRsn = (Ignore) this.getIgnoreList().findByName(rsn);

        if (ignoreByRsn != null) {
            RemovedFriend ignoreRemoved = new RemovedFriend(ignoreByRsn);
            ReflectLinker.activeClient.getCallbacks().post(ignoreRemoved);
        }
    }

    /**
     * Walks friendList.pendingLogins, starting with pollNextAlt and advancing with pollCursor.
     * Each entry whose updateToken, times 35294047, is below the cutoff is reported as a type-5
     * message and unlinked. The cutoff is nextTimestamp divided by 1000, minus 5: a timestamp of
     * 100000 gives 95, so an entry scaling to 94 is removed and one at 95 stays.
     */
    public final void removeExpiredEntries() {
        PendingFriendLogin pendingFriendLogin = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(this.friendList.pendingLogins);

        while (true) {
            while (pendingFriendLogin != null) {
                if (pendingFriendLogin.updateToken * 35294047 < TimeUtil.nextTimestamp((byte) -37) / 1000L - 5L) {
                    // A world above 0 reports loggedInSuffix and a world of 0 reports
                    // loggedOutSuffix; an entry with a negative world is unlinked with no message.
                    if (pendingFriendLogin.world > 0) {
                        PfSortComparator.report(5, "", pendingFriendLogin.nameKey + Constants.loggedInSuffix, (byte) 15);
                    }

                    if (pendingFriendLogin.world == 0) {
                        PfSortComparator.report(5, "", pendingFriendLogin.nameKey + Constants.loggedOutSuffix, (byte) 15);
                    }

                    pendingFriendLogin.unlink();
                }

                pendingFriendLogin = (PendingFriendLogin) this.friendList.pendingLogins.pollCursor();
            }

            // The outer loop body runs once: the method returns as soon as the cursor yields null.
            return;
        }
    }

    /**
     * Sends Constants.listNotice as a chat command; notifyNoIgnoresAlt and notifyListFull make the
     * same call.
     */
    public static final void notifyNoFriends() {
        EntryComparator.sendCommand(Constants.listNotice, -648755076);
    }

    /**
     * Writes state only; both lists are left as they are, unlike resetLists.
     */
    public final void clearState() {
        this.state = 1881394906;
    }

    /**
     * Removes the name from ignoreList. If it was there, socialChangeCycle is recorded and, when
     * notifyServer is set, a Kind65 packet with the name is queued. ModeType.flushPending runs for
     * any name with plain text, found or not.
     */
    public final void removeFriendEntry(String name, boolean notifyServer) {
        if (name != null) {
            DisplayName displayName = new DisplayName(name, this.session);
            if (!displayName.hasPlainText(-1355492726)) {
                return;
            }

            if (this.ignoreList.removeNamed(displayName, (byte) 30)) {
                // The cycle is recorded as cycleCounter times 985790435, and only when removeNamed
                // reported a removal.
                client.socialChangeCycle = client.cycleCounter * 985790435;
                if (notifyServer) {
                    ClientPacketKind kind = ClientPacketKind.Kind65;
                    PacketWriter writer = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 58);
                    packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1591453976), (byte) 22);
                    ByteStream.writeJagStr(packet.payload, name, -1559098139);
                    writer.queuePacket(packet, (byte) -128);
                }
            }

            ModeType.flushPending(368561288);
        }
    }

    /**
     * Reports message as type 30 with an empty sender; sendChatNotice and sendIgnoreNotice make
     * the same call.
     */
    public static final void sendFriendMessage(String message) {
        PfSortComparator.report(30, "", message, (byte) 15);
    }

    /**
     * The same expiry sweep as removeExpiredEntries, behind a dummy check. An empty queue returns
     * before the check. With any value other than -1563531332, the loop breaks at the first entry
     * and ends in a wrapped IllegalStateException.
     */
    public final void expireEntries(int dummy) {
        try {
            ListNode node = NodeDequeAdapter.pollNextAlt(this.friendList.pendingLogins);
            while (true) {
                PendingFriendLogin login = (PendingFriendLogin) node;
                if (login == null) {
                    return;
                }
                if (dummy != -1563531332) {
                    break;
                }
                if (login.updateToken * 35294047 < TimeUtil.nextTimestamp((byte) -31) / 1000L - 5L) {
                    if (login.world > 0) {
                        if (dummy != -1563531332) {
                            throw new IllegalStateException();
                        }
                        PfSortComparator.report(5, "", login.nameKey + Constants.loggedInSuffix, (byte) 15);
                    }
                    if (login.world == 0) {
                        if (dummy != -1563531332) {
                            return;
                        }
                        PfSortComparator.report(5, "", login.nameKey + Constants.loggedOutSuffix, (byte) 15);
                    }
                    login.unlink();
                }
                node = this.friendList.pendingLogins.pollCursor();
            }
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.am()");
        }
    }

    public SceneLoader2 getIgnoreList() {
        return this.ignoreList;
    }

    /**
     * Passes 342185015, so isIgnoreEntry returns plain membership, false for null, and never
     * throws.
     */
    public boolean isIgnored(DisplayName rsn) {
        return isIgnoreEntry(this, rsn, 342185015);
    }

    /**
     * Posts a RemovedFriend event for the Friend that friendList finds by this name; the list
     * itself is not changed here.
     */
    public void removeFriendByName(String rsn) {
        Friend friend = (Friend) this.getFriendList().findByName(rsn);
        if (friend != null) {
            RemovedFriend friendRemoved = new RemovedFriend(friend);
            ReflectLinker.activeClient.getCallbacks().post(friendRemoved);
        }
    }

    public FriendList getFriendList() {
        return this.friendList;
    }

    /**
     * A true result means the name is the local player's or already on friendList; see
     * canAddToFriends.
     */
    public boolean canBeFriend(DisplayName rsn, boolean variable) {
        return this.canAddToFriends(rsn, variable, -1457044852);
    }

    /**
     * Same checks, in the same order, and the same Kind68 packet as addIgnoreEntry, behind a dummy
     * check. dummy must be above -1321823879, or each hit throws or returns without a message.
     * With such a dummy, a null name also ends in a wrapped IllegalStateException instead of a
     * quiet return.
     */
    public final void addIgnore(String name, int dummy) {
        RuntimeException e;
        if (name != null) {
            try {
                DisplayName displayName = new DisplayName(name, this.session);
                if (!displayName.hasPlainText(-1065511061)) {
                    return;
                }
                if (isFriendListFull(this, -837725278)) {
                    if (dummy <= -1321823879) {
                        throw new IllegalStateException();
                    }
                    EntryComparator.sendCommand(Constants.friendListFull, 182018814);
                    return;
                }
                if (OwnerNode.localPlayer.name.equals(displayName)) {
                    if (dummy <= -1321823879) {
                        return;
                    }
                    EntryComparator.sendCommand(Constants.cannotAddSelf, -1135458109);
                    return;
                }
                if (this.canAddToFriends(displayName, false, -81147072)) {
                    if (dummy <= -1321823879) {
                        throw new IllegalStateException();
                    }
                    UrlResource.launchUrl(name, -1109877326);
                    return;
                }
                if (isIgnoreEntry(this, displayName, 342185015)) {
                    if (dummy <= -1321823879) {
                        throw new IllegalStateException();
                    }
                    EntryComparator.sendCommand(Constants.ignoreConflictPrefix + name + Constants.ignoreConflictSuffix, 1492022139);
                    return;
                }
                ClientPacketKind kind = ClientPacketKind.Kind68;
                PacketWriter writer = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 21);
                packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1393551473), (byte) 116);
                ByteStream.writeJagStr(packet.payload, name, -1559098139);
                writer.queuePacket(packet, (byte) -128);
                return;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (dummy > -1321823879) {
                return;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.ar()");
    }

    /**
     * Tests ignoreList membership, with null giving false and no dummy check.
     */
    public final boolean isIgnoredEntry(DisplayName displayName) {
        if (displayName == null) {
            return false;
        } else {
            return this.ignoreList.containsKey(displayName, -133638623);
        }
    }

    public static final void sendChatNotice(String message) {
        PfSortComparator.report(30, "", message, (byte) 15);
    }

    /**
     * Returns true when state times -127469585, computed with Java's 32-bit int wraparound, equals
     * 2. When that holds and dummy is 13 or less, a wrapped IllegalStateException is thrown
     * instead of returning true.
     */
    public boolean isStateActive(byte dummy) {
        try {
            boolean active;
            if (this.state * -127469585 == 2) {
                if (dummy <= 13) {
                    throw new IllegalStateException();
                }
                active = true;
            } else {
                active = false;
            }
            return active;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.al()");
        }
    }

    /**
     * Sends the name followed by Constants.nameSuffix as a chat command; sendNameNotice builds and
     * sends the same text.
     */
    public static final void sendNameWarning(String name) {
        EntryComparator.sendCommand(StringConcat.begin(name).append(Constants.nameSuffix).toString(), -212746366);
    }

    /**
     * Static form of applyServerUpdate with the same dummy rule, -882546654, and the same failure
     * label. It differs in calling resetLoadState rather than updateLoad on each ChatMessage.
     */
    public static void applyUpdate(SocialManager manager, ByteStream stream, int length, int dummy) {
        if (manager == null) {
            // throws NullPointerException for a null manager
            manager.applyServerUpdate(stream, length, length);
            return;
        }
        try {
            FriendList.readFriendListUpdate(manager.friendList, stream, length, -1327791768);
            manager.state = -1598149090;
            Iterator iterator = client.sceneNodes.iterator();
            while (iterator.hasNext()) {
                if (dummy != -882546654) {
                    return;
                }
                Node3 node = (Node3) iterator.next();
                int index = 0;
                while (true) {
                    EntityManager slots = client.entityManager;
                    if (index >= slots.activeCount * -2126448481) {
                        break;
                    }
                    if (dummy != -882546654) {
                        throw new IllegalStateException();
                    }
                    Actor2 interaction = (Actor2) node.players.get(slots.slotIds[index]);
                    if (interaction != null) {
                        if (dummy != -882546654) {
                            return;
                        }
                        interaction.refresh(-1896611838);
                    }
                    index++;
                }
            }
            Iterator taskIterator = ItemStore.nodes.iterator();
            while (taskIterator.hasNext()) {
                if (dummy != -882546654) {
                    throw new IllegalStateException();
                }
                ((ChatMessage) taskIterator.next()).resetLoadState(-480321233);
            }
            FriendsChatList chatList = ParamReader.paramCache;
            if (chatList != null) {
                if (dummy != -882546654) {
                    throw new IllegalStateException();
                }
                chatList.clearAllMembers((byte) 5);
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.aa()");
        }
    }

    /**
     * && binds before ||, so this is true when friendList reports itself full, or when it holds
     * 200 or more entries and memberFlag times 16308607 is not 1. With 150 entries and isFull
     * false, the result is false whatever the flag; at 200 entries, the flag decides.
     */
    public static boolean isFriendListLocked(SocialManager manager) {
        return manager.friendList.isFull(-2045087471) || manager.friendList.getSize(1168630001) >= 200 && 1 != client.memberFlag * 16308607;
    }

    /**
     * A null name gives false; otherwise the result is ignoreList membership, as in
     * isIgnoredEntry.
     */
    public static boolean isIgnoreListed(SocialManager manager, DisplayName displayName) {
        if (manager == null) {
            manager.getIgnoreList();
        }
        if (displayName == null) {
            return false;
        }
        if (manager.ignoreList.containsKey(displayName, -133638623)) {
            return true;
        }
        return false;
    }

    /**
     * Same membership test as isIgnoreListed.
     */
    public static boolean containsIgnore(SocialManager manager, DisplayName displayName) {
        if (manager == null) {
            manager.removeExpiredEntries();
        }
        if (displayName == null) {
            return false;
        }
        if (manager.ignoreList.containsKey(displayName, -133638623)) {
            return true;
        }
        return false;
    }

    /**
     * Static form of addFriendChecked's checks without a dummy: ignoreList limit, the player's own
     * name, already ignored, then already a friend or the player's own name. The Kind75 packet is
     * queued only when all of them pass.
     */
    public static void addIgnoreStatic(SocialManager manager, String name) {
        if (manager == null) {
            manager.requestAddFriend(name);
            return;
        }
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, manager.session);
        if (!displayName.hasPlainText(-778806405)) {
            return;
        }
        if (manager.isIgnoreListFullNow(-416139525)) {
            EntryComparator.sendCommand(Constants.ignoreListFull, 253145737);
            return;
        }
        if (OwnerNode.localPlayer.name.equals(displayName)) {
            SceneLevel.refreshInterface(-1316136223);
            return;
        }
        if (isIgnoreEntry(manager, displayName, 342185015)) {
            EntryComparator.sendCommand(StringConcat.begin(name).append(Constants.alreadyIgnoredSuffix).toString(), 1216793796);
            return;
        }
        if (manager.canAddToFriends(displayName, false, -959197532)) {
            EntryComparator.sendCommand(Constants.friendConflictPrefix + name + Constants.friendConflictSuffix, 1156432462);
            return;
        }
        ClientPacketKind kind = ClientPacketKind.Kind75;
        PacketWriter writer = client.packetWriter;
        PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -64);
        packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -938237272), (byte) 8);
        ByteStream.writeJagStr(packet.payload, name, -1559098139);
        writer.queuePacket(packet, (byte) -128);
    }

    /**
     * Same lookup and isMoving test as isFriendListed, with no dummy check.
     */
    public static boolean isFriendEntry(SocialManager manager, DisplayName displayName) {
        FriendListEntry listEntry = (FriendListEntry) EntryCache.lookupEntry(manager.friendList, displayName, (byte) 8);
        return listEntry != null && listEntry.isMoving(446402877);
    }

    /**
     * Removes name from friendList. On success it records socialChangeCycle and queues a Kind3
     * packet with the name. The refresh of actors, ChatMessage load state and friends-chat members
     * runs even when the name was not on the list. Unlike addFriendNotify, no RemovedFriend event
     * is posted.
     */
    public static void addFriendAndNotify(SocialManager manager, String name) {
        if (manager == null) {
            manager.getIgnoreList();
        }
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, manager.session);
        if (!displayName.hasPlainText(-1834829024)) {
            return;
        }
        if (manager.friendList.removeNamed(displayName, (byte) 73)) {
            client.socialChangeCycle = client.cycleCounter * 985790435;
            ClientPacketKind kind = ClientPacketKind.Kind3;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 50);
            packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1107473066), (byte) 11);
            ByteStream.writeJagStr(packet.payload, name, -1559098139);
            writer.queuePacket(packet, (byte) -128);
        }
        // Each scene node is visited, and within each node each active slot index below
        // activeCount times -2126448481.
        for (Node3 node : (Iterable<Node3>) client.sceneNodes) {
            for (int index = 0; index < client.entityManager.activeCount * -2126448481; ++index) {
                Actor2 interaction = (Actor2) node.players.get(client.entityManager.slotIds[index]);
                if (interaction != null) {
                    interaction.refresh(-137056089);
                }
            }
        }
        for (ChatMessage task : (Iterable<ChatMessage>) ItemStore.nodes) {
            task.resetLoadState(880167182);
        }
        FriendsChatList chatList = ParamReader.paramCache;
        if (chatList != null) {
            chatList.clearAllMembers((byte) 13);
        }
    }

    /**
     * Same test as canAddToFriends without the dummy: true for the local player's own name or a
     * name that friendList.containsName accepts under strict; false for null.
     */
    public static boolean canAddFriend(SocialManager manager, DisplayName displayName, boolean strict) {
        if (manager == null) {
            manager.isIgnoreListFullCheck();
        }
        if (displayName == null) {
            return false;
        }
        if (displayName.equals(OwnerNode.localPlayer.name)) {
            return true;
        }
        if (manager.friendList.containsName(displayName, strict, -2014433353)) {
            return true;
        }
        return false;
    }

    /**
     * Static copy of containsIgnoreEntry. With dummy 342185015, it returns membership and false
     * for null. With other values, a null name or a found name throws a wrapped
     * IllegalStateException.
     */
    public static boolean isIgnoreEntry(SocialManager manager, DisplayName displayName, int dummy) {
        if (manager == null) {
            manager.containsIgnoreEntry(displayName, dummy);
        }
        RuntimeException e;
        if (displayName != null) {
            try {
                if (manager.ignoreList.containsKey(displayName, -133638623)) {
                    if (dummy != 342185015) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                return false;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (dummy == 342185015) {
                return false;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.au()");
    }

    /**
     * Writes the same constant to the given manager's state as resetState does.
     */
    public static void resetStateStatic(SocialManager manager, byte dummy) {
        if (manager == null) {
            manager.resetState(dummy);
        }
        try {
            manager.state = -799074545;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ac()");
        }
    }

    /**
     * Same removal, Kind3 packet and refresh as addFriendAndNotify.
     */
    public static void addFriend(SocialManager manager, String name) {
        if (manager == null) {
            manager.addIgnoreFromInput(name);
            return;
        }
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, manager.session);
        if (!displayName.hasPlainText(-1904141733)) {
            return;
        }
        if (manager.friendList.removeNamed(displayName, (byte) 62)) {
            client.socialChangeCycle = client.cycleCounter * 985790435;
            ClientPacketKind kind = ClientPacketKind.Kind3;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -18);
            packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1265375398), (byte) 110);
            ByteStream.writeJagStr(packet.payload, name, -1559098139);
            writer.queuePacket(packet, (byte) -128);
        }
        for (Node3 node : (Iterable<Node3>) client.sceneNodes) {
            for (int index = 0; index < client.entityManager.activeCount * -2126448481; ++index) {
                Actor2 interaction = (Actor2) node.players.get(client.entityManager.slotIds[index]);
                if (interaction != null) {
                    interaction.refresh(-1458436697);
                }
            }
        }
        for (ChatMessage task : (Iterable<ChatMessage>) ItemStore.nodes) {
            task.resetLoadState(954255305);
        }
        FriendsChatList chatList = ParamReader.paramCache;
        if (chatList != null) {
            chatList.clearAllMembers((byte) -45);
        }
    }

    /**
     * Queues a Kind8 packet: a size byte, the name, then value as a single byte. sendIgnorePacket
     * writes the same layout.
     */
    public static final void sendFriendPacket(String name, int value) {
        ClientPacketKind kind = ClientPacketKind.Kind8;
        PacketWriter writer = client.packetWriter;
        PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 62);
        // The +1 counts the value byte that follows the string as part of the body.
        packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -444247425) + 1, (byte) 94);
        ByteStream.writeJagStr(packet.payload, name, -1559098139);
        packet.payload.writeByte(value, (byte) 0);
        writer.queuePacket(packet, (byte) -128);
    }

    /**
     * The ignore-list limit: true when ignoreList is full, or holds 100 or more entries while
     * memberFlag times 16308607 is not 1. isIgnoreListAtCapacity and isIgnoreListFullCheck compute
     * the same thing.
     */
    public final boolean isIgnoreListNearLimit() {
        return this.ignoreList.isFull(-2045087471) || this.ignoreList.getSize(1168630001) >= 100 && 1 != client.memberFlag * 16308607;
    }

    public static final void notifyNoIgnoresAlt() {
        EntryComparator.sendCommand(Constants.listNotice, 1205314522);
    }

    public static final void sendNameNotice(String name) {
        EntryComparator.sendCommand(StringConcat.begin(name).append(Constants.nameSuffix).toString(), 1740375249);
    }

    public static final void sendIgnorePacket(String name, int value) {
        ClientPacketKind kind = ClientPacketKind.Kind8;
        PacketWriter writer = client.packetWriter;
        PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 38);
        packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1403647643) + 1, (byte) 53);
        ByteStream.writeJagStr(packet.payload, name, -1559098139);
        packet.payload.writeByte(value, (byte) 0);
        writer.queuePacket(packet, (byte) -128);
    }

    /**
     * The same 200-entry rule as isFriendListFull, but the flag read here is client.accountFlag
     * rather than client.memberFlag. A full list returns true before any dummy check. Past that
     * point, only -837725278 avoids an IllegalStateException.
     */
    public final boolean isFriendListFullNow(int dummy) {
        try {
            if (!this.friendList.isFull(-2045087471)) {
                if (dummy != -837725278) {
                    throw new IllegalStateException();
                }
                if (this.friendList.getSize(1168630001) >= 200) {
                    if (dummy != -837725278) {
                        throw new IllegalStateException();
                    }
                    if (1 != client.accountFlag * 16308607) {
                        if (dummy != -837725278) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ad()");
        }
    }

    /**
     * Same sweep as removeExpiredEntries. The int product is computed before the widening cast to
     * long, so the comparison gives the same result as the other sweeps.
     */
    public final void expireEntriesQueue() {
        PendingFriendLogin login = (PendingFriendLogin) NodeDequeAdapter.pollNextAlt(this.friendList.pendingLogins);

        for (; login != null; login = (PendingFriendLogin) this.friendList.pendingLogins.pollCursor()) {
            if ((long) (login.updateToken * 35294047) < TimeUtil.nextTimestamp((byte) -33) / 1000L - 5L) {
                if (login.world > 0) {
                    PfSortComparator.report(5, "", login.nameKey + Constants.loggedInSuffix, (byte) 15);
                }

                if (login.world == 0) {
                    PfSortComparator.report(5, "", login.nameKey + Constants.loggedOutSuffix, (byte) 15);
                }

                login.unlink();
            }
        }

    }

    public static final void notifyListFull() {
        EntryComparator.sendCommand(Constants.listNotice, -1105805095);
    }

    // Reads one tile's terrain data; tiles outside the region are read and skipped.
    public static final void decodeRegion(Node3 regionNode, ByteStream stream, int plane, int x, int y, int baseX, int baseY, int rotation, int dummy) {
        try {
            // The tile counts as in range only when plane is 0 to 3, x is below the x size of
            // tileHeights[0] minus one, and y is below its y size minus one. Each guard also needs
            // dummy below -318219122; a larger dummy returns or throws at the first guard it
            // meets. Inputs that fail a range test drop through to the skip loop below.
            int[][][] tileHeights = regionNode.heights;
            byte[][][] tileSettings = regionNode.flags;
            if (plane >= 0) {
                if (dummy >= -318219122) {
                    throw new IllegalStateException();
                }
                if (plane < 4) {
                    if (dummy >= -318219122) {
                        return;
                    }
                    if (x >= 0) {
                        if (dummy >= -318219122) {
                            throw new IllegalStateException();
                        }
                        int[][] heights = tileHeights[0];
                        if (x < heights.length - 1 && y >= 0) {
                            if (dummy >= -318219122) {
                                throw new IllegalStateException();
                            }
                            if (y < heights[0].length - 1) {
                                if (dummy >= -318219122) {
                                    throw new IllegalStateException();
                                }
                                // Settings are cleared before the opcodes are read, so a tile with
                                // no settings opcode ends with 0.
                                tileSettings[plane][x][y] = 0;
                                while (true) {
                                    // Opcodes 0 and 1 set the height and return. Opcodes 2 to 49
                                    // set overlay, shape and rotation; 50 to 81 set settings;
                                    // anything above 81 sets the underlay. Those last three keep
                                    // reading.
                                    int opcode = stream.readOpcode(-1113252567);
                                    if (opcode == 0) {
                                        if (dummy >= -318219122) {
                                            return;
                                        }
                                        // Plane 0 takes its height from three interpolatedNoise
                                        // samples at baseX and baseY plus fixed offsets. Each
                                        // sample has 128 subtracted, and the second is shifted
                                        // right by one and the third by two. The sum is scaled by
                                        // 0.3, raised by 35, clamped to 10..60 and stored as
                                        // -height*8. Samples 178, 128 and 128 give 50*0.3+35 = 50,
                                        // stored as -400; a sum of -100 gives 5, which is raised
                                        // to 10 and stored as -80.
                                        if (plane == 0) {
                                            if (dummy >= -318219122) {
                                                throw new IllegalStateException();
                                            }
                                            int[] column = tileHeights[0][x];
                                            int height = (int) ((MapLoader.interpolatedNoise(baseX + 978096, baseY + 648161, 4) - 128
                                                    + (MapLoader.interpolatedNoise(baseX + 943025, baseY + 594059, 2) - 128 >> 1)
                                                    + (MapLoader.interpolatedNoise(baseX + 932731, baseY + 556238, 1) - 128 >> 2)) * 0.3)
                                                    + 35;
                                            int bound = 10;
                                            if (height < 10) {
                                                if (dummy >= -318219122) {
                                                    return;
                                                }
                                                height = bound;
                                            } else {
                                                bound = 60;
                                                if (height > 60) {
                                                    if (dummy >= -318219122) {
                                                        throw new IllegalStateException();
                                                    }
                                                    height = bound;
                                                }
                                            }
                                            column[y] = -height * 8;
                                            return;
                                        }
                                        // Each upper plane with no height opcode sits 240 below
                                        // the plane beneath it, so heights become more negative
                                        // going up.
                                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - 240;
                                        return;
                                    }
                                    if (opcode == 1) {
                                        int value = ByteStream.readUByte(stream, (byte) 74);
                                        // A read value of 1 is treated as 0, so both values leave
                                        // the tile at 0 on plane 0, or level with the plane below.
                                        // A value of 10 gives -80 on plane 0, or the height below
                                        // minus 80.
                                        if (value == 1) {
                                            if (dummy >= -318219122) {
                                                throw new IllegalStateException();
                                            }
                                            value = 0;
                                        }
                                        if (plane == 0) {
                                            if (dummy >= -318219122) {
                                                return;
                                            }
                                            tileHeights[0][x][y] = -value * 8;
                                            return;
                                        }
                                        tileHeights[plane][x][y] = tileHeights[plane - 1][x][y] - value * 8;
                                        return;
                                    }
                                    // For opcodes 2 to 49, a short overlay id is read, then opcode
                                    // minus 2 gives the shape (divided by 4) and the rotation
                                    // (added to the region rotation and masked to 0..3). Opcode 14
                                    // gives shape 3; with rotation 1, the stored rotation is
                                    // (1+12)&3 = 1.
                                    if (opcode <= 49) {
                                        TileIdMap.tileOverlays[plane][x][y] = (short) stream.readShortValue(1425607290);
                                        byte[] shapes = Entry.tileShapes[plane][x];
                                        opcode -= 2;
                                        shapes[y] = (byte) (opcode / 4);
                                        EventBase.tileRotations[plane][x][y] = (byte) (rotation + opcode & 3);
                                        continue;
                                    }
                                    // Opcodes 50 to 81 store opcode minus 49, a value from 1 to
                                    // 32, as the tile's settings byte.
                                    if (opcode <= 81) {
                                        if (dummy >= -318219122) {
                                            return;
                                        }
                                        byte[] settings = tileSettings[plane][x];
                                        opcode -= 49;
                                        settings[y] = (byte) opcode;
                                        continue;
                                    }
                                    // Above 81, opcode minus 81 becomes the underlay id, so opcode
                                    // 82 stores 1.
                                    short[] underlays = DisplayMode.tileUnderlays[plane][x];
                                    opcode -= 81;
                                    underlays[y] = (short) opcode;
                                }
                            }
                        }
                    }
                }
            }
            // Skip loop for tiles that fail the range tests: it reads the tile's opcodes but
            // stores nothing. Opcode 0 returns. Opcode 1 reads its byte and ends the loop. Opcodes
            // 2 to 49 read a short and discard it. Higher opcodes read nothing more.
            while (true) {
                int opcode = stream.readOpcode(552173714);
                if (opcode == 0) {
                    return;
                }
                if (1 == opcode) {
                    if (dummy >= -318219122) {
                        throw new IllegalStateException();
                    }
                    ByteStream.readUByte(stream, (byte) 4);
                    break;
                }
                if (opcode <= 49) {
                    if (dummy >= -318219122) {
                        throw new IllegalStateException();
                    }
                    stream.readShortValue(2061305373);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.aa()");
        }
    }

    /**
     * Same removal, Kind3 packet and refresh as addFriend, without a dummy check; a null name, or
     * one without plain text, does nothing at all.
     */
    public final void addIgnoreFromInput(String name) {
        if (name != null) {
            DisplayName displayName = new DisplayName(name, this.session);
            if (displayName.hasPlainText(-1975917615)) {
                if (this.friendList.removeNamed(displayName, (byte) 29)) {
                    client.socialChangeCycle = client.cycleCounter * 985790435;
                    ClientPacketKind kind = ClientPacketKind.Kind3;
                    PacketWriter writer = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 58);
                    packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -462877708), (byte) 22);
                    ByteStream.writeJagStr(packet.payload, name, -1559098139);
                    writer.queuePacket(packet, (byte) -128);
                }

                Iterator nodeIterator = client.sceneNodes.iterator();

                while (nodeIterator.hasNext()) {
                    Node3 node = (Node3) nodeIterator.next();

                    for (int index = 0; index < client.entityManager.activeCount * -2126448481; ++index) {
                        Actor2 interaction = (Actor2) node.players.get(client.entityManager.slotIds[index]);
                        if (interaction != null) {
                            interaction.refresh(-19975987);
                        }
                    }
                }

                Iterator taskIterator = ItemStore.nodes.iterator();

                while (taskIterator.hasNext()) {
                    ChatMessage task = (ChatMessage) taskIterator.next();
                    task.resetLoadState(1303966040);
                }

                FriendsChatList chatList = ParamReader.paramCache;
                if (chatList != null) {
                    chatList.clearAllMembers((byte) 63);
                }
            }
        }
    }

    /**
     * The result is linear in varbitValue: 0 gives 600, and 5 gives 615.
     * The cameras use it as the zoom factor (in 256ths) for a pitch: the orbit distance in
     * PlayerList (part 001) and LocationLookup.renderScene (part 002), and the per-pitch distances
     * of MenuOption.drawVolumeBars.
     */
    public static int computeOffset(int varbitValue, byte chatId) {
        return varbitValue * 3 + 600;
    }

    /**
     * Returns the cached ParamDefinition for id, or builds one from file id of archive group 16 in
     * TaskCallable.cache. When no file data comes back, the result is a default definition, and
     * that default is cached too, so later calls return it without rereading. dummy must be below
     * 1381051638 for a cache hit or a decode to proceed.
     */
    public static ParamDefinition loadDefinition(int id, int dummy) {
        try {
            LruCache cache = ParamDefinition.cache;
            long key = id;
            ParamDefinition cached = (ParamDefinition) LruCache.lookup(cache, key);
            if (cached != null) {
                if (dummy >= 1381051638) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            byte[] data = Archive.readFile(TaskCallable.cache, 16, id, -138984167);
            ParamDefinition definition = new ParamDefinition();
            if (data != null) {
                if (dummy >= 1381051638) {
                    throw new IllegalStateException();
                }
                definition.decodeObject(new ByteStream(data), (byte) -5);
            }
            // Cached under id widened to long, the same key the lookup above uses.
            ParamDefinition.cache.put(definition, key);
            return definition;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.aj()");
        }
    }

    /**
     * Returns true when the name is the local player's, or when friendList.containsName accepts it
     * under strict; the callers here treat true as a reason to refuse the add. With dummy
     * -759385146, a true result or a null name turns into a wrapped IllegalStateException; with
     * other values, null gives false.
     */
    public final boolean canAddToFriends(DisplayName displayName, boolean strict, int dummy) {
        RuntimeException e;
        if (displayName != null) {
            try {
                if (displayName.equals(OwnerNode.localPlayer.name)) {
                    if (dummy == -759385146) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                if (this.friendList.containsName(displayName, strict, -1856088668)) {
                    if (dummy == -759385146) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                return false;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (dummy != -759385146) {
                return false;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.ag()");
    }

    public static final void sendIgnoreNotice(String message) {
        PfSortComparator.report(30, "", message, (byte) 15);
    }

    /**
     * The ignore-list limit with a dummy check: true when ignoreList is full, or holds 100 or more
     * entries while memberFlag times 16308607 is not 1. After a false isFull, dummy 809285864
     * throws at whichever check it reaches.
     */
    public final boolean isIgnoreListFullNow(int dummy) {
        try {
            if (!this.ignoreList.isFull(-2045087471)) {
                if (dummy == 809285864) {
                    throw new IllegalStateException();
                }
                if (this.ignoreList.getSize(1168630001) >= 100) {
                    if (dummy == 809285864) {
                        throw new IllegalStateException();
                    }
                    if (1 != client.memberFlag * 16308607) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ak()");
        }
    }

    /**
     * Same 200-entry friend-list test as isFriendListLocked.
     */
    public final boolean isFriendListFullNow2() {
        return this.friendList.isFull(-2045087471) || this.friendList.getSize(1168630001) >= 200 && 1 != client.memberFlag * 16308607;
    }

    /**
     * Static copy of addFriendNotify, with agicScopeId in the dummy role; it must be 2. The only
     * difference is the packet: Kind3 with a writeByte size here, where addFriendNotify sends
     * Kind35 with writeByteAlt.
     */
    public static void addFriendStatic(SocialManager socialManager, String rsn, byte agicScopeId) {
        if (socialManager == null) {
            socialManager.addFriendNotify(rsn, agicScopeId);
            return;
        }
        socialManager.removeFriendByName(rsn);
        RuntimeException e;
        if (rsn != null) {
            try {
                DisplayName displayName = new DisplayName(rsn, socialManager.session);
                if (!displayName.hasPlainText(-695518234)) {
                    if (agicScopeId != 2) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                if (socialManager.friendList.removeNamed(displayName, (byte) 116)) {
                    if (agicScopeId != 2) {
                        return;
                    }
                    client.socialChangeCycle = client.cycleCounter * 985790435;
                    ClientPacketKind kind = ClientPacketKind.Kind3;
                    PacketWriter writer = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -43);
                    packet.payload.writeByte(FriendsChatList.lengthWithTerminator(rsn, -1517833487), (byte) 118);
                    ByteStream.writeJagStr(packet.payload, rsn, -1559098139);
                    writer.queuePacket(packet, (byte) -128);
                }
                Iterator iterator = client.sceneNodes.iterator();
                while (iterator.hasNext()) {
                    if (agicScopeId != 2) {
                        return;
                    }
                    Node3 node = (Node3) iterator.next();
                    int index = 0;
                    while (true) {
                        EntityManager slots = client.entityManager;
                        if (index >= slots.activeCount * -2126448481) {
                            break;
                        }
                        Actor2 interaction = (Actor2) node.players.get(slots.slotIds[index]);
                        if (interaction != null) {
                            if (agicScopeId != 2) {
                                throw new IllegalStateException();
                            }
                            interaction.refresh(-1049399256);
                        }
                        index++;
                    }
                }
                Iterator taskIterator = ItemStore.nodes.iterator();
                while (taskIterator.hasNext()) {
                    if (agicScopeId != 2) {
                        throw new IllegalStateException();
                    }
                    ((ChatMessage) taskIterator.next()).resetLoadState(-56499387);
                }
                FriendsChatList chatList = ParamReader.paramCache;
                if (chatList != null) {
                    chatList.clearAllMembers((byte) -2);
                }
                return;
            } catch (RuntimeException ex) {
                e = ex;
            }
        } else {
            if (agicScopeId == 2) {
                return;
            }
            try {
                throw new IllegalStateException();
            } catch (RuntimeException ex) {
                e = ex;
            }
        }
        throw Errors.wrap(e, "bb.az()");
    }

    /**
     * The friend-list limit with a dummy check: true when friendList is full, or holds 200 or more
     * entries while memberFlag times 16308607 is not 1. The callers here pass -837725278, the only
     * value that gets past the checks after isFull.
     */
    public static boolean isFriendListFull(SocialManager socialManager, int dummy) {
        if (socialManager == null) {
            socialManager.isFriendListFullNow(dummy);
        }
        try {
            if (!socialManager.friendList.isFull(-2045087471)) {
                if (dummy != -837725278) {
                    throw new IllegalStateException();
                }
                if (socialManager.friendList.getSize(1168630001) >= 200) {
                    if (dummy != -837725278) {
                        throw new IllegalStateException();
                    }
                    if (1 != client.memberFlag * 16308607) {
                        if (dummy != -837725278) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ad()");
        }
    }

    /**
     * Same result as isFriendListed when given a passing dummy, but without any check.
     */
    public final boolean hasFriendEntry(DisplayName displayName) {
        FriendListEntry listEntry = (FriendListEntry) EntryCache.lookupEntry(this.friendList, displayName, (byte) -28);
        return listEntry != null && listEntry.isMoving(446402877);
    }

    /**
     * Writes state only; both lists keep their entries.
     */
    public final void resetState(byte dummy) {
        try {
            this.state = -799074545;
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ac()");
        }
    }

    /**
     * Sets state to 0, so isStateActive and hasActiveState return false, then clears friendList
     * and then ignoreList.
     */
    public final void resetLists(int dummy) {
        try {
            this.state = 0;
            this.friendList.clear(546766375);
            this.ignoreList.clear(993776962);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.ah()");
        }
    }

    /**
     * Posts a RemovedFriend event for any matching Ignore first, then removes the name from
     * ignoreList. If it was there, the cycle is recorded and, when notifyServer is set, a Kind65
     * packet is queued. flushPending then runs for any name with plain text.
     */
    public final void removeIgnoreNotify(String name, boolean notifyServer, int dummy) {
        removeIgnore(name, notifyServer);
        if (name == null) {
            return;
        }
        try {
            DisplayName displayName = new DisplayName(name, this.session);
            if (!displayName.hasPlainText(-769024777)) {
                return;
            }
            if (this.ignoreList.removeNamed(displayName, (byte) 111)) {
                client.socialChangeCycle = client.cycleCounter * 985790435;
                if (notifyServer) {
                    ClientPacketKind kind = ClientPacketKind.Kind65;
                    PacketWriter writer = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 36);
                    packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1930272293), (byte) 61);
                    ByteStream.writeJagStr(packet.payload, name, -1559098139);
                    writer.queuePacket(packet, (byte) -128);
                }
            }
            // Runs even when the name was not on the list.
            ModeType.flushPending(368561288);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bb.aw()");
        }
    }

    /**
     * Same 200-entry friend-list test as isFriendListLocked and isFriendListFullNow2.
     */
    public final boolean isFriendListAtCapacity() {
        return this.friendList.isFull(-2045087471) || this.friendList.getSize(1168630001) >= 200 && 1 != client.memberFlag * 16308607;
    }

    public final boolean isIgnoreListAtCapacity() {
        return this.ignoreList.isFull(-2045087471) || this.ignoreList.getSize(1168630001) >= 100 && 1 != client.memberFlag * 16308607;
    }

    /**
     * Same comparison as isStateActive, without a dummy argument.
     */
    public boolean hasActiveState() {
        return this.state * -127469585 == 2;
    }

    public final void purgeExpiredEntries() {
        // Same walk as removeExpiredEntries.
        ListNode node = NodeDequeAdapter.pollNextAlt(this.friendList.pendingLogins);
        while (true) {
            PendingFriendLogin login = (PendingFriendLogin) node;
            if (login == null) {
                return;
            }
            if (login.updateToken * 35294047 < TimeUtil.nextTimestamp((byte) -33) / 1000L - 5L) {
                if (login.world > 0) {
                    PfSortComparator.report(5, "", login.nameKey + Constants.loggedInSuffix, (byte) 15);
                }
                if (login.world == 0) {
                    PfSortComparator.report(5, "", login.nameKey + Constants.loggedOutSuffix, (byte) 15);
                }
                login.unlink();
            }
            node = this.friendList.pendingLogins.pollCursor();
        }
    }

    /**
     * Same check order and Kind68 packet as addIgnoreEntry, calling isFriendListFull and
     * isIgnoreEntry with their accepting values.
     */
    public final void requestAddFriend(String name) {
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, this.session);
        if (!displayName.hasPlainText(-2082833148)) {
            return;
        }
        if (isFriendListFull(this, -837725278)) {
            EntryComparator.sendCommand(Constants.friendListFull, -718037238);
            return;
        }
        if (OwnerNode.localPlayer.name.equals(displayName)) {
            EntryComparator.sendCommand(Constants.cannotAddSelf, 738289630);
            return;
        }
        if (this.canAddToFriends(displayName, false, -1341892071)) {
            UrlResource.launchUrl(name, 1257860618);
            return;
        }
        if (isIgnoreEntry(this, displayName, 342185015)) {
            EntryComparator.sendCommand(Constants.ignoreConflictPrefix + name + Constants.ignoreConflictSuffix, 1147421698);
            return;
        }
        ClientPacketKind kind = ClientPacketKind.Kind68;
        PacketWriter writer = client.packetWriter;
        PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 84);
        packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1597922603), (byte) 123);
        ByteStream.writeJagStr(packet.payload, name, -1559098139);
        writer.queuePacket(packet, (byte) -128);
    }

    /**
     * Same test as canAddToFriends without the dummy check: null gives false, and the player's own
     * name or a friend gives true.
     */
    public final boolean isFriendOrSelf(DisplayName displayName, boolean strict) {
        if (displayName == null) {
            return false;
        }
        if (displayName.equals(OwnerNode.localPlayer.name)) {
            return true;
        }
        if (this.friendList.containsName(displayName, strict, -1486200720)) {
            return true;
        }
        return false;
    }

    /**
     * Same removal, Kind3 packet and refresh as addFriend; the refresh runs even when nothing was
     * removed.
     */
    public final void removeFriendName(String name) {
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, this.session);
        if (!displayName.hasPlainText(-1396129814)) {
            return;
        }
        if (this.friendList.removeNamed(displayName, (byte) 80)) {
            client.socialChangeCycle = client.cycleCounter * 985790435;
            ClientPacketKind kind = ClientPacketKind.Kind3;
            PacketWriter writer = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) 31);
            packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -2022619479), (byte) 61);
            ByteStream.writeJagStr(packet.payload, name, -1559098139);
            writer.queuePacket(packet, (byte) -128);
        }
        for (Node3 node : (Iterable<Node3>) client.sceneNodes) {
            for (int index = 0; index < client.entityManager.activeCount * -2126448481; ++index) {
                Actor2 interaction = (Actor2) node.players.get(client.entityManager.slotIds[index]);
                if (interaction != null) {
                    interaction.refresh(-550320623);
                }
            }
        }
        for (ChatMessage task : (Iterable<ChatMessage>) ItemStore.nodes) {
            task.resetLoadState(-1031939240);
        }
        FriendsChatList chatList = ParamReader.paramCache;
        if (chatList != null) {
            chatList.clearAllMembers((byte) -7);
        }
    }

    /**
     * Identical in checks and packet to requestAddFriend.
     */
    public final void sendAddFriend(String name) {
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, this.session);
        if (!displayName.hasPlainText(-1891859032)) {
            return;
        }
        if (isFriendListFull(this, -837725278)) {
            EntryComparator.sendCommand(Constants.friendListFull, -1143180927);
            return;
        }
        if (OwnerNode.localPlayer.name.equals(displayName)) {
            EntryComparator.sendCommand(Constants.cannotAddSelf, -363765056);
            return;
        }
        if (this.canAddToFriends(displayName, false, -1118485957)) {
            UrlResource.launchUrl(name, -733756872);
            return;
        }
        if (isIgnoreEntry(this, displayName, 342185015)) {
            EntryComparator.sendCommand(Constants.ignoreConflictPrefix + name + Constants.ignoreConflictSuffix, 2036576551);
            return;
        }
        ClientPacketKind kind = ClientPacketKind.Kind68;
        PacketWriter writer = client.packetWriter;
        PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -48);
        packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -342390909), (byte) 18);
        ByteStream.writeJagStr(packet.payload, name, -1559098139);
        writer.queuePacket(packet, (byte) -128);
    }

    public final boolean isIgnoreListOverLimit() {
        return this.ignoreList.isFull(-2045087471) || this.ignoreList.getSize(1168630001) >= -973590873 && 1 != client.memberFlag * 16308607;
    }

    /**
     * Same 100-entry ignore-list test as isIgnoreListNearLimit.
     */
    public final boolean isIgnoreListFullCheck() {
        return this.ignoreList.isFull(-2045087471) || this.ignoreList.getSize(1168630001) >= 100 && 1 != client.memberFlag * 16308607;
    }

    /**
     * Same as removeIgnoreNotify without the RemovedFriend event.
     */
    public final void removeIgnoreName(String name, boolean notifyServer) {
        if (name == null) {
            return;
        }
        DisplayName displayName = new DisplayName(name, this.session);
        if (!displayName.hasPlainText(-2120754274)) {
            return;
        }
        // A name not on the list leaves socialChangeCycle unchanged and sends nothing, but
        // flushPending below still runs.
        if (this.ignoreList.removeNamed(displayName, (byte) 64)) {
            client.socialChangeCycle = client.cycleCounter * 985790435;
            if (notifyServer) {
                ClientPacketKind kind = ClientPacketKind.Kind65;
                PacketWriter writer = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(kind, writer.sessionKeys, (byte) -124);
                packet.payload.writeByte(FriendsChatList.lengthWithTerminator(name, -1257317738), (byte) 126);
                ByteStream.writeJagStr(packet.payload, name, -1559098139);
                writer.queuePacket(packet, (byte) -128);
            }
        }
        ModeType.flushPending(368561288);
    }

}
