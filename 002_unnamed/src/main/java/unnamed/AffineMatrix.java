/*
 * Holds a 3D affine transform as a 3x3 linear part plus a translation column, in twelve float
 * fields that every method reads and writes in place. Each rotate method mixes two rows of the
 * linear part together with the matching two translation components, so a rotation applies on top
 * of the existing transform and also turns any translation already present. Translation only adds
 * to the offset column. Several methods with different names share identical bodies, and the
 * identity-reset group all restore the same state.
 */
package unnamed;

public class AffineMatrix {
    static {
        // Builds one instance when the class loads and discards it; the shown constructor only
        // sets that instance's own fields.
        new AffineMatrix();
    }

    /**
     * Field mRC is the linear part's entry at row R, column C, as the format methods show.
     * translateX, translateY and translateZ form a fourth column, one value per row.
     */
    float m00;
    float m10;
    float m20;
    float m01;
    float m11;
    float m21;
    float m02;
    float m12;
    float m22;
    float translateX;
    float translateY;
    float translateZ;

    AffineMatrix() {
        // A new matrix starts as the identity, so it leaves every point unchanged until it is
        // rotated or translated.
        reset((byte) 1);
    }

    public String formatMatrix() {
        // Prints one row per line, followed by that row's translation. For a new matrix the text
        // is 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0. formatMatrixDetailed,
        // formatMatrixPretty and toString build exactly the same string.
        return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.translateX + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.translateY + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.translateZ;
    }

    public String formatMatrixDetailed() {
        return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.translateX + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.translateY + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.translateZ;
    }

    public String formatMatrixPretty() {
        return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.translateX + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.translateY + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.translateZ;
    }

    void rotateX(float angle) {
        // Rotates about the X axis by premultiplying: new row 1 is row1*cos - row2*sin and new row
        // 2 is row1*sin + row2*cos, across all three columns and the Y/Z translation. Row 0 and
        // translateX are untouched, and the angle is in radians as Math.cos expects. Example:
        // identity with translation (0,2,3) rotated by pi/2 has cos near 0 and sin 1, so m12
        // becomes -1, m21 becomes 1, and the translation becomes about (0,-3,2).
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Row 1 is copied to locals because it is overwritten first while its old values are still
        // needed for row 2. Row 2 is read from the fields before they change, so reordering the
        // paired assignments would mix new and old values.
        float m10 = this.m10;
        float m11 = this.m11;
        float m12 = this.m12;
        float translateY = this.translateY;
        this.m10 = m10 * cos - this.m20 * sin;
        this.m20 = m10 * sin + ((this.m20 * cos));
        this.m11 = cos * m11 - this.m21 * sin;
        this.m21 = this.m21 * cos + m11 * sin;
        this.m12 = m12 * cos - this.m22 * sin;
        this.m22 = this.m22 * cos + m12 * sin;
        this.translateY = translateY * cos - this.translateZ * sin;
        this.translateZ = cos * this.translateZ + sin * translateY;
    }

    /**
     * Same arithmetic as rotateX, line for line.
     */
    void rotateXAlt(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m10 = this.m10;
        float m11 = this.m11;
        float m12 = this.m12;
        float translateY = this.translateY;
        this.m10 = m10 * cos - this.m20 * sin;
        this.m20 = m10 * sin + ((this.m20 * cos));
        this.m11 = cos * m11 - this.m21 * sin;
        this.m21 = this.m21 * cos + m11 * sin;
        this.m12 = m12 * cos - this.m22 * sin;
        this.m22 = this.m22 * cos + m12 * sin;
        this.translateY = translateY * cos - this.translateZ * sin;
        this.translateZ = cos * this.translateZ + sin * translateY;
    }

