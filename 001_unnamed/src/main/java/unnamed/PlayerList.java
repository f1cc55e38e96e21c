/*
 * Keeps a group of Actor2 players that share one origin tile, a world stream, option strings, tick
 * values and a movement mode, and pushes each shared change to every member. New members are built
 * from that shared state by the createPlayer methods and joined by the add methods. Only addPlayer
 * and the two notifying removers post RuneLite PlayerSpawned or PlayerDespawned events; the other
 * add, remove and clear methods change the list silently. The int fields are stored multiplied by
 * a fixed constant and read back through another, so each field must be written and read with the
 * same constants the existing code uses. The class also carries static helpers that take no list:
 * the per-frame scene render, a config writer, a vector pool lookup and a focus setter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Each instance is told apart by index, which the name and mode methods compare with client world
 * ids to decide whether to report chat or to allow instant placement.
 */
public class PlayerList {
    /**
     * Stored as the constructor argument times -1919734885. The name and mode methods read it
     * through -1648344429 and compare the result with client.chatWorldId or client.renderWorldId,
     * so it decides whether this list counts as the chat world or the rendered world.
     */
    int index;
    /**
     * Starts at 0 and is set back to 0 by resetState and initTimer. Each createPlayer variant
     * copies it, through a multiplier, into the new player's tickCurrent.
     */
    int baseLevel;
    byte kind;
    /**
     * Raw list of players. Elements are cast to Actor2 and assigned to CodecState variables, so
     * every element must be an Actor2 or the loops throw ClassCastException. It keeps insertion
     * order and duplicates, because ArrayList.add never checks, and remove(Object) drops only the
     * first match.
     */
    final ArrayList players;
    /**
     * Holds a packed origin as produced by TilePosition.getPacked, times -1746791035. Read through
     * 999856973, a value of -1 means unset to isTimerUnset, isTimerReset and isTimerCleared. The
     * constructor's 0 reads back as 0, so a new list does not count as unset.
     */
    int timer;
    /**
     * Tile position and plane shared by all players. Local coordinates are taken as origin minus a
     * view's base, and its plane is copied onto players only when they are created or placed, not
     * when it changes.
     */
    TilePosition origin;
    /**
     * Copied into modes[0] of each new player. resetState and initTimer set it to Mode3.ONE, but
     * the constructor leaves it null, so players created before either reset get a null first
     * mode.
     */
    Mode3 mode;
    /**
     * When non-null, each player is bound to it through Actor2.bindWorld, both when it is set and
     * when a player is created; with null, the createPlayer methods skip binding. reset,
     * clearPlayers, resetState and initTimer drop it.
     */
    ByteStream world;
    /**
     * The constructor's 934747899 equals -1 times the -934747899 the tick setters use, so a new
     * list holds what a tick set of -1 would store; resetState and initTimer put that value back.
     */
    int tickCount;
    /**
     * Same pattern as tickCount: 1548128593 is -1 times the -1548128593 used by setLevel and
     * setLimit, so the start state matches a limit of -1. The createPlayer methods copy it into
     * each new player's interactingIndex.
     */
    int tickLimit;
    /**
     * Starts as three empty strings. The createPlayer methods hand this same array to each new
     * player by reference, while the option setters replace it with a copy and give every existing
     * player its own copy, so players created later share the list's array until the next setter
     * call.
     */
    String[] options;
    static final int hashSeed = 286331153;

