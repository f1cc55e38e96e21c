package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The definition cache: when full, a put evicts the entry used longest ago.
 */
public class EvictingNodeHashTableTest
{
	@Test
	public void fullCacheEvictsLeastRecentlyUsed()
	{
		EvictingNodeHashTable cache = new EvictingNodeHashTable(2);
		BaseDefinition first = new BaseDefinition();
		BaseDefinition second = new BaseDefinition();
		BaseDefinition third = new BaseDefinition();
		cache.putNode(first, 1L);
		cache.putNode(second, 2L);
		assertSame(first, cache.fetchAndTouch(1L));

		cache.putNode(third, 3L);

		assertNull(cache.fetchAndTouch(2L));
		assertSame(first, cache.fetchAndTouch(1L));
		assertSame(third, cache.fetchAndTouch(3L));
	}
}
