package unnamed;

/**
 * The client's scene graph (client.sceneGraph). The only use in the program is the logout
 * sequence (AuthScheme), which clears it after the caches; what it holds is not shown by any
 * caller, so no member is written here.
 */
public class SceneGraph
{
}
