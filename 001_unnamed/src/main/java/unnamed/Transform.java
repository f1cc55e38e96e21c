/*
 * Holds a 3x4 float affine transform in twelve fields and edits it in place. Identity setters
 * reset it, and rotate methods multiply it on the left by an axis rotation, which turns both the
 * linear part and the translation column. Translate methods add to the translation column only.
 * Because rotations also turn m03/m13/m23, call order matters: translating then rotating moves the
 * offset, while rotating then translating does not. Many methods share identical bodies under
 * different names, and the guarded ones only add rethrowing through Errors.wrap. A static helper
 * finds the smallest entry of a TypedArray.
 */
package unnamed;

public class Transform {

	public static ResourceProvider provider;

	static int sharedValue;

	/** Heatmap that PixelRenderer.drawMarkers fills with the players' positions; null while off. */
	static HeatmapRenderer sharedPool;

	/** Target mode's flags (StringCodec), stored times 1522349327; ChatMessage2 tests bit 8. */
	static int constructedCount;

	/**
	 * The twelve m fields are rows 0 to 2, with the second digit giving the column. Column 3 is
	 * the translation that translate and offsetBy add to, and the string forms print one row per
	 * line.
	 */
	float m00;

	float m01;

	float m02;

	float m03;

	float m10;

	float m11;

	float m12;

	float m13;

	float m20;

	float m21;

	float m22;

	float m23;

	public Transform() {
		// Every constructed transform starts as the identity with zero translation.
		this.initIdentity(-1023999147);
	}

	public void translate(float x, float y, float z, int guard) {
		try {
			// Adds straight to column 3, so the current rotation part does not turn the offset.
			// From identity, translate(1, 0, 0) then rotateZ(pi/2) leaves the translation near (0,
			// 1, 0). The reverse order leaves (1, 0, 0).
			this.m03 += x;
			this.m13 += y;
			this.m23 += z;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.al()");
		}
	}

	public static int indexOfMinimum(TypedArray values, byte guard) {
		try {
			// WidgetBounds.resetWidget runs on the array before its size and type are read.
			WidgetBounds.resetWidget(values, (byte) -55);
			int size = values.getSize((byte) -58);
			// Returns the first smallest entry, since only a strictly smaller value replaces the
			// current pick: ints {5, 2, 2, 7} give 1. An empty array, or a type other than
			// INTEGER, LONG or STRING, returns -1.
			int index = -1;

			int offset;

			// Any guard value other than 1 is rejected.
			if (ValueType.INTEGER == values.type) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				int[] array = values.getIntsChecked((byte) -29);

				for (offset = 0; offset < size; ++offset) {
					// -1 == index seeds the minimum with element 0, so no sentinel value is
					// needed.
					if (-1 == index || array[offset] < array[index]) {
						index = offset;
					}
				}
			} else if (ValueType.LONG == values.type) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				long[] longs = values.getLongsChecked(1468292028);

				for (offset = 0; offset < size; ++offset) {
					if (-1 == index || longs[offset] < longs[index]) {
						index = offset;
					}
				}
			} else if (values.type == ValueType.STRING) {
				Object[] objects = values.getObjectsChecked((short) 3204);
				String minVal = null;

				for (offset = 0; offset < size; ++offset) {
					// Here the check sits inside the loop, so an empty STRING array returns -1
					// even when guard is not 1.
					if (guard != 1) {
						throw new IllegalStateException();
					}
					String value = (String) objects[offset];

					// Element 0 is taken even when null. After that, nulls are skipped and a null
					// minimum gives way to the first non-null string. So {null, "b", "a"} gives 2,
					// and an all-null array gives 0.
					if (-1 == index || null != value && (null == minVal || value.compareTo(minVal) < 0)) {
						minVal = value;
						index = offset;
					}
				}
			}

