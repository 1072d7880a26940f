package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFDataTypeList;
import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.CellEditor;
import javax.swing.ComboBoxModel;

/**
 * Converter for the Data List items. 
 */
public abstract class CMFAbstractParamTypeConverter extends CMFAbstractTypeConverter {
	
	/**
	 * The event is called when Data Type changed.
	 * @param param - parameter to change type.
	 * @param newType - new data type to set.
	 */	
	protected abstract void onElementDataTypeChanged( CMFAbstractParam param, CMFAbstractDataType newType );

	/**
	 * Returns currently selected parameter.
	 * @return currently selected parameter.
	 */
	protected abstract CMFAbstractParam getCurrentParam( );
	
	public String toString(Object object, ConverterContext context) {
		if ( object instanceof CMFAbstractDataType ) {
			return ((CMFAbstractDataType)object).toString( );
		}
		else {
			// Anything that is not a data type, including null, is shown as "<nullptr>".
			return "<nullptr>";
		}
	}

	public boolean supportToString(Object object, ConverterContext context) {
		return true;
	}

	public Object fromString(String string, ConverterContext context) {
		IMFElementContainer dataList = getElementContainer( );
		return dataList != null ? dataList.getElement( string ) : null;
	}

	public boolean supportFromString(String string, ConverterContext context) {
		// Always true, even without a container. In that case fromString returns null.
		return true;
	}

	/**
	 * Returns list combo box cell editor.
	 */
	public CellEditor create() {
		CMFAbstractParam param = getCurrentParam( );
		
		ListComboBoxCellEditor	result = new  ListComboBoxCellEditor( ) {

			/**
			 * This member defines version of the class
			 */
			private static final long serialVersionUID = 1L;
			
			/**
			 * Creates new combo box, substitute the filter parameter and listener for changing Data Type.
			 */
			protected ListExComboBox createListComboBox( ComboBoxModel model, Class<?> clazz ) {
				// The combo is built only when the container is a CMFDataTypeList, with the
				// FILTER_ALL_BUT_CONTAINER filter applied.
				IMFElementContainer	dataList = getElementContainer( );
		
				if ( dataList != null && dataList instanceof CMFDataTypeList ) {
					return new CMFDataTypesCombo(model, CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, (CMFDataTypeList)dataList, null) {
						
						/**
						 * This member defines version of the class
						 */
						private static final long serialVersionUID = 1L;

						@Override
						protected void onDataChanged(CMFAbstractDataType changedDataType) {
							// The parameter is read again at change time, instead of reusing the
							// one captured in create.
							onElementDataTypeChanged(getCurrentParam( ), changedDataType);
						}
						
					};
				}
				else {
					return null;	// Source list is invalid, don't create combo box
				}
			}
			
		};
		
		initializeCellEditor(result, param);
		return result;
	}

	@Override
	/**
	 * Initializes list combo cell editor
	 */
	protected void initializeCellEditor(ContextSensitiveCellEditor cellEditor, IMFElement element ) {
		ExComboBox combo = ((ListComboBoxCellEditor) cellEditor).getComboBox( );
		CMFAbstractParam param = (CMFAbstractParam)element;
		
		combo.setEditable(false);
		// The selection is the data type object itself, not its name. With no parameter the combo
		// starts with nothing selected.
		combo.setSelectedItem( param != null ? param.getDataType() : null);
		super.initializeCellEditor(cellEditor, element);
	}
}
