/*
 * Holds four preset EdgeFlags instances, each with six int fields stored scaled by per-field
 * constants, and many methods that read one field, rescale it and test it as a bit mask against a
 * bit set built from three booleans. testFlagCombo builds that set from 8 or 32, 1 and 128, and
 * testMaskedFlags and testMaskedFlagsI build it from 16 or 64, 2 and 256; most of the tests route
 * through one of these three. The class also carries a script opcode handler that looks up object
 * definitions through Blender.getDefinition, taking arguments from ScriptStack.intStack and
 * ScriptStack.objectStack and writing one result back. Several methods rethrow a RuntimeException
 * through Errors.wrap with a short tag string.
 */
package unnamed;

/**
 * Implements ValueSource through getId, which returns the rescaled sizeValue.
 */
public class EdgeFlags implements ValueSource {

    /**
     * Each preset passes its position in values() as the first two arguments: NONE 0, HALF 1, ALL
     * 2, LARGE 3. The other four arguments are sums such as 338 + 169 = 507 and 338 + 161 = 499,
     * so HALF gets 507 for all four.
     */
    static final EdgeFlags NONE = new EdgeFlags(0, 0, 0, 0, 0, 0);

    static final EdgeFlags HALF = new EdgeFlags(1, 1, 338 + 169, 338 + 169, 338 + 169, 338 + 169);

    static final EdgeFlags ALL = new EdgeFlags(2, 2, 338, 338, 338, 338 + 169);

    public static final EdgeFlags LARGE = new EdgeFlags(3, 3, 338 + 161, 338 + 161, 338 + 161, 338 + 169);

    /**
     * Each of the six fields holds its constructor argument multiplied by a fixed int constant,
     * and every read in this class multiplies it by another constant before use, so a raw field
     * value is never compared directly.
     */
    final int offsetA;

    final int sizeValue;

    final int widthValue;

    final int heightValue;

    final int marginValue;

    final int paddingValue;

    /**
     * Scales each argument by its own constant; the products wrap modulo 2^32 under Java int
     * rules, so no argument value throws or saturates here.
     */
    public EdgeFlags(int offsetA, int sizeValue, int widthValue, int heightValue, int marginValue, int paddingValue) {
        this.offsetA = offsetA * -1808568483;
        this.sizeValue = sizeValue * 1473254595;
        this.widthValue = widthValue * 1279481381;
        this.heightValue = heightValue * -842906321;
        this.marginValue = marginValue * 1580270319;
        this.paddingValue = paddingValue * 466292419;
    }

    /**
     * Builds a new array on each call, in the order NONE, HALF, ALL, LARGE, so a caller can change
     * the returned array without affecting later calls.
     */
    public static EdgeFlags[] values() {
        return new EdgeFlags[]{NONE, HALF, ALL, LARGE};
    }

    /**
     * Builds the same fresh four-element array, in the same order, as values().
     */
    public static EdgeFlags[] copyValues() {
        return new EdgeFlags[]{NONE, HALF, ALL, LARGE};
    }

