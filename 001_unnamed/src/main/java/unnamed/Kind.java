package unnamed;

/**
 * Marks a class that builds outgoing packets for the packet kinds.
 */
public interface Kind
{
}
