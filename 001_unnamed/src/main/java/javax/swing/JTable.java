/*
 * A table component that holds a TableModel and passes cell values, column names, column classes,
 * counts and editability to it. Row height, row margin, auto-resize mode and the selection-allowed
 * flags are plain fields that only their own getters and setters read and write. The no-argument
 * constructor supplies an empty anonymous model, and the array, vector and size constructors chain
 * to it, so those tables start out with no rows or columns. Selection queries always report
 * nothing selected, and scrolling takes its unit step from rowHeight. Every forwarding method
 * reads dataModel directly, so a model must be set before any of them is called.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class JTable extends JComponent implements Scrollable {
  private static final long serialVersionUID = 1L;

  /**
     * @uml.property  name="autoResizeMode"
     */
  protected int autoResizeMode = AUTO_RESIZE_SUBSEQUENT_COLUMNS;

  /**
   * Values accepted by setAutoResizeMode; the field starts at AUTO_RESIZE_SUBSEQUENT_COLUMNS (2),
   * and the setter stores any int without checking it against these.
   */
  public static final int AUTO_RESIZE_ALL_COLUMNS = 4;

  public static final int AUTO_RESIZE_LAST_COLUMN = 3;

  public static final int AUTO_RESIZE_NEXT_COLUMN = 1;

  public static final int AUTO_RESIZE_OFF = 0;

  public static final int AUTO_RESIZE_SUBSEQUENT_COLUMNS = 2;

  /**
   * The data model for this table.
   */
  protected TableModel dataModel;

  /**
     * @uml.property  name="autoCreateColumnsFromModel"
     */
  protected boolean autoCreateColumnsFromModel = true;

  /**
     * @uml.property  name="rowHeight"
     */
  protected int rowHeight = 16;

  /**
     * @uml.property  name="rowMargin"
     */
  protected int rowMargin = 1;

  /**
     * @uml.property  name="rowSelectionAllowed"
     */
  protected boolean rowSelectionAllowed = true;

  /**
     * @uml.property  name="columnSelectionAllowed"
     */
  protected boolean columnSelectionAllowed = false;

  /**
   * Creates a new JTable instance.
   */
  public JTable() {
    // The anonymous model reports 0 rows and 0 columns and returns null from getValueAt, so the
    // counting methods return 0 instead of reading a null model.
    this(new AbstractTableModel() {
		private static final long serialVersionUID = 1L;
		public int getColumnCount() {
			return 0;
		}
		public int getRowCount() {
			return 0;
		}
		public Object getValueAt(int rowIndex, int columnIndex) {
			return null;
		}});
  }

  public int getRowHeight() {
    return rowHeight;
  }

  /**
   * Heights are not stored per row: this overload changes nothing, and getRowHeight(row) returns
   * the single rowHeight for every row.
   */
  public void setRowHeight(int row, int height) {
  }

  /**
   * Creates a new JTable instance with the specified TableModel.
   */
  public JTable(TableModel dataModel) {
    // Stores the reference as given; if it is null, every forwarding call such as getRowCount
    // throws NullPointerException.
    this.dataModel = dataModel;
  }

  public int getRowHeight(int row) {
    return rowHeight;
  }

  /**
   * Stored without a check, and the same value becomes the scroll unit increment.
   */
  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }

  /**
   * Starts from the empty model; rowData and columnNames are not copied into it, so getRowCount()
   * returns 0.
   */
  public JTable(Object[][] rowData, Object[] columnNames) {
    this();
  }

  public JTable(int numRows, int numColumns) {
    this();
  }

  public JTable(Vector<? extends Vector> rowData, Vector<?> columnNames) {
    this();
  }

  public void addColumnSelectionInterval(int index0, int index1) {
  }

  public void addRowSelectionInterval(int index0, int index1) {
  }

  public void clearSelection() {
  }

  public boolean editCellAt(int row, int column) {
    return false;
  }

  /**
     * @uml.property  name="autoCreateColumnsFromModel"
     */
  public boolean getAutoCreateColumnsFromModel() {
    return autoCreateColumnsFromModel;
  }

  public int getAutoResizeMode() {
    return autoResizeMode;
  }

  /**
   * Returns a new zero-sized Rectangle at (0,0) for every row, column and spacing flag.
   */
  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    return new Rectangle();
  }

  public Class<?> getColumnClass(int column) {
    return dataModel.getColumnClass(column);
  }

  public int getColumnCount() {
    return dataModel.getColumnCount();
  }

  public String getColumnName(int column) {
    return dataModel.getColumnName(column);
  }

  /**
     * @uml.property  name="columnSelectionAllowed"
     */
  public boolean getColumnSelectionAllowed() {
    return columnSelectionAllowed;
  }

  public TableModel getModel() {
    return dataModel;
  }

  /**
   * Uses the component's preferred size as the viewport size, so an enclosing scroll pane asks for
   * room for the whole table.
   */
  public Dimension getPreferredScrollableViewportSize() {
    return getPreferredSize();
  }

  public int getRowCount() {
    return dataModel.getRowCount();
  }

  /**
     * @uml.property  name="rowMargin"
     */
  public int getRowMargin() {
    return rowMargin;
  }

  /**
     * @uml.property  name="rowSelectionAllowed"
     */
  public boolean getRowSelectionAllowed() {
    return rowSelectionAllowed;
  }

  /**
   * A block scroll moves one pixel in either orientation, whereas a unit scroll moves one
   * rowHeight, which is 16 by default.
   */
  public int getScrollableBlockIncrement(Rectangle visibleRect,
      int orientation, int direction) {
    return 1;
  }

  /**
   * Returning false from both tracks methods keeps the table at its preferred size inside a
   * viewport, so scroll bars appear when it is larger than the view.
   */
  public boolean getScrollableTracksViewportHeight() {
    return false;
  }

  public boolean getScrollableTracksViewportWidth() {
    return false;
  }

  public int getScrollableUnitIncrement(Rectangle visibleRect,
      int orientation, int direction) {
    return rowHeight;
  }

  /**
   * The selection queries report an empty selection: -1 for single indexes, 0 for counts and empty
   * arrays, and the interval and selectAll methods don't change that.
   */
  public int getSelectedColumn() {
    return -1;
  }

  public int getSelectedColumnCount() {
    return 0;
  }

  public int[] getSelectedColumns() {
    return new int[0];
  }

  public int getSelectedRow() {
    return -1;
  }

  public int getSelectedRowCount() {
    return 0;
  }

  public int[] getSelectedRows() {
    return new int[0];
  }

  public Object getValueAt(int row, int column) {
    return dataModel.getValueAt(row, column);
  }

  public boolean isCellEditable(int row, int column) {
    return dataModel.isCellEditable(row, column);
  }

  public boolean isCellSelected(int row, int column) {
    return false;
  }

  public boolean isColumnSelected(int column) {
    return false;
  }

  public boolean isRowSelected(int row) {
    return false;
  }

  /**
   * Returns null for every renderer and cell.
   */
  public Component prepareRenderer(TableCellRenderer renderer, int row,
      int column) {
    return null;
  }

  public void removeColumnSelectionInterval(int index0, int index1) {
  }

  public void removeRowSelectionInterval(int index0, int index1) {
  }

  public void scrollRectToVisible(Rectangle aRect) {
  }

  public void selectAll() {
  }

  /**
     * @uml.property  name="autoCreateColumnsFromModel"
     */
  public void setAutoCreateColumnsFromModel(boolean autoCreateColumnsFromModel) {
    this.autoCreateColumnsFromModel = autoCreateColumnsFromModel;
  }

  public void setAutoResizeMode(int mode) {
    autoResizeMode = mode;
  }

  /**
     * @uml.property  name="columnSelectionAllowed"
     */
  public void setColumnSelectionAllowed(boolean columnSelectionAllowed) {
    this.columnSelectionAllowed = columnSelectionAllowed;
  }

  public void setColumnSelectionInterval(int index0, int index1) {
  }

  /**
   * Swaps in the new model reference; the row settings, resize mode and selection flags keep their
   * values.
   */
  public void setModel(TableModel dataModel) {
    this.dataModel = dataModel;
  }

  /**
     * @uml.property  name="rowMargin"
     */
  public void setRowMargin(int rowMargin) {
    this.rowMargin = rowMargin;
  }

  /**
     * @uml.property  name="rowSelectionAllowed"
     */
  public void setRowSelectionAllowed(boolean rowSelectionAllowed) {
    this.rowSelectionAllowed = rowSelectionAllowed;
  }

  public void setRowSelectionInterval(int index0, int index1) {
  }

  /**
   * Writes go straight to the model; with the default empty model, AbstractTableModel's setValueAt
   * leaves the data unchanged.
   */
  public void setValueAt(Object value, int row, int column) {
    dataModel.setValueAt(value, row, column);
  }
}
