/*
 * Holds a 2x3 affine matrix that maps (x, y) to (m00*x + m01*y + m02, m10*x + m11*y + m12), and
 * applies it to arrays of points. rotate, scale and translate concatenate onto the right of the
 * current matrix, so the newest operation acts on points first. The setTo methods instead
 * overwrite all six entries. Constructors, getMatrix and setTransform take the entries in the
 * order m00, m10, m01, m11, m02, m12.
 */
package java.awt.geom;

import java.io.Serializable;

public class AffineTransform implements Cloneable, Serializable {

	public static final int TYPE_FLIP = 64;

	public static final int TYPE_GENERAL_SCALE = 4;

	public static final int TYPE_IDENTITY = 0;

	public static final int TYPE_TRANSLATION = 1;

	public static final int TYPE_UNIFORM_SCALE = 2;

	private static final long serialVersionUID = 1330973210523860834L;

	public static AffineTransform getRotateInstance(double theta) {
		AffineTransform trans = new AffineTransform();
		trans.rotate(theta);
		return trans;
	}

	public static AffineTransform getRotateInstance(double theta, double anchorx, double anchory) {
		AffineTransform trans = new AffineTransform();
		trans.rotate(theta, anchorx, anchory);
		return trans;
	}

	public static AffineTransform getScaleInstance(double scaleX, double scaleY) {
		AffineTransform trans = new AffineTransform();
		trans.setToScale(scaleX, scaleY);
		return trans;
	}

	public static AffineTransform getTranslateInstance(double tx, double ty) {
		AffineTransform trans = new AffineTransform();
		trans.setToTranslation(tx, ty);
		return trans;
	}

	/* Coordinates are stored in the following order:
	 * [ m00 m01 m02 ]
	 * [ m10 m11 m12 ]
	 */

	private double m00 = 1.0;

	private double m01;

	private double m02;

	private double m10;

	private double m11 = 1.0;

	private double m12;

	/**
	 * The field initializers already give the identity matrix.
	 */
	public AffineTransform() {
	}

	public AffineTransform(AffineTransform trans) {
		m00 = trans.m00;
		m10 = trans.m10;
		m01 = trans.m01;
		m11 = trans.m11;
		m02 = trans.m02;
		m12 = trans.m12;
	}

