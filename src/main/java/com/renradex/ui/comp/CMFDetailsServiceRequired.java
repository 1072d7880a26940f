/*
 * Swing panel that shows and edits the details of one custom data type for the parent service
 * interface data type editor. The constructor stores the parent, the document and the type, then
 * builds widgets whose first state mirrors the type; updateData later resyncs them when the type
 * or its kind changes. Radio clicks do not change the type here: they ask the parent to switch its
 * kind through setCurrentItemDataType. Namespace, include, container, key and value edits are
 * written straight into the type object and then reported through the parent's dataDetailChanged.
 * Namespace, include and browse are enabled only for imported types; the container combo, plus the
 * key and value combos as the container allows, only for defined types.
 */
package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFDataTypeContainer;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.ui.si.CMFServiceInterfaceDataTypes;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * The panel holds no copy of the type's values, so every edit goes directly into the object held
 * in mDataType.
 */
public class CMFDetailsServiceRequired extends JPanel {
	/** Serial version ID */
	private static final long serialVersionUID = 5608005866216113806L;

	/**
	 * Receives dataDetailChanged after each edit and setCurrentItemDataType after each radio
	 * choice; it is never null-checked before those calls.
	 */
	private		CMFServiceInterfaceDataTypes	mParent			= null;
	/**
	 * Passed to the three data type combos when they are built in initComponents, so it must be
	 * set before initComponents runs.
	 */
	private final	CMFAbstractDataDocument				mDocument;
	/**
	 * The type being edited; it may be null, and then every input in the panel is disabled.
	 */
	private	CMFAbstractDataTypeCustom		mDataType		= null;
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JButton mButtonBrowse;
	private com.jidesoft.combobox.ListExComboBox mComboContainer;
	private com.jidesoft.combobox.ListExComboBox mComboKeyBase;
	private com.jidesoft.combobox.ListExComboBox mComboValueBase;
	private javax.swing.JPanel mPanelDetailsStructure;
	private javax.swing.JRadioButton mRadioDefined;
	private javax.swing.JRadioButton mRadioEnumerate;
	private javax.swing.JRadioButton mRadioImported;
	private javax.swing.JRadioButton mRadioStructure;
	private javax.swing.JTextField mTextInclude;
	private javax.swing.JTextField mTextNamespace;
	// End of variables declaration//GEN-END:variables

	public	CMFDetailsServiceRequired(CMFServiceInterfaceDataTypes parent, CMFAbstractDataDocument document, CMFAbstractDataTypeCustom dataType) {
	
		// All three fields are assigned before initComponents because it reads mDataType and
		// mDocument while building and preselecting the widgets.
		mParent		= parent;
		mDocument	= document;
		mDataType	= dataType;

		initComponents();
		
		// The combos exist only after initComponents; making them non-editable limits each choice
		// to the entries in its list.
		mComboContainer.setEditable(false);
		mComboKeyBase.setEditable(false);
		mComboValueBase.setEditable(false);
	}

	/**
	 * Compares by reference, so passing the object already shown does nothing; call updateData()
	 * without arguments to force a refresh of the same object.
	 */
	public	void	updateData(CMFAbstractDataTypeCustom dataType) {
		if ( mDataType != dataType ) {
			mDataType	= dataType;
			updateData();
		}
	}

