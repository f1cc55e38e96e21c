package unnamed;

/**
 * The game's display: the frame buffer the client draws into (RequestWorker.cache) as shown on its
 * canvas. TriangleRenderer.refreshDisplay, one of the rasterizer helpers, refreshes it through the
 * one instance.
 */
public class Display
{
	static final Display instance = new Display();

	/**
	 * Shows the whole frame buffer on the canvas from (0, 0), as the client does after a full
	 * redraw (GameShell, client, Anchor.drawTextBox), with the guard those callers pass.
	 */
	public void refresh()
	{
		RequestWorker.cache.drawLine(0, 0, -1599847989);
	}
}
