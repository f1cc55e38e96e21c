package unnamed;

public class Errors {
   public static final int MAX_ZOOM_LEVEL = 67;
   public static final int MAX_TILE_ID = 1010;
   public static final int CODE_NINE = 9;
   public static final int NONE = -1;
   public static final int CODE_SEVEN = 7;
   public static final int CODE_TWELVE = 12;
   public static final int CODE_SIX = 6;
   public static final int CODE_SIXTEEN = 16;
   public static final int INVALID = -2;
   public static final int CODE_THREE = 3;

   /**
    * Always throws, so this class is used only through its static members.
    */
   Errors() throws Throwable {
      throw new Error();
   }

   /**
    * The low 12 bits of an index; ChunkCleaner.toChunkIndex gives the bits above them.
    */
   static int toEntryIndex(int index, int guard) {
      return index & 4095;
   }

   // Appends the context to an existing wrapper, or wraps the error in a new one.
   public static WrappedException wrap(Throwable error, String context) {
      try {
         WrappedException e;
         if(error instanceof WrappedException) {
            e = (WrappedException)error;
            // Contexts build up on one wrapper in the order the catches run, separated by spaces.
            // Rethrowing through nested catches therefore keeps a single exception that carries
            // every context.
            e.details += " " + context;
         } else {
            e = new WrappedException(error, context);
         }

         return e;
      } catch (RuntimeException ex) {
         throw wrap(ex, "lg.w(" + ')');
      }
   }
}
