package unnamed;

/**
 * A scene object change waiting to happen: after spawnDelay ticks the object (id, type,
 * orientation) is put at plane/layer/x/y, and after removeDelay ticks the object it replaced
 * (previousId, previousType, previousOrientation) is restored. Every int is kept encoded; the
 * callers decode each with its own multiplier.
 */
public class PendingSpawn extends LinkedNode {

	/**
	 * The font metrics archive opened during loading.
	 */
	static Archive fontMetricsArchive;

	int plane;
	int layer;
	int x;
	int y;
	int id;
	int type;
	int orientation;
	int previousId;
	int previousType;
	int previousOrientation;
	int extra;
	int spawnDelay;
	int removeDelay;

	/**
	 * Whether action slot bit (0 to 4) of the object is offered: bit n of extra, the action mask
	 * SceneBuilder.addPendingSpawn stores (31 offers all five).
	 */
	boolean isMaskSet(int bit, int guard)
	{
		return (this.extra * -99312829 >> bit & 1) != 0;
	}

	/**
	 * A player's sequence update (update flag 2 of PlayerManager, 2 of HitSplatDefinition): the
	 * same rules as the NPC sequence update in ClientPacket, with this part's multipliers. A resent
	 * sequence restarts from frame 0 with the new delay (restart mode 1) or only resets its loops
	 * (mode 2); another sequence replaces the running one when it is -1, nothing runs, or its
	 * priority is at least the running one's. Part 001's form is GraphicsObjectImpl.setAnimationOn.
	 * The guard is not used.
	 */
	static void queueSpawn(Actor2 player, int sequenceId, int delay, byte guard)
	{
		if (sequenceId == player.sequence * -1519553247 && sequenceId != -1)
		{
			int replayMode = ParamDefinition.loadAnimation(sequenceId, -1462233136).restartMode * 527050943;
			if (replayMode == 1)
			{
				player.sequenceFrame = 0;
				player.sequenceFrameCycle = 0;
				player.sequenceDelay = delay * -1645061909;
				player.sequenceLoops = 0;
			}

			if (replayMode == 2)
			{
				player.sequenceLoops = 0;
			}
			return;
		}

		if (sequenceId == -1 || player.sequence * -1519553247 == -1 || ParamDefinition.loadAnimation(sequenceId, -1678602325).priority * 1032909961 >= ParamDefinition.loadAnimation(player.sequence * -1519553247, 1200029407).priority * 1032909961)
		{
			player.sequence = sequenceId * -1046720799;
			player.animationChanged(-1);
			player.sequenceFrame = 0;
			player.sequenceFrameCycle = 0;
			player.sequenceDelay = delay * -1645061909;
			player.sequenceLoops = 0;
			player.sequencePathLength = player.pathLength * 1184776809;
		}
	}
}
