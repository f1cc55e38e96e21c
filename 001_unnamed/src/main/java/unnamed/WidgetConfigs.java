package unnamed;

/**
 * The config archive that interface components read their definitions from; set in
 * GameLoader.loadingStep.
 */
public class WidgetConfigs
{
	static Archive configs;
}
