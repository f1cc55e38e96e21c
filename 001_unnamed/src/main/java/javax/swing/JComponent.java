package javax.swing;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

/**
 * The base of the Swing components: a lightweight container that paints its own area (through
 * its UI when one is installed), then its border, then its children.
 */
public abstract class JComponent extends Container
{
	private static final long serialVersionUID = -7908749299918704233L;

	protected transient ComponentUI ui;

	private final Map<Object, Object> clientProperties = new HashMap<>();

	private boolean opaque;

	private Border border;

	private String toolTipText;

	private JPopupMenu componentPopupMenu;

	private Float alignmentX;

	private Float alignmentY;

	public JComponent()
	{
	}

	protected void setUI(ComponentUI newUI)
	{
		if (ui != null)
			ui.uninstallUI(this);
		ui = newUI;
		if (ui != null)
			ui.installUI(this);
		revalidate();
		repaint();
	}

	public final Object getClientProperty(Object key)
	{
		synchronized (clientProperties)
		{
			return clientProperties.get(key);
		}
	}

	public final void putClientProperty(Object key, Object value)
	{
		synchronized (clientProperties)
		{
			if (value == null)
				clientProperties.remove(key);
			else
				clientProperties.put(key, value);
		}
	}

	public boolean isOpaque()
	{
		return opaque;
	}

	public void setOpaque(boolean isOpaque)
	{
		opaque = isOpaque;
		repaint();
	}

	public Border getBorder()
	{
		return border;
	}

	public void setBorder(Border border)
	{
		this.border = border;
		revalidate();
		repaint();
	}

	@Override
	public Insets getInsets()
	{
		return border != null ? border.getBorderInsets(this) : super.getInsets();
	}

	public void setToolTipText(String text)
	{
		toolTipText = text;
	}

	public void setComponentPopupMenu(JPopupMenu popup)
	{
		componentPopupMenu = popup;
	}

	@Override
	public float getAlignmentX()
	{
		return alignmentX != null ? alignmentX : super.getAlignmentX();
	}

	public void setAlignmentX(float alignmentX)
	{
		this.alignmentX = Math.max(0, Math.min(1, alignmentX));
		revalidate();
	}

	@Override
	public float getAlignmentY()
	{
		return alignmentY != null ? alignmentY : super.getAlignmentY();
	}

	public void setAlignmentY(float alignmentY)
	{
		this.alignmentY = Math.max(0, Math.min(1, alignmentY));
		revalidate();
	}

	@Override
	public void paint(Graphics g)
	{
		paintComponent(g);
		paintBorder(g);
		paintChildren(g);
	}

	/**
	 * Through the UI when one is installed; otherwise an opaque component fills its background.
	 */
	protected void paintComponent(Graphics g)
	{
		if (ui != null)
		{
			ui.update(g, this);
		}
		else if (opaque && getBackground() != null)
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	protected void paintBorder(Graphics g)
	{
		Border b = border;
		if (b != null)
			b.paintBorder(this, g, 0, 0, getWidth(), getHeight());
	}

	protected void paintChildren(Graphics g)
	{
		paintComponents(g);
	}

	/**
	 * A popup trigger shows the component's popup menu at the pointer.
	 */
	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		JPopupMenu popup = componentPopupMenu;
		if (popup != null && (e.isPopupTrigger() || (e.getID() == MouseEvent.MOUSE_PRESSED && e.getButton() == MouseEvent.BUTTON3)))
		{
			popup.show(this, e.getX(), e.getY());
			e.consume();
		}
		super.processMouseEvent(e);
	}
}
