// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A sorted view of another table model. When the wrapped model is a {@link TreeTableModel},
 * rows are sorted among their siblings and children stay under their parent. The view follows
 * the changes of the wrapped model; it starts unsorted.
 *
 * @param <T> the row type
 */
public class SortableTreeTableModel<T extends Row> extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private final TableModel _model;
	private int[] _indexes = new int[0];
	private List<Row> _viewRows = new ArrayList<>();
	private int _sortColumn = -1;
	private boolean _ascending = true;

	/** Creates an unsorted view of the given model. */
	public SortableTreeTableModel(TableModel model) {
		_model = model;
		_model.addTableModelListener(this::actualChanged);
		resort();
	}

	/** Returns the wrapped model. */
	public TableModel getActualModel() {
		return _model;
	}

	/** Returns the row shown at the given view row, or null. */
	@SuppressWarnings("unchecked")
	public T getRowAt(int rowIndex) {
		return rowIndex >= 0 && rowIndex < _viewRows.size() ? (T) _viewRows.get(rowIndex) : null;
	}

	/** Sorts the rows by the given column in the given direction. */
	public void sortColumn(int column, boolean ascending) {
		_sortColumn = column;
		_ascending = ascending;
		resort();
		fireTableDataChanged();
	}

	/** Restores the order of the wrapped model. */
	public void unsort() {
		_sortColumn = -1;
		resort();
		fireTableDataChanged();
	}

	/**
	 * Compares two rows of the wrapped model by the sort column: values of one Comparable class
	 * by compareTo, else rows of one Comparable class by compareTo, else the texts ignoring case.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected int compare(int row1, int row2) {
		Object value1 = _model.getValueAt(row1, _sortColumn);
		Object value2 = _model.getValueAt(row2, _sortColumn);
		if (value1 == value2) {
			return 0;
		} else if (value1 == null || value2 == null) {
			return value1 == null ? -1 : 1;
		} else if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
			return ((Comparable) value1).compareTo(value2);
		}
		Object rowObject1 = rowOf(row1);
		Object rowObject2 = rowOf(row2);
		if (rowObject1 instanceof Comparable && rowObject2 != null && rowObject1.getClass() == rowObject2.getClass()) {
			return ((Comparable) rowObject1).compareTo(rowObject2);
		}
		return value1.toString().compareToIgnoreCase(value2.toString());
	}

	/** Returns the row count of the view. */
	@Override
	public int getRowCount() {
		return _indexes.length;
	}

	/** Returns the column count of the wrapped model. */
	@Override
	public int getColumnCount() {
		return _model.getColumnCount();
	}

	/** Returns the column name of the wrapped model. */
	@Override
	public String getColumnName(int column) {
		return _model.getColumnName(column);
	}

	/** Returns the column class of the wrapped model. */
	@Override
	public Class<?> getColumnClass(int column) {
		return _model.getColumnClass(column);
	}

	/** Returns the value of the wrapped model at the matching row. */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return _model.getValueAt(_indexes[rowIndex], columnIndex);
	}

	/** Asks the wrapped model whether the matching cell is editable. */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return _model.isCellEditable(_indexes[rowIndex], columnIndex);
	}

	/** Passes the value to the wrapped model at the matching row. */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		_model.setValueAt(value, _indexes[rowIndex], columnIndex);
	}

	private Row rowOf(int actualRow) {
		return _model instanceof TreeTableModel ? ((TreeTableModel<?>) _model).getRowAt(actualRow) : null;
	}

	private void actualChanged(TableModelEvent e) {
		int first = e.getFirstRow();
		int last = e.getLastRow();
		if (first == TableModelEvent.HEADER_ROW) {
			resort();
			fireTableStructureChanged();
		} else if (e.getType() == TableModelEvent.UPDATE && last != Integer.MAX_VALUE
				&& _indexes.length == _model.getRowCount()) {
			int view = first == last ? indexOf(first) : -1;
			if (view >= 0) {
				fireTableRowsUpdated(view, view);
			} else if (_indexes.length > 0) {
				fireTableRowsUpdated(0, _indexes.length - 1);
			}
		} else {
			List<Row> old = _viewRows;
			resort();
			if (_model instanceof TreeTableModel) {
				TreeTableModel.fireChanges(this, old, _viewRows);
			} else {
				fireTableDataChanged();
			}
		}
	}

	int indexOf(int actualRow) {
		for (int i = 0; i < _indexes.length; i++) {
			if (_indexes[i] == actualRow) {
				return i;
			}
		}
		return -1;
	}

	private void resort() {
		int count = _model.getRowCount();
		List<Integer> order = new ArrayList<>(count);
		if (_sortColumn < 0 || _sortColumn >= _model.getColumnCount()) {
			for (int i = 0; i < count; i++) {
				order.add(i);
			}
		} else {
			// Group the rows by parent; a row whose parent is not shown is a top-level row.
			Map<Object, List<Integer>> children = new IdentityHashMap<>();
			List<Integer> top = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				Row row = rowOf(i);
				Object parent = row != null ? row.getParent() : null;
				List<Integer> siblings = parent != null ? children.get(parent) : null;
				(siblings != null ? siblings : top).add(i);
				if (row != null) {
					children.put(row, new ArrayList<>());
				}
			}
			addSorted(top, children, order);
		}
		_indexes = new int[order.size()];
		List<Row> rows = new ArrayList<>(order.size());
		for (int i = 0; i < _indexes.length; i++) {
			_indexes[i] = order.get(i);
			rows.add(rowOf(_indexes[i]));
		}
		_viewRows = rows;
	}

	private void addSorted(List<Integer> rows, Map<Object, List<Integer>> children, List<Integer> order) {
		try {
			Collections.sort(rows, (a, b) -> _ascending ? compare(a, b) : compare(b, a));
		} catch (IllegalArgumentException inconsistentComparison) {
			// rows that do not compare consistently stay in whatever order the sort left them
		}
		for (Integer index : rows) {
			order.add(index);
			List<Integer> kids = children.get(rowOf(index));
			if (kids != null && !kids.isEmpty()) {
				addSorted(kids, children, order);
			}
		}
	}
}
