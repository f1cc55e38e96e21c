package unnamed;

/**
 * Orders PlayerActor entries by display name: when descending is true, a's name goes to
 * DisplayName.compareText before b's, and otherwise the operands are swapped; entries whose scaled
 * x is zero skip the name comparison.
 */
public class SlComparator extends ComparatorChain {
    static final double SCALE_FACTOR = 2607.5945876176133;
    static final int BUFFER_SIZE = 2048;
    static PcmMixerStream sharedCache;

    /**
     * Chooses the operand order in every name comparison: true passes a first, false passes b
     * first.
     */
    final boolean descending;

    public SlComparator(boolean descending) {
        this.descending = descending;
    }

    public static void flushBuffer(Actor3 buffer) {
        buffer.output.flush(226109284);
    }

    public static int sizeOf(WorldMapView region) {
        return region.regionData.getLevelCount(-553046087);
    }

    /**
     * When comparator is non-null, casts both objects to PlayerActor and uses flag 8, the only
     * flag compareChecked accepts without throwing.
     */
    public static int compareWith(SlComparator comparator, Object a, Object b) {
        if (comparator == null) {
            return comparator.compare(a, a);
        }
        return comparator.compareChecked((PlayerActor) a, (PlayerActor) b, (byte) 8);
    }

    /**
     * Any RuntimeException from the assignment is rethrown through Errors.wrap, tagged "ev.me()".
     */
    public static void setClientFlag(boolean value, byte unused) {
        try {
            client.clientFlag = value;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ev.me()");
        }
    }

    /**
     * A zero product of x and the constant on either side sends the pair to the int-flag
     * compareChecked instead of comparing names.
     */
    public int compareByStart(PlayerActor a, PlayerActor b) {
        if (a.x * -654684761 == 0 || b.x * -654684761 == 0) {
            return compareChecked(a, b, -1732180908);
        }
        // Example: with descending true, compareText gets a's name then b's; with false, b's then
        // a's, so flipping the flag swaps its arguments.
        if (descending) {
            return DisplayName.compareText(a.getDisplayName(-616799151), b.getDisplayName(-1291434400), -1272671100);
        }
        return DisplayName.compareText(b.getDisplayName(344053042), a.getDisplayName(-772106982), -1272671100);
    }

    /**
     * Compares display names exactly as compareByStart does; no start, end or length value is
     * read.
     */
    public int compareByEnd(PlayerActor a, PlayerActor b) {
        if (a.x * -654684761 == 0 || b.x * -654684761 == 0) {
            return compareChecked(a, b, -1818861750);
        }
        if (descending) {
            return DisplayName.compareText(a.getDisplayName(-1771867089), b.getDisplayName(1503979561), -1272671100);
        }
        return DisplayName.compareText(b.getDisplayName(894241811), a.getDisplayName(-1284709827), -1272671100);
    }

    public int compareByLength(PlayerActor a, PlayerActor b) {
        if (a.x * -654684761 == 0 || b.x * -654684761 == 0) {
            return compareChecked(a, b, -2027596108);
        }
        if (descending) {
            return DisplayName.compareText(a.getDisplayName(-106679039), b.getDisplayName(-1880204883), -1272671100);
        }
        return DisplayName.compareText(b.getDisplayName(-225691540), a.getDisplayName(884900437), -1272671100);
    }

    public int compareObjects(Object a, Object b) {
        return compareChecked((PlayerActor) a, (PlayerActor) b, (byte) 8);
    }

    /**
     * Unlike the other comparers, a and b are each scaled by a different multiplier before the
     * zero test.
     */
    public int compareByWeight(PlayerActor a, PlayerActor b) {
        if (a.x * 2073342670 == 0 || b.x * -397875471 == 0) {
            return compareChecked(a, b, -1890340068);
        }
        if (descending) {
            return DisplayName.compareText(a.getDisplayName(957343488), b.getDisplayName(-1458579723), -1272671100);
        }
        return DisplayName.compareText(b.getDisplayName(-1678342174), a.getDisplayName(894958839), -1272671100);
    }

    /**
     * Flag 8 is required once a's product is nonzero; any other value throws
     * IllegalStateException, which is rewrapped with the tag "ev.ap()".
     */
    public int compareChecked(PlayerActor a, PlayerActor b, byte flag) {
        try {
            // Compare by name only when both entries are set; otherwise defer to the fallback ordering
            if (a.x * -654684761 != 0) {
                if (flag != 8) throw new IllegalStateException();
                if (b.x * -654684761 != 0) {
                    if (flag != 8) throw new IllegalStateException();
                    if (descending) {
                        return DisplayName.compareText(a.getDisplayName(-1847948986), b.getDisplayName(770737756), -1272671100);
                    }
                    return DisplayName.compareText(b.getDisplayName(1805462113), a.getDisplayName(567761026), -1272671100);
                }
            }
            // Reached when either product is zero; the int argument binds to the other overload,
            // so this does not re-enter this byte-flag method.
            return compareChecked(a, b, -1164574996);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ev.ap()");
        }
    }

    /**
     * Casts can throw ClassCastException for non-PlayerActor arguments; that is wrapped with the
     * tag "ev.compare()".
     */
    @Override
    public int compare(Object a, Object b) {
        try {
            return compareChecked((PlayerActor) a, (PlayerActor) b, (byte) 8);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ev.compare()");
        }
    }
}
