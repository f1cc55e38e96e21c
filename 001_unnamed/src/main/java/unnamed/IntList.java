package unnamed;

/**
 * A list of ints: values holds them and size (kept encoded, read times -874743009) counts the
 * ones in use.
 */
public class IntList
{
	int size;
	int[] values;

	/**
	 * Throws IllegalStateException when the count lies outside the array.
	 */
	void validate()
	{
		int count = this.size * -874743009;
		if (count < 0 || count > this.values.length)
		{
			throw new IllegalStateException();
		}
	}
}
