// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A check box editor for Boolean cells; a click flips the value and ends the edit.
 */
public class BooleanCheckBoxCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;
	/** The context under which the default check box editor and renderer are registered. */
	public static final EditorContext CONTEXT = new EditorContext("BooleanCheckBox");
	private final JCheckBox _checkBox = new JCheckBox();

	/** Creates the editor. */
	public BooleanCheckBoxCellEditor() {
		setType(Boolean.class);
		_checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		_checkBox.addActionListener(e -> stopCellEditing());
	}

	/** Returns whether the check box is selected. */
	@Override
	public Object getCellEditorValue() {
		return Boolean.valueOf(_checkBox.isSelected());
	}

	/** Shows the cell value in the check box. */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		_checkBox.setSelected(Boolean.TRUE.equals(value));
		_checkBox.setBackground(table.getSelectionBackground());
		_editing = true;
		return _checkBox;
	}
}
