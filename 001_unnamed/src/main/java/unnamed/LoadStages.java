package unnamed;

/**
 * Moves the boot loader (GameLoader.loadingStep) to its next stage.
 */
public class LoadStages
{
	public static void setState(PoolRegistry stage, int guard)
	{
		client.loadState = stage;
	}
}
