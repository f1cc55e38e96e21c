package unnamed;

import net.runelite.api.events.AnimationChanged;


/**
 * The base of the scene's actors: Actor2 for players, NpcActor for NPCs. Holds what both kinds
 * carry: the tile path, the scene and fine position, facing, the animation and movement sequences,
 * spot animations, hitsplats and overhead text. Encoded int fields keep their callers' multipliers
 * (interactingIndex is read times 1814951647 and written times -1833220833; -1 is none).
 */
public abstract class CodecState extends Renderable
{
	public int sequencePathLength;
	public int moveCounter;
	public int exactMoveStartY;
	public int exactMoveStartX;
	public int exactMoveStartCycle;
	public int exactMoveEndY;
	public int exactMoveEndX;
	public int exactMoveEndCycle;
	public int exactMoveDirection;
	public int updateCounter;
	public ModeFlag[] moveTypes = new ModeFlag[10];
	public int moveStartY;
	public int moveStartX;
	public int moveEndY;
	public int moveEndX;
	public int moveDirection;
	public static boolean deferEvents;
	public static boolean flagsEnabled;
	/**
	 * The client's friend and ignore lists; PlayerList asks it whether a player's name is
	 * ignored before showing that player's chat or menu entries.
	 */
	public static SocialManager ignoreList;
	public boolean active;
	public int activeSpotAnimationCount;
	public boolean animationFlipped;
	public int boundsMax;
	public int boundsMaxAlt;
	public int boundsMin;
	public int boundsMinAlt;
	/** The recolour bytes set with boundsMin and boundsMax (PlayerList.setBoundsAll). */
	public ActorRecolor bounds = new ActorRecolor();
	public int defaultHeight;
	public byte eventFlags;
	public int faceDirection;
	public int faceTileX;
	public int faceTileY;
	public int fineX;
	public int fineY;
	public int flags;
	public NodeDeque2 healthBars = new NodeDeque2();
	public int[] hitsplatCycles = new int[4];
	public int[] hitsplatTypes = new int[4];
	public int[] hitsplatValues = new int[4];
	public int idleSequence;
	/** The actor index, read * -133638623 (Location, ChatMessage2). */
	public int index;
	public boolean instantTurn;
	public int interactingIndex = 1833220833;
	public boolean interactionExpires;
	public boolean isAutoChat;
	public int lastMoves;
	public int moveEndCycle;
	public int moveStartCycle;
	public int moveSteps;
	public int moveTicks;
	public int moveTimer;
	public int movementFrame;
	public int movementFrameCycle;
	public int movementLoops;
	public int movementSequence;
	public int moves;
	public int nameCycle;
	public int nextSlot;
	/** The actor's spot animations (SpotAnimation), keyed by slot. */
	public IndexedNodeTable nodeTable = new IndexedNodeTable(4);
	public int orientation;
	public int originX;
	public int originY;
	public int overheadCycle;
	public String overheadText;
	public int overheadTextColor;
	public int overheadTextCycle;
	public int overheadTextEffect;
	public int overheadTextFlag;
	public boolean overheadTextHidden;
	public int overheadTimer;
	public int pathLength;
	public int[] pathX = new int[10];
	public int[] pathY = new int[10];
	public int positionX;
	public int positionY;
	public int rotateSequence;
	public int[] secondaryHitsplatTypes = new int[4];
	public int[] secondaryHitsplatValues = new int[4];
	public int sequence;
	public int sequenceDelay;
	public int sequenceFrame;
	public int sequenceFrameCycle;
	public int sequenceLoops;
	public int span;
	public int targetIndex;
	public int targetOrientation;
	public int targetX;
	public int targetY;
	public int tickBase;
	public int tickBaseAlt;
	public int tickCurrent;
	public int tickCurrentAlt;
	public int tickLimit;
	public int turnCycles;
	public int turnLeftSequence;
	public int turnRightSequence;
	public int turnSpeed;
	public int velocity;
	public int worldX;
	public int worldY;
	public int x;
	public int y;

	/**
	 * Adds a hitsplat (a type and value, with an optional secondary pair) shown from cycle plus
	 * delay; the slot choice is IsaacCipher.addToCache's.
	 */
	public final void addHitSplat(int type, int value, int secondaryType, int secondaryValue, int cycle, int delay, int guard)
	{
		IsaacCipher.addToCache(this, type, value, secondaryType, secondaryValue, cycle, delay);
	}

	/**
	 * Queues a health bar update: from cycle plus delay the bar with id barId slides from
	 * startHealth to endHealth over duration cycles. The bar is added when the actor has none
	 * with that id.
	 */
	public final void addHealthBar(int barId, int cycle, int duration, int delay, int startHealth, int endHealth, byte guard)
	{
		HealthBar bar = this.findHealthBar(barId);
		if (bar == null)
		{
			bar = new HealthBar(barId);
			NodeDeque2.appendTo(this.healthBars, bar);
		}
		bar.put(cycle + delay, startHealth, endHealth, duration);
	}

	/** Drops the health bar with id barId, if the actor has one. */
	public final void removeHealthBar(int barId, int guard)
	{
		HealthBar bar = this.findHealthBar(barId);
		if (bar != null)
		{
			StartSongTask.unlink(bar);
		}
	}

	private HealthBar findHealthBar(int barId)
	{
		for (HealthBar bar = (HealthBar) NodeDeque2.takeForward(this.healthBars); bar != null; bar = (HealthBar) NodeDeque2.nextForward(this.healthBars))
		{
			if (bar.id == barId)
			{
				return bar;
			}
		}
		return null;
	}

