/*
 * Groups static helpers for a script interpreter and for tile rendering, alongside a factory that
 * hands out PcmPlayer2 instances. The opcode methods read their operands from ScriptStack.intStack
 * and ScriptStack.objectStack and write their results back there. Positions in those stacks come
 * from ScriptStack.intStackSize and ThreadFactoryImpl.counter, which are shared by every caller.
 * getInterpolatedHeight blends the four corner heights of a tile held in a Node3, and
 * drawTileDecoration paints one tile's wall, decoration and ground-object marks into
 * Rank.frame.pixels. Every static helper except decodeLocProperties takes a check argument whose
 * wrong value makes it throw or return early, and each try block rethrows a RuntimeException
 * through Errors.wrap with a label.
 */
package unnamed;

import arith.ScaledOffset;
import calc.RowOffset;

/**
 * Each of the four factory methods builds a new PcmPlayer2 on every call, so no player instance is
 * shared through this factory.
 */
public class OpcodeHandlers implements ScriptHandlerFactory {

    public static final int DEFAULT_WIDTH = 1280;
    public static final int TWO = 2;
    public static final int FORTY_ONE = 41;
    static final int FOUR = 4;
    public static final int NINETY_EIGHT = 98;
    static final int ONE = 1;
    static final int TWENTY_FIVE = 25;
    public static final int ONE_HUNDRED_ONE = 101;

