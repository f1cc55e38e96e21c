/*
 * Holds a record with a version number and one flag byte, tied to an owner node. decode, readValue
 * and readVersion each read an unsigned short then a raw byte. writeHeader, writeSettings and
 * writeVersion pass both values back through ByteSink.writeHeader. version is stored multiplied by
 * 318988023 on read and multiplied by -865680697 before each write. The class also has static
 * helpers: a cached ConfigDefinition loader, an id test, a clear of MidiManager.stagedNodes and a
 * matrix setter.
 */
package unnamed;

public class FlaggedRecord extends BaseSpan {

	static final int kind = 17;
	public static final String warningMessage = "Please ensure all characters are populated.";
	final OwnerNode owner;
	int version = -318988023;
	byte flags;

	@Override
	public void decode(ByteStream packet, int i) {
		try {
			version = packet.readUShort(1977929691) * 318988023;
			flags = packet.readByteRaw(587875902);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fh.ap()");
		}
	}

	/**
	 * On a cache miss, group 39 of the archive is loaded. A new definition is decoded only if data
	 * exists, but finishDecode and the cache put always run, so a missing group still caches a
	 * default definition under id i.
	 */
	public static ConfigDefinition load(int i, int check) {
		try {
			ConfigDefinition configDefinition = (ConfigDefinition) LruCache.get(ConfigDefinition.cache, (long) i);
			if (configDefinition != null) {
				// On a cache hit, check must not be -337822175, or this throws.
				if (check == -337822175)
					throw new IllegalStateException();
				return configDefinition;
			}
			byte[] data = Archive.loadGroup(ConfigDefinition.archive, 39, i, -138984167);
			configDefinition = new ConfigDefinition();
			if (data != null)
				configDefinition.decodeAll(new ByteStream(data), -2040748497);
			ConfigDefinition.finishDecode(configDefinition, (byte) 1);
			ConfigDefinition.cache.put(configDefinition, (long) i);
			return configDefinition;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fh.ap()");
		}
	}

	public static boolean isDefault(int i, byte b) {
		try {
			boolean result = false;
			// This is true only for the id of TWENTY_TWO, and b must be -1 in that case.
			if (i == EnumValue.TWENTY_TWO.id * -1095876367) {
				if (b != -1)
					throw new IllegalStateException();
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fh.ap()");
		}
	}

	@Override
	public void readValue(ByteStream packet) {
		version = packet.readUShort(169460149) * 318988023;
		flags = packet.readByteRaw(587875902);
	}

	@Override
	public void writeHeader(ByteSink byteSink) {
		byteSink.writeHeader(version * -865680697, flags, -1906262096);
	}

	public FlaggedRecord(OwnerNode ownerNode) {
		owner = ownerNode;
	}

	public static void clearCache(byte b) {
		try {
			// Empties the shared staged-node collection in MidiManager, which affects every holder
			// of that collection.
			MidiManager.stagedNodes.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fh.am()");
		}
	}

	public static void setPosition(Matrix4 matrix4, float x, float y, float z) {
		if (matrix4 == null)
			matrix4.recycle();
		else {
			// The matrix is reset to identity, then x, y and z go into entries 0, 5 and 10, the
			// first three diagonal slots of a 4x4 layout.
			matrix4.setIdentity();
			matrix4.values[0] = x;
			matrix4.values[5] = y;
			matrix4.values[10] = z;
		}
	}

	@Override
	public void writeSettings(ByteSink byteSink, int i) {
		try {
			byteSink.writeHeader(version * -865680697, flags, 563384149);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fh.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream packet) {
		version = packet.readUShort(-1343020576) * 318988023;
		flags = packet.readByteRaw(587875902);
	}

	@Override
	public void writeVersion(ByteSink byteSink) {
		byteSink.writeHeader(version * -865680697, flags, -2138598445);
	}
}
