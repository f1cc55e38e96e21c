/*
 * Reads and writes Long values for ValueType.LONG by passing them straight to Buffer2's long read
 * and write. All read forms and all write forms behave the same way and differ only in the
 * constant passed and in error wrapping.
 */
package unnamed;

final class LongCodec implements ValueCodec {

  @Override
  public Object readRaw(Buffer2 buffer) {
    return buffer.readLong(650483719);
  }

  /**
   * The (Long) cast runs outside any try, so a value that is not a Long throws a bare
   * ClassCastException here. writeWithFlag casts inside its try instead, so the same failure comes
   * out through Errors.wrap.
   */
  @Override
  public void write(Object o, Buffer2 buffer) {
    encodeLong((Long) o, buffer, (byte) -63);
  }

  @Override
  public void writeDirect(Object o, Buffer2 buffer) {
    encodeLong((Long) o, buffer, (byte) -119);
  }

  @Override
  public void writeWithFlag(Object o, Buffer2 buffer, byte b) {
    try {
      this.encodeLong((Long) o, buffer, (byte) -92);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ql.f(" + ')');
    }
  }

  void encodeLong(Long aLong, Buffer2 buffer, byte b) {
    try {
      buffer.writeLong(aLong);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ql.i(" + ')');
    }
  }

  @Override
  public Object readWithFlag(Buffer2 buffer, byte b) {
    try {
      return buffer.readLong(1365003615);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ql.w(" + ')');
    }
  }

  @Override
  public Object read(Buffer2 buffer) {
    return buffer.readLong(1396110843);
  }

  void writeLongA(Long aLong, Buffer2 buffer) {
    buffer.writeLong(aLong);
  }

  void writeLongB(Long aLong, Buffer2 buffer) {
    buffer.writeLong(aLong);
  }

  void writeLongC(Long aLong, Buffer2 buffer) {
    buffer.writeLong(aLong);
  }

  void writeLong(Long aLong, Buffer2 buffer) {
    buffer.writeLong(aLong);
  }
}