    /**
     * Bit 0 of flipFlags swaps width and height, then the rotation, masked to 0–3, picks the
     * result: y for 0, 7 - x - (width - 1) for 1, 7 - y - (height - 1) for 2, and x for 3. For
     * example x = 2, width = 3 and rotation 5 mask to rotation 1 and give 7 - 2 - 2 = 3. check
     * must be 0 whenever the flip bit is set or the rotation is 1 or 2, or the method throws.
     */
    public static int rotateTileIndex(int x, int y, int rotation, int width, int height, int flipFlags, byte check) {
        try {
            if ((flipFlags & 1) == 1) {
                if (check != 0) {
                    throw new IllegalStateException();
                }

                // After the swap, rotation 1 subtracts the original height and rotation 2
                // subtracts the original width.
                int tmp = width;
                width = height;
                height = tmp;
            }

            // The mask keeps any input in 0–3, including negative ones: -1 & 3 is 3, so -1 returns
            // x, and 6 & 3 is 2.
            rotation &= 3;
            if (rotation == 0) {
                return y;
            } else {
                if (1 == rotation) {
                    if (check != 0) {
                        throw new IllegalStateException();
                    }

                    return 7 - x - (width - 1);
                } else if (2 == rotation) {
                    if (check != 0) {
                        throw new IllegalStateException();
                    }

                    return 7 - y - (height - 1);
                } else {
                    return x;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.ap()");
        }
    }

    @Override
    public PcmPlayer createHandler(int type) {
        try {
            return new PcmPlayer2();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.ap()");
        }
    }

    /**
     * Handles a string-lookup opcode against table and returns 1 from both branches. The int stack
     * receives either -1 or the index that table.indexOf gives for a name taken from the object
     * stack.
     */
    public static int runStringOpcode(CacheStore table, int check) {
        try {
            // When the table's scaled type is not 11, no lookup happens and -1 is written. Only
            // this branch requires check to be 1230215838.
            if (11 != table.type * -985509085) {
                if (check != 1230215838) {
                    throw new IllegalStateException();
                }

                // The object counter moves by the same step as in the lookup branch below, so both
                // paths leave the object and int counters in the same state, even though no string
                // is read here.
                ThreadFactoryImpl.counter -= 255965491;
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
                return 1;
            }

            // The operand is taken from the object stack at the scaled counter position after the
            // counter moves. A non-String entry there throws ClassCastException, which the catch
            // wraps.
            String name = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
            ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = table.indexOf(name, 2125431594);
            return 1;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.as()");
        }
    }

    /**
     * Dispatches on opcodeId through an if/else chain. Each handled branch reads its operands from
     * the script stacks, queries client.offers, ModelHandle.list or Blender, writes any result
     * back and returns 1. Every listed branch except 3904, 3905, 3907 and 3910 throws unless check
     * is 1.
     */
    public static int executeClientOpcode(int opcodeId, ScriptDefinition scriptDefinition, boolean flag, byte check) {
        try {
            // These locals are shared by many branches and reused for different meanings, so each
            // branch assigns them before reading.
            PfList list;
            int value;
            int result;
            int minutes;
            int seconds;
            byte second;
            if (3903 == opcodeId) {
                if (check != 1) {
                    throw new IllegalStateException();
                } else {
                    // The counter first moves by the negated step to read the slot, and the write
                    // that follows moves it back by the same 1071324675. The stored size therefore
                    // has no net change, a pairing repeated by each opcode below that reads one
                    // operand and writes one int.
                    int slot = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    // The slot is not bounds-checked. A slot outside client.offers throws, and
                    // the exception is wrapped.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[slot].hasBit8(1178336386);
                    return 1;
                }
            } else if (opcodeId == 3904) {
                // Opcodes 3904 to 3908 follow the same read-slot, write-field pattern for itemId,
                // price, totalQuantity, quantitySold and spent, each scaled by its own multiplier.
                value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[value].itemId * -1452495885;
                return 1;
            } else if (3905 == opcodeId) {
                value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[value].price * -1391958347;
                return 1;
            } else if (3906 == opcodeId) {
                if (check != 1) {
                    throw new IllegalStateException();
                } else {
                    value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[value].totalQuantity * -1599847989;
                    return 1;
                }
            } else if (opcodeId == 3907) {
                value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[value].quantitySold * -533272101;
                return 1;
            } else if (opcodeId == 3908) {
                if (check != 1) {
                    throw new IllegalStateException();
                } else {
                    value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.offers[value].spent * -1416606845;
                    return 1;
                }
            } else if (3910 == opcodeId) {
                // Opcodes 3910 to 3913 turn getProgress into a 0/1 flag by comparing it with 0, 2,
                // 5 and 1 respectively. A progress of 5, for example, yields 1 only from 3912.
                value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                result = client.offers[value].getProgress(-712850993);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = result == 0 ? 1 : 0;
                return 1;
            } else if (3911 == opcodeId) {
                if (check != 1) {
                    throw new IllegalStateException();
                } else {
                    value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    result = client.offers[value].getProgress(91552745);
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 2 == result ? 1 : 0;
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        return 1;
                    }
                }
            } else if (opcodeId == 3912) {
                if (check != 1) {
                    throw new IllegalStateException();
                } else {
                    value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    result = client.offers[value].getProgress(2051167540);
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 5 == result ? 1 : 0;
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        return 1;
                    }
                }
            } else {
                if (3913 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        result = client.offers[value].getProgress(-539539801);
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1 == result ? 1 : 0;
                        if (check != 1) {
                            throw new IllegalStateException();
                        } else {
                            return 1;
                        }
                    }
                } else if (3914 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        // Only an operand of exactly 1 counts as true, so 0, 2 or -1 all sort with
                        // the flag off. Nothing is written back, so the int counter keeps the step
                        // from this read.
                        result = 1 == value ? 1 : 0;
                        list = ModelHandle.list;
                        // With no list loaded the sort is skipped and the opcode still returns 1.
                        if (list != null) {
                            boolean enabled = result != 0;
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            // BY_DEFAULT selects the ordering here, and opcodes 3915, 3917 and
                            // 3918 repeat this branch with BY_LEVEL, BY_NAME and BY_SIZE.
                            list.sort(PfList.BY_DEFAULT, enabled, 362770844);
                        }

                        return 1;
                    }
                } else if (3915 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        result = 1 == value ? 1 : 0;
                        list = ModelHandle.list;
                        if (list != null) {
                            boolean enabled = result != 0;
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            list.sort(PfList.BY_LEVEL, enabled, 2134930459);
                        }

                        return 1;
                    }
                } else if (3916 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        // Opcode 3916 takes two operands. Subtracting -2142649350 moves the
                        // counter by twice the single-operand step (2 × 1071324675), and the two
                        // values are read at the scaled position and the slot after it.
                        ScriptStack.intStackSize -= -2142649350;
                        value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                        boolean first;
                        if (1 == value) {
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            first = true;
                        } else {
                            first = false;
                        }

                        // As with the first operand, only a value of exactly 1 sets the second
                        // flag.
                        result = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                        second = 0;
                        if (1 == result) {
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            second = 1;
                        }

                        if (ModelHandle.list != null) {
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            // prioritizeTarget is assigned before the sort call, so anything the
                            // sort reads from client.inputState, which it receives in place of a
                            // PfList ordering constant, already holds the new value.
                            client.inputState.prioritizeTarget = 0 != second;
                            ModelHandle.list.sort(client.inputState, first, 600643415);
                        }

                        return 1;
                    }
                } else if (opcodeId == 3917) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        result = 1 == value ? 1 : 0;
                        list = ModelHandle.list;
                        if (list != null) {
                            boolean enabled = result != 0;
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            list.sort(PfList.BY_NAME, enabled, 2090055815);
                        }

                        return 1;
                    }
                } else if (opcodeId == 3918) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        result = 1 == value ? 1 : 0;
                        list = ModelHandle.list;
                        if (list != null) {
                            boolean enabled = result != 0;
                            if (check != 1) {
                                throw new IllegalStateException();
                            }

                            list.sort(PfList.BY_SIZE, enabled, 1055881130);
                        }

                        return 1;
                    }
                } else if (3919 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        // With no list loaded the count stays 0, so scripts receive a size of 0
                        // rather than an exception.
                        value = 0;
                        list = ModelHandle.list;
                        if (list == null) {
                            if (check != 1) {
                                throw new IllegalStateException();
                            }
                        } else {
                            value = list.items.size();
                        }

                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value;
                        return 1;
                    }
                } else if (opcodeId == 3920) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        // The script value indexes ModelHandle.list.items, and the entry is cast
                        // to OfferRecord. Opcodes 3924 to 3926 read the record's offer with the
                        // same multipliers that 3904 to 3906 use for client.offers.
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = record.id * 1449538329;
                        return 1;
                    }
                } else if (opcodeId == 3921) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        // String results go to the object stack. The counter moves in the opposite
                        // direction from the read in runStringOpcode, and the value is stored at
                        // the scaled position minus one, while the int counter keeps the step from
                        // reading the index.
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = OfferRecord.getDisplayNameOf(record, 1204656455);
                        return 1;
                    }
                } else if (3922 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = record.fetchShortName((byte) -112);
                        return 1;
                    }
                } else if (opcodeId == 3923) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        // The elapsed milliseconds are the value from TimeUtil.nextTimestamp minus
                        // CharFolder.timestamp and the record's timestamp, each scaled by its own
                        // long multiplier.
                        long elapsed = TimeUtil.nextTimestamp((byte) -59) - CharFolder.timestamp * -8488376298118017843L
                                - record.timestamp * -749291582553735905L;
                        // Whole hours, then minutes, then seconds are removed in turn by dividing
                        // and subtracting, and leftover milliseconds are dropped.
                        int hours = (int) (elapsed / 3600000L);
                        elapsed -= hours * 3600000;
                        minutes = (int) (elapsed / 60000L);
                        elapsed -= 60000 * minutes;
                        seconds = (int) (elapsed / 1000L);
                        // The left operand is already a String, so minutes / 10 and minutes % 10
                        // are appended as two separate digits rather than added. This pads minutes
                        // and seconds to two digits but leaves hours unpadded: 3723000 ms gives 1
                        // h, 2 min, 3 s and the text 1:02:03.
                        String text = hours + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text;
                        return 1;
                    }
                } else if (opcodeId == 3924) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = record.offer.totalQuantity * -1599847989;
                        return 1;
                    }
                } else if (opcodeId == 3925) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = record.offer.price * -1391958347;
                        return 1;
                    }
                } else if (opcodeId == 3926) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        OfferRecord record = (OfferRecord) ModelHandle.list.items.get(value);
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = record.offer.itemId * -1452495885;
                        return 1;
                    }
                } else if (3939 == opcodeId) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    } else {
                        value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        // Opcode 3939 writes 1 when the entry that Blender.lookup returns for the
                        // value has active set, and 0 otherwise.
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Blender.lookup(value, -2088376627).active ? 1 : 0;
                        return 1;
                    }
                } else {
                    // Any opcode not listed returns 2 and touches neither stack, unlike the 1
                    // returned by every handled branch.
                    return 2;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.bt()");
        }
    }

    /**
     * Returns the ground height at a local position on plane by bilinearly blending the four
     * stored heights around its tile, with heights and flags read from node. check must be 206 on
     * in-range paths.
     */
    public static final int getInterpolatedHeight(Node3 node, int localX, int localY, int plane, short check) {
        // Shifting right by 7 splits a local coordinate into a tile index, and the mask below
        // gives a 0–127 fraction. For example, 200 gives tile 1 and fraction 72, while any
        // negative coordinate gives a negative tile and height 0.
        int tileX = localX >> 7;
        int tileY = localY >> 7;
        try {
            if (tileX >= 0) {
                if (check != 206) {
                    throw new IllegalStateException();
                }

                if (tileY >= 0) {
                    if (check != 206) {
                        throw new IllegalStateException();
                    }

                    // Only level 0 of the flags sizes the bounds test. The height arrays are later
                    // read at tileX + 1 and tileY + 1, so for edge tiles they need one more entry
                    // than the flags in each direction.
                    byte[][][] tileFlags = node.flags;
                    byte[][] baseFlags = tileFlags[0];
                    if (tileX < baseFlags.length) {
                        if (check != 206) {
                            throw new IllegalStateException();
                        }

                        if (tileY < baseFlags[0].length) {
                            // tiles flagged as bridges take their height from the level above
                            if (plane < 3) {
                                if (check != 206) {
                                    throw new IllegalStateException();
                                }

                                if ((tileFlags[1][tileX][tileY] & 2) == 2) {
                                    if (check != 206) {
                                        throw new IllegalStateException();
                                    }

                                    plane++;
                                }
                            }

                            // Worked example: fracX 72 gives invFracX 56. With column[tileY] = 0
                            // and nextColumn[tileY] = 128, nearHeight = (0 * 56 + 128 * 72) >> 7 =
                            // 72, since + binds tighter than >>.
                            int fracX = localX & 0x7f;
                            int fracY = localY & 0x7f;
                            int[][] heights = node.heights[plane];
                            int[] nextColumn = heights[tileX + 1];
                            int nextWeighted = nextColumn[tileY] * fracX;
                            int invFracX = 128 - fracX;
                            int[] column = heights[tileX];
                            int nearHeight = column[tileY] * invFracX + nextWeighted >> 7;
                            int nextY = tileY + 1;
                            int farWeighted = column[nextY] * invFracX;
                            // The far row blends the same way, and fracY weighs it against
                            // nearHeight. Continuing with far heights 256 and 384 and fracY 64,
                            // far = (14336 + 27648) >> 7 = 328, and the result is (64 * 328 + 64 *
                            // 72) >> 7 = 200.
                            return fracY * (nextColumn[nextY] * fracX + farWeighted >> 7) + (128 - fracY) * nearHeight >> 7;
                        }

                        if (check != 206) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            // Positions off the flag grid in either direction return height 0.
            return 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.jn()");
        }
    }

    /**
     * Paints one tile's map marks from the grid of OverlayDefinition.colorTable into
     * Rank.frame.pixels in three layers: wall, then decoration, then ground object. Each layer
     * draws its map scene sprite when its definition names one. Otherwise only walls and shape-9
     * decorations draw lines inside a 4×4 pixel block. A check of 3128 makes the method return or
     * throw at many points.
     */
    public static final void drawTileDecoration(int level, int x, int y, int nonInteractiveColor, int color, short check) {
        try {
            RegionGrid scene = OverlayDefinition.colorTable.grid;
            // A zero wall tag skips the whole wall layer.
            long wallTag = scene.getWallTag(level, x, y);
            int interactive = 0;
            if (0L != wallTag) {
                int config = scene.getConfig(level, x, y, wallTag);
                // The config packs the rotation in bits 6–7 and the shape in bits 0–4. For
                // example, config 0x42 gives rotation 1 and shape 2.
                int rotation = config >> 6 & 3;
                int shape = config & 0x1f;
                int isInteractive;
                if (wallTag != 0L) {
                    if (check == 3128) {
                        return;
                    }

                    isInteractive = 1;
                } else {
                    isInteractive = 0;
                }

                // a set bit 19 in the tag clears the interactive flag
                if (isInteractive != 0) {
                    if ((int) (wallTag >>> 19 & 1L) == 1) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        isInteractive = 0;
                    } else {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        isInteractive = 1;
                    }
                }

                if (isInteractive != 0) {
                    if (check == 3128) {
                        throw new IllegalStateException();
                    }
                } else {
                    // Walls whose tag has bit 19 set take nonInteractiveColor, and the rest keep
                    // color.
                    color = nonInteractiveColor;
                }

                int[] pixels = Rank.frame.pixels;
                // Each tile is a 4×4 block: x steps 4 pixels and y steps 2048, which is four rows
                // of 512, with 103 - y putting larger y higher in the frame. For x = 10 and y =
                // 100, the block starts at 40 + 24624 + 3 * 2048 = 30808.
                int pixelX = x * 4;
                int offset = pixelX + 24624 + (103 - y) * 2048;
                ModelData definition = ValueType.loadObject(NativeBuffer.pageIndex(wallTag), (short) 0);
                int mapSceneId = definition.mapSceneId;
                // A definition with a map scene id draws its sprite instead of wall lines, and
                // draws nothing when the sprite slot is null.
                if (-1 != mapSceneId * 471018605) {
                    if (check == 3128) {
                        throw new IllegalStateException();
                    }

                    Layout sprite = DataType.sceneSprites[mapSceneId * 471018605];
                    if (sprite != null) {
                        if (check == 3128) {
                            return;
                        }

                        // The horizontal offset is half the difference between the scaled
                        // footprint width and the sprite width, which centres the sprite. A wider
                        // sprite gives a negative offset and shifts left.
                        int offsetX = (definition.sizeX * -959071676 - sprite.width) / 2;
                        int sizeY = definition.sizeY;
                        Layout.drawClipped(sprite, pixelX + 48 + offsetX,
                                (104 - y - sizeY * 3692313) * 4 + 48 + (sizeY * 14769252 - sprite.height) / 2);
                    }
                } else {
                    // Shapes 0 and 2 draw one straight side chosen by rotation: 0 the left column,
                    // 1 the top row, 2 the right column and 3 the bottom row. Any other shape
                    // breaks out of this labelled block.
                    straightSides: {
                        if (shape != 0) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            if (2 != shape) {
                                break straightSides;
                            }

                            if (check == 3128) {
                                return;
                            }
                        }

                        // Offsets 0, 512, 1024 and 1536 walk down one column of the block, while
                        // offsets 0 to 3 walk along one row.
                        if (rotation == 0) {
                            pixels[offset] = color;
                            pixels[offset + 512] = color;
                            pixels[offset + 1024] = color;
                            pixels[offset + 1536] = color;
                        } else if (rotation == 1) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = color;
                            pixels[offset + 1] = color;
                            pixels[offset + 2] = color;
                            pixels[offset + 3] = color;
                        } else if (2 == rotation) {
                            pixels[offset + 3] = color;
                            pixels[offset + 515] = color;
                            pixels[offset + 1027] = color;
                            pixels[offset + 1539] = color;
                        } else if (rotation == 3) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1536] = color;
                            pixels[offset + 1537] = color;
                            pixels[offset + 1538] = color;
                            pixels[offset + 1539] = color;
                        }
                    }

                    // Shape 3 marks a single corner pixel: top-left for rotation 0, top-right for
                    // 1, bottom-right for 2 and bottom-left for 3.
                    if (3 == shape) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        if (rotation == 0) {
                            pixels[offset] = color;
                        } else if (rotation == 1) {
                            pixels[offset + 3] = color;
                        } else if (rotation == 2) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1539] = color;
                        } else if (3 == rotation) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1536] = color;
                        }
                    }

                    // Shape 2 adds a second side that forms an L with the side drawn above.
                    // Rotation 0 adds the top row to the left column, 1 the right column to the
                    // top row, 2 the bottom row to the right column, and 3 the left column to the
                    // bottom row.
                    if (shape == 2) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        if (3 == rotation) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = color;
                            pixels[offset + 512] = color;
                            pixels[offset + 1024] = color;
                            offset += 1536;
                            pixels[offset] = color;
                        } else if (rotation == 0) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset] = color;
                            pixels[offset + 1] = color;
                            pixels[offset + 2] = color;
                            pixels[offset + 3] = color;
                        } else if (rotation == 1) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 3] = color;
                            pixels[offset + 515] = color;
                            pixels[offset + 1027] = color;
                            offset += 1539;
                            pixels[offset] = color;
                        } else if (2 == rotation) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            pixels[offset + 1536] = color;
                            pixels[offset + 1537] = color;
                            pixels[offset + 1538] = color;
                            offset += 1539;
                            pixels[offset] = color;
                        }
                    }
                }
            }

            // Decorations are drawn after walls, so their pixels overwrite wall pixels at the same
            // spot, and ground objects are drawn last of all.
            long decorationTag = scene.getDecorationTag(level, x, y);
            if (decorationTag != 0L) {
                if (check == 3128) {
                    throw new IllegalStateException();
                }

                int config = scene.getConfig(level, x, y, decorationTag);
                int rotation = config >> 6 & 3;
                int shape = config & 0x1f;
                ModelData definition = ValueType.loadObject(NativeBuffer.pageIndex(decorationTag), (short) 0);
                int mapSceneId = definition.mapSceneId;
                if (mapSceneId * 471018605 != -1) {
                    if (check == 3128) {
                        throw new IllegalStateException();
                    }

                    Layout sprite = DataType.sceneSprites[mapSceneId * 471018605];
                    if (sprite != null) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        int offsetX = (definition.sizeX * -959071676 - sprite.width) / 2;
                        int sizeY = definition.sizeY;
                        int offsetY = (sizeY * 14769252 - sprite.height) / 2;
                        Layout.drawClipped(sprite, ScaledOffset.of(x, 4, 48, offsetX), (104 - y - sizeY * 3692313) * 4 + 48 + offsetY);
                    }
                } else if (shape == 9) {
                    if (check == 3128) {
                        throw new IllegalStateException();
                    }

                    int isInteractive;
                    if (0L != decorationTag) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        isInteractive = 1;
                    } else {
                        isInteractive = 0;
                    }

                    if (isInteractive != 0) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        int flagged;
                        if ((int) (decorationTag >>> 19 & 1L) == 1) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            flagged = 1;
                        } else {
                            flagged = 0;
                        }

                        if (flagged == 0) {
                            if (check == 3128) {
                                throw new IllegalStateException();
                            }

                            // The interactive local, declared at the top of the method, is set
                            // only here. isInteractive therefore ends as 1 only when bit 19 of the
                            // decoration tag is clear.
                            interactive = 1;
                        }

                        isInteractive = interactive;
                    }

                    // The diagonal takes one of two fixed colours, chosen by that flag.
                    int diagonalColor;
                    if (isInteractive != 0) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        diagonalColor = 15597568;
                    } else {
                        diagonalColor = 15658734;
                    }

                    int[] pixels = Rank.frame.pixels;
                    // RowOffset.of receives the same inputs as the wall offset expression: 103, y,
                    // the 2048 step and x * 4 + 24624.
                    int offset = RowOffset.of(103, y, 2048, x * 4 + 24624);
                    if (rotation != 0 && check == 3128) {
                        throw new IllegalStateException();
                    }

                    // Rotations 1 and 3 draw the diagonal from top-left to bottom-right in steps
                    // of 513, one row and one column. Rotations 0 and 2 draw it from bottom-left
                    // to top-right in steps of 511.
                    if (rotation != 0 && rotation != 2) {
                        pixels[offset] = diagonalColor;
                        pixels[offset + 513] = diagonalColor;
                        pixels[offset + 1026] = diagonalColor;
                        offset += 1539;
                        pixels[offset] = diagonalColor;
                    } else {
                        if (rotation == 2 && check == 3128) {
                            throw new IllegalStateException();
                        }

                        pixels[offset + 1536] = diagonalColor;
                        pixels[offset + 1025] = diagonalColor;
                        pixels[offset + 514] = diagonalColor;
                        pixels[offset + 3] = diagonalColor;
                    }
                }
            }

            // Ground objects draw only their map scene sprite, so without one nothing appears for
            // this layer.
            long groundTag = scene.getGroundObjectTag(level, x, y);
            if (groundTag != 0L) {
                ModelData definition = ValueType.loadObject(NativeBuffer.pageIndex(groundTag), (short) 0);
                int mapSceneId = definition.mapSceneId;
                if (mapSceneId * 471018605 != -1) {
                    if (check == 3128) {
                        return;
                    }

                    Layout sprite = DataType.sceneSprites[mapSceneId * 471018605];
                    if (sprite != null) {
                        if (check == 3128) {
                            throw new IllegalStateException();
                        }

                        int offsetX = (definition.sizeX * -959071676 - sprite.width) / 2;
                        int sizeY = definition.sizeY;
                        int offsetY = (14769252 * sizeY - sprite.height) / 2;
                        Layout.drawClipped(sprite, ScaledOffset.of(x, 4, 48, offsetX), (104 - y - sizeY * 3692313) * 4 + 48 + offsetY);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ax.kw()");
        }
    }

    public static void decodeLocProperties(ModelData definition, ByteStream packet) {
        if (definition == null) {
            definition.hasSound(0);
        }

        while (true) {
            // Opcode 0 ends the property list. Each other opcode goes to decodeOpcode, which must
            // consume that opcode's operand bytes so that the next readUByte lands on the
            // following opcode.
            int opcode = ByteStream.readUByte(packet, (byte) -29);
            if (opcode == 0) {
                return;
            }

            definition.decodeOpcode(packet, opcode, (byte) -34);
        }
    }

    @Override
    public PcmPlayer createDefault() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createFallback() {
        return new PcmPlayer2();
    }

    @Override
    public PcmPlayer createSimple() {
        return new PcmPlayer2();
    }
}
