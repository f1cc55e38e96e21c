/*
 * A check box that draws itself without a UI delegate: a fixed 14-pixel box at x 2, centred
 * vertically, a two-stroke check mark when selected, and its text at x 22. getPreferredSize sizes
 * the same layout from the text width and font height unless a preferred size was set. All
 * constructors except the Action one funnel into the text, icon and selected constructor of
 * JToggleButton; paintComponent here draws no icon.
 */
package javax.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class JCheckBox  extends JToggleButton {
    private static final long serialVersionUID = 1L;
    
    private static final int BOX_SIZE = 14;

    public JCheckBox() {
        this(null, null, false);
    }

    public JCheckBox(Icon icon) {
        this(null, icon, false);
    }

    public JCheckBox(Icon icon, boolean selected) {
        this(null, icon, selected);
    }

    public JCheckBox(String text) {
        this(text, null, false);

    }
    public JCheckBox(String text, boolean selected) {
        this(text, null, selected);
    }

    public JCheckBox(Action action) {
        super(action);
    }

    public JCheckBox(String text, Icon icon) {
        this(text, icon, false);
    }

    public JCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }
	@Override
	public Dimension getPreferredSize() {
		  // An explicitly set preferred size wins over the computed one.
		  if (isPreferredSizeSet()) {
			return super.getPreferredSize();    
		  }
		  
		  FontMetrics fontMetrics = getFontMetrics(getFont());
		  int textWidth = (text == null) ? 0 : fontMetrics.stringWidth(text);
		  
		  /* Text + room for the box, gap and padding */
		  int width = textWidth + 24;
		  // Text starts at x 22, so adding 24 leaves two pixels after it; height is the taller of
		  // font and box plus 4, so text width 50 and line height 16 give 74 by 20.
		  int height = Math.max(fontMetrics.getHeight(), BOX_SIZE) + 4;

		return new Dimension(width, height);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		if (getWidth() <= 0 || getHeight() <= 0) return;
		
		/* Background */
		Color origColor = g.getColor();
		// A non-opaque check box leaves the area unpainted so the parent shows through.
		if (isOpaque()) {
		    g.setColor(getBackground());
		    g.fillRect(0, 0, getWidth(), getHeight());
		}
		
		/* Checkbox */
		int checkBoxY = (getHeight() - BOX_SIZE) / 2;
		
		/* Checkbox background */
		g.setColor(new Color(0x60636A));
		g.fillRect(2, checkBoxY, BOX_SIZE, BOX_SIZE);
		
		/* Checkbox border */
		g.setColor(new Color(0x9095A0));
		// Drawn one pixel smaller so the outline covers the same 14 by 14 pixels as the fill.
		g.drawRect(2, checkBoxY, BOX_SIZE - 1, BOX_SIZE - 1);
		
		/* Check mark */
		if (isSelected()) {
		    g.setColor(new Color(0xe0e0e0));
		    
		    /* Draw check mark */
		    int checkX1 = 5;
		    int checkX2 = 8;
		    // X values are absolute while Y values are offsets from the box top: the mark runs
		    // from (5, top+7) down to (8, top+10) and up to (13, top+3), inside the box spanning x
		    // 2 to 15.
		    int checkX3 = BOX_SIZE - 1;
		    int checkY1 = checkBoxY + 7;
		    int checkY2 = checkBoxY + 10;
		    int checkY3 = checkBoxY + 3;
		    
		    g.drawLine(checkX1, checkY1, checkX2, checkY2);
		    g.drawLine(checkX2, checkY2, checkX3, checkY3);
		}
		
		/* Draw text */
		if (text != null && !text.isEmpty()) {
		    g.setColor(getForeground());
		    g.setFont(getFont());
		    
		    FontMetrics fm = g.getFontMetrics(getFont());
		    int textX = BOX_SIZE + 8; // Offset text by checkbox size + gap
		    // Vertically centres the text line, then adds the ascent to reach the baseline.
		    int textY = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
		    
		    g.drawString(text, textX, textY);
		}
		
		/* Reset original color */
		if (origColor != null) {
		    // Only the colour is put back; the font set for the text stays on g.
		    g.setColor(origColor);
		}
	}

}