    /**
     * The world is stored before the loop, so with a non-empty list and a check other than
     * 1223234599 the field is already replaced when the first iteration throws
     * IllegalStateException; with an empty list check is never tested. Runtime exceptions leave
     * through Errors.wrap with a fixed tag string.
     */
    public void setWorld(ByteStream world, int check) {
        try {
            this.world = world;
            for (int i = 0; i < players.size(); i++) {
                if (check != 1223234599) {
                    throw new IllegalStateException();
                }
                Actor2.bindWorld((Actor2) this.players.get(i), this.world, 1177585943);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ad()");
        }
    }

    /**
     * The spawn event is handed to postDeferred before the player is appended. The list accepts
     * the same player twice, and each such call posts its own event.
     */
    public void addPlayer(Actor2 player, byte unused) {
        firePlayerSpawned(player);
        try {
            this.players.add(player);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.an()");
        }
    }

    /**
     * Stores the index into Mouse.focusIndex through a multiplier and only then calls
     * client.onFocusChanged(-1), so that hook runs with the new value already in place.
     */
    public static void setFocusIndex(int index, int unused) {
        try {
            Mouse.focusIndex = index * -257712179;
            client.onFocusChanged(-1);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.an()");
        }
    }

    /**
     * Puts spot animation minY in slot minX of every player in the list, with height maxX and
     * delay maxY.
     */
    public static void broadcastUpdate(PlayerList list, int minX, int minY, int maxX, int maxY) {
        if (list == null) {
            list.resetTimerFromOrigin();
        } else {
            for (int i = 0; i < list.players.size(); ++i) {
                ((CodecState) list.players.get(i)).addSpotAnimation(minX, minY, maxX, maxY, 127540882);
            }
        }
    }

    /**
     * Reuses a pooled Vector when PfNameComparator.counter, read through -294581773, is non-zero:
     * the counter is updated first, and the slot it then points at is set to (x, y, z) and
     * returned. With the counter at zero, check must exceed 1023425853 or IllegalStateException is
     * thrown, and a new Vector is built and is not put into the pool here. The synchronized block
     * on Vector.pool keeps the counter test, update and slot read together against other code
     * locking that array.
     */
    public static Vector obtainVector(float x, float y, float z, int check) {
        try {
            Vector vector;
            synchronized (Vector.pool) {
                if (PfNameComparator.counter * -294581773 != 0) {
                    Vector.pool[(PfNameComparator.counter -= 978499387) * -294581773].set(x, y, z, 252102386);
                    return Vector.pool[PfNameComparator.counter * -294581773];
                }
                if (check <= 1023425853) {
                    throw new IllegalStateException();
                }
                vector = new Vector(x, y, z);
            }
            return vector;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.an()");
        }
    }

    public PlayerList(int index) {
        timer = 0;
        origin = new TilePosition();
        options = new String[3];
        baseLevel = 0;
        tickCount = 934747899;
        tickLimit = 1548128593;
        // Stored through -1919734885 and always read through -1648344429 in the comparisons with
        // client world ids.
        this.index = index * -1919734885;
        // ArrayList(1) only reserves room for one player; the list still starts empty and grows as
        // players are added.
        this.players = new ArrayList(1);
        // Filling every slot with "" means code that reads options before any setter sees empty
        // strings rather than null entries.
        for (int i = 0; i < 3; i++) {
            this.options[i] = "";
        }
    }

    /**
     * Sets the list's tick, then every player's tick base. Players with an empty path (pathLength
     * 0) also get their current tick set and their face tile cleared (resetFaceTile).
     */
    public static void setTickAll(PlayerList list, int tick) {
        if (list == null) {
            list.setTickLocal(tick);
        } else {
            list.tickCount = tick * -934747899;

            for (int i = 0; i < list.players.size(); ++i) {
                CodecState actor = (Actor2) list.players.get(i);
                // Each actor is fed from the stored field rather than the argument, through
                // 1147482929 for tickBase and 139802489 for tickCurrent.
                int count = list.tickCount;
                actor.tickBase = 1147482929 * count;
                // pathLength is read through -164506973; only a value of 0 triggers the
                // tickCurrent update and resetFaceTile, so an actor still walking a path keeps its
                // current tick and face tile.
                if (actor.pathLength * -164506973 == 0) {
                    actor.tickCurrent = count * 139802489;
                    actor.resetFaceTile(1709280748);
                }
            }
        }
    }

    /**
     * Applies the same tick update as setTickAll to a non-null list: the stored tickCount, each
     * player's tickBase, and for players with pathLength 0 also tickCurrent and resetFaceTile.
     */
    public static void setTickAllAlt(PlayerList list, int tick) {
        if (list == null) {
            list.advanceTimer(tick, tick, tick);
        }
        list.tickCount = tick * -934747899;

        for (int i = 0; i < list.players.size(); ++i) {
            CodecState actor = (Actor2) list.players.get(i);
            int count = list.tickCount;
            actor.tickBase = 1147482929 * count;
            if (actor.pathLength * -164506973 == 0) {
                actor.tickCurrent = count * 139802489;
                actor.resetFaceTile(1709280748);
            }
        }
    }

    /**
     * Each player receives its own Arrays.copyOf, so the list and every player end with separate
     * arrays of options.length entries, which may differ from the constructor's three. Only the
     * arrays are copied; the String elements are shared, and Strings cannot be changed.
     */
    public static void setOptionsAll(PlayerList list, String[] options) {
        if (list == null) {
            list.removeAllPlayers();
        } else {
            list.options = Arrays.copyOf(options, options.length);

            for (int i = 0; i < list.players.size(); ++i) {
                ((Actor2) list.players.get(i)).options = Arrays.copyOf(options, options.length);
            }
        }
    }

    /**
     * Appends 23 values to buffer.payload in a fixed order, so whatever reads them must take them
     * in the same order with the same writer widths. Twenty-two are the id of some class's
     * infoEntry read through -915044739 and written with putByte, writeShort, ByteStream.putMedium
     * or ByteStream.putInt; one is a literal 0. The trailing byte or int of each call is a fixed
     * constant passed on to the writer.
     */
    public static void writeMaskConfig(PooledBuffer buffer, short unused) {
        try {
            buffer.payload.putByte(SystemInfo.infoEntry.id * -915044739, (byte) -91);
            ByteStream.putInt(buffer.payload, Mode.infoEntry.id * -915044739, -1010093336);
            buffer.payload.putByte(ChangeKind.infoEntry.id * -915044739, (byte) -65);
            buffer.payload.putByte(ObjectDefinition.infoEntry.id * -915044739, (byte) -30);
            buffer.payload.putByte(BaseDefinition.infoEntry.id * -915044739, (byte) -53);
            buffer.payload.writeShort(RegionCache.infoEntry.id * -915044739, (byte) 26);
            buffer.payload.putByte(TrigTables.infoEntry.id * -915044739, (byte) -117);
            ByteStream.putMedium(buffer.payload, ColorFactoryRgb.infoEntry.id * -915044739, (byte) 61);
            ByteStream.putMedium(buffer.payload, DefinitionInfo.infoEntry.id * -915044739, (byte) 12);
            buffer.payload.writeShort(BinaryData.infoEntry.id * -915044739, (byte) 61);
            ByteStream.putMedium(buffer.payload, CacheSlot.infoEntry.id * -915044739, (byte) -51);
            buffer.payload.putByte(ClientCoordsLite.infoEntry.id * -915044739, (byte) -125);
            buffer.payload.writeShort(Renderer2.infoEntry.id * -915044739, (byte) 15);
            ByteStream.putInt(buffer.payload, PathingCache.infoEntry.id * -915044739, -860899560);
            // The only value not taken from an infoEntry; it still occupies its slot so that every
            // later value stays at its position in the sequence.
            buffer.payload.writeShort(0, (byte) 96);
            buffer.payload.writeShort(ResourceCache2.infoEntry.id * -915044739, (byte) 12);
            ByteStream.putMedium(buffer.payload, ConfigEntry.infoEntry.id * -915044739, (byte) -28);
            ByteStream.putInt(buffer.payload, EventHandler.infoEntry.id * -915044739, -1029077696);
            buffer.payload.writeShort(ParserState.infoEntry.id * -915044739, (byte) 71);
            ByteStream.putMedium(buffer.payload, RemoteConfigKey.infoEntry.id * -915044739, (byte) -25);
            buffer.payload.putByte(ParamCache.infoEntry.id * -915044739, (byte) -82);
            ByteStream.putInt(buffer.payload, ModelRegistry.infoEntry.id * -915044739, -2132625220);
            ByteStream.putMedium(buffer.payload, WorldCache.infoEntry.id * -915044739, (byte) 73);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ht()");
        }
    }

    /**
     * Draws one frame of the 3D viewport at (x, y) with the given size. It runs the game tick
     * update, sets the viewport and clip, places the camera around its target from pitch and yaw,
     * picks the plane to draw, adds camera shake to a saved copy of the camera, handles mouse
     * picking, draws the scene and overlays, and then puts the unshaken camera back. A check of
     * 318096181 makes the first guarded branch reached throw IllegalStateException or return,
     * cutting the frame short.
     */
    public static final void renderScene(int x, int y, int width, int height, int check) {
        try {
            // The per-frame scene update (actor movement, spot animations, graphics objects), as
            // part 2 does at the start of LocationLookup.renderScene; processGameTick expects 366.
            Cp1252Codec.processGameTick((short) 366);
            TimeUtil.updateViewport(x, y, width, height, true, -1546790714);
            // The viewport is read back from the client fields after TimeUtil.updateViewport, so
            // the rest of the frame uses the rectangle that call stored, not the raw arguments.
            // viewRight and viewBottom are exclusive edges in the mouse test further down.
            int viewX = client.viewportX * -974710557;
            int viewY = client.viewportY * -134624175;
            int viewWidth = client.viewportWidth * -8548079;
            int viewHeight = client.viewportHeight * 819474861;
            int viewRight = viewWidth + viewX;
            int viewBottom = viewHeight + viewY;
            Rasterizer2.setClip(viewX, viewY, viewRight, viewBottom);
            Renderer.resetClipRect();
            Rasterizer2.resetDepth();
            int pitch = client.cameraPitch * 583344695;
            int pitchFloor = client.pitchFloor;
            // pitchFloor is read through its multiplier and divided by 256, and the pitch is
            // raised to at least that value: a floor reading 76800 gives 300, so a pitch of 250
            // becomes 300 while 320 is kept.
            if (pitchFloor * 81070831 / 256 > pitch) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                pitch = pitchFloor * 81070831 / 256;
            }
            // When shake is on for axis 4, which the shake loop adds to the stored pitch, the
            // pitch is raised to at least amplitude plus 128. With amplitude 40 a pitch of 150
            // becomes 168, so the sine part of the shake, at most 40 either way, cannot by itself
            // take the pitch below 128.
            if (client.shakeEnabled[4]) {
                if (check == 318096181) {
                    return;
                }
                int shake = client.shakeAmplitude[4];
                if (shake + 128 > pitch) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    pitch = shake + 128;
                }
            }
            // The yaw is masked to 11 bits, 0..2047, the same range used below to index
            // Renderer.sinTable and Renderer.cosTable.
            int yaw = client.cameraYaw * -822079937 & 0x7ff;
            int targetX = CameraState.targetX * -1743940011;
            int targetHeight = CameraHeight.targetHeight * -210513467;
            int targetZ = Mode.cameraTargetZ * 1510104727;
            // The orbit distance comes from the pitch through SocialManager.computeOffset and is
            // then scaled against the viewport height by SceneHelper.scaleDistance before the
            // rotation splits it into offsets.
            int distance = SceneHelper.scaleDistance(SocialManager.computeOffset(pitch, (byte) 120), viewHeight, (byte) 1);
            // Subtraction binds tighter than &, so each angle is (2048 - value) & 0x7ff: a pitch
            // of 0 gives 0, a pitch of 300 gives 1748 and a yaw of 1024 gives 1024.
            int pitchAngle = 2048 - pitch & 0x7ff;
            int yawAngle = 2048 - yaw & 0x7ff;
            int offsetY;
            if (pitchAngle != 0) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                // The products are shifted right by 16, treating table entries as fractions of
                // 65536: with sin 32768 and distance 1000, offsetY becomes -500, and the remaining
                // horizontal distance is cos times 1000 over 65536.
                int sin = Renderer.sinTable[pitchAngle];
                int cos = Renderer.cosTable[pitchAngle];
                offsetY = 0 - sin * distance >> 16;
                distance = cos * distance >> 16;
            } else {
                // A zero angle skips the table lookup: the offset is 0 and the distance passes on
                // unchanged.
                offsetY = 0;
            }
            int offsetX;
            // The yaw then splits the horizontal distance left after the pitch step into an x
            // offset and the z distance, so the camera ends at the target minus (offsetX, offsetY,
            // distance).
            if (yawAngle != 0) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                int sin = Renderer.sinTable[yawAngle];
                int cos = Renderer.cosTable[yawAngle];
                offsetX = sin * distance >> 16;
                distance = cos * distance >> 16;
            } else {
                offsetX = 0;
            }
            // In free camera mode the result goes into the FreeCam holders, and the regular camera
            // fields keep their old values, which the plane choice and the draw below still read.
            // Otherwise it goes into the five static fields that serve as camera x, height, z,
            // pitch and yaw for the rest of the frame.
            if (client.freeCameraMode) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                FreeCamX.value = (targetX - offsetX) * -763335025;
                FreeCamY.value = (targetHeight - offsetY) * -1533964861;
                FreeCamZ.value = (targetZ - distance) * -344681357;
                FreeCamPitch.value = pitch * -38420827;
                FreeCamYaw.value = yaw * -1097012503;
            } else {
                ClientCoords.cameraX = (targetX - offsetX) * -187577849;
                WidgetRegistry.cameraY = (targetHeight - offsetY) * 2002301257;
                PfComparator.scriptCounter = (targetZ - distance) * -2102784489;
                MapRegion2.count = pitch * -1010782609;
                TextLayout.debugCount = yaw * -58812993;
            }
            // Runs only with cameraTargetMode 1, a playerRank of 2 or more and on every 50th
            // client cycle. Positions are shifted right by 7 to get tiles, and when the camera
            // target's tile differs from the local player's tile on either axis,
            // SceneHelper.checkTile is called for the target tile in region coordinates (view base
            // plus tile) on the player's plane. Example: target x 1664 and player x 1600 give
            // tiles 13 and 12, so the check runs.
            roofCheck: {
                if (client.cameraTargetMode * -196739047 == 1) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    if (client.playerRank * 1237270805 >= 2) {
                        if (check == 318096181) {
                            return;
                        }
                        if (client.cycle * -195102339 % 50 == 0) {
                            if (check == 318096181) {
                                return;
                            }
                            if (OwnerNode.localPlayer.x * 1601824715 >> 7 == CameraState.targetX * -1743940011 >> 7) {
                                if (check == 318096181) {
                                    return;
                                }
                                if (Mode.cameraTargetZ * 1510104727 >> 7 == OwnerNode.localPlayer.y * -1516248195 >> 7) {
                                    break roofCheck;
                                }
                                if (check == 318096181) {
                                    throw new IllegalStateException();
                                }
                            }
                            int playerPlane = OwnerNode.localPlayer.plane * -226423085;
                            int tileX = CameraState.targetX * -1743940011 >> 7;
                            int regionX = OverlayDefinition.colorTable.baseX * -714035305 + tileX;
                            int tileY = Mode.cameraTargetZ * 1510104727 >> 7;
                            SceneHelper.checkTile(regionX, OverlayDefinition.colorTable.baseY * 1634749657 + tileY, playerPlane, true, -743322112);
                        }
                    }
                }
            }
            // Pick the plane to draw: a tile flagged with bit 4 on the way from the camera to its focus keeps the current plane
            int renderPlane;
            // Outside free camera mode, hidden roofs give the current plane. Otherwise, at a pitch
            // under 310, the tiles from the camera tile to the end tile are walked; at 310 or more
            // the plane starts at 3. Either way the focal tile is tested afterwards. A tile with
            // flag value 4 met on the way keeps the current plane. A camera or end tile outside
            // 0..103 gives the current plane and skips the focal test.
            planeCheck: {
                int currentPlane;
                if (!client.freeCameraMode) {
                    if (client.preferences.roofsHidden(-1071324675)) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        renderPlane = OverlayDefinition.colorTable.plane * 792933123;
                    } else {
                        // The focal point is turned into tiles by shifting right by 7, since 128
                        // position units make one tile.
                        int focalTileX = client.focalX * -625832873 >> 7;
                        int focalTileY = client.focalY * 2087472901 >> 7;
                        lineCheck: {
                            // MapRegion2.count, read through -53317489, is the pitch stored above;
                            // the line walk runs only below 310.
                            if (MapRegion2.count * -53317489 < 310) {
                                if (check == 318096181) {
                                    throw new IllegalStateException();
                                }
                                int endX;
                                int endY;
                                // With cameraTargetMode 1 the walk ends at the camera target's
                                // tile; in any other mode it ends at the focal tile.
                                if (1 == client.cameraTargetMode * -196739047) {
                                    if (check == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    endX = CameraState.targetX * -1743940011 >> 7;
                                    endY = Mode.cameraTargetZ * 1510104727 >> 7;
                                } else {
                                    endX = focalTileX;
                                    endY = focalTileY;
                                }
                                int camTileX = ClientCoords.cameraX * 1902216119 >> 7;
                                int camTileY = PfComparator.scriptCounter * -113374809 >> 7;
                                // The walk only uses tiles 0..103 on each axis, the range it
                                // indexes in the flags table; a camera or end tile outside it on
                                // either axis falls through to the current plane.
                                if (camTileX >= 0 && 104 > camTileX && camTileY >= 0) {
                                    if (check == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    if (104 > camTileY) {
                                        if (endX >= 0) {
                                            if (check == 318096181) {
                                                throw new IllegalStateException();
                                            }
                                            if (104 > endX) {
                                                if (check == 318096181) {
                                                    throw new IllegalStateException();
                                                }
                                                if (endY >= 0) {
                                                    if (check == 318096181) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (104 > endY) {
                                                        Node3 view = OverlayDefinition.colorTable;
                                                        byte[][][] tiles = view.flags;
                                                        int viewPlane = view.plane;
                                                        // The camera tile is tested first: when flagged, the
                                                        // plane is the current plane; otherwise the walk
                                                        // starts from plane 3, and any flagged tile met
                                                        // later still sets the current plane.
                                                        if ((tiles[viewPlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                                            if (check == 318096181) {
                                                                return;
                                                            }
                                                            renderPlane = viewPlane * 792933123;
                                                        } else {
                                                            renderPlane = 3;
                                                        }
                                                        int deltaX;
                                                        if (endX > camTileX) {
                                                            if (check == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            deltaX = endX - camTileX;
                                                        } else {
                                                            deltaX = camTileX - endX;
                                                        }
                                                        int deltaY;
                                                        if (endY > camTileY) {
                                                            if (check == 318096181) {
                                                                return;
                                                            }
                                                            deltaY = endY - camTileY;
                                                        } else {
                                                            deltaY = camTileY - endY;
                                                        }
                                                        // The axis with the larger difference moves one tile
                                                        // per pass, and the other moves when a fraction in
                                                        // units of 65536 overflows. Example: camera (10,10)
                                                        // to end (14,12) gives slope 32768, and the walk
                                                        // tests (11,10), (11,11), (12,11), (13,11), (13,12)
                                                        // and (14,12).
                                                        if (deltaX > deltaY) {
                                                            if (check == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            int slope = deltaY * 65536 / deltaX;
                                                            // Starting at half a step, 32768 of 65536, makes the
                                                            // first minor-axis move come halfway along, so the
                                                            // walked tiles round to the nearest ones on the line
                                                            // instead of lagging behind.
                                                            int fraction = 32768;
                                                            while (camTileX != endX) {
                                                                if (camTileX < endX) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    camTileX++;
                                                                } else if (camTileX > endX) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    camTileX--;
                                                                }
                                                                Node3 lineView = OverlayDefinition.colorTable;
                                                                byte[][][] lineTiles = lineView.flags;
                                                                int linePlane = lineView.plane;
                                                                if ((lineTiles[linePlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    renderPlane = linePlane * 792933123;
                                                                }
                                                                fraction += slope;
                                                                if (fraction >= 65536) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    fraction -= 65536;
                                                                    if (camTileY < endY) {
                                                                        if (check == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        camTileY++;
                                                                    } else if (camTileY > endY) {
                                                                        if (check == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        camTileY--;
                                                                    }
                                                                    // After a minor-axis move the new tile is tested as
                                                                    // well, so a diagonal step checks both the side tile
                                                                    // and the corner tile.
                                                                    if ((lineTiles[linePlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                                                        renderPlane = linePlane * 792933123;
                                                                    }
                                                                }
                                                            }
                                                            // The x-major walk ends here, and control goes on to
                                                            // the focal tile test.
                                                            break lineCheck;
                                                        }
                                                        // Also reached when deltaX equals deltaY. If both
                                                        // are 0, the camera and end share a tile, nothing is
                                                        // walked and the camera tile's result stands;
                                                        // requiring deltaY > 0 keeps the slope division away
                                                        // from zero, just as deltaX > deltaY does in the
                                                        // x-major branch.
                                                        if (deltaY > 0) {
                                                            if (check == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            int slope = deltaX * 65536 / deltaY;
                                                            int fraction = 32768;
                                                            while (endY != camTileY) {
                                                                if (camTileY < endY) {
                                                                    camTileY++;
                                                                } else if (camTileY > endY) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    camTileY--;
                                                                }
                                                                Node3 lineView = OverlayDefinition.colorTable;
                                                                byte[][][] lineTiles = lineView.flags;
                                                                int linePlane = lineView.plane;
                                                                if ((lineTiles[linePlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    renderPlane = linePlane * 792933123;
                                                                }
                                                                fraction += slope;
                                                                if (fraction >= 65536) {
                                                                    if (check == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    fraction -= 65536;
                                                                    if (camTileX < endX) {
                                                                        if (check == 318096181) {
                                                                            return;
                                                                        }
                                                                        camTileX++;
                                                                    } else if (camTileX > endX) {
                                                                        camTileX--;
                                                                    }
                                                                    if ((lineTiles[linePlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                                                        if (check == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        renderPlane = linePlane * 792933123;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break lineCheck;
                                                    }
                                                }
                                            }
                                        }
                                        // An end tile outside 0..103 gives the current plane and
                                        // leaves planeCheck, skipping the focal test.
                                        currentPlane = OverlayDefinition.colorTable.plane;
                                        renderPlane = currentPlane * 792933123;
                                        break planeCheck;
                                    }
                                    if (check == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                }
                                currentPlane = OverlayDefinition.colorTable.plane;
                                renderPlane = currentPlane * 792933123;
                                break planeCheck;
                            }
                            // At a pitch of 310 or more nothing is walked; the plane starts at 3,
                            // and only the focal test below can change it.
                            renderPlane = 3;
                        }
                        // Every path that reaches here tests the focal tile: inside 0..103 and
                        // flagged gives the current plane, inside and unflagged keeps the result
                        // so far, and outside on either axis gives the current plane.
                        if (focalTileX >= 0) {
                            if (check == 318096181) {
                                throw new IllegalStateException();
                            }
                            if (104 > focalTileX && focalTileY >= 0) {
                                if (check == 318096181) {
                                    throw new IllegalStateException();
                                }
                                if (104 > focalTileY) {
                                    Node3 view = OverlayDefinition.colorTable;
                                    byte[][][] tiles = view.flags;
                                    int viewPlane = view.plane;
                                    if ((tiles[viewPlane * 792933123][focalTileX][focalTileY] & 4) != 0) {
                                        if (check == 318096181) {
                                            throw new IllegalStateException();
                                        }
                                        renderPlane = viewPlane * 792933123;
                                    }
                                } else {
                                    currentPlane = OverlayDefinition.colorTable.plane;
                                    renderPlane = currentPlane * 792933123;
                                }
                            } else {
                                currentPlane = OverlayDefinition.colorTable.plane;
                                renderPlane = currentPlane * 792933123;
                            }
                        } else {
                            currentPlane = OverlayDefinition.colorTable.plane;
                            renderPlane = currentPlane * 792933123;
                        }
                    }
                } else if (client.preferences.roofsHidden(-1071324675)) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    currentPlane = OverlayDefinition.colorTable.plane;
                    renderPlane = currentPlane * 792933123;
                } else {
                    // camX and camZ stay in stored form and are read through their multipliers
                    // where used, so the same values feed both the tile index (after >> 7) and the
                    // height lookup.
                    int camX = ClientCoords.cameraX;
                    int camTileX = camX * 1902216119 >> 7;
                    int camZ = PfComparator.scriptCounter;
                    int camTileY = camZ * -113374809 >> 7;
                    if (camTileX >= 0) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        if (104 > camTileX) {
                            if (check == 318096181) {
                                throw new IllegalStateException();
                            }
                            if (camTileY >= 0) {
                                if (104 > camTileY) {
                                    Node3 view = OverlayDefinition.colorTable;
                                    if (OpcodeHandlers.getInterpolatedHeight(view, camX * 1902216119, camZ * -113374809, view.plane * 792933123, (short) 206)
                                            - WidgetRegistry.cameraY * 2037321977 < 800) {
                                        Node3 tileView = OverlayDefinition.colorTable;
                                        byte[][][] tiles = tileView.flags;
                                        int viewPlane = tileView.plane;
                                        if ((tiles[viewPlane * 792933123][camTileX][camTileY] & 4) != 0) {
                                            if (check == 318096181) {
                                                throw new IllegalStateException();
                                            }
                                            renderPlane = viewPlane * 792933123;
                                        } else {
                                            renderPlane = 3;
                                        }
                                    } else {
                                        renderPlane = 3;
                                    }
                                } else {
                                    if (check == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    currentPlane = OverlayDefinition.colorTable.plane;
                                    renderPlane = currentPlane * 792933123;
                                }
                            } else {
                                currentPlane = OverlayDefinition.colorTable.plane;
                                renderPlane = currentPlane * 792933123;
                            }
                        } else {
                            currentPlane = OverlayDefinition.colorTable.plane;
                            renderPlane = currentPlane * 792933123;
                        }
                    } else {
                        currentPlane = OverlayDefinition.colorTable.plane;
                        renderPlane = currentPlane * 792933123;
                    }
                }
            }
            // The unshaken camera is saved so that the shake below changes it only for this
            // frame's scene draw and overlays; the saved values are written back after the
            // overlays.
            int savedCameraX = ClientCoords.cameraX;
            int savedCameraY = WidgetRegistry.cameraY;
            int savedCameraZ = PfComparator.scriptCounter;
            int savedPitch = MapRegion2.count;
            int savedYaw = TextLayout.debugCount;
            // Axes 0, 1 and 2 shift camera x, height and z, axis 3 the yaw and axis 4 the pitch.
            // Each offset is sin(shakeTime / 100 * shakeFrequency) * shakeAmplitude plus a random
            // term in [-jitter, jitter + 1), truncated toward zero. Example: time 50, frequency 2,
            // amplitude 10 and jitter 0 give sin(1.0) * 10, about 8.41, so the offset is 8.
            for (int axis = 0; axis < 5; axis++) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                if (client.shakeEnabled[axis]) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    double random = Math.random();
                    int jitter = client.shakeJitter[axis];
                    int shake = (int) (Math.sin(client.shakeTime[axis] / 100.0 * client.shakeFrequency[axis]) * client.shakeAmplitude[axis]
                            + (random * (jitter * 2 + 1) - jitter));
                    if (axis == 0) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        ClientCoords.cameraX = -187577849 * shake + ClientCoords.cameraX;
                    }
                    if (axis == 1) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        WidgetRegistry.cameraY = 2002301257 * shake + WidgetRegistry.cameraY;
                    }
                    if (axis == 2) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        PfComparator.scriptCounter = -2102784489 * shake + PfComparator.scriptCounter;
                    }
                    if (axis == 3) {
                        if (check == 318096181) {
                            return;
                        }
                        // The yaw is read back, offset and masked with & 0x7ff before being
                        // stored, so it wraps around: 2040 plus a shake of 20 gives 12.
                        TextLayout.debugCount = (TextLayout.debugCount * -120825281 + shake & 0x7ff) * -58812993;
                    }
                    if (axis == 4) {
                        if (check == 318096181) {
                            throw new IllegalStateException();
                        }
                        // The pitch field is updated inside the condition and then bounded, so a
                        // result under 128 or over 383 is replaced by a fixed stored value.
                        if ((MapRegion2.count = shake * -1010782609 + MapRegion2.count) * -53317489 < 128) {
                            if (check == 318096181) {
                                throw new IllegalStateException();
                            }
                            MapRegion2.count = -531155072;
                        }
                        if (MapRegion2.count * -53317489 > 383) {
                            if (check == 318096181) {
                                throw new IllegalStateException();
                            }
                            MapRegion2.count = -582682607;
                        }
                    }
                }
            }
            // Picking uses the saved mouse position and half-open bounds: with viewX 4 and width
            // 512, viewRight is 516, so mouseX 515 is inside and 516 is outside. Inside,
            // PriorityLevel.resetScene gets viewport-relative coordinates and Canvas2.pickAt runs
            // on each entity view's grid; outside on any side, MapRegion.resetFlags runs instead.
            int mouseX = MouseInputHandler.savedX * -41687009;
            int mouseY = MouseInputHandler.savedY * -1952176513;
            if (mouseX >= viewX) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                if (mouseX < viewRight) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    if (mouseY >= viewY) {
                        if (check == 318096181) {
                            return;
                        }
                        if (mouseY < viewBottom) {
                            if (check == 318096181) {
                                return;
                            }
                            int localX = mouseX - viewX;
                            int localY = mouseY - viewY;
                            PriorityLevel.resetScene(localX, localY, 1724326131);
                            Iterator iterator = client.entityViews.iterator();
                            while (iterator.hasNext()) {
                                if (check == 318096181) {
                                    throw new IllegalStateException();
                                }
                                Node3 view = (Node3) iterator.next();
                                Canvas2.pickAt(view.grid, view.plane * 792933123, localX, localY);
                            }
                        } else {
                            MapRegion.resetFlags(190731583);
                        }
                    } else {
                        MapRegion.resetFlags(190731583);
                    }
                } else {
                    MapRegion.resetFlags(190731583);
                }
            } else {
                MapRegion.resetFlags(190731583);
            }
            // FrameTimer marks are placed before the viewport clear, between the clear and the
            // scene draw, and after the draw, each with its own byte argument.
            FrameTimer.mark((byte) 98);
            client.clearViewport(viewX, viewY, viewWidth, viewHeight, 0);
            FrameTimer.mark((byte) 14);
            // The viewport zoom becomes the projection scale (Renderer.state.limit, which
            // Renderer.getClipY returns and TileProjector divides by depth with) for the scene
            // draw only. The previous value is restored before overlays are drawn.
            int savedViewDistance = Renderer.getClipY();
            // Depth testing follows the active client's setting only for the scene draw and is
            // switched off again before the debug overlay, health bars and hints are drawn.
            Renderer.setDepthTest(ReflectLinker.activeClient.depthTestEnabled);
            Renderer.state.limit = client.viewportZoom * 1874270005;
            DrawMode drawMode;
            // A worldViewId of -1 draws the scene in the default mode, any other value in the
            // targeted mode.
            if (-1 == client.worldViewId * 1992130453) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                drawMode = DrawMode.DEFAULT;
            } else {
                drawMode = DrawMode.TARGETED;
            }
            // The draw mode is set on the main view's grid first; draw on that same grid then
            // receives the camera as it stands after the shake, the chosen plane, the focal point
            // and the free camera flag.
            Canvas2.setDrawMode(OverlayDefinition.colorTable.grid, drawMode);
            OverlayDefinition.colorTable.grid.draw(ClientCoords.cameraX * 1902216119, WidgetRegistry.cameraY * 2037321977,
                    PfComparator.scriptCounter * -113374809, MapRegion2.count * -53317489, TextLayout.debugCount * -120825281,
                    renderPlane, client.focalX * -625832873, client.focalY * 2087472901, client.freeCameraMode);
            Renderer.setDepthTest(false);
            if (client.showDebug) {
                if (check == 318096181) {
                    return;
                }
                Rasterizer2.drawDebug();
            }
            Renderer.state.limit = savedViewDistance;
            FrameTimer.mark((byte) 28);
            // Health bars are drawn for the main view and then for each world entity listed in
            // entityIndexes; an index whose lookup gives null is skipped.
            Location.drawHealthBars(OverlayDefinition.colorTable, viewX, viewY, viewWidth, viewHeight, (byte) 56);
            for (int i = 0; i < OverlayDefinition.colorTable.entityIndexes.size((short) 9593); i++) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                Node3 view = OverlayDefinition.colorTable;
                PathingEntity subView = (PathingEntity) view.worldEntities.get(view.entityIndexes.get(i, (byte) -99));
                if (subView != null) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    Location.drawHealthBars(subView.worldView, viewX, viewY, viewWidth, viewHeight, (byte) 13);
                }
            }
            // Hints, texture processing and the viewport overlay run before the saved camera is
            // put back, so anything they read from the camera fields sees the shaken values.
            OverlayRenderer.drawHints(OverlayDefinition.colorTable, viewX, viewY, (byte) -11);
            TextureState.textureProvider.processTextures(client.animationTick * 1608579381, (byte) 102);
            ViewportOverlay.draw(viewX, viewY, viewWidth, viewHeight, (short) 17299);
            // Restoring the saved values keeps the shake from building up across frames, because
            // the next frame's shake starts from the camera computed above.
            ClientCoords.cameraX = savedCameraX;
            WidgetRegistry.cameraY = savedCameraY;
            PfComparator.scriptCounter = savedCameraZ;
            MapRegion2.count = savedPitch;
            TextLayout.debugCount = savedYaw;
            // The loading overlay flag is cleared once inputHandler.countPending reports 0. The
            // second test reads the flag again, so on the frame it clears nothing is drawn over
            // the scene; while it stays set, the viewport is cleared and LoginText.TEXT_LOADING is
            // drawn on top.
            if (client.loadingOverlay) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                if (ScriptOpcodes3.inputHandler.countPending(true, false, 1765106447) == 0) {
                    if (check == 318096181) {
                        throw new IllegalStateException();
                    }
                    client.loadingOverlay = false;
                }
            }
            if (client.loadingOverlay) {
                if (check == 318096181) {
                    throw new IllegalStateException();
                }
                client.clearViewport(viewX, viewY, viewWidth, viewHeight, 0);
                Anchor.drawTextBox(LoginText.TEXT_LOADING, false, 1758844007);
            }
            // FrameHooks.afterScene comes last, after the camera has been restored and any loading
            // overlay drawn.
            FrameHooks.afterScene(-1152794419);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ie()");
        }
    }

    /**
     * For a non-null list this matches setWorldAlt: store the world, then bind each player to it
     * through Actor2.bindWorld.
     */
    public static void setWorldAll(PlayerList list, ByteStream world) {
        if (list == null) {
            list.assignWorld(world);
        }
        list.world = world;

        for (int i = 0; i < list.players.size(); ++i) {
            Actor2.bindWorld((Actor2) list.players.get(i), list.world, -1332420630);
        }
    }

    /**
     * With a non-empty list, check must equal -221475203 or the first iteration throws. Each
     * player gets boundsMin and boundsMax through fixed multipliers, and its bounds object is set
     * from the four bytes in order.
     */
    public static void setBoundsAll(PlayerList list, int min, int max, byte first, byte second, byte third, byte fourth, int check) {
        if (list == null) {
            list.setBoundsLocal(min, min, first, first, first, first, min);
        }
        int i = 0;
        try {
            for (; i < list.players.size(); i++) {
                if (check != -221475203) {
                    throw new IllegalStateException();
                }
                CodecState actor = (Actor2) list.players.get(i);
                actor.boundsMin = 311526297 * min;
                actor.boundsMax = 1282535379 * max;
                actor.bounds.set(first, second, third, fourth);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ab()");
        }
    }

    /**
     * Puts the spot animation (slot, id, height, delay) on every player. The list must not be null.
     */
    public static void updateAll(PlayerList list, int minX, int minY, int maxX, int maxY) {
        for (int i = 0; i < list.players.size(); ++i) {
            ((CodecState) list.players.get(i)).addSpotAnimation(minX, minY, maxX, maxY, 1704298929);
        }
    }

    /**
     * The despawn event is posted before the removal, so the player is still in the list while
     * post runs. remove(Object) drops only the first matching entry and does nothing for a player
     * that is not in the list, but the event is posted either way.
     */
    public static void removePlayer(PlayerList list, Actor2 player, int value) {
        if (list == null) {
            list.removePlayerNotify(player, value);
        }
        list.firePlayerDespawned(player);
        try {
            list.players.remove(player);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ai()");
        }
    }

    /**
     * Puts the message over the head of each player that has a name and a composition and is not
     * muted, while client.chatFilterMode reads 0; names on the ignore list are skipped when
     * action.continuable is set. The message is then reported once, under the last such player's
     * name. If no player qualified, nothing is reported.
     */
    public static void addChatMessageAll(PlayerList list, int color, MenuAction action, boolean autoChat, String text, byte[] format) {
        if (list == null) {
            list.addChatMessageLocal(color, action, autoChat, text, format);
        } else {
            String name = null;
            boolean updated = false;

            for (int i = 0; i < list.players.size(); ++i) {
                Actor2 player = (Actor2) list.players.get(i);
                DisplayName playerName = player.name;
                if (playerName != null && player.composition != null) {
                    if (!action.continuable || !SocialManager.isIgnoreEntry(CodecState.ignoreList, playerName, 342185015)) {
                        if (client.chatFilterMode * 1093066617 == 0 && !player.muted) {
                            name = DisplayName.rawTextOf(player.name, -1866334368);
                            // Only the overhead copy is trimmed; the report below passes the
                            // original text.
                            player.overheadText = text.trim();
                            // The color int is split into the bits above the low byte, which
                            // become the overhead color, and the low byte, which becomes the
                            // effect: 0x0203 gives color 2 and effect 3 before their multipliers.
                            player.overheadColor = (color >> 8) * -1532429155;
                            player.overheadEffect = (color & 255) * 1626086244;
                            player.overheadCycle = -2083157835;
                            player.overheadFormat = ChatDecoder.decode(format, 920620870);
                            player.overheadAutoChat = autoChat;
                            // The text is marked filtered only for players other than the local
                            // one, only for continuable actions, and only when a filter text is
                            // set and does not occur in the lowercased message; the local player's
                            // own text is never marked.
                            player.overheadFiltered = OwnerNode.localPlayer != player && action.continuable && !client.chatFilterText.isEmpty() && !(text.toLowerCase().indexOf(client.chatFilterText) != -1);
                            updated = true;
                        }
                    }
                }
            }

            // The report type starts at 1: a targeted action gives 91 with autoChat and stays 1
            // without it; an untargeted action gives 90 with autoChat and 2 without it.
            if (updated && name != null) {
                int type = 1;
                if (action.targeted) {
                    if (autoChat) {
                        type = 91;
                    }
                } else {
                    type = autoChat ? 90 : 2;
                }

                // An opId other than -1, read through its multiplier, puts the tag from
                // TextureManager.getImageTag for that id in front of the reported name.
                if (-1 != action.opId * 903265821) {
                    PfSortComparator.report(type, TextureManager.getImageTag(action.opId * 903265821, (byte) -43) + name, text, (byte) 15);
                } else {
                    PfSortComparator.report(type, name, text, (byte) 15);
                }
            }
        }
    }

    /**
     * Removes the health bar with id state from every player.
     */
    public static void setStateAll(PlayerList list, int state) {
        if (list == null) {
            list.removeAllPlayers();
        } else {
            for (int i = 0; i < list.players.size(); ++i) {
                ((CodecState) list.players.get(i)).removeHealthBar(state, 1235391374);
            }
        }
    }

    /**
     * For a non-null list, check must be 32 or the call returns at the first player. This is the
     * same move setup as placeLocal, but it writes moveFlag and plane instead of altCounter and
     * altPlane and passes the computed end tile straight to updatePathTarget.
     */
    public static void placeAll(PlayerList list, int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, byte check) {
        if (list == null) {
            list.placeLocal(startX, startX, startX, startX, startX, startX, startX, check);
            return;
        }
        int i = 0;
        try {
            for (; i < list.players.size(); i++) {
                if (check != 32) {
                    return;
                }
                Actor2 player = (Actor2) list.players.get(i);
                Node3 view = player.getWorldView(1252651591);
                TilePosition origin = list.origin;
                int offsetX = origin.x * 1137350719 - view.baseX * -714035305;
                int offsetY = origin.y * -1165521101 - view.baseY * 1634749657;
                player.moveStartX = (startX + offsetX) * -1643730949;
                player.moveStartY = (offsetY + startY) * -118396605;
                int targetX = endX + offsetX;
                player.moveEndX = -564038629 * targetX;
                int targetY = offsetY + endY;
                player.moveEndY = -725903449 * targetY;
                player.moveStartCycle = 2018593475 * startCycle;
                player.moveEndCycle = -1868692141 * endCycle;
                player.moveDirection = 746086611 * direction;
                player.moveFlag = 0;
                player.updatePathTarget(targetX, targetY, (byte) 6);
                player.plane = list.origin.plane * 1270278621;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.as()");
        }
    }

    /**
     * Removes the health bar with id state from every player (a bar update of duration 32767). With a
     * non-empty list, check must be positive.
     */
    public static void setLevelAll(PlayerList list, int state, byte check) {
        if (list == null) {
            list.resetState(state, check);
            return;
        }
        int i = 0;
        try {
            for (; i < list.players.size(); i++) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                ((CodecState) list.players.get(i)).removeHealthBar(state, -20573098);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ae()");
        }
    }

    /**
     * Empties a non-null list without posting despawn events and keeps world, ticks and options,
     * so players added afterwards still pick those up.
     */
    public static void clearAll(PlayerList list, int value) {
        if (list == null) {
            list.setOriginLevel(value);
            return;
        }
        try {
            list.players.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.al()");
        }
    }

    /**
     * check above -430131696 is needed only when the timer reads as -1, since that branch throws
     * for lower values; otherwise false is returned without check being tested.
     */
    public boolean isTimerUnset(int check) {
        try {
            boolean result;
            if (-1 == this.timer * 999856973) {
                if (check <= -430131696) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.aa()");
        }
    }

    /**
     * Reads origin.plane through 719968039; getBaseLevel returns the same value.
     */
    public int getOriginLevel() {
        return this.origin.plane * 719968039;
    }

    /**
     * Writes origin.plane through -831772521, as do setOriginLevel, setOriginLevelAlt,
     * setOriginPlane and setOriginLevelLocal. Existing players keep their plane until they are
     * next placed.
     */
    public void setOriginValue(int value) {
        this.origin.plane = value * -831772521;
    }

    /**
     * Rebinds each current player to the new stream. Passing null stores null and still calls
     * bindWorld with null for each player, while the createPlayer methods skip binding when the
     * field is null.
     */
    public void setWorldAlt(ByteStream stream) {
        this.world = stream;
        for (int i = 0; i < this.players.size(); i++) {
            Actor2.bindWorld((Actor2) this.players.get(i), this.world, -1972861806);
        }
    }

    /**
     * Same as setLevel: stores the limit, then sets each player's interactingIndex from the
     * argument.
     */
    public void setLevelValue(int value) {
        this.tickLimit = -1548128593 * value;
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).interactingIndex = -1833220833 * value;
        }
    }

    /**
     * Same flow as addChatMessageAll with different rules. The ignore check and the filtering
     * apply to targeted actions, the gate is client.publicChatMode, and the report type is chosen
     * by continuable instead of targeted. The color, cycle, format and filtered values go into the
     * Alt fields, and the effect goes into overheadTextEffect.
     */
    public void addChatMessageLocal(int color, MenuAction action, boolean autoChat, String text, byte[] format) {
        String name = null;
        boolean updated = false;
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            DisplayName playerName = player.name;
            if (!(playerName == null || player.composition == null || (action.targeted && SocialManager.isIgnoreEntry(CodecState.ignoreList, playerName, 342185015)))) {
                if (client.publicChatMode * -2108737883 == 0) {
                    if (!player.muted) {
                        name = DisplayName.rawTextOf(player.name, -1062846041);
                        player.overheadText = text.trim();
                        player.overheadColorAlt = (color >> 8) * 824610415;
                        player.overheadTextEffect = (color & 0xff) * -343264231;
                        player.overheadCycleAlt = 579127146;
                        player.overheadFormatAlt = ChatDecoder.decode(format, 2144812923);
                        player.overheadAutoChat = autoChat;
                        player.overheadFilteredAlt = OwnerNode.localPlayer != player && action.targeted && !client.chatFilterText.isEmpty() && text.toLowerCase().indexOf(client.chatFilterText) == -1;
                        updated = true;
                    }
                }
            }
        }
        if (updated && name != null) {
            int type = 1;
            if (action.continuable) {
                if (autoChat) {
                    type = 91;
                }
            } else {
                type = autoChat ? 90 : 2;
            }
            if (-1 != (action.opId * -1136219987)) {
                PfSortComparator.report(type, new StringBuilder().append(TextureManager.getImageTag(-1136219987 * action.opId, (byte) -126)).append(name).toString(), text, (byte) 15);
            } else {
                PfSortComparator.report(type, name, text, (byte) 15);
            }
        }
    }

    /**
     * Same conditions, filtering and report type as addChatMessageAll, except the gate is
     * client.publicChatMode. The effect goes into overheadTextEffect, and color, effect and cycle
     * are stored through different multipliers.
     */
    public void addChatMessageAlt(int color, MenuAction action, boolean autoChat, String text, byte[] format) {
        String name = null;
        boolean updated = false;
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            DisplayName playerName = player.name;
            if (playerName != null && player.composition != null && (!action.continuable || !SocialManager.isIgnoreEntry(CodecState.ignoreList, playerName, 342185015))
                    && client.publicChatMode * -2108737883 == 0 && !player.muted) {
                name = DisplayName.rawTextOf(player.name, -1062846041);
                player.overheadText = text.trim();
                player.overheadColor = (color >> 8) * 824610415;
                player.overheadTextEffect = (color & 0xff) * -343264231;
                player.overheadCycle = 579127146;
                player.overheadFormat = ChatDecoder.decode(format, 2144812923);
                player.overheadAutoChat = autoChat;
                player.overheadFiltered = OwnerNode.localPlayer != player && action.continuable && !client.chatFilterText.isEmpty() && text.toLowerCase().indexOf(client.chatFilterText) == -1;
                updated = true;
            }
        }
        if (updated && name != null) {
            int type = 1;
            if (action.targeted) {
                if (autoChat) {
                    type = 91;
                }
            } else {
                type = autoChat ? 90 : 2;
            }
            if (-1 != action.opId * -1136219987) {
                PfSortComparator.report(type, TextureManager.getImageTag(action.opId * -1136219987, (byte) -126) + name, text, (byte) 15);
            } else {
                PfSortComparator.report(type, name, text, (byte) 15);
            }
        }
    }

    /**
     * Sets the list tick and every player's tick base. Players with an empty path (pathLength 0)
     * also get their current tick set and their face tile cleared (resetFaceTile).
     */
    public void setTickValue(int value) {
        // The tick is stored first and read back for every actor, so all players get tickBase from
        // the same stored value.
        this.tickCount = value * -934747899;
        for (int i = 0; i < this.players.size(); i++) {
            CodecState actor = (Actor2) this.players.get(i);
            int count = this.tickCount;
            actor.tickBase = 1147482929 * count;
            if ((-164506973 * actor.pathLength) == 0) {
                actor.tickCurrent = count * -335413103;
                actor.resetFaceTile(1709280748);
            }
        }
    }

    /**
     * The tick is stored before the loop, so with a non-empty list and check 470666352 the field
     * is already updated when the first iteration throws.
     */
    public void setTickChecked(int tick, int check) {
        int value = tick * -934747899;
        try {
            this.tickCount = value;
            for (int i = 0; i < this.players.size(); i++) {
                if (check == 470666352) {
                    throw new IllegalStateException();
                }
                CodecState actor = (Actor2) this.players.get(i);
                int count = this.tickCount;
                actor.tickBase = 1147482929 * count;
                if (actor.pathLength * -164506973 == 0) {
                    if (check == 470666352) {
                        return;
                    }
                    actor.tickCurrent = count * -335413103;
                    actor.resetFaceTile(1709280748);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.av()");
        }
    }

    /**
     * Adds a health bar to each player, passing type, the current client.cycle read through its
     * multiplier, and then a to d unchanged. notifyPlayers, notifyPlayersAlt and notifyAll do the
     * same with another trailing byte, and notifyAll also has a check.
     */
    public void notifyPlayersState(int type, int a, int b, int c, int d) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHealthBar(type, client.cycle * -195102339, a, b, c, d, (byte) 68);
        }
    }

    public void notifyPlayers(int type, int a, int b, int c, int d) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHealthBar(type, client.cycle * -195102339, a, b, c, d, (byte) 41);
        }
    }

    public void notifyPlayersAlt(int type, int a, int b, int c, int d) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHealthBar(type, client.cycle * -195102339, a, b, c, d, (byte) 32);
        }
    }

    /**
     * Adds a hit splat to each player with a to d first, then the current client.cycle, then e, so
     * the cycle sits between d and e. updatePlayersEffect, refreshPlayers, refreshPlayersAlt and
     * applyEffect differ only in the trailing constant, and applyEffect also has a check.
     */
    public void updatePlayersFlag(int a, int b, int c, int d, int e) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHitSplat(a, b, c, d, client.cycle * -195102339, e, 2016543391);
        }
    }

    public void updatePlayersEffect(int a, int b, int c, int d, int e) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHitSplat(a, b, c, d, client.cycle * -195102339, e, 1319719717);
        }
    }

    public void refreshPlayers(int a, int b, int c, int d, int e) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHitSplat(a, b, c, d, client.cycle * -195102339, e, 531425155);
        }
    }

    public void refreshPlayersAlt(int a, int b, int c, int d, int e) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).addHitSplat(a, b, c, d, client.cycle * -195102339, e, -20655295);
        }
    }

    /**
     * The stored timer is read back and passed with x and y to origin.unpack, so origin is rebuilt
     * from the packed value. The timer is then set to a fixed stored value, which is different in
     * advanceTimer and advanceTimerLocal.
     */
    public void advanceTimerAlt(int x, int y) {
        this.origin.unpack(this.timer * 999856973, x, y, -1922010595);
        this.timer = 1438561845;
    }

    /**
     * Builds a player from the list's shared state but does not add it; addPlayer or another add
     * method must be called to join it. Its position is the origin minus body's base on each axis:
     * origin x 3200 with base 3136 gives local x 64. The player shares the list's options array.
     */
    public Actor2 createPlayerAt(int index, Node3 body) {
        Actor2 player = new Actor2(index);
        ByteStream world = this.world;
        if (world != null) {
            Actor2.bindWorld(player, world, 699518607);
        }
        player.tickCurrent = this.baseLevel * -39530723;
        player.interactingIndex = this.tickLimit * 1250602129;
        player.modes[0] = this.mode;
        TilePosition origin = this.origin;
        player.plane = origin.plane * 1270278621;
        player.worldViewId = body.id * 1741528303;
        player.options = this.options;
        player.setPosition(origin.x * 1137350719 - body.baseX * -714035305, origin.y * -1165521101 - body.baseY * 1634749657, 400399996);
        return player;
    }

    /**
     * Same as createPlayerAt, except tickCurrent is filled through 1325628241 and setPosition gets
     * another trailing int.
     */
    public Actor2 createPlayerQuick(int index, Node3 body) {
        Actor2 player = new Actor2(index);
        ByteStream world = this.world;
        if (world != null) {
            Actor2.bindWorld(player, world, -1891715054);
        }
        player.tickCurrent = this.baseLevel * 1325628241;
        player.interactingIndex = this.tickLimit * 1250602129;
        player.modes[0] = this.mode;
        TilePosition origin = this.origin;
        player.plane = origin.plane * 1270278621;
        player.worldViewId = body.id * 1741528303;
        player.options = this.options;
        player.setPosition(origin.x * 1137350719 - body.baseX * -714035305, origin.y * -1165521101 - body.baseY * 1634749657, -325917511);
        return player;
    }

    /**
     * text needs at least one character, since charAt(0) throws on an empty string. A leading '~'
     * is stripped and forces the report; without it, the report is made only when
     * client.chatWorldId equals this list's index. Each player gets the text with autoChat, color
     * and effect cleared. The name reported is the last player's, so a null name on the last
     * player suppresses the report; an empty list reports nothing. Example: "~hi" shows "hi" and
     * is reported.
     */
    public void setNameAlt(String text) {
        boolean prefixed;
        if (text.charAt(0) == '~') {
            prefixed = true;
        } else {
            prefixed = false;
        }

        if (prefixed) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        for (int i = 0; i < this.players.size(); ++i) {
            Actor2 player = (Actor2) this.players.get(i);
            player.overheadAutoChat = false;
            player.overheadTextColor = 0;
            player.overheadTextEffect = 0;
            player.overheadTextCycle = -997272562;
            player.overheadText = text;
            lastName = player.name;
        }

        if (lastName != null) {
            if (prefixed || 1658742543 * client.chatWorldId == this.index * -1648344429) {
                PfSortComparator.report(2, DisplayName.rawTextOf(lastName, 601416195), text, (byte) 15);
            }
        }
    }

    /**
     * Same steps as setNameAlt: strip a leading '~', write the overhead text on each player, and
     * report under the last player's name when the text was prefixed or this list is the chat
     * world.
     */
    public void setName(String text) {
        boolean prefixed;
        if (text.charAt(0) == '~') {
            prefixed = true;
        } else {
            prefixed = false;
        }

        if (prefixed) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        for (int i = 0; i < this.players.size(); ++i) {
            Actor2 player = (Actor2) this.players.get(i);
            player.overheadAutoChat = false;
            player.overheadTextColor = 0;
            player.overheadTextEffect = 0;
            player.overheadTextCycle = -997272562;
            player.overheadText = text;
            lastName = player.name;
        }

        if (lastName != null) {
            if (prefixed || 1658742543 * client.chatWorldId == this.index * -1648344429) {
                PfSortComparator.report(2, DisplayName.rawTextOf(lastName, 675216947), text, (byte) 15);
            }
        }
    }

    /**
     * Same as setName, except the fixed cycle value goes into overheadCycle instead of
     * overheadTextCycle.
     */
    public void setNameLegacy(String text) {
        boolean prefixed;
        if (text.charAt(0) == '~') {
            prefixed = true;
        } else {
            prefixed = false;
        }

        if (prefixed) {
            text = text.substring(1);
        }

        DisplayName lastName = null;

        for (int i = 0; i < this.players.size(); ++i) {
            Actor2 player = (Actor2) this.players.get(i);
            player.overheadAutoChat = false;
            player.overheadTextColor = 0;
            player.overheadTextEffect = 0;
            player.overheadCycle = -1065064548;
            player.overheadText = text;
            lastName = player.name;
        }

        if (lastName != null) {
            if (prefixed || 1658742543 * client.chatWorldId == this.index * -1648344429) {
                PfSortComparator.report(2, DisplayName.rawTextOf(lastName, 1559191178), text, (byte) 15);
            }
        }
    }

    /**
     * Same as setName, plus player.onChatChanged(-1) after each text change. A check of
     * -1181197083 ends the call before any report: it returns on prefixed text, and otherwise
     * throws at the first player or, with an empty list, at the null name test.
     */
    public void setNameChecked(String text, int check) {
        try {
            boolean prefixed;
            if (text.charAt(0) == '~') {
                prefixed = true;
            } else {
                prefixed = false;
            }

            if (prefixed) {
                if (check == -1181197083) {
                    return;
                }
                text = text.substring(1);
            }

            DisplayName lastName = null;

            for (int i = 0; i < this.players.size(); ++i) {
                if (check == -1181197083) {
                    throw new IllegalStateException();
                }
                Actor2 player = (Actor2) this.players.get(i);
                player.overheadAutoChat = false;
                player.overheadTextColor = 0;
                player.overheadTextEffect = 0;
                player.overheadTextCycle = -997272562;
                player.overheadText = text;
                player.onChatChanged(-1);
                lastName = player.name;
            }

            if (lastName == null) {
                if (check == -1181197083) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (!prefixed) {
                if (check == -1181197083) {
                    throw new IllegalStateException();
                }
                if (client.chatWorldId * 1658742543 != this.index * -1648344429) {
                    return;
                }
            }
            PfSortComparator.report(2, DisplayName.rawTextOf(lastName, -2062239959), text, (byte) 15);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.az()");
        }
    }

    /**
     * Adds the spot animation to every player with the four values unchanged; broadcastUpdate,
     * updateAll and updateRegion do the same per player.
     */
    public void updatePlayersSimple(int minX, int minY, int maxX, int maxY) {
        for (int i = 0; i < this.players.size(); ++i) {
            ((CodecState) this.players.get(i)).addSpotAnimation(minX, minY, maxX, maxY, -1626576374);
        }
    }

    /**
     * Same walk as setTickValue, but into tickBaseAlt and tickCurrentAlt; resetFaceTile still runs
     * for players with pathLength 0.
     */
    public void setTickLocal(int tick) {
        this.tickCount = tick * -934747899;
        for (int i = 0; i < this.players.size(); i++) {
            CodecState actor = (Actor2) this.players.get(i);
            int limit = this.tickCount;
            actor.tickBaseAlt = 1147482929 * limit;
            if ((-164506973 * actor.pathLength) == 0) {
                actor.tickCurrentAlt = limit * 139802489;
                actor.resetFaceTile(1709280748);
            }
        }
    }

    /**
     * Same as setWorldAlt: store the stream, then bind each player to it.
     */
    public void applyWorld(ByteStream world) {
        this.world = world;
        for (int i = 0; i < this.players.size(); ++i) {
            Actor2.bindWorld((Actor2) this.players.get(i), this.world, 1386359776);
        }
    }

    /**
     * Same as setWorldAlt: store the stream, then bind each player to it.
     */
    public void assignWorld(ByteStream world) {
        this.world = world;
        for (int i = 0; i < this.players.size(); ++i) {
            Actor2.bindWorld((Actor2) this.players.get(i), this.world, 299238064);
        }
    }

    public void setOriginLevelLocal(int value, int unused) {
        try {
            this.origin.plane = value * -831772521;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.au()");
        }
    }

    /**
     * Writes boundsMinAlt, boundsMaxAlt and bounds.setAlt on each player; with a non-empty list,
     * check must equal -221475203 or the first iteration throws.
     */
    public void setBoundsLocal(int min, int max, byte first, byte second, byte third, byte fourth, int check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check != -221475203) {
                    throw new IllegalStateException();
                }
                CodecState actor = (Actor2) this.players.get(i);
                actor.boundsMinAlt = 311526297 * min;
                actor.boundsMaxAlt = 1282535379 * max;
                actor.bounds.setAlt(first, second, third, fourth);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ab()");
        }
    }

    /**
     * Writes boundsMin, boundsMax and bounds.set on each player, without a check.
     */
    public void setBounds(int min, int max, byte first, byte second, byte third, byte fourth) {
        for (int i = 0; i < this.players.size(); i++) {
            CodecState actor = (Actor2) this.players.get(i);
            actor.boundsMin = 910178855 * min;
            actor.boundsMax = 1282535379 * max;
            actor.bounds.set(first, second, third, fourth);
        }
    }

    /**
     * Replaces the list's options with a copy and gives each player its own separate copy, as
     * setOptionsAll does.
     */
    public void setOptionsLocal(String[] options) {
        this.options = Arrays.copyOf(options, options.length);
        for (int i = 0; i < this.players.size(); ++i) {
            ((Actor2) this.players.get(i)).options = Arrays.copyOf(options, options.length);
        }
    }

    /**
     * Drops the world and empties the list without posting PlayerDespawned for anyone; removals
     * that event listeners must see go through removePlayer or removePlayerNotify.
     */
    public void reset() {
        this.world = null;
        this.players.clear();
    }

    /**
     * Empties the list without events but keeps the world, so players created afterwards are still
     * bound to it.
     */
    public void removeAllPlayers() {
        this.players.clear();
    }

    /**
     * Stores the limit, then sets each player's interactingIndex from the argument. setLevelAlt
     * and setLevelValue do the same; setLimit adds a check and an onInteractingChanged call.
     */
    public void setLevel(int level) {
        this.tickLimit = -1548128593 * level;
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).interactingIndex = -1833220833 * level;
        }
    }

    public void setLevelAlt(int level) {
        this.tickLimit = -1548128593 * level;
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).interactingIndex = -1833220833 * level;
        }
    }

    public void setOriginLevelAlt(int level) {
        this.origin.plane = -831772521 * level;
    }

    public void setOriginPlane(int level) {
        this.origin.plane = level * -831772521;
    }

    /**
     * Stores the origin, packed by TilePosition.getPacked, in timer, where the advanceTimer
     * methods later unpack it back into origin.
     */
    public void resetTimer(int unused) {
        try {
            this.timer = TilePosition.getPacked(this.origin, 297729785) * -1746791035;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.am()");
        }
    }

    public void resetTimerFromOrigin() {
        this.timer = TilePosition.getPacked(this.origin, -969982006) * -1746791035;
    }

    /**
     * True when the stored timer reads back as -1 through 999856973; isTimerCleared makes the same
     * test.
     */
    public boolean isTimerReset() {
        return -1 == this.timer * 999856973;
    }

    public boolean isTimerCleared() {
        return -1 == this.timer * 999856973;
    }

    /**
     * The limit is stored before the loop. With a non-empty list, check must be positive or the
     * first iteration throws. Each player gets interactingIndex from the argument, followed by
     * onInteractingChanged(-1).
     */
    public void setLimit(int limit, byte check) {
        int encodedLimit = -1548128593 * limit;
        try {
            this.tickLimit = encodedLimit;
            for (int i = 0; i < this.players.size(); i++) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                ((CodecState) this.players.get(i)).interactingIndex = -1833220833 * limit;
                ((CodecState) this.players.get(i)).onInteractingChanged(-1);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ak()");
        }
    }

    public void setOriginLevel(int value) {
        this.origin.plane = (-831772521 * value);
    }

    /**
     * Sets the timer and returns every other setting to its start state. tickCount and tickLimit
     * get the same values the constructor sets, the mode becomes Mode3.ONE and the world is dropped.
     * Players stay in the list.
     */
    public void initTimer(int value, byte unused) {
        int encodedTimer = value * -1746791035;
        try {
            this.timer = encodedTimer;
            this.baseLevel = 0;
            this.tickCount = 934747899;
            this.tickLimit = 1548128593;
            this.kind = 0;
            this.mode = Mode3.ONE;
            this.world = null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.aj()");
        }
    }

    /**
     * Same eligibility, filtering and report type as addChatMessageAll, but each updated player
     * also gets onChatChanged(-1) right after its text changes, and the color, effect and cycle go
     * into the overheadText fields. A check of 7208268 returns or throws at the first branch
     * reached.
     */
    public void addChatMessage(int color, MenuAction action, boolean autoChat, String text, byte[] format, int check) {
        String name = null;
        int i = 0;
        boolean updated = false;
        try {
            int type;
            while (true) {
                int size = this.players.size();
                // type is set to 1 on every pass, including the one that breaks out, so the report
                // type choice always starts from 1.
                type = 1;
                if (i >= size) {
                    break;
                }
                if (check == 7208268) {
                    return;
                }
                Actor2 player = (Actor2) this.players.get(i);
                DisplayName playerName = player.name;
                eligible: {
                    if (playerName != null) {
                        if (check == 7208268) {
                            throw new IllegalStateException();
                        }
                        if (player.composition != null) {
                            if (check == 7208268) {
                                throw new IllegalStateException();
                            }
                            if (action.continuable) {
                                if (check == 7208268) {
                                    return;
                                }
                                if (SocialManager.isIgnoreEntry(CodecState.ignoreList, playerName, 342185015)) {
                                    if (check == 7208268) {
                                        throw new IllegalStateException();
                                    }
                                    break eligible;
                                }
                            }
                            if (check == 7208268) {
                                throw new IllegalStateException();
                            }
                            if (client.chatFilterMode * 1093066617 == 0) {
                                if (check == 7208268) {
                                    throw new IllegalStateException();
                                }
                                if (!player.muted) {
                                    if (check == 7208268) {
                                        throw new IllegalStateException();
                                    }
                                    name = DisplayName.rawTextOf(player.name, 277136074);
                                    player.overheadText = text.trim();
                                    player.onChatChanged(-1);
                                    player.overheadTextColor = (color >> 8) * 1554986629;
                                    player.overheadTextEffect = (color & 0xff) * -343264231;
                                    player.overheadTextCycle = -997272562;
                                    player.overheadFormat = ChatDecoder.decode(format, -96111231);
                                    player.overheadAutoChat = autoChat;
                                    boolean filtered;
                                    if (OwnerNode.localPlayer != player) {
                                        if (check == 7208268) {
                                            throw new IllegalStateException();
                                        }
                                        if (action.continuable) {
                                            if (check == 7208268) {
                                                throw new IllegalStateException();
                                            }
                                            if (!client.chatFilterText.isEmpty()) {
                                                if (check == 7208268) {
                                                    throw new IllegalStateException();
                                                }
                                                if (text.toLowerCase().indexOf(client.chatFilterText) == -1) {
                                                    if (check == 7208268) {
                                                        return;
                                                    }
                                                    filtered = true;
                                                } else {
                                                    filtered = false;
                                                }
                                            } else {
                                                filtered = false;
                                            }
                                        } else {
                                            filtered = false;
                                        }
                                    } else {
                                        filtered = false;
                                    }
                                    player.overheadFiltered = filtered;
                                    updated = true;
                                }
                            }
                        }
                    }
                }
                i++;
            }
            if (updated) {
                if (check == 7208268) {
                    return;
                }
                if (name != null) {
                    if (check == 7208268) {
                        throw new IllegalStateException();
                    }
                    if (action.targeted) {
                        if (check == 7208268) {
                            return;
                        }
                        if (autoChat) {
                            if (check == 7208268) {
                                throw new IllegalStateException();
                            }
                            type = 91;
                        }
                    } else {
                        type = autoChat ? 90 : 2;
                    }
                    if (-1 != action.opId * 903265821) {
                        if (check == 7208268) {
                            throw new IllegalStateException();
                        }
                        PfSortComparator.report(type, TextureManager.getImageTag(action.opId * 903265821, (byte) -20) + name, text, (byte) 15);
                        return;
                    }
                    PfSortComparator.report(type, name, text, (byte) 15);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ao()");
        }
    }

    public void clearPlayers(int unused) {
        try {
            this.world = null;
            this.players.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ap()");
        }
    }

    /**
     * Puts the spot animation (slot, id, height, delay) on every player. check must exceed
     * 1601824715, or the method returns before the first player.
     */
    public void updateRegion(int minX, int minY, int maxX, int maxY, int check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check <= 1601824715) {
                    return;
                }
                ((CodecState) this.players.get(i)).addSpotAnimation(minX, minY, maxX, maxY, 799620516);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.aq()");
        }
    }

    /**
     * For each player the origin is turned into its view's local coordinates, the plane is copied,
     * and the player is then placed or moved there. With a non-empty list, check must be positive
     * or the first iteration throws.
     */
    public void refreshModes(Mode3 mode, byte check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                Actor2 player = (Actor2) this.players.get(i);
                Node3 view = player.getWorldView(-106754762);
                TilePosition origin = this.origin;
                int localX = origin.x * 1137350719 - view.baseX * -714035305;
                int localY = origin.y * -1165521101 - view.baseY * 1634749657;
                Mode3 applied;
                // The mode is forced to Mode3.MINUS_ONE (placed at once, as for a 127 move type) only in this case: top-level view (id -1), this
                // list's index is the rendered world, client mode is DEFAULT, and the player is
                // outside local coordinates 1536..11775 on either axis. At 128 units per tile,
                // that is outside tiles 12..91 of the 104-tile scene.
                if (-1 == view.id * -139155621) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }
                    if (client.renderWorldId * -1603897549 == this.index * -1648344429 && WorldCache.clientMode == ClientMode.DEFAULT) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }
                        int playerX = player.x;
                        if (playerX * 1601824715 >= 1536) {
                            if (check <= 0) {
                                throw new IllegalStateException();
                            }
                            int playerY = player.y;
                            if (playerY * -1516248195 >= 1536) {
                                if (check <= 0) {
                                    throw new IllegalStateException();
                                }
                                if (playerX * 1601824715 < 11776) {
                                    if (check <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (playerY * -1516248195 < 11776) {
                                        applied = mode;
                                    } else {
                                        if (check <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        applied = Mode3.MINUS_ONE;
                                    }
                                } else {
                                    applied = Mode3.MINUS_ONE;
                                }
                            } else {
                                applied = Mode3.MINUS_ONE;
                            }
                        } else {
                            applied = Mode3.MINUS_ONE;
                        }
                    } else {
                        applied = mode;
                    }
                } else {
                    applied = mode;
                }
                player.plane = origin.plane * 1270278621;
                // MINUS_ONE places the player directly; any other mode moves it through its view.
                if (Mode3.MINUS_ONE == applied) {
                    player.setPosition(localX, localY, -944746671);
                } else {
                    player.moveTo(view, localX, localY, applied, 199237263);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ar()");
        }
    }

    /**
     * Same rule as refreshModes, without a check: the given mode is used, except that
     * Mode3.MINUS_ONE with setPosition is used for a top-level view in the rendered world in
     * DEFAULT mode when the player lies outside 1536..11775 on either axis. Example: a player x
     * reading 1200 is below 1536, so the player is placed directly.
     */
    public void applyMode(Mode3 mode) {
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            Node3 view = player.getWorldView(-487314097);
            TilePosition origin = this.origin;
            int localX = origin.x * 1137350719 - view.baseX * -714035305;
            int localY = origin.y * -1165521101 - view.baseY * 1634749657;
            Mode3 applied;
            if (-1 == view.id * -139155621 && client.renderWorldId * -1603897549 == this.index * -1648344429 && WorldCache.clientMode == ClientMode.DEFAULT) {
                int playerX = player.x;
                if (playerX * 1601824715 >= 1536) {
                    int playerY = player.y;
                    if (playerY * -1516248195 >= 1536 && playerX * 1601824715 < 11776 && playerY * -1516248195 < 11776) {
                        applied = mode;
                    } else {
                        applied = Mode3.MINUS_ONE;
                    }
                } else {
                    applied = Mode3.MINUS_ONE;
                }
            } else {
                applied = mode;
            }
            player.plane = origin.plane * 1270278621;
            if (Mode3.MINUS_ONE == applied) {
                player.setPosition(localX, localY, 1819620233);
            } else {
                player.moveTo(view, localX, localY, applied, 199237263);
            }
        }
    }

    /**
     * Same rule and placement as applyMode.
     */
    public void applyModeAlt(Mode3 mode) {
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            Node3 view = player.getWorldView(1700333040);
            TilePosition origin = this.origin;
            int localX = origin.x * 1137350719 - view.baseX * -714035305;
            int localY = origin.y * -1165521101 - view.baseY * 1634749657;
            Mode3 applied;
            if (-1 == view.id * -139155621 && client.renderWorldId * -1603897549 == this.index * -1648344429 && WorldCache.clientMode == ClientMode.DEFAULT) {
                int playerX = player.x;
                if (playerX * 1601824715 >= 1536) {
                    int playerY = player.y;
                    if (playerY * -1516248195 >= 1536 && playerX * 1601824715 < 11776 && playerY * -1516248195 < 11776) {
                        applied = mode;
                    } else {
                        applied = Mode3.MINUS_ONE;
                    }
                } else {
                    applied = Mode3.MINUS_ONE;
                }
            } else {
                applied = mode;
            }
            player.plane = origin.plane * 1270278621;
            if (Mode3.MINUS_ONE == applied) {
                player.setPosition(localX, localY, 1406442401);
            } else {
                player.moveTo(view, localX, localY, applied, 199237263);
            }
        }
    }

    /**
     * Same rule and placement as applyMode.
     */
    public void updateModes(Mode3 mode) {
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            Node3 view = player.getWorldView(-1912114722);
            TilePosition origin = this.origin;
            int localX = origin.x * 1137350719 - view.baseX * -714035305;
            int localY = origin.y * -1165521101 - view.baseY * 1634749657;
            Mode3 applied;
            if (-1 == view.id * -139155621 && client.renderWorldId * -1603897549 == this.index * -1648344429 && WorldCache.clientMode == ClientMode.DEFAULT) {
                int playerX = player.x;
                if (playerX * 1601824715 >= 1536) {
                    int playerY = player.y;
                    if (playerY * -1516248195 >= 1536 && playerX * 1601824715 < 11776 && playerY * -1516248195 < 11776) {
                        applied = mode;
                    } else {
                        applied = Mode3.MINUS_ONE;
                    }
                } else {
                    applied = Mode3.MINUS_ONE;
                }
            } else {
                applied = mode;
            }
            player.plane = origin.plane * 1270278621;
            if (Mode3.MINUS_ONE == applied) {
                player.setPosition(localX, localY, 888231453);
            } else {
                player.moveTo(view, localX, localY, applied, 199237263);
            }
        }
    }

    /**
     * Same rule and placement as applyMode.
     */
    public void updateModesAlt(Mode3 mode) {
        for (int i = 0; i < this.players.size(); i++) {
            Actor2 player = (Actor2) this.players.get(i);
            Node3 view = player.getWorldView(292754042);
            TilePosition origin = this.origin;
            int localX = origin.x * 1137350719 - view.baseX * -714035305;
            int localY = origin.y * -1165521101 - view.baseY * 1634749657;
            Mode3 applied;
            if (-1 == view.id * -139155621 && client.renderWorldId * -1603897549 == this.index * -1648344429 && WorldCache.clientMode == ClientMode.DEFAULT) {
                int playerX = player.x;
                if (playerX * 1601824715 >= 1536) {
                    int playerY = player.y;
                    if (playerY * -1516248195 >= 1536 && playerX * 1601824715 < 11776 && playerY * -1516248195 < 11776) {
                        applied = mode;
                    } else {
                        applied = Mode3.MINUS_ONE;
                    }
                } else {
                    applied = Mode3.MINUS_ONE;
                }
            } else {
                applied = mode;
            }
            player.plane = origin.plane * 1270278621;
            if (Mode3.MINUS_ONE == applied) {
                player.setPosition(localX, localY, 22612892);
            } else {
                player.moveTo(view, localX, localY, applied, 199237263);
            }
        }
    }

    /**
     * Sets a timed move on each player. Start and end are shifted by origin minus view base, so
     * with origin x 3200, base 3136 and startX 2 the start x is 66. The cycles and direction are
     * stored as given, altCounter is reset, updatePathTarget gets the end read back from moveEndX
     * together with the end y, and altPlane gets the origin plane. check must be 32, or the call
     * returns at the first player.
     */
    public void placeLocal(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, byte check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check != 32) {
                    return;
                }
                Actor2 player = (Actor2) this.players.get(i);
                Node3 view = player.getWorldView(1252651591);
                TilePosition origin = this.origin;
                int offsetX = origin.x * 1137350719 - view.baseX * -714035305;
                int offsetY = origin.y * -1165521101 - view.baseY * 1634749657;
                player.moveStartX = (startX + offsetX) * -1643730949;
                int targetY = offsetY + startY;
                player.moveStartY = -118396605 * targetY;
                player.moveEndX = (offsetX + endX) * -564038629;
                player.moveEndY = (offsetY + endY) * -725903449;
                player.moveStartCycle = 2018593475 * startCycle;
                player.moveEndCycle = -1868692141 * endCycle;
                player.moveDirection = 746086611 * direction;
                player.altCounter = 0;
                player.updatePathTarget(player.moveEndX * 2036286995, offsetY + endY, (byte) 6);
                player.altPlane = this.origin.plane * 1270278621;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.as()");
        }
    }

    /**
     * With a non-empty list, check must be 114 or the first iteration throws; each player then
     * gets the same health bar arguments as in notifyPlayersState.
     */
    public void notifyAll(int type, int a, int b, int c, int d, byte check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check != 114) {
                    throw new IllegalStateException();
                }
                ((CodecState) this.players.get(i)).addHealthBar(type, client.cycle * -195102339, a, b, c, d, (byte) 113);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.at()");
        }
    }

    /**
     * Calls GraphicsObjectImpl.setAnimationOn on each player with x and y; updateEach does the
     * same with a check that must not be 16.
     */
    public void notifyEach(int x, int y) {
        for (int i = 0; i < this.players.size(); i++) {
            GraphicsObjectImpl.setAnimationOn((Actor2) this.players.get(i), x, y, (byte) 106);
        }
    }

    /**
     * Same unpack into origin as advanceTimerAlt, followed by a different fixed stored timer
     * value.
     */
    public void advanceTimerLocal(int x, int y) {
        this.origin.unpack(this.timer * 999856973, x, y, -1479412140);
        this.timer = -1382632270;
    }

    /**
     * With a non-empty list, a check of -1768702051 throws at the first iteration; otherwise each
     * player gets the same hit splat arguments as in updatePlayersFlag.
     */
    public void applyEffect(int a, int b, int c, int d, int e, int check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check == -1768702051) {
                    throw new IllegalStateException();
                }
                ((CodecState) this.players.get(i)).addHitSplat(a, b, c, d, client.cycle * -195102339, e, -474524070);
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "by.aw()");
        }
    }

    /**
     * Same as setOptionsLocal, with runtime exceptions wrapped through Errors.wrap.
     */
    public void setOptions(String[] options, int unused) {
        try {
            this.options = Arrays.copyOf(options, options.length);
            for (int i = 0; i < this.players.size(); i++) {
                ((Actor2) this.players.get(i)).options = Arrays.copyOf(options, options.length);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ax()");
        }
    }

    /**
     * Same as the static removePlayer: post the despawn event, then remove the first match.
     */
    public void removePlayerNotify(Actor2 player, int unused) {
        this.firePlayerDespawned(player);
        try {
            this.players.remove(player);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ai()");
        }
    }

    /**
     * Removes the first match without posting PlayerDespawned; dropPlayer does the same.
     */
    public void unregisterPlayer(Actor2 player) {
        this.players.remove(player);
    }

    public void dropPlayer(Actor2 player) {
        this.players.remove(player);
    }

    /**
     * Appends without posting PlayerSpawned; appendPlayer and insertPlayer do the same, and none
     * of them checks for duplicates.
     */
    public void registerPlayer(Actor2 player) {
        this.players.add(player);
    }

    public void appendPlayer(Actor2 player) {
        this.players.add(player);
    }

    public void insertPlayer(Actor2 player) {
        this.players.add(player);
    }

    /**
     * Same as createPlayerAt, plus onInteractingChanged(-1) after interactingIndex is set. When a
     * world is set, check must be below 293848391 or the call throws before binding.
     */
    public Actor2 createPlayer(int index, Node3 body, int check) {
        try {
            Actor2 player = new Actor2(index);
            ByteStream world = this.world;
            if (world != null) {
                if (check >= 293848391) {
                    throw new IllegalStateException();
                }
                Actor2.bindWorld(player, world, -1703948318);
            }

            player.tickCurrent = 1325628241 * this.baseLevel;
            player.interactingIndex = 1250602129 * this.tickLimit;
            player.onInteractingChanged(-1);
            player.modes[0] = this.mode;
            TilePosition origin = this.origin;
            player.plane = origin.plane * 1270278621;
            player.worldViewId = 1741528303 * body.id;
            player.options = this.options;
            player.setPosition(origin.x * 1137350719 - body.baseX * -714035305, origin.y * -1165521101 - body.baseY * 1634749657, -1609606088);
            return player;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ac()");
        }
    }

    /**
     * Applies the same resets as initTimer but leaves timer and the players untouched.
     */
    public void resetState(int unused, byte unusedFlag) {
        try {
            this.baseLevel = 0;
            this.tickCount = 934747899;
            this.tickLimit = 1548128593;
            this.kind = 0;
            this.mode = Mode3.ONE;
            this.world = null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.aj()");
        }
    }

    /**
     * With a non-empty list, a check of 16 throws at the first iteration; otherwise it calls
     * setAnimationOn on each player, as notifyEach does.
     */
    public void updateEach(int x, int y, byte check) {
        int i = 0;
        try {
            for (; i < this.players.size(); i++) {
                if (check == 16) {
                    throw new IllegalStateException();
                }
                GraphicsObjectImpl.setAnimationOn((Actor2) this.players.get(i), x, y, (byte) 14);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.af()");
        }
    }

    /**
     * Removes the health bar with id state from every player, as setStateAll does.
     */
    public void setStateLocal(int state) {
        for (int i = 0; i < this.players.size(); i++) {
            ((CodecState) this.players.get(i)).removeHealthBar(state, 152428225);
        }
    }

    /**
     * Returns the origin plane read through 719968039, the same value as getOriginLevel.
     */
    public int getBaseLevel(byte unused) {
        int plane;
        try {
            plane = this.origin.plane;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ag()");
        }
        return plane * 719968039;
    }

    /**
     * Same unpack into origin as advanceTimerAlt, then a fixed stored timer value of its own.
     */
    public void advanceTimer(int x, int y, int unused) {
        try {
            this.origin.unpack(this.timer * 999856973, x, y, 665640436);
            this.timer = 1746791035;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "by.ah()");
        }
    }

    /**
     * Posted through post, before the list changes, while the spawn event goes through
     * postDeferred.
     */
    public void firePlayerDespawned(Actor2 player) {
        ReflectLinker.activeClient.getCallbacks().post(new PlayerDespawned(player));
    }

    /**
     * addPlayer calls this before the player is added; the event is passed to postDeferred rather
     * than post.
     */
    public void firePlayerSpawned(Actor2 player) {
        ReflectLinker.activeClient.getCallbacks().postDeferred(new PlayerSpawned(player));
    }

}
