/*
 * Immutable key made of two numbers and a suffix, which can be built directly or read from a
 * ByteStream as two unsigned bytes followed by a string. It is rendered as the hex of major, then
 * the hex of minor, then the suffix.
 */
package unnamed;

public class ResourceKey {
	
	// ===== Immutable fields =====
	final int major;
	final int minor;
	final String suffix;
	
	// ===== Constructors =====
	public ResourceKey(int major, int minor, String suffix) {
		this.major  = major;
		this.minor  = minor;
		this.suffix = suffix;
	}
	
	public ResourceKey(ByteStream packet) {
		// Java evaluates the arguments from left to right, so the stream is read as the major
		// byte, then the minor byte, then the string.
		this(
				ByteStream.readUByte(packet, (byte) -1),
				ByteStream.readUByte(packet, (byte) 117),
				packet.readCStringAlt((byte) -79)
		);
	}
	
	// ===== Serialization =====
	
	public static String toKeyString(ResourceKey rk) {
		if (rk == null) {
			rk.toDoubleMajorKey();
		}
		// No separator is added, so major 1, minor 0x23 and suffix "a" give "123a", the same as
		// major 0x12 and minor 3.
		return Integer.toHexString(rk.major)
		     + Integer.toHexString(rk.minor)
		     + rk.suffix;
	}
	
	public static String describeKey(ResourceKey rk) {
		if (rk == null) {
			return rk.toDoubleMajorKey();
		}
		return Integer.toHexString(rk.major)
		     + Integer.toHexString(rk.minor)
		     + rk.suffix;
	}
	
	public String toKey() {
		return Integer.toHexString(this.major)
		     + Integer.toHexString(this.minor)
		     + this.suffix;
	}
	
	public int getMinor() {
		return minor;
	}
	
	/**
	 * Major is used twice and minor is left out: major 10 and suffix "x" give "aax".
	 */
	public String toDoubleMajorKey() {
		return Integer.toHexString(major)
		     + Integer.toHexString(major)
		     + suffix;
	}
	
	public String toKeyAlt() {
		return Integer.toHexString(major)
		     + Integer.toHexString(minor)
		     + suffix;
	}
	
}
