package unnamed;

/**
 * Holds the binary archive (archive 10), opened by the boot sequence and read for the title
 * screen files.
 */
public class BinaryStore {

	static Archive binaryArchive;
}
