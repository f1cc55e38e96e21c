package unnamed;

/**
 * Holds the animation keyframes archive, opened by the boot sequence.
 */
public class Keyframes {

	static Archive archive;
}
