package unnamed;

/**
 * The large title button ("titlebutton_large") loaded with the title screen.
 */
public class LargeButton {
	static SpriteImage sprite;
}
