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

public class InputHandler implements KeyListener, FocusListener {
    boolean[] keyDown = new boolean[112];
    KeyBinding[] listeners = new KeyBinding[3];
    volatile int idleTicks = 0;
    Collection incomingEvents = new ArrayList(100);
    Collection eventQueue = new ArrayList(100);
    static final int FIRST_KEY_SLOT = 9;
    static final int QUEUE_CAPACITY = 100;
    static final int KEY_ESCAPE = 27;
    public static final int KEY_SPECIAL = 21;
    static final int LISTENER_SLOTS = 3;

    public final synchronized void focusGainedQueued(FocusEvent event) {
        incomingEvents.add(new OperandCheck(4, 1));
    }

    // Events are collected in incomingEvents and handed over for dispatch by swapping the two queues.
    public synchronized void swapEventQueues(int unused) {
        try {
            Collection oldQueue = eventQueue;
            eventQueue = incomingEvents;
            incomingEvents = oldQueue;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.aa()");
        }
    }

    public void detachListeners(Component component, int unused) {
        synchronized (this) {
            try {
                component.removeKeyListener(this);
                component.removeFocusListener(this);
                synchronized (this) {
                    incomingEvents.add(new OperandCheck(4, 0));
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, new StringBuilder().append("ay.al(").append(')').toString());
            }
        }
    }

