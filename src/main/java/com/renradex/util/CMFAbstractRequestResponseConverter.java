/*
 * Provides the combo-box cell editor that links a request method to a response method, and
 * converts between response objects and their names. create() builds the combo.
 * initializeCellEditor() fills it with an empty-response entry followed by each response method in
 * the current method list. When editing stops, the choice is passed to onRequestResponseChanged.
 * The method list comes from CMFServiceInterfaceMethods through getElementContainer(), and
 * fromString looks names up in that same list.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractMethod;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.renradex.ui.si.CMFServiceInterfaceMethods;
import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public abstract class CMFAbstractRequestResponseConverter extends CMFAbstractTypeConverter {

	protected abstract CMFAbstractSIMethod getCurrentMethod();
	protected abstract void onRequestResponseChanged(CMFRequestMethod request, CMFResponseMethod response); 

	public CMFAbstractRequestResponseConverter() {
		super();
	}
	
	protected final CMFSIMethodList getMethodList() {
		IMFElementContainer elements = getElementContainer();
		// Yields null when there is no container or it is not a method list; callers then offer or
		// return only the empty response.
		return elements instanceof CMFSIMethodList ? (CMFSIMethodList)elements : null;
	}

	@Override
	public CellEditor create() {
		
 		CMFAbstractSIMethod method = getCurrentMethod();
		ListComboBoxCellEditor result = new ListComboBoxCellEditor();
		result.addCellEditorListener( new CellEditorListener() {
			@Override
			public void editingStopped(ChangeEvent e) {
				if (e.getSource() instanceof ListComboBoxCellEditor) {
					// The current method is read again when editing stops, not taken from
					// create(). Only a request method is reported, so an edit on any other row is
					// dropped.
					CMFAbstractSIMethod method = getCurrentMethod();
					CellEditor editor = (CellEditor) e.getSource();
					CMFResponseMethod response = (CMFResponseMethod)((ListComboBoxCellEditor) editor).getComboBox().getSelectedItem();
					if (method != null && method.isRequest())
						onRequestResponseChanged((CMFRequestMethod)method, response);
				}
			}
			
			@Override
			public void editingCanceled(ChangeEvent e) {
			}
		});
		initializeCellEditor(result, method);
		return result;
	}
	
	@Override
	protected void initializeCellEditor(ContextSensitiveCellEditor cellEditor, IMFElement element) {
		CMFAbstractSIMethod method = (CMFAbstractSIMethod) element;
		ExComboBox combo = ((ListComboBoxCellEditor)cellEditor).getComboBox();
		// The empty-response entry always comes first, so a request can be set back to having no
		// response.
		combo.addItem(CMFResponseMethod.sEmptyResponse);
		CMFSIMethodList methodList = getMethodList();
		if (methodList != null) {
			for (CMFAbstractMethod mtd : methodList) {
				// Only methods that report themselves as responses are listed.
				if ( mtd instanceof CMFAbstractSIMethod && ((CMFAbstractSIMethod)mtd).isResponse() )
					combo.addItem(mtd);
			}
		}
		
		combo.setEditable(false);
		// A null method selects the empty-response entry; otherwise the method's current
		// request-response link is selected.
		combo.setSelectedItem(method != null ? method.getRequestResponse() : CMFResponseMethod.sEmptyResponse);
		// The base call runs last and sets the two-click activation count.
		super.initializeCellEditor(cellEditor, element);
	}
	
	@Override
	public String toString(Object object, ConverterContext context) {
		// Anything other than a response method, including null, renders as an empty string.
		return object instanceof CMFResponseMethod ? object.toString() : "";
	}

	@Override
	public boolean supportToString(Object object, ConverterContext context) {
		return true;
	}

	@Override
	public Object fromString(String string, ConverterContext context) {
		CMFSIMethodList methodList = getMethodList();
		// Null or empty text, or no method list, gives the empty response. Otherwise the name is
		// looked up among response methods in the current list.
		return string != null && !string.isEmpty() && methodList != null ? methodList.getMethod(string, CMFAbstractSIMethod.eMethod.MethodResponse) : CMFResponseMethod.sEmptyResponse;
	}

	@Override
	public boolean supportFromString(String string, ConverterContext context) {
		return true;
	}

	@Override
	protected IMFElementContainer getElementContainer() {
		// The method list of the currently shown service interface, shared by the combo filling
		// and by fromString.
		return CMFServiceInterfaceMethods.getCurrentMethodList();
	}

}
