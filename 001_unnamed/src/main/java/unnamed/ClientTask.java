package unnamed;

import net.runelite.api.hooks.DrawCallbacks;

/**
 * A scene (re)load task for one world view. At most one runs at a time: LazyValue.tickLoading
 * keeps it in client.loadingTask, ServerSettings.startLoadingScreen in client.clientTask. The
 * task keeps the view it loads, the snapshot of shared tables captured when it was made, and the
 * view's base tile, flags, zoom and colour seed taken just before it starts, so the caller can
 * restore them once the task is done (client.onTaskComplete, client.finishTask).
 * colourSeed holds the view's plane decoded (plane * 792933123); it is put back encoded
 * (colourSeed * -881504341, the inverse multiplier).
 */
public class ClientTask
{
	/** The draw callbacks current when the task was made, or null for a login-screen load. */
	final DrawCallbacks callbacks;
	final Object sceneState;
	final Session session;
	final int mode;
	/** The world view the task loads. */
	final Node3 actor;
	/** The shared tables captured for the task (StateSnapshot.capture). */
	final StateSnapshot snapshot;
	int x;
	int y;
	int flags;
	int zoom;
	int colourSeed;
	int startLevel;

	public ClientTask(DrawCallbacks drawCallbacks, Object sceneState, Node3 actor, StateSnapshot snapshot)
	{
		this.callbacks = drawCallbacks;
		this.sceneState = sceneState;
		this.session = null;
		this.mode = 0;
		this.actor = actor;
		this.snapshot = snapshot;
	}

	public ClientTask(Session session, int mode, Node3 actor, StateSnapshot snapshot)
	{
		this.callbacks = null;
		this.sceneState = null;
		this.session = session;
		this.mode = mode;
		this.actor = actor;
		this.snapshot = snapshot;
	}
}
