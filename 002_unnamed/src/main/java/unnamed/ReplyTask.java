/*
 * Wraps a FileSource and a request buffer. The load can run as a Callable through call() or
 * directly through resolve(), and both return what the source's load yields for that request. The
 * static loadNext feeds pairs of ints from client.buffer into an Archive until the buffer offset
 * passes the array end, then flushes the archive.
 */
package unnamed;

import java.awt.Font;
import java.util.concurrent.Callable;

public class ReplyTask implements Callable {
    public static final int maxItems = 51;

    static final int lineHeight = 24;

    static final float scale = 200.0F;

    static final int mode = 0;

    static int counter;

    final MenuWidthHolder outer;

    final Buffer2 request;
    final FileSource callbackTarget;

    static Font defaultFont;

    /**
     * Loads two values read from client.buffer into cache. Once the offset passes the end of the
     * array, the cache must be ready and is flushed instead; otherwise a RuntimeException is
     * thrown.
     */
    static void loadNext(Archive cache, int index, int flag) {
        try {
            client.buffer.offset = index * -1354016584 - 1383131277;
            if (client.buffer.offset * -612074329 >= client.buffer.array.length) {
                if (flag >= 1568476975) {
                    return;
                }
    
                if (!cache.available) {
                    throw new RuntimeException("");
                } else {
                    if (flag >= 1568476975) {
                        throw new IllegalStateException();
                    }
    
                    cache.flush(-342076711);
                }
            } else {
                // Java evaluates arguments left to right, so the first int read from the buffer
                // becomes the first argument.
                cache.load(client.buffer.readInt(-353043483), client.buffer.readInt(-353043483), 1215695827);
            }
        } catch (RuntimeException e1) {
            throw Errors.wrap(e1, "w.v(" + (')'));
        }
    }

    @Override
    public Object call() {
        try {
            // Runtime failures from the load are rethrown through Errors.wrap. resolve performs
            // the same load without that wrapping.
            return this.callbackTarget.load(this.request);
        } catch (RuntimeException e1) {
            throw Errors.wrap(e1, "w.call(" + (')'));
        }
    }

    ReplyTask(MenuWidthHolder outer, Buffer2 request, FileSource callbackTarget) {
        this.outer = outer;
        this.request = request;
        this.callbackTarget = callbackTarget;
    }

    public Object resolve() {
        return this.callbackTarget.load(this.request);
    }
}
