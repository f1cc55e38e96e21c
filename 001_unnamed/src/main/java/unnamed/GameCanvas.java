package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;

/**
 * The canvas the game draws on. Paint and update requests that AWT sends to it are handed to the
 * game shell that made it, which decides when the frame is redrawn.
 */
public final class GameCanvas extends Canvas
{
	final GameShell shell;

	public GameCanvas(GameShell shell)
	{
		this.shell = shell;
	}

	@Override
	public void paint(Graphics graphics)
	{
		this.shell.paint(graphics);
	}

	@Override
	public void update(Graphics graphics)
	{
		this.shell.update(graphics);
	}
}
