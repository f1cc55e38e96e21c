/*
 * Converts signed 8-bit audio from one sample rate to another with a polyphase windowed-sinc
 * filter. The same class also holds static client routines: a base-37 name encoder, per-frame
 * placement of one actor into the scene, a handler for tile-level server packets, and a chat
 * helper. The constructor reduces the two rates by their greatest common divisor and builds one
 * 14-tap coefficient row per phase. resample walks those rows, and the scale methods map a sample
 * position from the input rate to the output rate. When the rates are equal, coefficients stays
 * null and every instance method returns its input unchanged. The PLAYER_OBJECT packet case writes
 * cachedModel, animationStart, moveCount and four tile bounds on an actor, and updateActorMovement
 * later reads them to choose between temporary and normal placement.
 */
package unnamed;

import net.runelite.rs.api.RSDecimator;

public class SincDecimator implements RSDecimator {
    static final int FILTER_SPAN = 21;

    static client gameClient;

    static AbstractNetSocket worldSettings;

    /**
     * Input rate divided by the greatest common divisor of the two rates, stored multiplied by a
     * fixed constant. Every reader in this class applies its own constant multiplier before using
     * it. It is left at 0 when the two rates are equal.
     */
    int inputRate;

    /**
     * Output rate divided by the same divisor, kept through a constant multiplier the same way as
     * inputRate and also left at 0 for equal rates.
     */
    int outputRate;

    /**
     * One row of 14 fixed-point taps per phase, with inRatedivised rows in all. It is null when
     * the rates are equal, and that null is what each instance method tests before falling back to
     * returning its input unchanged.
     */
    int[][] coefficients;

    /** Number of filter taps. */
    static final int KERNEL_WIDTH = 14;

    /** Filter center offset within the kernel. */
    static final int HALF_WINDOW = 6;

    /** Fixed-point precision of the coefficients, in bits. */
    static final int FIXED_POINT_SHIFT = 16;

    /** Taps on each side of the filter center. */
    static final int FILTER_RADIUS = 7;

    /**
     * Equal rates return at once and leave coefficients null, so no filter is built. Otherwise
     * each phase p of phaseCount gets a sinc centred at p / phaseCount + 6, scaled by
     * outRatedivised / phaseCount, multiplied by a Hamming window and rounded to 16.16 fixed
     * point.
     */
    public SincDecimator(int inputRate, int outputRate) {
        if (inputRate == outputRate) {
            return;
        }
        // Orders the two rates so Euclid's loop starts with the smaller one in a. If one rate is
        // 0, a starts at 0, the loop does not run, and b stays the other rate.
        int min, max;
        if (outputRate > inputRate) {
            min = inputRate;
            max = outputRate;
        } else {
            min = outputRate;
            max = inputRate;
        }
        // Euclid's algorithm: b ends up as the greatest common divisor
        int a = min, b = max;
        // Example: for 22050 and 44100, 44100 % 22050 is 0 on the first pass, so b becomes 22050
        // and a becomes 0.
        while (a != 0) {
            int tmp = b % a;
            b = a;
            a = tmp;
        }
        // Worked example: 44100 in and 22050 out give a divisor of 22050, so inRatedivised is 2
        // and outRatedivised is 1. With the rates the other way round they are 1 and 2.
        int inRatedivised = inputRate / b;
        int outRatedivised = outputRate / b;
        this.inputRate = (inRatedivised) * 1415696685;
        this.outputRate = (outRatedivised) * (-434777197);
        // resample keeps its phase index as a remainder after dividing by inputRate, so it cycles
        // through 0 to inRatedivised - 1, and one row is built for each. With an input rate of 0
        // and a nonzero output rate this count is 0 and the array has no rows.
        int phaseCount = inRatedivised;

        this.coefficients = new int[phaseCount][KERNEL_WIDTH];
        for (int phase = 0; phase < phaseCount; phase++) {
            int[] row = this.coefficients[phase];
            // With 2 phases, phase 1 gives fracOffset 0.5 and tapCenter 6.5, so first is
            // floor(0.5) = 0 and last is ceil(13.5) = 14, then clamped to 14. Phase 0 gives
            // tapCenter 6, first 0 and last 13, which leaves row[13] at 0.
            double fracOffset = phase / (double) phaseCount;
            double tapCenter = fracOffset + HALF_WINDOW;
            // first and last are clamped to the row's 14 slots. Taps outside [first, last) are
            // never written and keep the array's default of 0.
            int first = (int) Math.floor(tapCenter - FILTER_RADIUS + 1);
            if (first < 0) {
                first = 0;
            }
            int last = (int) Math.ceil(tapCenter + FILTER_RADIUS);
            if (last > KERNEL_WIDTH) {
                last = KERNEL_WIDTH;
            }
            // Per-tap gain from the reduced rates: 0.5 when going from 44100 to 22050, and 2.0
            // from 22050 to 44100.
            double scale = (double) outRatedivised / (double) phaseCount;
            for (int k = first; k < last; k++) {
                double x = Math.PI * (k - tapCenter);
                double sinc;
                // Near x = 0, sin(x) / x would divide by almost nothing, so its limit of 1 times
                // scale is used instead. This is the tap where k equals tapCenter.
                if (x < -0.0001 || x > 0.0001) {
                    sinc = Math.sin(x) / x * scale;
                } else {
                    sinc = scale;
                }
                // Hamming window
                double window = 0.54 + 0.46 * Math.cos((k - tapCenter) * 0.2243994752564138);

                // Rounds to the nearest 16.16 value. At phase 0 of a 2-phase filter, the centre
                // tap is 0.5 × 1.0 × 65536 + 0.5, which floors to 32768.
                row[k] = (int) Math.floor(sinc * window * 65536.0 + 0.5);
            }
        }
    }

