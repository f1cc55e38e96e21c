/*
 * Sorts World objects so that those with a non-zero worldCode are grouped apart from those with
 * zero, on a side set by the ascending flag. Ties within a group go to compareOrdered from
 * ComparatorChain. compare and the public Object-taking variants cast both arguments to World and
 * call compareEmptyFirst with the check value it accepts, so its IllegalStateException branches
 * are not reached from them. checkConditions is a separate static test of a Widget's condition
 * list and plays no part in sorting.
 */
package unnamed;

import java.io.File;

import net.runelite.rs.api.RSUserComparator5;

/**
 * When ascending, worlds with a non-zero worldCode sort before those with zero, and the reverse
 * when descending. Pairs that are both zero or both non-zero go to compareOrdered.
 */
public class EmptyFirstComparator extends ComparatorChain implements RSUserComparator5 {
    static final long SEED = -3932672073523589310L;
    static final int MAX_CHECK = 70;
    static final int PRIORITY = 10;
    public static File cacheFile;
    final boolean ascending;

    public EmptyFirstComparator(boolean ascending) {
        this.ascending = ascending;
    }

    // Returns false as soon as one of the widget's conditions does not hold.
    static final boolean checkConditions(Widget widget, int dummy) {
        try {
            if (widget.conditionTypes == null) {
                if (dummy >= 378502241) {
                    throw new IllegalStateException();
                }

                // A widget with no condition list counts as failing, unlike an empty list, which
                // passes.
                return false;
            } else {
                // Each condition compares Layout.evaluate for that index against conditionValues
                // at the same index. Type 2 needs value below expected, type 3 above, type 4 not
                // equal, and any other type equal. Example: type 2 with value 5 and expected 5
                // fails, so false is returned.
                for (int index = 0; index < widget.conditionTypes.length; index++) {
                    if (dummy >= 378502241) {
                        throw new IllegalStateException();
                    }

                    int value = Layout.evaluate(widget, index, -1163445958);
                    // conditionValues must be at least as long as conditionTypes, or the index
                    // throws and the error is wrapped below.
                    int expected = widget.conditionValues[index];
                    if (2 == widget.conditionTypes[index]) {
                        if (dummy >= 378502241) {
                            throw new IllegalStateException();
                        }

                        if (value >= expected) {
                            if (dummy >= 378502241) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }
                    } else if (3 == widget.conditionTypes[index]) {
                        if (dummy >= 378502241) {
                            throw new IllegalStateException();
                        }

                        if (value <= expected) {
                            return false;
                        }
                    } else if (4 == widget.conditionTypes[index]) {
                        if (dummy >= 378502241) {
                            throw new IllegalStateException();
                        }

                        if (expected == value) {
                            if (dummy >= 378502241) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }
                    } else if (value != expected) {
                        if (dummy >= 378502241) {
                            throw new IllegalStateException();
                        }

                        return false;
                    }
                }

                // Reached only when every condition held, including the case of an empty
                // conditionTypes array.
                return true;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dv.jk(" + ')');
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            // A non-World argument throws ClassCastException, which the catch below wraps like any
            // other runtime error.
            return this.compareEmptyFirst((World)o1, (World)o2, 600195653);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dv.compare(" + ')');
        }
    }

    /**
     * Returns early only when exactly one world has a zero worldCode. Example: with ascending
     * true, codes 7 and 0 give -1, so the world with code 7 sorts first; with codes 0 and 7 the
     * result is 1.
     */
    int compareEmptyFirst(World world1, World world2, int check) {
        try {
            int result;
            if (world1.worldCode * 931114561 != 0) {
                if (check != 600195653) {
                    throw new IllegalStateException();
                }

                if (world2.worldCode * 931114561 == 0) {
                    if (check != 600195653) {
                        throw new IllegalStateException();
                    }

                    result = this.ascending ? -1 : 1;
                    return result;
                }
            } else if (world2.worldCode * 931114561 != 0) {
                if (check != 600195653) {
                    throw new IllegalStateException();
                }

                if (this.ascending) {
                    if (check != 600195653) {
                        throw new IllegalStateException();
                    }

                    result = 1;
                } else {
                    result = -1;
                }

                return result;
            }

            return this.compareOrdered(world1, world2);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dv.f(" + ')');
        }
    }

    public int compareEmptyFirstAlt(Object o1, Object o2) {
        return this.compareEmptyFirst((World)o1, (World)o2, 600195653);
    }

    public int compareEmptyFirstBackup(Object o1, Object o2) {
        return this.compareEmptyFirst((World)o1, (World)o2, 600195653);
    }

    /**
     * Same ordering as compareEmptyFirst written as nested conditionals, with no check argument
     * and no exception wrapping.
     */
    int compareEmptyFirstNoFallback(World world1, World world2) {
        if (world1.worldCode * 931114561 != 0) {
            return world2.worldCode * 931114561 == 0 ? (this.ascending ? -1 : 1) : this.compareOrdered(world1, world2);
        } else {
            return world2.worldCode * 931114561 != 0 ? (!this.ascending ? -1 : 1) : this.compareOrdered(world1, world2);
        }
    }

    public int compareEmptyFirstLast(Object o1, Object o2) {
        return this.compareEmptyFirst((World)o1, (World)o2, 600195653);
    }

}
