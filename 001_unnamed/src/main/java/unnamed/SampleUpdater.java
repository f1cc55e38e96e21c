/*
 * An abstract list node with an order field; the static selectUpdate may overwrite one slot of
 * paired index and weight arrays.
 */
package unnamed;

public abstract class SampleUpdater extends ListNode {

	int order;

	public static void selectUpdate(AccelRenderer accel, int[] indexes, float[] weights, int position, int index, float distance) {
		if (accel == null) {
			accel.updateSamples(indexes, weights, position, position, position, position, distance);
		}

		boolean choose = AccelRenderer.shouldReplace(weights[position], distance);
		// keep is 0 or 1, so the slot either keeps its old pair or takes index and distance
		// together.
		int keep = 1 - (choose ? 1 : 0);
		indexes[position] = keep * indexes[position] + index * (choose ? 1 : 0);
		weights[position] = keep * weights[position] + distance * (choose ? 1 : 0);
	}
}
