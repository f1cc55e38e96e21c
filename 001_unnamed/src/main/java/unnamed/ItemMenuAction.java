/*
 * Turns ints into text in a chosen radix, sorts world entries with a multi-key quicksort, places
 * scenery locs into a world view's region grid, and queues a script event for the stored item from
 * two callbacks. Placement loads the loc definition, then sizes and centres its footprint and
 * averages the corner heights under it. It then hands a model to the grid according to the loc
 * type, while writing shadow bytes and occlusion flags into the view and collision into the given
 * Callback. It also reads and lowers the shared MapLoader.maxPlane and reads client settings such
 * as lowDetail. The methods with a try block rethrow any RuntimeException through Errors.wrap with
 * a short method tag.
 */
package unnamed;

/**
 * Change listener of a text-input CacheStore's editor (RegionCache installs it; ItemActionHandler
 * is the selection listener). Both callbacks queue a script event for that item, and only when its
 * script frame carries change-listener arguments (globalObjects, as the part-2 twin ConfigCache
 * reads them). The class also holds static helpers for number formatting, world-list sorting and
 * scenery placement.
 */
final class ItemMenuAction implements TextEditorListener {

   /**
    * The store whose script frame is read on each callback; events are built with it as their
    * source.
    */
   final CacheStore item;

   public ItemMenuAction(CacheStore item) { this.item = item; }

   /**
    * Accepts radix 2 through 36 and requires guard to be 1, else IllegalStateException. An
    * out-of-range radix throws IllegalArgumentException carrying the radix as its message, and
    * both exceptions are rethrown through Errors.wrap. Only signed output of a non-negative value
    * is built by hand. Everything else, including signed negative values, goes to
    * Integer.toString, which gives its own leading '-'.
    */
   public static String formatRadix(int value, int radix, boolean signed, byte guard) {
      try {
         if(radix >= 2) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            if(radix <= 36) {
               if(signed) {
                  if(guard != 1) {
                     throw new IllegalStateException();
                  }

                  // Signed form prefixes non-negative values with '+'
                  if(value >= 0) {
                     // Length counts the sign plus one digit, then one more per further division:
                     // 255 in radix 16 gives 255/16 = 15, then 15/16 = 0, so length 3.
                     int length = 2;
                     for(int rest = value / radix; rest != 0; ++length) {
                        if(guard != 1) {
                           throw new IllegalStateException();
                        }

                        rest /= radix;
                     }

                     char[] chars = new char[length];
                     chars[0] = 43;
                     int pos = length - 1;

                     // Digits are filled from the last slot backwards and stop before slot 0,
                     // which holds the sign: 255 in radix 16 yields 'f' then 'f', giving "+ff",
                     // and 0 yields "+0".
                     while(pos > 0) {
                        if(guard != 1) {
                           throw new IllegalStateException();
                        }

                        int quotient = value / radix;
                        int digit = value - radix * quotient;
                        value = quotient;
                        // Digits 10 and up map to lowercase letters from 'a', lower digits to '0'
                        // through '9', the same characters Integer.toString uses.
                        if(digit >= 10) {
                           if(guard != 1) {
                              throw new IllegalStateException();
                           }

                           chars[pos] = (char)(87 + digit);
                        } else {
                           chars[pos] = (char)(48 + digit);
                        }

                        --pos;
                     }

                     return new String(chars);
                  }

                  if(guard != 1) {
                     throw new IllegalStateException();
                  }
               }

               // Reached for unsigned requests and for signed negative values.
               return Integer.toString(value, radix);
            }

            if(guard != 1) {
               throw new IllegalStateException();
            }
         }

         // Reached when radix is below 2 or above 36.
         throw new IllegalArgumentException("" + radix);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dy.ac(" + ')');
      }
   }

