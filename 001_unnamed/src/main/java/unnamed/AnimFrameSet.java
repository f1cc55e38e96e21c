/*
 * Decodes one animation frame set from a byte array against a shared PackedTable. A header cursor
 * yields a slot count and one mask byte per slot, while a second cursor over the same array reads
 * the values the mask bits select. Entries are staged in static scratch arrays, then copied into
 * per-instance arrays sized to the number of emitted frames.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class AnimFrameSet {

	/**
	 * flagsA through flagsD hold the slot index and the three values for each frame. Every
	 * construction shares them and overwrites them, and their size of 500 caps how many frames one
	 * set can emit.
	 */
	static int[] flagsA;

	static int[] flagsB;

	static int[] flagsC;

	static int[] flagsD;

	int frameCount;

	PackedTable base;

	int[] sourceIndices;

	boolean hasTransparency;

	int[] translateX;

	int[] translateY;

	int[] translateZ;

	static {
		flagsA = new int[500];
		flagsB = new int[500];
		flagsC = new int[500];
		flagsD = new int[500];
	}

	public AnimFrameSet(byte[] data, PackedTable base) {
		int lastIndex = -1;
		this.frameCount = -1;
		this.hasTransparency = false;
		this.base = base;
		ByteStream header = new ByteStream(data);
		ByteStream body = new ByteStream(data);
		header.position = -1501056462;
		int count = ByteStream.readUByte(header, (byte) 39);
		body.position = OffsetMath.advance(header.position, -1275301079, count, 1396955417);
		int frames = 0;
		for (int index = 0; index < count; ++index) {
			int mask = ByteStream.readUByte(header, (byte) -8);
			if (mask > 0) {
				if (0 != this.base.values[index]) {
					// Before a slot whose table value is nonzero, the nearest type-0 slot after
					// the last emitted slot is emitted first, with zero values. Example: table
					// values [0, 2] and masks [0, 1] give a frame for slot 0 and then one for slot
					// 1.
					for (int previous = index - 1; previous > lastIndex; --previous) {
						if (this.base.values[previous] == 0) {
							flagsA[frames] = previous;
							flagsB[frames] = 0;
							flagsC[frames] = 0;
							flagsD[frames] = 0;
							++frames;
							break;
						}
					}
				}
				flagsA[frames] = index;
				// An axis whose mask bit is clear gets 128 for a type-3 slot and 0 for any other
				// type.
				short defaultValue = 0;
				if (this.base.values[index] == 3) {
					defaultValue = 128;
				}
				if ((mask & 1) != 0) {
					flagsB[frames] = body.readSmartChecked(-1257753909);
				} else {
					flagsB[frames] = defaultValue;
				}
				if ((mask & 2) != 0) {
					flagsC[frames] = body.readSmartChecked(-1478794778);
				} else {
					flagsC[frames] = defaultValue;
				}
				if ((mask & 4) != 0) {
					flagsD[frames] = body.readSmartChecked(-1033496913);
				} else {
					flagsD[frames] = defaultValue;
				}
				++frames;
				if (this.base.values[index] == 5) {
					this.hasTransparency = true;
				}
				lastIndex = index;
			}
		}
		// The body must be consumed exactly to the end of the array; leftover or overrun data is
		// rejected.
		if (body.position * -1275301079 != data.length) {
			throw new RuntimeException();
		}
		this.frameCount = frames;
		this.sourceIndices = new int[frames];
		this.translateX = new int[frames];
		this.translateY = new int[frames];
		this.translateZ = new int[frames];
		for (int frame = 0; frame < frames; ++frame) {
			this.sourceIndices[frame] = flagsA[frame];
			this.translateX[frame] = flagsB[frame];
			this.translateY[frame] = flagsC[frame];
			this.translateZ[frame] = flagsD[frame];
		}
		header.position = body.position;
	}

	public static void dispatchWindowEvent(GameShell shell, WindowEvent event) {
		if (shell != null) {
			shell.onWindowStateA(event);
		}
	}
}
