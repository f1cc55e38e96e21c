package unnamed;

/**
 * The renderer Renderer switches to when an accelerator is present (Rasterizer2.accelerator) and
 * the target has a depth buffer; fillPixels drops back to the software renderer when it is given
 * none. No accelerator is built into this client, so it draws as SoftwareRenderer does, into the
 * same target and with the same depth buffer.
 */
public class AccelRenderer extends SoftwareRenderer
{
	public AccelRenderer(Viewport scene)
	{
		super(scene);
	}
}
