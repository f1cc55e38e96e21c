package java.awt.image;

import java.awt.Point;

public class WritableRaster extends Raster
{
	protected WritableRaster(SampleModel sampleModel, DataBuffer dataBuffer, Point origin)
	{
		super(sampleModel, dataBuffer, origin);
	}
}
