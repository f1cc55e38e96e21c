/*
 * Drops cached state held in static fields across the program by setting eleven of those
 * references to null. The class only holds constants and the shared archive field, and its
 * constructor throws Error. resetCaches ignores its callerTag argument.
 */
package unnamed;

public class StateReset {

  public static final int MODE_OFF = 0;

  static final int RESET_CODE = 1006;

  static final int MAX_BUFFER = 18;

  public static final int FLAG_LARGE = 262144;

  public static Archive sharedState;

  public StateReset() throws Throwable {
    throw new Error();
  }

  public static void resetCaches(int callerTag) {
    try {
       // Each assignment only clears the reference. Any holder that reads its field afterwards
       // sees null until something assigns it again.
       TimingSampler.cachedFrame = null;
    RestClient.cachedResponse = null;
    DataType.sceneSprites = null;
    SkeletonCache.cachedModels = null;
    MouseInputHandler.eventQueue = null;
    BitPacker.slots = null;
    OwnerNode.ownerCache = null;
    StateHelper.sharedDefs = null;
    ItemStore.slots = null;
    ClanChannelUser.entries = null;
    TaskQueue.workerSlots = null;
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pq.hm()");
}
}
}
