package calc;

/**
 * Index arithmetic into row-major pixel buffers.
 */
public class RowOffset
{
	/**
	 * The index of a row counted down from top: (top - row) * stride + offset.
	 */
	public static int of(int top, int row, int stride, int offset)
	{
		return (top - row) * stride + offset;
	}
}
