/*
 * Describes a shape as a stack of horizontal runs: for row y the covered columns run from
 * offsets[y] to offsets[y] plus lengths[y], both ends included, and the containment methods test a
 * point against that run. The class also carries a static polynomial root finder and a static
 * world setter. solveRoots normalises the coefficients, handles constant and linear cases
 * directly, and otherwise recurses on the derivative to split the range into monotone pieces,
 * locating each sign change with Brent's method. setWorld stores the world id in client state and
 * may first reset group state or call ClientHelper.setSecondState.
 */
package unnamed;

import net.runelite.rs.api.RSSpriteMask;

public class SpriteMask extends BaseDefinition implements RSSpriteMask {

    public static final int MAX_ROWS = 62;
    public static final int MAX_COLS = 84;
    public static final int LIMIT = 2048;
    static final int MIN_SIZE = 22;
    public final int originX;
    public final int originY;
    public final int[] lengths;
    public final int[] offsets;

    /**
     * The arrays are kept by reference, not copied, so later writes by the caller change the mask;
     * originX and originY are stored as products with constants.
     */
    SpriteMask(int originX, int originY, int[] lengths, int[] offsets, int flags) {
        this.originX = originX * 783008803;
        this.originY = originY * 1441259085;
        this.lengths = lengths;
        this.offsets = offsets;
    }

    /**
     * @param coefficients the polynomial coefficients
     * @param degree the polynomial degree
     * @param rangeLower lower bound of range in which to search for roots
     * @param includeLower whether to consider <code>rangeLower</code> a root
     * @param rangeUpper upper bound of range in which to search for roots
     * @param includeUpper whether to consider <code>rangeUpper</code> a root
     * @param roots an array in which the roots will be stored
     * @return the number of roots stored into <code>roots</code>, or -1 if all coefficients are negligible
     */
    public static int solveRoots(float[] coefficients, int degree, float rangeLower, boolean includeLower, float rangeUpper, boolean includeUpper, float[] roots, int guard) {
        // Every guard check throws IllegalStateException unless guard equals -1808391079, and the
        // recursive call below passes that value, so callers must pass it too. Any
        // RuntimeException, including an index error when roots is too short, is rethrown through
        // Errors.wrap.
        try {
            // Sum of the absolute coefficients, used for the tolerance and for scaling
            float totalCoeff = 0;
            // coefficients must hold at least degree + 1 entries, index 0 being the constant term,
            // as the linear case shows with root = -c[0] / c[1].
            for (int i = 0; i < degree + 1; i++) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                totalCoeff += Math.abs(coefficients[i]);
            }
            // The tolerance grows with the size of the range ends and the number of terms: for the
            // range 0 to 2 and degree 3 it is 2 * 4 = 8 times EPSILON.
            float tolerance = (Math.abs(rangeLower) + Math.abs(rangeUpper)) * (degree + 1) * SplineMath.EPSILON;
            // A polynomial whose absolute coefficients sum to no more than the tolerance is
            // treated as zero everywhere and reported as -1 rather than as a count.
            if (totalCoeff <= tolerance) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                return -1;
            }

