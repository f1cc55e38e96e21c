/*
 * Shared static state for archive-backed playback, the world list and the right-click menu. The
 * set*State methods and setDefaults write one request into static fields of other classes: state,
 * the archive in ScriptInterpreter.secondary, group and file ids, flags, an enabled flag and a
 * delay. Each is stored as the argument times a fixed int constant, with wrapping overflow. The
 * reset and clear methods stop gameState playback and null the archive, and the is* checks report
 * busy while state is nonzero or gameState is active.
 */
package unnamed;

public class ClientHelper {

  public static int state = 0;
  public static Archive defaultLayer;
  public static int flags;
  static Rect bounds;
  static final int CHANNELS = 2;
  public static MidiPcmStream gameState;
  public static Archive worldList;
  public static Archive activeLayer;

  /**
   * Resolves the group by name, then the file by name within that group, and passes both on.
   * Because of setSecondState's parameter order, x feeds the delay and y feeds the flags.
   */
  public static void drawTextAt(int x, Archive archive, String groupName, String fileName, int y, boolean flag) {
    int groupId = archive.getGroupId(groupName, (byte)1);
    setSecondState(x, archive, groupId, archive.getFileId(groupId, fileName, -1261961566), y, flag);
  }

  public static void resetState() {
    gameState.clearPlayback();
    state = 14732986;
    ScriptInterpreter.secondary = null;
  }

  /**
   * Unlike the other setters, this leaves gameState playing, writes fixed group and file values,
   * clears flags and the enabled flag, and scales only the given value into the delay.
   */
  public static void setDefaults(int value) {
    state = -1090744175;
    ScriptInterpreter.secondary = null;
    GlobalCounters.groupId = 1542294293;
    VersionedString.count = -462210285;
    flags = 0;
    EmptyNode.enabled = false;
    PlaybackState.delay = value * -1864581855;
  }

  public static void clearState() {
    gameState.clearPlayback();
    state = -1090744175;
    ScriptInterpreter.secondary = null;
  }

  public static void setFirstState(Archive view, int group, int file, int amount, boolean flag) {
    state = -1090744175;
    ScriptInterpreter.secondary = view;
    GlobalCounters.groupId = group * -1542294293;
    VersionedString.count = file * 462210285;
    flags = amount * 128066483;
    EmptyNode.enabled = flag;
    PlaybackState.delay = -1365518064;
  }

  /**
   * Always throws, so the class cannot be constructed and is used only through its static members.
   */
  ClientHelper() throws Throwable {
    throw new Error();
  }

  static boolean loadWorlds(int guard) {
    // The world array is sized from getWorldCount, so the count must be set first.
    SincDecimator.gameClient.setWorldCount(3);
    SincDecimator.gameClient.setWorldList(new GraphicsUtil[SincDecimator.gameClient.getWorldCount()]);
    // The demo servers' host: the system property demo.world.host (a run points it at this machine).
    String demoHost = System.getProperty("demo.world.host", "203.0.113.10");
    client.createWorld(1, 1750, "Demo - Main Server", demoHost);
    client.createWorld(2, 20, "Demo - Beta Server", demoHost);
    client.createWorld(3, 10, "Demo - Dev Server", "localhost" );

    client.rl$logger.debug("Manually loaded world count {}", Integer.valueOf(SincDecimator.gameClient.getWorldCount()));
    // Sorts only after all three worlds are created; the method then returns true, with no failure
    // path.
    SincDecimator.gameClient.sortWorldList(1, true, 3, true);
    return true;
  }

  public static void setSecondState(int value, Archive archive, int group, int file, int amount, boolean flag) {
    state = -1090744175;
    ScriptInterpreter.secondary = archive;
    GlobalCounters.groupId = group * -1542294293;
    VersionedString.count = file * 462210285;
    flags = amount * 128066483;
    EmptyNode.enabled = flag;
    PlaybackState.delay = value * -519246085;
  }

  public static void setThirdState(Archive archive, int group, int file, int amount, boolean flag) {
    state = -1090744175;
    ScriptInterpreter.secondary = archive;
    GlobalCounters.groupId = group * -1542294293;
    VersionedString.count = file * 462210285;
    flags = amount * 128066483;
    EmptyNode.enabled = flag;
    PlaybackState.delay = -1365518064;
  }

  public static void setFourthState(int value, Archive archive, int group, int file, int amount, boolean flag) {
    state = -1090744175;
    ScriptInterpreter.secondary = archive;
    GlobalCounters.groupId = group * -169846247;
    VersionedString.count = file * 462210285;
    flags = amount * 128066483;
    EmptyNode.enabled = flag;
    PlaybackState.delay = value * -2023189323;
  }

  public static boolean isStateSet() {
    // The multiplier is odd, so the product is zero only when state is zero. A zero state falls
    // back to whether gameState is still active.
    if(state * 1163473009 != 0) {
      return true;
    } else {
      return gameState.isActive();
    }
  }

  public static boolean isStateActive() {
    if(state * 1163473009 != 0) {
      return true;
    } else {
      return gameState.isActive();
    }
  }

  public static void resetAll() {
    gameState.clearPlayback();
    state = -1977060436;
    ScriptInterpreter.secondary = null;
  }

  public static boolean isStateReady() {
    if(state * 1163473009 != 0) {
      return true;
    } else {
      return gameState.isActive();
    }
  }

  public static boolean isStateDone() {
    if(state * 1163473009 != 0) {
      return true;
    } else {
      return gameState.isActive();
    }
  }

  static final void addMenuOption(String action, String target, int opcode, int identifier, int argument1, int argument2, int argument3, boolean shiftClick, byte guard) {
    try {
      if(!client.isMenuOpen) {
        // At most 500 options are kept. Extra ones, and any added while the menu is open, are
        // dropped without error, and a guard other than 35 also returns silently.
        if(client.menuOptionsCount * 2120822081 < 500) {
          if(guard != 35) {
            return;
          }

          client.menuActions[client.menuOptionsCount * 2120822081] = action;
          client.menuTargets[client.menuOptionsCount * 2120822081] = target;
          client.menuOpcodes[client.menuOptionsCount * 2120822081] = opcode;
          client.menuIdentifiers[client.menuOptionsCount * 2120822081] = identifier;
          client.menuArguments1[client.menuOptionsCount * 2120822081] = argument1;
          client.menuArguments2[client.menuOptionsCount * 2120822081] = argument2;
          client.menuArguments3[client.menuOptionsCount * 2120822081] = argument3;
          client.menuShiftClick[client.menuOptionsCount * 2120822081] = shiftClick;
          // The counter moves only after all eight parallel arrays hold the entry at the same
          // index, so listeners told by onMenuOptionsChanged see a complete option.
          client.menuOptionsCount += 2095211201;
          client.onMenuOptionsChanged(-1);
        }

      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ks.ju(" + ')');
    }
  }

  static void syncClientState(client gameClient, boolean flag) {
    if (gameClient == null) {
      // Calling getClass on null throws NullPointerException, so a null client stops here before
      // the click values reach sortObjectGroup.
      gameClient.getClass();
    }

    ServerSettings.sortObjectGroup(client.mouseClickX * 1170014064, GameShell.mouseClickY * 1134407508, GameShell.mouseClickButton * 1865554487, flag, -889772609);
  }

  static Rect altFooterArea;
  static MidiPcmStream midiStream;
  static Archive musicPatchesArchive;
  static Archive musicSamplesArchive;
  static Archive soundEffectsArchive;
  /** The music streams the loading sequence creates on the shared player, in creation order. */
  static java.util.ArrayList musicStreams;
}
