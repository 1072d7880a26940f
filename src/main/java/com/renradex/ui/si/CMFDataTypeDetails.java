/*
 * Swing panel that edits the details of one custom data type of a data document. The four radio
 * buttons pick the kind of the type and hand it to the parent editor, which carries out the change
 * of kind. The namespace field, include field and browse button edit an imported type, and three
 * combos edit the container, key base and value base of a defined type. updateData reads the shown
 * type and sets each control's content and enabled state, while the edit handlers write into that
 * same type object and then call the parent's dataDetailChanged. The parent, the document and the
 * shown type are shared by all handlers, and the constructor must store them before it builds the
 * controls, because the builder reads them.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataType.eDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFDataTypeContainer;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.ui.CMFProjectBrowserDialog.eDialogStyle;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.jidesoft.combobox.ListExComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

/**
 *  This is an editor panel to view and edit data details.
 */
public class CMFDataTypeDetails extends JPanel 
{
	private static final long serialVersionUID = 5608005866216113806L;
	
	/**
	 * Owning editor. It receives dataDetailChanged after each edit written into the model, and
	 * setCurrentItemDataType when a kind radio is chosen.
	 */
	private final CMFServiceInterfaceDataTypes mParent;
	/**
	 * Document handed to the three combos so they can list its data types. It stays the same for
	 * the panel's lifetime.
	 */
	private final CMFAbstractDataDocument      mDocument;
	/**
	 * Type being shown and edited, which may be null; with null, every control is disabled.
	 * Handlers cast it by kind, so each one checks isImported, isDefined or instanceof before
	 * casting.
	 */
	private CMFAbstractDataTypeCustom     mDataType;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JRadioButton mRadioImported;
    private JButton mButtonBrowse;
    private JRadioButton mRadioDefined;
    private JRadioButton mRadioStructure;
    /**
     * Built as an anonymous CMFDataTypesCombo subclass in initComponents; the casts to
     * CMFDataTypesCombo elsewhere depend on that.
     */
    private ListExComboBox mComboContainer;
    private JRadioButton mRadioEnumerate;
    private JPanel mPanelDetailsStructure;
    private JTextField mTextNamespace;
    /**
     * The key and value combos list the same filtered types. After each refresh in
     * updateContainerBaseValues, the shown type itself is removed from them.
     */
    private ListExComboBox mComboKeyBase;
    private JTextField mTextInclude;
    private ListExComboBox mComboValueBase;
    /**
     * Keeps the four kind radios mutually exclusive. updateData selects a radio through this group
     * by its button model.
     */
    private ButtonGroup buttonGroup1;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new editor for data types.
     */
    public CMFDataTypeDetails(final CMFServiceInterfaceDataTypes parent, final CMFAbstractDataDocument document, final CMFAbstractDataTypeCustom dataType) 
    {
        // The fields are assigned before initComponents because that method reads mDataType for
        // the starting states and passes mDocument to the combo constructors. Swapping the order
        // would build the combos with a null document.
        mParent   = parent;
        mDocument = document;
        mDataType = dataType;
        initComponents();

        // prevent edit of combos
        mComboContainer.setEditable(false);
        mComboKeyBase.setEditable(false);
        mComboValueBase.setEditable(false);
    }
    
    /**
     * Switches the panel to another type. The refresh is skipped when the same object is passed
     * again, so re-selecting the current item leaves the fields untouched. Passing null, when a
     * type was shown, clears and disables the panel.
     */
    public void updateData(final CMFAbstractDataTypeCustom dataType)
    {
    	if (mDataType != dataType)
    	{
    		mDataType = dataType;
    		updateData();
    	}
    }

