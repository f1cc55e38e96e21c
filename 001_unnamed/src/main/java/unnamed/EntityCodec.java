/*
 * Converts TypedArray values to and from bytes for the Codec interface. Both encode methods go
 * through writeEntity, which calls the array's own write, while the ByteStream decode methods hand
 * the stream to EntityRegistry.readArray. readWithFlag parses the layout itself from a Buffer2. It
 * builds the int case directly and the long and string cases through TypedArray's wrap helpers.
 */
package unnamed;

/**
 * Codec for TypedArray values. Encoding goes through TypedArray.write and decoding through
 * EntityRegistry.readArray.
 */
final class EntityCodec implements Codec {

   public EntityCodec() {
   }

   /**
    * A non-null codec writes with the same call and error tag as writeEntityChecked.
    */
   public static void writeEntity(EntityCodec codec, TypedArray array, ByteStream packet, int flags) {
      if (codec == null) {
         codec.writeEntityChecked(array, packet, flags);
      } else {
         try {
            array.write(packet, (byte) 10);
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "vg.ac(" + ')');
         }
      }
   }

   public void writeEntityRaw(TypedArray array, ByteStream packet) {
      array.write(packet, (byte) 45);
   }

   public void writeEntityChecked(TypedArray array, ByteStream packet, int flags) {
      try {
         array.write(packet, (byte) 10);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vg.ac(" + ')');
      }
   }

   /**
    * The three decode methods differ only in the constant passed to readArray.
    */
   @Override
   public Object decodeValue(ByteStream packet) {
      return EntityRegistry.readArray(packet, 2129617202);
   }

   @Override
   public Object decodeValueWith(ByteStream packet, byte mode) {
      try {
         return EntityRegistry.readArray(packet, 2076217381);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vg.aj(" + ')');
      }
   }

   @Override
   public Object decodeValueAlt(ByteStream packet) {
      return EntityRegistry.readArray(packet, 2080301060);
   }

   /**
    * The layout EntityRegistry.readArray reads (an unsigned short length of 0 to 5000, a type
    * byte of 0 for ints, 1 for longs or 2 for strings, then the values), from a Buffer2.
    */
   @Override
   public Object readWithFlag(Buffer2 buffer, byte flags) {
      // The length is checked before any array is allocated; 0 is accepted and yields an empty
      // array of the chosen type.
      int length = buffer.readUnsignedShort(227111088);
      if (length < 0 || length > 5000) {
         throw new RuntimeException();
      }
      int type = buffer.readUnsignedByte(953878016);
      if (type == 0) {
         int[] values = new int[length];
         for (int index = 0; index < length; index++) {
            values[index] = buffer.readInt(-353043483);
         }
         // The int case sets the TypedArray fields directly, and size and capacity are written
         // multiplied by constants, so anything reading them must expect that scaled form.
         TypedArray array = new TypedArray(ValueType.INTEGER, false);
         array.ints = values;
         array.size = 1090132113 * length;
         array.capacity = length * 451687193;
         return array;
      }
      if (type == 1) {
         long[] values = new long[length];
         for (int index = 0; index < length; index++) {
            values[index] = buffer.readLong(1365003615);
         }
         return TypedArray.wrapLongs(values);
      }
      // Any type byte other than 0, 1 or 2 throws before anything is read past it.
      if (type != 2) {
         throw new RuntimeException();
      }
      String[] values = new String[length];
      for (int index = 0; index < length; index++) {
         values[index] = buffer.readString(1185029967);
      }
      return TypedArray.wrapStrings(values);
   }

   public void writeEntityDirect(TypedArray array, ByteStream packet) {
      array.write(packet, (byte) 61);
   }

   @Override
   public void encodeValue(Object value, ByteStream packet) {
      // value is cast to TypedArray here, so any other object throws ClassCastException before
      // writing starts.
      writeEntity(this, (TypedArray)value, packet, 1879001659);
   }

   @Override
   public void encodeValueWith(Object value, ByteStream packet, int flags) {
      try {
         // Same path as encodeValue, but a failure is rethrown wrapped with this method's tag.
         writeEntity(this, (TypedArray)value, packet, 978114081);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vg.ap(" + ')');
      }
   }
}
