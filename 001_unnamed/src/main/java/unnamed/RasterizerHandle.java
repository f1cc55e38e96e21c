package unnamed;

import net.runelite.api.Rasterizer;

/**
 * The rasterizer handle TriangleRenderer publishes (TriangleRenderer.rasterizer) for the plugin
 * API; the drawing itself is done through SoftwareRasterizer2D's statics.
 */
public class RasterizerHandle implements Rasterizer
{
}
