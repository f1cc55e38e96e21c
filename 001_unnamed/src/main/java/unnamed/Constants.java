package unnamed;

/**
 * Texts and URLs the game shows or sends: load progress messages, menu options, social-list
 * messages, notices and chat prefixes. The widget slots at the end track the tooltip target.
 */
public class Constants
{
	public static final String AUDIO_READY_MESSAGE = "Audio ready";
	public static final String CACHE_PREFIX = "Loading cache - ";
	public static final String CACHE_PREFIX2 = "Loading cache - ";
	public static final String CONFIG_PREFIX = "Loading config - ";
	public static final String FONT_DONE_MESSAGE = "Fonts loaded";
	public static final String FONT_PREFIX = "Loading fonts - ";
	public static final String FORUM_URL = "https://www.game.example/forums";
	public static final String HOME_URL = "https://www.game.example/";
	public static final String HUFFMAN_DONE = "Text codec loaded";
	public static final String HUFFMAN_PREFIX = "Loading text codec - ";
	public static final String INTERFACE_MESSAGE = "Loading interfaces";
	public static final String MAP_DONE_MESSAGE = "Archives loaded";
	public static final String MAP_PENDING_MESSAGE = "Waiting for the world map";
	public static final String MAP_PREFIX = "Loading world map - ";
	public static final String MAP_START_MESSAGE = "Loading archives";
	public static final String MODEL_DONE_MESSAGE = "Models loaded";
	public static final String NEWS_URL = "https://www.game.example/news";
	public static final String PROGRESS_PREFIX = "Loading - ";
	public static final String READY_MESSAGE = "Ready";
	public static final String SETUP_MESSAGE = "Setting up";
	public static final String SOUND_START_MESSAGE = "Starting sound";
	public static final String TEXTURE_PREFIX = "Loading textures - ";
	public static final String TITLE_DONE_MESSAGE = "Title screen loaded";
	public static final String TITLE_PREFIX = "Loading title screen - ";
	public static final String URL_ALT = "https://alt.game.example/";
	public static final String URL_BACKUP = "https://backup.game.example/";
	public static final String URL_MAIN = "https://www.game.example/";
	public static final String VERSION_MESSAGE = "Checking version";
	public static final String WORLD_PREFIX = "World ";
	public static String alreadyIgnoredSuffix = " is already on your ignore list";
	public static String attackOption = "Attack";
	public static String backupUrl = "https://backup.game.example/";
	public static String cancelLabel = "Cancel";
	public static String cannotAddSelf = "You cannot add yourself";
	public static String closeText = "Close";
	public static String combinedNoticeLine1 = "Notice";
	public static String combinedNoticeLine2 = "";
	public static String combinedNoticeLine3 = "";
	public static String continueText = "Continue";
	public static String defaultAction = "Use";
	public static String defaultActionName = "Use";
	public static String emptyText = "";
	public static String footerText = "";
	public static String friendConflictPrefix = "Please remove ";
	public static String friendConflictSuffix = " from your friend list first";
	public static String friendListFull = "Your friend list is full";
	public static String highLabel = "High";
	public static String ignoreConflictPrefix = "Please remove ";
	public static String ignoreConflictSuffix = " from your ignore list first";
	public static String ignoreListFull = "Your ignore list is full";
	/** Put after TextFormat.PAREN_OPEN, before the combat level (ChatMessage2), as skillPrefix is. */
	public static String levelPrefix = "level-";
	public static String listNotice = "Your list has changed";
	public static String loadingText = "Loading...";
	public static String loggedInSuffix = " has logged in.";
	public static String loggedOutSuffix = " has logged out.";
	public static String lowLabel = "Low";
	public static String mainUrl = "https://www.game.example/";
	public static String matchOption = "Examine";
	public static String maxLabel = "Full";
	public static String mirrorUrl = "https://mirror.game.example/";
	public static String nameSuffix = " was not found";
	public static String noneLabel = "None";
	public static String noticeTitle = "Notice";
	public static String nullItemName = "null";
	public static String optionFour = "Option 4";
	public static String optionOne = "Option 1";
	public static String optionThree = "Option 3";
	public static String optionTwo = "Option 2";
	public static String prefix = "hash:";
	public static String primaryNoticeLine1 = "Notice";
	public static String primaryNoticeLine2 = "";
	public static String primaryNoticeLine3 = "";
	public static String primaryPrefix0 = "c0:";
	public static String primaryPrefix1 = "c1:";
	public static String primaryPrefix10 = "c10:";
	public static String primaryPrefix11 = "c11:";
	public static String primaryPrefix12 = "c12:";
	public static String primaryPrefix2 = "c2:";
	public static String primaryPrefix3 = "c3:";
	public static String primaryPrefix4 = "c4:";
	public static String primaryPrefix5 = "c5:";
	public static String primaryPrefix6 = "c6:";
	public static String primaryPrefix7 = "c7:";
	public static String primaryPrefix8 = "c8:";
	public static String primaryPrefix9 = "c9:";
	public static String primaryPrefixCustom = "c:";
	/**
	 * The message shown when the player tries to ignore themselves (SocialManager, through
	 * SceneLevel.refreshInterface); nothing is sent.
	 */
	public static String refreshCommand = "You cannot ignore yourself";
	public static String secondaryNoticeLine1 = "Notice";
	public static String secondaryNoticeLine2 = "";
	public static String secondaryNoticeLine3 = "";
	public static String secondaryPrefix1 = "e1:";
	public static String secondaryPrefix2 = "e2:";
	public static String secondaryPrefix3 = "e3:";
	public static String secondaryPrefix4 = "e4:";
	public static String secondaryPrefix5 = "e5:";
	public static String skillPrefix = "skill-";
	public static String tertiaryNoticeLine1 = "Notice";
	public static String tertiaryNoticeLine2 = "";
	public static String tertiaryNoticeLine3 = "";
	public static String titleText = "Options";
	public static String useOption = "Use";
	/**
	 * Widget whose tooltip is showing, and the one the mouse last hovered for a tooltip.
	 */
	public static CacheStore tooltipComponent;
	public static CacheStore tooltipWidget;
}
