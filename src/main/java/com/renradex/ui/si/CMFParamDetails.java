package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFParamElement;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * It implements method input and output parameter details UI. It is part of
 * method details UI and part of methods editor workspace. <br>
 * The parameter details UI allows modifying parameter details, such as
 * parameter type and default value. <br>
 * If valid parameter is selected in methods list, the data in parameter details
 * UI dynamically updates. The details UI enables or disables depending on the
 * selected parameter.
 */
public class CMFParamDetails extends JPanel {

	private static final long serialVersionUID = -6797961460408032707L;

	/** Parent UI */
	private final CMFServiceInterfaceMethods mParent;
	/** Owner service interface document */
	private final CMFServiceInterfaceDocument mDocument;
	/** Method input or output parameter */
	private CMFParamElement mParam;
	
	// Variables declaration - do not modify                     
	private JCheckBox mCheckDefaultValue;
	private ListExComboBox mComboParamType;
    private JPanel mPanelDetailsStructure;
    private JTextField mTextParamDefaultValue;
    
	/**
	 * Creates parameter details UI object
	 * 
	 * @param parent	Parent UI
	 * @param document	Service interface document
	 * @param param		Method input or output parameter
	 */
	public CMFParamDetails(final CMFServiceInterfaceMethods parent, final CMFServiceInterfaceDocument document, final CMFParamElement param) {
		this.mParent = parent;
		this.mDocument = document;
		this.mParam = param;
		
		initComponents();
		// The type can only be picked from the list, never typed, so the parameter always gets a
		// type the combo offers.
		mComboParamType.setEditable(false);
	}

	/**
	 * Updates the data in parameter details UI with the provided input or output parameter.
	 * 
	 * @param param		The updated parameter of the method.
	 */
	public void updateData(final CMFParamElement param) {
		// Cleared before the combo refills so any onParamTypeChanged call fired meanwhile finds no
		// parameter and leaves the previous one untouched.
		mParam = null;
		((CMFDataTypesCombo)mComboParamType).updateData();
		mParam = param;
		updateData();
	}

	/**
	 * Updates the data about parameter details UI. If the method input or output parameter is valid,
	 * the data in parameter details dynamically updates.
	 */
	public void updateData() {
		if (mParam != null) {
			// Assumes the parameter's parent is a CMFAbstractSIMethod; any other parent throws
			// ClassCastException here.
			CMFAbstractSIMethod method = (CMFAbstractSIMethod)mParam.getParent();

			mComboParamType.setEnabled(true);
			// Selecting the parameter's own type reaches onParamTypeChanged with the same object,
			// so no change is reported.
			mComboParamType.setSelectedItem(mParam.getDataType());

			mCheckDefaultValue.setSelected(mParam.hasValue());
			// The owning method decides whether the default value may be switched on or off,
			// independent of whether one is set now.
			mCheckDefaultValue.setEnabled(method.canChangeDefaultValue(mParam));
			
			mTextParamDefaultValue.setEnabled(mParam.hasValue());
			mTextParamDefaultValue.setText(mParam.hasValue() ? mParam.getValue() : "");
		} else {
			// With no parameter, every control is disabled and emptied.
			mComboParamType.setEnabled(false);
			mComboParamType.setSelectedItem(null);

			mCheckDefaultValue.setSelected(false);
			mCheckDefaultValue.setEnabled(false);

			mTextParamDefaultValue.setEnabled(false);
			mTextParamDefaultValue.setText("");
		}
	}

