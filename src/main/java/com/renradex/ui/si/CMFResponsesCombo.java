package com.renradex.ui.si;

import com.renradex.common.CMFAbstractMethod;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

/**
 * The combobox of service interface method responses.
 * It dynamically updates and loads methods with type <b>CMFAbstractSIMethod.MethodResponse.</b>
 */
public class CMFResponsesCombo extends ListExComboBox {

	private static final long serialVersionUID = 7630916042111675540L;

	/** SI method list */
	private CMFSIMethodList mMethodList;

	/**
	 * Creates combobox of responses using SI method list
	 * 
	 * @param methodList	Service interface method list
	 */
	CMFResponsesCombo(final CMFSIMethodList methodList) {
		super();
		
		this.mMethodList = methodList;
		// Filled before the listener is added, so the initial load never calls onDataChanged.
		updateData();
		
		addItemListener( new ItemListener() {
			
			@Override
			public void itemStateChanged(final ItemEvent e) {
				// Only SELECTED is handled, so a selection change that also deselects the old item
				// triggers one callback, not two.
				if (e.getStateChange() == ItemEvent.SELECTED)
					onDataChanged((CMFResponseMethod)e.getItem());
			}
		});			
	}

	/**
	 * Updates the data in combobox from service interface methods.
	 * 
	 * @param methodList	Service interface method list.
	 */
	public void updateData(final CMFSIMethodList methodList) {
		if (mMethodList != methodList)
			mMethodList = methodList;
		
		updateData();
	}

	/**
	 * Updates the data in combobox from existing service interface methods.
	 */
	public void updateData() {		
		removeAllItems();
		if (mMethodList != null) {
			CMFAbstractMethod method;
			for (Iterator<CMFAbstractMethod> iter = mMethodList.iterator(); iter.hasNext(); ) {
				method = iter.next();
				// Only methods of type MethodResponse are listed; they are assumed to be
				// CMFResponseMethod instances.
				if (method instanceof CMFAbstractSIMethod && ((CMFAbstractSIMethod)method).getMethodType() == CMFAbstractSIMethod.eMethod.MethodResponse)
					addItem((CMFResponseMethod)method);
			}
			
			// The empty response is put first only when at least one response exists; with none,
			// the combo stays empty.
			if (getItemCount() > 0)
				insertItemAt(CMFResponseMethod.sEmptyResponse, 0);
		}
		
		updateUI();
	}
	
	/**
	 * The method is invoked when responses combobox data changes.
	 * 
	 * @param method	The updated method.
	 */
	protected void onDataChanged(final CMFResponseMethod method) {
		/*
		 * Override to perform some operation with new response
		 */
	}
}
