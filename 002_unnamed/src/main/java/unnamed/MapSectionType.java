/*
 * Defines four map section type constants, each pairing a scaled int value with a byte code, and
 * exposes both through the getCode and getValue overrides. The same class also holds unrelated
 * static helpers: one script handler that reads a widget and pushes its options or text onto the
 * shared script stacks, a counter of named files in two archives, and a method that queues a
 * request for a background worker. It also has two renderers, one for minimap markers and one for
 * a full-screen grid overlay with a sort header. The helpers share no instance state; they read
 * and write static fields of other classes such as client, Camera, ScriptState and GraphicsUtil.
 * The two drawing methods depend on those fields being filled first, for example the local player
 * in HeaderBuilder.sharedClient and the archive in WorldMapEvent.currentContext.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSectionType;

/**
 * Each instance is immutable once built: value and code are set in the constructor and read back
 * only through getValue and getCode.
 */
public class MapSectionType implements IndexedValue, RSWorldMapSectionType {
    static final int FLAG_TWO = 2;

    public static final int MAX_SECTION_COUNT = 27;

    static Sprite[] hintIcons;

    static boolean loaded;

    static PcmPlayer sectionCache;

    /**
     * The constants differ in both fields. Codes run 0 to 3 in declaration order, while the value
     * arguments are 0, 3, 1 and 2, so code and value agree only for TYPE_NONE.
     */
    static final MapSectionType TYPE_NONE = new MapSectionType(0, (byte) 0);
    static final MapSectionType TYPE_WATER = new MapSectionType(3, (byte) 1);

    static final MapSectionType TYPE_SHORE = new MapSectionType(1, (byte) 2);
    static final MapSectionType TYPE_BRIDGE = new MapSectionType(2, (byte) 3);

    /**
     * Holds the constructor argument multiplied by a fixed constant rather than the argument
     * itself; getValue applies its own multiplier when reading it.
     */
    final int value;

    final byte code;

    MapSectionType(int value, byte code) {
        // The int multiplication wraps silently on overflow, so the field does not equal the
        // argument. Code that needs the value should go through getValue, the only reader shown.
        this.value = value * -1647275105;
        this.code = code;
    }

    /**
     * Serves script opcodes 2800 to 2802 against one widget found from an int-stack operand. It
     * returns 1 after handling one of them and 2 for any other opcode. Results go onto the shared
     * ScriptState int and string stacks, whose positions live in CharTools.stackPointer and
     * Counters.stringSize.
     */
    static int handleStringOp(int opcode, ScriptDefinition script, boolean flag, byte guard) {
        try {
            // The widget operand is read before the opcode is tested. Because of that, the int
            // stack pointer moves even when the method ends by returning 2 for an opcode it does
            // not handle.
            Widget widget = Buffer2.findWidget(ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699], (byte) -60);
            if (opcode == 2800) {
                // For each handled opcode a guard of 0 throws IllegalStateException before any
                // result is written, so callers pass a nonzero guard.
                if (guard == 0) {
                    throw new IllegalStateException();
                }

                // Stores into the int stack the value Flags.getField11 derives from the widget's
                // click mask, at the slot just below the adjusted pointer.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Flags.getField11(WidgetEntry.getWidgetClickMask(widget, -539345104));
                return 1;
            } else if (opcode == 2801) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }

