package unnamed;

/**
 * Height of the title screen radio button (taken from frame 0 of "options_radio_buttons"); kept
 * times -376675263.
 */
public class OptionMetrics {
	static int radioHeight;
}
