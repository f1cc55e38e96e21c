package unnamed;

/**
 * An entity that owns a world view of its own and is moved, as a whole, through the scene of the
 * view it sits in (PathingEntity, the world entity). Its members come from WorldEntity.
 */
public interface SceneEntity
{
}
