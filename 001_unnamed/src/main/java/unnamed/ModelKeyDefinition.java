/*
 * Holds a key, a nullable name and a version that three read paths decode from one shared layout
 * and three write paths hand unchanged to ByteSink.writeEntry. Static helpers pack bits into a
 * key, probe a file for write access and compare a value against a mode threshold.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class ModelKeyDefinition extends BaseSpan {

	static Layout storageProvider;
	/** Login checkbox, not ticked. */
	static Layout radioButtonsA;

	final OwnerNode owner;

	long key = 8377450496638139797L;

	String name = null;

	/**
	 * Only face, tier and chunkX reach the result: face=1, tier=2, chunkX=3 gives 256 | 196608 | 2
	 * = 196866, computed in int and then widened to long.
	 */
	public static long packKey(int face, int tier, int chunkX, int chunkZ) {
		return face << 8 | chunkX << 16 | tier;
	}

	// Checks write access by rewriting the file's first byte in place.
	public static boolean probeFile(File target, boolean deleteAfter, int unused) {
		try {
			RandomAccessFile writer = new RandomAccessFile(target, "rw");
			// The "rw" mode creates a missing file; on an empty file read() returns -1, so the
			// write below stores the byte 0xFF and the file becomes one byte long.
			int existing = writer.read();
			writer.seek(0L);
			writer.write(existing);
			writer.seek(0L);
			writer.close();
			if (deleteAfter) {
				if (unused <= -740466192) {
					// This exception is caught below, so the guard yields false and the file is
					// kept.
					throw new IllegalStateException();
				}
				// The delete result is not checked; true is returned either way.
				target.delete();
			}

			return true;
		} catch (Exception ignored) {
			return false;
		}
	}

	int version = 0;

	public ModelKeyDefinition(OwnerNode owner) {
		this.owner = owner;
	}

	@Override
	public void writeHeader(ByteSink dst) {
		dst.writeEntry(this.key * 1847766597588277827L, this.name, this.version * -1713242295, 98936608);
	}

	public static boolean isAtLeast(ModeType mode, float value) {
		return value >= mode.threshold * -774051667;
	}

	@Override
	public void readValue(ByteStream reader) {
		// A first byte of 255 means no key follows and key keeps its prior value; any other byte
		// leads to a position adjustment and a long read into key, as in readVersion and decode.
		if (ByteStream.readUByte(reader, (byte) -34) != 255) {
			reader.position -= 1396955417;
			this.key = reader.readLong(1562615194) * -8377450496638139797L;
		}

		this.name = reader.readNullableStringAlt((byte) -40);
		this.version = reader.readUShort(1813597056) * -1978719495;
	}

	@Override
	public void writeVersion(ByteSink dst) {
		dst.writeEntry(this.key * 1847766597588277827L, this.name, this.version * -1713242295, -660081398);
	}

	@Override
	public void readVersion(ByteStream reader) {
		if (ByteStream.readUByte(reader, (byte) -97) != 255) {
			reader.position -= 1396955417;
			this.key = reader.readLong(1573821291) * -8377450496638139797L;
		}

		this.name = reader.readNullableStringAlt((byte) -19);
		this.version = reader.readUShort(488904205) * -1978719495;
	}

	@Override
	public void decode(ByteStream reader, int unused) {
		try {
			if (ByteStream.readUByte(reader, (byte) -31) != 255) {
				if (unused >= 774071844) {
					throw new IllegalStateException();
				}
				reader.position -= 1396955417;
				this.key = reader.readLong(1717976473) * -8377450496638139797L;
			}

			this.name = reader.readNullableStringAlt((byte) -6);
			this.version = reader.readUShort(1849975990) * -1978719495;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gw.ap()");
		}
	}

	@Override
	public void writeSettings(ByteSink dst, int unused) {
		try {
			dst.writeEntry(this.key * 1847766597588277827L, this.name, this.version * -1713242295, 226392314);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gw.aj()");
		}
	}

}
