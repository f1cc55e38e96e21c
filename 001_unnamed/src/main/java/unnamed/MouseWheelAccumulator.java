package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Collects wheel rotation from AWT events until a caller takes it. Every access to the total is
 * synchronized, so the event thread and the reading thread never interleave.
 */
public final class MouseWheelAccumulator implements MouseWheelListener, MouseWheelSource {
	int wheelDelta = 0;

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// The client callback returns the event that is actually used, and only rotation from an
		// unconsumed event is added.
		MouseWheelEvent handled = ReflectLinker.activeClient.getCallbacks().mouseWheelMoved(event);
		if (!handled.isConsumed()) {
			try {
				int current = wheelDelta;
				wheelDelta = current + handled.getWheelRotation() * -319260981;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "as.mouseWheelMoved()");
			}
		}

	}

	public void attachWheel(Component component) {
		component.addMouseWheelListener(this);
	}

	public void attachWheelAlt(Component component) {
		component.addMouseWheelListener(this);
	}

	@Override
	public synchronized int consumeWheelDelta(int flag) {
		try {
			int rotation = -234045725 * wheelDelta;
			wheelDelta = 0;
			return rotation;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "as.an()");
		}
	}

	@Override
	public synchronized int takeWheelDelta() {
		int rotation = -234045725 * wheelDelta;
		wheelDelta = 0;
		return rotation;
	}

	@Override
	public synchronized int drainWheelDelta() {
		int rotation = -234045725 * wheelDelta;
		wheelDelta = 0;
		return rotation;
	}

	public void attachListener(Component component) {
		component.addMouseWheelListener(this);
	}

	public void detach(Component component) {
		component.removeMouseWheelListener(this);
	}

	public void detachGuarded(Component component, byte flag) {
		try {
			component.removeMouseWheelListener(this);
		} catch (RuntimeException exc) {
			throw Errors.wrap(exc, "as.aj()");
		}
	}

	public void attachGuarded(Component component, byte flag) {
		try {
			component.addMouseWheelListener(this);
		} catch (RuntimeException exc) {
			throw Errors.wrap(exc, "as.ap()");
		}
	}

	public void attachWheelCopy(Component component) {
		component.addMouseWheelListener(this);
	}

	public static void detachWheel(MouseWheelAccumulator accumulator, Component component) {
		component.removeMouseWheelListener(accumulator);
	}

	public void attachToComponent(Component component) {
		component.addMouseWheelListener(this);
	}
}
