package unnamed;

public abstract class Timer {

    static final int	PRIORITY_LEVEL	= 9;

    static RectFactory	factory;

    /**
     * Any Throwable while building PreciseTimer falls back to TimingSampler.
     */
    public static Timer create() {
        Object object = null;
        try {
            object = new PreciseTimer();
        } catch (Throwable throwable) {
            object = new TimingSampler();
        }
        return (Timer) object;
    }

    public static void checkProtocols(
        TlsSocket component,
        boolean secure
    ) {
        if (component == null) {
            component.getEnabledProtocols();
        }
    }

    /**
     * The game state is always reset first; mode 1 then flushes state, mode 2 initializes caches,
     * other modes do only the reset.
     */
    public static final void handleEvent(
        int mode,
        int arg
    ) {
        try {
            GameReset.resetGameState(-714035305);
            if (mode != 1) {
                if (mode == 2) {
                    TileProjector
                        .initCaches((byte) PRIORITY_LEVEL);
                }
            } else {
                ModeType.flushState(480647835);
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "iv.hu()");
        }
    }

    /**
     * Updates the actor stored under client.worldViewId; does nothing when the packet has no
     * such entry. This is the per-tick step Cp1252Codec.processGameTick calls (as Timer.update,
     * same class and parameters) between the primary player and SceneTile.computeTileLink: that
     * step updates every other world entity and skips the one whose view id equals
     * client.worldViewId, and its FIRST pass tests overlap only with entities already placed this
     * cycle (grid.cycle), so the one the local player is on is placed here first.
     */
    public static void applyItemUpdate(
        Node3 packet,
        int cd
    ) {
        try {
            PathingEntity actor =
                (PathingEntity) packet.worldEntities
                    .getByKey(client.worldViewId * 1992130453);
            if (actor != null) {
                PlayerUpdater.updatePlayer(packet, actor, false,
                    (byte) -23);
            }
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "iv.jb()");
        }
    }

    public abstract int advanceSpan(
        int interval,
        int maxDelay
    );

    public abstract void resetClock();

    public abstract int stepTicks(
        int interval,
        int maxDelay,
        byte guard
    );

    public abstract int elapsedTicks(
        int interval,
        int maxDelay
    );

    public abstract void reset();

    public abstract void resetNow(
        byte guard
    );

    /**
     * Delegates with guard -51.
     */
    public int tickWithDefault(
        int interval,
        int maxDelay
    ) {
        return stepTicks(interval, maxDelay, (byte) -51);
    }

}
