/*
 * Converts between raw byte arrays and other payload objects. The wrap helpers hand back a
 * NativeBuffer loaded from the array when the array is longer than a fixed threshold; otherwise
 * they return the array itself or a fresh copy. The toByteArray helpers turn a byte array or a
 * BinaryData back into bytes. Subclasses supply the payload access and encoding behind the
 * abstract methods.
 */
package unnamed;

public abstract class BinaryData {

	static Archive sharedCache;

	// Wraps arrays above the size threshold in a NativeBuffer, otherwise returns the array (copied if requested)
	public static Object wrapOrCopy(byte[] data, boolean copy) {
		if (data == null)
			return null;
		if (data.length > 838695674) {
			NativeBuffer buffer = new NativeBuffer();
			buffer.load(data, (byte) 1);
			return buffer;
		}
		// When copy is false, the caller's own array is returned, so later writes through either
		// reference are seen by both.
		if (copy) {
			int arrLen = data.length;
			byte[] dest = new byte[arrLen];
			int destPos = 0;
			int srcPos = 0;
			System.arraycopy(data, srcPos, dest, destPos, arrLen);
			return dest;
		}
		return data;
	}

	public abstract void setPayload(byte[] data);

	public abstract void load(byte[] data, byte mode);

	public abstract byte[] encode(int check);

	public abstract byte[] getPayload();

	/**
	 * Same logic as wrapOrCopy but with a threshold of 136 bytes: a 200-byte array is loaded into
	 * a NativeBuffer, while a 100-byte array is returned or copied.
	 */
	public static Object wrapOrCopyShort(byte[] data, boolean copy) {
		if (data == null)
			return null;
		if (data.length > 136) {
			NativeBuffer buffer = new NativeBuffer();
			buffer.load(data, (byte) 1);
			return buffer;
		}
		if (copy) {
			int arrLen = data.length;
			byte[] dest = new byte[arrLen];
			int destPos = 0;
			int srcPos = 0;
			System.arraycopy(data, srcPos, dest, destPos, arrLen);
			return dest;
		}
		return data;
	}

	public abstract byte[] getRawBytes();

	/**
	 * Inverse of the wrap helpers: a byte array comes back as is or copied, and a BinaryData is
	 * encoded.
	 */
	public static byte[] toByteArray(Object value, boolean copy) {
		if (value == null) {
			return null;
		} else if (value instanceof byte[]) {
			byte[] data = (byte[]) value;
			if (copy) {
				int arrLen = data.length;
				byte[] dest = new byte[arrLen];
				int destPos = 0;
				int srcPos = 0;
				System.arraycopy(data, srcPos, dest, destPos, arrLen);
				return dest;
			} else {
				return data;
			}
		} else if (value instanceof BinaryData) {
			return ((BinaryData) value).encode(-2051282894);
		} else {
			// Any type other than byte[] or BinaryData is rejected with IllegalArgumentException.
			throw new IllegalArgumentException();
		}
	}

	public abstract byte[] getBytesCopy();

	/**
	 * Same logic as wrapOrCopy, with a different length threshold.
	 */
	public static Object wrapOrCopyMid(byte[] data, boolean copy) {
		if (data == null)
			return null;
		if (data.length > 862094869) {
			NativeBuffer buffer = new NativeBuffer();
			buffer.load(data, (byte) 1);
			return buffer;
		}
		if (copy) {
			int arrLen = data.length;
			byte[] dest = new byte[arrLen];
			int destPos = 0;
			int srcPos = 0;
			System.arraycopy(data, srcPos, dest, destPos, arrLen);
			return dest;
		}
		return data;
	}

	/**
	 * Identical to toByteArray except for the constant passed to encode.
	 */
	public static byte[] toByteArrayAlt(Object value, boolean copy) {
		if (value == null) {
			return null;
		} else if (value instanceof byte[]) {
			byte[] data = (byte[]) value;
			if (copy) {
				int arrLen = data.length;
				byte[] dest = new byte[arrLen];
				int destPos = 0;
				int srcPos = 0;
				System.arraycopy(data, srcPos, dest, destPos, arrLen);
				return dest;
			} else {
				return data;
			}
		} else if (value instanceof BinaryData) {
			return ((BinaryData) value).encode(-1233193006);
		} else {
			throw new IllegalArgumentException();
		}
	}

}
