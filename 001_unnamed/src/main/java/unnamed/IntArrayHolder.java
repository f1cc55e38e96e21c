package unnamed;

/**
 * Holds one of the shared static tables of the secondary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads secondaryInts and StateSnapshot.restore writes it.
 */
public class IntArrayHolder {

	public static int[] secondaryInts;
}
