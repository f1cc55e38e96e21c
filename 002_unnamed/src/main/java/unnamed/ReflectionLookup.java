package unnamed;

/**
 * Holds the deque that ColorSection.resetAnimCache replaces with a new empty one.
 */
public class ReflectionLookup
{
	static NodeDeque3 store;
}
