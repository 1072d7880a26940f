package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataType.eDataType;
import com.renradex.common.CMFDataTypeList;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Combo box listing the data types of a list, narrowed by a kind filter and an exception list.
 */
public class CMFDataTypesCombo extends ListExComboBox {

	private static final long serialVersionUID = 6442326520189000275L;
	
	private CMFDataTypeFilterModel mFilterModel;
	private ArrayList<CMFAbstractDataType> mExceptionList;
	private CMFChangeListener mListener;
	
	class CMFChangeListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent evt) {
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				// Only selections are reported; the matching deselection event is ignored. Items
				// are assumed to be data types.
				onDataChanged((CMFAbstractDataType) evt.getItem());
			}
		}
	}
	
	public CMFDataTypesCombo(CMFAbstractDataDocument document) {
		this(CMFDataTypeFilterModel.FILTER_ALL, document.getDataTypeList());
	}
	
	public CMFDataTypesCombo(int filter, CMFAbstractDataDocument document) {
		this(null, filter, document.getDataTypeList(), null);
	}

	public CMFDataTypesCombo(CMFDataTypeList dataTypes) {
		this(null, CMFDataTypeFilterModel.FILTER_ALL, dataTypes, null);
	}

	public CMFDataTypesCombo(int filter, CMFDataTypeList dataTypes) {
		this(null, filter, dataTypes, null);
	}

	public CMFDataTypesCombo(int filter, CMFDataTypeList dataTypes, ArrayList<CMFAbstractDataType> exceptionList) {
		this(null, filter, dataTypes, exceptionList);
	}
	
	public CMFDataTypesCombo(ComboBoxModel<?> model, int filter, CMFDataTypeList dataTypes, ArrayList<CMFAbstractDataType> exceptionList) {
		super();

		// With no model given, the model set up by the superclass stays. updateData fills it only
		// if it is a DefaultComboBoxModel.
		if (model != null) {
			setModel(model);
		}
		
		this.mFilterModel = new CMFDataTypeFilterModel(filter, dataTypes);
		this.mExceptionList = exceptionList;
		// Must exist before updateData, which is the only place the listener gets attached.
		this.mListener = new CMFChangeListener();

		updateData();
	}
	
	/**
	 * Retrieves exception list with data types.
	 * @return Exception list containing data type. Can be null.
	 */
	public ArrayList<CMFAbstractDataType> getExceptionList() {
		return mExceptionList;
	}

	/**
	 * Sets exception list. If not null list is specified, all elements from list will be skipped from combo. 
	 * @param exceptionList Exception list of data types. Can be null.
	 */
	public void setExceptionList(ArrayList<CMFAbstractDataType> exceptionList) {
		// Takes effect on the next updateData.
		this.mExceptionList = exceptionList;
	}
	
	/**
	 * Sets exception element. The exception list is cleared and contains only the specified element.
	 * @param exceptData An exception element, that will be skipped from the combo list.
	 */
	public void setExceptionElement(CMFAbstractDataType exceptData) {
		// A null argument leaves the current list as it is.
		if (exceptData != null) {
			if (mExceptionList == null)
				mExceptionList = new ArrayList<>();
			
			mExceptionList.clear();
			mExceptionList.add(exceptData);
		}
	}

	/**
	 * Retrieves integer value of the filter.
	 * @return Value of integer representing filter of data types.
	 */
	public int getFilter() {
		return mFilterModel.getFilter();
	}
	
	/**
	 * Sets integer value for the filter. 
	 * @param filter Value of integer representing filter of data types.
	 */
	public void setFilter(int filter) {
		// The combo is refreshed only by updateData.
		mFilterModel.setFilter(filter);
	}
	
	/**
	 * Add specific data type filter.
	 * @param dataType Data Type to add to filter
	 */
	public void addFilter(eDataType dataType) {
		mFilterModel.addFilter(dataType);
	}
	
	/**
	 * Remove the specific data type from filter.
	 * @param dataType Data Type to remove from filter.
	 */
	public void removeFilter(eDataType dataType) {
		mFilterModel.removeFilter(dataType);
	}
	
	/**
	 * Initializes data type combo box
	 */
	public void updateData() {
		// Detached while the model is rebuilt, so the selection changes caused by clearing and
		// refilling do not reach onDataChanged.
		this.removeItemListener(mListener);
		
		ComboBoxModel<?> comboModel = getModel();
		if ( comboModel instanceof DefaultComboBoxModel ) {
			@SuppressWarnings("unchecked")
			DefaultComboBoxModel<CMFAbstractDataType> model = (DefaultComboBoxModel<CMFAbstractDataType>) comboModel;

			mFilterModel.updateData(model);
			
			// Exceptions are removed after filtering, so they stay hidden whatever the filter
			// allows.
			if (mExceptionList != null) {
				for (CMFAbstractDataType dataType : mExceptionList) {
					model.removeElement(dataType);
				}
			}
		}
		
		this.addItemListener(mListener);
	}

	/**
	 * Removes the specified data type from the combo list.
	 * @param dataType The data type to hide.
	 */
	public void hideElement(IMFElement dataType) {
		this.removeItemListener(mListener);
		
		ComboBoxModel<?> model = getModel();
		if ( model instanceof DefaultComboBoxModel ) {
			mFilterModel.hideElement(dataType, (DefaultComboBoxModel<?>) model);
		}
		
		this.addItemListener(mListener);
	}

	/**
	 * Called on each selection made outside a rebuild. It is empty here so that subclasses can
	 * override it.
	 */
	protected void onDataChanged( CMFAbstractDataType changedDataType ) {
	}
}
