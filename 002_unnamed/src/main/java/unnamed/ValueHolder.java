/*
 * Holds a fixed value and a mutable int scaled from the constructor's modifier.
 */
package unnamed;

public final class ValueHolder
{
	final Object value;
	int hash;
	static final int DEFAULT_SIZE = 0x08;

	ValueHolder(Object input, int modifier) {
		value = input;
		hash = modifier * 1535276643;
	}
}
