package unnamed;

/**
 * The "play now" caption sprite ("play_now_text") loaded with the title screen.
 */
public class PlayNowText {
	static SpriteImage sprite;
}
