package unnamed;

/**
 * The sprite widths SpriteArchive.decode reads, one per sprite of the file.
 */
public class FrameWidths
{
	static int[] widths;
}
