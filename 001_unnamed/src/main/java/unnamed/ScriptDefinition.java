/*
 * Holds one decoded compiled script (parallel opcode, int-operand and string-operand arrays, local
 * and stack counts, switch tables) and loads scripts from ScriptNode.sharedCache through a
 * 128-entry LruCache shared by every loader. loadScriptById keys the cache by the plain id and
 * reads file 0 of group id. loadScriptByKey, loadScriptByIndex and loadScriptByIndexAlt key it by
 * id << 16 and find the group by the id's decimal string. decodeScript and decodeScriptLegacy
 * parse the same byte layout: a trailer at the end gives the counts and switch tables, then
 * instructions are read from the start. Counts are stored multiplied by constants, and the getters
 * multiply them back.
 */
package unnamed;

import net.runelite.api.Script;

public class ScriptDefinition extends Definition implements Script {
   static boolean staticFlag;
   static final int CODE_51 = 51;
   static final int CODE_71 = 71;
   /**
    * One static cache serves both key forms, so clearing it affects every loader.
    */
   static LruCache cache;
   /**
    * The four count fields hold scaled values written by the decoders; getLocalIntCount and
    * getLocalStringCount multiply by their own constants to read them.
    */
   int stackInit;
   /**
    * Parallel to opcodes; only opcode 3 fills a slot here, every other opcode fills intOperands
    * instead.
    */
   String[] stringOperands;
   int localIntCount;
   int localStringCount;
   int[] opcodes;
   /**
    * One table per switch, mapping a case value to its jump, stored in an IntNode.
    */
   IndexedNodeTable[] switchTables;
   int[] intOperands;
   int localObjCount;
   String scriptName;

   static {
      cache = new LruCache(128);
   }

   /**
    * On a cache miss, reads file 0 of group id; missing data returns null and leaves the cache
    * untouched.
    */
   public static ScriptDefinition loadScriptById(int id) {
      long key = id;
      ScriptDefinition script = (ScriptDefinition)LruCache.get(cache, key);
      if(script != null) {
         return script;
      } else {
         byte[] data = Archive.readFile(ScriptNode.sharedCache, id, 0, -138984167);
         if(data == null) {
            return null;
         } else {
            script = ReverseComparator.decodeParams(data, (byte) 8);
            cache.put(script, key);
            return script;
         }
      }
   }

   public static ScriptDefinition loadScriptByKey(int id, int ignored) {
      // Shifts the id into the upper bits, so for any nonzero id this key differs from
      // loadScriptById's plain id key.
      long key = id << 16;
      ScriptDefinition script = (ScriptDefinition)LruCache.get(cache, key);
      if(script != null) {
         return script;
      } else {
         String name = String.valueOf(id);
         // A result of -1 means no group carries that name.
         int group = ScriptNode.sharedCache.lookupIndex(name, (byte) -29);
         if(group == -1) {
            return null;
         } else {
            byte[] data = Archive.readEntry(ScriptNode.sharedCache, group, -207585951);
            // Data of length 0 or 1 counts as absent.
            if(data != null && data.length > 1) {
               script = ReverseComparator.decodeParams(data, (byte) 8);
               // Only a successful decode is cached, so a failed decode is retried on the next
               // call.
               if(script != null) {
                  cache.put(script, key);
               }

               return script;
            } else {
               return null;
            }
         }
      }
   }

