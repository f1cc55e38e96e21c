/*
 * Defines a fixed set of menu action constants, each holding an encoded ordinal and op id, and the
 * static routine that carries out a clicked menu option. processMenuClick first resolves the
 * clicked entry, rebuilding it into the client's chat log arrays when it matches the last opened
 * panel. It then posts a MenuOptionClicked event and runs the entry's callback, and a consumed
 * event ends the call there. Otherwise it looks up the world node for the click and tests the
 * action code against a long series of independent if blocks; most record the click position and
 * queue one packet on the client's packet writer, while a few change local variables, selections
 * or scene state instead. getCachedObject and applyWidgetVar are small standalone lookups over
 * shared client tables, and getOrdinal, getOrdinalAlt and getId all decode the stored ordinal with
 * the same multiplier.
 */
package unnamed;

import java.util.function.Consumer;

import net.runelite.api.events.MenuOptionClicked;

/**
 * The seventeen constants below are shared instances whose fields are final, so comparing actions
 * by reference and comparing them through getOrdinal give the same answer for them.
 */
public class MenuAction implements ValueSource {

    /**
     * The first constructor argument runs from 0 to 16 across these constants, with no gaps or
     * repeats, and is what getOrdinal returns. The second is the op id, and CANCEL is the only one
     * that passes -1. The fourth and fifth arguments become targeted and continuable, so only WALK
     * and WIDGET_TARGET are targeted and only WIDGET_TARGET is not continuable.
     */
    static final MenuAction CANCEL = new MenuAction(0, -1, true, false, true);
    static final MenuAction WALK = new MenuAction(1, 0, true, true, true);
    static final MenuAction WIDGET_TARGET = new MenuAction(2, 1, true, true, false);
    static final MenuAction WIDGET_CLICK = new MenuAction(3, 2, false, false, true);
    static final MenuAction WIDGET_CLOSE = new MenuAction(4, 3, false, false, true);
    static final MenuAction EXAMINE = new MenuAction(5, 10, false, false, true);
    static final MenuAction PLAYER_OPTION = new MenuAction(6, 22, false, false, true);
    static final MenuAction NPC_OPTION = new MenuAction(7, 41, false, false, true);
    static final MenuAction LOC_OPTION = new MenuAction(8, 42, false, false, true);
    static final MenuAction OBJ_OPTION = new MenuAction(9, 43, false, false, true);
    static final MenuAction ITEM_OPTION = new MenuAction(10, 44, false, false, true);
    static final MenuAction ITEM_USE = new MenuAction(11, 45, false, false, true);
    static final MenuAction WIDGET_OPTION = new MenuAction(12, 46, false, false, true);
    static final MenuAction ITEM_DROP = new MenuAction(13, 47, false, false, true);
    static final MenuAction ITEM_EXAMINE = new MenuAction(14, 48, false, false, true);
    static final MenuAction WIDGET_USE = new MenuAction(15, 49, false, false, true);
    static final MenuAction CONFIRM = new MenuAction(16, 52, false, false, true);

    /**
     * Holds the op id multiplied by 1325659189, not the raw value, so CANCEL's -1 is stored as
     * -1325659189 while WALK's 0 stays 0; any code reading this public field sees the product.
     */
    public final int opId;
    public final boolean targeted;
    public final boolean continuable;
    // stored multiplied by an odd constant; read back with its inverse
    final int index;

    /**
     * Both int fields are kept only as products with fixed multipliers. Int overflow wraps
     * silently, but no information is lost: -1665321371 times -581203091 is 1 modulo 2^32, so
     * getOrdinal recovers the first argument exactly.
     */
    public MenuAction(int index, int opId, boolean flag, boolean targeted, boolean continuable) {
        this.index = index * -1665321371;
        this.opId = opId * 1325659189;
        this.targeted = targeted;
        this.continuable = continuable;
    }

    /**
     * Builds a new array on each call, so a caller can reorder or overwrite it without touching
     * the constants or another caller's array. The order is not the ordinal order: CONFIRM
     * (ordinal 16) comes first and CANCEL (ordinal 0) sits at position 9. A position in this array
     * must therefore not be used as an ordinal; read getOrdinal instead.
     */
    public static MenuAction[] values() {
        return new MenuAction[] {
                CONFIRM,
                WIDGET_CLOSE,
                ITEM_OPTION,
                WIDGET_USE,
                NPC_OPTION,
                ITEM_USE,
                ITEM_DROP,
                PLAYER_OPTION,
                OBJ_OPTION,
                CANCEL,
                WIDGET_TARGET,
                LOC_OPTION,
                EXAMINE,
                WALK,
                WIDGET_CLICK,
                ITEM_EXAMINE,
                WIDGET_OPTION
        };
    }

