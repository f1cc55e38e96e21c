package unnamed;

/**
 * The config archive health bar definitions are read from; set in Base37Codec.advanceState.
 */
public class HealthBarDefinition
{
	static Archive archive;
}
