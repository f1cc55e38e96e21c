/*
 * Appends param, x, the int value and y, in that order, to a caller's builder.
 */
package unnamed;

public final class MessageBuilder {
	
	public static void appendAll(int value, String param, String x, String y, StringBuilder builder) {
		builder.append(param);
		builder.append(x);
		builder.append(value);
		builder.append(y);
	}
}
