package unnamed;

/**
 * The object a WidgetEntry belongs to. WidgetEntry only keeps the reference it was built with;
 * nothing in the tree reads a member of it.
 */
public class Owner
{
}
