/*
 * Contract for reading and writing one kind of value on a Buffer2, with three read forms and three
 * write forms.
 */
package unnamed;

public interface ValueCodec {

  Object readRaw(Buffer2 buffer);

  Object read(Buffer2 buffer);

  Object readWithFlag(Buffer2 buffer, byte flags);

  void write(Object value, Buffer2 buffer);

  void writeDirect(Object value, Buffer2 buffer);

  void writeWithFlag(Object value, Buffer2 buffer, byte flags);

}
