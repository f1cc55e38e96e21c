package unnamed;

/**
 * Told of the music player's events: onEvent with a key and value (MidiManager's fire methods),
 * handle with the group and file ids of a song slot that was stopped (GameShell.notifyListeners).
 * Listeners are handed in through MidiManager.addListener.
 */
public interface MidiListener
{
	void onEvent(int key, int value, int guard);

	void handle(int groupId, int fileId, int guard);
}
