/*
 * Packs varbit values into bit ranges of the int slots in varpValues. Each setter and getter loads
 * the varbit definition for its slot index and lowest and highest bit, then uses the masks table
 * to isolate that range.
 */
package unnamed;

import net.runelite.rs.api.RSVarps;

public class VarpManager implements RSVarps {

   /**
    * masks[n] has n + 1 low bits set; at n = 31 the doubling wraps to 0, so masks[31] is -1, all
    * 32 bits.
    */
   static int[] masks = new int[32];
   public static int[] varpCache;
   public static int[] varpValues;

   /**
    * Always throws, so the class is used only through its static members.
    */
   VarpManager() throws Throwable {
      throw new Error();
   }

   static {
      int power = 2;

      for(int bits = 0; bits < 32; ++bits) {
         masks[bits] = power - 1;
         power += power;
      }

      // Both arrays have 4000 slots, so a varbit's index must be below 4000.
      varpCache = new int[4000];
      varpValues = new int[4000];
   }

   public static void setVarpBits(int varbitId, int value) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)118);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      // The range spans highBit - lowBit + 1 bits; lowBit 4 and highBit 6 give mask 7.
      int mask = masks[highBit - lowBit];
      // Out-of-range values are stored as 0 rather than truncated; with mask 7, a value of 9
      // becomes 0.
      if(value < 0 || value > mask) {
         value = 0;
      }

      mask <<= lowBit;
      // Clears the range and ORs in the shifted value, leaving other bits unchanged; value 5 at
      // lowBit 4 stores 80.
      varpValues[index] = varpValues[index] & ~mask | value << lowBit & mask;
   }

   public static void setVarpValue(int varbitId, int value) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)113);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      int mask = masks[highBit - lowBit];
      if(value < 0 || value > mask) {
         value = 0;
      }

      mask <<= lowBit;
      varpValues[index] = varpValues[index] & ~mask | value << lowBit & mask;
   }

   public static void setVarpState(int varbitId, int value) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)22);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      int mask = masks[highBit - lowBit];
      if(value < 0 || value > mask) {
         value = 0;
      }

      mask <<= lowBit;
      varpValues[index] = varpValues[index] & ~mask | value << lowBit & mask;
   }

   public static int getVarpBits(int varbitId) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)3);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      int mask = masks[highBit - lowBit];
      // Shifts the range down and masks it; with lowBit 4 and mask 7, a slot holding 80 yields 5.
      return varpValues[index] >> lowBit & mask;
   }

   public static int getVarpValue(int varbitId) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)76);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      int mask = masks[highBit - lowBit];
      return varpValues[index] >> lowBit & mask;
   }

   public static int getVarpState(int varbitId) {
      VarbitComposition varbit = LocationLookup.loadVarbit(varbitId, (byte)31);
      int index = varbit.index * -849337785;
      int lowBit = varbit.leastSignificantBit * -926382043;
      int highBit = varbit.mostSignificantBit * -1686633587;
      int mask = masks[highBit - lowBit];
      return varpValues[index] >> lowBit & mask;
   }
}
