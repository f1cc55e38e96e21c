package unnamed;

/**
 * The software triangle renderer Renderer uses by default (and whenever fillPixels is given no
 * depth buffer). It draws into Rasterizer2's target, which projectVertices binds.
 *
 * Every draw takes its corners in Renderer's order: the three screen rows, the three screen
 * columns, then the three view depths. Screen positions are relative to the clip rectangle
 * Renderer.setClipRect set up: a row y in 0..state.height-1 starts at state.table[y] in the pixel
 * buffer, and a column x must lie in 0..state.width-1; anything outside is cut off.
 *
 * With a depth buffer bound (Rasterizer2.depth), each pixel keeps 1/depth of what was drawn
 * there, 0 standing for nothing (Rasterizer2.resetDepth clears to 0); a pixel is drawn when its
 * 1/depth is at least the stored one. A corner depth of 0 or less (the 2D spans pass 0) turns the
 * test off for that triangle, and it neither reads nor writes the buffer.
 *
 * Flat draws take an RGB colour. Shaded draws take three packed HSL colours (hue in bits 10-15,
 * saturation 7-9, lightness 0-6); hue, saturation and lightness are interpolated separately and
 * the result goes through the palette. Textured draws have only the texture's average colour to
 * go by (Viewport.listener, PixelSink.getColorAt): each corner's lightness scales that colour's
 * lightness (TriangleRenderer.scaleLightness) and the triangle is shaded from those; with no
 * source or no average colour the corner colours are shaded as they are. The texture-space
 * corners are not needed for that.
 */
public class SoftwareRenderer extends TriangleRenderer
{
	public SoftwareRenderer(Viewport scene)
	{
		super(scene);
	}

	/**
	 * Makes the buffer (width by height) the target of this renderer and of Rasterizer2, with its
	 * depth buffer (null for none). The 2D clip is reset to the whole buffer.
	 */
	@Override
	public void projectVertices(int[] pixels, int width, int height, float[] depth)
	{
		Rasterizer2.bind(pixels, width, height, depth);
	}

