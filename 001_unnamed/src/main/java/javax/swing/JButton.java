/*
 * A button that paints itself in paintComponent: a filled background that darkens while the model
 * is pressed, a one-pixel border, then its icon and text laid out as one centred horizontal row.
 * Constructors store text and icon through setText and setIcon, or an action through setAction.
 * Painting reads the inherited text field and getIcon on every call, so a change shows on the next
 * repaint. It always reports itself default-capable but never the default button, and
 * setDefaultCapable keeps nothing.
 */
package javax.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.plaf.ButtonUI;

public class JButton extends   AbstractButton {
    private static final long serialVersionUID = -1602050342864801480L;
    public JButton() {
        this(null, null);
    }

    public JButton(Icon icon) {
       this(null, icon);
    }

    public JButton(String text) {
        this(text, null);
    }

    public JButton(Action action) {
       setAction(action);
    }

    public JButton(String text, Icon icon) {
       setText(text);
       setIcon(icon);
    }
	public boolean isDefaultButton() {
		return false;
	}
	public boolean isDefaultCapable() {
		return true;
	}
	@Override
	public void paintComponent(Graphics g) {
		    int width = getWidth();
		    int height = getHeight();
		    
		    // A zero or negative size returns before any colour or font is set on g.
		    if (width <= 0 || height <= 0) return;
		    
		    Object styleClass = getClientProperty("FlatLaf.styleClass");
		    // A style class whose text contains "iconButton" skips both background and border,
		    // leaving only icon and text.
		    boolean isFlat = styleClass != null && styleClass.toString().contains("iconButton");
		    boolean pressed = getModel() != null && getModel().isPressed();
		    
		    Color bg = getBackground();
		    // Falls back to a dark gray when no background is set, because both the fill and the
		    // darker border colour are derived from it.
		    if (bg == null) bg = new Color(62, 62, 62);
		    
		    /* Background */
		    if (!isFlat && isContentAreaFilled()) {
		        g.setColor(pressed ? bg.darker() : bg);
		        g.fillRect(0, 0, width, height);
		    }
		    
		    /* Border */
		    if (!isFlat && isBorderPainted()) {
		        g.setColor(bg.darker());
		        // One less than width and height keeps the outline inside the bounds, since
		        // drawRect covers width+1 by height+1 pixels.
		        g.drawRect(0, 0, width - 1, height - 1);
		    }
		    
		    /* Layout */
		    Icon icon = getIcon();
		    FontMetrics fm = g.getFontMetrics(getFont());
		    
		    // Null or empty text counts as zero width, which also removes the gap and skips the
		    // text step below.
		    int textWidth = (text != null && !text.isEmpty()) ? fm.stringWidth(text) : 0;
		    int textHeight = (text != null && !text.isEmpty()) ? fm.getHeight() : 0;
		    
		    int iconWidth = icon != null ? icon.getIconWidth() : 0;
		    int iconHeight = icon != null ? icon.getIconHeight() : 0;
		    
		    /* Content layout (horizontal) */
		    int gap = (iconWidth > 0 && textWidth > 0) ? 4 : 0;
		    // Centres icon, gap and text as one block: for width 100, icon 16 and text 40, gap is
		    // 4, contentWidth 60 and startX 20, so the text starts at 40.
		    int contentWidth = iconWidth + gap + textWidth;
		    int startX = (width - contentWidth) / 2;
		    
		    /* Draw icon */
		    if (icon != null) {
		        int iconX = startX;
		        int iconY = (height - iconHeight) / 2;
		        icon.paintIcon(this, g, iconX, iconY);
		        startX += iconWidth + gap;
		    }
		    
		    /* Draw text */
		    if (textWidth > 0) {
		        Color fg = getForeground();
		        if (fg == null) fg = Color.WHITE;
		        
		        /* Disabled state */
		        if (!isEnabled()) {
		            fg = fg.darker();
		        }
		        
		        g.setColor(fg);
		        g.setFont(getFont());
		        
		        int textX = startX;
		        // Centres the font's line height and adds the ascent to get the baseline: height
		        // 30, line height 16 and ascent 12 give 7 + 12 = 19.
		        int textY = (height - textHeight) / 2 + fm.getAscent();
		        
		        g.drawString(text, textX, textY);
		    }
	}

	public void setDefaultCapable(boolean flag) {
	}
	@Override
	public void setUI(ButtonUI ui) {
		super.setUI(ui);
	}
}
