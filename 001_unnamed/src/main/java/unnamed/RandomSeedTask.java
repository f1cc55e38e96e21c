/*
 * Supplies a SecureRandom that has already produced one int, either through call, for use with an
 * executor, or through newSecureRandom. Two static helpers sit alongside it. clearBlock zeroes an
 * 8x8 block of a tile grid and then fills its leading edges and corner from neighbouring tiles.
 * copyModel hands out a Vector from the shared Vector.pool, guarded by PfNameComparator.counter,
 * or builds a fresh copy when the pool is empty.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Callable;

public class RandomSeedTask implements Callable {
    static int[][][] tileGrid;

    @Override
    public Object call() {
        try {
            Random secureRandomObj = new SecureRandom();
            // Draws one value so the generator's self-seeding happens here, in the calling thread,
            // rather than on the caller's first use.
            secureRandomObj.nextInt();
            return secureRandomObj;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ci.call(" + ')');
        }
    }

    /**
     * Zeroes an 8x8 block of tiles, then copies the block's first row, first column
     * and corner from the neighbouring tiles.
     */
    public static final void clearBlock(int[][][] tiles, int plane, int x, int y, int guard) {
        try {
            // Writes tiles[plane][x..x+7][y..y+7], so the caller must keep x+7 and y+7 inside the
            // grid; guard must be below 1387238815 or the method returns or throws early.
            for (int dx = 0; dx < 8; dx++) {
                for (int dy = 0; dy < 8; dy++) {
                    if (guard >= 1387238815) {
                        return;
                    }
                    tiles[plane][x + dx][dy + y] = 0;
                }
            }
            if (x > 0) {
                if (guard >= 1387238815) {
                    throw new IllegalStateException();
                }
                // For dy 1..7 the block's first column copies column x-1; dy starts at 1 because
                // the corner is resolved separately below.
                for (int dy = 1; dy < 8; dy++) {
                    if (guard >= 1387238815) {
                        return;
                    }
                    int column = y + dy;
                    tiles[plane][x][column] = tiles[plane][x - 1][column];
                }
            }
            if (y > 0) {
                // Likewise for dx 1..7 the block's first row copies row y-1.
                for (int dx = 1; dx < 8; dx++) {
                    if (guard >= 1387238815) {
                        throw new IllegalStateException();
                    }
                    int[] row = tiles[plane][dx + x];
                    row[y] = row[y - 1];
                }
            }
            if (x > 0) {
                if (guard >= 1387238815) {
                    throw new IllegalStateException();
                }
                // The corner takes the first non-zero of left, below and diagonal, in that order,
                // and otherwise stays 0; with left 0 and (x,y-1) equal to 5 it becomes 5.
                int value = tiles[plane][x - 1][y];
                if (value != 0) {
                    if (guard >= 1387238815) {
                        return;
                    }
                    tiles[plane][x][y] = value;
                    return;
                }
            }
            if (y > 0) {
                int value = tiles[plane][x][y - 1];
                if (value != 0) {
                    if (guard >= 1387238815) {
                        throw new IllegalStateException();
                    }
                    tiles[plane][x][y] = value;
                    return;
                }
            }
            if (x > 0) {
                if (guard >= 1387238815) {
                    throw new IllegalStateException();
                }
                if (y > 0) {
                    if (guard >= 1387238815) {
                        throw new IllegalStateException();
                    }
                    int value = tiles[plane][x - 1][y - 1];
                    if (value != 0) {
                        if (guard >= 1387238815) {
                            return;
                        }
                        tiles[plane][x][y] = value;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ci.ac(" + ')');
        }
    }

    /** Takes a model from the pool and copies the given one into it, or creates a new copy if the pool is empty. */
    public static Vector copyModel(Vector model, int i) {
        try {
            // The pool and its counter are shared, so checking, decrementing and reading the slot
            // happen under one lock.
            synchronized (Vector.pool) {
                // A zero counter means the pool is empty; then i must equal 69677009 and a new
                // Vector copy is returned.
                if (PfNameComparator.counter * -294581773 == 0) {
                    if (i != 69677009) {
                        throw new IllegalStateException();
                    }
                    model = new Vector(model);
                } else {
                    // Decrements the counter by one step first, copies the model into the slot at
                    // the new top and returns that pooled instance to the caller.
                    Vector.pool[(PfNameComparator.counter -= 978499387) * -294581773].copyFrom(model, -287243538);
                    model = Vector.pool[PfNameComparator.counter * -294581773];
                }
            }
            return model;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ci.ai(" + ')');
        }
    }

    public Object newSecureRandom() {
        // Same result as call, without the exception wrapping.
        Random secureRandomObj = new SecureRandom();
        secureRandomObj.nextInt();
        return secureRandomObj;
    }
}
