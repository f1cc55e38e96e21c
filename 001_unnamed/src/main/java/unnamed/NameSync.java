/*
 * Keeps a short id and a string name for an owning OwnerNode. Each read override takes the short,
 * then the string, and each write override sends both through one ByteSink.writeEntry call. The
 * three read overrides are identical, and so are the three write overrides.
 */
package unnamed;

public class NameSync extends BaseSpan {
	static final int FLAG_BIT_25 = 1 << 25;
	static int pendingCount;
	static boolean debugEnabled = false;

	public NameSync(OwnerNode outer) {
		owner = outer;
	}

	@Override
	public void readValue(ByteStream buffer) {
		idValue = ByteStream.readShort
				(buffer, 1687107415) * 2034334497;
		// The string is read after the short; reversing the order would misparse the record.
		nameValue = buffer.readString
				((byte) 51);
	}

	String nameValue;
	@Override
	public void writeHeader(ByteSink buffer) {
		buffer.writeEntry(-1507735327 * idValue,
				nameValue, (byte) -110);
	}

	@Override
	public void writeSettings(ByteSink buffer, int dummy) {
		try {
			buffer.writeEntry(-1507735327 * idValue,
					nameValue, (byte) -60);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "go.aj()");
		}
	}

	@Override
	public void readVersion(ByteStream buffer) {
		idValue = ByteStream.readShort
				(buffer, 1687107415) * 2034334497;
		nameValue = buffer.readString
				((byte) -40);
	}

	@Override
	public void writeVersion(ByteSink buffer) {
		buffer.writeEntry(-1507735327 * idValue,
				nameValue, (byte) -26);
	}

	@Override
	public void decode(ByteStream buffer, int dummy) {
		try {
			idValue = ByteStream.readShort
					(buffer, 1687107415) * 2034334497;
			nameValue = buffer.readString
					((byte) -75);
		} catch (RuntimeException runtimeexception) {
			throw Errors
					.wrap(runtimeexception, "go.ap()");
		}
	}

	final OwnerNode owner;
	int idValue;
}
