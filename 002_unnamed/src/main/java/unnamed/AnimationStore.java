package unnamed;

/**
 * Holds the animations archive (archive 0), opened by the boot sequence.
 */
public class AnimationStore {

	static Archive animationsArchive;
}
