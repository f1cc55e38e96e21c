/*
 * Decompresses bzip2 block data from a byte array into a caller's array. decompress locks the
 * shared state, points it at the compressed and destination arrays, and calls decodeStreamV1. For
 * each block, decodeStreamV1 reads the header fields, the symbol bitmap, the Huffman selectors and
 * the code lengths, then decodes Huffman, move-to-front and run symbols into Draw.sharedIndices.
 * That same array is then turned into inverse-BWT links, and emitRunsFlush walks them, expands
 * four-byte runs and writes bytes until the block ends or the output limit is reached. All bits
 * come through readBits, which refills a 32-bit buffer one byte at a time, and integer state
 * fields are written and read through fixed multipliers that each method repeats, so new code
 * touching a field must use the pairs as they stand.
 */
package unnamed;

import support.OutputCounter;

/**
 * Static bzip2 decoding helpers that share one decoder state object and one index array held by
 * Draw.
 */
public final class Bzip2Utils {

    /**
     * The decode loops split the move-to-front list into 16 groups of 16 entries, using the
     * literal 16 rather than this field.
     */
    static final int RUN_BUCKETS = 16;
    /**
     * Matches the 23 slots that createHuffmanTables clears in base and limit before filling them.
     */
    static final int MAX_CODE_LENGTH = 23;
    static final int ONE = 1;
    /**
     * Each selector covers this many decoded symbols; the decode loops reset their group counter
     * with the literal 50.
     */
    static final int GROUP_SIZE = 50;
    /**
     * Up to six Huffman tables per block, matching the six-entry list used to undo move-to-front
     * on selectors.
     */
    static final int NUM_TABLES = 6;
    static final int NONE = 0;
    /**
     * Matches the area the move-to-front list is packed into; the decode loops index it from 4095
     * downward.
     */
    static final int BLOCK_BUFFER_SIZE = 4096;
    /**
     * The single decoder state shared by decompress and decompressCopy; both lock on it, so
     * decompressions run one at a time and must not overlap with direct use of the decode methods
     * on it.
     */
    static Bzip2Data state = new Bzip2Data();

    /**
     * Construction always throws, so the class works only through its static members.
     */
    public Bzip2Utils() throws Throwable {
        throw new Error();
    }

    /**
     * Compacts the 256-entry inUse bitmap into seqToUnseq. The counter in origPtr is reset before
     * the scan and advanced once per byte value in use, in ascending value order. The slot written
     * for each value is read from that counter, and the decoders later derive the alphabet size
     * from it, so origPtr no longer holds a BWT origin after this call.
     */
    public static void buildSymbolMap(Bzip2Data data) {
        data.origPtr = 0;
        for (int i = 0; i < 256; ++i) {
            if (data.inUse[i]) {
                int index = data.origPtr;
                data.seqToUnseq[index * 1663515821] = (byte) i;
                data.origPtr = index + 21595941;
            }
        }
    }

    // Reads the requested number of bits, pulling input in one byte at a time.
    public static int readBits(int desired, Bzip2Data data) {
        // Refills only while the unread bit count is below desired: each pass appends the
        // compressed byte at the position held in dataOffset to the low end of inputPos, raises
        // the unread count, advances the read position and counts the byte in bitCount.
        while (data.nInUse * -947735461 < desired) {
            data.inputPos = ((data.inputPos * 117419719 << 8) | (data.outputBuffer[data.dataOffset * -790991921] & 255)) * -1577536777;
            data.nInUse += 2119884440;
            data.dataOffset -= 1107641553;
            data.bitCount += 1274155981;
        }
        // The wanted bits are the oldest unread ones at the top of the buffer. Java groups this as
        // (buf >> (unread - desired)) & ((1 << desired) - 1); for example, with 10 unread bits and
        // desired 3, the buffer is shifted right by 7 and masked with 7.
        int result = data.inputPos * 117419719 >> data.nInUse * -947735461 - desired & (1 << desired) - 1;
        // Lowering the unread count is what consumes the bits, so the next call extracts the bits
        // just below them.
        data.nInUse -= desired * 1338727379;
        return result;
    }

