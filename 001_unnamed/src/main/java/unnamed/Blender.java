package unnamed;

/**
 * The paint of a flat scene tile: the colour at each corner (south-west, south-east, north-east,
 * north-west), the texture id or -1, the tile's plain rgb for the minimap, and whether all four
 * corners share one height.
 */
public class Blender
{
	int swColor;
	int seColor;
	int neColor;
	int nwColor;
	int texture;
	int rgb;
	boolean flat;

	public Blender(int swColor, int seColor, int neColor, int nwColor, int texture, int rgb, boolean flat)
	{
		this.swColor = swColor;
		this.seColor = seColor;
		this.neColor = neColor;
		this.nwColor = nwColor;
		this.texture = texture;
		this.rgb = rgb;
		this.flat = flat;
	}
}
