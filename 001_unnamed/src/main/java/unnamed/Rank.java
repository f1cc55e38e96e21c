package unnamed;

/**
 * Statics the loader sets: the mouse recorder it registers with the engine loader (reset on
 * logout, its index cleared with the client state), and the 512 by 512 scene frame.
 */
public class Rank
{
	static MouseRecorder mouseRecorder;
	static Sprite frame;
}
