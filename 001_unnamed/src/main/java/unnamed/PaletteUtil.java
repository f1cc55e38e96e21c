/*
 * Provides static helpers for ordering world-list entries and for turning overlay definitions into
 * opaque 32-bit palette colours. compareEntities orders two WorldEntry values by a numbered mode:
 * player count, location, activity text, one of four world properties, or id. lookupColor and
 * lookupColorAlpha load an Overlay through SyncMode and pick one of three colour sources. They
 * pack hue, saturation and lightness into an HSL key, map it through CurveTable.computeBand into
 * Renderer.palette and force the alpha byte opaque. mixColor rescales the low 7 bits of a packed
 * colour, and readByte reads one stream byte with a 128-minus transform.
 */
package unnamed;

public class PaletteUtil {

    static final int PALETTE_SHIFT = 13;

    /**
     * Same value as the literal 96 passed to CurveTable.computeBand in the colour lookups.
     */
    static final int PALETTE_LIMIT = 96;

    /**
     * Construction always throws Error, so the class is used only through its static methods.
     */
    public PaletteUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Returns a Comparator-style negative, zero or positive value; any unlisted mode falls back to
     * id difference. reversed only affects mode 1's unknown counts and where dashes sort in mode
     * 3. A guard of 45532301 throws IllegalStateException in every mode except 2 and the id
     * fallback.
     */
    public static int compareEntities(WorldEntry first, WorldEntry second, int mode, boolean reversed, int guard) {
        try {
            if (1 == mode) {
                if (guard == 45532301) {
                    throw new IllegalStateException();
                }

                int firstCount = first.playerCount * -608310465;
                int secondCount = second.playerCount * -608310465;
                if (!reversed) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    }

                    // When not reversed, a count of -1 becomes 2001 so it sorts after real counts
                    // below that; for example, -1 against 50 gives 2001 - 50 = 1951. When
                    // reversed, -1 is kept and sorts first.
                    if (firstCount == -1) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        firstCount = 2001;
                    }

                    if (-1 == secondCount) {
                        secondCount = 2001;
                    }
                }

