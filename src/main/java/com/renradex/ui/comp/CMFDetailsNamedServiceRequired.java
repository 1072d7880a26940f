/*
 * Swing details panel that shows and edits the kind of one custom data type from a data document.
 * A radio group picks structure, enumerate, imported or defined; text fields hold an imported
 * type's namespace and include; three combos hold a defined type's container and its key and value
 * types. The constructor stores parent, document and data type and builds the widgets from them,
 * and updateData later resyncs every widget to the current type. User edits flow from listeners
 * into the on...Changed methods, which write into the data type model and then call the parent's
 * dataDetailChanged. Radio clicks do not change the model here; they ask the parent to switch the
 * current item's kind through setCurrentItemDataType.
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
import com.jidesoft.combobox.ListExComboBox;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Details panel of a named data type: kind of data type, import settings
 * and container settings.
 */
public class CMFDetailsNamedServiceRequired extends JPanel
{
	/**
	 * Generated Serial Version UID 
	 */
	private static final long serialVersionUID = 5608005866216113806L;

	//==========================================
	// Member variables
	//==========================================
	/**	Parent editor */
	private CMFServiceInterfaceDataTypes mParent;
	/** Document */
	private final CMFAbstractDataDocument mDocument;
	/** Data type, whose details are presented here */
	private CMFAbstractDataTypeCustom mDataType;
	
	//==========================================
	// Member UI variables
	//==========================================
	private javax.swing.ButtonGroup buttonGroup1;
	/**
	 * Browse button that opens a project file chooser for the include path; it is enabled only
	 * while the type is imported.
	 */
	private javax.swing.JButton mButtonBrowse;
	/**
	 * Inner panel holding all controls; the outer panel's layout just stretches it horizontally
	 * and keeps its preferred height.
	 */
	private javax.swing.JPanel mPanelDetailsStructure;
	/**
	 * The four radio buttons share buttonGroup1, so selecting one through the group model
	 * deselects the others; each is disabled when there is no data type.
	 */
	private javax.swing.JRadioButton mRadioDefined;
	private javax.swing.JRadioButton mRadioEnumerate;
	private javax.swing.JRadioButton mRadioImported;
	private javax.swing.JRadioButton mRadioStructure;
	/**
	 * Include and namespace fields are editable only for imported types and are cleared to empty
	 * text in every other state set by updateData.
	 */
	private javax.swing.JTextField mTextInclude;
	private javax.swing.JTextField mTextNamespace;
	/**
	 * Built in initComponents as a CMFDataTypesCombo with the container-only filter; the casts to
	 * CMFDataTypesCombo elsewhere rely on this.
	 */
	private ListExComboBox mComboContainer;
	/**
	 * Key and value combos use the all-but-container filter and are enabled only when the defined
	 * type's container reports a key type or a value type respectively.
	 */
	private ListExComboBox mComboKeyBase;
	private ListExComboBox mComboValueBase;

	//==========================================
	// Constructors
	//==========================================
	/**
	 * Constructor.
	 * 
	 * @param parent		Reference to the parent details Structure details.
	 * @param document		Document
	 * @param dataType		Data type, whose details are presented here.
	 */
	public CMFDetailsNamedServiceRequired(CMFServiceInterfaceDataTypes parent, CMFAbstractDataDocument document, final CMFAbstractDataTypeCustom dataType)
	{
		
		// The fields are assigned before initComponents because it reads mDataType for the initial
		// widget state and passes mDocument to the combo constructors.
		this.mParent = parent;
		this.mDocument = document;
		this.mDataType = dataType;
		initComponents();
		// Editability is switched off here, after initComponents has created the combos, so users
		// pick from listed types instead of typing free text.
		mComboContainer.setEditable(false);
		mComboKeyBase.setEditable(false);
		mComboValueBase.setEditable(false);
	}

	//==========================================
	// Public methods
	//==========================================
	/**
	 * Updates dialog data on given data type.
	 * 
	 * @param dataType		Pointer to the data type.
	 */
	public void updateData( final CMFAbstractDataTypeCustom dataType )
	{
		// Compares references, not contents: passing the object already shown does nothing, so
		// after changing that object in place call updateData() with no argument to refresh.
		if ( mDataType != dataType )
		{
			mDataType = dataType;
			updateData();
		}
	}

