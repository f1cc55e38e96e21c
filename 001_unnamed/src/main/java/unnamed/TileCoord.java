/*
 * Holds a plane, x, y and count as bytes, plus an unrelated static helper that nulls an
 * AnimatedTexture's pixels. A new instance starts at -1, -1, -1 and 0, and reset and clear restore
 * exactly that state. Every presence test (isPresent, isActive, isNonEmpty, isValid) means count >
 * 0, so a coordinate with a zero or negative count reads as absent whatever its position. The
 * setters and copy methods overwrite all four fields in place.
 */
package unnamed;

public class TileCoord
{
	byte plane = -1;

	byte x = -1;

	byte y = -1;

	byte count = 0;

	public static void populate(final TileCoord coord, final byte plane, final byte x, final byte y, final byte count)
	{
		if (coord == null)
		{
			coord.isActive();
		}

		// The fields of the given instance are overwritten, so every holder of that reference sees
		// the new values.
		coord.plane = plane;
		coord.x = x;
		coord.y = y;
		coord.count = count;
	}

	public static boolean isPresent(final TileCoord coord)
	{
		return coord.count > 0;
	}

	public static void clearPixels(final AnimatedTexture texture)
	{
		if (texture == null)
		{
			texture.getPixels();
		}

		texture.pixels = null;
	}

	public void setAll(final byte plane, final byte x, final byte y, final byte count)
	{
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.count = count;
	}

	public void copyFrom(final TileCoord other)
	{
		plane = other.plane;
		x = other.x;
		y = other.y;
		count = other.count;
	}

	public boolean isActive()
	{
		return count > 0;
	}

	public void setValues(final byte plane, final byte x, final byte y, final byte count)
	{
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.count = count;
	}

	public boolean isNonEmpty()
	{
		return count > 0;
	}

	public void setFields(final byte plane, final byte x, final byte y, final byte count)
	{
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.count = count;
	}

	public void setFrom(final TileCoord other)
	{
		plane = other.plane;
		x = other.x;
		y = other.y;
		count = other.count;
	}

	public void setState(final byte plane, final byte x, final byte y, final byte count)
	{
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.count = count;
	}

	/**
	 * These values match the field initialisers, so a reset instance is indistinguishable from a
	 * new one.
	 */
	public void reset()
	{
		plane = -1;
		x = -1;
		y = -1;
		count = 0;
	}

	public void cloneFrom(final TileCoord other)
	{
		plane = other.plane;
		x = other.x;
		y = other.y;
		count = other.count;
	}

	public boolean isValid()
	{
		return count > 0;
	}

	public void clear()
	{
		plane = -1;
		x = -1;
		y = -1;
		count = 0;
	}

	public void assignCopy(final TileCoord other)
	{
		// Delegates to copyFrom, so both methods always copy the same four fields.
		this.copyFrom(other);
	}
}
