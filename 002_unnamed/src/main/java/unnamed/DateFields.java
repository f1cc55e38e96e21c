package unnamed;

/**
 * The title screen's sprite names that the boot sequence waits for (step 60: every fixed title
 * sprite and button sprite, plus each optional one the sprite archive holds), and the config and
 * sprite archives that step 80 hands over through setArchives.
 */
public class DateFields
{
	static final String[] titleSprites = {"titlebox", "titlebutton", "titlebutton_large", "play_now_text"};
	static final String[] titleButtonSprites = {"runes", "title_mute", "options_radio_buttons,0", "options_radio_buttons,4", "options_radio_buttons,2", "options_radio_buttons,6"};
	static final String[] optionalTitleSprites = {"titlebutton_wide42,1"};

	static Archive configArchive;
	static Archive spritesArchive;

	/**
	 * The guard is not used.
	 */
	static void setArchives(Archive config, Archive sprites, byte guard)
	{
		configArchive = config;
		spritesArchive = sprites;
	}

	/**
	 * The part-1 form (GameLoader, the step that loads the map elements next). The guard is not
	 * used.
	 */
	static void setArchives(Archive config, Archive sprites, int guard)
	{
		setArchives(config, sprites, (byte) 0);
	}
}
