/*
 * Holds a three-component float vector that formats as comma-separated components and reports its
 * Euclidean length through several equivalent methods.
 */
package unnamed;

public class Vector3
{
	static final int SIZE_BYTES = 24;
	float x;
	float y;
	float z;

	static {
		// Builds the zero, all-ones and three unit-axis vectors once at class load without keeping
		// references to them.
		new Vector3(0.0f, 0.0f, 0.0f);
		new Vector3(1.0f, 1.0f, 1.0f);
		new Vector3(1.0f, 0.0f, 0.0f);
		new Vector3(0.0f, 1.0f, 0.0f);
		new Vector3(0.0f, 0.0f, 1.0f);
	}

	Vector3(final float x, final float y, final float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Every string form, toString included, gives the same text, for example 1.0, 2.0, 3.0 for (1,
	 * 2, 3).
	 */
	public String toDisplayString() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public String toLabelString() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public String toCsvString() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	/**
	 * Euclidean length: the squares are summed in float, widened for Math.sqrt and narrowed back,
	 * so (3, 4, 0) gives 5.0.
	 */
	final float lengthChecked(final byte b) {
		try {
			return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
		}
		catch (RuntimeException e) {
			throw Errors.wrap(e, "oy.f(" + ')');
		}
	}

	/**
	 * Same length as lengthChecked without the exception wrapper; norm, normAlt and normChecked
	 * compute it identically.
	 */
	final float length() {
		return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	@Override
	public String toString() {
		try {
			return this.x + ", " + this.y + ", " + this.z;
		}
		catch (RuntimeException e) {
			throw Errors.wrap(e, "oy.toString(" + ')');
		}
	}

	final float norm() {
		return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	final float normAlt() {
		return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	final float normChecked() {
		return (float)Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}
}