	/**
	 * Puts the widgets into the state matching the current type's kind, the same states
	 * initComponents sets up at construction time.
	 */
	public	void	updateData() {
		if ( mDataType != null ) {
			mRadioStructure.setEnabled(true);
			mRadioEnumerate.setEnabled(true);
			mRadioImported.setEnabled(true);
			mRadioDefined.setEnabled(true);
			// Each branch selects the matching radio and clears and disables the widgets of the
			// other kinds, so leftover text or selections from the previous type never remain
			// visible.
			switch( mDataType.getDataType() ) {
			case DataTypeImported :
				buttonGroup1.setSelected(mRadioImported.getModel(), true);
				mTextNamespace.setEnabled(true);
				// The cast is sound because the DataTypeImported case is taken only for imported
				// types; the include field below is filled the same way.
				mTextNamespace.setText(((CMFDataTypeImported)mDataType).getNamespace());
				mTextInclude.setEnabled(true);
				mTextInclude.setText(((CMFDataTypeImported)mDataType).getInclude());
				mButtonBrowse.setEnabled(true);
				// Each combo's selection is cleared before it is disabled, so a disabled combo
				// never shows an old container, key or value.
				mComboContainer.setSelectedItem(null);
				mComboContainer.setEnabled(false);
				mComboKeyBase.setSelectedItem(null);
				mComboKeyBase.setEnabled(false);
				mComboValueBase.setSelectedItem(null);
				mComboValueBase.setEnabled(false);
				break;
			case DataTypeDefined :
				{
					buttonGroup1.setSelected(mRadioDefined.getModel(), true);
					CMFDataTypeContainer container	= ((CMFDataTypeDefinedType)mDataType).getContainer();
					mComboContainer.setEnabled(true);
					((CMFDataTypesCombo)mComboContainer).updateData();
					mComboContainer.setSelectedItem(container);
					// Fills or disables the key and value combos from what this container
					// supports.
					updateContainerBaseValues(container);
					mTextNamespace.setText("");
					mTextNamespace.setEnabled(false);
					mTextInclude.setText("");
					mTextInclude.setEnabled(false);
					mButtonBrowse.setEnabled(false);
				}
				break;
			case DataTypeEnumerate:
				buttonGroup1.setSelected(mRadioEnumerate.getModel(), true);
				mTextNamespace.setText("");
				mTextNamespace.setEnabled(false);
				mTextInclude.setText("");
				mTextInclude.setEnabled(false);
				mButtonBrowse.setEnabled(false);
				mComboContainer.setSelectedItem(null);
				mComboContainer.setEnabled(false);
				mComboKeyBase.setSelectedItem(null);
				mComboKeyBase.setEnabled(false);
				mComboValueBase.setSelectedItem(null);
				mComboValueBase.setEnabled(false);
				break;
			case DataTypeStructure :
				buttonGroup1.setSelected(mRadioStructure.getModel(), true);
				mTextNamespace.setText("");
				mTextNamespace.setEnabled(false);
				mTextInclude.setText("");
				mTextInclude.setEnabled(false);
				mButtonBrowse.setEnabled(false);
				mComboContainer.setSelectedItem(null);
				mComboContainer.setEnabled(false);
				mComboKeyBase.setSelectedItem(null);
				mComboKeyBase.setEnabled(false);
				mComboValueBase.setSelectedItem(null);
				mComboValueBase.setEnabled(false);
				break;
			// Reached for any kind not listed above; the radios stay enabled but none is
			// explicitly selected here, and every other input is cleared and disabled.
			default:
				mTextNamespace.setText("");
				mTextNamespace.setEnabled(false);
				mTextInclude.setText("");
				mTextInclude.setEnabled(false);
				mButtonBrowse.setEnabled(false);
				mComboContainer.setSelectedItem(null);
				mComboContainer.setEnabled(false);
				mComboKeyBase.setSelectedItem(null);
				mComboKeyBase.setEnabled(false);
				mComboValueBase.setSelectedItem(null);
				mComboValueBase.setEnabled(false);
				break;
			}
		}
		else {
			// No type: the radios are disabled too, so the user cannot choose a kind until a type
			// is passed in.
			mRadioStructure.setEnabled(false);
			mRadioEnumerate.setEnabled(false);
			mRadioImported.setEnabled(false);
			mRadioDefined.setEnabled(false);
			mTextNamespace.setText("");
			mTextNamespace.setEnabled(false);
			mTextInclude.setText("");
			mTextInclude.setEnabled(false);
			mButtonBrowse.setEnabled(false);
			mComboContainer.setSelectedItem(null);
			mComboContainer.setEnabled(false);
			mComboKeyBase.setSelectedItem(null);
			mComboKeyBase.setEnabled(false);
			mComboValueBase.setSelectedItem(null);
			mComboValueBase.setEnabled(false);
		}
		// JComponent.updateUI reinstalls the panel's look-and-feel delegate after all the widget
		// changes above.
		updateUI();
	}

	/**
	 * Must be called only while mDataType is a defined type, since both enabled branches cast it
	 * to CMFDataTypeDefinedType. Example: a container with a key type but no value type leaves the
	 * key combo enabled with the current key selected, and the value combo cleared and disabled.
	 */
	private	void	updateContainerBaseValues(CMFDataTypeContainer container) {

		if ( container.hasKeyType() ) {
			mComboKeyBase.setEnabled(true);
			((CMFDataTypesCombo)mComboKeyBase).updateData();
			// Removes the type being edited from the candidate list after the refresh, so a
			// defined type cannot pick itself as its own key type; the value combo below does the
			// same.
			mComboKeyBase.removeItem(mDataType);
			mComboKeyBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getKeyType());
		}
		else {
			mComboKeyBase.setSelectedItem(null);
			mComboKeyBase.setEnabled(false);
		}

