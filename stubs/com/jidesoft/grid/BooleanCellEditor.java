// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

/**
 * A combo box editor offering true and false.
 */
public class BooleanCellEditor extends ListComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	/** Creates the editor with the items Boolean.TRUE and Boolean.FALSE. */
	public BooleanCellEditor() {
		setType(Boolean.class);
		setPossibleValues(new Object[] { Boolean.TRUE, Boolean.FALSE });
	}
}
