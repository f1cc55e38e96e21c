/*
 * Holds a two-channel filter description read from a ByteStream and turns it into polynomial
 * coefficients for a chosen interpolation step. A read method fills per-band start and end values
 * in gainTable and attenuationTable plus the two bandLevels, and passes the packet on to
 * SoundEnvelope.decodeEnvelope when anything differs between start and end. computeCoefficients
 * then mixes start and end values by step and builds float coefficients in the static coefficients
 * array, with copies scaled by 65536 in fixedCoefficients. Those arrays and gain are static, so
 * all instances write the same storage, and only a channel 0 call refreshes gain and gainFixed.
 */
package unnamed;

import java.util.BitSet;

public class AudioFilter {
    static float gain;
    /**
     * Multiplied by 2 raised to the octave factor in octaveToRadians and octaveToOmega; at factor
     * 0 the result is 32.703197 * π / 11025, about 0.00932.
     */
    static final float baseFrequency = 32.703197f;
    static final float maxValue = 100.0f;
    static int gainFixed;
    static final float scale = 8.0f;
    static final int shiftStep = 4;
    /**
     * One row per channel with room for eight entries, two per band for at most four bands; each
     * computeCoefficients call overwrites only the first bandCounts[channel] * 2 entries of its
     * row.
     */
    static float[][] coefficients = new float[2][8];
    /**
     * Coefficients times 65536, truncated toward zero by the int cast, so 0.5 becomes 32768 and
     * -0.25 becomes -16384.
     */
    static int[][] fixedCoefficients = new int[2][8];
    /**
     * Band count per channel, taken from the two nibbles of the first byte read; the tables below
     * hold band indexes 0 to 3.
     */
    int[] bandCounts = new int[2];
    /**
     * Indexed [channel][0 = start, 1 = end][band]; getGain reads the mixed value as an octave
     * exponent in units of 1/8192.
     */
    int[][][] gainTable;
    /**
     * Same [channel][start/end][band] layout; each start/end pair feeds the attenuation formula.
     */
    int[][][] attenuationTable;
    /**
     * Start and end overall level, mixed by step in computeCoefficients; both are set to 0 when
     * the band-count byte is zero.
     */
    int[] bandLevels;

    public AudioFilter() {
        gainTable = new int[2][2][4];
        attenuationTable = new int[2][2][4];
        bandLevels = new int[2];
    }

    /**
     * Computes 2^octaveFactor * baseFrequency * π / 11025; each +1 in octaveFactor doubles the
     * result, so 1.0 gives about 0.01864.
     */
    public static float octaveToRadians(float octaveFactor) {
        return (float) Math.pow(2.0, octaveFactor) * baseFrequency * (float) Math.PI / 11025.0f;
    }

    /**
     * Same formula as octaveToRadians; getGainDb uses this one.
     */
    public static float octaveToOmega(float octaveFactor) {
        return (float) Math.pow(2.0, octaveFactor) * baseFrequency * (float) Math.PI / 11025.0f;
    }

    /**
     * Reads the bit at flat index xStart * xStride + xEnd * yStride + ySize * zStride + zSize,
     * using the strides held by canvas2; BitSet.get throws IndexOutOfBoundsException if that index
     * is negative.
     */
    public static boolean hasBit(Canvas2 canvas2, BitSet bitSet, int xStart, int xEnd, int ySize, int zSize) {
        if (canvas2 == null) {
            canvas2.fillBits(bitSet, xStart, xStart, xStart, xStart);
        }
        int xOffset = xStart * canvas2.xStride;
        int yOffset = xEnd * canvas2.yStride + xOffset;
        return bitSet.get(ySize * canvas2.zStride + yOffset + zSize);
    }

    /**
     * Returns editMode times a fixed constant; int multiplication wraps on overflow, so the result
     * can have either sign.
     */
    public static int getSlot(TextEditor textEditor) {
        return textEditor.editMode * -1940174109;
    }

    /**
     * Static form of the attenuation formula: the first int picks the table row
     * (computeCoefficients passes the channel there) and the second the band. Start and end values
     * go through MathUtil.Lerp.scaled with step and the factor 0.0015258789, and that result x
     * becomes 1 - 10^(-x/20): x = 20 gives 0.9 and x = 0 gives 0.
     */
    public static float computeAttenuation(AudioFilter gainTable, int baseFrequencyFactor, int channel, float step) {
        if (gainTable == null) {
            return gainTable.getAttenuationAt(baseFrequencyFactor, baseFrequencyFactor, step);
        }
        int gain = gainTable.attenuationTable[baseFrequencyFactor][0][channel];
        int attenuation = gainTable.attenuationTable[baseFrequencyFactor][1][channel];
        return 1.0f - (float) Math.pow(10.0, -MathUtil.Lerp.scaled(step, attenuation - gain, gain, 0.0015258789f) / 20.0f);
    }

