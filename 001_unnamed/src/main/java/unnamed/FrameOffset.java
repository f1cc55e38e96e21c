package unnamed;

/**
 * Horizontal alignment of a sprite on its anchor (MapRegion.computeOffsetX): mode 0 centres it,
 * 1 puts its left edge on the anchor and any other value its right edge. The mode is kept times
 * -1328649463 and read times -420179143.
 */
public class FrameOffset
{
	final int mode;

	FrameOffset(int mode)
	{
		this.mode = mode * -1328649463;
	}
}
