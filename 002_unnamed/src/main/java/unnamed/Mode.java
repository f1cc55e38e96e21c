package unnamed;

import java.util.HashSet;
import java.util.Set;

import net.runelite.rs.api.RSModeWhere;

/**
 * A fixed set of modes, each with a numeric id and a set of ModeOption values. The constants skip
 * id 7. Both constructors ignore the name argument.
 */
public class Mode implements IdentifiedType, RSModeWhere, IndexedValue {
     static int sequence;
     int index;
     static int lastId;
     Set options;
     static final Mode MODE_0 = new Mode("", 0, new ModeOption[]{ModeOption.THIRD});
     static final Mode MODE_1 = new Mode("", 1, new ModeOption[]{ModeOption.SECOND, ModeOption.THIRD});
     static final Mode MODE_2 = new Mode("", 2, new ModeOption[]{ModeOption.SECOND, ModeOption.FIRST, ModeOption.THIRD});
     static final Mode MODE_3 = new Mode("", 3, new ModeOption[]{ModeOption.SECOND});
     /**
      * Built with the two-argument constructor, so its option set is empty.
      */
     static final Mode MODE_4 = new Mode("", 4);
     static final Mode MODE_5 = new Mode("", 5, new ModeOption[]{ModeOption.SECOND, ModeOption.THIRD});
     static final Mode MODE_6 = new Mode("", 6, new ModeOption[]{ModeOption.THIRD});
     static final Mode MODE_8 = new Mode("", 8, new ModeOption[]{ModeOption.SECOND, ModeOption.THIRD});
     static final Mode MODE_9 = new Mode("", 9, new ModeOption[]{ModeOption.SECOND, ModeOption.FIRST});
     static final Mode MODE_10 = new Mode("", 10, new ModeOption[]{ModeOption.SECOND});
     static final Mode MODE_11 = new Mode("", 11, new ModeOption[]{ModeOption.SECOND});
     static final Mode MODE_12 = new Mode("", 12, new ModeOption[]{ModeOption.SECOND, ModeOption.THIRD});
     static final Mode MODE_13 = new Mode("", 13, new ModeOption[]{ModeOption.SECOND});


     Mode(String name, int id) {
          // options is a HashSet. Duplicate options collapse to one entry, and iteration order
          // does not follow the array order.
          this.options = new HashSet();
          this.index = id * -1025026917;
     }

     Mode(String name, int id, ModeOption[] modeOptions) {
          this.options = new HashSet();
          this.index = id * -1025026917;

          for (int i = 0; i < modeOptions.length; ++i) {
               this.options.add(modeOptions[i]);
          }

     }

