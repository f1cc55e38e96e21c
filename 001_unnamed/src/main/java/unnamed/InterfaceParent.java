package unnamed;

/**
 * One row of a text editor's layout, carrying the value the editor stores for it (an Integer
 * row index for AnimatedTexture.refreshObject).
 */
public class InterfaceParent
{
	Object value;
}
