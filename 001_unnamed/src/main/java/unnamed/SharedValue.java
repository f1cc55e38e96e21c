package unnamed;

import java.util.HashMap;

/**
 * The one registry of remote config sources (LocDefinition.getShared). Every RemoteConfig that
 * sets its source hands the endpoint, key and source id to configure; the logout sequence
 * (GameReset) clears and then resets it. Entries are only recorded; nothing reads them back.
 */
public class SharedValue
{
	static final SharedValue instance = new SharedValue();

	/** The key and source id of each configured endpoint. */
	final HashMap sources = new HashMap();
	/** The endpoint configured last, or null. */
	String current;

	/** Records key and sourceId for endpoint, replacing an earlier entry for it. */
	public void configure(String endpoint, String key, String sourceId, byte guard)
	{
		synchronized (this.sources)
		{
			this.sources.put(endpoint, new String[] { key, sourceId });
			this.current = endpoint;
		}
	}

	/** Drops every recorded source. */
	public void clear(int guard)
	{
		synchronized (this.sources)
		{
			this.sources.clear();
		}
	}

	/** Forgets the endpoint configured last, so the registry starts again as new. */
	public void reset(int guard)
	{
		synchronized (this.sources)
		{
			this.current = null;
		}
	}
}