     @Override
     public int getId(byte check) {
          try {
               return this.index * -1835634285;
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mm.f(" + ')');
          }
     }

     /**
      * Builds a new component and does not attach it to the parent. ratios must hold at least four
      * entries, in the order baseX, baseY, baseWidth, baseHeight. Each entry is a fraction of the
      * parent's width or height. The visible flag is always set. The four ints are the position and
      * size modes (the fields and multipliers script opcodes 1000 and 1001 write; part 001's
      * LocDefinition.scaleCopy stores them in its alignment fields).
      */
     static Widget copyComponent(int id, Widget parent, int slot, int xMode, int yMode, int widthMode, int heightMode, float[] ratios, int check) {
          try {
               Widget component = new Widget();
               // The first argument is the new component's type: it is written with the inverse of
               // the multiplier every reader of Widget.type uses. The parent's id (read times
               // -62043185) goes into parentId (read times -406687343); 424621919 is the two combined.
               component.type = id * -638218085;
               component.parentId = parent.id * 424621919;
               component.childIndex = slot * -1779839771;
               component.visible = true;
               component.xMode = xMode * -1340198965;
               component.yMode = yMode * -1803793839;
               component.widthMode = widthMode * -55100753;
               component.heightMode = heightMode * 1499141929;
               // base position and size are scaled from the parent's size
               component.baseX = (int)((float)(parent.width * -1115677773) * ratios[0]) * -1174092171;
               component.baseY = (int)((float)(parent.height * 2038548197) * ratios[1]) * 1442235905;
               component.baseWidth = (int)((float)(parent.width * -1115677773) * ratios[2]) * 453570831;
               component.baseHeight = (int)((float)(parent.height * 2038548197) * ratios[3]) * -1076586545;
               return component;
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mm.al(" + ')');
          }
     }

     /**
      * Registers the open record under componentId, refreshes the affected state, and returns the
      * record. The upper 16 bits of componentId index ModelTable.widgetGroups, so they must fall within
      * that array.
      */
     static final LocationDef openInterface(int componentId, int group, int type, int check) {
          try {
               LocationDef open = new LocationDef();
               open.groupId = 1047928283 * group;
               open.mode = type * 1419951555;
               client.openInterfaces.put(open, componentId);
               LocationRenderer.resetTileState(group, (byte)7);
               Widget component = Buffer2.findWidget(componentId, (byte)83);
               LoginScreenFire.markVisibleWidget(component, -1752077519);
               // The previously marked component is marked once more and then cleared, so it is
               // handled only on the next open.
               if (client.lastMarkedComponent != null) {
                    LoginScreenFire.markVisibleWidget(client.lastMarkedComponent, -1438670794);
                    client.lastMarkedComponent = null;
               }

               WorldMapData.addLocation(ModelTable.widgetGroups[componentId >> 16], component, false, (byte)-1);
               Context.flushContext(group, (byte)12);
               // The hash is recomputed only while a root interface is set. The value -1 means
               // none.
               if (client.rootInterface * -1718458183 != -1) {
                    Hash.computeHash(client.rootInterface * -1718458183, 1, (byte)0);
               }

               return open;
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mm.lc(" + ')');
          }
     }

     /**
      * Writes stateCode only when the value changes. An unchanged value with a nonzero check
      * throws.
      */
     static void setStateCode(int value, byte check) {
          try {
               if (client.stateCode * 1173391779 != value) {
                    client.stateCode = value * -166006261;
               } else {
                    if (check != 0) {
                         throw new IllegalStateException();
                    }
               }
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "mm.mq(" + ')');
          }
     }

     @Override
     public int getId() {
          return this.index * -1835634285;
     }

     public static final int MODE_COUNT = 7;

     public static final int MAX_LENGTH = 72;

     static Archive canonicalizeRegistry;

     static int counter;

     public static int[] lookupTable = null;

     public int code;

     public Mode(int n) {
          // the value is kept in scrambled form
          this.code = n * -2063452911;
     }

     public static boolean isPrintable(char c, int n) {
          // n is a guard argument; the value -384235693 makes the call fail
          try {
               if (c >= ' ') {
                    if (n == -384235693) {
                         throw new IllegalStateException();
                    }
                    if (c < '\u007f') return true;
                    if (n == -384235693) {
                         throw new IllegalStateException();
                    }
               }
               if (c > '\u007f') {
                    if (n == -384235693) {
                         throw new IllegalStateException();
                    }
                    if (c < '\u00a0') return true;
                    if (n == -384235693) {
                         throw new IllegalStateException();
                    }
               }
               if (c > '\u00a0' && c <= '\u00ff') {
                    if (n != -384235693) return true;
                    throw new IllegalStateException();
               }
               if (c == '\u0000') return false;
               if (n == -384235693) {
                    throw new IllegalStateException();
               }
               char[] highChars = Cp1252Codec.HIGH_CHARS_TABLE;
               int index = 0;
               while (index < highChars.length) {
                    if (n == -384235693) {
                         throw new IllegalStateException();
                    }
                    if (highChars[index] == c) {
                         if (n == -384235693) {
                              throw new IllegalStateException();
                         }
                         return true;
                    }
                    ++index;
               }
               return false;
          }
          catch (RuntimeException runtimeException) {
               throw Errors.wrap(runtimeException, "hu.aj()");
          }
     }

     public static ListNode resolve(ChainedHashTable chainedHashTable, long l) {
          if (chainedHashTable == null) {
               chainedHashTable.findByKey(l);
          }
          return ChainedHashTable.findByKeyOf(chainedHashTable, l);
     }

     public static final Mode SMALL = new Mode(3, 0);

     public static final Mode LARGE = new Mode(1, 2);

     static final Mode HUGE = new Mode(5, 5);

     static final Mode TINY = new Mode(2, 6);

     static final Mode ZERO = new Mode(0, 7);

     static final Mode MEDIUM = new Mode(4, 8);

     int value;

     Mode(int code, int value) {
          this.code = code * 663833313;
          this.value = 847064701 * value;
     }

     @Override
     public int value(byte guard) {
          try {
               return this.value * 1469070037;
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "ro.f(" + ')');
          }
     }

     /**
      * isLarge, isWide, isFull and isActive all test for LARGE only.
      */
     public boolean isLarge() {
          return this == LARGE;
     }

     public boolean isWide()
     {
          return this == Mode.LARGE;
     }

     public boolean isFull() {
          return this == LARGE;
     }

     public boolean isLargeWhen(byte guard) {
          try {
               boolean large;
               if (this == LARGE) {
                    if (guard <= 73) {
                         throw new IllegalStateException();
                    }

                    large = true;
               } else {
                    large = false;
               }

               return large;
          } catch (RuntimeException e) {
               throw Errors.wrap(e, "ro.v(" + ')');
          }
     }

     /**
      * Returns the second constructor argument, e.g. 2 for LARGE.
      */
     @Override
     public int getValue() {
          return this.value * 1469070037;
     }

     @Override
     public int getValue(byte marker) {
          return this.value * 1469070037;
     }

     @Override
     public int getIntValue() {
          return this.value * 1469070037;
     }

     public boolean isActive()
     {
          return this == Mode.LARGE;
     }

     static final Mode STATE_0 = new Mode(0);
     static final Mode STATE_1 = new Mode(1);
     static final Mode STATE_2 = new Mode(2);
     static final Mode STATE_3 = new Mode(3);
     static final Mode STATE_4 = new Mode(4);
     static final Mode STATE_5 = new Mode(5);
     static final Mode STATE_6 = new Mode(6);
     static int[] buffer;
     static Archive registry;
     static int cameraTargetZ;
     static int menuY;
     static int speed;
}
