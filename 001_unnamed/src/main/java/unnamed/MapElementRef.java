package unnamed;

/**
 * The object a control-code script event carries as its first argument. Its id names the map
 * element whose prototype tile selects the script.
 */
public class MapElementRef
{
	/** read * 1058527297 */
	int id;
}
