/*
 * Static integer helpers: subtractScaled returns value minus total*change/base using integer
 * division, and sumEncoded adds stride, offset and length to a library-computed term of base.
 */
package unnamed;

public final class MathUtil {

	public static int subtractScaled(int total, int change, int base, int value) {
		return value - (total * change) / base;
	}

	public static int sumEncoded(int base, int stride, int offset, int length) {
		return com.google.protobuf.l_2.w(base) + stride + offset + length;
	}

}
