package unnamed;

/**
 * The archive group of the music track queued next (written times -1542294293 by ClientHelper).
 */
public class GlobalCounters
{
	static int groupId;
}
