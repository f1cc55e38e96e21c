/*
 * Defines three fixed ModeType instances. Each is built from a code, an id and a threshold, which
 * the constructor stores multiplied by fixed int constants. Lookups scan a fresh array from
 * getValues and match on the id, and float tests compare against the threshold. Static helpers sit
 * alongside: runScriptOp, an opcode handler for string and character work that pops arguments from
 * and pushes results onto the shared stacks in ScriptStack, with the object stack position held in
 * ThreadFactoryImpl.counter; a scene-tile lookup; and two flush routines. Many methods take a
 * trailing guard value and throw IllegalStateException when it falls in a set range, and methods
 * with a try block rethrow any RuntimeException through Errors.wrap with a short tag.
 */
package unnamed;

import java.util.Date;

public class ModeType {
    static final int DEFAULT_FLAG = 1;
    public static final ModeType MODE_THREE;
    public static final ModeType MODE_TWO;
    public static final ModeType MODE_ONE;
    /** The size whose font gates every map label (id 0, the smallest text): MODE_THREE. */
    public static final ModeType PRIMARY;
    /**
     * Each of these holds its constructor argument multiplied by a fixed int constant, with
     * wrap-around, and readers multiply by another constant before comparing, so tests must go
     * through those same expressions rather than the raw field.
     */
    final int code;
    final int id;
    final int threshold;

    static {
        // The static block runs once at class load, so these instances are shared; PRIMARY is the
        // same object as MODE_THREE, not a copy, so identity comparison against either gives the
        // same answer.
        MODE_THREE = new ModeType(0, 0, 4);
        MODE_TWO = new ModeType(2, 1, 2);
        MODE_ONE = new ModeType(1, 2, 0);
        PRIMARY = MODE_THREE;
    }

    /**
     * Adds the products third*second and first*fourth and only then shifts, because + binds
     * tighter than >>; the products wrap on int overflow before the shift, and >> keeps the sign.
     * Example: first 0, second 32768, third 2 gives 65536 >> 16 = 1. The byte argument is not
     * read.
     */
    public static final int mulShift16(int first, int second, int third, int fourth, byte ignored) {
        return third * second + first * fourth >> 16;
    }

