/*
 * Static helpers for a game client: a visibility test for a rectangle of map tiles, and a
 * dispatcher for one range of script instruction ids. isAreaClear tests world-space corner points
 * against RegionGrid.isPointVisible, using the grid's height map. runScriptOp reads its arguments
 * from the shared ScriptStack int and object stacks and writes results back onto them. It then
 * applies each instruction to client state, preferences or widgets, or queues a packet on
 * client.packetWriter. Callers must have pushed each instruction's arguments in the order its
 * branch reads them, because every branch moves the shared stack counters.
 */
package unnamed;

public class ClientScriptRunner {

    /**
     * Mask of the low 23 bits (0x7fffff is 23 one-bits); MASK_23_BITS exposes the same value
     * publicly.
     */
    static final int SIZE_MASK = 0x7fffff;
    public static final int MASK_23_BITS = SIZE_MASK;
    public static final int ACTION_LIMIT = 10;
    static Layout[] models;
    static int[] scriptArgs;

    // Checks the corner points of a tile area against the grid's visibility test at the given height offset.
    public static boolean isAreaClear(RegionGrid grid, int plane, int startX, int endX, int startY, int endY, int offset) {
        if (grid == null) {
            grid.isPointVisible(plane, plane, plane);
        }
        // A single tile takes the precise path: its own visibility flag, then each of its four
        // corners at that corner's own height.
        if (startX == endX && startY == endY) {
            if (!RegionGrid.isTileVisible(grid, plane, startX, startY)) {
                return false;
            } else {
                // Tiles are 128 world units wide, so shifting by 7 turns a tile coordinate into
                // world units; tile (3, 5) starts at world (384, 640).
                int baseWorldX = startX << 7;
                int baseWorldY = startY << 7;
                // Corners are inset by one unit, at base+1 and base+127, so each point lies inside
                // this tile and not on the shared edge. For tile (3, 5) the x values are 385 and
                // 511 and the z values are 641 and 767. The heights come from the four grid
                // vertices at [x][y], [x+1][y], [x+1][y+1] and [x][y+1], so heights needs one more
                // entry than the tile count on each axis.
                return grid.isPointVisible(baseWorldX + 1, grid.heights[plane][startX][startY] - offset, baseWorldY + 1) && grid.isPointVisible(baseWorldX + 128 - 1, grid.heights[plane][startX + 1][startY] - offset, baseWorldY + 1) && grid.isPointVisible(baseWorldX + 128 - 1, grid.heights[plane][startX + 1][startY + 1] - offset, baseWorldY + 128 - 1) && grid.isPointVisible(baseWorldX + 1, grid.heights[plane][startX][startY + 1] - offset, baseWorldY + 128 - 1);
            }
        } else {
            // For a multi-tile area, any tile whose cycle stamp equals the negated current grid
            // cycle fails the whole test before any corner is checked.
            for (int x = startX; x <= endX; x++) {
                for (int y = startY; y <= endY; y++) {
                    if (grid.tileCycles[plane][x][y] == -grid.cycle) {
                        return false;
                    }
                }
            }
            // The corner test for an area uses the start corner offset by 1 on x and by 2 on z. It
            // uses a single height, taken from the start tile, for all four points.
            int worldX = (startX << 7) + 1;
            int worldZ = (startY << 7) + 2;
            int clipY = grid.heights[plane][startX][startY] - offset;
            if (!grid.isPointVisible(worldX, clipY, worldZ)) {
                return false;
            } else if (!grid.isPointVisible((endX << 7) - 1, clipY, worldZ)) {
                return false;
            } else if (!grid.isPointVisible(worldX, clipY, (endY << 7) - 1)) {
                return false;
            } else if (!grid.isPointVisible((endX << 7) - 1, clipY, (endY << 7) - 1)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Always throws, so the class cannot be instantiated and serves only as a holder for its
     * static members.
     */
    public ClientScriptRunner() throws Throwable {
        throw new Error();
    }

    // Runs one script instruction; returns 1 when the opcode was handled here, 2 otherwise.
    public static int runScriptOp(int id, ScriptDefinition script, boolean destIsMainCache, byte op2) {
        // Every branch is one instruction id. A branch that needs arguments first moves
        // ScriptStack.intStackSize or ThreadFactoryImpl.counter and then reads at the resulting
        // index. A branch that returns a value writes it at the adjusted index minus one. Where a
        // branch checks op2 against 8, a value of 8 throws IllegalStateException, which the catch
        // below wraps.
        try {
            // readyFlag starts at 0 on every call and is set only inside the 3110 branch, so other
            // branches that read it see 0.
            int readyFlag = 0;
            if (id == 3100) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Takes one string from the object stack and passes it to PfSortComparator.report
                // along with a zero and an empty string.
                PfSortComparator.report(0, "", (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], (byte) 15);
                return 1;
            } else if (id == 3101) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Makes room to read two int arguments, which are read at the new index and the
                // index after it. They are passed to setAnimationOn for the local player.
                ScriptStack.intStackSize -= -2142649350;
                GraphicsObjectImpl.setAnimationOn(OwnerNode.localPlayer, ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], (byte) 82);
                return 1;
            } else if (3103 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Sets ScriptStack.requested only while ScriptStack.locked is false. When locked,
                // the instruction still counts as handled but changes nothing.
                if (!ScriptStack.locked) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    ScriptStack.requested = true;
                }
                return 1;
            } else if (3104 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                String wealthText = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                // Text that isSessionMode.isParseableInt rejects becomes 0 and is not passed to
                // the parser. For example, "1500" is sent as 1500, while "abc" or "" is sent as 0.
                int wealth = SessionMode.isParseableInt(wealthText, 1950879734) ? (op2 != 8 ? IntParser.parse(wealthText, -159611109) : 0) : 0;
                ClientPacketKind pktKind = ClientPacketKind.IntInput;
                PacketWriter clientStream = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(pktKind, clientStream.sessionKeys, (byte) -57);
                // The value is written as a full int into the payload of an IntInput packet built
                // with the writer's session keys.
                packet.payload.writeInt(wealth, (byte) 33);
                clientStream.queuePacket(packet, (byte) -128);
                return 1;
            } else if (3105 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                String chatText = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                ClientPacketKind pktKind = ClientPacketKind.StringInput;
                PacketWriter clientStream = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(pktKind, clientStream.sessionKeys, (byte) 61);
                // The byte written before the string is its character count plus one. "hello"
                // gives 6. Because the count is written as a single byte, longer strings do not
                // fit the field.
                packet.payload.writeByte(chatText.length() + 1, (byte) 121);
                ByteStream.writeJagStr(packet.payload, chatText, -1559098139);
                clientStream.queuePacket(packet, (byte) -128);
                return 1;
            } else if (id == 3106) {
                // Same layout as 3105, but it uses the TextInput packet kind and has no op2 guard.
                String text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                ClientPacketKind pktKind = ClientPacketKind.TextInput;
                PacketWriter clientStream = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(pktKind, clientStream.sessionKeys, (byte) -6);
                packet.payload.writeByte(text.length() + 1, (byte) 75);
                ByteStream.writeJagStr(packet.payload, text, -1559098139);
                clientStream.queuePacket(packet, (byte) -128);
                return 1;
            } else if (3107 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Reads the int argument first and then the string; both stacks are separate, so
                // the two reads do not interfere.
                int level = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                String text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                PacketWriter.sendWorldCommand(level, text, -2138041936);
                return 1;
            } else if (3108 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Three int arguments, read in the order x, y, cache index, are consumed together.
                // The cache index picks an entry from Cache.modelCache that is opened at (x, y).
                ScriptStack.intStackSize -= 1080993271;
                int x = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                int y = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                int cacheIdx = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
                WidgetManager.open(Cache.modelCache.lookup(cacheIdx, (byte) 43), x, y, 1740390752);
                return 1;
            } else if (id == 3109) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStackSize -= -2142649350;
                int x = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                int y = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                // destIsMainCache chooses between LinearPath.sharedState and HuffmanCodec.cache as
                // the target opened at the two int arguments.
                WidgetManager.open(destIsMainCache ? LinearPath.sharedState : HuffmanCodec.cache, x, y, 732857843);
                return 1;
            } else if (id == 3110) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Only an argument of exactly 1 sets AsyncLoader.initialized to true; any other
                // value, including 0 or 2, sets it to false.
                if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    readyFlag = 1;
                }
                AsyncLoader.initialized = readyFlag != 0 ? true : false;
                return 1;
            } else if (id == 3111) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes 1 when the preferences report roofs hidden and 0 otherwise, as the
                // instruction's single result.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.preferences.roofsHidden(-1071324675) ? (op2 != 8 ? 1 : 0) : 0;
                return 1;
            } else if (3112 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // readyFlag is still 0 here, so roofs are hidden exactly when the argument equals
                // 1.
                client.preferences.setRoofsHidden(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1 ? true : readyFlag != 0 ? true : false, -606366659);
                return 1;
            } else if (id == 3113) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // The string is read before the int flag. Both are passed to
                // UrlLauncherUtil.openUrl with the fixed label "openjs".
                String userText = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                boolean flagHidden = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                UrlLauncherUtil.openUrl(userText, flagHidden, "openjs", false, -1820640402);
                return 1;
            } else if (3115 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // The code is written as a short, so only its low 16 bits reach the packet.
                int userCode = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ClientPacketKind pktKind = ClientPacketKind.CodeInput;
                PacketWriter clientStream = client.packetWriter;
                PooledBuffer packet = PacketFactory.createPacket(pktKind, clientStream.sessionKeys, (byte) -82);
                packet.payload.writeShort(userCode, (byte) 7);
                clientStream.queuePacket(packet, (byte) -128);
                return 1;
            } else if (id == 3116) {
                // Reads one int of flags and two strings; first comes from the lower object slot
                // and second from the slot after it.
                int flags = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ThreadFactoryImpl.counter -= 511930982;
                String first = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                String second = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                // If either string is longer than 500 characters, its arguments are still consumed
                // but no packet is sent; both lengths are checked before anything is written.
                if (first.length() > 500) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    return 1;
                } else if (second.length() > 500) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    return 1;
                } else {
                    ClientPacketKind pktKind = ClientPacketKind.TwoStringInput;
                    PacketWriter clientStream = client.packetWriter;
                    PooledBuffer packet = PacketFactory.createPacket(pktKind, clientStream.sessionKeys, (byte) -9);
                    // The short in front of the body is the total of both strings' lengths as
                    // given by lengthWithTerminator, plus one. That extra one falls between them,
                    // where writeFlag writes the flags.
                    packet.payload.writeShort(FriendsChatList.lengthWithTerminator(first, -1350421339) + 1 + FriendsChatList.lengthWithTerminator(second, -518622628), (byte) 82);
                    ByteStream.writeJagStr(packet.payload, first, -1559098139);
                    packet.payload.writeFlag(flags, -510742828);
                    ByteStream.writeJagStr(packet.payload, second, -1559098139);
                    clientStream.queuePacket(packet, (byte) -128);
                    return 1;
                }
            } else if (3117 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int argument and produces no result.
                ScriptStack.intStackSize -= -1071324675;
                return 1;
            } else if (id == 3118) {
                // The argument is read before the op2 guard, so an op2 of 8 throws only when the
                // argument is 1.
                boolean listening = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                if (listening && op2 == 8)
                    throw new IllegalStateException();
                client.listening = listening;
                return 1;
            } else if (3119 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Any argument other than 1 sets toggleState to false.
                client.toggleState = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                return 1;
            } else if (id == 3120) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Sets bit 0x1 of optionFlags when the argument is 1 and clears it otherwise. The
                // other bits are kept, and the value is converted through the paired multipliers
                // on each side of the bit operation.
                if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1)
                    client.optionFlags = (client.optionFlags * 364389501 | 0x1) * -1424657195;
                else
                    client.optionFlags = (client.optionFlags * 364389501 & 0xfffffffe) * -1424657195;
                return 1;
            } else if (3121 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Same pattern as 3120, but for bit 0x2. The mask 0xfffffffd clears only that bit.
                if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1)
                    client.optionFlags = (client.optionFlags * 364389501 | 0x2) * -1424657195;
                else
                    client.optionFlags = (client.optionFlags * 364389501 & 0xfffffffd) * -1424657195;
                return 1;
            } else if (3122 == id) {
                // Bit 0x4. The op2 guard sits only on the setting path, so clearing the bit never
                // throws.
                if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    client.optionFlags = (client.optionFlags * 364389501 | 0x4) * -1424657195;
                } else
                    client.optionFlags = (client.optionFlags * 364389501 & 0xfffffffb) * -1424657195;
                return 1;
            } else if (id == 3123) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Bit 0x8. Taken together, 3120 to 3123 control the four lowest bits
                // independently.
                if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1)
                    client.optionFlags = (client.optionFlags * 364389501 | 0x8) * -1424657195;
                else
                    client.optionFlags = (client.optionFlags * 364389501 & 0xfffffff7) * -1424657195;
                return 1;
            } else if (id == 3124) {
                // Resets optionFlags to 0, clearing every bit that 3120 to 3123 may have set, and
                // reads no arguments.
                client.optionFlags = 0;
                return 1;
            } else if (3125 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // displayEnabled becomes true only for an argument of 1.
                client.displayEnabled = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                return 1;
            } else if (id == 3126) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // alternateMode follows the same rule: an argument of 1 means true.
                client.alternateMode = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                return 1;
            } else if (3127 == id) {
                // The op2 guard applies only when blocking is requested, so passing 0 always goes
                // through to SlComparator.setClientFlag.
                boolean blocked = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                if (blocked && op2 == 8)
                    throw new IllegalStateException();
                SlComparator.setClientFlag(blocked, (byte) -65);
                return 1;
            } else if (3128 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes 1 or 0 according to QueueDrainer.isClientEnabled.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = QueueDrainer.isClientEnabled((byte) 1) ? 1 : 0;
                return 1;
            } else if (id == 3129) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Reads two int arguments and stores them as pointX and pointY, each multiplied by
                // its own field constant before storing.
                ScriptStack.intStackSize -= -2142649350;
                client.pointX = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147] * -109403469;
                client.pointY = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1] * -1961765195;
                return 1;
            } else if (3130 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes two int arguments without using them.
                ScriptStack.intStackSize -= -2142649350;
                return 1;
            } else if (id == 3131) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int argument without using it.
                ScriptStack.intStackSize -= -1071324675;
                return 1;
            } else if (3132 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes two results: width first, then height, so height ends up on top.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = GameShell.gameWidth * -250679513;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = GameShell.gameHeight * -1725306701;
                return 1;
            } else if (id == 3133) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int argument without using it.
                ScriptStack.intStackSize -= -1071324675;
                return 1;
            } else if (id == 3134) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Takes no arguments and returns no result.
                return 1;
            } else if (3135 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes two int arguments without using them.
                ScriptStack.intStackSize -= -2142649350;
                return 1;
            } else if (3136 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // 3136, 3137 and 3140 each set selectionMode to a different constant along with
                // selectionValue; 3139 changes the mode only and 3138 clears it to 0.
                client.selectionMode = -1591539233;
                client.selectionValue = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * 790950243;
                return 1;
            } else if (id == 3137) {
                if (op2 == 8)
                    throw new IllegalStateException();
                client.selectionMode = 370629610;
                // Same as 3136, but with a different selectionMode constant; the argument again
                // becomes selectionValue.
                client.selectionValue = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] * 790950243;
                return 1;
            } else if (3138 == id) {
                // Clearing the mode does not touch selectionValue, so the last value stays stored.
                client.selectionMode = 0;
                return 1;
            } else if (3139 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Sets a mode without reading an argument or changing selectionValue.
                client.selectionMode = -1962168843;
                return 1;
            } else if (3140 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                client.selectionMode = -1591539233;
                // The area id comes from the index of whichever object destIsMainCache picks, the
                // same pair of targets that 3109 opens.
                int areaId = destIsMainCache ? (op2 != 8 ? LinearPath.sharedState.index : 0) : HuffmanCodec.cache.index;
                client.selectionValue = 171818037 * areaId * 790950243;
                return 1;
            } else if (id == 3141) {
                // An op2 of 8 throws only when toggle is true.
                boolean toggle = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                if (toggle && op2 == 8)
                    throw new IllegalStateException();
                client.preferences.setActive(toggle, -635078107);
                return 1;
            } else if (id == 3142) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes 1 when Cache.isActive reports the preferences active, otherwise 0.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Cache.isActive(client.preferences, (byte) 123) ? (op2 != 8 ? 1 : 0) : 0;
                return 1;
            } else if (3143 == id) {
                boolean enabled = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                if (enabled && op2 == 8)
                    throw new IllegalStateException();
                // Disabling input also clears the preferences text to the empty string. Enabling
                // it leaves the text as it was.
                client.inputEnabled = enabled;
                if (!client.inputEnabled) {
                    if (op2 == 8)
                        throw new IllegalStateException();
                    Cache pktKind = client.preferences;
                    pktKind.setText("", (byte) 0);
                }
                return 1;
            } else if (3144 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes the current inputEnabled state as 1 or 0.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.inputEnabled ? (op2 != 8 ? 1 : 0) : 0;
                return 1;
            } else if (3145 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Takes no arguments and returns no result.
                return 1;
            } else if (id == 3146) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // The flag is stored inverted. An argument of 1 calls setDisabled(false), and an
                // argument of 0 calls setDisabled(true).
                boolean filter = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1;
                client.preferences.setDisabled((filter ^ true) ? (op2 != 8 ? 1 : 0) != 0 : false, (byte) -111);
                return 1;
            } else if (id == 3147) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // The result is also inverted: 0 when disabled, 1 otherwise. So after 3146 with
                // argument 1, this instruction returns 1.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Cache.isDisabled(client.preferences, (byte) 73) ? (op2 != 8 ? 0 : 1) : 1;
                return 1;
            } else if (id == 3148) {
                // Handled with no stack effect and no op2 check.
                return 1;
            } else if (3149 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // 3149 through 3152 each take no argument and return 0.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3150 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3151 == id) {
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3152) {
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3153 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes ClientSettings.detailLevel, multiplied by its field constant, as the
                // result.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ClientSettings.detailLevel * 1787117131;
                return 1;
            } else if (id == 3154) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes the value from Widget2.weightedPercent as the result.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Widget2.weightedPercent(-1785959251);
                return 1;
            } else if (3155 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one string argument without using it.
                ThreadFactoryImpl.counter -= 255965491;
                return 1;
            } else if (id == 3156) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Takes no arguments and returns no result.
                return 1;
            } else if (3157 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes two int arguments without using them.
                ScriptStack.intStackSize -= -2142649350;
                return 1;
            } else if (id == 3158) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // 3158 through 3160 each return a single 0 without reading arguments.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3159 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3160 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3161) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int and writes 0 in its place.
                ScriptStack.intStackSize -= -1071324675;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3162 == id) {
                // Same as 3161, but with no op2 check.
                ScriptStack.intStackSize -= -1071324675;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3163) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one string and returns the int 0.
                ThreadFactoryImpl.counter -= 255965491;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3164 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int and returns the empty string on the object stack.
                ScriptStack.intStackSize -= -1071324675;
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                return 1;
            } else if (id == 3165) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int and returns 0.
                ScriptStack.intStackSize -= -1071324675;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3166 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes two ints and returns 0; 3167 does the same.
                ScriptStack.intStackSize -= -2142649350;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3167) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStackSize -= -2142649350;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3168) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes two ints and writes nine empty strings onto the object stack; a script
                // must expect all nine results.
                ScriptStack.intStackSize -= -2142649350;
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                return 1;
            } else if (3169 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Takes no arguments and returns no result.
                return 1;
            } else if (id == 3170) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // 3170 and 3171 each return 0 without reading arguments.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3171) {
                if (op2 == 8)
                    throw new IllegalStateException();
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3172 == id) {
                // Consumes one int argument, with no op2 check.
                ScriptStack.intStackSize -= -1071324675;
                return 1;
            } else if (id == 3173) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int and returns 0.
                ScriptStack.intStackSize -= -1071324675;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (3174 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one int argument without using it.
                ScriptStack.intStackSize -= -1071324675;
                return 1;
            } else if (id == 3175) {
                // Returns 0 without reading arguments, and has no op2 check.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                return 1;
            } else if (id == 3176) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // 3176 and 3177 take no arguments and return no result.
                return 1;
            } else if (3177 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                return 1;
            } else if (id == 3178) {
                // Consumes one string argument without using it.
                ThreadFactoryImpl.counter -= 255965491;
                return 1;
            } else if (id == 3179) {
                // Handled with no stack effect.
                return 1;
            } else if (3180 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Consumes one string argument, like 3178, but guarded by op2.
                ThreadFactoryImpl.counter -= 255965491;
                return 1;
            } else if (id == 3181) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Passes the int argument to AudioSettings.setVolume unchanged.
                AudioSettings.setVolume(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -800417842);
                return 1;
            } else if (id == 3182) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes the value from ValueType.randomOffset as the result.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = ValueType.randomOffset(650338321);
                return 1;
            } else if (id == 3185) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Passes the int argument to client.preferences.setLevel; 3186 reads the stored
                // value back.
                int gczTime = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                client.preferences.setLevel(gczTime, -1808719243);
                return 1;
            } else if (3186 == id) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Writes the stored preference level as this instruction's single result.
                int level = client.preferences.getLevel(-819637604);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = level;
                return 1;
            } else if (id == 3189) {
                if (op2 == 8)
                    throw new IllegalStateException();
                // Passes the int argument to DisplaySettings.setMode.
                DisplaySettings.setMode(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -1410406466);
                return 1;
            } else
                return 2;
        } catch (RuntimeException x) {
            // Any RuntimeException from a branch is rethrown wrapped by Errors.wrap with a fixed
            // tag. This includes the IllegalStateException from the op2 checks and any
            // out-of-range stack index or failed cast.
            throw Errors.wrap(x, "mc.bv(" + ')');
        }
    }

}
