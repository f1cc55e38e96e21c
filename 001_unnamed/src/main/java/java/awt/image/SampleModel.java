package java.awt.image;

/**
 * The layout of a raster's samples: here always one packed int per pixel, row after row.
 */
public class SampleModel
{
	protected int width;

	protected int height;

	protected int dataType;

	public SampleModel(int dataType, int w, int h)
	{
		this.dataType = dataType;
		this.width = w;
		this.height = h;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}

}
