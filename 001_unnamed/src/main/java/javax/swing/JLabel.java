package javax.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A line of text and an icon, the icon first, inside the border's insets and centred
 * vertically.
 */
public class JLabel extends JComponent implements SwingConstants
{
	private static final long serialVersionUID = 1L;

	private String text;

	private Icon icon;

	public JLabel()
	{
		this("");
	}

	public JLabel(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		revalidate();
		repaint();
	}

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
		revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize()
	{
		if (isPreferredSizeSet() || getFont() == null)
			return super.getPreferredSize();
		Insets insets = getInsets();
		FontMetrics fm = getFontMetrics(getFont());
		int textWidth = text == null || text.isEmpty() ? 0 : fm.stringWidth(text);
		int iconWidth = icon != null ? icon.getIconWidth() : 0;
		int gap = textWidth > 0 && iconWidth > 0 ? 4 : 0;
		int height = Math.max(textWidth > 0 ? fm.getHeight() : 0, icon != null ? icon.getIconHeight() : 0);
		return new Dimension(insets.left + iconWidth + gap + textWidth + insets.right, insets.top + height + insets.bottom);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Insets insets = getInsets();
		int x = insets.left;
		int innerHeight = getHeight() - insets.top - insets.bottom;
		if (icon != null)
		{
			icon.paintIcon(this, g, x, insets.top + (innerHeight - icon.getIconHeight()) / 2);
			x += icon.getIconWidth() + 4;
		}
		if (text != null && !text.isEmpty() && getFont() != null)
		{
			Color fg = getForeground();
			g.setColor(fg != null ? fg : Color.black);
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics(getFont());
			g.drawString(text, x, insets.top + (innerHeight - fm.getHeight()) / 2 + fm.getAscent());
		}
	}
}