	public AffineTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
		this.m00 = m00;
		this.m10 = m10;
		this.m01 = m01;
		this.m11 = m11;
		this.m02 = m02;
		this.m12 = m12;
	}

	/**
	 * The first four entries are required; the translation is read only when there are at least
	 * six, otherwise it stays 0.
	 */
	public AffineTransform(float[] matrix) {
		m00 = matrix[0];
		m10 = matrix[1];
		m01 = matrix[2];
		m11 = matrix[3];
		if (matrix.length > 5) {
			m02 = matrix[4];
			m12 = matrix[5];
		}
	}

	@Override
	public Object clone() {
		return new AffineTransform(this);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AffineTransform) {
			AffineTransform trans = (AffineTransform) obj;
			// Compares the entries exactly, with no tolerance.
			return m00 == trans.m00 && m01 == trans.m01 && m02 == trans.m02
					&& m10 == trans.m10 && m11 == trans.m11 && m12 == trans.m12;
		}
		return false;
	}

	/**
	 * Writes four entries, or six when the array has room for the translation.
	 */
	public void getMatrix(double[] flatmatrix) {
		flatmatrix[0] = m00;
		flatmatrix[1] = m10;
		flatmatrix[2] = m01;
		flatmatrix[3] = m11;
		if (flatmatrix.length > 5) {
			flatmatrix[4] = m02;
			flatmatrix[5] = m12;
		}
	}

	public double getScaleX() {
		return m00;
	}

	public double getScaleY() {
		return m11;
	}

	public double getShearX() {
		return m01;
	}

	public double getShearY() {
		return m10;
	}

	public double getTranslateX() {
		return m02;
	}

	public double getTranslateY() {
		return m12;
	}

	/**
	 * Returns only 0, 1, 4 or 5; for example, scale(2, 2) followed by translate(1, 0) gives 1 | 4
	 * = 5.
	 */
	public int getType() {
		boolean t = m02 != 0 || m12 != 0;
		boolean s = m00 != 1 || m11 != 1 || m01 != 0 || m10 != 0;
		if (!t && !s) return TYPE_IDENTITY;
		if (t && !s) return TYPE_TRANSLATION;
		return (t ? TYPE_TRANSLATION : 0) | TYPE_GENERAL_SCALE;
	}

	@Override
	public int hashCode() {
		// Mixes the raw bits of the six entries with multiplier 31 in field order, then folds the
		// 64-bit sum into an int by XORing its halves.
		long r = Double.doubleToLongBits(m00);
		r = r * 31L + Double.doubleToLongBits(m01);
		r = r * 31L + Double.doubleToLongBits(m02);
		r = r * 31L + Double.doubleToLongBits(m10);
		r = r * 31L + Double.doubleToLongBits(m11);
		r = r * 31L + Double.doubleToLongBits(m12);
		return (int) r ^ (int) (r >> 32);
	}

	public boolean isIdentity() {
		return getType() == TYPE_IDENTITY;
	}

	/**
	 * Multiplies by [cos -sin; sin cos] on the right; the translation column does not change. For
	 * theta = π/2 on the identity, (1, 0) maps to about (0, 1).
	 */
	public void rotate(double theta) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);

		final double u00 = cos  * m00 + sin  * m01;
		final double u01 = -sin * m00 + cos  * m01;
		final double u10 = cos  * m10 + sin  * m11;
		final double u11 = -sin * m10 + cos  * m11;

		m00 = u00;
		m01 = u01;
		m10 = u10;
		m11 = u11;
	}

	public void rotate(double theta, double x, double y) {
		// Because each step concatenates on the right, points are moved by (-x, -y), rotated, then
		// moved back; with theta = π and anchor (1, 1), the point (2, 1) goes to (0, 1).
		translate(x, y);
		rotate(theta);
		translate(-x, -y);
	}

	public void rotate(double vecx, double vecy, double x, double y) {
		// atan2 turns the vector into its angle; for example, (0, 1) gives π/2.
		rotate(Math.atan2(vecy, vecx), x, y);
	}

	/**
	 * Scales only the first two columns, so the scaling is applied before the existing transform
	 * and the translation is kept.
	 */
	public void scale(double scaleX, double scaleY) {
		m00 *= scaleX;
		m10 *= scaleX;
		m01 *= scaleY;
		m11 *= scaleY;
	}

	public void setToIdentity() {
		m00 = 1; m01 = 0; m02 = 0;
		m10 = 0; m11 = 1; m12 = 0;
	}

	public void setToScale(double scaleX, double scaleY) {
		m00 = scaleX; m01 = 0;  m02 = 0;
		m10 = 0;  m11 = scaleY; m12 = 0;
	}

	public void setToTranslation(double tx, double ty) {
		m00 = 1; m01 = 0; m02 = tx;
		m10 = 0; m11 = 1; m12 = ty;
	}

	public void setTransform(AffineTransform trans) {
		m00 = trans.m00;
		m10 = trans.m10;
		m01 = trans.m01;
		m11 = trans.m11;
		m02 = trans.m02;
		m12 = trans.m12;
	}

	public void setTransform(double m00, double m10, double m01, double m11, double m02, double m12) {
		this.m00 = m00;
		this.m10 = m10;
		this.m01 = m01;
		this.m11 = m11;
		this.m02 = m02;
		this.m12 = m12;
	}

	/**
	 * Points are interleaved x, y pairs; both coordinates are read before either is written, so an
	 * in-place call with srcoff == dstoff works.
	 */
	public void transform(double[] src, int srcoff, double[] dst, int dstoff, int numpts) {
		for (int i = 0; i < numpts; i++) {
			double x = src[srcoff++];
			double y = src[srcoff++];
			dst[dstoff++] = x * m00 + y * m01 + m02;
			dst[dstoff++] = x * m10 + y * m11 + m12;
		}
	}

	/**
	 * Computes in double and rounds to float once, when storing.
	 */
	public void transform(float[] src, int srcoff, float[] dst, int dstoff, int numpts) {
		for (int i = 0; i < numpts; i++) {
			double x = src[srcoff++];
			double y = src[srcoff++];
			dst[dstoff++] = (float) (x * m00 + y * m01 + m02);
			dst[dstoff++] = (float) (x * m10 + y * m11 + m12);
		}
	}

	/**
	 * The offset is expressed in pre-transform units; with m00 = m11 = 2, translate(3, 0) adds 6
	 * to m02.
	 */
	public void translate(double tx, double ty) {
		m02 += tx * m00 + ty * m01;
		m12 += tx * m10 + ty * m11;
	}
}
