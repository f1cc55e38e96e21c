/*
 * Holds the box geometry, scroll, selection range, colors and caret flag for a clipped block of
 * laid-out text, and paints it. The usual order is to fill geometry with one of the bounds setters
 * and colors with one of the color setters, then call a draw method: it clips to the box, shades
 * the selected characters, draws the text in three color runs and may add a caret line. Each
 * instance int field is stored multiplied by a fixed constant and, except rowSpacing, read back
 * multiplied by another. A new reader or writer must therefore reuse that field's existing pair of
 * constants. The class also carries a form-style text encoder and a map icon helper that touch no
 * layout state.
 */
package unnamed;

public class ListLayout {
   /**
    * Color for the selected span's text.
    */
   int secondaryColor;
   final static int DEFAULT = 0;
   /**
    * Clip width; the clip's right edge is originX plus this.
    */
   int width;
   /**
    * Clip height; it also caps the caret length and is passed to alignedIndent for vertical
    * placement.
    */
   int height;
   /**
    * The draw methods use this flag only to add the vertical caret line at the end of the text up
    * to rangeEnd.
    */
   boolean hasScrollbar;
   /**
    * Color for the unselected text runs and for the main caret line.
    */
   int primaryColor;
   /**
    * Subtracted from the first baseline y, so a larger value moves all text up inside the fixed
    * clip.
    */
   int scrollOffset;
   /**
    * Selection endpoint that also positions the caret; it may be lower than rangeStart.
    */
   int rangeEnd;
   /**
    * Left edge of the clip and the base for the text's start x.
    */
   int originX;
   /**
    * Top edge of the clip and the base for the first baseline y.
    */
   int originY;
   /**
    * Other selection endpoint; the draw methods order the pair before splitting the text.
    */
   int rangeStart;
   /**
    * Fill color for the rectangles painted behind selected characters.
    */
   int trackColor;
   /**
    * Passed unscaled to MathUtil4.offsetOf with originX and the alignment offset to get the text's
    * start x.
    */
   int rowSpacing;
   /**
    * Second color for every drawText call and color of the caret's offset copy; a read value of -1
    * suppresses that copy.
    */
   int highlightColor;

   /**
    * Zero stays zero under any multiplier, so both endpoints read back as 0 and the selection
    * starts empty.
    */
   public ListLayout() {
      this.rangeEnd = 0;
      this.rangeStart = 0;
   }