            // Scale the coefficients and drop negligible leading terms
            float[] c = new float[degree + 1];
            for (int i = 0; i < degree + 1; i++) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                // After scaling, the absolute values of c sum to 1, so the same tolerance applies
                // whatever the input scale; for {2, -4} the sum is 6 and c becomes {1/3, -2/3}.
                c[i] = 1 / totalCoeff * coefficients[i];
            }
            // Lowering degree until the highest coefficient reaches the tolerance means every
            // later step works with a leading term of at least that size.
            while (Math.abs(c[degree]) < tolerance) {
                degree--;
                if (guard != -1808391079)
                    throw new IllegalStateException();
            }

            // Return early if degree becomes 0
            if (degree == 0) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                return 0;
            }

            // Find roots of linear functions directly, since they never have local extrema
            if (1 == degree) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                // For c = {1/3, -2/3} the root is (-1/3) / (-2/3) = 0.5.
                roots[0] = -c[0] / c[1];
                boolean aboveLower;
                // An included lower end widens the accepted window by the tolerance, an excluded
                // one narrows it: with rangeLower 0 and a root of half the tolerance, the root
                // passes when includeLower is true and is rejected when it is false. The upper end
                // follows the same rule.
                if (includeLower) {
                    if (rangeLower < (roots[0] + tolerance)) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        aboveLower = true;
                    } else
                        aboveLower = false;
                } else if (rangeLower < (roots[0] - tolerance)) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    aboveLower = true;
                } else
                    aboveLower = false;
                boolean belowUpper;
                if (includeUpper) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    if (rangeUpper > (roots[0] - tolerance)) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        belowUpper = true;
                    } else
                        belowUpper = false;
                } else
                    belowUpper = rangeUpper > (tolerance + roots[0]);
                boolean inRange = aboveLower && belowUpper;
                if (!inRange)
                    return 0;

                // Clamp root to range
                if (includeLower) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    if (roots[0] < rangeLower) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        roots[0] = rangeLower;
                        return 1;
                    }
                }
                if (includeUpper) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    if (roots[0] > rangeUpper) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        roots[0] = rangeUpper;
                    }
                }
                return 1;
            }

            // Find roots of the derivative of the polynomial (local extrema of the function)
            Polynomial2 p = new Polynomial2(c, degree);
            float[] pDer = new float[degree + 1];
            for (int i = 1; i <= degree; i++) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                // For c = {c0, c1, c2, c3} this yields the derivative {c1, 2*c2, 3*c3}; the last
                // slot of pDer stays zero and lies beyond pDegree.
                pDer[i - 1] = i * c[i];
            }
            int pDegree = degree - 1;
            float[] pDerRoots = new float[degree + 1];
            // Both ends are excluded so the extrema found lie strictly inside the range; each
            // level of recursion lowers the degree by one until the linear or constant case ends
            // it.
            int pDerNoRoots = solveRoots(pDer, pDegree, rangeLower, false, rangeUpper, false, pDerRoots, -1808391079);
            // If the derivative is negligible everywhere, no extrema split the range and the
            // method reports no roots.
            if (-1 == pDerNoRoots) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                return 0;
            }

            // Evaluate roots of interval ends and intervals between extrema
            int numRoots = 0;
            boolean pLeftRootDone = false;
            float pLeftY = 0;
            float pLeftZero = 0;
            // With k extrema the loop visits k + 1 intervals, from rangeLower to the first
            // extremum, between neighbours, and from the last extremum to rangeUpper; between
            // extrema the polynomial is monotone, so each interval holds at most one sign change.
            for (int i = 0; i <= pDerNoRoots; i++) {
                if (guard != -1808391079)
                    throw new IllegalStateException();
                // A polynomial of this degree has at most degree roots, so collection stops once
                // that count is exceeded.
                if (numRoots > degree) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    return numRoots;
                }
                if (0 == i) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    // The left end of the whole range is checked once, on the first pass, and
                    // recorded only when includeLower is set.
                    pLeftY = Polynomial.evaluate(c, degree, rangeLower, (byte) 123);
                    if (Math.abs(pLeftY) <= tolerance) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        if (includeLower) {
                            if (guard != -1808391079)
                                throw new IllegalStateException();
                            roots[numRoots++] = rangeLower;
                        }
                    }
                    pLeftZero = rangeLower;
                }
                float pRightZero;
                if (pDerNoRoots == i) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    pRightZero = rangeUpper;
                    // Forcing pLeftRootDone false here means the final interval is always
                    // examined, even if the previous interval stored its right end.
                    pLeftRootDone = false;
                } else
                    pRightZero = pDerRoots[i];
                float pRightY = Polynomial.evaluate(c, degree, pRightZero, (byte) 4);
                // When the previous interval stored its right end as a root, this interval starts
                // at that root and, being monotone, has no other sign change, so it is skipped
                // once.
                if (pLeftRootDone) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    pLeftRootDone = false;
                } else if (Math.abs(pRightY) < tolerance) {
                    if (guard != -1808391079)
                        throw new IllegalStateException();
                    // The upper range end only counts as a root when it is included
                    boolean storeRight = true;
                    if (pDerNoRoots == i) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        storeRight = includeUpper;
                        if (storeRight) {
                            if (guard != -1808391079)
                                throw new IllegalStateException();
                        }
                    }
                    if (storeRight) {
                        roots[numRoots++] = pRightZero;
                        pLeftRootDone = true;
                    }
                } else {
                    boolean rootBetween = false;
                    // A root is bracketed only when the two end values have strictly opposite
                    // signs; an exact zero at the left end yields none here.
                    if (pLeftY < 0) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        if (pRightY > 0)
                            rootBetween = true;
                        else if (guard != -1808391079)
                            throw new IllegalStateException();
                    }
                    if (!rootBetween && pLeftY > 0) {
                        if (guard != -1808391079)
                            throw new IllegalStateException();
                        rootBetween = pRightY < 0;
                    }
                    if (rootBetween) {
                        // X value of the guaranteed root
                        float zero;

                        // Check if one of the interval ends is already almost a root
                        float brentYOld = Polynomial.evaluate(p.coefficients, p.degree * -309107279, pLeftZero, (byte) 16);
                        // These checks use EPSILON rather than the scaled tolerance, so an end
                        // whose value lies that close to zero is taken directly without iterating.
                        if (Math.abs(brentYOld) < SplineMath.EPSILON) {
                            if (guard != -1808391079)
                                throw new IllegalStateException();
                            zero = pLeftZero;
                        } else {
                            float brentYNew = Polynomial.evaluate(p.coefficients, p.degree * -309107279, pRightZero, (byte) 52);
                            if (Math.abs(brentYNew) < SplineMath.EPSILON) {
                                zero = pRightZero;
                            } else {
                                // Use Brent's method for root finding
                                float brentZeroOld = pLeftZero;
                                float brentZeroNew = pRightZero;
                                float brentBracketPoint = 0;
                                float brentYBracket = 0;
                                float brentIntervalDiffOld = 0;
                                float brentIntervalDiffNew = 0;

                                boolean setNInterval = true; // initial search interval
                                while (true) {
                                    // Resetting the bracket puts its far point at the older
                                    // estimate and sets both remembered step sizes to the full
                                    // width between the two estimates.
                                    if (setNInterval) {
                                        if (guard != -1808391079)
                                            throw new IllegalStateException();
                                        brentIntervalDiffOld = brentZeroNew - brentZeroOld;
                                        brentBracketPoint = brentZeroOld;
                                        setNInterval = false;
                                        brentIntervalDiffNew = brentIntervalDiffOld;
                                        brentYBracket = brentYOld;
                                    }

                                    // Keep the best estimate in brentZeroNew
                                    if (Math.abs(brentYBracket) < Math.abs(brentYNew)) {
                                        brentYOld = brentYNew;
                                        brentZeroOld = brentZeroNew;
                                        brentZeroNew = brentBracketPoint;
                                        brentYNew = brentYBracket;
                                        brentYBracket = brentYOld;
                                        brentBracketPoint = brentZeroOld;
                                    }

                                    // The stopping width is relative to the current estimate, so
                                    // it shrinks toward zero as the estimate approaches 0.
                                    float brentTolerance = (SplineMath.TWO_EPSILON * Math.abs(brentZeroNew) + 0);

                                    // Calculate midpoint of the current search interval
                                    float brentMidPoint = (brentBracketPoint - brentZeroNew) * 0.5F;

                                    float brentYNewTmp = brentYNew;
                                    boolean stepped = false;
                                    // Iteration continues only while the half-width exceeds the
                                    // stopping width and the current value is not exactly zero;
                                    // otherwise stepped stays false and the loop ends with
                                    // brentZeroNew as the root.
                                    if (Math.abs(brentMidPoint) > brentTolerance) {
                                        if (guard != -1808391079)
                                            throw new IllegalStateException();
                                        if (0 != brentYNew) {
                                            if (guard != -1808391079)
                                                throw new IllegalStateException();
                                            float brentStep;
                                            // Interpolation is tried only when the remembered step
                                            // exceeds the stopping width and the older point has
                                            // the larger absolute value; otherwise the step is
                                            // half the bracket.
                                            if (!(Math.abs(brentIntervalDiffOld) < brentTolerance)) {
                                                if (guard != -1808391079)
                                                    throw new IllegalStateException();
                                                if (Math.abs(brentYOld) <= Math.abs(brentYNew)) {
                                                    if (guard != -1808391079)
                                                        throw new IllegalStateException();
                                                    brentStep = brentMidPoint;
                                                    brentIntervalDiffNew = brentStep;
                                                } else {
                                                    float brentS = brentYNew / brentYOld;
                                                    float brentP;
                                                    float brentQ;
                                                    if (brentBracketPoint == brentZeroOld) {
                                                        if (guard != -1808391079)
                                                            throw new IllegalStateException();
                                                        // Linear interpolation method
                                                        brentP = brentMidPoint * 2 * brentS;
                                                        brentQ = 1 - brentS;
                                                    } else {
                                                        // Inverse quadratic interpolation method
                                                        float brentQuotientR = brentYOld / brentYBracket;
                                                        float brentQuotientT = brentYNew / brentYBracket;
                                                        brentQ = (brentS - 1) * ((brentQuotientT - 1) * (brentQuotientR - 1));
                                                        brentP = ((brentQuotientR - brentQuotientT) * (brentMidPoint * 2 * brentQuotientR)
                                                                - (brentZeroNew - brentZeroOld) * (brentQuotientT - 1)) * brentS;
                                                    }
                                                    // Moving the sign into brentQ leaves brentP
                                                    // non-negative before the acceptance tests.
                                                    if (brentP > 0.0) {
                                                        if (guard != -1808391079)
                                                            throw new IllegalStateException();
                                                        brentQ = -brentQ;
                                                    } else
                                                        brentP = -brentP;

                                                    // Accept the interpolation only if it stays well inside the bracket
                                                    if (2 * brentP < 3 * brentMidPoint * brentQ - Math.abs(brentTolerance * brentQ)) {
                                                        if (guard != -1808391079)
                                                            throw new IllegalStateException();
                                                        if (brentP < Math.abs(brentIntervalDiffOld * 0.5F * brentQ)) {
                                                            if (guard != -1808391079)
                                                                throw new IllegalStateException();
                                                            brentStep = brentP / brentQ;
                                                        } else {
                                                            brentStep = brentMidPoint;
                                                            brentIntervalDiffNew = brentStep;
                                                        }
                                                    } else {
                                                        brentStep = brentMidPoint;
                                                        brentIntervalDiffNew = brentStep;
                                                    }
                                                }
                                            } else {
                                                // Fall back to bisection
                                                brentStep = brentMidPoint;
                                                brentIntervalDiffNew = brentStep;
                                            }

                                            // Move at least by the tolerance
                                            float brentZeroNewTmp;
                                            if (Math.abs(brentStep) > brentTolerance) {
                                                if (guard != -1808391079)
                                                    throw new IllegalStateException();
                                                brentZeroNewTmp = brentZeroNew + brentStep;
                                            } else if (brentMidPoint > 0.0) {
                                                brentZeroNewTmp = brentZeroNew + brentTolerance;
                                            } else {
                                                brentZeroNewTmp = brentZeroNew - brentTolerance;
                                            }

                                            // Evaluate the polynomial function at the new point
                                            brentYNewTmp = Polynomial.evaluate(p.coefficients, p.degree * -309107279, brentZeroNewTmp, (byte) 117);

                                            // Start a new interval if the bracket end has the same sign as the new point
                                            boolean brentKeepVal = brentYBracket / Math.abs(brentYBracket) * brentYNewTmp > 0.0;
                                            if (brentKeepVal) {
                                                if (guard != -1808391079)
                                                    throw new IllegalStateException();
                                                setNInterval = true;
                                            }
                                            // The step history shifts so brentIntervalDiffOld
                                            // holds the earlier step that the next acceptance test
                                            // compares against.
                                            brentIntervalDiffOld = brentIntervalDiffNew;
                                            brentIntervalDiffNew = brentStep;
                                            brentZeroOld = brentZeroNew;
                                            brentZeroNew = brentZeroNewTmp;
                                            brentYOld = brentYNew;
                                            stepped = true;
                                        }
                                    }
                                    if (!stepped) {
                                        if (guard != -1808391079)
                                            throw new IllegalStateException();
                                        break;
                                    }
                                    // The new value is adopted only after a completed step, paired
                                    // with the point moved just above.
                                    brentYNew = brentYNewTmp;
                                }
                                zero = brentZeroNew;
                            }
                        }

                        roots[numRoots++] = zero;
                        if (numRoots > 1) {
                            if (guard != -1808391079)
                                throw new IllegalStateException();
                            // Ensure that no root is stored twice
                            if (roots[numRoots - 2] >= roots[numRoots - 1] - tolerance) {
                                if (guard != -1808391079)
                                    throw new IllegalStateException();
                                roots[numRoots - 2] = 0.5F * (roots[numRoots - 1] + roots[numRoots - 2]);
                                numRoots--;
                            }
                        }
                    }
                }
                // The right end and its value become the next interval's left end, so the next
                // sign test reuses this value.
                pLeftY = pRightY;
                pLeftZero = pRightZero;
            }
            return numRoots;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "kb.f(" + ')');
        }
    }

    /**
     * @param worldId the world ID to set
     */
    static void setWorld(int worldId, int dummy) {
        // dummy must differ from -62043185: both branches throw IllegalStateException when it
        // matches, before any state changes.
        try {
            if (worldId == -1) {
                if (dummy == -62043185) {
                    throw new IllegalStateException();
                }

                // For -1 without a hop lock, group state is reset and -1 stored; with a hop lock
                // the reset is skipped but control falls through to the final store, so -1 is
                // stored in both cases.
                if (!client.hopLocked) {
                    if (dummy == -62043185) {
                        throw new IllegalStateException();
                    }

                    GroupEntry.resetState(1253975547);
                    client.worldId = 620653515 * worldId;
                    return;
                }
            }

            if (worldId != -1) {
                if (dummy == -62043185) {
                    throw new IllegalStateException();
                }

                // setSecondState runs only for a changed world while the login screen status is
                // non-zero and no hop lock is set; the world is stored either way.
                if (client.worldId * 1037820387 != worldId && client.preferences.getMusicVolume(-746710547) != 0) {
                    if (dummy == -62043185) {
                        return;
                    }

                    if (!client.hopLocked) {
                        ClientHelper.setSecondState(2, VarpEntry.cacheList, worldId, 0, client.preferences.getMusicVolume(-941822902), false);
                    }
                }
            }

            // Reached for every id other than -1 and for -1 under a hop lock; the new id is kept
            // as a product with a constant.
            client.worldId = 620653515 * worldId;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "kb.gw(" + ')');
        }
    }

    public boolean containsAtRow(int x, int row, int dummy) {
        // A negative row returns false before the dummy check; any other row throws
        // IllegalStateException unless dummy is 1980468407.
        if (row >= 0) {
            try {
                if (dummy != 1980468407) {
                    throw new IllegalStateException();
                }
                if (row < this.offsets.length) {
                    if (dummy != 1980468407) {
                        throw new IllegalStateException();
                    }
                    int offset = this.offsets[row];
                    // Both ends are inclusive, so a run covers lengths[row] + 1 columns: with
                    // offsets[3] = 10 and lengths[3] = 5, x from 10 to 15 is inside.
                    if (x >= offset && x <= offset + this.lengths[row]) {
                        if (dummy != 1980468407) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "kb.f(" + ')');
            }
        }

        return false;
    }

    /**
     * Same run test as containsAtRow without the dummy check; isWithin, contains and includes
     * repeat it exactly. Rows outside the offsets array give false, and lengths must have at least
     * as many entries as offsets for every row tested.
     */
    public boolean isInside(int x, int y) {
        return y >= 0 && y < this.offsets.length ? x >= this.offsets[y] && x <= this.offsets[y] + this.lengths[y] : false;
    }

    public boolean isWithin(int x, int y) {
        return y >= 0 && y < this.offsets.length ? x >= this.offsets[y] && x <= this.offsets[y] + this.lengths[y] : false;
    }

    public boolean contains(int x, int y) {
        return y >= 0 && y < this.offsets.length ? x >= this.offsets[y] && x <= this.offsets[y] + this.lengths[y] : false;
    }

    public boolean includes(int x, int y) {
        return y >= 0 && y < this.offsets.length ? x >= this.offsets[y] && x <= this.offsets[y] + this.lengths[y] : false;
    }
}
