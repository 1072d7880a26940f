/*
 * Supplies a combo box cell editor for choosing an attribute's notification mode. There are two
 * choices, NotifyAlways and NotifyOnChange, shown as the text from notifyOnToString. Subclasses
 * say which attribute is being edited and apply the chosen value. The string conversion methods
 * report no support and simply pass values through.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAttributeElement;
import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public abstract class CMFAbstractBroadcastConverter extends CMFAbstractTypeConverter {

	public abstract CMFAttributeElement getCurrentAttribute( );
	public abstract void onAttributeNotificationChanged(CMFAttributeElement attribute, CMFAttributeElement.eNotifyOn newValue);

	public CellEditor create() {
		// Read only to preselect the current mode; the listener reads the attribute again when
		// editing stops.
		CMFAttributeElement attribute = getCurrentAttribute( );
		
		ListComboBoxCellEditor	result = new ListComboBoxCellEditor( );
		result.addCellEditorListener(new CellEditorListener() {
			
			@Override
			public void editingStopped(ChangeEvent e) {
				if ( e.getSource( ) instanceof ListComboBoxCellEditor ) {
					CMFAttributeElement attribute = getCurrentAttribute( );

					CellEditor editor = (CellEditor)e.getSource( );
					// The chosen text goes back through getNotifyOnFromString, which undoes
					// notifyOnToString.
					String notify = (String)((ListComboBoxCellEditor)editor).getComboBox().getSelectedItem();
					
					// If there is no attribute or no selection, the edit is dropped; a cancelled
					// edit never reaches the subclass.
					if  ( attribute != null && notify != null ) {
						onAttributeNotificationChanged(attribute, CMFAttributeElement.getNotifyOnFromString(notify));
					}
				}
			}
			
			@Override
			public void editingCanceled(ChangeEvent e) {
			}
		});
		initializeCellEditor(result, attribute);
		return result;

	}

	@Override
	protected void initializeCellEditor(ContextSensitiveCellEditor cellEditor, IMFElement element ) {
		CMFAttributeElement attribute = (CMFAttributeElement)element;

		// The cast holds for editors built by create, which always passes a
		// ListComboBoxCellEditor.
		ExComboBox combo = ((ListComboBoxCellEditor) cellEditor).getComboBox( );

		combo.addItem(CMFAttributeElement.notifyOnToString(CMFAttributeElement.eNotifyOn.NotifyAlways)); 
		combo.addItem(CMFAttributeElement.notifyOnToString(CMFAttributeElement.eNotifyOn.NotifyOnChange));
		combo.setEditable(false);
		// With no attribute, nothing is preselected.
		combo.setSelectedItem(attribute != null ? CMFAttributeElement.notifyOnToString(attribute.getNotifyOn( )) : null);

		super.initializeCellEditor(cellEditor, element);
	}

	@Override
	protected IMFElementContainer getElementContainer() {
		// There is no element container, because the two choices are fixed here.
		return null;
	}


	public String toString(Object object, ConverterContext context) {
		// Assumes the value is already the display string.
		return (String)object;
	}

	public boolean supportToString(Object object, ConverterContext context) {
		return false;
	}

	public Object fromString(String string, ConverterContext context) {
		return string;
	}

	public boolean supportFromString(String string, ConverterContext context) {
		return false;
	}
}