    /**
     * Updates edit fields.
     */
    public void updateData()
    {
    	// Radios are re-enabled here because an earlier null type may have disabled them in the
    	// else branch.
    	if (mDataType != null)
    	{
    		mRadioStructure.setEnabled(true);
    		mRadioEnumerate.setEnabled(true);
    		mRadioImported.setEnabled(true);
    		mRadioDefined.setEnabled(true);
    		
    		// Each kind enables only its own controls and empties and disables the rest, so values
    		// from the previously shown type do not stay visible. Example: going from an imported
    		// type to a structure empties namespace and include and disables browse and all three
    		// combos.
    		switch (mDataType.getDataType())
    		{
			case DataTypeImported:	//! The data type is imported.
				// Selecting through the group model fires no ActionEvent, so this refresh does not
				// run the onRadioClicked handlers or call back into the parent.
				buttonGroup1.setSelected(mRadioImported.getModel(), true);
	    		mTextNamespace.setEnabled(true);
	    		mTextNamespace.setText(((CMFDataTypeImported)mDataType).getNamespace());
	    		mTextInclude.setEnabled(true);
	    		mTextInclude.setText(((CMFDataTypeImported)mDataType).getInclude());
	    		mButtonBrowse.setEnabled(true);

	    		// The defined-type combos are emptied and disabled for an imported type.
	    		mComboContainer.setSelectedItem(null);
	    		mComboContainer.setEnabled(false);
	    		mComboKeyBase.setSelectedItem(null);
	    		mComboKeyBase.setEnabled(false);
	    		mComboValueBase.setSelectedItem(null);
	    		mComboValueBase.setEnabled(false);
					
				break;

			case DataTypeDefined:	//! The data type is user defined.
			{
				buttonGroup1.setSelected(mRadioDefined.getModel(), true);
				
				// A defined type is expected to hold a non-null container, because
				// updateContainerBaseValues calls methods on it.
				final CMFDataTypeContainer container = ((CMFDataTypeDefinedType)mDataType).getContainer(); 
				mComboContainer.setEnabled(true);
				 ((CMFDataTypesCombo)mComboContainer).updateData();
	    		// If this selection reaches onContainerChanged, the identity check there sees the
	    		// same container, and nothing is reported to the parent.
	    		mComboContainer.setSelectedItem(container);

	    		// Turns the key and value combos on or off according to what this container
	    		// supports.
	    		updateContainerBaseValues(container);

	    		mTextNamespace.setText("");
	    		mTextNamespace.setEnabled(false);
	    		mTextInclude.setText("");
	    		mTextInclude.setEnabled(false);
	    		mButtonBrowse.setEnabled(false);
			}
				break;

			case DataTypeEnumerate:	//! The data type is enumerator.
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

			case DataTypeStructure:	//! The data type is structure.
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

			// For an unknown kind, every edit field is emptied and disabled. The radios stay
			// enabled, and this branch does not change which radio is selected.
			case DataTypeUnknown:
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
		} else {
    		// Without a type there is nothing to switch, so the kind radios are disabled as well.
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
    	
    	// updateUI reinstalls this panel's look-and-feel delegate after the states have changed.
    	updateUI();
    }

    /**
     * Updates edit fields of container base data.
     * @param container the selected container value.
     */
    private void updateContainerBaseValues(final CMFDataTypeContainer container )
    {
		// Precondition: container is non-null. Example: a container whose hasKeyType is false and
		// whose hasValueType is true leaves only the value combo enabled, showing the type's
		// current value type; the key combo is emptied.
		if ( container.hasKeyType() )
		{
    		mComboKeyBase.setEnabled(true);
 			((CMFDataTypesCombo)mComboKeyBase).updateData();
			mComboKeyBase.removeItem(mDataType);
    		// The cast holds because this method is only reached for a defined type: from the
    		// defined case of updateData, or from onContainerChanged after its isDefined check.
    		mComboKeyBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getKeyType());
		}
		else
		{
    		mComboKeyBase.setSelectedItem(null);
    		mComboKeyBase.setEnabled(false);
		}

		if ( container.hasValueType() )
		{
    		mComboValueBase.setEnabled(true);
 			((CMFDataTypesCombo)mComboValueBase).updateData();
			mComboValueBase.removeItem(mDataType);
    		mComboValueBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getValueType());
		}
		else
		{
    		mComboValueBase.setSelectedItem(null);
    		mComboValueBase.setEnabled(false);
		}
    }
    
