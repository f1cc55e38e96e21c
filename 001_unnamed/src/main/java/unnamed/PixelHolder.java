package unnamed;

/**
 * Holds one of the shared static tables of the secondary set that StateSnapshot captures and puts
 * back: StateSnapshot.capture reads pixels and StateSnapshot.restore writes it.
 */
public class PixelHolder {

	public static int[][] pixels;
}
