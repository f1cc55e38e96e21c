package unnamed;

/**
 * Codec for TypedArray values. Encoding goes through TypedArray.write and decoding through
 * EntityRegistry.readArray.
 */
final class EntityCodec implements Codec {

   public EntityCodec() {
   }

   /**
    * With a codec present, the array is written straight to the packet. A RuntimeException is
    * wrapped with this writer's tag.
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

   public void writeEntityDirect(TypedArray array, ByteStream packet) {
      array.write(packet, (byte) 61);
   }

   /**
    * The value must be a TypedArray, otherwise the cast throws ClassCastException before anything
    * is written.
    */
   @Override
   public void encodeValue(Object value, ByteStream packet) {
      writeEntity(this, (TypedArray)value, packet, 1879001659);
   }

   @Override
   public void encodeValueWith(Object value, ByteStream packet, int flags) {
      try {
         writeEntity(this, (TypedArray)value, packet, 978114081);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vg.ap(" + ')');
      }
   }
}
