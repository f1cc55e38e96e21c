package unnamed;

/**
 * Holder of shared client state that callers reach through this class: the sound player, the
 * interface component loader and the open update socket. An instance is a
 * preferences record: the remembered name, a text, and the flags that the preference setters
 * change before saving the preferences.
 */
public class Cache {

	static PcmPlayer pcmPlayer;
	/**
	 * Interface components, loaded by group from the interfaces archive.
	 */
	static ModelCache2 modelCache;
	static AbstractNetSocket active;

	String name;
	String text;
	boolean flagged;
	boolean enabled;
	boolean connected;
	/**
	 * Read times -1923069265.
	 */
	int age;

	public void clear() {
		this.name = null;
		this.text = null;
	}

	public void updateText(String text) {
		this.text = text;
	}

	public boolean validate() {
		return this.connected;
	}

	public boolean checkState() {
		return this.flagged;
	}

	/**
	 * Sets the enabled preference and saves the preferences.
	 */
	public static void applyEnabled(Cache preferences, boolean enabled, byte guard) {
		preferences.enabled = enabled;
		ItemStore.savePreferences(0);
	}
}
