package unnamed;

/**
 * Seventeen fixed constants, listed in order by SceneTree.getValues; nothing reads more than
 * their identity and that order. The minifier also put here the height of the game canvas
 * (read times -1659069287): the clip height of the frame, the bound of menus, and the value
 * script opcode 6223 pushes.
 *
 * Not java.awt.Canvas: the files that use the AWT one import it by its full name, which shadows
 * this class.
 */
public class Canvas {

	static final Canvas FIRST = new Canvas();
	static final Canvas SECOND = new Canvas();
	static final Canvas THIRD = new Canvas();
	static final Canvas FOURTH = new Canvas();
	static final Canvas FIFTH = new Canvas();
	static final Canvas SIXTH = new Canvas();
	static final Canvas SEVENTH = new Canvas();
	static final Canvas EIGHTH = new Canvas();
	static final Canvas NINTH = new Canvas();
	static final Canvas TENTH = new Canvas();
	static final Canvas ELEVENTH = new Canvas();
	static final Canvas TWELFTH = new Canvas();
	static final Canvas THIRTEENTH = new Canvas();
	static final Canvas FOURTEENTH = new Canvas();
	static final Canvas FIFTEENTH = new Canvas();
	static final Canvas SIXTEENTH = new Canvas();
	static final Canvas SEVENTEENTH = new Canvas();

	/** read * -1659069287 */
	static int height;

	Canvas() {
	}
}
