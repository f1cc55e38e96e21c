package javax.swing.table;

import java.io.Serializable;

/**
 * A table model with spreadsheet column names (A, B, ..., Z, AA, ...), Object columns and
 * read-only cells; subclasses give the size and the values.
 */
public abstract class AbstractTableModel implements TableModel, Serializable
{
	private static final long serialVersionUID = 1L;

	@Override
	public String getColumnName(int column)
	{
		StringBuilder name = new StringBuilder();
		for (; column >= 0; column = column / 26 - 1)
			name.insert(0, (char) ('A' + column % 26));
		return name.toString();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return Object.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}
}
