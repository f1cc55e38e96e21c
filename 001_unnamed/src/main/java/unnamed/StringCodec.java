/*
 * Serves as the Codec for String values. Encoding goes through ByteStream.writeJagStr, ByteStream
 * decoding through readCStringAlt, and readWithFlag reads from a Buffer2 with readString. Both
 * encode methods cast the value to String and go through writeStringChecked. The static applyState
 * is separate: it looks up a store in the model cache, may fire a script event for it, then
 * records the selection arguments on client fields.
 */
package unnamed;

import java.util.Iterator;

final class StringCodec implements Codec {

   static final String SEPARATOR_REGEX = "\\.";
   public static final int DEFAULT_FLAGS = 12;
   static final int MAX_LENGTH = 100;
   static Iterator pendingIterator;


   public StringCodec() {
   }

   public static void applyState(int x, int y, int plane, int sequence, int token) {
      try {
         CacheStore store = ModelCache2.getSubModelStatic(Cache.modelCache, x, y, (byte)119);
         if(store != null && store.handlerArgs != null) {
            // When the store has handler arguments and token is -1769995850 or more, the method
            // returns here, before any of the selection fields below are set.
            if(token >= -1769995850) {
               return;
            }

            // Otherwise a script event is built with the store as its source and its handler
            // arguments, and TagSet configures it.
            ScriptEventImpl event = new ScriptEventImpl();
            event.source = store;
            event.arguments = store.handlerArgs;
            TagSet.configure(event, 518781276);
         }

         // Each argument is stored multiplied by its own constant, so these fields hold scaled
         // values, not the raw arguments.
         client.selectedItemId = sequence * 2045547479;
         client.selectionActive = true;
         PacketHandler.selectedWidgetId = x * -2068285269;
         client.selectedSlot = y * -438152343;
         Transform.constructedCount = plane * 1522349327;
         // Reached also when getSubModelStatic found no store, in which case markUpdated receives
         // null.
         StateHelper.markUpdated(store, -1078130875);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vb.ly(" + ')');
      }
   }

   public void writeString(String text, ByteStream packet) {
      ByteStream.writeJagStr(packet, text, -1559098139);
   }

   public void writeStringChecked(String text, ByteStream packet, int flags) {
      try {
         // Same write as writeString; only the failure wrapping is added.
         ByteStream.writeJagStr(packet, text, -1559098139);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vb.ac(" + ')');
      }
   }

   @Override
   public Object decodeValue(ByteStream packet) {
      return packet.readCStringAlt((byte)-112);
   }

   @Override
   public Object decodeValueWith(ByteStream packet, byte mode) {
      try {
         return packet.readCStringAlt((byte)50);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vb.aj(" + ')');
      }
   }

   @Override
   public Object decodeValueAlt(ByteStream packet) {
      return packet.readCStringAlt((byte)-18);
   }

   /**
    * The terminated string readCStringAlt reads, from a Buffer2.
    */
   @Override
   public Object readWithFlag(Buffer2 buffer, byte flags) {
      return buffer.readString(1185029967);
   }

   public void writeStringRaw(String text, ByteStream packet) {
      ByteStream.writeJagStr(packet, text, -1559098139);
   }

   @Override
   public void encodeValue(Object value, ByteStream packet) {
      // A non-String value throws ClassCastException at this cast.
      this.writeStringChecked((String)value, packet, -1134332637);
   }

   @Override
   public void encodeValueWith(Object value, ByteStream packet, int flags) {
      try {
         this.writeStringChecked((String)value, packet, -991662182);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vb.ap(" + ')');
      }
   }
}
