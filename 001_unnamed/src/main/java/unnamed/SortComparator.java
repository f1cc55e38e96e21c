/*
 * Groups client helpers with a comparator. The comparator orders PlayerActor values by x, larger
 * first unless reversed. It orders World values by sort key when both have a non-zero worldCode
 * and otherwise defers to compareOrdered. The static helpers clear an item container's slots,
 * fetch ComponentHolder entries through a cache backed by an archive, and test a client option
 * bit. Others move the login screen to state 2 or 10 and post a prompt to chat. Several methods
 * check a guard argument against fixed values, throwing IllegalStateException that is rethrown
 * through Errors.wrap.
 */
package unnamed;

import java.awt.event.FocusEvent;
import net.runelite.rs.api.RSUserComparator6;

public class SortComparator extends ComparatorChain implements RSUserComparator6 {
    public static int sortCount;
    static final int CODE_NINE = 9;
    static final int CODE_THREE = 3;
    static final int CODE_TWO = 2;
    static final int CODE_SIX = 6;
    /**
     * When true, swaps the subtraction in the x comparison and the argument order in the World key
     * comparison.
     */
    final boolean reversed;

    public SortComparator(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Clears every slot by setting its item id to -1 and its quantity to 0, and leaves a missing
     * container alone. The guard must be 1499375175. Otherwise a missing key throws, and an
     * existing non-empty container returns before any slot changes.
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
            throw Errors.wrap(exception, "ej.al()");
        }
    }

    public static ComponentHolder loadCachedEntry(final int id, byte guard) {
        try {
            // Cache lookup comes first. A hit returns at once unless the guard is 1, which throws.
            ComponentHolder holder = (ComponentHolder) ComponentHolder.cache.get((long) id);
            if (holder != null) {
                if (guard == 1) {
                    throw new IllegalStateException();
                } else {
                    return holder;
                }
            } else {
                byte[] data = Archive.readEntry(ComponentHolder.firstArchive, CODE_NINE, id, -138984167);
                holder = new ComponentHolder();
                holder.id = -620497253 * id;
                // With no archive data, the holder is still finished and cached undecoded. Later
                // calls for the same id then return it without reading the archive again.
                if (data != null) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    holder.decode(new ByteStream(data), 311274038);
                }

                holder.finish((byte) 50);
                ComponentHolder.cache.put(holder, (long) id);
                return holder;
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ej.aj()");
        }
    }

    public static boolean isFlagSet(int ignored) {
        try {
            // Tests only the lowest bit of the optionFlags value after its multiplier is applied.
            return (client.optionFlags * 364389501 & 1) != 0;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ej.ja()");
        }
    }

    public static final int lookupWidth(String text, String action, int x, int y, int width, int height, int ignored) {
        try {
            // Passes -1, false and -1 for the extra parameters and ignores its own last argument.
            return EntryComparator.submitRequest(text, action, x, y, width, height, -1, false, -1, 1960521641);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ej.lm()");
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

    /**
     * Different x values compare by subtraction. Not reversed, x values 5 and 3 give 3 - 5 = -2,
     * so larger x sorts first; reversed gives 2, so smaller x sorts first. Equal x falls to
     * compareChecked.
     */
    public int compareItems(PlayerActor first, PlayerActor second) {
        if (second.x * -654684761 != -654684761 * first.x) {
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

    /**
     * Guard 390773843 throws when the x values differ. The entry points here pass other values.
     */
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
            throw Errors.wrap(exception, "ej.ap()");
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareWithFlag((PlayerActor) first, (PlayerActor) second, 101208195);
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "ej.compare()");
        }
    }

    static final int MAX_LEVEL = 13;

    static final int SORT_MODE = 4;

    static Sprite[] sortedRows;

    /**
     * The defaults are restored and state 2 is set only when the client is not login-blocked,
     * deferred or redirected. loginResponse2Changed runs after the second response is replaced and
     * before the third is. With guard 1453837923, the checks throw instead, and a redirected
     * client returns without any state change.
     */
    static void resetLoginState(boolean clearInput, int guard) {
        try {
            if(!SincDecimator.gameClient.isLoginBlocked(1921365209)) {
                if(guard == 1453837923) {
                    throw new IllegalStateException();
                }

                if(!SincDecimator.gameClient.isLoginDeferred((short)167)) {
                    if(guard == 1453837923) {
                        throw new IllegalStateException();
                    }

                    if(!SincDecimator.gameClient.isLoginRedirected(-2014714104)) {
                        Camera.loginResponse1 = MessageChannels.defaultResponse1;
                        Camera.loginResponse2 = MessageChannels.defaultResponse2;
                        client.loginResponse2Changed(-1);
                        Camera.loginResponse3 = MessageChannels.defaultResponse3;
                        LookupBatch.setState(2, -1054258097);
                        // clearInput controls only the typed text; the response and state changes
                        // happen either way.
                        if(clearInput) {
                            if(guard == 1453837923) {
                                throw new IllegalStateException();
                            }

                            Camera.inputText = "";
                        }

                        FriendSystem.updateLocalUsername(-1466707418);
                        MapRegionLoader.refreshPendingText(-2129750678);
                        return;
                    }

                    if(guard == 1453837923) {
                        return;
                    }
                }
            }

            // Any of the checks above holding switches to state 10 instead
            LookupBatch.setState(10, -1054258097);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dh.m(" + ')');
        }
    }

    static final void showLoginWidget(int guard) {
        try {
            SincDecimator.sendChatMessage(MessageChannels.promptMessage, -383062820);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dh.r(" + ')');
        }
    }

    /**
     * Both worlds need a non-zero worldCode to be compared by sort key; otherwise compareOrdered
     * decides. Reversed compares first's key against second's, and the default swaps them. Guard
     * must be 138829352.
     */
    int compareValues(World first, World second, int guard) {
        try {
            if(first.worldCode * 931114561 != 0) {
                if(guard != 138829352) {
                    throw new IllegalStateException();
                }

                if(second.worldCode * 931114561 != 0) {
                    if(guard != 138829352) {
                        throw new IllegalStateException();
                    }

                    int result;
                    if(this.reversed) {
                        if(guard != 138829352) {
                            throw new IllegalStateException();
                        }

                        result = first.getSortKey(1142616342).compareWith(second.getSortKey(973714407), (byte)-128);
                    } else {
                        result = second.getSortKey(-1899631653).compareWith(first.getSortKey(1408947584), (byte)-128);
                    }

                    return result;
                }
            }

            return compareOrdered(first, second);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dh.f(" + ')');
        }
    }

    /**
     * compareForward, compareReverse and compareAlt pass identical arguments, so any change of
     * direction comes only from the reversed field.
     */
    public int compareForward(Object first, Object second) {
        return this.compareValues((World)first, (World)second, 138829352);
    }

    public int compareReverse(Object first, Object second) {
        return this.compareValues((World)first, (World)second, 138829352);
    }

    /**
     * Makes the same decision as compareValues, without guard tests or error wrapping.
     */
    int compareSwapped(World first, World second) {
        return first.worldCode * 931114561 != 0 && second.worldCode * 931114561 != 0?(this.reversed?first.getSortKey(-1127479179).compareWith(second.getSortKey(673776741), (byte)-128):second.getSortKey(662408198).compareWith(first.getSortKey(-890659472), (byte)-128)):compareOrdered(first, second);
    }

    public int compareAlt(Object first, Object second) {
        return this.compareValues((World)first, (World)second, 138829352);
    }
}
