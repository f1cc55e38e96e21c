/*
 * Synthesizes one sound into a shared int buffer in the signed 16-bit range, using parameters
 * decoded from a ByteStream. A read method (readSynth, readSynthB, readSynthC or the static
 * decodeSynth) must run first. It fills the pitch and amplitude envelopes, up to three optional
 * envelope pairs for vibrato, tremolo and gating, the harmonic table, the echo settings, and an
 * AudioFilter with its delay envelope. A render method then zeroes mixBuffer and sums up to five
 * delayed harmonics whose pitch and level follow the envelopes. It applies the gate, the feedback
 * echo and the block-updated filter in that order, then clamps every sample. The waveform helpers
 * map a phase to square, sine, saw or noise output through lookup tables built once in the static
 * initializer; the phase state and the output buffer are also static, so every instance shares
 * them and each render overwrites the previous result.
 */
package unnamed;

import java.util.Random;

public class Synthesizer {
    /**
     * Raised to a harmonic's semitone value to scale that harmonic's phase-rate range: semitone 0
     * gives a factor of 1, each step up multiplies by this ratio once more, and negative values
     * shrink the range.
     */
    final static double PITCH_RATIO = 1.0057929410678534;
    /**
     * Phase accumulator for each harmonic. Because it is static, all instances share it, and each
     * render resets the slots of harmonics with nonzero volume before it mixes.
     */
    static int[] harmonicPhaseState = new int[5];
    /**
     * Start delay of each harmonic in samples, derived from harmonicDelay times samples per
     * millisecond.
     */
    static int[] harmonicStep = new int[5];
    /**
     * Harmonic volume in 14-bit fixed point, so that volume 100 maps to 16384.
     */
    static int[] harmonicGain = new int[5];
    /**
     * Per-harmonic multiplier applied to the pitch envelope output before the 16-bit shift in the
     * phase advance.
     */
    static int[] harmonicRate = new int[5];
    /**
     * Constant per-sample phase step of each harmonic, added whatever the pitch envelope returns.
     */
    static int[] harmonicOffset = new int[5];
    /**
     * Filled with -1 or +1 values by the static initializer; the noise waveform multiplies an
     * entry by the amplitude.
     */
    static int[] noiseTable = new int[32768];
    /**
     * Sine values scaled by 16384, indexed by phase & 32767.
     */
    static int[] sineTable;
    /**
     * The single output array that every render call fills and returns. Only its first sampleCount
     * entries belong to the latest call.
     */
    static int[] mixBuffer;
    /**
     * Stepped once per sample to give the base level that scales every harmonic's gain.
     */
    SoundEnvelope amplitudeEnvelope;
    /**
     * Supplies offRate, which sets the gate threshold while the signal is passing.
     */
    SoundEnvelope gateRateEnvelope;
    /**
     * Its loop bounds set the vibrato phase-step range, and its duration field is passed as the
     * waveform code for the vibrato shape. It stays null when the vibrato flag byte was zero.
     */
    SoundEnvelope vibratoEnvelope;
    /**
     * Gives the vibrato depth, passed as the amplitude of the vibrato waveform each sample.
     */
    SoundEnvelope vibratoRateEnvelope;
    /**
     * Must be non-null before any render, because the filter stage reads bandCounts without a null
     * check.
     */
    AudioFilter filter;
    /**
     * Its loop bounds set each harmonic's rate range and offset, its per-sample value scales the
     * phase advance, and its duration field selects the waveform of every harmonic.
     */
    SoundEnvelope pitchEnvelope;
    /**
     * Supplies onRate, which sets the gate threshold while muted; its loop bounds define the
     * threshold range in both states.
     */
    SoundEnvelope gateEnvelope;
    /**
     * Gives the tremolo depth, passed as the amplitude of the tremolo waveform.
     */
    SoundEnvelope tremoloRateEnvelope;
    /**
     * Filled by filter.readLevels. It is stepped once per filtered position, and its value feeds
     * the filter coefficient updates.
     */
    SoundEnvelope delayEnvelope;
    /**
     * Its loop bounds set the tremolo phase step range, and its duration field selects the tremolo
     * waveform.
     */
    SoundEnvelope tremoloEnvelope;
    /**
     * Read from the stream as an unsigned short; it holds 500 until a read replaces it. The render
     * methods take their own durationMs argument instead.
     */
    int duration = 500;
    /**
     * Read from the stream as an unsigned short after duration.
     */
    int startOffset = 0;
    /**
     * A zero entry means the harmonic is skipped during render; 100 gives full gain 16384 and 50
     * gives 8192.
     */
    int[] harmonicVolume = {0, 0, 0, 0, 0};
    /**
     * Exponent for PITCH_RATIO when scaling the harmonic's rate range.
     */
    int[] harmonicSemitone = {0, 0, 0, 0, 0};
    /**
     * Harmonic start delay in milliseconds, turned into samples at render time.
     */
    int[] harmonicDelay = {0, 0, 0, 0, 0};
    /**
     * Echo delay in milliseconds; the echo runs only when this and reverbMix are both above zero.
     */
    int reverbDelay = 0;
    /**
     * Echo strength as a percentage of the delayed sample; 100 adds the delayed sample at full
     * level.
     */
    int reverbMix = 100;

