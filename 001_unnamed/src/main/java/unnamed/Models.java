package unnamed;

/**
 * Holds the models archive, opened by the boot sequence, and the platform info.
 */
public class Models {

	static Archive archive;

	/**
	 * The platform info the boot step after the fonts fetches (the part-2 twin keeps it in
	 * AltComparator.platformInfo).
	 */
	static PlatformInfo titleScreen;
}
