package unnamed;

/**
 * Type of TextLayout.sharedContext, a static that nothing in the program sets or reads; it has no
 * members.
 */
public final class LayoutContext
{
}
