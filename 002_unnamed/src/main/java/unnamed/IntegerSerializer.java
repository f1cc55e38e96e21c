/*
 * Encodes and decodes Integer values through Buffer2's int write and read; every read and write
 * entry point funnels into that same pair of calls.
 */
package unnamed;

final class IntegerSerializer implements ValueCodec {

	public static final int SERIAL_ID = 76;
	static final int SIZE_BYTES = 5;
	static final int MAX_24BIT = 8388607;

	void writeInt(Integer value, Buffer2 buffer, int guard) {
		try {
			buffer.writeInt(value, 1647829733);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qx.i(" + ')');
		}
	}

	/**
	 * Casts value to Integer, so a value of any other type throws ClassCastException before
	 * anything is written.
	 */
	@Override
	public void writeDirect(Object value, Buffer2 buffer) {
		this.writeInt((Integer) value, buffer, -1868376556);
	}

	/**
	 * Runtime failures during the read are rethrown through Errors.wrap.
	 */
	@Override
	public Object readWithFlag(Buffer2 buffer, byte guard) {
		try {
			return buffer.readInt(-353043483);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qx.w(" + ')');
		}
	}

	@Override
	public Object readRaw(Buffer2 buffer) {
		return buffer.readInt(-353043483);
	}

	@Override
	public void write(Object value, Buffer2 buffer) {
		this.writeInt((Integer) value, buffer, -2145645707);
	}

	@Override
	public void writeWithFlag(Object value, Buffer2 buffer, byte guard) {
		try {
			this.writeInt((Integer) value, buffer, -1712633556);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qx.f(" + ')');
		}
	}

	@Override
	public Object read(Buffer2 buffer) {
		return buffer.readInt(-353043483);
	}
}
