package java.awt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A rectangle of the program's user interface: bounds relative to its parent, colours and font
 * (inherited from the parent when unset), listeners, and painting. Input reaches it through the
 * event queue: dispatchMouseEvent posts an event there, and the dispatch thread hands it to the
 * listeners.
 */
public abstract class Component implements ImageObserver, Serializable
{
	private static final long serialVersionUID = -7644114512714619750L;

	public static final float CENTER_ALIGNMENT = 0.5f;

	public static final float TOP_ALIGNMENT = 0.0f;

	public static final float LEFT_ALIGNMENT = 0.0f;

	static final Object TREE_LOCK = new Object();

	private static volatile Component focusOwner;

	Container parent;

	int x;

	int y;

	int width;

	int height;

	boolean visible = true;

	boolean enabled = true;

	boolean valid;

	private boolean focusable = true;

	private boolean repaintPending;

	Color background;

	Color foreground;

	Font font;

	private String name;

	private Dimension preferredSize;

	private Dimension minimumSize;

	private Dimension maximumSize;

	private final List<MouseListener> mouseListeners = new CopyOnWriteArrayList<>();

	private final List<MouseMotionListener> mouseMotionListeners = new CopyOnWriteArrayList<>();

	private final List<MouseWheelListener> mouseWheelListeners = new CopyOnWriteArrayList<>();

	private final List<KeyListener> keyListeners = new CopyOnWriteArrayList<>();

	private final List<FocusListener> focusListeners = new CopyOnWriteArrayList<>();

	protected Component()
	{
	}

	// Geometry

