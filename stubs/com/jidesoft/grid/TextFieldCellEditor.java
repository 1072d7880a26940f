// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A text field editor. The field is made in the constructor by {@link #createTextField()}; Enter
 * or moving the focus away ends the edit, and the value is the text of the field.
 */
public class TextFieldCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;
	private final JTextField _textField;

	/** Creates an editor for values of the given class; it starts on a double click. */
	public TextFieldCellEditor(Class<?> type) {
		setType(type);
		setClickCountToStart(2);
		JTextField field = createTextField();
		_textField = field != null ? field : new JTextField();
		_textField.addActionListener(e -> {
			if (_editing) {
				stopCellEditing();
			}
		});
		_textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (_editing && !e.isTemporary()) {
					stopCellEditing();
				}
			}
		});
	}

	/** Creates the text field; called once, from the constructor. */
	protected JTextField createTextField() {
		return new JTextField();
	}

	/** Returns the text field that edits the value. */
	public JTextField getTextField() {
		return _textField;
	}

	/** Returns the text of the field. */
	@Override
	public Object getCellEditorValue() {
		return _textField.getText();
	}

	/** Shows the cell value, as text made by its converter, in the field. */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		_textField.setText(toText(table, value, row, column));
		_editing = true;
		return _textField;
	}
}