    /**
     * The byte argument is never read. Sets the translation to zero and the diagonal to one, the
     * same end state as setIdentity, resetIdentity, clearIdentity and loadIdentity; only this one
     * routes a RuntimeException through Errors.wrap.
     */
    void reset(byte dummy) {
        try {
            this.translateX = 0.0F;
            this.translateY = 0.0F;
            this.translateZ = 0.0F;
            this.m00 = 1.0F;
            this.m01 = 0.0F;
            this.m02 = 0.0F;
            this.m10 = 0.0F;
            this.m11 = 1.0F;
            this.m12 = 0.0F;
            this.m20 = 0.0F;
            this.m21 = 0.0F;
            this.m22 = 1.0F;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.f(" + ')');
        }
    }

    void translate(float dx, float dy, float dz) {
        // Adds straight to the translation column, so the shift is in the output frame and is not
        // turned by the current rotation; a later rotate call does turn it. Example:
        // translate(1,0,0) then rotateY(pi/2) leaves the translation at about (0,0,-1).
        this.translateX += dx;
        this.translateY += dy;
        this.translateZ += dz;
    }

    /**
     * Restores the identity with zero translation, like reset but without the error wrapping.
     */
    void setIdentity() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.translateZ = 0.0F;
        this.m00 = 1.0F;
        this.m01 = 0.0F;
        this.m02 = 0.0F;
        this.m10 = 0.0F;
        this.m11 = 1.0F;
        this.m12 = 0.0F;
        this.m20 = 0.0F;
        this.m21 = 0.0F;
        this.m22 = 1.0F;
    }

