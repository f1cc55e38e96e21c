/*
 * Declares an abstract byte stream with read, write, skip, availability and flush operations, plus
 * a factory that wraps a Socket in a SocketConnection with the given output and input buffer
 * sizes. It also hosts two static helpers that share no state with the stream: a quicksort of int
 * keys with a parallel value array, and a parser wrapper that keeps its last result in
 * parsedValue.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class Stream {

	public abstract void close();

	public abstract void setMode(int mode);

	public static Stream openStream(Socket socket, int outputBufferSize, int inputBufferSize) throws IOException {
		return new SocketConnection(socket, outputBufferSize, inputBufferSize);
	}

	/**
	 * Sorts entries[lowIndex..highIndex] ascending and moves values in lockstep, using a middle
	 * pivot parked at highIndex; guard must not be 1, and the recursive calls pass other values.
	 */
	public static void sortIndexed(int[] entries, Object[] values, int lowIndex, int highIndex, byte guard) {
		try {
			if (lowIndex < highIndex) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				int pivotIndex = (lowIndex + highIndex) / 2;
				int pivot = entries[pivotIndex];
				entries[pivotIndex] = entries[highIndex];
				entries[highIndex] = pivot;
				Object valuePivot = values[pivotIndex];
				values[pivotIndex] = values[highIndex];
				values[highIndex] = valuePivot;
				// At odd positions the test becomes entries <= pivot, so keys equal to the pivot
				// alternate between sides: with pivot 5, a 5 at index 3 moves left (5 < 6) but a 5
				// at index 2 stays right (5 < 5 fails). The mask is 0 for Integer.MAX_VALUE
				// because pivot + 1 would overflow to Integer.MIN_VALUE.
				int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
				int lowIndex2 = lowIndex;

				int swapIndex;
				for (swapIndex = lowIndex; lowIndex2 < highIndex; ++lowIndex2) {
					if (guard == 1) {
						return;
					}

					if (entries[lowIndex2] < pivot + (lowIndex2 & mask)) {
						int swapPivot = entries[lowIndex2];
						entries[lowIndex2] = entries[swapIndex];
						entries[swapIndex] = swapPivot;
						Object swapValuePivot = values[lowIndex2];
						values[lowIndex2] = values[swapIndex];
						values[swapIndex] = swapValuePivot;
						++swapIndex;
					}
				}

				// swapIndex is the first slot not below the pivot, so the pivot goes there and
				// each side is then sorted recursively.
				entries[highIndex] = entries[swapIndex];
				entries[swapIndex] = pivot;
				values[highIndex] = values[swapIndex];
				values[swapIndex] = valuePivot;
				sortIndexed(entries, values, lowIndex, swapIndex - 1, (byte)50);
				sortIndexed(entries, values, swapIndex + 1, highIndex, (byte)46);
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "tg.ad()");
		}
	}

	/** The last value storeParsed parsed. */
	static Object parsedValue;

	public static void storeParsed(String text, int guard) {
		try {
			// Replaces parsedValue on every call. A failed parse leaves the previous
			// value in place and is rethrown wrapped with "tg.bx()".
			Stream.parsedValue = ValueParser.parse(text, 2147464167);
			return;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "tg.bx()");
		}
	}

	public abstract int readUnsignedByte() throws IOException;

	public abstract void write(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readInt() throws IOException;

	public abstract int readShort() throws IOException;

	public abstract boolean isAvailable(int length) throws IOException;

	public abstract int readByteValue(byte guard) throws IOException;

	public abstract boolean hasBytes(int length, byte guard) throws IOException;

	public abstract int readBytes(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readChunk(byte[] buffer, int offset, int length, int guard) throws IOException;

	public abstract void flush();

	public abstract int skipBytes(int count) throws IOException;

	public abstract void writeBytes(byte[] buffer, int offset, int length, byte guard) throws IOException;

	public abstract int readLong() throws IOException;

	public abstract void writeChunk(byte[] buffer, int offsetInArray, int length) throws IOException;

	public abstract int readVarInt() throws IOException;

	public abstract void writeVar(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readAvailable(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readFully(byte[] buffer, int offset, int length) throws IOException;

}
