package unnamed;

/**
 * The variable cache the client creates in the boot sequence (GameLoader.loadingStep).
 */
public class ClientCaches
{
	static VarCache varCache;
}
