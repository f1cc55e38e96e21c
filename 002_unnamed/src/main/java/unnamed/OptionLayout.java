package unnamed;

/**
 * Width of the title screen radio button (taken from frame 0 of "options_radio_buttons"); kept
 * times -1065895583.
 */
public class OptionLayout {
	static int radioWidth;
}
