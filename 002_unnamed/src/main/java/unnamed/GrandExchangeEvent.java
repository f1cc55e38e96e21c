/*
 * Reads one exchange record from a Buffer2 and exposes its two names through several accessors. It
 * also runs a grid breadth-first search that turns an actor's route into destination calls. The
 * constructor consumes two strings, an int, a long and two ints in that order, then fills a fresh
 * OfferDetails. findPath reads the actor's first path tile, resets the shared static PathGrid
 * arrays and searches outward. It then walks back from the end tile into client.waypointX/Y and
 * calls setDestination on the actor for each waypoint but the last. pushTimestamp appends one
 * value to ViewportMouseData's shared array.
 */
package unnamed;

import net.runelite.rs.api.RSGrandExchangeEvent;

/**
 * An exchange event read from a Buffer2: item and owner names, an item id, a timestamp and an
 * OfferDetails record built from two short quantities. The class also holds the static path search
 * that queues waypoints for an actor.
 */
public class GrandExchangeEvent implements RSGrandExchangeEvent {
   static final int DEFAULT_LIMIT = 50;
   static final int DEFAULT_STATE = 2;
   /**
    * Not final, unlike the other instance fields. It is set once from the first string read in the
    * constructor and returned by getItemName, getItemNameCopy and getItemNameAt.
    */
   String itemName;
   /**
    * Set from the second string read from the buffer. getOwnerName, getOwnerLabel, getOwnerTag and
    * getOwnerNameFor all return it unchanged.
    */
   String ownerName;
   /**
    * Holds the int read from the buffer multiplied by a fixed constant, not the raw value.
    */
   public final int itemId;
   /**
    * Holds the long read from the buffer multiplied by a fixed long constant, not the raw value.
    */
   public final long timestamp;
   /**
    * Created fresh for each event in the constructor. The reference is final, but its contents are
    * set through setters and direct field writes.
    */
   public final OfferDetails details;
   static int pendingCount;

   /**
    * Reads fields in strict stream order: item name, owner name, item id int, timestamp long, then
    * two ints. Changing the order or the number of reads shifts every later field. entry and time
    * come from the caller, not the buffer.
    */
   GrandExchangeEvent(Buffer2 buffer, byte entry, int time) {
      this.itemName = buffer.readString(1166000403);
      this.ownerName = buffer.readString(1135918236);
      this.itemId = buffer.readInt(1918044023) * 1033416531;
      this.timestamp = buffer.readLong(1941938659) * 6559240139343188825L;
      // quantityA becomes unitPrice and quantityB becomes totalQuantity, each scaled by its own
      // constant. Both ints are consumed even though neither is kept raw.
      int quantityA = buffer.readInt(-353043483);
      int quantityB = buffer.readInt(-353043483);
      this.details = new OfferDetails();
      // State is fixed at 2, the same value as DEFAULT_STATE, whatever the buffer contained.
      this.details.setState(2, -161610158);
      // The entry byte is the caller's argument; nothing read from the buffer affects it.
      this.details.setEntry(entry, (byte)10);
      this.details.unitPrice = quantityA * -959130001;
      this.details.totalQuantity = quantityB * -1367991815;
      // Both status fields start at zero for every event; nothing in the stream sets them.
      this.details.statusA = 0;
      this.details.statusB = 0;
      // timeA comes from the constructor's time argument, scaled by a constant.
      this.details.timeA = time * 2106200733;
   }

