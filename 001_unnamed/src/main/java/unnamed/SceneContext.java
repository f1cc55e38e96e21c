package unnamed;

/**
 * Holds the world view whose scene is active: new temporary locs are placed into its region grid,
 * and a scene load checks that it is the view being loaded.
 */
public class SceneContext
{
	static Node3 activeScene;
}
