/*
 * Fills stack with ints taken from the children of a root widget. Each load method sets root,
 * clears size and cursor, and then pushes either a flat pass over root.children or a depth-first
 * walk through propagate, which follows targetId links. The read methods advance cursor from the
 * first pushed entry upward and map each index back to root.children, yielding -1 or null once
 * cursor reaches size. The filter methods rebuild the list, keeping only entries whose widget
 * property matches a value. Loading must come before reading or filtering, because both depend on
 * root.
 */
package unnamed;

import java.util.Arrays;

/**
 * Collects the ids of widgets below a root into an int stack and walks them with a cursor.
 */
public class WidgetStack {

    /**
     * Widget whose children array every stored index is looked up in; set by each load method and
     * read by the widget-returning and filter methods.
     */
    CacheStore root;
    // size and cursor are stored in encoded form and decoded by multiplication.
    int size;
    /**
     * Holds the collected ints from index 0 up to the decoded size, and doubles in length whenever
     * it is full.
     */
    int[] stack = new int[32];
    /**
     * Second buffer that the swapping filters exchange with stack, so the old list can be read
     * while kept entries are written from index 0 without allocating.
     */
    int[] backup = new int[32];
    int cursor = 0;
    static final int MODE_ZERO = 0;
    static final int MODE_ZERO_ALT = 0;
    static final int MODE_ONE = 1;
    static final int MODE_THREE = 3;

