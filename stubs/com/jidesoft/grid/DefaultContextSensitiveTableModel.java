// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.DefaultTableModel;

/**
 * A DefaultTableModel that a {@link ContextSensitiveTable} asks for the class key and contexts
 * of each cell; subclasses override the three getters.
 */
public class DefaultContextSensitiveTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	/** Creates a model with the given column names (may be null) and number of empty rows. */
	public DefaultContextSensitiveTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	/** Returns the class key of a cell; the column class by default. */
	public Class<?> getCellClassAt(int row, int column) {
		return getColumnClass(column);
	}

	/** Returns the editor context of a cell; null by default. */
	public EditorContext getEditorContextAt(int row, int column) {
		return null;
	}

	/** Returns the converter context of a cell; null by default. */
	public ConverterContext getConverterContextAt(int row, int column) {
		return null;
	}
}
