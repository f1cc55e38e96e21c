package unnamed;

/**
 * A friend's log-in or log-out notice waiting to be shown: the name, the world the friend is now
 * on (0 when logged out) and when the notice was queued, in seconds of synced time, kept encoded
 * (written times -851732465, read times 322459375). Notices older than 5 seconds are shown and
 * expire.
 */
public class PendingLogin extends ListNode {

	final PlayerName username;
	final int world;
	final int timestamp;

	PendingLogin(PlayerName username, int world) {
		this.username = username;
		this.world = world;
		this.timestamp = (int) (VarpEntry.getSyncedTime(-1867500284) / 1000L) * -851732465;
	}

	/**
	 * Drops a notice that a newer one cancels.
	 */
	void remove() {
		unlink();
	}

	/**
	 * Drops a notice once it has been shown.
	 */
	void expire() {
		unlink();
	}
}
