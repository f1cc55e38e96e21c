package unnamed;

/**
 * The value an EntryHolder holds; its callers read nothing from it.
 */
public class EntryData
{
}
