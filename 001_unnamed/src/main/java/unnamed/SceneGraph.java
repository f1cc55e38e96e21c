package unnamed;

/**
 * The client's scene graph (client.sceneGraph), which the logout sequence (AuthScheme) clears
 * after the caches.
 */
public class SceneGraph
{
}
