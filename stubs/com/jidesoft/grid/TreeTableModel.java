// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over a tree of rows. The table rows are the rows of expanded nodes in tree order,
 * depth first; the root row itself is hidden. The root is made by {@link #createRoot()} on first
 * use, so subclass fields are already set when it runs from a subclass constructor. Changes of
 * the row tree update the table rows at once and fire the matching table events.
 *
 * @param <T> the row type
 */
public abstract class TreeTableModel<T extends Row> extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ExpandableRow _root;
	private final List<Row> _rows = new ArrayList<>();
	private boolean _building;

	/** Creates a model; the root row is created on first use. */
	public TreeTableModel() {
	}

	/** Creates the root row. The default is an empty {@link RootExpandableRow}. */
	protected ExpandableRow createRoot() {
		return new RootExpandableRow(this);
	}

	/** Returns the root row, creating it through {@link #createRoot()} on the first call. */
	public ExpandableRow getRoot() {
		if (_root == null) {
			ExpandableRow root = createRoot();
			if (root == null) {
				root = new RootExpandableRow(this);
			}
			root._model = this;
			root._expanded = true;
			_root = root;
			treeChanged();
		}
		return _root;
	}

	/** Returns the row shown at the given table row, or null if out of range. */
	@SuppressWarnings("unchecked")
	public T getRowAt(int rowIndex) {
		getRoot();
		return rowIndex >= 0 && rowIndex < _rows.size() ? (T) _rows.get(rowIndex) : null;
	}

	/** Appends the row as a child of the root row. */
	public void addRow(T row) {
		getRoot().addChild(row);
	}

	/** Rebuilds the table rows from the row tree and fires a data-changed event. */
	public void refresh() {
		getRoot();
		rebuild();
		fireTableDataChanged();
	}

	/** Returns the number of shown rows. */
	@Override
	public int getRowCount() {
		getRoot();
		return _rows.size();
	}

	/** Returns the value the row at the given table row has in the given column. */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Row row = getRowAt(rowIndex);
		return row != null ? row.getValueAt(columnIndex) : null;
	}

	/** Asks the row at the given table row whether the cell is editable. */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		Row row = getRowAt(rowIndex);
		return row != null && row.isCellEditable(columnIndex);
	}

	void rowUpdated(Row row) {
		int index = indexOf(_rows, row);
		if (index >= 0) {
			fireTableRowsUpdated(index, index);
		}
	}

	void treeChanged() {
		if (_root == null || _building) {
			return;
		}
		List<Row> old = new ArrayList<>(_rows);
		rebuild();
		fireChanges(this, old, _rows);
	}

	private void rebuild() {
		_building = true;
		try {
			_rows.clear();
			collect(_root);
		} finally {
			_building = false;
		}
	}

	private void collect(ExpandableRow parent) {
		if (!parent.hasChildren()) {
			return;
		}
		for (int i = 0; i < parent.getChildrenCount(); i++) {
			Object child = parent.getChildAt(i);
			if (child instanceof Row) {
				_rows.add((Row) child);
				if (child instanceof ExpandableRow && ((ExpandableRow) child).isExpanded()) {
					collect((ExpandableRow) child);
				}
			}
		}
	}

	static int indexOf(List<?> list, Object item) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == item) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Fires the events that turn the row list old into now: the common head and tail are kept,
	 * the rows between them are reported as updated, inserted or deleted.
	 */
	static void fireChanges(AbstractTableModel model, List<?> old, List<?> now) {
		int oldSize = old.size();
		int newSize = now.size();
		int head = 0;
		while (head < oldSize && head < newSize && old.get(head) == now.get(head)) {
			head++;
		}
		int tail = 0;
		while (tail < oldSize - head && tail < newSize - head
				&& old.get(oldSize - 1 - tail) == now.get(newSize - 1 - tail)) {
			tail++;
		}
		int removed = oldSize - head - tail;
		int added = newSize - head - tail;
		int same = Math.min(removed, added);
		if (removed == 0 && added == 0) {
			if (newSize > 0) {
				model.fireTableRowsUpdated(0, newSize - 1);
			}
			return;
		}
		if (same > 0) {
			model.fireTableRowsUpdated(head, head + same - 1);
		}
		if (removed > same) {
			model.fireTableRowsDeleted(head + same, head + removed - 1);
		} else if (added > same) {
			model.fireTableRowsInserted(head + same, head + added - 1);
		}
	}
}