    /**
     * Clears the stack and refills it from parent. A mode outside 0 to 2, or a non-null parent
     * whose decoded childIndex is not -1 or whose decoded type is not 0, throws a
     * RuntimeException. A null parent or a null children array leaves the stack empty. Mode 0
     * pushes the decoded childIndex of each non-null child in array order. Modes 1 and 2 call
     * propagate, non-recursively for 1 and recursively for 2, starting at parent when index is -1
     * or at parent.children[index] when index is in range. Any other index leaves the stack empty
     * without error.
     */
    public void loadChildren(int mode, CacheStore parent, int index) {
        this.root = parent;
        this.size = 0;
        this.cursor = 0;
        if (mode >= 0 && mode < 3) {
            if (parent == null || parent.childIndex * -744024149 == -1 && parent.type * -985509085 == 0) {
                if (parent != null && parent.children != null) {
                    if (mode == 0) {
                        for (int i = 0; i < parent.children.length; ++i) {
                            CacheStore child = parent.children[i];
                            if (child != null) {
                                this.pushValue(child.childIndex * -744024149, (byte) -60);
                            }
                        }
                    } else {
                        boolean recursive = mode != 1;
                        if (-1 == index) {
                            this.propagate(parent, recursive, -352613320);
                        } else if (index >= 0 && index < parent.children.length) {
                            CacheStore child = parent.children[index];
                            if (child != null) {
                                this.propagate(child, recursive, -352613320);
                            }
                        }
                    }

                }
            } else {
                throw new RuntimeException("");
            }
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Picks a notice from the decoded client.flags in priority order and reports whether one was
     * set. FLAG_33554432 wins, giving an empty title and the primary lines. Next, FLAG_4 sets the
     * title together with the combined lines if FLAG_1024 is also set, or the secondary lines if
     * it is not. Last, FLAG_1024 alone sets the title and the tertiary lines. Each chosen branch
     * calls ItemActionHandler.updateCounter with 1 and returns true; with no matching flag nothing
     * changes and the result is false. check must exceed 9 on every branch except FLAG_4 without
     * FLAG_1024.
     */
    public static boolean handleKeyboardAction(byte check) {
        try {
            if ((client.flags * 1852607271 & Flag.FLAG_33554432.getFlagsChecked((byte) 41)) != 0) {
                if (check <= 9) {
                    throw new IllegalStateException();
                } else {
                    ClientSettings.noticeTitle = "";
                    ClientSettings.noticeLine1 = Constants.primaryNoticeLine1;
                    ClientSettings.noticeLine2 = Constants.primaryNoticeLine2;
                    ClientSettings.noticeLine3 = Constants.primaryNoticeLine3;
                    ItemActionHandler.updateCounter(1, (byte) 50);
                    return true;
                }
            } else if ((client.flags * 1852607271 & Flag.FLAG_4.getFlagsChecked((byte) 10)) != 0) {
                if ((client.flags * 1852607271 & Flag.FLAG_1024.getFlagsChecked((byte) 4)) != 0) {
                    if (check <= 9) {
                        throw new IllegalStateException();
                    }

                    ClientSettings.noticeLine1 = Constants.combinedNoticeLine1;
                    ClientSettings.noticeLine2 = Constants.combinedNoticeLine2;
                    ClientSettings.noticeLine3 = Constants.combinedNoticeLine3;
                } else {
                    ClientSettings.noticeLine1 = Constants.secondaryNoticeLine1;
                    ClientSettings.noticeLine2 = Constants.secondaryNoticeLine2;
                    ClientSettings.noticeLine3 = Constants.secondaryNoticeLine3;
                }

                ClientSettings.noticeTitle = Constants.noticeTitle;
                ItemActionHandler.updateCounter(1, (byte) 5);
                return true;
            } else if ((client.flags * 1852607271 & Flag.FLAG_1024.getFlagsChecked((byte) 82)) != 0) {
                if (check <= 9) {
                    throw new IllegalStateException();
                } else {
                    ClientSettings.noticeLine1 = Constants.tertiaryNoticeLine1;
                    ClientSettings.noticeLine2 = Constants.tertiaryNoticeLine2;
                    ClientSettings.noticeLine3 = Constants.tertiaryNoticeLine3;
                    ClientSettings.noticeTitle = Constants.noticeTitle;
                    ItemActionHandler.updateCounter(1, (byte) 57);
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.ag(" + ')');
        }
    }

    /**
     * Static form of getWidget: consumes the next index through popInt and returns root.children
     * at that index, or null once the cursor has reached size. check must not be 1179002257 when
     * an index is found.
     */
    public static CacheStore getWidgetAt(WidgetStack stack, int check) {
        if (stack == null) {
            return stack.getWidget(check);
        }

        CacheStore widget;
        try {
            int index = stack.popInt((byte) -44);
            if (index >= 0) {
                if (check == 1179002257) {
                    throw new IllegalStateException();
                }

                widget = stack.root.children[index];
            } else {
                widget = null;
            }

            return widget;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.al(" + ')');
        }
    }

    /**
     * Static filter with the same swap-and-refill as clearMatching. It keeps each index whose
     * widget is non-null and whose property for key and argument is expected or equals it. check
     * must be below -1505646309 whenever at least one entry is examined; otherwise
     * IllegalStateException is thrown partway, leaving the stack holding only the entries kept so
     * far.
     */
    public static void rebuildStack(WidgetStack stack, int key, Object expected, Object argument, int check) {
        if (stack == null) {
            stack.removeMatching(key, expected, expected, key);
        }

        try {
            int[] previous = stack.stack;
            int count = stack.size * -2040847243;
            stack.stack = stack.backup;
            stack.size = 0;
            stack.backup = previous;

            for (int i = 0; i < count; ++i) {
                if (check >= -1505646309) {
                    throw new IllegalStateException();
                }

                CacheStore widget = stack.root.children[previous[i]];
                if (widget != null) {
                    if (check >= -1505646309) {
                        throw new IllegalStateException();
                    }

                    Object value = widget.getProperty(key, argument, -2015973166);
                    // An entry is kept when its property is the same object as expected or equals
                    // it, so a null property is kept only when expected is also null.
                    if (value != expected) {
                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }

                        if (value == null) {
                            continue;
                        }

                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }

                        if (!value.equals(expected)) {
                            continue;
                        }

                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }
                    }

                    stack.pushValue(previous[i], (byte) -9);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.am(" + ')');
        }

    }

    /**
     * Returns the decoded size, which is the number of ints currently stored.
     */
    public static int getSizeStatic(WidgetStack stack, int check) {
        if (stack == null) {
            return stack.getCount(check);
        }

        int count;
        try {
            count = stack.size * -2040847243;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.ai(" + ')');
        }

        return count;
    }

    /**
     * Moves the cursor forward, so repeated calls walk through the stack instead of returning the
     * same widget; the result is null once every entry has been read.
     */
    public static CacheStore peekWidgetStatic(WidgetStack stack) {
        if (stack == null) {
            stack.popCursor();
        }

        int index = stack.popInt((byte) -82);
        return index >= 0 ? stack.root.children[index] : null;
    }

    /**
     * Returns a new array holding only the stored entries; an empty stack gives a zero-length
     * array, and later pushes do not change the result.
     */
    public int[] copyStack(int unused) {
        int[] copy;
        try {
            copy = Arrays.copyOf(this.stack, this.size * -2040847243);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.aa(" + ')');
        }

        return copy;
    }

    /**
     * Reads the slot just below the updated cursor, so values come out from index 0 upward in push
     * order. With entries [5, 8] and cursor 0, calls return 5, then 8, then -1. Entries are not
     * removed.
     */
    public int nextInt() {
        if (this.cursor * -261924801 >= this.size * -2040847243) {
            return -1;
        } else {
            this.cursor -= 1641244737;
            return this.stack[(this.cursor * -261924801) - 1];
        }
    }

    /**
     * Walks the stack the same way as nextInt. When the cursor has reached size, check must be
     * negative; otherwise IllegalStateException is thrown instead of returning -1. getWidget and
     * topWidget take their next index from this method.
     */
    public int popInt(byte check) {
        try {
            if (this.cursor * -261924801 >= this.size * -2040847243) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                return -1;
            } else {
                this.cursor -= 1641244737;
                return this.stack[(this.cursor * -261924801) - 1];
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.ac(" + ')');
        }
    }

    /**
     * Doubles the array when every slot is in use, so 32 stored ints grow the capacity to 64
     * before the 33rd is written. The slot written is the updated decoded size minus one.
     */
    public final void append(int value) {
        if (this.stack.length == this.size * -2040847243) {
            this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
        }

        this.stack[(this.size -= 475100195) * -2040847243 - 1] = value;
    }

    /**
     * Same as getWidget without the check argument: consumes the next index and returns
     * root.children at it, or null once all entries have been read.
     */
    public CacheStore topWidget() {
        int index = this.popInt((byte) -62);
        return index >= 0 ? this.root.children[index] : null;
    }

    /**
     * Scans root.children from parent's decoded childStart to childEnd, or over the whole array
     * when parent is root. It pushes the decoded childIndex of each child whose decoded targetId
     * equals parent's decoded childIndex. With recursive set, a pushed child whose own range is
     * not empty is scanned the same way before the loop moves on, so every child comes before its
     * descendants.
     */
    public final void removeChildrenOf(CacheStore parent, boolean recursive) {
        int start = parent == this.root ? 0 : parent.childStart * -1093557263;
        int end = parent == this.root ? parent.children.length - 1 : parent.childEnd * -603567659;

        // Bounds are inclusive and are positions in root.children, not in parent.children.
        for (int i = start; i <= end; ++i) {
            CacheStore child = this.root.children[i];
            if (child != null && parent.childIndex * -744024149 == child.targetId * -1883874225) {
                this.pushValue(child.childIndex * -744024149, (byte) -108);
                if (recursive && child.childStart * -1093557263 <= child.childEnd * -603567659) {
                    this.propagate(child, true, -352613320);
                }
            }
        }

    }

    /**
     * Applies the same checks and modes as loadChildren, except that mode 0 pushes each child's
     * decoded id instead of its decoded childIndex; modes 1 and 2 still push childIndex values
     * through propagate.
     */
    public void reset(int mode, CacheStore parent, int index) {
        this.root = parent;
        this.size = 0;
        this.cursor = 0;
        if (mode >= 0 && mode < 3) {
            if (parent == null || parent.childIndex * -744024149 == -1 && parent.type * -985509085 == 0) {
                if (parent != null && parent.children != null) {
                    if (mode == 0) {
                        for (int i = 0; i < parent.children.length; ++i) {
                            CacheStore child = parent.children[i];
                            if (child != null) {
                                this.pushValue(child.id * 1117596951, (byte) -100);
                            }
                        }
                    } else {
                        boolean recursive = mode != 1;
                        if (-1 == index) {
                            this.propagate(parent, recursive, -352613320);
                        } else if (index >= 0 && index < parent.children.length) {
                            CacheStore child = parent.children[index];
                            if (child != null) {
                                this.propagate(child, recursive, -352613320);
                            }
                        }
                    }

                }
            } else {
                throw new RuntimeException("");
            }
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Returns the decoded size; the argument is not read.
     */
    public int getCount(int unused) {
        int count;
        try {
            count = this.size * -2040847243;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.ai(" + ')');
        }

        return count;
    }

    /**
     * Grows and writes in the same way as append. check must be below 18 whenever the array is
     * full and has to grow; otherwise IllegalStateException is thrown before anything is written.
     */
    public final void pushValue(int value, byte check) {
        try {
            if (this.stack.length == this.size * -2040847243) {
                if (check >= 18) {
                    throw new IllegalStateException();
                }

                this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
            }

            this.stack[(this.size -= 475100195) * -2040847243 - 1] = value;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.aj(" + ')');
        }
    }

    /**
     * Performs the same walk as removeChildrenOf and propagate without the check guard; only the
     * byte passed to pushValue differs.
     */
    public final void removeChildrenAll(CacheStore parent, boolean recursive) {
        int start = parent == this.root ? 0 : parent.childStart * -1093557263;
        int end = parent == this.root ? parent.children.length - 1 : parent.childEnd * -603567659;

        for (int i = start; i <= end; ++i) {
            CacheStore child = this.root.children[i];
            if (child != null && parent.childIndex * -744024149 == child.targetId * -1883874225) {
                this.pushValue(child.childIndex * -744024149, (byte) -9);
                if (recursive && child.childStart * -1093557263 <= child.childEnd * -603567659) {
                    this.propagate(child, true, -352613320);
                }
            }
        }

    }

    /**
     * Takes the next index through popInt, which consumes it, and returns root.children at that
     * index, or null once every entry has been read. check must not be 1179002257 when an index is
     * found.
     */
    public CacheStore getWidget(int check) {
        try {
            int index = this.popInt((byte) -44);
            CacheStore widget;
            if (index >= 0) {
                if (check == 1179002257) {
                    throw new IllegalStateException();
                }

                widget = this.root.children[index];
            } else {
                widget = null;
            }

            return widget;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.al(" + ')');
        }
    }

    /**
     * Keeps only entries whose widget is non-null and whose property for key and argument is
     * expected or equals it. Unlike clearMatching it does not swap buffers, so kept entries are
     * written back into the same array being read. The write position never passes the read
     * position i, so no entry is overwritten before it is read. Any examined entry requires check
     * below -1505646309.
     */
    public void removeMatching(int key, Object expected, Object argument, int check) {
        try {
            int[] previous = this.stack;
            int count = this.size * -2040847243;
            this.size = 0;
            this.backup = previous;

            for (int i = 0; i < count; ++i) {
                if (check >= -1505646309) {
                    throw new IllegalStateException();
                }

                CacheStore widget = this.root.children[previous[i]];
                if (widget != null) {
                    if (check >= -1505646309) {
                        throw new IllegalStateException();
                    }

                    Object value = widget.getProperty(key, argument, -2015973166);
                    if (value != expected) {
                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }

                        if (value == null) {
                            continue;
                        }

                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }

                        if (!value.equals(expected)) {
                            continue;
                        }

                        if (check >= -1505646309) {
                            throw new IllegalStateException();
                        }
                    }

                    this.pushValue(previous[i], (byte) -9);
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.am(" + ')');
        }

    }

    /**
     * Recursive walker used by modes 1 and 2 of every load method, with the same scan range and
     * depth-first order as removeChildrenOf. check must be -352613320. A wrong value throws
     * IllegalStateException, except inside the recursive branch, where it stops the walk right
     * after pushing the current child.
     */
    public final void propagate(CacheStore parent, boolean recursive, int check) {
        try {
            int start;
            if (parent == this.root) {
                if (check != -352613320) {
                    throw new IllegalStateException();
                }

                start = 0;
            } else {
                start = parent.childStart * -1093557263;
            }

            int end;
            if (parent == this.root) {
                if (check != -352613320) {
                    throw new IllegalStateException();
                }

                end = parent.children.length - 1;
            } else {
                end = parent.childEnd * -603567659;
            }

            for (int i = start; i <= end; ++i) {
                if (check != -352613320) {
                    throw new IllegalStateException();
                }

                CacheStore child = this.root.children[i];
                // Example: say root.children is [A, C, B], A has root's childIndex as targetId and
                // range 2 to 2, B has A's childIndex as targetId, and C matches neither. A
                // recursive walk from root then pushes A's childIndex, recurses to push B's, and
                // then checks C and B against root, adding nothing more.
                if (child != null && parent.childIndex * -744024149 == child.targetId * -1883874225) {
                    this.pushValue(child.childIndex * -744024149, (byte) -26);
                    if (recursive) {
                        if (check != -352613320) {
                            return;
                        }

                        if (child.childStart * -1093557263 <= child.childEnd * -603567659) {
                            if (check != -352613320) {
                                throw new IllegalStateException();
                            }

                            this.propagate(child, true, -352613320);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.an(" + ')');
        }

    }

    /**
     * Moves through the stack the same way as nextInt and returns -1 once every entry has been
     * read.
     */
    public int popCursor() {
        if (this.cursor * -261924801 >= this.size * -2040847243) {
            return -1;
        } else {
            this.cursor -= 1641244737;
            return this.stack[(this.cursor * -261924801) - 1];
        }
    }

    /**
     * Checked form of loadChildren, with the same mode, parent and index rules and childIndex
     * values pushed in mode 0. A null parent or a null children array returns with the stack left
     * empty. A check of 3 throws IllegalStateException on some paths and on others returns early,
     * after root, size and cursor have already been reset. A mode outside 0 to 2 throws a
     * RuntimeException, which is wrapped.
     */
    public void loadWidgetChildren(int mode, CacheStore parent, int index, byte check) {
        try {
            this.root = parent;
            this.size = 0;
            this.cursor = 0;
            if (mode >= 0) {
                if (check == 3) {
                    throw new IllegalStateException();
                }

                if (mode < 3) {
                    if (parent == null || parent.childIndex * -744024149 == -1 && parent.type * -985509085 == 0) {
                        if (parent == null) {
                            return;
                        }

                        if (check == 3) {
                            throw new IllegalStateException();
                        }

                        if (parent.children == null) {
                            if (check == 3) {
                                throw new IllegalStateException();
                            }

                            return;
                        }

                        if (mode == 0) {
                            if (check == 3) {
                                throw new IllegalStateException();
                            }

                            for (int i = 0; i < parent.children.length; ++i) {
                                if (check == 3) {
                                    throw new IllegalStateException();
                                }

                                CacheStore child = parent.children[i];
                                if (child != null) {
                                    if (check == 3) {
                                        throw new IllegalStateException();
                                    }

                                    this.pushValue(child.childIndex * -744024149, (byte) -89);
                                }
                            }
                        } else {
                            boolean recursive = mode != 1;
                            if (check == 3) {
                                return;
                            }

                            if (-1 == index) {
                                if (check == 3) {
                                    return;
                                }

                                this.propagate(parent, recursive, -352613320);
                            } else if (index >= 0) {
                                if (check == 3) {
                                    throw new IllegalStateException();
                                }

                                if (index < parent.children.length) {
                                    if (check == 3) {
                                        return;
                                    }

                                    CacheStore child = parent.children[index];
                                    if (child != null) {
                                        if (check == 3) {
                                            throw new IllegalStateException();
                                        }

                                        this.propagate(child, recursive, -352613320);
                                    }
                                }
                            }
                        }

                    } else {
                        throw new RuntimeException("");
                    }
                } else {
                    if (check == 3) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }
            } else {
                throw new RuntimeException("");
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oi.ap(" + ')');
        }
    }

    /**
     * Makes the same independent copy of the stored entries as copyStack.
     */
    public int[] toArray() {
        return Arrays.copyOf(this.stack, this.size * -2040847243);
    }

    /**
     * Grows and writes exactly as append does.
     */
    public final void pushRaw(int value) {
        if (this.stack.length == this.size * -2040847243) {
            this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
        }

        this.stack[(this.size -= 475100195) * -2040847243 - 1] = value;
    }

    /**
     * Reads forward in the same order as nextInt and returns -1 when exhausted.
     */
    public int prevInt() {
        if (this.cursor * -261924801 >= this.size * -2040847243) {
            return -1;
        } else {
            this.cursor -= 1641244737;
            return this.stack[(this.cursor * -261924801) - 1];
        }
    }

    public final void pushCopy(int value) {
        if (this.stack.length == this.size * -2040847243) {
            this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
        }

        this.stack[(this.size -= 475100195) * -2040847243 - 1] = value;
    }

    /**
     * Number of stored entries, the same value getCount returns.
     */
    public int getLength() {
        return this.size * -2040847243;
    }

    public int nextIndex() {
        if (this.cursor * -261924801 >= this.size * -2040847243) {
            return -1;
        } else {
            this.cursor -= 1641244737;
            return this.stack[(this.cursor * -261924801) - 1];
        }
    }

    public int[] copyStackB() {
        return Arrays.copyOf(this.stack, this.size * -2040847243);
    }

    /**
     * Returns the decoded size, not stack.length.
     */
    public int getCapacity() {
        return this.size * -2040847243;
    }

    public int[] copyStackC() {
        return Arrays.copyOf(this.stack, this.size * -2040847243);
    }

    /**
     * Swaps stack and backup, empties the stack, and re-pushes each index from the previous list
     * whose widget is non-null and whose property for key and argument is expected or equals it.
     * The cursor is not reset. Example: entries [4, 7, 9] where only widget 7 matches leave [7],
     * and the old list stays in backup.
     */
    public void clearMatching(int key, Object expected, Object argument) {
        int[] previous = this.stack;
        int count = this.size * -2040847243;
        this.stack = this.backup;
        this.size = 0;
        this.backup = previous;

        // Indices come from previous rather than stack, because pushValue writes into the
        // swapped-in buffer from index 0 and may replace it with a larger copy.
        for (int i = 0; i < count; ++i) {
            CacheStore widget = this.root.children[previous[i]];
            if (widget != null) {
                Object value = widget.getProperty(key, argument, -2015973166);
                if (value == expected || value != null && value.equals(expected)) {
                    this.pushValue(previous[i], (byte) -83);
                }
            }
        }

    }

    /**
     * Applies the same swap-and-filter as clearMatching; only the byte passed to pushValue
     * differs.
     */
    public void clearMatchingB(int key, Object expected, Object argument) {
        int[] previous = this.stack;
        int count = this.size * -2040847243;
        this.stack = this.backup;
        this.size = 0;
        this.backup = previous;

        for (int i = 0; i < count; ++i) {
            CacheStore widget = this.root.children[previous[i]];
            if (widget != null) {
                Object value = widget.getProperty(key, argument, -2015973166);
                if (value == expected || value != null && value.equals(expected)) {
                    this.pushValue(previous[i], (byte) -84);
                }
            }
        }

    }

    /**
     * Applies the same swap-and-filter as clearMatching; only the byte passed to pushValue
     * differs.
     */
    public void clearMatchingC(int key, Object expected, Object argument) {
        int[] previous = this.stack;
        int count = this.size * -2040847243;
        this.stack = this.backup;
        this.size = 0;
        this.backup = previous;

        for (int i = 0; i < count; ++i) {
            CacheStore widget = this.root.children[previous[i]];
            if (widget != null) {
                Object value = widget.getProperty(key, argument, -2015973166);
                if (value == expected || value != null && value.equals(expected)) {
                    this.pushValue(previous[i], (byte) -22);
                }
            }
        }

    }

    /**
     * Makes the same independent copy of the stored entries as copyStack.
     */
    public int[] copyStackD() {
        return Arrays.copyOf(this.stack, this.size * -2040847243);
    }
}
