/*
 * Collects AWT key and focus events on the event thread as ActionHandler records in a synchronized
 * queue, and replays them later on the caller's thread. Record types are 1 for a press, 2 for a
 * release, 3 for a typed character and 4 for focus, with 1 meaning gained and 0 meaning lost. Key
 * codes are mapped to indexes of the pressed array through the table reached via PcmPlayer and
 * OfferUnitPriceComparator. keyPressed, keyReleased and keyTyped first offer each event to the
 * client callbacks, and handle it only if no callback consumed it. flushEvents swaps the two lists
 * under the lock, then offers each queued record to the listeners outside it.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.runelite.api.events.FocusChanged;
import net.runelite.rs.api.RSKeyHandler;

public class KeyHandler implements KeyListener, FocusListener, RSKeyHandler {
    /**
     * The raster the login screen and the world list draw into (LoginScreenFire reads its pixels;
     * plotPoint(0, 0) puts it on the canvas).
     */
    public static PixelBuffer screenBuffer;

    static final int queueLimit = 13;

    static SpriteImage[] keyBindings;

    static final int batchSize = 100;

    static int lastIndex;

    public static final String emptyText = "";

    /**
     * Up to three consumers. A flush offers each record to slot 0, then slot 1, then slot 2, and
     * stops at the first whose testWithFlag returns true; empty slots are passed as null.
     */
    Matcher[] listeners = new Matcher[3];

    /**
     * Indexed by translated key index. An entry is set on press and cleared on release or focus
     * loss, so no key stays down after the component loses focus.
     */
    boolean[] pressed = new boolean[112];

    /**
     * volatile, so reads from other threads see the latest value. Accepted presses reset it to
     * zero, and each flush advances it.
     */
    volatile int idleCycles = 0;

    /**
     * AWT handlers add to this list under the object lock. A flush swaps it with backQueue, so new
     * events land in a fresh list while the old batch is drained.
     */
    Collection queue = new ArrayList(100);

    /**
     * Holds the batch being drained. It is cleared after each flush so it can become the live
     * queue on the next swap.
     */
    Collection backQueue = new ArrayList( 100);

    static Widget focusEntry;

    KeyHandler() {
    }

    /**
     * Builds a string of count copies of c; for example ('*', 3) gives "***" and a count of 0
     * gives an empty string. A negative count fails when the array is allocated, and that failure
     * is rethrown through Errors.wrap.
     */
    public static String repeatChar(char c, int count, int guard) {
        try {
            char[] chars = new char[count];

            for (int index = 0; index < count; index++) {
                if (guard >= 857581306) {
                    throw new IllegalStateException();
                }

                chars[index] = c;
            }

            return new String(chars);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.m(" + (')'));
        }
    }

    public final synchronized void queueKeyPress(KeyEvent event) {
        int keycode = event.getKeyCode();
        int keyType = -1;
        // Codes outside the table length leave keyType at -1, so nothing is recorded, but the
        // event is still consumed below.
        if (keycode >= 0 && keycode < PcmPlayer.getTableLength(-902123192)) {
            int tableKeyType = OfferUnitPriceComparator.getTableValue(keycode, 215989336);
            // Table values that KeyFilter rejects are dropped instead of being recorded as
            // presses.
            if (!KeyFilter.isBlocked(tableKeyType, (byte) -111)) {
                keyType = tableKeyType;
            }
        }
        if (keyType >= 0) {
            this.pressed[keyType] = true;
            this.queue.add(new ActionHandler(1, keyType));

            // Any accepted press restarts the idle count.
            this.idleCycles = 0;
        }

        // The event is consumed even when it is ignored, so the component never acts on the key
        // itself.
        event.consume();
    }

    /**
     * Exchanges the two list references. Because the method is synchronized, no handler can add to
     * a list in the middle of the swap.
     */
    synchronized void swapQueues() {
        Collection previous = this.backQueue;
        this.backQueue = this.queue;
        this.queue = previous;
    }

    synchronized void swapQueuesOnFocus() {
        Collection previous = this.backQueue;
        this.backQueue = this.queue;
        this.queue = previous;
    }

    public final synchronized void queueFocusGained(FocusEvent event) {


        // Type 4 with 1 marks focus gained. No key state changes.
        this.queue.add(new ActionHandler(4, 1));
    }

    synchronized void swapQueuesBack() {
        Collection previous = this.backQueue;
        this.backQueue = this.queue;
        this.queue = previous;
    }

    /**
     * Clears every pressed key, emitting a release record (type 2) for each, and then queues focus
     * lost (type 4, 0). Listeners therefore see the releases before the focus change.
     */
    public final synchronized void releaseAllKeys(FocusEvent event) {
        for (int keyId = 0; keyId < 112; keyId++) {


            if (this.pressed[keyId]) {
                this.pressed[keyId] = false;

                this.queue.add(new ActionHandler(2, keyId));
            }
        }

        this.queue.add(new ActionHandler(4, 0));

    }

    public final synchronized void releaseKeysOnBlur(FocusEvent event) {
        for (int keyId = 0; keyId < 112; keyId++) {


            if (this.pressed[keyId]) {
                this.pressed[keyId] = false;

                this.queue.add(new ActionHandler(2, keyId));
            }
        }

        this.queue.add(new ActionHandler(4, 0));

    }

    public final synchronized void queueFocusIn(FocusEvent event) {


        this.queue.add(new ActionHandler(4, 1));
    }

    public final synchronized void queueFocusOut(FocusEvent event) {
        for (int keyId = 0; keyId < 112; keyId++) {


            if (this.pressed[keyId]) {
                this.pressed[keyId] = false;

                this.queue.add(new ActionHandler(2, keyId));
            }
        }

        this.queue.add(new ActionHandler(4, 0));

    }

    public final synchronized void queueFocusEvent(FocusEvent event) {


        this.queue.add(new ActionHandler(4, 1));
    }

    /**
     * Removes both listeners, then queues a focus-lost record. The inner synchronized block
     * re-enters the same lock and adds no further exclusion.
     */
    void detachListenersA(Component comp) {
        synchronized (this) {
            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            synchronized (this) {
                this.queue.add(new ActionHandler(4, 0));
            }
        }
    }

    void attachListenersA(Component comp) {
        // Disabling focus traversal keys makes AWT deliver Tab and Shift+Tab as key events instead
        // of moving focus.
        comp.setFocusTraversalKeysEnabled(false);
        comp.addKeyListener(this);
        comp.addFocusListener(this);
    }

    /**
     * Uses the same mapping as queueKeyPress. keyPressed calls it only when the client callbacks
     * left the event unconsumed.
     */
    public final synchronized void handleKeyPressed(KeyEvent event) {
        try {
            int keyCode = event.getKeyCode();
            int keyIndex = -1;

            if (keyCode >= 0 && keyCode < PcmPlayer.getTableLength(-1346222802)) {
                int candidateKey = OfferUnitPriceComparator.getTableValue(keyCode, -1038582693);
                if (!KeyFilter.isBlocked(candidateKey, (byte) -56)) {
                    keyIndex = candidateKey;
                }
            }

            if (keyIndex >= 0) {
                this.pressed[keyIndex] = true;

                this.queue.add(new ActionHandler(1, keyIndex));

                this.idleCycles = 0;
            }

            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.keyPressed(" + (')'));
        }
    }

    public final synchronized void handleKeyReleased(KeyEvent event) {
        try {
            int keyCode = event.getKeyCode();
            int keyIndex;
            if (keyCode >= 0 && keyCode < PcmPlayer.getTableLength(-1266210697)) {
                // The release path skips KeyFilter and instead clears bit 128 of the table value;
                // for example, a value of 133 releases index 5.
                keyIndex = OfferUnitPriceComparator.getTableValue(keyCode, 837346699) & -129;
            } else {
                keyIndex = -1;
            }

            if (keyIndex >= 0) {
                this.pressed[keyIndex] = false;

                this.queue.add(new ActionHandler(2, keyIndex));
            }

            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.keyReleased(" + (')'));
        }
    }

    public final synchronized void handleKeyTyped(KeyEvent event) {
        try {
            char keyChar = event.getKeyChar();
            // 0 and 65535 (KeyEvent.CHAR_UNDEFINED) carry no character, so these events are only
            // consumed.
            if (keyChar != 0 && keyChar != 65535) {
                char[] chars;
                l1:
                {
                    // Characters 1–127 and 160–255 are accepted directly. Others, such as 150, are
                    // queued only if found in Cp1252Codec.HIGH_CHARS_TABLE; otherwise the event is
                    // consumed and dropped.
                    if ((keyChar <= 0 || keyChar >= 128) && (keyChar < 160 || keyChar > 255)) {
                        if (keyChar != 0) {
                            chars = Cp1252Codec.HIGH_CHARS_TABLE;
                            for (int i = 0; i < chars.length; i++) {
                                char candidate = chars[i];
                                if (candidate == keyChar) {
                                    // Leaving the labelled block skips the drop path and falls
                                    // through to queue the character.
                                    break l1;
                                }
                            }
                        }
                        event.consume();
                        return;
                    }
                }

                // Type 3 carries the character itself, not a key index.
                this.queue.add(new ActionHandler(3, keyChar));
            }
            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.keyTyped(" + (')'));
        }
    }

    public final synchronized void queueKeyReleaseMasked(KeyEvent event) {
        int keycode = event.getKeyCode();
        int keyType;
        if (keycode >= 0 && keycode < PcmPlayer.getTableLength(-1234908186)) {
            keyType = OfferUnitPriceComparator.getTableValue(keycode, -134738573) & -129;
        } else {
            keyType = -1;
        }
        if (keyType >= 0) {
            this.pressed[keyType] = false;

            this.queue.add(new ActionHandler(2, keyType));
        }

        event.consume();
    }

    public final synchronized void releaseKey(KeyEvent event) {
        int keycode = event.getKeyCode();
        int keyType;
        if (keycode >= 0 && keycode < PcmPlayer.getTableLength(-1922093850)) {
            keyType = OfferUnitPriceComparator.getTableValue(keycode, 1484352658) & -129;
        } else {
            keyType = -1;
        }
        if (keyType >= 0) {
            this.pressed[keyType] = false;

            this.queue.add(new ActionHandler(2, keyType));
        }

        event.consume();
    }

    /**
     * index must be 0–2. Any other index throws ArrayIndexOutOfBoundsException, which is rethrown
     * through Errors.wrap.
     */
    void setListener(Matcher listener, int index, byte b) {
        try {
            this.listeners[index] = listener;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.f(" + (')'));
        }
    }

    @Override
    public final synchronized void focusGained(FocusEvent event) {
        try {
            this.queue.add(new ActionHandler(4, 1));
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.focusGained(" + (')'));
        }
    }

    @Override
    public final synchronized void focusLost(FocusEvent event) {
        // Posts the FocusChanged notification before any release records are queued.
        this.onFocusLost(event);
        try {
            for (int i = 0; i < 112; i++) {
                if (this.pressed[i]) {
                    this.pressed[i] = false;

                    this.queue.add(new ActionHandler(2, i));
                }
            }

            this.queue.add(new ActionHandler(4, 0));

        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.focusLost(" + (')'));
        }
    }

    public final synchronized void queueKeyTyped(KeyEvent event) {
        char keyChar = event.getKeyChar();
        if (keyChar != 0 && keyChar != 65535) {
            char[] chars;
            l1:
            {
                if ((keyChar <= 0 || keyChar >= 128) && (keyChar < 160 || keyChar > 255)) {
                    if (keyChar != 0) {
                        chars = Cp1252Codec.HIGH_CHARS_TABLE;
                        for (int i = 0; i < chars.length; i++) {
                            char candidate = chars[i];
                            if (candidate == keyChar) {
                                break l1;
                            }
                        }
                    }

                    event.consume();
                    return;
                }
            }

            this.queue.add(new ActionHandler(3, keyChar));
        }

        event.consume();
    }

    @Override
    public int getIdleCycles() {
        // Returns the stored counter times a fixed multiplier. setIdleCycles stores its argument
        // times a second fixed multiplier, and getIdleTicks and getCycles use this same read form.
        return this.idleCycles * -1971799399;
    }

    @Override
    public boolean[] getPressedKeys() {
        // Returns the live array, not a copy. Callers therefore see later presses and releases,
        // and any writes they make change this handler's state.
        return this.pressed;
    }

    void detachListenersB(Component comp) {
        synchronized (this) {
            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            synchronized (this) {
                this.queue.add(new ActionHandler(4, 0));
            }
        }
    }

    void setListenerAt(Matcher listener, int index) {
        this.listeners[index] = listener;
    }

    synchronized void swapQueuesSync(int tag) {
        try {
            Collection previous = this.backQueue;
            this.backQueue = this.queue;
            this.queue = previous;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.j(" + (')'));
        }
    }

    void attachListenersB(Component comp) {
        comp.setFocusTraversalKeysEnabled(false);
        comp.addKeyListener(this);
        comp.addFocusListener(this);
    }


    @Override
    public final synchronized void keyPressed(KeyEvent event) {
        // The client callbacks see the raw event first and can suppress this handler by consuming
        // it.
        SincDecimator.gameClient.getCallbacks().keyPressed(event);

        if (event.isConsumed() == false) {
            this.handleKeyPressed(event);
        }

    }

    @Override
    public final synchronized void keyReleased(KeyEvent event) {
        SincDecimator.gameClient.getCallbacks().keyReleased(event);

        if (event.isConsumed() == false) {
            this.handleKeyReleased(event);
        }

    }

    @Override
    public final synchronized void keyTyped(KeyEvent event) {
        SincDecimator.gameClient.getCallbacks().keyTyped(event);

        if (event.isConsumed() == false) {
            this.handleKeyTyped(event);
        }

    }

    public int getIdleTicks() {
        return this.idleCycles * -1971799399;
    }

    void detachFromComponent(Component comp) {
        synchronized (this) {
            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            synchronized (this) {
                this.queue.add(new ActionHandler(4, 0));
            }
        }
    }

    void assignListener(Matcher listener, int index) {
        this.listeners[index] = listener;
    }

    /**
     * Advances the idle count and swaps the lists so the drained batch is backQueue. It then
     * iterates that batch without holding the lock while AWT threads add to the new queue, and
     * clears the batch after every record has been offered.
     */
    void flushEvents() {
        synchronized (this) {
            this.idleCycles += 1308555689;
        }

        this.swapQueuesSync(1710387467);
        Iterator iterator = this.backQueue.iterator();

        while (iterator.hasNext()) {
            ActionHandler action = (ActionHandler) iterator.next();
            // offer the event to each listener until one handles it
            for (int i = 0; i < this.listeners.length && !action.testWithFlag(this.listeners[i], -384198501); i++) {
            }
        }

        this.backQueue.clear();
    }

    /**
     * Posts a FocusChanged with focused set to false through the client callbacks. focusLost runs
     * it on the AWT thread while holding this object's lock.
     */
    public void onFocusLost(FocusEvent focusEvent) {
        FocusChanged focusChanged = new FocusChanged();
        focusChanged.setFocused(false);
        SincDecimator.gameClient.getCallbacks().post(focusChanged);
    }

    void detachAll(Component comp) {
        synchronized (this) {
            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            synchronized (this) {
                this.queue.add(new ActionHandler(4, 0));
            }
        }
    }

    public final synchronized void queueKeyDown(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyIndex = -1;

        if (keyCode >= 0 && keyCode < PcmPlayer.getTableLength(-1633355711)) {
            int packed = OfferUnitPriceComparator.getTableValue(keyCode, 1764809633);
            if (!KeyFilter.isBlocked(packed, (byte) -42)) {
                keyIndex = packed;
            }
        }

        if (keyIndex >= 0) {
            this.pressed[keyIndex] = true;


            this.queue.add(new ActionHandler(1, keyIndex));


            this.idleCycles = 0;


        }

        event.consume();


    }

    void attachAll(Component comp) {
        comp.setFocusTraversalKeysEnabled(false);
        comp.addKeyListener(this);
        comp.addFocusListener(this);
    }

    void detachWithIndex(Component comp, int index) {
        synchronized (this) {
            try {
                comp.removeKeyListener(this);
                comp.removeFocusListener(this);

                synchronized (this) {
                    this.queue.add(new ActionHandler(4, 0));
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "y.s(" + (')'));
            }
        }
    }

    @Override
    public void setIdleCycles(int i) {
        // Stores i times a fixed multiplier; the value is read back through getIdleCycles.
        this.idleCycles = i * 1308555689;
    }


    void detachQuietly(Component comp) {
        synchronized (this) {
            comp.removeKeyListener(this);
            comp.removeFocusListener(this);

            synchronized (this) {
                this.queue.add(new ActionHandler(4, 0));
            }
        }
    }

    public final synchronized void queueKeyUp(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyIndex = -1;

        if (keyCode >= 0 && keyCode < PcmPlayer.getTableLength(-1732465746)) {
            int packed = OfferUnitPriceComparator.getTableValue(keyCode, 1713834032);
            if (!KeyFilter.isBlocked(packed, (byte) -89)) {
                keyIndex = packed;
            }
        }

        if (keyIndex >= 0) {
            this.pressed[keyIndex] = true;

            this.queue.add(new ActionHandler(1, keyIndex));

            this.idleCycles = 0;
        }

        event.consume();
    }

    void attachWithIndex(Component comp, int index) {
        try {
            comp.setFocusTraversalKeysEnabled(false);
            comp.addKeyListener(this);
            comp.addFocusListener(this);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.v(" + (')'));
        }
    }

    public int getCycles(int i) {
        try {
            return this.idleCycles * -1971799399;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.w(" + (')'));
        }
    }

    public final synchronized void queueKeyChar(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int keyIndex = -1;
        if (keyCode >= 0 && keyCode < PcmPlayer.getTableLength(-1169153001)) {
            int packed = OfferUnitPriceComparator.getTableValue(keyCode, 401149879);
            if (!KeyFilter.isBlocked(packed, (byte) -84)) {
                keyIndex = packed;
            }
        }

        if (keyIndex >= 0) {
            this.pressed[keyIndex] = true;

            this.queue.add(new ActionHandler(1, keyIndex));

            this.idleCycles = 0;
        }

        event.consume();
    }

    synchronized void swapQueuesLast() {
        Collection previous = this.backQueue;
        this.backQueue = this.queue;
        this.queue = previous;
    }

    /**
     * With a negative b, follows flushEvents step by step: advance the idle count, swap, offer
     * each record to the listeners in slot order, then clear.
     */
    void flushQueue(byte b) {

        try {
            synchronized (this) {
                this.idleCycles += 1308555689;
            }

            this.swapQueuesSync(-850276975);
            Iterator iterator = this.backQueue.iterator();
            while (iterator.hasNext()) {
                if (b >= 0) {
                    return;
                }

                ActionHandler event = (ActionHandler) iterator.next();
                for (int i = 0; i < this.listeners.length; i++) {
                    if (b >= 0) {
                        throw new IllegalStateException();
                    }

                    if (event.testWithFlag(this.listeners[i], -384198501)) {
                        if (b >= 0) {
                            throw new IllegalStateException();
                        }

                        break;
                    }
                }
            }


            this.backQueue.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "y.z(" + (')'));
        }
    }
}