    // Handles script opcodes 4200 to 4222; returns 1 when the opcode was handled, 2 otherwise.
    public static int runScriptOp(int opcode, ScriptDefinition script, boolean flag, int guard) {
        // Each handled branch reads its arguments from ScriptStack.intStack or
        // ScriptStack.objectStack at positions derived from the shared counters
        // ScriptStack.intStackSize and ThreadFactoryImpl.counter, writes one result (4212 writes
        // none) and returns 1. The guard argument only matters when it equals 103556993: a branch
        // then throws IllegalStateException, which the catch below wraps.
        try {
            // Looks up the definition for the id taken from the int stack and writes its
            // displayName to the object stack; 4218 does the same with name instead.
            if (4200 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2127617268);
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = objectType.displayName;
                return 1;
            }
            if (4201 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                // Reads two adjacent int-stack entries, the object id and the option number one
                // slot above it. The step 2142649350 is twice the 1071324675 used by the
                // one-argument opcodes.
                ScriptStack.intStackSize -= -2142649350;
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], -2087874339);
                int objectOptionId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                // Options are 1-based over actions: option 3 reads actions[2]. Option 0, option 6
                // or a null slot falls through and writes an empty string, so a miss writes ""
                // rather than null.
                if (objectOptionId >= 1 && objectOptionId <= 5) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectType.actions[objectOptionId - 1] != null) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = objectType.actions[objectOptionId - 1];
                        return 1;
                    }
                }
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                return 1;
            }
            // Same two-entry argument layout and 1-to-5 option range as 4201, but reads altActions
            // instead of actions.
            if (opcode == 4202) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStackSize -= -2142649350;
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], -2111299417);
                int objectOptionId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                if (objectOptionId >= 1) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectOptionId <= 5) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        if (objectType.altActions[objectOptionId - 1] != null) {
                            if (guard == 103556993) {
                                throw new IllegalStateException();
                            }
                            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = objectType.altActions[objectOptionId - 1];
                            return 1;
                        }
                    }
                }
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = "";
                return 1;
            }
            if (opcode == 4222) {
                // Reads three adjacent entries: object id, 1-based option and 1-based parameter
                // index. The step is three times 1071324675 taken modulo 2^32, written as
                // subtracting 1080993271.
                ScriptStack.intStackSize -= 1080993271;
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], -2104674308);
                int objectOptionId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                int paramIndex = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
                String paramValue = null;
                // A parameter is returned only when altActions has an entry for the option,
                // paramValues exists and has a row for it, and the index lies in 1 to the row
                // length. Example: option 2, index 3 reads paramValues[1][2] when that row has at
                // least three entries; with a two-entry row it writes an empty string.
                if (objectOptionId >= 1) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectOptionId <= 5) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        if (objectType.altActions[objectOptionId - 1] != null) {
                            if (guard == 103556993) {
                                throw new IllegalStateException();
                            }
                            if (objectType.paramValues != null) {
                                if (guard == 103556993) {
                                    throw new IllegalStateException();
                                }
                                if (objectType.paramValues[objectOptionId - 1] != null) {
                                    if (guard == 103556993) {
                                        throw new IllegalStateException();
                                    }
                                    if (paramIndex >= 1) {
                                        if (guard == 103556993) {
                                            throw new IllegalStateException();
                                        }
                                        if (paramIndex <= objectType.paramValues[objectOptionId - 1].length) {
                                            if (guard == 103556993) {
                                                throw new IllegalStateException();
                                            }
                                            paramValue = objectType.paramValues[objectOptionId - 1][paramIndex - 1];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (paramValue != null && guard == 103556993) {
                    throw new IllegalStateException();
                }
                // A null entry inside the row also ends up here as null, so it too is written as
                // "".
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = paramValue != null ? paramValue : "";
                return 1;
            }
            if (4203 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2088388993);
                // Writes levelIndex, rescaled. The write adjusts intStackSize by the negation of
                // the read's adjustment, so after this one-in, one-out opcode the counter ends
                // where it started; the later int-result branches follow the same pattern.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.levelIndex * 1622718377;
                return 1;
            }
            if (4204 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2097544793);
                if (1 == objectType.stackable * -309978589 && guard == 103556993) {
                    throw new IllegalStateException();
                }
                // Pushes 1 when stackable reads as 1 and 0 for any other value.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 1 == objectType.stackable * -309978589 ? 1 : 0;
                return 1;
            }
            // Writes defaultValue when parentId reads -1 and defaultValue reads non-negative; any
            // other case writes the input id back unchanged.
            if (opcode == 4205) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                int objectId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ObjectDefinition objectType = Blender.getDefinition(objectId, -2128575911);
                if (-1 == objectType.parentId * -1422682627) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectType.defaultValue * -1514200885 >= 0) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.defaultValue * -1514200885;
                        return 1;
                    }
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectId;
                return 1;
            }
            // Mirror of 4205 with the parent test inverted, so parentId must read non-negative.
            // With parentId -1 and defaultValue 500, 4205 writes 500 while 4206 writes the input
            // id.
            if (4206 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                int objectId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ObjectDefinition objectType = Blender.getDefinition(objectId, -2093866255);
                if (objectType.parentId * -1422682627 >= 0) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectType.defaultValue * -1514200885 >= 0) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.defaultValue * -1514200885;
                        return 1;
                    }
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectId;
                return 1;
            }
            // Writes collision as 1 or 0.
            if (4207 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2112805667);
                if (objectType.collision && guard == 103556993) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.collision ? 1 : 0;
                return 1;
            }
            // Same selection pattern as 4205 applied to mapId and alternateId: alternateId is
            // written only when mapId reads -1 and alternateId reads non-negative; otherwise the
            // input id is written.
            if (4208 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                int objectId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ObjectDefinition objectType = Blender.getDefinition(objectId, -2099322608);
                if (-1 == objectType.mapId * 802093423) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectType.alternateId * 1059633187 >= 0) {
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.alternateId * 1059633187;
                        return 1;
                    }
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectId;
                return 1;
            }
            // Counterpart of 4208 requiring mapId to read non-negative; any miss writes the input
            // id. This branch checks guard only after mapId matches.
            if (4209 == opcode) {
                int objectId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ObjectDefinition objectType = Blender.getDefinition(objectId, -2100963731);
                if (objectType.mapId * 802093423 >= 0) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (objectType.alternateId * 1059633187 >= 0) {
                        if (guard == 103556993) {
                            throw new IllegalStateException();
                        }
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.alternateId * 1059633187;
                        return 1;
                    }
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectId;
                return 1;
            }
            if (opcode == 4210) {
                // Takes a String from the object stack and an int from the int stack, passes the
                // string and whether the int equals 1 to Alphabet.setOption, then writes
                // EventBase.count. That same count is the bound that 4211 compares its cursor
                // against.
                Alphabet.setOption((String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365], 1 == ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], 1464100876);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = EventBase.count * 1976217619;
                return 1;
            }
            // Walks SearchResults.values with CellEntry.index as a cursor shared across calls:
            // while the cursor is below EventBase.count, each call advances it and reads the slot
            // one below the updated cursor.
            if (opcode == 4211) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                if (SearchResults.values != null) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    if (CellEntry.index * 1573431341 < EventBase.count * 1976217619) {
                        // Masking with 65535 keeps the low 16 bits, so results lie in 0 to 65535
                        // and never collide with the -1 end marker; an entry of 0x12345 yields
                        // 0x2345, which is 9029.
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = SearchResults.values[(CellEntry.index += 897050533) * 1573431341 - 1] & 65535;
                        return 1;
                    }
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                }
                // Reached when the results array is null or the cursor has reached
                // EventBase.count.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = -1;
                return 1;
            }
            if (4212 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                // Resets the shared cursor so the next 4211 calls restart their walk over
                // SearchResults.values.
                CellEntry.index = 0;
                return 1;
            }
            if (4213 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                int objectIndex = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2120176781).findIndex(2063274484);
                // A findIndex result of -1 is written unchanged; any other result is written plus
                // one, e.g. 0 becomes 1 and 4 becomes 5.
                if (objectIndex == -1) {
                    if (guard == 103556993) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectIndex;
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectIndex + 1;
                }
                return 1;
            }
            // Opcodes 4214 to 4217 write width, height, depth and animation respectively, each
            // rescaled by its own constant.
            if (opcode == 4214) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2108354127);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.width * 1057872141;
                return 1;
            }
            if (opcode == 4215) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2078050887);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.height * 1011807771;
                return 1;
            }
            if (4216 == opcode) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2107603088);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.depth * 521009573;
                return 1;
            }
            if (opcode == 4217) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2111227167);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = objectType.animation * 474800435;
                return 1;
            }
            // Writes name, where 4200 writes displayName.
            if (opcode == 4218) {
                if (guard == 103556993) {
                    throw new IllegalStateException();
                }
                ObjectDefinition objectType = Blender.getDefinition(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], -2080787753);
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = objectType.name;
                return 1;
            }
            // Unmatched opcodes, including 4219 to 4221, fall through here without touching either
            // stack or counter.
            return 2;
        } catch (RuntimeException e) {
            // Any RuntimeException from a lookup or stack access, including the guard's
            // IllegalStateException, is rethrown wrapped with this method's tag.
            throw Errors.wrap(e, "tv.bn()");
        }
    }

    /**
     * For a non-null edges the result depends only on mask and the three flags and uses
     * testFlagCombo's bits: flag picks 8 or 32, flagTwo adds 1, flagThree adds 128.
     */
    public static boolean checkFlagMaskA(EdgeFlags edges, int mask, boolean flag, boolean flagTwo, boolean flagThree) {
        if (edges == null) {
            return edges.testEdgeL(flag, flag, flag, mask);
        }
        // Example: flag false, flagTwo true, flagThree false gives 33, so a mask of 32 returns
        // true and a mask of 8 returns false.
        return (mask & ((flag ? 8 : 32) | (flagTwo ? 1 : 0) | (flagThree ? 128 : 0))) != 0;
    }

    /**
     * Same shape as checkFlagMaskA but with testMaskedFlags' bits (16 or 64, plus 2, plus 256) and
     * without that method's guard checks.
     */
    public static boolean checkFlagMaskB(EdgeFlags edges, int mask, boolean flag, boolean flagTwo, boolean flagThree) {
        if (edges == null) {
            return edges.testEdgeBl(flag, flag, flag);
        }
        return (mask & ((flag ? 16 : 64) | (flagTwo ? 2 : 0) | (flagThree ? 256 : 0))) != 0;
    }

    /**
     * Tests widthValue rescaled by 1256904109 against testFlagCombo's bits; the guard passed
     * matches the value testFlagCombo requires, so the flags never trigger its exception.
     */
    public static boolean testLeftEdge(EdgeFlags edges, boolean flag, boolean flagTwo, boolean flagThree) {
        return edges.testFlagCombo(edges.widthValue * 1256904109, flag, flagTwo, flagThree, 629555742);
    }

    /**
     * Uses the same heightValue expression as testEdgeM, so the two return the same result for the
     * same flags.
     */
    public static boolean testTopEdge(EdgeFlags edges, boolean flag, boolean flagTwo, boolean flagThree) {
        return edges.testFlagCombo(edges.heightValue * 1496392143, flag, flagTwo, flagThree, 629555742);
    }

    public static boolean checkFlagMaskC(EdgeFlags edges, int mask, boolean flag, boolean flagTwo, boolean flagThree) {
        if (edges == null) {
            return edges.checkFlagMaskE(mask, flag, flag, flag);
        }
        return (mask & ((flag ? 8 : 441962893) | (flagTwo ? 1 : 0) | (flagThree ? -1442681326 : 0))) != 0;
    }

    /**
     * Tests marginValue rescaled by 1079798799 against testFlagCombo's bits; testMaskedFlagsAlt
     * and testMaskedFlagsW rescale it the same way but test it against the 16 or 64, 2, 256 set.
     */
    public static boolean testRightEdge(EdgeFlags edges, boolean flag, boolean flagTwo, boolean flagThree, byte tmp) {
        if (edges == null) {
            edges.testEdgeH(flag, flag, flag, tmp);
        }
        try {
            return edges.testFlagCombo(edges.marginValue * 1079798799, flag, flagTwo, flagThree, 629555742);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ah()");
        }
    }

    /**
     * Bit set: flag picks 16 or 64, flagTwo adds 2, flagThree adds 256; true when mask shares any
     * of them. Example: flag and flagThree true give 272, so a mask of 256 returns true and a mask
     * of 64 returns false.
     */
    public static boolean testMaskedFlags(EdgeFlags edges, int mask, boolean flag, boolean flagTwo, boolean flagThree, int guard) {
        if (edges == null) {
            edges.testMaskedFlagsI(mask, flag, flag, flag, mask);
        }
        try {
            // Throws when flag or flagThree is set and guard is at least -1309424070; every caller
            // in this class passes a guard below that bound, so from them only the bit test runs.
            if (flag && guard >= -1309424070) {
                throw new IllegalStateException();
            }
            if (flagThree && guard >= -1309424070) {
                throw new IllegalStateException();
            }
            return (mask & ((flag ? 16 : 64) | (flagTwo ? 2 : 0) | (flagThree ? 256 : 0))) != 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ai()");
        }
    }

    /**
     * Rescales marginValue by 1079798799 and tests it through testMaskedFlags, giving the same
     * result as testMaskedFlagsW for the same flags.
     */
    public static boolean testMaskedFlagsAlt(EdgeFlags edges, boolean flag, boolean flagTwo, boolean flagThree, int flagFour) {
        if (edges == null) {
            edges.testAnchorMask(flag, flag, flag, flagFour);
        }
        try {
            return testMaskedFlags(edges, edges.marginValue * 1079798799, flag, flagTwo, flagThree, -2043582545);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ad()");
        }
    }

    /**
     * Reads sizeValue, not marginValue, with the same multiplier as getId, so both return the same
     * number.
     */
    public int getMargin() {
        return sizeValue * 280771563;
    }

    /**
     * Also reads sizeValue, but applies a different multiplier from getMargin and getId.
     */
    public int getOffset() {
        return sizeValue * 800129247;
    }

    /**
     * Tests offsetA rescaled by 1256904109, the multiplier that testEdgeL applies to widthValue,
     * through testMaskedFlags.
     */
    public boolean testAnchorMask(boolean flag, boolean flagTwo, boolean flagThree, int tmp) {
        try {
            return testMaskedFlags(this, offsetA * 1256904109, flag, flagTwo, flagThree, -1955885013);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.au()");
        }
    }

    /**
     * Uses the 16 or 64 and 2 bits of testMaskedFlags for flag and flagTwo, with no guard checks
     * and no use of this object's fields.
     */
    public boolean checkFlagMaskD(int mask, boolean flag, boolean flagTwo, boolean flagThree) {
        return (mask & ((flag ? 16 : 64) | (flagTwo ? 2 : 0) | (flagThree ? -135783170 : 0))) != 0;
    }

    /**
     * Tests paddingValue rescaled by -671116821 against testFlagCombo's bits; testEdgeBv computes
     * the identical expression without the exception wrapper.
     */
    public boolean testBottomEdge(boolean flag, boolean flagTwo, boolean flagThree, byte tmp) {
        try {
            return testFlagCombo(paddingValue * -671116821, flag, flagTwo, flagThree, 629555742);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ag()");
        }
    }

    /**
     * Reads widthValue rescaled by 1079798799 and tests it with testMaskedFlagsI's 16 or 64, 2,
     * 256 bits rather than testFlagCombo's.
     */
    public boolean testEdgeH(boolean flag, boolean flagTwo, boolean flagThree, byte tmp) {
        try {
            return testMaskedFlagsI(widthValue * 1079798799, flag, flagTwo, flagThree, -2043582545);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ah()");
        }
    }

    /**
     * Instance form of testMaskedFlags with the same bits and guard rule; its result depends only
     * on its arguments, not on this object's fields. Its caller testEdgeH passes -2043582545,
     * below the guard bound.
     */
    public boolean testMaskedFlagsI(int mask, boolean flag, boolean flagTwo, boolean flagThree, int guard) {
        try {
            if (flag && guard >= -1309424070) {
                throw new IllegalStateException();
            }
            if (flagThree && guard >= -1309424070) {
                throw new IllegalStateException();
            }
            return (mask & ((flag ? 16 : 64) | (flagTwo ? 2 : 0) | (flagThree ? 256 : 0))) != 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ai()");
        }
    }

    /**
     * Satisfies ValueSource by returning the rescaled sizeValue, the same value getMargin returns.
     */
    @Override
    public int getId(byte tmp) {
        try {
            return sizeValue * 280771563;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.aj()");
        }
    }

    /**
     * Same expression as testLeftEdge, testEdgeS and testEdgeX, so all four agree for the same
     * flags; this one wraps failures with its own tag.
     */
    public boolean testEdgeL(boolean flag, boolean flagTwo, boolean flagThree, int tmp) {
        try {
            return testFlagCombo(widthValue * 1256904109, flag, flagTwo, flagThree, 629555742);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.al()");
        }
    }

    /**
     * Same heightValue expression as testTopEdge.
     */
    public boolean testEdgeM(boolean flag, boolean flagTwo, boolean flagThree, int tmp) {
        try {
            return testFlagCombo(heightValue * 1496392143, flag, flagTwo, flagThree, 629555742);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.am()");
        }
    }

    /**
     * Core test behind the edge methods: builds 8 or 32 from flag, adds 1 for flagTwo and 128 for
     * flagThree, and returns whether mask has any of those bits. With every flag false the set is
     * 32 alone, so the set is never empty. Example: flag and flagThree true give 136; a mask of
     * 0x88 returns true and 0x20 returns false.
     */
    public boolean testFlagCombo(int mask, boolean flag, boolean flagTwo, boolean flagThree, int guard) {
        try {
            // Each set flag demands guard 629555742; every caller in this class passes exactly
            // that value, so these throws are not reached from them.
            if (flagTwo && guard != 629555742) {
                throw new IllegalStateException();
            }
            if (flag && guard != 629555742) {
                throw new IllegalStateException();
            }
            if (flagThree && guard != 629555742) {
                throw new IllegalStateException();
            }
            return (mask & ((flag ? 8 : 32) | (flagTwo ? 1 : 0) | (flagThree ? 128 : 0))) != 0;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.an()");
        }
    }

    /**
     * Rescales heightValue by -234315429, unlike the 1496392143 of testEdgeM; testEdgeY and
     * testEdgeBa use yet other multipliers, so these results need not agree.
     */
    public boolean testEdgeQ(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(heightValue * -234315429, flag, flagTwo, flagThree, 629555742);
    }

    /**
     * Same result as testMaskedFlagsE and testMaskedFlagsO: each feeds heightValue times
     * 1496392143 to testMaskedFlags and differs only in the guard passed, all below its bound.
     */
    public boolean testMaskedFlagsR(boolean flag, boolean flagTwo, boolean flagThree, short tmp) {
        try {
            return testMaskedFlags(this, heightValue * 1496392143, flag, flagTwo, flagThree, -1485829667);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.ar()");
        }
    }

    /**
     * Identical expression to testEdgeX and testLeftEdge.
     */
    public boolean testEdgeS(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(widthValue * 1256904109, flag, flagTwo, flagThree, 629555742);
    }

    /**
     * Same expression as testMaskedFlagsQ: widthValue times 1256904109 through testMaskedFlags.
     */
    public boolean testMaskedFlagsU(boolean flag, boolean flagTwo, boolean flagThree, int tmp) {
        try {
            return testMaskedFlags(this, widthValue * 1256904109, flag, flagTwo, flagThree, -1955885013);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "tv.au()");
        }
    }

    public boolean testEdgeX(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(widthValue * 1256904109, flag, flagTwo, flagThree, 629555742);
    }

    public boolean testEdgeY(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(heightValue * -1096830729, flag, flagTwo, flagThree, 629555742);
    }

    /**
     * Runs testFlagCombo's bit test on a caller-supplied mask without guard checks or wrapping,
     * ignoring this object's fields.
     */
    public boolean checkFlagMaskE(int mask, boolean flag, boolean flagTwo, boolean flagThree) {
        return (mask & ((flag ? 8 : 32) | (flagTwo ? 1 : 0) | (flagThree ? 128 : 0))) != 0;
    }

    public boolean testEdgeBa(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(heightValue * 1752205725, flag, flagTwo, flagThree, 629555742);
    }

    public boolean testMaskedFlagsE(boolean flag, boolean flagTwo, boolean flagThree) {
        return testMaskedFlags(this, heightValue * 1496392143, flag, flagTwo, flagThree, -1506757831);
    }

    /**
     * testEdgeBi, testEdgeBl and testEdgeBx each rescale marginValue by a different constant, none
     * equal to the 1079798799 used by testRightEdge, so their results need not agree.
     */
    public boolean testEdgeBi(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(marginValue * -271560064, flag, flagTwo, flagThree, 629555742);
    }

    public boolean testEdgeBl(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(marginValue * 778045300, flag, flagTwo, flagThree, 629555742);
    }

    public boolean testMaskedFlagsO(boolean flag, boolean flagTwo, boolean flagThree) {
        return testMaskedFlags(this, heightValue * 1496392143, flag, flagTwo, flagThree, -1446522115);
    }

    public boolean testMaskedFlagsQ(boolean flag, boolean flagTwo, boolean flagThree) {
        return testMaskedFlags(this, widthValue * 1256904109, flag, flagTwo, flagThree, -1374864454);
    }

    /**
     * Same expression as testBottomEdge, without the try block.
     */
    public boolean testEdgeBv(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(paddingValue * -671116821, flag, flagTwo, flagThree, 629555742);
    }

    /**
     * Same expression and result as testMaskedFlagsAlt.
     */
    public boolean testMaskedFlagsW(boolean flag, boolean flagTwo, boolean flagThree) {
        return testMaskedFlags(this, marginValue * 1079798799, flag, flagTwo, flagThree, -1879684280);
    }

    public boolean testEdgeBx(boolean flag, boolean flagTwo, boolean flagThree) {
        return testFlagCombo(marginValue * 2100814987, flag, flagTwo, flagThree, 629555742);
    }
}
