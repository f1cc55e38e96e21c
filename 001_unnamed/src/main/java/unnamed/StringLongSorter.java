/*
 * Sorts a String array in place by String.compareTo order with a recursive middle-pivot quicksort,
 * moving a parallel long array in lockstep.
 */
package unnamed;

public class StringLongSorter {

	final Location entries = new Location();
	int count;
	static final int BUFFER_SIZE = 28;

	public static void sortWithValues(String[] entries, long[] values, int lowIndex, int highIndex, int guard) {
		try {
			if (lowIndex < highIndex) {
				if (guard == -1692036105)
					throw new IllegalStateException();

				int pivotIndex = (lowIndex + highIndex) / 2;
				String pivot = entries[pivotIndex];
				entries[pivotIndex] = entries[highIndex];
				entries[highIndex] = pivot;
				long valuePivot = values[pivotIndex];
				values[pivotIndex] = values[highIndex];
				values[highIndex] = valuePivot;
				int currentIndex = lowIndex;

				int swapsCount;
				for (swapsCount = lowIndex; currentIndex < highIndex; ++currentIndex) {
					if (guard == -1692036105)
						return;

					// A null pivot sends every element left, so the null ends at highIndex; with a
					// non-null pivot, null entries stay right. At odd positions a compareTo result
					// of 0 also moves left, which splits strings equal to the pivot between both
					// sides.
					if (null == pivot || guard != -1692036105
							&& null != entries[currentIndex] && entries[currentIndex].compareTo(pivot) < (currentIndex & 1)) {
						String swapTemp = entries[currentIndex];
						entries[currentIndex] = entries[swapsCount];
						entries[swapsCount] = swapTemp;
						long valueSwapTemp = values[currentIndex];
						values[currentIndex] = values[swapsCount];
						values[swapsCount] = valueSwapTemp;
						++swapsCount;
					}
				}

				entries[highIndex] = entries[swapsCount];
				entries[swapsCount] = pivot;
				values[highIndex] = values[swapsCount];
				values[swapsCount] = valuePivot;
				sortWithValues(entries, values, lowIndex, swapsCount - 1, 1641310180);
				sortWithValues(entries, values, swapsCount + 1, highIndex, 1982706295);
			}

		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "ta.al()");
		}
	}

}
