package unnamed;

/**
 * A list of ints: values holds them and size (kept encoded, read times -874743009) counts the
 * ones in use.
 */
public class IntList
{
	int size;
	int[] values;

	public IntList(int capacity)
	{
		this.values = new int[capacity];
	}

	public int size(short guard)
	{
		return this.size * -874743009;
	}

	public int count(short guard)
	{
		return this.size * -874743009;
	}

	public int valueAt(int index, byte guard)
	{
		return this.values[index];
	}

	public int get(int index, byte guard)
	{
		return this.values[index];
	}

	public int lookup(int index, byte guard)
	{
		return this.values[index];
	}

	public void clear()
	{
		this.size = 0;
	}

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
