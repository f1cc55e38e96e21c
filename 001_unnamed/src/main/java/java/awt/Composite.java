package java.awt;

/**
 * How drawn pixels combine with the destination; the program's renderer always blends source
 * over destination.
 */
public interface Composite
{
}
