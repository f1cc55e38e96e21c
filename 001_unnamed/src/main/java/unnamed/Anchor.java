/*
 * Defines four fixed anchor instances and a routine that draws a framed text box in the top-left
 * corner of the screen. Each Anchor keeps only its constructor index multiplied by 495712231, and
 * all three accessors hand back that stored value multiplied by -421975081. The drawing routine
 * reads the shared client fields for the visibility switch and the root component bounds. It then
 * either pushes the whole buffer out or flags the overlapped components as dirty.
 */
package unnamed;

public class Anchor implements ValueSource {

  public static final int MAX_VALUE_16 = 65536;

  public static final Anchor ANCHOR_FULL = new Anchor(3);

  static final int PREVIEW_LIMIT = 58;

  public static final Anchor ANCHOR_CENTER = new Anchor(1);

  public static final Anchor ANCHOR_BOTTOM = new Anchor(2);

  public static final Anchor ANCHOR_TOP = new Anchor(0);

  public final int value;

  public Anchor(int index) {
    // The index is stored only as this product, so code reading the field directly sees the scaled
    // number rather than 0 to 3.
    this.value = index * 495712231;
  }

  /**
   * callerTag must be 1758844007. Most mismatches throw IllegalStateException, but on the
   * full-redraw path a mismatch returns after drawing and before the buffer is pushed.
   */
  public static final void drawTextBox(String text, boolean fullRedraw, int callerTag) {
    try {
      if(!client.showTextBox) {
        if(callerTag != 1758844007) {
throw new IllegalStateException();
}

        return;
      }

      // Both measurements use a wrap width of 250, and the line count is scaled by 13 to get a
      // pixel height.
      int textWidth = SceneTile.fontRef.measureWidth(text, 250);
      int textHeight = SceneTile.fontRef.measureHeight(text, 250) * 13;
    // The box is 4 pixels larger than the text on each side: it starts at 6 and the text starts at
    // 10.
    int boxWidth = textWidth + 8;
    int boxHeight = textHeight + 8;
     Rasterizer2.fillRect(6, 6, boxWidth, boxHeight, 0);
    Rasterizer2.drawRectOutline(6, 6, boxWidth, boxHeight, 16777215);
    SceneTile.fontRef.drawLines(text, 10, 10, textWidth, textHeight, 16777215, -1, 1, 1, 0);
    CollationMode.drawBorder(6, 6, boxWidth, boxHeight, 659903836);
      // A full redraw draws the whole buffer to the canvas instead of marking single components.
      if(fullRedraw) {
        if(callerTag != 1758844007) {
return;
}

       RequestWorker.cache.drawLine(0, 0, -1599847989);
      } else {
         // Mark every component overlapped by the box as needing a redraw
         for(int index = 0; index < client.rootCount * 697083101; ++index) {
            if(callerTag != 1758844007) {
throw new IllegalStateException();
}

          // A component is dirty when its span overlaps the text area on both axes, x from 10 to
          // textWidth + 10 and y from 10 to textHeight + 10. For example, with textWidth 100, a
          // component at x 50 with width 20 covers 50 to 70, so 70 > 10 and 50 < 110.
          if(client.rootX[index] + client.rootWidth[index] > 10) {
            if(callerTag != 1758844007) {
throw new IllegalStateException();
}

            if(client.rootX[index] < textWidth + 10 && client.rootY[index] + client.rootHeight[index] > 10) {
               if(callerTag != 1758844007) {
throw new IllegalStateException();
}

              if(client.rootY[index] < textHeight + 10) {
                 if(callerTag != 1758844007) {
throw new IllegalStateException();
}

                client.widgetDirty[index] = true;
              }
            }
          }
        }
      }
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pp.ix()");
}
}

  /**
   * getIndex, getOrdinal and getId all compute the same product. getId ignores its tag argument.
   */
  public int getIndex() {
    return this.value * -421975081;
}

  public int getOrdinal() {
   return this.value * -421975081;
}

  @Override
  public int getId(byte tag) {
    try {
      return this.value * -421975081;
    }
  catch (RuntimeException e) {
  throw Errors.wrap(e, "pp.aj()");
}
}
}
