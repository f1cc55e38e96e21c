package unnamed;

/**
 * The options a Mode can carry. Each Mode constant holds a set of these (see Mode's constants);
 * they are compared by identity only.
 */
public class ModeOption
{
	static final ModeOption FIRST = new ModeOption();
	static final ModeOption SECOND = new ModeOption();
	static final ModeOption THIRD = new ModeOption();

	ModeOption()
	{
	}
}
