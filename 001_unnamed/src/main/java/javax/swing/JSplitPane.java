/*
 * Records split-pane configuration without laying anything out: orientation, divider size and
 * location, resize weight, the continuous-layout flag and the two child components are kept in
 * fields, and the components are never added as container children. Top and left share one field,
 * as do bottom and right, so setTopComponent replaces whatever setLeftComponent stored. The string
 * constants name properties and positions that nothing here fires or reads.
 */
package javax.swing;

import java.awt.Component;

public class JSplitPane
extends JComponent {
  public static final java.lang.String BOTTOM = "bottom";
  public static final java.lang.String CONTINUOUS_LAYOUT_PROPERTY = "continuousLayout";
  public static final java.lang.String DIVIDER = "divider";
  public static final java.lang.String DIVIDER_LOCATION_PROPERTY = "dividerLocation";
  public static final java.lang.String DIVIDER_SIZE_PROPERTY = "dividerSize";
  public static final int HORIZONTAL_SPLIT = 1;
  public static final java.lang.String LAST_DIVIDER_LOCATION_PROPERTY = "lastDividerLocation";
  public static final java.lang.String LEFT = "left";
  public static final java.lang.String ONE_TOUCH_EXPANDABLE_PROPERTY = "oneTouchExpandable";
  public static final java.lang.String ORIENTATION_PROPERTY = "orientation";
  public static final java.lang.String RESIZE_WEIGHT_PROPERTY = "resizeWeight";
  public static final java.lang.String RIGHT = "right";
  public static final java.lang.String TOP = "top";
  public static final int VERTICAL_SPLIT = 0;
  private static final long serialVersionUID = 1L;
  /**
   * Never set by a constructor, so it stays 0.0 until setResizeWeight is called.
   */
  private double resizeWeight;
  private int orientation;
  private int dividerSize;
  private int dividerLocation;
  private boolean continuousLayout;
  private java.awt.Component leftComponent;
  private java.awt.Component rightComponent;
  
  public JSplitPane() {
    orientation = HORIZONTAL_SPLIT;
    dividerSize = 8;
    // -1 is the starting location, returned by both location getters until setDividerLocation(int)
    // changes it.
    dividerLocation = -1;
    continuousLayout = true;
  }
  
  /**
   * The proportional form stores nothing, so the int location stays as it was.
   */
  public void setDividerLocation(double proportionalLocation) {
    
  }
  
  public void setDividerLocation(int dividerlocation) {
    this.dividerLocation = dividerlocation;
  }
  
  public JSplitPane(int newOrientation) {
    // Repeats the no-argument defaults rather than chaining to that constructor, and stores the
    // orientation unchecked, so a value such as 5 is kept as given.
    dividerSize = 8;
    dividerLocation = -1;
    continuousLayout = true;
    orientation = newOrientation;
  }
  
  public JSplitPane(int newOrientation,boolean newContinuousLayout) {
    // Defaults are set first by the one-argument constructor, then the flag overwrites
    // continuousLayout.
    this(newOrientation);
    continuousLayout = newContinuousLayout;
  }
  
  public JSplitPane(int newOrientation,java.awt.Component newLeftComponent,java.awt.Component newRightComponent) {
    // Continuous layout keeps its default of true here.
    this(newOrientation);
    this.leftComponent = newLeftComponent;
    this.rightComponent = newRightComponent;
  }
  
  public JSplitPane(int newOrientation,boolean newContinuousLayout,java.awt.Component newLeftComponent,java.awt.Component newRightComponent) {
    this(newOrientation,newContinuousLayout);
    this.leftComponent = newLeftComponent;
    this.rightComponent = newRightComponent;
  }

  public java.awt.Component getBottomComponent() {
    // Bottom and right read the same field.
    return rightComponent;
  }

  public int getDividerLocation() {
    return dividerLocation;
  }

  public int getDividerSize() {
    return dividerSize;
  }

  public int getLastDividerLocation() {
    // Reads the same field as getDividerLocation, so it follows setDividerLocation(int) and is
    // unaffected by setLastDividerLocation.
    return dividerLocation;
  }

  public java.awt.Component getLeftComponent() {
    return leftComponent;
  }

  public int getOrientation() {
    return orientation;
  }

  public double getResizeWeight() {
    return resizeWeight;
  }

  public java.awt.Component getRightComponent() {
    return rightComponent;
  }

  public java.awt.Component getTopComponent() {
    // Top and left read the same field.
    return leftComponent;
  }

  public boolean isContinuousLayout() {
    return continuousLayout;
  }

  public boolean isOneTouchExpandable() {
    // Not implemented
    return false;
  }

  public void resetToPreferredSizes() {
    // Not implemented
  }

  public void setBottomComponent(java.awt.Component comp) {
    this.rightComponent = comp;
  }

  public void setContinuousLayout(boolean newContinuousLayout) {
    this.continuousLayout = newContinuousLayout;
  }

  public void setDividerSize(int newSize) {
    // No range check, so zero or negative sizes are stored as given.
    this.dividerSize = newSize;
  }

  public void setLastDividerLocation(int newLastLocation) {
    // Not implemented
  }

  public void setLeftComponent(java.awt.Component comp) {
    this.leftComponent = comp;
  }

  public void setOneTouchExpandable(boolean newValue) {
    // Not implemented
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public void setResizeWeight(double value) {
    this.resizeWeight = value;
  }

  public void setRightComponent(java.awt.Component comp) {
    this.rightComponent = comp;
  }

  public void setTopComponent(java.awt.Component comp) {
    // Overwrites the component stored by setLeftComponent or the constructors.
    this.leftComponent = comp;
  }
}
