package unnamed;

/**
 * A static holder the minifier filled: the store DecorationType.getSprite hands out. Nothing in
 * the tree assigns it.
 */
public class CacheStoreHolder
{
	static Widget cacheStore;
}
