package unnamed;

/**
 * Base of the scene projections that draw tiles and entities for a camera.
 */
public abstract class BaseProjection {
}
