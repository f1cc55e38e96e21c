/*
 * Forwards the stored mouse-click x, y and button values and the caller's flag to
 * ServerSettings.sortObjectGroup.
 */
package unnamed;

public interface ClientHelper {


	   static void syncClientState(client gameClient, boolean flag) {
	      if (gameClient == null) {
	         gameClient.getObjectCompositionCache();
	      }

	      ServerSettings.sortObjectGroup(client.mouseClickX * 1170014064, GameShell.mouseClickY * 1134407508, GameShell.mouseClickButton * 1865554487, flag, -889772609);
	   }
	}