   // Percent-encodes everything except letters, digits and . - * _; spaces become '+'.
   public static String urlEncode(CharSequence text, byte check) {
      // Empty text returns an empty string without testing check; otherwise a check of 0 or less
      // throws IllegalStateException on the first character, and any RuntimeException leaves
      // wrapped by Errors.wrap.
      try {
         int length = text.length();
         StringBuilder builder = new StringBuilder(length);

         for(int index = 0; index < length; ++index) {
            if (check <= 0) {
               throw new IllegalStateException();
            }

            char c = text.charAt(index);
            // Breaking out of this labeled block falls through to append the character unchanged;
            // the encoding branches end in continue so that append is skipped.
            plain: {
               // Ranges are tested from high to low: a char above 'z' or between 'Z' and 'a' fails
               // its range test and drops to the next test, until only the four specials remain.
               if (c >= 'a') {
                  if (check <= 0) {
                     throw new IllegalStateException();
                  }

                  if (c <= 'z') {
                     break plain;
                  }

                  if (check <= 0) {
                     throw new IllegalStateException();
                  }
               }

               if (c >= 'A') {
                  if (c <= 'Z') {
                     break plain;
                  }

                  if (check <= 0) {
                     throw new IllegalStateException();
                  }
               }

               if (c >= '0') {
                  if (check <= 0) {
                     throw new IllegalStateException();
                  }

                  if (c <= '9') {
                     break plain;
                  }

                  if (check <= 0) {
                     throw new IllegalStateException();
                  }
               }

               if ('.' != c) {
                  if (check <= 0) {
                     throw new IllegalStateException();
                  }

                  if (c != '-') {
                     if (check <= 0) {
                        throw new IllegalStateException();
                     }

                     if (c != '*') {
                        if (check <= 0) {
                           throw new IllegalStateException();
                        }

                        if (c != '_') {
                           // A space is the only character mapped to a different single character
                           // rather than percent-encoded.
                           if (' ' == c) {
                              if (check <= 0) {
                                 throw new IllegalStateException();
                              }

                              builder.append('+');
                           } else {
                              // One byte is written per char, so each encoded char becomes exactly
                              // three output chars; chars that toCp1252Byte maps to the same byte
                              // encode identically.
                              byte encoded = ColorTables.toCp1252Byte(c, (byte)1);
                              builder.append('%');
                              // The shift sign-extends a negative byte, but masking with 15 keeps
                              // the nibble within 0..15.
                              int digit = encoded >> 4 & 15;
                              // Adding 48 maps 0..9 to '0'..'9' and adding 55 maps 10..15 to
                              // 'A'..'F'; a byte 0x3F gives '3' and 15 + 55 = 70, 'F', so the
                              // output is "%3F".
                              if (digit < 10) {
                                 digit += 48;
                                 builder.append((char)digit);
                              } else {
                                 if (check <= 0) {
                                    throw new IllegalStateException();
                                 }

                                 digit += 55;
                                 builder.append((char)digit);
                              }

                              digit = encoded & 15;
                              if (digit < 10) {
                                 digit += 48;
                                 builder.append((char)digit);
                              } else {
                                 if (check <= 0) {
                                    throw new IllegalStateException();
                                 }

                                 digit += 55;
                                 builder.append((char)digit);
                              }
                           }
                           // Skips the plain append at the end of the loop body.
                           continue;
                        }

                        if (check <= 0) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            builder.append(c);
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "xz.ap()");
      }
   }

   /**
    * Stores geometry, scroll, selection endpoints and caret flag through their write multipliers;
    * note that rangeEnd comes before rangeStart in the parameter list.
    */
   public void setLayout(int originX, int originY, int width, int height, int rowSpacing, int scrollOffset, int rangeEnd, int rangeStart, boolean hasScrollbar, byte check) {
      try {
         this.originX = originX * 1952972527;
         this.originY = originY * 1451434179;
         this.width = width * 1530080771;
         this.height = height * -2114606617;
         this.rowSpacing = rowSpacing * 1805453055;
         this.scrollOffset = scrollOffset * -1894725789;
         this.rangeEnd = rangeEnd * 1905836177;
         this.rangeStart = rangeStart * 1392395843;
         this.hasScrollbar = hasScrollbar;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "xz.ap()");
      }
   }

   /**
    * Static form of drawListChecked for a given layout; a null font draws nothing and returns.
    */
   public static void drawListBox(ListLayout layout, TextLayout text, FontRef font, byte check) {
      if (layout == null) {
         layout.drawListChecked(text, font, check);
      } else if (font == null) {
         ;
      } else {
         int baseline;
         int lineLength;
         int alignOffset;
         int indent;
         int left;
         int rowSpacing;
         try {
            baseline = font.baseline;
            // Caret length is 90% of the font baseline, truncated and capped by box height:
            // baseline 12 gives 10, or 8 if the height is 8.
            lineLength = Math.min(layout.height * -690267689, (int)((float)baseline * 0.9F));
            alignOffset = TextLayout.alignedOffset(text, layout.width * 936209579, -199854140);
            indent = text.alignedIndent(layout.height * -690267689, (byte)0);
            left = layout.originX * -1080496113;
            rowSpacing = layout.rowSpacing;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "xz.an()");
         }

         // Start x is computed by MathUtil4.offsetOf from the raw rowSpacing, the left edge and
         // the alignment offset.
         int x = MathUtil4.offsetOf(rowSpacing, -1489897217, left, alignOffset);
         try {
            // First baseline y: originY 100, scrollOffset 20, indent 4 and baseline 12 give 100 -
            // 20 + 4 + 12 = 96.
            int y = layout.originY * 723292139 - layout.scrollOffset * 1948185163 + indent + baseline;
            // setClip takes two corners, so origin (10, 20) with size 100x50 clips to (10,
            // 20)-(110, 70); all later drawing here is confined to that box.
            Rasterizer2.setClip(layout.originX * -1080496113, layout.originY * 723292139, layout.originX * -1080496113 + layout.width * 936209579, layout.originY * 723292139 + layout.height * -690267689);
            int from = layout.rangeStart * -1554532757;
            int to = layout.rangeEnd * -337444751;
            // Endpoints are ordered so the three spans are well formed: rangeStart 7 and rangeEnd
            // 3 become from 3, to 7.
            if (from > to) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               int swap = from;
               from = to;
               to = swap;
            }

            // The text is cut at from and to into before, selected and after spans covering it
            // from 0 to its count.
            ElementList before = text.spanBetween(0, from, -589457764);
            ElementList selected = text.spanBetween(from, to, -1846907211);
            ElementList after = text.spanBetween(to, text.count(2020322175), 1731749192);
            // The caret span ends at the unswapped rangeEnd, so the caret follows that endpoint
            // even when it is the lower one.
            ElementList head = text.spanBetween(0, layout.rangeEnd * -337444751, -1545627620);
            // Selection rectangles are painted first so the text drawn afterwards lies on top of
            // them.
            if (!selected.isEmptyAt(587668122)) {
               if (check == 121) {
                  return;
               }

               // Every rectangle is one font line tall, ascent plus descent, whatever the token.
               int rowHeight = font.ascent + font.descent;

               for(int index = 0; index < selected.length(-1902758053); ++index) {
                  if (check == 121) {
                     throw new IllegalStateException();
                  }

                  Token token = selected.charAtOffset(index, -2067560159);
                  // Each selected token gets a rectangle at its start offset from x, its glyph's
                  // width, and a top from OffsetMath.scaledOffset of its end, y and baseline.
                  int tokenX = token.start * -1333754181 + x;
                  int tokenWidth = ColorLookup.charWidth(font, token.symbol);
                  Rasterizer2.fillRect(tokenX, OffsetMath.scaledOffset(token.end, -861789389, y, baseline), tokenWidth, rowHeight, layout.trackColor * 1945757375);
               }
            }

            if (!before.isEmptyAt(-2034339495)) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               // Before and after use primaryColor and the selected span uses secondaryColor; all
               // three runs are drawn from the same x and y.
               font.drawText(before, x, y, layout.primaryColor * 1940884173, layout.highlightColor * 534093545, -1);
            }

            if (!selected.isEmptyAt(552874339)) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               font.drawText(selected, x, y, layout.secondaryColor * 1154874669, layout.highlightColor * 534093545, -1);
            }

            if (!after.isEmptyAt(466398025)) {
               font.drawText(after, x, y, layout.primaryColor * 1940884173, layout.highlightColor * 534093545, -1);
            }

            // Caret: a vertical line from the end point of the head span up by lineLength, in
            // primaryColor, drawn after the text so it stays visible.
            if (layout.hasScrollbar) {
               Pair tail = head.getTailBounds(-1917036672);
               int cursorX = x + (Integer)tail.first;
               int cursorY = y + (Integer)tail.second;
               int cursorTop = cursorY - lineLength;
               Rasterizer2.drawLine(cursorX, cursorY, cursorX, cursorTop, layout.primaryColor * 1940884173);
               // A second line one pixel right and down is added in highlightColor unless that
               // color reads as -1.
               if (layout.highlightColor * 534093545 != -1) {
                  if (check == 121) {
                     return;
                  }

                  int shadowX = cursorX + 1;
                  int shadowY = cursorY + 1;
                  int shadowTop = cursorTop + 1;
                  Rasterizer2.drawLine(shadowX, shadowY, shadowX, shadowTop, layout.highlightColor * 534093545);
               }
            }

         } catch (RuntimeException e) {
            // Drawing-phase failures are wrapped with the same label as setup failures.
            throw Errors.wrap(e, "xz.an()");
         }
      }
   }

   /**
    * The result is exactly what the ring's isEmptyCheck returns.
    */
   public static boolean isAvailable(IntrusiveRing ring) {
      if (ring == null) {
         ring.iteratorCopy();
      }

      return ring.isEmptyCheck();
   }

   /**
    * Writes the four color fields through their write multipliers, just as setMargins does, for
    * the draw methods to read back.
    */
   public static void setMarginsOf(ListLayout layout, int primary, int highlight, int secondary, int track) {
      if (layout == null) {
         layout.setMargins(primary, primary, primary, primary, primary);
      } else {
         layout.primaryColor = primary * -1362136571;
         layout.highlightColor = highlight * -1273030311;
         layout.secondaryColor = secondary * -1030071643;
         layout.trackColor = track * -1409513153;
      }
   }

   /**
    * Resolves the element definition from the area's flags via ObjectDefinition.getPrototype, then
    * draws its sprite and then its text at the same point, so the text lands over the icon; scale
    * reaches only the text call.
    */
   public static void renderModel(MapRegion region, WorldMapElementBase area, int x, int y, float scale) {
      if (region == null) {
         region.findIconsChecked(x, x, x, x, x, x);
      }

      MapElementDef element = ObjectDefinition.getPrototype(area.getFlags(-2038361466), -290890537);
      region.drawIconSprite(element, x, y, (byte)1);
      region.drawIconText(area, element, x, y, scale, -1995127823);
   }

   /**
    * Same steps as drawListBox on the given layout, without exception wrapping or the check
    * argument.
    */
   public static void drawListBoxPlain(ListLayout layout, TextLayout text, FontRef font) {
      if (layout == null) {
         layout.drawListAlt(text, font);
      }

      if (font == null) {
         ;
      } else {
         int baseline = font.baseline;
         int lineLength = Math.min(layout.height * -690267689, (int)((float)baseline * 0.9F));
         int alignOffset = TextLayout.alignedOffset(text, layout.width * 936209579, -972277552);
         int indent = text.alignedIndent(layout.height * -690267689, (byte)0);
         int x = MathUtil4.offsetOf(layout.rowSpacing, -1489897217, layout.originX * -1080496113, alignOffset);
         // Same baseline formula as drawListBox, e.g. originY 100, scroll 20, indent 4, baseline
         // 12 give 96.
         int y = layout.originY * 723292139 - layout.scrollOffset * 1948185163 + indent + baseline;
         Rasterizer2.setClip(layout.originX * -1080496113, layout.originY * 723292139, layout.originX * -1080496113 + layout.width * 936209579, layout.originY * 723292139 + layout.height * -690267689);
         int from = layout.rangeStart * -1554532757;
         int to = layout.rangeEnd * -337444751;
         if (from > to) {
            int swap = from;
            from = to;
            to = swap;
         }

         ElementList before = text.spanBetween(0, from, 1633479561);
         ElementList selected = text.spanBetween(from, to, 939833770);
         ElementList after = text.spanBetween(to, text.count(1959896966), 1437797438);
         // The caret again tracks the raw rangeEnd, not the ordered to.
         ElementList head = text.spanBetween(0, layout.rangeEnd * -337444751, -259904901);
         if (!selected.isEmptyAt(-258576131)) {
            int rowHeight = font.ascent + font.descent;

            for(int index = 0; index < selected.length(1857265310); ++index) {
               Token token = selected.charAtOffset(index, -1158032911);
               int tokenX = token.start * -1333754181 + x;
               int tokenWidth = ColorLookup.charWidth(font, token.symbol);
               Rasterizer2.fillRect(tokenX, OffsetMath.scaledOffset(token.end, -861789389, y, baseline), tokenWidth, rowHeight, layout.trackColor * 1945757375);
            }
         }

         if (!before.isEmptyAt(-153717040)) {
            font.drawText(before, x, y, layout.primaryColor * 1940884173, layout.highlightColor * 534093545, -1);
         }

         if (!selected.isEmptyAt(-1981437532)) {
            font.drawText(selected, x, y, layout.secondaryColor * 1154874669, layout.highlightColor * 534093545, -1);
         }

         if (!after.isEmptyAt(-818420423)) {
            font.drawText(after, x, y, layout.primaryColor * 1940884173, layout.highlightColor * 534093545, -1);
         }

         if (layout.hasScrollbar) {
            Pair tail = head.getTailBounds(-1917036672);
            int cursorX = x + (Integer)tail.first;
            int cursorY = y + (Integer)tail.second;
            int cursorTop = cursorY - lineLength;
            Rasterizer2.drawLine(cursorX, cursorY, cursorX, cursorTop, layout.primaryColor * 1940884173);
            if (layout.highlightColor * 534093545 != -1) {
               int shadowX = cursorX + 1;
               int shadowY = cursorY + 1;
               int shadowTop = cursorTop + 1;
               Rasterizer2.drawLine(shadowX, shadowY, shadowX, shadowTop, layout.highlightColor * 534093545);
            }
         }

      }
   }

   /**
    * Same stores as setMarginsOf: it sets the four colors, not spacing.
    */
   public static void setPadding(ListLayout layout, int primary, int highlight, int secondary, int track) {
      if (layout == null) {
         layout.setMargins(primary, primary, primary, primary, primary);
      } else {
         layout.primaryColor = primary * -1362136571;
         layout.highlightColor = highlight * -1273030311;
         layout.secondaryColor = secondary * -1030071643;
         layout.trackColor = track * -1409513153;
      }
   }

   /**
    * Takes plain values and stores each through its write multiplier; the draw methods multiply
    * them back on every read.
    */
   public void setBounds(int originX, int originY, int width, int height, int rowSpacing, int scrollOffset, int rangeEnd, int rangeStart, boolean hasScrollbar) {
      this.originX = originX * 1952972527;
      this.originY = originY * 1451434179;
      this.width = width * 1530080771;
      this.height = height * -2114606617;
      this.rowSpacing = rowSpacing * 1805453055;
      this.scrollOffset = scrollOffset * -1894725789;
      this.rangeEnd = rangeEnd * 1905836177;
      this.rangeStart = rangeStart * 1392395843;
      this.hasScrollbar = hasScrollbar;
   }

   /**
    * Instance draw with the same setup and drawing steps as drawListBox, minus exception wrapping;
    * a null font draws nothing.
    */
   public void drawList(TextLayout text, FontRef font) {
      if (font == null) {
         ;
      } else {
         int baseline = font.baseline;
         int lineLength = Math.min(this.height * -690267689, (int)((float)baseline * 0.9F));
         int alignOffset = TextLayout.alignedOffset(text, this.width * 936209579, 1741316571);
         int indent = text.alignedIndent(this.height * -690267689, (byte)0);
         int x = MathUtil4.offsetOf(this.rowSpacing, -1489897217, this.originX * -1080496113, alignOffset);
         int y = this.originY * 723292139 - this.scrollOffset * 1948185163 + indent + baseline;
         Rasterizer2.setClip(this.originX * -1080496113, this.originY * 723292139, this.originX * -1080496113 + this.width * 936209579, this.originY * 723292139 + this.height * -690267689);
         int from = this.rangeStart * -1554532757;
         int to = this.rangeEnd * -337444751;
         // Swapping keeps the before, selected and after spans non-overlapping when the selection
         // was made backwards.
         if (from > to) {
            int swap = from;
            from = to;
            to = swap;
         }

         ElementList before = text.spanBetween(0, from, -1414082253);
         ElementList selected = text.spanBetween(from, to, -12497403);
         ElementList after = text.spanBetween(to, text.count(1740776282), -783033121);
         ElementList head = text.spanBetween(0, this.rangeEnd * -337444751, 504038001);
         // Rectangles first, then text, then caret: reordering these would hide the text under the
         // selection fill or the caret under the text.
         if (!selected.isEmptyAt(672508028)) {
            int rowHeight = font.ascent + font.descent;

            for(int index = 0; index < selected.length(1722797765); ++index) {
               Token token = selected.charAtOffset(index, -681853876);
               int tokenX = token.start * -1333754181 + x;
               int tokenWidth = ColorLookup.charWidth(font, token.symbol);
               Rasterizer2.fillRect(tokenX, OffsetMath.scaledOffset(token.end, -861789389, y, baseline), tokenWidth, rowHeight, this.trackColor * 1945757375);
            }
         }

         if (!before.isEmptyAt(-285098287)) {
            font.drawText(before, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
         }

         if (!selected.isEmptyAt(420601478)) {
            font.drawText(selected, x, y, this.secondaryColor * 1154874669, this.highlightColor * 534093545, -1);
         }

         if (!after.isEmptyAt(-2016431417)) {
            font.drawText(after, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
         }

         // The caret line runs from the end of the text up to rangeEnd, upward by lineLength.
         if (this.hasScrollbar) {
            Pair tail = head.getTailBounds(-1917036672);
            int cursorX = x + (Integer)tail.first;
            int cursorY = y + (Integer)tail.second;
            int cursorTop = cursorY - lineLength;
            Rasterizer2.drawLine(cursorX, cursorY, cursorX, cursorTop, this.primaryColor * 1940884173);
            if (this.highlightColor * 534093545 != -1) {
               int shadowX = cursorX + 1;
               int shadowY = cursorY + 1;
               int shadowTop = cursorTop + 1;
               Rasterizer2.drawLine(shadowX, shadowY, shadowX, shadowTop, this.highlightColor * 534093545);
            }
         }

      }
   }

   /**
    * Same steps as drawList; only the constant arguments passed to the TextLayout and ElementList
    * calls differ.
    */
   public void drawListAlt(TextLayout text, FontRef font) {
      if (font == null) {
         ;
      } else {
         int baseline = font.baseline;
         int lineLength = Math.min(this.height * -690267689, (int)((float)baseline * 0.9F));
         int alignOffset = TextLayout.alignedOffset(text, this.width * 936209579, 301545330);
         int indent = text.alignedIndent(this.height * -690267689, (byte)0);
         int x = MathUtil4.offsetOf(this.rowSpacing, -1489897217, this.originX * -1080496113, alignOffset);
         int y = this.originY * 723292139 - this.scrollOffset * 1948185163 + indent + baseline;
         // Same clip corners as drawList, with the multiplication operands written in the other
         // order.
         Rasterizer2.setClip(-1080496113 * this.originX, this.originY * 723292139, 936209579 * this.width + -1080496113 * this.originX, this.originY * 723292139 + this.height * -690267689);
         int from = this.rangeStart * -1554532757;
         int to = this.rangeEnd * -337444751;
         if (from > to) {
            int swap = from;
            from = to;
            to = swap;
         }

         ElementList before = text.spanBetween(0, from, 1985134588);
         ElementList selected = text.spanBetween(from, to, -1280678599);
         ElementList after = text.spanBetween(to, text.count(1550001928), 1983529907);
         ElementList head = text.spanBetween(0, this.rangeEnd * -337444751, 519043747);
         if (!selected.isEmptyAt(-1456955546)) {
            int rowHeight = font.ascent + font.descent;

            for(int index = 0; index < selected.length(908764920); ++index) {
               Token token = selected.charAtOffset(index, -1602223684);
               int tokenX = token.start * -1333754181 + x;
               int tokenWidth = ColorLookup.charWidth(font, token.symbol);
               Rasterizer2.fillRect(tokenX, OffsetMath.scaledOffset(token.end, -861789389, y, baseline), tokenWidth, rowHeight, this.trackColor * 1945757375);
            }
         }

         if (!before.isEmptyAt(-1843156181)) {
            font.drawText(before, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
         }

         if (!selected.isEmptyAt(-760933426)) {
            font.drawText(selected, x, y, this.secondaryColor * 1154874669, this.highlightColor * 534093545, -1);
         }

         if (!after.isEmptyAt(-1667743484)) {
            font.drawText(after, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
         }

         if (this.hasScrollbar) {
            Pair tail = head.getTailBounds(-1917036672);
            int cursorX = x + (Integer)tail.first;
            int cursorY = y + (Integer)tail.second;
            int cursorTop = cursorY - lineLength;
            Rasterizer2.drawLine(cursorX, cursorY, cursorX, cursorTop, this.primaryColor * 1940884173);
            if (this.highlightColor * 534093545 != -1) {
               int shadowX = cursorX + 1;
               int shadowY = cursorY + 1;
               int shadowTop = cursorTop + 1;
               Rasterizer2.drawLine(shadowX, shadowY, shadowX, shadowTop, this.highlightColor * 534093545);
            }
         }

      }
   }

   /**
    * Same stores as setBounds.
    */
   public void setBoundsCopy(int originX, int originY, int width, int height, int rowSpacing, int scrollOffset, int rangeEnd, int rangeStart, boolean hasScrollbar) {
      this.originX = originX * 1952972527;
      this.originY = originY * 1451434179;
      this.width = width * 1530080771;
      this.height = height * -2114606617;
      this.rowSpacing = rowSpacing * 1805453055;
      this.scrollOffset = scrollOffset * -1894725789;
      this.rangeEnd = rangeEnd * 1905836177;
      this.rangeStart = rangeStart * 1392395843;
      this.hasScrollbar = hasScrollbar;
   }

   /**
    * Stores the four colors through their write multipliers; a RuntimeException is wrapped via
    * Errors.wrap.
    */
   public void setMargins(int primary, int highlight, int secondary, int track, int unused) {
      try {
         this.primaryColor = primary * -1362136571;
         this.highlightColor = highlight * -1273030311;
         this.secondaryColor = secondary * -1030071643;
         this.trackColor = track * -1409513153;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "xz.aj()");
      }
   }

   /**
    * Same stores as setBounds.
    */
   public void setBoundsAlt(int originX, int originY, int width, int height, int rowSpacing, int scrollOffset, int rangeEnd, int rangeStart, boolean hasScrollbar) {
      this.originX = originX * 1952972527;
      this.originY = originY * 1451434179;
      this.width = width * 1530080771;
      this.height = height * -2114606617;
      this.rowSpacing = rowSpacing * 1805453055;
      this.scrollOffset = scrollOffset * -1894725789;
      this.rangeEnd = rangeEnd * 1905836177;
      this.rangeStart = rangeStart * 1392395843;
      this.hasScrollbar = hasScrollbar;
   }

   /**
    * Checked instance draw: the local named descent holds font.baseline, and the setup and drawing
    * phases are wrapped separately under the same label.
    */
   public void drawListChecked(TextLayout text, FontRef font, byte check) {
      if (font == null) {
         ;
      } else {
         int descent;
         int lineLength;
         int alignOffset;
         int indent;
         int primary;
         int left;
         int start;
         try {
            descent = font.baseline;
            lineLength = Math.min(this.height * -690267689, (int)((float)descent * 0.9F));
            alignOffset = TextLayout.alignedOffset(text, this.width * 936209579, -199854140);
            indent = text.alignedIndent(this.height * -690267689, (byte)0);
            primary = this.primaryColor;
            left = this.originX * -1080496113;
            start = this.rowSpacing;
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "xz.an()");
         }

         // Start x is computed between the two wrapped phases, with the same offsetOf call as the
         // other draw methods.
         int x = MathUtil4.offsetOf(start, -1489897217, left, alignOffset);
         try {
            int highlight = this.highlightColor;
            int y = this.originY * 723292139 - 1948185163 * this.scrollOffset + indent + descent;
            int clipTop = this.originY * 723292139;
            int clipOffset = this.originX * -1080496113;
            // The clip corners reuse left and clipTop: origin (10, 20) with size 100x50 again
            // gives (10, 20)-(110, 70).
            Rasterizer2.setClip(left, clipTop, this.width * 936209579 + clipOffset, this.height * -690267689 + clipTop);
            int from = this.rangeStart * -1554532757;
            int to = this.rangeEnd * -337444751;
            if (from > to) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               int swap = to;
               to = from;
               from = swap;
            }

            ElementList before = text.spanBetween(0, from, -589457764);
            ElementList selected = text.spanBetween(from, to, -1846907211);
            ElementList after = text.spanBetween(to, text.count(2020322175), 1731749192);
            // The caret span ends at the raw rangeEnd, as in the other draw methods.
            ElementList head = text.spanBetween(0, this.rangeEnd * -337444751, -1545627620);
            if (!selected.isEmptyAt(587668122)) {
               if (check == 121) {
                  return;
               }

               int rowHeight = font.ascent + font.descent;

               for(int index = 0; index < selected.length(-1902758053); ++index) {
                  if (check == 121) {
                     throw new IllegalStateException();
                  }

                  Token token = selected.charAtOffset(index, -2067560159);
                  int tokenX = token.start * -1333754181 + x;
                  int tokenWidth = ColorLookup.charWidth(font, token.symbol);
                  Rasterizer2.fillRect(tokenX, OffsetMath.scaledOffset(token.end, -861789389, y, descent), tokenWidth, rowHeight, this.trackColor * 1945757375);
               }
            }

            if (!before.isEmptyAt(-2034339495)) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               font.drawText(before, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
            }

            if (!selected.isEmptyAt(552874339)) {
               if (check == 121) {
                  throw new IllegalStateException();
               }

               font.drawText(selected, x, y, this.secondaryColor * 1154874669, this.highlightColor * 534093545, -1);
            }

            if (!after.isEmptyAt(466398025)) {
               font.drawText(after, x, y, this.primaryColor * 1940884173, this.highlightColor * 534093545, -1);
            }

            // The caret and its optional offset copy match drawList's: primaryColor first, then
            // highlightColor unless it reads as -1.
            if (this.hasScrollbar) {
               Pair tail = head.getTailBounds(-1917036672);
               int cursorX = x + (Integer)tail.first;
               int cursorY = y + (Integer)tail.second;
               int cursorTop = cursorY - lineLength;
               Rasterizer2.drawLine(cursorX, cursorY, cursorX, cursorTop, this.primaryColor * 1940884173);
               if (this.highlightColor * 534093545 != -1) {
                  if (check == 121) {
                     return;
                  }

                  int shadowX = cursorX + 1;
                  int shadowY = cursorY + 1;
                  int shadowTop = cursorTop + 1;
                  Rasterizer2.drawLine(shadowX, shadowY, shadowX, shadowTop, this.highlightColor * 534093545);
               }
            }

         } catch (RuntimeException e) {
            throw Errors.wrap(e, "xz.an()");
         }
      }
   }
}
