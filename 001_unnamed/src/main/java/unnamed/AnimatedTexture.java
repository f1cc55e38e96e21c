/*
 * Decodes a layered texture definition from a ByteStream and turns it into a square pixel array
 * that can be scrolled for animation. The constructor reads the layers, tints, blend data,
 * direction and speed. loadPixels waits until every referenced sprite is ready in the archive,
 * then builds the pixels from each sprite's palette. The scroll methods shift those pixels by step
 * times animationSpeed, vertically for directions 1 and 3 or horizontally for 2 and 4. Each shift
 * writes into the static scratchPixels buffer, which every instance shares, and then swaps that
 * buffer with the instance's own pixels.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import net.runelite.api.Texture;

public class AnimatedTexture extends ListNode implements Texture {
   /**
    * Multiplier applied to the step in every scroll method; it is read as an unsigned byte, so it
    * lies in 0..255, and 0 makes a scroll copy the pixels unchanged.
    */
   int animationSpeed;
   /**
    * One buffer shared by every instance. It is only reallocated when it is null or shorter than
    * the texture being scrolled, and after each scroll it trades places with that texture's pixels
    * array.
    */
   static int[] scratchPixels;
   /**
    * Reported by isLoaded; the constructor sets it false and loadPixels does not change it.
    */
   boolean loaded;
   /**
    * Null until loadPixels succeeds and again after clearPixels; every scroll method does nothing
    * while it is null.
    */
   int[] pixels;
   /**
    * One sprite id per layer, 1 to 4 entries; loadPixels needs all of them ready in the archive
    * before it draws anything.
    */
   int[] spriteIds;
   public float u;
   public float v;
   /**
    * One tint per layer; in loadPixels a tint whose top byte is 3 recolours the grey palette
    * entries of that layer.
    */
   int[] tints;
   /**
    * Holds layerCount - 1 entries, where entry i belongs to layer i + 1; it stays null for a
    * single-layer texture, and layer 0 never reads it.
    */
   int[] blendFlags;
   /**
    * Same shape as blendFlags; clearBlend sets it back to null.
    */
   int[] blendMasks;
   int fileId;
   /**
    * Values 1 and 3 scroll vertically and 2 and 4 horizontally; 1 and 2 negate the step, and any
    * other value leaves the pixels unchanged.
    */
   int animationDirection;
   /**
    * True only when the byte read is exactly 1.
    */
   boolean hasAlpha;

   /**
    * Fields are read in a fixed order that must match the stream layout: file id, alpha byte,
    * layer count, sprite ids, blend flags, blend masks, tints, direction and speed. A layer count
    * outside 1..4 throws a RuntimeException before any layer data is read.
    */
   public AnimatedTexture(ByteStream stream) {
      this.loaded = false;
      this.fileId = stream.readUShort(-420312251);
      this.hasAlpha = ByteStream.readUByte(stream, (byte)4) == 1;
      int layerCount = ByteStream.readUByte(stream, (byte)46);
      if (layerCount < 1 || layerCount > 4) {
         throw new RuntimeException();
      }

      this.spriteIds = new int[layerCount];

      int i;
      for(i = 0; i < layerCount; ++i) {
         this.spriteIds[i] = stream.readUShort(-1681322876);
      }

      // Blend data describes how each later layer joins the one below it, so a single-layer
      // texture reads none.
      if (layerCount > 1) {
         this.blendFlags = new int[layerCount - 1];

         for(i = 0; i < layerCount - 1; ++i) {
            this.blendFlags[i] = ByteStream.readUByte(stream, (byte)-71);
         }
      }

      if (layerCount > 1) {
         this.blendMasks = new int[layerCount - 1];

         for(i = 0; i < layerCount - 1; ++i) {
            this.blendMasks[i] = ByteStream.readUByte(stream, (byte)36);
         }
      }

      this.tints = new int[layerCount];

      for(i = 0; i < layerCount; ++i) {
         this.tints[i] = ByteStream.readInt(stream, 1687107415);
      }

      this.animationDirection = ByteStream.readUByte(stream, (byte)33);
      this.animationSpeed = ByteStream.readUByte(stream, (byte)98);
      // Pixels are built later by loadPixels, once the sprites are available.
      this.pixels = null;
   }

   /**
    * Asks the editor for the line range at its current caret and moves the caret to the first
    * value of that pair, passing flag through to moveCaret unchanged.
    */
   public static void refreshObject(TextEditor editor, boolean flag) {
      Pair row = editor.lineRangeAt(editor.caret * 1436928611, -290666808);
      int value = (Integer)row.first;
      editor.moveCaret(value, flag, -958587369);
   }

   /**
    * Returns the list stored under key in one of the context's indexed maps; Map.get gives null
    * when the key has no entry.
    */
   public static List getListEntry(MultiValueIndex context, Object key, int level) {
      // A null context deliberately fails here with a NullPointerException
      if (context == null) {
         context.lookupList(key, level);
      }

      int index;
      // A negative level falls back to map 0; for example, level -1 reads map 0 and level 2 reads
      // map 2.
      if (level < 0) {
         index = 0;
      } else {
         index = level;
      }

      return (List)((Map)context.indexedMaps.get(index)).get(key);
   }

   /**
    * Takes the same steps as scrollFrame: it grows the shared buffer if needed, shifts the pixels
    * for the current direction, and swaps the two arrays.
    */
   public void scrollY(int step) {
      if (this.pixels != null) {
         if (this.animationDirection == 1 || this.animationDirection == 3) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if (this.pixels.length == 4096) {
               rowWidth = -1614666029;
            } else {
               rowWidth = -2014608246;
            }

            int length = this.pixels.length;
            step = rowWidth * step * this.animationSpeed;
            int mask = length - 1;
            if (this.animationDirection == 1) {
               step = -step;
            }

            for(int i = 0; i < length; ++i) {
               scratchPixels[i] = this.pixels[i + step & mask];
            }

            // Swapping instead of copying back avoids allocating a buffer on every call. The old
            // array becomes the shared scratch, so the next scroll of any instance writes over an
            // array that an earlier getPixels caller may still hold.
            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

         if (this.animationDirection == 2 || this.animationDirection == 4) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int width;
            if (this.pixels.length == 4096) {
               width = 158784285;
            } else {
               width = 128;
            }

            int length = this.pixels.length;
            step = step * this.animationSpeed;
            int mask = width - 1;
            if (this.animationDirection == 2) {
               step = -step;
            }

            for(int row = 0; row < length; row += width) {
               for(int col = 0; col < width; ++col) {
                  scratchPixels[row + col] = this.pixels[(col + step & mask) + row];
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

      }
   }

   /**
    * The live array is returned, not a copy, so later scrolls change what the caller sees.
    */
   @Override
   public int[] getPixels() {
      return this.pixels;
   }

   /**
    * Follows the same grow, shift and swap steps as scrollFrame, with each direction block entered
    * only for its two direction values.
    */
   public void scrollXY(int step) {
      if (this.pixels != null) {
         if (this.animationDirection == 1 || this.animationDirection == 3) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if (this.pixels.length == -827889277) {
               rowWidth = -446158047;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            step = rowWidth * step * this.animationSpeed;
            int mask = length - 1;
            if (this.animationDirection == 1) {
               step = -step;
            }

            for(int i = 0; i < length; ++i) {
               scratchPixels[i] = this.pixels[i + step & mask];
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

         if (this.animationDirection == 2 || this.animationDirection == 4) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int width;
            if (this.pixels.length == 697071798) {
               width = 1007232628;
            } else {
               width = 2030351157;
            }

            int length = this.pixels.length;
            step = step * this.animationSpeed;
            int mask = width - 1;
            if (this.animationDirection == 2) {
               step = -step;
            }

            for(int row = 0; row < length; row += width) {
               for(int col = 0; col < width; ++col) {
                  scratchPixels[row + col] = this.pixels[(col + step & mask) + row];
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

      }
   }

   @Override
   public float getU() {
      return this.u;
   }

   @Override
   public float getV() {
      return this.v;
   }

   /**
    * After this, scroll calls do nothing until loadPixels builds the pixels again.
    */
   public void clearPixels() {
      this.pixels = null;
   }

   @Override
   public void setU(float u) {
      this.u = u;
   }

   @Override
   public void setV(float v) {
      this.v = v;
   }

   @Override
   public int getAnimationDirection() {
      return this.animationDirection;
   }

   /**
    * Only the masks are dropped; blendFlags, which loadPixels reads, stay as they are.
    */
   public void clearBlend() {
      this.blendMasks = null;
   }

   @Override
   public boolean isLoaded() {
      return this.loaded;
   }

   /**
    * Same grow, shift and swap sequence as scrollFrame; while pixels is null the whole call does
    * nothing.
    */
   public void scrollStep(int step) {
      if (this.pixels != null) {
         if (this.animationDirection == 1 || this.animationDirection == 3) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if (this.pixels.length == 4096) {
               rowWidth = 649980552;
            } else {
               rowWidth = -1845671937;
            }

            int length = this.pixels.length;
            step = rowWidth * step * this.animationSpeed;
            int mask = length - 1;
            if (this.animationDirection == 1) {
               step = -step;
            }

            for(int i = 0; i < length; ++i) {
               scratchPixels[i] = this.pixels[i + step & mask];
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

         if (this.animationDirection == 2 || this.animationDirection == 4) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int width;
            if (this.pixels.length == 1531496980) {
               width = 64;
            } else {
               width = -460813006;
            }

            int length = this.pixels.length;
            step = step * this.animationSpeed;
            int mask = width - 1;
            if (this.animationDirection == 2) {
               step = -step;
            }

            for(int row = 0; row < length; row += width) {
               for(int col = 0; col < width; ++col) {
                  scratchPixels[row + col] = this.pixels[(col + step & mask) + row];
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

      }
   }

   /**
    * Shifts the texture for one animation step. Vertical directions move whole rows through the
    * flat array, and horizontal directions rotate each row on its own. Both wrap around with a bit
    * mask, which relies on the lengths being powers of two (64*64 = 4096 and 128*128 = 16384).
    * Because direction holds one value, at most one of the two blocks runs.
    */
   public void scrollFrame(int step) {
      if (this.pixels != null) {
         if (this.animationDirection == 1 || this.animationDirection == 3) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if (this.pixels.length == 4096) {
               rowWidth = 64;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            // Vertical shift in pixels is the row width times the step times the speed. Example:
            // size 64, step 1, speed 2 gives 128, so with direction 3 scratch[i] = pixels[(i +
            // 128) & 4095], which moves the image up two rows and wraps the top rows to the
            // bottom.
            step = rowWidth * step * this.animationSpeed;
            int mask = length - 1;
            // Negating relies on two's-complement masking to wrap below zero: with step -128 and i
            // = 0, (0 - 128) & 4095 = 3968, so the last two rows move to the top.
            if (this.animationDirection == 1) {
               step = -step;
            }

            for(int i = 0; i < length; ++i) {
               scratchPixels[i] = this.pixels[i + step & mask];
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

         if (this.animationDirection == 2 || this.animationDirection == 4) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int width;
            if (this.pixels.length == 4096) {
               width = 64;
            } else {
               width = 128;
            }

            int length = this.pixels.length;
            // Horizontal shift is not scaled by the row width, because each row is rotated on its
            // own using mask width - 1.
            step = step * this.animationSpeed;
            int mask = width - 1;
            if (this.animationDirection == 2) {
               step = -step;
            }

            // Example: width 64, step 1, speed 3, direction 4; column 62 reads column (65 & 63) =
            // 1 of the same row, so pixels never leak into the next row.
            for(int row = 0; row < length; row += width) {
               for(int col = 0; col < width; ++col) {
                  scratchPixels[row + col] = this.pixels[(col + step & mask) + row];
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

      }
   }

   @Override
   public int getAnimationSpeed() {
      return this.animationSpeed;
   }

   /**
    * Performs the same operation as scrollFrame, with identical widths, masks and direction
    * handling.
    */
   public void scrollX(int step) {
      if (this.pixels != null) {
         if (this.animationDirection == 1 || this.animationDirection == 3) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if (this.pixels.length == 4096) {
               rowWidth = 64;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            step = rowWidth * step * this.animationSpeed;
            int mask = length - 1;
            if (this.animationDirection == 1) {
               step = -step;
            }

            for(int i = 0; i < length; ++i) {
               scratchPixels[i] = this.pixels[i + step & mask];
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

         if (this.animationDirection == 2 || this.animationDirection == 4) {
            if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int width;
            if (this.pixels.length == 4096) {
               width = 64;
            } else {
               width = 128;
            }

            int length = this.pixels.length;
            step = step * this.animationSpeed;
            int mask = width - 1;
            if (this.animationDirection == 2) {
               step = -step;
            }

            for(int row = 0; row < length; row += width) {
               for(int col = 0; col < width; ++col) {
                  scratchPixels[row + col] = this.pixels[(col + step & mask) + row];
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }

      }
   }

   /**
    * Returns false, and allocates nothing, while any layer's sprite is not yet ready in the
    * archive, so the caller can try again later. Otherwise it builds a size*size array from the
    * layers in order and returns true.
    */
   public boolean loadPixels(double gamma, int size, Archive archive) {
      for(int i = 0; i < this.spriteIds.length; ++i) {
         if (!Archive.isFileReady(archive, this.spriteIds[i], (byte) 0)) {
            return false;
         }
      }

      this.pixels = new int[size * size];

      for(int layer = 0; layer < this.spriteIds.length; ++layer) {
         Layout layout = UrlLauncherUtil.loadWidget(archive, this.spriteIds[layer], 313341039);
         // Each layer's sprite is loaded and expanded before its index bytes and palette are read;
         // the palette array is then changed in place by the tint and gamma steps below.
         layout.expandToOriginal();
         byte[] indices = layout.pixels;
         int[] palette = layout.palette;
         int tint = this.tints[layer];
         int k;
         // Tint grey palette entries when the tint's top byte is 3
         if ((tint & -16777216) == 50331648) {
            // k keeps the tint's red and blue channels (mask 0xFF00FF) and green is taken
            // separately, so one multiply scales two channels at once. Example: grey 0x808080
            // (intensity 128) with tint 0x03FF8040 gives red 255*128>>8 = 0x7F, green 0x40 and
            // blue 0x20, so the entry becomes 0x7F4020.
            k = tint & 16711935;
            int green = tint >> 8 & 255;

            for(int p = 0; p < palette.length; ++p) {
               int color = palette[p];
               // An entry counts as grey when its low 16 bits equal the value shifted right by 8,
               // which means all three channel bytes match, as in 0x808080.
               if ((color & '\uffff') == color >> 8) {
                  color &= 255;
                  palette[p] = (k * color >> 8 & 16711935) + (green * color & '\uff00');
               }
            }
         }

         // Gamma runs after tinting, so tinted entries are corrected as well.
         for(k = 0; k < palette.length; ++k) {
            palette[k] = Renderer.applyGamma(palette[k], gamma);
         }

         // Layer 0 is treated as flag 0, and layer n reads blendFlags[n - 1].
         int blendFlag;
         if (layer == 0) {
            blendFlag = 0;
         } else {
            blendFlag = this.blendFlags[layer - 1];
         }

         // Only flag-0 layers write pixels, and each one overwrites the whole array. Index bytes
         // are masked with 255 because Java bytes are signed.
         if (blendFlag == 0) {
            if (layout.width == size) {
               for(k = 0; k < size * size; ++k) {
                  this.pixels[k] = palette[indices[k] & 255];
               }
            } else {
               int y;
               // Upscale from 64 to 128: each source pixel fills a 2x2 block. Example: x = 5, y =
               // 3 reads index 2 + (1 << 6) = 66.
               if (layout.width == 64 && size == 128) {
                  k = 0;

                  for(y = 0; y < size; ++y) {
                     for(int x = 0; x < size; ++x) {
                        this.pixels[k++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
                     }
                  }
               } else {
                  // Sizes must match or differ by exactly 64 versus 128; any other pairing throws
                  // a RuntimeException.
                  if (layout.width != 128 || size != 64) {
                     throw new RuntimeException();
                  }

                  k = 0;

                  for(y = 0; y < size; ++y) {
                     for(int x = 0; x < size; ++x) {
                        // Downscale from 128 to 64: every second pixel of every second row is
                        // kept. Example: x = 3, y = 1 reads index 6 + 256 = 262.
                        this.pixels[k++] = palette[indices[(x << 1) + (y << 8)] & 255];
                     }
                  }
               }
            }
         }
      }

      return true;
   }
}
