/*
 * Defines a fixed set of modes, each storing two ints that are multiplied by constants when
 * constructed. getId(), getId(byte) and getHash all multiply secondaryValue back and return the
 * same decoded value. The static helpers do not touch any instance. loadSyncEntry returns Overlay
 * records memoised by id in Overlay.cache. copyBuffer removes a range from a TypedArray by
 * shifting its tail down. pasteClipboard hands an editor's selection to a clipboard.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.io.IOException;
import java.io.InputStream;

public class SyncMode implements ValueSource {

    public static final int MAX_LEVEL = 99;
    // Both values are stored in encoded form and decoded by multiplication.
    final int primaryValue;
    final int secondaryValue;
    /**
     * NONE, FIRST and SECOND pass 0, 1 and 2 as both constructor arguments.
     */
    public static final SyncMode NONE = new SyncMode(0, 0);
    public static final SyncMode FIRST = new SyncMode(1, 1);
    public static final SyncMode SECOND = new SyncMode(2, 2);
    static ByteSource handler;

    /**
     * Returns the decoded secondary value and does not read the byte argument; any runtime failure
     * is rethrown through Errors.wrap with a fixed tag.
     */
    @Override
    public int getId(byte unused) {
        try {
            return this.secondaryValue * 1995982963;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oh.aj(" + ')');
        }
    }

    /**
     * Returns the cached Overlay for id when there is one. Otherwise it reads data from
     * Overlay.archive with 4 and id as arguments, decodes it only if data is non-null, finishes
     * decoding and caches the result. A missing file therefore still produces and caches an
     * Overlay, and later calls return that same object. check must stay below 1179002257 on the
     * cache-hit path and whenever data is found, or IllegalStateException is thrown.
     */
    public static Overlay loadSyncEntry(int id, int check) {
        try {
            Overlay overlay = (Overlay) LruCache.lookup(Overlay.cache, (long) id);
            Overlay result;
            if (overlay != null) {
                if (check >= 1179002257) {
                    throw new IllegalStateException();
                }

                result = overlay;
                return result;
            } else {
                byte[] data = Archive.getFileData(Overlay.archive, 4, id, -138984167);
                overlay = new Overlay();
                if (data != null) {
                    if (check >= 1179002257) {
                        throw new IllegalStateException();
                    }

                    overlay.decodeAll(new ByteStream(data), id, -2131371087);
                }

                // finishDecode runs whether or not data was found, so even an undecoded overlay is
                // finalised before it goes into the cache.
                overlay.finishDecode(-2121417974);
                Overlay.cache.put(overlay, (long) id);
                result = overlay;
                return result;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oh.aj(" + ')');
        }
    }

    public SyncMode(int primary, int secondary) {
        this.primaryValue = primary * -781395433;
        this.secondaryValue = secondary * -1957716805;
    }

    /**
     * Each call builds a new array, so a caller may change its copy without affecting the
     * constants or other callers.
     */
    public static SyncMode[] values() {
        return new SyncMode[]{NONE, FIRST, SECOND};
    }

    public static SyncMode[] valuesCopy() {
        return new SyncMode[]{NONE, FIRST, SECOND};
    }

    public static SyncMode[] valuesAlt() {
        return new SyncMode[]{NONE, FIRST, SECOND};
    }

    // Removes count elements at start by moving the tail down and shrinking the buffer.
    public static void copyBuffer(TypedArray buffer, int count, int start, int check) {
        // A count of 0 returns at once and leaves the buffer untouched. Otherwise start must lie
        // in [0, L), count must not be negative and start + count must not exceed L, where L is
        // size multiplied by 935110769; any other input ends in a RuntimeException, which is then
        // wrapped. check must equal -1023999147 on every path that tests it.
        try {
            Codes.dispatch(buffer, (byte) -5);
            if (count == 0) {
                if (check != -1023999147) {
                    throw new IllegalStateException();
                }

                return;
            }

            if (start >= 0) {
                if (check != -1023999147) {
                    throw new IllegalStateException();
                }

                int size = buffer.size;
                if (start < size * 935110769) {
                    if (check != -1023999147) {
                        throw new IllegalStateException();
                    }

                    if (count >= 0) {
                        if (check != -1023999147) {
                            throw new IllegalStateException();
                        }

                        int end = start + count;
                        if (end <= size * 935110769) {
                            // Example: L 10, start 2, count 3 gives end 5, so the five tail
                            // elements from 5 move down to 2 and the length drops to 7. When start
                            // + count equals L there is no tail, and only the length shrinks.
                            if (start < size * 935110769 - count) {
                                if (check != -1023999147) {
                                    throw new IllegalStateException();
                                }

                                ClanChannelImpl.copyData(buffer, end, buffer, start, size * 935110769 - end, 112412003);
                            }

                            buffer.setSize(buffer.size * 935110769 - count, (byte) -56);
                            return;
                        }

                        if (check != -1023999147) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "oh.as(" + ')');
        }
    }

    public static InputStream getTlsStream(StreamSource source) throws IOException {
        source.tlsConnection.getClass();
        return null;
    }

    public static void pasteClipboard(TextEditor editor, Clipboard clipboard) {
        if (editor == null) {
            editor.getAuxiliary();
        }

        // Acts only when the editor has a selection: the selection goes to the clipboard through
        // TextEditor.copyTo and is then deleted, so the call behaves as a cut.
        if (editor.hasSelection((byte) 1)) {
            TextEditor.copyTo(editor, clipboard, -952881560);
            editor.deleteSelection((byte) 114);
        }
    }

    /**
     * Gives the same decoded secondary value as getId(byte) and getHash.
     */
    public int getId() {
        return this.secondaryValue * 1995982963;
    }

    public int getHash() {
        return this.secondaryValue * 1995982963;
    }
}
