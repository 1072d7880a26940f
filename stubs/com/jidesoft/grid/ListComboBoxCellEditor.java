// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.combobox.ListExComboBox;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

/**
 * An editor that picks the value from a combo box. The combo box is made in the constructor by
 * {@link #createListComboBox}; choosing an item while editing ends the edit.
 */
public class ListComboBoxCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;
	private final ListExComboBox _comboBox;

	/** Creates the editor and its combo box over an empty DefaultComboBoxModel. */
	@SuppressWarnings("rawtypes")
	public ListComboBoxCellEditor() {
		ListExComboBox comboBox = createListComboBox(new DefaultComboBoxModel(), Object.class);
		_comboBox = comboBox != null ? comboBox : newComboBox(new DefaultComboBoxModel());
		_comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
		_comboBox.addActionListener(e -> {
			if (_editing) {
				stopCellEditing();
			}
		});
	}

	/** Creates the combo box over the given model; called once, from the constructor. */
	@SuppressWarnings("rawtypes")
	protected ListExComboBox createListComboBox(ComboBoxModel model, Class<?> type) {
		return newComboBox(model);
	}

	/** Returns the combo box that edits the value. */
	public ListExComboBox getComboBox() {
		return _comboBox;
	}

	/** Replaces the items of the combo box. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setPossibleValues(Object[] values) {
		if (_comboBox.getModel() instanceof DefaultComboBoxModel) {
			DefaultComboBoxModel model = (DefaultComboBoxModel) _comboBox.getModel();
			model.removeAllElements();
			for (Object value : values) {
				model.addElement(value);
			}
		} else {
			_comboBox.setModel(new DefaultComboBoxModel(values));
		}
	}

	/** Returns the selected item. */
	@Override
	public Object getCellEditorValue() {
		return _comboBox.getSelectedItem();
	}

	/** Selects the cell value if the combo box lists it and returns the combo box. */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value != null) {
			_comboBox.setSelectedItem(value);
		}
		_editing = true;
		return _comboBox;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ListExComboBox newComboBox(ComboBoxModel model) {
		ListExComboBox comboBox = new ListExComboBox();
		comboBox.setModel(model);
		return comboBox;
	}
}
