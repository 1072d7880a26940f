// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/**
 * Base of all rows: keeps the parent link and gives default answers for every column (not
 * editable, no class key, no contexts).
 */
public abstract class AbstractRow implements Row {
	private Expandable _parent;

	/** Creates a row that has no parent yet. */
	public AbstractRow() {
	}

	/** Returns the value of the given column. */
	@Override
	public abstract Object getValueAt(int column);

	/** Returns false: cells are read-only unless a subclass says otherwise. */
	@Override
	public boolean isCellEditable(int column) {
		return false;
	}

	/** Returns null: no class key, so the table uses the column class. */
	@Override
	public Class<?> getCellClassAt(int column) {
		return null;
	}

	/** Returns null: the default converter context. */
	@Override
	public ConverterContext getConverterContextAt(int column) {
		return null;
	}

	/** Returns null: the default editor context. */
	@Override
	public EditorContext getEditorContextAt(int column) {
		return null;
	}

	/** Returns the row this row was added to with {@link ExpandableRow#addChild(Row)}, or null. */
	@Override
	public Expandable getParent() {
		return _parent;
	}

	/** Fires a rows-updated event for this row in the model that shows it, if any. */
	@Override
	public void rowUpdated() {
		TreeTableModel<?> model = treeModel();
		if (model != null) {
			model.rowUpdated(this);
		}
	}

	void setParent(Expandable parent) {
		_parent = parent;
	}

	/** The model whose root row is the top of this row's parent chain, or null. */
	TreeTableModel<?> treeModel() {
		AbstractRow top = this;
		while (top._parent instanceof AbstractRow) {
			top = (AbstractRow) top._parent;
		}
		return top instanceof ExpandableRow ? ((ExpandableRow) top)._model : null;
	}
}
