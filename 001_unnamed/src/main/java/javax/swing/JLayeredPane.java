/*
 * Answers the layered-pane API with fixed values: every query returns 0, -1, null or an empty
 * array, and every setter or move call returns without effect, so no state is kept and calls may
 * come in any order.
 */
package javax.swing;

import java.awt.Component;

/**
 * A pane that keeps no layers: every component reports layer 0 and position -1, and the layer
 * and position setters do nothing.
 */
@SuppressWarnings("unused")
public class JLayeredPane extends JComponent
{

  private static final long serialVersionUID = 1L;

  public static final String LAYER_PROPERTY = "layeredContainerLayer";

  /**
   * Layer constants rise from FRAME_CONTENT_LAYER at -30000 through DEFAULT_LAYER at 0 to
   * DRAG_LAYER at 400; no code in this class reads them.
   */
  public static final Integer FRAME_CONTENT_LAYER = -30000;

  public static final Integer DEFAULT_LAYER = 0;

  public static final Integer PALETTE_LAYER = 100;

  public static final Integer MODAL_LAYER = 200;

  public static final Integer POPUP_LAYER = 300;

  public static final Integer DRAG_LAYER = 400;

  public static JLayeredPane getLayeredPaneAbove(Component comp)
  {
    return null;
  }

  public static void putLayer(JComponent c, int layer)
  {
	 
  }

  public static int getLayer(JComponent c)
  {
    return 0;
  }

  public int getComponentCountInLayer(int layer)
  {
    return 0;
  }

  public Component[] getComponentsInLayer(int layer)
  {
    // Builds a new zero-length array on each call rather than returning null, so callers can loop
    // over the result without a check.
    return new Component[0];
  }

  public int getLayer(Component c)
  {
    return 0;
  }

  public int highestLayer()
  {
    return 0;
  }

  public int lowestLayer()
  {
    return 0;
  }

  public void moveToBack(Component c)
  {

  }

  public void moveToFront(Component c)
  {

  }

  public int getPosition(Component c)
  {
    return -1;
  }

  public void setLayer(Component c, int layer, int position)
  {

  }

  public void setLayer(Component c, int layer)
  {

  }

  public void setPosition(Component c, int position)
  {

  }

}
