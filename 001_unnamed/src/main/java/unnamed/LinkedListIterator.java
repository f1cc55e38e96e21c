/*
 * Steps through a DefinitionDeque's Definition nodes along their next links. hasNext, hasMore and
 * hasRemaining share one test, as do next and nextNode, and the three removal methods release a
 * node in the same way. The same file holds two static helpers that do not touch the deque.
 * firstFrom rewinds a NodeIterator and returns its first node. drawClipped copies a sprite into
 * SoftwareRasterizer2D's pixel buffer, trimming the rows and columns that fall outside the clip
 * rectangle before handing the copy to Sprite.copyPixels.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks a DefinitionDeque from the node after its sentinel back round to the sentinel. lastReturned
 * holds the node that remove, removeLastReturned and discardLastReturned act on, and each of them
 * clears it.
 */
public class LinkedListIterator implements Iterator {

    /**
     * The deque whose sentinel marks the end of the walk.
     */
    DefinitionDeque owner;

    /**
     * The next node to hand out. It equals owner.sentinel once every node has been returned.
     */
    Definition cursor;

    Definition lastReturned;

    public LinkedListIterator(DefinitionDeque dq) {
        this.lastReturned = null;
        this.owner = dq;
        this.cursor = dq.sentinel.next;
        this.lastReturned = null;
    }

    /**
     * Calls NodeIterator.reset, then returns the first node the iterator yields, cast to ListNode.
     */
    public static ListNode firstFrom(NodeIterator walker) {
        if (walker == null) {
            walker.removeCurrentB();
        }
        NodeIterator.reset(walker);
        return (ListNode) walker.next();
    }

    // Draws the sprite clipped against the raster's clip rectangle.
    public static void drawClipped(Sprite sprite, int x, int y, int mode, int color) {
        if (sprite == null) {
            sprite.drawScaled(x, x, x, x);
        }
        // For this one mode value the sprite goes through Sprite.draw, and none of the clipping
        // below runs.
        if (mode == -2032840093) {
            sprite.draw(x, y);
            return;
        }
        int drawX = x + sprite.xOffset;
        int drawY = y + sprite.yOffset;
        int rasterWidth = SoftwareRasterizer2D.width;
        // Row-major index into the raster: a raster width of 512 with drawX 10 and drawY 3 gives
        // 3*512 + 10 = 1546.
        int destIndex = drawY * rasterWidth + drawX;
        int height = sprite.height;
        int width = sprite.width;
        int destStep = rasterWidth - width;
        int clipTop = SoftwareRasterizer2D.clipTop;
        int srcStep = 0;
        int srcIndex;
        // Rows above clipTop are dropped: both indexes skip that many whole rows and height
        // shrinks. For example, clipTop 0 and drawY -4 skip 4 rows and start the source at
        // 4*width.
        if (drawY < clipTop) {
            int skipped = clipTop - drawY;
            height -= skipped;
            srcIndex = skipped * width;
            destIndex += skipped * SoftwareRasterizer2D.width;
            drawY = clipTop;
        } else {
            srcIndex = 0;
        }
        int bottom = drawY + height;
        int clipBottom = SoftwareRasterizer2D.clipBottom;
        // Rows past clipBottom are cut here. visibleHeight can come out zero or negative, which
        // the final check catches.
        int visibleHeight = bottom > clipBottom ? height - (bottom - clipBottom) : height;
        int clipLeft = SoftwareRasterizer2D.clipLeft;
        // Left clipping moves both start indexes right by the cut columns and adds the same count
        // to both row steps, so each later row starts at the same column.
        if (drawX < clipLeft) {
            srcStep = clipLeft - drawX;
            width -= srcStep;
            srcIndex += srcStep;
            destStep += srcStep;
            destIndex += srcStep;
            drawX = clipLeft;
        }
        int right = drawX + width;
        int clipRight = SoftwareRasterizer2D.clipRight;
        // Columns past clipRight only shrink width and grow the steps, because the start indexes
        // stay where they are.
        if (right > clipRight) {
            int overflow = right - clipRight;
            width -= overflow;
            srcStep += overflow;
            destStep += overflow;
        }
        if (width > 0 && visibleHeight > 0) {
            Sprite.copyPixels(SoftwareRasterizer2D.pixels, sprite.pixels, 0, srcIndex, destIndex, width, visibleHeight, destStep, srcStep, mode, color);
        }
    }

    public void removeLastReturned() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.release();
        this.lastReturned = null;
    }

    public boolean hasMore() {
        return this.cursor != this.owner.sentinel;
    }

    public Object nextNode() {
        Definition result = this.cursor;
        if (result == this.owner.sentinel) {
            result = null;
            this.cursor = null;
        } else {
            this.cursor = result.next;
        }
        this.lastReturned = result;
        return result;
    }

    public void discardLastReturned() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.release();
        this.lastReturned = null;
    }

    public boolean hasRemaining() {
        return this.cursor != this.owner.sentinel;
    }

    public boolean hasNext() {
        return this.cursor != this.owner.sentinel;
    }

    /**
     * Returns cursor and moves it along next. At the sentinel it returns null instead of throwing
     * and sets both cursor and lastReturned to null.
     */
    public Object next() {
        Definition result = this.cursor;
        if (result == this.owner.sentinel) {
            result = null;
            this.cursor = null;
        } else {
            this.cursor = result.next;
        }
        this.lastReturned = result;
        return result;
    }

    /**
     * Throws IllegalStateException unless next has returned a node since the last removal.
     */
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.release();
        this.lastReturned = null;
    }
}