    public static boolean isLoginFieldTyping(KeyEvent event) {
        if (client.activeClient.getGameState().getState() == 10 || client.activeClient.getGameState().getState() == 11) {
            int currentLoginField = Config.loginFieldIndex;
            if (currentLoginField == 1 && !event.isMetaDown() && !event.isControlDown()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String decodeString(byte[] bytes, int offset, int length, int guard) {
        try {
            char[] chars = new char[length];
            int count = 0;
            for (int idx = 0; idx < length; idx++) {
                int value = bytes[offset + idx] & 0xff;
                if (value != 0) {
                    if (value >= 128) {
                        if (guard >= -1070738593) {
                            throw new IllegalStateException();
                        }
                        // Bytes 128-159 map through the high character table; unmapped ones become '?'.
                        if (value < 160) {
                            if (guard >= -1070738593) {
                                throw new IllegalStateException();
                            }
                            char[] table = Cp1252Codec.HIGH_CHARS_TABLE;
                            value -= 128;
                            value = table[value];
                            if (value == 0) {
                                if (guard >= -1070738593) {
                                    throw new IllegalStateException();
                                }
                                value = 63;
                            }
                        }
                    }
                    chars[count++] = (char) value;
                }
            }
            return new String(chars, 0, count);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.al()");
        }
    }

    @Override
    public final synchronized void focusGained(FocusEvent event) {
        try {
            incomingEvents.add(new OperandCheck(4, 1));
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.focusGained()");
        }
    }

    public void postFocusChanged(FocusEvent event) {
        FocusChanged focusChanged = new FocusChanged();
        focusChanged.setFocused(false);
        client.activeClient.getCallbacks().post(focusChanged);
    }

    @Override
    public final synchronized void focusLost(FocusEvent event) {
        this.postFocusChanged(event);
        try {
            for (int idx = 0; idx < 112; idx++) {
                if (keyDown[idx]) {
                    keyDown[idx] = false;
                    incomingEvents.add(new OperandCheck(2, idx));
                }
            }
            incomingEvents.add(new OperandCheck(4, 0));
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ay.focusLost(").append(')').toString());
        }
    }

    @Override
    public final synchronized void keyPressed(KeyEvent event) {
        if (!isLoginFieldTyping(event)) {
            client.activeClient.getCallbacks().keyPressed(event);
        }
        OperandCheck.defaultResult = event.isConsumed();
        try {
            int keyCode = event.getKeyCode();
            int key = -1;
            if (keyCode >= 0 && keyCode < KeyMap.keyCodes.length) {
                key = KeyMap.keyCodes[keyCode];
                if (KeyFilter.isBlocked(key, (byte) -111)) {
                    key = -1;
                }
            }
            if (key >= 0) {
                if (!keyDown[key]) {
                    idleTicks = 0;
                }
                keyDown[key] = true;
                incomingEvents.add(new OperandCheck(1, key));
            }
            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.keyPressed()");
        }
        OperandCheck.defaultResult = false;
    }

    @Override
    public final synchronized void keyReleased(KeyEvent event) {
        if (!isLoginFieldTyping(event)) {
            client.activeClient.getCallbacks().keyReleased(event);
        }
        OperandCheck.defaultResult = event.isConsumed();
        try {
            int keyCode = event.getKeyCode();
            int key;
            if (keyCode >= 0 && keyCode < KeyMap.keyCodes.length) {
                key = KeyMap.keyCodes[keyCode] & ~0x80;
            } else {
                key = -1;
            }
            if (key >= 0) {
                keyDown[key] = false;
                incomingEvents.add(new OperandCheck(2, key));
            }
            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.keyReleased()");
        }
        OperandCheck.defaultResult = false;
    }

    @Override
    public final synchronized void keyTyped(KeyEvent event) {
        if (!isLoginFieldTyping(event)) {
            client.activeClient.getCallbacks().keyTyped(event);
        }
        OperandCheck.defaultResult = event.isConsumed();
        try {
            char keyChar = event.getKeyChar();
            l1:
            {
                if (keyChar != '\u0000' && '\uffff' != keyChar) {
                    l2:
                    {
                        // Accepts ASCII, Latin-1 and characters from the high character table.
                        if ((keyChar <= 0 || keyChar >= 128) && (keyChar < 160 || keyChar > 255)) {
                            if (keyChar != 0) {
                                char[] table = Cp1252Codec.HIGH_CHARS_TABLE;
                                for (int idx = 0; idx < table.length; idx++) {
                                    if (table[idx] == keyChar) {
                                        break l2;
                                    }
                                }
                            }
                            break l1;
                        }
                    }
                    incomingEvents.add(new OperandCheck(3, keyChar));
                }
            }
            event.consume();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("ay.keyTyped(").append(')').toString());
        }
        OperandCheck.defaultResult = false;
        return;
    }

    public final synchronized void queueKeyChar(KeyEvent event) {
        char keyChar = event.getKeyChar();
        if (keyChar != '\u0000' && '\uffff' != keyChar) {
            l1:
            {
                if ((keyChar <= 0 || keyChar >= 128) && (keyChar < 160 || keyChar > 255)) {
                    if (keyChar != 0) {
                        char[] table = Cp1252Codec.HIGH_CHARS_TABLE;
                        for (int idx = 0; idx < table.length; idx++) {
                            if (table[idx] == keyChar) {
                                break l1;
                            }
                        }
                    }
                    event.consume();
                    return;
                }
            }
            incomingEvents.add(new OperandCheck(3, keyChar));
        }
        event.consume();
    }

    public final synchronized void queueKeyCharFiltered(KeyEvent event) {
        char keyChar = event.getKeyChar();
        if (keyChar != '\u0000' && '\uffff' != keyChar) {
            l1:
            {
                if ((keyChar <= 0 || keyChar >= 1286094053) && (keyChar < -122592294 || keyChar > 255)) {
                    if (keyChar != 0) {
                        char[] table = Cp1252Codec.HIGH_CHARS_TABLE;
                        for (int idx = 0; idx < table.length; idx++) {
                            if (table[idx] == keyChar) {
                                break l1;
                            }
                        }
                    }
                    event.consume();
                    return;
                }
            }
            incomingEvents.add(new OperandCheck(3, keyChar));
        }
        event.consume();
    }

    public final synchronized void queueKeyDownAlt(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int key = -1;
        if (keyCode >= 0 && keyCode < KeyMap.keyCodes.length) {
            key = KeyMap.keyCodes[keyCode];
            if (KeyFilter.isBlocked(key, (byte) -111)) {
                key = -1;
            }
        }
        if (key >= 0) {
            if (!keyDown[key]) {
                idleTicks = 0;
            }
            keyDown[key] = true;
            incomingEvents.add(new OperandCheck(1, key));
        }
        event.consume();
    }

    public final synchronized void queueKeyDown(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int key = -1;
        if (keyCode >= 0 && keyCode < KeyMap.keyCodes.length) {
            key = KeyMap.keyCodes[keyCode];
            if (KeyFilter.isBlocked(key, (byte) -111)) {
                key = -1;
            }
        }
        if (key >= 0) {
            if (!keyDown[key]) {
                idleTicks = 0;
            }
            keyDown[key] = true;
            incomingEvents.add(new OperandCheck(1, key));
        }
        event.consume();
    }

    public final synchronized void queueKeyUp(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int key;
        if (keyCode >= 0 && keyCode < KeyMap.keyCodes.length) {
            key = KeyMap.keyCodes[keyCode] & ~0x80;
        } else {
            key = -1;
        }
        if (key >= 0) {
            keyDown[key] = false;
            incomingEvents.add(new OperandCheck(2, key));
        }
        event.consume();
    }

    public final synchronized void queueFocusLost(FocusEvent event) {
        incomingEvents.add(new OperandCheck(4, 0));
    }

    public final synchronized void queueFocusGained(FocusEvent event) {
        incomingEvents.add(new OperandCheck(4, 1));
    }

    public final synchronized void onFocusGained(FocusEvent event) {
        incomingEvents.add(new OperandCheck(4, 1));
    }

    public boolean isIdle() {
        return idleTicks * 1378413789 <= 1;
    }

    public boolean isIdleAt(int unused) {
        try {
            return idleTicks * 1378413789 <= 1;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.an()");
        }
    }

    public int getIdleTicksAt(int unused) {
        try {
            return idleTicks * 1378413789;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.aj()");
        }
    }

    public int getIdleTicks() {
        return idleTicks * 1378413789;
    }

    public void dispatchEvents(int guard) {
        try {
            idleTicks -= 1886172299;
            swapEventQueues(-1789012292);
            Iterator it = incomingEvents.iterator();
            l1: while (it.hasNext()) {
                if (guard == 1825945948) {
                    throw new IllegalStateException();
                }
                OperandCheck check = (OperandCheck) it.next();
                for (int idx = 0; idx < listeners.length; idx++) {
                    if (guard == 1825945948) {
                        throw new IllegalStateException();
                    }
                    if (OperandCheck.evaluateWith(check, listeners[idx], (byte) -80)) {
                        if (guard == 1825945948) {
                            throw new IllegalStateException();
                        }
                        continue l1;
                    }
                }
            }
            eventQueue.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ac()");
        }
    }

    public static void drainEvents(InputHandler handler, int guard) {
        if (handler == null) {
            handler.dispatchEvents(guard);
        }
        try {
            handler.idleTicks -= 1886172299;
            handler.swapEventQueues(-1789012292);
            Iterator it = handler.eventQueue.iterator();
            // Each queued event is offered to the listeners until one of them consumes it.
            l1: while (it.hasNext()) {
                if (guard == 1825945948) {
                    throw new IllegalStateException();
                }
                OperandCheck check = (OperandCheck) it.next();
                for (int idx = 0; idx < handler.listeners.length; idx++) {
                    if (guard == 1825945948) {
                        throw new IllegalStateException();
                    }
                    if (OperandCheck.evaluateWith(check, handler.listeners[idx], (byte) -80)) {
                        if (guard == 1825945948) {
                            throw new IllegalStateException();
                        }
                        continue l1;
                    }
                }
            }
            handler.eventQueue.clear();
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ac()");
        }
    }

    public void flushQueued() {
        idleTicks -= 1886172299;
        swapEventQueues(368796115);
        Iterator it = eventQueue.iterator();
        l1: while (it.hasNext()) {
            OperandCheck check = (OperandCheck) it.next();
            for (int idx = 0; idx < listeners.length; idx++) {
                if (OperandCheck.evaluateWith(check, listeners[idx], (byte) -75)) {
                    continue l1;
                }
            }
        }
        eventQueue.clear();
    }

    public void flushPending() {
        idleTicks -= 1886172299;
        swapEventQueues(-122723355);
        Iterator it = eventQueue.iterator();
        l1: while (it.hasNext()) {
            OperandCheck check = (OperandCheck) it.next();
            for (int idx = 0; idx < listeners.length; idx++) {
                if (OperandCheck.evaluateWith(check, listeners[idx], (byte) -115)) {
                    continue l1;
                }
            }
        }
        eventQueue.clear();
    }

    public static void resetEventsState(InputHandler handler) {
        if (handler == null) {
            handler.getIdleTicks();
        }
        handler.idleTicks -= 1886172299;
        handler.swapEventQueues(-354028128);
        Iterator it = handler.eventQueue.iterator();
        l1: while (it.hasNext()) {
            OperandCheck check = (OperandCheck) it.next();
            for (int idx = 0; idx < handler.listeners.length; idx++) {
                if (OperandCheck.evaluateWith(check, handler.listeners[idx], (byte) -28)) {
                    continue l1;
                }
            }
        }
        handler.eventQueue.clear();
    }

    public static void resetEvents(InputHandler handler) {
        if (handler == null) {
            handler.isIdle();
        }
        handler.idleTicks -= 1886172299;
        handler.swapEventQueues(-2137835993);
        Iterator it = handler.eventQueue.iterator();
        l1: while (it.hasNext()) {
            OperandCheck check = (OperandCheck) it.next();
            for (int idx = 0; idx < handler.listeners.length; idx++) {
                if (OperandCheck.evaluateWith(check, handler.listeners[idx], (byte) -106)) {
                    continue l1;
                }
            }
        }
        handler.eventQueue.clear();
    }

    public int getIdleCount() {
        return idleTicks * 1378413789;
    }

    public void assignListenerSlot(KeyBinding listener, int slot) {
        this.listeners[slot] = listener;
    }

    public static void assignListener(InputHandler handler, KeyBinding listener, int slot, int unused) {
        if (handler == null) {
            handler.setListener(listener, slot, slot);
        }
        try {
            handler.listeners[slot] = listener;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ap()");
        }
    }

    public void setListener(KeyBinding listener, int slot, int unused) {
        try {
            listeners[slot] = listener;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ap()");
        }
    }

    public static void applyFlag(LocDefinition def, ByteStream arg, int flag) {
        if (def == null) {
            def.decodeLoop(arg);
            return;
        }
        if (flag == 2) {
            def.hasExtraData = true;
        }
    }

    public static void attachTo(InputHandler handler, Component component, int unused) {
        if (handler == null) {
            handler.attach(component, unused);
            return;
        }
        try {
            component.setFocusTraversalKeysEnabled(false);
            component.addKeyListener(handler);
            component.addFocusListener(handler);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ai()");
        }
    }

    public void attach(Component component, int unused) {
        try {
            component.setFocusTraversalKeysEnabled(false);
            component.addKeyListener(this);
            component.addFocusListener(this);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.ai()");
        }
    }

    public void attachComponent(Component component) {
        component.setFocusTraversalKeysEnabled(false);
        component.addKeyListener(this);
        component.addFocusListener(this);
    }

    public void releaseComponent(Component component) {
        synchronized (this) {
            component.removeKeyListener(this);
            component.removeFocusListener(this);
            synchronized (this) {
                incomingEvents.add(new OperandCheck(4, 0));
            }
        }
    }

    public void unbindComponent(Component component) {
        synchronized (this) {
            component.removeKeyListener(this);
            component.removeFocusListener(this);
            synchronized (this) {
                incomingEvents.add(new OperandCheck(4, 0));
            }
        }
    }

    public boolean[] getKeyStates() {
        return keyDown;
    }

    public static final void clearWidgetFlags(int index, int guard) {
        try {
            if (!ModelCache2.loadModelStaticChecked(Cache.modelCache, index, (byte) 83)) {
                return;
            }
            CacheStore[] nodes = Cache.modelCache.models[index];
            for (int idx = 0; idx < nodes.length; idx++) {
                if (guard <= 1137642218) {
                    throw new IllegalStateException();
                }
                CacheStore model = nodes[idx];
                if (model == null) {
                    if (guard <= 1137642218) {
                        throw new IllegalStateException();
                    }
                } else {
                    model.frameIndex = 0;
                    model.frameCycle = 0;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ay.nh()");
        }
    }
}
