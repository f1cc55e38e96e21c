/*
 * Editor listener bound to one CacheStore: when invoked and the item's script frame has stack
 * objects, it builds a ScriptEventImpl with the item as source and those objects as arguments and
 * appends it to the client from AsyncLoader.getClient. Both invoke overloads do this, the byte one
 * also wrapping RuntimeExceptions through Errors.wrap; a static helper updates
 * ClientSettings.mode.
 */
package unnamed;

final class ItemActionHandler implements TextEditorListener {
   final CacheStore item;
   static final byte DEFAULT_MODE = 0;
   static final int MIN_LEVEL = 100;
   public static final int SLOT_LIMIT = 25;
   static final int SEED_CONSTANT = 1076101519;
   static final int MAX_RETRIES = 20;
   static final int LIMIT_COUNT = 100;

   public ItemActionHandler(CacheStore item) {
      this.item = item;
   }

   public static InputState getSourceHandle(SceneObject node) {
      return node.inputState;
   }

   public static void updateCounter(int value, byte guard) {
      try {
         // Stores value times a multiplier into ClientSettings.mode only when it differs from the
         // stored mode times another constant; when they are equal and guard is 8, it throws
         // IllegalStateException.
         if (value == ClientSettings.mode * -63164875) {
            if (guard == 8) {
               throw new IllegalStateException();
            }
         } else {
            ClientSettings.mode = value * 1310471197;
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dd.ba(" + ')');
      }
   }

   @Override
   public void invoke() {
      if (this.item.getScriptFrame(122533603).stackObjects != null) {
         ScriptEventImpl event = new ScriptEventImpl();
         event.setSourceNodeWithFlag(this.item, -1284230697);
         event.setArgumentsChecked(this.item.getScriptFrame(279979387).stackObjects, (byte)67);
         NodeDeque2.appendTo(AsyncLoader.getClient(-2030114218), event);
      }
   }

   @Override
   public void invoke(byte guard) {
      try {
         if (this.item.getScriptFrame(-907836272).stackObjects != null) {
            ScriptEventImpl event = new ScriptEventImpl();
            event.setSourceNodeWithFlag(this.item, -1556699466);
            event.setArgumentsChecked(this.item.getScriptFrame(1125093021).stackObjects, (byte)33);
            NodeDeque2.appendTo(AsyncLoader.getClient(689737897), event);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dd.ap(" + ')');
      }
   }
}
