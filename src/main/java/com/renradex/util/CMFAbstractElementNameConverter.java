package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.TextFieldCellEditor;

import javax.swing.CellEditor;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Converter for element names.
 */
public abstract class CMFAbstractElementNameConverter extends CMFAbstractTypeConverter {

	/**
	 * Text field cell editor. Used to change name of element.
	 */
	private class CMFCellEditor extends TextFieldCellEditor {
		/**
		 * This member defines version of the class
		 */
		private static final long serialVersionUID = -6725796898201313411L;
		/**
		 * Captured when the editor is built so that cancelling can restore it. It is "" when no
		 * element is given.
		 */
		private final String mOldName;
		private final IMFElement mElement;
		
		public CMFCellEditor(Class<?> whichClass, IMFElement element) {
			super (whichClass);
			mElement = element;
			mOldName  = element != null ? element.getName() : "";
		}
		
		protected JTextField createTextField() {
			JTextField	result = 
					new CMFNameField() {
				
					/**
					 * This member defines version of the class
					 */
					private static final long serialVersionUID = -1705360243804788292L;

					@Override
					protected void onValueChanged(String newValue) {
						// Called on every change while typing, before the edit is committed.
						onElementNameChanging(mElement, newValue);
					}
				};
			
			addCellEditorListener(new CellEditorListener() {
				
				@Override
				public void editingStopped(ChangeEvent e) {
					if ( e.getSource( ) instanceof TextFieldCellEditor ) {
						// Reports the final text only when editing stops on a TextFieldCellEditor.
						onElementNameChanged( mElement, (( TextFieldCellEditor)e.getSource()).getTextField( ).getText(  ) );
					}
				}
				
				@Override
				public void editingCanceled(ChangeEvent e) {
					// Cancelling reports the original name again, so a subclass that applied
					// intermediate names can restore it.
					onElementNameChanged( mElement, mOldName );
				}
			});
			
			return result;
		}
	}
	
	protected abstract IMFElement getCurrentElement( );
	/**
	 * The event is called to change name of selected element.
	 * @param element - element to change name.
	 * @param newName - new name to set.
	 */
	protected abstract void onElementNameChanged( IMFElement element, String newName);
	/**
	 * The event is called while editing element name.
	 * @param element - element to change name.
	 * @param newName - new name to set.
	 */
	protected abstract void onElementNameChanging( IMFElement element, String newName);

	public CellEditor create() {
		IMFElement elem = getCurrentElement( );
		// The editor is typed to the element's runtime class, or to IMFElement when nothing is
		// selected.
		TextFieldCellEditor	result = new CMFCellEditor(elem != null ? elem.getClass( ) : IMFElement.class, elem);
		initializeCellEditor(result, elem);
		return result;
	}

	public String toString(Object object, ConverterContext context) {
		// Throws NullPointerException for a null value.
		return object.toString( );
	}

	/* (non-Javadoc)
	 * @see com.jidesoft.converter.TypeConverter#supportToString(java.lang.Object, com.jidesoft.converter.ConverterContext)
	 */
	public boolean supportToString(Object object, ConverterContext context) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.jidesoft.converter.TypeConverter#fromString(java.lang.String, com.jidesoft.converter.ConverterContext)
	 */
	public Object fromString(String string, ConverterContext context) {
		IMFElementContainer dataList = getElementContainer( );
		// Looks the element up by name. Returns null when there is no container.
		return dataList != null ? dataList.getElement( string ) : null;
	}

	/* (non-Javadoc)
	 * @see com.jidesoft.converter.TypeConverter#supportFromString(java.lang.String, com.jidesoft.converter.ConverterContext)
	 */
	public boolean supportFromString(String string, ConverterContext context) {
		IMFElementContainer dataList = getElementContainer( );
		
		// Conversion from text is supported only while a container is available.
		if ( dataList != null ) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
