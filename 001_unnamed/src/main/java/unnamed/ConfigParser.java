/*
 * Abstract base holding four integer bounds, a static locale name and three abstract x, y, z
 * operations that take a Callback, plus a static loader that fills a SpriteData from JSON. The
 * loader clears the sprite, picks the layout by version, then loads images, labels, behaviour,
 * meta and, for version 2, id and priority. Each section sits in its own try block, so a bad
 * section is cleared or reset and loading goes on.
 */
package unnamed;

import org.json.JSONObject;

public abstract class ConfigParser {
   public static final int BUFFER_SIZE = 1024;
   public int endX;
   static String localeName;
   public int endY;
   public int startY;
   public int startX;

   public abstract boolean tryApply(int x, int y, int z, Callback callback);

   public static boolean populateFromJson(SpriteData sprite, JSONObject json, int version, AsyncLoader2 loader) {
      if (sprite != null) {
         sprite.resetSprite();
      }

      JSONObject root;
      // Below version 2 the content is nested under "message" and images and labels are arrays;
      // version 2 and above read single "image" and "label" objects from json itself.
      if (version < 2) {
         try {
            root = json.getJSONObject("message");
         } catch (Exception e) {
            // A missing "message" object is the one place this method returns false; labels are
            // reset with -1 first.
            sprite.resetLabels((byte)-1);
            return false;
         }

         try {
            sprite.loadImages(root.getJSONArray("images"), loader, -755065702);
         } catch (Exception e) {
            // A failed image load empties entries rather than leaving a partial list.
            sprite.entries.clear();
         }

         try {
            sprite.loadLabels(root.getJSONArray("labels"), 786164144);
         } catch (Exception e) {
            sprite.labels.clear();
         }
      } else {
         root = json;

         try {
            SpriteData.loadImage(sprite, root.getJSONObject("image"), loader, (short)16256);
         } catch (Exception e) {
            sprite.entries.clear();
         }

         try {
            sprite.loadLabel(root.getJSONObject("label"), -1522939766);
         } catch (Exception e) {
            sprite.labels.clear();
         }
      }

      try {
         sprite.loadBehaviour(root.getJSONObject("behaviour"), -1680833943);
      } catch (Exception e) {
         // Behaviour failure nulls behaviour, resets the four bounds to 0, 0, 1, 1 and clears
         // extras; floats must hold at least four values.
         sprite.behaviour = null;
         float[] bounds = sprite.floats;
         bounds[0] = 0.0F;
         bounds[1] = 0.0F;
         bounds[2] = 1.0F;
         bounds[3] = 1.0F;
         sprite.extras.clear();
      }

      try {
         // optJSONObject returns null for an absent key, so a missing "meta" is not an error; only
         // a malformed one clears frames and sounds.
         if (root.optJSONObject("meta") != null) {
            sprite.loadMeta(root.getJSONObject("meta"), (byte)124);
         }
      } catch (Exception e) {
         sprite.frames.clear();
         sprite.sounds.clear();
      }

      // Only exactly version 2 reads id and priority; if priority fails to parse, id stays set and
      // the error is ignored.
      if (2 == version) {
         try {
            sprite.id = root.getString("id");
            sprite.priority = Integer.parseInt(root.getString("priority")) * 1129763915;
         } catch (Exception e) {
         }
      }

      // True even when some sections failed and were cleared.
      return true;
   }

   public abstract boolean tryRemove(int x, int y, int z, Callback callback);

   public abstract boolean tryExecute(int x, int y, int z, Callback callback, int extra);
}
