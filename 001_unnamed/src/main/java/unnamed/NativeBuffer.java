/*
 * Holds a byte payload outside the Java heap. When findUnsafe locates sun.misc.Unsafe, load copies
 * the bytes into natively allocated memory tracked by memoryAddress and length; otherwise it
 * copies them into a direct ByteBuffer. encode copies the payload back out of whichever store is
 * in use, and free releases the native block. The static helpers forward to other classes.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;

import net.runelite.mp.util.UnsafeShim;

import sun.misc.Unsafe;

public class NativeBuffer extends BinaryData {
	public static final Unsafe UNSAFE;

	static final int VERSION = 2;

	public static final int BLOCK_SHIFT = 25;

	/**
	 * Set to true in the static block, so the memoryAddress check in load never throws.
	 */
	private static final boolean assertionsOff;
	public long memoryAddress;

	public int length;

	ByteBuffer directBuffer;

	/**
	 * Drops the low 20 bits and keeps the next 32: an input of 3 << 20 gives 3.
	 */
	public static int pageIndex(long value) {
		return (int) ((value >>> 20) & 0xffffffffL);
	}

	@Override
	public void load(byte[] data, byte dummy) {
		if (UNSAFE != null) {
			if (!assertionsOff && memoryAddress != 0) {
				throw new AssertionError();
			}

			// On this path a block from an earlier load should be freed first, since memoryAddress
			// is overwritten here.
			long address = UnsafeShim.allocateMemory(data.length);
			UnsafeShim.copyMemory(data, UnsafeShim.ARRAY_BYTE_BASE_OFFSET, null, address, data.length);

			memoryAddress = address;
			length = data.length;
		} else {
			directBuffer = ByteBuffer.allocateDirect(data.length);
			directBuffer.position(0);
			directBuffer.put(data);
		}
	}

	static {
		assertionsOff = true;
		// A null result sends load and encode down the direct-buffer path for the life of the
		// class.
		UNSAFE = findUnsafe();

		if (UNSAFE == null) {
			client.log.info("unable to find Unsafe, using direct buffer");
		}
	}

	public static int getProtocolLevel(int dummy) {
		try {
			// Returns 1 without high detail and 2 with it; with high detail, any dummy other than
			// -461915513 throws IllegalStateException.
			if (!client.highDetail) {
				return 1;
			}
			if (dummy != -461915513) {
				throw new IllegalStateException();
			}
			return 2;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "nb.ii()");
		}
	}

	public static boolean checkRegion(int x, int y, int plane, int type, int rotation, int id, byte dummy) {
		try {
			return ClanChannelUser.tryPlaceObject(OverlayDefinition.colorTable.id * 792933123, x, y, plane, type, rotation, id, -616676745);
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "nb.kf()");
		}
	}

	/**
	 * Reads the static theUnsafe field reflectively and accepts it only if it has type Unsafe and
	 * is static final; any exception gives null.
	 */
	public static Unsafe findUnsafe() {
		try {
			Field f = Unsafe.class.getDeclaredField("theUnsafe");
			if (!f.getType().equals(Unsafe.class))
				return null;
			int modifiers = f.getModifiers();
			if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers))
				return null;
			f.setAccessible(true);
			return (Unsafe) f.get(null);
		} catch (final Exception ex) {
		}
		return null;
	}

	public static void applyMemoryAccess(ResourceCache cache, Object entry, long key) {
		if (cache == null) {
			cache.storeEntry(entry, key);
		} else {
			cache.putWithSize(entry, key, 1);
		}
	}

	@Override
	public byte[] getPayload() {
		byte[] bytes = new byte[directBuffer.capacity()];
		directBuffer.position(0);
		directBuffer.get(bytes);
		return bytes;
	}

	@Override
	public void setPayload(byte[] data) {
		directBuffer = ByteBuffer.allocateDirect(data.length);
		directBuffer.position(0);
		directBuffer.put(data);
	}

	@Override
	public byte[] encode(int dummy) {
		if (UNSAFE != null) {
			byte[] bytes = new byte[length];
			UnsafeShim.copyMemory(null, memoryAddress, bytes, UnsafeShim.ARRAY_BYTE_BASE_OFFSET, length);
			return bytes;
		}
		byte[] bytes = new byte[directBuffer.capacity()];
		directBuffer.position(0);
		directBuffer.get(bytes);
		return bytes;
	}

	@Override
	public byte[] getRawBytes() {
		byte[] bytes = new byte[directBuffer.capacity()];
		directBuffer.position(0);
		directBuffer.get(bytes);
		return bytes;
	}

	@Override
	public byte[] getBytesCopy() {
		byte[] bytes = new byte[directBuffer.capacity()];
		directBuffer.position(0);
		directBuffer.get(bytes);
		return bytes;
	}

	/**
	 * Zeroing memoryAddress and length lets a later load allocate again; when UNSAFE is null
	 * nothing is done.
	 */
	public void free() {
		if (UNSAFE != null) {
			UnsafeShim.freeMemory(memoryAddress);
			memoryAddress = 0;
			length = 0;
		}
	}

	public void loadBytes(byte[] bytes)
	{
		load(bytes, (byte)1);
	}
}
