package unnamed;

/**
 * Title screen option sprite: frame 6 of "options_radio_buttons".
 */
public class OptionIcons {
	static SpriteImage radioSprite6;
}
