/*
 * A combo box of data types whose entries come from a CMFDataTypeFilterModel, which is handed the
 * combo's own model to fill or to hide entries in.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFDataTypeList;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class CMFTableDataTypeCombo extends ListExComboBox {
	private static final long serialVersionUID = -3970199763900107719L;

	private CMFDataTypeFilterModel mFilterModel;
	
	public CMFTableDataTypeCombo(CMFDataTypeList dataTypes) {
		this(null, CMFDataTypeFilterModel.FILTER_ALL, dataTypes);
	}
	
	public CMFTableDataTypeCombo(int filter, CMFDataTypeList dataTypes) {
		this(null, filter, dataTypes);
	}

	public CMFTableDataTypeCombo(ComboBoxModel<?> model, int filter, CMFDataTypeList dataTypes) {
		super();
		// Whichever model ends up set must be a DefaultComboBoxModel, or the casts in updateData
		// and hideElement throw.
		if (model != null) {
			setModel(model);
		}
		
		mFilterModel = new CMFDataTypeFilterModel(filter, dataTypes);
		updateData();
		
		addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				// Deselection events are ignored, and each selected item must be a
				// CMFAbstractDataType, or the cast throws.
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					onDataChanged((CMFAbstractDataType) evt.getItem());
				}
				
			}
		});
	}
	
	public int getFilter() {
		return mFilterModel.getFilter();
	}
	
	/**
	 * Only the filter model changes here; the combo's model reaches it through updateData and
	 * hideElement, so call updateData to refresh the list.
	 */
	public void setFilter(int filter) {
		mFilterModel.setFilter(filter);
	}
	
	public void addFilter(CMFAbstractDataType.eDataType dataType) {
		mFilterModel.addFilter(dataType);
	}
	
	public void removeFilter(CMFAbstractDataType.eDataType dataType) {
		mFilterModel.removeFilter(dataType);
	}
	
	public void updateData() {
		mFilterModel.updateData((DefaultComboBoxModel) getModel());
	}
	
	public void hideElement(IMFElement dataType) {
		mFilterModel.hideElement(dataType, (DefaultComboBoxModel) getModel());
	}
	
	protected void onDataChanged(CMFAbstractDataType changedDataType) {
	}
}