    /**
     * True when value is at least threshold * -774051667, an int product that wraps and is then
     * widened to float; in that case guard must exceed 9813668, or IllegalStateException is thrown
     * and the catch wraps it. A value below the threshold returns false without looking at guard.
     */
    public boolean isAboveLimit(float value, int guard) {
        try {
            boolean result;
            if (value >= (float) (this.threshold * -774051667)) {
                if (guard <= 9813668) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.an(" + ')');
        }
    }

    /**
     * Each argument is multiplied with int wrap-around before it is stored; MODE_THREE, for
     * example, passes code 0, id 0 and threshold 4.
     */
    public ModeType(int code, int id, int threshold) {
        this.code = code * 1734588497;
        this.id = id * 1207272687;
        this.threshold = threshold * -1727218907;
    }

    /**
     * Each of these array factories builds a new three-element array on every call, ordered
     * MODE_ONE, MODE_TWO, MODE_THREE, so a caller may change its array without affecting other
     * callers.
     */
    public static ModeType[] allValues() {
        return new ModeType[]{MODE_ONE, MODE_TWO, MODE_THREE};
    }

    public static ModeType[] copyValues() {
        return new ModeType[]{MODE_ONE, MODE_TWO, MODE_THREE};
    }

    /**
     * Linear scan over getValues that returns the first mode whose id expression equals the
     * argument, or null when none does; the int passed to getValues is not read.
     */
    public static ModeType findById(int id) {
        ModeType[] modes = getValues( 1720227782);

        for(int i = 0; i < modes.length; ++i) {
            ModeType mode = modes[i];
            if (id == mode.id * 1477585423) {
                return mode;
            }
        }

        return null;
    }

    public static ModeType findByCode(int id) {
        ModeType[] modes = getValues(-1144141850);

        for(int i = 0; i < modes.length; ++i) {
            ModeType mode = modes[i];
            if (id == mode.id * 1477585423) {
                return mode;
            }
        }

        return null;
    }

    /** findById with the callers' trailing guard argument, which it does not use. */
    public static ModeType forId(int id, int guard) {
        return findById(id);
    }

    public static ModeType[] valuesList() {
        return new ModeType[]{MODE_ONE, MODE_TWO, MODE_THREE};
    }

    /**
     * The guard is checked only after a match: a matching id with guard >= -483156038 throws,
     * while no match returns null whatever the guard is.
     */
    public static ModeType findByIdChecked(int id, int guard) {
        try {
            ModeType[] modes = getValues( 520118040);

            for(int i = 0; i < modes.length; ++i) {
                ModeType mode = modes[i];
                if (id == mode.id * 1477585423) {
                    if (guard >= -483156038) {
                        throw new IllegalStateException();
                    }

                    return mode;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.aj(" + ')');
        }
    }

    public static ModeType[] getAllModes() {
        return new ModeType[]{MODE_ONE, MODE_TWO, MODE_THREE};
    }

    public static ModeType lookupById(int id) {
        ModeType[] modes = getValues(737091602);

        for(int i = 0; i < modes.length; ++i) {
            ModeType mode = modes[i];
            if (id == mode.id * 1477585423) {
                return mode;
            }
        }

        return null;
    }

    /**
     * The parameter is not read; the try block only routes an unexpected RuntimeException through
     * Errors.wrap.
     */
    public static ModeType[] getValues(int ignored) {
        try {
            return new ModeType[]{MODE_ONE, MODE_TWO, MODE_THREE};
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.ap(" + ')');
        }
    }

    /**
     * Runs ItemActionHandler.updateCounter and then LoginResponseText.setMessage with the three
     * URLs from Constants, in that order; the parameter is not read.
     */
    public static void flushState(int ignored) {
        try {
            ItemActionHandler.updateCounter(24, (byte) 32);
            LoginResponseText.setMessage(Constants.mainUrl, Constants.backupUrl, Constants.mirrorUrl, -1936767088);
            return;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.aq(" + ')');
        }
    }

    // Returns 1 when the opcode was handled, 2 otherwise; guard is an opaque check value
    public static int runScriptOp(int opcode, ScriptDefinition script, boolean flag, int guard) {
        // An object pop subtracts 255965491 from ThreadFactoryImpl.counter before indexing, and a
        // push adds the same step and writes one slot below; the int stack works the same way
        // through ScriptStack.intStackSize. In most branches the guard check comes before any
        // stack change, so a failing guard leaves both stacks as they were.
        try {
            String text;
            int arg;
            if (opcode == 4100) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                // Pops the string first, then the int, and pushes their concatenation with the int
                // in plain decimal: "Level " and 5 give "Level 5".
                text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text + arg;
                return 1;
            }
            if (4101 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                // Subtracting twice the step pops two strings at once; the one pushed earlier sits
                // at the lower index and comes first in the result.
                ThreadFactoryImpl.counter -= 511930982;
                text = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                String suffix = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text + suffix;
                return 1;
            }
            String alternative;
            int arg2;
            String input;
            if (opcode == 4102) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                // Same as 4100, except that the int is rendered through UrlResource.formatInt with
                // its true flag.
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text + UrlResource.formatInt(arg, true, 1327721359);
                return 1;
            }
            if (opcode == 4103) {
                input = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                // This branch has no guard check, and toLowerCase() uses the default locale.
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = input.toLowerCase();
                return 1;
            }
            if (opcode == 4104) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                // the argument counts days from an offset of 11745 days after the epoch
                long millis = (arg + 11745L) * 86400000L;
                ScriptStack.calendar.setTime(new Date(millis));
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; MONTH is
                // zero-based, so it indexes monthNames directly, and the result is day, month name
                // and year joined by hyphens.
                arg2 = ScriptStack.calendar.get(5);
                int month = ScriptStack.calendar.get(2);
                int year = ScriptStack.calendar.get(1);
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = arg2 + "-" + ScriptStack.monthNames[month] + "-" + year;
                return 1;
            }
            if (opcode == 4105) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                ThreadFactoryImpl.counter -= 511930982;
                text = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                alternative = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                // Pushes the second string only when the local player's composition exists and its
                // flag expression is nonzero; in every other case it pushes the first string.
                PlayerComposition buffer = OwnerNode.localPlayer.composition;
                if (buffer != null) {
                    if (guard <= 38821306) {
                        throw new IllegalStateException();
                    }

                    if (buffer.flag * 557987011 != 0) {
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = alternative;
                        return 1;
                    }
                }

                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text;
                return 1;
            }
            if (opcode == 4106) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                // Unlike 4102, this uses Integer.toString, so no extra formatting is applied.
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = Integer.toString(arg);
                return 1;
            }
            if (4107 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                ThreadFactoryImpl.counter -= 511930982;
                // Pops two strings and pushes one int, the signum of compareStrings for them under
                // KeyMap.current, so the object stack shrinks by two while the int stack grows by
                // one.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = TextHelper.signum(ScriptEventImpl.compareStrings((String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365], (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1], KeyMap.current, 255327322));
                return 1;
            }
            if (opcode == 4108) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                }

                text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                // Pops two ints in one step: the lower one is the measuring argument and the upper
                // one is the font id.
                ScriptStack.intStackSize -= -2142649350;
                arg = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                int fontId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                // A new FontRef is constructed from the archive bytes on every call to this
                // opcode.
                byte[] fontData = Archive.getFile(ResourceCache2.cacheStore, fontId, 0, -138984167);
                ColorLookup font = new FontRef(fontData);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = font.measureWidth(text, arg);
                return 1;
            } else if (4109 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    ScriptStack.intStackSize -= -2142649350;
                    arg = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                    arg2 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                    byte[] fontData = Archive.getFile(ResourceCache2.cacheStore, arg2, 0, -138984167);
                    ColorLookup font = new FontRef(fontData);
                    // Mirrors 4108, but pushes measureHeight instead of the width.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = font.measureHeight(text, arg);
                    return 1;
                }
            } else if (opcode == 4110) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    ThreadFactoryImpl.counter -= 511930982;
                    text = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                    alternative = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                    // Only an exact 1 selects the first string; any other int, including 0 or 2,
                    // selects the second.
                    if (ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147] == 1) {
                        if (guard <= 38821306) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text;
                    } else {
                        ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = alternative;
                    }

