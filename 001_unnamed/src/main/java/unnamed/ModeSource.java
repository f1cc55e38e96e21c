package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The documents of version 2 remote configs, by id (Tier.getDefaultMode). RemoteConfig hands each
 * fetched version 2 object to apply, then replaces its data with what resolve gives for its cache
 * key.
 */
public class ModeSource {
	static final ModeSource DEFAULT = new ModeSource();

	/**
	 * Parsed documents keyed by their "id".
	 */
	final HashMap documents = new HashMap();

	/**
	 * Parses object as one document and keeps it under its id, replacing an earlier one with the
	 * same id. An object that fails to parse, or has no id, is not kept.
	 */
	public void apply(JSONObject object, int version, AsyncLoader2 loader, int guard) {
		SpriteData document = new SpriteData();
		if (!document.load(object, version, loader, (byte) -1)) {
			return;
		}
		if (document.id != null) {
			synchronized (this.documents) {
				this.documents.put(document.id, document);
			}
		}
	}

	/**
	 * The document whose id is key, or null.
	 */
	public SpriteData resolve(String key, byte guard) {
		synchronized (this.documents) {
			return (SpriteData) this.documents.get(key);
		}
	}
}
