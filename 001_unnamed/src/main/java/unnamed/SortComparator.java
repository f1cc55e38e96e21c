package unnamed;

import java.awt.event.FocusEvent;

/**
 * Orders PlayerActors by x: descending by default and ascending when reversed. Equal x falls
 * through to compareChecked.
 */
public class SortComparator extends ComparatorChain {
    public static int sortCount;
    static final int CODE_NINE = 9;
    static final int CODE_THREE = 3;
    static final int CODE_TWO = 2;
    static final int CODE_SIX = 6;
    final boolean reversed;

    public SortComparator(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Clears every slot of the container with this key, setting the item id to -1 and the quantity
     * to 0. A missing key changes nothing when the guard is 1499375175. Any other guard throws for
     * a missing container, or returns before clearing a slot.
     */
    public static void clearEntry(final int key, int guard) {
        try {
            ItemContainerImpl container = (ItemContainerImpl) ChainedHashTable.findByKeyOf(ItemContainerImpl.containers, key);
            if (container == null) {
                if (guard != 1499375175) {
                    throw new IllegalStateException();
                }
            } else {
                for (int slot = 0; slot < container.itemIds.length; ++slot) {
                    if (guard != 1499375175) {
                        return;
                    }

                    container.itemIds[slot] = -1;
                    container.quantities[slot] = 0;
                }

            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.al()");
        }
    }

    /**
     * Returns the cached holder for id or builds a new one. A holder with no archive data is still
     * finished and cached, so later calls for that id skip the archive. A guard of 1 throws.
     */
    public static ComponentHolder loadCachedEntry(final int id, byte guard) {
        try {
            ComponentHolder holder = (ComponentHolder) NodeHashTable.findByKey(ComponentHolder.cache, (long) id);
            if (holder != null) {
                if (guard == 1) {
                    throw new IllegalStateException();
                } else {
                    return holder;
                }
            } else {
                byte[] data = Archive.readEntry(ComponentHolder.archiveId, CODE_NINE, id, -138984167);
                holder = new ComponentHolder();
                holder.id = -620497253 * id;
                if (data != null) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    holder.decode(new Packet(data), 311274038);
                }

                holder.finish((byte) 50);
                ComponentHolder.cache.put(holder, (long) id);
                return holder;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.aj()");
        }
    }

    /**
     * Tests only the lowest bit of the scaled flags.
     */
    public static boolean isFlagSet(int ignored) {
        try {
            return (client.flags * 364389501 & 1) != 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.ja()");
        }
    }

    public static final int lookupWidth(String text, String action, int x, int y, int width, int height, int ignored) {
        try {
            return EntryComparator.submitRequest(text, action, x, y, width, height, -1, false, -1, 1960521641);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.lm()");
        }
    }

    public static void onFocusLost(MouseInputHandler handler, FocusEvent event) {
        if (handler == null) {
            handler.focusLost(event);
        }
    }

    public int compareObjects(Object first, Object second) {
        return compareWithFlag((PlayerActor) first, (PlayerActor) second, -774996131);
    }

    public int compareObjectsAlt(Object first, Object second) {
        return this.compareWithFlag((PlayerActor) first, (PlayerActor) second, -283790480);
    }

    public int compareItems(PlayerActor first, PlayerActor second) {
        if (second.x * -654684761 != -654684761 * first.x) {
            // Example: scaled x of 3 for first and 5 for second, not reversed, gives 5 - 3 = 2. A
            // positive result places first after second, which makes the order descending.
            return this.reversed ? first.x * -654684761 - second.x * -654684761 : second.x * -654684761 - first.x * -654684761;
        } else {
            return this.compareChecked(first, second, -1482459642);
        }
    }

    public static int compareStatic(SortComparator comparator, PlayerActor first, PlayerActor second) {
        if (comparator == null) {
            comparator.compareItems(first, first);
        }

        if (second.x * -654684761 != -654684761 * first.x) {
            return comparator.reversed ? first.x * -654684761 - second.x * -654684761 : second.x * -654684761 - first.x * -654684761;
        } else {
            return comparator.compareChecked(first, second, -1119996484);
        }
    }

    public int compareWithFlag(PlayerActor first, PlayerActor second, final int guard) {
        try {
            if (second.x * -654684761 != -654684761 * first.x) {
                if (guard == 390773843) {
                    throw new IllegalStateException();
                } else {
                    return this.reversed ? first.x * -654684761 - second.x * -654684761 : second.x * -654684761 - first.x * -654684761;
                }
            } else {
                return this.compareChecked(first, second, -1248757090);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.ap()");
        }
    }

    /**
     * A non-PlayerActor argument throws ClassCastException, which is wrapped with the tag.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareWithFlag((PlayerActor) first, (PlayerActor) second, 101208195);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ej.compare()");
        }
    }
}