		if ( container.hasValueType() ) {
			mComboValueBase.setEnabled(true);
			((CMFDataTypesCombo)mComboValueBase).updateData();
			mComboValueBase.removeItem(mDataType);
			mComboValueBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getValueType());
		}
		else {
			mComboValueBase.setSelectedItem(null);
			mComboValueBase.setEnabled(false);
		}
	}
	
	/**
	 * Reached from the container combo, which is enabled only while the type is defined. The
	 * comparison is by reference, so choosing the container already set changes nothing and
	 * reports nothing.
	 */
	protected void onContainerChanged(CMFDataTypeContainer newContainer) {
		CMFDataTypeDefinedType defined= (mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null);
		if ( defined.getContainer() != newContainer ) {
			defined.setContainer(newContainer);
			// The new container may or may not have key and value types, so the key and value
			// combos are rebuilt at once to match it.
			updateContainerBaseValues(newContainer);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Like onContainerChanged, but it only stores the new key type; no other widget depends on it.
	 */
	protected void onContainerKeyChanged(CMFAbstractDataType newKeyType) {
		CMFDataTypeDefinedType defined= (mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null);
		if ( defined.getKeyType() != newKeyType ) {
			defined.setKeyType(newKeyType);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Same pattern as onContainerKeyChanged, for the container's value type.
	 */
	protected void onContainerValueChanged(CMFAbstractDataType newValueType) {
		CMFDataTypeDefinedType defined= (mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null);
		if ( defined.getValueType() != newValueType ) {
			defined.setValueType(newValueType);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Ignored unless the current type is imported, so a key event arriving for any other type
	 * writes nothing and reports no change.
	 */
	protected void onNamespaceChanged(String newNamespace) {
		if (mDataType != null && mDataType.isImported() ) {
			((CMFDataTypeImported)mDataType).setNamespace(newNamespace);
			mParent.dataDetailChanged();
		}
	}
	
	/**
	 * Same guard as onNamespaceChanged; the browse handler writes the include directly instead of
	 * going through this method.
	 */
	protected void onIncludeChanged(String newInclude) {
		if (mDataType != null && mDataType.isImported() ) {
			((CMFDataTypeImported)mDataType).setInclude(newInclude);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Widgets are created first and configured afterwards, so every field exists before any
        // listener or layout refers to it.
        buttonGroup1 = new javax.swing.ButtonGroup();
        mPanelDetailsStructure = new javax.swing.JPanel();
        javax.swing.JPanel jPanelStructureRadio = new javax.swing.JPanel();
        mRadioStructure = new javax.swing.JRadioButton();
        mRadioEnumerate = new javax.swing.JRadioButton();
        mRadioImported = new javax.swing.JRadioButton();
        mRadioDefined = new javax.swing.JRadioButton();
        javax.swing.JLabel jLabelNamespace = new javax.swing.JLabel();
        mTextNamespace = new javax.swing.JTextField();
        javax.swing.JLabel jLabelInclude = new javax.swing.JLabel();
        mTextInclude = new javax.swing.JTextField();
        mButtonBrowse = new javax.swing.JButton();
        javax.swing.JLabel jLabelContainer = new javax.swing.JLabel();
        javax.swing.JPanel jPanelContainerDetails = new javax.swing.JPanel();
        javax.swing.JLabel jLabelContainerType = new javax.swing.JLabel();
        // Anonymous subclasses route each combo's onDataChanged into this panel's handlers. This
        // combo lists containers only (FILTER_CONTAINER_ONLY), while the key and value combos list
        // every type except containers.
        mComboContainer = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_CONTAINER_ONLY, mDocument) {
            /** Serial version ID */
            private static final long serialVersionUID = 1L;
            
            @Override
            protected void onDataChanged(CMFAbstractDataType changedDataType) {
                // A change to anything that is not a container reaches onContainerChanged as null.
                CMFDetailsServiceRequired.this.onContainerChanged(changedDataType instanceof CMFDataTypeContainer ? (CMFDataTypeContainer)changedDataType : null);
            }
        }
        ;
        javax.swing.JLabel jLabelContainerKey = new javax.swing.JLabel();
        javax.swing.JLabel jLabelContainerValue = new javax.swing.JLabel();
        mComboKeyBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
            /** Serial version ID */
            private static final long serialVersionUID = 1L;
            
            @Override
            protected void onDataChanged(CMFAbstractDataType changedDataType) {
                // Passes the chosen type through unchanged; onContainerKeyChanged decides whether
                // anything changed.
                CMFDetailsServiceRequired.this.onContainerKeyChanged(changedDataType);
            }
        }
        ;
        mComboValueBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
            /** Serial version ID */
            private static final long serialVersionUID = 1L;
            
            @Override
            protected void onDataChanged(CMFAbstractDataType changedDataType) {
                CMFDetailsServiceRequired.this.onContainerValueChanged(changedDataType);
            }
        }
        ;

        // Labels come from the application's localization keys, so visible text is changed there
        // rather than in this code.
        jPanelStructureRadio.setBorder(javax.swing.BorderFactory.createTitledBorder(CMFApplication.sApp.localize("datatype_editor.details.data_type")));

        // All four radios share one ButtonGroup, so selecting one clears the others.
        buttonGroup1.add(mRadioStructure);
        // Each radio starts selected only if the type has its kind, and enabled only when a type
        // exists, matching what updateData sets later.
        mRadioStructure.setSelected(mDataType != null && mDataType.isStructure());
        mRadioStructure.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeStructure));
        mRadioStructure.setEnabled(mDataType != null);
        // Action events go to small handlers that forward the chosen kind to the parent.
        mRadioStructure.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedStructure(evt);
            }
        });

        buttonGroup1.add(mRadioEnumerate);
        mRadioEnumerate.setSelected(mDataType != null && mDataType.isEnumerate());
        mRadioEnumerate.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeEnumerate));
        mRadioEnumerate.setEnabled(mDataType != null);
        mRadioEnumerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedEnumerate(evt);
            }
        });

        buttonGroup1.add(mRadioImported);
        mRadioImported.setSelected(mDataType != null && mDataType.isImported());
        mRadioImported.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeImported));
        mRadioImported.setEnabled(mDataType != null);
        mRadioImported.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedImported(evt);
            }
        });

        buttonGroup1.add(mRadioDefined);
        mRadioDefined.setSelected(mDataType != null && mDataType.isDefined());
        mRadioDefined.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeDefined));
        mRadioDefined.setEnabled(mDataType != null);
        mRadioDefined.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedDefined(evt);
            }
        });

        // The four radios sit in one row separated by unrelated-size gaps; the trailing gap
        // (minimum 0, preferred 21, unbounded maximum) takes up any extra width.
        GroupLayout jPanelStructureRadioLayout = new GroupLayout(jPanelStructureRadio);
        jPanelStructureRadio.setLayout(jPanelStructureRadioLayout);
        jPanelStructureRadioLayout.setHorizontalGroup(
            jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addComponent(mRadioStructure)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioEnumerate)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioImported)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioDefined)
                .addGap(0, 21, Short.MAX_VALUE))
        );
        // One row, vertically centered, with a stretchable gap below that absorbs extra height.
        jPanelStructureRadioLayout.setVerticalGroup(
            jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addGroup(jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(mRadioStructure)
                    .addComponent(mRadioEnumerate)
                    .addComponent(mRadioImported)
                    .addComponent(mRadioDefined))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jLabelNamespace.setText(CMFApplication.sApp.localize("datatype_editor.details.namespace"));

        // Text fields start filled only for an imported type, otherwise empty, and are enabled
        // under the same condition.
        mTextNamespace.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getNamespace() : "");
        mTextNamespace.setEnabled(mDataType != null && mDataType.isImported());
        // keyReleased fires once per released key and pushes the whole text, so typing abc sends
        // three updates: a, ab, abc.
        mTextNamespace.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onNamespaceTextCchanged(evt);
            }
        });

        jLabelInclude.setText(CMFApplication.sApp.localize("common.include"));

        mTextInclude.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getInclude() : "");
        mTextInclude.setEnabled(mDataType != null && mDataType.isImported());
        mTextInclude.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onIncludeTextChanged(evt);
            }
        });

        // Label text for the browse button comes from CMFApplication.buttonText under the
        // common.browse key.
        mButtonBrowse.setText(CMFApplication.buttonText(mButtonBrowse, "common.browse", null).toString());
        // Browsing is only possible for imported types, the only kind with an include file.
        mButtonBrowse.setEnabled(mDataType != null && mDataType.isImported());
        mButtonBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBrowseIncludeFile(evt);
            }
        });

        jLabelContainer.setText(CMFApplication.sApp.localize("datatype_editor.details.container"));

        // The container details group gets a titled border with a centered title.
        jPanelContainerDetails.setBorder(javax.swing.BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("datatype_editor.details.container.details"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        jLabelContainerType.setText(CMFApplication.sApp.localize("datatype_editor.details.container.type"));

        // The container combo starts on the defined type's container and is enabled only for
        // defined types.
        mComboContainer.setSelectedItem(mDataType != null && mDataType.isDefined() ? ((CMFDataTypeDefinedType)mDataType).getContainer() : null);
        mComboContainer.setEnabled(mDataType != null && mDataType.isDefined());

        jLabelContainerKey.setText(CMFApplication.sApp.localize("datatype_editor.details.container.key_base"));

        jLabelContainerValue.setText(CMFApplication.sApp.localize("datatype_editor.details.container.value_base"));

        // The key combo is enabled and preselected only when the container has a key type. The
        // value combo below works the same way.
        mComboKeyBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType() ? ((CMFDataTypeDefinedType)mDataType).getKeyType() : null);
        mComboKeyBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType());

        mComboValueBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType() ? ((CMFDataTypeDefinedType)mDataType).getValueType() : null);
        mComboValueBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType());

        GroupLayout jPanelContainerDetailsLayout = new GroupLayout(jPanelContainerDetails);
        jPanelContainerDetails.setLayout(jPanelContainerDetailsLayout);
        // Two columns: labels in a non-resizable trailing group, the combos in a stretchable
        // leading group that takes the remaining width.
        jPanelContainerDetailsLayout.setHorizontalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainerValue, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 68, Short.MAX_VALUE)
                    .addComponent(jLabelContainerKey, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelContainerType, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mComboContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboKeyBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboValueBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                
            )
        );
        // The three label and combo rows stack with unrelated-size gaps; the combos keep their
        // preferred height.
        jPanelContainerDetailsLayout.setVerticalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainerType)
                    .addComponent(mComboContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerKey)
                    .addComponent(mComboKeyBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerValue)
                    .addComponent(mComboValueBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // The whole-width radio panel sits on top; below it a label column lines up with
        // namespace, include plus browse, and the container details panel.
        GroupLayout mPanelDetailsStructureLayout = new GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        mPanelDetailsStructureLayout.setHorizontalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelStructureRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainer, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelInclude, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelNamespace, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mTextNamespace)
                    .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                        .addComponent(mTextInclude)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mButtonBrowse))
                    .addComponent(jPanelContainerDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                
            )
        );
        // Rows stack top to bottom: radio panel, namespace, include with browse, container; the
        // text rows are baseline-aligned with their labels.
        mPanelDetailsStructureLayout.setVerticalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelStructureRadio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNamespace)
                    .addComponent(mTextNamespace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelInclude)
                    .addComponent(mTextInclude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mButtonBrowse))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainer)
                    .addComponent(jPanelContainerDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // The outer layout holds only mPanelDetailsStructure: full width, preferred height.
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
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Forwards only when the source is a selected radio; the panel then waits for the parent to
     * change the type and does not alter its widgets here.
     */
    private void onRadioClickedStructure(ActionEvent evt) {
        if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() ) {
            mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeStructure);
        }
    }

    private void onRadioClickedEnumerate(ActionEvent evt) {
        if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() ) {
            mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeEnumerate);
        }
    }

    private void onRadioClickedImported(ActionEvent evt) {
        if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() ) {
            mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeImported);
        }
    }

    private void onRadioClickedDefined(ActionEvent evt) {
        if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() ) {
            mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeDefined);
        }
    }

    /**
     * Reads the text from the field itself rather than the event, so the value passed is always
     * the full current content.
     */
    private void onNamespaceTextCchanged(KeyEvent evt) {
        if ( evt.getSource() != null ) {
            onNamespaceChanged(mTextNamespace.getText());
        }
    }
    
    /**
     * Same pattern as onNamespaceTextCchanged, for the include field.
     */
    private void onIncludeTextChanged(KeyEvent evt) {
        if ( evt.getSource() != null ) {
            onIncludeChanged(mTextInclude.getText());
        }
    }

    /**
     * instanceof is false for null, so with no type or a non-imported type the click does nothing.
     */
    private void onBrowseIncludeFile(ActionEvent evt) {
	    if ( mDataType instanceof CMFDataTypeImported ) {	    	
	    	// The dialog opens on the current include value and lets the user pick a file.
	    	CMFProjectBrowserDialog	dlg = new CMFProjectBrowserDialog(((CMFDataTypeImported)mDataType).getInclude(), CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile);
	    	// Only a return value of 1 from doModal applies the choice; any other result leaves
	    	// the type and field unchanged.
	    	if ( dlg.doModal() == 1 ) {
	    		String	selected	= dlg.getSelectedFile();
	    		((CMFDataTypeImported)mDataType).setInclude(selected);
	    		mTextInclude.setText(selected);
	    		// Called explicitly because the direct write above bypasses onIncludeChanged,
	    		// which would otherwise report the change.
	    		mParent.dataDetailChanged();
	    	}
	    }
    }
}
