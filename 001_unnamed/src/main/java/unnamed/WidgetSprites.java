package unnamed;

/**
 * The sprite archive that interface components take their sprites from; set in
 * GameLoader.loadingStep.
 */
public class WidgetSprites
{
	static Archive sprites;
}
