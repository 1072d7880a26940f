/*
 * Shows and edits the details of one custom data type from a document: which of four kinds it is,
 * the namespace and include file of an imported type, and the container, key type and value type
 * of a defined type. The constructor stores the parent, document and data type, then builds the
 * widgets from them, so the initial widget states come from the data type given at construction.
 * After that, updateData re-derives every widget's enabled state and contents from mDataType. User
 * input flows back along three routes: radio clicks ask the parent to change the item's kind;
 * keystrokes in the text fields write the namespace or include into the model; combo selections
 * come back through overridden onDataChanged callbacks into the onContainer handlers. Every model
 * write is followed by mParent.dataDetailChanged(), so the parent learns of each edit.
 */
package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataType.eDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFDataTypeContainer;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.ui.si.CMFServiceInterfaceDataTypes;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.jidesoft.combobox.ListExComboBox;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This panel shows the details of a custom data type: its kind,
 * the import namespace and include file, and the container details.
 */
public class CMFDetailsWorkerThread extends JPanel {

	/** Serial version UID. */
	private static final long serialVersionUID = 5608005866216113806L;

	/**
	 * The owner of the panel.
	 */
	private CMFServiceInterfaceDataTypes mParent;

	/**
	 * The document, in which this data type belongs.
	 */
	private final CMFAbstractDataDocument mDocument;

	/**
	 * The data type, which details are displayed in this panel.
	 */
	private CMFAbstractDataTypeCustom mDataType;

	/**
	 * Groups the four kind radio buttons so that selecting one deselects the others; updateData
	 * selects through the button models rather than the buttons themselves.
	 */
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JButton mButtonBrowse;
	/**
	 * Lists only container types, because it is built with FILTER_CONTAINER_ONLY; its selection
	 * decides whether the key and value combos are usable.
	 */
	private ListExComboBox mComboContainer;
	/**
	 * Lists every type except containers (FILTER_ALL_BUT_CONTAINER); it is enabled only when the
	 * selected container reports hasKeyType().
	 */
	private ListExComboBox mComboKeyBase;
	/**
	 * Built with the same filter as the key combo; it is enabled only when the selected container
	 * reports hasValueType().
	 */
	private ListExComboBox mComboValueBase;
	/**
	 * Inner panel that holds every control; the class's own layout only wraps and stretches it.
	 */
	private javax.swing.JPanel mPanelDetailsStructure;
	private javax.swing.JRadioButton mRadioDefined;
	private javax.swing.JRadioButton mRadioEnumerate;
	private javax.swing.JRadioButton mRadioImported;
	private javax.swing.JRadioButton mRadioStructure;
	/**
	 * Editable only while the shown type is imported; each released key writes its whole text to
	 * the model.
	 */
	private javax.swing.JTextField mTextInclude;
	private javax.swing.JTextField mTextNamespace;

    /**
     * Creates new data type details panel.
     */
    public CMFDetailsWorkerThread(CMFServiceInterfaceDataTypes parent, CMFAbstractDataDocument document, CMFAbstractDataTypeCustom dataType) {
    	// The fields must be assigned before initComponents runs, because it reads mDataType for
    	// the initial states and passes mDocument to the three combos it creates.
    	this.mParent	= parent;
    	this.mDocument	= document;
    	this.mDataType	= dataType;
        initComponents();

        // Must follow initComponents, which creates the combos; making them non-editable limits
        // input to the listed types, so the onContainer handlers never receive typed text.
        mComboContainer.setEditable(false);
        mComboKeyBase.setEditable(false);
        mComboValueBase.setEditable(false);
    }

	/**
	 * Sets data type and updates panel.
	 * @param dataType	The data type to display.
	 */
    public void updateData(CMFAbstractDataTypeCustom dataType) {
    	// Compares by reference, so passing the instance already shown does nothing; call
    	// updateData() with no argument to refresh the same object after its kind changed.
    	if ( this.mDataType != dataType ) {
    		this.mDataType = dataType;
    		updateData();
    	}

    }

