package unnamed;

/**
 * Short texts of the social list and of number formatting, and the option text a config stores
 * as no option. Plain wording worked out from each name and use.
 */
public class Strings
{
	/** An option matching this text, ignoring case, is stored as null. */
	public static final String EMPTY = "";
	/** Follows a name that is already on the friend list. */
	public static String suffix = " is already on your friend list";
	public static String thousandsSuffix = "K";
	public static String millionsSuffix = "M";
}
