/*
 * Evaluates keyframed curves held in CurveTrack objects, and also clears and decodes the tiles of
 * a map region. The evaluateCurve variants hold the end value or hand inputs outside the key range
 * to the cyclic folders, which map x back into the range and call evaluateCurve again. For x
 * inside the range, they pick an entry, rebuild the coefficients cached on the curve while its
 * changed flag is set, and then interpolate toward the entry's parent key. setSegmentCoeffs writes
 * the direct cubic that evalSegment reads. setCubicCoeffs writes the Bézier power form that
 * solveHermiteCubic evaluates after solving for the parameter u. The two solvers share the static
 * arrays coeffScratch and solveOut and overwrite them on every call.
 */
package unnamed;

import net.runelite.rs.api.RSRunException;

public class SplineMath {

    public static final int LIMIT = 13;
    /**
     * Gap between 1.0f and the next float (2^-23); used as the margin that keeps adjusted control
     * points just inside their allowed region.
     */
    public static final float EPSILON = Math.ulp(1.0F);
    public static final float TWO_EPSILON = 2.0F * EPSILON;
    /**
     * Cubic degree; sizes the two scratch arrays below.
     */
    static final int DEGREE = 3;
    /**
     * Nearest float to 1/3. Control points sit a third of a key's tangent away from the key, and
     * normalised controls of exactly this value and 0.6666667f mark a linear x parameterisation.
     */
    static final float ONE_THIRD = 0.33333334f;
    /**
     * Nearest float to 4/3, the largest first control value the clamping ellipse allows; it is
     * reached where the second value is 1/3.
     */
    static final float FOUR_THIRDS = 1.3333334f;
    static int flags = 0;
    /**
     * Coefficients handed to solveRoots, indexed 0..3; both solvers overwrite them, so a solve
     * must finish before the next one starts.
     */
    static float[] coeffScratch = new float[DEGREE + 1];
    /**
     * Root output for solveRoots, one slot longer than the coefficient array; zeroed before each
     * solve, and only slot 0 is ever read.
     */
    static float[] solveOut = new float[DEGREE + 2];

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    SplineMath() throws Throwable {
        throw new Error();
    }

    /**
     * Returns bits 14 and 15 as a value from 0 to 3; for example 0xC000 gives 3 and 0x4000 gives
     * 1. The unsigned shift and the mask keep higher bits, including the sign, out of the result.
     */
    public static int extractFlagBits(long bits) {
        return (int) (bits >>> 14 & 3L);
    }