	public Container getParent()
	{
		return parent;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public Dimension getSize()
	{
		return new Dimension(width, height);
	}

	public Point getLocation()
	{
		return new Point(x, y);
	}

	public Rectangle getBounds()
	{
		return new Rectangle(x, y, width, height);
	}

	/**
	 * A change of size invalidates this component and its ancestors, so the next validate lays
	 * them out again.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		boolean resized = this.width != width || this.height != height;
		boolean moved = this.x != x || this.y != y;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		if (resized)
			invalidate();
		if ((resized || moved) && parent != null && visible)
			parent.repaint();
	}

	public void setBounds(Rectangle r)
	{
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setSize(int width, int height)
	{
		setBounds(x, y, width, height);
	}

	public void setSize(Dimension d)
	{
		setSize(d.width, d.height);
	}

	public void setLocation(int x, int y)
	{
		setBounds(x, y, width, height);
	}

	public void setLocation(Point p)
	{
		setLocation(p.x, p.y);
	}

	public boolean contains(int x, int y)
	{
		return x >= 0 && y >= 0 && x < width && y < height;
	}

	public Dimension getPreferredSize()
	{
		return preferredSize != null ? new Dimension(preferredSize) : getMinimumSize();
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
		invalidate();
	}

	public boolean isPreferredSizeSet()
	{
		return preferredSize != null;
	}

	public Dimension getMinimumSize()
	{
		return minimumSize != null ? new Dimension(minimumSize) : getSize();
	}

	public void setMinimumSize(Dimension minimumSize)
	{
		this.minimumSize = minimumSize;
		invalidate();
	}

	public boolean isMinimumSizeSet()
	{
		return minimumSize != null;
	}

	public Dimension getMaximumSize()
	{
		return maximumSize != null ? new Dimension(maximumSize) : new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	}

	public void setMaximumSize(Dimension maximumSize)
	{
		this.maximumSize = maximumSize;
		invalidate();
	}

	public float getAlignmentX()
	{
		return CENTER_ALIGNMENT;
	}

	public float getAlignmentY()
	{
		return CENTER_ALIGNMENT;
	}

	// State

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		if (this.visible == visible)
			return;
		this.visible = visible;
		if (parent != null)
		{
			parent.invalidate();
			parent.repaint();
		}
	}

	/**
	 * Visible here and in every ancestor, up to a window that is showing.
	 */
	public boolean isShowing()
	{
		return visible && parent != null && parent.isShowing();
	}

	/**
	 * Inside a window that has been shown or packed and not disposed.
	 */
	public boolean isDisplayable()
	{
		return parent != null && parent.isDisplayable();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		repaint();
	}

	public boolean isValid()
	{
		return valid;
	}

	public Color getBackground()
	{
		Color c = background;
		return c != null || parent == null ? c : parent.getBackground();
	}

	public void setBackground(Color c)
	{
		background = c;
		repaint();
	}

	public Color getForeground()
	{
		Color c = foreground;
		return c != null || parent == null ? c : parent.getForeground();
	}

	public void setForeground(Color c)
	{
		foreground = c;
		repaint();
	}

	public Font getFont()
	{
		Font f = font;
		return f != null || parent == null ? f : parent.getFont();
	}

	public void setFont(Font f)
	{
		font = f;
		invalidate();
	}

	public FontMetrics getFontMetrics(Font font)
	{
		return new FontMetrics(font)
		{
			private static final long serialVersionUID = 1L;
		};
	}

	public Toolkit getToolkit()
	{
		return Toolkit.getDefaultToolkit();
	}

	public final Object getTreeLock()
	{
		return TREE_LOCK;
	}

	// Layout

	public void invalidate()
	{
		valid = false;
		Container p = parent;
		if (p != null && p.valid)
			p.invalidate();
	}

	public void validate()
	{
		valid = true;
	}

	/**
	 * Invalidates now and lays out the top container on the event thread.
	 */
	public void revalidate()
	{
		invalidate();
		EventQueue.invokeLater(() ->
		{
			Component root = this;
			while (root.parent != null)
				root = root.parent;
			root.validate();
			repaint();
		});
	}

	public void doLayout()
	{
	}

	// Painting

	/**
	 * Heavyweight components (windows and canvases) hold pixels of their own; the others draw
	 * into their window's, translated to their place in it and clipped to their bounds. Null when
	 * the component is in no window or has no area.
	 */
	public Graphics getGraphics()
	{
		int ox = 0;
		int oy = 0;
		Component c = this;
		while (c != null && !(c instanceof Window))
		{
			ox += c.x;
			oy += c.y;
			c = c.parent;
		}
		if (c == null || width <= 0 || height <= 0)
			return null;
		Graphics g = c.getGraphics();
		if (g == null)
			return null;
		g.translate(ox, oy);
		g.clipRect(0, 0, width, height);
		g.setColor(getForeground() != null ? getForeground() : Color.black);
		Font f = getFont();
		if (f != null)
			g.setFont(f);
		return g;
	}

	/**
	 * Gives a new heavyweight buffer a fresh graphics' state from this component.
	 */
	Graphics graphicsFor(BufferedImage buffer)
	{
		if (buffer == null)
			return null;
		Graphics g = buffer.createGraphics();
		Color fg = getForeground();
		g.setColor(fg != null ? fg : Color.black);
		Font f = getFont();
		if (f != null)
			g.setFont(f);
		Color bg = getBackground();
		if (bg != null)
			((Graphics2D) g).setBackground(bg);
		return g;
	}

	public void paint(Graphics g)
	{
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	/**
	 * Asks for a paint on the event thread; requests made before it runs are merged.
	 */
	public void repaint()
	{
		synchronized (this)
		{
			if (repaintPending)
				return;
			repaintPending = true;
		}
		EventQueue.invokeLater(() ->
		{
			synchronized (this)
			{
				repaintPending = false;
			}
			if (!visible || width <= 0 || height <= 0)
				return;
			Graphics g = getGraphics();
			if (g != null)
			{
				try
				{
					update(g);
				}
				finally
				{
					g.dispose();
				}
			}
		});
	}

	public void repaint(long tm, int x, int y, int width, int height)
	{
		repaint();
	}

	public void repaint(int x, int y, int width, int height)
	{
		repaint();
	}

	public Image createImage(int width, int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	@Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
	{
		// Images here are always complete, so no more updates are wanted.
		return false;
	}

	// Focus

	public boolean isFocusable()
	{
		return focusable;
	}

	public void setFocusable(boolean focusable)
	{
		this.focusable = focusable;
	}

	public boolean hasFocus()
	{
		return focusOwner == this;
	}

	/**
	 * Makes this the focus owner: the old owner gets FOCUS_LOST and this one FOCUS_GAINED,
	 * through the event queue.
	 */
	public void requestFocus()
	{
		if (!focusable || !visible || !enabled)
			return;
		Component old = focusOwner;
		if (old == this)
			return;
		focusOwner = this;
		if (old != null)
			EventQueue.systemQueue().postEvent(new FocusEvent(old, FocusEvent.FOCUS_LOST));
		EventQueue.systemQueue().postEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
	}

	public void setFocusTraversalKeysEnabled(boolean enabled)
	{
	}

	// Listeners

	public void addMouseListener(MouseListener l)
	{
		if (l != null)
			mouseListeners.add(l);
	}

	public void removeMouseListener(MouseListener l)
	{
		mouseListeners.remove(l);
	}

	public void addMouseMotionListener(MouseMotionListener l)
	{
		if (l != null)
			mouseMotionListeners.add(l);
	}

	public void removeMouseMotionListener(MouseMotionListener l)
	{
		mouseMotionListeners.remove(l);
	}

	public void addMouseWheelListener(MouseWheelListener l)
	{
		if (l != null)
			mouseWheelListeners.add(l);
	}

	public void removeMouseWheelListener(MouseWheelListener l)
	{
		mouseWheelListeners.remove(l);
	}

	public void addKeyListener(KeyListener l)
	{
		if (l != null)
			keyListeners.add(l);
	}

	public void removeKeyListener(KeyListener l)
	{
		keyListeners.remove(l);
	}

	public KeyListener[] getKeyListeners()
	{
		return keyListeners.toArray(new KeyListener[0]);
	}

	public void addFocusListener(FocusListener l)
	{
		if (l != null)
			focusListeners.add(l);
	}

	public void removeFocusListener(FocusListener l)
	{
		focusListeners.remove(l);
	}

	// Events

	/**
	 * Hands a touch turned mouse event to this component: it is posted to the event queue, and
	 * the dispatch thread gives it to the listeners.
	 */
	public void dispatchMouseEvent(MouseEvent event)
	{
		EventQueue.systemQueue().postEvent(event);
	}

	public final void dispatchEvent(AWTEvent e)
	{
		processEvent(e);
	}

	protected void processEvent(AWTEvent e)
	{
		if (e instanceof MouseWheelEvent)
			processMouseWheelEvent((MouseWheelEvent) e);
		else if (e instanceof MouseEvent)
		{
			int id = e.getID();
			if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED)
				processMouseMotionEvent((MouseEvent) e);
			else
				processMouseEvent((MouseEvent) e);
		}
		else if (e instanceof KeyEvent)
			processKeyEvent((KeyEvent) e);
		else if (e instanceof FocusEvent)
			processFocusEvent((FocusEvent) e);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		for (MouseListener l : mouseListeners)
		{
			switch (e.getID())
			{
				case MouseEvent.MOUSE_PRESSED:
					l.mousePressed(e);
					break;
				case MouseEvent.MOUSE_RELEASED:
					l.mouseReleased(e);
					break;
				case MouseEvent.MOUSE_CLICKED:
					l.mouseClicked(e);
					break;
				case MouseEvent.MOUSE_ENTERED:
					l.mouseEntered(e);
					break;
				case MouseEvent.MOUSE_EXITED:
					l.mouseExited(e);
					break;
				default:
					break;
			}
		}
	}

	protected void processMouseMotionEvent(MouseEvent e)
	{
		for (MouseMotionListener l : mouseMotionListeners)
		{
			if (e.getID() == MouseEvent.MOUSE_DRAGGED)
				l.mouseDragged(e);
			else
				l.mouseMoved(e);
		}
	}

	/**
	 * With no wheel listener here, the event goes on to the nearest ancestor that has one, its
	 * point moved into that ancestor's space.
	 */
	protected void processMouseWheelEvent(MouseWheelEvent e)
	{
		if (mouseWheelListeners.isEmpty())
		{
			Container p = parent;
			if (p != null)
			{
				MouseWheelEvent moved = new MouseWheelEvent(p, e.getID(), e.getWhen(), e.getModifiers(), e.getX() + x, e.getY() + y,
					e.getClickCount(), e.isPopupTrigger(), e.getScrollType(), e.getScrollAmount(), e.getWheelRotation());
				p.processMouseWheelEvent(moved);
			}
			return;
		}
		for (MouseWheelListener l : mouseWheelListeners)
			l.mouseWheelMoved(e);
	}

	protected void processKeyEvent(KeyEvent e)
	{
		for (KeyListener l : keyListeners)
		{
			switch (e.getID())
			{
				case KeyEvent.KEY_PRESSED:
					l.keyPressed(e);
					break;
				case KeyEvent.KEY_RELEASED:
					l.keyReleased(e);
					break;
				default:
					l.keyTyped(e);
					break;
			}
		}
	}

	protected void processFocusEvent(FocusEvent e)
	{
		for (FocusListener l : focusListeners)
		{
			if (e.getID() == FocusEvent.FOCUS_GAINED)
				l.focusGained(e);
			else
				l.focusLost(e);
		}
	}

	@Override
	public String toString()
	{
		return getClass().getName() + "[" + name + "," + x + "," + y + "," + width + "x" + height + "]";
	}
}
