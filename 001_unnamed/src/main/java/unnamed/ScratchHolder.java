package unnamed;

/**
 * Holds one of the shared static tables of the secondary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads scratchArray and StateSnapshot.restore writes it.
 */
public class ScratchHolder {

	public static int[] scratchArray;
}