    /**
     * Updates detail panel based on data types
     */
    public void updateData() {
    	// A null data type takes the else branch, which clears every field and disables all
    	// controls, radios included.
    	if ( this.mDataType != null ) {
            mRadioStructure.setEnabled( true );
    		mRadioEnumerate.setEnabled( true );
    		mRadioImported.setEnabled( true );
    		mRadioDefined.setEnabled( true );
    		// Each case selects the matching radio and enables only that kind's controls. It
    		// clears and disables the rest, so text or a selection left from a previously shown
    		// type is never visible.
    		switch ( this.mDataType.getDataType() ) {
    		case DataTypeImported : {
	    		buttonGroup1.setSelected( mRadioImported.getModel(), true );
	    		mTextNamespace.setEnabled( true );
	    		mTextNamespace.setText( ((CMFDataTypeImported)mDataType).getNamespace() );
	    		mTextInclude.setEnabled( true );
	    		mTextInclude.setText( ((CMFDataTypeImported)mDataType).getInclude() );
	    		mButtonBrowse.setEnabled( true );
	    		// The selection is cleared before disabling, so a disabled combo never keeps
	    		// showing the container of a previously displayed defined type.
	    		mComboContainer.setSelectedItem( null );
	    		mComboContainer.setEnabled( false );
	    		mComboKeyBase.setSelectedItem( null );
	    		mComboKeyBase.setEnabled( false );
	    		mComboValueBase.setSelectedItem( null );
	    		mComboValueBase.setEnabled( false );
			}	break;

    		// For a defined type the container list is refreshed first. This way setSelectedItem
    		// can find the current container, and only then are the key and value combos set up
    		// for that container.
    		case DataTypeDefined : {
		        buttonGroup1.setSelected( mRadioDefined.getModel(), true );
		        final CMFDataTypeContainer container = ((CMFDataTypeDefinedType)mDataType).getContainer();
		        mComboContainer.setEnabled( true );
		        ((CMFDataTypesCombo) mComboContainer).updateData();
	    		mComboContainer.setSelectedItem( container );
	    		// Decides from the container whether the key and value combos are usable, and
	    		// fills them.
	    		updateContainerBaseValues( container );
	    		mTextNamespace.setText( "" );
	    		mTextNamespace.setEnabled( false );
	    		mTextInclude.setText( "" );
	    		mTextInclude.setEnabled( false );
	    		mButtonBrowse.setEnabled( false );
			} break;

    		case DataTypeEnumerate : {
	    		buttonGroup1.setSelected( mRadioEnumerate.getModel(), true );
	    		mTextNamespace.setText( "" );
	    		mTextNamespace.setEnabled( false );
	    		mTextInclude.setText( "" );
	    		mTextInclude.setEnabled( false );
	    		mButtonBrowse.setEnabled( false );
	    		mComboContainer.setSelectedItem( null );
	    		mComboContainer.setEnabled( false );
	    		mComboKeyBase.setSelectedItem( null );
	    		mComboKeyBase.setEnabled( false );
	    		mComboValueBase.setSelectedItem( null );
	    		mComboValueBase.setEnabled( false );
			}	break;

    		case DataTypeStructure : {
	    		buttonGroup1.setSelected( mRadioStructure.getModel(), true );
	    		mTextNamespace.setText( "" );
	    		mTextNamespace.setEnabled( false );
	    		mTextInclude.setText( "" );
	    		mTextInclude.setEnabled( false );
	    		mButtonBrowse.setEnabled( false );
	    		mComboContainer.setSelectedItem( null );
	    		mComboContainer.setEnabled( false );
	    		mComboKeyBase.setSelectedItem( null );
	    		mComboKeyBase.setEnabled( false );
	    		mComboValueBase.setSelectedItem( null );
	    		mComboValueBase.setEnabled( false );
			}	break;

    		// Here no radio is selected, so the button group keeps whatever selection it had
    		// before; only the text fields, browse button and combos are reset.
    		default : {
	    		mTextNamespace.setText( "" );
	    		mTextNamespace.setEnabled( false );
	    		mTextInclude.setText( "" );
	    		mTextInclude.setEnabled( false );
	    		mButtonBrowse.setEnabled( false );
	    		mComboContainer.setSelectedItem( null );
	    		mComboContainer.setEnabled( false );
	    		mComboKeyBase.setSelectedItem( null );
	    		mComboKeyBase.setEnabled( false );
	    		mComboValueBase.setSelectedItem( null );
	    		mComboValueBase.setEnabled( false );
    		}	break;
    		}

    	} else {
            mRadioStructure.setEnabled( false );
    		mRadioEnumerate.setEnabled( false );
    		mRadioImported.setEnabled( false );
    		mRadioDefined.setEnabled( false );
    		mTextNamespace.setText( "" );
    		mTextNamespace.setEnabled( false );
    		mTextInclude.setText( "" );
    		mTextInclude.setEnabled( false );
    		mButtonBrowse.setEnabled( false );
    		mComboContainer.setSelectedItem( null );
    		mComboContainer.setEnabled( false );
    		mComboKeyBase.setSelectedItem( null );
    		mComboKeyBase.setEnabled( false );
    		mComboValueBase.setSelectedItem( null );
    		mComboValueBase.setEnabled( false );
    	}
    	// Reinstalls the UI delegates from the current look and feel for this panel, which also
    	// leads to a fresh layout and repaint after the many state changes above.
    	updateUI();
    }

