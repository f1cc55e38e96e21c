/*
 * Finds paths on a tile grid by breadth-first search in a window whose middle index holds the
 * mover's start tile, with fills for one-tile, two-by-two and larger square movers. Each fill runs
 * a ring-buffer queue held in the DistanceGrid, stops at the first dequeued cell config.tryExecute
 * accepts, and leaves each visited cell's step count and a flag pointing back to the cell that
 * reached it. The findPath methods reset the grid, pick a fill by size, can fall back to the
 * reached cell nearest a target rectangle, then follow the flags from the end to the start. Only
 * cells where the direction changes are kept, and they are copied out start-first.
 */
package unnamed;

/**
 * Instances hold only the buffers grid that findPath uses; every other method works on the
 * DistanceGrid passed to it, and findPathNearestStatic and findPathNearestAlt call the fill
 * methods of the PathFinder they receive.
 */
public class PathFinder {

   public static final int DEFAULT_CAPACITY = 12;
   public static final int FLAG_ONE = 1;
   public static final int SEED = 1339;
   /**
    * Marker floodFillSingle writes into the start cell of the direction grid; being nonzero, it
    * makes the start count as visited so no neighbor re-enqueues it. The other fills write start
    * markers of their own, also nonzero.
    */
   public static final int INITIAL_COST = 99;
   /**
    * Holds one grid, at index 0, which findPath passes to findPathInto. It stays null until one of
    * the initBuffers methods runs, so findPath must not be called before that.
    */
   DistanceGrid[] buffers;

