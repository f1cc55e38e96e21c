package net.runelite.client.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

/**
 * A jav_config's param lines become applet parameters, its other key=value lines class loader
 * properties, and its msg lines are dropped.
 */
public class ReasonClientConfigLoaderTest
{
	@Test
	public void splitsParamsFromLoaderProperties() throws Exception
	{
		String javConfig = "title=Game\n"
			+ "codebase=http://localhost/\n"
			+ "initial_class=client.class\n"
			+ "msg=lang0=English\n"
			+ "param=25=231\n"
			+ "param=17=http://localhost/worldlist.ws\n"
			+ "applet_minwidth=765\n"
			+ "no separator here\n";
		RSConfig config = ReasonClientConfigLoader.parse(new BufferedReader(new StringReader(javConfig)));

		assertEquals("client", config.getInitialClass());
		assertEquals("http://localhost/", config.getCodeBase());
		assertEquals("231", config.getAppletProperties().get("25"));
		assertEquals("http://localhost/worldlist.ws", config.getAppletProperties().get("17"));
		assertEquals("765", config.getClassLoaderProperties().get("applet_minwidth"));
		assertFalse(config.getClassLoaderProperties().containsKey("msg"));
		assertFalse(config.getClassLoaderProperties().containsKey("param"));
		assertEquals(4, config.getClassLoaderProperties().size());
	}
}
