package unnamed;

public interface ClientHelper {


	   /**
	    * Forwards the last mouse click position and button with the flag.
	    */
	   static void syncClientState(client var0, boolean var1) {
	      if (var0 == null) {
	         var0.getObjectCompositionCache();
	      }

	      ServerSettings.sortObjectGroup(client.mouseClickX * 1170014064, GameShell.mouseClickY * 1134407508, GameShell.mouseClickButton * 1865554487, var1, -889772609);
	   }
	}
