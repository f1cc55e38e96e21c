package unnamed;

/**
 * An animated location placed in a world view's scene: a location with an animation or variants,
 * whose model is rebuilt every frame by AnimatedDynamicObject. It also remembers the scene grid
 * (region) it was added to.
 */
public class TemporaryLoc extends AnimatedDynamicObject
{
	Node3 scene;
	RegionGrid region;

	/**
	 * The location id at (x, y) on plane, of the given shape type and orientation, running
	 * sequence animationId (-1 for none); previous is the location it replaces, whose animation
	 * may be carried on.
	 */
	public TemporaryLoc(Node3 scene, int id, int type, int orientation, int plane, int x, int y, int animationId, boolean fullAnimation, RenderableEntity previous)
	{
		super(id, type, orientation, plane, x, y, animationId, fullAnimation, previous instanceof Renderable ? (Renderable) previous : null);
		this.scene = scene;
	}
}
