/*
 * Turns overlay definitions into opaque palette colours and rescales packed shade values. Each
 * getTextureColor variant looks up a GzHandler in the shared GzHandler.cache by overlay id. On a
 * miss it reads file overlayId of group 4 from GzHandler.archive, decodes the bytes if there are
 * any, post-decodes the definition and caches it, so later calls for that id reuse the same
 * object. The colour then comes from the secondary HSL fields, else the texture provider's default
 * colour, else the primary HSL fields. It is passed through TriangleRenderer.adjustLightness and
 * looked up in Renderer.palette. The scaleShade methods work only on their arguments and touch no
 * shared state.
 */
package unnamed;

public class ColorUtils {

   static SincDecimator spriteBank;
   static SincDecimator decimator;

   /**
    * The texture lookups compare a definition's primary colour against this same value. On a match
    * they return the caller's default colour instead of computing one.
    */
   static final int TRANSPARENT_RGB = 16711935;

   /**
    * Passed to postDecode by getTextureColor when a definition is first cached; the other variants
    * pass their own values.
    */
   static final int DEFAULT_SHADE = 96;

   /**
    * Always throws, so the class is used only through its static members.
    */
   ColorUtils() throws Throwable {
      throw new Error();
   }

   /**
    * Scales the low seven bits of a packed shade by lightness/128, keeps bits 7 to 15 unchanged
    * and drops any higher bits. An input of -2 maps to the fixed result 12345678. An input of -1
    * maps to 127 minus the lightness clamped to 0..127, so lightness 200 gives 0. For the general
    * case, hsl 0x1C40 has a low part of 64; with lightness 64 that becomes 64*64/128 = 32, and
    * adding 0x1C00 returns 0x1C20.
    */
   static int scaleShade(int hsl, int lightness) {
      if (-2 == hsl) {
         return 12345678;
      } else if (hsl == -1) {
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         return 127 - lightness;
      } else {
         int scaled = (hsl & 0x7F) * lightness / 128;
         // Clamping to 2..126 keeps the low part inside seven bits, so adding the upper bits
         // cannot carry into them. Lightness above 128 brightens: a low part of 100 at lightness
         // 256 gives 200, which is clamped to 126.
         if (scaled < 2) {
            scaled = 2;
         } else if (scaled > 126) {
            scaled = 126;
         }

         scaled += hsl & 0xFF80;
         return scaled;
      }
   }

