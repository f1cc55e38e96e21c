/*
 * Holds view settings tied to one SpriteData: a label, four offsets starting at 0.0, fixed
 * starting scaleX and scaleY values, and flags cleared to 0.
 */
package unnamed;

public class ViewConfig {

    static final int	KIND_TEXT	= 1;
    static final int	KIND_IMAGE	= 2;
    static final int	MAX_RETRIES	= 500;
    public String		label;
    final SpriteData	spriteData;
    public float[]		offsets;
    public int			scaleX;
    public int			scaleY;
    public int			flags;

    public ViewConfig(
        SpriteData spriteData0
    ) {
        spriteData = spriteData0;
        offsets = new float[4];
        scaleX = 2081037589;
        scaleY = 231703435;
        flags = 0;
    }

}
