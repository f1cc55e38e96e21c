/*
 * Static helpers that bucket an angle into one of sixteen sectors and build a FontRef from an
 * archive file after PositionSync.fetchIntoBuffer succeeds for the directory archive, consuming
 * six shared static arrays.
 */
package unnamed;

public class ArchiveLoader {

	public static final int	FIVE = 5;
	public static final int THIRTY = 30;
	public static final int NINE = 9;
	public static final int THREE = 3;
	public static final int TWO = 2;
	public static final int ZERO = 0;
	public static final int NINETY_NINE = 99;
	public static final int NINETY_ONE = 91;
	static final int FIVE_PRIVATE = 5;
	static final int HASH_SEED = 1076101624;
	static long lastTick;

	public static int toSectorIndex(int offset, int param) {
		try {
			// Addition binds before &, so this is ((offset + 64) & 2047) / 128, giving 0..15:
			// offset 100 gives 164 / 128 = 1, and offset 2000 wraps to 16 / 128 = 0.
			return (offset + 64 & 2047) / 128;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "om.ac()");
		}
	}

	public static FontRef loadArchiveFile(Archive dir, Archive data, int arkPair, int archive, byte guard) {
		try {
			int id = arkPair;
			int file = archive;
			// When the fetch fails, the method returns null only when guard is 1; any other guard
			// throws IllegalStateException.
			if(!PositionSync.fetchIntoBuffer(dir, arkPair, archive, (byte) -55)) {
				if(guard != 1) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				byte[] dat = Archive.getFile(data, id, file, -138984167);
				FontRef frame = null;
				if(dat != null) {
					frame = new FontRef(dat, SpriteArchive.xOffsets, BitPacker.tempBits, FrameWidths.widths, AccountRecord.scratchBuffer, SpriteArchive.palette, SpriteArchive.spritePixels);
					// The arrays are nulled once handed to the FontRef, so a later call cannot
					// reuse them; with no file data they stay as they were.
					SpriteArchive.xOffsets = null;
					BitPacker.tempBits = null;
					FrameWidths.widths = null;
					AccountRecord.scratchBuffer = null;
					SpriteArchive.palette = null;
					SpriteArchive.spritePixels = null;
				}

				return frame;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "om.al()");
		}
	}

	public static void clearReference(Node2 node) {
		if(node == null) {
			node.validate();
		}

		node.reference = null;
	}
	public ArchiveLoader() throws Throwable {
		throw new Error();
	}
}
