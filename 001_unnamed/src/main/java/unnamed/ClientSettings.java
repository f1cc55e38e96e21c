package unnamed;

/**
 * State of the title and login screen: the layout origin, the texts and fields the login box
 * draws, the load bar, and the title-screen options. Int fields are kept in the encoded form
 * their readers and writers use.
 */
public class ClientSettings
{
	public static Layout[] arrowSprites;
	public static Layout bannerSprite;
	public static String bottomText = "";
	public static int centerX;
	/** read * -1097018047: the focused login field (0 username, 1 password) */
	public static int debugFlag;
	public static String debugText = "";
	public static int detailLevel;
	public static int enabledFlag;
	public static String headerText = "";
	public static int hoveredIndex;
	public static int linkState;
	public static int loadPercent;
	public static String loginPassword = "";
	public static String loginUsername = "";
	public static int maxScroll;
	public static int mode;
	public static String noticeLine1 = "";
	public static String noticeLine2 = "";
	public static String noticeLine3 = "";
	public static String noticeTitle = "";
	public static int noticeType;
	public static int panelX;
	public static String password = "";
	public static String repeatPassword = "";
	public static int scrollOffset;
	public static String secondLine = "";
	public static int selectedComponentId;
	/** The mouse is over the second login checkbox. */
	public static boolean selectedName;
	public static int selectedSlot;
	public static String[] slotTexts;
	/** The mouse is over the first login checkbox. */
	public static boolean spriteIndex;
	public static String statusMessage = "";
	public static String thirdLine = "";
	public static String titleText = "";
	public static boolean useAltSprite;
	public static boolean useLegacyLayout;
	/**
	 * Set by script opcode 3127.
	 */
	public static boolean optionEnabled;

	public static void apply(boolean enabled, byte guard)
	{
		optionEnabled = enabled;
	}
}
