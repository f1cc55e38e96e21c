package unnamed;

/**
 * The colour mode the 3D scene is drawn with: LocationLookup.renderScene sets it to the client's
 * fog colour for the scene draw and puts the previous value back afterwards.
 */
public class ColorPalette
{
	static int renderMode;
}