   /**
    * Sorts entries[low..high] in place, both ends inclusive, by Hoare partitioning. keys and
    * orders describe four columns compared in turn, and the first column that differs decides.
    * Keys 1, 2 and 3 select player count, index and the flagged-world test, and any other key
    * selects id. An order of 1 sorts that column ascending and 0 descending. A range of zero or
    * one entries returns at once. Larger ranges require guard to match the constant it is tested
    * against.
    */
   public static void sortItems(WorldEntry[] entries, int low, int high, int[] keys, int[] orders, int guard) {
      try {
         if(low < high) {
            if(guard != 1821660914) {
               throw new IllegalStateException();
            }

            // The middle entry becomes the pivot and is swapped to low; pivot keeps referring to
            // that entry even after later swaps move it.
            WorldEntry pivot = entries[(low + high) / 2];
            entries[(low + high) / 2] = entries[low];
            entries[low] = pivot;
            // Cursors start one outside the range because each scan moves its cursor before its
            // first comparison.
            int left = low - 1;
            int right = high + 1;

            boolean scanning;
            int column;
            int key;
            int value;
            int pivotValue;
            while(left < right) {
               // Right scan: step right down while its entry belongs after the pivot, that is
               // greater in an ascending column or smaller in a descending one. The scan stops on
               // an entry equal to the pivot in all four columns or on the wrong side of it.
               scanning = true;
               while(true) {
                  --right;

                  // Compare the entry at the right cursor with the pivot, key by key
                  for(column = 0; column < 4; ++column) {
                     if(guard != 1821660914) {
                        throw new IllegalStateException();
                     }

                     key = keys[column];
                     if(key == 2) {
                        value = entries[right].index * -1101409511;
                        pivotValue = pivot.index * -1101409511;
                     } else if(key == 1) {
                        value = entries[right].playerCount * -608310465;
                        pivotValue = pivot.playerCount * -608310465;
                        // A computed count of -1 is ranked as 2001 in an ascending column, after
                        // every count up to 2000. In a descending column it stays -1, so it still
                        // sorts after any non-negative count.
                        if(value == -1 && orders[column] == 1) {
                           value = 2001;
                        }

                        if(-1 == pivotValue && 1 == orders[column]) {
                           pivotValue = 2001;
                        }
                     } else if(key == 3) {
                        // The flagged test compares as 1 or 0, so an ascending column puts flagged
                        // entries after unflagged ones.
                        value = WorldEntry.isFlaggedWorld(entries[right], -1402221294) ? 1 : 0;
                        pivotValue = WorldEntry.isFlaggedWorld(pivot, 403663243) ? 1 : 0;
                     } else {
                        value = entries[right].id * -1876409233;
                        pivotValue = pivot.id * -1876409233;
                     }

                     // With order 1, a value of 5 against a pivot value of 3 already belongs right
                     // of the pivot, so the scan goes on, while a value of 2 stops it. Equal
                     // values fall through to the next column.
                     if(value != pivotValue) {
                        int order = orders[column];
                        byte outOfPlace;
                        if(1 == order && value > pivotValue) {
                           outOfPlace = 1;
                        } else if(order == 0 && value < pivotValue) {
                           outOfPlace = 1;
                        } else {
                           outOfPlace = 0;
                        }

                        if(outOfPlace == 0) {
                           scanning = false;
                        }
                        break;
                     }

                     // An entry equal to the pivot in all four columns stops the scan, so runs of
                     // equal keys are split between both halves as Hoare's scheme expects.
                     if(3 == column) {
                        scanning = false;
                     }
                  }

                  // Left scan: step left up while its entry belongs before the pivot, stopping on
                  // an equal or misplaced entry; it mirrors the right scan with the comparisons
                  // reversed.
                  if(!scanning) {
                     scanning = true;

                     do {
                        ++left;

                        for(column = 0; column < 4; ++column) {
                           if(guard != 1821660914) {
                              throw new IllegalStateException();
                           }

                           key = keys[column];
                           if(key == 2) {
                              value = entries[left].index * -1101409511;
                              pivotValue = pivot.index * -1101409511;
                           } else if(1 == key) {
                              value = entries[left].playerCount * -608310465;
                              pivotValue = pivot.playerCount * -608310465;
                              if(value == -1 && orders[column] == 1) {
                                 value = 2001;
                              }

                              if(-1 == pivotValue && 1 == orders[column]) {
                                 pivotValue = 2001;
                              }
                           } else if(key == 3) {
                              value = WorldEntry.isFlaggedWorld(entries[left], 887222079) ? 1 : 0;
                              pivotValue = WorldEntry.isFlaggedWorld(pivot, -774513053) ? 1 : 0;
                           } else {
                              value = entries[left].id * -1876409233;
                              pivotValue = pivot.id * -1876409233;
                           }

                           if(pivotValue == value) {
                              if(3 == column) {
                                 scanning = false;
                              }
                           } else {
                              int order = orders[column];
                              if(order == 1 && value < pivotValue) {
                                 break;
                              }

                              if(order == 0 && value > pivotValue) {
                                 break;
                              }

                              scanning = false;
                              break;
                           }
                        }
                     } while(scanning);

                     // A misplaced pair is swapped only while the cursors have not crossed. The
                     // break returns to the outer loop, which resets scanning and starts the next
                     // right scan.
                     if(left < right) {
                        WorldEntry swap = entries[left];
                        entries[left] = entries[right];
                        entries[right] = swap;
                     }
                     break;
                  }
               }
            }

            // Hoare's split point: nothing up to right sorts after the pivot and nothing past it
            // sorts before, so the two halves are sorted separately with the expected guard.
            sortItems(entries, low, right, keys, orders, 1821660914);
            sortItems(entries, right + 1, high, keys, orders, 1821660914);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dy.an(" + ')');
      }
   }

   /**
    * Places one loc of locId at tile (x, y) on plane, turned by orientation 0 to 3, into the
    * view's grid. Type picks the slot: 0 to 3 are walls, 4 to 8 wall decorations, 9 to 21 game
    * objects and 22 a ground decoration; any other value, negative included, is only logged. The
    * view's heights, tileFlags and tileBytes must cover the tile and its neighbours on that plane.
    * collision may be null, in which case no collision is written.
    */
   public static final void addSceneryObject(Node3 node, int plane, int x, int y, int locId, int orientation, int type, Callback collision, int guard) {
      // The node is the world view the loc goes into, top-level or a world entity's.
      WorldView view = node;
      // Keeps MapLoader.maxPlane at the lowest plane passed so far: the stored value is lowered
      // only when this plane is below it.
      if(plane < MapLoader.maxPlane * 321698633) {
         MapLoader.maxPlane = plane * -14080263;
      }

      RegionGrid grid = view.grid;
      ModelData def = ValueType.loadObject(locId, (short) 0);
      int sizeX;
      int sizeY;
      // Orientations 1 and 3 turn the loc a quarter turn, so width and depth swap: a 2 by 3
      // definition covers 3 by 2 tiles.
      if(orientation != 1 && orientation != 3) {
         sizeX = def.sizeX * -1313509743;
         sizeY = def.sizeY * 3692313;
      } else {
         sizeX = def.sizeY * 3692313;
         sizeY = def.sizeX * -1313509743;
      }

      int startX;
      int endX;
      // The height-sampling corners bracket the footprint's centre: at x = 10, size 3 gives startX
      // 11 and endX 12, size 1 gives 10 and 11, and size 2 gives 11 and 11. A footprint that would
      // pass grid.limitX falls back to x and x + 1.
      if(x + sizeX <= grid.limitX) {
         startX = x + (sizeX >> 1);
         endX = x + (sizeX + 1 >> 1);
      } else {
         startX = x;
         endX = x + 1;
      }

      int offset = grid.tileOffset;
      int startY;
      int endY;
      if(y + sizeY <= grid.limitY) {
         startY = y + (sizeY >> 1);
         endY = y + (sizeY + 1 >> 1);
      } else {
         startY = y;
         endY = y + 1;
      }

      // Scene arrays are indexed with the grid's tile offset applied
      int localX = x + offset;
      int localY = y + offset;
      // Collision is written only for tiles strictly inside 1 to 102 on both axes.
      boolean inBounds = x > 0 && x < 103 && y > 0 && y < 103;
      int[][] heights = view.heights[plane];
      // The loc's height is the mean of the four sampled corner heights, their sum shifted right
      // by two.
      int height = heights[startX + offset][endY + offset] + heights[startX + offset][startY + offset] + heights[endX + offset][startY + offset] + heights[endX + offset][endY + offset] >> 2;
      // World coordinates use 128 units per tile plus half the footprint: localX 10 with sizeX 2
      // gives 1280 + 128 = 1408, the centre of the two tiles.
      int worldX = (localX << 7) + (sizeX << 6);
      int worldY = (localY << 7) + (sizeY << 6);
      boolean skipClip;
      // skipClip is false only for an interactive loc inside the 0 to 127 square. It goes into the
      // tag together with plane, position, locId and the view's id.
      if(def.interactType * -1311878701 != 0 && x >= 0 && x < 128 && y >= 0 && y < 128) {
         skipClip = false;
      } else {
         skipClip = true;
      }

      long tag = client.computeTag(plane, x, y, 2, skipClip, locId, node.id * -139155621);
      // flags put orientation above the six low bits of type, plus 256 when renderFlag is 1:
      // orientation 2 and type 10 give 138, or 394 with the render flag.
      int flags = (orientation << 6) + type;
      if(def.renderFlag * 1026205903 == 1) {
         flags += 256;
      }

      // A loc with a sound is registered with the client before its model is placed.
      if(def.hasSound(0)) {
         client.trackLoc(view, node.id * -139155621, plane, x, y, def, orientation);
      }

      if(type == 22) {
         // In low-detail mode a ground decoration is hidden unless it is interactive, has clipType
         // 1 or is forced visible.
         boolean visible = true;
         if(client.lowDetail && def.interactType * -1311878701 == 0 && def.clipType * 128986749 != 1 && !def.forceVisible) {
            visible = false;
         }

         if(!visible) {
            if(!client.$assertionsOff && !client.lowDetail) {
               throw new AssertionError();
            }

            // Overlay ids are stored one higher with 0 meaning none, hence the mask and the minus
            // one. An overlay with a negative colour and the texture id tested here makes the
            // decoration visible again.
            int overlayId = grid.overlayIds[plane][localX][localY] & 0x7fff;
            if(overlayId > 0) {
               Overlay overlay = view.getOverlay(overlayId - 1);
               if(overlay.getRgbColor() < 0 && overlay.getTextureId() == 16711935) {
                  visible = true;
               }
            }
         }

         if(visible) {
            int modelId = def.animationId;
            RenderableEntity model;
            // An animated loc, or one with transforms, is placed as a TemporaryLoc given this
            // grid, which supplies its own model. Any other loc gets a fixed model now from
            // createModel. Every branch below repeats this choice.
            if(modelId * -975603183 != -1 || def.transforms != null) {
               TemporaryLoc loc = new TemporaryLoc(node, locId, 22, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
               loc.region = grid;
               model = loc;
            } else {
               model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
            }

            grid.addGroundDecoration(plane, x, y, height, model, tag, flags);
            // Only clipType 1 blocks the floor for a ground decoration; other clip types add no
            // collision here.
            if(def.clipType * 128986749 == 1 && collision != null && inBounds) {
               collision.blockFloor(x, y);
            }
         }
      } else if(type >= 12) {
         int modelId = def.animationId;
         RenderableEntity model;
         if(modelId * -975603183 != -1 || def.transforms != null) {
            TemporaryLoc loc = new TemporaryLoc(node, locId, type, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
            loc.region = grid;
            model = loc;
         } else {
            model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
         }

         // Types 12 to 21 take a single tile whatever the definition's size.
         grid.addGameObject(plane, x, y, height, 1, 1, model, 0, tag, flags);
         // Types 12 to 17 other than 13 mark their tile with mask 2340 in tileFlags, but only
         // above plane 0.
         if(type <= 17 && type != 13 && plane > 0) {
            view.tileFlags[plane][localX][localY] |= 2340;
         }

         // Object collision uses the rotated footprint, sizeX by sizeY.
         if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
            Callback.addObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles, -86143070);
         }
      } else if(type != 10 && type != 11) {
         if(type == 0) {
            int modelId = def.animationId;
            RenderableEntity model;
            if(modelId * -975603183 != -1 || def.transforms != null) {
               TemporaryLoc loc = new TemporaryLoc(node, locId, 0, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
               loc.region = grid;
               model = loc;
            } else {
               model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
            }

            // A plain wall on one tile edge: mask 1 << orientation picks the edge, so orientation
            // 2 gives 4.
            grid.addWall(plane, x, y, height, model, null, 1 << orientation, 0, tag, flags);
            // Shadows of strength 50 go on the two tiles along the wall's edge. An occluding wall
            // ORs 585 or 1170 into the tile on that edge, alternating with orientation.
            if(0 == orientation) {
               if(def.castsShadow) {
                  view.tileBytes[plane][localX][localY] = 50;
                  view.tileBytes[plane][localX][localY + 1] = 50;
               }

               if(def.occludes) {
                  view.tileFlags[plane][localX][localY] |= 585;
               }
            } else if(orientation == 1) {
               if(def.castsShadow) {
                  view.tileBytes[plane][localX][localY + 1] = 50;
                  view.tileBytes[plane][localX + 1][localY + 1] = 50;
               }

               if(def.occludes) {
                  view.tileFlags[plane][localX][localY + 1] |= 1170;
               }
            } else if(orientation == 2) {
               if(def.castsShadow) {
                  view.tileBytes[plane][localX + 1][localY] = 50;
                  view.tileBytes[plane][localX + 1][localY + 1] = 50;
               }

               if(def.occludes) {
                  view.tileFlags[plane][localX + 1][localY] |= 585;
               }
            } else if(3 == orientation) {
               if(def.castsShadow) {
                  view.tileBytes[plane][localX][localY] = 50;
                  view.tileBytes[plane][localX + 1][localY] = 50;
               }

               if(def.occludes) {
                  view.tileFlags[plane][localX][localY] |= 1170;
               }
            }

            if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
               collision.addWallCollision(x, y, type, orientation, def.blocksProjectiles, 538164633);
            }

            // The grid's decoration offset for this tile is set only when the definition's value
            // differs from 16, which is also the value type 5 assumes when no wall is present.
            int priority = def.decorationOffset;
            if(priority * 2042264865 != 16) {
               grid.setDecorationOffset(plane, x, y, priority * 2042264865);
            }
         } else if(type != 1 && type != 3) {
            if(type == 2) {
               // A double wall covers the given edge and the next one: orientation 3 gives
               // nextOrientation 0 through the & 3 wrap. The first model uses orientation + 4 as
               // its model orientation.
               int nextOrientation = 1 + orientation & 3;
               int modelId = def.animationId;
               RenderableEntity first;
               RenderableEntity second;
               if(modelId * -975603183 != -1 || def.transforms != null) {
                  TemporaryLoc outer = new TemporaryLoc(node, locId, 2, orientation + 4, plane, x, y, modelId * -975603183, def.animationFlag, null);
                  TemporaryLoc inner = new TemporaryLoc(node, locId, 2, nextOrientation, plane, x, y, def.animationId * -975603183, def.animationFlag, null);
                  inner.region = grid;
                  outer.region = grid;
                  first = outer;
                  second = inner;
               } else {
                  first = def.getModel(2, orientation + 4, heights, worldX, height, worldY);
                  second = def.getModel(2, nextOrientation, heights, worldX, height, worldY);
               }

               // Both edge masks go into one wall entry, for example 1 and 2 for orientation 0.
               grid.addWall(plane, x, y, height, first, second, 1 << orientation, 1 << nextOrientation, tag, flags);
               if(def.occludes) {
                  if(orientation == 0) {
                     view.tileFlags[plane][localX][localY] |= 585;
                     view.tileFlags[plane][localX][localY + 1] |= 1170;
                  } else if(orientation == 1) {
                     view.tileFlags[plane][localX][localY + 1] |= 1170;
                     view.tileFlags[plane][localX + 1][localY] |= 585;
                  } else if(orientation == 2) {
                     view.tileFlags[plane][localX + 1][localY] |= 585;
                     view.tileFlags[plane][localX][localY] |= 1170;
                  } else if(orientation == 3) {
                     int current = view.tileFlags[plane][localX][localY];
                     view.tileFlags[plane][localX][localY] = current | 1170;
                     view.tileFlags[plane][localX][localY] = current | 1755;
                  }
               }

               if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
                  collision.addWallCollision(x, y, type, orientation, def.blocksProjectiles, 538164633);
               }

               int priority = def.decorationOffset;
               if(priority * 2042264865 != 16) {
                  grid.setDecorationOffset(plane, x, y, priority * 2042264865);
               }
            } else if(type == 9) {
               int modelId = def.animationId;
               RenderableEntity model;
               if(modelId * -975603183 != -1 || def.transforms != null) {
                  TemporaryLoc loc = new TemporaryLoc(node, locId, type, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
                  loc.region = grid;
                  model = loc;
               } else {
                  model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
               }

               // Type 9 takes one tile in the grid but collides with its full rotated footprint.
               grid.addGameObject(plane, x, y, height, 1, 1, model, 0, tag, flags);
               if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
                  Callback.addObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles, -86143070);
               }

               int priority = def.decorationOffset;
               if(priority * 2042264865 != 16) {
                  grid.setDecorationOffset(plane, x, y, priority * 2042264865);
               }
            } else if(type == 4) {
               int modelId = def.animationId;
               RenderableEntity model;
               if(modelId * -975603183 != -1 || def.transforms != null) {
                  TemporaryLoc loc = new TemporaryLoc(node, locId, 4, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
                  loc.region = grid;
                  model = loc;
               } else {
                  model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
               }

               // A wall decoration on edge 1 << orientation, with no displacement.
               grid.addWallDecoration(plane, x, y, height, model, null, 1 << orientation, 0, 0, 0, tag, flags);
            } else if(type == 5) {
               // A type 5 decoration is pushed off the wall by the wall's decorationOffset, or 16
               // without a wall, along the dirX and dirY step of its orientation.
               UiBuilder wall = grid.getWall(plane, x, y);
               int decorOffset;
               if(null != wall) {
                  decorOffset = ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865;
               } else {
                  decorOffset = 16;
               }

               int modelId = def.animationId;
               RenderableEntity model;
               if(modelId * -975603183 != -1 || def.transforms != null) {
                  TemporaryLoc loc = new TemporaryLoc(node, locId, 4, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
                  loc.region = grid;
                  model = loc;
               } else {
                  // Uses the type 4 model while type 5 is kept for the remaining arguments.
                  model = createModel(node.context, grid, def, heights, type, orientation, 4, orientation, plane, x, y, worldX, height, worldY);
               }

               grid.addWallDecoration(plane, x, y, height, model, null, 1 << orientation, 0, MapLoader.dirX[orientation] * decorOffset, decorOffset * MapLoader.dirY[orientation], tag, flags);
            } else {
               int decorOffset;
               // Type 6 sits on a diagonal, with half the wall's offset or 8 without a wall. It
               // uses the type 4 model at orientation + 4 and passes 256 and the orientation in
               // place of an edge mask.
               if(type == 6) {
                  UiBuilder wall = grid.getWall(plane, x, y);
                  if(null != wall) {
                     decorOffset = ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865 / 2;
                  } else {
                     decorOffset = 8;
                  }

                  int modelId = def.animationId;
                  RenderableEntity model;
                  if(modelId * -975603183 != -1 || def.transforms != null) {
                     TemporaryLoc loc = new TemporaryLoc(node, locId, 4, orientation + 4, plane, x, y, modelId * -975603183, def.animationFlag, null);
                     loc.region = grid;
                     model = loc;
                  } else {
                     model = createModel(node.context, grid, def, heights, type, orientation, 4, orientation + 4, plane, x, y, worldX, height, worldY);
                  }

                  grid.addWallDecoration(plane, x, y, height, model, null, 256, orientation, MapLoader.DIAG_DX[orientation] * decorOffset, decorOffset * MapLoader.DIAG_DY[orientation], tag, flags);
               } else if(type == 7) {
                  // Type 7 faces the opposite corner, so orientation 1 gives rotated 3, and it
                  // gets no displacement.
                  int rotated = 2 + orientation & 3;
                  int modelId = def.animationId;
                  RenderableEntity model;
                  if(modelId * -975603183 != -1 || def.transforms != null) {
                     TemporaryLoc loc = new TemporaryLoc(node, locId, 4, rotated + 4, plane, x, y, modelId * -975603183, def.animationFlag, null);
                     loc.region = grid;
                     model = loc;
                  } else {
                     model = createModel(node.context, grid, def, heights, type, orientation, 4, rotated + 4, plane, x, y, worldX, height, worldY);
                  }

                  grid.addWallDecoration(plane, x, y, height, model, null, 256, rotated, 0, 0, tag, flags);
               } else if(type == 8) {
                  UiBuilder wall = grid.getWall(plane, x, y);
                  if(null != wall) {
                     decorOffset = ValueType.loadObject(wall.getId(), (short) 0).decorationOffset * 2042264865 / 2;
                  } else {
                     decorOffset = 8;
                  }

                  int rotated = 2 + orientation & 3;
                  int modelId = def.animationId;
                  RenderableEntity first;
                  RenderableEntity second;
                  if(modelId * -975603183 != -1 || def.transforms != null) {
                     TemporaryLoc outer = new TemporaryLoc(node, locId, 4, orientation + 4, plane, x, y, modelId * -975603183, def.animationFlag, null);
                     TemporaryLoc inner = new TemporaryLoc(node, locId, 4, rotated + 4, plane, x, y, def.animationId * -975603183, def.animationFlag, null);
                     inner.region = grid;
                     outer.region = grid;
                     first = outer;
                     second = inner;
                  } else {
                     first = def.getModel(4, orientation + 4, heights, worldX, height, worldY);
                     second = def.getModel(4, rotated + 4, heights, worldX, height, worldY);
                  }

                  grid.addWallDecoration(plane, x, y, height, first, second, 256, orientation, decorOffset * MapLoader.DIAG_DX[orientation], decorOffset * MapLoader.DIAG_DY[orientation], tag, flags);
               } else {
                  // Nothing is added to the grid for other types, though the height, the tag and
                  // the sound registration have already been handled.
                  client.logger.debug("unknown loc type {}", Integer.valueOf(type));
               }
            }
         } else {
            // Types 1 and 3 are corner walls: mask 16 << orientation marks a corner rather than an
            // edge. A shadow of 50 goes on the single tile at that corner.
            int modelId = def.animationId;
            RenderableEntity model;
            if(modelId * -975603183 != -1 || def.transforms != null) {
               TemporaryLoc loc = new TemporaryLoc(node, locId, type, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
               loc.region = grid;
               model = loc;
            } else {
               model = createModel(node.context, grid, def, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
            }

            grid.addWall(plane, x, y, height, model, null, 16 << orientation, 0, tag, flags);
            if(def.castsShadow) {
               if(orientation == 0) {
                  view.tileBytes[plane][localX][localY + 1] = 50;
               } else if(orientation == 1) {
                  view.tileBytes[plane][localX + 1][localY + 1] = 50;
               } else if(orientation == 2) {
                  view.tileBytes[plane][localX + 1][localY] = 50;
               } else if(orientation == 3) {
                  view.tileBytes[plane][localX][localY] = 50;
               }
            }

            if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
               collision.addWallCollision(x, y, type, orientation, def.blocksProjectiles, 538164633);
            }
         }
      } else {
         // Types 10 and 11 take the full rotated footprint; type 11 passes 256 where type 10
         // passes 0.
         int modelId = def.animationId;
         RenderableEntity model;
         if(modelId * -975603183 != -1 || def.transforms != null) {
            TemporaryLoc loc = new TemporaryLoc(node, locId, 10, orientation, plane, x, y, modelId * -975603183, def.animationFlag, null);
            model = loc;
            loc.region = grid;
         } else {
            model = createModel(node.context, grid, def, heights, type, orientation, 10, orientation, plane, x, y, worldX, height, worldY);
         }

         // Shadows are written only when the grid accepted the object and the definition casts
         // shadows.
         if(model != null && grid.addGameObject(plane, x, y, height, sizeX, sizeY, model, type == 11?256:0, tag, flags) && def.castsShadow) {
            // Shade strength follows the model's size, capped at 30
            int shade;
            if(model instanceof Model2) {
               Model2 mesh = (Model2)model;
               mesh.calculateBounds();
               // A height of 100 gives 25, while 200 gives 50, which is capped to 30; a model that
               // is not a Model2 gets 15.
               shade = mesh.getHeight() / 4;
               if(shade > 30) {
                  shade = 30;
               }
            } else {
               shade = 15;
            }

            // The loops run to sizeX and sizeY inclusive, covering (sizeX + 1) by (sizeY + 1)
            // tiles. They only raise the existing value, so overlapping locs keep the larger one.
            for(int dx = 0; dx <= sizeX; ++dx) {
               for(int dy = 0; dy <= sizeY; ++dy) {
                  if(shade > view.tileBytes[plane][localX + dx][localY + dy]) {
                     view.tileBytes[plane][localX + dx][localY + dy] = (byte)shade;
                  }
               }
            }
         }

         if(def.clipType * 128986749 != 0 && collision != null && inBounds) {
            Callback.addObjectCollision(collision, x, y, sizeX, sizeY, def.blocksProjectiles, -86143070);
         }
      }

   }

   /**
    * Queues an event only while the item's script frame has globalObjects. The frame is read again
    * to pass them as arguments, and the event goes onto the client's deque through
    * NodeDeque2.appendTo.
    */
   @Override
   public void invoke() {
      if(this.item.getScriptFrame(217574111).globalObjects != null) {
         ScriptEventImpl event = new ScriptEventImpl();
         event.setSourceNodeWithFlag(this.item, -1430997569);
         event.setArgumentsChecked(this.item.getScriptFrame(790776498).globalObjects, (byte)115);
         NodeDeque2.appendTo(AsyncLoader.getClient(-1736259235), event);
      }
   }

   /**
    * Behaves like invoke(), but when arguments are present guard must be above 3, else
    * IllegalStateException. Any RuntimeException is rethrown through Errors.wrap.
    */
   @Override
   public void invoke(byte guard) {
      try {
         if(this.item.getScriptFrame(1917611152).globalObjects != null) {
            if(guard <= 3) {
               throw new IllegalStateException();
            }

            ScriptEventImpl event = new ScriptEventImpl();
            event.setSourceNodeWithFlag(this.item, -1163071868);
            event.setArgumentsChecked(this.item.getScriptFrame(-42607718).globalObjects, (byte)54);
            NodeDeque2.appendTo(AsyncLoader.getClient(-841083988), event);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "dy.ap(" + ')');
      }
   }

   /**
    * The static model of a loc that has no animation and no transforms: the definition's model of
    * modelType turned to modelOrientation, fitted to the tile heights around the footprint centre.
    */
   static RenderableEntity createModel(Object context, RegionGrid grid, ModelData def, int[][] heights, int type, int orientation, int modelType, int modelOrientation, int plane, int x, int y, int worldX, int height, int worldY) {
      return def.getModel(modelType, modelOrientation, heights, worldX, height, worldY);
   }
}
