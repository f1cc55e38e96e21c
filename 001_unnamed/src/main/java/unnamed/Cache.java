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
	/**
	 * Title music off: the login screen plays no song and shows the music icon crossed.
	 */
	boolean flagged;
	/**
	 * Username hidden on the login screen.
	 */
	boolean enabled;
	boolean connected;
	/**
	 * Read times -1923069265.
	 */
	int age;
	boolean roofsHidden;
	boolean activeOption;
	boolean disabled;
	boolean showFps;
	int displayMode;
	/**
	 * The level that scripts 3185/3186 set and read, handed to the top-level world view.
	 */
	int level;
	int attemptCount;
	/**
	 * Volumes: music 0..255, sound effects and area sounds 0..127; 0 is off.
	 */
	int musicVolume = 255;
	int soundEffectVolume = 127;
	int areaSoundVolume = 127;
	/**
	 * The palette brightness, 0.5 (brightest) to 1.0.
	 */
	double brightness = 0.8;
	/**
	 * The client options that scripts 3180..3208 set and read: four device options and the
	 * first game option (the volumes are the others).
	 */
	boolean primaryToggle;
	boolean secondaryToggle;
	boolean tertiaryToggle;
	int deviceLevel;
	boolean gameToggle;
	int loginValue;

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

	public String getSavedUsername(int guard) {
		return name;
	}

	public int getAttemptCount(int guard) {
		return attemptCount;
	}

	public boolean roofsHidden(int guard) {
		return roofsHidden;
	}

	public void setRoofsHidden(boolean hidden, int guard) {
		roofsHidden = hidden;
		ItemStore.savePreferences(0);
	}

	public void setActive(boolean active, int guard) {
		this.activeOption = active;
		ItemStore.savePreferences(0);
	}

	public static boolean isActive(Cache preferences, byte guard) {
		return preferences.activeOption;
	}

	public void setDisabled(boolean disabled, int guard) {
		this.disabled = disabled;
		ItemStore.savePreferences(0);
	}

	public static boolean isDisabled(Cache preferences, byte guard) {
		return preferences.disabled;
	}

	public void setLevel(int level, int guard) {
		this.level = level;
		ItemStore.savePreferences(0);
	}

	public int getLevel(int guard) {
		return level;
	}

	public int getMusicVolume(int guard) {
		return musicVolume;
	}

	public static void saveLevel(Cache preferences, int volume, int guard) {
		preferences.musicVolume = volume;
		ItemStore.savePreferences(0);
	}

	public int getSoundEffectVolume(int guard) {
		return soundEffectVolume;
	}

	public void setSoundEffectVolume(int volume, int guard) {
		soundEffectVolume = volume;
		ItemStore.savePreferences(0);
	}

	public int getAreaSoundVolume(int guard) {
		return areaSoundVolume;
	}

	public void setAreaSoundVolume(int volume, int guard) {
		areaSoundVolume = volume;
		ItemStore.savePreferences(0);
	}

	public static double computeRatio(Cache preferences, byte guard) {
		return preferences.brightness;
	}

	public void storeBrightness(double brightness) {
		this.brightness = brightness;
		ItemStore.savePreferences(0);
	}

	public static boolean isDebugEnabled(Cache preferences, int guard) {
		return preferences.showFps;
	}

	public static int getDisplayMode(Cache preferences, byte guard) {
		return preferences.displayMode;
	}

	/**
	 * The saved window mode (1 fixed, 2 resizable) that scripts 5308/5309 read and set.
	 */
	public int getMode(int guard) {
		return displayMode;
	}

	public void setMode(int mode, int guard) {
		this.displayMode = mode;
		ItemStore.savePreferences(0);
	}

	public static boolean checkState(Cache preferences, byte guard) {
		return preferences.flagged;
	}

	public static boolean hasOption(Cache preferences, byte guard) {
		return preferences.flagged;
	}

	public static boolean hasFlag(Cache preferences, byte guard) {
		return preferences.enabled;
	}

	public static double getSetting(Cache preferences, byte guard) {
		return preferences.brightness;
	}

	public boolean isActive(int guard) {
		return activeOption;
	}

	public boolean isDisabled(int guard) {
		return disabled;
	}

	public boolean isUsernameHidden(int guard) {
		return enabled;
	}

	/**
	 * Whether the title music is off (see checkState).
	 */
	public boolean isMusicEnabled(int guard) {
		return flagged;
	}

	public double getBrightness(int guard) {
		return brightness;
	}

	public double sampleFloat(int guard) {
		return brightness;
	}

	/**
	 * Sets the remembered username.
	 */
	public void setText(String name, int guard) {
		this.name = name;
		ItemStore.savePreferences(0);
	}

	public int getLoginValue(int guard) {
		return loginValue;
	}

	public void setLoginValue(int value, int guard) {
		loginValue = value;
		ItemStore.savePreferences(0);
	}

	public boolean isPrimaryToggleOn(int guard) {
		return primaryToggle;
	}

	public void setPrimaryToggle(boolean on, int guard) {
		primaryToggle = on;
		ItemStore.savePreferences(0);
	}

	public boolean isSecondaryToggleOn(int guard) {
		return secondaryToggle;
	}

	public void setSecondaryToggle(boolean on, int guard) {
		secondaryToggle = on;
		ItemStore.savePreferences(0);
	}

	public boolean isTertiaryToggleOn(int guard) {
		return tertiaryToggle;
	}

	public void setTertiaryToggle(boolean on, int guard) {
		tertiaryToggle = on;
		ItemStore.savePreferences(0);
	}

	public int getDeviceLevel(int guard) {
		return deviceLevel;
	}

	public void setDeviceLevel(int level, int guard) {
		deviceLevel = level;
		ItemStore.savePreferences(0);
	}

	public boolean isGameToggleOn(int guard) {
		return gameToggle;
	}

	public void setGameToggle(boolean on, int guard) {
		gameToggle = on;
		ItemStore.savePreferences(0);
	}

	/**
	 * Sets the enabled preference and saves the preferences.
	 */
	public static void applyEnabled(Cache preferences, boolean enabled, byte guard) {
		preferences.enabled = enabled;
		ItemStore.savePreferences(0);
	}

	/**
	 * Flushes the sound player when one is open, as the minimap draw does before it starts (part
	 * 002's form, HorizontalAlign.flushListeners, flushes both of that part's players; part 001
	 * opens only this one). A guard other than 381 throws once a player is open.
	 */
	static final void flushAudio(short guard) {
		if (pcmPlayer != null) {
			if (guard != 381) throw new IllegalStateException();
			pcmPlayer.reset(1835517000);
		}
	}
}