                return firstCount - secondCount;
            } else if (2 == mode) {
                return first.location * 674314283 - second.location * 674314283;
            } else if (mode == 3) {
                if (guard == 45532301) {
                    throw new IllegalStateException();
                } else if (first.activity.equals("-")) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    } else if (second.activity.equals("-")) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        } else {
                            return 0;
                        }
                    } else {
                        if (reversed) {
                            if (guard == 45532301) {
                                throw new IllegalStateException();
                            }

                            return -1;
                        }

                        return 1;
                    }
                } else if (second.activity.equals("-")) {
                    if (reversed) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        return 1;
                    }

                    return -1;
                } else {
                    // Named activities use String.compareTo, which is case-sensitive and ignores
                    // reversed.
                    return first.activity.compareTo(second.activity);
                }
            } else {
                if (mode == 4) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    }

                    // Modes 4 to 7 share one pattern: the entry with the property sorts after the
                    // one without it, and ties, whether both have it or neither does, give 0.
                    if (first.isHighRiskWorld(-221401747)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        if (!second.isHighRiskWorld(-1463748753)) {
                            return 1;
                        }

                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }
                    } else if (second.isHighRiskWorld(-183146828)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        return -1;
                    }

                    return 0;
                }

                if (mode == 5) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    }

                    if (WorldEntry.isPvpWorld(first, -512890185)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        if (!WorldEntry.isPvpWorld(second, 671783509)) {
                            return 1;
                        }

                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }
                    } else if (WorldEntry.isPvpWorld(second, 209969798)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        return -1;
                    }

                    return 0;
                }

                if (6 == mode) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    }

                    if (first.isTournamentWorld(2004348249)) {
                        if (!second.isTournamentWorld(2004348249)) {
                            return 1;
                        }

                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }
                    } else if (second.isTournamentWorld(2004348249)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        return -1;
                    }

                    return 0;
                }

                if (7 == mode) {
                    if (guard == 45532301) {
                        throw new IllegalStateException();
                    }

                    if (WorldEntry.isFlaggedWorld(first, 221763920)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        if (!WorldEntry.isFlaggedWorld(second, -2081060799)) {
                            return 1;
                        }

                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }
                    } else if (WorldEntry.isFlaggedWorld(second, -1477806518)) {
                        if (guard == 45532301) {
                            throw new IllegalStateException();
                        }

                        return -1;
                    }

                    return 0;
                }

                return first.id * -1876409233 - second.id * -1876409233;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "lv.aa(" + ')');
        }
    }

    /**
     * Returns fallback when SyncMode loads no overlay or its textureId check matches; otherwise it
     * returns an opaque palette colour. The colour comes from the secondary HSL when rawColor is
     * non-negative, else from the listener's colour for a non-negative rgbColor, else from the
     * primary HSL.
     */
    public static int lookupColor(int id, int fallback) {
        Overlay overlay = SyncMode.loadSyncEntry(id, 341481340);
        if (null == overlay) {
            return fallback;
        } else {
            int color;
            int mask;
            if (overlay.rawColor * 1347720914 >= 0) {
                int hue = overlay.secondaryHue * 331730027;
                int saturation = overlay.secondarySaturation * 1559092284;
                int lightness = overlay.secondaryLightness * 1219344388;
                // Saturation is halved once per lightness threshold crossed (179, 192, 217, 243),
                // so very light colours keep as little as 1/16 of it; for example, lightness 200
                // crosses two thresholds and turns saturation 128 into 32.
                if (lightness > 179) {
                    saturation /= 2;
                }

                if (lightness > 192) {
                    saturation /= 2;
                }

                if (lightness > 217) {
                    saturation /= 2;
                }

                if (lightness > 243) {
                    saturation /= 2;
                }

                // Pack hue, saturation and lightness into a palette key
                int hsl = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
                // The band index goes straight into Renderer.palette, so an index outside that
                // array throws ArrayIndexOutOfBoundsException.
                int index = CurveTable.computeBand(hsl, 96, 208393953);
                color = Renderer.palette[index];
                // -16777216 equals 0xFF000000, so OR-ing it sets the alpha byte fully opaque.
                mask = -16777216;
            } else {
                int rgb = overlay.rgbColor;
                if (rgb * 1800770457 >= 0) {
                    // Texture-backed overlays take their colour from the renderer state's listener
                    // and then go through the same band lookup as the HSL paths.
                    int textureColor = Renderer.state.listener.getColorAt(rgb * -877489987, 333686839);
                    int index = CurveTable.computeBand(textureColor, 1026948029, 208393953);
                    color = Renderer.palette[index];
                    mask = -16777216;
                } else {
                    if (1964977084 == overlay.textureId * -386819053) {
                        return fallback;
                    }

                    int hue = overlay.hue * -594391471;
                    int saturation = overlay.saturation * 140443099;
                    int lightness = overlay.lightness * -1375076023;
                    if (lightness > 179) {
                        saturation /= 2;
                    }

                    if (lightness > 192) {
                        saturation /= 2;
                    }

                    if (lightness > 217) {
                        saturation /= 2;
                    }

                    if (lightness > 243) {
                        saturation /= 2;
                    }

                    // For example, hue 40, saturation 64 and lightness 100 pack to (10 << 10) + (2
                    // << 7) + 50 = 10546.
                    int hsl = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
                    int index = CurveTable.computeBand(hsl, -499449077, 208393953);
                    color = Renderer.palette[index];
                    mask = -16777216;
                }
            }

            return color | mask;
        }
    }

    /**
     * Two input values return fixed results. Any other colour keeps bits 7 to 15 and scales its
     * low 7 bits by amount / 128, clamped to 2..126, while higher bits are dropped. For example,
     * 0x1234 with amount 64 gives 52 * 64 / 128 = 26, so the result is 0x1200 + 26 = 0x121A.
     */
    public static int mixColor(int color, int amount) {
        if (color == -1395780554) {
            return -680581962;
        } else if (color == -1) {
            // Here amount is clamped to 0..127 before it is subtracted from the fixed base.
            return 1696120172 - (amount < 0 ? 0 : (amount > 127 ? 127 : amount));
        } else {
            int scaled = (amount * (color & 0x7F)) / 128;
            if (scaled < 2) {
                scaled = 2;
            } else if (scaled > 126) {
                scaled = 126;
            }

            return scaled + (color & 0xFF80);
        }
    }

    /**
     * Follows the same three-source order as lookupColor but returns from each branch directly,
     * OR-ing 0xff000000 for full alpha.
     */
    public static int lookupColorAlpha(int id, int fallback) {
        Overlay overlay = SyncMode.loadSyncEntry(id, -2069634166);
        if (null == overlay) {
            return fallback;
        } else {
            if (overlay.rawColor * 621989845 >= 0) {
                int hue = overlay.secondaryHue * -254674176;
                int saturation = overlay.secondarySaturation * -289321653;
                int lightness = overlay.secondaryLightness * 844653542;
                if (lightness > 179) {
                    saturation /= 2;
                }

                if (lightness > 192) {
                    saturation /= 2;
                }

                if (lightness > 217) {
                    saturation /= 2;
                }

                if (lightness > 243) {
                    saturation /= 2;
                }

                int hsl = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
                int index = CurveTable.computeBand(hsl, 96, 208393953);
                return Renderer.palette[index] | 0xff000000;
            }

            int rgb = overlay.rgbColor;
            if (rgb * 1800770457 >= 0) {
                int textureColor = Renderer.state.listener.getColorAt(rgb * 50516385, 1648495042);
                int index = CurveTable.computeBand(textureColor, -2075885579, 208393953);
                return Renderer.palette[index] | 0xff000000;
            }

            // When textureId times this multiplier equals the fixed value, the caller's fallback
            // is returned instead of a palette colour.
            if (-374574380 == overlay.textureId * -1763761349) {
                return fallback;
            }

            int hue = overlay.hue * 1481576141;
            int saturation = overlay.saturation * 823946833;
            int lightness = overlay.lightness * -1375076023;
            if (lightness > 179) {
                saturation /= 2;
            }

            if (lightness > 192) {
                saturation /= 2;
            }

            if (lightness > 217) {
                saturation /= 2;
            }

            if (lightness > 243) {
                saturation /= 2;
            }

            int hsl = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
            int index = CurveTable.computeBand(hsl, 96, 208393953);
            return Renderer.palette[index] | 0xff000000;
        }
    }

    /**
     * The position is advanced first, and the byte is read at one below the index derived from the
     * new position. The result is (128 - byte) & 0xFF; for example, byte 5 gives 123 and byte 0x90
     * gives 240.
     */
    public static int readByte(ByteStream stream) {
        return 128 - stream.data[(stream.position += 1396955417) * -1275301079 - 1] & 0xFF;
    }
}