    /**
     * Identical body to setIdentity.
     */
    void resetIdentity() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.translateZ = 0.0F;
        this.m00 = 1.0F;
        this.m01 = 0.0F;
        this.m02 = 0.0F;
        this.m10 = 0.0F;
        this.m11 = 1.0F;
        this.m12 = 0.0F;
        this.m20 = 0.0F;
        this.m21 = 0.0F;
        this.m22 = 1.0F;
    }

    /**
     * Identical body to rotateX.
     */
    void rotateXDefault(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m10 = this.m10;
        float m11 = this.m11;
        float m12 = this.m12;
        float translateY = this.translateY;
        this.m10 = m10 * cos - this.m20 * sin;
        this.m20 = m10 * sin + ((this.m20 * cos));
        this.m11 = cos * m11 - this.m21 * sin;
        this.m21 = this.m21 * cos + m11 * sin;
        this.m12 = m12 * cos - this.m22 * sin;
        this.m22 = this.m22 * cos + m12 * sin;
        this.translateY = translateY * cos - this.translateZ * sin;
        this.translateZ = cos * this.translateZ + sin * translateY;
    }

    /**
     * Identical body to setIdentity.
     */
    void clearIdentity() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.translateZ = 0.0F;
        this.m00 = 1.0F;
        this.m01 = 0.0F;
        this.m02 = 0.0F;
        this.m10 = 0.0F;
        this.m11 = 1.0F;
        this.m12 = 0.0F;
        this.m20 = 0.0F;
        this.m21 = 0.0F;
        this.m22 = 1.0F;
    }

    /**
     * Rotates about the Y axis by premultiplying: new row 0 is row2*sin + row0*cos and new row 2
     * is row2*cos - row0*sin, with translateX and translateZ mixed the same way. Row 1 and
     * translateY stay as they are. Row 0 is saved to locals because it is written before row 2 is
     * computed.
     */
    void rotateY(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00 = this.m00;
        float m01 = this.m01;
        float m02 = this.m02;
        float translateX = this.translateX;
        this.m00 = this.m20 * sin + cos * m00;
        this.m20 = this.m20 * cos - sin * m00;
        this.m01 = this.m21 * sin + m01 * cos;
        this.m21 = this.m21 * cos - m01 * sin;
        this.m02 = m02 * cos + this.m22 * sin;
        this.m22 = this.m22 * cos - m02 * sin;
        this.translateX = cos * translateX + this.translateZ * sin;
        this.translateZ = cos * this.translateZ - sin * translateX;
    }

    /**
     * Identical body to setIdentity.
     */
    void loadIdentity() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.translateZ = 0.0F;
        this.m00 = 1.0F;
        this.m01 = 0.0F;
        this.m02 = 0.0F;
        this.m10 = 0.0F;
        this.m11 = 1.0F;
        this.m12 = 0.0F;
        this.m20 = 0.0F;
        this.m21 = 0.0F;
        this.m22 = 1.0F;
    }

    /**
     * Identical body to rotateX.
     */
    void rotateXRaw(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m10 = this.m10;
        float m11 = this.m11;
        float m12 = this.m12;
        float translateY = this.translateY;
        this.m10 = m10 * cos - this.m20 * sin;
        this.m20 = m10 * sin + ((this.m20 * cos));
        this.m11 = cos * m11 - this.m21 * sin;
        this.m21 = this.m21 * cos + m11 * sin;
        this.m12 = m12 * cos - this.m22 * sin;
        this.m22 = this.m22 * cos + m12 * sin;
        this.translateY = translateY * cos - this.translateZ * sin;
        this.translateZ = cos * this.translateZ + sin * translateY;
    }

    /**
     * The only rotation about Z: new row 0 is row0*cos - row1*sin and new row 1 is row1*cos +
     * row0*sin, with translateX and translateY following; row 2 and translateZ stay. The int
     * argument is not read. Example: translation (1,0,0) rotated by pi/2 becomes about (0,1,0).
     */
    void rotateZChecked(float angle, int dummy) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float m00 = this.m00;
            float m01 = this.m01;
            float m02 = this.m02;
            float translateX = this.translateX;
            this.m00 = m00 * cos - this.m10 * sin;
            this.m10 = this.m10 * cos + sin * m00;
            this.m01 = m01 * cos - this.m11 * sin;
            this.m11 = this.m11 * cos + sin * m01;
            this.m02 = m02 * cos - this.m12 * sin;
            this.m12 = this.m12 * cos + sin * m02;
            this.translateX = cos * translateX - this.translateY * sin;
            this.translateY = sin * translateX + this.translateY * cos;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.s(" + ')');
        }
    }

    /**
     * Identical body to rotateY.
     */
    void rotateYAlt(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float m00 = this.m00;
        float m01 = this.m01;
        float m02 = this.m02;
        float translateX = this.translateX;
        this.m00 = this.m20 * sin + cos * m00;
        this.m20 = this.m20 * cos - sin * m00;
        this.m01 = this.m21 * sin + m01 * cos;
        this.m21 = this.m21 * cos - m01 * sin;
        this.m02 = m02 * cos + this.m22 * sin;
        this.m22 = this.m22 * cos - m02 * sin;
        this.translateX = cos * translateX + this.translateZ * sin;
        this.translateZ = cos * this.translateZ - sin * translateX;
    }

    @Override
    public String toString() {
        try {
            return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.translateX + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.translateY + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.translateZ;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.toString(" + ')');
        }
    }

    /**
     * Same arithmetic as rotateY; the byte argument is unused and errors go through Errors.wrap.
     */
    void rotateYWithFlag(float angle, byte dummy) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float m00 = this.m00;
            float m01 = this.m01;
            float m02 = this.m02;
            float translateX = this.translateX;
            this.m00 = this.m20 * sin + cos * m00;
            this.m20 = this.m20 * cos - sin * m00;
            this.m01 = this.m21 * sin + m01 * cos;
            this.m21 = this.m21 * cos - m01 * sin;
            this.m02 = m02 * cos + this.m22 * sin;
            this.m22 = this.m22 * cos - m02 * sin;
            this.translateX = cos * translateX + this.translateZ * sin;
            this.translateZ = cos * this.translateZ - sin * translateX;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.v(" + ')');
        }
    }

    /**
     * Same arithmetic as rotateX; the int argument is unused and errors go through Errors.wrap.
     */
    void rotateXChecked(float angle, int dummy) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float m10 = this.m10;
            float m11 = this.m11;
            float m12 = this.m12;
            float translateY = this.translateY;
            this.m10 = m10 * cos - this.m20 * sin;
            this.m20 = m10 * sin + ((this.m20 * cos));
            this.m11 = cos * m11 - this.m21 * sin;
            this.m21 = this.m21 * cos + m11 * sin;
            this.m12 = m12 * cos - this.m22 * sin;
            this.m22 = this.m22 * cos + m12 * sin;
            this.translateY = translateY * cos - this.translateZ * sin;
            this.translateZ = cos * this.translateZ + sin * translateY;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.w(" + ')');
        }
    }

    /**
     * Same as translate; the int argument is unused and errors go through Errors.wrap.
     */
    void translateChecked(float dx, float dy, float dz, int dummy) {
        try {
            this.translateX += dx;
            this.translateY += dy;
            this.translateZ += dz;
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "pn.z(" + ')');
        }
    }
}
