package unnamed;

/**
 * Sorts shared by the name lists.
 */
public class Sorting
{
	/**
	 * Sorts names[low..high] (both inclusive) into ascending String order, moving each key of the
	 * parallel keys array with its name.
	 */
	public static void quickSort(String[] names, short[] keys, int low, int high, byte guard)
	{
		if (low < high)
		{
			int middle = (low + high) / 2;
			int store = low;
			String pivot = names[middle];
			names[middle] = names[high];
			names[high] = pivot;
			short pivotKey = keys[middle];
			keys[middle] = keys[high];
			keys[high] = pivotKey;

			for (int index = low; index < high; ++index)
			{
				if (names[index].compareTo(pivot) < 0)
				{
					String name = names[index];
					names[index] = names[store];
					names[store] = name;
					short key = keys[index];
					keys[index] = keys[store];
					keys[store++] = key;
				}
			}

			names[high] = names[store];
			names[store] = pivot;
			keys[high] = keys[store];
			keys[store] = pivotKey;
			quickSort(names, keys, low, store - 1, guard);
			quickSort(names, keys, store + 1, high, guard);
		}
	}
}
