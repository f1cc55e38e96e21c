/*
 * Two equal-size integer grids, costs and weights, with z rows of x columns, plus two
 * one-dimensional arrays whose length comes from a quarter of the cell count. Resetting sets every
 * cost to 0 and every weight to 99999999. The count, depth and capacity values are stored
 * multiplied by fixed constants, and each getter multiplies again by its own constant, so the
 * value read depends on which setter and getter pair is used. Most accessors return the live
 * arrays, so callers share and modify the grid's state. Static helpers pack fields into a long,
 * find the segment holding an offset, sort parallel key and value arrays, and list the
 * ScriptVarType constants.
 */
package unnamed;

public class DistanceGrid {
   static int instanceCount;
   /**
    * Written by setSize, setPosition and setPair, each with its own multiplier, and read by
    * getDepth and getDepthScaled.
    */
   int limit;
   /**
    * Same length as edges, set once in the constructor.
    */
   final int[] nodes;
   final int[] edges;
   /**
    * Indexed [row][column]; rows equal the constructor's z argument and columns its x argument.
    */
   final int[][] costs;
   /**
    * Holds the bucket count minus one times a constant; getSizeLimit, getSizeOf and getMaxSize
    * read it back with different multipliers.
    */
   final int capacity;
   int size;
   /**
    * Same shape as costs and cleared together with it.
    */
   final int[][] weights;

