package unnamed;

/**
 * A pooled three-component float vector: ray directions, plane normals, scene points and the
 * translation and scale of a Material. Instances are taken with PlayerList.obtainVector,
 * PoolRegistry.borrowNode or RandomSeedTask.copyModel and handed back with release. The number
 * of pooled instances is PfNameComparator.counter (written times 978499387, read times
 * -294581773).
 */
public class Vector
{
	static final int POOL_SIZE = 16;
	static Vector[] pool = new Vector[POOL_SIZE];

	public float x;
	public float y;
	public float z;

	public Vector()
	{
	}

	public Vector(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector(Vector other)
	{
		this(other.x, other.y, other.z);
	}

	public void set(float x, float y, float z, int guard)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(Vector other, int guard)
	{
		this.set(other.x, other.y, other.z, guard);
	}

	/**
	 * Moves the vector by the given offsets.
	 */
	public void setTranslation(float dx, float dy, float dz, int guard)
	{
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	public void scale(float factor, byte guard)
	{
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	/**
	 * Scales to length 1; a zero vector is left as it is.
	 */
	public void normalize(int guard)
	{
		float length = (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
		if (length != 0.0F)
		{
			this.scale(1.0F / length, (byte) 0);
		}
	}

	public float distanceTo(Vector other, byte guard)
	{
		float dx = other.x - this.x;
		float dy = other.y - this.y;
		float dz = other.z - this.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public boolean sameAs(Vector other, int guard)
	{
		return this.x == other.x && this.y == other.y && this.z == other.z;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Vector && this.sameAs((Vector) other, 0);
	}

	@Override
	public int hashCode()
	{
		return (Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z);
	}

	@Override
	public String toString()
	{
		return this.x + ", " + this.y + ", " + this.z;
	}

	/**
	 * a += b.
	 */
	public static void add(Vector a, Vector b, int guard)
	{
		a.x += b.x;
		a.y += b.y;
		a.z += b.z;
	}

	/**
	 * Zeroes a vector taken from the pool.
	 */
	public static void recycle(Vector vector, byte guard)
	{
		vector.set(0.0F, 0.0F, 0.0F, 0);
	}

	/**
	 * Hands the vector back to the pool while the pool has room; the caller must not use it
	 * afterwards.
	 */
	public static void release(Vector vector, int guard)
	{
		synchronized (pool)
		{
			int count = PfNameComparator.counter * -294581773;
			if (count < pool.length)
			{
				pool[count] = vector;
				PfNameComparator.counter += 978499387;
			}
		}
	}

	/**
	 * Same as release.
	 */
	public static void resetFields(Vector vector, int guard)
	{
		release(vector, guard);
	}
}
