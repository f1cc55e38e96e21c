package unnamed;

/**
 * A player actor: name, appearance, chat and overhead text, menu options, combat level, team and
 * the player's own movement and spot animation state.
 */
public class Actor2 extends CodecState
{
	public Model2 model;
	public boolean moving;
	public String[] decorations;
	public boolean staticPose;
	public int slot;
	public int height;
	public int lastUpdateCycle;
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	public int modelStartCycle;
	public int modelEndCycle;
	public int prayerIcon;
	public int skullIcon;
	public int altCounter;
	public int altPlane;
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
	public boolean hidden;
	public int hitCount;
	public int interactDelay;
	public String[] labels;
	public int lastFrame;
	public int lastInteractDelay;
	public int lastUpdate;
	public int modelX;
	public int modelY;
	public Mode3[] modes = new Mode3[10];
	public int moveCount;
	public int moveFacing;
	public int moveFlag;
	public byte moveFlags;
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
	public boolean overheadFiltered;
	public boolean overheadFilteredAlt;
	public boolean overheadTextAuto;
	public int overheadTextCycles;
	public boolean overheadTextFiltered;
	public int[] pathTypes;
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
	public int worldViewId;

	public Actor2()
	{
	}

	public Actor2(int index)
	{
		this.index = index * 1872244193;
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

	/**
	 * Places the player on tile x, y of its view with an empty path (the 001 form: x and y are
	 * written times 923895267 and 39972309, the inverses of the 001 readers').
	 */
	public void setPosition(int x, int y, int guard)
	{
		this.pathLength = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.x = ((x << 7) + 64) * 923895267;
		this.y = ((y << 7) + 64) * 39972309;
	}

	/** A player without an appearance has no model to draw. */
	public boolean hasModelData(int guard)
	{
		return this.composition != null;
	}

	/** The world view the player was created in (worldViewId is written times 1741528303). */
	public Node3 getWorldView(int guard)
	{
		return client.entityRegistry.getEntry(this.worldViewId * 1858408975, (short) 3211);
	}

	/** Whether the player's name is on the friends list. */
	public boolean isFriend(byte guard)
	{
		return this.rsName != null && MapElementDef.clientHandle != null
				&& MapElementDef.clientHandle.isFriended(this.rsName, false);
	}

	public boolean isFriend(int guard)
	{
		return this.isFriend((byte) 0);
	}

	/**
	 * Whether the player's name is in the friends chat channel joined (ParamReader.paramCache),
	 * read each time like isFriend. The minimap gives such players their own dot (MapSectionType).
	 */
	public boolean isChatMember(int guard)
	{
		FriendsChatList chat = ParamReader.paramCache;
		return this.rsName != null && chat != null && chat.findByName(this.rsName.getName((short) 0)) != null;
	}

	/**
	 * Whether the player's name is among the members of one of the clan channels
	 * (client.clanChannels) that carry display names, read each time like isFriend.
	 */
	public boolean isClanMember(short guard)
	{
		if (this.rsName == null || client.clanChannels == null)
		{
			return false;
		}
		String name = this.rsName.getName((short) 0);
		for (ClanChannelImpl channel : client.clanChannels)
		{
			if (channel != null && channel.displayNames && channel.members != null
					&& ClanChannelImpl.findMemberIndexByName(channel, name) != -1)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Called when the friends or ignore list changes. The name checks above read the lists each
	 * time, so nothing is held here to drop.
	 */
	public void refresh(int guard)
	{
	}

	public void refresh()
	{
	}

	/**
	 * Queues tile x, y of the view as the player's next step, taken in the given mode (the 001
	 * form: pathLength is read times -164506973, one step is 2058776843). The oldest step drops
	 * once 9 are queued.
	 */
	public void moveTo(Node3 view, int x, int y, Mode3 mode, int guard)
	{
		if (this.pathLength * -164506973 < 9)
		{
			this.pathLength += 2058776843;
		}
		for (int i = this.pathLength * -164506973; i > 0; --i)
		{
			this.pathX[i] = this.pathX[i - 1];
			this.pathY[i] = this.pathY[i - 1];
			this.modes[i] = this.modes[i - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.modes[0] = mode;
	}

	/** Instance form of Mode4.isLocalIndex: indices of 2048 and above count as local. */
	public boolean process(int index)
	{
		return Mode4.isLocalIndex(this, index);
	}
}
