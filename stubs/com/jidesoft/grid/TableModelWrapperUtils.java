// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Maps rows between a table model and the sorted view that wraps it. */
public class TableModelWrapperUtils {
	private TableModelWrapperUtils() {
	}

	/** Returns the row of the given model that shows the given row of the wrapped model, or -1. */
	public static int getVisualRowAt(TableModel model, int actualRow) {
		return model instanceof SortableTreeTableModel ? ((SortableTreeTableModel<?>) model).indexOf(actualRow) : actualRow;
	}
}
