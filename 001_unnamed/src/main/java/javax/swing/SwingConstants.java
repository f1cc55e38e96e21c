package javax.swing;

public interface SwingConstants
{
	int CENTER = 0;

	int TOP = 1;

	int LEFT = 2;

	int BOTTOM = 3;

	int RIGHT = 4;

	int HORIZONTAL = 0;

	int VERTICAL = 1;

	int LEADING = 10;

	int TRAILING = 11;
}
