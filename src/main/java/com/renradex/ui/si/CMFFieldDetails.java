/*
 * A panel that shows and edits the data type and default value of one field. The constructor
 * builds the widgets from the current field through initComponents. Later, updateData(field)
 * either swaps in another field or refreshes the same one. Choosing a type in the combo and
 * releasing a key in the value box both write straight into the field and then call
 * mParent.dataDetailChanged(). A structure field enables both the type and the value. An
 * enumeration field enables only the value. Any other field, or a null field, disables both and
 * clears the text.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class CMFFieldDetails extends JPanel {

	private static final long serialVersionUID = -344735268671028290L;

	private CMFServiceInterfaceDataTypes	mParent;
	private final CMFAbstractDataDocument	mDocument;
	private CMFAbstractParam				mField;

	private ListExComboBox mComboFieldType;
	private JPanel mPanelDetailsStructure;
	private JTextField mTextFieldDefaultValue;
	
	public CMFFieldDetails(CMFServiceInterfaceDataTypes parent, CMFAbstractDataDocument document, CMFAbstractParam field) {
		super();
		
		mParent 	= parent;
		mDocument	= document;
		mField		= field;

		// initComponents creates mComboFieldType and mTextFieldDefaultValue, so it must run before
		// the lines below touch them.
		initComponents();
		mComboFieldType.setEditable(false);
		// For a structure field, the field's parent is removed from the combo's choices when it is
		// an IMFElement; otherwise null is passed.
		if ( mField != null && mField.isStructureField() ) {
			((CMFDataTypesCombo)mComboFieldType).hideElement(mField.getParent() instanceof IMFElement ? (IMFElement)mField.getParent() : null);
		}
	}

	/**
	 * Fields are compared by reference. A different field gets the full refresh, which rebuilds
	 * the combo's list. The same field only gets updateNames, which leaves the list as it is.
	 */
	public void updateData( CMFAbstractParam field ) {
		if ( mField != field ) {
			mField = field;
			updateData( );
		} else {
			updateNames( );
		}
	}
	
	/**
	 * A null field takes the last branch, which disables both widgets and empties the text.
	 */
	public void updateData( ) {
		if ( mField != null ) {
			// The cast assumes a structure field's parent is a CMFAbstractDataType. The parent is
			// set as the exception element and the list is rebuilt before the selection is made,
			// so the field's type is picked from the refreshed list.
			if ( mField.isStructureField() ) {
				mComboFieldType.setEnabled(true);
				((CMFDataTypesCombo)mComboFieldType).setExceptionElement((CMFAbstractDataType)mField.getParent());
				((CMFDataTypesCombo)mComboFieldType).updateData();
				mComboFieldType.setSelectedItem(mField.getDataType());
				mTextFieldDefaultValue.setEditable(true);
				mTextFieldDefaultValue.setText(mField.getValue());
			} else 
			if ( mField.isEnumerationField() ) {
				mComboFieldType.setEnabled(false);
				mComboFieldType.setSelectedItem(null);
				mTextFieldDefaultValue.setEditable(true);
				mTextFieldDefaultValue.setText(mField.getValue());
			} else {
				mComboFieldType.setEnabled(false);
				mComboFieldType.setSelectedItem(null);
				mTextFieldDefaultValue.setEditable(false);
				mTextFieldDefaultValue.setText("");
			}
		} else {
			mComboFieldType.setEnabled(false);
			mComboFieldType.setSelectedItem(null);
			mTextFieldDefaultValue.setEditable(false);
			mTextFieldDefaultValue.setText("");
		}
	}

	/**
	 * Unlike updateData, this does nothing when mField is null and never rebuilds the combo list.
	 */
	private void updateNames( ) {
		if ( mField != null ) {
			if ( mField.isStructureField() ) {
				mComboFieldType.setEnabled(true);
				// The type is re-selected only when the selected object is not the field's current
				// type by identity, which avoids a redundant selection change.
				if ( mComboFieldType.getSelectedItem() != mField.getDataType() ) {
					mComboFieldType.setSelectedItem(mField.getDataType());
				}
				mTextFieldDefaultValue.setEditable(true);
				mTextFieldDefaultValue.setText(mField.getValue());
			} else 
			if ( mField.isEnumerationField() ) {
				mComboFieldType.setEnabled(false);
				mComboFieldType.setSelectedItem(null);
				mTextFieldDefaultValue.setEditable(true);
				mTextFieldDefaultValue.setText(mField.getValue());
			} else {
				mComboFieldType.setEnabled(false);
				mComboFieldType.setSelectedItem(null);
				mTextFieldDefaultValue.setEditable(false);
				mTextFieldDefaultValue.setText("");
			}
		}
	}
	
	/**
	 * The change is ignored unless the field is a structure field and the new type is a different
	 * object from the current one. The text is re-read after setDataType so it shows whatever
	 * value the field holds under the new type.
	 */
	protected void onFieldTypeChanged( CMFAbstractDataType changedDataType ) {
		if ( mField != null && mField.isStructureField() && mField.getDataType() != changedDataType ) {
			mField.setDataType(changedDataType);
			mTextFieldDefaultValue.setText(mField.getValue());

			// This method is usually reached from the combo's own callback, where the selection
			// already matches, so it is only set when it differs.
			if ( mComboFieldType.getSelectedItem() != changedDataType ) {
				mComboFieldType.setSelectedItem(changedDataType);
			}

			mParent.dataDetailChanged();
		}

	}
	
	/**
	 * This is called with the whole text after each key release, and the value is stored even when
	 * it has not changed. The text is replaced only when it differs from newValue, so text being
	 * typed is not overwritten.
	 */
	protected void onFieldValueChanged( String newValue ) {
		if ( mField != null ) {
			mField.setValue(newValue);

			if ( !mTextFieldDefaultValue.getText().equals( newValue ) ) {
				mTextFieldDefaultValue.setText(newValue);
			}
			
			mParent.dataDetailChanged();
		}
	}
	
	private void initComponents() 
	{
		mPanelDetailsStructure = new JPanel();
		JPanel jPanelFieldDetails = new JPanel();
		JLabel jLabelFieldType = new JLabel();
		// The anonymous subclass routes the combo's data-change callback into onFieldTypeChanged.
		// The combo lists data types under FILTER_ALL_BUT_CONTAINER for mDocument.
		mComboFieldType = new CMFDataTypesCombo( CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument ) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onDataChanged( CMFAbstractDataType changedDataType ) {
				onFieldTypeChanged( changedDataType );
			}
		};
		JLabel jLabelFieldDefaultValue = new JLabel();
		mTextFieldDefaultValue = new JTextField();

		jPanelFieldDetails.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("datatype_editor.details.field"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION)); // NOI18N

		jLabelFieldType.setText(CMFApplication.sApp.localize("datatype_editor.details.field_type")); // NOI18N
		
		// The initial state follows the same rules as updateData: a type is selected and enabled
		// only for a structure field.
		mComboFieldType.setSelectedItem(mField != null && mField.isStructureField() ? mField.getDataType() : null);
		mComboFieldType.setEnabled(mField != null && mField.isStructureField());

		jLabelFieldDefaultValue.setText(CMFApplication.sApp.localize("datatype_editor.details.field_value")); // NOI18N

		mTextFieldDefaultValue.setText(mField != null ? mField.getValue() : "");
		// The value is editable for structure and enumeration fields; for a null field the text
		// starts empty.
		mTextFieldDefaultValue.setEditable( mField != null && ( mField.isStructureField() || mField.isEnumerationField() ) );
		// keyReleased fires for every key, including arrows and modifiers, so each one writes the
		// current text into the field and notifies the parent.
		mTextFieldDefaultValue.addKeyListener(new KeyAdapter() {
		    public void keyReleased( KeyEvent evt ) {
		    	onFieldDefaultValueChanged( evt );
	    }
		});

		// The layouts nest three deep: the titled jPanelFieldDetails sits inside
		// mPanelDetailsStructure, which fills this panel.
		GroupLayout jPanelFieldDetailsLayout = new GroupLayout(jPanelFieldDetails);
		jPanelFieldDetails.setLayout(jPanelFieldDetailsLayout);
		jPanelFieldDetailsLayout.setHorizontalGroup(
				jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelFieldDetailsLayout.createSequentialGroup()
						.addGroup(jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabelFieldType, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
								.addComponent(jLabelFieldDefaultValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(mComboFieldType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(mTextFieldDefaultValue, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))));
		jPanelFieldDetailsLayout.setVerticalGroup(
				jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelFieldDetailsLayout.createSequentialGroup()
						.addGroup(jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabelFieldType)
								.addComponent(mComboFieldType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(jPanelFieldDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabelFieldDefaultValue)
										.addComponent(mTextFieldDefaultValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		GroupLayout mPanelDetailsStructureLayout = new GroupLayout(mPanelDetailsStructure);
		mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
		mPanelDetailsStructureLayout.setHorizontalGroup(
				mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, mPanelDetailsStructureLayout.createSequentialGroup()
						.addComponent(jPanelFieldDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		mPanelDetailsStructureLayout.setVerticalGroup(
				mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanelFieldDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(mPanelDetailsStructure, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(0, 0, 0)));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(mPanelDetailsStructure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Any key event with a source forwards the current text, not only the key's character.
	 */
	private void onFieldDefaultValueChanged( KeyEvent evt ) {
		if ( evt.getSource() != null ) {
			onFieldValueChanged( mTextFieldDefaultValue.getText() );
		}	}

}
