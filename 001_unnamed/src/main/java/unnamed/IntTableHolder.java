package unnamed;

/**
 * Holds one of the shared static tables of the secondary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads secondaryTable and StateSnapshot.restore writes it.
 */
public class IntTableHolder {

	public static int[] secondaryTable;
}
