package java.awt;

import java.awt.image.ImageObserver;

public abstract class Image
{
	public static final int SCALE_DEFAULT = 1;

	public static final int SCALE_FAST = 2;

	public static final int SCALE_SMOOTH = 4;

	public abstract int getWidth(ImageObserver observer);

	public abstract int getHeight(ImageObserver observer);

	public abstract Graphics getGraphics();

	public void flush()
	{
	}
}
