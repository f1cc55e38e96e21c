package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * One parsed remote config document (RemoteConfig.data): its name and id, its priority, the image
 * entries still to fetch (ArrayFiller, each with its UrlResource), its labels, bounds, extras,
 * frames and sounds, and the named int and string values. The tokens of a document (BaseToken and its
 * subclasses) keep it as their container. ConfigParser.populateFromJson fills it.
 *
 * Also holds the loading stage's "l" group ids per map region (layerIds).
 */
public class SpriteData {
	/**
	 * For each region SampleRenderer lists, the id of its "l&lt;x&gt;_&lt;y&gt;" group, at the same
	 * index as RestQuery.regionIds.
	 */
	static int[] layerIds;

	String name;
	/**
	 * The document's id (version 2 documents).
	 */
	String id;
	/**
	 * Written times 1129763915 (ConfigParser), read times 393041251 (GridTile.getSlotIndex).
	 */
	int priority;
	/**
	 * The image entries (ArrayFiller, from the "images" array or the "image" object); RemoteConfig
	 * keeps a document loading until every entry's source is done.
	 */
	ArrayList entries = new ArrayList();
	/**
	 * The document's bounds, 0, 0, 1, 1 when it has no behaviour.
	 */
	float[] floats = new float[4];
	ArrayList labels = new ArrayList();
	/**
	 * Cleared with the bounds when the behaviour fails to load.
	 */
	ArrayList extras = new ArrayList();
	/**
	 * Cleared, with sounds, when the "meta" object is malformed.
	 */
	ArrayList frames = new ArrayList();
	ArrayList sounds = new ArrayList();
	HashMap intValues = new HashMap();
	HashMap stringValues = new HashMap();

	/**
	 * Parses json into this document (ConfigParser.populateFromJson); false when a version below 2
	 * has no "message" object.
	 */
	public boolean load(JSONObject json, int version, AsyncLoader2 loader, byte guard) {
		return ConfigParser.populateFromJson(this, json, version, loader);
	}

	/**
	 * The document's id.
	 */
	public String getLabel(int guard) {
		return this.id;
	}
}
