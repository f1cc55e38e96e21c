/*
 * Encodes and decodes String values through Buffer2's string write and read. The interface write
 * methods go through writeStringChecked, and the extra variants call Buffer2 directly with
 * different byte arguments.
 */
package unnamed;

final class StringSerializer implements ValueCodec {

	/**
	 * Runtime failures from the buffer write are rethrown through Errors.wrap.
	 */
	void writeStringChecked(String value, Buffer2 buffer, int guard) {
		try {
			buffer.writeString(value, (byte) 113);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qv.i(" + ')');
		}
	}

	@Override
	public Object readRaw(Buffer2 buffer) {
		return buffer.readString(1601233846);
	}

	/**
	 * Casts value to String, so a value of any other type throws ClassCastException.
	 */
	@Override
	public void write(Object value, Buffer2 buffer) {
		this.writeStringChecked((String) value, buffer, -772863093);
	}

	void writeStringC(String value, Buffer2 buffer) {
		buffer.writeString(value, (byte) 72);
	}

	@Override
	public Object readWithFlag(Buffer2 buffer, byte guard) {
		try {
			return buffer.readString(1185029967);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qv.w(" + ')');
		}
	}

	@Override
	public void writeDirect(Object value, Buffer2 buffer) {
		this.writeStringChecked((String) value, buffer, 1795246739);
	}

	void writeStringB(String value, Buffer2 buffer) {
		buffer.writeString(value, (byte) 27);
	}

	void writeStringD(String value, Buffer2 buffer) {
		buffer.writeString(value, (byte) 66);
	}

	void writeStringA(String value, Buffer2 buffer) {
		buffer.writeString(value, (byte) 12);
	}

	/**
	 * Reads without wrapping failures, unlike readWithFlag.
	 */
	@Override
	public Object read(Buffer2 buffer) {
		return buffer.readString(983514222);
	}

	@Override
	public void writeWithFlag(Object value, Buffer2 buffer, byte guard) {
		try {
			this.writeStringChecked((String) value, buffer, 220138400);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qv.f(" + ')');
		}
	}
}
