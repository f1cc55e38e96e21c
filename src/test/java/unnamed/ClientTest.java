package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The main class as GameShell runs it: the engine start runs onInit, which registers the client
 * and takes the first loading step.
 */
public class ClientTest
{
	@Test
	public void engineStartRunsFirstLoadingStep()
	{
		client game = new client();
		game.initLoader();
		game.prepareGame();

		assertSame(game, ReflectLinker.activeClient);
		assertSame(PoolRegistry.poolBaseWait, client.loadState);
	}
}
