// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table helpers.
 */
public class TableUtils {
	private TableUtils() {
	}

	/** Sets the preferred width of every column to fit its header and its cells. */
	public static void autoResizeAllColumns(JTable table) {
		JTableHeader header = table.getTableHeader();
		for (int column = 0; column < table.getColumnCount(); column++) {
			TableColumn tableColumn = table.getColumnModel().getColumn(column);
			int width = 0;
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer() != null ? tableColumn.getHeaderRenderer()
					: header != null ? header.getDefaultRenderer() : null;
			if (headerRenderer != null) {
				Component c = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false,
						false, -1, column);
				width = c.getPreferredSize().width;
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				width = Math.max(width, c.getPreferredSize().width);
			}
			tableColumn.setPreferredWidth(width + table.getIntercellSpacing().width + 4);
		}
	}
}
