package unnamed;

/**
 * How a rectangle component (type 3) is filled: 0 solid, 1 vertical gradient, 2 gradient with
 * alpha (see AccountRecord's rectangle pass). The id is held scaled: read as id * 1960515693.
 */
public final class FillMode
{
	public static final FillMode SOLID = new FillMode(0);
	public static final FillMode GRADIENT = new FillMode(1);
	public static final FillMode GRADIENT_ALPHA = new FillMode(2);

	public final int id;

	FillMode(int id)
	{
		this.id = id * -1663258267;
	}

	/** The mode's number, as script opcode 2613 pushes it. */
	public int code(byte guard)
	{
		return this.id * 1960515693;
	}
}
