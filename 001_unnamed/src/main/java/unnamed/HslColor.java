/*
 * Converts a packed 24-bit RGB value into HSL-style fields, reads that value from an opcode
 * stream, and also carries unrelated static helpers: a shared model cache, a scene archive
 * reference, a rotated-bounds calculation and a per-entity update decoder. Colour data comes in
 * through readOpcodes or its variants, which pass each opcode to applyOpcode to fill hueBase.
 * recomputeColor, reapplyColor, updateColor or refreshFromRgb then hand hueBase to setFromRgb,
 * which writes saturation, lightness, chroma and intensity. These fields are stored multiplied by
 * fixed constants, and the getters multiply by other constants to read them. readPlayerUpdates
 * walks client.playerIndices, reads one flag word per entity, then decodes each flagged block from
 * the stream in a fixed order.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class HslColor extends Definition {
    /**
     * Shared by every instance and created with the argument 64. The five static cache methods
     * below (resetCache, clearCache, purgeCache, flushCache, trimCache) each make the same single
     * clear call on it.
     */
    public static LruCache modelCache = new LruCache(64);
    static CacheStore cacheStore;
    /**
     * Set only by setFromRgb and setFromRgbFast, as the integer chroma times -42975795. getChroma
     * reads it back with 669447941. The floor step in the conversion keeps it at least at the
     * stored form of 1.
     */
    public int chroma;
    public static Archive sceneContext;
    /**
     * On the conversion's 0..255 scale before the multiplier is applied. setFromRgb stores
     * scaledLight times 1787494949, and getLightness multiplies by 1152862637.
     */
    public int lightness;
    /**
     * The chroma value scaled by the hue fraction and truncated, then stored times 1575842979.
     * getIntensity reads it back with -634986741.
     */
    public int intensity;
    /**
     * On the same 0..255 scale as lightness before its multiplier, 248459081. getSaturation reads
     * it back with -1484197127.
     */
    public int saturation;
    /**
     * The packed colour from opcode 1, stored times -1936937119. The recompute methods multiply it
     * by -1348062047 before passing it to setFromRgb as RGB. It starts at 0, so recomputing before
     * any opcode 1 is read converts colour 0.
     */
    int hueBase = 0;

    /**
     * Only opcode 1 carries a payload, a medium value read with readMediumLEAlt and stored into
     * hueBase in multiplied form. Every other opcode is ignored and consumes no bytes.
     */
    public void readHueOpcode(ByteStream buf, int opcode, int userId) {
        if (1 == opcode) {
            this.hueBase = buf.readMediumLEAlt((byte) 99) * -1936937119;
        }
    }

    /**
     * Same conversion as setFromRgb, without its mode checks or exception wrapping. Worked example
     * for 0xFF0000: red 0.99609375, green and blue 0, lightness 0.498046875, saturation 1.0, hue
     * 0. That gives scaledSat 256 (upper clamp), scaledLight 127, chroma 255 and intensity 0.
     */
    public void setFromRgbFast(int color) {
        // Each channel is divided by 256, not 255. A full channel of 255 therefore gives
        // 0.99609375, and no channel ever reaches 1.0.
        double red = (double) (color >> 16 & 0xff) / 256.0D;
        double green = (double) (color >> 8 & 0xff) / 256.0D;
        double blue = (double) (color & 0xff) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        // Lightness is the mean of the smallest and largest channel. For a grey such as 0x808080,
        // min equals max (0.5), so saturation and hue stay 0 and lightness is 0.5.
        double sum = min + max;
        double lightnessD = sum / 2.0D;
        double satD = 0.0D;
        double hueD = 0.0D;

        if (min != max) {
            // Below half lightness, saturation is the spread over the sum; at or above half, it is
            // the spread over 2 minus the sum. The two conditions complement each other, so
            // exactly one of them runs.
            if (lightnessD < 0.5D) {
                satD = (max - min) / sum;
            }

            if (lightnessD >= 0.5D) {
                satD = (max - min) / (2.0D - max - min);
            }

            // Red is tested first, so it wins a tie for the maximum. The red case can give a
            // negative hue: red 0.5, green 0, blue 0.25 gives (0 - 0.25) / 0.5 = -0.5, and -0.0833
            // after the division by 6. The green and blue cases pass max, min, the channel
            // difference and an offset of 2.0 or 4.0 to scaleAndOffset.
            if (red == max) {
                hueD = (green - blue) / (max - min);
            } else if (max == green) {
                hueD = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
            } else if (max == blue) {
                hueD = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
            }
        }

        // Dividing by 6 turns the sector value into a fraction of a turn. This fraction later
        // multiplies chroma to give intensity.
        hueD /= 6.0D;
        // The scaled values are truncated toward zero and then range-checked. A value above 255 or
        // below 0 replaces the stored product with a fixed constant. Full saturation gives exactly
        // 256 here, so any fully saturated colour takes the upper clamp.
        int scaledSat = (int) (satD * 256.0D);
        this.saturation = 248459081 * scaledSat;
        int scaledLight = (int) (256.0D * lightnessD);
        this.lightness = 1787494949 * scaledLight;
        if (scaledSat < 0) {
            this.saturation = 0;
        } else if (scaledSat > 255) {
            this.saturation = -1067443785;
        }

        if (scaledLight < 0) {
            this.lightness = 0;
        } else if (scaledLight > 255) {
            this.lightness = 544678619;
        }

        // Chroma is 512 times saturation times the smaller of lightness and 1 minus lightness,
        // truncated. For 0xFF0000: 512 x 1.0 x 0.498046875 = 255.
        if (lightnessD > 0.5D) {
            this.chroma = (int) ((1.0D - lightnessD) * satD * 512.0D) * -42975795;
        } else {
            this.chroma = (int) (satD * lightnessD * 512.0D) * -42975795;
        }

        // Any chroma below 1, such as that of every grey, is raised to 1. The constant written is
        // the store multiplier applied to 1, so intensity is computed from at least 1.
        if (this.chroma * 669447941 < 1) {
            this.chroma = -42975795;
        }

        // Intensity is chroma times the hue fraction, truncated toward zero. Pure red has hue 0,
        // so its intensity is 0 whatever its chroma.
        this.intensity = (int) ((double) (this.chroma * 669447941) * hueD) * 1575842979;
    }

    /**
     * Reads unsigned opcode bytes until a 0 terminator and hands each non-zero one to applyOpcode
     * with mode -12. Any RuntimeException, including a read past the end of the stream, is
     * rethrown through Errors.wrap with this method's tag.
     */
    public void readOpcodes(ByteStream source, int depth, byte mode) {
        try {
            while (true) {
                int code = ByteStream.readUByte(source, (byte) -64);
                // On the terminator, a mode of 1 or less throws. The throw sits inside the try, so
                // it is wrapped as well. readOpcodesDefault passes 126, which returns normally.
                if (code == 0) {
                    if (mode <= 1) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                // Only opcode 1 consumes payload bytes. After any other non-zero opcode, the next
                // byte is read as another opcode.
                applyOpcode(this, source, code, depth, (byte) -12);
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "hw.ai()");
        }
    }

    /**
     * Every cache method here makes the same call, so they can be swapped for one another. The
     * cache is emptied for all users at once, since it is static.
     */
    public static void resetCache() {
        modelCache.clear();
    }

    public static void clearCache() {
        modelCache.clear();
    }

    public static void purgeCache() {
        modelCache.clear();
    }

    /**
     * Same loop as readOpcodes but without the terminator check or the wrapping, so failures
     * inside applyOpcode propagate unchanged. Its mode, -28, is non-zero, so opcode 1 is accepted.
     */
    public void readOpcodesAlt(ByteStream source, int depth) {
        for (; ; ) {
            int op = ByteStream.readUByte(source, (byte) -54);
            if (op == 0) {
                break;
            }
            applyOpcode(this, source, op, depth, (byte) -28);
        }
    }

    /**
     * Reads the given store's stats field; the static cacheStore field is not involved.
     */
    public static StatOps getHandle(CacheStore stats) {
        return stats.stats;
    }

    /**
     * setSceneContext and assignSceneContext make the same assignment to the static field.
     */
    public static void setSceneContext(Archive arch) {
        sceneContext = arch;
    }

    public static void assignSceneContext(Archive arch) {
        sceneContext = arch;
    }

    // Axis-aligned bounds of the offset footprint rotated by the entity's orientation.
    public static IntRect computeRotatedBounds(Location entity, Bounds2 offsets, int ignored) {
        try {
            // Each of the four footprint fields is read back with its own multiplier: the centre
            // offset from the entity (offsetX, offsetY) and the half extents.
            int centerX = offsets.offsetX * 1660990085;
            int centerY = offsets.offsetY * 1776427703;
            int halfWidth = offsets.halfWidth * -1259741417;
            int halfHeight = offsets.halfHeight * -416978369;
            // Orientation comes from getPlane and position from getXAlt and getZAlt. The two
            // TrigTables values serve as the cosine and sine of that orientation in the arithmetic
            // below.
            int orientation = entity.getPlane((byte) -20);
            int x = entity.getXAlt(1839997984);
            int y = entity.getZAlt((byte) -31);
            double cos = TrigTables.scaledWaveValue(orientation);
            double sin = TrigTables.scaledTrigValue(orientation);
            double offsetX = centerX;
            double offsetY = centerY;
            // The centre offset is rotated and added to the entity position to place the
            // footprint's centre. Each (int) cast truncates toward zero, so fractional parts are
            // dropped before the corners are added.
            int originX = x + (int) (cos * offsetX - sin * offsetY);
            double extentX = halfWidth;
            double extentXCos = extentX * cos;
            double extentY = halfHeight;
            double extentYSin = sin * extentY;
            int originY = y + (int) (offsetY * cos + offsetX * sin);
            // The four corner offsets are built from the two half extents combined with cos and
            // sin, with sign changes per corner. Only the minimum and maximum of the four corners
            // are kept.
            int cornerAX = (int) (extentXCos - extentYSin);
            double extentXSin = extentX * sin;
            double extentYCos = extentY * cos;
            int cornerAY = (int) (extentXSin + extentYCos);
            int cornerBX = (int) (extentYSin + extentXCos);
            int cornerBY = (int) (extentYCos - extentXSin);
            int x1 = originX - cornerAX;
            int y1 = originY + cornerAY;
            int x2 = cornerBX + originX;
            int y2 = cornerBY + originY;
            int x3 = cornerAX + originX;
            int y3 = originY - cornerAY;
            int x4 = originX - cornerBX;
            int y4 = originY - cornerBY;
            int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
            int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
            int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
            // Width and height are inclusive, max minus min plus 1, so a zero-size footprint still
            // yields a 1 by 1 rect. Example with cos 1, sin 0, zero offset, half extents 3 and 2,
            // entity at (10, 20): corners span x 7..13 and y 18..22, giving a 7 by 5 rect at (7,
            // 18).
            return RectFactory.create(minX, minY, maxX - minX + 1, Math.max(y1, Math.max(y2, Math.max(y3, y4))) - minY + 1,
                    -1376096067);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "hw.aj()");
        }
    }

    /**
     * Static handler used by the three opcode loops. Opcode 1 reads a medium with readMediumLEAlt
     * into the target's hueBase in stored form; any other opcode reads nothing. A mode of 0 makes
     * opcode 1 throw, wrapped with the tag; the loops here pass -12, -28 and -53.
     */
    public static void applyOpcode(HslColor target, ByteStream source, int opcode, int depth, byte mode) {
        if (target == null) {
            target.readSaturationOpcode(source, opcode, opcode, mode);
            return;
        }
        if (1 == opcode) {
            try {
                if (mode == 0) {
                    throw new IllegalStateException();
                }

                target.hueBase = source.readMediumLEAlt((byte) 61) * -1936937119;
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "hw.al()");
            }
        }
    }

    /**
     * Reads lightness back with its own multiplier. getIntensity, getSaturation and getChroma
     * follow the same pattern with their own constants.
     */
    public int getLightness() {
        return lightness * 1152862637;
    }

    /**
     * Performs the same conversion as setFromRgbFast, with a mode check inside several branches.
     * With mode 2 or below, many inputs return or throw part-way. Every caller in this class
     * passes a larger value (91, 33, 82 or 9), so for them the full conversion runs. Failures are
     * rethrown through Errors.wrap.
     */
    public void setFromRgb(int rgb, byte mode) {
        try {
            double red = (double) (rgb >> 16 & 0xff) / 256.0D;
            double green = (double) (rgb >> 8 & 0xff) / 256.0D;
            double blue = (double) (rgb & 0xff) / 256.0D;
            double min = red;
            if (green < red) {
                min = green;
            }

            if (blue < min) {
                if (mode <= 2) {
                    return;
                }

                min = blue;
            }

            double max = red;
            if (green > red) {
                if (mode <= 2) {
                    throw new IllegalStateException();
                }

                max = green;
            }

            if (blue > max) {
                if (mode <= 2) {
                    return;
                }

                max = blue;
            }

            double sum = min + max;
            // This local lightness shadows the field. The field is written through this.lightness
            // further down, and later tests in this method use the local double.
            double lightness = sum / 2.0D;
            double satD = 0.0D;
            double hueD = 0.0D;

            if (min != max) {
                if (lightness < 0.5D) {
                    if (mode <= 2) {
                        throw new IllegalStateException();
                    }

                    satD = (max - min) / sum;
                }

                if (lightness >= 0.5D) {
                    if (mode <= 2) {
                        throw new IllegalStateException();
                    }

                    satD = (max - min) / (2.0D - max - min);
                }

                if (red == max) {
                    if (mode <= 2) {
                        throw new IllegalStateException();
                    }

                    hueD = (green - blue) / (max - min);
                } else if (max == green) {
                    if (mode <= 2) {
                        throw new IllegalStateException();
                    }

                    hueD = AnagramClueFactory.scaleAndOffset(max, min, blue - red, 2.0D);
                } else if (max == blue) {
                    hueD = AnagramClueFactory.scaleAndOffset(max, min, red - green, 4.0D);
                }
            }

            hueD /= 6.0D;
            int scaledSat = (int) (satD * 256.0D);
            this.saturation = 248459081 * scaledSat;
            int scaledLight = (int) (256.0D * lightness);
            this.lightness = 1787494949 * scaledLight;
            if (scaledSat < 0) {
                if (mode <= 2) {
                    return;
                }

                this.saturation = 0;
            } else if (scaledSat > 255) {
                if (mode <= 2) {
                    throw new IllegalStateException();
                }

                this.saturation = -1067443785;
            }

            if (scaledLight < 0) {
                if (mode <= 2) {
                    return;
                }

                this.lightness = 0;
            } else if (scaledLight > 255) {
                if (mode <= 2) {
                    throw new IllegalStateException();
                }

                this.lightness = 544678619;
            }

            if (lightness > 0.5D) {
                if (mode <= 2) {
                    throw new IllegalStateException();
                }

                this.chroma = (int) ((1.0D - lightness) * satD * 512.0D) * -42975795;
            } else {
                this.chroma = (int) (lightness * satD * 512.0D) * -42975795;
            }

            if (this.chroma * 669447941 < 1) {
                this.chroma = -42975795;
            }

            this.intensity = (int) ((double) (this.chroma * 669447941) * hueD) * 1575842979;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "hw.ac()");
        }
    }

    /**
     * Passes hueBase, multiplied back by -1348062047, to setFromRgb as a packed RGB value. While
     * hueBase is still 0 this converts black: lightness 0, saturation 0, chroma raised to 1,
     * intensity 0.
     */
    public void recomputeColor() {
        this.setFromRgb(this.hueBase * -1348062047, (byte) 91);
    }

    public static void flushCache() {
        modelCache.clear();
    }

    /**
     * Same loop as readOpcodesAlt, passing mode -53 to applyOpcode; there is no terminator check
     * and no exception wrapping.
     */
    public void readOpcodesUntilEnd(ByteStream source, int depth) {
        for (; ; ) {
            int op = ByteStream.readUByte(source, (byte) -9);
            if (op == 0) {
                break;
            }
            applyOpcode(this, source, op, depth, (byte) -53);
        }
    }

    public void reapplyColor() {
        this.setFromRgb(this.hueBase * -1348062047, (byte) 33);
    }

    public static void trimCache() {
        modelCache.clear();
    }

    public int getIntensity() {
        return intensity * -634986741;
    }

    public int getSaturation() {
        return saturation * -1484197127;
    }

    /**
     * Uses the same multiplier that setFromRgb applies to read chroma back for its floor test and
     * its intensity product, so the returned value matches what those steps used.
     */
    public int getChroma() {
        return chroma * 669447941;
    }

    /**
     * Writes hueBase, not saturation, and reads the payload with readZigZag rather than
     * readMediumLEAlt. It therefore consumes a different encoding from applyOpcode's opcode 1.
     * Mode 0 throws, wrapped with the same tag that applyOpcode uses.
     */
    public void readSaturationOpcode(ByteStream buf, int opcode, int arg1, byte mode) {
        if (1 == opcode) {
            try {
                if (mode == 0) {
                    throw new IllegalStateException();
                }

                this.hueBase = buf.readZigZag((byte) 61) * -1936937119;
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "hw.al()");
            }
        }
    }

    /**
     * Same as recomputeColor, except that failures are rethrown through Errors.wrap with this
     * method's tag. resetColor simply delegates here.
     */
    public void updateColor(int ignored) {
        try {
            this.setFromRgb(this.hueBase * -1348062047, (byte) 82);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "hw.an()");
        }
    }

    /**
     * Mode 126 is above the limit that readOpcodes checks on the terminator, so a well-formed
     * stream returns normally.
     */
    public void readOpcodesDefault(ByteStream buf, int userId) {
        this.readOpcodes(buf, userId, (byte) 126);
    }

    /**
     * Static form of recomputeColor for a given target. Mode 9 is above the limit that setFromRgb
     * checks.
     */
    public static void refreshFromRgb(HslColor target) {
        target.setFromRgb(target.hueBase * -1348062047, (byte) 9);
    }

    public void resetColor() {
        this.updateColor(-2093127817);
    }

    /**
     * Decodes one update record for each listed entity from the bit buffer and applies it to the
     * matching actor. Blocks are read strictly in the order of the if statements below, because
     * each block consumes its bytes from the shared stream. Reordering them, or skipping a read in
     * a block whose flag is set, misaligns every later block and entity.
     */
    static public final void readPlayerUpdates(Node3 buf, IsaacBitBuffer bit, byte flagModifier) {
        try {
            // The loop bound is client.playerCount multiplied back. Each index comes from
            // client.playerIndices and is looked up in buf.players, then cast to NpcActor.
            for (int i = 0; i < client.playerCount * -2025025225; ++i) {
                // Every flagModifier == 2 check in this method either throws or returns. With 2
                // the method stops at the first guard it reaches; any other value runs the full
                // decode.
                if (flagModifier == 2) {
                    throw new IllegalStateException();
                }

                int index = client.playerIndices[i];
                NpcActor actor = (NpcActor) buf.players.get(index);
                // The flag word grows by a byte when an extension bit is set. Example: bytes 0x40,
                // 0x08, 0x01 give 0x40 + 0x800 + 0x10000 = 0x10840, so the 65536 block is present.
                // Bit 0x800 can only come from the second byte, so a third byte is read only after
                // a second one.
                int flags = ByteStream.readUByte(bit, (byte) -19);
                if ((flags & 0x40) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    flags += ByteStream.readUByte(bit, (byte) -43) << 8;
                }

                if ((flags & 0x800) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    flags += ByteStream.readUByte(bit, (byte) -47) << 16;
                }

                if ((flags & 256) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // Both values are offsets added to the current client cycle, then stored
                    // multiplied. Each offset is a little-endian unsigned short.
                    actor.dstX = (client.cycle * -195102339 + ByteStream.readUShortLE(bit, (byte) 7)) * 311526297;
                    actor.dstY = (client.cycle * -195102339 + ByteStream.readUShortLE(bit, (byte) 7)) * 1282535379;
                    // Each of the four bytes has its own transforming reader. Replacing any reader
                    // with another changes the value and the alignment.
                    byte moveAnimFirst = bit.readByteAdd(587875902);
                    byte moveAnimSecond = ByteStream.readNegByteAlt(bit, -406316118);
                    byte moveAnimThird = bit.readNegByteB(1295167329);
                    byte moveAnimFourth = (byte) bit.readUByteNeg(-1261706633);
                    // The recolour: hue, saturation, lightness and amount, in the order part 002's NPC
                    // update (ClientPacket) reads them into the same fields.
                    actor.recolorHue = moveAnimFirst;
                    actor.recolorSaturation = moveAnimSecond;
                    actor.recolorLightness = moveAnimThird;
                    actor.recolorAmount = moveAnimFourth;
                }

                // A hit-splat list comes first, followed in the same block by a health-bar list.
                // Each list starts with its own count, and a count of 0 reads nothing further for
                // that list.
                if ((flags & 2) != 0) {
                    int hitCount = ByteStream.readUnsignedByte(bit, -499234783);
                    if (hitCount > 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        for (int hit = 0; hit < hitCount; ++hit) {
                            if (flagModifier == 2) {
                                return;
                            }

                            // 32767 is the extended form: type, value, secondary type and
                            // secondary value follow. 32766 reads no value and uses -1 for both
                            // type and value. Any other number is the type itself, followed by one
                            // value. Example: smarts 5, 12, 0 give type 5, value 12, secondary -1
                            // and -1, delay 0.
                            int hitType = ByteStream.readSmartShort(bit, -1380066535);
                            int secondaryValue;
                            int secondaryType;
                            int hitValue;
                            if (32767 == hitType) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                hitType = ByteStream.readSmartShort(bit, -1124971489);
                                hitValue = ByteStream.readSmartShort(bit, -1278434195);
                                secondaryType = ByteStream.readSmartShort(bit, 988866952);
                                secondaryValue = ByteStream.readSmartShort(bit, 1605057764);
                            } else {
                                if (hitType != 32766) {
                                    if (flagModifier == 2) {
                                        throw new IllegalStateException();
                                    }

                                    hitValue = ByteStream.readSmartShort(bit, -1731151898);
                                } else {
                                    hitType = -1;
                                    hitValue = -1;
                                }

                                secondaryType = -1;
                                secondaryValue = -1;
                            }

                            // The delay is read for every hit, whichever form it used. The splat
                            // is stamped with the current client cycle.
                            int delay = ByteStream.readSmartShort(bit, -960407098);
                            actor.addHitSplat(hitType, hitValue, secondaryType, secondaryValue, client.cycle * -195102339, delay, -1309791025);
                        }
                    }

                    // Bar count, read with readUByte after all the hits have been consumed.
                    int size = ByteStream.readUByte(bit, (byte) -49);
                    if (size > 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        for (int bar = 0; bar < size; ++bar) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            int barId = ByteStream.readSmartShort(bit, -902964584);
                            int duration = ByteStream.readSmartShort(bit, -1884734595);
                            // A duration of 32767 removes the bar and reads nothing more for it.
                            // Otherwise a delay and a start byte follow, and an end byte is read
                            // only when the duration is above 0.
                            if (duration != 32767) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                int delay = ByteStream.readSmartShort(bit, 2075064620);
                                int start = ByteStream.readUByte(bit, (byte) 58);
                                int end;
                                // With duration 0 the end equals the start. Example: start 30
                                // gives a bar fixed at 30 with no end byte in the stream.
                                if (duration > 0) {
                                    if (flagModifier == 2) {
                                        return;
                                    }

                                    end = ByteStream.readUByte(bit, (byte) -2);
                                } else {
                                    end = start;
                                }

                                actor.addHealthBar(barId, client.cycle * -195102339, duration, delay, start, end, (byte) 80);
                            } else {
                                actor.removeHealthBar(barId, 894843679);
                            }
                        }
                    }
                }

                // Height offset, a little-endian medium value read by readMediumLE, stored
                // multiplied.
                if ((flags & 32768) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    actor.heightOffset = -41149225 * ByteStream.readMediumLE(bit, (byte) 2);
                }

                // A facing direction, followed by a byte that sets instantTurn when it equals 1.
                if ((flags & 131072) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    actor.faceDirection = -171962123 * ByteStream.readUShortLE(bit, (byte) 7);
                    actor.instantTurn = bit.readUByteNeg(-780670008) == 1;
                }

                // The mask byte selects which parts of the primary model override follow: bit 2 an
                // animation list, bit 4 recolours, bit 8 retextures, bit 16 a hold byte.
                if ((flags & 512) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    int size1 = bit.readByteShifted(-388191261);
                    // Bit 1 resets the override and reads nothing more from this block, even if
                    // other bits are set.
                    if ((size1 & 1) == 1) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        actor.resetPrimaryOverride((byte) 5);
                    } else {
                        int[] subAnims;
                        if (2 == (size1 & 2)) {
                            if (flagModifier == 2) {
                                return;
                            }

                            // Count byte followed by that many unsigned shorts; 65535 becomes -1.
                            int animCount = ByteStream.readUnsignedByte(bit, -499234783);
                            subAnims = new int[animCount];

                            for (int slot = 0; slot < animCount; ++slot) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                int animId = bit.readUShort(-423114896);
                                if (65535 == animId) {
                                    animId = -1;
                                }

                                subAnims[slot] = animId;
                            }
                        } else {
                            subAnims = null;
                        }

                        short[] shortValues;
                        if ((size1 & 4) == 4) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            // The stream carries no count for these values. Their number is the
                            // length of the actor's definition recolors array, or 0 when that
                            // array is null, so the definition must match the data. The retexture
                            // list below uses the same rule with retextures.
                            short[] recolors = actor.definition.recolors;
                            int length;
                            if (recolors != null) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                length = recolors.length;
                            } else {
                                length = 0;
                            }

                            shortValues = new short[length];

                            for (int slot = 0; slot < length; ++slot) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                shortValues[slot] = (short) ByteStream.readUShortAlt(bit, -272120318);
                            }
                        } else {
                            shortValues = null;
                        }

                        short[] shortValues1;
                        if (8 == (size1 & 8)) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            short[] retextures = actor.definition.retextures;
                            int length;
                            if (retextures != null) {
                                if (flagModifier == 2) {
                                    return;
                                }

                                length = retextures.length;
                            } else {
                                length = 0;
                            }

                            shortValues1 = new short[length];

                            for (int slot = 0; slot < length; ++slot) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                shortValues1[slot] = (short) ByteStream.readUShortAlt(bit, -697824279);
                            }
                        } else {
                            shortValues1 = null;
                        }

                        boolean holdSequence;
                        // The hold byte is present only when bit 16 is set; only the value 1 gives
                        // true.
                        if ((size1 & 16) != 0) {
                            if (ByteStream.readUByte(bit, (byte) 9) == 1) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                holdSequence = true;
                            } else {
                                holdSequence = false;
                            }
                        } else {
                            holdSequence = false;
                        }

                        // The counter is bumped on every such update, so each ModelOverrides
                        // built here gets a fresh key.
                        long sequenceKey = (NpcActor.seqA += 578249957) * 1459075309 - 1;
                        actor.setPrimaryOverride(new ModelOverrides(sequenceKey, subAnims, shortValues, shortValues1, holdSequence), 379500147);
                    }
                }

                // A little-endian short and an int are read and discarded, so the stream stays
                // aligned for the blocks after this one.
                if ((flags & 4) != 0) {
                    ByteStream.readUShortLE(bit, (byte) 7);
                    ByteStream.readInt(bit, 1687107415);
                }

                if ((flags & 65536) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // Each of the low 8 bits of the mask marks a slot that carries an int id and a
                    // short frame. Unmarked slots get -1 in both arrays. Example: mask 5 reads
                    // slots 0 and 2; slots 1 and 3..7 become -1. A mask of 0 clears the head icons
                    // instead.
                    int slotMask = bit.readByteShifted(-388191261);
                    if (slotMask == 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        actor.clearHeadIcons((byte) -108);
                    } else {
                        int[] animIds = new int[8];
                        short[] animFrames = new short[8];

                        for (int slot = 0; slot < 8; ++slot) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            if ((1 << slot & slotMask) == 0) {
                                animIds[slot] = -1;
                                animFrames[slot] = -1;
                            } else {
                                animIds[slot] = bit.readIntMiddle(-1706312198);
                                animFrames[slot] = (short) bit.readUnsignedShortAdd(-53);
                            }
                        }

                        actor.setHeadIcons(animIds, animFrames, 1121487031);
                    }
                }

                if ((flags & 1024) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // A string read from the stream is passed to setNameOverride.
                    actor.setNameOverride(bit.readString((byte) -2), (byte) 0);
                }

                if ((flags & 8192) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    // The mask is read with readUnsignedByte here, and the animation count below
                    // with readUByte.
                    int poseMask = ByteStream.readUnsignedByte(bit, -499234783);
                    // Same layout as the 512 block, but it feeds setSecondaryOverride. Also, the recolor
                    // values here are read with readShortLE rather than readUShortAlt.
                    if ((poseMask & 1) == 1) {
                        actor.resetSecondaryOverride(1771493466);
                    } else {
                        int[] lowerBodyParts;
                        if ((poseMask & 2) == 2) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            // The same unsigned-short list rule applies here: 65535 becomes -1.
                            int animCount = ByteStream.readUByte(bit, (byte) 44);
                            lowerBodyParts = new int[animCount];

                            for (int slot = 0; slot < animCount; ++slot) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                int animId = bit.readUShort(-610118003);
                                if (65535 == animId) {
                                    if (flagModifier == 2) {
                                        throw new IllegalStateException();
                                    }

                                    animId = -1;
                                }

                                lowerBodyParts[slot] = animId;
                            }
                        } else {
                            lowerBodyParts = null;
                        }

                        short[] recolorValues;
                        if (4 == (poseMask & 4)) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            short[] recolors = actor.definition.recolors;
                            int length;
                            if (recolors != null) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                length = recolors.length;
                            } else {
                                length = 0;
                            }

                            recolorValues = new short[length];

                            for (int slot = 0; slot < length; ++slot) {
                                recolorValues[slot] = (short) ByteStream.readShortLE(bit, (byte) -102);
                            }
                        } else {
                            recolorValues = null;
                        }

                        short[] upperBodyParts;
                        if (8 == (poseMask & 8)) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            // As in the primary block, the retexture count comes from the
                            // definition's retextures length. The values here are read with
                            // readUShortLE, and the hold byte with readByteShifted.
                            short[] bodyParts = actor.definition.retextures;
                            int length;
                            if (bodyParts != null) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                length = bodyParts.length;
                            } else {
                                length = 0;
                            }

                            upperBodyParts = new short[length];

                            for (int slot = 0; slot < length; ++slot) {
                                upperBodyParts[slot] = (short) ByteStream.readUShortLE(bit, (byte) 7);
                            }
                        } else {
                            upperBodyParts = null;
                        }

                        boolean holdAnim;
                        if ((poseMask & 16) != 0) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            if (bit.readByteShifted(-388191261) == 1) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                holdAnim = true;
                            } else {
                                holdAnim = false;
                            }
                        } else {
                            holdAnim = false;
                        }

                        long animHash = (NpcActor.seqB += 478203001) * 880008649 - 1;
                        actor.setSecondaryOverride(new ModelOverrides(animHash, lowerBodyParts, recolorValues, upperBodyParts, holdAnim), 1576632536);
                    }
                }

                if ((128 & flags) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    // Two coordinates, a little-endian short and a readUShortAlt short, become
                    // faceTileX and faceTileY. A third byte equal to 1 makes the turn instant.
                    int speedX = ByteStream.readUShortLE(bit, (byte) 7);
                    int speedY = ByteStream.readUShortAlt(bit, -183508051);
                    boolean approving;
                    if (ByteStream.readUnsignedByte(bit, -499234783) == 1) {
                        if (flagModifier == 2) {
                            return;
                        }

                        approving = true;
                    } else {
                        approving = false;
                    }

                    // instantTurn is also written by the 131072 block. This block runs later in the
                    // loop, so when both flags are set its value wins.
                    actor.instantTurn = approving;
                    actor.faceTileX = speedX * 18793211;
                    actor.faceTileY = speedY * 400806497;
                }

                if ((flags & 32) != 0) {
                    animUpdate:
                    {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        // Animation id, with 65535 meaning none (-1). The following delay byte is
                        // read before any decision, so a rejected animation still leaves the
                        // stream aligned.
                        int animId = bit.readUShort(603078532);
                        if (65535 == animId) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            animId = -1;
                        }

                        int cycleCount = ByteStream.readUnsignedByte(bit, -499234783);
                        int currentAnim = actor.sequence;
                        // When the incoming id equals the running one and is not -1, only the
                        // restart mode from the loaded animation applies. Mode 1 restarts frame,
                        // frame cycle, delay and loops; mode 2 resets only the loop count; any
                        // other mode changes nothing. No event is posted in any of these cases.
                        if (currentAnim * -211433003 == animId) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            if (animId != -1) {
                                // The restart mode is read from the loaded animation definition,
                                // after its multiplier, on every repeat of the same id.
                                int restartMode = ParamDefinition.loadAnimation(animId, -1339264200).restartMode * -56769107;
                                if (1 == restartMode) {
                                    if (flagModifier == 2) {
                                        return;
                                    }

                                    actor.sequenceFrame = 0;
                                    actor.sequenceFrameCycle = 0;
                                    actor.sequenceDelay = cycleCount * -359428513;
                                    actor.sequenceLoops = 0;
                                }

                                if (restartMode == 2) {
                                    if (flagModifier == 2) {
                                        return;
                                    }

                                    actor.sequenceLoops = 0;
                                }
                                break animUpdate;
                            }
                        }

                        // A new id of -1 always replaces the running animation. A real id replaces
                        // a real running one only if its priority is not lower. Example: running
                        // priority 5, incoming 3 keeps the old animation; incoming 5 or more
                        // replaces it.
                        if (-1 != animId) {
                            if (flagModifier == 2) {
                                throw new IllegalStateException();
                            }

                            if (-1 != currentAnim * -211433003) {
                                if (flagModifier == 2) {
                                    throw new IllegalStateException();
                                }

                                if (ParamDefinition.loadAnimation(animId, -94239163).priority * -1915224377
                                        < ParamDefinition.loadAnimation(actor.sequence * -211433003, 320483409).priority * -1915224377) {
                                    break animUpdate;
                                }
                            }
                        }

                        actor.sequence = animId * 1356408701;
                        // For actors whose getId is 8615 through 8622, no event is posted and no
                        // flag is set, but the sequence fields below are still reset.
                        switch (actor.getId()) {
                            case 8615:
                            case 8616:
                            case 8617:
                            case 8618:
                            case 8619:
                            case 8620:
                            case 8621:
                            case 8622:
                                break;
                            default:
                                // With deferEvents set, bit 2 is set on actor.flags instead of
                                // posting now. Otherwise an AnimationChanged event is posted at
                                // once through the active client's callbacks.
                                if (CodecState.deferEvents) {
                                    actor.flags |= 2;
                                    break;
                                }
                                AnimationChanged event = new AnimationChanged();
                                event.setActor(actor);
                                ReflectLinker.activeClient.getCallbacks().post(event);
                                break;
                        }

                        // A replaced animation starts from frame 0 with the new delay and zero
                        // loops. sequencePathLength is taken from the actor's current moveCounter.
                        actor.sequenceFrame = 0;
                        actor.sequenceFrameCycle = 0;
                        actor.sequenceDelay = cycleCount * -359428513;
                        actor.sequenceLoops = 0;
                        actor.sequencePathLength = actor.moveCounter * 1733454383;
                    }
                }

                if ((flags & 8) != 0) {
                    // The new definition id is an unsigned short, resolved through
                    // loadCachedEntry.
                    ComponentHolder definition = SortComparator.loadCachedEntry(bit.readUShort(-1779049333), (byte) -62);
                    // onDefinitionChanged runs before the field is assigned, so during that call
                    // actor.definition still holds the previous definition. copyEntryFields then
                    // runs against the new one.
                    actor.onDefinitionChanged(definition);
                    actor.definition = definition;
                    PackedTable.copyEntryFields(actor, -1484773006);
                }

                if ((flags & 16) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // The graphic is built in two steps, a low unsigned short and then a byte
                    // shifted into bits 16..23, with refreshGraphic called after each step.
                    actor.graphic = bit.readUShort(1215435930) * -1833220833;
                    actor.refreshGraphic(-1);
                    int graphic = actor.graphic;
                    actor.graphic = (bit.readByteShifted(-388191261) << 16) * -1833220833 + graphic;
                    actor.refreshGraphic(-1);
                    // A combined value of 16777215 is replaced by a fixed constant and refreshed a
                    // third time. Example: low short 65535 and high byte 255 give 255 << 16 plus
                    // 65535 = 16777215.
                    if (16777215 == 1814951647 * actor.graphic) {
                        actor.graphic = 1833220833;
                        actor.refreshGraphic(-1);
                    }
                }

                if ((262144 & flags) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // Bits 1 through 16384 of this mask select, in order, which of fifteen actor
                    // fields are read from the stream. Each unset bit takes the value from the
                    // matching definition field instead. The reader differs from bit to bit, so
                    // each read must stay in its place. A mask of 0 reads nothing beyond the mask
                    // itself.
                    int partMask = bit.readFlagsShort(1176468797);
                    int part;
                    if ((partMask & 1) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = bit.readUShort(-568260082);
                    } else {
                        // Each fallback reads a definition field multiplied back by its own
                        // constant. The result is stored into the actor field with that field's
                        // constant.
                        part = actor.definition.idleSequence * -1523007705;
                    }

                    actor.turnLeftSequence = -2094026025 * part;
                    if ((partMask & 2) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = bit.readUShort(1499086328);
                    } else {
                        part = actor.definition.turnLeftSequence * 460772513;
                    }

                    actor.turnRightSequence = part * 68021463;
                    if ((partMask & 4) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readShortLE(bit, (byte) -25);
                    } else {
                        part = actor.definition.turnRightSequence * 423887139;
                    }

                    actor.bodyPart2 = part * 1916411367;
                    if ((partMask & 8) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readUShortLE(bit, (byte) 7);
                    } else {
                        part = actor.definition.walkSequence * 885355689;
                    }

                    actor.bodyPart3 = -1335740209 * part;
                    if ((partMask & 16) != 0) {
                        part = bit.readUShort(458879651);
                    } else {
                        part = actor.definition.walkBackSequence * 1008827151;
                    }

                    actor.bodyPart4 = -1924926237 * part;
                    if ((partMask & 32) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readUShortAlt(bit, -574327047);
                    } else {
                        part = actor.definition.walkLeftSequence * 1769941051;
                    }

                    actor.bodyPart5 = part * 1828184433;
                    if ((partMask & 64) != 0) {
                        part = bit.readUShort(-1982715630);
                    } else {
                        part = actor.definition.walkRightSequence * 1595158801;
                    }

                    actor.bodyPart6 = -600170855 * part;
                    if ((partMask & 128) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = bit.readUShort(775491052);
                    } else {
                        part = actor.definition.runSequence * -638182201;
                    }

                    actor.bodyPart7 = part * -913112555;
                    if ((partMask & 256) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readShortLE(bit, (byte) -66);
                    } else {
                        part = actor.definition.runBackSequence * 1799836063;
                    }

                    actor.bodyPart8 = part * -772892509;
                    if ((partMask & 512) != 0) {
                        if (flagModifier == 2) {
                            return;
                        }

                        part = ByteStream.readUShortLE(bit, (byte) 7);
                    } else {
                        part = actor.definition.runLeftSequence * 626333513;
                    }

                    actor.bodyPart9 = part * -2069215031;
                    if ((partMask & 1024) != 0) {
                        if (flagModifier == 2) {
                            return;
                        }

                        part = ByteStream.readUShortAlt(bit, -342037573);
                    } else {
                        part = actor.definition.runRightSequence * 892926549;
                    }

                    actor.bodyPart10 = part * 1707403863;
                    if ((partMask & 2048) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readShortLE(bit, (byte) -74);
                    } else {
                        part = actor.definition.crawlSequence * -1556805093;
                    }

                    actor.bodyPart11 = part * 891223519;
                    if ((partMask & 4096) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = bit.readUShort(-878359649);
                    } else {
                        part = actor.definition.crawlBackSequence * -1214612727;
                    }

                    actor.bodyPart12 = part * -2114428445;
                    if ((partMask & 8192) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readUShortAlt(bit, -2118617220);
                    } else {
                        part = actor.definition.crawlLeftSequence * 2147369047;
                    }

                    actor.bodyPart13 = part * -2131787863;
                    if ((partMask & 16384) != 0) {
                        if (flagModifier == 2) {
                            throw new IllegalStateException();
                        }

                        part = ByteStream.readShortLE(bit, (byte) -83);
                    } else {
                        part = actor.definition.crawlRightSequence * -1125472619;
                    }

                    actor.idleSequence = part * -1287053905;
                }

                if ((flags & 4096) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    // Four offset bytes come first, each with its own reader. A signed short start
                    // delay and an unsigned short end delay follow, then a direction.
                    actor.moveStartX = -1643730949 * bit.readSignedByte((byte) 51);
                    actor.moveStartY = -118396605 * bit.readSignedByte((byte) 55);
                    actor.moveEndX = -564038629 * bit.readByteAdd(587875902);
                    actor.moveEndY = -725903449 * bit.readNegByteB(-264684320);
                    int startDelay = ByteStream.readShortLE(bit, (byte) -97);
                    // Start and end cycles are derived from client.cycle and each delay through
                    // IntMath.multiplyAddScale.
                    actor.moveStartCycle = IntMath.multiplyAddScale(client.cycle, -195102339, startDelay, 2018593475);
                    int endDelay = ByteStream.readUShortLE(bit, (byte) 7);
                    actor.moveEndCycle = IntMath.multiplyAddScale(client.cycle, -195102339, endDelay, -1868692141);
                    actor.moveDirection = 746086611 * bit.readUShort(1565573175);
                    actor.moveCounter = 0;
                    actor.sequencePathLength = 0;
                    // The offsets just read become absolute by adding the first entry of arrX and
                    // arrY. Because both terms carry the same multiplier, the stored sum stands
                    // for origin plus offset. Example: origin 50 and offset 2 give 52.
                    int shiftX = actor.moveStartX;
                    int originX = actor.arrX[0];
                    actor.moveStartX = -1643730949 * originX + shiftX;
                    int shiftY = actor.moveStartY;
                    int originY = actor.arrY[0];
                    actor.moveStartY = -118396605 * originY + shiftY;
                    actor.moveEndX = originX * -564038629 + actor.moveEndX;
                    actor.moveEndY = originY * -725903449 + actor.moveEndY;
                }

                if ((flags & 524288) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    // Count byte, then for each entry a slot byte, an id short and one int packed
                    // with two values.
                    int spotCount = ByteStream.readUnsignedByte(bit, -499234783);

                    for (int spot = 0; spot < spotCount; ++spot) {
                        if (flagModifier == 2) {
                            return;
                        }

                        int slot = bit.readByteShifted(-388191261);
                        int spotId = bit.readUShort(985646757);
                        // The high half, taken with a signed shift, and the low 16 bits are passed
                        // as separate arguments. Example: 0x00050064 gives 5 and 100. A packed
                        // value with its top bit set yields a negative high half.
                        int packed = bit.readIntInverse(-653017232);
                        actor.addSpotAnimation(slot, spotId, packed >> 16, packed & 0xffff, -773202161);
                    }
                }

                if ((flags & 1) != 0) {
                    if (flagModifier == 2) {
                        throw new IllegalStateException();
                    }

                    // The text is read, the actor's overhead text is refreshed, and
                    // overheadTextCycle is set to a fixed stored constant.
                    actor.overheadText = bit.readString((byte) 25);
                    actor.refreshOverheadText(-1);
                    actor.overheadTextCycle = -2096504140;
                }

                if ((flags & 16384) != 0) {
                    if (flagModifier == 2) {
                        return;
                    }

                    // One unsigned byte is passed to the actor's applyMaskByte; this is the final
                    // block of each record.
                    actor.applyMaskByte(ByteStream.readUnsignedByte(bit, -499234783), (byte) 22);
                }
            }

        } catch (RuntimeException e) {
            // Any RuntimeException from any block leaves the loop. The rest of the entities in
            // this call are not read, and the error is rethrown through Errors.wrap with this
            // method's tag.
            throw Errors.wrap(e, "hw.ln()");
        }
    }
}