    /**
     * Called by the container combo. Only a defined type is updated, and only when the container
     * object differs, so re-selecting the same container reports nothing to the parent. The new
     * container is stored first, then the key and value combos are rebuilt for it, and only then
     * is the parent told.
     */
    protected void onContainerChanged(final CMFDataTypeContainer newContainer)
    {
    	final CMFDataTypeDefinedType defined = (mDataType != null && mDataType.isDefined() ?
    			(CMFDataTypeDefinedType)mDataType : null);
    	if (defined != null)
    	{
        	final CMFDataTypeContainer oldContainer = defined.getContainer();
        	if (oldContainer != newContainer)
        	{
        		defined.setContainer(newContainer);
        		updateContainerBaseValues(newContainer);
        		mParent.dataDetailChanged();
        	}
    	}
    }

    /**
     * Stores a new key type on a defined type and notifies the parent. The comparison is by
     * reference, so picking the same object again does nothing.
     */
    protected void onContainerKeyChanged(final CMFAbstractDataType newKeyType)
    {
    	final CMFDataTypeDefinedType defined = (mDataType != null && mDataType.isDefined() ?
    			(CMFDataTypeDefinedType)mDataType : null);
    	if (defined != null && defined.getKeyType() != newKeyType)
    	{
    		defined.setKeyType(newKeyType);
    		mParent.dataDetailChanged();
    	}
    }

    /**
     * Mirror of onContainerKeyChanged for the value base: the value type is stored only when a
     * different object is chosen.
     */
    protected void onContainerValueChanged(final CMFAbstractDataType newValueType)
    {
    	final CMFDataTypeDefinedType defined = (mDataType != null && mDataType.isDefined() ?
    			(CMFDataTypeDefinedType)mDataType : null);
    	if (defined != null && defined.getValueType() != newValueType)
    	{
    		defined.setValueType(newValueType);
    		mParent.dataDetailChanged();
    	}
    }

    /**
     * Writes the field text into an imported type and notifies the parent; for any other kind, or
     * no type, the text is ignored. There is no equality check, so every call notifies the parent,
     * even when the text is the same.
     */
    protected void onNamespaceChanged(final String newNamespace)
    {
    	if(mDataType != null && mDataType.isImported())
        {
        	((CMFDataTypeImported)mDataType).setNamespace(newNamespace);
        	mParent.dataDetailChanged();
        }
    }

