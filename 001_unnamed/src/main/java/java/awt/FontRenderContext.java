package java.awt;

import java.awt.geom.AffineTransform;

public class FontRenderContext
{
	private final AffineTransform transform;

	private final boolean antiAliased;

	private final boolean fractionalMetrics;

	public FontRenderContext(AffineTransform transform, boolean antiAliased, boolean fractionalMetrics)
	{
		this.transform = transform == null ? new AffineTransform() : new AffineTransform(transform);
		this.antiAliased = antiAliased;
		this.fractionalMetrics = fractionalMetrics;
	}

	public AffineTransform getTransform()
	{
		return new AffineTransform(transform);
	}

	public boolean isAntiAliased()
	{
		return antiAliased;
	}

	public boolean usesFractionalMetrics()
	{
		return fractionalMetrics;
	}
}
