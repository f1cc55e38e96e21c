/*
 * Groups static helpers used around a world map view. resolveSlot picks an int from client state,
 * the node and an entity. appendBuffer splices one TypedArray into another. The remaining helpers
 * forward a command, release a texture's pixel data and test a small set of codes. Instances only
 * store the WorldMapView given to the constructor, alongside four int fields that no code here
 * reads.
 */
package unnamed;

public final class SessionHelper {

   static Archive cacheState;
   final WorldMapView worldMap;
   final static String accessTokenKey = "JX_ACCESS_TOKEN";
   int startX;
   int startY;
   int width;
   int height;

   /**
    * Returns node's index when index is the current target. With no target (-1), returns the
    * entity's animation id. Otherwise, returns -1 unless the entity from client.entityRegistry at client.worldViewId
    * has a world view index equal to its own animation id. guard must be above -1711876757.
    */
   public static int resolveSlot(int index, PathingEntity entity, Node3 node, int guard) {
      try {
         int slot;
         // The first branch that matches wins, so a matching index takes precedence over the -1
         // check on worldViewId.
         if(client.worldViewId * 1992130453 == index) {
            if(guard <= -1711876757) {
               throw new IllegalStateException();
            }

            slot = node.plane * 792933123;
         } else if(client.worldViewId * 1992130453 == -1) {
            slot = entity.animationSet.getAnimationId((byte)53);
         } else {
            // Only reached when worldViewId is neither index nor -1. The registry's current node
            // is used without a null check.
            PathingEntity target = client.entityRegistry.getNodeAtCurrent(-1854710878);
            if(target.worldView.plane * 792933123 == target.animationSet.getAnimationId((byte)50)) {
               if(guard <= -1711876757) {
                  throw new IllegalStateException();
               }

               if(-1 == index) {
                  if(guard <= -1711876757) {
                     throw new IllegalStateException();
                  }

                  slot = target.getViewSizeX(946642751);
               } else {
                  slot = entity.animationSet.getAnimationId((byte)74);
               }
            } else {
               slot = -1;
            }
         }

         return slot;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lx.mx()");
      }
   }

   public SessionHelper(WorldMapView view) {
      this.worldMap = view;
   }

   // Inserts the contents of source into dest at offset, shifting the tail of dest back.
   public static void appendBuffer(TypedArray dest, TypedArray source, int offset, int guard) {
      try {
         // Both arrays pass through Codes.dispatch and a type check against dest's type before any
         // bounds are examined.
         Codes.dispatch(dest, (byte)-65);
         ColumnOps.checkType(source, dest.type, false);
         // offset may range from 0 to dest's size inclusive, and an offset equal to size appends
         // at the end.
         if(offset < 0) {
            throw new RuntimeException();
         } else if(guard != 1694522883) {
            throw new IllegalStateException();
         } else if(offset > dest.size * 935110769) {
            if(guard != 1694522883) {
               throw new IllegalStateException();
            }

            throw new RuntimeException();
         } else {
            int incoming = source.size * 935110769;
            // An empty source changes nothing, not even capacity.
            if(incoming == 0) {
               if(guard != 1694522883) {
                  throw new IllegalStateException();
               }
            } else {
               // Capacity is ensured for the combined length before anything moves.
               dest.checkCapacity(dest.size * 935110769 + incoming, (short)1402);
               // The tail is moved first so the source copy cannot overwrite it. For example, with
               // dest size 5, source size 3 and offset 2, elements 2 to 4 move to 5 to 7, the
               // source fills 2 to 4, and the size becomes 8.
               if(offset < dest.size * 935110769) {
                  if(guard != 1694522883) {
                     throw new IllegalStateException();
                  }

                  ClanChannelImpl.copyData(dest, offset, dest, offset + source.size * 935110769, dest.size * 935110769 - offset, 349085922);
               }

               ClanChannelImpl.copyData(source, 0, dest, offset, source.size * 935110769, 545355840);
               // Adds the source's stored size to the destination's stored size.
               dest.size += source.size;
            }

         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lx.ao()");
      }
   }

   public static void releaseActor(AnimatedTexture animatedTexture) {
      if(animatedTexture == null) {
         animatedTexture.clearBlend();
         return;
      }

      // Only the pixel array reference is cleared; the object itself stays usable.
      animatedTexture.pixels = null;
   }

   public static final void sendCommand(int plane, int x, int y, int guard) {
      try {
         // Forwards plane, x and y together with OverlayDefinition.colorTable; the guard argument
         // is not passed on.
         ComponentContext.dispatchCommand(OverlayDefinition.colorTable, plane, x, y, 1982762488);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lx.kz()");
      }
   }

   // True for 14, 15 and 44..51.
   public static final boolean isKnownCode(int code, byte guard) {
      try {
         // Code 14 returns true straight away. Any other code with a guard of 0 throws.
         if(14 != code) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            if(code != 15) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               if(code >= 44) {
                  if(guard == 0) {
                     throw new IllegalStateException();
                  }

                  if(code <= 51) {
                     if(guard == 0) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }

               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "lx.ap()");
      }
   }

}