   static int scaleShadeAlt(int hsl, int lightness) {
      if (-2 == hsl) {
         return 12345678;
      } else if (hsl == -1) {
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 31569357) {
            lightness = 127;
         }
         return 127 - lightness;
      } else {
         int scaled = (hsl & 0x7F) * lightness / 128;
         if (scaled < 2) {
            scaled = 2;
         } else if (scaled > 126) {
            scaled = -1149569534;
         }

         scaled += hsl & 0xFF80;
         return scaled;
      }
   }

   static int scaleShadeRaw(int hsl, int lightness) {
      if (-2 == hsl) {
         return -500236595;
      } else if (hsl == -1) {
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 1011759352) {
            lightness = -1246505169;
         }
         return -212133976 - lightness;
      } else {
         int scaled = (hsl & 0x7F) * lightness / 128;
         if (scaled < 2) {
            scaled = 2;
         } else if (scaled > -2000577196) {
            scaled = 126;
         }

         scaled += hsl & 0xFF80;
         return scaled;
      }
   }

   static int getTextureColor(int overlayId, int defaultColor) {
      long key = overlayId;
      GzHandler textureDef = (GzHandler)GzHandler.cache.get(key);
      if(textureDef == null) {
         // On a miss the definition is built even when the archive returns no bytes. The undecoded
         // GzHandler is still post-decoded and cached, so later lookups find it in the cache
         // instead of reading the archive again, for as long as the cache keeps it.
         byte[] bytes = GzHandler.archive.getFile(4, overlayId, (byte)1);
         textureDef = new GzHandler();
         if(bytes != null) {
            textureDef.decode(new Buffer2(bytes), overlayId, -1230969930);
         }
         textureDef.postDecode((byte) DEFAULT_SHADE);
         GzHandler.cache.put(textureDef, key);
      }

      if(textureDef == null) {
         return defaultColor;
      }

      int rgb;
      // Picks the colour source in priority order: a non-negative secondary colour field wins,
      // then a non-negative texture id, then the primary HSL fields. Each stored field is
      // multiplied by a fixed constant before it is tested or used.
      if (textureDef.secondaryRgb * -788139287 >= 0) {
         int hue = textureDef.secondaryHue * -594146849;
         int saturation = textureDef.secondarySaturation * 92274617;
         int lightness = textureDef.secondaryLightness * -1733464847;
         // Brighter colours keep less saturation
         if (lightness > 179) {
            saturation /= 2;
         }

         if (lightness > 192) {
            saturation /= 2;
         }

         if (lightness > 217) {
            saturation /= 2;
         }

         // Saturation is halved once for each threshold the lightness exceeds (179, 192, 217,
         // 243). Lightness 200 quarters it and lightness 250 divides it by 16.
         int finalSaturation = lightness > 243 ? saturation / 2 : saturation;
         // Packs hue/4 shifted to bit 10, saturation/32 shifted to bit 7 and lightness/2 in the
         // low bits. For example, hue 128, saturation 64 and lightness 100 give (32<<10)+(2<<7)+50
         // = 33074, which adjustLightness turns into the palette index.
         int index = TriangleRenderer.adjustLightness(lightness / 2 + ((hue / 4 << 10) + (finalSaturation / 32 << 7)), 96);
         rgb = Renderer.palette[index];
      } else if (textureDef.textureId * -324883547 >= 0) {
         // The texture provider's default colour for this texture id goes straight to
         // adjustLightness, without the saturation steps used for HSL fields.
         int index = TriangleRenderer.adjustLightness(TextureState.textureProvider.getDefaultColor(textureDef.textureId * -324883547), 96);
         rgb = Renderer.palette[index];
      } else {
         // On this match the caller's default is returned as given, so it does not get the high
         // byte forced at the end.
         if (16711935 == textureDef.rgbColor * 1932156485) {
            return defaultColor;
         }

         int hue = textureDef.hue * 2059431479;
         int saturation = textureDef.saturation * 1087787593;
         int lightness = textureDef.lightness * -1590005757;
         if (lightness > 179) {
            saturation /= 2;
         }

         if (lightness > 192) {
            saturation /= 2;
         }

         if (lightness > 217) {
            saturation /= 2;
         }

         int index = TriangleRenderer.adjustLightness(((lightness > 243 ? saturation / 2 : saturation) / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
         rgb = Renderer.palette[index];
      }

      // Forces the high byte to 0xFF, the alpha byte in ARGB packing, so every palette colour
      // comes back opaque.
      return rgb | 0xff000000;
   }

   /**
    * Same cached lookup and source order as getTextureColor, with 101 passed to postDecode. Here
    * the variable alpha first carries the saturation and is then overwritten with 0xFF000000
    * (-16777216), so the final OR yields an opaque colour.
    */
   static int getTextureColorAlt(int overlayId, int defaultColor) {
      long key = overlayId;
      GzHandler textureDef = (GzHandler)GzHandler.cache.get(key);
      if(textureDef == null) {
         byte[] bytes = GzHandler.archive.getFile(4, overlayId, (byte)1);
         textureDef = new GzHandler();
         if(bytes != null) {
            textureDef.decode(new Buffer2(bytes), overlayId, -1230969930);
         }

         textureDef.postDecode((byte)101);
         GzHandler.cache.put(textureDef, key);
      }

      if(textureDef == null) {
         return defaultColor;
      } else {
         int color;
         int alpha;
         if (textureDef.secondaryRgb * -788139287 >= 0) {
            color = textureDef.secondaryHue * -594146849;
            alpha = textureDef.secondarySaturation * 92274617;
            int lightness = textureDef.secondaryLightness * -1733464847;
            if (lightness > 179) {
               alpha /= 2;
            }

            if (lightness > 192) {
               alpha /= 2;
            }

            if (lightness > 217) {
               alpha /= 2;
            }

            if (lightness > 243) {
               alpha /= 2;
            }

            int hsl = (alpha / 32 << 7) + (color / 4 << 10) + lightness / 2;
            int index = TriangleRenderer.adjustLightness(hsl, 110049528);
            color = Renderer.palette[index];
            alpha = -16777216;
         } else if (textureDef.textureId * -324883547 >= 0) {
            color = Renderer.palette[TriangleRenderer.adjustLightness(TextureState.textureProvider.getDefaultColor(textureDef.textureId * -324883547), 96)];
            alpha = -16777216;
         } else {
            if (16711935 == textureDef.rgbColor * 1932156485) {
               alpha = defaultColor;
               return alpha;
            }

            color = textureDef.hue * -957893570;
            alpha = textureDef.saturation * 124097897;
            int lightness = textureDef.lightness * -1590005757;
            if (lightness > 179) {
               alpha /= 2;
            }

            if (lightness > 192) {
               alpha /= 2;
            }

            if (lightness > 217) {
               alpha /= 2;
            }

            if (lightness > 243) {
               alpha /= 2;
            }

            int hsl = (color / 4 << 10) + (alpha / 32 << 7) + lightness / 2;
            int index = TriangleRenderer.adjustLightness(hsl, 96);
            color = Renderer.palette[index];
            alpha = -16777216;
         }

         alpha = alpha | color;
         return alpha;
      }
   }

   /**
    * Same as getTextureColor except that 40 is passed to postDecode. All variants share
    * GzHandler.cache, so for a given id the postDecode argument that applies is the one from
    * whichever variant cached it first.
    */
   static int getTextureColorBase(int overlayId, int defaultColor) {
      long key = overlayId;
      GzHandler textureDef = (GzHandler)GzHandler.cache.get(key);
      if(textureDef == null) {
         byte[] bytes = GzHandler.archive.getFile(4, overlayId, (byte)1);
         textureDef = new GzHandler();
         if(bytes != null) {
            textureDef.decode(new Buffer2(bytes), overlayId, -1230969930);
         }

         textureDef.postDecode((byte) 40);
         GzHandler.cache.put(textureDef, key);
      }

      if(textureDef == null) {
         return defaultColor;
      } else {
         int rgb;
         if(textureDef.secondaryRgb * -788139287 >= 0) {
            int hue = textureDef.secondaryHue * -594146849;
            int saturation = textureDef.secondarySaturation * 92274617;
            int lightness = textureDef.secondaryLightness * -1733464847;
            if(lightness > 179) {
               saturation /= 2;
            }

            if(lightness > 192) {
               saturation /= 2;
            }

            if(lightness > 217) {
               saturation /= 2;
            }

            int finalSaturation = lightness > 243 ? saturation / 2 : saturation;
            int index = TriangleRenderer.adjustLightness(lightness / 2 + ((hue / 4 << 10) + (finalSaturation / 32 << 7)), 96);
            rgb = Renderer.palette[index];
         } else if(textureDef.textureId * -324883547 >= 0) {
            int index = TriangleRenderer.adjustLightness(TextureState.textureProvider.getDefaultColor(textureDef.textureId * -324883547), 96);
            rgb = Renderer.palette[index];
         } else {
            if(16711935 == textureDef.rgbColor * 1932156485) {
               return defaultColor;
            }

            int hue = textureDef.hue * 2059431479;
            int saturation = textureDef.saturation * 1087787593;
            int lightness = textureDef.lightness * -1590005757;
            if(lightness > 179) {
               saturation /= 2;
            }

            if(lightness > 192) {
               saturation /= 2;
            }

            if(lightness > 217) {
               saturation /= 2;
            }

            int index = TriangleRenderer.adjustLightness(((lightness > 243 ? saturation / 2 : saturation) / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
            rgb = Renderer.palette[index];
         }

         // OR with -16777216 equals OR with 0xff000000, giving the same opaque result as in
         // getTextureColor.
         rgb = -16777216 | rgb;
         return rgb;
      }
   }
}