    // Clears flag 0x1000000 on the inner tiles of a 64x64 region on all four levels, then decodes the region's tiles from data.
    static final void clearTileFlags(byte[] data, int baseX, int baseY, int dx, int dy, CollisionMap[] maps, int guard) {
        // A RuntimeException from either pass, such as an index error from a short maps array or a
        // flags grid under 103 wide, is rethrown through Errors.wrap with a method tag.
        try {
            // The first pass clears all four levels before any tile is decoded, so every tile
            // reaches decodeTile with the bit already cleared on every level.
            for (int z = 0; z < 4; ++z) {
                // guard must equal -1428016323. Any other value throws IllegalStateException here
                // and at most later checks, but the innermost clearing check returns quietly
                // instead.
                if (guard != -1428016323) {
                    throw new IllegalStateException();
                }

                for (int localX = 0; localX < 64; ++localX) {
                    if (guard != -1428016323) {
                        throw new IllegalStateException();
                    }

                    for (int localY = 0; localY < 64; ++localY) {
                        if (guard != -1428016323) {
                            return;
                        }

                        int i = localX + baseX;
                        // Only absolute coordinates 1..102 are cleared. With baseX 64, localX
                        // 0..38 (i 64..102) is cleared and localX 39..63 is skipped.
                        if (i > 0) {
                            if (guard != -1428016323) {
                                throw new IllegalStateException();
                            }

                            if (i < 103) {
                                if (guard != -1428016323) {
                                    throw new IllegalStateException();
                                }

                                int j = localY + baseY;
                                if (j > 0 && j < 103) {
                                    if (guard != -1428016323) {
                                        throw new IllegalStateException();
                                    }

                                    CollisionMap collisionMap = maps[z];
                                    // The mask 0xfeffffff clears bit 24 (0x1000000) and keeps
                                    // every other bit.
                                    collisionMap.flags[i][j] &= 0xfeffffff;
                                }
                            }
                        }
                    }
                }
            }

            // One buffer is read in sequence across all 4×64×64 decode calls, so the loop order
            // (level, then x, then y) must match the layout of data.
            Buffer2 buffer = new Buffer2(data);

            for (int z = 0; z < 4; ++z) {
                if (guard != -1428016323) {
                    throw new IllegalStateException();
                }

                for (int localX = 0; localX < 64; ++localX) {
                    if (guard != -1428016323) {
                        throw new IllegalStateException();
                    }

                    for (int localY = 0; localY < 64; ++localY) {
                        int tileX = baseX + localX;
                        int tileY = baseY + localY;
                        // Unlike the clearing pass, every tile is decoded with no bounds test. The
                        // last pair of coordinates is the tile shifted by dx and dy.
                        SceneTiles.decodeTile(buffer, z, tileX, tileY, tileX + dx, dy + tileY, 0);
                    }

                }

            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ds.s(" + ')');
        }
    }

    /**
     * Builds a cubic in (x − prev0) from (prev0, prev1) to (curr0, curr1), with end slopes taken
     * from the control points (mid, mid1) and (prev, prev2). For keys (0,0) and (2,4) with
     * controls (2/3,4/3) and (4/3,8/3), both slopes are 2, step and bias are 0, and evalSegment at
     * 1 returns 2.
     */
    static void setSegmentCoeffs(CurveTrack curve, float prev0, float mid, float prev, float curr0, float prev1, float mid1, float prev2, float curr1) {
        if (curve == null) {
            return;
        }
        // Stored first so that evalSegment measures t from the start of the segment.
        curve.offset = prev0;

        float span = curr0 - prev0;
        float du = curr1 - prev1;
        float u0 = mid - prev0;
        float fallback = 0.0F;

        float startSlope;
        // A control point with no x run from its key gives a slope of 0 instead of a division by
        // zero; the end slope below does the same.
        if (0.0 != u0) {
            startSlope = (mid1 - prev1) / u0;
        } else {
            startSlope = 0.0F;
        }

        float v0 = curr0 - prev;
        float invSpanSquared = 1.0F / (span * span);
        // Each slope is multiplied by span so both end terms match du in the Hermite power form:
        // bias = (m0·h + m1·h − 2Δ)/h³ and step = (3Δ − 2m0·h − m1·h)/h².
        float slopeA = startSlope * span;
        float slopeB = (0.0 != v0 ? (curr1 - prev2) / v0 : fallback) * span;
        curve.bias = (slopeB + slopeA - du - du) * invSpanSquared / span;
        curve.step = (du + (du + du) - slopeA - slopeA - slopeB) * invSpanSquared;
        curve.endValue = startSlope;
        curve.ratio = prev1;
    }

    /**
     * Horner evaluation of ratio + endValue·t + step·t² + bias·t³ with t = x − offset. t is not
     * clamped, so an x outside the segment extrapolates the cubic.
     */
    static float evalSegment(CurveTrack curve, float x) {
        if (curve == null) {
            return 0.0F;
        }

        float t = (x - curve.offset);

        return (curve.ratio) + t * (curve.endValue + t * ((curve.bias) * t + (curve.step)));
    }

    /**
     * Maps x to t in [0,1] across offset..threshold and finds the u at which the stored x-cubic
     * reaches t. It then returns the y-cubic startValue + weight·u + tolerance·u² + scale·u³ at
     * that u.
     */
    static float solveHermiteCubic(CurveTrack curve, float x) {
        if (curve == null) {
            return 0.0F;
        }
        float t;
        // Exact matches on the segment ends give exactly 0 or 1, with none of the rounding the
        // division would add.
        if (x == curve.offset) {
            t = 0.0F;
        } else if (x == curve.threshold) {
            t = 1.0F;
        }

        else {
            t = (x - curve.offset) / (curve.threshold - curve.offset);
        }

        float u = 0.0F;
        // visible is set when the normalised x controls are exactly 1/3 and 2/3. That makes the
        // x-cubic the identity, so u = t without a solve.
        if (curve.visible) {
            u = t;
        } else {
            // t is subtracted from entry 0, so a root of the shifted cubic is the u at which the
            // x-cubic equals t.
            coeffScratch[3] = curve.ratio;
            coeffScratch[2] = curve.endValue;
            coeffScratch[1] = curve.step;
            coeffScratch[0] = curve.bias - t;
            // Cleared so that a root from an earlier solve cannot be read back.
            solveOut[0] = 0.0F;
            solveOut[1] = 0.0F;
            solveOut[2] = 0.0F;
            solveOut[3] = 0.0F;
            solveOut[4] = 0.0F;
            // The search covers the closed range 0..1. Unless exactly one root comes back, u stays
            // 0 and the result is startValue.
            int rootCount = SpriteMask.solveRoots(coeffScratch, 3, 0.0F, true, 1.0F, true, solveOut, -1808391079);
            if (rootCount == 1) {

                u = solveOut[0];
            }
        }

        // For coefficients from setCubicCoeffs with controls 0, 1, 2, 3, u = 0.5 gives 0 + 3·0.5 =
        // 1.5.
        return curve.startValue + u * (curve.weight + u * ((curve.scale) * u + curve.tolerance));
    }

    /**
     * Logs nothing when t is null, even if msg is set. An RSRunException is replaced by its parent
     * before logging.
     */
    public static void reportCrash(String msg, Throwable t, byte dummy) {
        if (t != null) {
            Throwable actual = t;

            if (t instanceof RSRunException) {
                RSRunException runException = (RSRunException) t;
                actual = runException.getParent();
            }

            SincDecimator.gameClient.getLogger().error("Game crash: {}", msg, actual);
        }

    }

    /**
     * Maps an x outside the key range back into it and evaluates there. h true means x lies before
     * the first key and mode chooses the behaviour; h false means x lies after the last key and
     * kind chooses. MAXIMUM mirrors back and forth, MEDIUM and HIGH wrap, HIGH also adds the rise
     * of each cycle, and LOW extends the end tangent in a straight line.
     */
    static float evalCyclicSpline(CurveTrack curve, float x, boolean h) {
        if (curve == null) {
            return 0.0F;
        }

        if (curve.countEntries(-1377209153) == 0) {
            return 0.0F;
        }

        // A key position is the entry's sequence times the constant used throughout the file.
        // entries[0] and the last entry are taken as the earliest and latest keys.
        float startX = curve.entries[0].sequence * 1970822725;
        float endX = curve.entries[curve.countEntries(-1208006535) - 1].sequence * 1970822725;
        float duration = endX - startX;

        // A zero duration (one key position) cannot be folded, so the first entry's value is
        // returned.
        if (duration == 0.0) {
            return curve.entries[0].startX;
        }

        // Before the range x is measured from startX, and after it from endX. Over keys 0..10, x =
        // −3 gives cycles −0.3, offset 3, cycleCount 1 and parity 0.5; x = 25 gives cycles 1.5,
        // offset 5, cycleCount 2 and parity 0.
        float cycles = (x <= endX ? x - startX : x - endX) / duration;
        // The cast truncates toward zero, so a negative input keeps a negative whole part;
        // Math.abs below drops the sign of the fraction.
        double wholeCycles = (int) cycles;
        float adjustedDuration = Math.abs((float) (cycles - wholeCycles)) * duration;
        double cycleCount = Math.abs(wholeCycles + 1.0);
        double halfCount = cycleCount / 2.0;
        // parity is 0 for an even cycleCount and 0.5 for an odd one; it sets the direction of each
        // mirrored pass.
        float parity = (float) (halfCount - (int) halfCount);

        if (!h) {
            // After the range, MAXIMUM mirrors on odd counts. Over keys 0..10, x = 13 has parity
            // 0.5 and maps to 10 − 3 = 7, while x = 23 has parity 0 and maps to 3.
            if (PriorityLevel.MAXIMUM == curve.kind) {
                if (0.0 != parity) {
                    adjustedDuration = endX - adjustedDuration;
                } else {
                    adjustedDuration += startX;
                }
            } else if (PriorityLevel.MEDIUM != curve.kind && PriorityLevel.HIGH != curve.kind) {
                // LOW continues the last key's tangent, rising by scale per endY of x. A last key
                // with value 5, scale 2 and endY 1 gives 11 at endX + 3. A zero endY returns the
                // last value.
                if (PriorityLevel.LOW == curve.kind) {
                    float slope = curve.entries[curve.countEntries(1158445384) - 1].endY;
                    float startTangent = curve.entries[curve.countEntries(174763260) - 1].scale;
                    float startPos = curve.entries[curve.countEntries(-1825724408) - 1].startX;
                    return 0.0 != slope ? startPos + startTangent * (x - endX) / slope : startPos;
                }
            } else {
                // MEDIUM and HIGH wrap from the start: x = 13 over keys 0..10 maps to 3.
                adjustedDuration += startX;
            }
        } else if (PriorityLevel.MAXIMUM == curve.mode) {
            if (parity != 0.0) {
                adjustedDuration += startX;
            } else {
                adjustedDuration = endX - adjustedDuration;
            }
        } else if (PriorityLevel.MEDIUM != curve.mode && PriorityLevel.HIGH != curve.mode) {
            if (PriorityLevel.LOW == curve.mode) {
                // LOW continues the first key's incoming tangent backward, falling by endX per
                // startY of x before startX. A zero startY returns the first value.
                float endSlope = curve.entries[0].startY;
                float endTangent = curve.entries[0].endX;
                float endPos = curve.entries[0].startX;
                return 0.0 != endSlope ? endPos - endTangent * (startX - x) / endSlope : endPos;
            }
        } else {
            // Wrapping before the range counts back from endX, so x = −3 over 0..10 maps to 7.
            adjustedDuration = endX - adjustedDuration;
        }

        // For mirroring and wrapping, the folded value lies between the keys, so evaluateCurve
        // interpolates instead of folding again. This always calls evaluateCurve, even when
        // evaluateCurveB or evaluateCurveC started the chain.
        float value = evaluateCurve(curve, adjustedDuration);

        double result;
        // HIGH shifts the folded value by cycleCount times the rise from the first to the last
        // value: subtracted before the range, added after it. With values 0..5 over keys 0..10, x
        // = 13 returns the value at 3 plus 5.
        if (h && PriorityLevel.HIGH == curve.mode) {
            result = value - cycleCount * (curve.entries[curve.countEntries(1054893228) - 1].startX - curve.entries[0].startX);
        } else {
            // Every other case returns the folded value unchanged.
            if (h || PriorityLevel.HIGH != curve.kind) {
                return value;
            }

            result = value + cycleCount * (curve.entries[curve.countEntries(-727012708) - 1].startX - curve.entries[0].startX);
        }

        value = (float) result;
        return value;
    }


    /**
     * Returns 0 for a null or empty curve. x outside the key range is held or folded first.
     * Otherwise the entry for x is found and interpolated toward its parent key, and the curve's
     * cached coefficients are rebuilt first when changed is set.
     */
    static float evaluateCurve(CurveTrack curve, float x) {
        SpriteBounds keySprite;
        if (curve == null) {
            return 0.0F;
        }

        if (0 == curve.countEntries(-1443106847)) {
            return 0.0F;
        }

        boolean flat = false;
        boolean stepped = false;

        // mode governs x before the first key and kind governs x after the last. NONE holds the
        // end value; any other value goes to evalCyclicSpline.
        if (x < curve.entries[0].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.mode) {
                return curve.entries[0].startX;
            }
            return evalCyclicSpline(curve, x, true);
        }
        if (x > curve.entries[curve.countEntries(1700549299) - 1].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.kind) {
                return curve.entries[curve.countEntries(-182929743) - 1].startX;
            }
            return evalCyclicSpline(curve, x, false);
        }

        // When loop is set, every in-range x returns the first key's value.
        if (curve.loop) {
            return curve.entries[0].startX;
        }
        // The segment runs from this entry's key (parameter 0) to its parent's key (parameter 1).
        // A null entry yields 0.
        keySprite = curve.getEntry(x, (byte) -26);

        if (keySprite == null) {
            return 0.0F;
        }
        // Tangent parts endY and scale both 0 mark a flat key, whose own value is held. Both
        // Float.MAX_VALUE mark a stepped key. Any other key with no parent is also treated as
        // flat.
        if (0.0 == keySprite.endY && 0.0 == keySprite.scale) {
            flat = true;
        } else if (Float.MAX_VALUE == keySprite.endY && Float.MAX_VALUE == keySprite.scale) {
            stepped = true;
        } else if (keySprite.parent != null) {

            // Each control point sits a third of a tangent from its key: outward from this entry
            // by (endY, scale), inward to the parent by (startY, endX). A key at 0 with value 0
            // and tangent (3, 6) puts the first control at (1, 2).
            float endKey = (keySprite.sequence * 1970822725);
            float endKeyX = keySprite.startX;
            float endControlX = (keySprite.endY) * ONE_THIRD + (endKey);
            float endControlY = (keySprite.scale) * ONE_THIRD + (endKeyX);
            float startKey = (keySprite.parent.sequence * 1970822725);
            float startKeyX = keySprite.parent.startX;
            float startControlX = (startKey) - keySprite.parent.startY * ONE_THIRD;
            float startControlY = (startKeyX) - keySprite.parent.endX * ONE_THIRD;
            // Coefficients are stored on the curve and rebuilt only while changed is true;
            // otherwise the ones already on the curve are reused as they stand.
            if (curve.changed) {

                if (curve.looping) {
                    if (curve != null) {
                        float span = startKey - endKey;
                        if (0.0 != span) {

                            // Control x positions normalised to the segment. Keys 0 and 4 with
                            // controls at x 1 and 3 give 0.25 and 0.75; these are not exactly 1/3
                            // and 2/3, so visible stays false and the solver is used.
                            float[] ctrl = {(endControlX - endKey) / span, (startControlX - endKey) / span};

                            curve.visible = ctrl[0] == ONE_THIRD && ctrl[1] == 0.6666667f;

                            float initialStart = ctrl[0];
                            float initialEnd = ctrl[1];
                            // The first clamp keeps the first control from lying before the start
                            // key and the second from lying past the end key.
                            if (ctrl[0] < 0.0) {
                                ctrl[0] = 0.0f;
                            }
                            if (ctrl[1] > 1.0) {
                                ctrl[1] = 1.0f;
                            }
                            // Pull the normalised control points back into the range the cubic solver accepts.
                            if (ctrl[0] > 1.0 || ctrl[1] < -1.0f) {
                                // Switches the second control to its distance from the end key, so
                                // both values measure inward from their own key.
                                ctrl[1] = 1.0f - ctrl[1];
                                if (ctrl[0] < 0.0f) {
                                    ctrl[0] = 0.0f;
                                }
                                if (ctrl[1] < 0.0f) {
                                    ctrl[1] = 0.0f;
                                }
                                // With a = ctrl[0] and b = the flipped ctrl[1], a² + ab + b² − 2a
                                // − 2b + 1 ≤ 0 bounds the points whose normalised x-cubic never
                                // decreases. Points outside are moved to just inside this ellipse,
                                // so t is reached only once.
                                if ((ctrl[0] > 1.0f || ctrl[1] > 1.0f) && (float) ((ctrl[1] - 2.0) * ctrl[1]
                                        + (ctrl[1] + (ctrl[0] - 2.0f)) * ctrl[0] + 1.0) + EPSILON > 0.0f) {
                                    if (EPSILON + ctrl[0] < FOUR_THIRDS) {
                                        float linearCoeff = ctrl[0] - 2.0f;
                                        float shift = ctrl[0] - 1.0f;
                                        // b² + (a − 2)b + (a − 1)² = 0 gives the ellipse's two b
                                        // values for this a. For a = 1.2, disc ≈ 0.693, upper ≈
                                        // 0.746 and lower ≈ 0.054, and b moves just inside
                                        // whichever bound it crossed.
                                        float disc = (float) Math.sqrt(linearCoeff * linearCoeff - 4.0f * shift * shift);
                                        float negLinear = -linearCoeff;
                                        float upper = (negLinear + disc) * 0.5f;
                                        if (ctrl[1] + EPSILON > upper) {
                                            ctrl[1] = upper - EPSILON;
                                        } else {
                                            float lower = (negLinear - disc) * 0.5f;
                                            if (ctrl[1] < EPSILON + lower) {
                                                ctrl[1] = EPSILON + lower;
                                            }
                                        }
                                    } else {
                                        // At a = 4/3 the discriminant is 0 and the only b is 1/3,
                                        // the far tip of the ellipse, so larger a values are
                                        // pinned just inside that point.
                                        ctrl[0] = FOUR_THIRDS - EPSILON;
                                        ctrl[1] = ONE_THIRD - EPSILON;
                                    }
                                }


                                // Flips the second control back to a position measured from the
                                // start key.
                                ctrl[1] = 1.0f - ctrl[1];
                            }
                            // Scaling the y offset by the same factor as the x offset keeps the
                            // tangent's slope and shortens it. A clamp from 1.5 to 1.2 scales the
                            // y offset by 0.8, and a clamp from below 0 up to 0 gives factor 0,
                            // which flattens that end.
                            if (initialStart != ctrl[0]) {
                                if (initialStart != 0.0) {
                                    endControlY = (endControlY - endKeyX) * ctrl[0] / initialStart + endKeyX;
                                }
                            }
                            if (initialEnd != ctrl[1]) {
                                double previousEnd = initialEnd;
                                if (previousEnd != 1.0) {
                                    // The end control gets the same scaling, measured from the
                                    // parent's key with 1 − ctrl[1] as its length.
                                    startControlY = (float) (startKeyX - (startKeyX - startControlY) * (1.0 - ctrl[1]) / (1.0 - previousEnd));
                                }
                            }

                            // offset and threshold bound the segment that solveHermiteCubic
                            // normalises x across.
                            curve.offset = endKey;
                            curve.threshold = startKey;
                            // The x controls 0, a, b, 1 and the y values of both keys with their
                            // adjusted controls go to the two coefficient builders.
                            OfferWorldComparator.computeCubicCoefficients(0.0f, ctrl[0], ctrl[1], 1.0f, curve, (short) 12775);

                            FriendSystem.computeCurveTangents(endKeyX, endControlY, startControlY, startKeyX, curve, 1761992732);


                        }
                    }

                } else {
                    // Without looping, the segment is a direct cubic in x. Here the x controls
                    // only supply the end slopes.
                    setSegmentCoeffs(curve, endKey, endControlX, startControlX, startKey, endKeyX, endControlY, startControlY, startKeyX);
                }
                // Cleared even when span is zero and nothing was rebuilt, so the next call reuses
                // the coefficients already on the curve.
                curve.changed = false;
            }
        } else {
            flat = true;
        }

        if (flat) {
            return keySprite.startX;
        }
        // A stepped key returns the parent's value for any x not exactly on this key. It returns
        // its own value on the key or when it has no parent.
        if (stepped) {
            if (keySprite.sequence * 1970822725 != x && keySprite.parent != null) {
                return keySprite.parent.startX;
            }
            return keySprite.startX;
        }

        // The final evaluator must match how the coefficients were built: the looping path reads
        // the Bézier-form coefficients, and the other path reads the direct-cubic build.
        if (curve.looping) {

            return AnimatedDynamicObject.interpolateKeyframe(curve, x, 1132633548);
        }
        return MathUtil.evaluateCurve(curve, x, (byte) 1);
    }