                // The second int operand is taken as one-based: an operand of 3 selects
                // options[2]. An operand of 0 gives index -1, and the array access then throws
                // ArrayIndexOutOfBoundsException, which the catch below wraps.
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] - 1;
                if (widget.options != null) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    // Falls through to the empty string when options is null, when the index is at
                    // or past its length, or when the chosen entry is null. For example, with two
                    // options an operand of 5 gives index 4, and an empty string is pushed.
                    if (index < widget.options.length) {
                        if (widget.options[index] != null) {
                            ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = widget.options[index];
                            return 1;
                        }

                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                    }
                }

                // Each non-throwing path for opcode 2801 pushes exactly one string, the option or
                // this empty string, so callers can rely on one new string-stack entry.
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
                return 1;
            } else if (2802 == opcode) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }

                // A null text is pushed as an empty string, so opcode 2802 never places null on
                // the string stack.
                if (widget.text == null) {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
                } else {
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = widget.text;
                }

                return 1;
            } else {
                // Unknown opcodes leave the string stack untouched but, as noted above, have
                // already consumed the widget operand.
                return 2;
            }
        } catch (RuntimeException e) {
            // Any runtime failure in the handler is rethrown as the result of Errors.wrap with a
            // fixed tag string, not propagated unchanged.
            throw Errors.wrap(e, new StringBuilder().append("ib.d(").append(')').toString());
        }
    }

    /**
     * Counts how many names from three Camera name lists exist as files. namesA is checked against
     * the first archive; namesB and namesC are checked against the second. Null lists or archives
     * fail with a wrapped runtime exception, and empty lists add nothing.
     */
    static int countMatches(Archive first, Archive second, int guard) {
        try {
            String[] namesA = Camera.namesA;
            int indexA = 0;
            int count = 0;
            for (int i = 0; i < namesA.length; i++) {
                // A guard of -1295674801 throws as soon as namesA, or later namesC, has an entry,
                // so callers pass any other value.
                if (guard == -1295674801) {
                    throw new IllegalStateException();
                }

                if (first.containsFile(namesA[i], "", (byte) -59)) {
                    if (guard == -1295674801) {
                        throw new IllegalStateException();
                    }

                    count++;
                }
            }

            // namesB is matched against the second archive only, and this loop makes no guard
            // test.
            String[] namesB = Camera.namesB;
            for (int i = 0; i < namesB.length; i++) {
                if (second.containsFile(namesB[i], "", (byte) -118)) {
                    count++;
                }
            }

            String[] namesC = Camera.namesC;
            // indexA, declared at the top and unused until now, is the loop counter over namesC.
            for (; indexA < namesC.length; indexA++) {
                if (guard == -1295674801) {
                    throw new IllegalStateException();
                }

                String s = namesC[indexA];
                // A namesC entry counts only if the second archive's indexOf finds it, meaning any
                // result other than -1, and containsFile also reports it; if either check fails
                // the entry is skipped. In contrast, namesA and namesB entries need only the
                // containsFile check.
                if (second.indexOf(s, (byte) 1) != -1 && second.containsFile(s, "", (byte) -99)) {
                    if (guard == -1295674801) {
                        throw new IllegalStateException();
                    }

                    count++;
                }
            }

            // Worked example: 2 of 3 namesA entries found, 1 namesB entry found and no namesC
            // matches gives 3. Duplicate names in a list are counted once per occurrence.
            return count;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ib.f(").append(')').toString());
        }
    }

    /**
     * Wraps the opcode, payload and sink into a new ServerRequest with op 0, appends it to the
     * shared pending queue, and then makes sure the worker thread exists. The extra argument is
     * not read.
     */
    static void queueRequest(int opcode, byte[] payload, PageSource sink, int extra) {
        try {
            ServerRequest request = new ServerRequest();
            request.op = 0;
            request.hash = opcode;
            // payload and sink are stored by reference, so later changes the caller makes to the
            // payload array are visible through the queued request.
            request.data = payload;
            request.sink = sink;
            // Appending under the queue's monitor stops this insertion from interleaving with any
            // other code that synchronizes on the same queue object.
            synchronized (ByteWorker.pendingQueue) {
                ByteWorker.pendingQueue.addLastNode(request);
            }

            // Runs after the node is queued and the lock is released, so the request is already in
            // the queue when the worker check happens.
            ByteWorker.ensureWorkerThread();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ib.f(").append(')').toString());
        }
    }

    /**
     * Paints the minimap into the widget's sprite mask at x, y. Outside view modes 2 and 5 it
     * draws, in this order: the rotated map, client markers, ground items, NPC dots, player dots,
     * a blinking hint arrow, the click marker and a white square for the local player. Modes 2 and
     * 5 get only a plain fill. Marker offsets are relative to the local player's position divided
     * by 32. The method marks client.drawn[slot] when it finishes.
     */
    static final void drawMapMarkers(Widget widget, int x, int y, int slot, int guard) {
        try {
            // Listener flushing comes first, before the mask is fetched, so it runs even when no
            // mask exists and nothing else is drawn.
            HorizontalAlign.flushListeners((short) 381);
            SpriteMask mask = widget.getSpriteMask(false, 2142269848);
            // The guard must be below -30838358. At or above it, this path throws instead of
            // returning, and later steps throw or return before drawing completes. Without a mask,
            // client.drawn[slot] stays unchanged.
            if (mask == null) {
                if (guard >= -30838358) {
                    throw new IllegalStateException();
                }

                return;
            }

            // The mask's scaled originX and originY serve as the clip width and height, so all
            // later drawing is limited to the rectangle from x, y to x plus width, y plus height.
            SoftwareRasterizer2D.setClip(x, y, mask.originX * 484772747 + x, mask.originY * 1166314117 + y);
            // Any view mode other than 2 or 5 takes the full marker path. Modes 2 and 5 skip every
            // marker and go to the row-span fill in the else branch.
            if (2 != client.viewMode * 1487362307 && client.viewMode * 1487362307 != 5) {
                if (guard >= -30838358) {
                    throw new IllegalStateException();
                }

                // Masking with 0x7ff keeps the yaw in 0..2047 whatever its sign or size; a stored
                // 2050 becomes 2.
                int yaw = client.cameraYaw * -1153086063 & 0x7ff;
                // The map centre follows the local player: shiftX is the position divided by 32
                // plus 48, while shiftY is 464 minus the divided position, so larger y moves the
                // other way. A divided position of 100 on both axes gives shiftX 148 and shiftY
                // 364.
                int shiftX = HeaderBuilder.sharedClient.x * 447826103 / 32 + 48;
                int shiftY = 464 - HeaderBuilder.sharedClient.y * 577677539 / 32;
                // The zoom argument is 256, and the mask's offsets and lengths limit the rotated
                // map to the mask's rows.
                CharHashing.renderer.drawRotated(x, y, mask.originX * 484772747, mask.originY * 1166314117, shiftX, shiftY, yaw, 256, mask.offsets, mask.lengths);
                // Each client marker sits at its tile times 4 plus 2, minus the local position
                // divided by 32. Tile 10 with a divided position of 40 gives 42 - 40 = 2 pixels
                // from the centre.
                for (int index = 0; index < client.markerCount * -1092997549; index++) {
                    if (guard >= -30838358) {
                        throw new IllegalStateException();
                    }

                    CharHashing.drawMarker(x, y, client.markerX[index] * 4 + 2 - HeaderBuilder.sharedClient.x * 447826103 / 32, client.markerY[index] * 4 + 2 - HeaderBuilder.sharedClient.y * 577677539 / 32, client.markerIcon[index], mask, (byte) 126);
                }

                // Scans the full 104 by 104 ground-item grid of the current plane. It puts one
                // mapDots[0] dot on each tile whose entry is non-null, however many items that
                // entry holds.
                for (int tileX = 0; tileX < 104; tileX++) {
                    if (guard >= -30838358) {
                        throw new IllegalStateException();
                    }

                    for (int tileY = 0; tileY < 104; tileY++) {
                        if (guard >= -30838358) {
                            throw new IllegalStateException();
                        }

                        if (client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY] != null) {
                            if (guard >= -30838358) {
                                throw new IllegalStateException();
                            }

                            CharHashing.drawMarker(x, y, tileX * 4 + 2 - HeaderBuilder.sharedClient.x * 447826103 / 32, tileY * 4 + 2 - HeaderBuilder.sharedClient.y * 577677539 / 32, CharSeq.mapDots[0], mask, (byte) 125);
                        }
                    }
                }

                // Only NPC slots listed in npcIndices, up to the scaled npcCount, are visited;
                // null entries and NPCs that fail isPresent are skipped.
                for (int index = 0; index < client.npcCount * 1949198273; index++) {
                    if (guard >= -30838358) {
                        return;
                    }

                    NpcActor npc = client.npcs[client.npcIndices[index]];
                    if (npc != null) {
                        if (guard >= -30838358) {
                            return;
                        }

                        if (npc.isPresent(-967333967)) {
                            if (guard >= -30838358) {
                                return;
                            }

                            ComponentHolder context = npc.definition;
                            // When the definition has transforms, the transformed definition
                            // decides the dot. A transform that returns null leaves the NPC
                            // without a dot.
                            if (context != null && context.transforms != null) {
                                if (guard >= -30838358) {
                                    throw new IllegalStateException();
                                }

                                context = context.transform(-1447312355);
                            }

                            if (context != null) {
                                if (guard >= -30838358) {
                                    throw new IllegalStateException();
                                }

                                // Both drawMapDot and visible must be true; either flag alone
                                // draws nothing.
                                if (context.drawMapDot && context.visible) {
                                    if (guard >= -30838358) {
                                        throw new IllegalStateException();
                                    }

                                    CharHashing.drawMarker(x, y, npc.x * 447826103 / 32 - HeaderBuilder.sharedClient.x * 447826103 / 32, npc.y * 577677539 / 32 - HeaderBuilder.sharedClient.y * 577677539 / 32, CharSeq.mapDots[1], mask, (byte) 124);
                                }
                            }
                        }
                    }
                }
                // Players come from localPlayerIndices, limited to the scaled localPlayerCount,
                // not from the whole players array.
                int playerCount = PlayerManager.localPlayerCount * -1794629455;
                int[] playerIndices = PlayerManager.localPlayerIndices;

                for (int p = 0; p < playerCount; p++) {
                    if (guard >= -30838358) {
                        return;
                    }

                    Actor2 player = client.players[playerIndices[p]];
                    if (player != null) {
                        if (guard >= -30838358) {
                            throw new IllegalStateException();
                        }

                        // Players that fail isPresent or are hidden get no dot.
                        if (player.isPresent(-1591490422) && !player.hidden) {
                            if (guard >= -30838358) {
                                throw new IllegalStateException();
                            }

                            // The local player is skipped here and drawn at the end as a square at
                            // the mask centre instead of a dot.
                            if (HeaderBuilder.sharedClient != player) {
                                if (guard >= -30838358) {
                                    throw new IllegalStateException();
                                }

                                int dxPos = player.x * 447826103 / 32 - HeaderBuilder.sharedClient.x * 447826103 / 32;
                                int dyPos = player.y * 577677539 / 32 - HeaderBuilder.sharedClient.y * 577677539 / 32;
                                // Each other player gets exactly one dot, picked in priority
                                // order: friend uses mapDots[3], same nonzero team mapDots[4],
                                // chat member mapDots[5], clan member mapDots[6], and anyone else
                                // mapDots[2].
                                if (player.isFriend((byte) -82)) {
                                    if (guard >= -30838358) {
                                        return;
                                    }

                                    CharHashing.drawMarker(x, y, dxPos, dyPos, CharSeq.mapDots[3], mask, (byte) 124);
                                } else {
                                    if (HeaderBuilder.sharedClient.team * -199112451 != 0) {
                                        if (guard >= -30838358) {
                                            throw new IllegalStateException();
                                        }

                                        // Both teams must be nonzero and equal, so team 0 never
                                        // matches. The continue skips the chat and clan checks for
                                        // a teammate.
                                        if (player.team * -199112451 != 0 && player.team * -199112451 == HeaderBuilder.sharedClient.team * -199112451) {
                                            if (guard >= -30838358) {
                                                throw new IllegalStateException();
                                            }

                                            CharHashing.drawMarker(x, y, dxPos, dyPos, CharSeq.mapDots[4], mask, (byte) 125);
                                            continue;
                                        }
                                    }

                                    if (player.isChatMember(1928367871)) {
                                        if (guard >= -30838358) {
                                            throw new IllegalStateException();
                                        }

                                        CharHashing.drawMarker(x, y, dxPos, dyPos, CharSeq.mapDots[5], mask, (byte) 126);
                                    } else if (player.isClanMember((short) -13423)) {
                                        if (guard >= -30838358) {
                                            throw new IllegalStateException();
                                        }

                                        CharHashing.drawMarker(x, y, dxPos, dyPos, CharSeq.mapDots[6], mask, (byte) 123);
                                    } else {
                                        CharHashing.drawMarker(x, y, dxPos, dyPos, CharSeq.mapDots[2], mask, (byte) 127);
                                    }
                                }
                            }
                        }
                    }
                }
                // A hint type of 0 disables the hint marker entirely.
                if (client.hintType * 1437214935 != 0) {
                    if (guard >= -30838358) {
                        throw new IllegalStateException();
                    }

                    // The hint shows for ten ticks out of every twenty: a tick value of 27 gives
                    // 27 % 20 = 7 and draws, while 35 gives 15 and does not.
                    if (client.blinkTick * -2058959797 % 20 < 10) {
                        if (guard >= -30838358) {
                            throw new IllegalStateException();
                        }

                        // Type 1 points at an NPC by index. The index is checked against zero and
                        // npcs.length before the lookup, and a null slot draws nothing.
                        if (1 == client.hintType * 1437214935 && client.hintNpcIndex * -935624133 >= 0) {
                            if (guard >= -30838358) {
                                throw new IllegalStateException();
                            }

                            if (client.hintNpcIndex * -935624133 < client.npcs.length) {
                                if (guard >= -30838358) {
                                    return;
                                }

                                NpcActor npc = client.npcs[client.hintNpcIndex * -935624133];
                                if (npc != null) {
                                    if (guard >= -30838358) {
                                        return;
                                    }

                                    MapRegionLoader.drawMinimapMarker(x, y, npc.x * 447826103 / 32 - HeaderBuilder.sharedClient.x * 447826103 / 32, npc.y * 577677539 / 32 - HeaderBuilder.sharedClient.y * 577677539 / 32, SortComparator.sortedRows[1], mask, -301110153);
                                }
                            }
                        }

                        // Type 2 points at a tile: the hint coordinates minus the region base,
                        // plus 2, measured from the local player's divided position.
                        if (client.hintType * 1437214935 == 2) {
                            if (guard >= -30838358) {
                                return;
                            }

                            MapRegionLoader.drawMinimapMarker(x, y, client.hintX * -2031804548 - GameWorld.regionBaseX * 652400332 + 2 - HeaderBuilder.sharedClient.x * 447826103 / 32, client.hintY * -1665130068 - client.hintBaseY * -1390533204 + 2 - HeaderBuilder.sharedClient.y * 577677539 / 32, SortComparator.sortedRows[1], mask, -2078813902);
                        }

                        // Type 10 points at a player, with the same bounds and null checks as the
                        // NPC case.
                        if (10 == client.hintType * 1437214935 && client.hintPlayerIndex * 2053177439 >= 0 && client.hintPlayerIndex * 2053177439 < client.players.length) {
                            if (guard >= -30838358) {
                                return;
                            }

                            Actor2 player = client.players[client.hintPlayerIndex * 2053177439];
                            if (player != null) {
                                if (guard >= -30838358) {
                                    throw new IllegalStateException();
                                }

                                MapRegionLoader.drawMinimapMarker(x, y, player.x * 447826103 / 32 - HeaderBuilder.sharedClient.x * 447826103 / 32, player.y * 577677539 / 32 - HeaderBuilder.sharedClient.y * 577677539 / 32, SortComparator.sortedRows[1], mask, -313001620);
                            }
                        }
                    }
                }

                // A nonzero stored click x draws a sortedRows[0] marker at the click position; a
                // click at x 0 draws nothing.
                if (client.clickX * -913304205 != 0) {
                    if (guard >= -30838358) {
                        throw new IllegalStateException();
                    }

                    CharHashing.drawMarker(x, y, client.clickX * 641750476 + 2 - HeaderBuilder.sharedClient.x * 447826103 / 32, client.clickY * 1962014612 + 2 - HeaderBuilder.sharedClient.y * 577677539 / 32, SortComparator.sortedRows[0], mask, (byte) 123);
                }

                if (!HeaderBuilder.sharedClient.hidden) {
                    if (guard >= -30838358) {
                        throw new IllegalStateException();
                    }

                    // Draws a 3 by 3 white square centred on the mask's midpoint, with its
                    // top-left at half the width and height minus 1. It is skipped when the local
                    // player is hidden.
                    SoftwareRasterizer2D.fillRect(x + mask.originX * 484772747 / 2 - 1, mask.originY * 1166314117 / 2 + y - 1, 3, 3, 16777215);
                }
            } else {
                // View modes 2 and 5 only fill the mask's row spans with colour 0.
                SoftwareRasterizer2D.drawRowSpans(x, y, 0, mask.offsets, mask.lengths);
            }

            // Set after either branch, so the slot counts as drawn whether the full map or only
            // the plain fill was painted.
            client.drawn[slot] = true;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ib.ly(").append(')').toString());
        }
    }

    /**
     * Draws a full-screen overlay: a black panel, a header with title, zoom icons and four sort
     * groups, and a grid of entries from SceneBounds.sceneTiles with scroll arrows and a hover
     * tooltip. On first use it lazily loads six sprite sets from WorldMapEvent.currentContext. The
     * guard must exceed 1195692072; at or below it, the first guarded branch reached returns or
     * throws, which can happen before the loads. Hovering an entry leaves its index in
     * Camera.hoverSlot.
     */
    static void drawMapOverlay(ClippedFont basicFont, ClippedFont smallFont, int guard) {
        try {
            // Each sprite set is loaded only while its static field is null. Later calls reuse the
            // loaded sprites, and a load that yields null is simply retried on the next call.
            if (WidgetLayout.sprites == null) {
                if (guard <= 1195692072) {
                    return;
                }

                Archive archive = WorldMapEvent.currentContext;
                int backIndex = archive.indexOf("sl_back", (byte) 1);
                WidgetLayout.sprites = SpriteLoader.loadSpriteArray(archive, backIndex, archive.getStringOrDefault(backIndex, "", 799363796));
            }

            if (TextInputField.sprites == null) {
                if (guard <= 1195692072) {
                    throw new IllegalStateException();
                }

                TextInputField.sprites = CurveTrack.loadFrames(WorldMapEvent.currentContext, "sl_flags", "", -46072999);
            }

            if (ExpiringCache.slots == null) {
                if (guard <= 1195692072) {
                    return;
                }

                ExpiringCache.slots = CurveTrack.loadFrames(WorldMapEvent.currentContext, "sl_arrows", "", -623039225);
            }

            if (KeyHandler.keyBindings == null) {
                if (guard <= 1195692072) {
                    return;
                }

                KeyHandler.keyBindings = CurveTrack.loadFrames(WorldMapEvent.currentContext, "sl_stars", "", 480613976);
            }

            if (Context2.leftArrow == null) {
                if (guard <= 1195692072) {
                    throw new IllegalStateException();
                }

                Context2.leftArrow = VarcIntLoader.lookup(WorldMapEvent.currentContext, "leftarrow", "", 749635841);
            }

            if (MessageBuffer.rightArrow == null) {
                if (guard <= 1195692072) {
                    throw new IllegalStateException();
                }

                MessageBuffer.rightArrow = VarcIntLoader.lookup(WorldMapEvent.currentContext, "rightarrow", "", 749635841);
            }

            // Fills a 765 by 480 black panel starting at y 23, under the 23-pixel header. The
            // header itself is two gradient bars, 125 and 640 wide, which together span 765.
            SoftwareRasterizer2D.fillRect(Camera.xPadding * -1185580279, 23, 765, 480, 0);
            SoftwareRasterizer2D.fillGradientRect(Camera.xPadding * -1185580279, 0, 125, 23, 12425273, 9135624);
            SoftwareRasterizer2D.fillGradientRect(Camera.xPadding * -1185580279 + 125, 0, 640, 23, 5197647, 2697513);
            basicFont.drawString(MessageChannels.titleText, Camera.xPadding * -1185580279 + 62, 15, 0, -1);

            // The two star sprites are drawn stacked at y 1 and y 12, each with its caption
            // centred at x offset 152.
            if (KeyHandler.keyBindings != null) {
                if (guard <= 1195692072) {
                    throw new IllegalStateException();
                }

                KeyHandler.keyBindings[1].drawClipped(Camera.xPadding * -1185580279 + 140, 1);
                smallFont.drawStringCentered(MessageChannels.zoomInText, Camera.xPadding * -1185580279 + 152, 10, 0xFFFFFF, -1);

                KeyHandler.keyBindings[0].drawClipped(Camera.xPadding * -1185580279 + 140, 12);
                smallFont.drawStringCentered(MessageChannels.zoomOutText, Camera.xPadding * -1185580279 + 152, 21, 0xFFFFFF, -1);
            }

            // Four sort groups sit 110 pixels apart at offsets 280, 390, 500 and 610. Group k, for
            // k from 0 to 3, is active when sortMode[0] equals k. Its left arrow is slots[2] when
            // sortOrder[0] is 0, and its right arrow is slots[3] when sortOrder[0] is 1; otherwise
            // slots[0] and slots[1] are used.
            if (ExpiringCache.slots != null) {
                if (guard <= 1195692072) {
                    throw new IllegalStateException();
                }

                int groupX1 = Camera.xPadding * -1185580279 + 280;
                SpriteImage sprite1;
                // Group 0 tests mode and order in one condition; the other groups test mode first
                // and then order, which picks the same sprites.
                if (GraphicsUtil.sortMode[0] == 0 && GraphicsUtil.sortOrder[0] == 0) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    sprite1 = ExpiringCache.slots[2];
                } else {
                    sprite1 = ExpiringCache.slots[0];
                }

                sprite1.drawClipped(groupX1, 4);
                SpriteImage sprite2;
                if (GraphicsUtil.sortMode[0] == 0) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (1 == GraphicsUtil.sortOrder[0]) {
                        if (guard <= 1195692072) {
                            return;
                        }

                        sprite2 = ExpiringCache.slots[3];
                    } else {
                        sprite2 = ExpiringCache.slots[1];
                    }
                } else {
                    sprite2 = ExpiringCache.slots[1];
                }

                sprite2.drawClipped(groupX1 + 15, 4);
                basicFont.drawStringCentered(MessageChannels.modeText, groupX1 + 32, 17, 0xFFFFFF, -1);

                int groupX2 = Camera.xPadding * -1185580279 + 390;
                SpriteImage sprite3;
                if (1 == GraphicsUtil.sortMode[0]) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (GraphicsUtil.sortOrder[0] == 0) {
                        sprite3 = ExpiringCache.slots[2];
                    } else {
                        sprite3 = ExpiringCache.slots[0];
                    }
                } else {
                    sprite3 = ExpiringCache.slots[0];
                }

                sprite3.drawClipped(groupX2, 4);
                SpriteImage sprite4;
                if (GraphicsUtil.sortMode[0] == 1) {
                    if (guard <= 1195692072) {
                        return;
                    }

                    if (GraphicsUtil.sortOrder[0] == 1) {
                        sprite4 = ExpiringCache.slots[3];
                    } else {
                        sprite4 = ExpiringCache.slots[1];
                    }
                } else {
                    sprite4 = ExpiringCache.slots[1];
                }

                sprite4.drawClipped(groupX2 + 15, 4);
                basicFont.drawStringCentered(MessageChannels.filterText, groupX2 + 32, 17, 0xFFFFFF, -1);

                int groupX3 = Camera.xPadding * -1185580279 + 500;
                SpriteImage sprite5;
                if (GraphicsUtil.sortMode[0] == 2) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (GraphicsUtil.sortOrder[0] == 0) {
                        sprite5 = ExpiringCache.slots[2];
                    } else {
                        sprite5 = ExpiringCache.slots[0];
                    }
                } else {
                    sprite5 = ExpiringCache.slots[0];
                }

                sprite5.drawClipped(groupX3, 4);
                SpriteImage sprite6;
                if (GraphicsUtil.sortMode[0] == 2) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (1 == GraphicsUtil.sortOrder[0]) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        sprite6 = ExpiringCache.slots[3];
                    } else {
                        sprite6 = ExpiringCache.slots[1];
                    }
                } else {
                    sprite6 = ExpiringCache.slots[1];
                }

                sprite6.drawClipped(groupX3 + 15, 4);
                basicFont.drawStringCentered(MessageChannels.markerText, groupX3 + 32, 17, 0xFFFFFF, -1);

                int groupX4 = Camera.xPadding * -1185580279 + 610;
                SpriteImage sprite7;
                if (3 == GraphicsUtil.sortMode[0]) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (GraphicsUtil.sortOrder[0] == 0) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        sprite7 = ExpiringCache.slots[2];
                    } else {
                        sprite7 = ExpiringCache.slots[0];
                    }
                } else {
                    sprite7 = ExpiringCache.slots[0];
                }

                sprite7.drawClipped(groupX4, 4);
                SpriteImage sprite8;
                if (3 == GraphicsUtil.sortMode[0]) {
                    if (guard <= 1195692072) {
                        throw new IllegalStateException();
                    }

                    if (GraphicsUtil.sortOrder[0] == 1) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        sprite8 = ExpiringCache.slots[3];
                    } else {
                        sprite8 = ExpiringCache.slots[1];
                    }
                } else {
                    sprite8 = ExpiringCache.slots[1];
                }

                sprite8.drawClipped(groupX4 + 15, 4);
                basicFont.drawStringCentered(MessageChannels.clearText, groupX4 + 32, 17, 0xFFFFFF, -1);
            }

            // Draws a 50 by 16 black box at offset 708 and places the header text 25 pixels into
            // it.
            SoftwareRasterizer2D.fillRect(Camera.xPadding * -1185580279 + 708, 4, 50, 16, 0);
            smallFont.drawString(MessageChannels.headerText, Camera.xPadding * -1185580279 + 708 + 25, 16, 0xFFFFFF, -1);
            // Resets hoverSlot before the grid pass; only a hovered cell with numeric text
            // overwrites it below.
            Camera.hoverSlot = 79965019;

            if (WidgetLayout.sprites != null) {
                // The search starts from 7 columns by 24 rows, which is 168 cells.
                int cols = 7;
                int rows = 24;
                // Shrink the column and row counts until the grid just fits every entry.
                while (true) {
                    int nextCols;
                    // Each pass drops one column if the remaining cells still hold totalCount,
                    // then drops up to two rows under the same test. With 30 entries the passes go
                    // 6x22, 5x20, 4x18, 3x16 and 2x15. At 2x15 nothing can shrink, since 1x15 = 15
                    // and 2x14 = 28 are both under 30.
                    if ((cols - 1) * rows >= GraphicsUtil.totalCount * -903850231) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        nextCols = cols - 1;
                    } else {
                        nextCols = cols;
                    }

                    int nextRows;
                    if ((rows - 1) * nextCols >= GraphicsUtil.totalCount * -903850231) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        nextRows = rows - 1;
                    } else {
                        nextRows = rows;
                    }

                    if ((nextRows - 1) * nextCols >= GraphicsUtil.totalCount * -903850231) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        nextRows--;
                    }

                    // Only when a pass changes neither count is the grid final; any change feeds
                    // back through cols and rows at the bottom of the loop.
                    if (rows == nextRows) {
                        if (guard <= 1195692072) {
                            throw new IllegalStateException();
                        }

                        if (cols == nextCols) {
                            // cellW is the horizontal space left after 88 pixels per column. With
                            // 2 columns it is 589, and the gap 589 / 3 = 196 is capped to 5.
                            int cellW = 765 - nextCols * 88;
                            int cellGap = cellW / (nextCols + 1);
                            if (cellGap > 5) {
                                cellGap = 5;
                            }

                            // Each row is 19 pixels tall. For 15 rows the remainder is 195, and
                            // the gap 195 / 16 = 12 is capped to 5.
                            int availH = 480 - 19 * nextRows;
                            int gapY = availH / (nextRows + 1);
                            if (gapY > 5) {
                                if (guard <= 1195692072) {
                                    return;
                                }

                                gapY = 5;
                            }

                            // Centres the block inside the leftover space: (589 - 5) / 2 = 292
                            // across and (195 - 14 * 5) / 2 = 62 down.
                            int startX = (cellW - (nextCols - 1) * cellGap) / 2;
                            int startY = (availH - (nextRows - 1) * gapY) / 2;
                            // pageCount is the columns needed for all entries minus the visible
                            // columns. For 30 entries in 15 rows, (30 + 14) / 15 = 2 columns are
                            // needed, minus 2 visible, giving 0, so no right arrow appears.
                            Camera.pageCount = ((GraphicsUtil.totalCount * -903850231 + nextRows - 1) / nextRows - nextCols) * -384787923;
                            if (Context2.leftArrow != null) {
                                if (guard <= 1195692072) {
                                    throw new IllegalStateException();
                                }

                                // The left arrow shows once scrolled past the first column, and
                                // the right arrow while scrollRow is below pageCount. Both are
                                // centred vertically on the canvas height and placed without
                                // xPadding.
                                if (Camera.scrollRow * -1797889597 > 0) {
                                    if (guard <= 1195692072) {
                                        return;
                                    }

                                    Context2.leftArrow.drawClipped(8, Canvas.height * -1659069287 / 2 - Context2.leftArrow.originalHeight / 2);
                                }
                            }

                            if (MessageBuffer.rightArrow != null) {
                                if (guard <= 1195692072) {
                                    throw new IllegalStateException();
                                }

                                if (Camera.scrollRow * -1797889597 < Camera.pageCount * 1497941413) {
                                    MessageBuffer.rightArrow.drawClipped(client.viewWidth * 949672115 - MessageBuffer.rightArrow.originalWidth - 8, Canvas.height * -1659069287 / 2 - MessageBuffer.rightArrow.originalHeight / 2);
                                }
                            }

                            int listY = startY + 23;
                            int cellX = startX + Camera.xPadding * -1185580279;
                            // scrollRow counts columns, so the first visible entry is rows times
                            // scrollRow; with 15 rows and scrollRow 1 it is entry 15.
                            int col = Camera.scrollRow * -1797889597;
                            int index = nextRows * col;

                            int hovered = 0;
                            int rowIndex = 0;
                            int cellY = listY;

                            // Cells fill column by column. The loop stops when entries run out or
                            // when as many columns as fit have been filled past the scroll
                            // position.
                            while (index < GraphicsUtil.totalCount * -903850231) {
                                if (col - Camera.scrollRow * -1797889597 < nextCols) {
                                    GraphicsUtil label = SceneBounds.sceneTiles[index];
                                    String text = Integer.toString(label.rank * 2072891101);
                                    int hasText;
                                    // A rank of -1 shows noneText and a rank above 1980 shows
                                    // moreText. Neither can become the hover target, though both
                                    // are still drawn.
                                    if (label.rank * 2072891101 == -1) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        text = MessageChannels.noneText;
                                        hasText = 0;
                                    } else if (label.rank * 2072891101 > 1980) {
                                        text = MessageChannels.moreText;
                                        hasText = 0;
                                    } else {
                                        hasText = 1;
                                    }

                                    int iconId;
                                    int textColor;
                                    MenuActionType menuAction;
                                    // Flags are tried in order: primary, secondary, tertiary,
                                    // quaternary, quinary, then visibility. The first match wins,
                                    // and the fourth flag picks the ACTIVE variant. Only secondary
                                    // entries use red 0xFF0000 text.
                                    if (label.isPrimary(2035293626)) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        if (label.isFourthFlagSet(1502767212)) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            menuAction = MenuActionType.PRIMARY_ACTIVE;
                                        } else {
                                            menuAction = MenuActionType.PRIMARY;
                                        }

                                        iconId = menuAction.code * -1578729661;
                                        textColor = 0;
                                    } else if (label.isSecondary(-51668830)) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        boolean active = label.isFourthFlagSet(1502767212);
                                        textColor = 0xFF0000;
                                        iconId = (active ? MenuActionType.SECONDARY_ACTIVE : MenuActionType.SECONDARY).code * -1578729661;
                                    } else if (label.isTertiary((byte) 0)) {
                                        if (label.isFourthFlagSet(1502767212)) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            menuAction = MenuActionType.TERTIARY_ACTIVE;
                                        } else {
                                            menuAction = MenuActionType.TERTIARY;
                                        }

                                        iconId = menuAction.code * -1578729661;
                                        textColor = 0;
                                    } else if (label.isQuaternary(-506019028)) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        if (label.isFourthFlagSet(1502767212)) {
                                            if (guard <= 1195692072) {
                                                return;
                                            }

                                            menuAction = MenuActionType.QUATERNARY_ACTIVE;
                                        } else {
                                            menuAction = MenuActionType.QUATERNARY;
                                        }

                                        iconId = menuAction.code * -1578729661;
                                        textColor = 0;
                                    } else if (label.isQuinary(-513568052)) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        if (label.isFourthFlagSet(1502767212)) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            menuAction = MenuActionType.QUINARY_ACTIVE;
                                        } else {
                                            menuAction = MenuActionType.QUINARY;
                                        }

                                        iconId = menuAction.code * -1578729661;
                                        textColor = 0;
                                    } else if (!label.isVisible((byte) -1)) {
                                        textColor = 0;
                                        iconId = -1;
                                    } else {
                                        if (label.isFourthFlagSet(1502767212)) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            menuAction = MenuActionType.VISIBLE_ACTIVE;
                                        } else {
                                            menuAction = MenuActionType.VISIBLE;
                                        }

                                        iconId = menuAction.code * -1578729661;
                                        textColor = 0;
                                    }

                                    // An icon of -1, or one at or past the sprite array's length,
                                    // falls back to DEFAULT or DEFAULT_ACTIVE, so the sprite
                                    // lookup below stays in range as long as that default code
                                    // does.
                                    if (-1 != iconId) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        if (iconId >= WidgetLayout.sprites.length) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            iconId = (label.isFourthFlagSet(1502767212) ? MenuActionType.DEFAULT_ACTIVE : MenuActionType.DEFAULT).code * -1578729661;
                                        }
                                    } else {
                                        iconId = (label.isFourthFlagSet(1502767212) ? MenuActionType.DEFAULT_ACTIVE : MenuActionType.DEFAULT).code * -1578729661;
                                    }

                                    // The hit box is 88 by 19, inclusive at the left and top and
                                    // exclusive at the right and bottom. Only a hoverable entry is
                                    // drawn highlighted, with alpha 128 white; every other case
                                    // draws the plain sprite.
                                    if (Cursor.mouseX * -1498866663 >= cellX) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        if (Cursor.mouseY * -278205531 >= cellY) {
                                            if (guard <= 1195692072) {
                                                throw new IllegalStateException();
                                            }

                                            if (Cursor.mouseX * -1498866663 < cellX + 88) {
                                                if (guard <= 1195692072) {
                                                    throw new IllegalStateException();
                                                }

                                                if (Cursor.mouseY * -278205531 < 19 + cellY) {
                                                    if (guard <= 1195692072) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (hasText != 0) {
                                                        if (guard <= 1195692072) {
                                                            throw new IllegalStateException();
                                                        }

                                                        Camera.hoverSlot = -79965019 * index;
                                                        WidgetLayout.sprites[iconId].drawHighlighted(cellX, cellY, 128, 0xFFFFFF);
                                                        hovered = 1;
                                                    } else {
                                                        WidgetLayout.sprites[iconId].draw(cellX, cellY);
                                                    }
                                                } else {
                                                    WidgetLayout.sprites[iconId].draw(cellX, cellY);
                                                }
                                            } else {
                                                WidgetLayout.sprites[iconId].draw(cellX, cellY);
                                            }
                                        } else {
                                            WidgetLayout.sprites[iconId].draw(cellX, cellY);
                                        }
                                    } else {
                                        WidgetLayout.sprites[iconId].draw(cellX, cellY);
                                    }

                                    if (TextInputField.sprites != null) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        // The flag sprite index is count, plus 8 when the fourth
                                        // flag is set; a count of 2 with the flag gives index 10.
                                        TextInputField.sprites[(label.isFourthFlagSet(1502767212) ? 8 : 0) + label.count * -546644607].drawClipped(cellX + 29, cellY);
                                    }

                                    // The order number is drawn at offset 15 in the chosen colour
                                    // and the rank text at offset 60, both on baseline cellY plus
                                    // 14.
                                    basicFont.drawString(Integer.toString(label.order * 2030773631), cellX + 15, 9 + cellY + 5, textColor, -1);
                                    smallFont.drawString(text, cellX + 60, cellY + 9 + 5, 0xFFFFFFF, -1);
                                    // Moves down by 19 plus the gap. After nextRows cells it
                                    // returns to the top and steps right by 88 plus cellGap.
                                    cellY += 19 + gapY;

                                    rowIndex++;
                                    if (rowIndex >= nextRows) {
                                        if (guard <= 1195692072) {
                                            throw new IllegalStateException();
                                        }

                                        cellX += cellGap + 88;
                                        col++;
                                        rowIndex = 0;
                                        cellY = listY;
                                    }

                                    index++;
                                    continue;
                                }

                                if (guard <= 1195692072) {
                                    throw new IllegalStateException();
                                }

                                break;
                            }

                            // The tooltip shows the hovered entry's description in a pale yellow
                            // box, six pixels wider than the text and eight taller than the font,
                            // centred on the mouse x.
                            if (hovered != 0) {
                                if (guard <= 1195692072) {
                                    throw new IllegalStateException();
                                }

                                int labelWidth = smallFont.stringWidth(SceneBounds.sceneTiles[Camera.hoverSlot * -995626195].description) + 6;
                                int labelHeight = smallFont.height + 8;
                                int labelY = Cursor.mouseY * -278205531 + 25;
                                // The tooltip normally goes 25 pixels below the mouse. If it would
                                // pass y 480, it moves to 25 pixels above instead.
                                if (labelY + labelHeight > 480) {
                                    if (guard <= 1195692072) {
                                        throw new IllegalStateException();
                                    }

                                    labelY = Cursor.mouseY * -278205531 - 25 - labelHeight;
                                }

                                SoftwareRasterizer2D.fillRect(Cursor.mouseX * -1498866663 - labelWidth / 2, labelY, labelWidth, labelHeight, 0xFFFFA0);
                                SoftwareRasterizer2D.drawRectOutline(Cursor.mouseX * -1498866663 - labelWidth / 2, labelY, labelWidth, labelHeight, 0);
                                smallFont.drawString(SceneBounds.sceneTiles[Camera.hoverSlot * -995626195].description, Cursor.mouseX * -1498866663, labelY + smallFont.height + 4, 0, -1);
                            }

                            // Leaves the sizing loop after the grid has been drawn once.
                            break;
                        }
                    }

                    cols = nextCols;
                    rows = nextRows;
                }
            }

            // Reached on every path that neither returns early nor throws, after all overlay
            // drawing.
            RequestWorker.cache.plotPoint(0, 0);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ib.u(").append(')').toString());
        }
    }

    @Override
    public int getCode(byte b) {
        try {
            return code;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ib.f(").append(')').toString());
        }
    }

    @Override
    public int getValue() {
        return value * 94095455;
    }


}
