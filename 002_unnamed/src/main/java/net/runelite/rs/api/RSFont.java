package net.runelite.rs.api;

public interface RSFont
{
	void drawGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor);

	void drawGlyphAlpha(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor, int pixelAlpha);

	void renderGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor);

	void paintGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor);

	void renderGlyphAlpha(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor, int pixelAlpha);

	void blitGlyph(byte[] outPixels, int xStart, int yStart, int canvasWidth, int canvasHeight, int pixelColor);
}
