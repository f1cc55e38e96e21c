package unnamed;

/**
 * An object carrying a text label (CameraSync.getLabel reads it).
 */
public class TextContainer
{
	String label;

	/** The label text this container shows. */
	String buildLabel()
	{
		return this.label;
	}
}
