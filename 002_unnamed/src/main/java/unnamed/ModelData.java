package unnamed;

/**
 * The definition of a loc (a placed map object), cached by id (ValueType.loadObject). Fields were
 * matched across the callers by the multiplier they are read with; ints are stored multiplied and
 * read back with the multiplier named beside them. The ids that callers compare with -1 start at
 * the encoded -1.
 */
public class ModelData extends BaseDefinition
{
	public static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
	public static EvictingNodeHashTable modelCache = new EvictingNodeHashTable(64);
	/** Two further caches UrlResource.clearCaches empties after the two above. */
	public static LruCache thirdCache = new LruCache(64);
	public static LruCache fourthCache = new LruCache(64);
	public static Archive archive;

	/** read * 749635841 */
	public int id;
	public String name;
	public String[] actions;
	/** read * 1963653347 */
	public int animationId = -2088111307;
	public boolean animationFlag;
	/**
	 * Ids of the definitions this loc turns into; the last slot is the default.
	 */
	public int[] transforms;
	/** read * -217857945 */
	int varbitId = -534993751;
	/** read * 105354307 */
	int varpId = 1282779029;
	/** read * 1805279645 */
	public int sizeX;
	/** read * 1584887207 */
	public int sizeY;
	/** read * 298527335 */
	public int clipType;
	/** read * 411172975 */
	public int interactType;
	/** read * 1705883895 */
	public int decorationOffset;
	/** read * -1418489737 */
	public int mapSceneId = -814172487;
	/** read * 1355152461 */
	public int mapElementId = -796499077;
	/** read * 901950671 */
	public int renderFlag;
	public boolean castsShadow;
	public boolean blocksProjectiles;
	public boolean blockFlag;
	public boolean occludes;
	public boolean forceVisible;
	public boolean alwaysLoaded;
	public short[] recolorTo;
	public short[] textureTo;
	public int[] soundIds;
	/** read * 1030868067 */
	public int ambientSoundId = 1894312629;
	/** read * 391667351 */
	public int soundMinDelay;
	/** read * 49044129 */
	public int soundMaxDelay;
	/** read * -1119528719 */
	public int soundDistance;
	public int frame;
	public boolean ready;
	public boolean dirty;

	/**
	 * The definition this loc currently shows: the varbit selects the slot of transforms, else the
	 * varp; a slot outside the list takes the default in the last slot. A child id of -1 yields
	 * null.
	 */
	public ModelData applyTransform(int guard)
	{
		try
		{
			int index = -1;
			if (this.varbitId * -217857945 != -1)
			{
				index = ScriptOpcodes.lookupPackedValue(this.varbitId * -217857945, -51383257);
			}
			else if (this.varpId * 105354307 != -1)
			{
				index = BitPacker.bitData[this.varpId * 105354307];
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

			return childId != -1 ? ValueType.loadObject(childId, (short) 0) : null;
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "ModelData.applyTransform(" + ')');
		}
	}

	/**
	 * True when this object, or any object it transforms into, has an ambient sound id or a
	 * sound id list.
	 */
	public boolean hasSound(int guard)
	{
		if (this.transforms == null)
		{
			return this.ambientSoundId * 1030868067 != -1 || this.soundIds != null;
		}
		for (int index = 0; index < this.transforms.length; ++index)
		{
			if (this.transforms[index] != -1)
			{
				ModelData child = ValueType.loadObject(this.transforms[index], (short) 0);
				if (child.ambientSoundId * 1030868067 != -1 || child.soundIds != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * On a world hop whose mode flags differ, loads the title logo for the new flags from the
	 * sprites archive: the step part 1 runs as GameReset.setLogoMode in ColorUtil.applyServerState,
	 * and this part's title loader (TitleScreenLoader) calls setLogoMode with the same flags field.
	 * The guard is not used; setLogoMode gets the guard its other callers pass.
	 */
	static void changeWorld(Archive spritesArchive, int modeFlags, byte guard)
	{
		GameReset.setLogoMode(spritesArchive, modeFlags, 2087246757);
	}
}
