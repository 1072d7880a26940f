/*
 * Swing panel that shows and edits the type of one service-interface method. Three grouped radio
 * buttons pick request, response or broadcast, and a combo box picks the response linked to a
 * request. The radios do not change the method themselves; they hand the chosen type to the parent
 * editor. A response picked in the combo is written straight into the request and reported to the
 * parent. The parent pushes the method to show through updateData(method), which refreshes both
 * the radios and the combo; the combo is enabled only while a request is shown.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFAbstractSIMethod.eMethod;
import com.renradex.si.CMFInformationMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.renradex.si.CMFServiceInterfaceDocument;

public class CMFMethodDetails extends javax.swing.JPanel {

	private static final long serialVersionUID = 4319864234497592205L;
	/**
	 * Editor that receives type switches from the radios and a change notice after a response is
	 * assigned.
	 */
	private CMFServiceInterfaceMethods mParent;
	
	private final CMFServiceInterfaceDocument mDocument;
	/**
	 * Method currently shown; may be null, in which case every radio and the combo are disabled.
	 */
	private CMFAbstractSIMethod mMethod;
	
    public CMFMethodDetails(CMFServiceInterfaceMethods parent, CMFServiceInterfaceDocument document, CMFAbstractSIMethod method) {
    	mParent = parent;
    	mDocument = document;
    	mMethod = method;
        // initComponents reads mDocument and mMethod, so both must be assigned before this call.
        initComponents();
    }

    public void updateData(CMFAbstractSIMethod method) {
    	
    	// Reference comparison: a different object rebuilds the radios and reloads the combo list,
    	// while the same object only refreshes the combo's selection and enabled state, without
    	// reloading its list from the document.
    	if (mMethod != method) {
    		mMethod = method;
    		updateData();
    		updateResponseCombo();
    	} else {
    		CMFResponseMethod response = getRequestResponse();
    		mComboResponse.setEnabled(response != null);
    		mComboResponse.setSelectedItem(response);
    	}
    }
    
    public void updateData() {
    	
    	if (mMethod != null) {
    		mRadioRequest.setEnabled(true);
    		mRadioResponse.setEnabled(true);
    		mRadioInformation.setEnabled(true);
    		// Radios are re-enabled first, then the one matching the type is selected; the button
    		// group deselects the other two.
    		switch (mMethod.getMethodType()) {
			case MethodRequest:
				mRadioRequest.setSelected(true);
				break;
			case MethodResponse:
				mRadioResponse.setSelected(true);
				break;
			case MethodBroadcast:
				mRadioInformation.setSelected(true);
				break;
			// Any other type, such as MethodUnknown, leaves no radio selected and all three
			// disabled; clearSelection is the call that empties the group.
			default:
				buttonGroup1.clearSelection();
				mRadioRequest.setSelected(false);
				mRadioRequest.setEnabled(false);
				mRadioResponse.setSelected(false);
				mRadioResponse.setEnabled(false);
				mRadioInformation.setSelected(false);
				mRadioInformation.setEnabled(false);
				
				break;
			}
    	} else {
    		
			mRadioRequest.setSelected(false);
			mRadioRequest.setEnabled(false);
			mRadioResponse.setSelected(false);
			mRadioResponse.setEnabled(false);
			mRadioInformation.setSelected(false);
			mRadioInformation.setEnabled(false);
			buttonGroup1.clearSelection();
    	}
    }
    
    public void updateResponseCombo() {

    	// A non-null result means a request is shown; the combo items are reloaded from the
    	// document's current method list before the linked response is selected.
    	CMFResponseMethod response = getRequestResponse();
		if (response != null) {
			mComboResponse.setEnabled(true);
			((CMFResponsesCombo)mComboResponse).updateData((CMFSIMethodList)mDocument.getMethodList());
			mComboResponse.setSelectedItem(response);
		} else {
			mComboResponse.setSelectedItem(null);
			mComboResponse.setEnabled(false);
		}
    }
    
	/**
	 * Writes a response chosen for the shown request into that request and notifies the parent;
	 * for any other method nothing happens. updateMethod says whether the combo must also display
	 * the new value: the combo's own callback passes false because the value already came from it.
	 */
	protected void onResponseChanged(CMFResponseMethod newResponse, boolean updateMethod) {
		
		// Tested by class here, whereas the getters below test getMethodType.
		if (mMethod instanceof CMFRequestMethod) {
			((CMFRequestMethod)mMethod).setResponse(newResponse);
			if (updateMethod) {
				mComboResponse.setSelectedItem(newResponse);
			}
			mParent.dataDetailChanged();
		}
	}
    
    /**
     * Returns null only when no request is shown; a request without a response yields
     * CMFResponseMethod.sEmptyResponse instead, so callers can still enable the combo with that
     * entry selected. E.g. a request with no response gives sEmptyResponse and an enabled combo,
     * while a broadcast gives null and a disabled combo.
     */
    protected CMFResponseMethod getRequestResponse() {
    	
    	if (mMethod != null && mMethod.getMethodType() == eMethod.MethodRequest) {
    		CMFResponseMethod response = ((CMFRequestMethod)mMethod).getResponse();
    		return response == null ? CMFResponseMethod.sEmptyResponse : response;
    	} else {
    		return null;
    	}
    }
    
    /**
     * Each typed getter checks the type tag before casting and returns null for a null method or
     * another type; the cast relies on the tag matching the concrete class.
     */
    protected CMFRequestMethod getRequest() {
    	if (mMethod != null && mMethod.getMethodType() == eMethod.MethodRequest) {
    		return (CMFRequestMethod)mMethod;
    	} else {
    		return null;
    	}
    }
    
    protected CMFInformationMethod getInformation() {
    	if (mMethod != null && mMethod.getMethodType() == eMethod.MethodBroadcast) {
    		return (CMFInformationMethod)mMethod;
    	} else {
    		return null;
    	}
    }

    protected CMFResponseMethod getResponse() {
    	if (mMethod != null && mMethod.getMethodType() == eMethod.MethodResponse) {
    		return (CMFResponseMethod)mMethod;
    	} else {
    		return null;
    	}
    }
    
    /**
     * Builds the widgets and their GroupLayout; the initial radio selection and combo state follow
     * mMethod in the same way updateData and updateResponseCombo set them later.
     */
    private void initComponents() {
    	
        buttonGroup1 = new javax.swing.ButtonGroup();
        mPanelDetailsStructure = new javax.swing.JPanel();
        javax.swing.JPanel jPanelMethodTypes = new javax.swing.JPanel();
        mRadioRequest = new javax.swing.JRadioButton();
        mRadioResponse = new javax.swing.JRadioButton();
        mRadioInformation = new javax.swing.JRadioButton();
        javax.swing.JLabel jLabelResponse = new javax.swing.JLabel();
        // The anonymous subclass routes the combo's change callback to onResponseChanged with
        // updateMethod false, so the combo is not set again from its own event.
        mComboResponse = new CMFResponsesCombo((CMFSIMethodList)mDocument.getMethodList()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onDataChanged(CMFResponseMethod method) {
				onResponseChanged(method, false);
			}
		};

        jPanelMethodTypes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("method_editor.method.details"), 1, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION)); // NOI18N

        buttonGroup1.add(mRadioRequest);
        mRadioRequest.setSelected(mMethod != null && (mMethod.getMethodType() == eMethod.MethodRequest));
        mRadioRequest.setText(CMFAbstractSIMethod.methodTypeToString(eMethod.MethodRequest)); // NOI18N
        mRadioRequest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioRequestClicked(evt);
            }
        });

        buttonGroup1.add(mRadioResponse);
        mRadioResponse.setSelected(mMethod != null && (mMethod.getMethodType() == eMethod.MethodResponse));
        mRadioResponse.setText(CMFAbstractSIMethod.methodTypeToString(eMethod.MethodResponse)); // NOI18N
        mRadioResponse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioResponseClicked(evt);
            }
        });

        buttonGroup1.add(mRadioInformation);
        mRadioInformation.setSelected(mMethod != null && (mMethod.getMethodType() == eMethod.MethodBroadcast));
        mRadioInformation.setText(CMFAbstractSIMethod.methodTypeToString(eMethod.MethodBroadcast)); // NOI18N
        mRadioInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioInformationClicked(evt);
            }
        });

        jLabelResponse.setText(CMFApplication.sApp.localize("method_editor.method.select_response")); // NOI18N

        // For a non-request this selects null and leaves the combo empty; enabling uses the same
        // request test as getRequestResponse.
        mComboResponse.setSelectedItem(getRequestResponse());
        mComboResponse.setEnabled(mMethod != null && (mMethod.getMethodType() == eMethod.MethodRequest));
        
        javax.swing.GroupLayout jPanelMethodTypesLayout = new javax.swing.GroupLayout(jPanelMethodTypes);
        jPanelMethodTypes.setLayout(jPanelMethodTypesLayout);
        // Horizontally the label sits under the request radio and the combo under the response and
        // information radios, with 18-pixel gaps between the radios.
        jPanelMethodTypesLayout.setHorizontalGroup(
            jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMethodTypesLayout.createSequentialGroup()
                .addGroup(jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelResponse, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanelMethodTypesLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(mRadioRequest)))
                .addGap(18, 18, 18)
                .addGroup(jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelMethodTypesLayout.createSequentialGroup()
                        .addComponent(mRadioResponse)
                        .addGap(18, 18, 18)
                        .addComponent(mRadioInformation)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(mComboResponse, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the radios share one baseline row and the label and combo a second row,
        // separated by an unrelated-component gap.
        jPanelMethodTypesLayout.setVerticalGroup(
            jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMethodTypesLayout.createSequentialGroup()
                .addGroup(jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mRadioRequest)
                    .addComponent(mRadioResponse)
                    .addComponent(mRadioInformation))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelMethodTypesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelResponse)
                    .addComponent(mComboResponse, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        javax.swing.GroupLayout mPanelDetailsStructureLayout = new javax.swing.GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        mPanelDetailsStructureLayout.setHorizontalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelMethodTypes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        mPanelDetailsStructureLayout.setVerticalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelMethodTypes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mPanelDetailsStructure, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mPanelDetailsStructure, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Acts only when a method is shown and the radio ends up selected; the type change itself is
     * left to the parent, which is given the new type.
     */
    private void onRadioRequestClicked(java.awt.event.ActionEvent evt) {
    	
    	if (mMethod != null && mRadioRequest.isSelected()) {
    		mParent.setCurrentMethodType(eMethod.MethodRequest);
    	}
    }

    private void onRadioResponseClicked(java.awt.event.ActionEvent evt) {
    	
    	if (mMethod != null && mRadioResponse.isSelected()) {
    		mParent.setCurrentMethodType(eMethod.MethodResponse);
    	}
    }

    private void onRadioInformationClicked(java.awt.event.ActionEvent evt) {
    	if (mMethod != null && mRadioInformation.isSelected()) {
    		mParent.setCurrentMethodType(eMethod.MethodBroadcast);
    	}
    }

    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Declared as ListExComboBox but only ever constructed as CMFResponsesCombo in initComponents,
     * which is why updateResponseCombo casts it.
     */
    private com.jidesoft.combobox.ListExComboBox mComboResponse;
    private javax.swing.JPanel mPanelDetailsStructure;
    private javax.swing.JRadioButton mRadioInformation;
    private javax.swing.JRadioButton mRadioRequest;
    private javax.swing.JRadioButton mRadioResponse;
    // End of variables declaration

}
