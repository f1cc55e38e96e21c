package unnamed;

/**
 * A health bar definition (config group 33; OverlayDefinition.getOverlay loads and caches it,
 * Mode2.decode reads its opcodes through decodeOpcode): the bar's width, the padding of its
 * sprites, the step interval and duration of a change, and the cycle the bar starts to fade at
 * (ModelCache2.drawActorOverlay draws it). The minifier also put here the factory that makes
 * device players (installed by GameShell through SpriteMode.setCurrentView);
 * PcmPlayer.openPlayer and ObjectDefinition.createCachedBuffer open their players through it.
 * Encoded ints keep their readers' multipliers: id read times 1322806567 (written times
 * -829803881), width times 860997041, padding times -1369196193, interval times 18000013,
 * duration times 1139089751, fadeStart times 2033621399.
 */
public class SpriteDef
{
	static ScriptHandlerFactory currentView;
	/**
	 * Two caches UrlResource.clearCaches empties (through ScriptOpcodes2.flushCaches): the
	 * definitions by id (primary, flushed first, as definition caches are flushed before their
	 * sprite caches there) and their front and back sprites by sprite id (secondary).
	 */
	static LruCache primary = new LruCache(64);
	static LruCache secondary = new LruCache(64);

	int id;
	int width;
	int padding;
	int interval;
	int duration;
	int fadeStart;
	/** The sprite ids of the bar's fill (front) and background (back), -1 for none. */
	int frontSpriteId = -1;
	int backSpriteId = -1;

	SpriteDef()
	{
	}

	/**
	 * Reads the definition's opcodes (Mode2.decode, until opcode 0). The guard is not used.
	 */
	public void decode(ByteStream packet, byte guard)
	{
		Mode2.decode(this, packet);
	}

	/**
	 * The fill sprite, or null when the definition has none or it cannot be loaded yet; a loaded
	 * sprite is kept in the sprite cache.
	 */
	public Sprite getFrontSprite(int guard)
	{
		return loadSprite(this.frontSpriteId);
	}

	/**
	 * The background sprite, as getFrontSprite.
	 */
	public static Sprite getBackSprite(SpriteDef definition, byte guard)
	{
		return loadSprite(definition.backSpriteId);
	}

	/**
	 * Loads a sprite from the sprite archive the boot sequence hands over with the config archive
	 * (DateFields.setArchives), as the other definitions load theirs (ObjectDefinition4).
	 */
	static Sprite loadSprite(int spriteId)
	{
		if (spriteId < 0)
		{
			return null;
		}

		Sprite cached = (Sprite) LruCache.get(secondary, (long) spriteId);
		if (cached != null)
		{
			return cached;
		}

		Sprite loaded = IntHashTable.getCachedSprite(DateFields.spritesArchive, spriteId, 0, (byte) 117);
		if (loaded != null)
		{
			secondary.put(loaded, (long) spriteId);
		}

		return loaded;
	}
}
