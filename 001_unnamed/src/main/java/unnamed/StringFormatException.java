/*
 * Unchecked exception whose message comes from String.format, together with a static helper that
 * sums one item's quantities in a container.
 */
package unnamed;

public class StringFormatException extends RuntimeException {

	static final int SIZE = 256;

	static final int MASK = 16383;

	/**
	 * Returns 0 when no container has cacheId or when itemId is -1. Otherwise it sums the
	 * quantities at each matching index; for example, ids [4, 9, 4] with quantities [2, 5, 3] and
	 * item 4 give 5.
	 */
	public static int sumMatching(int cacheId, int itemId, int check) {
		try {
			ItemContainerImpl cache = (ItemContainerImpl) ChainedHashTable.findByKeyOf(ItemContainerImpl.containers, cacheId);
			if (cache == null) {
				return 0;
			} else if (-1 == itemId) {
				if (check == -133331120) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				int total = 0;
				for (int index = 0; index < cache.quantities.length; ++index) {
					if (check == -133331120) {
						throw new IllegalStateException();
					}

					if (cache.itemIds[index] == itemId) {
						total += cache.quantities[index];
					}
				}

				return total;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ry.an()");
		}
	}

	public StringFormatException(String format, Object[] args) {
		super(String.format(format, args));
	}
}
