package javax.accessibility;

/**
 * What assistive technology reads of a component; the program's components give none.
 */
public abstract class AccessibleContext
{
}
