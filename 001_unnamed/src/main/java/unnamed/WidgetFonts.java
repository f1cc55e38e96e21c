package unnamed;

/**
 * The font archive that interface components take their fonts from; set in
 * GameLoader.loadingStep.
 */
public class WidgetFonts
{
	static Archive fonts;
}
