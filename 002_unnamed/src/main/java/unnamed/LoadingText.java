package unnamed;

/**
 * Texts of the box MapRegionLoader draws once every region file of a map load is present: the
 * label, then the percentage on the next line in brackets ("100%" when all files are in).
 */
public class LoadingText {

	static String label = "Loading map";
	static String separator = "<br>(";
	static String suffix = ")";

	LoadingText() throws Throwable {
		throw new Error();
	}
}