	@Override
	public void drawFlatTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void fillFlatTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void paintFlatTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void plotFlatTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void rasterizeFlatTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void drawLitTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, 0, 0, false);
	}

	@Override
	public void fillShadedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
	}

	@Override
	public void drawShadedTriangleBase(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
	}

	@Override
	public void paintShadedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
	}

	@Override
	public void drawShadedTriangleInstance(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2)
	{
		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
	}

	@Override
	public void drawTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void fillTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void paintTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void plotTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void rasterizeTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void renderTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void traceTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void shadeTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void mapTexturedTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void drawTexturedPolygon(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	@Override
	public void drawTexturedPolygonAlt(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int texX0, int texX1, int texX2, int texY0, int texY1, int texY2, int texZ0, int texZ1, int texZ2, int textureId)
	{
		this.fillTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, textureId);
	}

	/**
	 * A textured triangle shaded from the texture's average colour, see the class comment.
	 */
	void fillTextured(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, int textureId)
	{
		PixelSink source = this.scene.listener;
		int average = source != null && textureId >= 0 ? source.getColorAt(textureId, 1205864267) : 0;
		if (average != 0)
		{
			color0 = TriangleRenderer.scaleLightness(average, color0 & 127);
			color1 = TriangleRenderer.scaleLightness(average, color1 & 127);
			color2 = TriangleRenderer.scaleLightness(average, color2 & 127);
		}

		this.fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
	}

	/**
	 * Scan-converts one triangle: rows from the top corner down, each row's span between the two
	 * edges crossing it, every value (1/depth, hue, saturation, lightness) taken from the plane
	 * through the three corners. shaded selects HSL corner colours through the palette; otherwise
	 * color0 is the RGB colour of the whole triangle.
	 */
	void fill(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color0, int color1, int color2, boolean shaded)
	{
		int[] pixels = Rasterizer2.pixels;
		int[] rows = this.scene.table;
		int clipWidth = this.scene.width;
		int clipHeight = this.scene.height;
		if (pixels == null || clipWidth <= 0 || clipHeight <= 0)
		{
			return;
		}

		// Twice the signed area; a zero area covers no pixel.
		float area = (float) ((x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0));
		if (area == 0.0F)
		{
			return;
		}

		int top = Math.max(0, Math.min(y0, Math.min(y1, y2)));
		int bottom = Math.min(clipHeight, Math.max(y0, Math.max(y1, y2)));
		if (top >= bottom)
		{
			return;
		}

		float[] depth = Rasterizer2.depth;
		boolean depthTest = depth != null && z0 > 0.0F && z1 > 0.0F && z2 > 0.0F;
		float w0 = depthTest ? 1.0F / z0 : 0.0F;
		float w1 = depthTest ? 1.0F / z1 : 0.0F;
		float w2 = depthTest ? 1.0F / z2 : 0.0F;
		float wdx = ((w1 - w0) * (y2 - y0) - (w2 - w0) * (y1 - y0)) / area;
		float wdy = ((w2 - w0) * (x1 - x0) - (w1 - w0) * (x2 - x0)) / area;

		float h0 = 0.0F, hdx = 0.0F, hdy = 0.0F;
		float s0 = 0.0F, sdx = 0.0F, sdy = 0.0F;
		float l0 = 0.0F, ldx = 0.0F, ldy = 0.0F;
		if (shaded)
		{
			h0 = (float) (color0 >> 10 & 63);
			float h1 = (float) (color1 >> 10 & 63);
			float h2 = (float) (color2 >> 10 & 63);
			hdx = ((h1 - h0) * (y2 - y0) - (h2 - h0) * (y1 - y0)) / area;
			hdy = ((h2 - h0) * (x1 - x0) - (h1 - h0) * (x2 - x0)) / area;
			s0 = (float) (color0 >> 7 & 7);
			float s1 = (float) (color1 >> 7 & 7);
			float s2 = (float) (color2 >> 7 & 7);
			sdx = ((s1 - s0) * (y2 - y0) - (s2 - s0) * (y1 - y0)) / area;
			sdy = ((s2 - s0) * (x1 - x0) - (s1 - s0) * (x2 - x0)) / area;
			l0 = (float) (color0 & 127);
			float l1 = (float) (color1 & 127);
			float l2 = (float) (color2 & 127);
			ldx = ((l1 - l0) * (y2 - y0) - (l2 - l0) * (y1 - y0)) / area;
			ldy = ((l2 - l0) * (x1 - x0) - (l1 - l0) * (x2 - x0)) / area;
		}

		int[] palette = this.palette;
		for (int y = top; y < bottom; ++y)
		{
			// Where the three edges cross this row; a row is inside an edge's span when it lies in
			// [lower end, upper end), so rows shared by two edges are counted once.
			float left = Float.MAX_VALUE;
			float right = -Float.MAX_VALUE;
			if (y0 != y1 && y >= Math.min(y0, y1) && y < Math.max(y0, y1))
			{
				float x = (float) x0 + (float) (y - y0) * (float) (x1 - x0) / (float) (y1 - y0);
				left = Math.min(left, x);
				right = Math.max(right, x);
			}

			if (y1 != y2 && y >= Math.min(y1, y2) && y < Math.max(y1, y2))
			{
				float x = (float) x1 + (float) (y - y1) * (float) (x2 - x1) / (float) (y2 - y1);
				left = Math.min(left, x);
				right = Math.max(right, x);
			}

			if (y2 != y0 && y >= Math.min(y2, y0) && y < Math.max(y2, y0))
			{
				float x = (float) x2 + (float) (y - y2) * (float) (x0 - x2) / (float) (y0 - y2);
				left = Math.min(left, x);
				right = Math.max(right, x);
			}

			if (left > right)
			{
				continue;
			}

			int start = Math.max(0, (int) Math.ceil((double) left));
			int end = Math.min(clipWidth, (int) Math.ceil((double) right));
			if (start >= end)
			{
				continue;
			}

			int rowStart = rows[y];
			float dy = (float) (y - y0);
			for (int x = start; x < end; ++x)
			{
				int index = rowStart + x;
				if (index < 0 || index >= pixels.length)
				{
					continue;
				}

				float dx = (float) (x - x0);
				if (depthTest)
				{
					float w = w0 + wdx * dx + wdy * dy;
					if (index >= depth.length || w < depth[index])
					{
						continue;
					}

					depth[index] = w;
				}

				int rgb;
				if (shaded)
				{
					int h = clamp(Math.round(h0 + hdx * dx + hdy * dy), 0, 63);
					int s = clamp(Math.round(s0 + sdx * dx + sdy * dy), 0, 7);
					int l = clamp(Math.round(l0 + ldx * dx + ldy * dy), 0, 127);
					rgb = palette[h << 10 | s << 7 | l];
				}
				else
				{
					rgb = color0;
				}

				pixels[index] = rgb;
			}
		}
	}

	static int clamp(int value, int low, int high)
	{
		return value < low ? low : (value > high ? high : value);
	}
}