    /**
     * Same as onNamespaceChanged, applied to the include path of an imported type.
     */
    protected void onIncludeChanged(final String newInclude)
    {
    	if(mDataType != null && mDataType.isImported())
        {
        	((CMFDataTypeImported)mDataType).setInclude(newInclude);
        	mParent.dataDetailChanged();
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The builder creates every control, sets its starting text and enabled state from
        // mDataType, attaches the listeners and lays out the form. The starting states follow the
        // same per-kind rules as updateData.
        buttonGroup1 = new ButtonGroup();
        mPanelDetailsStructure = new JPanel();
        JPanel jPanelStructureRadio = new JPanel();
        mRadioStructure = new JRadioButton();
        mRadioEnumerate = new JRadioButton();
        mRadioImported = new JRadioButton();
        mRadioDefined = new JRadioButton();
        JLabel jLabelNamespace = new JLabel();
        mTextNamespace = new JTextField();
        JLabel jLabelInclude = new JLabel();
        mTextInclude = new JTextField();
        mButtonBrowse = new JButton();
        JLabel jLabelContainer = new JLabel();
        JPanel jPanelContainerDetails = new JPanel();
        JLabel jLabelContainerType = new JLabel();
        // Anonymous combo subclasses pass selection changes to this panel's handlers through
        // onDataChanged. The container combo uses the FILTER_CONTAINER_ONLY filter.
        mComboContainer = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_CONTAINER_ONLY, mDocument) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onDataChanged(final CMFAbstractDataType changedDataType) {
				// Anything that is not a CMFDataTypeContainer is passed on as null.
				CMFDataTypeDetails.this.onContainerChanged(changedDataType instanceof CMFDataTypeContainer ? (CMFDataTypeContainer)changedDataType : null);
			}
		};
        JLabel jLabelContainerKey = new JLabel();
        JLabel jLabelContainerValue = new JLabel();
        // The key and value combos use FILTER_ALL_BUT_CONTAINER, a different filter from the
        // container combo's.
        mComboKeyBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onDataChanged(final CMFAbstractDataType changedDataType) {
				CMFDataTypeDetails.this.onContainerKeyChanged(changedDataType);
			}
		};
        mComboValueBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onDataChanged(final CMFAbstractDataType changedDataType) {
				CMFDataTypeDetails.this.onContainerValueChanged(changedDataType);
			}
		};

        // Titled box around the kind radios; its title, like the other labels, comes from the
        // application's localized strings.
        jPanelStructureRadio.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("datatype_editor.details.data_type")));

        // Each radio joins the group, takes its starting selection from the shown type's kind, and
        // is enabled only when a type exists.
        buttonGroup1.add(mRadioStructure);
        mRadioStructure.setSelected(mDataType != null && mDataType.isStructure());
        // Radio labels use the text that CMFAbstractDataType gives for each kind.
        mRadioStructure.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeStructure));
        mRadioStructure.setEnabled( mDataType != null );
        mRadioStructure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedStructure(evt);
            }
        });

        buttonGroup1.add(mRadioEnumerate);
        mRadioEnumerate.setSelected(mDataType != null && mDataType.isEnumerate());
        mRadioEnumerate.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeEnumerate));
        mRadioEnumerate.setEnabled( mDataType != null );
        mRadioEnumerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedEnumerate(evt);
            }
        });

        buttonGroup1.add(mRadioImported);
        mRadioImported.setSelected(mDataType != null && mDataType.isImported());
        mRadioImported.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeImported));
        mRadioImported.setEnabled(mDataType != null );
        mRadioImported.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedImported(evt);
            }
        });

        buttonGroup1.add(mRadioDefined);
        mRadioDefined.setSelected(mDataType != null && mDataType.isDefined());
        mRadioDefined.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeDefined));
        mRadioDefined.setEnabled(mDataType != null);
        mRadioDefined.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedDefined(evt);
            }
        });

        GroupLayout jPanelStructureRadioLayout = new GroupLayout(jPanelStructureRadio);
        jPanelStructureRadio.setLayout(jPanelStructureRadioLayout);
        // The four radios sit in one left-aligned row, with the leftover width placed after them.
        jPanelStructureRadioLayout.setHorizontalGroup(
            jPanelStructureRadioLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addComponent(mRadioStructure)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mRadioEnumerate)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mRadioImported)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mRadioDefined)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelStructureRadioLayout.setVerticalGroup(
            jPanelStructureRadioLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addGroup(jPanelStructureRadioLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(mRadioStructure)
                    .addComponent(mRadioEnumerate)
                    .addComponent(mRadioImported)
                    .addComponent(mRadioDefined))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jLabelNamespace.setText(CMFApplication.sApp.localize("datatype_editor.details.namespace"));

        // Namespace and include show the imported type's values and are editable only for an
        // imported type, as in updateData.
        mTextNamespace.setText(mDataType != null && mDataType.isImported() ?
        		((CMFDataTypeImported)mDataType).getNamespace() : "");
        mTextNamespace.setEnabled(mDataType != null && mDataType.isImported());
        // The listener is on key release, so the field's text already includes the typed character
        // when the handler reads it.
        mTextNamespace.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onNamespaceTextCchanged(evt);
            }
        });

        jLabelInclude.setText(CMFApplication.sApp.localize("common.include"));

        mTextInclude.setText(mDataType != null && mDataType.isImported() ?
        		((CMFDataTypeImported)mDataType).getInclude() : "");
        mTextInclude.setEnabled(mDataType != null && mDataType.isImported());
        mTextInclude.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onIncludeTextChanged(evt);
            }
        });

        // Browse is enabled under the same rule as the include field: only for an imported type.
        mButtonBrowse.setText(CMFApplication.buttonText(mButtonBrowse, "common.browse", null).toString());
        mButtonBrowse.setEnabled(mDataType != null && mDataType.isImported());
        mButtonBrowse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBrowseIncludeFile(evt);
            }
        });

        jLabelContainer.setText(CMFApplication.sApp.localize("datatype_editor.details.container"));

        jPanelContainerDetails.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("datatype_editor.details.container.details"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        jLabelContainerType.setText(CMFApplication.sApp.localize("datatype_editor.details.container.type"));

        // Starting container selection for a defined type. That container must be non-null, since
        // the key and value rules below call hasKeyType and hasValueType on it.
        mComboContainer.setSelectedItem(mDataType != null && mDataType.isDefined() ?
        		((CMFDataTypeDefinedType)mDataType).getContainer() : null);
        mComboContainer.setEnabled(mDataType != null && mDataType.isDefined());
        mComboContainer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mComboContainerActionPerformed(evt);
            }
        });

        jLabelContainerKey.setText(CMFApplication.sApp.localize("datatype_editor.details.container.key_base"));

        jLabelContainerValue.setText(CMFApplication.sApp.localize("datatype_editor.details.container.value_base"));

        // The key base starts selected and enabled only when the defined type's container has a
        // key type; the value base below follows the same rule with hasValueType.
        mComboKeyBase.setSelectedItem(mDataType != null && mDataType.isDefined() &&
        		((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType() ?
        				((CMFDataTypeDefinedType)mDataType).getKeyType() : null);
        mComboKeyBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType());

        mComboValueBase.setSelectedItem(mDataType != null && mDataType.isDefined() &&
        		((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType() ?
        				((CMFDataTypeDefinedType)mDataType).getValueType() : null);
        mComboValueBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType());

        GroupLayout jPanelContainerDetailsLayout = new GroupLayout(jPanelContainerDetails);
        jPanelContainerDetails.setLayout(jPanelContainerDetailsLayout);
        // Labels form one column of shared width, and the combos form a second column that
        // stretches with the panel.
        jPanelContainerDetailsLayout.setHorizontalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jLabelContainerValue, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
                    .addComponent(jLabelContainerKey, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelContainerType, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(mComboContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboKeyBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboValueBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        ));
        jPanelContainerDetailsLayout.setVerticalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelContainerType)
                    .addComponent(mComboContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelContainerKey)
                    .addComponent(mComboKeyBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelContainerValue)
                    .addComponent(mComboValueBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        ));

        // Outer form: the kind radios on top, then namespace, include with browse, and the
        // container box, with their labels in a shared column.
        GroupLayout mPanelDetailsStructureLayout = new GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        mPanelDetailsStructureLayout.setHorizontalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanelStructureRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jLabelContainer, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelInclude, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelNamespace, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(mTextNamespace)
                    .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                        .addComponent(mTextInclude)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(mButtonBrowse))
                    .addComponent(jPanelContainerDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        ));
        mPanelDetailsStructureLayout.setVerticalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelStructureRadio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelNamespace)
                    .addComponent(mTextNamespace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelInclude)
                    .addComponent(mTextInclude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mButtonBrowse))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelContainer)
                    .addComponent(jPanelContainerDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        ));

        // The form fills the panel's width and keeps its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mPanelDetailsStructure, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mPanelDetailsStructure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only a selected button passes its kind to the parent, which carries out the change of type.
     * Clicking a radio that is already selected fires again and passes the same kind.
     */
    private void onRadioClickedStructure(ActionEvent evt) {//GEN-FIRST:event_onRadioClickedStructure
    	if (evt.getSource() instanceof JRadioButton &&
    			((JRadioButton)evt.getSource()).isSelected())
    	{
    		mParent.setCurrentItemDataType(eDataType.DataTypeStructure);
    	}
    }//GEN-LAST:event_onRadioClickedStructure

    /**
     * Passes the enumerate kind to the parent, in the same way as onRadioClickedStructure.
     */
    private void onRadioClickedEnumerate(ActionEvent evt) {//GEN-FIRST:event_onRadioClickedEnumerate
    	if (evt.getSource() instanceof JRadioButton &&
    			((JRadioButton)evt.getSource()).isSelected())
    	{
    		mParent.setCurrentItemDataType(eDataType.DataTypeEnumerate);
    	}
    }//GEN-LAST:event_onRadioClickedEnumerate

    /**
     * Passes the imported kind to the parent, in the same way as onRadioClickedStructure.
     */
    private void onRadioClickedImported(ActionEvent evt) {//GEN-FIRST:event_onRadioClickedImported
    	if (evt.getSource() instanceof JRadioButton &&
    			((JRadioButton)evt.getSource()).isSelected())
    	{
    		mParent.setCurrentItemDataType(eDataType.DataTypeImported);
    	}
    }//GEN-LAST:event_onRadioClickedImported

    /**
     * Passes the defined kind to the parent, in the same way as onRadioClickedStructure.
     */
    private void onRadioClickedDefined(ActionEvent evt) {//GEN-FIRST:event_onRadioClickedDefined
    	if (evt.getSource() instanceof JRadioButton &&
    			((JRadioButton)evt.getSource()).isSelected())
    	{
    		mParent.setCurrentItemDataType(eDataType.DataTypeDefined);
    	}
    }//GEN-LAST:event_onRadioClickedDefined

    /**
     * Runs after every key release with the whole field text, so each keystroke updates the model
     * and the parent, including keys such as arrows that leave the text unchanged.
     */
    private void onNamespaceTextCchanged(KeyEvent evt) {//GEN-FIRST:event_onNamespaceTextCchanged
    	if (evt.getSource() != null)
    		onNamespaceChanged(mTextNamespace.getText());
    }//GEN-LAST:event_onNamespaceTextCchanged

    /**
     * Same per-keystroke update for the include field, through onIncludeChanged.
     */
    private void onIncludeTextChanged(KeyEvent evt) {//GEN-FIRST:event_onIncludeTextChanged
        if (evt.getSource() != null)
        	onIncludeChanged(mTextInclude.getText());
    }//GEN-LAST:event_onIncludeTextChanged

    /**
     * Opens a file selection dialog that starts from the current include value. Only an imported
     * type can browse.
     */
    private void onBrowseIncludeFile(ActionEvent evt) {//GEN-FIRST:event_onBrowseIncludeFile
        if (mDataType instanceof CMFDataTypeImported)
        {
        	final CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog( 
        			((CMFDataTypeImported)mDataType).getInclude(),
        			eDialogStyle.DialogSelectFile );       
		   if (dlg.doModal() == 1)
		   {
			   // If the dialog is confirmed, we are setting selected file path as include file value
	           final String selected = dlg.getSelectedFile();
	           ((CMFDataTypeImported)mDataType).setInclude(selected);
	           // Setting the field directly raises no key event, so onIncludeChanged is not
	           // called; that is why the model is written on the line above and the parent is
	           // notified next.
	           mTextInclude.setText(selected);
	           mParent.dataDetailChanged();
		   }
        }
    }//GEN-LAST:event_onBrowseIncludeFile

    private void mComboContainerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mComboContainerActionPerformed
    }//GEN-LAST:event_mComboContainerActionPerformed


}
