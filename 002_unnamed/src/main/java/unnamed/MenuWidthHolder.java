package unnamed;

/**
 * A static holder the minifier filled: the open menu's width (ClientUtils.positionMenu writes it
 * times -706126913, so it is read times -814181313), the redraw marking for a screen rectangle,
 * and the owner handed to each ReplyTask.
 */
public class MenuWidthHolder
{
	/** read * -814181313 */
	static int menuWidth;

	/**
	 * Marks every laid-out component that overlaps the rectangle (x, y, width, height) for
	 * redraw, as Anchor.drawTextBox does for its text box, so the area under it is drawn again.
	 */
	static void drawBackdrop(int x, int y, int width, int height, byte guard)
	{
		for (int index = 0; index < client.rootCount * 697083101; ++index)
		{
			if (client.rootX[index] + client.rootWidth[index] > x && client.rootX[index] < x + width
				&& client.rootY[index] + client.rootHeight[index] > y && client.rootY[index] < y + height)
			{
				client.widgetDirty[index] = true;
			}
		}
	}
}