	/** Instance form of SeekableBuffer.resetState. */
	public void reset()
	{
		SeekableBuffer.resetState(this);
	}

	/** The idle sequence id, or -1. */
	public int getIdlePoseAnimation()
	{
		return this.idleSequence * -2042472113;
	}

	/** The height at which overhead text and bars are drawn. */
	public int getHeight(short guard)
	{
		return this.defaultHeight * 535018137;
	}

	/** Whether the actor is drawn at all; each kind decides. */
	public abstract boolean isVisible(byte guard);

	/** Posts AnimationChanged for this actor. */
	public void animationChanged(int guard)
	{
		AnimationChanged event = new AnimationChanged();
		event.setActor(this);
		ReflectLinker.activeClient.getCallbacks().post(event);
	}

	/*
	 * Notification hooks, called after the named state has been written. No event type for them is
	 * in the program, so there is nothing to post; the update itself is already done by the caller.
	 */
	public void interactingChanged(int guard)
	{
	}

	public void onInteractingChanged(int guard)
	{
	}

	public void overheadTextChanged(int guard)
	{
	}

	public void spotAnimationChanged(int guard)
	{
	}

	/** The spot animations Mode4.updateActor steps each tick. The guard is not used. */
	public IndexedNodeTable getSpotAnimations(int guard)
	{
		return this.nodeTable;
	}

	/**
	 * Puts spot animation id in slot, replacing the one there; it starts delay cycles from now
	 * (SpotAnimation.scale, read times -986443177 by Mode4) at frame 0. activeSpotAnimationCount
	 * moves by the step Mode4 takes off when it drops one.
	 */
	public void addSpotAnimation(int slot, int id, int height, int delay, int guard)
	{
		SpotAnimation old = (SpotAnimation) this.nodeTable.getByKey(slot);
		if (old != null)
		{
			StartSongTask.unlink(old);
			this.activeSpotAnimationCount -= 797963795;
		}
		SpotAnimation anim = new SpotAnimation(id, height, client.cycle * -195102339 + delay, 0);
		this.nodeTable.insertNode(anim, slot);
		this.activeSpotAnimationCount += 797963795;
		this.spotAnimationChanged(guard);
	}

	/**
	 * Clears the face tile: both coordinates read back as -1 (faceTileX read times -315295693,
	 * faceTileY times 623399329, as Mode4.updateActor reads them). The guard is not used.
	 */
	public void resetFaceTile(int guard)
	{
		this.faceTileX = -18793211;
		this.faceTileY = -400806497;
	}

	/** Called before and after Mode4.updateActor, always as a pair. */
	public static void preUpdate(Node3 view, CodecState actor, int slot)
	{
	}

	public static void postUpdate(Node3 view, CodecState actor, int slot)
	{
	}

	/*
	 * Path queue: pathX[0], pathY[0] is the newest tile, and pathLength (read times -1498527701,
	 * one step is -1329056125) counts the queued steps, at most 9. The 002 update code places the
	 * fine position x, y (written times 122688775 and 1442831563) at 128 units per tile plus 64 per
	 * tile of size.
	 */

	/** Drops the queued path and places the actor on tile x, y (the 002 update's teleport). */
	public void teleportTo(int x, int y, int guard)
	{
		this.pathLength = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		int size = this.computeTileSize(guard);
		this.x = ((x << 7) + (size << 6)) * 122688775;
		this.y = ((y << 7) + (size << 6)) * 1442831563;
	}

	/** Queues tile x, y as the newest step of the path, moving by type; the oldest drops at 9. */
	public void setDestination(int x, int y, ModeFlag type, int guard)
	{
		if (this.pathLength * -1498527701 < 9)
		{
			this.pathLength += -1329056125;
		}
		for (int i = this.pathLength * -1498527701; i > 0; --i)
		{
			this.pathX[i] = this.pathX[i - 1];
			this.pathY[i] = this.pathY[i - 1];
			this.moveTypes[i] = this.moveTypes[i - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.moveTypes[0] = type;
	}

	/** The actor's size in tiles. */
	public int computeTileSize(int guard)
	{
		return 1;
	}

	/** The fine scene x, as the 001 scene code reads it (times 1601824715). */
	public int getX(int guard)
	{
		return this.x * 1601824715;
	}

	/** The fine scene y, as the 001 scene code reads it (times -1516248195). */
	public int getY(byte guard)
	{
		return this.y * -1516248195;
	}

	/**
	 * The actor's fine position (getX, getY) carried out of view into the top-level world: the
	 * same step EntityRegistry.buildRenderable takes for the local player
	 * (SceneLoader2.getModelForNode, which moves the point through the view's world entity, or
	 * keeps it for the top-level view), then converted to ints and handed back to the pool as
	 * Utils does with its corners. The vector's x and z become x and y: CharFolder.plotTile
	 * projects them against the camera, and WorldEntry.buildWorldSprite puts them back as x and
	 * z. The plane is the view's (read times 792933123); no caller reads it. The guard is not used.
	 */
	public TilePosition locate(Node3 view, int guard)
	{
		Vector point = SceneLoader2.getModelForNode(view, this.getX(guard), this.getY((byte) 0), (byte) 0);
		int pointX = (int) point.x;
		int pointY = (int) point.z;
		Vector.release(point, guard);
		return new TilePosition(view.plane * 792933123, pointX, pointY);
	}

	/** Same as locate (both callers pass the same guard, -1382608674). */
	public TilePosition getTilePosition(Node3 view, int guard)
	{
		return this.locate(view, guard);
	}

	/** Whether the actor has what it needs to be drawn and listed. */
	public boolean isPresent(int guard)
	{
		return this.isVisible((byte) 0);
	}
}
