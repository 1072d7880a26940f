package com.renradex.util;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.ContextSensitiveCellEditor;

/**
 * CMFAbstractTypeConverter is an abstract class that contains definitions of methods used to trigger on
 * changing the converter context. The class is responsible for creating and configuring a cell editor, 
 * with which the table displays and modifies the values. It also stores constants and the value indicating
 * the number of clicks to activate the cell editor. <br>
 * 
 * CMFAbstractTypeConverter implements ObjectConverter, whose methods are responsible for converting 
 * values entered in the cell editor into strings and vice versa. The class also provides the <u>initializeCellEditor</u> 
 * method, through which the initialization of the content displayed 
 * in the cell editor is performed. <br>
 * 
 * The following methods are defined for instantiating child classes.<br> 
 * <li><b>IMFElementContainer getElementContainer():</b> Contains a list of elements that 
 *                      must be stored to edit the values of the table. 
 * 
 * 
 */
public abstract class CMFAbstractTypeConverter implements ObjectConverter, CellEditorFactory {
	
	/** The click count to activate cell editor. */
	public static final int ACTIVATE_CLICK_COUNT = 2;
	
	
	/** The list of the elements of the open document, which must be stored, in order to hold the selected item of the table. */
	protected abstract IMFElementContainer getElementContainer();
	
	public CMFAbstractTypeConverter() {
		super();
	}
	
	/**
	 * Only the click count is set here. The element is not used, and a null editor is ignored.
	 */
	protected void initializeCellEditor(ContextSensitiveCellEditor cellEditor,
			IMFElement element) {
		// With ACTIVATE_CLICK_COUNT of 2, editing starts on a double click.
		if (cellEditor != null)
			cellEditor.setClickCountToStart(ACTIVATE_CLICK_COUNT);
	}
	/**
	 * Returns the active document only when it is an instance of whichClass. A null class accepts
	 * whatever is active, including no document.
	 */
	protected CMFAbstractDocument getCurrentDocument(Class<?> whichClass) {
		// This needs the application and its main frame to exist.
		CMFAbstractDocument result = CMFApplication.sApp.getMainFrame().getActiveDocument();
		return whichClass == null || whichClass.isInstance(result) ? result : null;
	}
}
