package java.awt.image;

import java.awt.Point;

public class Raster
{
	protected SampleModel sampleModel;

	protected DataBuffer dataBuffer;

	protected int width;

	protected int height;

	protected int minX;

	protected int minY;

	protected Raster(SampleModel sampleModel, DataBuffer dataBuffer, Point origin)
	{
		this.sampleModel = sampleModel;
		this.dataBuffer = dataBuffer;
		this.width = sampleModel.getWidth();
		this.height = sampleModel.getHeight();
		if (origin != null)
		{
			minX = origin.x;
			minY = origin.y;
		}
	}

	public static WritableRaster createWritableRaster(SampleModel sampleModel, DataBuffer dataBuffer, Point location)
	{
		return new WritableRaster(sampleModel, dataBuffer, location);
	}

	public DataBuffer getDataBuffer()
	{
		return dataBuffer;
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
