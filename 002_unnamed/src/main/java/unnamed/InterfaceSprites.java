package unnamed;

/**
 * The sprites archive interface components take their sprites from; set in
 * Base37Codec.advanceState.
 */
public class InterfaceSprites
{
	static Archive spritesArchive;
}
