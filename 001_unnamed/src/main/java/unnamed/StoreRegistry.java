package unnamed;

/**
 * The registry of cache stores kept in client.cacheRegistry, whose entries UrlResource.clearCaches
 * empties between the archive stores.
 */
public class StoreRegistry
{
}
