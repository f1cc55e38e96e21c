/*
 * Holds a rotation as four floats, with x, y and z as the vector part and w as the scalar, and
 * builds it either from an axis and angle or from three angles about the Y, X and Z axes,
 * composing them by quaternion multiplication. Instances can be reused through a shared static
 * array, and every pool step locks on that array. The obtain methods take the top entry and reset
 * it to identity, or create a new instance when the array is empty. The release methods push this
 * instance back while there is room. The angle methods borrow a temporary from
 * OfferRecord.acquirePooled and hand it back with recycle, so no caller may keep using an instance
 * after releasing it.
 */
package unnamed;

public final class Quaternion {

	float x;

	float y;

	float z;

	float w;

	static final int DEFAULT_POOL_SIZE = 5;

	static int poolCapacity;

	static Quaternion[] pool;

	static int poolSize;

	/**
	 * Every new instance starts as the identity (0, 0, 0, 1), which leaves a vector unchanged when
	 * applied.
	 */
	public Quaternion() {
		loadIdentity(this, 2085242843);
	}

	/**
	 * Computes the same product as multiplyBy but without error wrapping; multiplyOn and
	 * multiplyWith below repeat this exact code.
	 */
	public final void multiplyFrom(Quaternion other) {
		float z1 = this.z;
		float y2 = other.y;
		float x2 = other.x;
		float w1 = this.w;
		float x1 = this.x;
		float w2 = other.w;
		float sum = FloatMath.multiplyAdd(x1, w2, x2 * w1, z1 * y2);
		float z2 = other.z;
		float y1 = this.y;
		this.setComponents(sum - z2 * y1, x1 * z2 + (y2 * w1 + (w2 * y1 - x2 * z1)),
				FloatFormulas.subtractProductPlus(x1, y2, z1 * w2 + y1 * x2, z2 * w1), w1 * w2 - x2 * x1 - y2 * y1 - z1 * z2, -1695580763);
	}

	public final void multiplyOn(Quaternion other) {
		float z1 = this.z;
		float y2 = other.y;
		float x2 = other.x;
		float w1 = this.w;
		float x1 = this.x;
		float w2 = other.w;
		float sum = FloatMath.multiplyAdd(x1, w2, x2 * w1, z1 * y2);
		float z2 = other.z;
		float y1 = this.y;
		this.setComponents(sum - z2 * y1, x1 * z2 + (y2 * w1 + (w2 * y1 - x2 * z1)),
				FloatFormulas.subtractProductPlus(x1, y2, z1 * w2 + y1 * x2, z2 * w1), w1 * w2 - x2 * x1 - y2 * y1 - z1 * z2, -1695580763);
	}

	public final void multiplyWith(Quaternion other) {
		float z1 = this.z;
		float y2 = other.y;
		float x2 = other.x;
		float w1 = this.w;
		float x1 = this.x;
		float w2 = other.w;
		float sum = FloatMath.multiplyAdd(x1, w2, x2 * w1, z1 * y2);
		float z2 = other.z;
		float y1 = this.y;
		this.setComponents(sum - z2 * y1, x1 * z2 + (y2 * w1 + (w2 * y1 - x2 * z1)),
				FloatFormulas.subtractProductPlus(x1, y2, z1 * w2 + y1 * x2, z2 * w1), w1 * w2 - x2 * x1 - y2 * y1 - z1 * z2, -1695580763);
	}

	/**
	 * Replaces this with the Hamilton product other × this, with other on the left. The w and y
	 * expressions below are exactly those terms, and the x and z terms also go through the
	 * FloatMath and FloatFormulas helpers. All eight inputs are read into locals before
	 * setComponents writes, because writing x first would corrupt the later terms. For example,
	 * with this at identity (0, 0, 0, 1) the new w is w2 and the new y is y2, so the result takes
	 * other's values. Failures in the reads or in the write are rethrown through Errors.wrap.
	 */
	public final void multiplyBy(Quaternion other, int check) {
		float z1;
		float y2;
		float x2;
		float w1;
		float x1;
		float w2;
		float sum;
		float z2;
		float y1;
		try {
			z1 = this.z;
			y2 = other.y;
			x2 = other.x;
			w1 = this.w;
			x1 = this.x;
			w2 = other.w;
			sum = FloatMath.multiplyAdd(x1, w2, x2 * w1, z1 * y2);
			z2 = other.z;
			y1 = this.y;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.aa()");
		}
		float newZ = FloatFormulas.subtractProductPlus(x1, y2, z1 * w2 + y1 * x2, z2 * w1);
		float newW = w1 * w2 - x2 * x1 - y2 * y1 - z1 * z2;
		float newX = sum - z2 * y1;
		float newY = x1 * z2 + (y2 * w1 + (w2 * y1 - x2 * z1));
		try {
			this.setComponents(newX, newY, newZ, newW, -1695580763);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.aa()");
		}
	}

