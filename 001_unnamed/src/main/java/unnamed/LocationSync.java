/*
 * Keeps a short index and a long timestamp for an owning OwnerNode. The read overrides take the
 * short, then the long; the write overrides emit both in one ByteSink.writeIndexedLong call.
 * interpolatePosition is a separate static helper that blends two Locations' x, z and heading into
 * a third.
 */
package unnamed;

public class LocationSync extends BaseSpan {
	public static void interpolatePosition(Location from, Location to,
										   float fraction, Location result,
										   int dummy) {
		try {
			// Clamps the fraction into 0..1, so 1.5 acts as 1 and −0.2 as 0.
			float clamped = Math.max(0.0F, Math.min(fraction, 1.0F));
			int dx = to.getXAlt(1017776113) -
					from.getXAlt(1108844744);
			int dz = to.getZAlt
					((byte) -122) - from.getZAlt((byte) -114);
			// The int casts truncate toward zero, so a partial step under one unit is lost.
			result.setXz
					(from.getXAlt(931491907) + (int) (clamped * dx),
							from.getZAlt
									((byte) -126) + (int) (clamped * dz),
							(byte) 77);
			int srcAngle = from.getPlane((byte) 38);
			int dstAngle = to.getPlane((byte) -33);
			// Masking gives a heading difference in 0..2047. For example, src 100 and dst 2000
			// give 1900; that exceeds 1024, so it becomes −148, and half way the heading is 100 −
			// 74 = 26.
			int diff = (dstAngle - srcAngle) & 0x7ff;
			// Turn the shorter way around the 2048-unit circle
			if (diff > 1024) {
				if (dummy >= -1638282036) {
					throw new IllegalStateException();
				}
				diff = -(2048 - diff);
			}
			// The sum is not masked, so it can leave 0..2047. For example, src 2000 plus a diff of
			// 148 gives 2148 at fraction 1.
			int heading = from.getPlane((byte) 24) + (int) (clamped * diff);
			result.setPlane(heading, (byte) 126);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gp.ag()");
		}
	}

	public static final int TIMEOUT_MS = 5000;
	static final int ANGLE_LIMIT = 90;
	int indexValue;
	public LocationSync(OwnerNode outer) {
		owner = outer;
	}

	static Layout sharedState;
	@Override
	public void readValue(ByteStream buffer) {
		// The short must be read before the long, matching the order writeIndexedLong uses.
		indexValue = ByteStream.readShort(buffer, 1687107415) * 927448159;
		timestamp = buffer.readLong
				(2101107787) * 5601191179326840075L;
	}

	final OwnerNode owner;
	static final int SHIFT_AMOUNT = 14;
	static final int HEADER_LEN = 48;
	long timestamp;
	static final int MAX_SCALE = 1076101408;
	@Override
	public void writeHeader(ByteSink buffer) {
		ByteSink.writeIndexedLong
				(buffer, 409837471 * indexValue,
						-3973325281832991069L * timestamp);
	}

	@Override
	public void writeSettings(ByteSink buffer, int dummy) {
		try {
			ByteSink.writeIndexedLong
					(buffer, 409837471 * indexValue,
							-3973325281832991069L * timestamp);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gp.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream buffer) {
		indexValue = ByteStream.readShort(buffer, 1687107415) * 927448159;
		timestamp = buffer.readLong
				(1998644171) * 5601191179326840075L;
	}

	@Override
	public void writeVersion(ByteSink buffer) {
		ByteSink.writeIndexedLong
				(buffer, 409837471 * indexValue,
						-3973325281832991069L * timestamp);
	}

	@Override
	public void decode(ByteStream buffer, int dummy) {
		try {
			indexValue = ByteStream.readShort(buffer, 1687107415) * 927448159;
			timestamp = buffer.readLong(1788730651) * 5601191179326840075L;
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "gp.ap()");
		}
	}
}
