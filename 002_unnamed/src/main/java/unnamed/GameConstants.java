package unnamed;

/**
 * Texts of the loading steps and of some menu entries, and the size of the path-finding grid
 * (DEFAULT: 128 by 128 tiles, width read times 1934162049 and height times -1289016071). Plain
 * wording worked out from each name and use.
 */
public class GameConstants
{
	static final GameConstants DEFAULT = new GameConstants(128, 128);

	final int width;
	final int height;

	GameConstants(int width, int height)
	{
		this.width = width * 1003440001;
		this.height = height * 1487787337;
	}

	// Loading steps (Base37Codec.advanceState); a percentage follows the "..." texts.
	static String engineStartingText = "Starting game engine...";
	static String visibilityPreparedText = "Prepared visibility map";
	static String archivesOpenedText = "Opened archives";
	static String checkingUpdatesText = "Checking for updates - ";
	static String updateListLoadedText = "Loaded update list";
	static String soundPreparedText = "Prepared sound engine";
	static String loadingFontsText = "Loading fonts - ";
	static String fontsLoadedText = "Loaded fonts";
	static String loadingTitleText = "Loading title screen - ";
	static String titleLoadedText = "Loaded title screen";
	static String loadingConfigText = "Loading config - ";
	static String configLoadedText = "Loaded config";
	static String loadingSpritesText = "Loading sprites - ";
	static String spritesLoadedText = "Loaded sprites";
	static String loadingTexturesText = "Loading textures - ";
	static String texturesLoadedText = "Loaded textures";
	static String inputHandlerLoadedText = "Loaded input handler";
	static String loadingWordpackText = "Loading wordpack - ";
	static String wordpackLoadedText = "Loaded wordpack";
	static String loadingInterfacesText = "Loading interfaces - ";
	static String interfacesLoadedText = "Loaded interfaces";
	static String loadingWorldMapText = "Loading world map - ";
	static String worldMapLoadedText = "Loaded world map";

	// Menu entries of interface components: a close button (26), using the selected item (31, 38),
	// examining an item (1005), the continue click of a dialogue (30) and the default row (1006).
	static String CHANNEL_MAIN = "Close";
	static String CHANNEL_TRADE = "Use";
	static String CHANNEL_DEFAULT = "Examine";
	static String MESSAGE_SYSTEM = "Continue";
	static String defaultMenuOption = "Cancel";

	/** Shown before a player name when no player of that name is nearby. */
	static String playerMessagePrefix = "Unable to find ";

	/**
	 * Takes a packet from PooledBuffer's free list, or makes a new one when the list is empty.
	 */
	static PooledBuffer acquireBuffer(byte guard)
	{
		synchronized (PooledBuffer.pool)
		{
			if (PooledBuffer.poolSize > 0)
			{
				PooledBuffer packet = PooledBuffer.pool[--PooledBuffer.poolSize];
				PooledBuffer.pool[PooledBuffer.poolSize] = null;
				return packet;
			}
		}
		return new PooledBuffer();
	}

	/**
	 * A login-box checkbox: the "options_radio_buttons" sprite for ticked or not, lit while the
	 * mouse is over it (TitleScreen.loadTitleScreen loads the four).
	 */
	static Layout loadSprite(boolean checked, boolean hovered, byte guard)
	{
		if (checked)
		{
			return hovered ? GameShell.radioButtonsD : ObjectHelper.radioButtonsB;
		}
		return hovered ? Bounds.radioButtonsC : ModelKeyDefinition.radioButtonsA;
	}
}
