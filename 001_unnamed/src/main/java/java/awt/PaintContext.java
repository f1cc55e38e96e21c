package java.awt;

public interface PaintContext
{
	void dispose();
}
