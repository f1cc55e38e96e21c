package unnamed;

/**
 * The login box background ("titlebox") loaded with the title screen.
 */
public class TitleBox {
	static SpriteImage sprite;
}