	/**
	 * Invokes when data type of the method parameter changed. Updates data 
	 * 
	 * @param dataType		The newly selected data type.
	 * @param updateParam	The flag indicating whether have to update the component of parameter data type.
	 */
	protected void onParamTypeChanged(final CMFAbstractDataType dataType, final boolean updateParam) {
		// Reference comparison: re-selecting the current type is a no-op, so the parent is not
		// told of a change that did not happen.
		if (mParam != null && mParam.getDataType() != dataType) {
			mParam.setDataType(dataType);
			// False when the combo itself reported the change, since it already shows the new
			// type.
			if (updateParam)
				mComboParamType.setSelectedItem(dataType);
			
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Invokes when the default value of the method parameter changed. Updates data 
	 * 
	 * @param value			The newly entered default value.
	 * @param updateParam	The flag indicating whether have to update the component of parameter data value.
	 */
	protected void onParamValueChanged(final String value, final boolean updateParam) {
		// Called on every key release, so the value is written and the parent notified even when
		// the text is unchanged.
		if (mParam != null) {
			mParam.setValue(value);
			if (updateParam)
				mTextParamDefaultValue.setText(value);
			
			mParent.dataDetailChanged();
		}
	}
	
    
    private void initComponents() {
        mPanelDetailsStructure = new JPanel();
        JPanel jPanelParamDetails = new JPanel();
        JLabel jLabelParamType = new JLabel();
        // Container types are filtered out. The combo's own selection is forwarded with
        // updateParam false because it already displays the type.
        mComboParamType = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
			private static final long serialVersionUID = 1L;

			@Override			
			protected void onDataChanged(final CMFAbstractDataType dataType) {
				onParamTypeChanged(dataType, false);
			}
        	
        };
        JLabel jLabelParamDefaultValue = new JLabel();
        mTextParamDefaultValue = new JTextField();
        mCheckDefaultValue = new JCheckBox();

        jPanelParamDetails.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("method_editor.param.details"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        jLabelParamType.setText(CMFApplication.sApp.localize("method_editor.param.type"));

        // A null parameter leaves the combo with no selection.
        mComboParamType.setSelectedItem(mParam != null ? mParam.getDataType() : null);

        jLabelParamDefaultValue.setText(CMFApplication.sApp.localize("method_editor.param.default_value"));

        mTextParamDefaultValue.setText((mParam != null && mParam.hasValue()) ? mParam.getValue() : "");
        mTextParamDefaultValue.setEnabled((mParam != null && mParam.hasValue()));
        // keyReleased runs after the field has taken the keystroke, so getText() already holds the
        // new text.
        mTextParamDefaultValue.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
            	onParamDefaultValueChanged(evt);
            }
        });
        

        mCheckDefaultValue.setSelected((mParam != null && mParam.hasValue()));
        // The null test short-circuits before the cast, so a null parameter just disables the box.
        mCheckDefaultValue.setEnabled(mParam != null && ((CMFAbstractSIMethod)mParam.getParent()).canChangeDefaultValue(mParam));
        mCheckDefaultValue.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
            	onCheckParamDefaultValue(evt);
            }
        });

        GroupLayout jPanelParamDetailsLayout = new GroupLayout(jPanelParamDetails);
        jPanelParamDetails.setLayout(jPanelParamDetailsLayout);
        jPanelParamDetailsLayout.setHorizontalGroup(
            jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelParamDetailsLayout.createSequentialGroup()
                .addGroup(jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelParamType, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                    .addComponent(jLabelParamDefaultValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mComboParamType, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                    .addGroup(jPanelParamDetailsLayout.createSequentialGroup()
                        .addComponent(mCheckDefaultValue)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mTextParamDefaultValue))))
        );
        jPanelParamDetailsLayout.setVerticalGroup(
            jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelParamDetailsLayout.createSequentialGroup()
                .addGroup(jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelParamType)
                    .addComponent(mComboParamType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelParamDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelParamDefaultValue)
                    .addComponent(mTextParamDefaultValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mCheckDefaultValue)))
        );

        GroupLayout mPanelDetailsStructureLayout = new GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        mPanelDetailsStructureLayout.setHorizontalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelParamDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        mPanelDetailsStructureLayout.setVerticalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
            	.addContainerGap()
                .addComponent(jPanelParamDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mPanelDetailsStructure, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            	.addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mPanelDetailsStructure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }
    
    
    private void onParamDefaultValueChanged(KeyEvent evt) {
        if (evt.getSource() != null)
        	onParamValueChanged(mTextParamDefaultValue.getText(), false);
    }
    
    /**
     * Toggles only the hasValue flag. Unchecking never clears the parameter's stored value, so
     * checking again shows it once more.
     */
    private void onCheckParamDefaultValue(ActionEvent evt) {
        if (mParam != null) {
            boolean isSelected = mCheckDefaultValue.isSelected();
            if (isSelected) {
                mParam.setHasValue(true);
                mTextParamDefaultValue.setEnabled(true);
                mTextParamDefaultValue.setText(mParam.getValue());
                // Focus plus select-all lets typing replace the restored value at once.
                mTextParamDefaultValue.requestFocus();
                mTextParamDefaultValue.selectAll();
            } else {
                mParam.setHasValue(false);
                mTextParamDefaultValue.setEnabled(false);
                mTextParamDefaultValue.setText("");
            }
            mParent.dataDetailChanged();
            // The parent is told about both the data change and the button state after hasValue
            // flips.
            mParent.updateButtons();
        }
    }
}
