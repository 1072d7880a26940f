// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

/**
 * The invisible root row of a {@link TreeTableModel}. It is always expanded, its children are the
 * top-level rows, and it keeps the model so that changes below it reach the model.
 */
public class RootExpandableRow extends DefaultExpandableRow {
	/** Creates the root row of the given model. */
	public RootExpandableRow(TreeTableModel<?> model) {
		_model = model;
		_expanded = true;
	}
}
