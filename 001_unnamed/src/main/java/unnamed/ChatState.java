package unnamed;

/**
 * Chat and title screen flags set when the title screen is (re)loaded and when chat definitions
 * finish loading, plus the large title button sprite.
 */
public class ChatState {
	/**
	 * Set once chat definitions are loaded; both scroll counters are rewound with it.
	 */
	static boolean active;
	static int scrollOffset;
	static int scrollIndex;
	/**
	 * "titlebutton_large" from the title sprites.
	 */
	static Layout largeButton;
	/**
	 * Set when the title screen is shown; the chat is closed at the same time.
	 */
	static boolean titleVisible;
	static boolean chatOpen;
}
