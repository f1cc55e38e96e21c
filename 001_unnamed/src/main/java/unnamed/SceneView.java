package unnamed;

/**
 * Holds the map layer of the scene view that a scene load task records when it starts
 * (LazyValue.tickLoading, kept as ClientTask.zoom). Read times 1725421633.
 */
public class SceneView
{
	static int mapLayer;
}