    /**
     * Decodes blocks with the same header, table and symbol steps and the same state fields as
     * decodeStreamV1, then hands each block to emitRunsFlush. The loop moves on to another block
     * only when that call wrote the whole block.
     */
    public static void decodeBlocks(Bzip2Data data) {
        data.blockCount = -2119263012;
        // The index array is shared through Draw and allocated only while still null, so a later
        // call reuses whatever array an earlier one left there.
        if (Draw.sharedIndices == null) {
            Draw.sharedIndices = new int[-2119263012 * 736706092];
        }
        boolean again = true;
        while (again) {
            int c = readNextByte(data);
            if (c == 23) break;
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            // Block flag bit read and dropped; the three bytes after it form the origin pointer
            // kept in bitBuffer.
            readBoolBit(data);
            data.bitBuffer = 0;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            for (int x = 0; x < 16; ++x) {
                if (readBoolBit(data) == 1) {
                    data.inUseGroups[x] = true;
                    continue;
                }
                data.inUseGroups[x] = false;
            }
            for (int x = 0; x < 256; ++x) {
                data.inUse[x] = false;
            }
            int x = 0;
            while (x < 16) {
                if (data.inUseGroups[x]) {
                    for (int y = 0; y < 16; ++y) {
                        if (readBoolBit(data) == 1) {
                            data.inUse[x * 16 + y] = true;
                        }
                    }
                }
                ++x;
            }
            // From here on, origPtr holds the used-byte counter built by buildSymbolMap; the BWT
            // origin lives in bitBuffer.
            buildSymbolMap(data);
            int alphaSize = data.origPtr * 1663515821 + 2;
            int numTables = readBits(3, data);
            int selectorCount = readBits(15, data);
            x = 0;
            while (x < selectorCount) {
                int y = 0;
                while (readBoolBit(data) != 0) {
                    ++y;
                }
                data.blockBuffer[x] = (byte) y;
                ++x;
            }
            byte[] pos = new byte[6];
            byte v = 0;
            while (v < numTables) {
                pos[v] = v;
                ++v;
            }
            int sel = 0;
            while (sel < selectorCount) {
                byte tmp = data.blockBuffer[sel];
                byte value = pos[tmp];
                while (tmp > 0) {
                    pos[tmp] = pos[tmp - 1];
                    --tmp;
                }
                pos[0] = value;
                data.blockData[sel] = value;
                ++sel;
            }
            int t = 0;
            while (t < numTables) {
                int curr = readBits(5, data);
                for (int i = 0; i < alphaSize; ++i) {
                    while (readBoolBit(data) != 0) {
                        if (readBoolBit(data) == 0) {
                            ++curr;
                            continue;
                        }
                        --curr;
                    }
                    data.lengths[t][i] = (byte) curr;
                }
                ++t;
            }
            t = 0;
            while (t < numTables) {
                byte mx = 0;
                int mn = 32;
                for (int i = 0; i < alphaSize; ++i) {
                    byte len = data.lengths[t][i];
                    if (len > mx) {
                        mx = len;
                    }
                    if (len < mn) {
                        mn = len;
                    }
                }
                // The shortest length of each table is kept in selectorMtf, because decoding reads
                // that many bits before its first limit check.
                createHuffmanTables(data.limit[t], data.base[t], data.perm[t], data.lengths[t], mn, mx, alphaSize);
                data.selectorMtf[t] = mn;
                ++t;
            }
            int EOB = data.origPtr * 1663515821 + 1;
            int nblockMAX = 4095;
            v = 15;
            while (v >= 0) {
                t = 15;
                while (t >= 0) {
                    data.mtfBuffer[nblockMAX] = (byte) (v * 16 + t);
                    --nblockMAX;
                    --t;
                }
                data.groupStart[v] = nblockMAX + 1;
                --v;
            }
            byte table = data.blockData[0];
            int gMinlen = data.selectorMtf[table];
            int[] gLimit = data.limit[table];
            int[] gPerm = data.perm[table];
            int[] gBase = data.base[table];
            int zt = readBits(gMinlen, data);
            int zn = gMinlen;
            while (zt > gLimit[zn]) {
                ++zn;
                zt = zt << 1 | readBoolBit(data);
            }
            int nextSym = gPerm[zt - gBase[zn]];
            int groupNo = 49;
            int numSaved = 0;
            int groupPos = 0;
            while (nextSym != EOB) {
                if (nextSym != 0 && nextSym != 1) {
                    byte tv;
                    if (--nextSym >= 16) {
                        int lno = nextSym / 16;
                        int off = nextSym % 16;
                        int nn = data.groupStart[lno] + off;
                        tv = data.mtfBuffer[nn];
                        while (nn > data.groupStart[lno]) {
                            data.mtfBuffer[nn] = data.mtfBuffer[nn - 1];
                            --nn;
                        }
                        ++data.groupStart[lno];
                        while (lno > 0) {
                            --data.groupStart[lno];
                            data.mtfBuffer[data.groupStart[lno]] = data.mtfBuffer[data.groupStart[lno - 1] + 15];
                            --lno;
                        }
                        --data.groupStart[0];
                        data.mtfBuffer[data.groupStart[0]] = tv;
                        if (data.groupStart[0] == 0) {
                            nblockMAX = 4095;
                            v = 15;
                            while (v >= 0) {
                                t = 15;
                                while (t >= 0) {
                                    data.mtfBuffer[nblockMAX] = data.mtfBuffer[data.groupStart[v] + t];
                                    --nblockMAX;
                                    --t;
                                }
                                data.groupStart[v] = nblockMAX + 1;
                                --v;
                            }
                        }
                    } else {
                        int base = data.groupStart[0];
                        tv = data.mtfBuffer[base + nextSym];
                        while (nextSym > 3) {
                            int anchor = base + nextSym;
                            data.mtfBuffer[anchor] = data.mtfBuffer[anchor - 1];
                            data.mtfBuffer[anchor - 1] = data.mtfBuffer[anchor - 2];
                            data.mtfBuffer[anchor - 2] = data.mtfBuffer[anchor - 3];
                            data.mtfBuffer[anchor - 3] = data.mtfBuffer[anchor - 4];
                            nextSym -= 4;
                        }
                        while (nextSym > 0) {
                            data.mtfBuffer[base + nextSym] = data.mtfBuffer[base + nextSym - 1];
                            --nextSym;
                        }
                        data.mtfBuffer[base] = tv;
                    }
                    // The decoded byte is counted for the inverse BWT and also stored as the low
                    // byte of the next index slot.
                    data.charCounts[data.seqToUnseq[tv & 255] & 255]++;
                    Draw.sharedIndices[numSaved] = data.seqToUnseq[tv & 255] & 255;
                    ++numSaved;
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    continue;
                }
                int runPos = 1;
                int s = -1;
                while (true) {
                    if (nextSym == 0) {
                        s += runPos;
                    } else if (nextSym == 1) {
                        s += 2 * runPos;
                    }
                    runPos *= 2;
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    if (nextSym != 0 && nextSym != 1) {
                        ++s;
                        byte uc = data.seqToUnseq[data.mtfBuffer[data.groupStart[0]] & 255];
                        data.charCounts[uc & 255] += s;
                        for (; s > 0; --s) {
                            Draw.sharedIndices[numSaved] = uc & 255;
                            ++numSaved;
                        }
                        break;
                    }
                }
            }
            data.runLength = 0;
            data.currentByte = 0;
            data.cumulative[0] = 0;
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] = data.charCounts[i - 1];
            }
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] += data.cumulative[i - 1];
            }
            for (int i = 0; i < numSaved; ++i) {
                byte ch = (byte) (Draw.sharedIndices[i] & 255);
                Draw.sharedIndices[data.cumulative[ch & 255]] |= i << 8;
                ++data.cumulative[ch & 255];
            }
            int[] tt = Draw.sharedIndices;
            int tPos = tt[data.bitBuffer * 1150979189] >> 8;
            data.lastChar = -1318640123 * tPos;
            data.lastRun = 0;
            int entry = tt[tPos];
            data.tableCount = (byte) (entry & 255) * 1624444711;
            data.lastChar = (entry >> 8) * -105007927;
            data.lastRun = -829902919;
            // numSaved, the number of bytes decoded for this block, becomes the length the emitter
            // walks.
            data.move = numSaved * 1862153253;
            emitRunsFlush(data);
            if (data.lastRun * 1915266697 == data.move * -1634285651 + 1 && data.runLength * 1507386997 == 0) {
                again = true;
                continue;
            }
            again = false;
        }
    }

    /**
     * Same bit extraction as readBits on the same buffer fields, so calls to either can be mixed
     * within one stream.
     */
    public static int readBitsWide(int desired, Bzip2Data data) {
        while (data.nInUse * -947735461 < desired) {
            data.inputPos = ((data.inputPos * 117419719 << 8) | (data.outputBuffer[data.dataOffset * -790991921] & 255)) * -1577536777;
            data.nInUse += 2119884440;
            data.dataOffset -= 1107641553;
            data.bitCount += 1274155981;
        }
        int result = data.inputPos * 117419719 >> data.nInUse * -947735461 - desired & (1 << desired) - 1;
        data.nInUse -= desired * 1338727379;
        return result;
    }

    /**
     * Eight bits cut to a signed byte; callers mask with 0xFF where they need 0 to 255.
     */
    public static byte readByte(Bzip2Data data) {
        return (byte) Bzip2Utils.readBits(8, data);
    }

    // Follows the inverse-BWT chain and expands byte runs into the output buffer.
    public static void emitRuns(Bzip2Data data) {
        // Every piece of walk state is loaded from the shared fields here and written back at the
        // end, so a walk halted by a full output resumes on the next call where it stopped.
        byte value = data.currentByte;
        int runLeft = data.runLength * 1507386997;
        int count = data.lastRun * 1915266697;
        int k = data.tableCount * -2001244009;
        int[] tt = Draw.sharedIndices;
        int cc = data.lastChar * 693151097;
        byte[] output = data.inputBuffer;
        // opos is the next write index in the destination, olim the bytes still allowed, and the
        // walk ends when count equals lim, one more than the block length.
        int opos = data.crcState * 1875866145;
        int olimStart = data.outputPos * -254103253;
        int blockLen = data.move * -1634285651;
        // runState defaults to 1. If output fills while a byte is held in value, it is saved as a
        // one-byte pending run and written first on the next call.
        int runState = 1;
        int lim = blockLen + 1;
        int olim = olimStart;
        outer:
        while (true) {
            // Drains a pending run of the current byte. If output runs out first, the count still
            // owed is kept in runState for the next call.
            if (runLeft > 0) {
                while (true) {
                    if (olim == 0) {
                        runState = runLeft;
                        break outer;
                    }
                    if (runLeft == 1) {
                        if (olim == 0) break outer;
                        output[opos] = value;
                        ++opos;
                        --olim;
                        break;
                    }
                    output[opos] = value;
                    --runLeft;
                    ++opos;
                    --olim;
                }
            }
            while (true) {
                // Every chain entry of the block has been visited, so no run is left pending.
                if (count == lim) {
                    runState = 0;
                    break;
                }
                // k holds the byte about to be written; following the link gives the next byte ch,
                // which decides whether k starts a run.
                value = (byte) k;
                int entry = tt[cc];
                byte ch = (byte) entry;
                cc = entry >> 8;
                int next = count + 1;
                // A different next byte means k occurs once: write it and carry on with ch as the
                // new k.
                if (ch != k) {
                    if (olim == 0) {
                        k = ch;
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    k = ch;
                    count = next;
                } else {
                    // Same byte again, so look ahead up to two more entries. Two or three equal
                    // bytes become a pending run of that length, written by the outer loop. Four
                    // in a row mean the next entry is a count byte, so the run becomes count plus
                    // four and the byte after the count becomes k. For example, A A A A, count 3,
                    // B gives seven A's, then B.
                    if (next != lim) {
                        entry = tt[cc];
                        byte ch2 = (byte) entry;
                        cc = entry >> 8;
                        int next2 = count + 2;
                        runLeft = 2;
                        if (next2 != lim) {
                            if (ch2 != k) {
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                            entry = tt[cc];
                            ch2 = (byte) entry;
                            cc = entry >> 8;
                            next2 = count + 3;
                            runLeft = 3;
                            if (next2 != lim) {
                                if (ch2 == k) {
                                    int lenEntry = tt[cc];
                                    int nextEntry = tt[lenEntry >> 8];
                                    count += 5;
                                    cc = nextEntry >> 8;
                                    runLeft = ((byte) lenEntry & 255) + 4;
                                    k = (byte) nextEntry;
                                    continue outer;
                                }
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                        }
                        // The block ended after two equal bytes, so they are written as a pending
                        // run of two.
                        count = next2;
                        continue outer;
                    }
                    // The block ends right after this byte, so it is written on its own with no
                    // look-ahead.
                    if (olim == 0) {
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    count = next;
                }
            }
            break;
        }
        // OutputCounter.accumulate receives the capacity at entry and the capacity left; its
        // result replaces blockNumber.
        data.blockNumber = OutputCounter.accumulate(olimStart, olim, -376422171, data.blockNumber);
        data.currentByte = value;
        data.runLength = runState * -1634911779;
        data.lastRun = count * -829902919;
        data.tableCount = k * 1624444711;
        // Writing the locals back, including the index array and the destination, lets the next
        // call continue the same walk.
        Draw.sharedIndices = tt;
        data.lastChar = cc * -105007927;
        data.inputBuffer = output;
        data.crcState = opos * 1778946529;
        data.outputPos = olim * -1474001533;
    }

    // Decompresses into pData and returns the number of bytes written.
    public static int decompress(byte[] pData, int decompressedSizeEx, byte[] compressedBytes, int offset, int size) {
        // All decoding goes through the static state, so the lock keeps concurrent calls from
        // mixing their buffers and bit positions.
        Object object = state;
        synchronized (object) {
            // The compressed array goes into outputBuffer, which readBits consumes, and the
            // destination into inputBuffer, which the emitter writes. The read position is seeded
            // from size and the output limit from decompressedSizeEx.
            state.outputBuffer = compressedBytes;
            state.dataOffset = size * -1107641553;
            state.inputBuffer = pData;
            state.crcState = 0;
            state.outputPos = decompressedSizeEx * -1474001533;
            // The bit buffer, its unread count and the byte counter start empty on every call.
            state.nInUse = 0;
            state.inputPos = 0;
            state.bitCount = 0;
            state.blockNumber = 0;
            Bzip2Utils.decodeStreamV1(state);
            // Bytes written equal the requested size minus the capacity the emitter left unused.
            int uncompressedSize = decompressedSizeEx - state.outputPos * -254103253;
            // The array references are dropped so the shared state does not keep the caller's
            // arrays reachable between calls.
            state.outputBuffer = null;
            state.inputBuffer = null;
            return uncompressedSize;
        }
    }

    public static byte readNextByte(Bzip2Data data) {
        return (byte) Bzip2Utils.readBits(8, data);
    }

    /**
     * Walks the inverse-BWT chain with the same logic as emitRuns; this is the variant the block
     * decoders call after each block.
     */
    public static void emitRunsFlush(Bzip2Data data) {
        byte value = data.currentByte;
        int runLeft = data.runLength * 1507386997;
        int count = data.lastRun * 1915266697;
        int k = data.tableCount * -2001244009;
        int[] tt = Draw.sharedIndices;
        int cc = data.lastChar * 693151097;
        byte[] output = data.inputBuffer;
        int opos = data.crcState * 1875866145;
        int olimStart = data.outputPos * -254103253;
        int blockLen = data.move * -1634285651;
        int runState = 1;
        int lim = blockLen + 1;
        int olim = olimStart;
        outer:
        while (true) {
            if (runLeft > 0) {
                while (true) {
                    if (olim == 0) {
                        runState = runLeft;
                        break outer;
                    }
                    // The last byte of a pending run is written, then the walk continues with the
                    // next chain entry.
                    if (runLeft == 1) {
                        if (olim == 0) break outer;
                        output[opos] = value;
                        ++opos;
                        --olim;
                        break;
                    }
                    output[opos] = value;
                    --runLeft;
                    ++opos;
                    --olim;
                }
            }
            while (true) {
                if (count == lim) {
                    runState = 0;
                    break;
                }
                value = (byte) k;
                int entry = tt[cc];
                byte ch = (byte) entry;
                cc = entry >> 8;
                int next = count + 1;
                if (ch != k) {
                    // Output is full before the held byte is written: count still advances past
                    // it, and runState 1 makes the next call write it first.
                    if (olim == 0) {
                        k = ch;
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    k = ch;
                    count = next;
                } else {
                    if (next != lim) {
                        entry = tt[cc];
                        byte ch2 = (byte) entry;
                        cc = entry >> 8;
                        int next2 = count + 2;
                        runLeft = 2;
                        if (next2 != lim) {
                            if (ch2 != k) {
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                            entry = tt[cc];
                            ch2 = (byte) entry;
                            cc = entry >> 8;
                            next2 = count + 3;
                            runLeft = 3;
                            if (next2 != lim) {
                                if (ch2 == k) {
                                    // The low byte of lenEntry is the run count beyond four; its
                                    // link leads to the byte after the count, which becomes the
                                    // next k.
                                    int lenEntry = tt[cc];
                                    int nextEntry = tt[lenEntry >> 8];
                                    count += 5;
                                    cc = nextEntry >> 8;
                                    runLeft = ((byte) lenEntry & 255) + 4;
                                    k = (byte) nextEntry;
                                    continue outer;
                                }
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                        }
                        count = next2;
                        continue outer;
                    }
                    if (olim == 0) {
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    count = next;
                }
            }
            break;
        }
        // These are the fields decodeStreamV1 checks afterwards to tell a finished block from a
        // full output.
        data.blockNumber = OutputCounter.accumulate(olimStart, olim, -376422171, data.blockNumber);
        data.currentByte = value;
        data.runLength = runState * -1634911779;
        data.lastRun = count * -829902919;
        data.tableCount = k * 1624444711;
        Draw.sharedIndices = tt;
        data.lastChar = cc * -105007927;
        data.inputBuffer = output;
        data.crcState = opos * 1778946529;
        data.outputPos = olim * -1474001533;
    }

    public static byte readPlainByte(Bzip2Data data) {
        return (byte) Bzip2Utils.readBits(8, data);
    }

    /**
     * One bit as 0 or 1; the decoders use it for the bitmaps, unary selectors, length deltas and
     * extending Huffman codes.
     */
    public static byte readBoolBit(Bzip2Data data) {
        return (byte) Bzip2Utils.readBits(1, data);
    }

    /**
     * Builds canonical-Huffman decode tables from per-symbol code lengths. perm lists symbols
     * sorted by length, then by symbol number; limit[k] ends up as the largest code of length k;
     * base[k] becomes the value subtracted from a length-k code to index perm. The caller supplies
     * minLen and maxLen, which bound every loop over lengths.
     */
    public static void createHuffmanTables(int[] limit, int[] base, int[] perm, byte[] length, int minLen, int maxLen, int alphaSize) {
        int k;
        int pp = 0;
        int i = 0;
        // Fills perm one length at a time from the shortest, so symbols of equal length keep their
        // numeric order.
        int pp2 = minLen;
        while (pp2 <= maxLen) {
            k = 0;
            while (k < alphaSize) {
                if (length[k] == pp2) {
                    perm[i] = k;
                    ++i;
                }
                ++k;
            }
            ++pp2;
        }
        // base[len + 1] first counts the symbols of each length, then the running sum turns
        // base[k] into the number of symbols shorter than k. Lengths up to 21 stay within the 23
        // slots these loops cover.
        k = 0;
        while (k < 23) {
            base[k] = 0;
            ++k;
        }
        k = 0;
        while (k < alphaSize) {
            int n = length[k] + 1;
            base[n] = base[n] + 1;
            ++k;
        }
        k = 1;
        while (k < 23) {
            int n = k - 1;
            base[k] = base[k] + base[n];
            ++k;
        }
        k = 0;
        while (k < 23) {
            limit[k] = 0;
            ++k;
        }
        // The codes of each length follow the previous length's codes, doubled: vec is one past
        // the last code of length k, and pp carries it shifted left for length k+1. For lengths
        // [1,2,2], limit[1] = 1 - 0 + 0 - 1 = 0, then limit[2] = 3 - 1 + 2 - 1 = 3.
        k = minLen;
        while (k <= maxLen) {
            int vec = base[k + 1] - base[k] + pp;
            limit[k] = vec - 1;
            pp = vec << 1;
            ++k;
        }
        // Rewrites base so that code minus base[k] is a perm index: twice the first unused code of
        // length k-1, minus the symbols shorter than k. For [1,2,2], base[2] = 2*1 - 1 = 1, so
        // codes 2 and 3 map to perm[1] and perm[2]; base[minLen] stays 0.
        k = minLen + 1;
        while (k <= maxLen) {
            base[k] = 2 * (limit[k - 1] + 1) - base[k];
            ++k;
        }
    }

    // Decodes bzip2 blocks from the input until the output is full or the stream ends.
    public static void decodeStreamV1(Bzip2Data data) {
        // The shared index array is allocated once, on first use, and later calls overwrite its
        // entries block by block.
        data.blockCount = -797843707;
        if (Draw.sharedIndices == null) {
            Draw.sharedIndices = new int[-797843707 * 2011426336];
        }
        boolean again = true;
        while (again) {
            // In bzip2 each block opens with a six-byte magic and the end-of-stream marker has six
            // bytes of its own; only the marker starts with 0x17 (23), so that first byte alone
            // stops decoding.
            int c = readNextByte(data);
            if (c == 23) break;
            // The other five magic bytes and the four-byte block CRC are read and discarded.
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            // The randomised-block flag is read and dropped.
            readBoolBit(data);
            // Builds the 24-bit origin pointer from three bytes, most significant first; it later
            // picks the row where the inverse BWT starts.
            data.bitBuffer = 0;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            // First level of the symbol bitmap: one bit per range of 16 byte values.
            for (int x = 0; x < 16; ++x) {
                if (readBoolBit(data) == 1) {
                    data.inUseGroups[x] = true;
                    continue;
                }
                data.inUseGroups[x] = false;
            }
            // Every flag is cleared before the second level, since the state object carries flags
            // over from earlier blocks and calls.
            for (int x = 0; x < 256; ++x) {
                data.inUse[x] = false;
            }
            // Second level: only ranges flagged above carry 16 more bits. Bit y of range x marks
            // value x*16 + y; for example, range 4 bit 1 marks 65.
            int x = 0;
            while (x < 16) {
                if (data.inUseGroups[x]) {
                    for (int y = 0; y < 16; ++y) {
                        if (readBoolBit(data) != 1) continue;
                        data.inUse[x * 16 + y] = true;
                    }
                }
                ++x;
            }
            buildSymbolMap(data);
            // The alphabet holds every byte value in use plus two run symbols, and the
            // end-of-block symbol is the last of them.
            int alphaSize = data.origPtr * 1663515821 + 2;
            // Three bits give the number of Huffman tables and fifteen the number of selectors,
            // one per group of 50 symbols.
            int numTables = readBits(3, data);
            int selectorCount = readBits(15, data);
            x = 0;
            // Each selector index is unary-coded: count 1 bits up to a 0, so bits 1,1,0 give 2.
            while (x < selectorCount) {
                int y = 0;
                while (readBoolBit(data) != 0) {
                    ++y;
                }
                data.blockBuffer[x] = (byte) y;
                ++x;
            }
            // Undoes move-to-front on selectors. The list starts as 0..numTables-1, and each index
            // takes that entry, shifts the earlier entries up by one and puts it at the front. For
            // example, list [0,1,2] and index 2 give table 2 and list [2,0,1].
            byte[] pos = new byte[6];
            byte v = 0;
            while (v < numTables) {
                pos[v] = v;
                ++v;
            }
            int sel = 0;
            while (sel < selectorCount) {
                byte tmp = data.blockBuffer[sel];
                byte value = pos[tmp];
                while (tmp > 0) {
                    pos[tmp] = pos[tmp - 1];
                    --tmp;
                }
                pos[0] = value;
                data.blockData[sel] = value;
                ++sel;
            }
            int t = 0;
            // Code lengths are delta-coded per table: a 5-bit start, then per symbol, bit pairs 10
            // add one and 11 subtract one until a 0 bit stores the length, which carries on to the
            // next symbol. For example, start 5 and bits 1,0,1,0,0 give 7.
            while (t < numTables) {
                int curr = readBits(5, data);
                for (int i = 0; i < alphaSize; ++i) {
                    while (readBoolBit(data) != 0) {
                        if (readBoolBit(data) == 0) {
                            ++curr;
                            continue;
                        }
                        --curr;
                    }
                    data.lengths[t][i] = (byte) curr;
                }
                ++t;
            }
            t = 0;
            // mx starts at 0 and mn at 32, so the first length replaces both and the result is the
            // table's true range.
            while (t < numTables) {
                byte mx = 0;
                byte mn = 32;
                for (int i = 0; i < alphaSize; ++i) {
                    if (data.lengths[t][i] > mx) {
                        mx = data.lengths[t][i];
                    }
                    if (data.lengths[t][i] < mn) {
                        mn = data.lengths[t][i];
                    }
                }
                Bzip2Utils.createHuffmanTables(data.limit[t], data.base[t], data.perm[t], data.lengths[t], mn, mx, alphaSize);
                data.selectorMtf[t] = mn;
                ++t;
            }
            // EOB is the highest symbol, one above the last move-to-front symbol.
            int EOB = data.origPtr * 1663515821 + 1;
            // Byte counts restart at zero for each block, since they feed the inverse BWT of this
            // block only.
            int g = 0;
            while (g <= 255) {
                data.charCounts[g] = 0;
                ++g;
            }
            // Lays the move-to-front list out at the top of mtfBuffer as 16 groups of 16, filled
            // downward from slot 4095, so group 15 takes slots 4080 to 4095 and group 0 takes 3840
            // to 3855; groupStart records each group's first slot. The free space below lets front
            // insertions move groups down without shifting the whole list.
            int nblockMAX = 4095;
            v = 15;
            while (v >= 0) {
                t = 15;
                while (t >= 0) {
                    data.mtfBuffer[nblockMAX] = (byte) (v * 16 + t);
                    --nblockMAX;
                    --t;
                }
                data.groupStart[v] = nblockMAX + 1;
                --v;
            }
            // The first selector picks the tables for the first 50 symbols.
            byte table = data.blockData[0];
            int gMinlen = data.selectorMtf[table];
            int[] gLimit = data.limit[table];
            int[] gPerm = data.perm[table];
            int[] gBase = data.base[table];
            // Canonical decode: read the minimum length in bits, append one bit at a time while
            // the code exceeds that length's limit, then code minus base indexes perm. With
            // lengths [1,2,2], bit 0 gives symbol 0, while bit 1 reads another bit, and 2 or 3
            // minus base 1 picks perm[1] or perm[2].
            int zt = readBits(gMinlen, data);
            int zn = gMinlen;
            while (zt > gLimit[zn]) {
                ++zn;
                zt = zt << 1 | readBoolBit(data);
            }
            int nextSym = gPerm[zt - gBase[zn]];
            // One symbol of the first group is already consumed, so 49 remain before the next
            // selector is taken.
            int groupNo = 49;
            int numSaved = 0;
            int groupPos = 0;
            while (nextSym != EOB) {
                // Symbols other than the two run symbols are move-to-front positions plus one;
                // decrementing gives the position, so symbol 5 means position 4.
                if (nextSym != 0 && nextSym != 1) {
                    byte tv;
                    // For positions 16 and above, the value is pulled from its group and the gap
                    // closed within that group. Each lower group then hands its last entry to the
                    // front of the group above and moves its start down one slot, and the value
                    // goes into a new front slot of group 0. That costs at most 15 moves plus one
                    // per lower group.
                    if (--nextSym >= 16) {
                        int lno = nextSym / 16;
                        int off = nextSym % 16;
                        int nn = data.groupStart[lno] + off;
                        tv = data.mtfBuffer[nn];
                        while (nn > data.groupStart[lno]) {
                            data.mtfBuffer[nn] = data.mtfBuffer[nn - 1];
                            --nn;
                        }
                        ++data.groupStart[lno];
                        while (lno > 0) {
                            --data.groupStart[lno];
                            data.mtfBuffer[data.groupStart[lno]] = data.mtfBuffer[data.groupStart[lno - 1] + 15];
                            --lno;
                        }
                        --data.groupStart[0];
                        data.mtfBuffer[data.groupStart[0]] = tv;
                        // When group 0 reaches slot 0 there is no room left below it, so all 256
                        // entries are copied back to the top of the buffer in order and groupStart
                        // is rebuilt, the same layout as the initial fill.
                        if (data.groupStart[0] == 0) {
                            nblockMAX = 4095;
                            v = 15;
                            while (v >= 0) {
                                t = 15;
                                while (t >= 0) {
                                    data.mtfBuffer[nblockMAX] = data.mtfBuffer[data.groupStart[v] + t];
                                    --nblockMAX;
                                    --t;
                                }
                                data.groupStart[v] = nblockMAX + 1;
                                --v;
                            }
                        }
                    } else {
                        // Positions below 16 all lie in group 0: the entries before the position
                        // shift up by one, four at a time and then singly, and the value goes to
                        // the front. Position 6 takes one block of four, then two single moves.
                        int base = data.groupStart[0];
                        tv = data.mtfBuffer[base + nextSym];
                        while (nextSym > 3) {
                            int anchor = base + nextSym;
                            data.mtfBuffer[anchor] = data.mtfBuffer[anchor - 1];
                            data.mtfBuffer[anchor - 1] = data.mtfBuffer[anchor - 2];
                            data.mtfBuffer[anchor - 2] = data.mtfBuffer[anchor - 3];
                            data.mtfBuffer[anchor - 3] = data.mtfBuffer[anchor - 4];
                            nextSym -= 4;
                        }
                        while (nextSym > 0) {
                            data.mtfBuffer[base + nextSym] = data.mtfBuffer[base + nextSym - 1];
                            --nextSym;
                        }
                        data.mtfBuffer[base] = tv;
                    }
                    // Maps the move-to-front value back to the real byte, counts it and stores it
                    // as the low byte of the next index slot.
                    byte uc = data.seqToUnseq[tv & 255];
                    data.charCounts[uc & 255]++;
                    Draw.sharedIndices[numSaved] = uc & 255;
                    ++numSaved;
                    // Every 50 symbols the next selector switches the active table and its minimum
                    // length.
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    continue;
                }
                // A run of RUNA (0) and RUNB (1) symbols spells the repeat count in bijective base
                // 2: RUNA adds the current weight and RUNB twice it, with the weight doubling
                // after each symbol. Since s starts at -1 and gains one at the end, RUNA then RUNB
                // gives -1 + 1 + 4 + 1 = 5 copies.
                int runPos = 1;
                int s = -1;
                while (true) {
                    if (nextSym == 0) {
                        s += runPos;
                    } else if (nextSym == 1) {
                        s += 2 * runPos;
                    }
                    runPos *= 2;
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    // A non-run symbol ends the run but is not consumed here, so the outer loop
                    // handles it next, EOB included. The repeated byte is the front of the
                    // move-to-front list, which a run leaves unchanged.
                    if (nextSym != 0 && nextSym != 1) {
                        ++s;
                        byte uc = data.seqToUnseq[data.mtfBuffer[data.groupStart[0]] & 255];
                        int ucIndex = uc & 255;
                        data.charCounts[ucIndex] += s;
                        for (; s > 0; --s) {
                            Draw.sharedIndices[numSaved] = ucIndex;
                            ++numSaved;
                        }
                        break;
                    }
                }
            }
            // Clears the emitter's held byte and pending run so the new block starts without
            // leftovers.
            data.runLength = 0;
            data.currentByte = 0;
            // cumulative[c] becomes the number of block bytes smaller than c: shift the counts up
            // one slot, then take running sums. If the only bytes are two a's and one b,
            // cumulative[a] is 0 and cumulative[b] is 2.
            data.cumulative[0] = 0;
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] = data.charCounts[i - 1];
            }
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] += data.cumulative[i - 1];
            }
            // Builds the inverse-BWT links in place: for position i holding byte c, the slot at
            // c's next cumulative position gets i in its upper bits, while its own byte stays in
            // the low 8. Slots of one byte value are handed out in position order.
            for (int i = 0; i < numSaved; ++i) {
                byte ch = (byte) (Draw.sharedIndices[i] & 255);
                int chIndex = ch & 255;
                Draw.sharedIndices[data.cumulative[chIndex]] |= i << 8;
                ++data.cumulative[chIndex];
            }
            // The walk starts at the row given by the origin pointer: its link gives the first
            // position, whose entry yields the first byte and the link onward.
            int[] tt = Draw.sharedIndices;
            int tPos = tt[data.bitBuffer * 1150979189] >> 8;
            data.lastChar = tPos * -105007927;
            data.lastRun = 0;
            int entry = tt[tPos];
            data.tableCount = (byte) (entry & 255) * 1624444711;
            data.lastChar = (entry >> 8) * -105007927;
            data.lastRun = -829902919;
            // The block length and the walk's starting values go into the state, which
            // emitRunsFlush reads back and updates with its progress.
            data.move = numSaved * 1862153253;
            Bzip2Utils.emitRunsFlush(data);
            // A walk counter at its end with no run pending means the whole block was written, so
            // the next block is decoded. Otherwise the output filled first, and decoding stops
            // with the rest of this block unwritten.
            if (data.lastRun * 1915266697 == data.move * -1634285651 + 1 && data.runLength * 1507386997 == 0) {
                again = true;
                continue;
            }
            again = false;
        }
    }

    /**
     * Same table construction as createHuffmanTables, step for step, on caller-supplied arrays.
     */
    public static void createHuffmanTablesCopy(int[] limit, int[] base, int[] perm, byte[] length, int minLen, int maxLen, int alphaSize) {
        int k;
        int pp = 0;
        int i = 0;
        int pp2 = minLen;
        while (pp2 <= maxLen) {
            k = 0;
            while (k < alphaSize) {
                if (length[k] == pp2) {
                    perm[i] = k;
                    ++i;
                }
                ++k;
            }
            ++pp2;
        }
        k = 0;
        while (k < 23) {
            base[k] = 0;
            ++k;
        }
        k = 0;
        while (k < alphaSize) {
            int n = length[k] + 1;
            base[n] = base[n] + 1;
            ++k;
        }
        k = 1;
        while (k < 23) {
            int n = k - 1;
            base[k] = base[k] + base[n];
            ++k;
        }
        k = 0;
        while (k < 23) {
            limit[k] = 0;
            ++k;
        }
        // pp starts at zero for the shortest length because the first canonical code is all zero
        // bits.
        k = minLen;
        while (k <= maxLen) {
            int vec = base[k + 1] - base[k] + pp;
            limit[k] = vec - 1;
            pp = vec << 1;
            ++k;
        }
        k = minLen + 1;
        while (k <= maxLen) {
            base[k] = 2 * (limit[k - 1] + 1) - base[k];
            ++k;
        }
    }

    /**
     * Same setup, decode call and result as decompress, locking the same shared state, so calls to
     * the two serialise against each other.
     */
    public static int decompressCopy(byte[] pData, int decompressedSizeEx, byte[] compressedBytes, int offset, int size) {
        Object object = state;
        synchronized (object) {
            state.outputBuffer = compressedBytes;
            state.dataOffset = size * -1107641553;
            state.inputBuffer = pData;
            state.crcState = 0;
            state.outputPos = decompressedSizeEx * -1474001533;
            state.nInUse = 0;
            state.inputPos = 0;
            state.bitCount = 0;
            state.blockNumber = 0;
            Bzip2Utils.decodeStreamV1(state);
            int uncompressedSize = decompressedSizeEx - state.outputPos * -254103253;
            state.outputBuffer = null;
            state.inputBuffer = null;
            return uncompressedSize;
        }
    }

    /**
     * Repeats the block decoding of decodeStreamV1 on the same state fields and shared index
     * array, and likewise hands each block to emitRunsFlush.
     */
    public static void decodeStreamV2(Bzip2Data data) {
        data.blockCount = -797843707;
        if (Draw.sharedIndices == null) {
            Draw.sharedIndices = new int[-797843707 * 2011426336];
        }
        boolean again = true;
        while (again) {
            int c = readNextByte(data);
            // The 0x17 byte begins the end-of-stream marker, so reaching it ends the stream
            // without touching the output.
            if (c == 23) break;
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readNextByte(data);
            readBoolBit(data);
            data.bitBuffer = 0;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            data.bitBuffer = (readNextByte(data) & 0xFF | data.bitBuffer * 1150979189 << 8) * 1321591773;
            for (int x = 0; x < 16; ++x) {
                if (readBoolBit(data) == 1) {
                    data.inUseGroups[x] = true;
                    continue;
                }
                data.inUseGroups[x] = false;
            }
            for (int x = 0; x < 256; ++x) {
                data.inUse[x] = false;
            }
            int x = 0;
            while (x < 16) {
                if (data.inUseGroups[x]) {
                    for (int y = 0; y < 16; ++y) {
                        if (readBoolBit(data) != 1) continue;
                        data.inUse[x * 16 + y] = true;
                    }
                }
                ++x;
            }
            buildSymbolMap(data);
            int alphaSize = data.origPtr * 1663515821 + 2;
            int numTables = readBits(3, data);
            int selectorCount = readBits(15, data);
            x = 0;
            while (x < selectorCount) {
                int y = 0;
                while (readBoolBit(data) != 0) {
                    ++y;
                }
                data.blockBuffer[x] = (byte) y;
                ++x;
            }
            byte[] pos = new byte[6];
            byte v = 0;
            while (v < numTables) {
                pos[v] = v;
                ++v;
            }
            int sel = 0;
            while (sel < selectorCount) {
                byte tmp = data.blockBuffer[sel];
                byte value = pos[tmp];
                while (tmp > 0) {
                    pos[tmp] = pos[tmp - 1];
                    --tmp;
                }
                pos[0] = value;
                data.blockData[sel] = value;
                ++sel;
            }
            int t = 0;
            while (t < numTables) {
                int curr = readBits(5, data);
                for (int i = 0; i < alphaSize; ++i) {
                    while (readBoolBit(data) != 0) {
                        if (readBoolBit(data) == 0) {
                            ++curr;
                            continue;
                        }
                        --curr;
                    }
                    data.lengths[t][i] = (byte) curr;
                }
                ++t;
            }
            t = 0;
            while (t < numTables) {
                byte mx = 0;
                byte mn = 32;
                for (int i = 0; i < alphaSize; ++i) {
                    if (data.lengths[t][i] > mx) {
                        mx = data.lengths[t][i];
                    }
                    if (data.lengths[t][i] < mn) {
                        mn = data.lengths[t][i];
                    }
                }
                Bzip2Utils.createHuffmanTables(data.limit[t], data.base[t], data.perm[t], data.lengths[t], mn, mx, alphaSize);
                data.selectorMtf[t] = mn;
                ++t;
            }
            int EOB = data.origPtr * 1663515821 + 1;
            int g = 0;
            while (g <= 255) {
                data.charCounts[g] = 0;
                ++g;
            }
            // 0xFFF is slot 4095, the same top slot the other decoders fill downward from.
            int nblockMAX = 0xFFF;
            v = 15;
            while (v >= 0) {
                t = 15;
                while (t >= 0) {
                    data.mtfBuffer[nblockMAX] = (byte) (v * 16 + t);
                    --nblockMAX;
                    --t;
                }
                data.groupStart[v] = nblockMAX + 1;
                --v;
            }
            byte table = data.blockData[0];
            int gMinlen = data.selectorMtf[table];
            int[] gLimit = data.limit[table];
            int[] gPerm = data.perm[table];
            int[] gBase = data.base[table];
            int zt = readBits(gMinlen, data);
            int zn = gMinlen;
            while (zt > gLimit[zn]) {
                ++zn;
                zt = zt << 1 | readBoolBit(data);
            }
            int nextSym = gPerm[zt - gBase[zn]];
            int groupNo = 49;
            int numSaved = 0;
            int groupPos = 0;
            while (nextSym != EOB) {
                if (nextSym != 0 && nextSym != 1) {
                    byte tv;
                    if (--nextSym >= 16) {
                        int lno = nextSym / 16;
                        int off = nextSym % 16;
                        int nn = data.groupStart[lno] + off;
                        tv = data.mtfBuffer[nn];
                        while (nn > data.groupStart[lno]) {
                            data.mtfBuffer[nn] = data.mtfBuffer[nn - 1];
                            --nn;
                        }
                        ++data.groupStart[lno];
                        while (lno > 0) {
                            --data.groupStart[lno];
                            data.mtfBuffer[data.groupStart[lno]] = data.mtfBuffer[data.groupStart[lno - 1] + 15];
                            --lno;
                        }
                        --data.groupStart[0];
                        data.mtfBuffer[data.groupStart[0]] = tv;
                        if (data.groupStart[0] == 0) {
                            nblockMAX = 0xFFF;
                            v = 15;
                            while (v >= 0) {
                                t = 15;
                                while (t >= 0) {
                                    data.mtfBuffer[nblockMAX] = data.mtfBuffer[data.groupStart[v] + t];
                                    --nblockMAX;
                                    --t;
                                }
                                data.groupStart[v] = nblockMAX + 1;
                                --v;
                            }
                        }
                    } else {
                        int base = data.groupStart[0];
                        tv = data.mtfBuffer[base + nextSym];
                        while (nextSym > 3) {
                            int anchor = base + nextSym;
                            data.mtfBuffer[anchor] = data.mtfBuffer[anchor - 1];
                            data.mtfBuffer[anchor - 1] = data.mtfBuffer[anchor - 2];
                            data.mtfBuffer[anchor - 2] = data.mtfBuffer[anchor - 3];
                            data.mtfBuffer[anchor - 3] = data.mtfBuffer[anchor - 4];
                            nextSym -= 4;
                        }
                        while (nextSym > 0) {
                            data.mtfBuffer[base + nextSym] = data.mtfBuffer[base + nextSym - 1];
                            --nextSym;
                        }
                        data.mtfBuffer[base] = tv;
                    }
                    byte uc = data.seqToUnseq[tv & 255];
                    data.charCounts[uc & 255]++;
                    Draw.sharedIndices[numSaved] = uc & 255;
                    ++numSaved;
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    continue;
                }
                int runPos = 1;
                int s = -1;
                while (true) {
                    if (nextSym == 0) {
                        s += runPos;
                    } else if (nextSym == 1) {
                        s += 2 * runPos;
                    }
                    runPos *= 2;
                    if (groupNo == 0) {
                        ++groupPos;
                        table = data.blockData[groupPos];
                        gMinlen = data.selectorMtf[table];
                        gLimit = data.limit[table];
                        gPerm = data.perm[table];
                        gBase = data.base[table];
                        groupNo = 50;
                    }
                    --groupNo;
                    zt = readBits(gMinlen, data);
                    zn = gMinlen;
                    while (zt > gLimit[zn]) {
                        ++zn;
                        zt = zt << 1 | readBoolBit(data);
                    }
                    nextSym = gPerm[zt - gBase[zn]];
                    if (nextSym != 0 && nextSym != 1) {
                        ++s;
                        byte uc = data.seqToUnseq[data.mtfBuffer[data.groupStart[0]] & 255];
                        int ucIndex = uc & 255;
                        data.charCounts[ucIndex] += s;
                        for (; s > 0; --s) {
                            Draw.sharedIndices[numSaved] = ucIndex;
                            ++numSaved;
                        }
                        break;
                    }
                }
            }
            data.runLength = 0;
            data.currentByte = 0;
            data.cumulative[0] = 0;
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] = data.charCounts[i - 1];
            }
            for (int i = 1; i <= 256; ++i) {
                data.cumulative[i] += data.cumulative[i - 1];
            }
            for (int i = 0; i < numSaved; ++i) {
                byte ch = (byte) (Draw.sharedIndices[i] & 255);
                int chIndex = ch & 255;
                Draw.sharedIndices[data.cumulative[chIndex]] |= i << 8;
                ++data.cumulative[chIndex];
            }
            int[] tt = Draw.sharedIndices;
            int tPos = tt[data.bitBuffer * 1150979189] >> 8;
            data.lastChar = tPos * -105007927;
            data.lastRun = 0;
            int entry = tt[tPos];
            data.tableCount = (byte) (entry & 255) * 1624444711;
            data.lastChar = (entry >> 8) * -105007927;
            data.lastRun = -829902919;
            data.move = numSaved * 1862153253;
            Bzip2Utils.emitRunsFlush(data);
            // The same test as in decodeStreamV1 decides between decoding another block and
            // stopping on a full output.
            if (data.lastRun * 1915266697 == data.move * -1634285651 + 1 && data.runLength * 1507386997 == 0) {
                again = true;
                continue;
            }
            again = false;
        }
    }

    /**
     * Same canonical table construction as createHuffmanTables.
     */
    public static void createHuffmanTablesAlt(int[] limit, int[] base, int[] perm, byte[] length, int minLen, int maxLen, int alphaSize) {
        int k;
        int pp = 0;
        int i = 0;
        int pp2 = minLen;
        while (pp2 <= maxLen) {
            k = 0;
            while (k < alphaSize) {
                if (length[k] == pp2) {
                    perm[i] = k;
                    ++i;
                }
                ++k;
            }
            ++pp2;
        }
        k = 0;
        while (k < 23) {
            base[k] = 0;
            ++k;
        }
        k = 0;
        while (k < alphaSize) {
            int n = length[k] + 1;
            base[n] = base[n] + 1;
            ++k;
        }
        k = 1;
        while (k < 23) {
            int n = k - 1;
            base[k] = base[k] + base[n];
            ++k;
        }
        k = 0;
        while (k < 23) {
            limit[k] = 0;
            ++k;
        }
        k = minLen;
        while (k <= maxLen) {
            int vec = base[k + 1] - base[k] + pp;
            limit[k] = vec - 1;
            pp = vec << 1;
            ++k;
        }
        // Skips minLen, whose base must stay at the count of shorter symbols, which is zero.
        k = minLen + 1;
        while (k <= maxLen) {
            base[k] = 2 * (limit[k - 1] + 1) - base[k];
            ++k;
        }
    }

    /**
     * Same refill and extraction as readBits, on the same buffer fields.
     */
    public static int readBitsMasked(int desired, Bzip2Data data) {
        while (data.nInUse * -947735461 < desired) {
            data.inputPos = ((data.inputPos * 117419719 << 8) | (data.outputBuffer[data.dataOffset * -790991921] & 255)) * -1577536777;
            data.nInUse += 2119884440;
            data.dataOffset -= 1107641553;
            data.bitCount += 1274155981;
        }
        // For example, desired 5 with 12 unread bits shifts right by 7 and masks with 31.
        int result = data.inputPos * 117419719 >> data.nInUse * -947735461 - desired & (1 << desired) - 1;
        data.nInUse -= desired * 1338727379;
        return result;
    }

    /**
     * Same chain walk and run expansion as emitRuns, resuming from and saving to the same state
     * fields.
     */
    public static void emitRunsAlt(Bzip2Data data) {
        byte value = data.currentByte;
        int runLeft = data.runLength * 1507386997;
        int count = data.lastRun * 1915266697;
        int k = data.tableCount * -2001244009;
        int[] tt = Draw.sharedIndices;
        int cc = data.lastChar * 693151097;
        byte[] output = data.inputBuffer;
        int opos = data.crcState * 1875866145;
        int olimStart = data.outputPos * -254103253;
        int blockLen = data.move * -1634285651;
        int runState = 1;
        int lim = blockLen + 1;
        int olim = olimStart;
        outer:
        while (true) {
            if (runLeft > 0) {
                while (true) {
                    if (olim == 0) {
                        runState = runLeft;
                        break outer;
                    }
                    if (runLeft == 1) {
                        if (olim == 0) break outer;
                        output[opos] = value;
                        ++opos;
                        --olim;
                        break;
                    }
                    output[opos] = value;
                    --runLeft;
                    ++opos;
                    --olim;
                }
            }
            while (true) {
                if (count == lim) {
                    runState = 0;
                    break;
                }
                value = (byte) k;
                int entry = tt[cc];
                byte ch = (byte) entry;
                cc = entry >> 8;
                int next = count + 1;
                if (ch != k) {
                    if (olim == 0) {
                        k = ch;
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    k = ch;
                    count = next;
                } else {
                    if (next != lim) {
                        entry = tt[cc];
                        byte ch2 = (byte) entry;
                        cc = entry >> 8;
                        int next2 = count + 2;
                        runLeft = 2;
                        if (next2 != lim) {
                            if (ch2 != k) {
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                            entry = tt[cc];
                            ch2 = (byte) entry;
                            cc = entry >> 8;
                            next2 = count + 3;
                            runLeft = 3;
                            if (next2 != lim) {
                                if (ch2 == k) {
                                    int lenEntry = tt[cc];
                                    int nextEntry = tt[lenEntry >> 8];
                                    count += 5;
                                    cc = nextEntry >> 8;
                                    runLeft = ((byte) lenEntry & 255) + 4;
                                    k = (byte) nextEntry;
                                    continue outer;
                                }
                                k = ch2;
                                count = next2;
                                continue outer;
                            }
                        }
                        count = next2;
                        continue outer;
                    }
                    if (olim == 0) {
                        count = next;
                        break;
                    }
                    output[opos] = value;
                    ++opos;
                    --olim;
                    count = next;
                }
            }
            break;
        }
        // Progress is recorded the same way as in emitRuns, so either walker can continue a walk
        // the other left.
        data.blockNumber = OutputCounter.accumulate(olimStart, olim, -376422171, data.blockNumber);
        data.currentByte = value;
        data.runLength = runState * -1634911779;
        data.lastRun = count * -829902919;
        data.tableCount = k * 1624444711;
        Draw.sharedIndices = tt;
        data.lastChar = cc * -105007927;
        data.inputBuffer = output;
        data.crcState = opos * 1778946529;
        data.outputPos = olim * -1474001533;
    }

    /**
     * Same canonical table construction as createHuffmanTables.
     */
    public static void createHuffmanTablesAlt2(int[] limit, int[] base, int[] perm, byte[] length, int minLen, int maxLen, int alphaSize) {
        int k;
        int pp = 0;
        int i = 0;
        int pp2 = minLen;
        while (pp2 <= maxLen) {
            k = 0;
            while (k < alphaSize) {
                if (length[k] == pp2) {
                    perm[i] = k;
                    ++i;
                }
                ++k;
            }
            ++pp2;
        }
        k = 0;
        while (k < 23) {
            base[k] = 0;
            ++k;
        }
        k = 0;
        while (k < alphaSize) {
            int n = length[k] + 1;
            base[n] = base[n] + 1;
            ++k;
        }
        k = 1;
        while (k < 23) {
            int n = k - 1;
            base[k] = base[k] + base[n];
            ++k;
        }
        k = 0;
        while (k < 23) {
            limit[k] = 0;
            ++k;
        }
        // Only lengths from minLen to maxLen get a limit; the rest stay zero, and decoding never
        // consults them because it starts at the minimum length.
        k = minLen;
        while (k <= maxLen) {
            int vec = base[k + 1] - base[k] + pp;
            limit[k] = vec - 1;
            pp = vec << 1;
            ++k;
        }
        k = minLen + 1;
        while (k <= maxLen) {
            base[k] = 2 * (limit[k - 1] + 1) - base[k];
            ++k;
        }
    }

    /**
     * Same refill and extraction as readBits; it reads input while fewer unread bits remain than
     * requested.
     */
    public static int readBitsFallback(int desired, Bzip2Data data) {
        while (data.nInUse * -947735461 < desired) {
            data.inputPos = ((data.inputPos * 117419719 << 8) | (data.outputBuffer[data.dataOffset * -790991921] & 255)) * -1577536777;
            data.nInUse += 2119884440;
            data.dataOffset -= 1107641553;
            data.bitCount += 1274155981;
        }
        int result = data.inputPos * 117419719 >> data.nInUse * -947735461 - desired & (1 << desired) - 1;
        data.nInUse -= desired * 1338727379;
        return result;
    }

    /**
     * One bit through readBits, as 0 or 1, like readBoolBit.
     */
    public static byte readSingleBit(Bzip2Data data) {
        return (byte) Bzip2Utils.readBits(1, data);
    }

}
