package unnamed;

/**
 * A player actor: name, appearance, chat and overhead text, menu options, combat level, team and
 * the player's own movement and spot animation state.
 */
public class Actor2 extends CodecState
{
	public int altCounter;
	public int altEndX;
	public int altEndY;
	public int altPlane;
	public int altStartY;
	public int animationStart;
	public int baseX;
	public int baseY;
	public int cachedCombat;
	public int cachedLevel;
	public Model2 cachedModel;
	public boolean chatAutoMod;
	public int chatColor;
	public int chatEffect;
	public boolean chatFiltered;
	public String chatText;
	public int chatTimer;
	public int combatLevel;
	public boolean dirty;
	public int headIconSlot;
	public int healthScale;
	public int healthStart;
	public boolean hidden;
	public int hitCount;
	public int hitCycle;
	public int hitDelay;
	public int hitDuration;
	public int hitEnd;
	public int hitEndX;
	public int hitEndY;
	public int hitStartX;
	public int hitStartY;
	public int hitTimer;
	public int hitX;
	public int hitY;
	public int hitZ;
	public int interactDelay;
	public String[] labels;
	public int lastFrame;
	public int lastInteractDelay;
	public int lastUpdate;
	public int modelX;
	public int modelY;
	public PlayerMode[] modes;
	public int moveCount;
	public int[] moveDeltaX;
	public int[] moveDeltaY;
	public int moveDirection;
	public int moveEndX;
	public int moveEndY;
	public int moveFacing;
	public int moveFlag;
	public byte moveFlags;
	public int moveStartX;
	public int moveStartY;
	public ModeFlag[] moveTypes;
	public boolean muted;
	public DisplayName name;
	public int offsetZ;
	public String[] options;
	public PlayerComposition composition;
	public boolean overheadAutoChat;
	public int overheadColor;
	public int overheadColorAlt;
	public int overheadCycleAlt;
	public int overheadEffect;
	public int overheadEffectAlt;
	public boolean overheadFiltered;
	public boolean overheadFilteredAlt;
	public boolean overheadTextAuto;
	public int overheadTextCycles;
	public boolean overheadTextFiltered;
	public int[] pathTypes;
	public int[] pathXs;
	public int[] pathYs;
	public int pendingFlag;
	public int plane;
	public int playerId;
	public String[] playerOptions;
	public int renderFlag;
	public PlayerName rsName;
	public int skillLevel;
	public int spawnDelay;
	public int spawnDuration;
	public byte spawnFlag;
	public int spawnPlane;
	public int spawnX;
	public int spawnY;
	public int spotAnimCode;
	public int spotAnimId;
	public int spotAnimPrev;
	public int spotCycle;
	public int spotEnd;
	public int spotFrame;
	public int spotStart;
	public int targetCount;
	public int targetId;
	public int targetSlot;
	public int targetTimerA;
	public int targetTimerB;
	public int team;
	public int teamId;
	public int[] tileX;
	public int[] tileY;
	public boolean unanimated;
	public int updateCounter;
	public int worldViewId;

	public Actor2()
	{
	}

	public Actor2(int index)
	{
		this.index = index * -400806497;
	}

	/** A player is drawn once its appearance is known. */
	@Override
	public boolean isVisible(byte guard)
	{
		return this.composition != null;
	}

	public void unanimatedChanged(int guard)
	{
	}

	public void onChatChanged(int guard)
	{
	}
}
