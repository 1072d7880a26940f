// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A table whose cells each name a class key and an editor context: from the {@link Row} of a tree
 * model, or from a {@link DefaultContextSensitiveTableModel}. Renderers and editors are looked up
 * by that pair in {@link CellRendererManager} and {@link CellEditorManager}; a renderer or editor
 * set on a column wins, and the JTable defaults are used when nothing is registered.
 */
public class ContextSensitiveTable extends JTable {
	private static final long serialVersionUID = 1L;
	private final ContextSensitiveCellRenderer _converterRenderer = new ContextSensitiveCellRenderer();

	/** Creates an empty table. */
	public ContextSensitiveTable() {
	}

	/** Returns the column renderer, the registered renderer of the cell, or the JTable default. */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
		if (renderer == null) {
			renderer = CellRendererManager.getRenderer(cellClassAt(row, column), editorContextAt(row, column));
		}
		if (renderer == null && converterContextAt(row, column) != null) {
			renderer = _converterRenderer;
		}
		return renderer != null ? renderer : super.getCellRenderer(row, column);
	}

	/**
	 * Returns the column editor, a new editor from the factory registered for the cell (null if
	 * the factory gives none), or the JTable default.
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor editor = getColumnModel().getColumn(column).getCellEditor();
		if (editor != null) {
			return editor;
		}
		CellEditorFactory factory = CellEditorManager.getEditorFactory(cellClassAt(row, column), editorContextAt(row, column));
		if (factory == null) {
			return super.getCellEditor(row, column);
		}
		CellEditor created = factory.create();
		return created instanceof TableCellEditor ? (TableCellEditor) created : null;
	}

	/** The row of a tree model shown at the given view row, or null. */
	Row rowOf(int row) {
		TableModel model = getModel();
		int index = row >= 0 && row < getRowCount() ? convertRowIndexToModel(row) : -1;
		if (model instanceof TreeTableModel) {
			return ((TreeTableModel<?>) model).getRowAt(index);
		} else if (model instanceof SortableTreeTableModel) {
			return ((SortableTreeTableModel<?>) model).getRowAt(index);
		}
		return null;
	}

	Class<?> cellClassAt(int row, int column) {
		int modelColumn = convertColumnIndexToModel(column);
		Row cellRow = rowOf(row);
		DefaultContextSensitiveTableModel model = contextModel(row);
		Class<?> result = cellRow != null ? cellRow.getCellClassAt(modelColumn)
				: model != null ? model.getCellClassAt(convertRowIndexToModel(row), modelColumn) : null;
		return result != null ? result : getModel().getColumnClass(modelColumn);
	}

	EditorContext editorContextAt(int row, int column) {
		int modelColumn = convertColumnIndexToModel(column);
		Row cellRow = rowOf(row);
		DefaultContextSensitiveTableModel model = contextModel(row);
		return cellRow != null ? cellRow.getEditorContextAt(modelColumn)
				: model != null ? model.getEditorContextAt(convertRowIndexToModel(row), modelColumn) : null;
	}

	ConverterContext converterContextAt(int row, int column) {
		int modelColumn = convertColumnIndexToModel(column);
		Row cellRow = rowOf(row);
		DefaultContextSensitiveTableModel model = contextModel(row);
		return cellRow != null ? cellRow.getConverterContextAt(modelColumn)
				: model != null ? model.getConverterContextAt(convertRowIndexToModel(row), modelColumn) : null;
	}

	private DefaultContextSensitiveTableModel contextModel(int row) {
		TableModel model = getModel();
		return model instanceof DefaultContextSensitiveTableModel && row >= 0 && row < getRowCount()
				? (DefaultContextSensitiveTableModel) model : null;
	}
}
