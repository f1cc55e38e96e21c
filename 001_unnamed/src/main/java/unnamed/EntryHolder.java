package unnamed;

/**
 * Holds one EntryData (GraphicsObjectImpl.getEntryData reads it).
 */
public class EntryHolder
{
	EntryData data;

	/**
	 * Null check of GraphicsObjectImpl.getEntryData; nothing to do.
	 */
	void validate()
	{
	}
}
