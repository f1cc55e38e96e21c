package unnamed;

/**
 * The item definition set-up of the part-1 boot sequence (GameLoader, at the step where part 2's
 * Base37Codec.advanceState does the same): the config archive items are read from, the models
 * archive, whether this is a members world, the item count (config group 10, stored as
 * ItemDefinition keeps it, times 1062577713) and the font item stack counts are drawn with.
 */
public class OverlayLoader
{
	static FontRef font;

	/**
	 * A non-zero members value marks a members world. The guard is not used.
	 */
	static void load(Archive config, Archive models, int members, FontRef font, byte guard)
	{
		ItemArchive.archive = config;
		ItemDefinition.modelsArchive = models;
		ItemDefinition.membersWorld = members != 0;
		ItemDefinition.count = 1062577713 * config.getFileCount(10, -729222323);
		OverlayLoader.font = font;
	}
}
