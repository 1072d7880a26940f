/*
 * Shows and edits the kind-specific details of one custom data type inside the parent data-types
 * editor. Four radio buttons show the type's kind: structure, enumerate, imported or defined.
 * Clicking one only asks the parent to change the kind; this panel does not change it itself. The
 * namespace field, the include field and the browse button apply to imported types. The container
 * combo and its key and value combos apply to defined types. User edits are written straight into
 * the current data type object and then reported through mParent.dataDetailChanged(). updateData()
 * pulls the state back from the model, enabling only the controls that fit the current kind.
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Controller class to set the Service Interface Data Type details, data type DataTypeImported and
 * DataTypeDefined.
 *
 */
public class CMFDetailsServiceImplemented extends JPanel {

	private static final long serialVersionUID = 5608005866216113806L;

	/**
	 * Receives every detail-change notification and every request to switch the current item's
	 * kind.
	 */
	private CMFServiceInterfaceDataTypes mParent;
	/**
	 * Handed to the three data type combos when they are built, so their lists are drawn from this
	 * document.
	 */
	private final CMFAbstractDataDocument mDocument;
	/**
	 * The data type being edited, which may be null. When it is null, every control is disabled
	 * and cleared.
	 */
	private CMFAbstractDataTypeCustom mDataType;

	/**
	 * Keeps the four kind radio buttons mutually exclusive.
	 */
	private ButtonGroup buttonGroup1;
	private JButton mButtonBrowse;
	/**
	 * Created in initComponents as anonymous CMFDataTypesCombo subclasses. updateData and
	 * updateContainerBaseValues cast to that class, so these must stay CMFDataTypesCombo
	 * instances.
	 */
	private ListExComboBox mComboContainer;
	private ListExComboBox mComboKeyBase;
	private ListExComboBox mComboValueBase;
	private JPanel mPanelDetailsStructure;
	private JRadioButton mRadioDefined;
	private JRadioButton mRadioEnumerate;
	private JRadioButton mRadioImported;
	private JRadioButton mRadioStructure;
	private JTextField mTextInclude;
	private JTextField mTextNamespace;

	/**
	 * Stores the fields before calling initComponents, because building the widgets reads
	 * mDocument for the combos and mDataType for the initial enabled and selected states.
	 */
	public CMFDetailsServiceImplemented(CMFServiceInterfaceDataTypes parent
			, CMFAbstractDataDocument document
			, CMFAbstractDataTypeCustom dataType) {
		mParent = parent;
		mDocument = document;
		mDataType = dataType;

		initComponents();

		// The combos are made non-editable after creation, so the user can only pick listed types
		// and never type a free value.
		mComboContainer.setEditable(false);
		mComboKeyBase.setEditable(false);
		mComboValueBase.setEditable(false);
	}

	/**
	 * Switches to another data type and refreshes only when the reference differs. Passing the
	 * same object again does nothing, so after changing that object elsewhere call the no-argument
	 * updateData() to redraw.
	 */
	public void updateData(CMFAbstractDataTypeCustom dataType) {
		if (mDataType != dataType) {
			mDataType = dataType;

			updateData();
		}
	}

