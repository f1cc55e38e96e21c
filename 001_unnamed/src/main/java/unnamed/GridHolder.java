package unnamed;

/**
 * Holds one of the shared static tables of the primary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads primaryGrid and StateSnapshot.restore writes it.
 */
public class GridHolder {

	public static int[][] primaryGrid;
}