    /**
     * Instance form of the same attenuation formula, indexed [channel][start/end][band].
     */
    public float getAttenuation(int channel, int band, float step) {
        int gain = attenuationTable[channel][0][band];
        int attenuation = attenuationTable[channel][1][band];
        return 1.0f - (float) Math.pow(10.0, -MathUtil.Lerp.scaled(step, attenuation - gain, gain, 0.0015258789f) / 20.0f);
    }

    /**
     * Parses a filter block: one band-count byte; then, if it is nonzero, two unsigned shorts for
     * the levels, a modulation-mask byte, start gain and attenuation pairs for every band of
     * channel 0 and then channel 1, and end pairs only for bands whose mask bit is set. The reads
     * are strictly sequential, so reordering the loops would misalign every later field.
     */
    public final void readConfig(ByteStream packet, SoundEnvelope envelope) {
        int channelCounts = ByteStream.readUByte(packet, (byte) -6);
        // The high nibble is channel 0's band count and the low nibble channel 1's, so 0x21 gives
        // 2 bands for channel 0 and 1 band for channel 1.
        bandCounts[0] = channelCounts >> 4;
        bandCounts[1] = channelCounts & 15;
        if (channelCounts != 0) {
            bandLevels[0] = packet.readUShort(970311733);
            bandLevels[1] = packet.readUShort(-2113491527);
            int modulationMask = ByteStream.readUByte(packet, (byte) 76);

            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    gainTable[channel][0][band] = packet.readUShort(1871743364);
                    attenuationTable[channel][0][band] = packet.readUShort(-335966927);
                }
            }
            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    // The bit index is channel * 4 + band because the shifts apply left to right,
                    // so channel 1, band 2 tests 1 << 4 << 2 = 64. A clear bit copies the start
                    // values into the end slots, so that band stays constant for every step.
                    if ((modulationMask & 1 << channel * 4 << band) != 0) {
                        gainTable[channel][1][band] = packet.readUShort(638047569);
                        attenuationTable[channel][1][band] = packet.readUShort(-1154707754);
                    } else {
                        gainTable[channel][1][band] = gainTable[channel][0][band];
                        attenuationTable[channel][1][band] = attenuationTable[channel][0][band];
                    }
                }
            }
            // Without any modulation bit and with equal levels, decodeEnvelope is skipped and the
            // stream stays just after the band data.
            if (modulationMask != 0 || bandLevels[1] != bandLevels[0]) {
                envelope.decodeEnvelope(packet);
            }
        } else {
            // With no bands nothing more is read; the levels are zeroed, but gainTable and
            // attenuationTable keep their previous contents.
            bandLevels[1] = bandLevels[0] = 0;
        }
    }

    /**
     * Mixes the band's start and end gainTable values linearly by step and treats the result
     * divided by 8192 as an octave factor: start 0, end 8192 and step 0.5 give 4096 and factor
     * 0.5, about 0.01318 from octaveToRadians.
     */
    public float getGain(int channel, int band, float step) {
        float gain = gainTable[channel][0][band];
        float interpolatedGain = step * (gainTable[channel][1][band] - gainTable[channel][0][band]) + gain;
        return octaveToRadians(interpolatedGain * 0.00012207031f);
    }

    /**
     * Same attenuation formula as getAttenuation, with the end minus start range computed first.
     */
    public float getAttenuationAt(int baseFrequencyFactor, int channel, float step) {
        float gain = attenuationTable[baseFrequencyFactor][0][channel];
        int range = attenuationTable[baseFrequencyFactor][1][channel] - attenuationTable[baseFrequencyFactor][0][channel];
        return 1.0f - (float) Math.pow(10.0, -MathUtil.Lerp.scaled(step, range, gain, 0.0015258789f) / 20.0f);
    }

    /**
     * Builds one channel's filter polynomial at the given step and returns the number of
     * coefficients written, two per band, or 0 when the channel has no bands.
     */
    public int computeCoefficients(int channel, float step) {
        if (channel == 0) {
            // The level is the mixed bandLevels value times 0.0030517578, and gain =
            // 10^(-level/20): levels of 6554 give about 20.0, so gain is about 0.1 and gainFixed
            // about 6553.
            float gainValue = bandLevels[0] + (bandLevels[1] - bandLevels[0]) * step;
            gainValue *= 0.0030517578f;
            gain = (float) Math.pow(0.1, gainValue / 20.0f);
            gainFixed = (int) (gain * 65536.0f);
        }
        // This early return leaves the channel's coefficient rows as they were, although for
        // channel 0 gain has already been refreshed.
        if (bandCounts[channel] == 0) {
            return 0;
        }
        // The first band seeds a quadratic: slot 0 is -2 · r · cos(angle) and slot 1 is r², where
        // r comes from computeAttenuation and the angle from OperandCheck.interpolate.
        float attenuation = computeAttenuation(this, channel, 0, step);
        coefficients[channel][0] = -2.0f * attenuation * (float) Math.cos(OperandCheck.interpolate(this, channel, 0, step));
        coefficients[channel][1] = attenuation * attenuation;
        // Each further band multiplies the running polynomial, which has an implicit leading 1, by
        // 1 + c·x + r²·x² (c being cosInterpolation), so the degree grows by two per band.
        for (int band = 1; band < bandCounts[channel]; ++band) {
            attenuation = computeAttenuation(this, channel, band, step);
            float cosInterpolation = -2.0f * attenuation * (float) Math.cos(OperandCheck.interpolate(this, channel, band, step));
            float attenuationSquared = attenuation * attenuation;
            // The two new highest slots are written first, from old values only: with one earlier
            // band holding [a0, a1], this gives a3 = a1 · r² and a2 = a1 · c + a0 · r².
            coefficients[channel][band * 2 + 1] = coefficients[channel][band * 2 - 1] * attenuationSquared;
            coefficients[channel][band * 2] = coefficients[channel][band * 2 - 1] * cosInterpolation + coefficients[channel][band * 2 - 2] * attenuationSquared;
            // Middle slots are updated from the top down, so slots i-1 and i-2 still hold the
            // previous pass's values when slot i is recomputed; going upward would feed updated
            // values back in.
            for (int i = band * 2 - 1; i >= 2; --i) {
                coefficients[channel][i] = FloatMath.multiplyAdd(coefficients[channel][i - 2], attenuationSquared, coefficients[channel][i - 1] * cosInterpolation, coefficients[channel][i]);
            }
            // Slot 1 combines old slot 0 with c and r² through FloatMath.multiplyAdd before slot 0
            // changes, which is why slot 0 comes last and only gains c, the implicit leading 1
            // times c.
            coefficients[channel][1] = FloatMath.multiplyAdd(coefficients[channel][0], cosInterpolation, attenuationSquared, coefficients[channel][1]);
            coefficients[channel][0] += cosInterpolation;
        }
        // Only channel 0's coefficients are scaled by gain, so the overall level is applied once
        // across both channels.
        if (channel == 0) {
            for (int i = 0; i < bandCounts[0] * 2; ++i) {
                coefficients[0][i] *= gain;
            }
        }
        // Only the slots written on this call are refreshed; higher slots keep values from earlier
        // calls.
        for (int i = 0; i < bandCounts[channel] * 2; ++i) {
            fixedCoefficients[channel][i] = (int) (coefficients[channel][i] * 65536.0f);
        }
        return bandCounts[channel] * 2;
    }

    public float getAttenuationFromTable(int channel, int band, float step) {
        int gain = attenuationTable[channel][0][band];
        int attenuation = attenuationTable[channel][1][band];
        return 1.0f - (float) Math.pow(10.0, -MathUtil.Lerp.scaled(step, attenuation - gain, gain, 0.0015258789f) / 20.0f);
    }

    /**
     * Reads the same layout as readConfig into the same fields.
     */
    public final void readSettings(ByteStream packet, SoundEnvelope envelope) {
        int channelCounts = ByteStream.readUByte(packet, (byte) 29);
        bandCounts[0] = channelCounts >> 4;
        bandCounts[1] = channelCounts & 15;
        if (channelCounts != 0) {
            bandLevels[0] = packet.readUShort(-61059303);
            bandLevels[1] = packet.readUShort(69966123);
            int modulationMask = ByteStream.readUByte(packet, (byte) 37);

            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    gainTable[channel][0][band] = packet.readUShort(354851850);
                    attenuationTable[channel][0][band] = packet.readUShort(-1909707187);
                }
            }
            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    if ((modulationMask & 1 << channel * 4 << band) != 0) {
                        gainTable[channel][1][band] = packet.readUShort(1745104144);
                        attenuationTable[channel][1][band] = packet.readUShort(-877597568);
                    } else {
                        gainTable[channel][1][band] = gainTable[channel][0][band];
                        attenuationTable[channel][1][band] = attenuationTable[channel][0][band];
                    }
                }
            }
            if (modulationMask != 0 || bandLevels[1] != bandLevels[0]) {
                envelope.decodeEnvelope(packet);
            }
        } else {
            bandLevels[1] = bandLevels[0] = 0;
        }
    }

    /**
     * Same computation as getGain, going through octaveToOmega.
     */
    public float getGainDb(int channel, int band, float step) {
        int gainLogScaled = gainTable[channel][0][band];
        int gainOmegaStart = gainTable[channel][1][band];
        float gainInterpolated = gainLogScaled + (gainOmegaStart - gainLogScaled) * step;
        return octaveToOmega(gainInterpolated * 0.00012207031f);
    }

    public float getAttenuationTable(int channel, int band, float step) {
        int gain = attenuationTable[channel][0][band];
        int attenuation = attenuationTable[channel][1][band];
        return 1.0f - (float) Math.pow(10.0, -MathUtil.Lerp.scaled(step, attenuation - gain, gain, 0.0015258789f) / 20.0f);
    }

    /**
     * Reads the same layout as readConfig into the same fields.
     */
    public final void readLevels(ByteStream packet, SoundEnvelope envelope) {
        int channelCounts = ByteStream.readUByte(packet, (byte) -6);
        bandCounts[0] = channelCounts >> 4;
        bandCounts[1] = channelCounts & 15;
        if (channelCounts != 0) {
            bandLevels[0] = packet.readUShort(457212538);
            bandLevels[1] = packet.readUShort(849373553);
            int modulationMask = ByteStream.readUByte(packet, (byte) 23);

            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    gainTable[channel][0][band] = packet.readUShort(1752373818);
                    attenuationTable[channel][0][band] = packet.readUShort(276271334);
                }
            }
            for (int channel = 0; channel < 2; ++channel) {
                for (int band = 0; band < bandCounts[channel]; ++band) {
                    if ((modulationMask & 1 << channel * 4 << band) != 0) {
                        gainTable[channel][1][band] = packet.readUShort(-2043435381);
                        attenuationTable[channel][1][band] = packet.readUShort(-1954148875);
                    } else {
                        gainTable[channel][1][band] = gainTable[channel][0][band];
                        attenuationTable[channel][1][band] = attenuationTable[channel][0][band];
                    }
                }
            }
            if (modulationMask != 0 || bandLevels[1] != bandLevels[0]) {
                envelope.decodeEnvelope(packet);
            }
        } else {
            bandLevels[1] = bandLevels[0] = 0;
        }
    }

    /**
     * Same steps as computeCoefficients, writing the same static arrays and gain.
     */
    public int computeCoefficientsFixed(int channel, float step) {
        if (channel == 0) {
            float gainValue = bandLevels[0] + (bandLevels[1] - bandLevels[0]) * step;
            gainValue *= 0.0030517578f;
            gain = (float) Math.pow(0.1, gainValue / 20.0f);
            gainFixed = (int) (gain * 65536.0f);
        }
        if (bandCounts[channel] == 0) {
            return 0;
        }
        float attenuation = computeAttenuation(this, channel, 0, step);
        coefficients[channel][0] = -2.0f * attenuation * (float) Math.cos(OperandCheck.interpolate(this, channel, 0, step));
        coefficients[channel][1] = attenuation * attenuation;
        for (int band = 1; band < bandCounts[channel]; ++band) {
            attenuation = computeAttenuation(this, channel, band, step);
            float cosInterpolation = -2.0f * attenuation * (float) Math.cos(OperandCheck.interpolate(this, channel, band, step));
            float attenuationSquared = attenuation * attenuation;
            coefficients[channel][band * 2 + 1] = coefficients[channel][band * 2 - 1] * attenuationSquared;
            coefficients[channel][band * 2] = coefficients[channel][band * 2 - 1] * cosInterpolation + coefficients[channel][band * 2 - 2] * attenuationSquared;
            for (int i = band * 2 - 1; i >= 2; --i) {
                coefficients[channel][i] = FloatMath.multiplyAdd(coefficients[channel][i - 2], attenuationSquared, coefficients[channel][i - 1] * cosInterpolation, coefficients[channel][i]);
            }
            coefficients[channel][1] = FloatMath.multiplyAdd(coefficients[channel][0], cosInterpolation, attenuationSquared, coefficients[channel][1]);
            coefficients[channel][0] += cosInterpolation;
        }
        if (channel == 0) {
            for (int i = 0; i < bandCounts[0] * 2; ++i) {
                coefficients[0][i] *= gain;
            }
        }
        for (int i = 0; i < bandCounts[channel] * 2; ++i) {
            fixedCoefficients[channel][i] = (int) (coefficients[channel][i] * 65536.0f);
        }
        return bandCounts[channel] * 2;
    }
}
