// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import javax.swing.CellEditor;

/**
 * Makes a cell editor. A table asks for a new editor each time editing of a cell starts.
 */
public interface CellEditorFactory {
	/** Returns a new editor, or null if the cell cannot be edited now. */
	CellEditor create();
}
