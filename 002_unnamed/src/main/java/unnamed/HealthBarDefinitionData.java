package unnamed;

import java.util.Arrays;

/**
 * Part 002's name for a health bar definition (config group 33, loaded and cached by
 * SceneTree.load), which part 001 holds as SpriteDef (loaded from the same group by
 * OverlayDefinition.getOverlay); this joins the two. The definitions part 002 has loaded are
 * cached here by id.
 */
public class HealthBarDefinitionData extends SpriteDef
{
	static LruCache cache = new LruCache(64);

	HealthBarDefinitionData()
	{
	}

	/**
	 * Reads the definition from buffer's current position to its end through SpriteDef's decoder
	 * (part 001's stream type). The guard is not used.
	 */
	void decode(Buffer2 buffer, int guard)
	{
		int start = buffer.offset * -612074329;
		this.decode(new ByteStream(Arrays.copyOfRange(buffer.array, start, buffer.array.length)), (byte) 0);
	}
}
