package unnamed;

/**
 * Title screen option sprite: frame 4 of "options_radio_buttons".
 */
public class OptionSprites {
	static SpriteImage radioSprite4;
}
