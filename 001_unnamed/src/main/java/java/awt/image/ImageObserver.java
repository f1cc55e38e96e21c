package java.awt.image;

import java.awt.Image;

public interface ImageObserver
{
	int WIDTH = 1;

	int HEIGHT = 2;

	int ALLBITS = 32;

	boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height);
}