   /**
    * The check argument is not read; exceptions are rethrown with a tag.
    */
   public IndexedNodeTable[] newSwitchTable(int size, byte check) {
      try {
         return new IndexedNodeTable[size];
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "cr.ac(" + ')');
      }
   }

   public static ScriptDefinition decodeScript(byte[] data) {
      ScriptDefinition script = new ScriptDefinition();
      ByteStream stream = new ByteStream(data);
      // The last two bytes hold the length of the switch data; the instructions end before the trailer.
      stream.position = (stream.data.length - 2) * 1396955417;
      int switchLength = stream.readUShort(-1042940274);
      int end = stream.data.length - 2 - switchLength - 12;
      stream.position = end * 1396955417;
      int count = ByteStream.readInt(stream, 1687107415);
      // Each count is stored multiplied by a constant that its getter undoes.
      script.stackInit = stream.readUShort(1158980791) * 303690603;
      script.localObjCount = stream.readUShort(1588625180) * -1839917605;
      script.localStringCount = stream.readUShort(498317872) * 1312668423;
      script.localIntCount = stream.readUShort(50647419) * -1966162743;
      int switchCount = ByteStream.readUByte(stream, (byte) -14);
      int index;
      int entryCount;
      if(switchCount > 0) {
         script.switchTables = script.newSwitchTable(switchCount, (byte) 0);

         for(index = 0; index < switchCount; ++index) {
            entryCount = stream.readUShort(1184068393);
            // Capacity comes from ArrayUtil.nextPowerOfTwo of the entry count; an empty switch
            // still gets a table of size 1.
            IndexedNodeTable table = new IndexedNodeTable(entryCount > 0?ArrayUtil.nextPowerOfTwo(entryCount, 2021968249):1);
            script.switchTables[index] = table;

            while(entryCount-- > 0) {
               int caseKey = ByteStream.readInt(stream, 1687107415);
               int jump = ByteStream.readInt(stream, 1687107415);
               // Each entry is a four-byte case value followed by a four-byte jump, keyed in the
               // table by the case value.
               table.insertNode(new IntNode(jump), caseKey);
            }
         }
      }

      // Rewinds to the start: the script name comes first, then instructions run up to end.
      stream.position = 0;
      script.scriptName = stream.readNullableStringAlt((byte) 9);
      // The instruction count from the trailer sizes all three arrays, one slot per instruction.
      script.opcodes = new int[count];
      script.intOperands = new int[count];
      script.stringOperands = new String[count];
      index = 0;

      while(stream.position * -1275301079 < end) {
         int opcode = stream.readUShort(1351979044);
         // Operand width depends on the opcode: 3 reads a string; 21, 38, 39 and 63 read one
         // unsigned byte; other opcodes up to 99 read a four-byte int; 100 and above read one
         // unsigned byte. So opcode 40 consumes 2 + 4 bytes, opcode 120 only 2 + 1.
         if(opcode == 3) {
            script.stringOperands[index] = stream.readCStringAlt((byte) 77);
         } else if(opcode != 21 && opcode != 63 && opcode != 38 && opcode != 39) {
            if(opcode <= 99) {
               script.intOperands[index] = ByteStream.readInt(stream, 1687107415);
            } else {
               script.intOperands[index] = ByteStream.readUByte(stream, (byte) 3);
            }
         } else {
            script.intOperands[index] = ByteStream.readUByte(stream, (byte) 9);
         }

         script.opcodes[index] = opcode;
         ++index;
      }

      return script;
   }

   /**
    * Tries three loadSprite lookups in order (a key packed from primary and id, then one packed
    * from secondary and id, then id - 512) and returns the first non-null result, or null when all
    * three fail.
    */
   public static ScriptDefinition findScript(int id, int primary, int secondary) {
      ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, 274925469), id, 1893482317);
      if(script != null) {
         return script;
      } else {
         script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1905614373);
         return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 939237606)) != null?script:null;
      }
   }

   /**
    * Empties the shared cache, so the next load of any id reads and decodes again.
    */
   public static void clearCache() {
      cache.clear();
   }

   /**
    * The name map is always overwritten. In the key map, a different entry that held the same key
    * has its key set to null, so only the newest entry claims it; re-registering the same entry
    * leaves its key alone. The displaced entry stays in byName under its own name.
    */
   public static void registerScript(EntryCache entries, Entry entry) {
      entries.byName.put(entry.name, entry);
      if(entry.key != null) {
         Entry previous = (Entry)entries.byKey.put(entry.key, entry);
         if(previous != null && entry != previous) {
            previous.key = null;
         }
      }
   }

   /**
    * Same allocation as newSwitchTable, without the exception wrapping.
    */
   public IndexedNodeTable[] newSwitchTableB(int size) {
      return new IndexedNodeTable[size];
   }

   /**
    * Same three-step lookup chain as findScript.
    */
   public static ScriptDefinition findScriptFallback(int id, int primary, int secondary) {
      ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, 1464755617), id, 1537693063);
      if(script != null) {
         return script;
      } else {
         script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1958637816);
         return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 2026892093)) != null?script:null;
      }
   }

   public IndexedNodeTable[] newSwitchTableC(int size) {
      return new IndexedNodeTable[size];
   }

   /**
    * Same three-step lookup chain as findScript.
    */
   public static ScriptDefinition findScriptWithOffset(int id, int primary, int secondary) {
      ScriptDefinition script = ServiceComparator.loadSprite(ChatMessage2.packRgb(primary, id, -108608259), id, 773938805);
      if(script != null) {
         return script;
      } else {
         script = ServiceComparator.loadSprite(SizedLocation.packOffset(secondary, id, 1658243407), id, 1075927027);
         return script != null?script:(script = ServiceComparator.loadSprite(-512 + id, id, 1218627985)) != null?script:null;
      }
   }

   public IndexedNodeTable[] newSwitchTableD(int size) {
      return new IndexedNodeTable[size];
   }

   /**
    * Parses exactly the layout decodeScript does, step for step.
    */
   public static ScriptDefinition decodeScriptLegacy(byte[] data) {
      ScriptDefinition script = new ScriptDefinition();
      ByteStream stream = new ByteStream(data);
      // The last two bytes hold the length of the switch data; the instructions end before the trailer.
      stream.position = (stream.data.length - 2) * 1396955417;
      int switchLength = stream.readUShort(-1331440052);
      int end = stream.data.length - 2 - switchLength - 12;
      stream.position = end * 1396955417;
      int count = ByteStream.readInt(stream, 1687107415);
      script.stackInit = stream.readUShort(-1927406729) * 303690603;
      script.localObjCount = stream.readUShort(1358508244) * -1839917605;
      script.localStringCount = stream.readUShort(-2040762546) * 1312668423;
      script.localIntCount = stream.readUShort(1630293660) * -1966162743;
      int switchCount = ByteStream.readUByte(stream, (byte) 10);
      int index;
      int entryCount;
      if(switchCount > 0) {
         script.switchTables = script.newSwitchTable(switchCount, (byte) 0);

         for(index = 0; index < switchCount; ++index) {
            entryCount = stream.readUShort(28885387);
            IndexedNodeTable table = new IndexedNodeTable(entryCount > 0?ArrayUtil.nextPowerOfTwo(entryCount, 2699834):1);
            script.switchTables[index] = table;

            while(entryCount-- > 0) {
               int caseKey = ByteStream.readInt(stream, 1687107415);
               int jump = ByteStream.readInt(stream, 1687107415);
               table.insertNode(new IntNode(jump), caseKey);
            }
         }
      }

      stream.position = 0;
      script.scriptName = stream.readNullableStringAlt((byte) -37);
      script.opcodes = new int[count];
      script.intOperands = new int[count];
      script.stringOperands = new String[count];
      index = 0;

      while(stream.position * -1275301079 < end) {
         int opcode = stream.readUShort(1833706291);
         if(opcode == 3) {
            script.stringOperands[index] = stream.readCStringAlt((byte) 19);
         } else if(opcode != 21 && opcode != 63 && opcode != 38 && opcode != 39) {
            if(opcode <= 99) {
               script.intOperands[index] = ByteStream.readInt(stream, 1687107415);
            } else {
               script.intOperands[index] = ByteStream.readUByte(stream, (byte) 96);
            }
         } else {
            script.intOperands[index] = ByteStream.readUByte(stream, (byte) 64);
         }

         script.opcodes[index] = opcode;
         ++index;
      }

      return script;
   }

   public IndexedNodeTable[] newSwitchTableE(int size) {
      return new IndexedNodeTable[size];
   }

   /**
    * Same lookup, size check and cache-on-success behaviour as loadScriptByKey.
    */
   public static ScriptDefinition loadScriptByIndex(int id, int ignored) {
      long key = id << 16;
      ScriptDefinition script = (ScriptDefinition)LruCache.get(cache, key);
      if(script != null) {
         return script;
      } else {
         String name = String.valueOf(id);
         int group = ScriptNode.sharedCache.lookupIndex(name, (byte) -57);
         if(group == -1) {
            return null;
         } else {
            byte[] data = Archive.readEntry(ScriptNode.sharedCache, group, -1231742281);
            if(data != null && data.length > 1) {
               script = ReverseComparator.decodeParams(data, (byte) 8);
               if(script != null) {
                  cache.put(script, key);
               }

               return script;
            } else {
               return null;
            }
         }
      }
   }

   /**
    * Same lookup, size check and cache-on-success behaviour as loadScriptByKey.
    */
   public static ScriptDefinition loadScriptByIndexAlt(int id, int ignored) {
      long key = id << 16;
      ScriptDefinition script = (ScriptDefinition)LruCache.get(cache, key);
      if(script != null) {
         return script;
      } else {
         String name = String.valueOf(id);
         int group = ScriptNode.sharedCache.lookupIndex(name, (byte) -60);
         if(group == -1) {
            return null;
         } else {
            byte[] data = Archive.readEntry(ScriptNode.sharedCache, group, -1397668230);
            if(data != null && data.length > 1) {
               script = ReverseComparator.decodeParams(data, (byte) 8);
               if(script != null) {
                  cache.put(script, key);
               }

               return script;
            } else {
               return null;
            }
         }
      }
   }

   public IndexedNodeTable[] newSwitchTableF(int size) {
      return new IndexedNodeTable[size];
   }

   /**
    * Same effect as clearCache, on the same shared cache.
    */
   public static void clearCacheAlt() {
      cache.clear();
   }

   public static void clearCacheSecondary() {
      cache.clear();
   }

   /**
    * Reads back the scaled count written in decodeScript.
    */
   public int getLocalStringCount() {
      return this.localStringCount * 1203552951;
   }

   @Override
   public int[] getInstructions() {
      // Returns the script's own array, so changes made by a caller change this script.
      return this.opcodes;
   }

   @Override
   public int[] getIntOperands() {
      return this.intOperands;
   }

   public int getLocalIntCount() {
      return this.localIntCount * -1296687751;
   }
}
