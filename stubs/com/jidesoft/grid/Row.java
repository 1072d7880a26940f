// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * One row of a {@link TreeTableModel}: it answers, per column, the value, the class key, the
 * contexts used to find a converter, renderer and editor, and whether the cell is editable.
 */
public interface Row {
	/** Returns the value of the given column. */
	Object getValueAt(int column);

	/** Returns true if the cell of the given column can be edited. */
	boolean isCellEditable(int column);

	/** Returns the class key of the cell, used to look up its editor, renderer and converter. */
	Class<?> getCellClassAt(int column);

	/** Returns the converter context of the cell, or null. */
	ConverterContext getConverterContextAt(int column);

	/** Returns the editor context of the cell, or null. */
	EditorContext getEditorContextAt(int column);

	/** Returns the parent row; for a top-level row this is the model's root row. */
	Expandable getParent();

	/** Tells the model that shows this row to repaint it. */
	void rowUpdated();
}
