package unnamed;

/**
 * An NPC definition (the 002 code names it NpcDefinition and NpcComposition): size, the movement
 * sequences NpcActor takes from it, and the transforms by which a varbit or varp picks another
 * definition. Loaded and cached by SortComparator.loadCachedEntry from firstArchive; nothing is
 * decoded, so every definition keeps the defaults below.
 * Encoded fields keep their callers' multipliers: id is written times -620497253 and read times
 * 1963982739, size is read times -370103317, and the sequence ids are read by the 002 update code
 * (walkSequence times -1692211541 and so on); each default is -1, encoded with the inverse. The
 * fields that PackedTable.copyEntryFields copies raw into the actor keep 0.
 * The statics are ones the minifier placed here.
 */
public class ComponentHolder extends Definition
{
	/** Definitions by id. */
	public static LruCache cache = new LruCache(64);
	/** The archive the definitions are read from, and the one their models come from. */
	public static Archive firstArchive;
	public static Archive secondArchive;
	/** The widget under the mouse, or null. */
	public static CacheStore hoveredComponent;
	/** Two caches UrlResource.clearCaches empties (through RestThreadFactory.stopAll). */
	public static LruCache primary = new LruCache(64);
	public static LruCache secondary = new LruCache(64);

	public int id;
	public int size = 8398019;
	public int[] transforms;
	/**
	 * The colours and textures the NPC's model swaps out. Their length is the number of values an
	 * NPC update sends to replace them (HslColor.readPlayerUpdates, ClientPacket); null counts as none.
	 */
	public short[] recolors;
	public short[] retextures;
	public int transformVarbit = -1;
	public int transformVarp = -1;
	public int idleSequence = 854123113;
	public int walkSequence = -125166595;
	public int walkBackSequence = 638999683;
	public int walkLeftSequence = -52307579;
	public int walkRightSequence = 42059169;
	public int turnLeftSequence = 1404307261;
	public int turnRightSequence = -813852611;
	public int runSequence = -1836877523;
	public int runBackSequence = 962409899;
	public int runLeftSequence = -1572514813;
	public int runRightSequence = -1529465823;
	public int crawlSequence = 559656821;
	public int crawlBackSequence = -253486965;
	public int crawlLeftSequence = 2049517761;
	public int crawlRightSequence = -1686247491;
	public int idleRotateLeftSequence;
	public int idleRotateRightSequence;
	public int baseWidth;
	public int baseHeight;
	public int turnRate;
	public int walkAnim;
	public int turnAnim;
	public int runAnim;
	public int idleAnim;
	public int headIcon;
	public int animSpeed;
	public int weaponAnim;
	public int renderFlags;
	public int shadowSize;
	public int hitOffsetX;
	public int hitOffsetY;
	public int overheadOffset;
	public int scaleX;
	public int scaleY;
	/**
	 * Whether the NPC gets a minimap dot, and whether it is shown at all (the 002 minimap pass,
	 * MapSectionType, draws the dot only when both hold). No decoder sets them, so every
	 * definition keeps true.
	 */
	public boolean drawMapDot = true;
	public boolean visible = true;
	/**
	 * The NPC's right-click option texts (SceneTile counts an NPC as a link target only when one
	 * is non-null). Five slots, as for the object definitions' actions (CurveKey.findIndex reads
	 * up to actions[4]); no decoder fills them, so each stays null.
	 */
	public String[] optionNames = new String[5];
	/** The definition's params by key (ParamReader.readParams layout), or null when it has none. */
	IndexedNodeTable params;
	/**
	 * The definition's own head icons, archive id and sprite id per slot (at most 8, the layout of
	 * NpcActor.headIconArchiveIds/headIconSpriteIds that an NPC update sends); SlotArrays copies
	 * them. No decoder sets them, so every definition keeps null (no icons).
	 */
	int[] headIconArchiveIds;
	short[] headIconSpriteIds;

	/** True when the definition has head icons of its own (SlotArrays then copies them). */
	public boolean isPopulated(byte guard)
	{
		return this.headIconArchiveIds != null && this.headIconSpriteIds != null;
	}

	/** The archive ids of the definition's head icons, one per slot. */
	public int[] getIntValues(int guard)
	{
		return this.headIconArchiveIds;
	}

	/** The sprite ids of the definition's head icons, one per slot. */
	public short[] getShortValues(int guard)
	{
		return this.headIconSpriteIds;
	}

	/** Drops the cached definitions. */
	public static void clearComponents(int guard)
	{
		cache.clear();
	}

	/** The int param under key, or defaultValue when the definition lacks it (script opcode 6513). */
	public int getIntParam(int key, int defaultValue, int guard)
	{
		return ParamReader.getIntParam(this.params, key, defaultValue);
	}

	/** The string param under key, or defaultValue when the definition lacks it (script opcode 6513). */
	public String getStringParam(int key, String defaultValue, int guard)
	{
		return ParamReader.getStringParam(this.params, key, defaultValue);
	}

	/** Called once a definition is read (or found missing); nothing is derived from its fields. */
	public void finish(byte guard)
	{
	}

	/**
	 * The definition this NPC currently shows: the transform picked by its varbit, else its varp,
	 * else the last entry; an index past the end also takes the last entry. A picked id of -1
	 * gives null.
	 */
	public final ComponentHolder transform(int guard)
	{
		int index;
		if (this.transformVarbit != -1)
		{
			index = ScriptOpcodes.lookupPackedValue(this.transformVarbit, -51383257);
		}
		else if (this.transformVarp != -1)
		{
			index = BitPacker.bitData[this.transformVarp];
		}
		else
		{
			index = -1;
		}
		int childId;
		if (index >= 0 && index < this.transforms.length - 1)
		{
			childId = this.transforms[index];
		}
		else
		{
			childId = this.transforms[this.transforms.length - 1];
		}
		return childId != -1 ? SortComparator.loadCachedEntry(childId, (byte) 0) : null;
	}
}
