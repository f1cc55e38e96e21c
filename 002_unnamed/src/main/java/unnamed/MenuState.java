package unnamed;

/**
 * Holds the textures archive (archive 9), opened in the part-2 boot sequence
 * (Base37Codec.advanceState) and handed to the texture manager there.
 */
public class MenuState
{
	static Archive texturesArchive;
}