    /**
     * Same steps as evaluateCurve, differing only in the constant arguments passed to helpers. An
     * x outside the range still folds through evalCyclicSpline, which evaluates with evaluateCurve
     * and not this method.
     */
    static float evaluateCurveB(CurveTrack curve, float x) {
        SpriteBounds keySprite;
        if (curve == null) {
            return 0.0F;
        }

        if (0 == curve.countEntries(801493443)) {
            return 0.0F;
        }

        boolean flat = false;
        boolean stepped = false;

        if (x < curve.entries[0].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.mode) {
                return curve.entries[0].startX;
            }
            return evalCyclicSpline(curve, x, true);
        }
        if (x > curve.entries[curve.countEntries(-2145051354) - 1].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.kind) {
                return curve.entries[curve.countEntries(620406682) - 1].startX;
            }
            return evalCyclicSpline(curve, x, false);
        }

        // loop is tested only after the range checks, so x outside the range is still held or
        // folded before the first value is held.
        if (curve.loop) {
            return curve.entries[0].startX;
        }
        keySprite = curve.getEntry(x, (byte) -90);

        if (keySprite == null) {
            return 0.0F;
        }
        if (0.0 == keySprite.endY && 0.0 == keySprite.scale) {
            flat = true;
        } else if (Float.MAX_VALUE == keySprite.endY && Float.MAX_VALUE == keySprite.scale) {
            stepped = true;
        } else if (keySprite.parent != null) {

            float endKey = (keySprite.sequence * 1970822725);
            float endKeyX = keySprite.startX;
            float endControlX = (keySprite.endY) * ONE_THIRD + (endKey);
            float endControlY = (keySprite.scale) * ONE_THIRD + (endKeyX);
            float startKey = (keySprite.parent.sequence * 1970822725);
            float startKeyX = keySprite.parent.startX;
            float startControlX = (startKey) - keySprite.parent.startY * ONE_THIRD;
            float startControlY = (startKeyX) - keySprite.parent.endX * ONE_THIRD;
            // All three evaluateCurve variants share this flag and the coefficients on the curve,
            // so a rebuild by one clears it for the others.
            if (curve.changed) {

                if (curve.looping) {
                    if (curve != null) {
                        float span = startKey - endKey;
                        if (0.0 != span) {

                            float[] ctrl = {(endControlX - endKey) / span, (startControlX - endKey) / span};

                            curve.visible = ctrl[0] == ONE_THIRD && ctrl[1] == 0.6666667f;

                            float initialStart = ctrl[0];
                            float initialEnd = ctrl[1];
                            if (ctrl[0] < 0.0) {
                                ctrl[0] = 0.0f;
                            }
                            if (ctrl[1] > 1.0) {
                                ctrl[1] = 1.0f;
                            }
                            // Pull the normalised control points back into the range the cubic solver accepts.
                            if (ctrl[0] > 1.0 || ctrl[1] < -1.0f) {
                                ctrl[1] = 1.0f - ctrl[1];
                                if (ctrl[0] < 0.0f) {
                                    ctrl[0] = 0.0f;
                                }
                                if (ctrl[1] < 0.0f) {
                                    ctrl[1] = 0.0f;
                                }
                                if ((ctrl[0] > 1.0f || ctrl[1] > 1.0f) && (float) ((ctrl[1] - 2.0) * ctrl[1]
                                        + (ctrl[1] + (ctrl[0] - 2.0f)) * ctrl[0] + 1.0) + EPSILON > 0.0f) {
                                    if (EPSILON + ctrl[0] < FOUR_THIRDS) {
                                        float linearCoeff = ctrl[0] - 2.0f;
                                        float shift = ctrl[0] - 1.0f;
                                        float disc = (float) Math.sqrt(linearCoeff * linearCoeff - 4.0f * shift * shift);
                                        float negLinear = -linearCoeff;
                                        float upper = (negLinear + disc) * 0.5f;
                                        if (ctrl[1] + EPSILON > upper) {
                                            ctrl[1] = upper - EPSILON;
                                        } else {
                                            float lower = (negLinear - disc) * 0.5f;
                                            if (ctrl[1] < EPSILON + lower) {
                                                ctrl[1] = EPSILON + lower;
                                            }
                                        }
                                    } else {
                                        ctrl[0] = FOUR_THIRDS - EPSILON;
                                        ctrl[1] = ONE_THIRD - EPSILON;
                                    }
                                }


                                ctrl[1] = 1.0f - ctrl[1];
                            }
                            if (initialStart != ctrl[0]) {
                                if (initialStart != 0.0) {
                                    endControlY = (endControlY - endKeyX) * ctrl[0] / initialStart + endKeyX;
                                }
                            }
                            if (initialEnd != ctrl[1]) {
                                double previousEnd = initialEnd;
                                if (previousEnd != 1.0) {
                                    startControlY = (float) (startKeyX - (startKeyX - startControlY) * (1.0 - ctrl[1]) / (1.0 - previousEnd));
                                }
                            }

                            // Written only when span is non-zero; a zero-length segment leaves
                            // offset and threshold from the last rebuild.
                            curve.offset = endKey;
                            curve.threshold = startKey;
                            OfferWorldComparator.computeCubicCoefficients(0.0f, ctrl[0], ctrl[1], 1.0f, curve, (short) 4919);

                            FriendSystem.computeCurveTangents(endKeyX, endControlY, startControlY, startKeyX, curve, 1846570830);


                        }
                    }

                } else {
                    setSegmentCoeffs(curve, endKey, endControlX, startControlX, startKey, endKeyX, endControlY, startControlY, startKeyX);
                }
                curve.changed = false;
            }
        } else {
            flat = true;
        }

        if (flat) {
            return keySprite.startX;
        }
        if (stepped) {
            // The float key is compared to x exactly, so any x not bit-equal to the key takes the
            // parent's value.
            if (keySprite.sequence * 1970822725 != x && keySprite.parent != null) {
                return keySprite.parent.startX;
            }
            return keySprite.startX;
        }

        if (curve.looping) {

            return AnimatedDynamicObject.interpolateKeyframe(curve, x, 1632009562);
        }
        return MathUtil.evaluateCurve(curve, x, (byte) 1);
    }

    /**
     * Same Horner evaluation as evalSegment over the fields setSegmentCoeffs fills; at x = offset
     * it returns ratio.
     */
    static float evalSegmentCopy(CurveTrack curve, float x) {
        if (curve == null) {
            return 0.0F;
        }

        float t = (x - curve.offset);

        return (curve.ratio) + t * (curve.endValue + t * ((curve.bias) * t + (curve.step)));
    }

    /**
     * A third copy of the evaluateCurve steps with its own helper constants. It shares the cached
     * coefficients and changed flag on the curve with the other two.
     */
    static float evaluateCurveC(CurveTrack curve, float x) {
        SpriteBounds keySprite;
        if (curve == null) {
            return 0.0F;
        }

        if (0 == curve.countEntries(613305200)) {
            return 0.0F;
        }

        boolean flat = false;
        boolean stepped = false;

        // Keys are compared after scaling the sequence, so x must be given in the same scaled
        // units.
        if (x < curve.entries[0].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.mode) {
                return curve.entries[0].startX;
            }
            return evalCyclicSpline(curve, x, true);
        }
        if (x > curve.entries[curve.countEntries(-1386984259) - 1].sequence * 1970822725) {
            if (PriorityLevel.NONE == curve.kind) {
                return curve.entries[curve.countEntries(-1979550595) - 1].startX;
            }
            return evalCyclicSpline(curve, x, false);
        }

        if (curve.loop) {
            return curve.entries[0].startX;
        }
        keySprite = curve.getEntry(x, (byte) -38);

        if (keySprite == null) {
            return 0.0F;
        }
        if (0.0 == keySprite.endY && 0.0 == keySprite.scale) {
            flat = true;
        } else if (Float.MAX_VALUE == keySprite.endY && Float.MAX_VALUE == keySprite.scale) {
            stepped = true;
        } else if (keySprite.parent != null) {

            float endKey = (keySprite.sequence * 1970822725);
            float endKeyX = keySprite.startX;
            float endControlX = (keySprite.endY) * ONE_THIRD + (endKey);
            float endControlY = (keySprite.scale) * ONE_THIRD + (endKeyX);
            float startKey = (keySprite.parent.sequence * 1970822725);
            float startKeyX = keySprite.parent.startX;
            float startControlX = (startKey) - keySprite.parent.startY * ONE_THIRD;
            float startControlY = (startKeyX) - keySprite.parent.endX * ONE_THIRD;
            if (curve.changed) {

                if (curve.looping) {
                    if (curve != null) {
                        float span = startKey - endKey;
                        if (0.0 != span) {

                            float[] ctrl = {(endControlX - endKey) / span, (startControlX - endKey) / span};

                            curve.visible = ctrl[0] == ONE_THIRD && ctrl[1] == 0.6666667f;

                            float initialStart = ctrl[0];
                            float initialEnd = ctrl[1];
                            if (ctrl[0] < 0.0) {
                                ctrl[0] = 0.0f;
                            }
                            if (ctrl[1] > 1.0) {
                                ctrl[1] = 1.0f;
                            }
                            // Pull the normalised control points back into the range the cubic solver accepts.
                            if (ctrl[0] > 1.0 || ctrl[1] < -1.0f) {
                                ctrl[1] = 1.0f - ctrl[1];
                                if (ctrl[0] < 0.0f) {
                                    ctrl[0] = 0.0f;
                                }
                                if (ctrl[1] < 0.0f) {
                                    ctrl[1] = 0.0f;
                                }
                                if ((ctrl[0] > 1.0f || ctrl[1] > 1.0f) && (float) ((ctrl[1] - 2.0) * ctrl[1]
                                        + (ctrl[1] + (ctrl[0] - 2.0f)) * ctrl[0] + 1.0) + EPSILON > 0.0f) {
                                    if (EPSILON + ctrl[0] < FOUR_THIRDS) {
                                        float linearCoeff = ctrl[0] - 2.0f;
                                        float shift = ctrl[0] - 1.0f;
                                        float disc = (float) Math.sqrt(linearCoeff * linearCoeff - 4.0f * shift * shift);
                                        float negLinear = -linearCoeff;
                                        float upper = (negLinear + disc) * 0.5f;
                                        if (ctrl[1] + EPSILON > upper) {
                                            ctrl[1] = upper - EPSILON;
                                        } else {
                                            float lower = (negLinear - disc) * 0.5f;
                                            if (ctrl[1] < EPSILON + lower) {
                                                ctrl[1] = EPSILON + lower;
                                            }
                                        }
                                    } else {
                                        ctrl[0] = FOUR_THIRDS - EPSILON;
                                        ctrl[1] = ONE_THIRD - EPSILON;
                                    }
                                }


                                ctrl[1] = 1.0f - ctrl[1];
                            }
                            if (initialStart != ctrl[0]) {
                                if (initialStart != 0.0) {
                                    endControlY = (endControlY - endKeyX) * ctrl[0] / initialStart + endKeyX;
                                }
                            }
                            if (initialEnd != ctrl[1]) {
                                double previousEnd = initialEnd;
                                if (previousEnd != 1.0) {
                                    startControlY = (float) (startKeyX - (startKeyX - startControlY) * (1.0 - ctrl[1]) / (1.0 - previousEnd));
                                }
                            }

                            curve.offset = endKey;
                            curve.threshold = startKey;
                            OfferWorldComparator.computeCubicCoefficients(0.0f, ctrl[0], ctrl[1], 1.0f, curve, (short) 11416);

                            FriendSystem.computeCurveTangents(endKeyX, endControlY, startControlY, startKeyX, curve, 1628854065);


                        }
                    }

                } else {
                    setSegmentCoeffs(curve, endKey, endControlX, startControlX, startKey, endKeyX, endControlY, startControlY, startKeyX);
                }
                curve.changed = false;
            }
        } else {
            flat = true;
        }

        if (flat) {
            return keySprite.startX;
        }
        if (stepped) {
            if (keySprite.sequence * 1970822725 != x && keySprite.parent != null) {
                return keySprite.parent.startX;
            }
            return keySprite.startX;
        }

        if (curve.looping) {

            return AnimatedDynamicObject.interpolateKeyframe(curve, x, 991839523);
        }
        return MathUtil.evaluateCurve(curve, x, (byte) 1);
    }

    /**
     * Same folding as evalCyclicSpline, step for step, including the call back into evaluateCurve.
     */
    static float evalCyclicSplineCopy(CurveTrack curve, float x, boolean h) {
        if (curve == null) {
            return 0.0F;
        }

        if (curve.countEntries(1373186919) == 0) {
            return 0.0F;
        }

        float startX = curve.entries[0].sequence * 1970822725;
        float endX = curve.entries[curve.countEntries(1081939120) - 1].sequence * 1970822725;
        float duration = endX - startX;

        if (duration == 0.0) {
            return curve.entries[0].startX;
        }

        // An x exactly on endX takes the first branch; over keys 0..10 it gives cycles 1, offset 0
        // and cycleCount 2.
        float cycles = (x <= endX ? x - startX : x - endX) / duration;
        double wholeCycles = (int) cycles;
        float adjustedDuration = Math.abs((float) (cycles - wholeCycles)) * duration;
        // cycleCount is |whole + 1|. For x = −13 over 0..10, whole is −1, so cycleCount and parity
        // are both 0 and the mirror maps x to 7.
        double cycleCount = Math.abs(wholeCycles + 1.0);
        double halfCount = cycleCount / 2.0;
        float parity = (float) (halfCount - (int) halfCount);

        if (!h) {
            if (PriorityLevel.MAXIMUM == curve.kind) {
                if (0.0 != parity) {
                    adjustedDuration = endX - adjustedDuration;
                } else {
                    adjustedDuration += startX;
                }
            } else if (PriorityLevel.MEDIUM != curve.kind && PriorityLevel.HIGH != curve.kind) {
                if (PriorityLevel.LOW == curve.kind) {
                    float slope = curve.entries[curve.countEntries(163921498) - 1].endY;
                    float startTangent = curve.entries[curve.countEntries(-753936438) - 1].scale;
                    float startPos = curve.entries[curve.countEntries(757005403) - 1].startX;
                    return 0.0 != slope ? startPos + startTangent * (x - endX) / slope : startPos;
                }
            } else {
                adjustedDuration += startX;
            }
        } else if (PriorityLevel.MAXIMUM == curve.mode) {
            if (parity != 0.0) {
                adjustedDuration += startX;
            } else {
                adjustedDuration = endX - adjustedDuration;
            }
        } else if (PriorityLevel.MEDIUM != curve.mode && PriorityLevel.HIGH != curve.mode) {
            if (PriorityLevel.LOW == curve.mode) {
                float endSlope = curve.entries[0].startY;
                float endTangent = curve.entries[0].endX;
                float endPos = curve.entries[0].startX;
                return 0.0 != endSlope ? endPos - endTangent * (startX - x) / endSlope : endPos;
            }
        } else {
            adjustedDuration = endX - adjustedDuration;
        }

        float value = evaluateCurve(curve, adjustedDuration);

        double result;
        if (h && PriorityLevel.HIGH == curve.mode) {
            result = value - cycleCount * (curve.entries[curve.countEntries(-1809439711) - 1].startX - curve.entries[0].startX);
        } else {
            if (h || PriorityLevel.HIGH != curve.kind) {
                return value;
            }

            result = value + cycleCount * (curve.entries[curve.countEntries(-1058718928) - 1].startX - curve.entries[0].startX);
        }

        value = (float) result;
        return value;
    }

    /**
     * Identical to solveHermiteCubic and shares its scratch arrays, so a call to either overwrites
     * what the other reads.
     */
    static float evalHermiteCopy(CurveTrack curve, float x) {
        if (curve == null) {
            return 0.0F;
        }
        float t;
        if (x == curve.offset) {
            t = 0.0F;
        } else if (x == curve.threshold) {
            t = 1.0F;
        }

        else {
            // Dividing by threshold − offset needs distinct segment ends; the looping rebuild sets
            // them only when span is non-zero.
            t = (x - curve.offset) / (curve.threshold - curve.offset);
        }

        float u = 0.0F;
        if (curve.visible) {
            u = t;
        } else {
            coeffScratch[3] = curve.ratio;
            coeffScratch[2] = curve.endValue;
            coeffScratch[1] = curve.step;
            coeffScratch[0] = curve.bias - t;
            solveOut[0] = 0.0F;
            solveOut[1] = 0.0F;
            solveOut[2] = 0.0F;
            solveOut[3] = 0.0F;
            solveOut[4] = 0.0F;
            int rootCount = SpriteMask.solveRoots(coeffScratch, 3, 0.0F, true, 1.0F, true, solveOut, -1808391079);
            // Zero, two or three roots in range all fall back to u = 0.
            if (rootCount == 1) {

                u = solveOut[0];
            }
        }

        return curve.startValue + u * (curve.weight + u * ((curve.scale) * u + curve.tolerance));
    }

    /**
     * A third copy of the folding logic. LOW reads the first entry's startY, endX and startX
     * before the range, and the last entry's endY, scale and startX after it.
     */
    static float evalCyclicSplineAlt(CurveTrack curve, float x, boolean h) {
        if (curve == null) {
            return 0.0F;
        }

        if (curve.countEntries(-823604650) == 0) {
            return 0.0F;
        }

        float startX = curve.entries[0].sequence * 1970822725;
        float endX = curve.entries[curve.countEntries(961324789) - 1].sequence * 1970822725;
        float duration = endX - startX;

        if (duration == 0.0) {
            return curve.entries[0].startX;
        }

        float cycles = (x <= endX ? x - startX : x - endX) / duration;
        double wholeCycles = (int) cycles;
        float adjustedDuration = Math.abs((float) (cycles - wholeCycles)) * duration;
        double cycleCount = Math.abs(wholeCycles + 1.0);
        double halfCount = cycleCount / 2.0;
        float parity = (float) (halfCount - (int) halfCount);

        if (!h) {
            if (PriorityLevel.MAXIMUM == curve.kind) {
                if (0.0 != parity) {
                    adjustedDuration = endX - adjustedDuration;
                } else {
                    adjustedDuration += startX;
                }
            } else if (PriorityLevel.MEDIUM != curve.kind && PriorityLevel.HIGH != curve.kind) {
                if (PriorityLevel.LOW == curve.kind) {
                    float slope = curve.entries[curve.countEntries(1957867760) - 1].endY;
                    float startTangent = curve.entries[curve.countEntries(343054907) - 1].scale;
                    float startPos = curve.entries[curve.countEntries(957006177) - 1].startX;
                    return 0.0 != slope ? startPos + startTangent * (x - endX) / slope : startPos;
                }
            } else {
                adjustedDuration += startX;
            }
        } else if (PriorityLevel.MAXIMUM == curve.mode) {
            if (parity != 0.0) {
                adjustedDuration += startX;
            } else {
                adjustedDuration = endX - adjustedDuration;
            }
        } else if (PriorityLevel.MEDIUM != curve.mode && PriorityLevel.HIGH != curve.mode) {
            if (PriorityLevel.LOW == curve.mode) {
                float endSlope = curve.entries[0].startY;
                float endTangent = curve.entries[0].endX;
                float endPos = curve.entries[0].startX;
                // For a first key at 0 with value 2, startY 1 and endX 4, x = −0.5 returns 2 −
                // 4·0.5 = 0.
                return 0.0 != endSlope ? endPos - endTangent * (startX - x) / endSlope : endPos;
            }
        } else {
            adjustedDuration = endX - adjustedDuration;
        }

        float value = evaluateCurve(curve, adjustedDuration);

        double result;
        if (h && PriorityLevel.HIGH == curve.mode) {
            result = value - cycleCount * (curve.entries[curve.countEntries(28443660) - 1].startX - curve.entries[0].startX);
        } else {
            if (h || PriorityLevel.HIGH != curve.kind) {
                return value;
            }

            result = value + cycleCount * (curve.entries[curve.countEntries(1670431056) - 1].startX - curve.entries[0].startX);
        }

        value = (float) result;
        return value;
    }

    /**
     * Converts the cubic Bézier control values s, t, u, v to power form: startValue = s, weight =
     * 3(t − s), tolerance = 3(u − 2t + s), scale = v − 3u + 3t − s. These are the coefficients the
     * last line of solveHermiteCubic evaluates. Controls 0, 1, 2, 3 give weight 3 and zero higher
     * terms, a straight line.
     */
    static void setCubicCoeffs(float s, float t, float u, float v, CurveTrack outCurve) {
        float deltaST = t - s;
        float deltaTU = u - t;

        // Second difference of the control values; tripled below for the quadratic term.
        float doubleDeltaTU = deltaTU - deltaST;
        // v − u − (u − t) − (u − 2t + s) simplifies to v − 3u + 3t − s.
        outCurve.scale = (v - u) - deltaTU - doubleDeltaTU;
        outCurve.tolerance = doubleDeltaTU + (doubleDeltaTU + doubleDeltaTU);
        outCurve.weight = (deltaST + (deltaST + deltaST));
        outCurve.startValue = s;
    }

    /**
     * Same conversion as setCubicCoeffs. Controls 0, 0, 1, 1 give weight 0, tolerance 3 and scale
     * −2, the curve 3u² − 2u³.
     */
    static void setCubicCoeffsCopy(float s, float t, float u, float v, CurveTrack outCurve) {
        float deltaST = t - s;
        float deltaTU = u - t;

        float doubleDeltaTU = deltaTU - deltaST;
        outCurve.scale = (v - u) - deltaTU - doubleDeltaTU;
        outCurve.tolerance = doubleDeltaTU + (doubleDeltaTU + doubleDeltaTU);
        outCurve.weight = (deltaST + (deltaST + deltaST));
        outCurve.startValue = s;
    }

    /**
     * A third identical conversion. Equal control values, say all 5, give startValue 5 and every
     * other coefficient 0.
     */
    static void setCubicCoeffsAlt(float s, float t, float u, float v, CurveTrack outCurve) {
        float deltaST = t - s;
        float deltaTU = u - t;

        float doubleDeltaTU = deltaTU - deltaST;
        outCurve.scale = (v - u) - deltaTU - doubleDeltaTU;
        outCurve.tolerance = doubleDeltaTU + (doubleDeltaTU + doubleDeltaTU);
        outCurve.weight = (deltaST + (deltaST + deltaST));
        outCurve.startValue = s;
    }
}
