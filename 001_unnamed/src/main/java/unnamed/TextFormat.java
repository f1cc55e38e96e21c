/*
 * String constants and static builders for colour and image markup tags; the constructor always
 * throws, so the class is used only statically.
 */
package unnamed;

import formatting.TemplateFormatter;

public class TextFormat {
   static String LINE_BREAK = "<br>";
   static String ARROW = "->";
   static String PAREN_OPEN = " (";
   static String COMMA = ",";
   static String PAREN_CLOSE = ")";
   static String COLOR_END = "</col>";
   static String PIPE = "|";
   static String TRUE_STRING = "true";
   /** Put before the map-load box text (MapRegionLoader); the box text carries no tag before it. */
   static String prefix = "";
   static final int MAX_LINES = 7;
   public static final int FONT_SIZE = 12;

   public TextFormat() throws Throwable {
      throw new Error();
   }

   public static String colorTag(int color) {
      // toHexString gives lowercase digits without padding: 0xFF0000 gives <col=ff0000> and 255
      // gives <col=ff>; hexColorTag is the same.
      return "<col=" + Integer.toHexString(color) + ">";
   }

   public static String hexColorTag(int color) {
      return "<col=" + Integer.toHexString(color) + ">";
   }

   public static String imageTag(int imageId) {
      return TemplateFormatter.surround(imageId, "<img=", ">");
   }
}