   /**
    * The index argument is ignored, so every call returns the same itemName reference, whatever
    * readString produced.
    */
   public String getItemNameAt(int index) {
      try {
         return this.itemName;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "mv.f(" + ')');
      }
   }

   // Breadth-first search over the collision grid from the actor's position towards the destination,
   // then queues the resulting turning points as waypoints.
   static final void findPath(Actor2 actor, int destX, int destY, ModeFlag actionSink, int guard) {
      // The guard argument must equal -992361699. At many points a different value either throws
      // IllegalStateException, which the catch below rewraps, or returns early with the shared
      // grids partly written.
      try {
         // Only the first element of pathX and pathY is used, as the search start; neither array
         // is modified here.
         int[] pathXs = actor.pathX;
         // queueHead is the read position for the 2x2 search only; the general search keeps its
         // own readIndex.
         int queueHead = 0;
         int startX = pathXs[0];
         int startY = actor.pathY[0];
         // size bounds the coordinate check below. tileSize, read by a second computeTileSize
         // call, picks the search variant.
         int size = actor.computeTileSize(75000888);
         // The nested checks require startX, startY, destX and destY all to lie in [size, 104 -
         // size). Any failure falls through to a bare return, with no waypoints written and no
         // destination set. For size 1 the allowed range is 1 to 102; for size 3 it is 3 to 100.
         if(startX >= size) {
            if(guard != -992361699) {
               throw new IllegalStateException();
            }

            int limit = 104 - size;
            if(startX < limit) {
               if(guard != -992361699) {
                  throw new IllegalStateException();
               }

               if(startY >= size) {
                  if(guard != -992361699) {
                     throw new IllegalStateException();
                  }

                  if(startY < limit) {
                     if(destX >= size) {
                        if(guard != -992361699) {
                           throw new IllegalStateException();
                        }

                        if(destX < limit) {
                           if(guard != -992361699) {
                              throw new IllegalStateException();
                           }

                           if(destY >= size) {
                              if(guard != -992361699) {
                                 throw new IllegalStateException();
                              }

                              if(destY < limit) {
                                 // This value picks the search variant: 1 goes to
                                 // RouteFinder.IsReachable, 2 to the hand-written 2x2 search, and
                                 // any other value to the general loop-based search.
                                 int tileSize = actor.computeTileSize(849766131);
                                 // destination is the goal test in every variant. Its flagValue,
                                 // weightValue, viewIndex and stepCount fields later describe the
                                 // rectangle used by the nearest-tile fallback.
                                 BaseRouteStrategy destination = AreaFactory.createArea(destX, destY, -874062293);
                                 // The collision map is picked by the actor's plane, scaled by a
                                 // constant before indexing. Its flags are indexed by coordinates
                                 // relative to its base.
                                 CollisionMap collisionMap = client.collisionMaps[actor.plane * 1187195037];
                                 // These are local aliases of the client's shared waypoint arrays.
                                 // Results are written into them, so any other reader of
                                 // client.waypointX sees this call's path.
                                 int[] waypointX = client.waypointX;
                                 int[] waypointY = client.waypointY;
                                 // Every call resets the full 128 by 128 grid. dirs 0 means
                                 // unvisited, and costs start at 99999999, far above the 100
                                 // cutoff the fallback uses, so an earlier search's cells cannot
                                 // pass as reached.
                                 for(int x = 0; x < 128; ++x) {
                                    for(int y = 0; y < 128; ++y) {
                                       PathGrid.dirs[x][y] = 0;
                                       PathGrid.costs[x][y] = 99999999;
                                    }
                                 }

                                 // found is assigned on every exit from the labelled search block:
                                 // by IsReachable, by meeting the goal, or by emptying the queue.
                                 boolean found;
                                 search: {
                                    if(tileSize != 1) {
                                       if(2 == tileSize) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }

                                          // search for a 2x2 actor
                                          int gridBaseX = startX - 64;
                                          // The window is 128 cells wide and centred on the start,
                                          // so the start maps to cell [64][64]; a cell index is
                                          // the world coordinate minus (start - 64). Example:
                                          // start (3222, 3218) gives base (3158, 3154), and tile
                                          // (3221, 3218) lands at [63][64].
                                          int gridBaseY = startY - 64;
                                          // A non-zero direction marks the start as visited, so no
                                          // neighbour can queue it again. The value 99 is never
                                          // used as a move, because backtracking stops on reaching
                                          // the start before applying a direction.
                                          PathGrid.dirs[64][64] = 99;
                                          PathGrid.costs[64][64] = 0;
                                          // The queue is a 4096-slot ring over queueX/queueY. Head
                                          // and tail wrap with & 0xfff; the start fills slot 0 and
                                          // the tail begins at 1.
                                          PathGrid.queueX[0] = startX;
                                          PathGrid.queueY[0] = startY;
                                          int[][] flags = collisionMap.flags;
                                          int currentX = startX;
                                          int currentY = startY;
                                          int queueTail = 1;
                                          // Runs until the head catches the tail, meaning every
                                          // reachable cell in the window was expanded without
                                          // meeting the goal. Cells are expanded first in, first
                                          // out, and each gets its parent's cost plus one, so a
                                          // cell's cost is its step count from the start.
                                          while(queueTail != queueHead) {
                                             if(guard != -992361699) {
                                                return;
                                             }

                                             // currentX/currentY outlive the loop, so when the
                                             // queue empties they still hold the last tile
                                             // expanded.
                                             currentX = PathGrid.queueX[queueHead];
                                             currentY = PathGrid.queueY[queueHead];
                                             queueHead++;
                                             // Wraps the head from 4095 back to 0, matching the
                                             // tail's wrap.
                                             queueHead &= 0xfff;
                                             // gridX/gridY index the 128-wide search arrays, while
                                             // localX/localY index the collision flags; the two
                                             // systems differ only by their bases.
                                             int gridX = currentX - gridBaseX;
                                             int gridY = currentY - gridBaseY;
                                             int localX = currentX - collisionMap.baseX * -1430868227;
                                             int localY = currentY - collisionMap.baseY * 1439144823;
                                             // The goal test runs when a tile is dequeued, not
                                             // when it is queued, so the first tile that passes
                                             // has the fewest steps. Its coordinates go into
                                             // PathGrid.endX/endY, written with one multiplier
                                             // here and read back with another after the search.
                                             if(destination.isWalkable(2, currentX, currentY, collisionMap, 118374037)) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                PathGrid.endX = currentX * 1781137445;
                                                PathGrid.endY = currentY * 1020379675;
                                                found = true;
                                                break search;
                                             }

                                             // Every neighbour queued from this tile gets this
                                             // cost. A cell is written only while its dirs entry
                                             // is 0, so its first and shortest arrival wins.
                                             int cost = PathGrid.costs[gridX][gridY] + 1;
                                             // West step for a 2x2 body. The column left of the
                                             // body, localX - 1, must be clear in both rows the
                                             // body spans, localY and localY + 1, each tested
                                             // against its own mask. A flag cell that shares any
                                             // bit with its mask blocks the step.
                                             if(gridX > 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                int nextX = gridX - 1;
                                                // A non-zero dirs entry means the cell is the start
                                                // or was already queued, so it is never queued
                                                // twice.
                                                if(PathGrid.dirs[nextX][gridY] == 0) {
                                                   int flagX = localX - 1;
                                                   if((flags[flagX][localY] & 0x124010e) != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else if((flags[flagX][localY + 1] & 0x1240138) != 0) {
                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   } else {
                                                      PathGrid.queueX[queueTail] = currentX - 1;
                                                      PathGrid.queueY[queueTail] = currentY;
                                                      // Direction 2 records that this cell was entered
                                                      // moving west; backtracking reads bit 2 as x + 1 to
                                                      // reach the parent.
                                                      PathGrid.dirs[nextX][gridY] = 2;
                                                      PathGrid.costs[nextX][gridY] = cost;
                                                      // The tail advances only after both coordinates are
                                                      // stored, wrapping with the same mask as the head.
                                                      queueTail = queueTail + 1 & 0xfff;
                                                   }
                                                }
                                             }

                                             // East step. The bound is 126 because the body covers
                                             // gridX and gridX + 1, and the column tested is
                                             // localX + 2, just right of the body.
                                             if(gridX < 126) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                int nextX = gridX + 1;
                                                if(PathGrid.dirs[nextX][gridY] == 0) {
                                                   int flagX = localX + 2;
                                                   if((flags[flagX][localY] & 0x1240183) != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else if((flags[flagX][localY + 1] & 0x12401e0) == 0) {
                                                      PathGrid.queueX[queueTail] = currentX + 1;
                                                      PathGrid.queueY[queueTail] = currentY;
                                                      // Direction 8 makes backtracking step x - 1.
                                                      PathGrid.dirs[nextX][gridY] = 8;
                                                      PathGrid.costs[nextX][gridY] = cost;
                                                      queueTail = queueTail + 1 & 0xfff;
                                                   }
                                                }
                                             }

                                             // South step. The row under the body, localY - 1,
                                             // must be clear at both columns localX and localX +
                                             // 1. Direction 1 sends backtracking to y + 1.
                                             if(gridY > 0) {
                                                if(guard != -992361699) {
                                                   return;
                                                }

                                                int nextY = gridY - 1;
                                                if(PathGrid.dirs[gridX][nextY] == 0) {
                                                   int flagY = localY - 1;
                                                   if((flags[localX][flagY] & 0x124010e) != 0) {
                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   } else if((flags[localX + 1][flagY] & 0x1240183) == 0) {
                                                      PathGrid.queueX[queueTail] = currentX;
                                                      PathGrid.queueY[queueTail] = currentY - 1;
                                                      PathGrid.dirs[gridX][nextY] = 1;
                                                      PathGrid.costs[gridX][nextY] = cost;
                                                      queueTail = queueTail + 1 & 0xfff;
                                                   }
                                                }
                                             }

                                             // North step. It tests row localY + 2, just above the
                                             // 2x2 body, at both of the body's columns. Direction
                                             // 4 sends backtracking to y - 1.
                                             if(gridY < 126) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                int nextY = gridY + 1;
                                                if(PathGrid.dirs[gridX][nextY] != 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }
                                                } else {
                                                   int flagY = localY + 2;
                                                   if((flags[localX][flagY] & 0x1240138) != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else if((flags[localX + 1][flagY] & 0x12401e0) == 0) {
                                                      PathGrid.queueX[queueTail] = currentX;
                                                      PathGrid.queueY[queueTail] = currentY + 1;
                                                      PathGrid.dirs[gridX][nextY] = 4;
                                                      PathGrid.costs[gridX][nextY] = cost;
                                                      queueTail = queueTail + 1 & 0xfff;
                                                   }
                                                }
                                             }

                                             // The south-west diagonal needs three clear cells:
                                             // (localX - 1, localY), the corner (localX - 1,
                                             // localY - 1) and (localX, localY - 1). Direction 3
                                             // combines bits 2 and 1, so backtracking moves x + 1
                                             // and y + 1.
                                             if(gridX > 0) {
                                                if(guard != -992361699) {
                                                   return;
                                                }

                                                if(gridY > 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextX = gridX - 1;
                                                   int nextY = gridY - 1;
                                                   if(PathGrid.dirs[nextX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else {
                                                      int flagX = localX - 1;
                                                      if((flags[flagX][localY] & 0x124013e) != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else {
                                                         int flagY = localY - 1;
                                                         if((flags[flagX][flagY] & 0x124010e) != 0) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                         } else if((flags[localX][flagY] & 0x124018f) != 0) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                         } else {
                                                            PathGrid.queueX[queueTail] = currentX - 1;
                                                            PathGrid.queueY[queueTail] = currentY - 1;
                                                            PathGrid.dirs[nextX][nextY] = 3;
                                                            PathGrid.costs[nextX][nextY] = cost;
                                                            queueTail = queueTail + 1 & 0xfff;
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             // The south-east diagonal checks (localX + 1, localY
                                             // - 1), the corner (localX + 2, localY - 1) and
                                             // (localX + 2, localY). Direction 9 is bits 8 and 1,
                                             // giving a backtrack of x - 1, y + 1.
                                             if(gridX < 126 && gridY > 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                int nextX = gridX + 1;
                                                int nextY = gridY - 1;
                                                if(PathGrid.dirs[nextX][nextY] != 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }
                                                } else {
                                                   int flagY = localY - 1;
                                                   if((flags[localX + 1][flagY] & 0x124018f) != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else {
                                                      int flagX = localX + 2;
                                                      if((flags[flagX][flagY] & 0x1240183) != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else if((flags[flagX][localY] & 0x12401e3) != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else {
                                                         PathGrid.queueX[queueTail] = currentX + 1;
                                                         PathGrid.queueY[queueTail] = currentY - 1;
                                                         PathGrid.dirs[nextX][nextY] = 9;
                                                         PathGrid.costs[nextX][nextY] = cost;
                                                         queueTail = queueTail + 1 & 0xfff;
                                                      }
                                                   }
                                                }
                                             }

                                             // The north-west diagonal checks (localX - 1, localY
                                             // + 1), the corner (localX - 1, localY + 2) and
                                             // (localX, localY + 2). Direction 6 is bits 4 and 2,
                                             // giving a backtrack of x + 1, y - 1.
                                             if(gridX > 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                if(gridY < 126) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextX = gridX - 1;
                                                   int nextY = gridY + 1;
                                                   if(PathGrid.dirs[nextX][nextY] == 0) {
                                                      int flagX = localX - 1;
                                                      if((flags[flagX][localY + 1] & 0x124013e) != 0) {
                                                         if(guard != -992361699) {
                                                            return;
                                                         }
                                                      } else {
                                                         int flagY = localY + 2;
                                                         if((flags[flagX][flagY] & 0x1240138) != 0) {
                                                            if(guard != -992361699) {
                                                               return;
                                                            }
                                                         } else if((flags[localX][flagY] & 0x12401f8) != 0) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                         } else {
                                                            PathGrid.queueX[queueTail] = currentX - 1;
                                                            PathGrid.queueY[queueTail] = currentY + 1;
                                                            PathGrid.dirs[nextX][nextY] = 6;
                                                            PathGrid.costs[nextX][nextY] = cost;
                                                            queueTail = queueTail + 1 & 0xfff;
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             // The north-east diagonal checks (localX + 1, localY
                                             // + 2), the corner (localX + 2, localY + 2) and
                                             // (localX + 2, localY + 1). Direction 12 is bits 8
                                             // and 4, giving a backtrack of x - 1, y - 1.
                                             if(gridX < 126) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                if(gridY < 126) {
                                                   int nextX = gridX + 1;
                                                   int nextY = gridY + 1;
                                                   if(PathGrid.dirs[nextX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   } else {
                                                      int flagY = localY + 2;
                                                      if((flags[localX + 1][flagY] & 0x12401f8) != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else {
                                                         int flagX = localX + 2;
                                                         if((flags[flagX][flagY] & 0x12401e0) != 0) {
                                                            if(guard != -992361699) {
                                                               return;
                                                            }
                                                         } else if((flags[flagX][localY + 1] & 0x12401e3) != 0) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                         } else {
                                                            PathGrid.queueX[queueTail] = currentX + 1;
                                                            PathGrid.queueY[queueTail] = currentY + 1;
                                                            // The tail advances before dirs and costs are set
                                                            // here. The order does not matter, because both
                                                            // writes use indices already computed.
                                                            queueTail = queueTail + 1 & 0xfff;
                                                            PathGrid.dirs[nextX][nextY] = 12;
                                                            PathGrid.costs[nextX][nextY] = cost;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }

                                          // The queue is exhausted, so the end point is the last
                                          // tile dequeued, one with the highest cost reached.
                                          // found is false, so the fallback below picks the target
                                          // instead.
                                          PathGrid.endX = currentX * 1781137445;
                                          PathGrid.endY = currentY * 1020379675;
                                          found = false;
                                       } else {
                                          // search for an actor of any larger size
                                          int gridBaseX = startX - 64;
                                          // Same window layout and start marking as the 2x2
                                          // search. Only the edge checks differ: they scan every
                                          // cell along the side of a tileSize body.
                                          int gridBaseY = startY - 64;
                                          PathGrid.dirs[64][64] = 99;
                                          PathGrid.costs[64][64] = 0;
                                          PathGrid.queueX[0] = startX;
                                          PathGrid.queueY[0] = startY;
                                          int[][] flags = collisionMap.flags;
                                          int queueTail = 1;
                                          int currentX = startX;
                                          int currentY = startY;
                                          // readIndex does here what queueHead does in the 2x2
                                          // branch.
                                          int readIndex = 0;
                                          // Labelled so the north-east check, the last direction
                                          // tested, can end a tile's expansion with continue bfs
                                          // without skipping any other direction.
                                          bfs:
                                          while(true) {
                                             // An empty queue ends the search unsuccessfully and
                                             // keeps the last dequeued tile as the end point.
                                             if(readIndex == queueTail) {
                                                PathGrid.endX = currentX * 1781137445;
                                                PathGrid.endY = currentY * 1020379675;
                                                found = false;
                                                break;
                                             }

                                             if(guard != -992361699) {
                                                return;
                                             }

                                             // As in the 2x2 branch, currentX/currentY are left
                                             // holding the last expanded tile when the queue
                                             // empties.
                                             currentX = PathGrid.queueX[readIndex];
                                             currentY = PathGrid.queueY[readIndex];
                                             readIndex++;
                                             int localX = currentX - collisionMap.baseX * -1430868227;
                                             int localY = currentY - collisionMap.baseY * 1439144823;
                                             // The head is masked after the local coordinates are
                                             // computed. The order is harmless, because those
                                             // coordinates depend only on currentX and currentY.
                                             readIndex &= 0xfff;
                                             int gridX = currentX - gridBaseX;
                                             int gridY = currentY - gridBaseY;
                                             // The goal test gets the actual tileSize here,
                                             // whereas the 2x2 branch passes the literal 2.
                                             if(destination.isWalkable(tileSize, currentX, currentY, collisionMap, 1318601718)) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                PathGrid.endX = currentX * 1781137445;
                                                PathGrid.endY = currentY * 1020379675;
                                                found = true;
                                                break;
                                             }

                                             int cost = PathGrid.costs[gridX][gridY] + 1;
                                             // West step for a body of tileSize. Column localX - 1
                                             // is tested at the bottom row with one mask, at the
                                             // top row localY + tileSize - 1 with another, then at
                                             // each middle row with a third. Example: tileSize 3
                                             // at local (10, 20) checks (9, 20), then (9, 22),
                                             // then (9, 21).
                                             if(gridX > 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                int nextX = gridX - 1;
                                                if(PathGrid.dirs[nextX][gridY] != 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }
                                                } else {
                                                   int flagX = localX - 1;
                                                   if((flags[flagX][localY] & 0x124010e) != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else if((flags[flagX][localY + tileSize - 1] & 0x1240138) == 0) {
                                                      // The inner loop covers rows 1 to tileSize - 2 and
                                                      // queues the neighbour only when it runs out without
                                                      // a hit; a blocked middle row breaks without
                                                      // queuing. For tileSize 2 or less it queues at once.
                                                      int step = 1;
                                                      while(true) {
                                                         if(step >= tileSize - 1) {
                                                            PathGrid.queueX[queueTail] = currentX - 1;
                                                            PathGrid.queueY[queueTail] = currentY;
                                                            queueTail = queueTail + 1 & 0xfff;
                                                            PathGrid.dirs[nextX][gridY] = 2;
                                                            PathGrid.costs[nextX][gridY] = cost;
                                                            break;
                                                         }

                                                         if((flags[flagX][step + localY] & 0x124013e) != 0) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                            break;
                                                         }

                                                         step++;
                                                      }
                                                   }
                                                }
                                             }

                                             // gridLimit keeps the whole body inside the window on
                                             // the positive side. A body at gridX covers gridX to
                                             // gridX + tileSize - 1, so a step east or north is
                                             // allowed only while the coordinate is below 128 -
                                             // tileSize.
                                             int gridLimit = 128 - tileSize;
                                             // East step. The column just past the body, localX +
                                             // tileSize, is tested at the bottom, top and middle
                                             // rows, and break east skips queuing when a middle
                                             // row is blocked.
                                             east: {
                                                if(gridX < gridLimit) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextX = gridX + 1;
                                                   if(PathGrid.dirs[nextX][gridY] == 0) {
                                                      int flagX = tileSize + localX;
                                                      if((flags[flagX][localY] & 0x1240183) == 0) {
                                                         if((flags[flagX][localY + tileSize - 1] & 0x12401e0) == 0) {
                                                            for(int step = 1; step < tileSize - 1; step++) {
                                                               if(guard != -992361699) {
                                                                  return;
                                                               }

                                                               if((flags[flagX][step + localY] & 0x12401e3) != 0) {
                                                                  if(guard != -992361699) {
                                                                     throw new IllegalStateException();
                                                                  }
                                                                  break east;
                                                               }
                                                            }

                                                            // Reached only when every middle row was clear; the
                                                            // east neighbour gets direction 8.
                                                            PathGrid.queueX[queueTail] = currentX + 1;
                                                            PathGrid.queueY[queueTail] = currentY;
                                                            queueTail = queueTail + 1 & 0xfff;
                                                            PathGrid.dirs[nextX][gridY] = 8;
                                                            PathGrid.costs[nextX][gridY] = cost;
                                                         } else if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             // South step. It tests row localY - 1 at column
                                             // localX, at column localX + tileSize - 1, then at
                                             // each column between.
                                             south: {
                                                if(gridY > 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextY = gridY - 1;
                                                   if(PathGrid.dirs[gridX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else {
                                                      int flagY = localY - 1;
                                                      if((flags[localX][flagY] & 0x124010e) != 0) {
                                                         if(guard != -992361699) {
                                                            return;
                                                         }
                                                      } else if((flags[localX + tileSize - 1][flagY] & 0x1240183) == 0) {
                                                         for(int step = 1; step < tileSize - 1; step++) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }

                                                            if((flags[step + localX][flagY] & 0x124018f) != 0) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               break south;
                                                            }
                                                         }

                                                         // Queued with direction 1 only after every middle
                                                         // column passed.
                                                         PathGrid.queueX[queueTail] = currentX;
                                                         PathGrid.queueY[queueTail] = currentY - 1;
                                                         queueTail = queueTail + 1 & 0xfff;
                                                         PathGrid.dirs[gridX][nextY] = 1;
                                                         PathGrid.costs[gridX][nextY] = cost;
                                                      } else if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   }
                                                }
                                             }

                                             // North step. It tests row localY + tileSize, just
                                             // above the body, at its first column, its last
                                             // column and each middle column.
                                             north: {
                                                if(gridY < gridLimit) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextY = gridY + 1;
                                                   if(PathGrid.dirs[gridX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   } else {
                                                      int flagY = tileSize + localY;
                                                      if((flags[localX][flagY] & 0x1240138) != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else if((flags[localX + tileSize - 1][flagY] & 0x12401e0) == 0) {
                                                         for(int step = 1; step < tileSize - 1; step++) {
                                                            if(guard != -992361699) {
                                                               return;
                                                            }

                                                            if((flags[step + localX][flagY] & 0x12401f8) != 0) {
                                                               if(guard != -992361699) {
                                                                  return;
                                                               }
                                                               break north;
                                                            }
                                                         }

                                                         // Direction 4 is set only after every middle column
                                                         // of the row above passed.
                                                         PathGrid.queueX[queueTail] = currentX;
                                                         PathGrid.queueY[queueTail] = currentY + 1;
                                                         queueTail = queueTail + 1 & 0xfff;
                                                         PathGrid.dirs[gridX][nextY] = 4;
                                                         PathGrid.costs[gridX][nextY] = cost;
                                                      } else if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   }
                                                }
                                             }

                                             // South-west diagonal. It tests the corner (localX -
                                             // 1, localY - 1) first, then, for step 1 to tileSize
                                             // - 1, both the west column going up and the south
                                             // row going right. With the corner, that is tileSize
                                             // cells along each side.
                                             if(gridX > 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                if(gridY > 0) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   int nextX = gridX - 1;
                                                   int nextY = gridY - 1;
                                                   if(PathGrid.dirs[nextX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else {
                                                      int flagX = localX - 1;
                                                      int flagY = localY - 1;
                                                      if((flags[flagX][flagY] & 0x124010e) == 0) {
                                                         int step = 1;
                                                         while(true) {
                                                            if(step >= tileSize) {
                                                               // Queued with direction 3 once the step counter
                                                               // reaches tileSize with no blocked cell on either
                                                               // side.
                                                               PathGrid.queueX[queueTail] = currentX - 1;
                                                               PathGrid.queueY[queueTail] = currentY - 1;
                                                               queueTail = queueTail + 1 & 0xfff;
                                                               PathGrid.dirs[nextX][nextY] = 3;
                                                               PathGrid.costs[nextX][nextY] = cost;
                                                               break;
                                                            }

                                                            if(guard != -992361699) {
                                                               return;
                                                            }

                                                            // For each step the west column cell is tested
                                                            // before the south row cell; either hit breaks out
                                                            // without queuing.
                                                            if((flags[flagX][step + flagY] & 0x124013e) != 0) {
                                                               if(guard != -992361699) {
                                                                  return;
                                                               }
                                                               break;
                                                            }

                                                            if((flags[flagX + step][flagY] & 0x124018f) != 0) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               break;
                                                            }

                                                            step++;
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             // South-east diagonal. It tests the corner (localX +
                                             // tileSize, localY - 1), then the east column going
                                             // upward and the south row from localX + 1 rightward.
                                             southEast: {
                                                if(gridX < gridLimit) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }

                                                   if(gridY > 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }

                                                      int nextX = gridX + 1;
                                                      int nextY = gridY - 1;
                                                      if(PathGrid.dirs[nextX][nextY] != 0) {
                                                         if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      } else {
                                                         int flagX = tileSize + localX;
                                                         int flagY = localY - 1;
                                                         if((flags[flagX][flagY] & 0x1240183) == 0) {
                                                            for(int step = 1; step < tileSize; step++) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }

                                                               if((flags[flagX][flagY + step] & 0x12401e3) != 0) {
                                                                  if(guard != -992361699) {
                                                                     return;
                                                                  }
                                                                  break southEast;
                                                               }

                                                               if((flags[step + localX][flagY] & 0x124018f) != 0) {
                                                                  if(guard != -992361699) {
                                                                     throw new IllegalStateException();
                                                                  }
                                                                  break southEast;
                                                               }
                                                            }

                                                            // Direction 9 is set only after the loop finishes
                                                            // with no blocked cell.
                                                            PathGrid.queueX[queueTail] = currentX + 1;
                                                            PathGrid.queueY[queueTail] = currentY - 1;
                                                            queueTail = queueTail + 1 & 0xfff;
                                                            PathGrid.dirs[nextX][nextY] = 9;
                                                            PathGrid.costs[nextX][nextY] = cost;
                                                         } else if(guard != -992361699) {
                                                            throw new IllegalStateException();
                                                         }
                                                      }
                                                   }
                                                }
                                             }

                                             // North-west diagonal. It tests the corner (localX -
                                             // 1, localY + tileSize), then the west column from
                                             // localY + 1 and the top row from localX.
                                             northWest: {
                                                if(gridX > 0 && gridY < gridLimit) {
                                                   if(guard != -992361699) {
                                                      return;
                                                   }

                                                   int nextX = gridX - 1;
                                                   int nextY = gridY + 1;
                                                   if(PathGrid.dirs[nextX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   } else {
                                                      int flagX = localX - 1;
                                                      int flagY = localY + tileSize;
                                                      if((flags[flagX][flagY] & 0x1240138) == 0) {
                                                         for(int step = 1; step < tileSize; step++) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }

                                                            if((flags[flagX][localY + step] & 0x124013e) != 0) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               break northWest;
                                                            }

                                                            if((flags[flagX + step][flagY] & 0x12401f8) != 0) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               break northWest;
                                                            }
                                                         }

                                                         // Direction 6 is set only after the loop finishes
                                                         // with no blocked cell.
                                                         PathGrid.queueX[queueTail] = currentX - 1;
                                                         PathGrid.queueY[queueTail] = currentY + 1;
                                                         queueTail = queueTail + 1 & 0xfff;
                                                         PathGrid.dirs[nextX][nextY] = 6;
                                                         PathGrid.costs[nextX][nextY] = cost;
                                                      } else if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }
                                                   }
                                                }
                                             }

                                             // North-east diagonal. It tests the corner (localX +
                                             // tileSize, localY + tileSize), then the top row from
                                             // localX + 1 and the east column from localY + 1. A
                                             // blocked cell uses continue bfs, and a successful
                                             // queue uses a plain continue; both go to the next
                                             // dequeue.
                                             if(gridX < gridLimit) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                if(gridY < gridLimit) {
                                                   if(guard != -992361699) {
                                                      return;
                                                   }

                                                   int nextX = gridX + 1;
                                                   int nextY = gridY + 1;
                                                   if(PathGrid.dirs[nextX][nextY] != 0) {
                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   } else {
                                                      int flagX = tileSize + localX;
                                                      int flagY = localY + tileSize;
                                                      if((flags[flagX][flagY] & 0x12401e0) == 0) {
                                                         for(int step = 1; step < tileSize; step++) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }

                                                            if((flags[localX + step][flagY] & 0x12401f8) != 0) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               continue bfs;
                                                            }

                                                            if((flags[flagX][localY + step] & 0x12401e3) != 0) {
                                                               continue bfs;
                                                            }
                                                         }

                                                         PathGrid.queueX[queueTail] = currentX + 1;
                                                         PathGrid.queueY[queueTail] = currentY + 1;
                                                         // The tail is incremented and masked in two
                                                         // statements here, giving the same wrap to 0..4095
                                                         // as elsewhere.
                                                         queueTail++;
                                                         PathGrid.dirs[nextX][nextY] = 12;
                                                         PathGrid.costs[nextX][nextY] = cost;
                                                         queueTail &= 0xfff;
                                                         continue;
                                                      }

                                                      if(guard != -992361699) {
                                                         return;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    } else {
                                       // Size-1 actors go to RouteFinder.IsReachable, whose
                                       // boolean alone sets found. Nothing in this branch itself
                                       // writes PathGrid.endX/endY or the grid, yet the steps
                                       // below read them.
                                       found = RouteFinder.IsReachable(startX, startY, destination, collisionMap, -451842817);
                                    }
                                 }

                                 // This recomputes the same window base as the search branches, so
                                 // backtracking can turn world coordinates back into grid indices.
                                 int originX = startX - 64;
                                 int originY = startY - 64;
                                 // targetX/targetY start as the search's end point; the fallback
                                 // may replace them.
                                 int targetX = PathGrid.endX * 1024596909;
                                 int targetY = PathGrid.endY * -822786029;
                                 int waypointCount;
                                 build: {
                                    if(!found) {
                                       // destination not reached: pick the closest reached tile near the destination area
                                       int areaX = destination.flagValue * 1813601119;
                                       int areaY = destination.weightValue * 582937053;
                                       int areaWidth = destination.viewIndex * -1144807893;
                                       int areaHeight = destination.stepCount * 1308573933;
                                       // Both bests start at Integer.MAX_VALUE. A distance still
                                       // equal to it after the scan means no candidate tile was
                                       // found.
                                       int bestDistance = Integer.MAX_VALUE;
                                       int bestCost = Integer.MAX_VALUE;
                                       // The scan covers a 21 by 21 square around the area's
                                       // origin corner, areaX - 10 to areaX + 10 and likewise for
                                       // y, whatever the area's width or height.
                                       for(int x = areaX - 10; x <= 10 + areaX; x++) {
                                          for(int y = areaY - 10; y <= areaY + 10; y++) {
                                             if(guard != -992361699) {
                                                return;
                                             }

                                             int gridX = x - originX;
                                             int gridY = y - originY;
                                             // Tiles outside the 128-cell window are skipped,
                                             // since they have no grid entry.
                                             if(gridX >= 0) {
                                                if(guard != -992361699) {
                                                   throw new IllegalStateException();
                                                }

                                                if(gridY >= 0 && gridX < 128) {
                                                   if(guard != -992361699) {
                                                      return;
                                                   }

                                                   if(gridY < 128) {
                                                      if(guard != -992361699) {
                                                         throw new IllegalStateException();
                                                      }

                                                      // Only tiles with a recorded cost below 100 count.
                                                      // Unvisited cells hold 99999999, and reached cells
                                                      // 100 or more steps away are excluded too.
                                                      if(PathGrid.costs[gridX][gridY] < 100) {
                                                         int dx;
                                                         // dx is the horizontal gap from x to the span
                                                         // areaX..areaX + areaWidth - 1, and zero inside it;
                                                         // dy is computed the same way for y. Example: an
                                                         // area at (3200, 3200) of size 2 by 1 and tile
                                                         // (3203, 3199) give dx = 3203 - 3201 = 2 and dy =
                                                         // 3200 - 3199 = 1.
                                                         if(x < areaX) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                            dx = areaX - x;
                                                         } else {
                                                            // The far edge is inclusive, so width 2 starting at
                                                            // 3200 covers 3200 and 3201.
                                                            int maxX = areaX + areaWidth - 1;
                                                            if(x > maxX) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               dx = x - maxX;
                                                            } else {
                                                               dx = 0;
                                                            }
                                                         }

                                                         int dy;
                                                         if(y < areaY) {
                                                            if(guard != -992361699) {
                                                               return;
                                                            }
                                                            dy = areaY - y;
                                                         } else {
                                                            int maxY = areaHeight + areaY - 1;
                                                            if(y > maxY) {
                                                               if(guard != -992361699) {
                                                                  throw new IllegalStateException();
                                                               }
                                                               dy = y - maxY;
                                                            } else {
                                                               dy = 0;
                                                            }
                                                         }

                                                         // Squared distance to the rectangle, which is 4 + 1
                                                         // = 5 for the example above. No square root is
                                                         // taken, because the value is only compared.
                                                         int distance = dy * dy + dx * dx;
                                                         // A farther tile is skipped. An equally distant tile
                                                         // wins only with a strictly lower cost, so among
                                                         // ties the first tile in scan order with the lowest
                                                         // cost is kept.
                                                         if(distance >= bestDistance) {
                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }

                                                            if(distance != bestDistance || PathGrid.costs[gridX][gridY] >= bestCost) {
                                                               continue;
                                                            }

                                                            if(guard != -992361699) {
                                                               throw new IllegalStateException();
                                                            }
                                                         }

                                                         // Reached with a strictly smaller distance, or with
                                                         // a tie and a lower cost; the tile becomes the new
                                                         // target.
                                                         bestCost = PathGrid.costs[gridX][gridY];
                                                         bestDistance = distance;
                                                         targetX = x;
                                                         targetY = y;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }

                                       // No reached tile lies near the area. A count of -1 leads
                                       // to the early return below, without touching the actor.
                                       if(Integer.MAX_VALUE == bestDistance) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }
                                          waypointCount = -1;
                                          break build;
                                       }
                                    }

                                    // A target equal to the start is written as waypoint 0 but
                                    // yields a count of 0, so no destination is set.
                                    if(targetX == startX) {
                                       if(guard != -992361699) {
                                          throw new IllegalStateException();
                                       }

                                       if(targetY == startY) {
                                          waypointX[0] = targetX;
                                          waypointY[0] = targetY;
                                          waypointCount = 0;
                                          break build;
                                       }
                                    }

                                    // walk back from the target along the stored directions, recording each turn
                                    PathGrid.queueX[0] = targetX;
                                    // queueX/queueY are reused as the turn list. Slot 0 holds the
                                    // target, and each later slot holds a tile where the direction
                                    // changes, so the list runs from the target back toward the
                                    // start.
                                    PathGrid.queueY[0] = targetY;
                                    // direction is the dirs value of the current tile, which names
                                    // the move that entered it; the walk applies that move in
                                    // reverse.
                                    int direction = PathGrid.dirs[targetX - originX][targetY - originY];
                                    int turnCount = 1;
                                    int lastDirection = direction;
                                    // Each round checks for the start first, then records a turn,
                                    // then steps back, so the start itself is never recorded.
                                    while(true) {
                                       if(targetX == startX) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }

                                          if(startY == targetY) {
                                             int written = 0;
                                             // Copies the turns in reverse, so client.waypointX[0]
                                             // is the turn nearest the start and the last entry is
                                             // the target. Example: turns stored as target, T1, T2
                                             // with turnCount 3 produce waypoints T2, T1, target
                                             // and a count of 3.
                                             while(true) {
                                                int index = turnCount - 1;
                                                if(turnCount <= 0) {
                                                   waypointCount = written;
                                                   break;
                                                }

                                                if(guard != -992361699) {
                                                   return;
                                                }

                                                // index runs down from turnCount - 1 to 0 while
                                                // written runs up from 0, which reverses the list.
                                                waypointX[written] = PathGrid.queueX[index];
                                                waypointCount = written + 1;
                                                waypointY[written] = PathGrid.queueY[index];
                                                // Stops when the client arrays are full, keeping the
                                                // turns nearest the start; the count then equals
                                                // waypointX.length.
                                                if(waypointCount >= waypointX.length) {
                                                   if(guard != -992361699) {
                                                      throw new IllegalStateException();
                                                   }
                                                   break;
                                                }

                                                turnCount = index;
                                                written = waypointCount;
                                             }
                                             break;
                                          }

                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }
                                       }

                                       // A turn is recorded when the entering direction differs
                                       // from the previous tile's, storing the tile where the path
                                       // bends.
                                       if(lastDirection != direction) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }

                                          // turnCount is both the number of stored turns and the
                                          // next free slot.
                                          PathGrid.queueX[turnCount] = targetX;
                                          PathGrid.queueY[turnCount] = targetY;
                                          lastDirection = direction;
                                          turnCount++;
                                       }

                                       // Bits 2 and 8 pick the x step and bits 1 and 4 the y step.
                                       // A diagonal such as 9 (8 | 1) therefore moves x - 1 and y
                                       // + 1 in a single round.
                                       if((direction & 2) != 0) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }
                                          // Bit 2 means the tile was entered moving west, so its
                                          // parent lies at x + 1.
                                          targetX++;
                                       } else if((direction & 8) != 0) {
                                          targetX--;
                                       }

                                       if((direction & 1) != 0) {
                                          if(guard != -992361699) {
                                             throw new IllegalStateException();
                                          }
                                          targetY++;
                                       } else if((direction & 4) != 0) {
                                          targetY--;
                                       }

                                       // Reads the direction of the parent tile just stepped to.
                                       direction = PathGrid.dirs[targetX - originX][targetY - originY];
                                    }
                                 }

                                 // A count below 1 covers both the no-candidate case (-1) and the
                                 // already-at-target case (0); neither changes the actor.
                                 if(waypointCount < 1) {
                                    if(guard != -992361699) {
                                       throw new IllegalStateException();
                                    }
                                    return;
                                 }

                                 // Passes waypoints 0 through waypointCount - 2 to setDestination
                                 // in path order, with the same actionSink. The final entry, the
                                 // target tile, is not passed, so a count of 1 passes nothing.
                                 for(int i = 0; i < waypointCount - 1; i++) {
                                    if(guard != -992361699) {
                                       return;
                                    }

                                    // Reads the client arrays directly rather than through the
                                    // local aliases; both name the same arrays.
                                    actor.setDestination(client.waypointX[i], client.waypointY[i], actionSink, -25109221);
                                 }

                                 return;
                              }

                              if(guard != -992361699) {
                                 throw new IllegalStateException();
                              }
                           }
                        }
                     }

                     return;
                  }

                  if(guard != -992361699) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         return;
      } catch (RuntimeException exception) {
         // The catch covers the whole search. Any RuntimeException, including the
         // IllegalStateException thrown on a guard mismatch, surfaces wrapped by Errors.wrap with
         // this tag string.
         throw Errors.wrap(exception, "mv.it(" + ')');
      }
   }

   /**
    * Returns the owner string stored by the constructor.
    */
   public String getOwnerName() {
      return this.ownerName;
   }

   /**
    * Reads the same field as getOwnerName, so callers get the identical reference.
    */
   public String getOwnerLabel() {
      return this.ownerName;
   }

   /**
    * Returns the field set from the first string the constructor read.
    */
   public String getItemName() {
      return this.itemName;
   }

   /**
    * Returns the itemName field itself, the same reference getItemName gives; no new String is
    * built.
    */
   public String getItemNameCopy() {
      return this.itemName;
   }

   /**
    * ViewportMouseData.writeIndex is advanced before the store, and the slot is derived from the advanced
    * value minus one. There is no bounds check here, so a full packedEntries raises
    * ArrayIndexOutOfBoundsException, which is rethrown wrapped. The index has already moved by
    * then.
    */
   static final void pushTimestamp(long value) {
      try {
         ViewportMouseData.packedEntries[(ViewportMouseData.writeIndex += 1407102625) * -1104628383 - 1] = value;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "mv.r(" + ')');
      }
   }

   /**
    * The byte argument is ignored and the result is always ownerName. Like getItemNameAt, it
    * rewraps any RuntimeException through Errors.wrap.
    */
   public String getOwnerNameFor(byte index) {
      try {
         return this.ownerName;
      } catch (RuntimeException exception) {
         throw Errors.wrap(exception, "mv.w(" + ')');
      }
   }

   /**
    * Another accessor for ownerName, with the same result as getOwnerName, getOwnerLabel and
    * getOwnerNameFor.
    */
   public String getOwnerTag() {
      return this.ownerName;
   }
}
