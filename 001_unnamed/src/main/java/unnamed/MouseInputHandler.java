/*
 * Records AWT mouse and focus activity into shared static fields, keeping most values multiplied
 * by fixed keys, and lets the game loop read them back through snapshot methods. The AWT listener
 * overrides first pass each event to the active client's callbacks, which may replace or consume
 * it. callbackDepth keeps a nested call, such as mouseDragged delegating to mouseMoved, from
 * invoking those callbacks a second time. Handlers and snapshots both synchronize on the single
 * shared instance, so a snapshot never sees a half-written event. detachFrom unregisters that
 * instance and clears the held-button state.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseInputHandler implements MouseListener, MouseMotionListener, FocusListener {
   public static long savedWhen;
   public static int savedY;
   public static int savedButtonState;
   public static int savedPressY;
   public static int savedPressX;
   static final int BUTTON_RIGHT = 2;
   public static int savedX;
   public static int savedPressButton;
   static final int BUTTON_MIDDLE = 4;
   static final int BUTTON_LEFT = 1;
   /**
    * The one listener that detachFrom removes, and the lock the snapshot methods take; its
    * synchronized handlers lock the same object when it is the registered listener.
    */
   public static MouseInputHandler instance = new MouseInputHandler();
   static final int BUTTON_EXTRA = 8;
   /**
    * Every handled mouse event zeroes this; the setters store scaled values instead.
    */
   public static volatile int idleTicks = 0;
   public static long savedPressWhen;
   // Values below are stored multiplied by fixed keys and decoded on read.
   static volatile int pressState = 0;
   /**
    * These starting encodings are the same constants written by mouseExited and the fixed-position
    * recorders, so before any movement the position reads as it does after the pointer leaves.
    */
   static volatile int mouseX = 612562589;
   static volatile int mouseY = -2102726909;
   static volatile long mouseWhen = 2881131900852786745L;
   /**
    * Nonzero from a press until the next snapshot clears it, so a snapshot reports each press
    * once; the release handler does not touch it.
    */
   static volatile int pressButton = 0;
   static volatile int pressX = 0;
   static volatile int pressY = 0;
   static volatile long pressWhen = 0L;
   static Sprite[] eventQueue;
   /**
    * Counts handler calls in progress on this instance; client callbacks run only at depth zero,
    * so nested delegation skips them.
    */
   public int callbackDepth;

   /**
    * Decodes every live field into its saved counterpart under the instance lock, so no handler
    * can change values midway through the copy, then clears pressButton.
    */
   public static void snapshotState() {
      synchronized(instance) {
         savedPressX = pressState * 117282851;
         savedX = mouseX * 1404146261;
         savedY = mouseY * -1423545557;
         savedWhen = mouseWhen * 8450793421353065585L;
         savedPressButton = pressButton * -2039459719;
         savedPressY = pressX * 701363381;
         savedButtonState = pressY * -1901643931;
         savedPressWhen = pressWhen * 4577002666813065293L;
         pressButton = 0;
      }
   }

   /**
    * Same steps as snapshotState, including clearing pressButton.
    */
   public static void snapshotStateAlt() {
      synchronized(instance) {
         savedPressX = pressState * 117282851;
         savedX = mouseX * 1404146261;
         savedY = mouseY * -1423545557;
         savedWhen = mouseWhen * 8450793421353065585L;
         savedPressButton = pressButton * -2039459719;
         savedPressY = pressX * 701363381;
         savedButtonState = pressY * -1901643931;
         savedPressWhen = pressWhen * 4577002666813065293L;
         pressButton = 0;
      }
   }

   /**
    * Stores the argument scaled by a fixed key; any later mouse event overwrites it with zero.
    */
   public static void setIdleLimit(int limit) {
      idleTicks = limit * -257712179;
   }

   public static void setIdleTimeout(int timeout) {
      idleTicks = timeout * 1219571712;
   }

   /**
    * Clears pressState because, once detached, no release or focus-loss event can arrive to clear
    * it.
    */
   public static void detachFrom(Component component) {
      component.removeMouseListener(instance);
      component.removeMouseMotionListener(instance);
      component.removeFocusListener(instance);
      pressState = 0;
   }

   public static void snapshotStateVariant() {
      synchronized(instance) {
         savedPressX = pressState * 117282851;
         savedX = mouseX * 1404146261;
         savedY = mouseY * -1423545557;
         savedWhen = mouseWhen * 8450793421353065585L;
         savedPressButton = pressButton * -2039459719;
         savedPressY = pressX * 701363381;
         savedButtonState = pressY * -1901643931;
         savedPressWhen = pressWhen * 4577002666813065293L;
         pressButton = 0;
      }
   }

   /**
    * Loads the animation for index; if it is loaded and the cached flag for its id is 2, that id
    * is queued on client.pendingIds. An unloaded sequence throws only when flags matches the one
    * checked value; runtime failures are rethrown through Errors.wrap.
    */
   public static void handleIncomingEntry(int index, int flags) {
      try {
         AnimSequence animSequence = ParamDefinition.loadAnimation(index, 285525280);
         if (!animSequence.isMayaLoaded((byte)7)) {
            if (flags == 1880612611) {
               throw new IllegalStateException();
            }
         } else {
            if (ReflectLinker.checkCachedFlag(animSequence.mayaAnimId * 641180515, (byte)16) == 2) {
               client.pendingIds.add(Integer.valueOf(animSequence.mayaAnimId * 641180515));
            }

         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bw.ph(" + ')');
      }
   }

   public final void onFocusGainedIgnored(FocusEvent event) {
   }

   /**
    * Same position update as mouseMoved, but without client callbacks or the onMouseActivity
    * notification.
    */
   public final synchronized void recordMove(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = event.getX() * -612562589;
         mouseY = event.getY() * 2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   /**
    * Unlike the event's own time, the press time comes from TimeUtil.nextTimestamp; pressState
    * takes the button type only when the decoded button is nonzero.
    */
   public final synchronized void recordPress(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         pressX = event.getX() * 1048734321;
         pressY = event.getY() * 27282783;
         pressWhen = TimeUtil.nextTimestamp((byte)7) * 2665997913070637753L;
         pressButton = this.getButtonType(event, -1545488070) * 1710126099;
         if (pressButton * 560166427 != 0) {
            pressState = pressButton * 381920369;
         }
      }

      if (event.isPopupTrigger()) {
         event.consume();
      }

   }

   // Maps the button and modifiers to 1 (left), 2 (right) or 4 (middle).
   public final int getButtonType(MouseEvent event, int guard) {
      // The guard decides the button-3 branch: -1545488070 is below -1375374080, so recordPress
      // gets 2; a guard at or above that bound throws, and the catch below wraps the exception.
      try {
         int button = event.getButton();
         // Alt wins over everything, so an Alt+left click returns 4; AWT's button 2 also maps to
         // 4, and Meta is tested before button 3.
         if (event.isAltDown() || button == 2) {
            return 4;
         } else if (event.isMetaDown()) {
            return 2;
         } else if (button == 3) {
            if (guard >= -1375374080) {
               throw new IllegalStateException();
            } else {
               return 2;
            }
         } else {
            return 1;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bw.ai(" + ')');
      }
   }

   public final void consumePopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   /**
    * Same mapping as getButtonType without the guard: Alt or button 2 gives 4, Meta or button 3
    * gives 2, anything else gives 1.
    */
   public final int classifyButton(MouseEvent event) {
      int button = event.getButton();
      if (event.isAltDown() || button == BUTTON_RIGHT) {
         return BUTTON_MIDDLE;
      }
      if (event.isMetaDown() || button == 3) {
         return BUTTON_RIGHT;
      }
      return BUTTON_LEFT;
   }

   public final int classifyButtonAlt(MouseEvent event) {
      int button = event.getButton();
      if (event.isAltDown() || button == BUTTON_RIGHT) {
         return BUTTON_MIDDLE;
      }
      if (event.isMetaDown() || button == 3) {
         return BUTTON_RIGHT;
      }
      return BUTTON_LEFT;
   }

   /**
    * Routes through mouseMoved, so client callbacks still run when callbackDepth is zero.
    */
   public final synchronized void mouseMovedSync(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final void ignoreFocusEvent(FocusEvent event) {
   }

   /**
    * Same effect as focusLost but without the exception wrapping.
    */
   public final synchronized void clearPressState(FocusEvent event) {
      if (instance != null) {
         pressState = 0;
      }
   }

   public final synchronized void recordDrag(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = event.getX() * -612562589;
         mouseY = event.getY() * 2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   /**
    * Keeps the event time but writes the fixed position encodings used on exit, not the event's
    * coordinates.
    */
   public final synchronized void recordIdleMove(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = 612562589;
         mouseY = -2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   public final synchronized void relayMove(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final synchronized void recordFocusIdle(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = 612562589;
         mouseY = -2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   public final synchronized void relayDragMove(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final synchronized void relayEnterMove(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final synchronized void relayExitMove(MouseEvent event) {
      this.mouseMoved(event);
   }

   /**
    * Drops the held button without recording a position, then consumes popup triggers.
    */
   public final synchronized void resetOnPopup(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         pressState = 0;
      }
      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final synchronized void recordMoveAlt(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = event.getX() * -612562589;
         mouseY = event.getY() * 2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   public final synchronized void recordMoveFixed(MouseEvent event) {
      if (instance != null) {
         idleTicks = 0;
         mouseX = 612562589;
         mouseY = -2102726909;
         mouseWhen = event.getWhen() * -2881131900852786745L;
      }
   }

   public final synchronized void relayWhenMove(MouseEvent event) {
      this.mouseMoved(event);
   }

   @Override
   public final void focusGained(FocusEvent event) {
   }

   @Override
   public final synchronized void focusLost(FocusEvent event) {
      try {
         if (instance != null) {
            pressState = 0;
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "bw.focusLost(" + ')');
      }
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      // No depth check here: callbacks are consulted on every click, and only popup consumption
      // follows; no state is recorded.
      MouseEvent forwarded = ReflectLinker.activeClient.getCallbacks().mouseClicked(event);
      if (!forwarded.isConsumed()) {
         try {
            if (forwarded.isPopupTrigger()) {
               forwarded.consume();
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseClicked(" + ')');
         }
      }
   }

   @Override
   public final synchronized void mouseDragged(MouseEvent event) {
      // At depth zero the callbacks may hand back a different event, and the rest of the method
      // uses that one.
      if (this.callbackDepth == 0) {
         event = ReflectLinker.activeClient.getCallbacks().mouseDragged(event);
      }

      if (!event.isConsumed()) {
         // Raised before delegating so the nested mouseMoved skips callbacks; the finally restores
         // it even when an exception is thrown.
         ++this.callbackDepth;

         try {
            // A drag updates only position and time; press fields stay as the last press set them.
            this.mouseMoved(event);
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseDragged(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }

   @Override
   public final synchronized void mouseEntered(MouseEvent event) {
      if (this.callbackDepth == 0) {
         // Entering is treated as movement, so the entry point becomes the current position.
         event = ReflectLinker.activeClient.getCallbacks().mouseEntered(event);
      }

      if (!event.isConsumed()) {
         ++this.callbackDepth;

         try {
            this.mouseMoved(event);
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseEntered(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }

   @Override
   public final synchronized void mouseExited(MouseEvent event) {
      if (this.callbackDepth == 0) {
         event = ReflectLinker.activeClient.getCallbacks().mouseExited(event);
      }

      if (!event.isConsumed()) {
         ++this.callbackDepth;

         try {
            // On exit, coordinates are replaced by the fixed constants, while the time still comes
            // from the event.
            if (instance != null) {
               idleTicks = 0;
               client.onMouseActivity(-1);
               mouseX = 612562589;
               mouseY = -2102726909;
               mouseWhen = event.getWhen() * -2881131900852786745L;
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseExited(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }

   @Override
   public final synchronized void mouseMoved(MouseEvent event) {
      if (this.callbackDepth == 0) {
         event = ReflectLinker.activeClient.getCallbacks().mouseMoved(event);
      }

      if (!event.isConsumed()) {
         ++this.callbackDepth;

         try {
            if (instance != null) {
               idleTicks = 0;
               client.onMouseActivity(-1);
               mouseX = event.getX() * -612562589;
               mouseY = event.getY() * 2102726909;
               mouseWhen = event.getWhen() * -2881131900852786745L;
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseMoved(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }

   @Override
   public final synchronized void mousePressed(MouseEvent event) {
      if (this.callbackDepth == 0) {
         event = ReflectLinker.activeClient.getCallbacks().mousePressed(event);
      }

      if (!event.isConsumed()) {
         ++this.callbackDepth;

         try {
            if (instance != null) {
               idleTicks = 0;
               client.onMouseActivity(-1);
               pressX = event.getX() * 1048734321;
               pressY = event.getY() * 27282783;
               // As in recordPress, the time comes from TimeUtil rather than from event.getWhen().
               pressWhen = TimeUtil.nextTimestamp((byte)-123) * 2665997913070637753L;
               // This guard is below the bound, so button 3 yields 2 rather than throwing.
               pressButton = this.getButtonType(event, -1921088431) * 1710126099;
               if (pressButton * 560166427 != 0) {
                  pressState = pressButton * 381920369;
               }
            }

            // Consumed only after the press fields are written, so popup-trigger presses are still
            // recorded.
            if (event.isPopupTrigger()) {
               event.consume();
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mousePressed(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }

   @Override
   public final synchronized void mouseReleased(MouseEvent event) {
      if (this.callbackDepth == 0) {
         event = ReflectLinker.activeClient.getCallbacks().mouseReleased(event);
      }

      if (!event.isConsumed()) {
         ++this.callbackDepth;

         try {
            if (instance != null) {
               idleTicks = 0;
               client.onMouseActivity(-1);
               // Clears the held state; pressButton stays set until a snapshot reads it, so a
               // quick click is not lost.
               pressState = 0;
            }

            if (event.isPopupTrigger()) {
               event.consume();
            }
         } catch (RuntimeException e) {
            throw Errors.wrap(e, "bw.mouseReleased(" + ')');
         } finally {
            --this.callbackDepth;
         }

      }
   }
}
