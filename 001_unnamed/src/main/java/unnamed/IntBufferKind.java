/*
 * Provides three shared marker instances and copyIntArray, which copies the leading values of an
 * IntList into a new array, taking the count from its size field.
 */
package unnamed;

public class IntBufferKind {

	public static final IntBufferKind ONE = new IntBufferKind();
	public static final IntBufferKind TWO = new IntBufferKind();
	public static final IntBufferKind THREE = new IntBufferKind();

	public static int[] copyIntArray(IntList buffer) {
		if(buffer == null)
			buffer.validate();

		final int[] buffer2 = new int[buffer.size * -874743009];

		for (int i = 0; i < buffer.size * -874743009; ++i)
			buffer2[i] = buffer.values[i];

		return buffer2;
	}

}