    /**
     * Returns the same seventeen constants in the same order as values(), again in a freshly made
     * array.
     */
    public static MenuAction[] valuesCopy() {
        return new MenuAction[] {
                CONFIRM,
                WIDGET_CLOSE,
                ITEM_OPTION,
                WIDGET_USE,
                NPC_OPTION,
                ITEM_USE,
                ITEM_DROP,
                PLAYER_OPTION,
                OBJ_OPTION,
                CANCEL,
                WIDGET_TARGET,
                LOC_OPTION,
                EXAMINE,
                WALK,
                WIDGET_CLICK,
                ITEM_EXAMINE,
                WIDGET_OPTION
        };
    }

    /**
     * A position other than -1 is looked up among ValueType.getAll() through
     * ThreadFactoryImpl.findById, and the match is converted by WorkItem.fromValue. With a
     * position of -1 no lookup is made: the result is null unless the second argument equals
     * -1185530898, in which case an IllegalStateException is raised. Any RuntimeException on
     * either path, including the one raised here, is rethrown through Errors.wrap with this
     * method's label.
     */
    public static Object getCachedObject(int position, int magic) {
        try {
            if (-1 != position) {
                return WorkItem.fromValue(
                        (ValueType) ThreadFactoryImpl.findById(ValueType.getAll(1900564714), position, (byte) 1),
                        (byte) -110);
            }
            if (magic != -1185530898) {
                return null;
            }
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "pn.cz()");
        }
    }

    /**
     * Walks the deque of scene objects stored for the tile at plane, x, y and applies value to the
     * first object whose decoded objectId equals the low 15 bits of id. Only that first match
     * counts: the method returns after it whether or not the value was applied, and a flag of 16
     * or more makes it return without applying. A null deque or no match leaves everything
     * unchanged, while coordinates outside the array bounds raise an exception that Errors.wrap
     * rethrows.
     */
    public static void applyWidgetVar(int plane, int x, int y, int id, int value, byte flag) {
        try {
            NodeDeque2 nodes = OverlayDefinition.colorTable.tileObjects[plane][x][y];
            if (nodes != null) {
                // takeForward starts the walk and nextForward advances it over the same deque; the
                // loop ends when a call yields null.
                for (SceneObject obj = (SceneObject) NodeDeque2.takeForward(nodes); obj != null; obj = (SceneObject) NodeDeque2.nextForward(nodes)) {
                    // Masking with 32767 drops every bit above the fifteenth, so an id of 32773
                    // matches an object whose decoded id is 5.
                    if (obj.objectId * 2128121917 == (id & 32767)) {
                        if (flag >= 16) {
                            return;
                        }
                        obj.applyValue(value, -1705903802);
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "pn.ko()");
        }
    }

    /**
     * Carries out one clicked menu option; the first eight arguments describe the entry, and
     * screenX and screenY give the click position. The steps run in a fixed order: resolve or
     * rebuild the MenuItem, notify listeners and the entry callback, stop if the event was
     * consumed, fetch the world node, then test the action against every handler. The handlers are
     * separate if blocks, not an else-if chain, but each tests a different code, so at most one of
     * them fires for any action.
     */
    public static final void processMenuClick(int param0, int param1, int action, int identifier, int extra, int worldId,
                                               String option, String target, int screenX,
                                               int screenY, byte flag) {
        // Looks for an existing chat log entry whose fields match all eight descriptive arguments.
        // A null result sends control to the rebuild below or, failing that, to the warning path.
        MenuItem entry = client.findMenuEntry(client.chatLog, param0, param1, action, identifier, extra, worldId, option, target);
        PanelState panel = Platform.panelState;
        // rebuild the entry when the click matches the last opened menu
        boolean menuMatches = panel != null &&
                panel.getAction() == action
                && panel.getIdentifier() == identifier
                && panel.getLabel() == option
                && panel.getText() == target
                && panel.getFirstParam() == param0
                && panel.getSecondParam() == param1
                && panel.getExtra() == extra
                && panel.getWorldId() == worldId;
        // An entry is rebuilt only when none exists and every field of the clicked option equals
        // what the last opened panel reported; a null panel skips the rebuild.
        if (entry == null && menuMatches) {
            ChatLog chatLog = client.chatLog;
            int count = chatLog.count;
            int index;
            // count is kept multiplied by a constant, so the comparison and the slot index use the
            // decoded value. Adding -1286620329 raises the decoded count by exactly one, because
            // -1286620329 times -1865588633 is 1 modulo 2^32. While fewer than 500 slots are used,
            // the next free slot is taken: a decoded count of 499 gives slot 499 and makes the
            // count 500. Once full, slot 0 is overwritten and the count stays at 500.
            if (count * -1865588633 < 500) {
                index = count * -1865588633;
                chatLog.count += -1286620329;
            } else {
                index = 0;
            }
            // The entry's data lives in parallel arrays indexed by slot, so every array must be
            // written at the same index or the rebuilt MenuItem would mix fields from two options.
            chatLog.actions[index] = action;
            chatLog.identifiers[index] = identifier;
            chatLog.options[index] = option;
            chatLog.targets[index] = target;
            chatLog.firstParams[index] = param0;
            chatLog.secondParams[index] = param1;
            chatLog.extras[index] = extra;
            chatLog.worldIds[index] = worldId;
            // The flag and sub-menu are cleared because a reused slot can still hold values from
            // an earlier option.
            chatLog.flags[index] = false;
            chatLog.subMenus[index] = null;
            MenuItem[] entries = chatLog.entries;
            entry = entries[index];
            // An existing MenuItem object in the slot is reused. A new one is made only the first
            // time the slot is filled.
            if (entry == null) {
                entry = new MenuItem(chatLog, index);
                entries[index] = entry;
            }
            // Copying the panel's listener onto the entry is what lets the callback step below run
            // the panel's handler for a rebuilt entry.
            entry.callback = Platform.panelState.listener;
        }

        // A missing entry does not end the call. After the optional warning, dispatch still runs
        // with the caller's arguments, but no event is posted and no callback runs. The warning is
        // skipped only when both screen coordinates are -1.
        if (entry == null) {
            if (screenX != -1 || screenY != -1) {
                client.logger.warn(
                        "Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}",
                        option,
                        target,
                        action,
                        identifier,
                        param0,
                        param1,
                        worldId);
            }
        } else {
            client.logger.trace(
                    "Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}",
                    option,
                    target,
                    action,
                    identifier,
                    param0,
                    param1,
                    worldId);

            // The event is posted before the entry's own callback runs, and the callback runs even
            // when a subscriber has consumed the event; only after both does consumption stop the
            // click.
            MenuOptionClicked menuOptionClicked = new MenuOptionClicked(entry);
            ReflectLinker.activeClient.getCallbacks().post(menuOptionClicked);
            Consumer callback = entry.callback;
            if (callback != null) {
                // Any Exception from the callback is logged and swallowed, so a throwing callback
                // cannot stop the consumption check and the dispatch that follow.
                try {
                    callback.accept(entry);
                } catch (Exception e) {
                    client.logger.warn("exception in menu callback", e);
                }
            }
            // A consumed click returns here, before the world node lookup, so no packet is queued
            // and no local state changes.
            if (menuOptionClicked.isConsumed()) {
                return;
            }
            // rebind again as an event may have changed them
            param0 = entry.getParam0();
            param1 = entry.getParam1();
            // Only these three are re-read; action, extra, worldId, option and target keep the
            // values the caller passed.
            identifier = entry.getIdentifier();
        }

        // The world node supplies the base offsets and the two actor tables used below. Without a
        // node for worldId nothing is dispatched, not even the handlers that only change local
        // state.
        Node3 node = client.entityRegistry.getEntry(worldId, (short) 3211);
        if (node == null) {
            return;
        }
        // Both bases are stored multiplied and decoded here. They are added to param0 and param1
        // wherever a handler sends absolute tile coordinates, so with a decoded baseX of 3200 a
        // param0 of 50 is sent as 3250. Handlers that send only identifier ignore them.
        int offsetX = node.baseX * -714035305;
        int offsetY = node.baseY * 1634749657;
        // Actor handlers look up identifier in one of these two tables and do nothing at all when
        // it has no entry: no packet is queued and no click position is recorded.
        IndexedNodeTable treeA = node.npcs;
        IndexedNodeTable treeB = node.players;
        // Codes from 2000 upward share the handlers of the code 2000 lower, so 2003 is handled
        // exactly like 3.
        if (action >= 2000) {
            action -= 2000;
        }
        // This branch touches only the node's controller. It resets the controller when
        // resetOnToggle is set and otherwise marks it active, and it queues nothing.
        if (action == 23) {
            if (client.resetOnToggle) {
                node.controller.reset();
            } else {
                node.controller.setActive(true);
            }
        }
        // Like most packet handlers, this one first records the click position and tile target on
        // the client, storing them multiplied and zeroing clickCycle. The order and kind of the
        // payload writes fix the packet's byte layout, so they must stay exactly as written. The
        // held state of key code 82 is sent as 1 or 0.
        if (19 == action) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind73;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 88);
            packet.payload.writeShortBE(offsetX + param0, (byte) 15);
            packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 1201761088) ? 1 : 0, -1206435127);
            packet.payload.writeShortBE(param1 + offsetY, (byte) -114);
            packet.payload.writeShortBE(identifier, (byte) 87);
            source.queuePacket(packet, (byte) -128);
        }
        // The packet is queued first. Then, only when the store's first opcode row starts with 5,
        // the variable that row names is flipped, with 1 - v turning 0 into 1 and 1 into 0.
        // onVarChanged and applyConfig then propagate the change, in that order.
        if (action == 28) {
            ClientPacketKind type = ClientPacketKind.Kind53;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 66);
            packet.payload.writeByteOffset(param1, (byte) 15);
            source.queuePacket(packet, (byte) -128);
            CacheStore store = Cache.modelCache.get(param1, (byte) -120);
            if (null != store) {
                int[][] gw = store.opcodes;
                if (gw != null) {
                    int[] field = gw[0];
                    if (5 == field[0]) {
                        int index = field[1];
                        BitPacker.bitData[index] = 1 - BitPacker.bitData[index];
                        client.onVarChanged(index);
                        SettingsDefinition.applyConfig(index, 2138164969);
                    }
                }
            }
        }
        if (16 == action) {
            client.clickX = 1615407459 * screenX;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind59;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 87);
            packet.payload.writeShortOffset(identifier, -681352197);
            // Besides the tile and identifier, this packet carries instanceCount, counter and
            // selectedComponentId, each decoded from its stored product at the moment of the
            // click.
            packet.payload.writeShortPlus(ConcurrentMidiTask.instanceCount * 2069856621, -31632026);
            packet.payload.writeByteOffset(-467516851 * ClientSettings.selectedComponentId, (byte) 38);
            packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 195540692) ? 1 : 0, -1645630254);
            packet.payload.writeShortOffset(param1 + offsetY, -681352197);
            packet.payload.writeShortOffset(RequestMethod.counter * 1559372579, -681352197);
            ByteStream.writeShortPair(packet.payload, param0 + offsetX, 1700014651);
            source.queuePacket(packet, (byte) -128);
        }
        // Besides matching the code, this handler needs identifier to be present in the players
        // table; the cast only narrows the type, and the test is against null.
        if (action == 51
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind92;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -36);
            packet.payload.writeShortOffset(identifier, -681352197);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 356277536) ? 1 : 0, 1683063198);
            source.queuePacket(packet, (byte) -128);
        }
        // This uses the same presence check, this time against the npcs table.
        if (action == 13
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = 1615407459 * screenX;
            client.clickY = 143282957 * screenY;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind5;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 23);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 119508792) ? 1 : 0, 1683063198);
            packet.payload.writeShortOffset(identifier, -681352197);
            source.queuePacket(packet, (byte) -128);
        }
        // The five codes from 1008 to 1012 go to the wave system, with param0 and param1 wrapped
        // as TilePosition values and no base offsets added.
        if (1008 == action || action == 1009 || action == 1010 || action == 1011 || 1012 == action) {
            WavThreadFactory.waveSystem.handleAction(action, identifier, new TilePosition(param0),
                    new TilePosition(param1), (byte) -8);
        }
        // Unlike codes 28 and 29, this sends the one-byte packet without touching any variable. It
        // is sent only when the store exists and either its decoded contentType is zero or less or
        // RequestMethod.handleOpcode accepts it; handleOpcode is not called when contentType is
        // already zero or less.
        if (24 == action) {
            CacheStore store = Cache.modelCache.get(param1, (byte) -43);
            if (null != store && (store.contentType * 1644965835 <= 0 || RequestMethod.handleOpcode(store, -1673463596))) {
                ClientPacketKind type = ClientPacketKind.Kind53;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 4);
                packet.payload.writeByteOffset(param1, (byte) 125);
                source.queuePacket(packet, (byte) -128);
            }
        }
        if (21 == action) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind88;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -85);
            packet.payload.writeShortOffset(identifier, -681352197);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 1657128728) ? 1 : 0, -2096512444);
            packet.payload.writeShortOffset(offsetY + param1, -681352197);
            packet.payload.writeShortBE(param0 + offsetX, (byte) 47);
            source.queuePacket(packet, (byte) -128);
        }
        if (18 == action) {
            client.clickX = 1615407459 * screenX;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind99;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -39);
            packet.payload.writeShortOffset(offsetX + param0, -681352197);
            packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, -94147507) ? 1 : 0, (byte) 92);
            packet.payload.writeShortBE(param1 + offsetY, (byte) -92);
            ByteStream.writeShortPair(packet.payload, identifier, -1694813792);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 9
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = 1615407459 * screenX;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind37;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 77);
            packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 810351620) ? 1 : 0, -158462989);
            packet.payload.writeShortBE(identifier, (byte) 76);
            source.queuePacket(packet, (byte) -128);
        }
        // Both codes run the same option handler, and only when the sub-model addressed by param1
        // and param0 exists; no click position is recorded.
        if ((57 == action || action == 1007) && ModelCache2.getSubModelStatic(Cache.modelCache, param1,
                param0, (byte) 82) != null) {
            SettingsF.invokeOption(identifier, param1, param0, extra, target, 1875052207);
        }
        if (1001 == action) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind28;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 38);
            packet.payload.writeShortOffset(offsetY + param1, -681352197);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 679500530) ? 1 : 0, -2072198288);
            packet.payload.writeShortPlus(identifier, 1726447005);
            packet.payload.writeShortBE(param0 + offsetX, (byte) 75);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 15
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            // This handler also sends the current selection (widget id, slot and item id), decoded
            // from client fields, so those fields must still hold the selection when the click is
            // handled.
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind60;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -96);
            ByteStream.writeIntLE(packet.payload, PacketHandler.selectedWidgetId * 2100281859, -1716233462);
            packet.payload.writeShortOffset(client.selectedSlot * -1805685543, -681352197);
            packet.payload.writeShortPlus(identifier, -1446905742);
            packet.payload.writeShortOffset(client.selectedItemId * -865398809, -681352197);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, -611286777) ? 1 : 0, 1683063198);
            source.queuePacket(packet, (byte) -128);
        }
        // This handler targets by id rather than by tile. It sets targetId and targetMode, leaves
        // targetX and targetY as they were, and stores a different clickState value from the other
        // handlers.
        if (action == 60) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 289063361;
            client.clickCycle = 0;
            client.targetId = identifier * 1128736437;
            client.targetMode = -277163266;
            ClientPacketKind type = ClientPacketKind.Kind32;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -57);
            packet.payload.writeByteAlt(identifier, (byte) 72);
            source.queuePacket(packet, (byte) -128);
        }
        // Here the variable is set to the store's first required value rather than flipped, and
        // the change callbacks run only when the value actually differs. With bitData at 0 and a
        // required value of 1, the variable becomes 1 and both callbacks fire; a second click
        // finds 1 already and fires neither. The packet is queued in both cases.
        if (29 == action) {
            ClientPacketKind type = ClientPacketKind.Kind53;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 23);
            packet.payload.writeByteOffset(param1, (byte) 54);
            source.queuePacket(packet, (byte) -128);
            CacheStore store = Cache.modelCache.get(param1, (byte) -113);
            if (null != store) {
                int[][] gw = store.opcodes;
                if (gw != null) {
                    int[] field = gw[0];
                    if (5 == field[0]) {
                        int index = field[1];
                        int value = store.requiredValues[0];
                        if (value != BitPacker.bitData[index]) {
                            BitPacker.bitData[index] = value;
                            client.onVarChanged(index);
                            SettingsDefinition.applyConfig(index, 1901398431);
                        }
                    }
                }
            }
        }
        if (action == 10
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind72;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 92);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 2050668786) ? 1 : 0, 1683063198);
            ByteStream.writeShortPair(packet.payload, identifier, 1276818923);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 3) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind89;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -7);
            packet.payload.writeShortPlus(identifier, -1058784671);
            ByteStream.writeShortPair(packet.payload, offsetY + param1, -447269073);
            packet.payload.writeShortPlus(param0 + offsetX, 839687295);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 1551744377) ? 1 : 0, -1927722336);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 49
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            // 105151203 * -param0 is the same int as -105151203 * param0, so targetX is stored
            // exactly as in the other handlers.
            client.targetX = 105151203 * -param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind1;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -48);
            packet.payload.writeShortOffset(identifier, -681352197);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 570169636) ? 1 : 0, -2082220410);
            source.queuePacket(packet, (byte) -128);
        }
        if (1 == action) {
            client.clickX = 1615407459 * screenX;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind97;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 2);
            ByteStream.writeShortPair(packet.payload, param1 + offsetY, -1699362177);
            packet.payload.writeShortOffset(ConcurrentMidiTask.instanceCount * 2069856621, -681352197);
            ByteStream.writeShortPair(packet.payload, RequestMethod.counter * 1559372579, 1356321754);
            packet.payload.writeShortPlus(identifier, 1012482637);
            packet.payload.writeShortOffset(param0 + offsetX, -681352197);
            packet.payload.writeByteOffset(-467516851 * ClientSettings.selectedComponentId, (byte) 87);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 694915190) ? 1 : 0, 1683063198);
            source.queuePacket(packet, (byte) -128);
        }
        // This handler and the one for 1002 record the screen position but leave targetX and
        // targetY unchanged.
        if (action == 1004) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            ClientPacketKind type = ClientPacketKind.Kind77;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 37);
            packet.payload.writeShortBE(offsetY + param1, (byte) -69);
            packet.payload.writeShortBE(identifier, (byte) 8);
            packet.payload.writeShortPlus(offsetX + param0, -412581573);
            source.queuePacket(packet, (byte) -128);
        }
        if (6 == action) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind40;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -91);
            packet.payload.writeShortBE(identifier, (byte) -76);
            packet.payload.writeShortOffset(param0 + offsetX, -681352197);
            packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, -345637999) ? 1 : 0, (byte) 41);
            packet.payload.writeShortOffset(param1 + offsetY, -681352197);
            source.queuePacket(packet, (byte) -128);
        }
        if (12 == action
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind39;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -66);
            ByteStream.writeShortPair(packet.payload, identifier, -1972915783);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 52051370) ? 1 : 0, 1683063198);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 44
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind10;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 21);
            packet.payload.writeShortOffset(identifier, -681352197);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 216615766) ? 1 : 0, -1818885283);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 14
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind52;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -82);
            ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, 110294092) ? 1 : 0, -2098617490);
            packet.payload.writeShortBE(identifier, (byte) 78);
            packet.payload.writeShortOffset(RequestMethod.counter * 1559372579, -681352197);
            packet.payload.writeByteOffset(-467516851 * ClientSettings.selectedComponentId, (byte) 110);
            packet.payload.writeShortBE(ConcurrentMidiTask.instanceCount * 2069856621, (byte) -111);
            source.queuePacket(packet, (byte) -128);
        }
        // Like code 15 for players, this sends the selected widget, item and slot together with
        // the npc id.
        if (action == 8
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind27;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 87);
            packet.payload.writeIntAlt(PacketHandler.selectedWidgetId * 2100281859, (byte) -114);
            ByteStream.writeShortPair(packet.payload, client.selectedItemId * -865398809, 218774192);
            ByteStream.writeShortPair(packet.payload, client.selectedSlot * -1805685543, 1064517042);
            packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, 909527899) ? 1 : 0, (byte) 96);
            packet.payload.writeShortBE(identifier, (byte) 25);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 1002) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            ClientPacketKind type = ClientPacketKind.Kind45;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -117);
            ByteStream.writeShortPair(packet.payload, identifier, -1163902508);
            source.queuePacket(packet, (byte) -128);
        }
        if (48 == action && (Actor2) treeB
                .get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = 143282957 * screenY;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind48;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 20);
            packet.payload.writeShortBE(identifier, (byte) 37);
            packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 2141890713) ? 1 : 0, -1870263447);
            source.queuePacket(packet, (byte) -128);
        }
        if (action == 47
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind100;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -12);
            packet.payload.writeShortPlus(identifier, 2002682624);
            packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, -675222726) ? 1 : 0, (byte) 17);
            source.queuePacket(packet, (byte) -128);
        }
        // When the sub-model exists, its opListener, if it has one, is run through a script event
        // carrying the op and target text before the packet is built. The packet is queued whether
        // or not a listener exists, and nothing happens at all when the sub-model is missing.
        if (58 == action) {
            CacheStore store = ModelCache2.getSubModelStatic(Cache.modelCache, param1, param0, (byte) 95);
            if (store != null) {
                if (store.opListener != null) {
                    ScriptEventImpl scriptEvent = new ScriptEventImpl();
                    scriptEvent.source = store;
                    scriptEvent.op = -1396244387 * identifier;
                    scriptEvent.opbase = target;
                    scriptEvent.arguments = store.opListener;
                    TagSet.configure(scriptEvent, 518781276);
                }
                ClientPacketKind type = ClientPacketKind.Kind51;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -36);
                ByteStream.writeIntLE(packet.payload, PacketHandler.selectedWidgetId * 2100281859, -2020077490);
                packet.payload.writeShortOffset(client.selectedItemId * -865398809, -681352197);
                packet.payload.writeShortOffset(param0, -681352197);
                ByteStream.writeIntME(packet.payload, param1, (byte) -71);
                packet.payload.writeShortPlus(client.selectedSlot * -1805685543, 1455182056);
                packet.payload.writeShortBE(extra, (byte) -26);
                source.queuePacket(packet, (byte) -128);
            }
        }
        if (action == 46
                && (Actor2) treeB.get(identifier) != null) {
            client.clickX = 1615407459 * screenX;
            client.clickY = 143282957 * screenY;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = param0 * -105151203;
            client.targetY = param1 * 889496383;
            ClientPacketKind type = ClientPacketKind.Kind41;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 11);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 1965584439) ? 1 : 0, 1683063198);
            ByteStream.writeShortPair(packet.payload, identifier, 1252865011);
            source.queuePacket(packet, (byte) -128);
        }
        if (11 == action
                && (NpcActor) treeA.get(identifier) != null) {
            client.clickX = screenX * 1615407459;
            client.clickY = screenY * 143282957;
            client.clickState = 578126722;
            client.clickCycle = 0;
            client.targetX = -105151203 * param0;
            client.targetY = 889496383 * param1;
            ClientPacketKind type = ClientPacketKind.Kind14;
            PacketWriter source = client.packetWriter;
            PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 7);
            packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, -575367646) ? 1 : 0, 1683063198);
            packet.payload.writeShortBE(identifier, (byte) -52);
            source.queuePacket(packet, (byte) -128);
        }
        // Code 25 starts a selection instead of sending a packet. Every remaining handler sits in
        // the else branch, so for code 25 the selection reset and overlay load at the end never
        // run, which keeps the selection just made.
        if (action == 25) {
            CacheStore store = ModelCache2.getSubModelStatic(Cache.modelCache, param1, param0, (byte) 121);
            if (store != null) {
                Mode4.loadOverlay((byte) -88);
                // The selection state is reset here, and the action text falls back to
                // Constants.defaultAction when the store has no non-blank text. Depending on
                // useTitle, the displayed name is either the title followed by a colour tag or the
                // label wrapped between two colour tags.
                StringCodec.applyState(param1, param0,
                        ParamReader.extractBits(FixedMath.getEntityFlags(store, 1213224984), 1846599985), extra,
                        -1807803944);
                client.selectionState = 0;
                client.selectedAction = Texts.getNonBlankText(store, (byte) -33);
                if (null == client.selectedAction) {
                    client.selectedAction = Constants.defaultAction;
                }
                if (store.useTitle) {
                    client.selectedName = store.title + WorldMapElementBase.colorTag(16777215, 128598371);
                } else {
                    client.selectedName = WorldMapElementBase.colorTag(65280, 128598371) + store.label + WorldMapElementBase
                            .colorTag(16777215, 128598371);
                }
            }
        } else {
            if (action == 5) {
                client.clickX = screenX * 1615407459;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = -105151203 * param0;
                client.targetY = 889496383 * param1;
                ClientPacketKind type = ClientPacketKind.Kind29;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -61);
                ByteStream.writeShortPair(packet.payload, identifier, 317446813);
                packet.payload.writeShortPlus(offsetY + param1, 1823765300);
                packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 1736634293) ? 1 : 0, 1513104380);
                ByteStream.writeShortPair(packet.payload, param0 + offsetX, -2038489248);
                source.queuePacket(packet, (byte) -128);
            }
            // Like code 17 below, this sends the selected widget, item and slot together with the
            // tile, with the base offsets added to param0 and param1.
            if (2 == action) {
                client.clickX = 1615407459 * screenX;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = param0 * -105151203;
                client.targetY = 889496383 * param1;
                ClientPacketKind type = ClientPacketKind.Kind0;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 42);
                ByteStream.writeIntLE(packet.payload, PacketHandler.selectedWidgetId * 2100281859, -1534009028);
                packet.payload.writeShortOffset(identifier, -681352197);
                packet.payload.writeShortOffset(client.selectedItemId * -865398809, -681352197);
                packet.payload.writeShortBE(offsetY + param1, (byte) 7);
                packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, 1641839988) ? 1 : 0, (byte) 45);
                packet.payload.writeShortBE(client.selectedSlot * -1805685543, (byte) -93);
                packet.payload.writeShortOffset(offsetX + param0, -681352197);
                source.queuePacket(packet, (byte) -128);
            }
            // The npc's definition is replaced by its transformed form when transforms exist. A
            // null result after the transform means no packet is sent, although the click position
            // has already been recorded.
            if (action == 1003) {
                client.clickX = screenX * 1615407459;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                NpcActor npc = (NpcActor) treeA
                        .get(identifier);
                if (npc != null) {
                    ComponentHolder holder = npc.definition;
                    if (holder.transforms != null) {
                        holder = holder.transform(-1450874891);
                    }
                    if (holder != null) {
                        ClientPacketKind type = ClientPacketKind.Kind87;
                        PacketWriter source = client.packetWriter;
                        PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 53);
                        packet.payload.writeShortBE(holder.id * 1963982739, (byte) -125);
                        source.queuePacket(packet, (byte) -128);
                    }
                }
            }
            if (50 == action
                    && (Actor2) treeB.get(identifier) != null) {
                client.clickX = screenX * 1615407459;
                client.clickY = 143282957 * screenY;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = -105151203 * param0;
                client.targetY = 889496383 * param1;
                ClientPacketKind type = ClientPacketKind.Kind12;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -9);
                packet.payload.writeShortOffset(identifier, -681352197);
                packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, 357871669) ? 1 : 0, (byte) 23);
                source.queuePacket(packet, (byte) -128);
            }
            if (action == 45
                    && (Actor2) treeB.get(identifier) != null) {
                client.clickX = screenX * 1615407459;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = param0 * -105151203;
                client.targetY = param1 * 889496383;
                ClientPacketKind type = ClientPacketKind.ActorOption45;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -22);
                packet.payload.writeShortPlus(identifier, 1917457583);
                packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, 1607348478) ? 1 : 0, (byte) 64);
                source.queuePacket(packet, (byte) -128);
            }
            if (action == 17) {
                client.clickX = 1615407459 * screenX;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = -105151203 * param0;
                client.targetY = 889496383 * param1;
                ClientPacketKind type = ClientPacketKind.Kind94;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -3);
                packet.payload.writeShortOffset(offsetX + param0, -681352197);
                packet.payload.writeShortPlus(client.selectedItemId * -865398809, -718641260);
                ByteStream.writeShortPair(packet.payload, identifier, 616040299);
                ByteStream.writeIntLE(packet.payload, PacketHandler.selectedWidgetId * 2100281859, -1716233462);
                packet.payload.writeShortOffset(client.selectedSlot * -1805685543, -681352197);
                ByteStream.writeShortPair(packet.payload, param1 + offsetY, 1919573607);
                packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 2102320074) ? 1 : 0, 1683063198);
                source.queuePacket(packet, (byte) -128);
            }
            // Code 26 only clears scene state; it records no click position and queues nothing.
            if (26 == action) {
                PackedKeys.clearSceneState(-1004608485);
            }
            if (20 == action) {
                client.clickX = 1615407459 * screenX;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = param0 * -105151203;
                client.targetY = param1 * 889496383;
                ClientPacketKind type = ClientPacketKind.Kind6;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -101);
                packet.payload.writeNegByteAlt(client.keyboard.isKeyDown(82, 1468365179) ? 1 : 0, 713057299);
                packet.payload.writeShortBE(offsetX + param0, (byte) 36);
                packet.payload.writeShortBE(offsetY + param1, (byte) 8);
                ByteStream.writeShortPair(packet.payload, identifier, 1249796563);
                source.queuePacket(packet, (byte) -128);
            }
            if (7 == action
                    && (NpcActor) treeA.get(identifier) != null) {
                client.clickX = screenX * 1615407459;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = -105151203 * param0;
                client.targetY = param1 * 889496383;
                ClientPacketKind type = ClientPacketKind.Kind11;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -82);
                packet.payload.writeShortBE(ConcurrentMidiTask.instanceCount * 2069856621, (byte) 41);
                packet.payload.writeByteAlt(client.keyboard.isKeyDown(82, 625136364) ? 1 : 0, (byte) 37);
                packet.payload.writeByteOffset(-467516851 * ClientSettings.selectedComponentId, (byte) 71);
                packet.payload.writeShortPlus(identifier, -1846010386);
                packet.payload.writeShortBE(RequestMethod.counter * 1559372579, (byte) -123);
                source.queuePacket(packet, (byte) -128);
            }
            // This runs only while no component is active, so a repeat click while one is set is
            // ignored. The command is sent before activeComponent is assigned from the same param1
            // and param0, and the newly assigned component is then marked updated.
            if (30 == action && client.activeComponent == null) {
                CurveMath.sendCommand(param1, param0, -2047482711);
                client.activeComponent = ModelCache2.getSubModelStatic(Cache.modelCache, param1, param0, (byte) 114);
                StateHelper.markUpdated(client.activeComponent, 2042046603);
            }
            if (action == 4) {
                client.clickX = 1615407459 * screenX;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = param0 * -105151203;
                client.targetY = param1 * 889496383;
                ClientPacketKind type = ClientPacketKind.Kind34;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) -58);
                ByteStream.writeShortPair(packet.payload, offsetY + param1, 1808296787);
                ByteStream.writeShortPair(packet.payload, identifier, 22523878);
                ByteStream.writeNegByte(packet.payload, client.keyboard.isKeyDown(82, -596521512) ? 1 : 0, -1815846352);
                packet.payload.writeShortOffset(offsetX + param0, -681352197);
                source.queuePacket(packet, (byte) -128);
            }
            if (action == 22) {
                client.clickX = screenX * 1615407459;
                client.clickY = screenY * 143282957;
                client.clickState = 578126722;
                client.clickCycle = 0;
                client.targetX = param0 * -105151203;
                client.targetY = param1 * 889496383;
                ClientPacketKind type = ClientPacketKind.Kind19;
                PacketWriter source = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(type, source.sessionKeys, (byte) 1);
                ByteStream.writeShortPair(packet.payload, offsetX + param0, -1040005003);
                packet.payload.writeShortBE(identifier, (byte) -3);
                packet.payload.writeShortOffset(param1 + offsetY, -681352197);
                packet.payload.writeByteOffset(client.keyboard.isKeyDown(82, 1201864641) ? 1 : 0, 1683063198);
                source.queuePacket(packet, (byte) -128);
            }
            // After every code other than 25, a non-zero decoded selectionState is cleared and the
            // component named by selectedComponentId is marked updated, whether or not a handler
            // matched. This ends a pending selection with the click.
            if (client.selectionState * 1538387369 != 0) {
                client.selectionState = 0;
                CacheStore store = Cache.modelCache
                        .get(-467516851 * ClientSettings.selectedComponentId, (byte) 17);
                StateHelper.markUpdated(store, 1596271789);
            }
            // When selectionActive is set, the overlay is reloaded; like the reset above, this
            // follows every code except 25.
            if (client.selectionActive) {
                Mode4.loadOverlay((byte) 34);
            }
        }
    }

    /**
     * Multiplying by -581203091 undoes the constructor's factor, so WALK gives 1 and CONFIRM gives
     * 16.
     */
    public int getOrdinal() {
        return this.index * -581203091;
    }

    /**
     * Gives the same result as getOrdinal for every instance.
     */
    public int getOrdinalAlt() {
        return this.index * -581203091;
    }

    /**
     * The ValueSource accessor returns the same ordinal as getOrdinal; the byte argument does not
     * affect the result.
     */
    @Override
    public int getId(byte b) {
        try {
            return this.index * -581203091;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "pn.aj()");
        }
    }
}