    /**
     * Packs a name into a long as base-37 digits, with the first character most significant. A–Z
     * and a–z both map to 1–26, 0–9 map to 27–36, and any other character maps to 0. For example,
     * "ab" and "AB" both give 1 × 37 + 2 = 39. guard must be below -8448203 at each check reached,
     * or an IllegalStateException is raised. A null name raises a NullPointerException. Either one
     * is passed to Errors.wrap and the result is thrown.
     */
    public static long encodeBase37(CharSequence name, int guard) {
        try {
            long value = 0L;
            int len = name.length();

            for (int idx = 0; idx < len; ++idx) {
                if (guard >= -8448203) {
                    throw new IllegalStateException();
                }

                // Multiplying before adding puts earlier characters in higher digits. A character
                // outside the three ranges adds nothing, so it leaves a 0 digit.
                value *= 37L;
                char ch = name.charAt(idx);
                if (ch >= 'A' && ch <= 'Z') {
                    if (guard >= -8448203) {
                        throw new IllegalStateException();
                    }

                    value += 1L + ch - 65;
                } else if (ch >= 'a' && ch <= 'z') {
                    if (guard >= -8448203) {
                        throw new IllegalStateException();
                    }

                    value += 1L + ch - 97;
                } else if (ch >= '0' && ch <= '9') {
                    value += 27L + ch - 48;
                }

                // 177917621779460413 is 37 to the 11th power. After k characters the value is
                // below 37^k, so it can reach this bound only on the twelfth character. A name
                // starting with a letter or digit therefore contributes at most 12 characters, and
                // any characters after that are ignored.
                if (value >= 177917621779460413L) {
                    if (guard >= -8448203) {
                        throw new IllegalStateException();
                    }
                    break;
                }
            }

            // Trailing 0 digits, which come from trailing characters outside the three ranges, are
            // divided away. For example, "a " is 1 × 37 + 0 = 37, which reduces to 1, the same as
            // "a". An empty name, or one with no letters or digits, gives 0, which the inner test
            // returns at once; otherwise 0 % 37 would keep the loop running forever.
            while (value % 37L == 0L) {
                if (guard >= -8448203) {
                    throw new IllegalStateException();
                }

                if (0L == value) {
                    return value;
                }
                value /= 37L;
            }

            return value;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.f(" + ')');
        }
    }

    /**
     * Places one actor into the scene for the current frame. Null actors, actors failing
     * hasModelData and hidden actors are skipped. An actor with a cachedModel whose gameCycle lies
     * from animationStart up to, but not including, moveCount is added through addTemporary. All
     * others are added through addObject. guard must equal -1568414212: most checks throw
     * IllegalStateException on a mismatch, and some return early instead. Exceptions are rethrown
     * through Errors.wrap.
     */
    static void updateActorMovement(Actor2 mob, boolean local, int guard) {
        if (mob != null) {
            try {
                if (guard != -1568414212) {
                    throw new IllegalStateException();
                }
                // Actors that fail either test are left untouched, so they keep their previous
                // unanimated state and are not added to the scene.
                if (mob.hasModelData(206652220)) {
                    if (guard != -1568414212) {
                        throw new IllegalStateException();
                    }
                    if (!mob.hidden) {
                        if (guard != -1568414212) {
                            throw new IllegalStateException();
                        }
                        // unanimated is cleared first and set again below only for a local actor
                        // over the player-count limit. Each change is followed by
                        // unanimatedChanged(-1).
                        mob.unanimated = false;
                        mob.unanimatedChanged(-1);
                        // "break overLimit" jumps to the local-actor test and "break limitCheck"
                        // skips it. The limit is a local player count above 50 when lowMemory is set, or
                        // above 200 in any case. In lowMemory with 50 or fewer ticks, the code
                        // still reaches the 200 test, which then skips.
                        limitCheck: {
                            overLimit: {
                                if (client.lowMemory) {
                                    if (guard != -1568414212) {
                                        throw new IllegalStateException();
                                    }
                                    if (PlayerManager.localPlayerCount * -1794629455 > 50) {
                                        break overLimit;
                                    }
                                    if (guard != -1568414212) {
                                        throw new IllegalStateException();
                                    }
                                }
                                if (PlayerManager.localPlayerCount * -1794629455 <= 200) {
                                    break limitCheck;
                                }
                                if (guard != -1568414212) {
                                    throw new IllegalStateException();
                                }
                            }
                            // Over the limit: a local actor whose targets match is drawn unanimated
                            if (local) {
                                // Inside this branch, a wrong guard returns without placing the
                                // actor at all.
                                if (guard != -1568414212) {
                                    return;
                                }
                                if (mob.targetX * -684272439 == mob.targetY * 1289012151) {
                                    if (guard != -1568414212) {
                                        return;
                                    }
                                    mob.unanimated = true;
                                    mob.unanimatedChanged(-1);
                                }
                            }
                        }

                        // The position, read through its multiplier, is in units of 128 per tile,
                        // so >> 7 gives the tile; an x of 6464 is tile 50. Only tiles 0 to 103 on
                        // both axes are placed, and an actor outside that square is not added.
                        int absTileX = mob.x * 447826103 >> 7;
                        int absTileY = mob.y * 577677539 >> 7;
                        if (absTileX >= 0) {
                            if (guard != -1568414212) {
                                throw new IllegalStateException();
                            }
                            if (absTileX < 104 && absTileY >= 0) {
                                if (guard != -1568414212) {
                                    return;
                                }
                                if (absTileY < 104) {
                                    if (guard != -1568414212) {
                                        throw new IllegalStateException();
                                    }
                                    // k is the scene key for this actor, built from its playerId
                                    // with the other packEntry fields set to 0 and false.
                                    // addTemporary and addObject both receive this same key.
                                    long k = ViewportMouseData.packEntry(0, 0, 0, false, mob.playerId * -1268145805);
                                    // The temporary branch needs a cachedModel and a gameCycle at
                                    // or past animationStart and before moveCount. When the cycle
                                    // is outside that window, control falls through to the normal
                                    // placement below.
                                    if (mob.cachedModel != null && client.gameCycle * -2058959797 >= mob.animationStart * -1214728595) {
                                        if (guard != -1568414212) {
                                            throw new IllegalStateException();
                                        }
                                        if (client.gameCycle * -2058959797 < mob.moveCount * -2046316743) {
                                            if (guard != -1568414212) {
                                                throw new IllegalStateException();
                                            }
                                            mob.unanimated = false;
                                            mob.unanimatedChanged(-1);
                                            // Ground height is sampled at the actor's own position
                                            // on the current plane and stored in offsetZ before
                                            // the add call, which reads it back from that field.
                                            mob.offsetZ = HeightMap.sampleHeight(mob.x * 447826103, mob.y * 577677539,
                                                    MenuActionType.currentPlane * 1817318801, 984160518) * -302672913;
                                            mob.lastFrame = client.gameCycle * -950485897;
                                            // The last four arguments are the fields PLAYER_OBJECT
                                            // fills from tileX + minOffsetX, tileY + minOffsetY,
                                            // tileX + maxOffsetX and tileY + maxOffsetY, passed in
                                            // that order.
                                            Drawer.scene.addTemporary(MenuActionType.currentPlane * 1817318801, mob.x * 447826103,
                                                    mob.y * 577677539, mob.offsetZ * 1300232975, 60, mob,
                                                    mob.orientation * -1112494515, k, mob.skillLevel * -833394993,
                                                    -889860411 * mob.teamId, -1587498719 * mob.hitCount,
                                                    -7429877 * mob.headIconSlot);
                                            // Returning here keeps the actor from also being added
                                            // as a normal object below.
                                            return;
                                        }
                                    }
                                    // An actor exactly at a tile centre (low 7 bits equal to 64 on
                                    // both axes, for example x 6464) claims that tile in
                                    // client.markers for the current lastMarker. A second centred
                                    // actor on the same tile with the same marker value returns
                                    // without being added, so at most one centred actor per tile
                                    // is placed per marker value. Off-centre actors skip this
                                    // test.
                                    if (64 == (mob.x * 447826103 & 0x7f)) {
                                        if (guard != -1568414212) {
                                            throw new IllegalStateException();
                                        }
                                        if ((mob.y * 577677539 & 0x7f) == 64) {
                                            if (guard != -1568414212) {
                                                throw new IllegalStateException();
                                            }
                                            if (client.lastMarker * 1296317463 == client.markers[absTileX][absTileY]) {
                                                if (guard != -1568414212) {
                                                    throw new IllegalStateException();
                                                }
                                                return;
                                            }
                                            client.markers[absTileX][absTileY] = client.lastMarker * 1296317463;
                                        }
                                    }
                                    mob.offsetZ = HeightMap.sampleHeight(mob.x * 447826103, mob.y * 577677539,
                                            MenuActionType.currentPlane * 1817318801, 984160518) * -302672913;
                                    mob.lastFrame = client.gameCycle * -950485897;
                                    // Normal placement passes renderFlag where the temporary path
                                    // passes the four tile bounds.
                                    Drawer.scene.addObject(MenuActionType.currentPlane * 1817318801, mob.x * 447826103,
                                            mob.y * 577677539, mob.offsetZ * 1300232975, 60, mob,
                                            mob.orientation * -1112494515, k, mob.renderFlag);
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "br.he(" + ')');
            }
        }
    }

    /**
     * Applies one tile-level server packet whose body sits in client.packetWriter.inBuffer. Each
     * case reads its fields in a fixed order and converts a position byte into a tile by adding
     * bits 4–6 and bits 0–2 to GameState's origin. It acts only when that tile lies inside the
     * 104-by-104 area, and for projectiles the destination tile must too. An unmatched packetType
     * reads nothing and returns. guard must be 0: most checks throw IllegalStateException, and a
     * few return silently. Exceptions are rethrown through Errors.wrap.
     */
    final static void handleServerPacket(PacketType packetType, byte guard) {
        try {
            // Every read below comes from this one buffer in sequence. Each case must read exactly
            // its fields in this order, and the reads whose results are dropped still sit between
            // the fields around them.
            IsaacBitBuffer buffer = client.packetWriter.inBuffer;
            if (packetType == PacketType.OBJECT_ANIMATION) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int animationId = buffer.readUShort(0);
                // Type is the upper six bits and rotation the lower two, so 43 gives type 10 and
                // rotation 3. client.regionLayers maps the type to the layer number that the
                // branches below test.
                int typeAndRotation = buffer.readUByteChecked((byte) 0);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.regionLayers[type];
                int position = buffer.readUByteChecked((byte) 0);
                // Position 53 gives an x offset of (53 >> 4) & 7 = 3 and a y offset of 53 & 7 = 5
                // from the origin. Bits 3 and 7 are not used.
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = GameState.originY * -1000852529 + (position & 7);
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        // This case accepts only tiles 0 to 102 on each axis; the other cases
                        // accept 0 to 103.
                        if (tileX < 103 && tileY < 103) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            // Layer 0 uses the holder from getTileLayer. Type 2 replaces both
                            // primaryLoc and secondaryLoc, with rotations rotation + 4 and
                            // (rotation + 1) & 3. Any other type replaces primaryLoc only, with
                            // its own type and rotation. Each new AnimatedDynamicObject receives
                            // the previous one as its last argument.
                            if (layer == 0) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                UiBuilder wall = Drawer.scene.getTileLayer(MenuActionType.currentPlane * 1817318801, tileX, tileY);
                                if (wall != null) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    // The key is read through a 64-bit multiplier, and
                                    // extractIndexBits yields the id given to each new object on
                                    // this tile.
                                    int objectId = ArrayAssignTask.extractIndexBits(wall.packedKey * -7566933810645434605L);
                                    if (2 == type) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        wall.primaryLoc = new AnimatedDynamicObject(objectId, 2, rotation + 4,
                                                MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                                wall.primaryLoc);
                                        wall.secondaryLoc = new AnimatedDynamicObject(objectId, 2, rotation + 1 & 3,
                                                MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                                wall.secondaryLoc);
                                    } else {
                                        wall.primaryLoc = new AnimatedDynamicObject(objectId, type, rotation,
                                                MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                                wall.primaryLoc);
                                    }
                                }
                            }
                            // Layer 1: types 4 and 5 replace primaryLoc using the raw rotation.
                            // Type 6 uses rotation + 4, and type 7 uses ((rotation + 2) & 3) + 4.
                            // Type 8 replaces primaryLoc with rotation + 4 and secondaryLoc with
                            // ((rotation + 2) & 3) + 4. Every new object is stored as type 4, and
                            // any other type changes nothing.
                            if (1 == layer) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                Bisection decoration = Drawer.scene.getWallTile(MenuActionType.currentPlane * 1817318801, tileX,
                                        tileY);
                                if (decoration != null) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    int objectId = ArrayAssignTask.extractIndexBits(decoration.packedKey * -7020316289370538733L);
                                    decorationType: {
                                        if (4 != type) {
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (type != 5) {
                                                AnimatedDynamicObject updated;
                                                if (6 == type) {
                                                    if (guard != 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    updated = new AnimatedDynamicObject(objectId, 4, rotation + 4,
                                                            MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId,
                                                            false, decoration.primaryLoc);
                                                    decoration.primaryLoc = updated;
                                                } else if (type != 7) {
                                                    if (8 == type) {
                                                        if (guard != 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        decoration.primaryLoc = new AnimatedDynamicObject(objectId, 4,
                                                                rotation + 4, MenuActionType.currentPlane * 1817318801, tileX,
                                                                tileY, animationId, false, decoration.primaryLoc);
                                                        decoration.secondaryLoc = new AnimatedDynamicObject(objectId, 4,
                                                                (rotation + 2 & 3) + 4, MenuActionType.currentPlane * 1817318801,
                                                                tileX, tileY, animationId, false, decoration.secondaryLoc);
                                                    }
                                                } else {
                                                    if (guard != 0) {
                                                        return;
                                                    }
                                                    updated = new AnimatedDynamicObject(objectId, 4, (rotation + 2 & 3) + 4,
                                                            MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId,
                                                            false, decoration.primaryLoc);
                                                    decoration.primaryLoc = updated;
                                                }
                                                // Breaking out skips the type 4 and 5 assignment
                                                // below, which would otherwise overwrite what was
                                                // just stored.
                                                break decorationType;
                                            }
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        decoration.primaryLoc = new AnimatedDynamicObject(objectId, 4, rotation,
                                                MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                                decoration.primaryLoc);
                                    }
                                }
                            }
                            // Layer 2 takes the object's id from its tag instead of packedKey, and
                            // a packet type of 11 is stored as type 10.
                            if (2 == layer) {
                                if (guard != 0) {
                                    return;
                                }
                                CellEntry gameObject = Drawer.scene.getItemStack(MenuActionType.currentPlane * 1817318801, tileX,
                                        tileY);
                                if (type == 11) {
                                    if (guard != 0) {
                                        return;
                                    }
                                    type = 10;
                                }
                                if (gameObject != null) {
                                    if (guard != 0) {
                                        return;
                                    }
                                    gameObject.primaryLoc = new AnimatedDynamicObject(
                                            ArrayAssignTask.extractIndexBits(gameObject.tag * 4495018918080100601L), type,
                                            rotation, MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                            gameObject.primaryLoc);
                                }
                            }
                            // Layer 3 always stores type 22, whatever type the packet carried.
                            if (3 == layer) {
                                if (guard != 0) {
                                    return;
                                }
                                DecorTile groundObject = Drawer.scene.getFrame(MenuActionType.currentPlane * 1817318801, tileX, tileY);
                                if (groundObject != null) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    groundObject.primaryLoc = new AnimatedDynamicObject(
                                            ArrayAssignTask.extractIndexBits(groundObject.packedKey * 6840749953580079071L), 22,
                                            rotation, MenuActionType.currentPlane * 1817318801, tileX, tileY, animationId, false,
                                            groundObject.primaryLoc);
                                }
                            }
                        }
                    }
                }
                // Returns whether or not any layer matched, so no later case is examined.
                return;
            }
            // Adds one item stack to the tile's list on the current plane. A tile's deque is
            // created on first use and set back to null by GROUND_ITEM_REMOVE when it empties, so
            // a null slot means the tile has no items.
            if (packetType == PacketType.GROUND_ITEM_ADD) {
                if (guard != 0) {
                    return;
                }
                int position = buffer.readUByteChecked((byte) 0);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = (position & 7) + GameState.originY * -1000852529;
                // Of the fields read here and below, only flags, itemId and quantity are kept. The
                // other four reads are dropped.
                int flags = buffer.readUnsignedByteSub(1963653347);
                buffer.readUnsignedByteSub(1963653347);
                buffer.readUShort(-1087353136);
                int itemId = buffer.readUShort(0);
                int quantity = buffer.readInt(-353043483);
                buffer.readUnsignedByteSub(1963653347);
                buffer.readUShort(0);
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0 && tileX < 104) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileY < 104) {
                            if (guard != 0) {
                                return;
                            }
                            SpawnedObject item = new SpawnedObject();
                            // itemId and count are stored through their multipliers, and
                            // quantityChanged is called with the new count before the field is
                            // assigned.
                            item.itemId = itemId * -1202196881;
                            int count = quantity * -799851961;
                            item.quantityChanged(-921940105 * count);
                            item.count = count;
                            item.updateFlags(flags, -138937291);
                            if (client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY] == null) {
                                if (guard != 0) {
                                    return;
                                }
                                client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY] = new NodeDeque();
                            }
                            // New stacks go to the end of the list, and updateTileObjects then
                            // refreshes that tile.
                            client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY].addLast(item);
                            ClientPacket.updateTileObjects(tileX, tileY, -1568318969);
                        }
                    }
                }
                return;
            }
            // Queues a positional sound only when all of these hold: HeaderBuilder.sharedClient's
            // first path point is within radius + 1 tiles of the source on both axes, the
            // area-sound volume preference is not 0, the delay is above 0, and fewer than 50
            // sounds are queued. Failing any test drops the sound without an error. This case has
            // no return, so control continues into the later packetType tests.
            if (packetType == PacketType.AREA_SOUND) {
                int soundId = buffer.readUShort(-2081420285);
                int radiusAndDelay = buffer.readUByteNeg(-53);
                // The high nibble is the radius (0 to 15) and the low three bits are the delay (0
                // to 7); bit 3 is ignored. A delay of 0 means the sound is never queued.
                int radius = radiusAndDelay >> 4 & 0xf;
                int soundDelay = radiusAndDelay & 7;
                int soundVolume = buffer.readUnsignedByteSub(1963653347);
                int position = buffer.readUnsignedByteSub(1963653347);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = GameState.originY * -1000852529 + (position & 7);
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                // Example: radius 3 gives a range of 4, so a source at tile 50 is
                                // heard from x 46 to 54 inclusive.
                                int range = radius + 1;
                                if (HeaderBuilder.sharedClient.pathX[0] >= tileX - range
                                        && HeaderBuilder.sharedClient.pathX[0] <= range + tileX) {
                                    if (guard != 0) {
                                        return;
                                    }
                                    if (HeaderBuilder.sharedClient.pathY[0] >= tileY - range) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        if (HeaderBuilder.sharedClient.pathY[0] <= range + tileY) {
                                            if (guard != 0) {
                                                return;
                                            }
                                            if (client.preferences.getAreaSoundVolume(-1949371964) != 0) {
                                                if (guard != 0) {
                                                    throw new IllegalStateException();
                                                }
                                                if (soundDelay > 0) {
                                                    if (guard != 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // The five queuedSound arrays are filled in parallel
                                                    // at the current count, and this test caps them at
                                                    // 50 entries.
                                                    if (client.queuedSoundCount * -309516689 < 50) {
                                                        if (guard != 0) {
                                                            throw new IllegalStateException();
                                                        }
                                                        client.queuedSoundIds[client.queuedSoundCount * -309516689] = soundId;
                                                        client.queuedSoundDelays[client.queuedSoundCount * -309516689] = soundDelay;
                                                        client.queuedSoundVolumes[client.queuedSoundCount * -309516689] = soundVolume;
                                                        // Positions stay null; the tile and radius travel in
                                                        // queuedSoundData instead.
                                                        client.queuedSoundPositions[client.queuedSoundCount * -309516689] = null;
                                                        // packed as x << 16 | y << 8 | radius
                                                        client.queuedSoundData[client.queuedSoundCount * -309516689] = (tileY << 8) + (tileX << 16) + radius;
                                                        // Example for the packing above: tile 50, 60 with
                                                        // radius 3 gives (50 << 16) + (60 << 8) + 3 =
                                                        // 3292163. The count is advanced only after all five
                                                        // slots are written, and its change is then
                                                        // notified.
                                                        client.queuedSoundCount -= 1814759281;
                                                        client.queuedSoundEffectCountChanged(-1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Removes the first stack on the tile whose id matches in its low 15 bits and whose
            // count equals the packet's quantity. Other stacks with the same id stay. The tile is
            // refreshed whenever it had a list, even if nothing matched.
            if (PacketType.GROUND_ITEM_REMOVE == packetType) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int position = buffer.readUnsignedByteSub(1963653347);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = GameState.originY * -1000852529 + (position & 7);
                int itemId = buffer.readUShort(-990960513);
                int quantity = buffer.readIntBEChecked(-528886777);
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            if (tileY < 104) {
                                NodeDeque items = client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY];
                                if (items != null) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    // The walk uses the deque's own cursor through nextFirst and
                                    // nextCursor, and it breaks right after unlink instead of
                                    // stepping on from the removed node.
                                    for (SpawnedObject item = (SpawnedObject) items.nextFirst(); item != null; item = (SpawnedObject) items.nextCursor()) {
                                        if (guard != 0) {
                                            return;
                                        }
                                        // Only the low 15 bits of the packet's id are compared, so
                                        // 0x8005 and 5 match the same stack.
                                        if (item.itemId * -1625083761 == (itemId & 0x7fff)) {
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (quantity == item.count * -921940105) {
                                                if (guard != 0) {
                                                    throw new IllegalStateException();
                                                }
                                                item.unlink();
                                                break;
                                            }
                                        }
                                    }
                                    // An emptied list is replaced by null, so the null tests in
                                    // this method keep meaning that the tile has no items.
                                    if (items.nextFirst() == null) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY] = null;
                                    }
                                    ClientPacket.updateTileObjects(tileX, tileY, -1744442968);
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Queues a pending spawn for the tile, layer, type and rotation with object id -1. It
            // passes 31 where OBJECT_ADD passes the packet's spawn flags.
            if (packetType == PacketType.OBJECT_REMOVE) {
                if (guard != 0) {
                    return;
                }
                int position = buffer.readUByteChecked((byte) 0);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = GameState.originY * -1000852529 + (position & 7);
                int typeAndRotation = buffer.readUByteChecked((byte) 55);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.regionLayers[type];
                if (tileX >= 0) {
                    if (guard != 0) {
                        return;
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                return;
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                SceneBuilder.addPendingSpawn(MenuActionType.currentPlane * 1817318801, tileX, tileY, layer, -1, type,
                                        rotation, 31, 0, -1, (byte) 63);
                            }
                        }
                    }
                }
                return;
            }
            // Same call as OBJECT_REMOVE but with the real object id and spawnFlags. Both pass 0
            // and -1 in the two slots that PLAYER_OBJECT fills with startDelay + 1 and endDelay +
            // 1.
            if (packetType == PacketType.OBJECT_ADD) {
                if (guard != 0) {
                    return;
                }
                int spawnFlags = buffer.readUnsignedByteSub(1963653347);
                int objectId = buffer.readUShort(-1906216291);
                int position = buffer.readUByteNeg(-116);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = (position & 7) + GameState.originY * -1000852529;
                int typeAndRotation = buffer.readUByteChecked((byte) 0);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.regionLayers[type];
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    return;
                                }
                                SceneBuilder.addPendingSpawn(MenuActionType.currentPlane * 1817318801, tileX, tileY, layer, objectId,
                                        type, rotation, spawnFlags, 0, -1, (byte) 63);
                            }
                        }
                    }
                }
                return;
            }
            // Sets a new count on the first stack that matches both the id (low 15 bits) and
            // oldQuantity. Non-matching stacks keep their counts, and the tile is refreshed
            // whenever a list exists.
            if (PacketType.GROUND_ITEM_COUNT == packetType) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int newQuantity = buffer.readUShort(-827223226);
                int itemId = buffer.readUnsignedShortAdd(475180665);
                int oldQuantity = buffer.readUnsignedShortAdd(2068130232);
                int position = buffer.readUnsignedByteSub(1963653347);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = (position & 7) + GameState.originY * -1000852529;
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0 && tileX < 104) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileY < 104) {
                            NodeDeque items = client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY];
                            if (items != null) {
                                for (SpawnedObject item = (SpawnedObject) items.nextFirst(); item != null; item = (SpawnedObject) items.nextCursor()) {
                                    if ((itemId & 0x7fff) == item.itemId * -1625083761) {
                                        if (guard != 0) {
                                            return;
                                        }
                                        if (oldQuantity == item.count * -921940105) {
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                            int count = newQuantity * -799851961;
                                            item.quantityChanged(-921940105 * count);
                                            item.count = count;
                                            break;
                                        }
                                    }
                                }
                                ClientPacket.updateTileObjects(tileX, tileY, -381729349);
                                return;
                            }
                        }
                    }
                }
                return;
            }
            // Applies the new flags to the first stack with a matching id, ignoring its count, and
            // returns at once. Unlike the count cases, it does not refresh the tile.
            if (packetType == PacketType.GROUND_ITEM_FLAGS) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int position = buffer.readUByteChecked((byte) 0);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = GameState.originY * -1000852529 + (position & 7);
                int flags = buffer.readUnsignedByteSub(1963653347);
                int itemId = buffer.readUShortAlt2();
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104 && tileY < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            NodeDeque items = client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY];
                            if (items != null) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                for (SpawnedObject item = (SpawnedObject) items.nextFirst(); item != null; item = (SpawnedObject) items.nextCursor()) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    if ((itemId & 0x7fff) == item.itemId * -1625083761) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        item.updateFlags(flags, -16078604);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Attaches an object model to a player. It loads the object definition and builds the
            // model at the footprint centre, using the mean height of four corners. It then queues
            // a pending spawn with object id -1 on the tile, passing startDelay + 1 and endDelay +
            // 1. Finally it stores on the player the model, its position, the cycle window and the
            // tile bounds that updateActorMovement reads. This case has no return, so control
            // continues into the later packetType tests.
            if (packetType == PacketType.PLAYER_OBJECT) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int objectId = buffer.readUShortAlt2();
                byte minOffsetY = buffer.readNegByteB(-1150763962);
                byte maxOffsetY = buffer.readByteRaw(126785088);
                int startDelay = buffer.readUShort(0);
                int typeAndRotation = buffer.readUnsignedByteSub(1963653347);
                int type = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.regionLayers[type];
                byte maxOffsetX = buffer.readNegByteB(1532360447);
                int endDelay = buffer.readUShortAlt2();
                int position = buffer.readUByteChecked((byte) 38);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = GameState.originY * -1000852529 + (position & 7);
                int playerIndex = buffer.readUShort(0);
                byte minOffsetX = buffer.readByteRaw(-954225281);
                Actor2 player;
                // The local player's own index selects HeaderBuilder.sharedClient instead of the players
                // array. That slot may be null, in which case the packet is ignored after its
                // fields are read.
                if (client.localPlayerIndex * -1049273929 == playerIndex) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    player = HeaderBuilder.sharedClient;
                } else {
                    player = client.players[playerIndex];
                }
                if (player != null) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    // The definition supplies the sizes and getModel used below.
                    ModelData definition = ValueType.loadObject(objectId, (short) 7655);
                    int sizeX;
                    int sizeY;
                    // Rotations 1 and 3 swap the definition's two sizes, so sizes 2 and 3 become
                    // sizeX 3 and sizeY 2. Rotations 0 and 2 keep them as they are.
                    if (rotation != 1) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (3 != rotation) {
                            sizeX = definition.sizeX * 1805279645;
                            sizeY = definition.sizeY * 1584887207;
                        } else {
                            if (guard != 0) {
                                return;
                            }
                            sizeX = definition.sizeY * 1584887207;
                            sizeY = definition.sizeX * 1805279645;
                        }
                    } else {
                        sizeX = definition.sizeY * 1584887207;
                        sizeY = definition.sizeX * 1805279645;
                    }
                    // The four corner indices bracket the footprint centre. sizeX 3 gives minX =
                    // tileX + 1 and maxX = tileX + 2, and sizeX 2 gives tileX + 1 for both. The
                    // height is the mean of those four corners, with >> 2 dividing their sum by 4.
                    int minX = tileX + (sizeX >> 1);
                    int maxX = (sizeX + 1 >> 1) + tileX;
                    int minY = (sizeY >> 1) + tileY;
                    int maxY = (sizeY + 1 >> 1) + tileY;
                    int[][] heights = SceneTiles.tileHeights[MenuActionType.currentPlane * 1817318801];
                    int height = heights[minX][minY] + heights[maxX][minY] + heights[minX][maxY] + heights[maxX][maxY] >> 2;
                    // The model origin is (tileX << 7) + (sizeX << 6), which is 128 units per tile
                    // plus half the width. Tile 10 with sizeX 2 gives 1280 + 128 = 1408.
                    Model2 model = definition.getModel(type, rotation, heights, (sizeX << 6) + (tileX << 7), height,
                            (tileY << 7) + (sizeY << 6), -2132061030);
                    // A null model stops here, leaving the player unchanged and queuing no spawn.
                    if (model != null) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        SceneBuilder.addPendingSpawn(MenuActionType.currentPlane * 1817318801, tileX, tileY, layer, -1, 0, 0, 31,
                                startDelay + 1, endDelay + 1, (byte) 63);
                        // animationStart and moveCount are the current gameCycle plus startDelay
                        // and endDelay. updateActorMovement compares gameCycle against these to
                        // pick temporary placement.
                        player.animationStart = (client.gameCycle * -2058959797 + startDelay) * 35111781;
                        player.moveCount = (client.gameCycle * -2058959797 + endDelay) * -1146450167;
                        player.cachedModel = model;
                        player.modelX = sizeX * -1770986304 + tileX * 752994688;
                        player.modelY = sizeY * 1533238592 + tileY * -1228490112;
                        player.modelHeight = -122602183 * height;
                        // After these swaps, maxOffsetX is at least minOffsetX and maxOffsetY is
                        // at least minOffsetY. For example, X offsets read as max -2 and min 5
                        // become min -2 and max 5.
                        if (maxOffsetX > minOffsetX) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            byte swap = maxOffsetX;
                            maxOffsetX = minOffsetX;
                            minOffsetX = swap;
                        }
                        if (minOffsetY > maxOffsetY) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            byte swap = maxOffsetY;
                            maxOffsetY = minOffsetY;
                            minOffsetY = swap;
                        }
                        // The bounds are stored as absolute tiles in skillLevel, hitCount, teamId
                        // and headIconSlot, which updateActorMovement passes to addTemporary.
                        player.skillLevel = (minOffsetX + tileX) * 1582686255;
                        player.hitCount = 1536168673 * (tileX + maxOffsetX);
                        player.teamId = (minOffsetY + tileY) * 1136295949;
                        player.headIconSlot = (maxOffsetY + tileY) * 1541677731;
                    }
                }
            }
            // Has the same effect as GROUND_ITEM_COUNT with a different field order and different
            // read calls. The first stack matching the id (low 15 bits) and oldQuantity gets
            // newQuantity, and the tile is refreshed whenever it has a list.
            if (packetType == PacketType.GROUND_ITEM_QUANTITY) {
                int itemId = buffer.readUnsignedShortAdd(1578957119);
                int oldQuantity = buffer.readShortLEAlt((byte) 1705335953);
                int newQuantity = buffer.readIntBEChecked(-528886777);
                int position = buffer.readUByteChecked((byte) 0);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = GameState.originY * -1000852529 + (position & 7);
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            return;
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                return;
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    return;
                                }
                                NodeDeque items = client.groundItems[MenuActionType.currentPlane * 1817318801][tileX][tileY];
                                if (items != null) {
                                    for (SpawnedObject item = (SpawnedObject) items.nextFirst(); item != null; item = (SpawnedObject) items.nextCursor()) {
                                        if (guard != 0) {
                                            return;
                                        }
                                        if ((itemId & 0x7fff) == item.itemId * -1625083761 && oldQuantity == item.count * -921940105) {
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                            int count = newQuantity * -799851961;
                                            item.quantityChanged(count * -921940105);
                                            item.count = count;
                                            break;
                                        }
                                    }
                                    ClientPacket.updateTileObjects(tileX, tileY, -2078717147);
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Adds a projectile from the source tile's centre to the tile offset by the signed
            // offsetX and offsetY. Both tiles must lie in 0 to 103, and a graphicId of 65535 adds
            // nothing. Each height is the sampled ground height minus the scaled packet value, and
            // the two cycles are gameCycle plus each delay.
            if (packetType == PacketType.PROJECTILE) {
                int graphicId = buffer.readUnsignedShortAdd(-1492564173);
                int slope = buffer.readUByteChecked((byte) 0);
                int targetIndex = buffer.readShortLEAlt((byte) 1501574391);
                int startDistance = buffer.readUByteChecked((byte) 77);
                // Both heights arrive as bytes and are multiplied by 4, so a byte of 10 becomes 40
                // units.
                int endHeight = buffer.readUnsignedByteSub(1963653347) * 4;
                int startHeight = buffer.readUByteNeg(-110) * 4;
                int startDelay = buffer.readUShort(0);
                int endDelay = buffer.readUShort(0);
                byte offsetY = buffer.readByteRaw(1350588098);
                byte offsetX = buffer.readByteSub(608108518);
                int position = buffer.readUByteNeg(-58);
                int tileX = (position >> 4 & 7) + GameState.originX * -569629553;
                int tileY = (position & 7) + GameState.originY * -1000852529;
                int destX = offsetX + tileX;
                int destY = offsetY + tileY;
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                return;
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                if (destX >= 0) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (destY >= 0) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        if (destX < 104) {
                                            if (guard != 0) {
                                                throw new IllegalStateException();
                                            }
                                            if (destY < 104) {
                                                if (guard != 0) {
                                                    return;
                                                }
                                                if (graphicId != 65535) {
                                                    if (guard != 0) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Tile centres in scene units: tile 10 gives 10 ×
                                                    // 128 + 64 = 1344.
                                                    int startX = tileX * 128 + 64;
                                                    int startY = tileY * 128 + 64;
                                                    int endX = destX * 128 + 64;
                                                    int endY = destY * 128 + 64;
                                                    Projectile projectile = new Projectile(graphicId, MenuActionType.currentPlane * 1817318801,
                                                            startX, startY,
                                                            HeightMap.sampleHeight(startX, startY, MenuActionType.currentPlane * 1817318801, 984160518) - startHeight,
                                                            startDelay + client.gameCycle * -2058959797,
                                                            client.gameCycle * -2058959797 + endDelay, slope, startDistance,
                                                            targetIndex, endHeight);
                                                    // The destination's timing argument is gameCycle +
                                                    // startDelay, the same cycle the projectile is
                                                    // created to start at.
                                                    projectile.setDestination(endX, endY,
                                                            HeightMap.sampleHeight(endX, endY, MenuActionType.currentPlane * 1817318801, 984160518) - endHeight,
                                                            client.gameCycle * -2058959797 + startDelay, -185267286);
                                                    client.projectileList.addLast(projectile);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Builds the same projectile as PROJECTILE from a different field order. The X offset
            // is added to tileX straight from the read into destX.
            if (packetType == PacketType.PROJECTILE_LAUNCH) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int slope = buffer.readUByteChecked((byte) 0);
                int position = buffer.readUByteChecked((byte) 72);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = (position & 7) + GameState.originY * -1000852529;
                int graphicId = buffer.readUShort(0);
                int startDistance = buffer.readUByteChecked((byte) 0);
                byte offsetY = buffer.readByteRaw(599367907);
                int startDelay = buffer.readUnsignedShortAdd(-611222123);
                int endHeight = buffer.readUByteNeg(-16) * 4;
                int targetIndex = buffer.readShortLEAlt((byte) 1948862312);
                int startHeight = buffer.readUnsignedByteSub(1963653347) * 4;
                int endDelay = buffer.readUShort(-516099288);
                int destX = buffer.readByteSub(608108518) + tileX;
                int destY = offsetY + tileY;
                if (tileX >= 0) {
                    if (guard != 0) {
                        return;
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            return;
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                if (destX >= 0) {
                                    if (guard != 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (destY >= 0) {
                                        if (guard != 0) {
                                            throw new IllegalStateException();
                                        }
                                        if (destX < 104) {
                                            if (guard != 0) {
                                                return;
                                            }
                                            if (destY < 104) {
                                                if (guard != 0) {
                                                    return;
                                                }
                                                if (65535 != graphicId) {
                                                    int startX = tileX * 128 + 64;
                                                    int startY = tileY * 128 + 64;
                                                    int endX = destX * 128 + 64;
                                                    int endY = destY * 128 + 64;
                                                    Projectile projectile = new Projectile(graphicId, MenuActionType.currentPlane * 1817318801,
                                                            startX, startY,
                                                            HeightMap.sampleHeight(startX, startY, MenuActionType.currentPlane * 1817318801, 984160518) - startHeight,
                                                            startDelay + client.gameCycle * -2058959797,
                                                            client.gameCycle * -2058959797 + endDelay, slope, startDistance,
                                                            targetIndex, endHeight);
                                                    projectile.setDestination(endX, endY,
                                                            HeightMap.sampleHeight(endX, endY, MenuActionType.currentPlane * 1817318801, 984160518) - endHeight,
                                                            startDelay + client.gameCycle * -2058959797, 1282833969);
                                                    client.projectileList.addLast(projectile);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Adds a graphic at the tile centre, at the sampled ground height minus the height
            // byte, with the packet's delay and the current gameCycle. It is appended to
            // client.graphicsList.
            if (PacketType.SPOT_ANIMATION == packetType) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                int position = buffer.readUByteNeg(-27);
                int tileX = GameState.originX * -569629553 + (position >> 4 & 7);
                int tileY = (position & 7) + GameState.originY * -1000852529;
                int delay = buffer.readUnsignedShortAdd(-865861849);
                int height = buffer.readUByteChecked((byte) 40);
                int graphicId = buffer.readUShortAlt2();
                if (tileX >= 0) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    if (tileY >= 0) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }
                        if (tileX < 104) {
                            if (guard != 0) {
                                throw new IllegalStateException();
                            }
                            if (tileY < 104) {
                                if (guard != 0) {
                                    throw new IllegalStateException();
                                }
                                int sceneX = tileX * 128 + 64;
                                int sceneY = tileY * 128 + 64;
                                GraphicsObject graphic = new GraphicsObject(graphicId, MenuActionType.currentPlane * 1817318801, sceneX,
                                        sceneY,
                                        HeightMap.sampleHeight(sceneX, sceneY, MenuActionType.currentPlane * 1817318801, 984160518) - height,
                                        delay, client.gameCycle * -2058959797);
                                client.graphicsList.addLast(graphic);
                            }
                        }
                    }
                }
                return;
            }
            // Packet types not matched above end here, and so do the AREA_SOUND and PLAYER_OBJECT
            // cases, which have no return of their own.
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.iu(" + ')');
        }
    }

    /**
     * Adds message through ChatMessages.addMessage as type 30 with an empty string as its second
     * argument. Any RuntimeException is rethrown through Errors.wrap.
     */
    static final void sendChatMessage(String message, int guard) {
        try {
            ChatMessages.addMessage(30, "", message, -359177743);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.l(" + ')');
        }
    }

    /**
     * Resamples by overlap-add. Each input sample scales the 14 taps of its current phase row and
     * adds them into scratch, starting at output position act. The phase then advances by
     * outputRate: whole multiples of inputRate move act forward, and the remainder becomes the
     * next phase. guard must be above 15 whenever a filter exists, or IllegalStateException is
     * thrown and rethrown through Errors.wrap.
     */
    byte[] resample(byte[] input, byte guard) {
        try {
            // With null coefficients (equal rates), the same array object is returned, not a copy.
            byte[] output = input;
            if (null != this.coefficients) {
                if (guard <= 15) {
                    throw new IllegalStateException();
                }

                // Expected output length plus 14, so the last sample's 14 taps still fit. For
                // example, 1000 samples from 44100 to 22050 give 500 + 14 = 514. The long cast
                // keeps outputRate × length from overflowing int before the division.
                int outputLength = (int) ((long) (outputRate * -1896922469) * input.length / (inputRate * 87402149)) + 14;
                int[] scratch = new int[outputLength];
                int act = 0;

                int currentLPF = 0;

                int curr;
                for (int i = 0; i < input.length; ++i) {
                    if (guard <= 15) {
                        throw new IllegalStateException();
                    }

                    curr = input[i];
                    // currentLPF is always the remainder after dividing by inputRate, so it stays
                    // a valid row index.
                    int[] currLPF = this.coefficients[currentLPF];

                    for (int lpf = 0; lpf < 14; ++lpf) {
                        if (guard <= 15) {
                            throw new IllegalStateException();
                        }

                        // Adds this sample's contribution to 14 consecutive output positions;
                        // later samples add onto the same positions.
                        scratch[act + lpf] += currLPF[lpf] * curr;
                    }

                    // Halving the rate (inputRate 2, outputRate 1): phase 0 gives newStep 1 and
                    // add 0, so act stays and the phase becomes 1. Then newStep 2 gives add 1, act
                    // moves on, and the phase returns to 0, so two inputs land per output step.
                    // Doubling keeps phase 0 and moves act by 2 per input.
                    int newStep = currentLPF + outputRate * -1896922469;

                    int add = newStep / (inputRate * 87402149);

                    act += add;

                    currentLPF = newStep - add * (inputRate * 87402149);
                }

                output = new byte[outputLength];

                // Worked example for the rounding below: 98304 gives (98304 + 32768) >> 16 = 2,
                // and -98304 gives -1, because >> floors toward negative infinity.
                for (curr = 0; curr < outputLength; ++curr) {
                    if (guard <= 15) {
                        throw new IllegalStateException();
                    }
                    // round the 16.16 fixed-point sum and clamp it to a signed byte
                    int sus = scratch[curr] + 32768 >> 16;

                    if (sus < -128) {

                        output[curr] = -128;

                    } else if (sus > 127) {
                        if (guard <= 15) {
                            throw new IllegalStateException();
                        }
                        output[curr] = 127;

                    } else {
                        output[curr] = (byte) sus;
                    }
                }
            }

            return output;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.f(" + ')');
        }
    }

    /**
     * Maps a sample position from the input rate to the output rate as outputRate × input /
     * inputRate, truncated, plus 6. The 6 is HALF_WINDOW, the tap where phase 0's peak sits. For
     * example, 1000 from 44100 to 22050 gives 500 + 6 = 506. Returns input unchanged when
     * coefficients is null.
     */
    int scaleOffsetStart(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) + 6 : input;
    }

    /**
     * Same mapping without the 6 offset, so 1000 becomes 500 when halving the rate. Returns input
     * unchanged when coefficients is null.
     */
    int scaleRaw(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) : input;
    }

    /**
     * Same computation as scaleOffsetStart.
     */
    int scaleOffsetEnd(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) + 6 : input;
    }

    /**
     * Same computation as scaleOffsetStart.
     */
    int scaleOffsetAlt(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) + 6 : input;
    }

    /**
     * Same computation as scaleRaw.
     */
    int scaleRawAlt(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) : input;
    }

    /**
     * Same result as scaleOffsetStart. When a filter exists, guard must be -61929497, or
     * IllegalStateException is thrown and rethrown through Errors.wrap.
     */
    int scaleChecked(int input, int guard) {
        try {
            if (this.coefficients != null) {
                if (guard != -61929497) {
                    throw new IllegalStateException();
                }

                input = (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) + 6;
            }

            return input;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.v(" + ')');
        }
    }

    /**
     * Same result as scaleRaw. When a filter exists, a guard of -8 raises IllegalStateException,
     * which is rethrown through Errors.wrap.
     */
    int scaleTruncated(int input, byte guard) {
        try {
            if (this.coefficients != null) {
                if (guard == -8) {
                    throw new IllegalStateException();
                }

                input = (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149));
            }

            return input;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "br.w(" + ')');
        }
    }

    /**
     * Same computation as scaleRaw.
     */
    int scaleNoOffset(int input) {
        return this.coefficients != null ? (int) ((long) (outputRate * -1896922469) * input / (inputRate * 87402149)) : input;
    }
}
