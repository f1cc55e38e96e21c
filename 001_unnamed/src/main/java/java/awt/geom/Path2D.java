/*
 * Builds a geometric path by appending segments, each a move, line, quadratic curve, cubic curve
 * or close, into two growable arrays: one byte per segment type and a flat list of coordinates.
 * Each append also widens a running bounding box, which `getBounds`, `getBounds2D`, `intersects`
 * and the early exit in `contains` all rely on. `contains` walks the same arrays with an even-odd
 * crossing count. `Iter` replays the arrays segment by segment for a `PathIterator` consumer,
 * optionally through an `AffineTransform`.
 */
package java.awt.geom;

import java.awt.Rectangle;
import java.awt.Shape;

import unnamed.AnagramClueFactory;

public abstract class Path2D implements Shape, Cloneable {
   public static final int WIND_EVEN_ODD = 0;
   public static final int WIND_NON_ZERO = 1;
   /**
    * `segTypes` holds one type per segment and `segCoords` holds all coordinates back to back;
    * `numSegs` and `numCoords` count the used slots, and anything past them is ignored.
    */
   byte[] segTypes;
   double[] segCoords;
   int numSegs;
   int numCoords;
   /**
    * Stored for `getWindingRule` and the iterator; `contains` does not read it.
    */
   private int windingRule;
   /**
    * Extent of every stored point, control points included, so it can be larger than the drawn
    * curve; the infinities only hold while `empty` is true.
    */
   private double minX;
   private double minY;
   private double maxX;
   private double maxY;
   private boolean empty;

   public Path2D(int windingRule) {
      this.segTypes = new byte[8];
      this.segCoords = new double[16];
      this.numSegs = 0;
      this.numCoords = 0;
      this.minX = java.lang.Double.POSITIVE_INFINITY;
      this.minY = java.lang.Double.POSITIVE_INFINITY;
      this.maxX = java.lang.Double.NEGATIVE_INFINITY;
      this.maxY = java.lang.Double.NEGATIVE_INFINITY;
      this.empty = true;
      this.windingRule = windingRule;
   }

   /**
    * Grows to the larger of double the current length or the exact need. For example, a length of
    * 8 with 8 segments and extra 1 becomes 16.
    */
   private void ensureSegCapacity(int extra) {
      if (this.numSegs + extra > this.segTypes.length) {
         byte[] grown = new byte[Math.max(this.segTypes.length * 2, this.numSegs + extra)];
         System.arraycopy(this.segTypes, 0, grown, 0, this.numSegs);
         this.segTypes = grown;
      }

   }

   /**
    * For example, 16 slots with 16 used and a cubic needing 6 more gives max(32, 22) = 32.
    */
   private void ensureCoordCapacity(int extra) {
      if (this.numCoords + extra > this.segCoords.length) {
         double[] grown = new double[Math.max(this.segCoords.length * 2, this.numCoords + extra)];
         System.arraycopy(this.segCoords, 0, grown, 0, this.numCoords);
         this.segCoords = grown;
      }

   }

   // Checks whether the edge (x0, y0)-(x1, y1) spans py and crosses the ray going right from (px, py).
   private static boolean crosses(double px, double py, double x0, double y0, double x1, double y1) {
      // The edge counts only if exactly one end lies strictly above `py`, so a vertex on the ray
      // is counted once and horizontal edges never reach the crossing computation. For example,
      // with `py` 1, an edge from y 0 to y 2 spans it, but one from y 1 to y 1 does not.
      if (y0 > py == y1 > py) {
         return false;
      } else {
         double product = (py - y0) * (x1 - x0);
         // The x where the edge meets the ray comes from `AnagramClueFactory.scaleAndOffset`; only
         // crossings strictly right of `px` toggle the count.
         double crossX = AnagramClueFactory.scaleAndOffset(y1, y0, product, x0);
         return px < crossX;
      }
   }

   /**
    * The first point after construction or `reset` sets all four bounds directly, replacing the
    * infinities; later points only widen them.
    */
   private void grow(double x, double y) {
      if (this.empty) {
         this.maxX = x;
         this.minX = x;
         this.maxY = y;
         this.minY = y;
         this.empty = false;
      } else {
         if (x < this.minX) {
            this.minX = x;
         }

         if (x > this.maxX) {
            this.maxX = x;
         }

         if (y < this.minY) {
            this.minY = y;
         }

         if (y > this.maxY) {
            this.maxY = y;
         }
      }

   }

   /**
    * `super.clone` shares the arrays, so both are copied to keep appends on the copy from writing
    * into this path's storage.
    */
   public Object clone() {
      try {
         Path2D copy = (Path2D)super.clone();
         copy.segTypes = this.segTypes.clone();
         copy.segCoords = this.segCoords.clone();
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new InternalError(e);
      }
   }

