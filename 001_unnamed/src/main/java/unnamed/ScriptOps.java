/*
 * Runs script opcodes against the shared static stacks and returns 1 when an opcode is handled or
 * 2 so the caller can try other handlers. It also sorts menu entries into MidiManager's staged and
 * ready lists. runOpcode reads widget data, while executeScriptOp looks up keyed values in configs
 * loaded through WorldEntry.loadWorldConfig. Stack pointers live in other classes' static
 * counters, so every push and pop changes state that other handlers share. The class also holds an
 * RSA exponent and modulus, both parsed from hexadecimal text. The constructor throws, so the
 * class is used only through its static members.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

public class ScriptOps {

   static final int slotCount = 19;
   public static final int modeRead = 1;
   public static final int modeWrite = 22;
   static final int modeNone = 2;
   static Archive pendingRequests;
   static final BigInteger publicExponent = new BigInteger("10001", 16);
   static final BigInteger modulus = new BigInteger(
        "d821dc4a1fb7c34e3ed67a37461b43a5be1b689020e6be3dcbfe1222ee15c5659333078e7bef762bd1f59618c3f5e15889829752173e710123ef81192b05f1185656f2f2bfaab2ccf7f2347f36987d550acf8a7289b9dee5efd791c5e52240cd894357c339b7a7a6d74961b97253618f0c40f307f2df556f2388b04ea6e504b1",
        16);

    /**
     * Always throws Error, so no instance can be created.
     */
    public ScriptOps() throws Throwable {
        throw new Error();
    }

    /**
     * Part 002's script opcodes 1800 to 1802 on its own stacks (ScriptState with
     * CharTools.stackPointer and Counters.stringSize); returns 1 when handled and 2 otherwise.
     * flag picks ScriptState.targetWidget, otherwise SceneType.current. 1800 pushes the six-bit
     * field at bit 11 of the widget's click mask, 1801 pushes the option text at a 1-based slot
     * (the slot opcode 1300 sets), 1802 the text opcode 1305 sets; missing texts push "". The
     * guard is not used.
     */
    static int runOpcode(int opcode, ScriptDefinition script, boolean flag, int guard) {
        try {
            Widget widget = flag ? ScriptState.targetWidget : SceneType.current;
            if (opcode == 1800) {
                // The pointer is updated inside the index expression, so the value goes into the
                // slot just below the new pointer.
                ScriptState.intStack[(CharTools.stackPointer -= 8448203) * -992361699 - 1] = Flags.getField11(WidgetEntry.getWidgetClickMask(widget, 1213224984));
                return 1;
            } else if (opcode == 1801) {
                // A value of 0 gives index -1, which throws and is wrapped below.
                int index = ScriptState.intStack[(CharTools.stackPointer -= -8448203) * -992361699] - 1;
                String[] options = widget.options;
                if (options != null && index < options.length && options[index] != null) {
                    // The string counter goes up before the store, and the text goes into the slot
                    // just below its new value.
                    ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = options[index];
                    return 1;
                }
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = "";
                return 1;
            } else if (opcode == 1802) {
                String text = widget.tooltip;
                ScriptState.stringStack[(Counters.stringSize += 303356409) * 70424649 - 1] = text == null ? "" : text;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ScriptOps.runOpcode(" + ')');
        }
    }

    /**
     * Returns at once with nothing changed when keepStaged is false and guard is 57189158 or
     * lower; with keepStaged true, a low guard instead throws on the first entry.
     */
    public static void partitionNodes(ArrayList nodes, boolean keepStaged, int guard) {
        try {
            if (!keepStaged) {
                if (guard <= 57189158) {
                    return;
                }

                // The staged list is emptied only when staging is on. readyNodes is never cleared
                // here, so entries build up across calls.
                MidiManager.stagedNodes.clear();
            }

            Iterator iterator = nodes.iterator();

            while (iterator.hasNext()) {
                if (guard <= 57189158) {
                    throw new IllegalStateException();
                }

                MenuEntry entry = (MenuEntry) iterator.next();
                // Entries whose sliceIndex product is -1 are skipped, and so are those whose
                // trackIndex product is -1.
                if (-1 != entry.sliceIndex * 1904445923) {
                    if (guard <= 57189158) {
                        return;
                    }

                    if (-1 == entry.trackIndex * -1196301321) {
                        if (guard <= 57189158) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }

                    // With staging on, each kept entry goes into both lists; with keepStaged true,
                    // it goes into readyNodes only.
                    if (!keepStaged) {
                        if (guard <= 57189158) {
                            throw new IllegalStateException();
                        }

                        MidiManager.stagedNodes.add(entry);
                    }

                    MidiManager.readyNodes.add(entry);
                }
            }

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bp.au(" + ')');
        }
    }

    /**
     * Every handled opcode requires ignored to be 15 and throws otherwise; an opcode that is not
     * handled returns 2 without checking it.
     */
    public static int executeScriptOp(int opcode, ScriptDefinition script, boolean flag, final byte ignored) {
        Scheduler found = null;
        int index = 0;

        try {
            if (opcode == 3400) {
                if (ignored != 15) {
                    throw new IllegalStateException();
                }

                // Pops two ints, env and key; env picks the config, and key is searched for among
                // its keys.
                ScriptStack.intStackSize -= -2142649350;
                int env = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                int key = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                Scheduler entry = WorldEntry.loadWorldConfig(env, (byte) 0);
                char category = entry.category;

                while (true) {
                    // found is set only when the scan finishes without a match; a match pushes its
                    // value and breaks with found still null.
                    if (index >= entry.count * 1232725907) {
                        found = entry;
                        break;
                    }

                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }

                    // A linear scan, so with duplicate keys the first one wins.
                    if (key != entry.keys[index]) {
                        ++index;
                        continue;
                    }

                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = entry.values[index];
                    break;
                }

                // no key matched: push the entry's default value
                if (found != null) {
                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = found.value;
                }

                return 1;
            }
            if (opcode == 3408) {
                if (ignored != 15) {
                    throw new IllegalStateException();
                }

                // Pops four ints in this order: env, valueType, entryId and key. The config comes
                // from entryId, and env must equal its id.
                ScriptStack.intStackSize -= 9668596;
                int env = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                int valueType = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                int entryId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
                int key = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 3];
                Scheduler entry = WorldEntry.loadWorldConfig(entryId, (byte) 0);
                if (env == entry.id) {
                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }

                    // The category must equal valueType as well, or the default for the type is
                    // pushed below.
                    if (entry.category == valueType) {
                        while (true) {
                            if (index >= entry.count * 1232725907) {
                                found = entry;
                                break;
                            }

                            if (ignored != 15) {
                                throw new IllegalStateException();
                            }

                            if (entry.keys[index] != key) {
                                ++index;
                                continue;
                            }

                            if (ignored != 15) {
                                throw new IllegalStateException();
                            }

                            // A valueType of 115 sends an object value to the object stack; any
                            // other type pushes the int from entry.strings.
                            if (115 == valueType) {
                                if (ignored != 15) {
                                    throw new IllegalStateException();
                                }

                                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = entry.values[index];
                            } else {
                                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = entry.strings[index];
                            }
                            break;
                        }

                        if (found != null) {
                            if (ignored != 15) {
                                throw new IllegalStateException();
                            }

                            if (115 == valueType) {
                                ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = found.value;
                            } else {
                                // The default for a non-object type is the config's group product.
                                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = found.group * -311000709;
                            }
                        }

                        return 1;
                    }
                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }
                }

                // Reached when env or the category does not match: 115 pushes Constants.emptyText,
                // and any other type pushes 0.
                if (115 == valueType) {
                    if (ignored != 15) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(ThreadFactoryImpl.counter += 255965491) * -486479365 - 1] = Constants.emptyText;
                } else {
                    ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = 0;
                }

                return 1;
            }
            if (opcode == 3411) {
                if (ignored != 15) {
                    throw new IllegalStateException();
                }

                // Pops a single config id and pushes the config's getValue result in its place.
                int entryId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                Scheduler entry = WorldEntry.loadWorldConfig(entryId, (byte) 0);
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = entry.getValue(599549872);
                return 1;
            }
            // Not one of 3400, 3408 or 3411, so nothing is popped or pushed.
            return 2;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "bp.be(" + ')');
        }
    }
}