   /**
    * Returns the row count, the z passed to the constructor.
    */
   public int getRowCount(byte guard) {
      try {
         return this.costs.length;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.al(" + ')');
      }
   }

   public void reset(int guard) {
      try {
         for(int row = 0; row < this.costs.length; ++row) {
            // A guard equal to -709016940 throws before any cell is touched, as long as there is
            // at least one row; any other value clears every cell.
            if(guard == -709016940) {
               throw new IllegalStateException();
            }

            for(int column = 0; column < this.costs[row].length; ++column) {
               if(guard == -709016940) {
                  throw new IllegalStateException();
               }

               this.costs[row][column] = 0;
               this.weights[row][column] = 99999999;
            }
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ap(" + ')');
      }
   }

   /**
    * Column count, the x passed to the constructor; throws ArrayIndexOutOfBoundsException when
    * there are no rows.
    */
   public int getColumnCount() {
      return this.costs[0].length;
   }

   // Packs the values into one long: x in bits 0-6, y in 7-13, type in 14-15, level in 16-18,
   // the flag in bit 19, id in bits 20-51 and the upper value in bits 52-63.
   public static long packFlags(int type, int x, int y, int level, boolean flag, int id, int upperBits, int guard) {
      // id is widened with 0xffffffffL so a negative id does not sign-extend into bits 52-63. For
      // example, type 1, x 5, y 2 and every other value 0 give 16384 | 5 | 256 = 16645.
      long packed = (type & 3) << 14 | (x & 0x7f | (y & 0x7f) << 7) | (level & 7) << 16 | (id & 0xffffffffL) << 20
            | (upperBits & 0xfffL) << 52;
      if(flag) {
         // Checked only when flag is true: a guard at or above 1780631120 throws a wrapped
         // exception instead of setting the bit.
         if(guard >= 1780631120) {
            throw Errors.wrap(new IllegalStateException(), "km.ac(" + ')');
         }

         // 524288 is 1 << 19, the flag bit.
         packed |= 524288L;
      }

      return packed;
   }

   /**
    * Treats the integer array as consecutive segment lengths and returns the index of the segment
    * containing offset. With sizes {3, 4, 5} and offset 5: 5 is not below 3, so offset becomes 2;
    * 2 is below 4, so it returns 1.
    */
   public static int findSegment(TypedArray array, int offset, int guard) {
      try {
         // Checks that the array holds integers before reading it as int values.
         ColumnOps.checkType(array, ValueType.INTEGER, false);
         if(offset >= 0) {
            if(guard == -132541142) {
               throw new IllegalStateException();
            }

            int[] sizes = array.getIntsChecked((byte)-47);
            // The loop runs to getSize rather than the array length, so trailing slots beyond that
            // size are ignored.
            int count = array.getSize((byte)-48);

            for(int index = 0; index < count; ++index) {
               if(guard == -132541142) {
                  throw new IllegalStateException();
               }

               int segmentSize = sizes[index];
               if(offset < segmentSize) {
                  return index;
               }

               offset -= segmentSize;
            }
         }

         // A negative offset, or one at or past the sum of all sizes, gives -1.
         return -1;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.az(" + ')');
      }
   }

   // Quicksort over keys, moving the matching values along; null keys sort first.
   public static void sortPairs(String[] keys, Object[] values, int low, int high, int guard) {
      // Lomuto partition: the middle element is swapped to high and used as pivot, and keys moved
      // left are swapped along with their values so the arrays stay aligned.
      try {
         if(low < high) {
            int middle = (high + low) / 2;
            String pivot = keys[middle];
            keys[middle] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;
            int store = low;

            for(int index = low; index < high; ++index) {
               // With a null pivot, every other key moves left of it; with a non-null pivot, a
               // null key is skipped and stays right. Either way null keys end up after non-null
               // ones.
               if(pivot != null) {
                  // A guard at or above -61771572 throws once a non-null pivot is compared; both
                  // recursive calls pass values below it.
                  if(guard >= -61771572) {
                     throw new IllegalStateException();
                  }

                  String key = keys[index];
                  if(key == null) {
                     continue;
                  }

                  if(guard >= -61771572) {
                     throw new IllegalStateException();
                  }

                  // Comparing against index & 1 makes a key equal to the pivot move left only at
                  // odd indices. For example, an equal key at index 4 gives 0 >= 0 and stays
                  // right, while at index 5 it gives 0 >= 1, which is false, so it moves left.
                  if(key.compareTo(pivot) >= (index & 1)) {
                     continue;
                  }

                  if(guard >= -61771572) {
                     throw new IllegalStateException();
                  }
               }

               String temp = keys[index];
               keys[index] = keys[store];
               keys[store] = temp;
               Object tempValue = values[index];
               values[index] = values[store];
               values[store] = tempValue;
               ++store;
            }

            // Puts the pivot at store, its final position; the recursive calls sort each side and
            // leave store out.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortPairs(keys, values, low, store - 1, -1848173811);
            sortPairs(keys, values, store + 1, high, -1547748514);
         }

      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ac(" + ')');
      }
   }

   /**
    * Builds a new array on each call holding variable0 through variable136, 137 entries, each at
    * the index of its number.
    */
   public static ScriptVarType[] getAllTypes(int guard) {
      try {
         return new ScriptVarType[]{ScriptVarType.variable0, ScriptVarType.variable1, ScriptVarType.variable2, ScriptVarType.variable3, ScriptVarType.variable4, ScriptVarType.variable5, ScriptVarType.variable6, ScriptVarType.variable7, ScriptVarType.variable8, ScriptVarType.variable9, ScriptVarType.variable10, ScriptVarType.variable11, ScriptVarType.variable12, ScriptVarType.variable13, ScriptVarType.variable14, ScriptVarType.variable15, ScriptVarType.variable16, ScriptVarType.variable17, ScriptVarType.variable18, ScriptVarType.variable19, ScriptVarType.variable20, ScriptVarType.variable21, ScriptVarType.variable22, ScriptVarType.variable23, ScriptVarType.variable24, ScriptVarType.variable25, ScriptVarType.variable26, ScriptVarType.variable27, ScriptVarType.variable28, ScriptVarType.variable29, ScriptVarType.variable30, ScriptVarType.variable31, ScriptVarType.variable32, ScriptVarType.variable33, ScriptVarType.variable34, ScriptVarType.variable35, ScriptVarType.variable36, ScriptVarType.variable37, ScriptVarType.variable38, ScriptVarType.variable39, ScriptVarType.variable40, ScriptVarType.variable41, ScriptVarType.variable42, ScriptVarType.variable43, ScriptVarType.variable44, ScriptVarType.variable45, ScriptVarType.variable46, ScriptVarType.variable47, ScriptVarType.variable48, ScriptVarType.variable49, ScriptVarType.variable50, ScriptVarType.variable51, ScriptVarType.variable52, ScriptVarType.variable53, ScriptVarType.variable54, ScriptVarType.variable55, ScriptVarType.variable56, ScriptVarType.variable57, ScriptVarType.variable58, ScriptVarType.variable59, ScriptVarType.variable60, ScriptVarType.variable61, ScriptVarType.variable62, ScriptVarType.variable63, ScriptVarType.variable64, ScriptVarType.variable65, ScriptVarType.variable66, ScriptVarType.variable67, ScriptVarType.variable68, ScriptVarType.variable69, ScriptVarType.variable70, ScriptVarType.variable71, ScriptVarType.variable72, ScriptVarType.variable73, ScriptVarType.variable74, ScriptVarType.variable75, ScriptVarType.variable76, ScriptVarType.variable77, ScriptVarType.variable78, ScriptVarType.variable79, ScriptVarType.variable80, ScriptVarType.variable81, ScriptVarType.variable82, ScriptVarType.variable83, ScriptVarType.variable84, ScriptVarType.variable85, ScriptVarType.variable86, ScriptVarType.variable87, ScriptVarType.variable88, ScriptVarType.variable89, ScriptVarType.variable90, ScriptVarType.variable91, ScriptVarType.variable92, ScriptVarType.variable93, ScriptVarType.variable94, ScriptVarType.variable95, ScriptVarType.variable96, ScriptVarType.variable97, ScriptVarType.variable98, ScriptVarType.variable99, ScriptVarType.variable100, ScriptVarType.variable101, ScriptVarType.variable102, ScriptVarType.variable103, ScriptVarType.variable104, ScriptVarType.variable105, ScriptVarType.variable106, ScriptVarType.variable107, ScriptVarType.variable108, ScriptVarType.variable109, ScriptVarType.variable110, ScriptVarType.variable111, ScriptVarType.variable112, ScriptVarType.variable113, ScriptVarType.variable114, ScriptVarType.variable115, ScriptVarType.variable116, ScriptVarType.variable117, ScriptVarType.variable118, ScriptVarType.variable119, ScriptVarType.variable120, ScriptVarType.variable121, ScriptVarType.variable122, ScriptVarType.variable123, ScriptVarType.variable124, ScriptVarType.variable125, ScriptVarType.variable126, ScriptVarType.variable127, ScriptVarType.variable128, ScriptVarType.variable129, ScriptVarType.variable130, ScriptVarType.variable131, ScriptVarType.variable132, ScriptVarType.variable133, ScriptVarType.variable134, ScriptVarType.variable135, ScriptVarType.variable136};
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ap(" + ')');
      }
   }

   /**
    * For a 64 by 64 grid, Heading.nextPowerOfTwo receives 1024, and its result sizes both nodes
    * and edges.
    */
   public DistanceGrid(int z, int x) {
      this.costs = new int[z][x];
      this.weights = new int[z][x];
      int bucketCount = Heading.nextPowerOfTwo(x * z / 4, 1320740080);
      this.nodes = new int[bucketCount];
      this.edges = new int[bucketCount];
      this.capacity = (bucketCount - 1) * 121113153;
   }

   /**
    * Returns the grid's own costs array, not a copy.
    */
   public static int[][] costGridOf(DistanceGrid grid, int guard) {
      if(grid == null) {
         grid.getCostsChecked(guard);
      }

      try {
         return grid.costs;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.aa(" + ')');
      }
   }

   /**
    * Reads capacity with the same multiplier as getSizeLimit.
    */
   public static int getSizeOf(DistanceGrid grid, int guard) {
      if(grid == null) {
         grid.getSizeLimit(guard);
      }

      try {
         return grid.capacity * 558695873;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.au(" + ')');
      }
   }

   /**
    * Live array: writes through it change this grid.
    */
   public int[][] getCostsChecked(int guard) {
      try {
         return this.costs;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.aa(" + ')');
      }
   }

   public int[][] getCosts() {
      return this.costs;
   }

   /**
    * Same effect as reset, with no guard check.
    */
   public void clearCosts() {
      for(int row = 0; row < this.costs.length; ++row) {
         for(int column = 0; column < this.costs[row].length; ++column) {
            this.costs[row][column] = 0;
            this.weights[row][column] = 99999999;
         }
      }

   }

   /**
    * getTotal, getCountValue and getCountView use this same multiplier on size.
    */
   public int getCount() {
      return this.size * 2081998313;
   }

   /**
    * Multipliers here differ from those in setPosition and setPair, so what getCount and getDepth
    * return depends on which setter last wrote the fields.
    */
   public void setSize(int newSize, int newLimit) {
      this.size = newSize * 1443099926;
      this.limit = newLimit * -580409662;
   }

   public int[] getNodes(int guard) {
      try {
         return this.nodes;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ah(" + ')');
      }
   }

   public int[] getEdges(int guard) {
      try {
         return this.edges;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ag(" + ')');
      }
   }

   /**
    * Uses a different multiplier from getDepthScaled, so the two give different results for the
    * same limit.
    */
   public int getDepth(int guard) {
      try {
         return this.limit * -1747261115;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ai(" + ')');
      }
   }

   public void setPosition(int newSize, int newLimit, int guard) {
      try {
         this.size = newSize * 2124440153;
         this.limit = newLimit * -1441316467;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.aj(" + ')');
      }
   }

   /**
    * Stores size as setPosition does, but limit with a different multiplier.
    */
   public void setPair(int newSize, int newLimit) {
      this.size = newSize * 2124440153;
      this.limit = newLimit * -635943246;
   }

   /**
    * Column count, like getColumnCount; throws when there are no rows.
    */
   public int getRowLength(byte guard) {
      try {
         return this.costs[0].length;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.ac(" + ')');
      }
   }

   /**
    * Live weights array, shared with clearCosts and reset.
    */
   public int[][] getWeights(int guard) {
      try {
         return this.weights;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.am(" + ')');
      }
   }

   public int getTotal(int guard) {
      try {
         return this.size * 2081998313;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.an(" + ')');
      }
   }

   public int getCountValue() {
      return this.size * 2081998313;
   }

   public int[][] getCostsView() {
      return this.costs;
   }

   public void clearCostsAlt() {
      for(int row = 0; row < this.costs.length; ++row) {
         for(int column = 0; column < this.costs[row].length; ++column) {
            this.costs[row][column] = 0;
            this.weights[row][column] = 99999999;
         }
      }

   }

   public int getDepthScaled() {
      return this.limit * -1274014106;
   }

   /**
    * Uses a different multiplier from getSizeLimit, so the two return different values.
    */
   public int getMaxSize() {
      return this.capacity * -366085720;
   }

   public int getSizeLimit(int guard) {
      try {
         return this.capacity * 558695873;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "km.au(" + ')');
      }
   }

   /**
    * Column count again, with no exception wrapping.
    */
   public int getColumnWidth() {
      return this.costs[0].length;
   }

   public int getRows() {
      return this.costs.length;
   }

   public int getCountView() {
      return this.size * 2081998313;
   }

   /**
    * The remaining accessors return the same live costs, weights, nodes and edges arrays as the
    * methods above.
    */
   public int[][] getWeightsView() {
      return this.weights;
   }

   public int rowCount() {
      return this.costs.length;
   }

   public int[][] getWeightGrid() {
      return this.weights;
   }

   public int[] getEdgeIndex() {
      return this.edges;
   }

   public int[][] getCostRows() {
      return this.costs;
   }

   public int[][] getWeightRows() {
      return this.weights;
   }

   public int[] getNodeArray() {
      return this.nodes;
   }

   public int[][] getCostRowsAlt() {
      return this.costs;
   }

   public int[] getEdgeIndexAlt() {
      return this.edges;
   }

   public int[][] getCostMatrix() {
      return this.costs;
   }

   public int[][] getWeightMatrix() {
      return this.weights;
   }
}
