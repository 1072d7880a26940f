// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A label renderer. In a {@link ContextSensitiveTable} the text is made by the converter
 * registered with ObjectConverterManager for the cell's class key and converter context.
 */
public class ContextSensitiveCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	/** Creates the renderer. */
	public ContextSensitiveCellRenderer() {
	}

	/** Returns this label showing the converted value. */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (table instanceof ContextSensitiveTable) {
			ContextSensitiveTable contextTable = (ContextSensitiveTable) table;
			Class<?> type = contextTable.cellClassAt(row, column);
			type = type != null ? type : value != null ? value.getClass() : Object.class;
			setText(ObjectConverterManager.toString(value, type, contextTable.converterContextAt(row, column)));
		}
		return this;
	}
}