                    return 1;
                }
            } else if (4111 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = FontBase.escapeTags(text);
                    return 1;
                }
            } else if (4112 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    // The int is narrowed to char, which keeps its low 16 bits: 65 appends 'A',
                    // and so does 65601.
                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text + (char) arg;
                    return 1;
                }
            } else if (opcode == 4113) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    // Each of opcodes 4113 to 4116 narrows the popped int to char and pushes 1 or
                    // 0 from a character test.
                    arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = VersionedTask.isPrintableChar((char) arg, -929572055) ? 1 : 0;
                    return 1;
                }
            } else if (4114 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = RegionCache.isAlphanumeric((char) arg, 935967589) ? 1 : 0;
                    return 1;
                }
            } else if (4115 == opcode) {
                arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                // The push slot is reserved before the test, so the int stack is restored even
                // when the result stays 0; the guard is checked only for letters.
                int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
                int result = 0;
                if (TaskQueue.isAsciiLetter((char) arg, (byte) -29)) {
                    if (guard <= 38821306) {
                        throw new IllegalStateException();
                    }

                    result = 1;
                }

                ScriptStack.intStack[slot] = result;
                return 1;
            } else if (4116 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = Utility.isDigit((char) arg, (byte) 10) ? 1 : 0;
                    return 1;
                }
            } else if (4117 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    input = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    // A null string yields a pushed length of 0 instead of throwing.
                    if (input != null) {
                        if (guard <= 38821306) {
                            throw new IllegalStateException();
                        }

                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = input.length();
                    } else {
                        ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                    }

                    return 1;
                }
            } else if (4118 == opcode) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    ScriptStack.intStackSize -= -2142649350;
                    arg = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                    arg2 = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                    // substring takes its begin index inclusive and its end index exclusive:
                    // ("hello", 1, 3) gives "el". Indices out of range throw
                    // StringIndexOutOfBoundsException, which the catch wraps.
                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text.substring(arg, arg2);
                    return 1;
                }
            } else if (opcode == 4119) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    input = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    StringBuilder builder = new StringBuilder(input.length());
                    // drops everything between '<' and '>'
                    boolean insideTag = false;

                    for (int i = 0; i < input.length(); ++i) {
                        if (guard <= 38821306) {
                            throw new IllegalStateException();
                        }

                        char ch = input.charAt(i);
                        if ('<' == ch) {
                            if (guard <= 38821306) {
                                throw new IllegalStateException();
                            }

                            insideTag = true;
                        } else if ('>' == ch) {
                            insideTag = false;
                        } else if (!insideTag) {
                            if (guard <= 38821306) {
                                throw new IllegalStateException();
                            }

                            // A '>' is never copied, even outside a tag, and an unclosed '<' drops
                            // the rest of the string: "a<b>c" gives "ac", and "a>b" gives "ab".
                            builder.append(ch);
                        }
                    }

                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = builder.toString();
                    return 1;
                }
            } else if (opcode == 4120) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    text = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                    arg = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    // indexOf(int) searches for the character with that code and pushes -1 when it
                    // is absent.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = text.indexOf(arg);
                    return 1;
                }
            } else if (opcode == 4121) {
                if (guard <= 38821306) {
                    throw new IllegalStateException();
                } else {
                    ThreadFactoryImpl.counter -= 511930982;
                    text = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                    alternative = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                    arg2 = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                    // Searches for the second string starting at the popped index and pushes -1
                    // when it is not found; a negative start counts as 0.
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = text.indexOf(alternative, arg2);
                    return 1;
                }
            } else if (opcode == 4122) {
                input = (String) ScriptStack.objectStack[(ThreadFactoryImpl.counter -= 255965491) * -486479365];
                // This branch has no guard check either, and toUpperCase() uses the default
                // locale.
                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = input.toUpperCase();
                return 1;
            } else if (4123 == opcode) {
                // Three times the step pops three strings at once; they are the choices for mode
                // 0, mode 1 and any other case.
                ThreadFactoryImpl.counter -= 767896473;
                text = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365];
                alternative = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 1];
                String fallback = (String) ScriptStack.objectStack[ThreadFactoryImpl.counter * -486479365 + 2];
                PlayerComposition buffer = OwnerNode.localPlayer.composition;
                // With no composition the third string is pushed, the same as for an unknown mode.
                if (buffer == null) {
                    if (guard <= 38821306) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = fallback;
                } else {
                    switch (buffer.mode * -2143866431) {
                        case 0:
                            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = text;
                            break;
                        case 1:
                            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = alternative;
                            break;
                        default:
                            ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = fallback;
                    }
                }

                return 1;
            } else if (opcode == 4124) {
                // Pushes the composition's mode expression, or -1 when there is no composition, so
                // -1 stays distinct from mode 0.
                int slot = (ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1;
                PlayerComposition buffer = OwnerNode.localPlayer.composition;
                int mode;
                if (buffer != null) {
                    if (guard <= 38821306) {
                        throw new IllegalStateException();
                    }

                    mode = buffer.mode * -2143866431;
                } else {
                    mode = -1;
                }

                ScriptStack.intStack[slot] = mode;
                return 1;
            } else {
                // Unknown opcodes return 2 and leave both stacks unchanged.
                return 2;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.bs(" + ')');
        }
    }

    /**
     * Fires the SceneLoader listeners first, then resets ParamReader.paramCache when it is
     * present; guard must equal 368561288, but it is checked only when the cache is non-null.
     */
    public static final void flushPending(int guard) {
        try {
            SceneLoader.fireListeners(1677146219);
            FriendsChatList list = ParamReader.paramCache;
            if (list != null) {
                if (guard != 368561288) {
                    throw new IllegalStateException();
                }

                FriendsChatList.resetListStatic(list, 700549413);
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ki.oj(" + ')');
        }
    }

    /**
     * A missing tile gives null, and a plane, x or y outside the arrays throws
     * ArrayIndexOutOfBoundsException, because nothing here catches it.
     */
    public static CellEntry findLocAt(RegionGrid grid, int plane, int x, int y) {
        SceneTile tile = grid.tiles[plane][x][y];
        if (tile == null) {
            return null;
        } else {
            // Scans as many gameObjects entries as the overlayId expression gives and returns the
            // first of kind 2 whose stored tile coordinates equal x and y, or null when none
            // matches.
            for (int i = 0; i < tile.overlayId * 119181115; ++i) {
                CellEntry entry = tile.gameObjects[i];
                // bits 16-18 of the tag hold the entry's kind
                if ((int) (entry.tag * -2880859857278335301L >>> 16 & 7L) == 2 && entry.tileX * -57568011 == x && entry.tileY * -708340929 == y) {
                    return entry;
                }
            }

            return null;
        }
    }

    /**
     * Same test as isAboveLimit without the guard: the int threshold product is widened to float
     * before the comparison. isAtOrAboveLimit is identical.
     */
    public boolean isAtOrAbove(float distance) {
        return distance >= threshold * -774051667;
    }

    public boolean isAtOrAboveLimit(float distance) {
        return distance >= threshold * -774051667;
    }
}