   public final void closePath() {
      this.ensureSegCapacity(1);
      // A close stores no coordinates.
      this.segTypes[this.numSegs++] = PathIterator.SEG_CLOSE;
   }

   /**
    * All three points widen the bounds, the two control points included.
    */
   public final void curveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
      this.ensureSegCapacity(1);
      this.ensureCoordCapacity(6);
      this.segTypes[this.numSegs++] = PathIterator.SEG_CUBICTO;
      this.segCoords[this.numCoords++] = x1;
      this.segCoords[this.numCoords++] = y1;
      this.segCoords[this.numCoords++] = x2;
      this.segCoords[this.numCoords++] = y2;
      this.segCoords[this.numCoords++] = x3;
      this.segCoords[this.numCoords++] = y3;
      this.grow(x1, y1);
      this.grow(x2, y2);
      this.grow(x3, y3);
   }

   // Even-odd test; curves are approximated by the straight line to their end point.
   public boolean contains(double x, double y) {
      // The box test is inclusive, so a point on the bounding box edge still goes on to the
      // crossing count.
      if (!this.empty && !(x < this.minX) && !(x > this.maxX) && !(y < this.minY) && !(y > this.maxY)) {
         boolean started = false;
         boolean inside = false;
         double curX = 0.0D;
         double curY = 0.0D;
         double startX = 0.0D;
         double startY = 0.0D;
         int coordIndex = 0;

         for(int i = 0; i < this.numSegs; ++i) {
            byte type = this.segTypes[i];
            double endX;
            double endY;
            switch(type) {
            case PathIterator.SEG_MOVETO:
               // A new move implicitly closes the previous subpath with an edge back to its start
               // before the pen moves.
               if (started && (curX != startX || curY != startY) && crosses(x, y, curX, curY, startX, startY)) {
                  inside = !inside;
               }

               started = true;
               curX = this.segCoords[coordIndex++];
               curY = this.segCoords[coordIndex++];
               startX = curX;
               startY = curY;
               break;
            case PathIterator.SEG_LINETO:
               endX = this.segCoords[coordIndex++];
               endY = this.segCoords[coordIndex++];
               if (crosses(x, y, curX, curY, endX, endY)) {
                  inside = !inside;
               }

               curX = endX;
               curY = endY;
               break;
            case PathIterator.SEG_QUADTO:
               // Only the end point at offsets 2 and 3 is read; the control point is skipped, but
               // the index still advances by all 4 coordinates.
               endX = this.segCoords[coordIndex + 2];
               endY = this.segCoords[coordIndex + 3];
               coordIndex += 4;
               if (crosses(x, y, curX, curY, endX, endY)) {
                  inside = !inside;
               }

               curX = endX;
               curY = endY;
               break;
            case PathIterator.SEG_CUBICTO:
               endX = this.segCoords[coordIndex + 4];
               endY = this.segCoords[coordIndex + 5];
               coordIndex += 6;
               if (crosses(x, y, curX, curY, endX, endY)) {
                  inside = !inside;
               }

               curX = endX;
               curY = endY;
               break;
            case PathIterator.SEG_CLOSE:
               // After a close the pen returns to the subpath start, so a later line begins there.
               if (started && (curX != startX || curY != startY) && crosses(x, y, curX, curY, startX, startY)) {
                  inside = !inside;
               }

               curX = startX;
               curY = startY;
            }
         }

         // The last subpath, if left open, gets the same implicit closing edge as one ended by a
         // move.
         return started && (curX != startX || curY != startY) ? crosses(x, y, curX, curY, startX, startY) ^ inside : inside;
      } else {
         return false;
      }
   }

   public boolean contains(double x, double y, double w, double h) {
      // Only the four corners are tested, so an edge of the path cutting through the rectangle's
      // interior is not detected.
      return this.contains(x, y) && this.contains(x + w, y) && this.contains(x, y + h) && this.contains(x + w, y + h);
   }

   public Rectangle getBounds() {
      // The origin is floored and the far edge is ceiled from the double extent. For example, minX
      // 0.5 and maxX 2.2 give x 0 and width ceil(2.2) - 0 = 3.
      return this.empty ? new Rectangle() : new Rectangle((int)Math.floor(this.minX), (int)Math.floor(this.minY), (int)Math.ceil(this.maxX) - (int)Math.floor(this.minX), (int)Math.ceil(this.maxY) - (int)Math.floor(this.minY));
   }

   public Rectangle2D getBounds2D() {
      return this.empty ? new Rectangle2D.Double() : new Rectangle2D.Double(this.minX, this.minY, this.maxX - this.minX, this.maxY - this.minY);
   }

   public PathIterator getPathIterator(AffineTransform transform) {
      return new Path2D.Iter(this, transform);
   }

   public final int getWindingRule() {
      return this.windingRule;
   }

   public boolean intersects(double x, double y, double w, double h) {
      // Answers from the bounding box alone, so a rectangle inside the box but outside the path
      // still counts as intersecting.
      return this.getBounds2D().intersects(x, y, w, h);
   }

   public final void lineTo(double x, double y) {
      this.ensureSegCapacity(1);
      this.ensureCoordCapacity(2);
      this.segTypes[this.numSegs++] = PathIterator.SEG_LINETO;
      this.segCoords[this.numCoords++] = x;
      this.segCoords[this.numCoords++] = y;
      this.grow(x, y);
   }

   public final void moveTo(double x, double y) {
      this.ensureSegCapacity(1);
      this.ensureCoordCapacity(2);
      this.segTypes[this.numSegs++] = PathIterator.SEG_MOVETO;
      this.segCoords[this.numCoords++] = x;
      this.segCoords[this.numCoords++] = y;
      this.grow(x, y);
   }

   public final void quadTo(double x1, double y1, double x2, double y2) {
      this.ensureSegCapacity(1);
      this.ensureCoordCapacity(4);
      this.segTypes[this.numSegs++] = PathIterator.SEG_QUADTO;
      this.segCoords[this.numCoords++] = x1;
      this.segCoords[this.numCoords++] = y1;
      this.segCoords[this.numCoords++] = x2;
      this.segCoords[this.numCoords++] = y2;
      this.grow(x1, y1);
      this.grow(x2, y2);
   }

   /**
    * Only the counts and bounds are reset; the arrays keep their grown capacity and are
    * overwritten by later appends.
    */
   public final void reset() {
      this.numSegs = 0;
      this.numCoords = 0;
      this.empty = true;
      this.minY = this.minX = java.lang.Double.POSITIVE_INFINITY;
      this.maxY = this.maxX = java.lang.Double.NEGATIVE_INFINITY;
   }

   public final void setWindingRule(int windingRule) {
      this.windingRule = windingRule;
   }

   /**
    * Stores its coordinates in the same double arrays as `Double`; both default to
    * `WIND_NON_ZERO`.
    */
   public static class Float extends Path2D {
      public Float() {
         this(WIND_NON_ZERO);
      }

      public Float(int windingRule) {
         super(windingRule);
      }
   }

   public static class Double extends Path2D {
      public Double() {
         this(WIND_NON_ZERO);
      }

      public Double(int windingRule) {
         super(windingRule);
      }
   }

   /**
    * Keeps two cursors, `seg` into `segTypes` and `coord` into `segCoords`, and reads the arrays
    * through `path` on each call, so segments appended during iteration are seen.
    */
   public static final class Iter implements PathIterator {
      private final Path2D path;
      private final AffineTransform transform;
      private int seg = 0;
      private int coord = 0;

      public Iter(Path2D path, AffineTransform transform) {
         this.path = path;
         this.transform = transform;
      }

      /**
       * Expects `isDone` to be false. Coordinates are narrowed to float one by one, then
       * transformed in place.
       */
      public int currentSegment(float[] coords) {
         byte type = this.path.segTypes[this.seg];
         int size = sizeOf(type);

         for(int i = 0; i < size; ++i) {
            coords[i] = (float)this.path.segCoords[this.coord + i];
         }

         if (this.transform != null && size > 0) {
            // `size / 2` is the number of x, y points, for example 3 for a cubic. A close has size
            // 0 and is neither copied nor transformed.
            this.transform.transform(coords, 0, coords, 0, size / 2);
         }

         return type;
      }

      public int currentSegment(double[] coords) {
         byte type = this.path.segTypes[this.seg];
         int size = sizeOf(type);
         System.arraycopy(this.path.segCoords, this.coord, coords, 0, size);
         if (this.transform != null && size > 0) {
            this.transform.transform(coords, 0, coords, 0, size / 2);
         }

         return type;
      }

      /**
       * Number of coordinates each segment type stores. Unknown types count as 0, like a close.
       */
      private static int sizeOf(int type) {
         switch(type) {
         case SEG_MOVETO:
            return 2;
         case SEG_LINETO:
            return 2;
         case SEG_QUADTO:
            return 4;
         case SEG_CUBICTO:
            return 6;
         default:
            return 0;
         }
      }

      public int getWindingRule() {
         return this.path.getWindingRule();
      }

      public boolean isDone() {
         return this.seg >= this.path.numSegs;
      }

      /**
       * Does nothing once done, so extra calls cannot push the cursors past `numSegs`.
       */
      public void next() {
         if (!this.isDone()) {
            this.coord += sizeOf(this.path.segTypes[this.seg]);
            ++this.seg;
         }
      }
   }
}
