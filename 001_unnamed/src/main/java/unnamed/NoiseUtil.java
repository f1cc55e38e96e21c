package unnamed;

/**
 * Static helpers. sortStringsByInts is the int[] form of the parallel-array quicksorts beside it
 * (StringLongSorter.sortWithValues for long[], DistanceGrid.sortPairs for Object[]).
 */
public class NoiseUtil
{
	/**
	 * Sorts keys[low..high] (both inclusive) into ascending String order, moving each int of the
	 * parallel values array with its key. As in the sibling sorts, keys equal to the pivot move
	 * left only at odd indices, null keys stay right, and a null pivot moves everything left.
	 */
	public static void sortStringsByInts(String[] keys, int[] values, int low, int high, int guard)
	{
		if (low < high)
		{
			int middle = (low + high) / 2;
			String pivot = keys[middle];
			keys[middle] = keys[high];
			keys[high] = pivot;
			int pivotValue = values[middle];
			values[middle] = values[high];
			values[high] = pivotValue;
			int store = low;

			for (int index = low; index < high; ++index)
			{
				if (pivot == null || keys[index] != null && keys[index].compareTo(pivot) < (index & 1))
				{
					String key = keys[index];
					keys[index] = keys[store];
					keys[store] = key;
					int value = values[index];
					values[index] = values[store];
					values[store] = value;
					++store;
				}
			}

			keys[high] = keys[store];
			keys[store] = pivot;
			values[high] = values[store];
			values[store] = pivotValue;
			sortStringsByInts(keys, values, low, store - 1, guard);
			sortStringsByInts(keys, values, store + 1, high, guard);
		}
	}
}