	/**
	 * Re-reads mDataType into every control. The radio buttons are enabled only for a non-null
	 * type, and each kind enables just its own fields while clearing and disabling the rest.
	 */
	public void updateData() {
		if (mDataType != null) {
			mRadioStructure.setEnabled(true);
			mRadioEnumerate.setEnabled(true);
			mRadioImported.setEnabled(true);
			mRadioDefined.setEnabled(true);

			// Each branch selects its radio through the group and enables its own widgets. The
			// default branch clears and disables the same widgets as Structure and Enumerate but
			// leaves the radio selection untouched.
			switch (mDataType.getDataType()) {
			case DataTypeImported:
				// Selecting through the button group changes the model state without firing an
				// ActionEvent. The radio handlers therefore do not ask the parent to change the
				// kind during this refresh.
				buttonGroup1.setSelected(mRadioImported.getModel(), true);
				mTextNamespace.setEnabled(true);
				mTextNamespace.setText(((CMFDataTypeImported)mDataType).getNamespace());
				mTextInclude.setEnabled(true);
				mTextInclude.setText(((CMFDataTypeImported)mDataType).getInclude());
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

				// The cast is safe here because this branch is chosen by getDataType() being
				// DataTypeDefined.
				CMFDataTypeContainer container = ((CMFDataTypeDefinedType)mDataType).getContainer();
				// The container combo is enabled and refreshed first and only then given the
				// selection. updateContainerBaseValues follows the same order for the key and
				// value combos.
				mComboContainer.setEnabled(true);
				((CMFDataTypesCombo)mComboContainer).updateData();
				mComboContainer.setSelectedItem(container);
				updateContainerBaseValues(container);

				// Imported-only fields are blanked as well as disabled, so no stale namespace or
				// include from a previously shown type stays visible.
				mTextNamespace.setText("");
				mTextNamespace.setEnabled(false);
				mTextInclude.setText("");
				mTextInclude.setEnabled(false);
				mButtonBrowse.setEnabled(false);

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
			case DataTypeStructure:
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
			// With no data type, nothing can be edited. Every control is emptied and disabled,
			// including the kind radios.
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

		// Runs after whichever branch ran, once all enabled, text and selection changes are made.
		updateUI();
	}

	/**
	 * Enables the key and value combos only when the given container declares a key or value type;
	 * otherwise they are cleared and disabled. It requires a non-null container and an mDataType
	 * that is a CMFDataTypeDefinedType, because it casts it to read the current key and value
	 * types.
	 */
	private void updateContainerBaseValues(CMFDataTypeContainer container) {
		if (container.hasKeyType()) {
			mComboKeyBase.setEnabled(true);
			((CMFDataTypesCombo)mComboKeyBase).updateData();
			// Removes the edited type itself from the freshly refreshed list, so a defined type
			// can never be chosen as its own key. The value combo below gets the same treatment.
			mComboKeyBase.removeItem(mDataType);
			mComboKeyBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getKeyType());
		} else {
			mComboKeyBase.setSelectedItem(null);
			mComboKeyBase.setEnabled(false);
		}

		if (container.hasValueType()) {
			mComboValueBase.setEnabled(true);
			((CMFDataTypesCombo)mComboValueBase).updateData();
			mComboValueBase.removeItem(mDataType);
			mComboValueBase.setSelectedItem(((CMFDataTypeDefinedType)mDataType).getValueType());
		} else {
			mComboValueBase.setSelectedItem(null);
			mComboValueBase.setEnabled(false);
		}
	}

	/**
	 * Applies a container choice only when the current type is defined and the new container is a
	 * different object. Choosing the same container again writes nothing and sends no
	 * notification. On a real change, the key and value combos are rebuilt for the new container
	 * before the parent is told.
	 */
	protected void onContainerChanged(CMFDataTypeContainer newContainer) {
		// Resolves to null when there is no current type or it is not a defined type, and the
		// guard below then ignores the event.
		CMFDataTypeDefinedType defined = mDataType == null || mDataType.isDefined() == false
				? null
				: (CMFDataTypeDefinedType) mDataType;

		if (defined != null && defined.getContainer() != newContainer) {
			defined.setContainer(newContainer);
			updateContainerBaseValues(newContainer);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Writes the chosen key type into the defined type only when it differs by reference from the
	 * current one, then notifies the parent. Non-defined types ignore the event.
	 */
	protected void onContainerKeyChanged(CMFAbstractDataType newKeyType) {
		CMFDataTypeDefinedType defined = mDataType == null || mDataType.isDefined() == false
				? null
				: (CMFDataTypeDefinedType) mDataType;

		if (defined != null && defined.getKeyType() != newKeyType) {
			defined.setKeyType(newKeyType);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Same rule as the key handler, applied to the value type of the defined container.
	 */
	protected void onContainerValueChanged(CMFAbstractDataType newValueType) {
		CMFDataTypeDefinedType defined = mDataType == null || mDataType.isDefined() == false
				? null
				: (CMFDataTypeDefinedType) mDataType;

		if (defined != null && defined.getValueType() != newValueType) {
			defined.setValueType(newValueType);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Writes the whole namespace text into an imported type with no equality check. Every call,
	 * even one that leaves the text unchanged, notifies the parent. Other kinds ignore it.
	 */
	protected void onNamespaceChanged(String newNamespace) {
		if (mDataType != null && mDataType.isImported()) {
			((CMFDataTypeImported) mDataType).setNamespace(newNamespace);
			mParent.dataDetailChanged();
		}
	}

	/**
	 * Include counterpart of onNamespaceChanged, with the same imported-only guard and
	 * unconditional notification.
	 */
	protected void onIncludeChanged(String newInclude) {
		if (mDataType != null && mDataType.isImported()) {
			((CMFDataTypeImported) mDataType).setInclude(newInclude);
			mParent.dataDetailChanged();
		}
	}

    /**
     * Builds every widget, sets its initial state from mDataType by the same rules updateData
     * applies, wires the listeners and lays out the nested panels. The constructor calls it once,
     * after all fields are set.
     */
    private void initComponents() {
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
		// The anonymous subclass routes combo changes into onContainerChanged. Any selection that
		// is not a CMFDataTypeContainer is passed on as null.
		mComboContainer = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_CONTAINER_ONLY, mDocument) {
		    private static final long serialVersionUID = 1L;
		    @Override protected void onDataChanged(CMFAbstractDataType changedDataType) {
		    	CMFDetailsServiceImplemented.this.onContainerChanged(changedDataType instanceof CMFDataTypeContainer
		                ? (CMFDataTypeContainer) changedDataType
		                : null);
            };
		};
        JLabel jLabelContainerKey = new JLabel();
        JLabel jLabelContainerValue = new JLabel();
        // Key and value lists exclude containers, so a container type cannot be picked as a key or
        // value base.
        mComboKeyBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
		    private static final long serialVersionUID = 1L;
		    @Override protected void onDataChanged(CMFAbstractDataType changedDataType) {
		        CMFDetailsServiceImplemented.this.onContainerKeyChanged(changedDataType);
		    };
        };
        mComboValueBase = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
		    private static final long serialVersionUID = 1L;
		    @Override protected void onDataChanged(CMFAbstractDataType changedDataType) {
		    	CMFDetailsServiceImplemented.this.onContainerValueChanged(changedDataType);
		    }
        };

        jPanelStructureRadio.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("datatype_editor.details.data_type")));

        // Each radio joins the group first, then takes its selection from the current type's kind
        // and is enabled only when a type is present. The other three radios repeat the same
        // pattern.
        buttonGroup1.add(this.mRadioStructure);
        mRadioStructure.setSelected(mDataType != null && mDataType.isStructure());
        mRadioStructure.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeStructure));
        mRadioStructure.setEnabled(mDataType != null);
        // Clicks go through onRadioClickedStructure, which forwards the request to the parent only
        // when this button ends up selected.
        mRadioStructure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	onRadioClickedStructure(evt);
            }
        });

        buttonGroup1.add(this.mRadioEnumerate);
        mRadioEnumerate.setSelected(mDataType != null && mDataType.isEnumerate());
        mRadioEnumerate.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeEnumerate));
        mRadioEnumerate.setEnabled(mDataType != null);
        mRadioEnumerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedEnumerate(evt);
            }
        });

        buttonGroup1.add(this.mRadioImported);
        mRadioImported.setSelected(mDataType != null && mDataType.isImported());
        mRadioImported.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeImported));
        mRadioImported.setEnabled(mDataType != null);
        mRadioImported.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedImported(evt);
            }
        });

        buttonGroup1.add(this.mRadioDefined);
        mRadioDefined.setSelected(mDataType != null && mDataType.isDefined());
        mRadioDefined.setText(CMFAbstractDataType.getDataTypeString(CMFAbstractDataType.eDataType.DataTypeDefined));
        mRadioDefined.setEnabled(mDataType != null);
        mRadioDefined.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRadioClickedDefined(evt);
            }
        });

        GroupLayout jPanelStructureRadioLayout = new GroupLayout(jPanelStructureRadio);
        jPanelStructureRadio.setLayout(jPanelStructureRadioLayout);
        // The radios sit in one row with unrelated-size gaps between them. The trailing flexible
        // gap takes up any extra width so the buttons stay left-aligned.
        jPanelStructureRadioLayout.setHorizontalGroup(jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addComponent(this.mRadioStructure)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.mRadioEnumerate)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.mRadioImported)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.mRadioDefined)
                .addGap(0, 21, Short.MAX_VALUE)));
        jPanelStructureRadioLayout.setVerticalGroup(jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelStructureRadioLayout.createSequentialGroup()
                .addGroup(jPanelStructureRadioLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(this.mRadioStructure)
                    .addComponent(this.mRadioEnumerate)
                    .addComponent(this.mRadioImported)
                    .addComponent(this.mRadioDefined))
                .addGap(0, 0, Short.MAX_VALUE)));

        jLabelNamespace.setText(CMFApplication.sApp.localize("datatype_editor.details.namespace"));

        // The initial namespace is shown only for an imported type; any other case starts empty
        // and disabled.
        mTextNamespace.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getNamespace() : "");
        mTextNamespace.setEnabled(mDataType != null && mDataType.isImported());
        // Each key release pushes the field's full current text into the model through
        // onNamespaceChanged.
        mTextNamespace.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onNamespaceTextCchanged(evt);
            }
        });

        jLabelInclude.setText(CMFApplication.sApp.localize("common.include"));

        mTextInclude.setText(mDataType != null && mDataType.isImported() ? ((CMFDataTypeImported)mDataType).getInclude() : "");
        mTextInclude.setEnabled(mDataType != null && mDataType.isImported());
        mTextInclude.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                onIncludeTextChanged(evt);
            }
        });

        // The label comes from CMFApplication.buttonText, given the button and a localisation key,
        // and is converted with toString().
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

        // The initial container selection mirrors a defined type's container; otherwise nothing is
        // selected and the combo is disabled.
        mComboContainer.setSelectedItem(mDataType != null && mDataType.isDefined() ? ((CMFDataTypeDefinedType) mDataType).getContainer() : null);
		mComboContainer.setEnabled(mDataType != null && mDataType.isDefined());

        jLabelContainerKey.setText(CMFApplication.sApp.localize("datatype_editor.details.container.key_base"));

        jLabelContainerValue.setText(CMFApplication.sApp.localize("datatype_editor.details.container.value_base"));

        // Because && short-circuits, the cast and getContainer() run only when the type is
        // defined. A defined type is assumed to have a non-null container here.
        mComboKeyBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType() ? ((CMFDataTypeDefinedType)mDataType).getKeyType() : null);
		mComboKeyBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasKeyType());

        mComboValueBase.setSelectedItem(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType() ? ((CMFDataTypeDefinedType)mDataType).getValueType() : null);
		mComboValueBase.setEnabled(mDataType != null && mDataType.isDefined() && ((CMFDataTypeDefinedType)mDataType).getContainer().hasValueType());

        GroupLayout jPanelContainerDetailsLayout = new GroupLayout(jPanelContainerDetails);
        jPanelContainerDetails.setLayout(jPanelContainerDetailsLayout);
        // Container details form two columns: right-aligned labels of equal width, and combos that
        // stretch to fill the rest.
        jPanelContainerDetailsLayout.setHorizontalGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainerValue, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 68, Short.MAX_VALUE)
                    .addComponent(jLabelContainerKey, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelContainerType, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.mComboContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.mComboKeyBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.mComboValueBase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        jPanelContainerDetailsLayout.setVerticalGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanelContainerDetailsLayout.createSequentialGroup()
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainerType)
                    .addComponent(this.mComboContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerKey)
                    .addComponent(this.mComboKeyBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelContainerDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelContainerValue)
                    .addComponent(this.mComboValueBase, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        GroupLayout mPanelDetailsStructureLayout = new GroupLayout(mPanelDetailsStructure);
        mPanelDetailsStructure.setLayout(mPanelDetailsStructureLayout);
        // The radio row spans the full width. Beneath it, a label column lines up namespace,
        // include and container, with the browse button placed right after the include field.
        mPanelDetailsStructureLayout.setHorizontalGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelStructureRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabelContainer, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelInclude, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelNamespace, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.mTextNamespace)
                    .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                        .addComponent(this.mTextInclude)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.mButtonBrowse))
                    .addComponent(jPanelContainerDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        // Rows stack top to bottom as radios, namespace, include with browse, and container
        // details. Text rows are baseline-aligned with their labels.
        mPanelDetailsStructureLayout.setVerticalGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsStructureLayout.createSequentialGroup()
                .addComponent(jPanelStructureRadio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNamespace)
                    .addComponent(this.mTextNamespace, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelInclude)
                    .addComponent(this.mTextInclude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.mButtonBrowse))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelDetailsStructureLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelContainer)
                    .addComponent(jPanelContainerDetails, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

        // The outer panel holds only mPanelDetailsStructure, stretched horizontally and kept at
        // its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(mPanelDetailsStructure, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(0, 0, 0)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(mPanelDetailsStructure, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

	/**
	 * Acts only when the source radio is selected after the click. The kind change itself is left
	 * to the parent through setCurrentItemDataType.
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
	 * Ignores events without a source; otherwise it reads the field's whole text, not just the
	 * released key.
	 */
	private void onNamespaceTextCchanged(KeyEvent evt) {
		if ( evt.getSource() != null ) {
			onNamespaceChanged(mTextNamespace.getText());
		}
	}

	private void onIncludeTextChanged(KeyEvent evt) {
		if ( evt.getSource() != null ) {
			onIncludeChanged(mTextInclude.getText());
		}
	}

	/**
	 * Works only for imported types. It opens a file-selection project browser starting from the
	 * current include. Only a doModal() result of 1 commits the choice. The chosen file is written
	 * to both the model and the field, because setting the text from code fires no key event to
	 * update the model. The parent is notified afterwards.
	 */
	private void onBrowseIncludeFile(ActionEvent evt) {
		if (mDataType instanceof CMFDataTypeImported) {
			CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog(
					((CMFDataTypeImported) mDataType).getInclude(),
					CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile);
			if (dlg.doModal() == 1) {
				String selected = dlg.getSelectedFile();
				((CMFDataTypeImported) mDataType).setInclude(selected);
				mTextInclude.setText(selected);
				mParent.dataDetailChanged();
			}
		}
	}
}
