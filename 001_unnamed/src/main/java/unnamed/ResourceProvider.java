package unnamed;

/**
 * Type of Transform.provider. No code in the tree calls a member of it, so it declares none.
 */
public interface ResourceProvider
{
}