   // Direction flags stored in the cost grid point back toward the start: 1 = +y, 2 = +x, 4 = -y, 8 = -x.
   public int findPathInto(int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] outX, int[] outY, DistanceGrid grid, int guard) {
      // Returns the number of waypoints written to outX/outY, 0 when the chosen end is the start
      // tile itself, or -1 when no end is found. Any guard check that is reached throws
      // IllegalStateException unless guard equals the value findPath passes, and any
      // RuntimeException is rethrown through Errors.wrap with this method's tag.
      try {
         // The fills never clear the grid and treat any nonzero direction cell as visited, so the
         // grid is reset here before a fill rather than carrying marks from an earlier search.
         grid.reset(-84621152);
         int sizeX = grid.getRowCount((byte) 104);
         int sizeY = grid.getRowLength((byte) 29);
         // Step counts from the start, written by the fill; the nearest-end search reads them to
         // rank candidate cells.
         int[][] weights = grid.getWeights(1759102405);
         // Direction flags written by the fill; the trace-back walks them from the end cell to the
         // start.
         int[][] costGrid = DistanceGrid.costGridOf(grid, -1929291318);
         // These are the queue arrays the fill uses; once the fill has returned they are reused to
         // collect waypoints during the trace-back.
         int[] pathX = grid.getNodes(-1879544417);
         int[] pathY = grid.getEdges(-1879517047);
         boolean reached;
         // Sizes 1 and 2 use fills with fixed tile tests; any other size goes to floodFillSized,
         // which tests whole edges of a size-by-size footprint.
         if (size == 1) {
            if (guard != 361155674) {
               throw new IllegalStateException();
            }
            reached = floodFillSingle(x, y, config, callback, grid, -2137853195);
         } else if (size == 2) {
            if (guard != 361155674) {
               throw new IllegalStateException();
            }
            reached = floodFillDouble(x, y, config, callback, grid, 221188846);
         } else {
            reached = floodFillSized(x, y, size, config, callback, grid, (byte) 1);
         }
         // World coordinate of grid index 0 on each axis, since the fill puts the start at index
         // sizeX >> 1; with x = 3200 and sizeX = 104, originX = 3148 and the start sits at index
         // 52. Every grid lookup below subtracts this origin.
         int originX = x - (sizeX >> 1);
         int originY = y - (sizeY >> 1);
         // The end cell starts as the position the grid holds after the fill; it is kept when the
         // fill succeeded and replaced when the nearest-end search picks a cell.
         int endX = grid.getTotal(222184992);
         int endY = grid.getDepth(-744024149);
         // The fill ran out of cells without tryExecute accepting any, so the end is either given
         // up on or chosen near the target.
         if (!reached) {
            if (guard != 361155674) {
               throw new IllegalStateException();
            }
            // Without the nearest option an unreached target is a failure, reported as -1 with
            // nothing written to the outputs.
            if (!nearest) {
               return -1;
            }
            // Corner and extent of the target rectangle, taken from the config fields through
            // fixed scaling factors. The code below treats targetX..targetX + targetWidth - 1 and
            // targetY..targetY + targetHeight - 1 as the rectangle's inclusive bounds.
            int targetX = config.endY * -1407500511;
            int targetY = config.startY * -475324681;
            int targetWidth = config.endX * 1740952503;
            int targetHeight = config.startX * 1789250817;
            // bestDist2 staying at MAX_VALUE means no candidate qualified; bestWeight only breaks
            // ties between equal distances.
            int bestWeight = Integer.MAX_VALUE;
            int bestDist2 = Integer.MAX_VALUE;
            // Candidates are the 21 by 21 block from targetX - 10 to targetX + 10 and targetY - 10
            // to targetY + 10, inclusive, centered on the rectangle's low corner rather than its
            // middle, so cells more than 10 tiles past that corner are never examined.
            for (int nx = targetX - 10; nx <= targetX + 10; nx++) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               for (int ny = targetY - 10; ny <= 10 + targetY; ny++) {
                  if (guard != 361155674) {
                     throw new IllegalStateException();
                  }
                  // Grid indices of the candidate; the four nested checks skip any candidate
                  // outside the 0..sizeX-1 by 0..sizeY-1 window, which would otherwise index past
                  // the weight array.
                  int localX = nx - originX;
                  int localY = ny - originY;
                  if (localX >= 0) {
                     if (guard != 361155674) {
                        throw new IllegalStateException();
                     }
                     if (localY >= 0) {
                        if (guard != 361155674) {
                           throw new IllegalStateException();
                        }
                        if (localX < sizeX) {
                           if (guard != 361155674) {
                              throw new IllegalStateException();
                           }
                           if (localY < sizeY) {
                              int w = weights[localX][localY];
                              // Only cells whose weight is below 100 qualify; the fill writes each
                              // reached cell's step count here, so a cell reached within 99 steps
                              // passes.
                              if (w < 100) {
                                 if (guard != 361155674) {
                                    throw new IllegalStateException();
                                 }
                                 int endXOffset;
                                 // Horizontal gap to the rectangle: left of it the gap is targetX
                                 // - nx, right of it nx - limitX, and inside the column span it is
                                 // 0.
                                 if (nx < targetX) {
                                    endXOffset = targetX - nx;
                                 } else {
                                    // Inclusive right edge of the rectangle; with targetX = 50 and
                                    // targetWidth = 3, limitX = 52, so nx = 55 gives an offset of
                                    // 3 and nx = 51 gives 0.
                                    int limitX = targetWidth + targetX - 1;
                                    if (nx > limitX) {
                                       if (guard != 361155674) {
                                          throw new IllegalStateException();
                                       }
                                       endXOffset = nx - limitX;
                                    } else {
                                       endXOffset = 0;
                                    }
                                 }
                                 int endYOffset;
                                 // Same gap rule on the y axis, against targetY and targetY +
                                 // targetHeight - 1.
                                 if (ny < targetY) {
                                    endYOffset = targetY - ny;
                                 } else {
                                    int limitY = targetHeight + targetY - 1;
                                    if (ny > limitY) {
                                       if (guard != 361155674) {
                                          throw new IllegalStateException();
                                       }
                                       endYOffset = ny - limitY;
                                    } else {
                                       endYOffset = 0;
                                    }
                                 }
                                 // Squared distance from the candidate to the rectangle; offsets
                                 // of 3 and 4 give 25. Squaring keeps the same order as true
                                 // distance, so no square root is taken.
                                 int dist2 = endYOffset * endYOffset + endXOffset * endXOffset;
                                 // A candidate replaces the best only if it is strictly closer, or
                                 // equally close with a lower weight; a farther one, or a tie with
                                 // equal or higher weight, is skipped by continue. After a best of
                                 // dist2 4 and weight 7, a cell at dist2 4 and weight 5 wins, and
                                 // then one at dist2 2 and weight 30 wins over both.
                                 if (dist2 >= bestDist2) {
                                    if (bestDist2 != dist2) {
                                       continue;
                                    }
                                    if (guard != 361155674) {
                                       throw new IllegalStateException();
                                    }
                                    if (w >= bestWeight) {
                                       continue;
                                    }
                                    if (guard != 361155674) {
                                       throw new IllegalStateException();
                                    }
                                 }
                                 // The chosen cell becomes the end the trace-back starts from; its
                                 // weight and distance become the new bar to beat.
                                 bestWeight = w;
                                 endY = ny;
                                 bestDist2 = dist2;
                                 endX = nx;
                              }
                           }
                        }
                     }
                  }
               }
            }
            // No qualifying cell in the whole block, so there is no end to trace to.
            if (Integer.MAX_VALUE == bestDist2) {
               return -1;
            }
         }
         // An end equal to the start needs no trace: one entry, the start tile, is written and 0
         // is returned, so outX and outY need at least one slot even here.
         if (x == endX) {
            if (guard != 361155674) {
               throw new IllegalStateException();
            }
            if (endY == y) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               outX[0] = endX;
               outY[0] = endY;
               return 0;
            }
         }
         // written counts output entries; pathX/pathY collect waypoints end-first, beginning with
         // the end cell at index 0, and count is how many are stored.
         int written = 0;
         pathX[0] = endX;
         pathY[0] = endY;
         // Flag of the end cell, looked up with the origin subtracted; the nearest search only
         // picks cells inside the window, so in that case the lookup stays in bounds.
         int flag = costGrid[endX - originX][endY - originY];
         // Starting lastFlag at the end cell's own flag keeps the end from being stored twice,
         // since it is already at index 0.
         int lastFlag = flag;
         int count = 1;
         // Each pass first checks whether the walk has reached the start; if not, it stores a
         // waypoint on a direction change and steps one cell along the flag. Every flag points to
         // the cell that enqueued this one, whose weight is one less, so the walk reaches the
         // start after as many steps as the end cell's weight.
         while (true) {
            if (x == endX) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               if (endY == y) {
                  int next;
                  // Copies the stored waypoints in reverse, so the output runs from the waypoint
                  // nearest the start to the end cell; the start tile itself is never stored.
                  while (true) {
                     int index = count - 1;
                     if (count <= 0) {
                        return written;
                     }
                     if (guard != 361155674) {
                        throw new IllegalStateException();
                     }
                     outX[written] = pathX[index];
                     next = written + 1;
                     outY[written] = pathY[index];
                     // Stops once outX is full and returns how many were written; only outX's
                     // length is checked, so outY must be at least as long. Waypoints farther
                     // along the path are dropped when the output is short.
                     if (next >= outX.length) {
                        break;
                     }
                     count = index;
                     written = next;
                  }
                  if (guard != 361155674) {
                     throw new IllegalStateException();
                  }
                  written = next;
                  return written;
               }
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
            }
            // A change of flag means the path turns at this cell, so the cell is stored as a
            // waypoint. For flags 4, 4, 8, 8 read from end (2,2) back to start (0,0), the cells
            // (2,2) and (2,0) are stored and the output is (2,0) then (2,2) with a return of 2.
            if (flag != lastFlag) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               pathX[count] = endX;
               pathY[count] = endY;
               ++count;
               lastFlag = flag;
            }
            // x and y are stepped independently, so a diagonal flag moves both: flag 9, made of 8
            // and 1, moves to x - 1 and y + 1, and flag 3 moves to x + 1 and y + 1.
            if ((flag & 2) != 0) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               ++endX;
            } else if ((flag & 8) != 0) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               --endX;
            }
            if ((flag & 1) != 0) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               ++endY;
            } else if ((flag & 4) != 0) {
               if (guard != 361155674) {
                  throw new IllegalStateException();
               }
               --endY;
            }
            // Reads the flag of the cell just stepped to; the start's own marker is never used to
            // step, because the loop stops on reaching the start.
            flag = costGrid[endX - originX][endY - originY];
         }
      } catch (RuntimeException runtimeException) {
         throw Errors.wrap(runtimeException, "kj.an()");
      }
   }

   /**
    * With a non-null PathFinder, runs a one-tile breadth-first fill over the given grid from (x,
    * y) and returns true at the first dequeued cell config.tryExecute accepts, storing that cell
    * with setPosition. It returns false after the queue empties, storing the last dequeued cell
    * instead. It never resets the grid, so direction cells must be zero on entry for cells to be
    * treated as unvisited.
    */
   public static boolean searchReachable(PathFinder pathFinder, int x, int y, ConfigParser config, Callback callback, DistanceGrid grid) {
      if (pathFinder == null) {
         return pathFinder.floodFillDoubleAlt(x, x, config, callback, grid);
      } else {
          int sizeX = grid.getRowCount((byte) 22);
          int sizeY = grid.getRowLength((byte) 19);
          int[][] weights = grid.getWeights(-1171029272);
          int[][] path = DistanceGrid.costGridOf(grid, 1494487);
          int[] nodesX = grid.getNodes(-141042773);
          int[] nodesY = grid.getEdges(-2044769664);
          // Mask for the queue indices: head and tail are ANDed with it after each increment, so
          // the two queue arrays are reused as a ring.
          int size = DistanceGrid.getSizeOf(grid, -591190651);
          // The start sits at grid index (halfX, halfY); with sizeX = 104 that is index 52, and
          // startX = x - 52 maps world x back to a grid index through gridX = x - startX.
          int halfX = sizeX >> 1;
          int halfY = sizeY >> 1;
          int startX = x - halfX;
          int startY = y - halfY;
          // Marks the start as visited with a nonzero value so no neighbor re-enqueues it; the
          // value is never followed as a direction.
          path[halfX][halfY] = 1379633071;
          weights[halfX][halfY] = 0;
          nodesX[0] = x;
          nodesY[0] = y;
          // head is the next cell to read and tail the next free slot; at first the queue holds
          // only the start.
          int head = 0;
          int tail = 1;
          // The fill ends when head catches up with tail, meaning every enqueued cell has been
          // examined.
          while (head != tail) {
              x = nodesX[head];
              y = nodesY[head];
              ++head;
              head &= size;
              // blockX/blockY are relative to the callback's origin and are what isBlocked
              // receives; gridX/gridY are relative to this window and index the grid arrays.
              int blockX = x - callback.getOriginX((byte) -39);
              int blockY = y - callback.getOriginY(-950365303);
              int gridY = y - startY;
              int gridX = x - startX;

              // The accept test runs when a cell is dequeued, before its neighbors are added, so
              // the start itself can be accepted; cells come out in order of step count, so the
              // accepted cell is one with the fewest steps.
              if (config.tryExecute(1, x, y, callback, -234138505)) {
                  grid.setPosition(x, y, -1699017903);
                  return true;
              }

              // Every move, straight or diagonal, costs one step; since a cell is marked when
              // first enqueued, its weight is its smallest step count from the start.
              int cost = weights[gridX][gridY] + 1;
              // West neighbor: must be inside the window, not yet marked, and not blocked; its
              // flag 2 points back east to this cell.
              if (gridX > 0 && path[gridX - 1][gridY] == 0 && !callback.isBlocked(blockX - 1, blockY, 1271382677, (short) 5015)) {
                  nodesX[tail] = x - 1;
                  nodesY[tail] = y;
                  path[gridX - 1][gridY] = 2;
                  weights[gridX - 1][gridY] = cost;
                  tail = tail + 1 & size;
              }

              // East neighbor, limited to gridX < sizeX - 1 so gridX + 1 stays in the array; flag
              // 8 points back west.
              if (gridX < sizeX - 1 && path[gridX + 1][gridY] == 0 && !callback.isBlocked(blockX + 1, blockY, 1076101504, (short) 17011)) {
                  nodesX[tail] = x + 1;
                  nodesY[tail] = y;
                  tail = tail + 1 & size;
                  path[gridX + 1][gridY] = 8;
                  weights[gridX + 1][gridY] = cost;
              }

              // North (y - 1) neighbor; flag 1 points back to y + 1.
              if (gridY > 0 && path[gridX][gridY - 1] == 0 && !callback.isBlocked(blockX, blockY - 1, 1234245482, (short) 15991)) {
                  nodesX[tail] = x;
                  nodesY[tail] = y - 1;
                  tail = tail + 1 & size;
                  path[gridX][gridY - 1] = 1;
                  weights[gridX][gridY - 1] = cost;
              }

              // South (y + 1) neighbor; flag 4 points back to y - 1.
              if (gridY < sizeY - 1 && path[gridX][gridY + 1] == 0 && !callback.isBlocked(blockX, blockY + 1, 1076101408, (short) 14277)) {
                  nodesX[tail] = x;
                  nodesY[tail] = y + 1;
                  tail = tail + 1 & size;
                  path[gridX][gridY + 1] = 4;
                  weights[gridX][gridY + 1] = cost;
              }

              // A diagonal step needs the diagonal tile and both tiles beside it unblocked, so the
              // path cannot squeeze between two blocked tiles touching at a corner; flag 3
              // combines 1 and 2.
              if (gridX > 0 && gridY > 0 && path[gridX - 1][gridY - 1] == 0 && !callback.isBlocked(blockX - 1, blockY - 1, -625899176, (short) 20649) && !callback.isBlocked(blockX - 1, blockY, -996569778, (short) 22812) && !callback.isBlocked(blockX, blockY - 1, 1076101378, (short) 8378)) {
                  nodesX[tail] = x - 1;
                  nodesY[tail] = y - 1;
                  tail = tail + 1 & size;
                  path[gridX - 1][gridY - 1] = 3;
                  weights[gridX - 1][gridY - 1] = cost;
              }

              // Flag 9 combines 8 and 1, pointing back west and to y + 1.
              if (gridX < sizeX - 1 && gridY > 0 && path[gridX + 1][gridY - 1] == 0 && !callback.isBlocked(blockX + 1, blockY - 1, 765901425, (short) 10512) && !callback.isBlocked(blockX + 1, blockY, 1076101504, (short) 14367) && !callback.isBlocked(blockX, blockY - 1, -233846050, (short) 8537)) {
                  nodesX[tail] = x + 1;
                  nodesY[tail] = y - 1;
                  tail = tail + 1 & size;
                  path[gridX + 1][gridY - 1] = 9;
                  weights[gridX + 1][gridY - 1] = cost;
              }

              // Flag 6 combines 2 and 4, pointing back east and to y - 1.
              if (gridX > 0 && gridY < sizeY - 1 && path[gridX - 1][gridY + 1] == 0 && !callback.isBlocked(blockX - 1, blockY + 1, -13694481, (short) 11970) && !callback.isBlocked(blockX - 1, blockY, 1197368275, (short) 29085) && !callback.isBlocked(blockX, blockY + 1, 1076101408, (short) 10862)) {
                  nodesX[tail] = x - 1;
                  nodesY[tail] = y + 1;
                  tail = tail + 1 & size;
                  path[gridX - 1][gridY + 1] = 6;
                  weights[gridX - 1][gridY + 1] = cost;
              }

              // Flag 12 combines 8 and 4; tail is incremented and masked in two steps here, with
              // the same wrap as elsewhere.
              if (gridX < sizeX - 1 && gridY < sizeY - 1 && path[gridX + 1][gridY + 1] == 0 && !callback.isBlocked(blockX + 1, blockY + 1, -672918442, (short) 7237) && !callback.isBlocked(blockX + 1, blockY, 1076101504, (short) 14402) && !callback.isBlocked(blockX, blockY + 1, 671104681, (short) 28789)) {
                  nodesX[tail] = x + 1;
                  nodesY[tail] = y + 1;
                  ++tail;
                  path[gridX + 1][gridY + 1] = 12;
                  weights[gridX + 1][gridY + 1] = cost;
                  tail = tail & size;
              }
          }

          // On failure the grid stores the last dequeued cell, and false tells the caller no cell
          // was accepted.
          grid.setPosition(x, y, -988616348);
          return false;
      }
   }

   /**
    * Same result as findPathInto, using the fill methods of the given PathFinder, but with no
    * guard checks and without Errors.wrap. Returns the waypoints written, 0 when the end is the
    * start, or -1 when nothing is found.
    */
   public static int findPathNearestStatic(PathFinder pathFinder, int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] pathXOut, int[] pathYOut, DistanceGrid grid) {
      if (pathFinder == null) {
         pathFinder.initBuffersD(x);
      }
      // Reset comes before the fill because the fill treats nonzero direction cells as visited.
      grid.reset(-150886999);
      int sizeX = grid.getRowCount((byte) 99);
      int sizeY = grid.getRowLength((byte) 101);
      int[][] weights = grid.getWeights(-452825900);
      int[][] directions = DistanceGrid.costGridOf(grid, -234236804);
      int[] pathX = grid.getNodes(-1438273355);
      int[] pathY = grid.getEdges(-1905170932);
      boolean found;
      if (size == 1) {
          found = pathFinder.floodFillSingle(x, y, config, callback, grid, -1640007738);
      } else if (size == 2) {
          found = pathFinder.floodFillDouble(x, y, config, callback, grid, -772174317);
      } else {
          found = pathFinder.floodFillSized(x, y, size, config, callback, grid, (byte) 1);
      }

      // originX/originY convert world coordinates to grid indices; endX/endY start at the position
      // the grid holds after the fill.
      int originX = x - (sizeX >> 1), originY = y - (sizeY >> 1), endX = grid.getTotal(982715224), endY = grid.getDepth(-744024149);
      if (!found) {
         if (!nearest) {
            return -1;
         }
         // Target rectangle corner and extent from scaled config fields, read the same way as in
         // findPathInto.
         int configMinX = config.endY * -1407500511, configMinY = config.startY * -475324681;
         int configWidth = 1740952503 * config.endX, configHeight = config.startX * 1789250817;
         int bestCost = Integer.MAX_VALUE, bestDist = Integer.MAX_VALUE;
         // Examines the 21 by 21 block of tiles within 10 of the rectangle's low corner on each
         // axis.
         for(int candidX = configMinX - 10; candidX <= configMinX + 10; ++candidX) {
            for(int candidY = configMinY - 10; candidY <= 10 + configMinY; ++candidY) {
               int localX = candidX - originX, localY = candidY - originY;
               // Skips candidates outside the window so the weight lookup stays in bounds.
               if (localX >= 0 && localY >= 0 && localX < sizeX && localY < sizeY) {
                  int cost = weights[localX][localY];
                  // Cells the fill reached within 99 steps have weights below 100 and qualify.
                  if (cost < 100) {
                     int distX;
                     if (candidX < configMinX) {
                        distX = configMinX - candidX;
                     } else {
                        // Inclusive far edge on x; with configMinX = 20 and configWidth = 1,
                        // maxBoundX = 20, so candidX = 18 and candidX = 22 both get distX = 2.
                        int maxBoundX = (configWidth + configMinX) - 1;
                        if (candidX > maxBoundX) {
                           distX = candidX - maxBoundX;
                        } else {
                           distX = 0;
                        }
                     }

                     int distY;
                     if (candidY < configMinY) {
                        distY = configMinY - candidY;
                     } else {
                        int maxBoundY = configHeight + configMinY - 1;
                        if (candidY > maxBoundY) {
                           distY = candidY - maxBoundY;
                        } else {
                           distY = 0;
                        }
                     }

                     int distance = distY * distY + distX * distX;
                     // Strictly closer wins; on equal squared distance the lower weight wins, so
                     // of two cells at distance 9 with weights 12 and 8 the one with weight 8 is
                     // kept.
                     if (distance < bestDist || bestDist == distance && cost < bestCost) {
                        endY = candidY;
                        bestDist = distance;
                        endX = candidX;
                        bestCost = cost;
                     }
                  }
               }
            }
         }
         // Still MAX_VALUE means no cell in the block qualified.
         if (Integer.MAX_VALUE == bestDist) {
            return -1;
         }
      }
      // End equals start: write it once and return 0.
      if (x == endX && endY == y) {
         pathXOut[0] = endX;
         pathYOut[0] = endY;
         return 0;
      } else {
         // Waypoints are gathered end-first in the grid's queue arrays, which the finished fill no
         // longer needs.
         pathX[0] = endX;
         pathY[0] = endY;
         int currentDir = directions[endX - originX][endY - originY];
         int lastDir = currentDir;
         int pathLength = 1;
         // Walks parent flags from the end to the start, storing each cell where the flag changes.
         while (x != endX || endY != y) {
            if (currentDir != lastDir) {
               pathX[pathLength] = endX;
               pathY[pathLength] = endY;
               ++pathLength;
               lastDir = currentDir;
            }
            // The x and y bits are applied separately, so diagonal flags move both coordinates.
            if ((currentDir & 2) != 0) {
               ++endX;
            } else if ((currentDir & 8) != 0) {
               --endX;
            }
            if ((currentDir & 1) != 0) {
               ++endY;
            } else if ((currentDir & 4) != 0) {
               --endY;
            }
            currentDir = directions[endX - originX][endY - originY];
         }
         // Reverses the waypoints into the outputs, start side first, stopping when pathXOut is
         // full.
         int endIndex = 0;
         while (pathLength > 0) {
            int index = pathLength - 1;
            pathXOut[endIndex] = pathX[index];
            pathYOut[endIndex] = pathY[index];
            ++endIndex;
            // The cap uses pathXOut's length only, so pathYOut must be at least as long.
            if (endIndex >= pathXOut.length) {
               return endIndex;
            }
            pathLength = index;
         }
         return endIndex;
      }
   }

   /**
    * Another form of the same search: reset, fill by size, optional nearest-end choice, trace-back
    * and reversed copy, returning the waypoint count, 0 when the end is the start, or -1.
    */
   public static int findPathNearestAlt(PathFinder pathFinder, int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] pathXOut, int[] pathYOut, DistanceGrid grid) {
      if (pathFinder == null) {
         pathFinder.floodFillDouble(x, x, config, callback, grid, x);
      }
      grid.reset(-1047682110);
      int sizeX = grid.getRowCount((byte) 52);
      int sizeY = grid.getRowLength((byte) 58);
      int[][] distanceGrid = grid.getWeights(714817966);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -707031573);
      int[] nodeX = grid.getNodes(980922422);
      int[] nodeY = grid.getEdges(-1718985881);
      // index is the waypoint count for the trace-back; it starts at 1 because nodeX[0] will hold
      // the end cell.
      int index;
      boolean found;
      if (size == 1) {
         index = 1;
         found = pathFinder.floodFillSingle(x, y, config, callback, grid, -2088150781);
      } else {
         index = 1;
         // Size 2 uses floodFillDouble; any size other than 1 and 2 uses floodFillSized.
         found = size == 2 ? pathFinder.floodFillDouble(x, y, config, callback, grid, 1701408404) : pathFinder.floodFillSized(x, y, size, config, callback, grid, (byte) 1);
      }
      // boundsX/boundsY are the world coordinates of grid index 0; startX/startY hold the end
      // cell, from which the trace-back starts.
      int boundsX = x - (sizeX >> 1), boundsY = y - (sizeY >> 1), startX = grid.getTotal(-561327269), startY = grid.getDepth(-744024149);
      if (!found) {
         if (!nearest) {
            return -1;
         } else {
            // minX/minY are the rectangle's low corner and maxX/maxY its width and height, so its
            // far edges are maxX + minX - 1 and maxY + minY - 1.
            int minX = config.endY * -1407500511;
            int minY = config.startY * -475324681, maxX = 1740952503 * config.endX, maxY = config.startX * 1789250817;
            int bestDist = Integer.MAX_VALUE, bestCost = Integer.MAX_VALUE;
            for(int nx = minX - 10; nx <= minX + 10; ++nx) {
               for(int ny = minY - 10; ny <= 10 + minY; ++ny) {
                  int relX = nx - boundsX, relY = ny - boundsY;
                  if (relX >= 0 && relY >= 0 && relX < sizeX && relY < sizeY) {
                     int cost = distanceGrid[relX][relY];
                     if (cost < 100) {
                        int dx;
                        if (nx < minX) {
                           dx = minX - nx;
                        } else {
                           int dx2 = maxX + minX - 1;
                           if (nx > dx2) {
                              dx = nx - dx2;
                           } else {
                              dx = 0;
                           }
                        }
                        int dy;
                        if (ny < minY) {
                           dy = minY - ny;
                        } else {
                           int dy2 = maxY + minY - 1;
                           if (ny > dy2) {
                              dy = ny - dy2;
                           } else {
                              dy = 0;
                           }
                        }
                        int dist = dy * dy + dx * dx;
                        // Closer wins, and a tie goes to the cell with the lower step count.
                        if (dist < bestDist || bestDist == dist && cost < bestCost) {
                           startY = ny;
                           bestDist = dist;
                           startX = nx;
                           bestCost = cost;
                        }
                     }
                  }
               }
            }
            if (Integer.MAX_VALUE == bestDist) {
               return -1;
            }
         }
      }
      // The end is the start tile: write it and return 0.
      if (x == startX && startY == y) {
         pathXOut[0] = startX;
         pathYOut[0] = startY;
         return 0;
      } else {
         nodeX[0] = startX;
         nodeY[0] = startY;
         // dir is the end cell's parent flag; tempDir tracks the last flag seen so only turns are
         // stored.
         int dir = prevGrid[startX - boundsX][startY - boundsY];
         int tempDir = dir;

         // Stops on reaching the start, which is never stored as a waypoint.
         while (x != startX || startY != y) {
            if (dir != tempDir) {
               nodeX[index] = startX;
               nodeY[index] = startY;
               ++index;
               tempDir = dir;
            }

            if ((dir & 2) != 0) {
               ++startX;
            } else if ((dir & 8) != 0) {
               --startX;
            }

            if ((dir & 1) != 0) {
               ++startY;
            } else if ((dir & 4) != 0) {
               --startY;
            }

            dir = prevGrid[startX - boundsX][startY - boundsY];
         }

         // Copies waypoints start side first, capped at pathXOut's length.
         int written = 0;
         while (index > 0) {
            int last = index - 1;
            pathXOut[written] = nodeX[last];
            pathYOut[written] = nodeY[last];
            ++written;
            if (written >= pathXOut.length) {
               return written;
            }
            index = last;
         }

         return written;
      }
   }

   /**
    * Replaces buffers with a new one-element array holding a grid whose width and height come from
    * GameConstants.DEFAULT through fixed scaling; any earlier grid is no longer referenced by this
    * object.
    */
   public void initBuffers() {
       this.buffers = new DistanceGrid[1];
       this.buffers[0] = new DistanceGrid(GameConstants.DEFAULT.width * 1934162049, GameConstants.DEFAULT.height * -1289016071);
   }

   /**
    * Breadth-first fill for a square mover of size by size tiles whose lowest corner is (x, y).
    * Each move tests exactly the tiles the footprint newly covers and is limited so the whole
    * footprint stays in the window. Returns true at the first dequeued cell config.tryExecute
    * accepts with this size, false when the queue empties, storing the cell with setPosition
    * either way. guard must be 1, which every caller in this class passes, or the loop throws
    * IllegalStateException on its first pass.
    */
   public final boolean floodFillSized(int x, int y, int size, ConfigParser config, Callback callback, DistanceGrid grid, byte guard) {
      try {
         int width = grid.getRowCount((byte) 10);
         int height = grid.getRowLength((byte) 54);
         int[][] distGrid = grid.getWeights(1386843217);
         int[][] prevGrid = DistanceGrid.costGridOf(grid, -1982962644);
         int[] nodeX = grid.getNodes(1105174034);
         int[] nodeY = grid.getEdges(-1818011635);
         // Queue index mask from the grid; indices are ANDed with it after each increment so the
         // queue arrays are reused as a ring.
         int offset = DistanceGrid.getSizeOf(grid, -591190651);
         int bufX = width >> 1;
         int bufY = height >> 1;
         int localX = x - bufX, localY = y - bufY;
         // Start cell: nonzero visited marker and step count 0.
         prevGrid[bufX][bufY] = 99;
         distGrid[bufX][bufY] = 0;
         nodeX[0] = x;
         nodeY[0] = y;
         int writePos = 1;
         int readPos = 0;
         // Label used by the south-east step to move on to the next queued cell when a tile blocks
         // it.
         cellLoop:
         while (readPos != writePos) {
            if (guard != 1) {
               throw new IllegalStateException();
            }
            x = nodeX[readPos];
            y = nodeY[readPos];
            ++readPos;
            readPos &= offset;
            int mapX = x - callback.getOriginX((byte) -103), mapY = y - callback.getOriginY(-1165757967);
            int gridY = y - localY, gridX = x - localX;
            // The accept test receives the mover size along with the cell, and runs before any
            // neighbor of this cell is added.
            if (config.tryExecute(size, x, y, callback, 1080707298)) {
               grid.setPosition(x, y, -1657896672);
               return true;
            }
            // Step count given to every neighbor enqueued from this cell.
            int currentDistance = distGrid[gridX][gridY] + 1;

            // west
            if (gridX > 0) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }
               int westX = gridX - 1;
               if (prevGrid[westX][gridY] != 0) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else {
                  // West needs the column mapX - 1 clear over rows mapY..mapY + size - 1: its two
                  // end tiles are tested first, then the rows between in the loop. For size 3 at
                  // mapY = 10, rows 10 and 12 are tested, then row 11.
                  int edgeX = mapX - 1;
                  if (callback.isBlocked(edgeX, mapY, 1076101390, (short) 7760)) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }
                  } else if (!callback.isBlocked(edgeX, size + mapY - 1, 1076101432, (short) 31383)) {
                     // The neighbor is enqueued only when i reaches size - 1 with every middle row
                     // clear; a blocked row breaks out without enqueuing. For size 2 there are no
                     // middle rows and the first test enqueues at once.
                     int i = 1;
                     while (true) {
                        if (i >= size - 1) {
                           nodeX[writePos] = x - 1;
                           nodeY[writePos] = y;
                           prevGrid[westX][gridY] = 2;
                           distGrid[westX][gridY] = currentDistance;
                           writePos = writePos + 1 & offset;
                           break;
                        }
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }
                        if (callback.isBlocked(edgeX, i + mapY, 1076101438, (short) 20535)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }
                           break;
                        }
                        i++;
                     }
                  }
               }
            }

            // Keeps the moved footprint inside the window: with width = 104 and size = 3, gridX
            // may go up to 100, so the east neighbor is 101 and its far column 103, the last
            // index.
            int blockedUntil = width - size;
            // Labeled block so a blocked middle tile can leave with break east, skipping the
            // enqueue.
            east:
            {
               if (gridX < blockedUntil) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
                  int eastX = gridX + 1;
                  if (prevGrid[eastX][gridY] != 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }
                  } else {
                     // Column just right of the footprint, the one the east move enters.
                     int edgeX = mapX + size;
                     if (callback.isBlocked(edgeX, mapY, 1076101507, (short) 21224)) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     } else if (!callback.isBlocked(edgeX, mapY + size - 1, 1076101600, (short) 24824)) {
                        // Middle rows 1..size-2; the two end rows were tested before the loop.
                        for (int i = 1; i < size - 1; i++) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }
                           if (callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 22001)) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }
                              break east;
                           }
                        }
                        nodeX[writePos] = x + 1;
                        nodeY[writePos] = y;
                        ++writePos;
                        writePos &= offset;
                        prevGrid[eastX][gridY] = 8;
                        distGrid[eastX][gridY] = currentDistance;
                     } else if (guard != 1) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }

            // north
            if (gridY > 0) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }
               int northY = gridY - 1;
               if (prevGrid[gridX][northY] != 0) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else {
                  // North enters row mapY - 1 across columns mapX..mapX + size - 1: the two ends
                  // first, then the middle columns.
                  int edgeY = mapY - 1;
                  if (!callback.isBlocked(mapX, edgeY, 1076101390, (short) 32473)
                          && !callback.isBlocked(size + mapX - 1, edgeY, 1076101507, (short) 14116)) {
                     int i = 1;
                     while (true) {
                        if (i >= size - 1) {
                           nodeX[writePos] = x;
                           nodeY[writePos] = y - 1;
                           ++writePos;
                           writePos &= offset;
                           prevGrid[gridX][northY] = 1;
                           distGrid[gridX][northY] = currentDistance;
                           break;
                        }
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }
                        if (callback.isBlocked(i + mapX, edgeY, 1076101519, (short) 14052)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }
                           break;
                        }
                        i++;
                     }
                  }
               }
            }

            // Same limit on y: the south neighbor's bottom row stays at or below height - 1.
            int blockedLimit = height - size;
            south:
            {
               if (gridY < blockedLimit) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
                  int southY = gridY + 1;
                  if (prevGrid[gridX][southY] != 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }
                  } else {
                     // Row just below the footprint, the one the south move enters.
                     int edgeY = size + mapY;
                     if (!callback.isBlocked(mapX, edgeY, 1076101432, (short) 19389)) {
                        if (!callback.isBlocked(size + mapX - 1, edgeY, 1076101600, (short) 6154)) {
                           for (int i = 1; i < size - 1; i++) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }
                              if (callback.isBlocked(i + mapX, edgeY, 1076101624, (short) 16883)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }
                                 break south;
                              }
                           }
                           nodeX[writePos] = x;
                           nodeY[writePos] = y + 1;
                           ++writePos;
                           writePos &= offset;
                           prevGrid[gridX][southY] = 4;
                           distGrid[gridX][southY] = currentDistance;
                        } else if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            // A diagonal move enters an L of 2 * size - 1 tiles: the outer corner, then one new
            // column and one new row. For size 3 moving north-west, the corner (mapX - 1, mapY -
            // 1) is tested, then the loop tests column mapX - 1 at rows mapY and mapY + 1 and row
            // mapY - 1 at columns mapX and mapX + 1.
            northWest:
            {
               if (gridX > 0) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
                  if (gridY > 0) {
                     int westX = gridX - 1;
                     int northY = gridY - 1;
                     if (prevGrid[westX][northY] == 0) {
                        int edgeX = mapX - 1;
                        int edgeY = mapY - 1;
                        if (!callback.isBlocked(edgeX, edgeY, 1076101390, (short) 8814)) {
                           // i runs to size - 1 here, one further than on straight moves, because
                           // each new edge has size - 1 tiles besides the shared corner.
                           for (int i = 1; i < size; i++) {
                              if (callback.isBlocked(edgeX, i + edgeY, 1076101438, (short) 16068)) {
                                 break northWest;
                              }
                              if (callback.isBlocked(edgeX + i, edgeY, 1076101519, (short) 25803)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }
                                 break northWest;
                              }
                           }
                           nodeX[writePos] = x - 1;
                           nodeY[writePos] = y - 1;
                           ++writePos;
                           writePos &= offset;
                           prevGrid[westX][northY] = 3;
                           distGrid[westX][northY] = currentDistance;
                        } else if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            // North-east: corner (mapX + size, mapY - 1), then column mapX + size at rows
            // mapY..mapY + size - 2 and row mapY - 1 at columns mapX + 1..mapX + size - 1.
            northEast:
            {
               if (gridX < blockedUntil) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
                  if (gridY > 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }
                     int eastX = gridX + 1;
                     int northY = gridY - 1;
                     if (prevGrid[eastX][northY] != 0) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     } else {
                        int edgeX = size + mapX;
                        int edgeY = mapY - 1;
                        if (!callback.isBlocked(edgeX, edgeY, 1076101507, (short) 25694)) {
                           for (int i = 1; i < size; i++) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }
                              if (callback.isBlocked(edgeX, edgeY + i, 1076101603, (short) 30885)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }
                                 break northEast;
                              }
                              if (callback.isBlocked(mapX + i, edgeY, 1076101519, (short) 18171)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }
                                 break northEast;
                              }
                           }
                           nodeX[writePos] = x + 1;
                           nodeY[writePos] = y - 1;
                           ++writePos;
                           writePos &= offset;
                           prevGrid[eastX][northY] = 9;
                           distGrid[eastX][northY] = currentDistance;
                        } else if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            // South-west: corner (mapX - 1, mapY + size), then column mapX - 1 at rows mapY +
            // 1..mapY + size - 1 and row mapY + size at columns mapX..mapX + size - 2.
            southWest:
            {
               if (gridX > 0) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
                  if (gridY < blockedLimit) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }
                     int westX = gridX - 1;
                     int southY = gridY + 1;
                     if (prevGrid[westX][southY] != 0) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     } else {
                        int edgeX = mapX - 1;
                        int edgeY = size + mapY;
                        if (!callback.isBlocked(edgeX, edgeY, 1076101432, (short) 24253)) {
                           for (int i = 1; i < size; i++) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }
                              if (callback.isBlocked(edgeX, mapY + i, 1076101438, (short) 17429)) {
                                 break southWest;
                              }
                              if (callback.isBlocked(i + edgeX, edgeY, 1076101624, (short) 20356)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }
                                 break southWest;
                              }
                           }
                           nodeX[writePos] = x - 1;
                           nodeY[writePos] = y + 1;
                           ++writePos;
                           writePos &= offset;
                           prevGrid[westX][southY] = 6;
                           distGrid[westX][southY] = currentDistance;
                        } else if (guard != 1) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               }
            }

            // south-east
            if (gridX < blockedUntil && gridY < blockedLimit) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }
               // South-east: corner (mapX + size, mapY + size), then row mapY + size and column
               // mapX + size, each at offsets 1..size - 1 from the footprint's corner.
               int eastX = gridX + 1;
               int southY = gridY + 1;
               if (prevGrid[eastX][southY] != 0) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else {
                  int edgeX = size + mapX;
                  int edgeY = mapY + size;
                  if (!callback.isBlocked(edgeX, edgeY, 1076101600, (short) 22285)) {
                     for (int i = 1; i < size; i++) {
                        if (callback.isBlocked(mapX + i, edgeY, 1076101624, (short) 29744)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }
                           // South-east is the last neighbor, so continuing the outer loop here
                           // only skips the enqueue.
                           continue cellLoop;
                        }
                        if (callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 22912)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }
                           continue cellLoop;
                        }
                     }
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     prevGrid[eastX][southY] = 12;
                     distGrid[eastX][southY] = currentDistance;
                     writePos &= offset;
                     // Nothing follows in the loop body, so this continue has the same effect as
                     // falling through.
                     continue;
                  }
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               }
            }
         }
         // Queue exhausted: store the last dequeued cell and report that no cell was accepted.
         grid.setPosition(x, y, 484304649);
         return false;
      } catch (RuntimeException runtimeException) {
         throw Errors.wrap(runtimeException, "kj.ac()");
      }
   }

   /**
    * Breadth-first fill for a two-by-two mover whose lowest corner is (x, y), without guard
    * checks. A straight move tests the two tiles it enters and a diagonal the three; east, for
    * example, tests (mapX + 2, mapY) and (mapX + 2, mapY + 1). Returns true at the first cell
    * config.tryExecute accepts with size 2, false when the queue empties, storing the cell with
    * setPosition either way.
    */
   public final boolean floodFillSize2(int x, int y, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 117);
      int height = grid.getRowLength((byte) 2);
      int[][] distGrid = grid.getWeights(-898579814);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -1845265735);
      int[] nodeX = grid.getNodes(-605309199);
      int[] nodeY = grid.getEdges(-1812813832);
      // Queue index mask from the grid.
      int offset = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      prevGrid[bufX][bufY] = 99;
      distGrid[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (writePos != readPos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= offset;
         int mapX = x - callback.getOriginX((byte) -81), mapY = y - callback.getOriginY(-1161488249);
         int gridY = y - localY, gridX = x - localX;
         if (config.tryExecute(2, x, y, callback, 1996203382)) {
            grid.setPosition(x, y, -1298877405);
            return true;
         }
         int currentDistance = distGrid[gridX][gridY] + 1;
         // West enters column mapX - 1 at rows mapY and mapY + 1; flag 2 points back east.
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0 && !callback.isBlocked(mapX - 1, mapY, 1076101390, (short) 11269) && !callback.isBlocked(mapX - 1, mapY + 1, 1076101432, (short) 25090)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y;
            writePos = writePos + 1 & offset;
            prevGrid[gridX - 1][gridY] = 2;
            distGrid[gridX - 1][gridY] = currentDistance;
         }

         // width - 2 keeps a two-wide footprint inside the window after an east step.
         int blockedUntil = width - 2;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0 && !callback.isBlocked(mapX + 2, mapY, 1076101507, (short) 29810) && !callback.isBlocked(mapX + 2, mapY + 1, 1076101600, (short) 7812)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y;
            writePos = writePos + 1 & offset;
            prevGrid[gridX + 1][gridY] = 8;
            distGrid[gridX + 1][gridY] = currentDistance;
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0 && !callback.isBlocked(mapX, mapY - 1, 1076101390, (short) 22571) && !callback.isBlocked(mapX + 1, mapY - 1, 1076101507, (short) 30938)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & offset;
            prevGrid[gridX][gridY - 1] = 1;
            distGrid[gridX][gridY - 1] = currentDistance;
         }

         int blockedLimit = height - 2;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0 && !callback.isBlocked(mapX, mapY + 2, 1076101432, (short) 21906) && !callback.isBlocked(mapX + 1, mapY + 2, 1076101600, (short) 17660)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & offset;
            prevGrid[gridX][gridY + 1] = 4;
            distGrid[gridX][gridY + 1] = currentDistance;
         }

         // North-west enters (mapX - 1, mapY), (mapX - 1, mapY - 1) and (mapX, mapY - 1), the
         // three tiles the footprint gains moving to x - 1, y - 1.
         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0 && !callback.isBlocked(mapX - 1, mapY, 1076101438, (short) 16585) && !callback.isBlocked(mapX - 1, mapY - 1, 1076101390, (short) 31012) && !callback.isBlocked(mapX, mapY - 1, 1076101519, (short) 32368)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & offset;
            prevGrid[gridX - 1][gridY - 1] = 3;
            distGrid[gridX - 1][gridY - 1] = currentDistance;
         }

         // North-east gains (mapX + 1, mapY - 1), (mapX + 2, mapY - 1) and (mapX + 2, mapY).
         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0 && !callback.isBlocked(mapX + 1, mapY - 1, 1076101519, (short) 8619) && !callback.isBlocked(mapX + 2, mapY - 1, 1076101507, (short) 9037) && !callback.isBlocked(mapX + 2, mapY, 1076101603, (short) 13090)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & offset;
            prevGrid[gridX + 1][gridY - 1] = 9;
            distGrid[gridX + 1][gridY - 1] = currentDistance;
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0 && !callback.isBlocked(mapX - 1, mapY + 1, 1076101438, (short) 19074) && !callback.isBlocked(mapX - 1, mapY + 2, 1076101432, (short) 9375) && !callback.isBlocked(mapX, mapY + 2, 1076101624, (short) 7832)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & offset;
            prevGrid[gridX - 1][gridY + 1] = 6;
            distGrid[gridX - 1][gridY + 1] = currentDistance;
         }

         // South-east gains (mapX + 1, mapY + 2), (mapX + 2, mapY + 2) and (mapX + 2, mapY + 1);
         // the increment and mask are split, with the same wrap.
         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0 && !callback.isBlocked(mapX + 1, mapY + 2, 1076101624, (short) 10904) && !callback.isBlocked(mapX + 2, mapY + 2, 1076101600, (short) 4288) && !callback.isBlocked(mapX + 2, mapY + 1, 1076101603, (short) 10415)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y + 1;
            ++writePos;
            prevGrid[gridX + 1][gridY + 1] = 12;
            distGrid[gridX + 1][gridY + 1] = currentDistance;
            writePos = writePos & offset;
         }
      }
      grid.setPosition(x, y, 1036177765);
      return false;
   }

   /**
    * Instance form of the reset, fill, nearest-end, trace-back and reverse-copy sequence, without
    * guard checks; returns the waypoint count, 0 when the end is the start, or -1 when no end is
    * found.
    */
   public int findPathSized(int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] pathXOut, int[] pathYOut, DistanceGrid grid) {
      grid.reset(-1644895233);
      int width = grid.getRowCount((byte) 94);
      int height = grid.getRowLength((byte) 22);
      int[][] weights = grid.getWeights(2014800955);
      int[][] prev = DistanceGrid.costGridOf(grid, -1104444772);
      int[] pathXGrid = grid.getNodes(1827784757);
      int[] pathYGrid = grid.getEdges(-1819195967);

      boolean found;
      if (size == 1) {
         found = floodFillSingle(x, y, config, callback, grid, -1598254705);
      } else if (size == 2) {
         found = floodFillDouble(x, y, config, callback, grid, -1349142825);
      } else {
         found = floodFillSized(x, y, size, config, callback, grid, (byte) 1);
      }

      // Grid origin, and the end cell the grid holds after the fill.
      int originX = x - (width >> 1), originY = y - (height >> 1), endX = grid.getTotal(-1730359507), endY = grid.getDepth(-744024149);
      if (!found) {
         if (!nearest) {
            return -1;
         }
         // Target rectangle corner and extent from the config fields through fixed scaling
         // factors.
         int minX = config.endY * -1407500511, minY = config.startY * -1639431475;
         int maxX = 1740952503 * config.endX, maxY = config.startX * 1907670299;
         // bestWeight starts at a large positive value instead of MAX_VALUE; any qualifying weight
         // is below 100, so the tie test still prefers real cells. Only bestDist is checked
         // afterward to decide whether a cell was found.
         int bestWeight = 1721488695, bestDist = Integer.MAX_VALUE;
         for(int ix = minX - 10; ix <= minX + 10; ++ix) {
            for(int iy = minY - 10; iy <= 10 + minY; ++iy) {
               int ox = ix - originX, oy = iy - originY;
               // Candidates outside the window are skipped before the weight lookup.
               if (ox < 0 || oy < 0 || ox >= width || oy >= height) {
                  continue;
               }
               int cost = weights[ox][oy];
               int dist;
               if (cost < 100) {
                  int dx;
                  if (ix < minX) {
                     dx = minX - ix;
                  } else {
                     int boundX = maxX + minX - 1;
                     if (ix > boundX) {
                        dx = ix - boundX;
                     } else {
                        dx = 0;
                     }
                  }
                  int dy;
                  if (iy < minY) {
                     dy = minY - iy;
                  } else {
                     int boundY = maxY + minY - 1;
                     if (iy > boundY) {
                        dy = iy - boundY;
                     } else {
                        dy = 0;
                     }
                  }
                  dist = dy * dy + dx * dx;
                  // A cell wins when it is closer, or equally close with fewer steps.
                  if (dist < bestDist || bestDist == dist && cost < bestWeight) {
                     bestWeight = cost;
                     endY = iy;
                     endX = ix;
                     bestDist = dist;
                  }
               }
            }
         }
         if (Integer.MAX_VALUE == bestDist) {
            return -1;
         }
      }
      if (x == endX && endY == y) {
         pathXOut[0] = endX;
         pathYOut[0] = endY;
         return 0;
      }
      // Trace-back from the end, storing it first and then each turn.
      pathXGrid[0] = endX;
      pathYGrid[0] = endY;
      int dir = prev[endX - originX][endY - originY];
      int lastDir = dir;
      int writeIdx = 1;

      while (x != endX || endY != y) {
         if (dir != lastDir) {
            pathXGrid[writeIdx] = endX;
            pathYGrid[writeIdx] = endY;
            ++writeIdx;
            lastDir = dir;
         }
         if ((dir & 2) != 0) {
            ++endX;
         } else if ((dir & 8) != 0) {
            --endX;
         }
         if ((dir & 1) != 0) {
            ++endY;
         } else if ((dir & 4) != 0) {
            --endY;
         }
         dir = prev[endX - originX][endY - originY];
      }

      // Reversed copy into the outputs, capped at pathXOut's length, so the first entry is the
      // turn nearest the start.
      int pathLen = 0;
      while (writeIdx > 0) {
         int i = writeIdx - 1;
         pathXOut[pathLen] = pathXGrid[i];
         pathYOut[pathLen] = pathYGrid[i];
         ++pathLen;
         if (pathLen >= pathXOut.length) {
            return pathLen;
         }
         writeIdx = i;
      }
      return pathLen;
   }

   /**
    * Same as initBuffers: a new one-element buffers array with one grid sized from
    * GameConstants.DEFAULT.
    */
   public void initBuffersB() {
      this.buffers = new DistanceGrid[1];
      this.buffers[0] = new DistanceGrid(GameConstants.DEFAULT.width * 1934162049, GameConstants.DEFAULT.height * -1289016071);
   }

    /**
     * Breadth-first fill for a one-tile mover. Straight moves test the one tile entered; diagonal
     * moves also need both tiles beside the step clear. Returns true at the first dequeued cell
     * config.tryExecute accepts with size 1, false when the queue empties, storing the cell with
     * setPosition either way. Any RuntimeException is rethrown through Errors.wrap.
     */
    public final boolean floodFillSingle(int x, int y, ConfigParser config, Callback callback,
                                         DistanceGrid grid, int guard) {
        try {
            int width = grid.getRowCount((byte) 114);
            int height = grid.getRowLength((byte) 39);
            int[][] dist = grid.getWeights(1164560897);
            int[][] dir = DistanceGrid.costGridOf(grid, 153769201);
            int[] qx = grid.getNodes(-2109770481);
            int[] qy = grid.getEdges(-2007832348);
            // Queue mask; head and tail wrap by AND with it.
            int mask = DistanceGrid.getSizeOf(grid, -591190651);
            int bufOffX = width >> 1;
            int bufOffY = height >> 1;
            int localX = x - bufOffX;
            int localY = y - bufOffY;

            // INITIAL_COST marks the start as visited; its step count is 0.
            dir[bufOffX][bufOffY] = INITIAL_COST;
            dist[bufOffX][bufOffY] = 0;
            qx[0] = x;
            qy[0] = y;
            int head = 0;
            int tail = 1;
            while (head != tail) {
                // guard must be below -1493711369 or this throws on the first pass; every call in
                // this class passes a value below it.
                if (guard >= -1493711369) {
                    throw new IllegalStateException();
                }

                x = qx[head];
                y = qy[head];
                // head advances and wraps in one step.
                head = (head + 1) & mask;
                int dx = x - callback.getOriginX((byte) -24);
                int dy = y - callback.getOriginY(-2129432311);
                int iy = y - localY;
                int ix = x - localX;

                // Tested on dequeue, so the start can be accepted at zero steps.
                if (config.tryExecute(1, x, y, callback, -1878565050)) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    grid.setPosition(x, y, -593320468);
                    return true;
                }

                // Neighbors get this cell's step count plus one; marking on enqueue makes that
                // their smallest count.
                int curDist = dist[ix][iy] + 1;
                if (ix > 0) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (dir[ix - 1][iy] == 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        // West: flag 2 points back east.
                        if (!callback.isBlocked(dx - 1, dy, 1076101384, (short) 20720)) {
                            qx[tail] = x - 1;
                            qy[tail] = y;
                            tail = (tail + 1) & mask;
                            dir[ix - 1][iy] = 2;
                            dist[ix - 1][iy] = curDist;
                        }
                    }
                }
                // East bound: gridX + 1 must stay below width.
                if (ix < width - 1) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (dir[ix + 1][iy] == 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        if (!callback.isBlocked(dx + 1, dy, 1076101504, (short) 10958)) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            qx[tail] = x + 1;
                            qy[tail] = y;
                            tail = (tail + 1) & mask;
                            dir[ix + 1][iy] = 8;
                            dist[ix + 1][iy] = curDist;
                        }
                    }
                }
                if (iy > 0) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (dir[ix][iy - 1] == 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        if (!callback.isBlocked(dx, dy - 1, 1076101378, (short) 8701)) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            qx[tail] = x;
                            qy[tail] = y - 1;
                            tail = (tail + 1) & mask;
                            dir[ix][iy - 1] = 1;
                            dist[ix][iy - 1] = curDist;
                        }
                    }
                }
                if (iy < height - 1) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (dir[ix][iy + 1] == 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        if (!callback.isBlocked(dx, dy + 1, 1076101408, (short) 19357)) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            qx[tail] = x;
                            qy[tail] = y + 1;
                            tail = (tail + 1) & mask;
                            dir[ix][iy + 1] = 4;
                            dist[ix][iy + 1] = curDist;
                        }
                    }
                }
                if (ix > 0) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (iy > 0) {
                        if (dir[ix - 1][iy - 1] == 0) {
                            // North-west needs the diagonal tile and both orthogonal tiles (dx -
                            // 1, dy) and (dx, dy - 1) clear.
                            if (!callback.isBlocked(dx - 1, dy - 1, 1076101390, (short) 9695)) {
                                if (guard >= -1493711369) {
                                    throw new IllegalStateException();
                                }
                                if (!callback.isBlocked(dx - 1, dy, 1076101384, (short) 17478)
                                        && !callback.isBlocked(dx, dy - 1, 1076101378, (short) 28712)) {
                                    if (guard >= -1493711369) {
                                        throw new IllegalStateException();
                                    }
                                    qx[tail] = x - 1;
                                    qy[tail] = y - 1;
                                    tail = (tail + 1) & mask;
                                    dir[ix - 1][iy - 1] = 3;
                                    dist[ix - 1][iy - 1] = curDist;
                                }
                            }
                        }
                    }
                }
                if (ix < width - 1) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (iy > 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        // North-east: (dx + 1, dy - 1), (dx + 1, dy) and (dx, dy - 1) must all be
                        // clear before the cell is enqueued with flag 9.
                        if (dir[ix + 1][iy - 1] == 0) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            if (!callback.isBlocked(dx + 1, dy - 1, 1076101507, (short) 32197)) {
                                if (guard >= -1493711369) {
                                    throw new IllegalStateException();
                                }
                                if (!callback.isBlocked(dx + 1, dy, 1076101504, (short) 6783)) {
                                    if (guard >= -1493711369) {
                                        throw new IllegalStateException();
                                    }
                                    if (!callback.isBlocked(dx, dy - 1, 1076101378, (short) 11658)) {
                                        qx[tail] = x + 1;
                                        qy[tail] = y - 1;
                                        tail = (tail + 1) & mask;
                                        dir[ix + 1][iy - 1] = 9;
                                        dist[ix + 1][iy - 1] = curDist;
                                    }
                                }
                            }
                        }
                    }
                }
                if (ix > 0) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (iy < height - 1) {
                        if (dir[ix - 1][iy + 1] == 0) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            if (!callback.isBlocked(dx - 1, dy + 1, 1076101432, (short) 5324)
                                    && !callback.isBlocked(dx - 1, dy, 1076101384, (short) 29010)) {
                                if (guard >= -1493711369) {
                                    throw new IllegalStateException();
                                }
                                if (!callback.isBlocked(dx, dy + 1, 1076101408, (short) 28296)) {
                                    if (guard >= -1493711369) {
                                        throw new IllegalStateException();
                                    }
                                    qx[tail] = x - 1;
                                    qy[tail] = y + 1;
                                    tail = (tail + 1) & mask;
                                    dir[ix - 1][iy + 1] = 6;
                                    dist[ix - 1][iy + 1] = curDist;
                                }
                            }
                        }
                    }
                }
                // South-east, last of the eight; flag 12 points back west and to y - 1.
                if (ix < width - 1 && iy < height - 1) {
                    if (guard >= -1493711369) {
                        throw new IllegalStateException();
                    }
                    if (dir[ix + 1][iy + 1] == 0) {
                        if (guard >= -1493711369) {
                            throw new IllegalStateException();
                        }
                        if (!callback.isBlocked(dx + 1, dy + 1, 1076101600, (short) 24794)) {
                            if (guard >= -1493711369) {
                                throw new IllegalStateException();
                            }
                            if (!callback.isBlocked(dx + 1, dy, 1076101504, (short) 17297)
                                    && !callback.isBlocked(dx, dy + 1, 1076101408, (short) 26150)) {
                                qx[tail] = x + 1;
                                qy[tail] = y + 1;
                                tail = (tail + 1) & mask;
                                dir[ix + 1][iy + 1] = 12;
                                dist[ix + 1][iy + 1] = curDist;
                            }
                        }
                    }
                }
            }

            // Queue empty: the last dequeued cell is stored and false returned.
            grid.setPosition(x, y, -2038952803);
            return false;
        } catch (RuntimeException runtimeException) {
            throw Errors.wrap(runtimeException, "kj.ai()");
        }
    }


    /**
     * Runs findPathInto on the grid in buffers[0], so an initBuffers method must have run first;
     * returns its waypoint count, 0 or -1 and fills xOut/yOut start-first.
     */
    public int findPath(int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] xOut, int[] yOut, byte guard) {
        try {
            // The value passed here is the one findPathInto's guard checks require.
            return findPathInto(x, y, size, config, callback, nearest, xOut, yOut, buffers[0], 361155674);
        } catch (RuntimeException runtimeException) {
           throw Errors.wrap(runtimeException, "kj.aj()");
      }
   }

   /**
    * One-tile fill with no guard checks or error wrapping, and the same neighbor tests and flags
    * as floodFillSingle. Returns true at the first accepted cell and false when the queue empties,
    * storing the cell with setPosition either way.
    */
   public final boolean floodFillUnit(int x, int y, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 6);
      int height = grid.getRowLength((byte) 79);
      int[][] weights = grid.getWeights(-1779096289);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -63366070);
      int[] nodeX = grid.getNodes(-1646119266);
      int[] nodeY = grid.getEdges(-1978891351);
      int mask = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      prevGrid[bufX][bufY] = 99;
      weights[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (readPos != writePos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= mask;
         int mapX = x - callback.getOriginX((byte) 69), mapY = y - callback.getOriginY(-1128846112);
         int gridY = y - localY, gridX = x - localX;
         // Accept test with size 1, checked before expanding this cell.
         if (config.tryExecute(1, x, y, callback, -648205005)) {
            grid.setPosition(x, y, -1138415925);
            return true;
         }
         int currentDistance = weights[gridX][gridY] + 1;
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0 && !callback.isBlocked(mapX - 1, mapY, -316208702, (short) 5107)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y;
            prevGrid[gridX - 1][gridY] = 2;
            weights[gridX - 1][gridY] = currentDistance;
            writePos = writePos + 1 & mask;
         }

         // width - 1 keeps the east neighbor inside the array.
         int blockedUntil = width - 1;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0 && !callback.isBlocked(mapX + 1, mapY, 1076101504, (short) 16122)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y;
            writePos = writePos + 1 & mask;
            prevGrid[gridX + 1][gridY] = 8;
            weights[gridX + 1][gridY] = currentDistance;
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0 && !callback.isBlocked(mapX, mapY - 1, 470910391, (short) 27291)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY - 1] = 1;
            weights[gridX][gridY - 1] = currentDistance;
         }

         int blockedLimit = height - 1;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0 && !callback.isBlocked(mapX, mapY + 1, -1867303610, (short) 10692)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY + 1] = 4;
            weights[gridX][gridY + 1] = currentDistance;
         }

         // Diagonal moves need three clear tiles, so a step between two blocked tiles meeting at a
         // corner is refused.
         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0 && !callback.isBlocked(mapX - 1, mapY - 1, 1076101390, (short) 14569) && !callback.isBlocked(mapX - 1, mapY, 1076101384, (short) 26437) && !callback.isBlocked(mapX, mapY - 1, 1076101378, (short) 22425)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX - 1][gridY - 1] = 3;
            weights[gridX - 1][gridY - 1] = currentDistance;
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0 && !callback.isBlocked(mapX + 1, mapY - 1, -1729262074, (short) 32624) && !callback.isBlocked(mapX + 1, mapY, -1599938599, (short) 13037) && !callback.isBlocked(mapX, mapY - 1, 1076101378, (short) 21872)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX + 1][gridY - 1] = 9;
            weights[gridX + 1][gridY - 1] = currentDistance;
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0 && !callback.isBlocked(mapX - 1, mapY + 1, 1005647466, (short) 24761) && !callback.isBlocked(mapX - 1, mapY, 199385292, (short) 17858) && !callback.isBlocked(mapX, mapY + 1, 1076101408, (short) 31944)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX - 1][gridY + 1] = 6;
            weights[gridX - 1][gridY + 1] = currentDistance;
         }

         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0 && !callback.isBlocked(mapX + 1, mapY + 1, -1076976088, (short) 9147) && !callback.isBlocked(mapX + 1, mapY, 1076101504, (short) 10640) && !callback.isBlocked(mapX, mapY + 1, -1286604598, (short) 18210)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y + 1;
            ++writePos;
            prevGrid[gridX + 1][gridY + 1] = 12;
            weights[gridX + 1][gridY + 1] = currentDistance;
            writePos = writePos & mask;
         }
      }
      // Failure: store the last dequeued cell and return false.
      grid.setPosition(x, y, 95982121);
      return false;
   }

   /**
    * Two-by-two fill with the tile tests of floodFillSize2, with errors wrapped. Any guard check
    * that is reached throws when guard equals 2093576575; the findPath methods pass other values.
    * Returns true at the first cell config.tryExecute accepts with size 2, otherwise false once
    * the queue empties.
    */
   public final boolean floodFillDouble(int x, int y, ConfigParser config, Callback callback, DistanceGrid grid, int guard) {
       try {
           int width = grid.getRowCount((byte) 43);
           int height = grid.getRowLength((byte) 20);
           int[][] weights = grid.getWeights(-2112614509);
           int[][] prevGrid = DistanceGrid.costGridOf(grid, -1793108330);
           int[] nodeX = grid.getNodes(566796688);
           int[] nodeY = grid.getEdges(-2001078533);
           // Queue index mask.
           int mask = DistanceGrid.getSizeOf(grid, -591190651);
           int bufX = width >> 1;
           int bufY = height >> 1;
           int localX = x - bufX;
           int localY = y - bufY;
           prevGrid[bufX][bufY] = 99;
           weights[bufX][bufY] = 0;
           nodeX[0] = x;
           nodeY[0] = y;

           int readPos = 0;
           int writePos = 1;

           while (writePos != readPos) {
               x = nodeX[readPos];
               y = nodeY[readPos];
               readPos = (readPos + 1) & mask;

               int mapX = x - callback.getOriginX((byte) 66);
               int mapY = y - callback.getOriginY(-1779210443);
               int gridY = y - localY;
               int gridX = x - localX;

               // Accept test on dequeue, with mover size 2.
               if (config.tryExecute(2, x, y, callback, 2132309321)) {
                   grid.setPosition(x, y, 285576256);
                   return true;
               }

               int currentDistance = weights[gridX][gridY] + 1;

               // left neighbor (-x)
               if (gridX > 0) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   // West is refused if the neighbor is marked or either tile in column mapX - 1
                   // at rows mapY and mapY + 1 is blocked; otherwise the cell is enqueued with
                   // flag 2.
                   if (prevGrid[gridX - 1][gridY] != 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX - 1, mapY, 1076101390, (short) 8963)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (!callback.isBlocked(mapX - 1, mapY + 1, 1076101432, (short) 21856)) {
                       nodeX[writePos] = x - 1;
                       nodeY[writePos] = y;
                       writePos = (writePos + 1) & mask;
                       prevGrid[gridX - 1][gridY] = 2;
                       weights[gridX - 1][gridY] = currentDistance;
                   }
               }

               // East limit width - 2 keeps both columns of the moved footprint inside the window.
               int blockedUntil = width - 2;

               // right neighbor (+x)
               if (gridX < blockedUntil) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (prevGrid[gridX + 1][gridY] != 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX + 2, mapY, 1076101507, (short) 27352)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX + 2, mapY + 1, 1076101600, (short) 17174)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else {
                       nodeX[writePos] = x + 1;
                       nodeY[writePos] = y;
                       writePos = (writePos + 1) & mask;
                       prevGrid[gridX + 1][gridY] = 8;
                       weights[gridX + 1][gridY] = currentDistance;
                   }
               }

               // up neighbor (-y)
               if (gridY > 0) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (prevGrid[gridX][gridY - 1] == 0) {
                       if (callback.isBlocked(mapX, mapY - 1, 1076101390, (short) 7024)) {
                           if (guard == 2093576575) {
                               throw new IllegalStateException();
                           }
                       } else if (callback.isBlocked(mapX + 1, mapY - 1, 1076101507, (short) 19113)) {
                           if (guard == 2093576575) {
                               throw new IllegalStateException();
                           }
                       } else {
                           nodeX[writePos] = x;
                           nodeY[writePos] = y - 1;
                           writePos = (writePos + 1) & mask;
                           prevGrid[gridX][gridY - 1] = 1;
                           weights[gridX][gridY - 1] = currentDistance;
                       }
                   }
               }

               int blockedLimit = height - 2;

               // down neighbor (+y)
               if (gridY < blockedLimit) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (prevGrid[gridX][gridY + 1] != 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX, mapY + 2, 1076101432, (short) 13444)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX + 1, mapY + 2, 1076101600, (short) 29240)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else {
                       nodeX[writePos] = x;
                       nodeY[writePos] = y + 1;
                       writePos = (writePos + 1) & mask;
                       prevGrid[gridX][gridY + 1] = 4;
                       weights[gridX][gridY + 1] = currentDistance;
                   }
               }

               // diagonal: -x -y
               if (gridX > 0) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (gridY > 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                       if (prevGrid[gridX - 1][gridY - 1] == 0) {
                           // North-west tests the three tiles the footprint gains; any blocked one
                           // ends the attempt.
                           if (callback.isBlocked(mapX - 1, mapY, 1076101438, (short) 17807)) {
                               if (guard == 2093576575) {
                                   throw new IllegalStateException();
                               }
                           } else if (callback.isBlocked(mapX - 1, mapY - 1, 1076101390, (short) 24599)) {
                               if (guard == 2093576575) {
                                   throw new IllegalStateException();
                               }
                           } else if (callback.isBlocked(mapX, mapY - 1, 1076101519, (short) 28292)) {
                               if (guard == 2093576575) {
                                   throw new IllegalStateException();
                               }
                           } else {
                               nodeX[writePos] = x - 1;
                               nodeY[writePos] = y - 1;
                               writePos = (writePos + 1) & mask;
                               prevGrid[gridX - 1][gridY - 1] = 3;
                               weights[gridX - 1][gridY - 1] = currentDistance;
                           }
                       }
                   }
               }

               // diagonal: +x -y
               if (gridX < blockedUntil && gridY > 0) {
                   if (prevGrid[gridX + 1][gridY - 1] != 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX + 1, mapY - 1, 1076101519, (short) 12035)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (!callback.isBlocked(mapX + 2, mapY - 1, 1076101507, (short) 26492)) {
                       // Reached only when (mapX + 1, mapY - 1) and (mapX + 2, mapY - 1) are
                       // clear; the move also needs (mapX + 2, mapY) clear.
                       if (callback.isBlocked(mapX + 2, mapY, 1076101603, (short) 28604)) {
                           if (guard == 2093576575) {
                               throw new IllegalStateException();
                           }
                       } else {
                           nodeX[writePos] = x + 1;
                           nodeY[writePos] = y - 1;
                           writePos = (writePos + 1) & mask;
                           prevGrid[gridX + 1][gridY - 1] = 9;
                           weights[gridX + 1][gridY - 1] = currentDistance;
                       }
                   }
               }

               // diagonal: -x +y
               if (gridX > 0 && gridY < blockedLimit) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (prevGrid[gridX - 1][gridY + 1] != 0) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (callback.isBlocked(mapX - 1, mapY + 1, 1076101438, (short) 26165)) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                   } else if (!callback.isBlocked(mapX - 1, mapY + 2, 1076101432, (short) 13125)) {
                       if (callback.isBlocked(mapX, mapY + 2, 1076101624, (short) 8805)) {
                           if (guard == 2093576575) {
                               throw new IllegalStateException();
                           }
                       } else {
                           nodeX[writePos] = x - 1;
                           nodeY[writePos] = y + 1;
                           writePos = (writePos + 1) & mask;
                           prevGrid[gridX - 1][gridY + 1] = 6;
                           weights[gridX - 1][gridY + 1] = currentDistance;
                       }
                   }
               }

               // diagonal: +x +y
               if (gridX < blockedUntil) {
                   if (guard == 2093576575) {
                       throw new IllegalStateException();
                   }
                   if (gridY < blockedLimit) {
                       if (guard == 2093576575) {
                           throw new IllegalStateException();
                       }
                       // South-east tests (mapX + 1, mapY + 2), then (mapX + 2, mapY + 2) and
                       // (mapX + 2, mapY + 1), all of which must be clear.
                       if (prevGrid[gridX + 1][gridY + 1] != 0) {
                           if (guard == 2093576575) {
                               throw new IllegalStateException();
                           }
                       } else if (!callback.isBlocked(mapX + 1, mapY + 2, 1076101624, (short) 19004)) {
                           if (callback.isBlocked(mapX + 2, mapY + 2, 1076101600, (short) 15860)) {
                               if (guard == 2093576575) {
                                   throw new IllegalStateException();
                               }
                           } else if (callback.isBlocked(mapX + 2, mapY + 1, 1076101603, (short) 6610)) {
                               if (guard == 2093576575) {
                                   throw new IllegalStateException();
                               }
                           } else {
                               nodeX[writePos] = x + 1;
                               nodeY[writePos] = y + 1;
                               ++writePos;
                               prevGrid[gridX + 1][gridY + 1] = 12;
                               weights[gridX + 1][gridY + 1] = currentDistance;
                               writePos &= mask;
                           }
                       }
                   }
               }
           }

           // No accepted cell: store the last dequeued cell and return false.
           grid.setPosition(x, y, -1675817673);
           return false;
       } catch (RuntimeException runtimeException) {
           throw Errors.wrap(runtimeException, "kj.al()");
       }
   }

   /**
    * Installs a fresh one-element buffers array with one grid, its width and height from
    * GameConstants.DEFAULT, each scaled by a fixed factor.
    */
   public void initBuffersC() {
      this.buffers = new DistanceGrid[1];
      this.buffers[0] = new DistanceGrid(GameConstants.DEFAULT.width * 1934162049, GameConstants.DEFAULT.height * -1918468069);
   }

   /**
    * Square-footprint fill with the same tile tests as floodFillSized but no guard checks or error
    * wrapping. Straight moves test the entered edge's two end tiles, then the middle tiles;
    * diagonal moves test the outer corner, then the new column and row. Returns true at the first
    * cell config.tryExecute accepts with this size.
    */
   public final boolean floodFillSizedChecked(int x, int y, int size, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 127);
      int height = grid.getRowLength((byte) 27);
      int[][] distGrid = grid.getWeights(1555836615);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -778726625);
      int[] nodeX = grid.getNodes(-1519509522);
      int[] nodeY = grid.getEdges(-1821147042);
      int offset = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      prevGrid[bufX][bufY] = 99;
      distGrid[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (readPos != writePos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= offset;
         int mapX = x - callback.getOriginX((byte) -2), mapY = y - callback.getOriginY(-1573654102);
         int gridY = y - localY, gridX = x - localX;
         if (config.tryExecute(size, x, y, callback, -698546472)) {
            grid.setPosition(x, y, 2047531976);
            return true;
         }
         int currentDistance = distGrid[gridX][gridY] + 1;
         // West needs an unmarked neighbor inside the window before any tile is tested.
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0) {
            int edgeX = mapX - 1;
            if (!callback.isBlocked(edgeX, mapY, 1076101390, (short) 5232) && !callback.isBlocked(edgeX, size + mapY - 1, 1076101432, (short) 8126)) {
               int i = 1;
               while (true) {
                  // Reaching i = size - 1 means every middle tile was clear, so the neighbor is
                  // enqueued; for size 1 or 2 this happens at once.
                  if (i >= size - 1) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y;
                     writePos = writePos + 1 & offset;
                     prevGrid[gridX - 1][gridY] = 2;
                     distGrid[gridX - 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, i + mapY, 1076101438, (short) 24721)) {
                     break;
                  }
                  i++;
               }
            }
         }

         // Keeps the moved footprint's far column inside the window.
         int blockedUntil = width - size;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0) {
            int edgeX = mapX + size;
            if (!callback.isBlocked(edgeX, mapY, 1076101507, (short) 10323) && !callback.isBlocked(edgeX, mapY + size - 1, 1076101600, (short) 11653)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX + 1][gridY] = 8;
                     distGrid[gridX + 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 24106)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0) {
            int edgeY = mapY - 1;
            if (!callback.isBlocked(mapX, edgeY, 1076101390, (short) 7510) && !callback.isBlocked(size + mapX - 1, edgeY, 1076101507, (short) 22453)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX][gridY - 1] = 1;
                     distGrid[gridX][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 1076101519, (short) 6504)) {
                     break;
                  }
                  i++;
               }
            }
         }

         int blockedLimit = height - size;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0) {
            int edgeY = size + mapY;
            if (!callback.isBlocked(mapX, edgeY, 1076101432, (short) 17625) && !callback.isBlocked(size + mapX - 1, edgeY, 1076101600, (short) 27293)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX][gridY + 1] = 4;
                     distGrid[gridX][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 1076101624, (short) 28759)) {
                     break;
                  }
                  i++;
               }
            }
         }

         // North-west tests the corner first, then both new edges in the loop.
         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = mapY - 1;
            if (!callback.isBlocked(edgeX, edgeY, 1076101390, (short) 26458)) {
               int i = 1;
               while (true) {
                  // The diagonal loop runs to size rather than size - 1, since each new edge has
                  // size - 1 tiles besides the corner.
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX - 1][gridY - 1] = 3;
                     distGrid[gridX - 1][gridY - 1] = currentDistance;
                     break;
                  }
                  // Either edge tile being blocked refuses the move.
                  if (callback.isBlocked(edgeX, i + edgeY, 1076101438, (short) 24228) || callback.isBlocked(edgeX + i, edgeY, 1076101519, (short) 26433)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY - 1;
            if (!callback.isBlocked(edgeX, edgeY, 1076101507, (short) 20402)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX + 1][gridY - 1] = 9;
                     distGrid[gridX + 1][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, edgeY + i, 1076101603, (short) 25491) || callback.isBlocked(mapX + i, edgeY, 1076101519, (short) 20331)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = size + mapY;
            if (!callback.isBlocked(edgeX, edgeY, 1076101432, (short) 12001)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX - 1][gridY + 1] = 6;
                     distGrid[gridX - 1][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 1076101438, (short) 27104) || callback.isBlocked(i + edgeX, edgeY, 1076101624, (short) 13613)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY + size;
            if (!callback.isBlocked(edgeX, edgeY, 1076101600, (short) 24210)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     prevGrid[gridX + 1][gridY + 1] = 12;
                     distGrid[gridX + 1][gridY + 1] = currentDistance;
                     writePos &= offset;
                     break;
                  }
                  if (callback.isBlocked(mapX + i, edgeY, 1076101624, (short) 19223) || callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 30331)) {
                     break;
                  }
                  i++;
               }
            }
         }
      }
      // Queue exhausted without an accepted cell.
      grid.setPosition(x, y, -615664977);
      return false;
   }

   /**
    * Installs a fresh one-element buffers array with one grid sized from GameConstants.DEFAULT; a
    * RuntimeException is rethrown through Errors.wrap.
    */
   public void initBuffersD(int unused) {
      try {
         this.buffers = new DistanceGrid[1];
         this.buffers[0] = new DistanceGrid(GameConstants.DEFAULT.width * 1934162049, GameConstants.DEFAULT.height * -1289016071);
      } catch (RuntimeException runtimeException) {
         throw Errors.wrap(runtimeException, "kj.ap()");
      }
   }

   /**
    * Instance form of the reset, fill, nearest-end and trace-back sequence without guard checks;
    * returns the count written, 0 when the end is the start, or -1.
    */
   public int findPathAlt(int x, int y, int size, ConfigParser config, Callback callback, boolean nearest, int[] outX, int[] outY, DistanceGrid grid) {
      grid.reset(-1229000609);
      int sizeX = grid.getRowCount((byte) 108);
      int sizeY = grid.getRowLength((byte) 109);
      int[][] distanceGrid = grid.getWeights(-576127712);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -203689895);
      int[] nodeX = grid.getNodes(-126128679);
      int[] nodeY = grid.getEdges(-2066635964);
      boolean found;
      if (size == 1) {
         found = floodFillSingle(x, y, config, callback, grid, -1601212295);
      } else if (size == 2) {
         found = floodFillDouble(x, y, config, callback, grid, -869063510);
      } else {
         found = floodFillSized(x, y, size, config, callback, grid, (byte) 1);
      }
      int boundsX = x - (sizeX >> 1);
      int boundsY = y - (sizeY >> 1);
      int endX = grid.getTotal(925614491);
      int endY = grid.getDepth(-744024149);
      if (!found) {
         if (!nearest) {
            return -1;
         } else {
            // startX/startY are the rectangle's low corner and spanX/spanY its width and height;
            // the far edges are startX + spanX - 1 and startY + spanY - 1.
            int startX = config.endY * -1407500511, startY = config.startY * -475324681;
            int spanX = config.endX * 1740952503, spanY = 1789250817 * config.startX;
            int bestDist2 = Integer.MAX_VALUE, bestCost = Integer.MAX_VALUE;
            for(int nx = startX - 10; nx <= startX + 10; ++nx) {
               for(int ny = startY - 10; ny <= 10 + startY; ++ny) {
                  int relX = nx - boundsX, relY = ny - boundsY;
                  if (relX >= 0 && relY >= 0 && relX < sizeX && relY < sizeY) {
                     int cost = distanceGrid[relX][relY];
                     if (cost < 100) {
                        int dx;
                        if (nx < startX) {
                           dx = startX - nx;
                        } else {
                           int dx2 = spanX + startX - 1;
                           if (nx > dx2) {
                              dx = nx - dx2;
                           } else {
                              dx = 0;
                           }
                        }
                        int dy;
                        if (ny < startY) {
                           dy = startY - ny;
                        } else {
                           int dy2 = spanY + startY - 1;
                           if (ny > dy2) {
                              dy = ny - dy2;
                           } else {
                              dy = 0;
                           }
                        }
                        int dist2 = dy * dy + dx * dx;
                        // Closer wins; a tie goes to the cell with the lower step count.
                        if (dist2 < bestDist2 || bestDist2 == dist2 && cost < bestCost) {
                           endY = ny;
                           bestDist2 = dist2;
                           endX = nx;
                           bestCost = cost;
                        }
                     }
                  }
               }
            }
            if (Integer.MAX_VALUE == bestDist2) {
               return -1;
            }
         }
      }
      if (x == endX && endY == y) {
         outX[0] = endX;
         outY[0] = endY;
         return 0;
      } else {
         nodeX[0] = endX;
         nodeY[0] = endY;
         // The end cell's parent flag begins the trace-back; index counts stored waypoints,
         // starting at 1 for the end.
         int dir = prevGrid[endX - boundsX][endY - boundsY];
         int tempDir = dir;
         int index = 1;
         while (x != endX || endY != y) {
            if (dir != tempDir) {
               nodeX[index] = endX;
               nodeY[index] = endY;
               ++index;
               tempDir = dir;
            }
            if ((dir & 2) != 0) {
               ++endX;
            } else if ((dir & 8) != 0) {
               --endX;
            }
            if ((dir & 1) != 0) {
               ++endY;
            } else if ((dir & 4) != 0) {
               --endY;
            }
            dir = prevGrid[endX - boundsX][endY - boundsY];
         }
         // Writes waypoints start side first; when outX fills up the rest are dropped and its
         // length is returned.
         int written = 0;
         while (index > 0) {
            int last = index - 1;
            outX[written] = nodeX[last];
            outY[written] = nodeY[last];
            ++written;
            if (written >= outX.length) {
               return written;
            }
            index = last;
         }
         return written;
      }
   }

   /**
    * Another square-footprint fill with the tile tests of floodFillSized and no guard checks or
    * error wrapping.
    */
   public final boolean floodFillSizedAlt(int x, int y, int size, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 9);
      int height = grid.getRowLength((byte) 30);
      int[][] weights = grid.getWeights(1935018794);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -606298007);
      int[] nodeX = grid.getNodes(-1979116023);
      int[] nodeY = grid.getEdges(-1981172847);
      int mask = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      // Nonzero start marker, so the start counts as visited; the trace-back stops at the start
      // before reading it.
      prevGrid[bufX][bufY] = -1141277785;
      weights[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (readPos != writePos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= mask;
         int mapX = x - callback.getOriginX((byte) -41), mapY = y - callback.getOriginY(-1102853807);
         int gridY = y - localY, gridX = x - localX;
         // Accept test with the mover size, made before any neighbor is enqueued.
         if (config.tryExecute(size, x, y, callback, -1332296246)) {
            grid.setPosition(x, y, -1065335746);
            return true;
         }
         int currentDistance = weights[gridX][gridY] + 1;
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0) {
            int edgeX = mapX - 1;
            if (!callback.isBlocked(edgeX, mapY, 1076101390, (short) 29728) && !callback.isBlocked(edgeX, size + mapY - 1, 1076101432, (short) 26574)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y;
                     writePos = writePos + 1 & mask;
                     prevGrid[gridX - 1][gridY] = 2;
                     weights[gridX - 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, i + mapY, 1076101438, (short) 8566)) {
                     break;
                  }
                  i++;
               }
            }
         }

         int blockedUntil = width - size;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0) {
            int edgeX = mapX + size;
            // East needs column mapX + size clear at both end rows, then at the middle rows.
            if (!callback.isBlocked(edgeX, mapY, 1076101507, (short) 14727) && !callback.isBlocked(edgeX, mapY + size - 1, 472050836, (short) 12480)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX + 1][gridY] = 8;
                     weights[gridX + 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 12324)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0) {
            int edgeY = mapY - 1;
            if (!callback.isBlocked(mapX, edgeY, -1096986603, (short) 20519) && !callback.isBlocked(size + mapX - 1, edgeY, 502542569, (short) 20706)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX][gridY - 1] = 1;
                     weights[gridX][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 966423250, (short) 11984)) {
                     break;
                  }
                  i++;
               }
            }
         }

         int blockedLimit = height - size;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0) {
            int edgeY = size + mapY;
            if (!callback.isBlocked(mapX, edgeY, 1347523771, (short) 7393) && !callback.isBlocked(size + mapX - 1, edgeY, 1076101600, (short) 8570)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX][gridY + 1] = 4;
                     weights[gridX][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 1076101624, (short) 16980)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = mapY - 1;
            // North-west starts from the corner tile, then checks both new edges together each
            // round.
            if (!callback.isBlocked(edgeX, edgeY, 1076101390, (short) 9868)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX - 1][gridY - 1] = 3;
                     weights[gridX - 1][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, i + edgeY, 1076101438, (short) 15846) || callback.isBlocked(edgeX + i, edgeY, 1076101519, (short) 25704)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY - 1;
            if (!callback.isBlocked(edgeX, edgeY, 855223607, (short) 13721)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX + 1][gridY - 1] = 9;
                     weights[gridX + 1][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, edgeY + i, 1076101603, (short) 13652) || callback.isBlocked(mapX + i, edgeY, 656932312, (short) 17291)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = size + mapY;
            if (!callback.isBlocked(edgeX, edgeY, 1076101432, (short) 7576)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= mask;
                     prevGrid[gridX - 1][gridY + 1] = 6;
                     weights[gridX - 1][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 674120635, (short) 20603) || callback.isBlocked(i + edgeX, edgeY, -1252473175, (short) 18195)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY + size;
            if (!callback.isBlocked(edgeX, edgeY, -474014933, (short) 13022)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     prevGrid[gridX + 1][gridY + 1] = 12;
                     weights[gridX + 1][gridY + 1] = currentDistance;
                     writePos &= mask;
                     break;
                  }
                  if (callback.isBlocked(mapX + i, edgeY, 1076101624, (short) 10530) || callback.isBlocked(edgeX, mapY + i, -1657446009, (short) 29018)) {
                     break;
                  }
                  i++;
               }
            }
         }
      }
      // Failure: last dequeued cell stored, false returned.
      grid.setPosition(x, y, 1790496449);
      return false;
   }

   /**
    * Two-by-two fill with the tile tests of floodFillSize2, no guard checks or error wrapping.
    */
   public final boolean floodFillDoubleAlt(int x, int y, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 45);
      int height = grid.getRowLength((byte) 99);
      int[][] weights = grid.getWeights(925088516);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -1599238164);
      int[] nodeX = grid.getNodes(2037577669);
      int[] nodeY = grid.getEdges(-1838988713);
      int mask = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      // Nonzero start marker, so the start counts as visited.
      prevGrid[bufX][bufY] = -684245994;
      weights[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (writePos != readPos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= mask;
         int mapX = x - callback.getOriginX((byte) -8), mapY = y - callback.getOriginY(-1637733491);
         int gridY = y - localY, gridX = x - localX;
         if (config.tryExecute(2, x, y, callback, 1310580689)) {
            grid.setPosition(x, y, 1914363291);
            return true;
         }
         int currentDistance = weights[gridX][gridY] + 1;
         // 1 + writePos & mask parses as (1 + writePos) & mask, since + binds tighter than &.
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0 && !callback.isBlocked(mapX - 1, mapY, 1076101390, (short) 10138) && !callback.isBlocked(mapX - 1, mapY + 1, 1076101432, (short) 22206)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y;
            writePos = 1 + writePos & mask;
            prevGrid[gridX - 1][gridY] = 2;
            weights[gridX - 1][gridY] = currentDistance;
         }

         int blockedUntil = width - 2;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0 && !callback.isBlocked(mapX + 2, mapY, 1076101507, (short) 32673) && !callback.isBlocked(mapX + 2, mapY + 1, 1076101600, (short) 19795)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y;
            writePos = writePos + 1 & mask;
            prevGrid[gridX + 1][gridY] = 8;
            weights[gridX + 1][gridY] = currentDistance;
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0 && !callback.isBlocked(mapX, mapY - 1, 1591202655, (short) 5807) && !callback.isBlocked(1 + mapX, mapY - 1, 1076101507, (short) 30525)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY - 1] = 1;
            weights[gridX][gridY - 1] = currentDistance;
         }

         int blockedLimit = height - 2;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0 && !callback.isBlocked(mapX, 2 + mapY, -497187497, (short) 11431) && !callback.isBlocked(1 + mapX, mapY + 2, 1076101600, (short) 5114)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY + 1] = 4;
            weights[gridX][gridY + 1] = currentDistance;
         }

         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0 && !callback.isBlocked(mapX - 1, mapY, 1076101438, (short) 16262) && !callback.isBlocked(mapX - 1, mapY - 1, -1207433960, (short) 14830) && !callback.isBlocked(mapX, mapY - 1, -1201251831, (short) 19689)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y - 1;
            writePos = 1 + writePos & mask;
            prevGrid[gridX - 1][gridY - 1] = 3;
            weights[gridX - 1][gridY - 1] = currentDistance;
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0 && !callback.isBlocked(mapX + 1, mapY - 1, 1076101519, (short) 15687) && !callback.isBlocked(mapX + 2, mapY - 1, -523277629, (short) 6881) && !callback.isBlocked(mapX + 2, mapY, -461900574, (short) 19134)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX + 1][gridY - 1] = 9;
            weights[gridX + 1][gridY - 1] = currentDistance;
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0 && !callback.isBlocked(mapX - 1, mapY + 1, 1076101438, (short) 16155) && !callback.isBlocked(mapX - 1, mapY + 2, 1076101432, (short) 16514) && !callback.isBlocked(mapX, mapY + 2, -1728496005, (short) 31876)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX - 1][gridY + 1] = 6;
            weights[gridX - 1][gridY + 1] = currentDistance;
         }

         // South-east, the last neighbor; the split increment and mask give the same wrap.
         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0 && !callback.isBlocked(mapX + 1, mapY + 2, -1117326639, (short) 8885) && !callback.isBlocked(mapX + 2, mapY + 2, -789282005, (short) 9649) && !callback.isBlocked(mapX + 2, mapY + 1, 1076101603, (short) 23642)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y + 1;
            ++writePos;
            prevGrid[gridX + 1][gridY + 1] = 12;
            weights[gridX + 1][gridY + 1] = currentDistance;
            writePos &= mask;
         }
      }
      grid.setPosition(x, y, -2145190562);
      return false;
   }

   /**
    * Square-footprint fill with the same tile tests as floodFillSized, no guard checks and no
    * error wrapping.
    */
   public final boolean floodFillSizedWide(int x, int y, int size, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 78);
      int height = grid.getRowLength((byte) 86);
      int[][] distGrid = grid.getWeights(1908750091);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -1082630316);
      int[] nodeX = grid.getNodes(1129805923);
      int[] nodeY = grid.getEdges(-2035909221);
      int offset = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      prevGrid[bufX][bufY] = 99;
      distGrid[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (readPos != writePos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= offset;
         int mapX = x - callback.getOriginX((byte) 5), mapY = y - callback.getOriginY(-1407105290);
         int gridY = y - localY, gridX = x - localX;
         // Accept test with the mover size.
         if (config.tryExecute(size, x, y, callback, -457316678)) {
            grid.setPosition(x, y, -64296916);
            return true;
         }
         int currentDistance = distGrid[gridX][gridY] + 1;
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0) {
            int edgeX = mapX - 1;
            if (!callback.isBlocked(edgeX, mapY, 1076101390, (short) 4654) && !callback.isBlocked(edgeX, size + mapY - 1, -1843424847, (short) 16629)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y;
                     writePos = writePos + 1 & offset;
                     prevGrid[gridX - 1][gridY] = 2;
                     distGrid[gridX - 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, i + mapY, 1076101438, (short) 13638)) {
                     break;
                  }
                  i++;
               }
            }
         }

         int blockedUntil = width - size;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0) {
            int edgeX = mapX + size;
            if (!callback.isBlocked(edgeX, mapY, 1076101507, (short) 20654) && !callback.isBlocked(edgeX, mapY + size - 1, -1012781946, (short) 17398)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX + 1][gridY] = 8;
                     distGrid[gridX + 1][gridY] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 1962691363, (short) 21407)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0) {
            int edgeY = mapY - 1;
            if (!callback.isBlocked(mapX, edgeY, 459591900, (short) 13767) && !callback.isBlocked(size + mapX - 1, edgeY, 519581069, (short) 8686)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX][gridY - 1] = 1;
                     distGrid[gridX][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 1734384421, (short) 22098)) {
                     break;
                  }
                  i++;
               }
            }
         }

         int blockedLimit = height - size;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0) {
            int edgeY = size + mapY;
            if (!callback.isBlocked(mapX, edgeY, 1607927116, (short) 9025) && !callback.isBlocked(size + mapX - 1, edgeY, 521969566, (short) 7084)) {
               int i = 1;
               while (true) {
                  if (i >= size - 1) {
                     nodeX[writePos] = x;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX][gridY + 1] = 4;
                     distGrid[gridX][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(i + mapX, edgeY, 1076101624, (short) 21049)) {
                     break;
                  }
                  i++;
               }
            }
         }

         // North-west: corner, then both new edges; any blocked tile refuses the move.
         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = mapY - 1;
            if (!callback.isBlocked(edgeX, edgeY, 1076101390, (short) 32387)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX - 1][gridY - 1] = 3;
                     distGrid[gridX - 1][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, i + edgeY, 1076101438, (short) 21172) || callback.isBlocked(edgeX + i, edgeY, 1376802654, (short) 23227)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY - 1;
            if (!callback.isBlocked(edgeX, edgeY, -456466074, (short) 13562)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y - 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX + 1][gridY - 1] = 9;
                     distGrid[gridX + 1][gridY - 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, edgeY + i, 1076101603, (short) 22750) || callback.isBlocked(mapX + i, edgeY, 2089964078, (short) 18684)) {
                     break;
                  }
                  i++;
               }
            }
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0) {
            int edgeX = mapX - 1;
            int edgeY = size + mapY;
            if (!callback.isBlocked(edgeX, edgeY, 1414927830, (short) 24169)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x - 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     writePos &= offset;
                     prevGrid[gridX - 1][gridY + 1] = 6;
                     distGrid[gridX - 1][gridY + 1] = currentDistance;
                     break;
                  }
                  if (callback.isBlocked(edgeX, mapY + i, 391733139, (short) 25524) || callback.isBlocked(i + edgeX, edgeY, -1702942200, (short) 28019)) {
                     break;
                  }
                  i++;
               }
            }
         }

         // South-east, last of the eight; writePos wraps after the flag and step count are stored.
         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0) {
            int edgeX = size + mapX;
            int edgeY = mapY + size;
            if (!callback.isBlocked(edgeX, edgeY, 1076101600, (short) 16959)) {
               int i = 1;
               while (true) {
                  if (i >= size) {
                     nodeX[writePos] = x + 1;
                     nodeY[writePos] = y + 1;
                     ++writePos;
                     prevGrid[gridX + 1][gridY + 1] = 12;
                     distGrid[gridX + 1][gridY + 1] = currentDistance;
                     writePos &= offset;
                     break;
                  }
                  if (callback.isBlocked(mapX + i, edgeY, 1076101624, (short) 25289) || callback.isBlocked(edgeX, mapY + i, 1076101603, (short) 27251)) {
                     break;
                  }
                  i++;
               }
            }
         }
      }
      grid.setPosition(x, y, 1019109943);
      return false;
   }

   /**
    * Two-by-two fill with the tile tests of floodFillSize2, no guard checks or error wrapping.
    */
   public final boolean floodFillDoubleWide(int x, int y, ConfigParser config, Callback callback, DistanceGrid grid) {
      int width = grid.getRowCount((byte) 37);
      int height = grid.getRowLength((byte) 53);
      int[][] weights = grid.getWeights(-1328955762);
      int[][] prevGrid = DistanceGrid.costGridOf(grid, -768153977);
      int[] nodeX = grid.getNodes(-766735425);
      int[] nodeY = grid.getEdges(-1971580889);
      int mask = DistanceGrid.getSizeOf(grid, -591190651);
      int bufX = width >> 1;
      int bufY = height >> 1;
      int localX = x - bufX, localY = y - bufY;
      prevGrid[bufX][bufY] = 99;
      weights[bufX][bufY] = 0;
      nodeX[0] = x;
      nodeY[0] = y;
      int readPos = 0;
      int writePos = 1;
      while (writePos != readPos) {
         x = nodeX[readPos];
         y = nodeY[readPos];
         ++readPos;
         readPos &= mask;
         int mapX = x - callback.getOriginX((byte) -31), mapY = y - callback.getOriginY(-1706279779);
         int gridY = y - localY, gridX = x - localX;
         if (config.tryExecute(2, x, y, callback, 1326475830)) {
            grid.setPosition(x, y, 295236768);
            return true;
         }
         int currentDistance = weights[gridX][gridY] + 1;
         // West: both tiles of column mapX - 1 must be clear.
         if (gridX > 0 && prevGrid[gridX - 1][gridY] == 0 && !callback.isBlocked(mapX - 1, mapY, -574294956, (short) 5724) && !callback.isBlocked(mapX - 1, 1 + mapY, 1076101432, (short) 19859)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y;
            writePos = 1 + writePos & mask;
            prevGrid[gridX - 1][gridY] = 2;
            weights[gridX - 1][gridY] = currentDistance;
         }

         int blockedUntil = width - 2;
         if (gridX < blockedUntil && prevGrid[gridX + 1][gridY] == 0 && !callback.isBlocked(mapX + 2, mapY, 1076101507, (short) 25382) && !callback.isBlocked(mapX + 2, mapY + 1, 1452823345, (short) 6236)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y;
            writePos = 1 + writePos & mask;
            prevGrid[gridX + 1][gridY] = 8;
            weights[gridX + 1][gridY] = currentDistance;
         }

         if (gridY > 0 && prevGrid[gridX][gridY - 1] == 0 && !callback.isBlocked(mapX, mapY - 1, 912175417, (short) 20347) && !callback.isBlocked(1 + mapX, mapY - 1, 1532053738, (short) 17855)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY - 1] = 1;
            weights[gridX][gridY - 1] = currentDistance;
         }

         int blockedLimit = height - 2;
         if (gridY < blockedLimit && prevGrid[gridX][gridY + 1] == 0 && !callback.isBlocked(mapX, 2 + mapY, 207116117, (short) 14982) && !callback.isBlocked(1 + mapX, mapY + 2, 1076101600, (short) 8629)) {
            nodeX[writePos] = x;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX][gridY + 1] = 4;
            weights[gridX][gridY + 1] = currentDistance;
         }

         if (gridX > 0 && gridY > 0 && prevGrid[gridX - 1][gridY - 1] == 0 && !callback.isBlocked(mapX - 1, mapY, -737988548, (short) 6992) && !callback.isBlocked(mapX - 1, mapY - 1, 1356102465, (short) 9712) && !callback.isBlocked(mapX, mapY - 1, 1076101519, (short) 29838)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y - 1;
            writePos = 1 + writePos & mask;
            prevGrid[gridX - 1][gridY - 1] = 3;
            weights[gridX - 1][gridY - 1] = currentDistance;
         }

         if (gridX < blockedUntil && gridY > 0 && prevGrid[gridX + 1][gridY - 1] == 0 && !callback.isBlocked(mapX + 1, mapY - 1, 301960231, (short) 20186) && !callback.isBlocked(mapX + 2, mapY - 1, -378568052, (short) 23780) && !callback.isBlocked(mapX + 2, mapY, -1880243125, (short) 28013)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y - 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX + 1][gridY - 1] = 9;
            weights[gridX + 1][gridY - 1] = currentDistance;
         }

         if (gridX > 0 && gridY < blockedLimit && prevGrid[gridX - 1][gridY + 1] == 0 && !callback.isBlocked(mapX - 1, mapY + 1, 1076101438, (short) 16355) && !callback.isBlocked(mapX - 1, mapY + 2, 1076101432, (short) 18273) && !callback.isBlocked(mapX, mapY + 2, 1076101624, (short) 29629)) {
            nodeX[writePos] = x - 1;
            nodeY[writePos] = y + 1;
            writePos = writePos + 1 & mask;
            prevGrid[gridX - 1][gridY + 1] = 6;
            weights[gridX - 1][gridY + 1] = currentDistance;
         }

         // South-east needs the three tiles the footprint gains clear.
         if (gridX < blockedUntil && gridY < blockedLimit && prevGrid[gridX + 1][gridY + 1] == 0 && !callback.isBlocked(mapX + 1, mapY + 2, -763426948, (short) 30910) && !callback.isBlocked(mapX + 2, mapY + 2, -1640896748, (short) 11166) && !callback.isBlocked(mapX + 2, 1 + mapY, 1076101603, (short) 13084)) {
            nodeX[writePos] = x + 1;
            nodeY[writePos] = y + 1;
            ++writePos;
            prevGrid[gridX + 1][gridY + 1] = 12;
            weights[gridX + 1][gridY + 1] = currentDistance;
            writePos &= mask;
         }
      }
      // Queue exhausted: store the last dequeued cell, return false.
      grid.setPosition(x, y, -718832431);
      return false;
   }
}
