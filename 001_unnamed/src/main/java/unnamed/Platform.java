package unnamed;

/**
 * Client-wide state: the lower-case operating system name, and the menu entry of the last click.
 */
public class Platform
{
	static String osName = System.getProperty("os.name", "").toLowerCase();

	static PanelState panelState;
}
