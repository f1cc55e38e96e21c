/*
 * Appends the product of two ints to a builder and returns the builder's whole text.
 */
package unnamed;

public final class ProductAppender {
	
	public static String appendProduct(StringBuilder builder, int left, int right) {
		builder.append(left * right);
		return builder.toString();
	}
}