			return index;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.al()");
		}
	}

	public static boolean isClientActive(client stream) {
		if (null == stream) {
			stream.isGpu();
		}
		// For a non-null stream the result is false, and the stream is not touched.
		return false;
	}

	public static void rotateInPlace(Transform node, float radians) {
		if (node == null) {
			node.rotateXAlt(radians);
		} else {
			// Applies the same row 1 / row 2 mixing as rotateY. With pi/2 on an identity node, m11
			// and m22 end near 0, m12 at -1 and m21 at 1.
			double angle = radians;
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float p0 = node.m10;
			float p1 = node.m11;
			float p2 = node.m12;
			float p3 = node.m13;
			float q0 = node.m20;
			node.m10 = p0 * cos - q0 * sin;
			node.m20 = p0 * sin + q0 * cos;
			p0 = node.m21;
			node.m11 = p1 * cos - p0 * sin;
			node.m21 = p1 * sin + p0 * cos;
			p1 = node.m22;
			node.m12 = p2 * cos - p1 * sin;
			node.m22 = p2 * sin + p1 * cos;
			p2 = node.m23;
			node.m13 = p3 * cos - p2 * sin;
			node.m23 = p3 * sin + p2 * cos;
		}
	}

	static {
		new Transform();
	}

	public static String formatMatrix(Transform node) {
		if (node == null) {
			node.makeIdentity();
		}

		// Three lines of four comma-separated values, row 0 first. An identity matrix prints
		// 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0.
		return node.m00 + "," + node.m01 + "," + node.m02 + "," + node.m03 + "\n" + node.m10 + "," + node.m11 + "," + node.m12 + "," + node.m13 + "\n" + node.m20 + "," + node.m21 + "," + node.m22 + "," + node.m23;
	}

	public void setIdentity() {
		// Unit linear part and zero translation. resetIdentity, loadIdentity, makeIdentity and
		// initIdentity assign the same twelve values, and the order of the chained zero
		// assignments has no effect.
		this.m00 = this.m11 = this.m22 = 1.0F;
		this.m01 = this.m23 = this.m20 = this.m13 = this.m21 = this.m03 = this.m02 = this.m10 = this.m12 = 0.0F;
	}

	public void resetIdentity() {
		this.m00 = this.m11 = this.m22 = 1.0F;
		this.m23 = this.m01 = this.m20 = this.m13 = this.m21 = this.m03 = this.m02 = this.m10 = this.m12 = 0.0F;
	}

	public void rotateX(float radians) {
		// Multiplies on the left by the standard rotation about the y axis: new row 0 = cos*row0 +
		// sin*row2 and new row 2 = -sin*row0 + cos*row2, column by column including column 3. Each
		// pair of old entries is read into p or q before either slot is written. p0..p2 are reused
		// for the next old row-2 entry, so reads of a column always come before its writes.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m20;
		this.m00 = p0 * cos + q0 * sin;
		this.m20 = p0 * (-sin) + q0 * cos;
		p0 = this.m21;
		this.m01 = p1 * cos + p0 * sin;
		this.m21 = p1 * (-sin) + p0 * cos;
		p1 = this.m22;
		this.m02 = p2 * cos + p1 * sin;
		this.m22 = p2 * (-sin) + p1 * cos;
		p2 = this.m23;
		this.m03 = p3 * cos + p2 * sin;
		this.m23 = p3 * (-sin) + p2 * cos;
	}

	public void rotateY(float radians) {
		// Mixes rows 1 and 2: row 1 = cos*row1 - sin*row2 and row 2 = sin*row1 + cos*row2. This is
		// left multiplication by the standard rotation about the x axis.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m10;
		float p1 = this.m11;
		float p2 = this.m12;
		float p3 = this.m13;
		float q0 = this.m20;
		this.m10 = p0 * cos - q0 * sin;
		this.m20 = p0 * sin + q0 * cos;
		p0 = this.m21;
		this.m11 = p1 * cos - p0 * sin;
		this.m21 = p1 * sin + p0 * cos;
		p1 = this.m22;
		this.m12 = p2 * cos - p1 * sin;
		this.m22 = p2 * sin + p1 * cos;
		p2 = this.m23;
		this.m13 = p3 * cos - p2 * sin;
		this.m23 = p3 * sin + p2 * cos;
	}

	public void rotateZ(float radians) {
		// Delegates to rotateZChecked, which mixes rows 0 and 1.
		rotateZChecked(radians, (byte) -100);
	}

	public void loadIdentity() {
		this.m00 = this.m11 = this.m22 = 1.0F;
		this.m01 = this.m23 = this.m20 = this.m13 = this.m21 = this.m03 = this.m02 = this.m10 = this.m12 = 0.0F;
	}

	public void rotateZChecked(float radians, byte guard) {
		// Multiplies on the left by the standard rotation about the z axis. With pi/2 on identity,
		// float cos is tiny but not 0, so m00 and m11 end near zero, m01 at -1 and m10 at 1. A
		// translation of (2, 0, 0) becomes about (0, 2, 0).
		double angle = radians;

		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float p0 = this.m00;
			float p1 = this.m01;
			float p2 = this.m02;
			float p3 = this.m03;
			float q0 = this.m10;
			this.m00 = p0 * cos - q0 * sin;
			this.m10 = p0 * sin + q0 * cos;
			p0 = this.m11;
			this.m01 = p1 * cos - p0 * sin;
			this.m11 = p1 * sin + p0 * cos;
			p1 = this.m12;
			this.m02 = p2 * cos - p1 * sin;
			this.m12 = p2 * sin + p1 * cos;
			p2 = this.m13;
			this.m03 = p3 * cos - p2 * sin;
			this.m13 = p3 * sin + p2 * cos;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.ai()");
		}
	}

	public void rotateYChecked(float radians, int guard) {
		// Same row 1 / row 2 mixing as rotateY, inside the Errors.wrap guard.
		double angle = radians;

		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float p0 = this.m10;
			float p1 = this.m11;
			float p2 = this.m12;
			float p3 = this.m13;
			float q0 = this.m20;
			this.m10 = p0 * cos - q0 * sin;
			this.m20 = p0 * sin + q0 * cos;
			p0 = this.m21;
			this.m11 = p1 * cos - p0 * sin;
			this.m21 = p1 * sin + p0 * cos;
			p1 = this.m22;
			this.m12 = p2 * cos - p1 * sin;
			this.m22 = p2 * sin + p1 * cos;
			p2 = this.m23;
			this.m13 = p3 * cos - p2 * sin;
			this.m23 = p3 * sin + p2 * cos;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.aj()");
		}
	}

	public void rotateYDefault(float radians) {
		rotateYChecked(radians, -1240324780);
	}

	public void makeIdentity() {
		this.m00 = this.m11 = this.m22 = 1.0F;
		this.m01 = this.m20 = this.m03 = this.m21 = this.m02 = this.m10 = this.m12 = this.m13 = this.m23 = 0.0F;
	}

	public void rotateXChecked(float radians, int guard) {
		// Same row 0 / row 2 mixing as rotateX, inside the Errors.wrap guard.
		double angle = radians;

		try {
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float p0 = this.m00;
			float p1 = this.m01;
			float p2 = this.m02;
			float p3 = this.m03;
			float q0 = this.m20;
			this.m00 = p0 * cos + q0 * sin;
			this.m20 = p0 * (-sin) + q0 * cos;
			p0 = this.m21;
			this.m01 = p1 * cos + p0 * sin;
			this.m21 = p1 * (-sin) + p0 * cos;
			p1 = this.m22;
			this.m02 = p2 * cos + p1 * sin;
			this.m22 = p2 * (-sin) + p1 * cos;
			p2 = this.m23;
			this.m03 = p3 * cos + p2 * sin;
			this.m23 = p3 * (-sin) + p2 * cos;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.an()");
		}
	}

	public String toDisplayString() {
		// Same text as formatMatrix and toString, using Java's default float text. A value such as
		// float cos(pi/2), which is not exactly 0, prints in exponent form like -4.371139E-8.
		return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
	}

	public void initIdentity(int guard) {
		// Guarded identity reset that the constructor calls.
		try {
			this.m00 = this.m11 = this.m22 = 1.0F;
			this.m01 = this.m23 = this.m20 = this.m13 = this.m21 = this.m03 = this.m02 = this.m10 = this.m12 = 0.0F;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.ap()");
		}
	}

	public void rotateXAlt(float radians) {
		// Body identical to rotateX: the standard rotation about the y axis, applied on the left.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m20;
		this.m00 = p0 * cos + q0 * sin;
		this.m20 = p0 * (-sin) + q0 * cos;
		p0 = this.m21;
		this.m01 = p1 * cos + p0 * sin;
		this.m21 = p1 * (-sin) + p0 * cos;
		p1 = this.m22;
		this.m02 = p2 * cos + p1 * sin;
		this.m22 = p2 * (-sin) + p1 * cos;
		p2 = this.m23;
		this.m03 = p3 * cos + p2 * sin;
		this.m23 = p3 * (-sin) + p2 * cos;
	}

	public void rotateZAlt(float radians) {
		// Identical to rotateZChecked without the guard.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m10;
		this.m00 = p0 * cos - q0 * sin;
		this.m10 = p0 * sin + q0 * cos;
		p0 = this.m11;
		this.m01 = p1 * cos - p0 * sin;
		this.m11 = p1 * sin + p0 * cos;
		p1 = this.m12;
		this.m02 = p2 * cos - p1 * sin;
		this.m12 = p2 * sin + p1 * cos;
		p2 = this.m13;
		this.m03 = p3 * cos - p2 * sin;
		this.m13 = p3 * sin + p2 * cos;
	}

	public void offsetBy(float dx, float dy, float dz) {
		// Same column-3 addition as translate, without the Errors.wrap guard.
		this.m03 += dx;
		this.m13 += dy;
		this.m23 += dz;
	}

	public void rotateZUnchecked(float radians) {
		// Another unguarded copy of the rotateZChecked body.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m10;
		this.m00 = p0 * cos - q0 * sin;
		this.m10 = p0 * sin + q0 * cos;
		p0 = this.m11;
		this.m01 = p1 * cos - p0 * sin;
		this.m11 = p1 * sin + p0 * cos;
		p1 = this.m12;
		this.m02 = p2 * cos - p1 * sin;
		this.m12 = p2 * sin + p1 * cos;
		p2 = this.m13;
		this.m03 = p3 * cos - p2 * sin;
		this.m13 = p3 * sin + p2 * cos;
	}

	public void rotateZSimple(float radians) {
		// Also the rotateZChecked body; rows 0 and 1 change, row 2 keeps its values.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m10;
		this.m00 = p0 * cos - q0 * sin;
		this.m10 = p0 * sin + q0 * cos;
		p0 = this.m11;
		this.m01 = p1 * cos - p0 * sin;
		this.m11 = p1 * sin + p0 * cos;
		p1 = this.m12;
		this.m02 = p2 * cos - p1 * sin;
		this.m12 = p2 * sin + p1 * cos;
		p2 = this.m13;
		this.m03 = p3 * cos - p2 * sin;
		this.m13 = p3 * sin + p2 * cos;
	}

	public void rotateYAlt(float radians) {
		// Same row 1 / row 2 mixing as rotateY.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m10;
		float p1 = this.m11;
		float p2 = this.m12;
		float p3 = this.m13;
		float q0 = this.m20;
		this.m10 = p0 * cos - q0 * sin;
		this.m20 = p0 * sin + q0 * cos;
		p0 = this.m21;
		this.m11 = p1 * cos - p0 * sin;
		this.m21 = p1 * sin + p0 * cos;
		p1 = this.m22;
		this.m12 = p2 * cos - p1 * sin;
		this.m22 = p2 * sin + p1 * cos;
		p2 = this.m23;
		this.m13 = p3 * cos - p2 * sin;
		this.m23 = p3 * sin + p2 * cos;
	}

	public void rotateXDefault(float radians) {
		rotateXChecked(radians, -1731284191);
	}

	public void moveBy(float dx, float dy, float dz) {
		// Routes through translate, so a RuntimeException here reaches the caller wrapped by
		// Errors.wrap.
		translate(dx, dy, dz, 1928086572);
	}

	@Override
	public String toString() {
		try {
			// Same three-line text as toDisplayString, with any RuntimeException rethrown through
			// Errors.wrap.
			return this.m00 + "," + this.m01 + "," + this.m02 + "," + this.m03 + "\n" + this.m10 + "," + this.m11 + "," + this.m12 + "," + this.m13 + "\n" + this.m20 + "," + this.m21 + "," + this.m22 + "," + this.m23;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "rg.toString()");
		}
	}

	public void rotateXRaw(float radians) {
		// Another copy of the rotateX body. m23 is read into p2 only after m02 and m22 are
		// written, which is fine because those writes do not touch column 3.
		double angle = radians;
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float p0 = this.m00;
		float p1 = this.m01;
		float p2 = this.m02;
		float p3 = this.m03;
		float q0 = this.m20;
		this.m00 = p0 * cos + q0 * sin;
		this.m20 = p0 * (-sin) + q0 * cos;
		p0 = this.m21;
		this.m01 = p1 * cos + p0 * sin;
		this.m21 = p1 * (-sin) + p0 * cos;
		p1 = this.m22;
		this.m02 = p2 * cos + p1 * sin;
		this.m22 = p2 * (-sin) + p1 * cos;
		p2 = this.m23;
		this.m03 = p3 * cos + p2 * sin;
		this.m23 = p3 * (-sin) + p2 * cos;
	}
}