	/**
	 * Updates dialog data on current item, selected in list.
	 */
	public void updateData( )
	{
		// A null data type puts the panel into a fully disabled state in the else branch below;
		// otherwise all four radios are re-enabled before the kind-specific branch.
		if ( mDataType != null )
		{
			mRadioStructure.setEnabled(true);
			mRadioEnumerate.setEnabled(true);
			mRadioImported.setEnabled(true);
			mRadioDefined.setEnabled(true);
			// Each named case selects the matching radio through the group model and sets the
			// other controls; only the branch for the current kind enables its own fields, while
			// the rest are cleared and disabled. For example, an imported type gets namespace,
			// include and browse enabled and all three combos emptied.
			switch ( mDataType.getDataType() )
			{
			case DataTypeStructure:
				// Selecting through buttonGroup1 changes the button model's selected state without
				// firing the radio's ActionListener, so a refresh does not ask the parent to
				// change the kind again.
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
			
			case DataTypeImported:
				buttonGroup1.setSelected(mRadioImported.getModel(), true);
				mTextNamespace.setEnabled(true);
				mTextNamespace.setText(((CMFDataTypeImported)mDataType).getNamespace());
				mTextInclude.setEnabled(true);
				mTextInclude.setText(((CMFDataTypeImported)mDataType).getInclude());
				// Browse is enabled only in this branch, matching the CMFDataTypeImported check in
				// onBrowseIncludeFile.
				mButtonBrowse.setEnabled(true);
				mComboContainer.setSelectedItem(null);
				mComboContainer.setEnabled(false);
				mComboKeyBase.setSelectedItem(null);
				mComboKeyBase.setEnabled(false);
				mComboValueBase.setSelectedItem(null);
				mComboValueBase.setEnabled(false);
				break;
			
			case DataTypeDefined:
				buttonGroup1.setSelected(mRadioDefined.getModel(), true);
				// The container is read from the model first so it can be selected again once the
				// combo has been refreshed.
				final CMFDataTypeContainer container = ((CMFDataTypeDefinedType)mDataType).getContainer();
				// The combo is enabled and refreshed through updateData before the container is
				// selected, so the selection is made against the list that updateData leaves.
				mComboContainer.setEnabled(true);
				((CMFDataTypesCombo)mComboContainer).updateData();
				mComboContainer.setSelectedItem(container);
				// Key and value combos are then filled or cleared depending on whether this
				// container has a key type and a value type.
				updateContainerBaseValues(container);
				mTextNamespace.setText("");
				mTextNamespace.setEnabled(false);
				mTextInclude.setText("");
				mTextInclude.setEnabled(false);
				mButtonBrowse.setEnabled(false);
				break;
			
			// Any other kind leaves the radio selection as it was and only clears and disables the
			// namespace, include, browse and combo controls.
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
			
			}
		}
		else
		{
			// With no data type there is nothing to edit: radios are disabled with their selection
			// left as is, and every field and combo is cleared and disabled.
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
		// Runs after every branch, including the null one; JComponent.updateUI resets the panel's
		// look-and-feel delegate.
		updateUI();
	}

	//==========================================
	// Private methods
	//==========================================
	/**
	 * Updates container base values, according to current container
	 * @param container		Current container, the base values are coming from
	 */
	private void updateContainerBaseValues( final CMFDataTypeContainer container )
	{
		// Called both on refresh and when the user picks another container; each combo is handled
		// on its own, so a container with a value type but no key type gets only the value combo
		// enabled.
		if ( container.hasKeyType() )
		{
			mComboKeyBase.setEnabled(true);
			((CMFDataTypesCombo)mComboKeyBase).updateData();
			// Removal follows updateData, so the entry for the type being edited is taken out of
			// whatever list updateData leaves and that type is not offered as its own key type.
			mComboKeyBase.removeItem(mDataType);
			// The defined type's stored key type is then selected in the refreshed list.
			mComboKeyBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getKeyType());
		}
		else
		{
			// When the container has no key type, the combo is emptied and disabled so no earlier
			// key type stays visible.
			mComboKeyBase.setSelectedItem(null);
			mComboKeyBase.setEnabled(false);
		}
		
		if ( container.hasValueType() )
		{
			mComboValueBase.setEnabled(true);
			((CMFDataTypesCombo)mComboValueBase).updateData();
			// Same self-exclusion as for the key combo: the edited type is removed before its
			// stored value type is selected.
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
	 * Notifies that container has been selected/changed.
	 * 
	 * @param newContainer	New container selected by user.
	 */
	protected void onContainerChanged( final CMFDataTypeContainer newContainer )
	{
		// The model is treated as a defined type only when isDefined() reports so, and the cast is
		// done just then.
		final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null;
		// Comparison is by reference, so reselecting the current container neither rebuilds the
		// key and value combos nor notifies the parent.
		if ( defined.getContainer() != newContainer )
		{
			// Order: the model is updated first, then the key and value combos are rebuilt for the
			// new container, then the parent is told that details changed.
			defined.setContainer(newContainer);
			updateContainerBaseValues(newContainer);
			mParent.dataDetailChanged();
		}
	}
	
	/**
	 * Called when Key type is changed.
	 * 
	 * @param newKeyType		New Key type
	 */
	protected void onContainerKeyChanged( final CMFAbstractDataType newKeyType )
	{
		final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null;
		// Reference comparison keeps a repeated selection of the same key type from calling
		// dataDetailChanged again.
		if ( defined.getKeyType() != newKeyType )
		{
			// Only the key type is written; the container and value type are left untouched.
			defined.setKeyType(newKeyType);
			mParent.dataDetailChanged();
		}
	}
	
	/**
	 * Called when Value type is changed.
	 * 
	 * @param newValueType		New Value type
	 */
	protected void onContainerValueChanged( final CMFAbstractDataType newValueType )
	{
		final CMFDataTypeDefinedType defined = mDataType != null && mDataType.isDefined() ? (CMFDataTypeDefinedType)mDataType : null;
		// Same pattern as for the key: write and notify only when the chosen value type differs by
		// reference from the stored one.
		if ( defined.getValueType() != newValueType )
		{
			defined.setValueType(newValueType);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Called when namespace is changed.
	 * 
	 * @param newNamespace New namespace
	 */
	protected void onNamespaceChanged( final String newNamespace )
	{
		// Text is written only when the current type is imported; for any other kind, or no type,
		// the change is dropped and the parent is not notified.
		if ( mDataType != null && mDataType.isImported() )
		{
			((CMFDataTypeImported)mDataType).setNamespace(newNamespace);
			// Reached on each key release in the namespace field, so the parent is notified once
			// per keystroke, even when the text did not change.
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Called when include field is changed.
	 * 
	 * @param newInclude New include
	 */
	protected void onIncludeChanged( final String newInclude )
	{
		// Same rule as for the namespace: only an imported type takes the include text, and each
		// call notifies the parent without comparing old and new text.
		if ( mDataType != null && mDataType.isImported() )
		{
			((CMFDataTypeImported)mDataType).setInclude(newInclude);
			mParent.dataDetailChanged();
		}
	}

	//==========================================
	// UI generated methods
	//==========================================
	private void initComponents()
	{
		// Creates every widget first, then configures them, then lays them out; the combos are
		// created with mDocument here, so it must be set before this runs.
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
			// Each combo overrides onDataChanged to route its change into this panel; a selection
			// that is not a CMFDataTypeContainer reaches onContainerChanged as null.
			mComboContainer = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_CONTAINER_ONLY, mDocument)
			{
				private static final long serialVersionUID = 1L;
				
				@Override
				protected void onDataChanged( CMFAbstractDataType changedDataType )
				{
					onContainerChanged( changedDataType instanceof CMFDataTypeContainer ? (CMFDataTypeContainer)changedDataType : null );
				}
			};
			final javax.swing.JLabel jLabelContainerKey = new javax.swing.JLabel();
			final javax.swing.JLabel jLabelContainerValue = new javax.swing.JLabel();
			// Key and value combos share one filter and differ only in which handler receives the
			// new type.
			mComboKeyBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument)
			{
				private static final long serialVersionUID = 1L;
				
				@Override
				protected void onDataChanged( CMFAbstractDataType changedDataType )
				{
					onContainerKeyChanged(changedDataType);
				}
			};
			mComboValueBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument)
			{
				private static final long serialVersionUID = 1L;
				
				@Override
				protected void onDataChanged( final CMFAbstractDataType changedDataType )
				{
					onContainerValueChanged(changedDataType);
				}
			};

		// Labels and titles come from CMFApplication.sApp.localize with resource keys.
		jPanelStructureRadio.setBorder(javax.swing.BorderFactory.createTitledBorder(CMFApplication.sApp.localize("datatype_editor.details.data_type")));

		buttonGroup1.add(mRadioStructure);
		// The initial radio selection mirrors the type's kind through the is... checks; updateData
		// later does the same sync through the getDataType switch.
		mRadioStructure.setSelected(mDataType != null && mDataType.isStructure());
		// Button text comes from getDataTypeString for the matching eDataType value, so radio
		// labels follow the model's naming of each kind.
		mRadioStructure.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeStructure));
		mRadioStructure.setEnabled(mDataType != null);
		// The listener forwards to onRadioClickedStructure, which asks the parent to change the
		// kind; the other three radios are wired the same way.
		mRadioStructure.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRadioClickedStructure(evt);
			}
		});

		buttonGroup1.add(mRadioEnumerate);
		mRadioEnumerate.setSelected(mDataType != null && mDataType.isEnumerate());
		mRadioEnumerate.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeEnumerate));
		mRadioEnumerate.setEnabled(mDataType != null);
		mRadioEnumerate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRadioClickedEnumerate(evt);
			}
		});

		buttonGroup1.add(mRadioImported);
		mRadioImported.setSelected(mDataType != null && mDataType.isImported());
		mRadioImported.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeImported));
		mRadioImported.setEnabled(mDataType != null);
		mRadioImported.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRadioClickedImported(evt);
			}
		});

		buttonGroup1.add(mRadioDefined);
		mRadioDefined.setSelected(mDataType != null && mDataType.isDefined());
		mRadioDefined.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeDefined));
		mRadioDefined.setEnabled(mDataType != null);
		mRadioDefined.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRadioClickedDefined(evt);
			}
		});

		javax.swing.GroupLayout jPanelStructureRadioLayout = new javax.swing.GroupLayout(jPanelStructureRadio);
		jPanelStructureRadio.setLayout(jPanelStructureRadioLayout);
		// Horizontally the four radios sit in one row separated by unrelated gaps, followed by a
		// gap with preferred size 21 that can grow up to Short.MAX_VALUE to absorb extra width.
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
		// Vertically the radios share one centered row, followed by a gap that can stretch to fill
		// any extra height.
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

		// The fields start with the imported type's namespace and include, or with empty text and
		// disabled in any other case.
		mTextNamespace.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getNamespace() : ""  );
		mTextNamespace.setEnabled(mDataType != null && mDataType.isImported());
		// keyReleased drives model updates, so each key release copies the whole field text into
		// the model.
		mTextNamespace.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyReleased(java.awt.event.KeyEvent evt)
			{
				onNamespaceTextCchanged(evt);
			}
		});

		jLabelInclude.setText(CMFApplication.sApp.localize("common.include"));

		mTextInclude.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getInclude() : ""  );
		mTextInclude.setEnabled(mDataType != null && mDataType.isImported());
		mTextInclude.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyReleased(java.awt.event.KeyEvent evt)
			{
				onIncludeTextChanged(evt);
			}
		});

		// Button text comes from CMFApplication.buttonText for the common.browse key, converted
		// with toString.
		mButtonBrowse.setText(CMFApplication.buttonText(mButtonBrowse, "common.browse", null).toString());
		mButtonBrowse.setEnabled(mDataType != null && mDataType.isImported());
		mButtonBrowse.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onBrowseIncludeFile(evt);
			}
		});

		jLabelContainer.setText(CMFApplication.sApp.localize("datatype_editor.details.container"));

		// Titled border with a centered title around the container details group.
		jPanelContainerDetails.setBorder(javax.swing.BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("datatype_editor.details.container.details"), javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));

		jLabelContainerType.setText(CMFApplication.sApp.localize("datatype_editor.details.container.type"));

		// Container, key and value combos start with the defined type's values and stay disabled
		// for any other kind.
		mComboContainer.setSelectedItem(mDataType != null && mDataType.isDefined() ? ((CMFDataTypeDefinedType)mDataType).getContainer() : null);
		mComboContainer.setEnabled(mDataType != null && mDataType.isDefined());

		jLabelContainerKey.setText(CMFApplication.sApp.localize("datatype_editor.details.container.key_base"));

		jLabelContainerValue.setText(CMFApplication.sApp.localize("datatype_editor.details.container.value_base"));

		// The key combo starts selected and enabled only when the type is defined and its
		// container reports a key type; the value combo below does the same for the value type.
		mComboKeyBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType() ? ((CMFDataTypeDefinedType)mDataType).getKeyType() : null);
		mComboKeyBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType());

		mComboValueBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType() ? ((CMFDataTypeDefinedType)mDataType).getValueType() : null);
		mComboValueBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType());

		javax.swing.GroupLayout jPanelContainerDetailsLayout = new javax.swing.GroupLayout(jPanelContainerDetails);
		jPanelContainerDetails.setLayout(jPanelContainerDetailsLayout);
		// Horizontally a label column whose members share one width (the value label prefers 68)
		// sits beside a column of combos that stretch.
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
		// Vertically the container row is top-aligned while the key and value rows align label and
		// combo on the text baseline, separated by unrelated gaps.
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

		// Inner panel layout: the radio group spans the full width, then a label column sits
		// beside the namespace field, the include field with its browse button, and the container
		// details box.
		javax.swing.GroupLayout mPanelDetailsStructureLayout = new javax.swing.GroupLayout(mPanelDetailsStructure);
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
		// Rows stack as radios, namespace, include with browse, then the container label beside
		// the details box, each at preferred height.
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

		// The panel's own layout stretches mPanelDetailsStructure horizontally and gives it its
		// preferred height.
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
	
	private void onRadioClickedStructure(java.awt.event.ActionEvent evt)
	{
		// Forwards only when the event source is a radio button that is now selected; the parent
		// decides how the kind changes, and nothing in the model is altered here.
		if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() )
			mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeStructure);
	}

	private void onRadioClickedEnumerate(java.awt.event.ActionEvent evt)
	{
		if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() )
			mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeEnumerate);
	}

	private void onRadioClickedImported(java.awt.event.ActionEvent evt)
	{
		if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() )
			mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeImported);
	}

	/**
	 * Same check as the other radio handlers, asking the parent for DataTypeDefined.
	 */
	private void onRadioClickedDefined(java.awt.event.ActionEvent evt)
	{
		if ( evt.getSource() instanceof JRadioButton && ((JRadioButton)evt.getSource()).isSelected() )
			mParent.setCurrentItemDataType(CMFAbstractDataType.eDataType.DataTypeDefined);
	}

	private void onNamespaceTextCchanged(java.awt.event.KeyEvent evt)
	{
		// Any event with a source reaches onNamespaceChanged with the field's full current text;
		// the key code is not examined.
		if ( evt.getSource() != null )
			onNamespaceChanged(mTextNamespace.getText());
	}

	private void onIncludeTextChanged(java.awt.event.KeyEvent evt)
	{
		if ( evt.getSource() != null )
			onIncludeChanged(mTextInclude.getText());
	}

	private void onBrowseIncludeFile(java.awt.event.ActionEvent evt)
	{
		// Browsing works only for an imported type; for anything else the click does nothing.
		if ( mDataType instanceof CMFDataTypeImported )
		{
			// The dialog opens on the current include path in file-selection style.
			CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog(((CMFDataTypeImported)mDataType).getInclude(), CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile);
			// Only a doModal result of 1 applies the choice; any other result leaves the model and
			// the field unchanged.
			if ( dlg.doModal() == 1 )
			{
				String selected = dlg.getSelectedFile();
				((CMFDataTypeImported)mDataType).setInclude(selected);
				// The chosen path goes into the model first and is then echoed into the include
				// field, because setText does not pass through the keyReleased listener that
				// normally copies text into the model.
				mTextInclude.setText(selected);
				mParent.dataDetailChanged();
			}
		}
	}

}