    /**
     * Expects mDataType to be a defined type, because it casts it to read the key and value types.
     * For example, with a container whose hasKeyType() is false and hasValueType() is true, the
     * key combo is cleared and disabled. The value combo is refilled, loses the type itself, and
     * then selects the stored value type.
     */
    private void updateContainerBaseValues(final CMFDataTypeContainer container) {
    	
    	if ( container.hasKeyType() ) {
    		mComboKeyBase.setEnabled( true );
    		((CMFDataTypesCombo) mComboKeyBase).updateData();
    		// Runs after updateData refills the list. It drops the type being edited, so it cannot
    		// be picked as its own key type, and the removal has to be repeated after each refill.
    		mComboKeyBase.removeItem( mDataType );
    		mComboKeyBase.setSelectedItem( ((CMFDataTypeDefinedType)mDataType).getKeyType() );    			
    	} else {
    		mComboKeyBase.setSelectedItem( null );
    		mComboKeyBase.setEnabled( false );    			
    	}

    	if ( container.hasValueType() ) {
    		mComboValueBase.setEnabled( true );
    		((CMFDataTypesCombo) mComboValueBase).updateData();
    		// Same self-removal as for the key combo, done after the refill so the type cannot be
    		// chosen as its own value type.
    		mComboValueBase.removeItem( mDataType );
    		mComboValueBase.setSelectedItem( ((CMFDataTypeDefinedType)mDataType).getValueType() );    			
    	} else {
    		mComboValueBase.setSelectedItem( null );
    		mComboValueBase.setEnabled( false );    			
    	}
    }
    
