package unnamed;

/**
 * Per interface group: true once every file of the group has been decoded into its Widget slots
 * (sized from the interfaces archive's group count when the archives are set up).
 */
public class LookupTables {
	static boolean[] loaded;

	/**
	 * The scene update's first actor step (LocationLookup.renderScene, before the tracked actor's
	 * step in PcmPlayer.playCurrentTrack): while movement is enabled, the actor at specialIndex is
	 * moved, not as the local player. The players loop after it skips that index. Part 001 does
	 * the same at this point of Cp1252Codec.processGameTick (LoginHelper.refreshIfEnabled: its
	 * movementCycle, read times 1658742543 like the secondaryIndex its loop skips). The guard is
	 * not used.
	 */
	static void initTables(int guard) {
		if (client.movementEnabled) {
			SincDecimator.updateActorMovement(client.actors[client.specialIndex * -1049273929], false, -1568414212);
		}
	}
}
