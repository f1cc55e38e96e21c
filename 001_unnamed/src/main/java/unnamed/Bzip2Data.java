/*
 * Holds the working state for a block decoder and has no methods of its own. The constructor fixes
 * the size limits and allocates every array from them, so code reading these fields can count on
 * the arrays being non-null and sized once. The fields declared after the constructor are
 * counters, cursors and buffer references that start at zero or null until other code fills them.
 */
package unnamed;

public final class Bzip2Data {
    int blockCount;
    final int blockCapacity;
    /** The byte value of the run being written out. */
    byte currentByte;
    final int groupSize;
    final int maxMatch;
    final int numTables;
    final int maxSelectors;
    final int maxBlockBytes;
    byte[] blockData;
    byte[] blockBuffer;
    int dataOffset;
    int crcState;
    int[] charCounts;
    int[] cumulative;
    boolean[] inUse;
    boolean[] inUseGroups;
    byte[] seqToUnseq;
    byte[] mtfBuffer;
    int[] groupStart;
    byte[][] lengths;
    int[][] limit;
    int[][] base;
    int[][] perm;
    int[] selectorMtf;

    public Bzip2Data() {
        this.blockCapacity = 4096;
        this.groupSize = 16;
        this.maxMatch = 258;
        this.numTables = 6;
        this.maxSelectors = 50;
        this.maxBlockBytes = 18002;
        this.blockData = new byte[this.maxBlockBytes];
        this.blockBuffer = new byte[this.maxBlockBytes];
        this.dataOffset = 0;
        this.crcState = 0;
        this.charCounts = new int[256];
        this.cumulative = new int[257];
        this.inUse = new boolean[256];
        this.inUseGroups = new boolean[16];
        this.seqToUnseq = new byte[256];
        this.mtfBuffer = new byte[this.blockCapacity];
        this.groupStart = new int[16];
        // Each of the numTables (6) tables gets 258 entries, the same count as maxMatch; lengths,
        // limit, base and perm all share that shape.
        this.lengths = new byte[this.numTables][258];
        this.limit = new int[this.numTables][258];
        this.base = new int[this.numTables][258];
        this.perm = new int[this.numTables][258];
        this.selectorMtf = new int[this.numTables];
    }

    int nInUse;
    /** Position in the inverse-BWT chain (stored encoded). */
    int lastChar;
    int lastRun;
    int blockNumber;
    int tPos;
    int origPtr;
    int tableCount;
    byte[] inputBuffer;
    int inputPos;
    byte[] outputBuffer;
    int outputPos;
    int bitCount;
    int bitBuffer;
    int runLength;
    /** Last index of the current block (number of saved entries, stored encoded). */
    int move;
}
