/*
 * A ValueSource carrying one bit value, with one constant for each of the 32 single-bit flags,
 * from 1 up to the sign bit. The bit is kept as its value times a fixed constant, and getFlags and
 * getId multiply it by a second constant on every read. lookupIndex is independent of the flags:
 * it derives its result from the client chat log count.
 */
package unnamed;

public class FlagSource implements ValueSource {
   /**
    * Kept in multiplied form. Read it through getFlags or getId, which apply the matching
    * multiplier, rather than using the field directly.
    */
   final int bits;
   /**
    * Integer.MIN_VALUE is 1 << 31, the sign bit, which completes the set of 32 single-bit
    * constants.
    */
   static final FlagSource FLAG_SIGN_BIT = new FlagSource(Integer.MIN_VALUE);
   public static final FlagSource FLAG_1 = new FlagSource(1);
   public static final FlagSource FLAG_2 = new FlagSource(2);
   public static final FlagSource FLAG_4 = new FlagSource(4);
   public static final FlagSource FLAG_8 = new FlagSource(8);
   static final FlagSource FLAG_16 = new FlagSource(16);
   static final FlagSource FLAG_32 = new FlagSource(32);
   static final FlagSource FLAG_64 = new FlagSource(64, true);
   static final FlagSource FLAG_128 = new FlagSource(128);
   public static final FlagSource FLAG_256 = new FlagSource(256, true);
   static final FlagSource FLAG_512 = new FlagSource(512);
   public static final FlagSource FLAG_1024 = new FlagSource(1024);
   static final FlagSource FLAG_2048 = new FlagSource(2048);
   static final FlagSource FLAG_4096 = new FlagSource(4096);
   static final FlagSource FLAG_8192 = new FlagSource(8192);
   static final FlagSource FLAG_16384 = new FlagSource(16384);
   static final FlagSource FLAG_32768 = new FlagSource(32768);
   public static final FlagSource FLAG_65536 = new FlagSource(65536);
   static final FlagSource FLAG_131072 = new FlagSource(131072);
   static final FlagSource FLAG_262144 = new FlagSource(262144);
   static final FlagSource FLAG_524288 = new FlagSource(524288);
   static final FlagSource FLAG_1048576 = new FlagSource(1048576);
   static final FlagSource FLAG_2097152 = new FlagSource(2097152);
   static final FlagSource FLAG_4194304 = new FlagSource(4194304);
   static final FlagSource FLAG_8388608 = new FlagSource(8388608);
   static final FlagSource FLAG_16777216 = new FlagSource(16777216);
   public static final FlagSource FLAG_33554432 = new FlagSource(33554432);
   static final FlagSource FLAG_67108864 = new FlagSource(67108864, true);
   public static final FlagSource FLAG_134217728 = new FlagSource(134217728);
   static final FlagSource FLAG_268435456 = new FlagSource(268435456);
   public static final FlagSource FLAG_536870912 = new FlagSource(536870912, true);
   public static final FlagSource FLAG_1073741824 = new FlagSource(1073741824, true);

   /**
    * The result comes from client.chatLog.count through a fixed multiplier, minus one. A
    * runtime failure is rethrown wrapped with a location tag.
    */
   public static final int lookupIndex(int guard) {
      try {
         return client.chatLog.count * -1865588633 - 1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vl.lt(" + ')');
      }
   }

   /**
    * Stores value times a fixed constant. The int product wraps on overflow, which the later read
    * multiplier is paired with.
    */
   public FlagSource(int value, boolean flag) {
      this.bits = value * -1642319189;
   }

   public FlagSource(int value) {
      this(value, false);
   }

   public int getFlags() {
      return this.bits * -1077790717;
   }

   public int getInvertedFlags() {
      // Applies a different multiplier from getFlags and getId, so it does not read the field the
      // way they do.
      return this.bits * 834374360;
   }

   @Override
   public int getId(byte b) {
      try {
         return this.bits * -1077790717;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "vl.aj(" + ')');
      }
   }
}
