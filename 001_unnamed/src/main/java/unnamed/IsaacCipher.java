/*
 * Generates a stream of 32-bit pseudo-random words with an ISAAC-style pass over a 256-word state
 * table, and also holds two static helpers: one detaches the shared mouse and focus handler from
 * an AWT component, the other places a timed entry into one of four hitsplat slots of a
 * CodecState. A cipher is built from a seed copied into results, and initialize then folds that
 * seed into memory and runs a first regenerate. Readers take words from results through a stored
 * index; when that index is zero they call regenerate, which rewrites both memory and results, and
 * then reset the index. mixState, counter, outputIndex and accumulator are all decoded at each
 * use.
 */
package unnamed;

import java.awt.Component;

/**
 * ISAAC-style random number generator. The index and counter fields are kept
 * scaled by constant multipliers and are decoded where they are used.
 */
public final class IsaacCipher {
    static final int STATE_SIZE = 256;
    static final int BLOCK_SIZE = 8;
    /**
     * Running mix word of each generation pass; it is multiplied by one constant before each
     * shift, and the result is multiplied by another constant before it is stored back.
     */
    int mixState;
    /**
     * Advanced by a fixed constant at the start of every pass and added, scaled, into accumulator,
     * so two passes over an identical memory table still start differently.
     */
    int counter;
    /**
     * Scaled position of the next word to hand out from results; zero means the batch is used up.
     * Every multiplier used in the zero checks is odd, and odd numbers are invertible under Java's
     * wrapping int arithmetic, so each such check is true only when the field itself is zero.
     */
    int outputIndex;
    /**
     * Carries the previous result word into the next step of a pass, in scaled form.
     */
    int accumulator;
    /**
     * 256-word internal state that every generation pass reads and rewrites in place.
     */
    int[] memory;
    /**
     * 256-word output batch; it holds the seed until initialize runs, and after that the words
     * handed out by the readers.
     */
    int[] results;
    /**
     * Consumes one word. It refills the batch when the index is zero, then lowers the stored index
     * by one scaled step and returns results at the decoded new index. Refilling throws
     * IllegalStateException when guard is at most 245093981, and any runtime error is rethrown
     * through Errors.wrap.
     */
    public final int nextOutput(int guard) {
        try {
            if (-103606211 * this.outputIndex == 0) {
                if (guard <= 245093981) {
                    throw new IllegalStateException();
                }
                this.regenerate((byte) -86);
                // Resetting the index to its scaled start value after each refill is what makes
                // the following reads take words from the new batch.
                this.outputIndex = 406787328;
            }
            return this.results[(this.outputIndex -= -48742635) * -103606211];
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "wo.ap(" + ')');
        }
    }

    /**
     * Removes the shared MouseInputHandler.instance as mouse, mouse-motion and focus listener of
     * component, and clears the handler's static press state so no press outlives the detach;
     * guard is not read.
     */
    public static void clearInputListeners(Component component, byte guard) {
        try {
            component.removeMouseListener(MouseInputHandler.instance);
            component.removeMouseMotionListener(MouseInputHandler.instance);
            component.removeFocusListener(MouseInputHandler.instance);
            MouseInputHandler.pressState = 0;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "wo.ap(" + ')');
        }
    }

    /**
     * Copies seed into the start of results and mixes it into memory. A seed longer than 256 words
     * makes the copy throw ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining
     * words zero.
     */
    public IsaacCipher(int[] seed) {
        this.memory = new int[256];
        this.results = new int[256];

        for(int k = 0; k < seed.length; ++k) {
            this.results[k] = seed[k];
        }

        // 1100004164 is above initialize's guard threshold, so the full setup runs.
        this.initialize(1100004164);
    }

    /**
     * Returns the word just below the decoded index without consuming it, refilling first when the
     * index is zero.
     */
    public static int nextFrom(IsaacCipher cipher) {
        if (cipher == null) {
            cipher.lastMemory();
        }

        if (1334329765 * cipher.outputIndex == 0) {
            cipher.regenerate((byte) -35);
            cipher.outputIndex = 406787328;
        }

        // The stored index is left unchanged, so repeated calls return the same word until a
        // consuming reader moves the index.
        return cipher.results[-103606211 * cipher.outputIndex - 1];
    }

    /**
     * Writes one entry (id, level, flags, extra) into one of four slots of state, where a slot
     * counts as taken while its hitsplatCycles value is greater than stamp. A free slot is
     * preferred; when all four are taken, the definition of id decides which slot, if any, is
     * replaced. The chosen slot's cycle becomes stamp + offset + bonus.
     */
    public static void addToCache(CodecState state, int id, int level, int flags, int extra, int stamp, int bonus) {
        if (state == null) {
            state.getIdlePoseAnimation();
        }

        int bestIndex = 0;
        boolean noneAbove = true;
        boolean allAbove = true;

        // One scan of the four slots: noneAbove stays true only when no slot is taken, and
        // allAbove only when every slot is taken.
        for(int slot = 0; slot < 4; ++slot) {
            if (state.hitsplatCycles[slot] > stamp) {
                noneAbove = false;
            } else {
                allAbove = false;
            }
        }

        int target = -1;
        int kind;
        int offset;
        // A negative id has no definition. Its kind of -1 ends the replacement path, while a free
        // slot is still filled, with offset 0.
        if (id >= 0) {
            ObjectDefinition4 def = ObjectDefinition4.loadDefinition(id);
            // width and mapIconId are read through their decoding multipliers; kind picks the
            // replacement rule, and offset lengthens the new entry's cycle.
            kind = def.width * -457678273;
            offset = def.mapIconId * 1800299179;
        } else {
            offset = 0;
            kind = -1;
        }

        int best;
        int m;
        // At least one slot is free here, so the round-robin below finds one. Example: cycles {10,
        // 5, 20, 30}, stamp 8, nextSlot 3: slots 3 and 0 are taken and slot 1 is free, so target
        // is 1 and nextSlot ends at 2.
        if (!allAbove) {
            if (noneAbove) {
                // With every slot free, the round-robin restarts from slot 0.
                state.nextSlot = 0;
            }

            for (; bestIndex < 4; ++bestIndex) {
                m = state.nextSlot;
                // nextSlot advances modulo 4 even past a taken slot, so the next call resumes
                // after the last slot looked at.
                state.nextSlot = (byte) ((m + 1) % 4);
                if (state.hitsplatCycles[m] <= stamp) {
                    target = m;
                    break;
                }
            }
        } else {
            // Every slot is taken here. Kind 0 replaces the slot with the smallest cycle and kind
            // 1 the slot with the smallest value; any other non-negative kind keeps best at 0 and
            // skips every slot in the loop, so it replaces slot 0.
            if (kind == -1) {
                return;
            }

            if (kind == 0) {
                best = state.hitsplatCycles[0];
            } else if (1 == kind) {
                best = state.hitsplatValues[0];
            } else {
                best = 0;
            }

            // Strict comparisons keep the lowest index on ties. Example for kind 1: values {7, 3,
            // 9, 4} give best 3 at slot 1.
            for (m = 1; m < 4; ++m) {
                int value;
                if (kind == 0) {
                    value = state.hitsplatCycles[m];
                    if (value >= best) {
                        continue;
                    }
                } else {
                    if (1 != kind) {
                        continue;
                    }

                    value = state.hitsplatValues[m];
                    if (value >= best) {
                        continue;
                    }
                }

                bestIndex = m;
                best = value;
            }

            // Kind 1 replaces only when the new level beats the smallest held value: with smallest
            // value 3, a level of 5 replaces slot 1, while a level of 3 or lower leaves state
            // unchanged.
            if (1 == kind && best >= level) {
                return;
            }

            target = bestIndex;
        }

        if (target < 0) {
            return;
        }

        // All five arrays are written at the same index, so a slot's fields always belong to one
        // entry.
        state.hitsplatTypes[target] = id;
        state.hitsplatValues[target] = level;
        state.secondaryHitsplatTypes[target] = flags;
        state.secondaryHitsplatValues[target] = extra;
        state.hitsplatCycles[target] = stamp + offset + bonus;
    }

    /**
     * Non-consuming read of the word below the decoded index, the same as nextFrom but as an
     * instance method.
     */
    public final int readOutput() {
        if (670359261 * this.outputIndex == 0) {
            this.regenerate((byte) -59);
            this.outputIndex = 406787328;
        }

        return this.results[-103606211 * this.outputIndex - 1];
    }

    /**
     * Returns the memory word at the position readOutput reads from results, refilling first when
     * the index is zero; the index does not move.
     */
    public final int lastMemory() {
        if (-103606211 * this.outputIndex == 0) {
            this.regenerate((byte) -35);
            this.outputIndex = 406787328;
        }

        return this.memory[-103606211 * this.outputIndex - 1];
    }

    /**
     * Rebuilds memory from the current contents of results and restarts output. Eight equal words
     * are stirred, then added into each 8-word block of results, and a second pass over memory
     * makes every word depend on all of results. A final regenerate and index reset make the new
     * batch ready to read.
     */
    public final void scrambleMemory() {
        // -1640531527 is the golden ratio constant 0x9e3779b9
        int a = -1640531527;
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        int j;
        // Four rounds spread the equal starting words before any seed word is added.
        for(j = 0; j < 4; ++j) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        // First pass: each block of results is added in and the mixed words go to the same block
        // of memory, with a to h carried over from block to block.
        for(j = 0; j < 256; j += 8) {
            a += this.results[j];
            b += this.results[j + 1];
            c += this.results[j + 2];
            d += this.results[j + 3];
            e += this.results[j + 4];
            f += this.results[j + 5];
            g += this.results[j + 6];
            h += this.results[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        // Second pass over memory, so early blocks also depend on seed words that were only added
        // in later blocks.
        for(j = 0; j < 256; j += 8) {
            a += this.memory[j];
            b += this.memory[j + 1];
            c += this.memory[j + 2];
            d += this.memory[j + 3];
            e += this.memory[j + 4];
            f += this.memory[j + 5];
            g += this.memory[j + 6];
            h += this.memory[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        // This pass fills results with the first batch, and the index reset marks that batch
        // unread.
        this.regenerate((byte)-99);
        this.outputIndex = 406787328;
    }

    /**
     * Does the same rebuild of memory from results as scrambleMemory, then refills results and
     * resets the index.
     */
    public final void regenerateMemory() {
        int a = -1640531527;
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        int j;
        for(j = 0; j < 4; ++j) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        for(j = 0; j < 256; j += 8) {
            a += this.results[j];
            b += this.results[j + 1];
            c += this.results[j + 2];
            d += this.results[j + 3];
            e += this.results[j + 4];
            f += this.results[j + 5];
            g += this.results[j + 6];
            h += this.results[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        for(j = 0; j < 256; j += 8) {
            a += this.memory[j];
            b += this.memory[j + 1];
            c += this.memory[j + 2];
            d += this.memory[j + 3];
            e += this.memory[j + 4];
            f += this.memory[j + 5];
            g += this.memory[j + 6];
            h += this.memory[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        this.regenerate((byte)-89);
        this.outputIndex = 406787328;
    }

    /**
     * Runs one generation pass without guard checks or error wrapping. Each of the 256 steps
     * updates mixState, writes a new memory word and a new result word, and feeds that result into
     * accumulator. outputIndex is left as it was.
     */
    public final void refill() {
        // Adding the stepped counter first gives each pass a different starting accumulator, even
        // on identical memory.
        this.accumulator += 789582087 * (this.counter += 1382259979);

        for(int i = 0; i < 256; ++i) {
            int x = this.memory[i];
            // The two low bits of i choose the shift: i mod 4 of 0 shifts left by 13, 1 right by
            // 6, 2 left by 2, and 3 right by 16.
            if ((i & 2) == 0) {
                if ((i & 1) == 0) {
                    this.mixState = (this.mixState * -2129081933 << 13 ^ this.mixState * -2129081933) * -549253765;
                } else {
                    this.mixState = (this.mixState * -2129081933 >>> 6 ^ this.mixState * -2129081933) * -549253765;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -2129081933 << 2 ^ this.mixState * -2129081933) * -549253765;
            } else {
                this.mixState = (this.mixState * -2129081933 >>> 16 ^ this.mixState * -2129081933) * -549253765;
            }

            // Adds the word half a table away; & 255 wraps i + 128 back into 0..255, so i = 200
            // reads slot 72.
            this.mixState += -549253765 * this.memory[i + 128 & 255];
            // The mask 1020 keeps bits 2 to 9 of x, and the shift by 2 turns them into an index in
            // 0..255; for x = 0x1234 this gives 0x234 >> 2 = 141.
            int y = this.memory[i] = IndexHelper.instance.combine(this.mixState, -2129081933, this.memory[(x & 1020) >> 2], -587095419 * this.accumulator);
            // The result takes bits 10 to 17 of the new memory word in the same way, so each
            // result depends on a second, data-chosen table entry.
            this.results[i] = x + this.memory[(y >> 8 & 1020) >> 2];
            this.accumulator = -1277753779 * this.results[i];
        }

    }

    /**
     * Same pass as refill, but it reads the new memory word back from the array instead of from a
     * local.
     */
    public final void refillCopy() {
        this.accumulator += 789582087 * (this.counter += 1382259979);

        for(int i = 0; i < 256; ++i) {
            int x = this.memory[i];
            if ((i & 2) == 0) {
                if ((i & 1) == 0) {
                    this.mixState = (this.mixState * -2129081933 << 13 ^ this.mixState * -2129081933) * -549253765;
                } else {
                    this.mixState = (this.mixState * -2129081933 >>> 6 ^ this.mixState * -2129081933) * -549253765;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -2129081933 << 2 ^ this.mixState * -2129081933) * -549253765;
            } else {
                this.mixState = (this.mixState * -2129081933 >>> 16 ^ this.mixState * -2129081933) * -549253765;
            }

            this.mixState += -549253765 * this.memory[i + 128 & 255];
            this.memory[i] = IndexHelper.instance.combine(this.mixState, -2129081933, this.memory[(x & 1020) >> 2], -587095419 * this.accumulator);
            this.results[i] = x + this.memory[(this.memory[i] >> 8 & 1020) >> 2];
            this.accumulator = -1277753779 * this.results[i];
        }

    }

    /**
     * Builds memory from the seed in results and produces the first batch, in the same order as
     * scrambleMemory. A guard at or below 88409700 makes it return before memory is touched, and
     * errors after the first stirring are rethrown through Errors.wrap.
     */
    public final void initialize(int guard) {
        int a = -1640531527;
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        int j;
        for(j = 0; j < 4; ++j) {
            if (guard <= 88409700) {
                return;
            }

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        j = 0;

        try {
            while(j < 256) {
                if (guard <= 88409700) {
                    throw new IllegalStateException();
                }

                a += this.results[j];
                b += this.results[j + 1];
                c += this.results[j + 2];
                d += this.results[j + 3];
                e += this.results[j + 4];
                f += this.results[j + 5];
                g += this.results[j + 6];
                h += this.results[j + 7];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.memory[j] = a;
                this.memory[j + 1] = b;
                this.memory[j + 2] = c;
                this.memory[j + 3] = d;
                this.memory[j + 4] = e;
                this.memory[j + 5] = f;
                this.memory[j + 6] = g;
                this.memory[j + 7] = h;
                j += 8;
            }

            j = 0;
            while(j < 256) {
                a += this.memory[j];
                b += this.memory[j + 1];
                c += this.memory[j + 2];
                d += this.memory[j + 3];
                e += this.memory[j + 4];
                f += this.memory[j + 5];
                g += this.memory[j + 6];
                h += this.memory[j + 7];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.memory[j] = a;
                this.memory[j + 1] = b;
                this.memory[j + 2] = c;
                this.memory[j + 3] = d;
                this.memory[j + 4] = e;
                this.memory[j + 5] = f;
                this.memory[j + 6] = g;
                this.memory[j + 7] = h;
                j += 8;
            }

            this.regenerate((byte)-44);
            this.outputIndex = 406787328;
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "wo.ai(" + ')');
        }
    }

    /**
     * Non-consuming read like readOutput, except that a refill with guard at most -715008340
     * throws IllegalStateException and errors are wrapped by Errors.wrap.
     */
    public final int peekOutput(int guard) {
        try {
            if (-103606211 * this.outputIndex == 0) {
                if (guard <= -715008340) {
                    throw new IllegalStateException();
                }

                this.regenerate((byte)-109);
                this.outputIndex = 406787328;
            }

            return this.results[this.outputIndex * -103606211 - 1];
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "wo.aj(" + ')');
        }
    }

    /**
     * Consuming read that matches nextOutput but has no guard and no error wrapping.
     */
    public final int takeOutput() {
        if (-103606211 * this.outputIndex == 0) {
            this.regenerate((byte)-66);
            this.outputIndex = 406787328;
        }

        return this.results[(this.outputIndex -= -48742635) * -103606211];
    }

    /**
     * Another non-consuming read of the word below the decoded index; the index moves only when a
     * refill resets it.
     */
    public final int takeLastOutput() {
        if (722456219 * this.outputIndex == 0) {
            this.regenerate((byte)-7);
            this.outputIndex = 406787328;
        }

        return this.results[this.outputIndex * -103606211 - 1];
    }

    /**
     * Main generation pass behind every reader and setup method. A guard of 1 or more returns on
     * the first step, after the counter step has already been applied; every caller in this class
     * passes a negative byte. Errors in the steps around the combining call are rethrown through
     * Errors.wrap.
     */
    public final void regenerate(byte guard) {
        this.accumulator += 789582087 * (this.counter += 1382259979);

        for(int i = 0; i < 256; ++i) {
            int x;
            int a;
            int acc;
            int mem;
            try {
                if (guard >= 1) {
                    return;
                }

                x = this.memory[i];
                if ((i & 2) == 0) {
                    if (guard >= 1) {
                        return;
                    }

                    if ((i & 1) == 0) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }

                        this.mixState = (this.mixState * -2129081933 << 13 ^ this.mixState * -2129081933) * -549253765;
                    } else {
                        this.mixState = (this.mixState * -2129081933 >>> 6 ^ this.mixState * -2129081933) * -549253765;
                    }
                } else if ((i & 1) == 0) {
                    this.mixState = (this.mixState * -2129081933 << 2 ^ this.mixState * -2129081933) * -549253765;
                } else {
                    this.mixState = (this.mixState * -2129081933 >>> 16 ^ this.mixState * -2129081933) * -549253765;
                }

                // a captures mixState after the half-table word is added, so combine receives the
                // same value that stays in the field.
                a = this.mixState += -549253765 * this.memory[i + 128 & 255];
                acc = -587095419 * this.accumulator;
                // The entry passed to combine is chosen by bits 2 to 9 of the old memory word x.
                mem = this.memory[(x & 1020) >> 2];
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "wo.an(" + ')');
            }

            // Errors from the combining step are not wrapped.
            int y = IndexHelper.instance.combine(a, -2129081933, mem, acc);
            try {
                this.memory[i] = y;
                // x, the memory word from before this step, is added to a second entry picked by
                // bits 10 to 17 of y.
                this.results[i] = x + this.memory[(y >> 8 & 1020) >> 2];
                // The new result, in scaled form, becomes the accumulator that the next step
                // passes to combine.
                this.accumulator = -1277753779 * this.results[i];
            } catch (RuntimeException ex) {
                throw Errors.wrap(ex, "wo.an(" + ')');
            }
        }
    }

    /**
     * Same two-pass rebuild of memory from results as scrambleMemory, but c, d, f, g and h start
     * from other constants, so the same results produce a different memory table and batch.
     */
    public final void mixSeed() {
        int a = -1640531527;
        int b = -1640531527;
        int c = -209176479;
        int d = 363333476;
        int e = -1640531527;
        int f = 790373393;
        int g = 284894820;
        int h = 793100547;

        int j;
        for(j = 0; j < 4; ++j) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        for(j = 0; j < 256; j += 8) {
            a += this.results[j];
            b += this.results[j + 1];
            c += this.results[j + 2];
            d += this.results[j + 3];
            e += this.results[j + 4];
            f += this.results[j + 5];
            g += this.results[j + 6];
            h += this.results[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        for(j = 0; j < 256; j += 8) {
            a += this.memory[j];
            b += this.memory[j + 1];
            c += this.memory[j + 2];
            d += this.memory[j + 3];
            e += this.memory[j + 4];
            f += this.memory[j + 5];
            g += this.memory[j + 6];
            h += this.memory[j + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[j] = a;
            this.memory[j + 1] = b;
            this.memory[j + 2] = c;
            this.memory[j + 3] = d;
            this.memory[j + 4] = e;
            this.memory[j + 5] = f;
            this.memory[j + 6] = g;
            this.memory[j + 7] = h;
        }

        this.regenerate((byte)-105);
        this.outputIndex = 406787328;
    }

    /**
     * Same generation pass as refillCopy. It leaves outputIndex unchanged, so readers keep their
     * current position in the rewritten batch.
     */
    public final void refillAlt() {
        this.accumulator += 789582087 * (this.counter += 1382259979);

        for(int i = 0; i < 256; ++i) {
            int x = this.memory[i];
            if ((i & 2) == 0) {
                if ((i & 1) == 0) {
                    this.mixState = (this.mixState * -2129081933 << 13 ^ this.mixState * -2129081933) * -549253765;
                } else {
                    this.mixState = (this.mixState * -2129081933 >>> 6 ^ this.mixState * -2129081933) * -549253765;
                }
            } else if ((i & 1) == 0) {
                this.mixState = (this.mixState * -2129081933 << 2 ^ this.mixState * -2129081933) * -549253765;
            } else {
                this.mixState = (this.mixState * -2129081933 >>> 16 ^ this.mixState * -2129081933) * -549253765;
            }

            this.mixState += -549253765 * this.memory[i + 128 & 255];
            this.memory[i] = IndexHelper.instance.combine(this.mixState, -2129081933, this.memory[(x & 1020) >> 2], -587095419 * this.accumulator);
            this.results[i] = x + this.memory[(this.memory[i] >> 8 & 1020) >> 2];
            this.accumulator = -1277753779 * this.results[i];
        }

    }
}
