package unnamed;

/**
 * The registry of cache stores kept in client.cacheRegistry. The only use in the program is
 * UrlResource.clearCaches, which empties its entries between the archive stores; what the
 * entries are is not shown by any caller, so no member is written here.
 */
public class StoreRegistry
{
}
