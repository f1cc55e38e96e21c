/*
 * Pairs an owner object with a seed, stored multiplied by a fixed factor.
 */
package unnamed;

public final class SeedHolder {

	final Object owner;
	int seed;
	static int[] pool;

	public SeedHolder(Object owner, int seed) {
		this.owner = owner;
		this.seed = seed * 1770301135;
	}

}
