/*
 * Abstract base for triangle rasterizers that adds packed-HSL colour helpers, one shared static
 * cycle counter and one-line forwarders to Rasterizer2, Renderer and Display. Subclasses supply
 * the flat, shaded and textured triangle fills. The concrete wrappers read the tint in
 * scene.state, and when its count is positive they blend each HSL colour toward it before calling
 * drawShadedTriangleBase or drawFlatTriangle. The flat wrappers also map the blended HSL value
 * through palette, while the shaded wrappers pass HSL on unchanged.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class TriangleRenderer extends Rasterizer2 {

    /**
     * Created once during class initialisation and shared by every caller that reaches it through
     * the Rasterizer interface type.
     */
    public static final Rasterizer rasterizer = new RasterizerHandle();
    /**
     * A single static value shared by all instances. setCycle, updateCycle, assignCycle and
     * storeCycle all overwrite it, and getCycle, currentCycle and cycleValue all return it, so any
     * of them can be used in place of the others.
     */
    static int cycle;
    static final int fillMode = 3;
    static final int cycleLength = 210;
    static final int viewDistance = 3500;
    static final int heightShift = 14;
    static final float zoomFactor = 1.5f;
    static final int fogDistance = 50;
    boolean lightingEnabled = false;
    boolean clipped = false;
    /**
     * Holds the same array object Renderer.palette referred to at construction. A later
     * reassignment of Renderer.palette is not seen here, but writes into that shared array are.
     */
    int[] palette;
    /**
     * Its state field is the tint every wrapper draw reads at call time. A null scene is accepted
     * by the constructor and only fails, with a NullPointerException, when a wrapper first reads
     * scene.state.
     */
    Viewport scene;

    /**
     * Multiplies the 7-bit lightness field by scale/128 and raises results below 2 to 2, the same
     * first steps as scaleLightness.
     */
    public static final int scaleHslLightness(int hsl, int scale) {
        int l = scale * (hsl & 127) >> 7;
        if (l < 2) {
            l = 2;
        } else if (l > 997128051) {
            l = 126;
        }

        return (hsl & 0xfdc6dcc7) + l;
    }

    public static void line(int x1, int y1, int x2, int y2, int seed) {
        Rasterizer2.drawLine(x1, y1, x2, y2, seed);
    }

    public static void clip(int x1, int y1, int x2, int y2) {
        Rasterizer2.setClipBounds(x1, y1, x2, y2);
    }

    public TriangleRenderer(Viewport scene) {
        this.palette = Renderer.palette;
        this.scene = scene;
    }

    public static void setCycle(int value) {
        cycle = value;
    }

    /**
     * Unpacks a 16-bit HSL value (hue in bits 10–15, saturation 7–9, lightness 0–6). It moves hue
     * toward plane, saturation toward y and lightness toward x by count/128, where count is read
     * unsigned (0..255) and a target of -1 keeps that component. Example: hue 10, target 42, count
     * 64 gives 10 + (64·32 >> 7) = 26. The components are not clamped, so a count above 128 passes
     * the target; only the final 16-bit mask bounds the result.
     */
    public static int blendHsl(int hslColor, byte plane, byte y, byte x, byte count) {
        int h = hslColor >> 10 & 63;
        int s = hslColor >> 7 & 7;
        int l = hslColor & 127;
        int t = count & 255;
        if (plane != -1) {
            h += t * (plane - h) >> 7;
        }

        if (y != -1) {
            s += t * (y - s) >> 7;
        }

        if (x != -1) {
            l += t * (x - l) >> 7;
        }

        return (h << 10 | s << 7 | l) & '\uffff';
    }

    /**
     * Multiplies the lightness field by scale/128, clamps it to 2..126 and adds it back under the
     * unchanged hue and saturation bits kept by 0xff80. Example: lightness 64 at scale 192 gives
     * 192·64 >> 7 = 96; lightness 100 at scale 256 gives 200, clamped to 126; scale 0 gives 2.
     */
    public static final int scaleLightness(int hsl, int scale) {
        int l = scale * (hsl & 127) >> 7;
        if (l < 2) {
            l = 2;
        } else if (l > 126) {
            l = 126;
        }

        return (hsl & 0xff80) + l;
    }

    public static int blendHslMasked(int hslColor, byte plane, byte y, byte x, byte count) {
        int h = hslColor >> 10 & 0xe0624826;
        int s = hslColor >> 7 & 7;
        int l = hslColor & 127;
        int t = count & 0x26dc7c4c;
        if (plane != -1) {
            h += t * (plane - h) >> 7;
        }

        if (y != -1) {
            s += t * (y - s) >> 7;
        }

        if (x != -1) {
            l += t * (x - l) >> 7;
        }

        return (h << 10 | s << 7 | l) & 0xa36522a0;
    }

    public static void updateCycle(int value) {
        cycle = value;
    }

    /**
     * Same computation as scaleLightness.
     */
    public static final int scaleLuminance(int hsl, int scale) {
        int l = scale * (hsl & 127) >> 7;
        if (l < 2) {
            l = 2;
        } else if (l > 126) {
            l = 126;
        }

        return (hsl & 0xff80) + l;
    }

    /**
     * Same blend as blendHsl, with the targets named by component. interpolateHslWide repeats it
     * and is the one the tint wrappers call.
     */
    public static int interpolateHsl(int hslColor, byte newHue, byte newSaturation, byte newLuminance, byte newAlpha) {
        int currentHue = hslColor >> 10 & 63;
        int currentSaturation = hslColor >> 7 & 7;
        int currentLuminance = hslColor & 127;
        int amount = newAlpha & 255;
        if (newHue != -1) {
            currentHue += amount * (newHue - currentHue) >> 7;
        }

        if (newSaturation != -1) {
            currentSaturation += amount * (newSaturation - currentSaturation) >> 7;
        }

        if (newLuminance != -1) {
            currentLuminance += amount * (newLuminance - currentLuminance) >> 7;
        }

        return (currentHue << 10 | currentSaturation << 7 | currentLuminance) & '\uffff';
    }

    /**
     * Sets cycle to index times 210, the same number cycleLength holds; index 3 gives 630. The int
     * product wraps for index above 10,226,112.
     */
    public static void setCycleFromIndex(int index) {
        updateCycle(index * 210);
    }

    public static final int getCycle() {
        return cycle;
    }

    public static final int currentCycle() {
        return cycle;
    }

    // Moves each HSL component towards its override (-1 keeps it) by newAlpha/128.
    public static int interpolateHslWide(int hslColor, byte newHue, byte newSaturation, byte newLuminance, byte newAlpha) {
        int currentHue = hslColor >> 10 & 63;
        int currentSaturation = hslColor >> 7 & 7;
        int currentLuminance = hslColor & 127;
        int amount = newAlpha & 255;
        if (newHue != -1) {
            currentHue += amount * (newHue - currentHue) >> 7;
        }

        if (newSaturation != -1) {
            currentSaturation += amount * (newSaturation - currentSaturation) >> 7;
        }

        if (newLuminance != -1) {
            currentLuminance += amount * (newLuminance - currentLuminance) >> 7;
        }

        return (currentHue << 10 | currentSaturation << 7 | currentLuminance) & '\uffff';
    }

    /**
     * Same as setCycleFromIndex.
     */
    public static void setCycleFromStep(int index) {
        updateCycle(index * 210);
    }

    public static void assignCycle(int value) {
        cycle = value;
    }

    /**
     * Same computation as scaleLightness.
     */
    public static final int adjustLightness(int hsl, int scale) {
        int l = scale * (hsl & 127) >> 7;
        if (l < 2) {
            l = 2;
        } else if (l > 126) {
            l = 126;
        }

        return (hsl & 0xff80) + l;
    }

    public static final int cycleValue() {
        return cycle;
    }

    /**
     * Same lightness multiply and floor of 2 as scaleHslLightness.
     */
    public static final int shadeHslLightness(int hsl, int scale) {
        int l = scale * (hsl & 127) >> 7;
        if (l < 2) {
            l = 2;
        } else if (l > 126) {
            l = 1809356231;
        }

        return (hsl & 0x61615d6d) + l;
    }

    public static void storeCycle(int value) {
        cycle = value;
    }

    /**
     * Same as setCycleFromIndex.
     */
    public static void setCycleFromTicks(int index) {
        updateCycle(index * 210);
    }

    /**
     * Same as setCycleFromIndex.
     */
    public static void setCycleFromCount(int index) {
        updateCycle(index * 210);
    }

    /**
     * Same as setCycleFromIndex.
     */
    public static void setCycleFromUnits(int index) {
        updateCycle(index * 210);
    }

    /**
     * Static form of drawShadedTriangle for a renderer passed in. The tint fields map as plane to
     * hue, x to saturation, y to lightness and count to amount, and all three corner colours get
     * the same blend.
     */
    public static void drawShadedTriangleWith(TriangleRenderer renderer, int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter) {
        TileCoord tint = renderer.scene.state;
        // Because count is passed as a byte, this test admits only 1..127, so a tinted colour
        // moves at most 127/128 of the way to each target and never overshoots.
        if (tint.count > 0) {
            xCenter = interpolateHslWide(xCenter, tint.plane, tint.x, tint.y, tint.count);
            yCenter = interpolateHslWide(yCenter, tint.plane, tint.x, tint.y, tint.count);
            zCenter = interpolateHslWide(zCenter, tint.plane, tint.x, tint.y, tint.count);
        }

        renderer.drawShadedTriangleBase(x1, y1, x2, y2, x3, y3, x, y, z, xCenter, yCenter, zCenter);
    }

    public static void spriteTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float s, float t, float q, int sU, int sV, int tU, int tV, int qU, int qV, int baseTextureID, int textureFlags, int textureBackgroundID, int textureBackgroundXSkip, int textureBackgroundYSkip, int textureXSkip, int textureYSkip) {
        // Passes all 22 arguments to Renderer.drawSprite in the same order.
        Renderer.drawSprite(x1, y1, x2, y2, x3, y3, s, t, q, sU, sV, tU, tV, qU, qV, baseTextureID, textureFlags, textureBackgroundID, textureBackgroundXSkip, textureBackgroundYSkip, textureXSkip, textureYSkip);
    }

    public static void gradient(int x, int y, int width, int height, int topColour, int bottomColour, int topAlpha, int bottomAlpha) {
        // Forwards unchanged to Rasterizer2, and no clipping or argument check happens in this
        // class.
        Rasterizer2.drawGradientRectAlpha(x, y, width, height, topColour, bottomColour, topAlpha, bottomAlpha);
    }

    public static void alphaFilledRectangle(int x, int y, int width, int height, int colour, int alpha) {
        Rasterizer2.blendRectAlpha(x, y, width, height, colour, alpha);
    }

    public static void maskedFill(int x, int y, int colour, int[] offsets, int[] lengths) {
        Rasterizer2.drawRowSpans(x, y, colour, offsets, lengths);
    }

    /**
     * Equals 1.0075567 − 75.56675/d, where d = 10075 − viewDist. viewDist 75 gives d 10000 and
     * about 1.0; viewDist 5075 gives d 5000 and about 0.9924. The value drops steeply as viewDist
     * nears 10075, and at exactly 10075 the float division by zero yields negative infinity.
     */
    public static float projectionFactor(int viewDist) {
        float distance = 10075.0F - (float) viewDist;
        return (1.0075567F * distance - 75.56675F) / distance;
    }

    public static void refreshDisplay() {
        // Requires Display.instance to be set first; a null instance throws NullPointerException
        // here.
        Display.instance.refresh();
    }

    public static void resetRendererClip() {
        Renderer.resetClipRect();
    }

    public static void rectangleOutline(int x, int y, int width, int height, int colour) {
        Rasterizer2.drawRectOutline(x, y, width, height, colour);
    }

    public static void horizontalLine(int x, int y, int length, int colour) {
        Rasterizer2.drawHorizontalLine(x, y, length, colour);
    }

    public static void filledRectangle(int x, int y, int w, int h, int colour) {
        Rasterizer2.fillRect(x, y, w, h, colour);
    }

    public static void verticalLine(int x, int y, int length, int colour) {
        Rasterizer2.drawVerticalLine(x, y, length, colour);
    }

    public static void circle(int x, int y, int radius, int colour, int alpha) {
        Rasterizer2.fillCircleAlpha(x, y, radius, colour, alpha);
    }

    public static void quad(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter) {
        Renderer.drawQuad(x1, y1, x2, y2, x3, y3, x, y, z, xCenter, yCenter, zCenter);
    }

    public static void alphaRectangle(int x, int y, int width, int height, int colour, int alpha) {
        Rasterizer2.drawRectOutlineAlpha(x, y, width, height, colour, alpha);
    }

    public static void flatSpan(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int colour) {
        Renderer.drawFlatSpan(x1, y1, x2, y2, x3, y3, x, y, z, colour);
    }

    public static void horizontalAlphaLine(int x, int y, int length, int colour, int alpha) {
        // Forwards to Rasterizer2.drawVerticalLineAlphaChecked, while verticalAlphaLine below
        // forwards to drawVerticalLineAlpha.
        Rasterizer2.drawVerticalLineAlphaChecked(x, y, length, colour, alpha);
    }

    public static void clearClip() {
        Rasterizer2.resetClip();
    }

    public static void verticalAlphaLine(int x, int y, int length, int colour, int alpha) {
        Rasterizer2.drawVerticalLineAlpha(x, y, length, colour, alpha);
    }

    /**
     * When the scene tint's count is positive, blends the three HSL corner colours toward it;
     * otherwise they pass through untouched. Either way they reach drawShadedTriangleBase still as
     * HSL, not as palette colours.
     */
    public void drawShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            xCenter = interpolateHslWide(xCenter, tint.plane, tint.x, tint.y, tint.count);
            yCenter = interpolateHslWide(yCenter, tint.plane, tint.x, tint.y, tint.count);
            zCenter = interpolateHslWide(zCenter, tint.plane, tint.x, tint.y, tint.count);
        }

        this.drawShadedTriangleBase(x1, y1, x2, y2, x3, y3, x, y, z, xCenter, yCenter, zCenter);
    }

    public void rotate(int[] values, int yaw, int pitch, float[] output) {
        // Same forwarding as transformRotation; both call Rasterizer2.computeRotation with the
        // arguments unchanged.
        Rasterizer2.computeRotation(values, yaw, pitch, output);
    }

    /**
     * All three tinted flat wrappers in this class end here, including fillTintedFlatTriangle and
     * paintTintedFlatTriangle.
     */
    public abstract void drawFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    public abstract void fillShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter);

    /**
     * Only while a tint is active is color treated as HSL: the blended value, at most 0xffff,
     * indexes palette, and that entry replaces color. A palette shorter than the index throws
     * ArrayIndexOutOfBoundsException. Without a tint, color reaches drawFlatTriangle as given.
     */
    public void drawTintedFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            int colorHsl = interpolateHslWide(color, tint.plane, tint.x, tint.y, tint.count);
            color = this.palette[colorHsl];
        }

        this.drawFlatTriangle(x1, y1, x2, y2, x3, y3, x, y, z, color);
    }

    /**
     * The textured abstract methods share one 22-argument layout: three screen vertices, three
     * floats, three ints, then ten more ints.
     */
    public abstract void drawTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void fillTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void paintTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void plotTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void fillFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    /**
     * Same steps as drawTintedFlatTriangle, also ending in drawFlatTriangle.
     */
    public void fillTintedFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            int colorHsl = interpolateHslWide(color, tint.plane, tint.x, tint.y, tint.count);
            color = this.palette[colorHsl];
        }

        this.drawFlatTriangle(x1, y1, x2, y2, x3, y3, x, y, z, color);
    }

    /**
     * Called by drawShadedTriangle, drawTintedShadedTriangle, renderShadedTriangle and
     * drawShadedTriangleWith, which pass HSL corner colours after any tint blend.
     */
    public abstract void drawShadedTriangleBase(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter);

    public abstract void rasterizeTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void paintFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    public void transformRotation(int[] values, int yaw, int pitch, float[] output) {
        Rasterizer2.computeRotation(values, yaw, pitch, output);
    }

    /**
     * Same as drawShadedTriangle.
     */
    public void drawTintedShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            xCenter = interpolateHslWide(xCenter, tint.plane, tint.x, tint.y, tint.count);
            yCenter = interpolateHslWide(yCenter, tint.plane, tint.x, tint.y, tint.count);
            zCenter = interpolateHslWide(zCenter, tint.plane, tint.x, tint.y, tint.count);
        }

        this.drawShadedTriangleBase(x1, y1, x2, y2, x3, y3, x, y, z, xCenter, yCenter, zCenter);
    }

    public abstract void renderTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    /**
     * Same steps as drawTintedFlatTriangle, also ending in drawFlatTriangle.
     */
    public void paintTintedFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            int colorHsl = interpolateHslWide(color, tint.plane, tint.x, tint.y, tint.count);
            color = this.palette[colorHsl];
        }

        this.drawFlatTriangle(x1, y1, x2, y2, x3, y3, x, y, z, color);
    }

    public abstract void plotFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    public abstract void rasterizeFlatTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    public abstract void traceTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    /**
     * Same as drawShadedTriangle.
     */
    public void renderShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter) {
        TileCoord tint = this.scene.state;
        if (tint.count > 0) {
            xCenter = interpolateHslWide(xCenter, tint.plane, tint.x, tint.y, tint.count);
            yCenter = interpolateHslWide(yCenter, tint.plane, tint.x, tint.y, tint.count);
            zCenter = interpolateHslWide(zCenter, tint.plane, tint.x, tint.y, tint.count);
        }

        this.drawShadedTriangleBase(x1, y1, x2, y2, x3, y3, x, y, z, xCenter, yCenter, zCenter);
    }

    public abstract void paintShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter);

    public abstract void shadeTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    public abstract void mapTexturedTriangle(int x2, int y2, int x3, int y3, int x4, int y4, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    /**
     * Sets the pixel buffer (width by height) and the depth buffer the renderer draws into.
     * Renderer.fillPixels passes a null depth buffer only to the software renderer.
     */
    public abstract void projectVertices(int[] pixels, int width, int height, float[] depth);

    /**
     * The shaded-triangle draw Renderer.drawLine uses, beside drawShadedTriangleBase (drawQuad).
     */
    public abstract void drawShadedTriangleInstance(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int xCenter, int yCenter, int zCenter);

    /**
     * The flat-triangle draw Renderer.drawGouraudSpan uses, beside drawFlatTriangle (drawFlatSpan).
     */
    public abstract void drawLitTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int color);

    /**
     * The textured-triangle draw Renderer.drawSprite uses.
     */
    public abstract void drawTexturedPolygon(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);

    /**
     * The textured-triangle draw Renderer.drawTexturedSpan uses.
     */
    public abstract void drawTexturedPolygonAlt(int x1, int y1, int x2, int y2, int x3, int y3, float x, float y, float z, int coorCenter, int corCenter, int coraCenter, int coorX, int coorY, int corX, int corA, int coraX, int coraY, int acorX, int acorY, int acorA, int caorY);
}
