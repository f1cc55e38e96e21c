package unnamed;

/**
 * Holds one of the shared static tables of the secondary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads secondaryByteRows and StateSnapshot.restore writes it.
 */
public class ByteArrayHolder {

	public static byte[][] secondaryByteRows;
}