    /**
     * Static form of the waveform lookup. It computes the same values as sampleHarmonicD.
     */
    public static int sampleWaveform(Synthesizer synth, int phase, int amplitude, int waveform) {
        if (synth == null) {
            return synth.sampleHarmonicE(phase, phase, phase);
        } else if (waveform == 1) {
            // Square wave: the lower half of the masked phase gives +amplitude and the upper half
            // gives -amplitude. For example, phase 40000 masks to 7232, which is below 16384, so
            // the result is +amplitude.
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            // The table peaks at 16384, so the shift by 14 makes the output peak near ±amplitude.
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            // Rising saw: phase 0 gives -amplitude, 16384 gives 0, and 32767 gives just under
            // +amplitude.
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            // Each noise entry covers 2607 consecutive phase values, so the result is ±amplitude.
            // Any other waveform code, including 0, returns 0 (silence).
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Fills the given synthesizer in the same field order as the instance read methods: pitch and
     * amplitude envelopes, three flag-guarded envelope pairs, harmonics, echo, duration, start
     * offset and filter.
     */
    public static void decodeSynth(Synthesizer synth, ByteStream packet) {
        if (synth == null) {
            synth.readSynthC(packet);
        }

        // The pitch and amplitude envelopes are always read; render dereferences both without
        // checking.
        synth.pitchEnvelope = new SoundEnvelope();
        synth.pitchEnvelope.readLoopData(packet);
        synth.amplitudeEnvelope = new SoundEnvelope();
        synth.amplitudeEnvelope.readLoopData(packet);
        // A nonzero flag byte means a vibrato envelope pair follows. With a zero flag nothing more
        // is read here and vibratoEnvelope keeps its current value, null on a new object, so
        // render skips vibrato.
        if (ByteStream.readUByte(packet, (byte) 9) != 0) {
            packet.position -= 1396955417;
            synth.vibratoEnvelope = new SoundEnvelope();
            synth.vibratoEnvelope.readLoopData(packet);
            synth.vibratoRateEnvelope = new SoundEnvelope();
            synth.vibratoRateEnvelope.readLoopData(packet);
        }

        // Same flag pattern for the tremolo pair; if the flag is zero, tremolo stays off on a
        // fresh object.
        if (ByteStream.readUByte(packet, (byte) -48) != 0) {
            packet.position -= 1396955417;
            synth.tremoloEnvelope = new SoundEnvelope();
            synth.tremoloEnvelope.readLoopData(packet);
            synth.tremoloRateEnvelope = new SoundEnvelope();
            synth.tremoloRateEnvelope.readLoopData(packet);
        }

        // Same flag pattern for the gate pair, which render uses to silence alternating stretches
        // of samples.
        if (ByteStream.readUByte(packet, (byte) 50) != 0) {
            packet.position -= 1396955417;
            synth.gateEnvelope = new SoundEnvelope();
            synth.gateEnvelope.readLoopData(packet);
            synth.gateRateEnvelope = new SoundEnvelope();
            synth.gateRateEnvelope.readLoopData(packet);
        }

        // Harmonic records repeat until a zero volume ends the list. Each record holds a volume, a
        // semitone value from readSmartChecked, and a delay in milliseconds. Slots after the
        // terminator keep whatever they held before, which is zero on a fresh object.
        for (int harmonic = 0; harmonic < 10; ++harmonic) {
            int volume = ByteStream.readSmartShort(packet, -163631060);
            if (volume == 0) {
                break;
            }

            synth.harmonicVolume[harmonic] = volume;
            synth.harmonicSemitone[harmonic] = packet.readSmartChecked(-1326585889);
            synth.harmonicDelay[harmonic] = ByteStream.readSmartShort(packet, -758630112);
        }

        // Echo delay and mix come right after the harmonic list terminator.
        synth.reverbDelay = ByteStream.readSmartShort(packet, -523771691);
        synth.reverbMix = ByteStream.readSmartShort(packet, 792129070);
        // Duration and start offset are read as unsigned shorts.
        synth.duration = packet.readUShort(-2110996079);
        synth.startOffset = packet.readUShort(-1314440611);
        // The filter and the delay envelope are created together, and a single readLevels call
        // fills both from the filter's part of the stream.
        synth.filter = new AudioFilter();
        synth.delayEnvelope = new SoundEnvelope();
        synth.filter.readLevels(packet, synth.delayEnvelope);
    }

    /**
     * Has exactly the same branches as sampleWaveform, so the two return equal values for equal
     * arguments.
     */
    public static int sampleWaveformAlt(Synthesizer synth, int phase, int amplitude, int waveform) {
        if (synth == null) {
            return synth.sampleHarmonicE(phase, phase, phase);
        } else if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Returns the name field of the given entry as it is; it does not touch mixBuffer or any
     * synthesizer state.
     */
    public static DisplayName getSampleBuffer(Entry entry) {
        return entry.name;
    }

    /**
     * Same waveform branches as sampleHarmonicD, which is the copy the render methods call.
     */
    public final int sampleHarmonicA(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Renders sampleCount samples spanning durationMs milliseconds into the shared mixBuffer and
     * returns that array; entries from sampleCount onward are left untouched. sampleCount must not
     * exceed mixBuffer's length, and the pitch envelope, amplitude envelope and filter must
     * already have been read. The stages run in a fixed order: harmonic synthesis, gate, echo,
     * filter, clamp.
     */
    public final int[] renderSamplesA(int sampleCount, int durationMs) {
        // Zeroing comes first because harmonics are added with +=; without it, data from an
        // earlier render would leak into this one.
        ArraySorter.clearRange(mixBuffer, 0, sampleCount);
        // Durations under 10 ms count as silence, and the caller gets the zeroed range back.
        if (durationMs < 10) {
            return mixBuffer;
        }
        // Samples per millisecond; for example, 22050 samples over 1000 ms gives 22.05. It turns
        // millisecond delays into sample counts and rescales the per-sample phase steps.
        double samplesPerMs = sampleCount / (durationMs + 0.0);
        // Each envelope used below goes through clearStatic before its first nextSample call in
        // this render; the optional pairs follow the same order inside their branches.
        SoundEnvelope.clearStatic(this.pitchEnvelope);
        SoundEnvelope.clearStatic(this.amplitudeEnvelope);
        int vibratoRange;
        int vibratoBase;
        if (this.vibratoEnvelope != null) {
            SoundEnvelope.clearStatic(this.vibratoEnvelope);
            SoundEnvelope.clearStatic(this.vibratoRateEnvelope);
            // The vibrato phase advances by vibratoBase plus a share of vibratoRange chosen by the
            // vibrato envelope. Dividing by samplesPerMs shrinks the step as samples get denser,
            // so the modulation speed follows elapsed time rather than sample count.
            vibratoRange = (int) ((this.vibratoEnvelope.loopStart - this.vibratoEnvelope.loopEnd) * 32.768 / samplesPerMs);
            vibratoBase = (int) (this.vibratoEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            // Without vibrato both values stay zero, and the vibrato branch in the sample loop is
            // skipped anyway.
            vibratoBase = 0;
            vibratoRange = 0;
        }
        int tremoloRange;
        int tremoloBase;
        if (this.tremoloEnvelope != null) {
            SoundEnvelope.clearStatic(this.tremoloEnvelope);
            SoundEnvelope.clearStatic(this.tremoloRateEnvelope);
            // Tremolo phase steps are scaled the same way as vibrato, from the tremolo envelope's
            // loop bounds.
            tremoloRange = (int) ((this.tremoloEnvelope.loopStart - this.tremoloEnvelope.loopEnd) * 32.768 / samplesPerMs);
            tremoloBase = (int) (this.tremoloEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            tremoloBase = 0;
            tremoloRange = 0;
        }
        // Sets up each active harmonic in the static arrays. Zero-volume harmonics are skipped
        // here and in the mixing loop, so their slots are never read.
        for (int harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
                harmonicPhaseState[harmonic] = 0;
                // Delay in samples; for example, 10 ms at 22.05 samples per millisecond starts the
                // harmonic 220 samples late.
                harmonicStep[harmonic] = (int) (this.harmonicDelay[harmonic] * samplesPerMs);
                // Converts volume to 14-bit fixed point: 100 becomes 16384 and 25 becomes 4096.
                harmonicGain[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
                double pitchRange = (this.pitchEnvelope.loopStart - this.pitchEnvelope.loopEnd) * 32.768;
                // The pitch envelope's range, scaled by PITCH_RATIO to the harmonic's semitone
                // power and divided by samplesPerMs, gives this harmonic's rate multiplier.
                harmonicRate[harmonic] = (int) (Math.pow(PITCH_RATIO, this.harmonicSemitone[harmonic]) * pitchRange / samplesPerMs);
                harmonicOffset[harmonic] = (int) (this.pitchEnvelope.loopEnd * 32.768 / samplesPerMs);
            }
        }
        // Both modulation phases restart at zero on every render.
        int vibratoPhase = 0;
        int tremoloPhase = 0;
        for (int sample = 0; sample < sampleCount; sample++) {
            // Each envelope yields one value per sample, with sampleCount passed as the number of
            // steps for the whole render.
            int pitch = this.pitchEnvelope.nextSample(sampleCount);
            int amplitude = this.amplitudeEnvelope.nextSample(sampleCount);
            if (this.vibratoEnvelope != null) {
                int rate = this.vibratoEnvelope.nextSample(sampleCount);
                // Vibrato offsets pitch by half of a waveform sample. vibratoRateEnvelope sets its
                // depth and vibratoEnvelope.duration chooses its shape.
                pitch += sampleHarmonicD(vibratoPhase, this.vibratoRateEnvelope.nextSample(sampleCount), this.vibratoEnvelope.duration) >> 1;
                // The phase step is vibratoBase plus rate*vibratoRange/65536; for example, rate
                // 32768 adds half the range.
                vibratoPhase = (rate * vibratoRange >> 16) + vibratoBase + vibratoPhase;
            }
            if (this.tremoloEnvelope != null) {
                int rate = this.tremoloEnvelope.nextSample(sampleCount);
                // Tremolo multiplies amplitude by (wave/2 + 32768)/32768. Wave 0 leaves it
                // unchanged, wave 16384 raises it by a quarter, and wave -16384 lowers it by a
                // quarter.
                amplitude = ((sampleHarmonicD(tremoloPhase, this.tremoloRateEnvelope.nextSample(sampleCount), this.tremoloEnvelope.duration) >> 1) + 32768) * amplitude >> 15;
                tremoloPhase = (rate * tremoloRange >> 16) + tremoloBase + tremoloPhase;
            }
            for (int harmonic = 0; harmonic < 5; harmonic++) {
                if (this.harmonicVolume[harmonic] != 0) {
                    // Each harmonic writes harmonicStep samples later than the current sample;
                    // once that index reaches sampleCount, both the write and the phase advance
                    // stop for that harmonic.
                    int target = harmonicStep[harmonic] + sample;
                    if (target < sampleCount) {
                        // The level is gain*amplitude/32768; for example, gain 16384 at amplitude
                        // 32768 gives 16384. pitchEnvelope.duration picks the waveform for all
                        // harmonics.
                        mixBuffer[target] += sampleHarmonicD(harmonicPhaseState[harmonic], harmonicGain[harmonic] * amplitude >> 15, this.pitchEnvelope.duration);
                        // The phase advance is harmonicRate*pitch/65536 plus harmonicOffset. The
                        // samplers read only phase & 32767, or phase/2607 masked the same way for
                        // noise.
                        harmonicPhaseState[harmonic] += (harmonicRate[harmonic] * pitch >> 16) + harmonicOffset[harmonic];
                    }
                }
            }
        }
        // Gating runs after synthesis and before the echo, so the echoes are built from the
        // already gated signal.
        if (this.gateEnvelope != null) {
            SoundEnvelope.clearStatic(this.gateEnvelope);
            SoundEnvelope.clearStatic(this.gateRateEnvelope);
            // The gate toggles between silencing and passing the signal.
            boolean muted = true;
            // counter rises by 256 each sample and is compared against a threshold between loopEnd
            // and loopStart chosen by the current rate: onRate while muted, offRate while passing.
            int counter = 0;
            for (int sample = 0; sample < sampleCount; sample++) {
                int onRate = this.gateEnvelope.nextSample(sampleCount);
                int offRate = this.gateRateEnvelope.nextSample(sampleCount);
                int threshold;
                if (muted) {
                    // Example: loopEnd 0, loopStart 1024 and rate 128 give threshold 512. Sample 0
                    // brings counter to 256 and is silenced; sample 1 brings it to 512, flips the
                    // state, and already passes.
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * onRate >> 8);
                } else {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * offRate >> 8);
                }
                counter += 256;
                // A sample on which the state flips takes the new state straight away, and
                // counting restarts from zero.
                if (counter >= threshold) {
                    muted = !muted;
                    counter = 0;
                }
                if (muted) {
                    // Muting writes a zero rather than scaling the sample down.
                    mixBuffer[sample] = 0;
                }
            }
        }
        // The echo adds to each sample the sample delaySamples earlier, scaled by reverbMix
        // percent. The loop runs forward in place, so echoes of echoes build up.
        if (this.reverbDelay > 0 && this.reverbMix > 0) {
            int delaySamples = (int) (this.reverbDelay * samplesPerMs);
            for (int sample = delaySamples; sample < sampleCount; sample++) {
                // Example: mix 50 with a 100-sample delay means sample 200 gains half of sample
                // 100, which already holds half of sample 0, so a quarter of sample 0 reaches it.
                // If the delay rounds to 0 samples, each sample is added to itself.
                mixBuffer[sample] += mixBuffer[sample - delaySamples] * this.reverbMix / 100;
            }
        }
        // Filtering happens only if the filter has at least one forward or feedback band.
        if (this.filter.bandCounts[0] > 0 || this.filter.bandCounts[1] > 0) {
            SoundEnvelope.clearStatic(this.delayEnvelope);
            // The delay envelope gets one step per output position plus the value taken just
            // below, which adds up to sampleCount + 1 calls.
            int envelopeSteps = sampleCount + 1;
            int level = this.delayEnvelope.nextSample(envelopeSteps);
            // The envelope value divided by 65536 becomes the float mix for computeCoefficients.
            // Its two calls return the forward and feedback orders, and the taps below read
            // AudioFilter's static gainFixed and fixedCoefficients up to those orders.
            float mix = level / 65536.0F;
            int forwardOrder = this.filter.computeCoefficients(0, mix);
            int backOrder = this.filter.computeCoefficients(1, mix);
            // A buffer shorter than both orders together skips filtering and keeps the echoed
            // signal as it is.
            if (sampleCount >= forwardOrder + backOrder) {
                // warmupEnd is the smaller of backOrder and sampleCount - forwardOrder; for
                // example, orders 4 and 3 over 100 samples give 3.
                int warmupEnd = sampleCount - forwardOrder;
                if (backOrder <= warmupEnd) {
                    warmupEnd = backOrder;
                }
                int position;
                // Warm-up: feedback uses only the outputs produced so far.
                for (position = 0; position < warmupEnd; position++) {
                    // Filtering works in place. The output at position reads inputs from source
                    // down to position, none of which has been overwritten yet, while the feedback
                    // reads outputs below position that have already been replaced.
                    int source = position + forwardOrder;
                    // Each product is widened to long before the 16-bit shift, so the fixed-point
                    // multiply is done in 64 bits.
                    int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                    for (int tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                    }
                    // Only position earlier outputs exist at this point, so the feedback sum stops
                    // at position rather than backOrder and never reaches a negative index.
                    for (int tap = 0; tap < position; tap++) {
                        value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                    }
                    mixBuffer[position] = value;
                    // The last value taken here becomes the mix for the first coefficient update
                    // after the warm-up.
                    level = this.delayEnvelope.nextSample(envelopeSteps);
                }
                // Coefficients are recomputed every 128 samples.
                int blockEnd = 128;
                while (true) {
                    // limit is the first position whose input window would pass sampleCount. It is
                    // recomputed for each block because a coefficient update can change
                    // forwardOrder.
                    int limit = sampleCount - forwardOrder;
                    if (blockEnd > limit) {
                        blockEnd = limit;
                    }
                    for (; position < blockEnd; position++) {
                        int source = position + forwardOrder;
                        int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                        for (int tap = 0; tap < forwardOrder; tap++) {
                            value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                        }
                        for (int tap = 0; tap < backOrder; tap++) {
                            value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                        }
                        mixBuffer[position] = value;
                        level = this.delayEnvelope.nextSample(envelopeSteps);
                    }
                    // Reaching limit switches to the tail, which finishes the remaining positions
                    // and ends the filter stage.
                    if (position >= limit) {
                        // Tail: only the remaining input samples contribute.
                        for (; position < sampleCount; position++) {
                            int source = position + forwardOrder;
                            // There is no gain term here because mixBuffer[source] would lie at or
                            // past sampleCount.
                            int value = 0;
                            // Starting tap at source - sampleCount keeps every input index at or
                            // below sampleCount - 1. For example, with forwardOrder 4 over 100
                            // samples, position 98 has source 102 and uses taps 2 and 3, which
                            // read samples 99 and 98.
                            for (int tap = source - sampleCount; tap < forwardOrder; tap++) {
                                value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                            }
                            for (int tap = 0; tap < backOrder; tap++) {
                                value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                            }
                            mixBuffer[position] = value;
                            // The envelope is still stepped so each position keeps exactly one
                            // step, even though its value is not used again.
                            this.delayEnvelope.nextSample(envelopeSteps);
                        }
                        break;
                    }
                    // The next block's coefficients come from the envelope value taken at the last
                    // position filtered.
                    float blockMix = level / 65536.0F;
                    forwardOrder = this.filter.computeCoefficients(0, blockMix);
                    backOrder = this.filter.computeCoefficients(1, blockMix);
                    blockEnd += 128;
                }
            }
        }
        // Clamps to the signed 16-bit range; for example, 40000 becomes 32767 and -40000 becomes
        // -32768.
        for (int sample = 0; sample < sampleCount; sample++) {
            if (mixBuffer[sample] < -32768) {
                mixBuffer[sample] = -32768;
            }
            if (mixBuffer[sample] > 32767) {
                mixBuffer[sample] = 32767;
            }
        }
        // Returns the shared static array itself, whose contents change on the next render by any
        // instance.
        return mixBuffer;
    }

    /**
     * Fills this synthesizer in the same field order as decodeSynth. Optional pairs whose flag
     * byte is zero keep their existing value, and harmonic slots after the zero-volume terminator
     * keep theirs.
     */
    public final void readSynth(ByteStream packet) {
        this.pitchEnvelope = new SoundEnvelope();
        this.pitchEnvelope.readLoopData(packet);
        this.amplitudeEnvelope = new SoundEnvelope();
        this.amplitudeEnvelope.readLoopData(packet);
        // This flag byte decides whether a vibrato pair follows.
        if (ByteStream.readUByte(packet, (byte) -92) != 0) {
            packet.position -= 1396955417;
            this.vibratoEnvelope = new SoundEnvelope();
            this.vibratoEnvelope.readLoopData(packet);
            this.vibratoRateEnvelope = new SoundEnvelope();
            this.vibratoRateEnvelope.readLoopData(packet);
        }

        // This flag byte decides whether a tremolo pair follows.
        if (ByteStream.readUByte(packet, (byte) 9) != 0) {
            packet.position -= 1396955417;
            this.tremoloEnvelope = new SoundEnvelope();
            this.tremoloEnvelope.readLoopData(packet);
            this.tremoloRateEnvelope = new SoundEnvelope();
            this.tremoloRateEnvelope.readLoopData(packet);
        }

        // This flag byte decides whether a gate pair follows.
        if (ByteStream.readUByte(packet, (byte) -101) != 0) {
            packet.position -= 1396955417;
            this.gateEnvelope = new SoundEnvelope();
            this.gateEnvelope.readLoopData(packet);
            this.gateRateEnvelope = new SoundEnvelope();
            this.gateRateEnvelope.readLoopData(packet);
        }

        // Harmonic records are read until a zero volume; the zero itself is consumed and stored
        // nowhere.
        for (int harmonic = 0; harmonic < 10; ++harmonic) {
            int volume = ByteStream.readSmartShort(packet, 231589889);
            if (volume == 0) {
                break;
            }

            this.harmonicVolume[harmonic] = volume;
            this.harmonicSemitone[harmonic] = packet.readSmartChecked(-2112661374);
            this.harmonicDelay[harmonic] = ByteStream.readSmartShort(packet, -2051858510);
        }

        this.reverbDelay = ByteStream.readSmartShort(packet, 1989130932);
        this.reverbMix = ByteStream.readSmartShort(packet, 1458487893);
        this.duration = packet.readUShort(-1783850518);
        this.startOffset = packet.readUShort(316311487);
        // The filter is created here on every read, which provides the non-null filter that render
        // needs.
        this.filter = new AudioFilter();
        this.delayEnvelope = new SoundEnvelope();
        this.filter.readLevels(packet, this.delayEnvelope);
    }

    /**
     * Same waveform branches as sampleHarmonicD.
     */
    public final int sampleHarmonicB(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Same waveform branches as sampleHarmonicD.
     */
    public final int sampleHarmonicC(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Performs the same stages with the same arithmetic as renderSamplesA, in the same order, and
     * returns the same shared mixBuffer.
     */
    public final int[] renderSamplesB(int sampleCount, int durationMs) {
        ArraySorter.clearRange(mixBuffer, 0, sampleCount);
        if (durationMs < 10) {
            return mixBuffer;
        }
        // For example, 11025 samples over 500 ms also gives 22.05 samples per millisecond, so
        // delays map to the same sample counts as in the 22050-over-1000 case.
        double samplesPerMs = sampleCount / (durationMs + 0.0);
        SoundEnvelope.clearStatic(this.pitchEnvelope);
        SoundEnvelope.clearStatic(this.amplitudeEnvelope);
        int vibratoRange;
        int vibratoBase;
        if (this.vibratoEnvelope != null) {
            SoundEnvelope.clearStatic(this.vibratoEnvelope);
            SoundEnvelope.clearStatic(this.vibratoRateEnvelope);
            vibratoRange = (int) ((this.vibratoEnvelope.loopStart - this.vibratoEnvelope.loopEnd) * 32.768 / samplesPerMs);
            vibratoBase = (int) (this.vibratoEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            vibratoBase = 0;
            vibratoRange = 0;
        }
        int tremoloRange;
        int tremoloBase;
        if (this.tremoloEnvelope != null) {
            SoundEnvelope.clearStatic(this.tremoloEnvelope);
            SoundEnvelope.clearStatic(this.tremoloRateEnvelope);
            tremoloRange = (int) ((this.tremoloEnvelope.loopStart - this.tremoloEnvelope.loopEnd) * 32.768 / samplesPerMs);
            tremoloBase = (int) (this.tremoloEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            tremoloBase = 0;
            tremoloRange = 0;
        }
        for (int harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
                harmonicPhaseState[harmonic] = 0;
                harmonicStep[harmonic] = (int) (this.harmonicDelay[harmonic] * samplesPerMs);
                // Volume 75 becomes 12288 here, three quarters of full gain.
                harmonicGain[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
                double pitchRange = (this.pitchEnvelope.loopStart - this.pitchEnvelope.loopEnd) * 32.768;
                // A semitone value of -12 divides the rate range by PITCH_RATIO twelve times,
                // which lowers the harmonic's pitch.
                harmonicRate[harmonic] = (int) (Math.pow(PITCH_RATIO, this.harmonicSemitone[harmonic]) * pitchRange / samplesPerMs);
                harmonicOffset[harmonic] = (int) (this.pitchEnvelope.loopEnd * 32.768 / samplesPerMs);
            }
        }
        int vibratoPhase = 0;
        int tremoloPhase = 0;
        for (int sample = 0; sample < sampleCount; sample++) {
            int pitch = this.pitchEnvelope.nextSample(sampleCount);
            int amplitude = this.amplitudeEnvelope.nextSample(sampleCount);
            if (this.vibratoEnvelope != null) {
                int rate = this.vibratoEnvelope.nextSample(sampleCount);
                pitch += sampleHarmonicD(vibratoPhase, this.vibratoRateEnvelope.nextSample(sampleCount), this.vibratoEnvelope.duration) >> 1;
                vibratoPhase = (rate * vibratoRange >> 16) + vibratoBase + vibratoPhase;
            }
            if (this.tremoloEnvelope != null) {
                int rate = this.tremoloEnvelope.nextSample(sampleCount);
                // Tremolo can lower the amplitude by up to half when the wave reaches -32768,
                // since (-16384 + 32768)/32768 is 0.5.
                amplitude = ((sampleHarmonicD(tremoloPhase, this.tremoloRateEnvelope.nextSample(sampleCount), this.tremoloEnvelope.duration) >> 1) + 32768) * amplitude >> 15;
                tremoloPhase = (rate * tremoloRange >> 16) + tremoloBase + tremoloPhase;
            }
            for (int harmonic = 0; harmonic < 5; harmonic++) {
                if (this.harmonicVolume[harmonic] != 0) {
                    int target = harmonicStep[harmonic] + sample;
                    if (target < sampleCount) {
                        // Harmonics add into the buffer, so several active harmonics can push a
                        // sample beyond 16-bit range until the final clamp.
                        mixBuffer[target] += sampleHarmonicD(harmonicPhaseState[harmonic], harmonicGain[harmonic] * amplitude >> 15, this.pitchEnvelope.duration);
                        harmonicPhaseState[harmonic] += (harmonicRate[harmonic] * pitch >> 16) + harmonicOffset[harmonic];
                    }
                }
            }
        }
        if (this.gateEnvelope != null) {
            SoundEnvelope.clearStatic(this.gateEnvelope);
            SoundEnvelope.clearStatic(this.gateRateEnvelope);
            // The gate toggles between silencing and passing the signal.
            boolean muted = true;
            int counter = 0;
            for (int sample = 0; sample < sampleCount; sample++) {
                int onRate = this.gateEnvelope.nextSample(sampleCount);
                int offRate = this.gateRateEnvelope.nextSample(sampleCount);
                int threshold;
                if (muted) {
                    // A larger onRate raises the threshold, so muted stretches last more samples
                    // before the gate opens.
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * onRate >> 8);
                } else {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * offRate >> 8);
                }
                counter += 256;
                if (counter >= threshold) {
                    muted = !muted;
                    counter = 0;
                }
                if (muted) {
                    mixBuffer[sample] = 0;
                }
            }
        }
        if (this.reverbDelay > 0 && this.reverbMix > 0) {
            int delaySamples = (int) (this.reverbDelay * samplesPerMs);
            for (int sample = delaySamples; sample < sampleCount; sample++) {
                // delaySamples at or above sampleCount leaves the loop empty, so no echo is added.
                mixBuffer[sample] += mixBuffer[sample - delaySamples] * this.reverbMix / 100;
            }
        }
        if (this.filter.bandCounts[0] > 0 || this.filter.bandCounts[1] > 0) {
            SoundEnvelope.clearStatic(this.delayEnvelope);
            int envelopeSteps = sampleCount + 1;
            int level = this.delayEnvelope.nextSample(envelopeSteps);
            float mix = level / 65536.0F;
            int forwardOrder = this.filter.computeCoefficients(0, mix);
            int backOrder = this.filter.computeCoefficients(1, mix);
            // The guard makes sure the warm-up and block loops have enough samples for both orders
            // before any in-place writes.
            if (sampleCount >= forwardOrder + backOrder) {
                int warmupEnd = sampleCount - forwardOrder;
                if (backOrder <= warmupEnd) {
                    warmupEnd = backOrder;
                }
                int position;
                // Warm-up: feedback uses only the outputs produced so far.
                for (position = 0; position < warmupEnd; position++) {
                    int source = position + forwardOrder;
                    int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                    for (int tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                    }
                    for (int tap = 0; tap < position; tap++) {
                        value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                    }
                    mixBuffer[position] = value;
                    level = this.delayEnvelope.nextSample(envelopeSteps);
                }
                // Coefficients are recomputed every 128 samples.
                int blockEnd = 128;
                while (true) {
                    int limit = sampleCount - forwardOrder;
                    if (blockEnd > limit) {
                        blockEnd = limit;
                    }
                    for (; position < blockEnd; position++) {
                        int source = position + forwardOrder;
                        int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                        for (int tap = 0; tap < forwardOrder; tap++) {
                            value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                        }
                        for (int tap = 0; tap < backOrder; tap++) {
                            value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                        }
                        mixBuffer[position] = value;
                        level = this.delayEnvelope.nextSample(envelopeSteps);
                    }
                    if (position >= limit) {
                        // Tail: only the remaining input samples contribute.
                        for (; position < sampleCount; position++) {
                            int source = position + forwardOrder;
                            int value = 0;
                            // Tail inputs shrink by one each position until only the last input
                            // sample contributes.
                            for (int tap = source - sampleCount; tap < forwardOrder; tap++) {
                                value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                            }
                            for (int tap = 0; tap < backOrder; tap++) {
                                value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                            }
                            mixBuffer[position] = value;
                            this.delayEnvelope.nextSample(envelopeSteps);
                        }
                        break;
                    }
                    float blockMix = level / 65536.0F;
                    forwardOrder = this.filter.computeCoefficients(0, blockMix);
                    backOrder = this.filter.computeCoefficients(1, blockMix);
                    blockEnd += 128;
                }
            }
        }
        // Clamping runs on every render path that reaches here, filtered or not.
        for (int sample = 0; sample < sampleCount; sample++) {
            if (mixBuffer[sample] < -32768) {
                mixBuffer[sample] = -32768;
            }
            if (mixBuffer[sample] > 32767) {
                mixBuffer[sample] = 32767;
            }
        }
        return mixBuffer;
    }

    /**
     * Maps a phase and an amplitude to one output sample for waveform codes 1 to 4 (square, sine,
     * saw, noise); any other code gives 0. All render methods call this copy for harmonics,
     * vibrato and tremolo, passing an envelope's duration field as the waveform code.
     */
    public final int sampleHarmonicD(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * A line-for-line copy of renderSamplesA's pipeline, writing into and returning the same
     * shared buffer.
     */
    public final int[] renderSamplesC(int sampleCount, int durationMs) {
        ArraySorter.clearRange(mixBuffer, 0, sampleCount);
        if (durationMs < 10) {
            return mixBuffer;
        }
        // Fewer samples per millisecond give larger per-sample phase steps, because the rate and
        // offset are divided by this value.
        double samplesPerMs = sampleCount / (durationMs + 0.0);
        SoundEnvelope.clearStatic(this.pitchEnvelope);
        SoundEnvelope.clearStatic(this.amplitudeEnvelope);
        int vibratoRange;
        int vibratoBase;
        if (this.vibratoEnvelope != null) {
            SoundEnvelope.clearStatic(this.vibratoEnvelope);
            SoundEnvelope.clearStatic(this.vibratoRateEnvelope);
            vibratoRange = (int) ((this.vibratoEnvelope.loopStart - this.vibratoEnvelope.loopEnd) * 32.768 / samplesPerMs);
            vibratoBase = (int) (this.vibratoEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            vibratoBase = 0;
            vibratoRange = 0;
        }
        int tremoloRange;
        int tremoloBase;
        if (this.tremoloEnvelope != null) {
            SoundEnvelope.clearStatic(this.tremoloEnvelope);
            SoundEnvelope.clearStatic(this.tremoloRateEnvelope);
            tremoloRange = (int) ((this.tremoloEnvelope.loopStart - this.tremoloEnvelope.loopEnd) * 32.768 / samplesPerMs);
            tremoloBase = (int) (this.tremoloEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            tremoloBase = 0;
            tremoloRange = 0;
        }
        for (int harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
                harmonicPhaseState[harmonic] = 0;
                // A harmonic delay of 0 ms gives step 0, so the harmonic writes from the first
                // sample and covers the whole buffer.
                harmonicStep[harmonic] = (int) (this.harmonicDelay[harmonic] * samplesPerMs);
                harmonicGain[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
                double pitchRange = (this.pitchEnvelope.loopStart - this.pitchEnvelope.loopEnd) * 32.768;
                harmonicRate[harmonic] = (int) (Math.pow(PITCH_RATIO, this.harmonicSemitone[harmonic]) * pitchRange / samplesPerMs);
                harmonicOffset[harmonic] = (int) (this.pitchEnvelope.loopEnd * 32.768 / samplesPerMs);
            }
        }
        int vibratoPhase = 0;
        int tremoloPhase = 0;
        for (int sample = 0; sample < sampleCount; sample++) {
            int pitch = this.pitchEnvelope.nextSample(sampleCount);
            int amplitude = this.amplitudeEnvelope.nextSample(sampleCount);
            if (this.vibratoEnvelope != null) {
                int rate = this.vibratoEnvelope.nextSample(sampleCount);
                pitch += sampleHarmonicD(vibratoPhase, this.vibratoRateEnvelope.nextSample(sampleCount), this.vibratoEnvelope.duration) >> 1;
                // Only rate changes the vibrato speed between samples, while vibratoBase keeps it
                // moving when rate is zero.
                vibratoPhase = (rate * vibratoRange >> 16) + vibratoBase + vibratoPhase;
            }
            if (this.tremoloEnvelope != null) {
                int rate = this.tremoloEnvelope.nextSample(sampleCount);
                amplitude = ((sampleHarmonicD(tremoloPhase, this.tremoloRateEnvelope.nextSample(sampleCount), this.tremoloEnvelope.duration) >> 1) + 32768) * amplitude >> 15;
                tremoloPhase = (rate * tremoloRange >> 16) + tremoloBase + tremoloPhase;
            }
            for (int harmonic = 0; harmonic < 5; harmonic++) {
                if (this.harmonicVolume[harmonic] != 0) {
                    int target = harmonicStep[harmonic] + sample;
                    if (target < sampleCount) {
                        mixBuffer[target] += sampleHarmonicD(harmonicPhaseState[harmonic], harmonicGain[harmonic] * amplitude >> 15, this.pitchEnvelope.duration);
                        harmonicPhaseState[harmonic] += (harmonicRate[harmonic] * pitch >> 16) + harmonicOffset[harmonic];
                    }
                }
            }
        }
        if (this.gateEnvelope != null) {
            SoundEnvelope.clearStatic(this.gateEnvelope);
            SoundEnvelope.clearStatic(this.gateRateEnvelope);
            // The gate toggles between silencing and passing the signal.
            boolean muted = true;
            int counter = 0;
            for (int sample = 0; sample < sampleCount; sample++) {
                int onRate = this.gateEnvelope.nextSample(sampleCount);
                int offRate = this.gateRateEnvelope.nextSample(sampleCount);
                int threshold;
                if (muted) {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * onRate >> 8);
                } else {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * offRate >> 8);
                }
                counter += 256;
                // The comparison uses >=, so a threshold at or below 256 flips the state on every
                // sample.
                if (counter >= threshold) {
                    muted = !muted;
                    counter = 0;
                }
                if (muted) {
                    mixBuffer[sample] = 0;
                }
            }
        }
        if (this.reverbDelay > 0 && this.reverbMix > 0) {
            int delaySamples = (int) (this.reverbDelay * samplesPerMs);
            for (int sample = delaySamples; sample < sampleCount; sample++) {
                // Integer division truncates each echo term toward zero; for example, mix 30
                // applied to 7 adds 2.
                mixBuffer[sample] += mixBuffer[sample - delaySamples] * this.reverbMix / 100;
            }
        }
        if (this.filter.bandCounts[0] > 0 || this.filter.bandCounts[1] > 0) {
            SoundEnvelope.clearStatic(this.delayEnvelope);
            int envelopeSteps = sampleCount + 1;
            int level = this.delayEnvelope.nextSample(envelopeSteps);
            float mix = level / 65536.0F;
            int forwardOrder = this.filter.computeCoefficients(0, mix);
            int backOrder = this.filter.computeCoefficients(1, mix);
            if (sampleCount >= forwardOrder + backOrder) {
                int warmupEnd = sampleCount - forwardOrder;
                if (backOrder <= warmupEnd) {
                    warmupEnd = backOrder;
                }
                int position;
                // Warm-up: feedback uses only the outputs produced so far.
                for (position = 0; position < warmupEnd; position++) {
                    int source = position + forwardOrder;
                    // The gain term weights the newest input sample in the window.
                    int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                    for (int tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                    }
                    for (int tap = 0; tap < position; tap++) {
                        value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                    }
                    mixBuffer[position] = value;
                    level = this.delayEnvelope.nextSample(envelopeSteps);
                }
                // Coefficients are recomputed every 128 samples.
                int blockEnd = 128;
                while (true) {
                    int limit = sampleCount - forwardOrder;
                    if (blockEnd > limit) {
                        blockEnd = limit;
                    }
                    for (; position < blockEnd; position++) {
                        int source = position + forwardOrder;
                        int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                        for (int tap = 0; tap < forwardOrder; tap++) {
                            value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                        }
                        for (int tap = 0; tap < backOrder; tap++) {
                            value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                        }
                        mixBuffer[position] = value;
                        level = this.delayEnvelope.nextSample(envelopeSteps);
                    }
                    if (position >= limit) {
                        // Tail: only the remaining input samples contribute.
                        for (; position < sampleCount; position++) {
                            int source = position + forwardOrder;
                            int value = 0;
                            // Tail outputs drop the gain term and the inputs beyond the buffer
                            // end, but the feedback still uses the full backOrder.
                            for (int tap = source - sampleCount; tap < forwardOrder; tap++) {
                                value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                            }
                            for (int tap = 0; tap < backOrder; tap++) {
                                value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                            }
                            mixBuffer[position] = value;
                            this.delayEnvelope.nextSample(envelopeSteps);
                        }
                        break;
                    }
                    float blockMix = level / 65536.0F;
                    forwardOrder = this.filter.computeCoefficients(0, blockMix);
                    backOrder = this.filter.computeCoefficients(1, blockMix);
                    blockEnd += 128;
                }
            }
        }
        // Values that already lie within -32768..32767 pass through unchanged.
        for (int sample = 0; sample < sampleCount; sample++) {
            if (mixBuffer[sample] < -32768) {
                mixBuffer[sample] = -32768;
            }
            if (mixBuffer[sample] > 32767) {
                mixBuffer[sample] = 32767;
            }
        }
        return mixBuffer;
    }

    /**
     * Same waveform branches as sampleHarmonicD.
     */
    public final int sampleHarmonicE(int phase, int amplitude, int waveform) {
        if (waveform == 1) {
            return (phase & 32767) < 16384 ? amplitude : -amplitude;
        } else if (waveform == 2) {
            return sineTable[phase & 32767] * amplitude >> 14;
        } else if (waveform == 3) {
            return ((phase & 32767) * amplitude >> 14) - amplitude;
        } else {
            return waveform == 4 ? noiseTable[phase / 2607 & 32767] * amplitude : 0;
        }
    }

    /**
     * Reads the same field order as readSynth and creates fresh envelopes for each section it
     * reads.
     */
    public final void readSynthB(ByteStream packet) {
        this.pitchEnvelope = new SoundEnvelope();
        this.pitchEnvelope.readLoopData(packet);
        this.amplitudeEnvelope = new SoundEnvelope();
        this.amplitudeEnvelope.readLoopData(packet);
        // A nonzero flag is followed by two envelopes: the vibrato shape envelope, then its depth
        // envelope.
        if (ByteStream.readUByte(packet, (byte) -45) != 0) {
            packet.position -= 1396955417;
            this.vibratoEnvelope = new SoundEnvelope();
            this.vibratoEnvelope.readLoopData(packet);
            this.vibratoRateEnvelope = new SoundEnvelope();
            this.vibratoRateEnvelope.readLoopData(packet);
        }

        // A nonzero flag is followed by the tremolo shape envelope, then its depth envelope.
        if (ByteStream.readUByte(packet, (byte) -71) != 0) {
            packet.position -= 1396955417;
            this.tremoloEnvelope = new SoundEnvelope();
            this.tremoloEnvelope.readLoopData(packet);
            this.tremoloRateEnvelope = new SoundEnvelope();
            this.tremoloRateEnvelope.readLoopData(packet);
        }

        // A nonzero flag is followed by the gate on-threshold envelope, then the off-threshold
        // envelope.
        if (ByteStream.readUByte(packet, (byte) -49) != 0) {
            packet.position -= 1396955417;
            this.gateEnvelope = new SoundEnvelope();
            this.gateEnvelope.readLoopData(packet);
            this.gateRateEnvelope = new SoundEnvelope();
            this.gateRateEnvelope.readLoopData(packet);
        }

        // Volumes are stored as read, and render treats any nonzero value as an active harmonic.
        for (int harmonic = 0; harmonic < 10; ++harmonic) {
            int volume = ByteStream.readSmartShort(packet, -1326706781);
            if (volume == 0) {
                break;
            }

            this.harmonicVolume[harmonic] = volume;
            this.harmonicSemitone[harmonic] = packet.readSmartChecked(-1556621196);
            this.harmonicDelay[harmonic] = ByteStream.readSmartShort(packet, 179759880);
        }

        this.reverbDelay = ByteStream.readSmartShort(packet, 366930462);
        this.reverbMix = ByteStream.readSmartShort(packet, -1338689316);
        this.duration = packet.readUShort(15179066);
        this.startOffset = packet.readUShort(1009044564);
        // readLevels fills both the filter and delayEnvelope, so it must come after both are
        // constructed.
        this.filter = new AudioFilter();
        this.delayEnvelope = new SoundEnvelope();
        this.filter.readLevels(packet, this.delayEnvelope);
    }

    /**
     * The same pipeline as renderSamplesA; its result shares storage with every other render call.
     */
    public final int[] renderSamplesD(int sampleCount, int durationMs) {
        ArraySorter.clearRange(mixBuffer, 0, sampleCount);
        if (durationMs < 10) {
            return mixBuffer;
        }
        // durationMs of 10 or more reaches this division, so it never divides by zero.
        double samplesPerMs = sampleCount / (durationMs + 0.0);
        SoundEnvelope.clearStatic(this.pitchEnvelope);
        SoundEnvelope.clearStatic(this.amplitudeEnvelope);
        int vibratoRange;
        int vibratoBase;
        if (this.vibratoEnvelope != null) {
            SoundEnvelope.clearStatic(this.vibratoEnvelope);
            SoundEnvelope.clearStatic(this.vibratoRateEnvelope);
            vibratoRange = (int) ((this.vibratoEnvelope.loopStart - this.vibratoEnvelope.loopEnd) * 32.768 / samplesPerMs);
            vibratoBase = (int) (this.vibratoEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            vibratoBase = 0;
            vibratoRange = 0;
        }
        int tremoloRange;
        int tremoloBase;
        if (this.tremoloEnvelope != null) {
            SoundEnvelope.clearStatic(this.tremoloEnvelope);
            SoundEnvelope.clearStatic(this.tremoloRateEnvelope);
            tremoloRange = (int) ((this.tremoloEnvelope.loopStart - this.tremoloEnvelope.loopEnd) * 32.768 / samplesPerMs);
            tremoloBase = (int) (this.tremoloEnvelope.loopEnd * 32.768 / samplesPerMs);
        } else {
            tremoloBase = 0;
            tremoloRange = 0;
        }
        for (int harmonic = 0; harmonic < 5; harmonic++) {
            if (this.harmonicVolume[harmonic] != 0) {
                harmonicPhaseState[harmonic] = 0;
                harmonicStep[harmonic] = (int) (this.harmonicDelay[harmonic] * samplesPerMs);
                // Volume 200 gives 32768, twice the full-scale gain; no upper limit is applied to
                // volume here.
                harmonicGain[harmonic] = (this.harmonicVolume[harmonic] << 14) / 100;
                double pitchRange = (this.pitchEnvelope.loopStart - this.pitchEnvelope.loopEnd) * 32.768;
                harmonicRate[harmonic] = (int) (Math.pow(PITCH_RATIO, this.harmonicSemitone[harmonic]) * pitchRange / samplesPerMs);
                harmonicOffset[harmonic] = (int) (this.pitchEnvelope.loopEnd * 32.768 / samplesPerMs);
            }
        }
        int vibratoPhase = 0;
        int tremoloPhase = 0;
        for (int sample = 0; sample < sampleCount; sample++) {
            int pitch = this.pitchEnvelope.nextSample(sampleCount);
            int amplitude = this.amplitudeEnvelope.nextSample(sampleCount);
            if (this.vibratoEnvelope != null) {
                int rate = this.vibratoEnvelope.nextSample(sampleCount);
                pitch += sampleHarmonicD(vibratoPhase, this.vibratoRateEnvelope.nextSample(sampleCount), this.vibratoEnvelope.duration) >> 1;
                vibratoPhase = (rate * vibratoRange >> 16) + vibratoBase + vibratoPhase;
            }
            if (this.tremoloEnvelope != null) {
                int rate = this.tremoloEnvelope.nextSample(sampleCount);
                // The tremolo depth envelope's output becomes the waveform amplitude, so a zero
                // depth leaves the amplitude unchanged.
                amplitude = ((sampleHarmonicD(tremoloPhase, this.tremoloRateEnvelope.nextSample(sampleCount), this.tremoloEnvelope.duration) >> 1) + 32768) * amplitude >> 15;
                tremoloPhase = (rate * tremoloRange >> 16) + tremoloBase + tremoloPhase;
            }
            for (int harmonic = 0; harmonic < 5; harmonic++) {
                if (this.harmonicVolume[harmonic] != 0) {
                    int target = harmonicStep[harmonic] + sample;
                    if (target < sampleCount) {
                        mixBuffer[target] += sampleHarmonicD(harmonicPhaseState[harmonic], harmonicGain[harmonic] * amplitude >> 15, this.pitchEnvelope.duration);
                        harmonicPhaseState[harmonic] += (harmonicRate[harmonic] * pitch >> 16) + harmonicOffset[harmonic];
                    }
                }
            }
        }
        if (this.gateEnvelope != null) {
            SoundEnvelope.clearStatic(this.gateEnvelope);
            SoundEnvelope.clearStatic(this.gateRateEnvelope);
            // The gate toggles between silencing and passing the signal.
            boolean muted = true;
            int counter = 0;
            for (int sample = 0; sample < sampleCount; sample++) {
                int onRate = this.gateEnvelope.nextSample(sampleCount);
                int offRate = this.gateRateEnvelope.nextSample(sampleCount);
                int threshold;
                if (muted) {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * onRate >> 8);
                } else {
                    threshold = this.gateEnvelope.loopEnd + ((this.gateEnvelope.loopStart - this.gateEnvelope.loopEnd) * offRate >> 8);
                }
                counter += 256;
                if (counter >= threshold) {
                    muted = !muted;
                    counter = 0;
                }
                // The gate state starts muted, so the opening samples are silenced until the
                // counter first reaches the threshold.
                if (muted) {
                    mixBuffer[sample] = 0;
                }
            }
        }
        if (this.reverbDelay > 0 && this.reverbMix > 0) {
            // Truncation toward zero: 7 ms at 22.05 samples per millisecond gives 154 samples.
            int delaySamples = (int) (this.reverbDelay * samplesPerMs);
            for (int sample = delaySamples; sample < sampleCount; sample++) {
                mixBuffer[sample] += mixBuffer[sample - delaySamples] * this.reverbMix / 100;
            }
        }
        if (this.filter.bandCounts[0] > 0 || this.filter.bandCounts[1] > 0) {
            SoundEnvelope.clearStatic(this.delayEnvelope);
            int envelopeSteps = sampleCount + 1;
            int level = this.delayEnvelope.nextSample(envelopeSteps);
            float mix = level / 65536.0F;
            int forwardOrder = this.filter.computeCoefficients(0, mix);
            int backOrder = this.filter.computeCoefficients(1, mix);
            if (sampleCount >= forwardOrder + backOrder) {
                int warmupEnd = sampleCount - forwardOrder;
                if (backOrder <= warmupEnd) {
                    warmupEnd = backOrder;
                }
                int position;
                // Warm-up: feedback uses only the outputs produced so far.
                for (position = 0; position < warmupEnd; position++) {
                    int source = position + forwardOrder;
                    // The first outputs depend only on inputs, because no earlier outputs exist
                    // yet.
                    int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                    for (int tap = 0; tap < forwardOrder; tap++) {
                        value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                    }
                    for (int tap = 0; tap < position; tap++) {
                        value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                    }
                    mixBuffer[position] = value;
                    level = this.delayEnvelope.nextSample(envelopeSteps);
                }
                // Coefficients are recomputed every 128 samples.
                int blockEnd = 128;
                while (true) {
                    int limit = sampleCount - forwardOrder;
                    if (blockEnd > limit) {
                        blockEnd = limit;
                    }
                    for (; position < blockEnd; position++) {
                        int source = position + forwardOrder;
                        int value = (int) ((long) mixBuffer[source] * AudioFilter.gainFixed >> 16);
                        for (int tap = 0; tap < forwardOrder; tap++) {
                            value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                        }
                        for (int tap = 0; tap < backOrder; tap++) {
                            value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                        }
                        mixBuffer[position] = value;
                        level = this.delayEnvelope.nextSample(envelopeSteps);
                    }
                    if (position >= limit) {
                        // Tail: only the remaining input samples contribute.
                        for (; position < sampleCount; position++) {
                            int source = position + forwardOrder;
                            int value = 0;
                            // Example: with forwardOrder 2 over 50 samples, position 49 has source
                            // 51 and uses only tap 1, which reads sample 49.
                            for (int tap = source - sampleCount; tap < forwardOrder; tap++) {
                                value += (int) ((long) mixBuffer[source - 1 - tap] * AudioFilter.fixedCoefficients[0][tap] >> 16);
                            }
                            for (int tap = 0; tap < backOrder; tap++) {
                                value -= (int) ((long) mixBuffer[position - 1 - tap] * AudioFilter.fixedCoefficients[1][tap] >> 16);
                            }
                            mixBuffer[position] = value;
                            this.delayEnvelope.nextSample(envelopeSteps);
                        }
                        break;
                    }
                    float blockMix = level / 65536.0F;
                    forwardOrder = this.filter.computeCoefficients(0, blockMix);
                    backOrder = this.filter.computeCoefficients(1, blockMix);
                    blockEnd += 128;
                }
            }
        }
        // The clamp is the last change to the buffer before it is returned.
        for (int sample = 0; sample < sampleCount; sample++) {
            if (mixBuffer[sample] < -32768) {
                mixBuffer[sample] = -32768;
            }
            if (mixBuffer[sample] > 32767) {
                mixBuffer[sample] = 32767;
            }
        }
        // Callers that keep the samples need to copy them before any further render.
        return mixBuffer;
    }

    /**
     * Reads the same layout as readSynth, replacing the pitch, amplitude, filter and delay
     * envelopes on every call.
     */
    public final void readSynthC(ByteStream packet) {
        this.pitchEnvelope = new SoundEnvelope();
        this.pitchEnvelope.readLoopData(packet);
        this.amplitudeEnvelope = new SoundEnvelope();
        this.amplitudeEnvelope.readLoopData(packet);
        // A zero flag leaves vibratoEnvelope and vibratoRateEnvelope as they were.
        if (ByteStream.readUByte(packet, (byte) 4) != 0) {
            packet.position -= 1396955417;
            this.vibratoEnvelope = new SoundEnvelope();
            this.vibratoEnvelope.readLoopData(packet);
            this.vibratoRateEnvelope = new SoundEnvelope();
            this.vibratoRateEnvelope.readLoopData(packet);
        }

        // A zero flag leaves both tremolo envelopes as they were.
        if (ByteStream.readUByte(packet, (byte) 23) != 0) {
            packet.position -= 1396955417;
            this.tremoloEnvelope = new SoundEnvelope();
            this.tremoloEnvelope.readLoopData(packet);
            this.tremoloRateEnvelope = new SoundEnvelope();
            this.tremoloRateEnvelope.readLoopData(packet);
        }

        // A zero flag leaves both gate envelopes as they were.
        if (ByteStream.readUByte(packet, (byte) 48) != 0) {
            packet.position -= 1396955417;
            this.gateEnvelope = new SoundEnvelope();
            this.gateEnvelope.readLoopData(packet);
            this.gateRateEnvelope = new SoundEnvelope();
            this.gateRateEnvelope.readLoopData(packet);
        }

        // Each nonzero volume is followed by its semitone value and its delay.
        for (int harmonic = 0; harmonic < 10; ++harmonic) {
            int volume = ByteStream.readSmartShort(packet, -981565574);
            if (volume == 0) {
                break;
            }

            this.harmonicVolume[harmonic] = volume;
            this.harmonicSemitone[harmonic] = packet.readSmartChecked(-1205340101);
            this.harmonicDelay[harmonic] = ByteStream.readSmartShort(packet, -1226575042);
        }

        // Echo settings come right after the harmonic terminator, followed by duration and start
        // offset.
        this.reverbDelay = ByteStream.readSmartShort(packet, -216865760);
        this.reverbMix = ByteStream.readSmartShort(packet, -1740829387);
        this.duration = packet.readUShort(-986263680);
        this.startOffset = packet.readUShort(416926306);
        // The filter section is read last and fills the delay envelope along with it.
        this.filter = new AudioFilter();
        this.delayEnvelope = new SoundEnvelope();
        this.filter.readLevels(packet, this.delayEnvelope);
    }

    static {
        // The fixed seed gives the same noise table on every run.
        Random random = new Random(0L);

        for (int i = 0; i < 32768; ++i) {
            // nextInt() & 2 is either 0 or 2, so every entry is -1 or +1.
            noiseTable[i] = (random.nextInt() & 2) - 1;
        }

        sineTable = new int[32768];

        for (int i = 0; i < 32768; ++i) {
            // Each entry is a sine value scaled by 16384 and truncated toward zero, so a multiply
            // followed by a shift of 14 keeps the amplitude scale.
            sineTable[i] = (int) (Math.sin((double) i / 5215.1903D) * 16384.0D);
        }

        // The one output buffer shared by every render; a render's sampleCount must not exceed its
        // length.
        mixBuffer = new int[220500];
    }
}
