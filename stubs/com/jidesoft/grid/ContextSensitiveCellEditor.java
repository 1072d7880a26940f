// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Base of the cell editors: a mouse starts editing after a set number of clicks, and
 * stopCellEditing/cancelCellEditing notify the listeners with this editor as the event source.
 */
public abstract class ContextSensitiveCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = 1L;
	private int _clickCountToStart = 1;
	private Class<?> _type;
	/** True while the editor component is shown in a table. */
	boolean _editing;

	/** Creates an editor that starts on one click. */
	public ContextSensitiveCellEditor() {
	}

	/** Sets the number of mouse clicks that start editing. */
	public void setClickCountToStart(int count) {
		_clickCountToStart = count;
	}

	/** Sets the class of the edited values. */
	public void setType(Class<?> type) {
		_type = type;
	}

	/** Returns true for a mouse event with enough clicks and for any other event. */
	@Override
	public boolean isCellEditable(EventObject e) {
		return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= _clickCountToStart;
	}

	/** Ends editing and notifies the listeners. */
	@Override
	public boolean stopCellEditing() {
		_editing = false;
		return super.stopCellEditing();
	}

	/** Cancels editing and notifies the listeners. */
	@Override
	public void cancelCellEditing() {
		_editing = false;
		super.cancelCellEditing();
	}

	/** The text of a cell value, made by the converter registered for the cell's class and context. */
	String toText(JTable table, Object value, int row, int column) {
		if (!(table instanceof ContextSensitiveTable)) {
			return value != null ? value.toString() : "";
		}
		ContextSensitiveTable contextTable = (ContextSensitiveTable) table;
		Class<?> type = contextTable.cellClassAt(row, column);
		type = type != null ? type : _type != null ? _type : value != null ? value.getClass() : Object.class;
		return ObjectConverterManager.toString(value, type, contextTable.converterContextAt(row, column));
	}
}
