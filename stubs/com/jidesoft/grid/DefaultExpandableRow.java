// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

/**
 * A concrete {@link ExpandableRow} whose cells are empty until a subclass answers getValueAt.
 */
public class DefaultExpandableRow extends ExpandableRow {
	/** Creates a collapsed row without children. */
	public DefaultExpandableRow() {
	}

	/** Returns null; subclasses return the values of their cells. */
	@Override
	public Object getValueAt(int column) {
		return null;
	}
}
