/*
 * Returns totalLength times progress minus current and previous, so (10, 3, 5, 2) gives 30 - 5 - 2
 * = 23.
 */
package unnamed;

public final class Offsets {
	public static int computeOffset(int totalLength, int progress, int current, int previous) {
		int myProgress = totalLength * progress;
		return myProgress - current - previous;
	}
}
