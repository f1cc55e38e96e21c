/*
 * Keeps a 4x4 float transform in a 16-entry array and builds, combines and reads it in place.
 * Entries 0–2, 4–6 and 8–10 hold the three basis columns of the 3x3 part, and entries 12–14 hold
 * the translation. Matrices are filled from quaternions, scale factors, an AffineMatrix, a
 * Material, or from Buffer2/ByteStream data, either as packed angles plus translation or as 16 raw
 * floats. Multiply and the invert variants compute all sixteen results into locals before writing
 * back. Points, Euler angles, axis lengths, text, equality and hashes are read back out, and
 * instances can be returned to a shared static pool filled under a lock on the pool array.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix4 {
  static final int POOL_SIZE = 100;
  /**
   * The formatting methods compare against the double literal 9.999999747378752E-5 rather than
   * reading this field; that literal is this float widened to double, so both mean the same
   * cutoff.
   */
  static final float EPSILON = 1.0E-4F;
  // Shared pool of reusable matrices.
  public static Matrix4[] pool;
  static int poolCapacity;
  public static int poolCount;

  /**
   * Built by the no-arg constructor, so it starts as the identity. The final modifier fixes only
   * the reference; its values array stays publicly writable, so any write through it is seen by
   * every reader of IDENTITY.
   */
  public static final Matrix4 IDENTITY;

  /**
   * Storage order matches setTransform: an AffineMatrix's m00, m10, m20 go to 0..2, m01, m11, m21
   * to 4..6, m02, m12, m22 to 8..10, and its translation to 12..14. Entries 3, 7 and 11 are 0 and
   * entry 15 is 1 for such a transform. Every method here indexes this array directly, so it must
   * keep length 16.
   */
  public float[] values = new float[16];

  static {
    pool = new Matrix4[0];
    poolCapacity = 477293116;
    // The array that the recycle methods lock on and fill; it replaces the empty array assigned
    // two lines above, and poolCount starts again at zero with it.
    pool = new Matrix4[POOL_SIZE];
    poolCount = 0;
    // Created after the pool fields are set; the no-arg constructor routes through
    // setIdentityChecked.
    IDENTITY = new Matrix4();
  }

  // Inverts in place: adjugate entries scaled by the reciprocal of the determinant.
  public void invert() {
    // The determinant is read while every entry is still original. A singular matrix gives 0, and
    // 1.0F / 0.0F is Infinity rather than an exception, so the entries that follow become infinite
    // or NaN instead of the call failing.
    float invDet = 1.0F / this.determinant(-928441315);
    // Each mK is one adjugate entry times invDet, built only from original entries; writing any
    // entry before all sixteen are computed would corrupt the later ones. Example: for diag(2, 4,
    // 5, 1) the determinant is 40 and only the v10*v5*v15 term survives here, so m0 = 20 / 40 =
    // 0.5. For the identity with entry 12 set to 3, the determinant is 1 and m12 reduces to
    // -v12*v10*v5 = -3, so a translation inverts to its negation.
    float m0 = (this.values[13] * (this.values[6] * this.values[11]) + (this.values[10] * this.values[5] * this.values[15] - this.values[14] * (this.values[11] * this.values[5]) - this.values[6] * this.values[9] * this.values[15]) + this.values[9] * this.values[7] * this.values[14] - this.values[13] * (this.values[10] * this.values[7])) * invDet;
    float m1 = (this.values[13] * (this.values[10] * this.values[3]) + (this.values[10] * -this.values[1] * this.values[15] + this.values[14] * (this.values[11] * this.values[1]) + this.values[9] * this.values[2] * this.values[15] - this.values[13] * (this.values[11] * this.values[2]) - this.values[3] * this.values[9] * this.values[14])) * invDet;
    float m2 = (this.values[15] * (this.values[1] * this.values[6]) - this.values[14] * (this.values[7] * this.values[1]) - this.values[2] * this.values[5] * this.values[15] + this.values[2] * this.values[7] * this.values[13] + this.values[5] * this.values[3] * this.values[14] - this.values[13] * (this.values[6] * this.values[3])) * invDet;
    float m3 = (this.values[9] * (this.values[6] * this.values[3]) + (this.values[2] * this.values[5] * this.values[11] + (this.values[1] * this.values[7] * this.values[10] + this.values[11] * (this.values[6] * -this.values[1])) - this.values[9] * (this.values[7] * this.values[2]) - this.values[3] * this.values[5] * this.values[10])) * invDet;
    float m4 = (this.values[6] * this.values[8] * this.values[15] + (this.values[15] * (-this.values[4] * this.values[10]) + this.values[14] * (this.values[4] * this.values[11])) - this.values[12] * (this.values[11] * this.values[6]) - this.values[7] * this.values[8] * this.values[14] + this.values[12] * (this.values[10] * this.values[7])) * invDet;
    float m5 = (this.values[8] * this.values[3] * this.values[14] + (this.values[2] * this.values[11] * this.values[12] + (this.values[10] * this.values[0] * this.values[15] - this.values[0] * this.values[11] * this.values[14] - this.values[15] * (this.values[8] * this.values[2]))) - this.values[3] * this.values[10] * this.values[12]) * invDet;
    float m6 = (this.values[2] * this.values[4] * this.values[15] + (this.values[15] * (this.values[6] * -this.values[0]) + this.values[7] * this.values[0] * this.values[14]) - this.values[12] * (this.values[7] * this.values[2]) - this.values[14] * (this.values[3] * this.values[4]) + this.values[3] * this.values[6] * this.values[12]) * invDet;
    float m7 = (this.values[4] * this.values[3] * this.values[10] + (this.values[11] * (this.values[0] * this.values[6]) - this.values[10] * (this.values[7] * this.values[0]) - this.values[11] * (this.values[4] * this.values[2]) + this.values[8] * (this.values[2] * this.values[7])) - this.values[8] * (this.values[3] * this.values[6])) * invDet;
    float m8 = (this.values[13] * (this.values[7] * this.values[8]) + (this.values[11] * this.values[5] * this.values[12] + (this.values[9] * this.values[4] * this.values[15] - this.values[4] * this.values[11] * this.values[13] - this.values[15] * (this.values[5] * this.values[8]))) - this.values[12] * (this.values[7] * this.values[9])) * invDet;
    float m9 = (this.values[3] * this.values[9] * this.values[12] + (this.values[8] * this.values[1] * this.values[15] + (this.values[9] * -this.values[0] * this.values[15] + this.values[11] * this.values[0] * this.values[13]) - this.values[1] * this.values[11] * this.values[12] - this.values[13] * (this.values[3] * this.values[8]))) * invDet;
    float m10 = (this.values[15] * (this.values[5] * this.values[0]) - this.values[0] * this.values[7] * this.values[13] - this.values[1] * this.values[4] * this.values[15] + this.values[1] * this.values[7] * this.values[12] + this.values[13] * (this.values[4] * this.values[3]) - this.values[12] * (this.values[5] * this.values[3])) * invDet;
    float m11 = (this.values[3] * this.values[5] * this.values[8] + (this.values[11] * (this.values[4] * this.values[1]) + (-this.values[0] * this.values[5] * this.values[11] + this.values[7] * this.values[0] * this.values[9]) - this.values[1] * this.values[7] * this.values[8] - this.values[3] * this.values[4] * this.values[9])) * invDet;
    float m12 = (this.values[14] * (this.values[9] * -this.values[4]) + this.values[13] * (this.values[4] * this.values[10]) + this.values[8] * this.values[5] * this.values[14] - this.values[12] * (this.values[10] * this.values[5]) - this.values[8] * this.values[6] * this.values[13] + this.values[12] * (this.values[9] * this.values[6])) * invDet;
    float m13 = (this.values[14] * (this.values[0] * this.values[9]) - this.values[13] * (this.values[0] * this.values[10]) - this.values[14] * (this.values[8] * this.values[1]) + this.values[12] * (this.values[1] * this.values[10]) + this.values[2] * this.values[8] * this.values[13] - this.values[12] * (this.values[2] * this.values[9])) * invDet;
    float m14 = (this.values[14] * (this.values[1] * this.values[4]) + (this.values[5] * -this.values[0] * this.values[14] + this.values[13] * (this.values[0] * this.values[6])) - this.values[12] * (this.values[1] * this.values[6]) - this.values[4] * this.values[2] * this.values[13] + this.values[12] * (this.values[5] * this.values[2])) * invDet;
    float m15 = (this.values[9] * (this.values[4] * this.values[2]) + (this.values[8] * (this.values[6] * this.values[1]) + (this.values[10] * (this.values[0] * this.values[5]) - this.values[9] * (this.values[6] * this.values[0]) - this.values[10] * (this.values[1] * this.values[4]))) - this.values[8] * (this.values[5] * this.values[2])) * invDet;
    // Write-back happens only after all sixteen locals exist, so the in-place overwrite is safe.
    this.values[0] = m0;
    this.values[1] = m1;
    this.values[2] = m2;
    this.values[3] = m3;
    this.values[4] = m4;
    this.values[5] = m5;
    this.values[6] = m6;
    this.values[7] = m7;
    this.values[8] = m8;
    this.values[9] = m9;
    this.values[10] = m10;
    this.values[11] = m11;
    this.values[12] = m12;
    this.values[13] = m13;
    this.values[14] = m14;
    this.values[15] = m15;
  }

  /**
   * Passes -1728654158 as the guard. That value is below the -577286333 limit in readFromChecked,
   * so the packed branch does not throw IllegalStateException. Any RuntimeException from reading
   * comes back through Errors.wrap.
   */
  public Matrix4(Buffer2 buffer, boolean packed) {
    this.readFromChecked(buffer, packed, -1728654158);
  }

  /**
   * The same two encodings read from the 001 stream type (ModelBuffer): six signed shorts (three
   * 14-bit angles, then the translation) when packed, otherwise 16 floats in storage order.
   */
  public Matrix4(ByteStream stream, boolean packed) {
    if (packed) {
      AffineMatrix transform = new AffineMatrix();
      // An angle uses only the low 14 bits of the short: (s & 16383) / 16384 is a fraction in [0,
      // 1), and multiplying by 2π turns it into radians. Example: 4096 gives 0.25 × 2π = π/2, and
      // 8192 gives π. The mask also folds negative shorts: -1 becomes 16383, just under 2π. The X,
      // Y and Z rotations are applied in that order, and the stream supplies them in that order.
      transform.rotateXChecked((float) ((stream.readShortChecked(-388733236) & 16383) / 16384.0F * 6.283185307179586), 1145729820);
      transform.rotateYWithFlag((float) ((stream.readShortChecked(-388733236) & 16383) / 16384.0F * 6.283185307179586), (byte) -2);
      transform.rotateZChecked((float) ((stream.readShortChecked(-388733236) & 16383) / 16384.0F * 6.283185307179586), 1160489055);
      // Java evaluates arguments left to right, so the three shorts are consumed as x, y, z in
      // stream order. They are passed as whole-unit offsets with no scaling. After the three
      // angles, this makes six shorts in total for the packed form.
      transform.translateChecked(stream.readShortChecked(-388733236), stream.readShortChecked(-388733236), stream.readShortChecked(-388733236), 1002411813);
      // The transform overwrites all sixteen entries, including 3, 7, 11 = 0 and 15 = 1, so
      // nothing from the freshly zeroed array remains.
      this.applyTransform(transform, 123492729);
    } else {
      // Raw form: sixteen floats in storage order, so the stream's 13th to 15th floats become the
      // translation.
      for (int index = 0; index < 16; ++index) {
        this.values[index] = stream.readFloatAlt((byte) -105);
      }
    }
  }

  /**
   * Copies the sixteen entries into this instance's own array, so later writes to either matrix do
   * not affect the other. A null argument fails inside copyFromChecked and is rethrown through
   * Errors.wrap.
   */
  public Matrix4(Matrix4 other) {
    this.copyFromChecked(other, 1987743617);
  }

  /**
   * Same body as recycle: under the pool lock, stores this matrix only when the count check shows
   * a free slot, and otherwise does nothing.
   */
  public void recycleIncrement() {
    synchronized (pool) {
      if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
        pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
      }
    }
  }

  /**
   * Identical to recycle; the name says decrement, but the counter update is the same as in the
   * other recycle methods.
   */
  public void recycleDecrement() {
    synchronized (pool) {
      if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
        pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
      }
    }
  }

  /**
   * Another identical copy of recycle.
   */
  public void recycleAlt() {
    synchronized (pool) {
      if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
        pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
      }
    }
  }

  // Returns this matrix to the shared pool when there is room.
  public void recycle() {
    // Locking on the shared pool array makes the check, the counter update and the slot write
    // happen together, so two threads recycling at once cannot claim the same slot.
    synchronized (pool) {
      if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
        // The counter is advanced before the slot index is derived from it, and the matrix goes
        // into the slot that index names. When the check fails, the matrix is simply not stored.
        pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
      }
    }
  }

  /**
   * Identical to recycle.
   */
  public void recycleLast() {
    synchronized (pool) {
      if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
        pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
      }
    }
  }

  /**
   * Like recycle, but with a guard that is tested only once the room check has passed.
   */
  public void recycleChecked(byte guard) {
    try {
      synchronized (pool) {
        if (poolCount * 1291302581 < poolCapacity * -1269002537 - 1) {
          // A guard of zero or less throws only when there is room. The throw comes before the
          // counter is advanced, so the pool is left unchanged. Example: recycleChecked((byte) 0)
          // throws a wrapped IllegalStateException while slots are free, but returns quietly once
          // the pool is full.
          if (guard <= 0) {
            throw new IllegalStateException();
          }

          pool[(poolCount += 1434322845) * 1291302581 - 1] = this;
        }
      }
    } catch (RuntimeException e) {
      // Any RuntimeException, including the guard's IllegalStateException, is passed to
      // Errors.wrap with a tag, and the result is thrown.
      throw Errors.wrap(e, "pb.f(" + ')');
    }
  }

  /**
   * Writes all sixteen entries, so nothing of the previous state survives. The ones sit at 0, 5,
   * 10 and 15.
   */
  public void setIdentity() {
    this.values[0] = 1.0F;
    this.values[1] = 0.0F;
    this.values[2] = 0.0F;
    this.values[3] = 0.0F;
    this.values[4] = 0.0F;
    this.values[5] = 1.0F;
    this.values[6] = 0.0F;
    this.values[7] = 0.0F;
    this.values[8] = 0.0F;
    this.values[9] = 0.0F;
    this.values[10] = 1.0F;
    this.values[11] = 0.0F;
    this.values[12] = 0.0F;
    this.values[13] = 0.0F;
    this.values[14] = 0.0F;
    this.values[15] = 1.0F;
  }

  /**
   * Writes zero to all sixteen entries. The determinant of the result is 0, so inverting it
   * afterwards produces non-finite entries.
   */
  public void setZeroAlt() {
    this.values[0] = 0.0F;
    this.values[1] = 0.0F;
    this.values[2] = 0.0F;
    this.values[3] = 0.0F;
    this.values[4] = 0.0F;
    this.values[5] = 0.0F;
    this.values[6] = 0.0F;
    this.values[7] = 0.0F;
    this.values[8] = 0.0F;
    this.values[9] = 0.0F;
    this.values[10] = 0.0F;
    this.values[11] = 0.0F;
    this.values[12] = 0.0F;
    this.values[13] = 0.0F;
    this.values[14] = 0.0F;
    this.values[15] = 0.0F;
  }

  // Lengths of the three basis vectors of the 3x3 part.
  public float[] getAxes() {
    Vector3 axisX = new Vector3(this.values[0], this.values[1], this.values[2]);
    Vector3 axisY = new Vector3(this.values[4], this.values[5], this.values[6]);
    Vector3 axisZ = new Vector3(this.values[8], this.values[9], this.values[10]);
    // The three groups 0–2, 4–6 and 8–10 are the basis columns, and translation does not enter.
    // Example: after setScale(2, 3, 4) the columns are (2,0,0), (0,3,0) and (0,0,4), giving [2, 3,
    // 4]. A rotation alone leaves the three lengths at 1.
    return new float[]{axisX.lengthChecked((byte) -89), axisY.lengthChecked((byte) -62), axisZ.lengthChecked((byte) -59)};
  }

  /**
   * Gives the same value as hashCode, but without its Errors.wrap handler.
   */
  public int computeHash() {
    return 31 + Arrays.hashCode(this.values);
  }

  /**
   * Same adjugate formulas as invert, and the same behaviour for a zero determinant.
   */
  public void invertAlt() {
    float invDet = 1.0F / this.determinant(-2069578719);
    float m0 = (this.values[13] * (this.values[6] * this.values[11]) + (this.values[10] * this.values[5] * this.values[15] - this.values[14] * (this.values[11] * this.values[5]) - this.values[6] * this.values[9] * this.values[15]) + this.values[9] * this.values[7] * this.values[14] - this.values[13] * (this.values[10] * this.values[7])) * invDet;
    float m1 = (this.values[13] * (this.values[10] * this.values[3]) + (this.values[10] * -this.values[1] * this.values[15] + this.values[14] * (this.values[11] * this.values[1]) + this.values[9] * this.values[2] * this.values[15] - this.values[13] * (this.values[11] * this.values[2]) - this.values[3] * this.values[9] * this.values[14])) * invDet;
    float m2 = (this.values[15] * (this.values[1] * this.values[6]) - this.values[14] * (this.values[7] * this.values[1]) - this.values[2] * this.values[5] * this.values[15] + this.values[2] * this.values[7] * this.values[13] + this.values[5] * this.values[3] * this.values[14] - this.values[13] * (this.values[6] * this.values[3])) * invDet;
    float m3 = (this.values[9] * (this.values[6] * this.values[3]) + (this.values[2] * this.values[5] * this.values[11] + (this.values[1] * this.values[7] * this.values[10] + this.values[11] * (this.values[6] * -this.values[1])) - this.values[9] * (this.values[7] * this.values[2]) - this.values[3] * this.values[5] * this.values[10])) * invDet;
    float m4 = (this.values[6] * this.values[8] * this.values[15] + (this.values[15] * (-this.values[4] * this.values[10]) + this.values[14] * (this.values[4] * this.values[11])) - this.values[12] * (this.values[11] * this.values[6]) - this.values[7] * this.values[8] * this.values[14] + this.values[12] * (this.values[10] * this.values[7])) * invDet;
    float m5 = (this.values[8] * this.values[3] * this.values[14] + (this.values[2] * this.values[11] * this.values[12] + (this.values[10] * this.values[0] * this.values[15] - this.values[0] * this.values[11] * this.values[14] - this.values[15] * (this.values[8] * this.values[2]))) - this.values[3] * this.values[10] * this.values[12]) * invDet;
    float m6 = (this.values[2] * this.values[4] * this.values[15] + (this.values[15] * (this.values[6] * -this.values[0]) + this.values[7] * this.values[0] * this.values[14]) - this.values[12] * (this.values[7] * this.values[2]) - this.values[14] * (this.values[3] * this.values[4]) + this.values[3] * this.values[6] * this.values[12]) * invDet;
    float m7 = (this.values[4] * this.values[3] * this.values[10] + (this.values[11] * (this.values[0] * this.values[6]) - this.values[10] * (this.values[7] * this.values[0]) - this.values[11] * (this.values[4] * this.values[2]) + this.values[8] * (this.values[2] * this.values[7])) - this.values[8] * (this.values[3] * this.values[6])) * invDet;
    float m8 = (this.values[13] * (this.values[7] * this.values[8]) + (this.values[11] * this.values[5] * this.values[12] + (this.values[9] * this.values[4] * this.values[15] - this.values[4] * this.values[11] * this.values[13] - this.values[15] * (this.values[5] * this.values[8]))) - this.values[12] * (this.values[7] * this.values[9])) * invDet;
    float m9 = (this.values[3] * this.values[9] * this.values[12] + (this.values[8] * this.values[1] * this.values[15] + (this.values[9] * -this.values[0] * this.values[15] + this.values[11] * this.values[0] * this.values[13]) - this.values[1] * this.values[11] * this.values[12] - this.values[13] * (this.values[3] * this.values[8]))) * invDet;
    float m10 = (this.values[15] * (this.values[5] * this.values[0]) - this.values[0] * this.values[7] * this.values[13] - this.values[1] * this.values[4] * this.values[15] + this.values[1] * this.values[7] * this.values[12] + this.values[13] * (this.values[4] * this.values[3]) - this.values[12] * (this.values[5] * this.values[3])) * invDet;
    float m11 = (this.values[3] * this.values[5] * this.values[8] + (this.values[11] * (this.values[4] * this.values[1]) + (-this.values[0] * this.values[5] * this.values[11] + this.values[7] * this.values[0] * this.values[9]) - this.values[1] * this.values[7] * this.values[8] - this.values[3] * this.values[4] * this.values[9])) * invDet;
    float m12 = (this.values[14] * (this.values[9] * -this.values[4]) + this.values[13] * (this.values[4] * this.values[10]) + this.values[8] * this.values[5] * this.values[14] - this.values[12] * (this.values[10] * this.values[5]) - this.values[8] * this.values[6] * this.values[13] + this.values[12] * (this.values[9] * this.values[6])) * invDet;
    float m13 = (this.values[14] * (this.values[0] * this.values[9]) - this.values[13] * (this.values[0] * this.values[10]) - this.values[14] * (this.values[8] * this.values[1]) + this.values[12] * (this.values[1] * this.values[10]) + this.values[2] * this.values[8] * this.values[13] - this.values[12] * (this.values[2] * this.values[9])) * invDet;
    float m14 = (this.values[14] * (this.values[1] * this.values[4]) + (this.values[5] * -this.values[0] * this.values[14] + this.values[13] * (this.values[0] * this.values[6])) - this.values[12] * (this.values[1] * this.values[6]) - this.values[4] * this.values[2] * this.values[13] + this.values[12] * (this.values[5] * this.values[2])) * invDet;
    float m15 = (this.values[9] * (this.values[4] * this.values[2]) + (this.values[8] * (this.values[6] * this.values[1]) + (this.values[10] * (this.values[0] * this.values[5]) - this.values[9] * (this.values[6] * this.values[0]) - this.values[10] * (this.values[1] * this.values[4]))) - this.values[8] * (this.values[5] * this.values[2])) * invDet;
    this.values[0] = m0;
    this.values[1] = m1;
    this.values[2] = m2;
    this.values[3] = m3;
    this.values[4] = m4;
    this.values[5] = m5;
    this.values[6] = m6;
    this.values[7] = m7;
    this.values[8] = m8;
    this.values[9] = m9;
    this.values[10] = m10;
    this.values[11] = m11;
    this.values[12] = m12;
    this.values[13] = m13;
    this.values[14] = m14;
    this.values[15] = m15;
  }

  /**
   * Fills only the 3x3 part, at entries 0–2, 4–6 and 8–10. Example: w = z ≈ 0.7071 with x = y = 0
   * gives ww = zz = zw = 0.5, so values[0] = 0, values[1] = 1, values[4] = -1, values[5] = 0 and
   * values[10] = 1. That is a quarter turn about Z: the X column becomes (0, 1, 0).
   */
  public void setFromQuaternion(Quaternion rotation) {
    float ww = rotation.w * rotation.w;
    float xw = rotation.x * rotation.w;
    float wy = rotation.w * rotation.y;
    float zw = rotation.z * rotation.w;
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float xz = rotation.x * rotation.z;
    float yy = rotation.y * rotation.y;
    float zy = rotation.z * rotation.y;
    float zz = rotation.z * rotation.z;
    // The diagonal uses ww + xx - yy - zz rather than 1 - 2(yy + zz). The two agree only for a
    // unit quaternion; for any other length the whole 3x3 part comes out scaled by w² + x² + y² +
    // z².
    this.values[0] = ww + xx - zz - yy;
    // Each off-diagonal product is added twice, which doubles it without a multiply; entry 1, for
    // example, is 2(xy + zw).
    this.values[1] = zw + yx + yx + zw;
    this.values[2] = xz - wy - wy + xz;
    this.values[4] = yx + (yx - zw - zw);
    this.values[5] = ww + yy - xx - zz;
    this.values[6] = zy + xw + zy + xw;
    this.values[8] = wy + (xz + (xz + wy));
    this.values[9] = zy - xw - xw + zy;
    this.values[10] = ww + zz - yy - xx;
  }

  // Four tab-separated rows; values whose magnitude is below 1e-4 print as 0.
  public String toFormattedString() {
    StringBuilder builder = new StringBuilder();
    this.getEulerAnglesChecked(-1083990121);
    this.getEulerAnglesFromRows(-1946321924);

    // Each printed line holds four consecutive storage entries, so with translation at 12..14 the
    // translation appears on the fourth line. Example: the identity prints "1.0\t0.0\t0.0\t0.0"
    // and so on, with a newline after every line including the last.
    for (int row = 0; row < 4; ++row) {
      for (int column = 0; column < 4; ++column) {
        if (column > 0) {
          builder.append("\t");
        }

        float value = this.values[row * 4 + column];
        // Math.sqrt(value * value) is the magnitude of the value. Magnitudes below the cutoff,
        // including -0.0, print as 0.0: 0.00005 prints as 0.0, while -0.0002 prints as -2.0E-4. If
        // value * value overflows to Infinity the test fails, and the original value is printed.
        if (Math.sqrt(value * value) < 9.999999747378752E-5D) {
          value = 0.0F;
        }

        // StringBuilder.append(float) uses Float.toString, so whole numbers print with a trailing
        // ".0".
        builder.append(value);
      }

      builder.append("\n");
    }

    return builder.toString();
  }

  /**
   * Produces the same text as toFormattedString.
   */
  public String toPrettyString() {
    StringBuilder builder = new StringBuilder();
    this.getEulerAnglesChecked(1918921992);
    this.getEulerAnglesFromRows(-1679074284);

    for (int row = 0; row < 4; ++row) {
      for (int column = 0; column < 4; ++column) {
        if (column > 0) {
          builder.append("\t");
        }

        float value = this.values[row * 4 + column];
        if (Math.sqrt(value * value) < 9.999999747378752E-5D) {
          value = 0.0F;
        }

        builder.append(value);
      }

      builder.append("\n");
    }

    return builder.toString();
  }

  /**
   * The guard is not read. The body is the same sixteen writes as setIdentity, but a
   * RuntimeException here is rethrown through Errors.wrap.
   */
  public void setIdentityChecked(byte guard) {
    try {
      this.values[0] = 1.0F;
      this.values[1] = 0.0F;
      this.values[2] = 0.0F;
      this.values[3] = 0.0F;
      this.values[4] = 0.0F;
      this.values[5] = 1.0F;
      this.values[6] = 0.0F;
      this.values[7] = 0.0F;
      this.values[8] = 0.0F;
      this.values[9] = 0.0F;
      this.values[10] = 1.0F;
      this.values[11] = 0.0F;
      this.values[12] = 0.0F;
      this.values[13] = 0.0F;
      this.values[14] = 0.0F;
      this.values[15] = 1.0F;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.z(" + ')');
    }
  }

  /**
   * Example: setUniformScale(2) leaves 2 at entries 0, 5 and 10, 1 at entry 15, and zero
   * everywhere else, because setScaleChecked resets to the identity first.
   */
  public void setUniformScale(float scale) {
    this.setScaleChecked(scale, scale, scale, (byte) -1);
  }

  /**
   * The guard is not read; the body is the same call as setUniformScale, but inside an Errors.wrap
   * handler.
   */
  public void setUniformScaleChecked(float scale, int guard) {
    try {
      this.setScaleChecked(scale, scale, scale, (byte) -1);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.n(" + ')');
    }
  }

  /**
   * Same sixteen zero writes as setZero.
   */
  public void clearValues() {
    this.values[0] = 0.0F;
    this.values[1] = 0.0F;
    this.values[2] = 0.0F;
    this.values[3] = 0.0F;
    this.values[4] = 0.0F;
    this.values[5] = 0.0F;
    this.values[6] = 0.0F;
    this.values[7] = 0.0F;
    this.values[8] = 0.0F;
    this.values[9] = 0.0F;
    this.values[10] = 0.0F;
    this.values[11] = 0.0F;
    this.values[12] = 0.0F;
    this.values[13] = 0.0F;
    this.values[14] = 0.0F;
    this.values[15] = 0.0F;
  }

  /**
   * Resetting to the identity first clears any earlier rotation and translation, so only the three
   * scale factors and entry 15 = 1 remain non-zero. Example: setScale(2, 3, 4) maps the point (1,
   * 1, 1) to (2, 3, 4).
   */
  public void setScale(float scaleX, float scaleY, float scaleZ) {
    this.setIdentityChecked((byte) 77);
    this.values[0] = scaleX;
    this.values[5] = scaleY;
    this.values[10] = scaleZ;
  }

  /**
   * The guard is not read; this zeroes all sixteen entries like setZero, with Errors.wrap around
   * it.
   */
  public void setZeroChecked(int guard) {
    try {
      this.values[0] = 0.0F;
      this.values[1] = 0.0F;
      this.values[2] = 0.0F;
      this.values[3] = 0.0F;
      this.values[4] = 0.0F;
      this.values[5] = 0.0F;
      this.values[6] = 0.0F;
      this.values[7] = 0.0F;
      this.values[8] = 0.0F;
      this.values[9] = 0.0F;
      this.values[10] = 0.0F;
      this.values[11] = 0.0F;
      this.values[12] = 0.0F;
      this.values[13] = 0.0F;
      this.values[14] = 0.0F;
      this.values[15] = 0.0F;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.j(" + ')');
    }
  }

  /**
   * The guard is not read; this does the same work as setScale inside an Errors.wrap handler.
   */
  public void setScaleChecked(float scaleX, float scaleY, float scaleZ, byte guard) {
    try {
      this.setIdentityChecked((byte) 26);
      this.values[0] = scaleX;
      this.values[5] = scaleY;
      this.values[10] = scaleZ;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.l(" + ')');
    }
  }

  /**
   * Produces the same text as toFormattedString.
   */
  public String toDebugString() {
    StringBuilder builder = new StringBuilder();
    this.getEulerAnglesChecked(-1444622568);
    this.getEulerAnglesFromRows(-426190421);

    for (int row = 0; row < 4; ++row) {
      for (int column = 0; column < 4; ++column) {
        if (column > 0) {
          builder.append("\t");
        }

        float value = this.values[row * 4 + column];
        if (Math.sqrt(value * value) < 9.999999747378752E-5D) {
          value = 0.0F;
        }

        builder.append(value);
      }

      builder.append("\n");
    }

    return builder.toString();
  }

  /**
   * Compares with the float != operator, so 0.0 and -0.0 count as equal. A NaN entry makes the
   * result false even when a matrix is compared with itself. Null fails the instanceof test and
   * returns false. This differs from equals, which compares bit patterns.
   */
  public boolean isEqualTo(Object object) {
    if (!(object instanceof Matrix4)) {
      return false;
    } else {
      Matrix4 other = (Matrix4) object;

      for (int index = 0; index < 16; ++index) {
        if (other.values[index] != this.values[index]) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Same copy as setTransform.
   */
  void setTransformAlt(AffineMatrix transform) {
    this.values[0] = transform.m00;
    this.values[1] = transform.m10;
    this.values[2] = transform.m20;
    this.values[3] = 0.0F;
    this.values[4] = transform.m01;
    this.values[5] = transform.m11;
    this.values[6] = transform.m21;
    this.values[7] = 0.0F;
    this.values[8] = transform.m02;
    this.values[9] = transform.m12;
    this.values[10] = transform.m22;
    this.values[11] = 0.0F;
    this.values[12] = transform.translateX;
    this.values[13] = transform.translateY;
    this.values[14] = transform.translateZ;
    this.values[15] = 1.0F;
  }

  /**
   * The same text as toFormattedString, but any RuntimeException is rethrown through Errors.wrap.
   */
  @Override
  public String toString() {
    try {
      StringBuilder builder = new StringBuilder();
      this.getEulerAnglesChecked(-1583268268);
      this.getEulerAnglesFromRows(-1321135888);

      for (int row = 0; row < 4; ++row) {
        for (int column = 0; column < 4; ++column) {
          if (column > 0) {
            builder.append("\t");
          }

          float value = this.values[row * 4 + column];
          if (Math.sqrt(value * value) < 9.999999747378752E-5D) {
            value = 0.0F;
          }

          builder.append(value);
        }

        builder.append("\n");
      }

      return builder.toString();
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.toString(" + ')');
    }
  }

  /**
   * Adds the other matrix entry by entry in place. A guard of 1 throws on the first pass, before
   * any entry changes. Passing this matrix as other doubles every entry.
   */
  public void add(Matrix4 other, byte guard) {
    try {
      for (int index = 0; index < this.values.length; ++index) {
        if (guard == 1) {
          throw new IllegalStateException();
        }

        this.values[index] += other.values[index];
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.k(" + ')');
    }
  }

  // Rotation angles read from the first rows of the 3x3 part; falls back near gimbal lock.
  float[] getEulerAnglesFromRows() {
    float[] angles = new float[3];
    // The bound keeps asin inside its domain and the cosine away from zero: at ±0.999 the angle is
    // about ±1.526 rad and its cosine about 0.0447. A NaN in entry 2 fails both comparisons and
    // takes the fallback.
    if (this.values[2] < 0.999D && this.values[2] > -0.999D) {
      angles[1] = (float) (-Math.asin(this.values[2]));
      // Inside this branch the cosine is positive, so dividing by it rescales both atan2 arguments
      // without changing the quadrant. Example: the quarter turn about Z (v0 = 0, v1 = 1, v2 = 0,
      // v6 = 0, v10 = 1) gives angles 0, -0.0 and atan2(1, 0) = π/2.
      double cosine = Math.cos(angles[1]);
      angles[0] = (float) Math.atan2(this.values[6] / cosine, this.values[10] / cosine);
      angles[2] = (float) Math.atan2(this.values[1] / cosine, this.values[0] / cosine);
    } else {
      angles[0] = 0.0F;
      // atan2(y, 0) is π/2 for positive y and −π/2 for negative y, so angles[1] takes the sign of
      // -values[2] here, matching -asin above.
      angles[1] = (float) Math.atan2(-this.values[2], 0.0D);
      // With the middle angle fixed at ±π/2, only one combined rotation can be recovered; it goes
      // to angles[2], taken from entries 9 and 5, and angles[0] is left at 0.
      angles[2] = (float) Math.atan2(-this.values[9], this.values[5]);
    }

    return angles;
  }

  /**
   * Same quaternion formula as setFromQuaternion, and it also writes only the 3x3 part.
   */
  public void setRotationAlt(Quaternion rotation) {
    float ww = rotation.w * rotation.w;
    float xw = rotation.x * rotation.w;
    float wy = rotation.w * rotation.y;
    float zw = rotation.z * rotation.w;
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float xz = rotation.x * rotation.z;
    float yy = rotation.y * rotation.y;
    float zy = rotation.z * rotation.y;
    float zz = rotation.z * rotation.z;
    this.values[0] = ww + xx - zz - yy;
    this.values[1] = zw + yx + yx + zw;
    this.values[2] = xz - wy - wy + xz;
    this.values[4] = yx + (yx - zw - zw);
    this.values[5] = ww + yy - xx - zz;
    this.values[6] = zy + xw + zy + xw;
    this.values[8] = wy + (xz + (xz + wy));
    this.values[9] = zy - xw - xw + zy;
    this.values[10] = ww + zz - yy - xx;
  }

  /**
   * Clears all sixteen entries, including 15, so the result is not a usable transform until
   * something refills it.
   */
  public void setZero() {
    this.values[0] = 0.0F;
    this.values[1] = 0.0F;
    this.values[2] = 0.0F;
    this.values[3] = 0.0F;
    this.values[4] = 0.0F;
    this.values[5] = 0.0F;
    this.values[6] = 0.0F;
    this.values[7] = 0.0F;
    this.values[8] = 0.0F;
    this.values[9] = 0.0F;
    this.values[10] = 0.0F;
    this.values[11] = 0.0F;
    this.values[12] = 0.0F;
    this.values[13] = 0.0F;
    this.values[14] = 0.0F;
    this.values[15] = 0.0F;
  }

  /**
   * The guard is not read. Rows of the AffineMatrix become storage groups: for example, m10 lands
   * in slot 1 and m01 in slot 4. Fixing 3, 7, 11 to 0 and 15 to 1 makes the result a plain affine
   * transform.
   */
  void applyTransform(AffineMatrix transform, int guard) {
    try {
      this.values[0] = transform.m00;
      this.values[1] = transform.m10;
      this.values[2] = transform.m20;
      this.values[3] = 0.0F;
      this.values[4] = transform.m01;
      this.values[5] = transform.m11;
      this.values[6] = transform.m21;
      this.values[7] = 0.0F;
      this.values[8] = transform.m02;
      this.values[9] = transform.m12;
      this.values[10] = transform.m22;
      this.values[11] = 0.0F;
      this.values[12] = transform.translateX;
      this.values[13] = transform.translateY;
      this.values[14] = transform.translateZ;
      this.values[15] = 1.0F;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.b(" + ')');
    }
  }

  // Reads either three packed 14-bit angles plus a translation, or 16 raw floats.
  void readFromChecked(Buffer2 buffer, boolean packed, int guard) {
    try {
      if (packed) {
        // The guard is checked before any short is read. Example: the Buffer2 constructor's
        // -1728654158 passes, while any guard of -577286333 or higher throws a wrapped
        // IllegalStateException. The raw branch has no such check.
        if (guard >= -577286333) {
          throw new IllegalStateException();
        }

        AffineMatrix transform = new AffineMatrix();
        transform.rotateXChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), 1145729820);
        transform.rotateYWithFlag((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), (byte) -2);
        transform.rotateZChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), 906584628);
        // As in the ByteStream constructor, the angles use the 14-bit decoding, and left-to-right
        // argument evaluation reads the translation as x, y, z.
        transform.translateChecked(buffer.readShort((byte) 80), buffer.readShort((byte) 80), buffer.readShort((byte) 80), 722764913);
        this.applyTransform(transform, 969352548);
      } else {
        // Sixteen floats go straight into storage order, replacing everything.
        for (int index = 0; index < 16; ++index) {
          this.values[index] = buffer.readFloat(1171371205);
        }
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.w(" + ')');
    }
  }

  /**
   * Same as setScale: identity first, then the three diagonal factors.
   */
  public void setScaleAlt(float scaleX, float scaleY, float scaleZ) {
    this.setIdentityChecked((byte) 29);
    this.values[0] = scaleX;
    this.values[5] = scaleY;
    this.values[10] = scaleZ;
  }

  /**
   * The guard is not read; the formula is the same as setFromQuaternion, and entries outside the
   * 3x3 part are untouched.
   */
  public void setRotationChecked(Quaternion rotation, int guard) {
    try {
      float ww = rotation.w * rotation.w;
      float xw = rotation.x * rotation.w;
      float wy = rotation.w * rotation.y;
      float zw = rotation.z * rotation.w;
      float xx = rotation.x * rotation.x;
      float yx = rotation.y * rotation.x;
      float xz = rotation.x * rotation.z;
      float yy = rotation.y * rotation.y;
      float zy = rotation.z * rotation.y;
      float zz = rotation.z * rotation.z;
      this.values[0] = ww + xx - zz - yy;
      this.values[1] = zw + yx + yx + zw;
      this.values[2] = xz - wy - wy + xz;
      this.values[4] = yx + (yx - zw - zw);
      this.values[5] = ww + yy - xx - zz;
      this.values[6] = zy + xw + zy + xw;
      this.values[8] = wy + (xz + (xz + wy));
      this.values[9] = zy - xw - xw + zy;
      this.values[10] = ww + zz - yy - xx;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.r(" + ')');
    }
  }

  /**
   * dest.copyFromChecked(src): the static form the model buffers call.
   */
  public static void copyInto(Matrix4 dest, Matrix4 src, int guard) {
    dest.copyFromChecked(src, guard);
  }

  /**
   * The guard is not read. System.arraycopy copies exactly sixteen entries. Copying from itself is
   * harmless. A null source throws NullPointerException, and a source array shorter than 16 throws
   * IndexOutOfBoundsException before anything is copied; both are rethrown through Errors.wrap.
   */
  public void copyFromChecked(Matrix4 other, int guard) {
    try {
      System.arraycopy(other.values, 0, this.values, 0, 16);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.i(" + ')');
    }
  }

  /**
   * Same sixteen identity writes as setIdentity.
   */
  public void setIdentityAlt() {
    this.values[0] = 1.0F;
    this.values[1] = 0.0F;
    this.values[2] = 0.0F;
    this.values[3] = 0.0F;
    this.values[4] = 0.0F;
    this.values[5] = 1.0F;
    this.values[6] = 0.0F;
    this.values[7] = 0.0F;
    this.values[8] = 0.0F;
    this.values[9] = 0.0F;
    this.values[10] = 1.0F;
    this.values[11] = 0.0F;
    this.values[12] = 0.0F;
    this.values[13] = 0.0F;
    this.values[14] = 0.0F;
    this.values[15] = 1.0F;
  }

  float determinant(int guard) {
    try {
      // The full expansion: 24 signed products of four entries each. The guard is not read.
      // Example: diag(2, 4, 5, 1) gives 40 from the single v15*v10*v5*v0 term. For the identity
      // with entry 12 set to 3, every product holding v12 also needs a zero from 3, 7 or 11, so
      // the result stays 1.
      return this.values[8] * (this.values[5] * this.values[3]) * this.values[14] + (this.values[13] * (this.values[10] * (this.values[3] * this.values[4])) + (this.values[8] * (this.values[1] * this.values[6]) * this.values[15] + (this.values[14] * (this.values[1] * this.values[4] * this.values[11]) + (this.values[14] * (this.values[9] * (this.values[0] * this.values[7])) + (this.values[11] * (this.values[6] * this.values[0]) * this.values[13] + (this.values[15] * (this.values[10] * (this.values[5] * this.values[0])) - this.values[11] * (this.values[5] * this.values[0]) * this.values[14] - this.values[15] * (this.values[9] * (this.values[0] * this.values[6])))) - this.values[0] * this.values[7] * this.values[10] * this.values[13] - this.values[1] * this.values[4] * this.values[10] * this.values[15])) - this.values[12] * (this.values[6] * this.values[1] * this.values[11]) - this.values[8] * (this.values[1] * this.values[7]) * this.values[14] + this.values[12] * (this.values[10] * (this.values[7] * this.values[1])) + this.values[2] * this.values[4] * this.values[9] * this.values[15] - this.values[13] * (this.values[11] * (this.values[4] * this.values[2])) - this.values[2] * this.values[5] * this.values[8] * this.values[15] + this.values[12] * (this.values[11] * (this.values[5] * this.values[2])) + this.values[13] * (this.values[2] * this.values[7] * this.values[8]) - this.values[7] * this.values[2] * this.values[9] * this.values[12] - this.values[14] * (this.values[4] * this.values[3] * this.values[9]))) - this.values[3] * this.values[5] * this.values[10] * this.values[12] - this.values[13] * (this.values[3] * this.values[6] * this.values[8]) + this.values[9] * (this.values[6] * this.values[3]) * this.values[12];
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.m(" + ')');
    }
  }

  /**
   * Equal means each of the 16 entries has the same Float.floatToIntBits value, as Arrays.hashCode
   * uses, so 0.0 and -0.0 differ and NaN matches NaN; null and other types give false.
   * Runtime exceptions are rethrown through Errors.wrap.
   */
  @Override
  public boolean equals(Object object) {
    try {
      if (!(object instanceof Matrix4)) {
        return false;
      } else {
        Matrix4 other = (Matrix4) object;

        for (int index = 0; index < 16; ++index) {
          if (Float.floatToIntBits(other.values[index]) != Float.floatToIntBits(this.values[index])) {
            return false;
          }
        }

        return true;
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.equals(" + ')');
    }
  }

  /**
   * Same entry-wise comparison as isEqualTo, without the Errors.wrap handler.
   */
  public boolean matchesElements(Object object) {
    if (!(object instanceof Matrix4)) {
      return false;
    } else {
      Matrix4 other = (Matrix4) object;

      for (int index = 0; index < 16; ++index) {
        if (other.values[index] != this.values[index]) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Same entry-wise comparison as isEqualTo; false for null or any non-Matrix4.
   */
  public boolean isEqualToAlt(Object object) {
    if (!(object instanceof Matrix4)) {
      return false;
    } else {
      Matrix4 other = (Matrix4) object;

      for (int index = 0; index < 16; ++index) {
        if (other.values[index] != this.values[index]) {
          return false;
        }
      }

      return true;
    }
  }

  // Replaces this matrix with its product with the given one; all entries are read before any is written.
  public void multiply(Matrix4 other) {
    // Result entry i*4+j is the sum over k of this[i*4+k] * other[k*4+j]. Under the column layout
    // used by the point transforms, a point mapped by the result goes through this matrix first
    // and then through other. Example: a translation of (1,0,0) multiplied by setScale(2,2,2)
    // gives m12 = this12 * other0 = 2, so the origin lands at (2,0,0). Passing this matrix as
    // other squares it.
    float m0 = other.values[0] * this.values[0] + other.values[4] * this.values[1] + other.values[8] * this.values[2] + other.values[12] * this.values[3];
    float m1 = this.values[3] * other.values[13] + (this.values[1] * other.values[5] + this.values[0] * other.values[1] + other.values[9] * this.values[2]);
    float m2 = this.values[3] * other.values[14] + (other.values[2] * this.values[0] + other.values[6] * this.values[1] + this.values[2] * other.values[10]);
    float m3 = this.values[3] * other.values[15] + (this.values[2] * other.values[11] + (this.values[0] * other.values[3] + other.values[7] * this.values[1]));
    float m4 = this.values[7] * other.values[12] + (this.values[6] * other.values[8] + (other.values[0] * this.values[4] + this.values[5] * other.values[4]));
    float m5 = this.values[5] * other.values[5] + this.values[4] * other.values[1] + other.values[9] * this.values[6] + this.values[7] * other.values[13];
    float m6 = other.values[14] * this.values[7] + (other.values[10] * this.values[6] + (other.values[6] * this.values[5] + other.values[2] * this.values[4]));
    float m7 = other.values[11] * this.values[6] + (this.values[5] * other.values[7] + this.values[4] * other.values[3]) + this.values[7] * other.values[15];
    float m8 = this.values[9] * other.values[4] + other.values[0] * this.values[8] + this.values[10] * other.values[8] + this.values[11] * other.values[12];
    float m9 = other.values[13] * this.values[11] + (this.values[10] * other.values[9] + (other.values[5] * this.values[9] + other.values[1] * this.values[8]));
    float m10 = this.values[11] * other.values[14] + (other.values[6] * this.values[9] + other.values[2] * this.values[8] + this.values[10] * other.values[10]);
    float m11 = other.values[15] * this.values[11] + (other.values[3] * this.values[8] + this.values[9] * other.values[7] + this.values[10] * other.values[11]);
    float m12 = this.values[14] * other.values[8] + (this.values[12] * other.values[0] + this.values[13] * other.values[4]) + other.values[12] * this.values[15];
    float m13 = other.values[13] * this.values[15] + (this.values[12] * other.values[1] + other.values[5] * this.values[13] + this.values[14] * other.values[9]);
    float m14 = this.values[15] * other.values[14] + (other.values[2] * this.values[12] + this.values[13] * other.values[6] + other.values[10] * this.values[14]);
    float m15 = this.values[15] * other.values[15] + (other.values[11] * this.values[14] + (other.values[7] * this.values[13] + this.values[12] * other.values[3]));
    this.values[0] = m0;
    this.values[1] = m1;
    this.values[2] = m2;
    this.values[3] = m3;
    this.values[4] = m4;
    this.values[5] = m5;
    this.values[6] = m6;
    this.values[7] = m7;
    this.values[8] = m8;
    this.values[9] = m9;
    this.values[10] = m10;
    this.values[11] = m11;
    this.values[12] = m12;
    this.values[13] = m13;
    this.values[14] = m14;
    this.values[15] = m15;
  }

  /**
   * The guard is not read; this uses the same formula as multiply, with Errors.wrap around it.
   */
  public void multiplyChecked(Matrix4 other, int guard) {
    try {
      float m0 = other.values[0] * this.values[0] + other.values[4] * this.values[1] + other.values[8] * this.values[2] + other.values[12] * this.values[3];
      float m1 = this.values[3] * other.values[13] + (this.values[1] * other.values[5] + this.values[0] * other.values[1] + other.values[9] * this.values[2]);
      float m2 = this.values[3] * other.values[14] + (other.values[2] * this.values[0] + other.values[6] * this.values[1] + this.values[2] * other.values[10]);
      float m3 = this.values[3] * other.values[15] + (this.values[2] * other.values[11] + (this.values[0] * other.values[3] + other.values[7] * this.values[1]));
      float m4 = this.values[7] * other.values[12] + (this.values[6] * other.values[8] + (other.values[0] * this.values[4] + this.values[5] * other.values[4]));
      float m5 = this.values[5] * other.values[5] + this.values[4] * other.values[1] + other.values[9] * this.values[6] + this.values[7] * other.values[13];
      float m6 = other.values[14] * this.values[7] + (other.values[10] * this.values[6] + (other.values[6] * this.values[5] + other.values[2] * this.values[4]));
      float m7 = other.values[11] * this.values[6] + (this.values[5] * other.values[7] + this.values[4] * other.values[3]) + this.values[7] * other.values[15];
      float m8 = this.values[9] * other.values[4] + other.values[0] * this.values[8] + this.values[10] * other.values[8] + this.values[11] * other.values[12];
      float m9 = other.values[13] * this.values[11] + (this.values[10] * other.values[9] + (other.values[5] * this.values[9] + other.values[1] * this.values[8]));
      float m10 = this.values[11] * other.values[14] + (other.values[6] * this.values[9] + other.values[2] * this.values[8] + this.values[10] * other.values[10]);
      float m11 = other.values[15] * this.values[11] + (other.values[3] * this.values[8] + this.values[9] * other.values[7] + this.values[10] * other.values[11]);
      float m12 = this.values[14] * other.values[8] + (this.values[12] * other.values[0] + this.values[13] * other.values[4]) + other.values[12] * this.values[15];
      float m13 = other.values[13] * this.values[15] + (this.values[12] * other.values[1] + other.values[5] * this.values[13] + this.values[14] * other.values[9]);
      float m14 = this.values[15] * other.values[14] + (other.values[2] * this.values[12] + this.values[13] * other.values[6] + other.values[10] * this.values[14]);
      float m15 = this.values[15] * other.values[15] + (other.values[11] * this.values[14] + (other.values[7] * this.values[13] + this.values[12] * other.values[3]));
      this.values[0] = m0;
      this.values[1] = m1;
      this.values[2] = m2;
      this.values[3] = m3;
      this.values[4] = m4;
      this.values[5] = m5;
      this.values[6] = m6;
      this.values[7] = m7;
      this.values[8] = m8;
      this.values[9] = m9;
      this.values[10] = m10;
      this.values[11] = m11;
      this.values[12] = m12;
      this.values[13] = m13;
      this.values[14] = m14;
      this.values[15] = m15;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.c(" + ')');
    }
  }

  /**
   * The guard is not read; this gives the same lengths as getAxes, and a RuntimeException is
   * rethrown through Errors.wrap.
   */
  public float[] getAxesChecked(int guard) {
    try {
      Vector3 axisX = new Vector3(this.values[0], this.values[1], this.values[2]);
      Vector3 axisY = new Vector3(this.values[4], this.values[5], this.values[6]);
      Vector3 axisZ = new Vector3(this.values[8], this.values[9], this.values[10]);
      return new float[]{axisX.lengthChecked((byte) -98), axisY.lengthChecked((byte) -15), axisZ.lengthChecked((byte) -88)};
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.h(" + ')');
    }
  }

  @Override
  public int hashCode() {
    try {
      // Arrays.hashCode on a float array hashes Float.floatToIntBits of each entry, the same
      // comparison equals uses, so equal matrices hash alike. Adding 31 offsets the result by a
      // constant.
      int hash = Arrays.hashCode(this.values);
      return 31 + hash;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.hashCode(" + ')');
    }
  }

  /**
   * Same two encodings as readFromChecked, without the guard check or the Errors.wrap handler.
   */
  void readFrom(Buffer2 buffer, boolean packed) {
    if (packed) {
      AffineMatrix transform = new AffineMatrix();
      transform.rotateXChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), 1145729820);
      transform.rotateYWithFlag((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), (byte) -2);
      transform.rotateZChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), 1160489055);
      transform.translateChecked(buffer.readShort((byte) 80), buffer.readShort((byte) 80), buffer.readShort((byte) 80), 1002411813);
      this.applyTransform(transform, 123492729);
    } else {
      for (int index = 0; index < 16; ++index) {
        this.values[index] = buffer.readFloat(1171371205);
      }
    }
  }

  /**
   * Identical reading to readFrom; only the constants passed to the transform calls differ.
   */
  void readFromAlt(Buffer2 buffer, boolean packed) {
    if (packed) {
      AffineMatrix transform = new AffineMatrix();
      transform.rotateXChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), 1145729820);
      transform.rotateYWithFlag((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), (byte) -2);
      transform.rotateZChecked((float) ((buffer.readShort((byte) 80) & 16383) / 16384.0F * 6.283185307179586), -1180894148);
      transform.translateChecked(buffer.readShort((byte) 80), buffer.readShort((byte) 80), buffer.readShort((byte) 80), 1467178143);
      this.applyTransform(transform, 1444135425);
    } else {
      for (int index = 0; index < 16; ++index) {
        this.values[index] = buffer.readFloat(1171371205);
      }
    }
  }

  /**
   * The guard is not read; this computes the same angles as the no-arg getEulerAnglesFromRows,
   * with Errors.wrap around it.
   */
  float[] getEulerAnglesFromRows(int guard) {
    try {
      float[] angles = new float[3];
      if (this.values[2] < 0.999D && this.values[2] > -0.999D) {
        angles[1] = (float) (-Math.asin(this.values[2]));
        double cosine = Math.cos(angles[1]);
        angles[0] = (float) Math.atan2(this.values[6] / cosine, this.values[10] / cosine);
        angles[2] = (float) Math.atan2(this.values[1] / cosine, this.values[0] / cosine);
      } else {
        angles[0] = 0.0F;
        angles[1] = (float) Math.atan2(-this.values[2], 0.0D);
        angles[2] = (float) Math.atan2(-this.values[9], this.values[5]);
      }

      return angles;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.v(" + ')');
    }
  }

  // Rotation angles read from the columns of the 3x3 part; falls back near gimbal lock.
  public float[] getEulerAnglesChecked(int guard) {
    try {
      float[] angles = new float[3];
      // Entry 6 outside [-1, 1] makes asin return NaN. Math.cos(NaN) is also NaN and NaN > 0.005
      // is false, so such a matrix takes the fallback branch.
      angles[0] = (float) (-Math.asin(this.values[6]));
      // A cosine below 0.005 means the first angle is within about 0.005 rad of ±π/2. Example: for
      // the quarter turn about Z, v6 = 0 gives a cosine of 1, so angles[1] = atan2(0, 1) = 0 and
      // angles[2] = atan2(v4 = -1, v5 = 0) = -π/2.
      if (Math.abs(Math.cos(angles[0])) > 0.005D) {
        angles[1] = (float) Math.atan2(this.values[2], this.values[10]);
        angles[2] = (float) Math.atan2(this.values[4], this.values[5]);
      } else {
        // Near the pole only one combined angle can be read, taken from entries 1 and 0. Its sign
        // follows entry 6, it goes into angles[1], and angles[2] is set to 0.
        double angle = Math.atan2(this.values[1], this.values[0]);
        float sine = this.values[6];
        if (sine < 0.0F) {
          // Tested only in this fallback and only when entry 6 is negative; a guard at or below
          // -1830919207 throws. The formatting methods in this class pass values above that, such
          // as -1083990121.
          if (guard <= -1830919207) {
            throw new IllegalStateException();
          }

          angles[1] = (float) angle;
        } else {
          angles[1] = (float) (-angle);
        }

        angles[2] = 0.0F;
      }

      return angles;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.s(" + ')');
    }
  }

  /**
   * Same angles as getEulerAnglesChecked, without the guard check or the Errors.wrap handler.
   */
  public float[] getEulerAnglesDirect() {
    float[] angles = new float[3];
    angles[0] = (float) (-Math.asin(this.values[6]));
    if (Math.abs(Math.cos(angles[0])) > 0.005D) {
      angles[1] = (float) Math.atan2(this.values[2], this.values[10]);
      angles[2] = (float) Math.atan2(this.values[4], this.values[5]);
    } else {
      double angle = Math.atan2(this.values[1], this.values[0]);
      float sine = this.values[6];
      if (sine < 0.0F) {
        angles[1] = (float) angle;
      } else {
        angles[1] = (float) (-angle);
      }

      angles[2] = 0.0F;
    }

    return angles;
  }

  /**
   * Same adjugate formulas as invert.
   */
  public void invertInPlace() {
    float invDet = 1.0F / this.determinant(-1797969817);
    float m0 = (this.values[13] * (this.values[6] * this.values[11]) + (this.values[10] * this.values[5] * this.values[15] - this.values[14] * (this.values[11] * this.values[5]) - this.values[6] * this.values[9] * this.values[15]) + this.values[9] * this.values[7] * this.values[14] - this.values[13] * (this.values[10] * this.values[7])) * invDet;
    float m1 = (this.values[13] * (this.values[10] * this.values[3]) + (this.values[10] * -this.values[1] * this.values[15] + this.values[14] * (this.values[11] * this.values[1]) + this.values[9] * this.values[2] * this.values[15] - this.values[13] * (this.values[11] * this.values[2]) - this.values[3] * this.values[9] * this.values[14])) * invDet;
    float m2 = (this.values[15] * (this.values[1] * this.values[6]) - this.values[14] * (this.values[7] * this.values[1]) - this.values[2] * this.values[5] * this.values[15] + this.values[2] * this.values[7] * this.values[13] + this.values[5] * this.values[3] * this.values[14] - this.values[13] * (this.values[6] * this.values[3])) * invDet;
    float m3 = (this.values[9] * (this.values[6] * this.values[3]) + (this.values[2] * this.values[5] * this.values[11] + (this.values[1] * this.values[7] * this.values[10] + this.values[11] * (this.values[6] * -this.values[1])) - this.values[9] * (this.values[7] * this.values[2]) - this.values[3] * this.values[5] * this.values[10])) * invDet;
    float m4 = (this.values[6] * this.values[8] * this.values[15] + (this.values[15] * (-this.values[4] * this.values[10]) + this.values[14] * (this.values[4] * this.values[11])) - this.values[12] * (this.values[11] * this.values[6]) - this.values[7] * this.values[8] * this.values[14] + this.values[12] * (this.values[10] * this.values[7])) * invDet;
    float m5 = (this.values[8] * this.values[3] * this.values[14] + (this.values[2] * this.values[11] * this.values[12] + (this.values[10] * this.values[0] * this.values[15] - this.values[0] * this.values[11] * this.values[14] - this.values[15] * (this.values[8] * this.values[2]))) - this.values[3] * this.values[10] * this.values[12]) * invDet;
    float m6 = (this.values[2] * this.values[4] * this.values[15] + (this.values[15] * (this.values[6] * -this.values[0]) + this.values[7] * this.values[0] * this.values[14]) - this.values[12] * (this.values[7] * this.values[2]) - this.values[14] * (this.values[3] * this.values[4]) + this.values[3] * this.values[6] * this.values[12]) * invDet;
    float m7 = (this.values[4] * this.values[3] * this.values[10] + (this.values[11] * (this.values[0] * this.values[6]) - this.values[10] * (this.values[7] * this.values[0]) - this.values[11] * (this.values[4] * this.values[2]) + this.values[8] * (this.values[2] * this.values[7])) - this.values[8] * (this.values[3] * this.values[6])) * invDet;
    float m8 = (this.values[13] * (this.values[7] * this.values[8]) + (this.values[11] * this.values[5] * this.values[12] + (this.values[9] * this.values[4] * this.values[15] - this.values[4] * this.values[11] * this.values[13] - this.values[15] * (this.values[5] * this.values[8]))) - this.values[12] * (this.values[7] * this.values[9])) * invDet;
    float m9 = (this.values[3] * this.values[9] * this.values[12] + (this.values[8] * this.values[1] * this.values[15] + (this.values[9] * -this.values[0] * this.values[15] + this.values[11] * this.values[0] * this.values[13]) - this.values[1] * this.values[11] * this.values[12] - this.values[13] * (this.values[3] * this.values[8]))) * invDet;
    float m10 = (this.values[15] * (this.values[5] * this.values[0]) - this.values[0] * this.values[7] * this.values[13] - this.values[1] * this.values[4] * this.values[15] + this.values[1] * this.values[7] * this.values[12] + this.values[13] * (this.values[4] * this.values[3]) - this.values[12] * (this.values[5] * this.values[3])) * invDet;
    float m11 = (this.values[3] * this.values[5] * this.values[8] + (this.values[11] * (this.values[4] * this.values[1]) + (-this.values[0] * this.values[5] * this.values[11] + this.values[7] * this.values[0] * this.values[9]) - this.values[1] * this.values[7] * this.values[8] - this.values[3] * this.values[4] * this.values[9])) * invDet;
    float m12 = (this.values[14] * (this.values[9] * -this.values[4]) + this.values[13] * (this.values[4] * this.values[10]) + this.values[8] * this.values[5] * this.values[14] - this.values[12] * (this.values[10] * this.values[5]) - this.values[8] * this.values[6] * this.values[13] + this.values[12] * (this.values[9] * this.values[6])) * invDet;
    float m13 = (this.values[14] * (this.values[0] * this.values[9]) - this.values[13] * (this.values[0] * this.values[10]) - this.values[14] * (this.values[8] * this.values[1]) + this.values[12] * (this.values[1] * this.values[10]) + this.values[2] * this.values[8] * this.values[13] - this.values[12] * (this.values[2] * this.values[9])) * invDet;
    float m14 = (this.values[14] * (this.values[1] * this.values[4]) + (this.values[5] * -this.values[0] * this.values[14] + this.values[13] * (this.values[0] * this.values[6])) - this.values[12] * (this.values[1] * this.values[6]) - this.values[4] * this.values[2] * this.values[13] + this.values[12] * (this.values[5] * this.values[2])) * invDet;
    float m15 = (this.values[9] * (this.values[4] * this.values[2]) + (this.values[8] * (this.values[6] * this.values[1]) + (this.values[10] * (this.values[0] * this.values[5]) - this.values[9] * (this.values[6] * this.values[0]) - this.values[10] * (this.values[1] * this.values[4]))) - this.values[8] * (this.values[5] * this.values[2])) * invDet;
    this.values[0] = m0;
    this.values[1] = m1;
    this.values[2] = m2;
    this.values[3] = m3;
    this.values[4] = m4;
    this.values[5] = m5;
    this.values[6] = m6;
    this.values[7] = m7;
    this.values[8] = m8;
    this.values[9] = m9;
    this.values[10] = m10;
    this.values[11] = m11;
    this.values[12] = m12;
    this.values[13] = m13;
    this.values[14] = m14;
    this.values[15] = m15;
  }

  /**
   * Another copy of invert with the same formulas.
   */
  public void invertDirect() {
    float invDet = 1.0F / this.determinant(-1430939175);
    float m0 = (this.values[13] * (this.values[6] * this.values[11]) + (this.values[10] * this.values[5] * this.values[15] - this.values[14] * (this.values[11] * this.values[5]) - this.values[6] * this.values[9] * this.values[15]) + this.values[9] * this.values[7] * this.values[14] - this.values[13] * (this.values[10] * this.values[7])) * invDet;
    float m1 = (this.values[13] * (this.values[10] * this.values[3]) + (this.values[10] * -this.values[1] * this.values[15] + this.values[14] * (this.values[11] * this.values[1]) + this.values[9] * this.values[2] * this.values[15] - this.values[13] * (this.values[11] * this.values[2]) - this.values[3] * this.values[9] * this.values[14])) * invDet;
    float m2 = (this.values[15] * (this.values[1] * this.values[6]) - this.values[14] * (this.values[7] * this.values[1]) - this.values[2] * this.values[5] * this.values[15] + this.values[2] * this.values[7] * this.values[13] + this.values[5] * this.values[3] * this.values[14] - this.values[13] * (this.values[6] * this.values[3])) * invDet;
    float m3 = (this.values[9] * (this.values[6] * this.values[3]) + (this.values[2] * this.values[5] * this.values[11] + (this.values[1] * this.values[7] * this.values[10] + this.values[11] * (this.values[6] * -this.values[1])) - this.values[9] * (this.values[7] * this.values[2]) - this.values[3] * this.values[5] * this.values[10])) * invDet;
    float m4 = (this.values[6] * this.values[8] * this.values[15] + (this.values[15] * (-this.values[4] * this.values[10]) + this.values[14] * (this.values[4] * this.values[11])) - this.values[12] * (this.values[11] * this.values[6]) - this.values[7] * this.values[8] * this.values[14] + this.values[12] * (this.values[10] * this.values[7])) * invDet;
    float m5 = (this.values[8] * this.values[3] * this.values[14] + (this.values[2] * this.values[11] * this.values[12] + (this.values[10] * this.values[0] * this.values[15] - this.values[0] * this.values[11] * this.values[14] - this.values[15] * (this.values[8] * this.values[2]))) - this.values[3] * this.values[10] * this.values[12]) * invDet;
    float m6 = (this.values[2] * this.values[4] * this.values[15] + (this.values[15] * (this.values[6] * -this.values[0]) + this.values[7] * this.values[0] * this.values[14]) - this.values[12] * (this.values[7] * this.values[2]) - this.values[14] * (this.values[3] * this.values[4]) + this.values[3] * this.values[6] * this.values[12]) * invDet;
    float m7 = (this.values[4] * this.values[3] * this.values[10] + (this.values[11] * (this.values[0] * this.values[6]) - this.values[10] * (this.values[7] * this.values[0]) - this.values[11] * (this.values[4] * this.values[2]) + this.values[8] * (this.values[2] * this.values[7])) - this.values[8] * (this.values[3] * this.values[6])) * invDet;
    float m8 = (this.values[13] * (this.values[7] * this.values[8]) + (this.values[11] * this.values[5] * this.values[12] + (this.values[9] * this.values[4] * this.values[15] - this.values[4] * this.values[11] * this.values[13] - this.values[15] * (this.values[5] * this.values[8]))) - this.values[12] * (this.values[7] * this.values[9])) * invDet;
    float m9 = (this.values[3] * this.values[9] * this.values[12] + (this.values[8] * this.values[1] * this.values[15] + (this.values[9] * -this.values[0] * this.values[15] + this.values[11] * this.values[0] * this.values[13]) - this.values[1] * this.values[11] * this.values[12] - this.values[13] * (this.values[3] * this.values[8]))) * invDet;
    float m10 = (this.values[15] * (this.values[5] * this.values[0]) - this.values[0] * this.values[7] * this.values[13] - this.values[1] * this.values[4] * this.values[15] + this.values[1] * this.values[7] * this.values[12] + this.values[13] * (this.values[4] * this.values[3]) - this.values[12] * (this.values[5] * this.values[3])) * invDet;
    float m11 = (this.values[3] * this.values[5] * this.values[8] + (this.values[11] * (this.values[4] * this.values[1]) + (-this.values[0] * this.values[5] * this.values[11] + this.values[7] * this.values[0] * this.values[9]) - this.values[1] * this.values[7] * this.values[8] - this.values[3] * this.values[4] * this.values[9])) * invDet;
    float m12 = (this.values[14] * (this.values[9] * -this.values[4]) + this.values[13] * (this.values[4] * this.values[10]) + this.values[8] * this.values[5] * this.values[14] - this.values[12] * (this.values[10] * this.values[5]) - this.values[8] * this.values[6] * this.values[13] + this.values[12] * (this.values[9] * this.values[6])) * invDet;
    float m13 = (this.values[14] * (this.values[0] * this.values[9]) - this.values[13] * (this.values[0] * this.values[10]) - this.values[14] * (this.values[8] * this.values[1]) + this.values[12] * (this.values[1] * this.values[10]) + this.values[2] * this.values[8] * this.values[13] - this.values[12] * (this.values[2] * this.values[9])) * invDet;
    float m14 = (this.values[14] * (this.values[1] * this.values[4]) + (this.values[5] * -this.values[0] * this.values[14] + this.values[13] * (this.values[0] * this.values[6])) - this.values[12] * (this.values[1] * this.values[6]) - this.values[4] * this.values[2] * this.values[13] + this.values[12] * (this.values[5] * this.values[2])) * invDet;
    float m15 = (this.values[9] * (this.values[4] * this.values[2]) + (this.values[8] * (this.values[6] * this.values[1]) + (this.values[10] * (this.values[0] * this.values[5]) - this.values[9] * (this.values[6] * this.values[0]) - this.values[10] * (this.values[1] * this.values[4]))) - this.values[8] * (this.values[5] * this.values[2])) * invDet;
    this.values[0] = m0;
    this.values[1] = m1;
    this.values[2] = m2;
    this.values[3] = m3;
    this.values[4] = m4;
    this.values[5] = m5;
    this.values[6] = m6;
    this.values[7] = m7;
    this.values[8] = m8;
    this.values[9] = m9;
    this.values[10] = m10;
    this.values[11] = m11;
    this.values[12] = m12;
    this.values[13] = m13;
    this.values[14] = m14;
    this.values[15] = m15;
  }

  // Sets the 3x3 rotation part from a unit quaternion; the other entries are left as they are.
  public void setRotation(Quaternion rotation) {
    float ww = rotation.w * rotation.w;
    float xw = rotation.x * rotation.w;
    float wy = rotation.w * rotation.y;
    float zw = rotation.z * rotation.w;
    float xx = rotation.x * rotation.x;
    float yx = rotation.y * rotation.x;
    float xz = rotation.x * rotation.z;
    float yy = rotation.y * rotation.y;
    float zy = rotation.z * rotation.y;
    float zz = rotation.z * rotation.z;
    this.values[0] = ww + xx - zz - yy;
    this.values[1] = zw + yx + yx + zw;
    this.values[2] = xz - wy - wy + xz;
    this.values[4] = yx + (yx - zw - zw);
    this.values[5] = ww + yy - xx - zz;
    this.values[6] = zy + xw + zy + xw;
    this.values[8] = wy + (xz + (xz + wy));
    this.values[9] = zy - xw - xw + zy;
    this.values[10] = ww + zz - yy - xx;
  }

  /**
   * Copies sixteen entries. Copying from itself is harmless, and a null argument throws
   * NullPointerException.
   */
  public void copyFrom(Matrix4 other) {
    System.arraycopy(other.values, 0, this.values, 0, 16);
  }

  /**
   * Same copy as copyFrom.
   */
  public void copyFromArray(Matrix4 other) {
    System.arraycopy(other.values, 0, this.values, 0, 16);
  }

  /**
   * Same copy as copyFrom.
   */
  public void copyFromPlain(Matrix4 other) {
    System.arraycopy(other.values, 0, this.values, 0, 16);
  }

  /**
   * Starts as the identity, so a new matrix is already a usable transform before anything else
   * sets it.
   */
  public Matrix4() {
    this.setIdentityChecked((byte) 68);
  }

  /**
   * Same copy as applyTransform, but without the Errors.wrap handler.
   */
  void setTransform(AffineMatrix transform) {
    this.values[0] = transform.m00;
    this.values[1] = transform.m10;
    this.values[2] = transform.m20;
    this.values[3] = 0.0F;
    this.values[4] = transform.m01;
    this.values[5] = transform.m11;
    this.values[6] = transform.m21;
    this.values[7] = 0.0F;
    this.values[8] = transform.m02;
    this.values[9] = transform.m12;
    this.values[10] = transform.m22;
    this.values[11] = 0.0F;
    this.values[12] = transform.translateX;
    this.values[13] = transform.translateY;
    this.values[14] = transform.translateZ;
    this.values[15] = 1.0F;
  }

  /**
   * Same lengths as getAxes.
   */
  public float[] getAxesAlt() {
    Vector3 axisX = new Vector3(this.values[0], this.values[1], this.values[2]);
    Vector3 axisY = new Vector3(this.values[4], this.values[5], this.values[6]);
    Vector3 axisZ = new Vector3(this.values[8], this.values[9], this.values[10]);
    return new float[]{axisX.lengthChecked((byte) -92), axisY.lengthChecked((byte) -72), axisZ.lengthChecked((byte) -27)};
  }

  /**
   * Same angles as getEulerAnglesDirect.
   */
  public float[] getEulerAnglesAlt() {
    float[] angles = new float[3];
    angles[0] = (float) (-Math.asin(this.values[6]));
    if (Math.abs(Math.cos(angles[0])) > 0.005D) {
      angles[1] = (float) Math.atan2(this.values[2], this.values[10]);
      angles[2] = (float) Math.atan2(this.values[4], this.values[5]);
    } else {
      double angle = Math.atan2(this.values[1], this.values[0]);
      float sine = this.values[6];
      if (sine < 0.0F) {
        angles[1] = (float) angle;
      } else {
        angles[1] = (float) (-angle);
      }

      angles[2] = 0.0F;
    }

    return angles;
  }

  public void invertInPlaceChecked(int guard) {
    try {
      // The guard is not read. These formulas match invert with only the factors commuted or
      // regrouped, so they give the same values. A zero determinant again leads to non-finite
      // entries.
      float invDet = 1.0F / this.determinant(-1920224065);
      float m0 = (this.values[13] * (this.values[6] * this.values[11]) + (this.values[10] * this.values[5] * this.values[15] - this.values[14] * (this.values[11] * this.values[5]) - this.values[6] * this.values[9] * this.values[15]) + this.values[9] * this.values[7] * this.values[14] - this.values[13] * (this.values[10] * this.values[7])) * invDet;
      float m1 = (this.values[13] * (this.values[10] * this.values[3]) + (this.values[10] * -this.values[1] * this.values[15] + this.values[14] * (this.values[11] * this.values[1]) + this.values[9] * this.values[2] * this.values[15] - this.values[13] * (this.values[11] * this.values[2]) - this.values[3] * this.values[9] * this.values[14])) * invDet;
      float m2 = (this.values[15] * (this.values[1] * this.values[6]) - this.values[14] * (this.values[7] * this.values[1]) - this.values[2] * this.values[5] * this.values[15] + this.values[2] * this.values[7] * this.values[13] + this.values[5] * this.values[3] * this.values[14] - this.values[13] * (this.values[6] * this.values[3])) * invDet;
      float m3 = (this.values[9] * (this.values[6] * this.values[3]) + (this.values[2] * this.values[5] * this.values[11] + (this.values[1] * this.values[7] * this.values[10] + this.values[11] * (this.values[6] * -this.values[1])) - this.values[9] * (this.values[7] * this.values[2]) - this.values[3] * this.values[5] * this.values[10])) * invDet;
      float m4 = (this.values[6] * this.values[8] * this.values[15] + (this.values[15] * (-this.values[4] * this.values[10]) + this.values[14] * (this.values[4] * this.values[11])) - this.values[12] * (this.values[11] * this.values[6]) - this.values[7] * this.values[8] * this.values[14] + this.values[12] * (this.values[10] * this.values[7])) * invDet;
      float m5 = (this.values[8] * this.values[3] * this.values[14] + (this.values[2] * this.values[11] * this.values[12] + (this.values[10] * this.values[0] * this.values[15] - this.values[0] * this.values[11] * this.values[14] - this.values[15] * (this.values[8] * this.values[2]))) - this.values[3] * this.values[10] * this.values[12]) * invDet;
      float m6 = (this.values[2] * this.values[4] * this.values[15] + (this.values[15] * (this.values[6] * -this.values[0]) + this.values[7] * this.values[0] * this.values[14]) - this.values[12] * (this.values[7] * this.values[2]) - this.values[14] * (this.values[3] * this.values[4]) + this.values[3] * this.values[6] * this.values[12]) * invDet;
      float m7 = (this.values[4] * this.values[3] * this.values[10] + (this.values[11] * (this.values[0] * this.values[6]) - this.values[10] * (this.values[7] * this.values[0]) - this.values[11] * (this.values[4] * this.values[2]) + this.values[8] * (this.values[2] * this.values[7])) - this.values[8] * (this.values[3] * this.values[6])) * invDet;
      float m8 = (this.values[13] * (this.values[7] * this.values[8]) + (this.values[11] * this.values[5] * this.values[12] + (this.values[9] * this.values[4] * this.values[15] - this.values[4] * this.values[11] * this.values[13] - this.values[15] * (this.values[5] * this.values[8]))) - this.values[12] * (this.values[7] * this.values[9])) * invDet;
      float m9 = (this.values[3] * this.values[9] * this.values[12] + (this.values[8] * this.values[1] * this.values[15] + (this.values[9] * -this.values[0] * this.values[15] + this.values[11] * this.values[0] * this.values[13]) - this.values[1] * this.values[11] * this.values[12] - this.values[13] * (this.values[3] * this.values[8]))) * invDet;
      float m10 = (this.values[15] * (this.values[5] * this.values[0]) - this.values[0] * this.values[7] * this.values[13] - this.values[1] * this.values[4] * this.values[15] + this.values[1] * this.values[7] * this.values[12] + this.values[13] * (this.values[4] * this.values[3]) - this.values[12] * (this.values[5] * this.values[3])) * invDet;
      float m11 = invDet * (this.values[3] * this.values[5] * this.values[8] + (this.values[11] * (this.values[4] * this.values[1]) + (-this.values[0] * this.values[5] * this.values[11] + this.values[7] * this.values[0] * this.values[9]) - this.values[1] * this.values[7] * this.values[8] - this.values[3] * this.values[4] * this.values[9]));
      float m12 = invDet * (this.values[14] * (this.values[9] * -this.values[4]) + this.values[13] * (this.values[4] * this.values[10]) + this.values[8] * this.values[5] * this.values[14] - this.values[12] * (this.values[10] * this.values[5]) - this.values[8] * this.values[6] * this.values[13] + this.values[12] * (this.values[9] * this.values[6]));
      float m13 = (this.values[14] * (this.values[0] * this.values[9]) - this.values[13] * (this.values[0] * this.values[10]) - this.values[14] * (this.values[8] * this.values[1]) + this.values[12] * (this.values[1] * this.values[10]) + this.values[2] * this.values[8] * this.values[13] - this.values[12] * (this.values[2] * this.values[9])) * invDet;
      float m14 = (this.values[14] * (this.values[1] * this.values[4]) + (this.values[5] * -this.values[0] * this.values[14] + this.values[6] * this.values[0] * this.values[13]) - this.values[12] * (this.values[6] * this.values[1]) - this.values[4] * this.values[2] * this.values[13] + this.values[12] * (this.values[2] * this.values[5])) * invDet;
      float m15 = (this.values[9] * (this.values[2] * this.values[4]) + (this.values[1] * this.values[6] * this.values[8] + (this.values[5] * this.values[0] * this.values[10] - this.values[9] * (this.values[6] * this.values[0]) - this.values[10] * (this.values[1] * this.values[4]))) - this.values[2] * this.values[5] * this.values[8]) * invDet;
      this.values[0] = m0;
      this.values[1] = m1;
      this.values[2] = m2;
      this.values[3] = m3;
      this.values[4] = m4;
      this.values[5] = m5;
      this.values[6] = m6;
      this.values[7] = m7;
      this.values[8] = m8;
      this.values[9] = m9;
      this.values[10] = m10;
      this.values[11] = m11;
      this.values[12] = m12;
      this.values[13] = m13;
      this.values[14] = m14;
      this.values[15] = m15;
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "pb.t(" + ')');
    }
  }

  float determinant() {
    // The same 24-term expansion as determinant(int), without the Errors.wrap handler; the invert
    // methods call the guarded form.
    return this.values[8] * (this.values[5] * this.values[3]) * this.values[14] + (this.values[13] * (this.values[10] * (this.values[3] * this.values[4])) + (this.values[8] * (this.values[1] * this.values[6]) * this.values[15] + (this.values[14] * (this.values[1] * this.values[4] * this.values[11]) + (this.values[14] * (this.values[9] * (this.values[0] * this.values[7])) + (this.values[11] * (this.values[6] * this.values[0]) * this.values[13] + (this.values[15] * (this.values[10] * (this.values[5] * this.values[0])) - this.values[11] * (this.values[5] * this.values[0]) * this.values[14] - this.values[15] * (this.values[9] * (this.values[0] * this.values[6])))) - this.values[0] * this.values[7] * this.values[10] * this.values[13] - this.values[1] * this.values[4] * this.values[10] * this.values[15])) - this.values[12] * (this.values[6] * this.values[1] * this.values[11]) - this.values[8] * (this.values[1] * this.values[7]) * this.values[14] + this.values[12] * (this.values[10] * (this.values[7] * this.values[1])) + this.values[2] * this.values[4] * this.values[9] * this.values[15] - this.values[13] * (this.values[11] * (this.values[4] * this.values[2])) - this.values[2] * this.values[5] * this.values[8] * this.values[15] + this.values[12] * (this.values[11] * (this.values[5] * this.values[2])) + this.values[13] * (this.values[2] * this.values[7] * this.values[8]) - this.values[7] * this.values[2] * this.values[9] * this.values[12] - this.values[14] * (this.values[4] * this.values[3] * this.values[9]))) - this.values[3] * this.values[5] * this.values[10] * this.values[12] - this.values[13] * (this.values[3] * this.values[6] * this.values[8]) + this.values[9] * (this.values[6] * this.values[3]) * this.values[12];
  }

  /**
   * Sets this matrix to the transform of a Material: scale by its diffuse vector, rotate by its
   * position quaternion, then move by its ambient vector (translation in entries 12 to 14).
   */
  public void setFromTransformInst(Material transform, int guard) {
    // The identity comes first because setFromQuaternion leaves entries 3, 7, 11 and 15 alone;
    // this sets them to 0 and 1.
    this.setIdentity();
    this.setFromQuaternion(transform.position);
    // Multiplying a whole basis column by one component applies that scale before the rotation.
    // Example: identity rotation with diffuse (2, 2, 2) and ambient (5, 0, 0) maps the point (1,
    // 0, 0) to (7, 0, 0).
    for (int row = 0; row < 3; ++row) {
      this.values[row] *= transform.diffuse.x;
      this.values[4 + row] *= transform.diffuse.y;
      this.values[8 + row] *= transform.diffuse.z;
    }
    this.values[12] = transform.ambient.x;
    this.values[13] = transform.ambient.y;
    this.values[14] = transform.ambient.z;
  }

  /**
   * The guard is not read; this simply runs invert, without Errors.wrap.
   */
  public void invertChecked(int guard) {
    this.invert();
  }

  /**
   * The guard is not read; this delegates to recycle().
   */
  public void recycle(int guard) {
    this.recycle();
  }

  /**
   * The point (x, y, z) transformed by this matrix, as a pooled vector.
   */
  public Vector projectPointChecked(float x, float y, float z, int guard) {
    // Uses only the three basis columns and the translation; entries 3, 7, 11 and 15 are not read,
    // so there is no perspective divide. Example: the identity with translation (10, 0, 0) maps
    // (1, 2, 3) to (11, 2, 3).
    return PlayerList.obtainVector(this.values[0] * x + this.values[4] * y + this.values[8] * z + this.values[12],
        this.values[1] * x + this.values[5] * y + this.values[9] * z + this.values[13],
        this.values[2] * x + this.values[6] * y + this.values[10] * z + this.values[14], 1206361758);
  }

  /**
   * Same transform as projectPointChecked, written into out[0..2] instead of a pooled vector.
   */
  public void transformIntoB(float x, float y, float z, float[] out) {
    // The array must have at least three slots. With only two, out[0] and out[1] are written
    // before out[2] throws.
    out[0] = this.values[0] * x + this.values[4] * y + this.values[8] * z + this.values[12];
    out[1] = this.values[1] * x + this.values[5] * y + this.values[9] * z + this.values[13];
    out[2] = this.values[2] * x + this.values[6] * y + this.values[10] * z + this.values[14];
  }

  /**
   * The form the projections call; the guard is not used.
   */
  public static void transformIntoChecked(Matrix4 matrix, float x, float y, float z, float[] out, byte guard) {
    matrix.transformIntoB(x, y, z, out);
  }

  /**
   * Copies the 16 entries into dest, in storage order.
   */
  public void toArray(float[] dest) {
    // System.arraycopy checks bounds first, so a destination shorter than 16 throws
    // IndexOutOfBoundsException with nothing copied. Slots past 15 in a longer array are left as
    // they were.
    System.arraycopy(this.values, 0, dest, 0, 16);
  }
}
