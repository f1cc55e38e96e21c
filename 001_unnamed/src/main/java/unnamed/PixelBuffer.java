/*
 * Base for a drawable surface: an int pixel array with width and height stored encoded, plus an
 * optional float depth buffer. The allocation methods either create the depth buffer, sized by
 * MathOps.multiplyAdd from the two dimensions, or set it to null. The blit methods pass the
 * pixels, the decoded size and that buffer to Rasterizer2.bind. Subclasses supply the drawing
 * primitives, and getWidth, getHeight and getPixels serve the BufferProvider interface. The depth
 * buffer is sized only when allocated, so allocate it after the dimensions are set.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {
    public int pixelWidth;
    public int pixelHeight;
    static final int DEFAULT_LIMIT = 1000;
    public int[] pixels;
    /**
     * Null unless an allocate call ran with enable true; the blit methods pass it to
     * Rasterizer2.bind even when it is null.
     */
    protected float[] zBuffer;

    /**
     * Static checked allocation: with enable true, a limit at or below the threshold throws
     * IllegalStateException before anything is allocated; with enable false the buffer is dropped
     * whatever the limit.
     */
    public static void allocateZBuffer(PixelBuffer target, boolean enable, int limit) {
        if (target == null) {
            target.allocateZBufferChecked(enable, limit);
            return;
        }
        try {
            float[] buffer;
            if (enable) {
                if (limit <= 111112542) {
                    throw new IllegalStateException();
                }
                int height = target.pixelHeight * -433062843;
                buffer = new float[MathOps.multiplyAdd(target.pixelWidth, -1974345807, height, 1)];
            } else {
                buffer = null;
            }
            target.zBuffer = buffer;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "wz.at()");
        }
    }

    /**
     * Same allocation as allocateZBuffer, but with no limit check.
     */
    public static void allocateZBufferNoCheck(PixelBuffer target, boolean enable) {
        if (target == null) {
            target.initZBuffer(enable);
        }
        float[] buffer;
        if (enable) {
            int height = target.pixelHeight * -433062843;
            buffer = new float[MathOps.multiplyAdd(target.pixelWidth, -1974345807, height, 1)];
        } else {
            buffer = null;
        }
        target.zBuffer = buffer;
    }

    public static void blitPixels(PixelBuffer target) {
        if (target == null) {
            target.drawFull();
        }
        Rasterizer2.bind(target.pixels, target.pixelWidth * -1974345807, target.pixelHeight * -433062843, target.zBuffer);
    }

    public final void allocateZBufferChecked(boolean enable, int limit) {
        try {
            if (enable) {
                if (limit <= 111112542) {
                    throw new IllegalStateException();
                }
                this.zBuffer = new float[MathOps.multiplyAdd(this.pixelWidth, -1974345807, -433062843 * this.pixelHeight, 1)];
            } else {
                this.zBuffer = null;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "wz.at()");
        }
    }

    public final void blitAlt() {
        Rasterizer2.bind(this.pixels, this.pixelWidth * -1974345807, this.pixelHeight * -433062843, this.zBuffer);
    }

    public final void blitAll(byte unused) {
        try {
            Rasterizer2.bind(this.pixels, this.pixelWidth * -1974345807, this.pixelHeight * -433062843, this.zBuffer);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "wz.aw()");
        }
    }

    /**
     * Passes a limit above the threshold, so enabling never trips the check.
     */
    public void initZBuffer(boolean enable) {
        allocateZBuffer(this, enable, 1382399649);
    }

    @Override
    public int getWidth() {
        return this.pixelWidth * -1974345807;
    }

    @Override
    public int getHeight() {
        return this.pixelHeight * -433062843;
    }

    @Override
    public int[] getPixels() {
        return this.pixels;
    }

    public void refreshPixels() {
        this.blitAll((byte) 19);
    }

    /**
     * Unchecked one-line form of allocateZBufferChecked.
     */
    public final void allocateBuffer(boolean enable) {
        this.zBuffer = enable ? new float[MathOps.multiplyAdd(this.pixelWidth, -1974345807, this.pixelHeight * -433062843, 1)] : null;
    }

    public final void drawFull() {
        Rasterizer2.bind(this.pixels, this.pixelWidth * -1974345807, this.pixelHeight * -433062843, this.zBuffer);
    }

    public final void blitScaled() {
        Rasterizer2.bind(this.pixels, this.pixelWidth * -1974345807, this.pixelHeight * -433062843, this.zBuffer);
    }

    public abstract void plotPoint(int x, int y);

    public abstract void drawLine(int x, int y, int length);

    public abstract void drawSpan(int x, int y, int width, int height, byte flags);

    public abstract void drawQuad(int x, int y, int width, int height);

    public abstract void fillRect(int x, int y, int width, int height);
}
