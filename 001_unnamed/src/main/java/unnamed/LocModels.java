package unnamed;

/**
 * The model archive that loc (scenery) models are read from; set in GameLoader.loadingStep
 * beside LocType.configs.
 */
public class LocModels
{
	static Archive models;
}
