/*
 * Abstract base for route strategies: subclasses supply the walkability, wall and object blocking
 * tests against a CollisionMap, and the class also holds four public int fields.
 */
package unnamed;

import net.runelite.rs.api.RSRouteStrategy;

public abstract class BaseRouteStrategy implements RSRouteStrategy {
    public int weightValue;
    public int viewIndex;
    public int stepCount;
    public int flagValue;

    protected BaseRouteStrategy() {
    }

    public abstract boolean isWalkable(int x, int y, int plane, CollisionMap collisionMap, int v);

    public abstract boolean isBlockedByWall(int plane, int y, int x, CollisionMap collisionMap);

    public abstract boolean isBlockedByObject(int plane, int x, int y, CollisionMap collisionMap);

    /**
     * Posts MessageChannels.gameResetText through SincDecimator.sendChatMessage; v is ignored, and
     * any RuntimeException is rethrown wrapped by Errors.wrap.
     */
    static final void resetGameState(int v) {
        try {
            SincDecimator.sendChatMessage(MessageChannels.gameResetText, -383062820);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "gt.h(" + ')');
        }
    }
}