	/**
	 * Applies the same product as multiplyBy to target and leaves other untouched.
	 */
	public static void multiply(Quaternion target, Quaternion other) {
		if (target == null) {
			target.putBack();
			return;
		}
		float z1 = target.z;
		float y2 = other.y;
		float x2 = other.x;
		float w1 = target.w;
		float x1 = target.x;
		float w2 = other.w;
		float sum = FloatMath.multiplyAdd(x1, w2, x2 * w1, z1 * y2);
		float z2 = other.z;
		float y1 = target.y;
		target.setComponents(sum - z2 * y1, x1 * z2 + (y2 * w1 + (w2 * y1 - x2 * z1)),
				FloatFormulas.subtractProductPlus(x1, y2, z1 * w2 + y1 * x2, z2 * w1), w1 * w2 - x2 * x1 - y2 * y1 - z1 * z2, -1695580763);
	}

	/**
	 * Assigns the four components as given, with no normalization, so later rotation results have
	 * unit length only if these do; setFrom and set below do the same.
	 */
	public void setValues(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public void setFrom(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Plain assignment like setValues, with any runtime failure rethrown through Errors.wrap; the
	 * product methods write their results through here.
	 */
	public void setComponents(float x, float y, float z, float w, int check) {
		try {
			this.x = x;
			this.y = y;
			this.z = z;
			this.w = w;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.an()");
		}
	}

	/**
	 * Joins the components with commas in Java's float-to-string form, so the identity prints
	 * 0.0,0.0,0.0,1.0; toString and describe build the same text.
	 */
	public String format() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	/**
	 * Builds the rotation by angle radians about the axis (x, y, z): the sine of the half angle
	 * scales the axis and its cosine becomes w. The axis is used as given, so only a unit-length
	 * axis yields a unit quaternion. For example, axis (0, 0, 1) with angle π gives roughly (0, 0,
	 * 1, 0), since sin(π/2) = 1 and cos(π/2) comes out near zero in float.
	 */
	public void setAxisAngle(float x, float y, float z, float angle, int check) {
		double halfAngle = angle * 0.5F;

		try {
			float s = (float) Math.sin(halfAngle);
			float c = (float) Math.cos(halfAngle);
			this.x = x * s;
			this.y = y * s;
			this.z = z * s;
			this.w = c;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.ai()");
		}
	}

	/**
	 * Gives the same result as setAxisAngle, without error wrapping.
	 */
	public void setAxisAngleFast(float x, float y, float z, float angle) {
		double halfAngle = angle * 0.5F;
		float s = (float) Math.sin(halfAngle);
		float c = (float) Math.cos(halfAngle);
		this.x = x * s;
		this.y = y * s;
		this.z = z * s;
		this.w = c;
	}

	public void setRotation(float x, float y, float z, float angle) {
		this.setAxisAngle(x, y, z, angle, 1795429539);
	}

	/**
	 * Starts from a rotation about Y by the first angle, then multiplies in the second angle about
	 * X and the third about Z through multiplyBy, which puts each new factor on the left. One
	 * borrowed temporary is reused for both factors and recycled afterwards. If a multiply throws,
	 * the recycle step is never reached.
	 */
	public void rotateXYZ(float pitch, float yaw, float roll, int check) {
		try {
			this.setAxisAngle(0.0F, 1.0F, 0.0F, pitch, 1795429539);
			Quaternion tmp = OfferRecord.acquirePooled(-1372234268);
			tmp.setAxisAngle(1.0F, 0.0F, 0.0F, yaw, 1825699351);
			this.multiplyBy(tmp, -1952176513);
			tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 1780227615);
			this.multiplyBy(tmp, -1952176513);
			tmp.recycle(-655322342);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.al()");
		}
	}

	/**
	 * Runs the same sequence as rotateXYZ (Y by yaw, then X by pitch, then Z by roll) without
	 * wrapping; rotateEuler below repeats it step for step.
	 */
	public void rotateAngles(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw, 1996137982);
		Quaternion tmp = OfferRecord.acquirePooled(-999510058);
		tmp.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, 1832376020);
		this.multiplyBy(tmp, -1952176513);
		tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 1820963606);
		this.multiplyBy(tmp, -1952176513);
		tmp.recycle(-25442303);
	}

	/**
	 * Passes yaw as the first argument, so yaw is applied about the Y axis.
	 */
	public void rotate(float yaw, float pitch, float roll) {
		this.rotateXYZ(yaw, pitch, roll, -495368862);
	}

	public void rotateEuler(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw, 1591343129);
		Quaternion tmp = OfferRecord.acquirePooled(-119804920);
		tmp.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, 2049158234);
		this.multiplyBy(tmp, -1952176513);
		tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 2129724534);
		this.multiplyBy(tmp, -1952176513);
		tmp.recycle(-693854135);
	}

	/**
	 * Folds the components in float, Horner style, with factor 31 and truncates the result to int.
	 * For the identity this gives ((31·31)·31)·31 + 1 = 923522. Components that differ only in
	 * their fractions may collide, and a sum beyond int range saturates under Java's float-to-int
	 * cast.
	 */
	public int hash() {
		return (int) ((((this.x + 31.0F) * 31.0F + this.y) * 31.0F + this.z) * 31.0F + this.w);
	}

	/**
	 * Compares components with float ==, so 0.0 and -0.0 match and a NaN component never equals
	 * anything, itself included.
	 */
	public boolean equalsExact(Object other) {
		if (other instanceof Quaternion) {
			Quaternion quaternion = (Quaternion) other;
			return this.x == quaternion.x && quaternion.y == this.y && this.z == quaternion.z && quaternion.w == this.w;
		} else {
			return false;
		}
	}

	public boolean matches(Object other) {
		return other instanceof Quaternion && this.w == ((Quaternion) other).y && this.x == ((Quaternion) other).w && this.x == this.z && this.x == this.z;
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof Quaternion) {
				Quaternion quaternion = (Quaternion) other;
				return this.x == quaternion.x && quaternion.y == this.y && this.z == quaternion.z && quaternion.w == this.w;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.equals()");
		}
	}

	/**
	 * Uses the same formula as hash, so instances that equals accepts give the same code; 0.0 and
	 * -0.0 add the same amount.
	 */
	@Override
	public int hashCode() {
		float partial;
		float w;
		try {
			partial = ((this.x + 31.0F) * 31.0F + this.y) * 31.0F + this.z;
			w = this.w;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.hashCode()");
		}
		return (int) (partial * 31.0F + w);
	}

	@Override
	public String toString() {
		try {
			return this.x + "," + this.y + "," + this.z + "," + this.w;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.toString()");
		}
	}

	/**
	 * Sets the identity in place; reset and setIdentity give the same state.
	 */
	public final void makeIdentity() {
		this.x = this.y = this.z = 0.0F;
		this.w = 1.0F;
	}

	public final void reset() {
		this.x = this.y = this.z = 0.0F;
		this.w = 1.0F;
	}

	public void setIdentity() {
		loadIdentity(this, 2085242843);
	}

	/**
	 * Static form that the constructor and the pool use to write the identity.
	 */
	public static void loadIdentity(Quaternion quaternion, int check) {
		if (quaternion == null) {
			quaternion.discard(check);
		}
		try {
			quaternion.z = 0.0F;
			quaternion.y = 0.0F;
			quaternion.x = 0.0F;
			quaternion.w = 1.0F;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.ac()");
		}
	}

	/**
	 * Under the pool lock, a non-empty pool has its count lowered, and the entry that becomes the
	 * top is reset to identity and returned. Returning from inside the synchronized block still
	 * releases the lock. An empty pool yields a fresh instance, already the identity from the
	 * constructor, so callers receive the identity either way.
	 */
	public static Quaternion obtain() {
		Quaternion quaternion;
		synchronized (pool) {
			int size = poolSize;
			if (1990493 * size != 0) {
				loadIdentity(pool[(poolSize = size - 879085949) * 1880340437], -2048476814);
				return pool[poolSize * 1880340437];
			}
			quaternion = new Quaternion();
		}
		return quaternion;
	}

	/**
	 * Behaves the same as obtain.
	 */
	public static Quaternion obtainFromPool() {
		Quaternion quaternion;
		synchronized (pool) {
			int size = poolSize;
			if (size * 1880340437 != 0) {
				loadIdentity(pool[(poolSize = size - 879085949) * 1880340437], -956269428);
				return pool[poolSize * 1880340437];
			}
			quaternion = new Quaternion();
		}
		return quaternion;
	}

	/**
	 * Delegates to OfferRecord.acquirePooled.
	 */
	public static Quaternion obtainDefault() {
		return OfferRecord.acquirePooled(-2092466163);
	}

	/**
	 * Static form of equals that compares the two instances component by component.
	 */
	public static boolean equalsQuat(Quaternion quaternion, Object other) {
		if (quaternion == null) {
			quaternion.matches(other);
		}
		if (other instanceof Quaternion) {
			Quaternion that = (Quaternion) other;
			return quaternion.x == that.x && that.y == quaternion.y && quaternion.z == that.z && that.w == quaternion.w;
		} else {
			return false;
		}
	}

	public static String describe(Quaternion quaternion) {
		if (quaternion == null) {
			quaternion.putBack();
		}
		return quaternion.x + "," + quaternion.y + "," + quaternion.z + "," + quaternion.w;
	}

	static {
		// Creates one instance at class load, then sets up a pool array of 16 slots that starts
		// empty.
		new Quaternion();
		poolCapacity = -1525007696;
		pool = new Quaternion[16];
		poolSize = 0;
	}

	/**
	 * Under the pool lock, stores this in the next free slot and raises the count while below
	 * capacity; when the pool is full the instance is simply dropped. Nothing checks whether the
	 * instance is already pooled, so returning it twice lets two later obtain calls hand out the
	 * same object. returnToPool and releaseSelf repeat this.
	 */
	public void freeToPool() {
		synchronized (pool) {
			int size = poolSize;
			if (size * 1880340437 < poolCapacity * -1454620925) {
				pool[(poolSize = size + 879085949) * 1880340437 - 1] = this;
			}
		}
	}

	public void putBack() {
		this.recycle(-655322342);
	}

	public void returnToPool() {
		synchronized (pool) {
			int size = poolSize;
			if (size * 1880340437 < poolCapacity * -1454620925) {
				pool[(poolSize = size + 879085949) * 1880340437 - 1] = this;
			}
		}
	}

	public void releaseSelf() {
		synchronized (pool) {
			int size = poolSize;
			if (size * 1880340437 < poolCapacity * -1454620925) {
				pool[(poolSize = size + 879085949) * 1880340437 - 1] = this;
			}
		}
	}

	/**
	 * Does the same push as freeToPool, with failures rethrown through Errors.wrap. Passing
	 * 1328375784 while there is room throws an IllegalStateException, which is wrapped the same
	 * way; discard repeats this.
	 */
	public void recycle(int check) {
		try {
			synchronized (pool) {
				int size = poolSize;
				if (size * 1880340437 < poolCapacity * -1454620925) {
					if (check == 1328375784) {
						throw new IllegalStateException();
					}
					pool[(poolSize = size + 879085949) * 1880340437 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.aj()");
		}
	}

	public final void discard(int check) {
		try {
			synchronized (pool) {
				int size = poolSize;
				if (size * 1880340437 < poolCapacity * -1454620925) {
					if (check == 1328375784) {
						throw new IllegalStateException();
					}
					pool[(poolSize = size + 879085949) * 1880340437 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "rw.aj()");
		}
	}

	/**
	 * Returns value minus one; the second argument is ignored, and Integer.MIN_VALUE wraps to
	 * Integer.MAX_VALUE.
	 */
	public static int decrement(int value, int unused) {
		return value - 1;
	}

	/**
	 * Static form of rotateEuler that overwrites quaternion with Y by yaw, then X by pitch, then Z
	 * by roll.
	 */
	public static void fromEuler(Quaternion quaternion, float yaw, float pitch, float roll) {
		if (quaternion == null) {
			quaternion.set(yaw, yaw, yaw, yaw);
		} else {
			quaternion.setAxisAngle(0.0F, 1.0F, 0.0F, yaw, 1540255638);
			Quaternion rotation = OfferRecord.acquirePooled(-1775301614);
			rotation.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, 1623530707);
			quaternion.multiplyBy(rotation, -1952176513);
			rotation.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 1605118362);
			quaternion.multiplyBy(rotation, -1952176513);
			rotation.recycle(-1206850701);
		}

	}

	/**
	 * Sets this rotation from yaw, pitch and roll, as fromEuler does.
	 */
	public void setEuler(float yaw, float pitch, float roll, int guard) {
		fromEuler(this, yaw, pitch, roll);
	}
}
