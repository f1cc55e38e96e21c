/*
 * Combines a script-command handler with comparators for PlayerActor and FriendEntryBase values.
 * executeCommand reads operands from ScriptStack and resolves a CacheStore target. It then queues
 * a Bounds, runs Actions.perform or appends a ScriptEventImpl to client.scriptEvents, returning 1
 * when it handles the opcode and 2 for other opcodes. The PlayerActor comparisons order by y when
 * both actors have a nonzero x and otherwise defer to compareChecked, while the FriendEntryBase
 * ones reverse order by swapping which entry's compareWithFlag is called. Several methods throw
 * IllegalStateException for some guard or check values, and the try-wrapped ones rethrow any
 * RuntimeException through Errors.wrap with a short tag.
 */
package unnamed;

import java.util.Comparator;
import net.runelite.rs.api.RSUserComparator1;

public class ItemComparator extends ComparatorChain implements Comparator, RSUserComparator1 {
    static int sortCounter;
    /**
     * Fixed at construction; false reverses the y comparison and the FriendEntryBase order.
     */
    final boolean ascending;

    public ItemComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Dispatches on opcode. A guard at or above -714035305 makes most paths throw
     * IllegalStateException before doing any work, so callers need a value below it; opcode 1927
     * with primary false and a low call depth is the one path that never tests the guard.
     */
    public static int executeCommand(int opcode, ScriptDefinition definition, boolean primary, int guard) {
        try {
            if (opcode != 1927) {
                if (guard >= -714035305) {
                    throw new IllegalStateException();
                }
                if (opcode != 2927) {
                    if (1928 == opcode) {
                        if (guard >= -714035305) {
                            throw new IllegalStateException();
                        }
                        CacheStore target;
                        if (primary) {
                            if (guard >= -714035305) {
                                throw new IllegalStateException();
                            }
                            target = LinearPath.sharedState;
                        } else {
                            target = HuffmanCodec.cache;
                        }
                        // Reads kind after adjusting ScriptStack.intStackSize; only kinds 1 to 10
                        // build a Bounds, and any other value ends in a RuntimeException.
                        int kind = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                        if (kind >= 1) {
                            if (kind <= 10) {
                                // Bounds takes kind, then the target's id, childIndex and itemId,
                                // each read through its multiplier.
                                Bounds bounds = new Bounds(kind, target.id * 171818037, target.childIndex * -744024149, target.itemId * -876976075);
                                ScriptStack.boundsQueue.add(bounds);
                                return 1;
                            }
                            if (guard >= -714035305) {
                                throw new IllegalStateException();
                            }
                        }
                        throw new RuntimeException();
                    }
                    if (2928 == opcode) {
                        ScriptStack.intStackSize -= 1080993271;
                        // Base id, sub-index and kind are three consecutive stack entries read
                        // from the adjusted stack position.
                        int baseId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 0];
                        int subIndex = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                        int kind = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
                        // Kind is checked before the lookup, so an invalid kind fails even when
                        // the model exists.
                        if (kind < 1 || kind > 10) {
                            throw new RuntimeException();
                        }
                        // A null lookup ends in RuntimeException instead of a 0 return.
                        CacheStore target = ModelCache2.getSubModelStatic(Cache.modelCache, baseId, subIndex, (byte) 77);
                        if (target == null) {
                            throw new RuntimeException();
                        }
                        Bounds bounds = new Bounds(kind, baseId, subIndex, target.itemId * -876976075);
                        ScriptStack.boundsQueue.add(bounds);
                        return 1;
                    }
                    if (opcode == 2929) {
                        if (guard >= -714035305) {
                            throw new IllegalStateException();
                        }
                        // The labels are fetched before the stack is read; the target is resolved
                        // the same way as for 2928, and its itemId goes to Actions.perform with
                        // actionId and the labels.
                        Object[] labels = ScrollbarRenderer.getLabels(1391144491);
                        ScriptStack.intStackSize -= 1080993271;
                        int actionId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 0];
                        int baseId = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                        int subIndex = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2];
                        CacheStore target = ModelCache2.getSubModelStatic(Cache.modelCache, baseId, subIndex, (byte) 71);
                        if (target == null) {
                            throw new RuntimeException();
                        }
                        if (guard >= -714035305) {
                            throw new IllegalStateException();
                        }
                        Actions.perform(baseId, subIndex, target.itemId * -876976075, actionId, labels, (byte) 8);
                        return 1;
                    }
                    // 2 tells the caller the opcode matches none of this method's cases.
                    return 2;
                }
                if (guard >= -714035305) {
                    throw new IllegalStateException();
                }
            }
            // opcodes 1927 and 2927 queue the target's event handler
            if (ScriptStack.callDepth * 260629727 >= 10) {
                if (guard >= -714035305) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException();
            }
            CacheStore target;
            // Opcode 2927 looks its target up in Cache.modelCache by a stack value, while 1927
            // picks the primary or secondary store as 1928 does.
            if (opcode >= 2000) {
                if (guard >= -714035305) {
                    throw new IllegalStateException();
                }
                target = Cache.modelCache.lookup(ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147], (byte) -86);
            } else if (primary) {
                if (guard >= -714035305) {
                    throw new IllegalStateException();
                }
                target = LinearPath.sharedState;
            } else {
                target = HuffmanCodec.cache;
            }
            // A target without eventArgs queues nothing and returns 0.
            if (target.eventArgs == null) {
                return 0;
            }
            ScriptEventImpl event = new ScriptEventImpl();
            // The event keeps the target as its source and holds the same eventArgs array
            // reference, not a copy.
            event.source = target;
            event.arguments = target.eventArgs;
            event.delayTicks = ScriptStack.callDepth * 1797263853 - 855689549;
            NodeDeque2.appendTo(client.scriptEvents, event);
            return 1;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eb.aq(" + ')');
        }
    }

    /**
     * Returns false for any non-null component without calling it.
     */
    public static boolean supportsProtocols(TlsSocket component) {
        if (component == null) {
            component.getSupportedProtocols();
        }

        return false;
    }

    /**
     * Casts both arguments to PlayerActor, so other types raise ClassCastException, and passes a
     * guard that compareSlots never throws on.
     */
    public int compareObjects(Object first, Object second) {
        return this.compareSlots((PlayerActor) first, (PlayerActor) second, -1116550574);
    }

    /**
     * Compares y only when both actors have a nonzero x: ascending gives first minus second and
     * descending second minus first, so scaled y values 5 and 9 give -4 ascending and 4
     * descending. Otherwise compareChecked decides.
     */
    public int compareItems(PlayerActor first, PlayerActor second) {
        if (first.x * -654684761 != 0 && second.x * -654684761 != 0) {
            return this.ascending ? first.y * -1974840189 - second.y * -1974840189 : second.y * -1974840189 - first.y * -1974840189;
        } else {
            return compareChecked(first, second, -2039332948);
        }
    }

    public int compareRaw(Object first, Object second) {
        return this.compareSlots((PlayerActor) first, (PlayerActor) second, -349188965);
    }

    /**
     * Same ordering as compareItems; the ascending flag is not inverted here.
     */
    public int compareItemsReversed(PlayerActor first, PlayerActor second) {
        if (first.x * -654684761 != 0 && second.x * -654684761 != 0) {
            return this.ascending ? first.y * -1974840189 - second.y * -1974840189 : second.y * -1974840189 - first.y * -1974840189;
        } else {
            return compareChecked(first, second, -1562371310);
        }
    }

    /**
     * Same rule as compareItems. A guard at or below -1437183789 throws IllegalStateException once
     * the first actor's x is nonzero, and every caller shown passes a larger guard. A zero x on
     * the first actor skips all guard checks and goes straight to compareChecked.
     */
    public int compareSlots(PlayerActor first, PlayerActor second, int guard) {
        try {
            if (first.x * -654684761 != 0) {
                if (guard <= -1437183789) {
                    throw new IllegalStateException();
                }
                if (second.x * -654684761 != 0) {
                    if (guard <= -1437183789) {
                        throw new IllegalStateException();
                    }
                    int result;
                    if (this.ascending) {
                        if (guard <= -1437183789) {
                            throw new IllegalStateException();
                        }
                        result = first.y * -1974840189 - second.y * -1974840189;
                    } else {
                        result = second.y * -1974840189 - first.y * -1974840189;
                    }
                    return result;
                }
            }
            return compareChecked(first, second, -1917332522);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eb.ap(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareSlots((PlayerActor) first, (PlayerActor) second, 1995010597);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "eb.compare(" + ')');
        }
    }

     /**
      * Each equals variant defers to the superclass equals; only equals itself wraps a
      * RuntimeException.
      */
     public boolean equalsBase(Object other) {
        return super.equals(other);
    }

     public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

     @Override
     public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "rh.equals(" + ')');
        }
    }

     public boolean equalsSuper(Object other) {
        return super.equals(other);
    }

     /**
      * Ascending calls first.compareWithFlag(second) and descending swaps the receiver, which
      * reverses the order without negating any result.
      */
     int compareWithFlag(FriendEntryBase first, FriendEntryBase second, byte check) {
        try {
            int result;
            if (ascending) {
                // Only a check below 1 passes in the ascending branch; every caller shown passes a
                // negative byte.
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                result = first.compareWithFlag(second, 816349943);
            } else {
                result = second.compareWithFlag(first, 1739916706);
            }

            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "rh.f(" + ')');
        }
    }

     /**
      * Casts to FriendEntryBase; the three key methods differ only in the byte they pass.
      */
     public int compareFirstKey(Object first, Object second) {
        return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-95);
    }

     public int compareSecondKey(Object first, Object second) {
        return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-82);
    }

     /**
      * Unchecked forms of compareWithFlag: the same ascending or descending swap, with no check
      * byte and no exception wrapping.
      */
     int compareKeyOne(FriendEntryBase first, FriendEntryBase second) {
        return ascending ? first.compareWithFlag(second, 533889715) : second.compareWithFlag(first, 1706629853);
    }

     int compareKeyTwo(FriendEntryBase first, FriendEntryBase second) {
        return ascending ? first.compareWithFlag(second, 2036626338) : second.compareWithFlag(first, 829535835);
    }

     int compareKeyThree(FriendEntryBase first, FriendEntryBase second) {
        return ascending ? first.compareWithFlag(second, 1263155546) : second.compareWithFlag(first, 1380298551);
    }

     public int compareThirdKey(Object first, Object second) {
        return compareWithFlag((FriendEntryBase) first, (FriendEntryBase) second, (byte)-125);
    }

     static int tempCounter;
}
