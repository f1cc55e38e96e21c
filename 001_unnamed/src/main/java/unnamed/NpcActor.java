package unnamed;

/**
 * An NPC actor: its definition, the movement sequences taken from it (with per-NPC overrides), its
 * recolour and head icons.
 */
public class NpcActor extends CodecState
{
	public static int primaryOverrideCount;
	public static int secondaryOverrideCount;
	public static int seqA;
	public static int seqB;
	public int animSpeed;
	public int[] arrX;
	public int[] arrY;
	public int baseHeight;
	public int baseWidth;
	public int bodyPart10;
	public int bodyPart11;
	public int bodyPart12;
	public int bodyPart13;
	public int bodyPart2;
	public int bodyPart3;
	public int bodyPart4;
	public int bodyPart5;
	public int bodyPart6;
	public int bodyPart7;
	public int bodyPart8;
	public int bodyPart9;
	public int crawlBackSequence;
	public int crawlLeftSequence;
	public int crawlRightSequence;
	public int crawlSequence;
	public int currentAnimId;
	public ComponentHolder definition;
	public ModelOverrides chatheadOverrides;
	public int dstX;
	public int dstY;
	public int extendedInfo;
	public boolean faceInstantly;
	public int graphic;
	public int headIcon;
	public int heightOffset;
	public int hitOffsetX;
	public int hitOffsetY;
	public int idleAnim;
	public int idleRotateLeftSequence;
	public int idleRotateRightSequence;
	public int overheadOffset;
	public byte recolorAmount;
	public int recolorEndCycle;
	public byte recolorHue;
	public byte recolorLightness;
	public byte recolorSaturation;
	public int recolorStartCycle;
	public int renderFlags;
	public NodeDeque2 request;
	public int rotation;
	public int runAnim;
	public int runBackSequence;
	public int runLeftSequence;
	public int runRightSequence;
	public int runSequence;
	public int scaleX;
	public int scaleY;
	public int seqCounter;
	public int seqDelay;
	public int seqDuration;
	public int seqFrame;
	public int seqMove;
	public int sequenceLoopCount;
	public int shadowSize;
	public int spotAnimation;
	public int spotAnimationFrame;
	public int spotAnimationFrameCycle;
	public int spotAnimationHeight;
	public int spotAnimationStartCycle;
	public int turnAnim;
	public int turnRate;
	public int updateCycle;
	public int walkAnim;
	public int walkBackSequence;
	public int walkLeftSequence;
	public int walkRightSequence;
	public int walkSequence;
	public int weaponAnim;

	/** An NPC is drawn once its definition is known. */
	@Override
	public boolean isVisible(byte guard)
	{
		return this.definition != null;
	}

	/** The id of the NPC's definition (read as MenuAction reads ComponentHolder.id), -1 without one. */
	public int getId()
	{
		return this.definition == null ? -1 : this.definition.id * 1963982739;
	}

	public ModelOverrides getChatheadOverrides()
	{
		return this.chatheadOverrides;
	}

	public static ModelOverrides getOverrides(NpcActor npc, byte guard)
	{
		return npc.chatheadOverrides;
	}

	/** The NPC's own model overrides from the update's primary override block; null when none. */
	public ModelOverrides modelOverrides;
	/** Up to 8 head icons from an NPC update: archive id and sprite id per slot, -1 for none. */
	public int[] headIconArchiveIds;
	public short[] headIconSpriteIds;
	/** A name the server gave this NPC in an update; null when it shows its definition's name. */
	public String nameOverride;

	public void setPrimaryOverride(ModelOverrides overrides, int guard)
	{
		this.modelOverrides = overrides;
	}

	public void resetPrimaryOverride(int guard)
	{
		this.modelOverrides = null;
	}

	public void setSecondaryOverride(ModelOverrides overrides, int guard)
	{
		this.chatheadOverrides = overrides;
	}

	public void resetSecondaryOverride(int guard)
	{
		this.chatheadOverrides = null;
	}

	public void setHeadIcons(int[] archiveIds, short[] spriteIds, int guard)
	{
		this.headIconArchiveIds = archiveIds;
		this.headIconSpriteIds = spriteIds;
	}

	/** An update with no icon slots set removes every head icon. */
	public void clearHeadIcons(byte guard)
	{
		this.headIconArchiveIds = null;
		this.headIconSpriteIds = null;
	}

	public static int[] getHeadIconArchiveIds(NpcActor npc, int guard)
	{
		return npc.headIconArchiveIds;
	}

	public static short[] getHeadIconSpriteIds(NpcActor npc, int guard)
	{
		return npc.headIconSpriteIds;
	}

	public void setNameOverride(String name, int guard)
	{
		this.nameOverride = name;
	}

	/*
	 * Notification hooks like CodecState's, called after the graphic, the overhead text or the
	 * definition has been written; the update itself is already done by the caller.
	 */
	public void refreshGraphic(int guard)
	{
	}

	/** The NPC update's name for CodecState.overheadTextChanged. */
	public void refreshOverheadText(int guard)
	{
		this.overheadTextChanged(guard);
	}

	public void onDefinitionChanged(Object definition)
	{
	}

	/** The NPC's size in tiles, from its definition. */
	@Override
	public int computeTileSize(int guard)
	{
		return this.definition == null ? 1 : this.definition.size * -370103317;
	}

	/**
	 * Moves the NPC to tile x, y: a teleport drops the path, otherwise the tile is queued as the
	 * next step of its walk.
	 */
	public void setPosition(int x, int y, boolean teleport, int guard)
	{
		if (teleport)
		{
			this.teleportTo(x, y, guard);
		}
		else
		{
			this.setDestination(x, y, ModeFlag.ONE, guard);
		}
	}

	/** Instance form of ResourceCache.bindSlot. */
	public void attach(NodeDeque2 head)
	{
		ResourceCache.bindSlot(this, head);
	}
}