    /**
     * Event function, which is called when container is changed.
     * @param newContainer	The new container.
     */
    protected void onContainerChanged(final CMFDataTypeContainer newContainer) {
    	// Called from the container combo's onDataChanged. The data type must be a defined type
    	// here. A change is detected by reference, so reselecting the same container writes
    	// nothing. On a real change the model is updated first, then the key and value combos are
    	// rebuilt for the new container, then the parent is notified.
    	final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType) mDataType : null;
    	if ( defined.getContainer() != newContainer ) {
    		defined.setContainer(newContainer);
    		updateContainerBaseValues(newContainer);
    		mParent.dataDetailChanged();
    	}
	}

    /**
     * Event function, which is called when container key data type is changed.
     * @param newKeyType	The new container key data type.
     */
    protected void onContainerKeyChanged(final CMFAbstractDataType newKeyType) {
    	// Called from the key combo's onDataChanged. It expects a defined type, compares by
    	// reference, and on a change stores the key type and notifies the parent; the other combos
    	// are left as they are.
    	final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType) mDataType : null;
    	if ( defined.getKeyType() != newKeyType ) {
    		defined.setKeyType(newKeyType);
    		mParent.dataDetailChanged();
    	}
    }

    /**
     * Event function, which is called when container value data type is changed.
     * @param newValueType	The new container value data type.
     */
    protected void onContainerValueChanged(final CMFAbstractDataType newValueType) {
    	// Mirror of the key handler for the value combo: a change found by reference is stored
    	// with setValueType and reported to the parent.
    	final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType) mDataType : null;
    	if ( defined.getValueType() != newValueType ) {
    		defined.setValueType(newValueType);
    		mParent.dataDetailChanged();
    	}
    }

    /**
     * Writes the namespace only when an imported type is shown, and otherwise does nothing. There
     * is no comparison with the old value, so every call, even after a key that did not change the
     * text, notifies the parent.
     */
    protected void onNamespaceChanged(final String newNamespace) {
    	if ( mDataType != null && mDataType.isImported() ) {
    		((CMFDataTypeImported) mDataType).setNamespace(newNamespace);
    		mParent.dataDetailChanged();
    	}
    }

    /**
     * Same rule as for the namespace: writes only when the type is imported and notifies the
     * parent on every call, whether or not the include text changed.
     */
    protected void onIncludeChanged(final String newInclude) {
    	if ( mDataType != null && mDataType.isImported() ) {
    		((CMFDataTypeImported) mDataType).setInclude( newInclude );
    		mParent.dataDetailChanged();
    	}
    }
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds all widgets and gives them initial states that follow the same per-kind rules as
        // updateData, but computed inline from mDataType. It then attaches the listeners and lays
        // out three nested GroupLayouts. The three combos are anonymous subclasses whose
        // onDataChanged overrides route each selection to this class's handlers.
        buttonGroup1 = new javax.swing.ButtonGroup();
        mPanelDetailsStructure = new javax.swing.JPanel();
        final javax.swing.JPanel jPanelStructureRadio = new javax.swing.JPanel();
        mRadioStructure = new javax.swing.JRadioButton();
        mRadioEnumerate = new javax.swing.JRadioButton();
        mRadioImported = new javax.swing.JRadioButton();
        mRadioDefined = new javax.swing.JRadioButton();
        final javax.swing.JLabel jLabelNamespace = new javax.swing.JLabel();
        mTextNamespace = new javax.swing.JTextField();
        final javax.swing.JLabel jLabelInclude = new javax.swing.JLabel();
        mTextInclude = new javax.swing.JTextField();
        mButtonBrowse = new javax.swing.JButton();
        final javax.swing.JLabel jLabelContainer = new javax.swing.JLabel();
        final javax.swing.JPanel jPanelContainerDetails = new javax.swing.JPanel();
        final javax.swing.JLabel jLabelContainerType = new javax.swing.JLabel();
        // Gets mDocument, which must already be set, so the combo can list the document's
        // container types.
        mComboContainer = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_CONTAINER_ONLY, mDocument) {
			/** Serial version UID. */
			private static final long serialVersionUID = 1L;

			@Override
			protected void onDataChanged(CMFAbstractDataType changedDataType) {
				// Any value that is not a container, including null, reaches onContainerChanged as
				// null.
				onContainerChanged( changedDataType instanceof CMFDataTypeContainer ? (CMFDataTypeContainer) changedDataType : null );
			}
        };
        final javax.swing.JLabel jLabelContainerKey = new javax.swing.JLabel();
        final javax.swing.JLabel jLabelContainerValue = new javax.swing.JLabel();
        // The key combo forwards the changed type unchanged; because it uses the no-container
        // filter, only non-container types should appear in it.
        mComboKeyBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
			/** Serial version UID. */
			private static final long serialVersionUID = 1L;

			@Override
			protected void onDataChanged(CMFAbstractDataType changedDataType) {
				onContainerKeyChanged(changedDataType);
			}
        };
        // Built like the key combo, with the same filter, and forwards its selection to
        // onContainerValueChanged.
        mComboValueBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
			/** Serial version UID. */
			private static final long serialVersionUID = 1L;

			@Override
			protected void onDataChanged(CMFAbstractDataType changedDataType) {
				onContainerValueChanged(changedDataType);
			}
        };

        // Panel titles and labels come from localization keys, so the visible text follows the
        // application's language.
        jPanelStructureRadio.setBorder(javax.swing.BorderFactory.createTitledBorder(CMFApplication.sApp.localize("datatype_editor.details.data_type")));

        // Each radio joins the group before its selection is set, so the group keeps at most one
        // selected. With a null data type none is selected, and all four are disabled.
        buttonGroup1.add(mRadioStructure);
        mRadioStructure.setSelected(mDataType != null && mDataType.isStructure());
        mRadioStructure.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeStructure));
        mRadioStructure.setEnabled(mDataType != null);
        // A click only forwards to onRadioClickedStructure, which hands the kind change to the
        // parent.
        mRadioStructure.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedStructure(evt);
            }
        });

        buttonGroup1.add(mRadioEnumerate);
        mRadioEnumerate.setSelected(mDataType != null && mDataType.isEnumerate());
        mRadioEnumerate.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeEnumerate));
        mRadioEnumerate.setEnabled(mDataType != null);
        mRadioEnumerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedEnumerate(evt);
            }
        });

        buttonGroup1.add(mRadioImported);
        mRadioImported.setSelected(mDataType != null && mDataType.isImported());
        mRadioImported.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeImported));
        mRadioImported.setEnabled(mDataType != null);
        mRadioImported.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedImported(evt);
            }
        });

        buttonGroup1.add(mRadioDefined);
        mRadioDefined.setSelected(mDataType != null && mDataType.isDefined());
        mRadioDefined.setText(CMFAbstractDataType.getDataTypeString(eDataType.DataTypeDefined));
        mRadioDefined.setEnabled(mDataType != null);
        mRadioDefined.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onRadioClickedDefined(evt);
            }
        });

        // Lays the four radios out in one row with unrelated-size gaps; the trailing gap of 0 to
        // Short.MAX_VALUE takes up any extra width.
        final javax.swing.GroupLayout jPanelStructureRadioLayout = new javax.swing.GroupLayout(jPanelStructureRadio);
        jPanelStructureRadio.setLayout(jPanelStructureRadioLayout);
        jPanelStructureRadioLayout.setHorizontalGroup(
            jPanelStructureRadioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addComponent(mRadioStructure)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioEnumerate)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioImported)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mRadioDefined)
                .addGap(0, 21, Short.MAX_VALUE))
        );
        jPanelStructureRadioLayout.setVerticalGroup(
            jPanelStructureRadioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addGroup(jPanelStructureRadioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(mRadioStructure)
                    .addComponent(mRadioEnumerate)
                    .addComponent(mRadioImported)
                    .addComponent(mRadioDefined))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jLabelNamespace.setText(CMFApplication.sApp.localize("datatype_editor.details.namespace"));

        // Shows the stored namespace only for an imported type; every other case starts with empty
        // text.
        mTextNamespace.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getNamespace() : "");
        mTextNamespace.setEnabled(mDataType != null && mDataType.isImported());
        // Listens for key release rather than key press, so the field's text already includes the
        // typed character when it is read.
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

        // The button text comes from the "common.browse" key through CMFApplication.buttonText,
        // and its string form is used.
        mButtonBrowse.setText(CMFApplication.buttonText(mButtonBrowse, "common.browse", null).toString());
        mButtonBrowse.setEnabled(mDataType != null && mDataType.isImported());
        mButtonBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBrowseIncludeFile(evt);
            }
        });

        jLabelContainer.setText(CMFApplication.sApp.localize("datatype_editor.details.container"));

        // This border centers its localized title over the container details group.
        jPanelContainerDetails.setBorder(javax.swing.BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("datatype_editor.details.container.details"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        jLabelContainerType.setText(CMFApplication.sApp.localize("datatype_editor.details.container.type"));

        // The initial container is selected without refreshing the combo's list or removing the
        // type itself. updateData does both of those, so after the first updateData call the combo
        // contents can differ from how they start here.
        mComboContainer.setSelectedItem(mDataType != null && mDataType.isDefined() ? ((CMFDataTypeDefinedType)mDataType).getContainer() : null);
        mComboContainer.setEnabled(mDataType != null && mDataType.isDefined());

        jLabelContainerKey.setText(CMFApplication.sApp.localize("datatype_editor.details.container.key_base"));

        jLabelContainerValue.setText(CMFApplication.sApp.localize("datatype_editor.details.container.value_base"));

        // For a defined type this calls getContainer().hasKeyType() directly, so a defined type
        // shown at construction must already have a container.
        mComboKeyBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType() ? ((CMFDataTypeDefinedType)mDataType).getKeyType() : null);
        mComboKeyBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType());

        mComboValueBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType() ? ((CMFDataTypeDefinedType)mDataType).getValueType()  : null);
        mComboValueBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType());

        final javax.swing.GroupLayout jPanelContainerDetailsLayout = new javax.swing.GroupLayout(jPanelContainerDetails);
        jPanelContainerDetails.setLayout(jPanelContainerDetailsLayout);
        // The label column is aligned trailing and not resizable (the false argument), while the
        // combo column grows to any width.
        jPanelContainerDetailsLayout.setHorizontalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainerValue, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 68, Short.MAX_VALUE)
                    .addComponent(jLabelContainerKey, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelContainerType, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(mComboContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboKeyBase, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mComboValueBase, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );
        // Stacks the container, key and value rows with unrelated-size gaps, aligning the key and
        // value rows on their text baselines.
        jPanelContainerDetailsLayout.setVerticalGroup(
            jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainerType)
                    .addComponent(mComboContainer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerKey)
                    .addComponent(mComboKeyBase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerValue)
                    .addComponent(mComboValueBase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        // Puts the kind radios across the full width on top, then a label column beside a field
        // column. The field column holds the namespace, the include field with its browse button,
        // and the container details panel.
        final javax.swing.GroupLayout mPanelDetailsStructureLayout = new javax.swing.GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        mPanelDetailsStructureLayout.setHorizontalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelStructureRadio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelInclude, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelNamespace, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(mTextNamespace)
                    .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                        .addComponent(mTextInclude)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mButtonBrowse))
                    .addComponent(jPanelContainerDetails, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );
        mPanelDetailsStructureLayout.setVerticalGroup(
            mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelStructureRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNamespace)
                    .addComponent(mTextNamespace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelInclude)
                    .addComponent(mTextInclude, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mButtonBrowse))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainer)
                    .addComponent(jPanelContainerDetails, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        // This panel only wraps the inner panel, letting it stretch horizontally and keeping its
        // preferred height.
        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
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
     * Acts only when the source button ends up selected. The kind change goes to the parent, and
     * this panel does not modify mDataType itself.
     */
    private void onRadioClickedStructure(java.awt.event.ActionEvent evt) {
		if ( (evt.getSource() instanceof JRadioButton) &&
			  ((JRadioButton)evt.getSource()).isSelected() ) {
			mParent.setCurrentItemDataType( eDataType.DataTypeStructure );
		}
    }

	/**
	 * Same pattern as the structure handler, asking the parent for the enumerate kind.
	 */
	private void onRadioClickedEnumerate(java.awt.event.ActionEvent evt) {
		if ( (evt.getSource() instanceof JRadioButton) &&
			 ((JRadioButton)evt.getSource()).isSelected() ) {
			mParent.setCurrentItemDataType( eDataType.DataTypeEnumerate );
		}
    }

	/**
	 * Same pattern, asking the parent for the imported kind.
	 */
	private void onRadioClickedImported(java.awt.event.ActionEvent evt) {
		if ( (evt.getSource() instanceof JRadioButton) &&
			 ((JRadioButton)evt.getSource()).isSelected() ) {
			mParent.setCurrentItemDataType( eDataType.DataTypeImported );
		}
    }

	/**
	 * Same pattern, asking the parent for the defined kind.
	 */
	private void onRadioClickedDefined(java.awt.event.ActionEvent evt) {
		if ( (evt.getSource() instanceof JRadioButton) &&
			 ((JRadioButton)evt.getSource()).isSelected() ) {
			mParent.setCurrentItemDataType(eDataType.DataTypeDefined);
		}
    }

	/**
	 * Ignores what the event holds apart from its source; the full current text of the namespace
	 * field is passed on.
	 */
	private void onNamespaceTextCchanged(java.awt.event.KeyEvent evt) {
		if ( evt.getSource() != null ) {
			onNamespaceChanged( mTextNamespace.getText() );
		}
    }

	/**
	 * Passes the whole include text on each key release; onIncludeChanged decides whether it is
	 * stored.
	 */
	private void onIncludeTextChanged(java.awt.event.KeyEvent evt) {
		if ( evt.getSource() != null ) {
			onIncludeChanged( mTextInclude.getText() );
		}
    }

	/**
	 * The instanceof test also covers a null data type. The dialog opens in file-selection style
	 * with the current include as its start. When doModal returns 1, the chosen file goes into the
	 * model, then into the text field, then to the parent. setText does not create key events, so
	 * the include is not written a second time through the key listener.
	 */
	private void onBrowseIncludeFile(java.awt.event.ActionEvent evt) {
		if ( mDataType instanceof CMFDataTypeImported ) {
			final CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog( ((CMFDataTypeImported)mDataType).getInclude(), CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile );
			if (dlg.doModal() == 1) {
                final String selected = dlg.getSelectedFile();
				((CMFDataTypeImported)mDataType).setInclude( selected );
				mTextInclude.setText( selected );
				mParent.dataDetailChanged();
            }
		}
    }

}
