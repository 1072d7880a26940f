/*
 * A Swing panel for editing the custom data types of a service interface document: a tree table on
 * the left lists types and their fields, a column of buttons sits in the middle, and an editor on
 * the right shows name, details, description and deprecation for the selected element. Selection
 * in the table flows through onTreeDataSelected into mCurrentElement, the single piece of state
 * every other method reads. updateData refreshes the name and description fields and the buttons,
 * while updateViews swaps the details area between a type editor, a field editor and a placeholder
 * label. Details components are swapped with GroupLayout.replace, which needs mDetailComponent to
 * always name the component currently in the layout. The buttons create, remove or reorder
 * elements through the table and the data type factory, then refresh the editor.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFAbstractDataTypeElementContainer;
import com.renradex.common.CMFAbstractParam;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.IMFDocumentView;
import com.renradex.util.CMFDataTypeFactory;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFNameField;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * This class represents view of data types of Service Interface document.
 */
public class CMFServiceInterfaceDataTypes extends JPanel {
	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = -3508871538544155050L;

	// Description scroll pane.
	private JScrollPane mDescription;	
	// Deprecated panel.
	private final CMFDeprecatePanel mPanelDeprecate;
	// Deprecated panel holder.
	private JPanel mPanelDeprecateHolder;
	// Type details panel.
	private JPanel mPanelDetails;
	// Panel Type editor.
	private JPanel mPanelEditor;
	// Button New Type.
	private JButton mButtonNewType;
	// Button Remove Type.
	private JButton mButtonRemoveType;
	// Button New Field.
	private JButton mButtonNewField;
	// Button Remove Field.
	private JButton mButtonRemoveField;
	// Button Move Up.
	private JButton mButtonMoveUp;
	// Button Move Down.
	private JButton mButtonMoveDown;
	/**
	 * Placeholder in the details area, shown when nothing is selected or the selection is neither
	 * a custom type nor a field; it is also the component the details layout starts with.
	 */
	private JLabel mLabelDummy;
	/**
	 * Placeholder in the deprecation holder, replaced once by mPanelDeprecate in the constructor
	 * and never shown afterwards.
	 */
	private JLabel mLabelDummyDeprecate;
	// Data type tree 
	private NavigationTreeTable mTableDataType;
	// Scroll panel
	private JScrollPane jScrollPane1;
	// Text area for editing description.
	private JTextArea mTextDescription;
	// Text field for editing name.
	private JTextField mTextEditName;
	// Reference to document
	private CMFServiceInterfaceDocument mDocument;
	// Current selected value
	private IMFElement mCurrentElement;
	// Current data type factory
	private final CMFDataTypeFactory mDataTypeFactory;
	// Field details.
	private CMFFieldDetails mFieldDetails;
	// Data type details.
	private CMFDataTypeDetails mDataTypeDetails;
	// Component of details: CMFFieldDetails or CMFDataTypeDetails.
	private Component mDetailComponent;

	/**
	 * Returns current active data type tab.
	 * if no active tabs, returns <code>null</code>.
	 * 
	 * @return {@link CMFServiceInterfaceDataTypes}
	 */
	public static CMFServiceInterfaceDataTypes getCurrentDataTypesTab( ) {
		// Stays null when there is no active document view, or when the active view's pane is not
		// a service interface pane.
		CMFServiceInterfaceDataTypes result = null;

		// The lookup goes through the application's main frame, so it finds only the tab of
		// whichever document view is active at call time.
		IMFDocumentView view =  CMFApplication.sApp.getMainFrame().getActiveDocumentView();
		JideTabbedPane pane = (view != null ? view.getViewPane() : null);
		if (pane instanceof CMFServiceInterfacePane) {
			result = ((CMFServiceInterfacePane)pane).getPanelDataTypes();
		}

		return result;
	}

	/**
	 * Allocates new instance of class.
	 */
	public CMFServiceInterfaceDataTypes( CMFServiceInterfaceDocument doc ) {

		// The factory gets the document before initComponents runs, and mPanelDeprecate must exist
		// before the placeholder swap below.
		mDocument 		= doc;
		mDataTypeFactory= new CMFDataTypeFactory( doc );
		mCurrentElement = null;
		mPanelDeprecate = new CMFDeprecatePanel(null, false);
		// initComponents creates mLabelDummy and mLabelDummyDeprecate, so the two following steps
		// must come after it.
		initComponents();
		// Records the component initComponents put into the details layout, so that the first
		// replace in updateViews finds it.
		mDetailComponent = mLabelDummy;
		((GroupLayout)mPanelDeprecateHolder.getLayout()).replace(mLabelDummyDeprecate, mPanelDeprecate);
		// With no element selected yet, this disables the name and description fields and leaves
		// only New Type enabled.
		updateData();
		mTableDataType.updateUI();
	}

	/**
	 * Returns reference to Service Interface Document.
	 * @return reference to Service Interface Document.
	 */
	public final CMFServiceInterfaceDocument getDocument() {
		return mDocument;
	}

	/**
	 * Returns currently selected element.
	 * @return currently selected element.
	 */
	public final IMFElement getCurrentElement() {
		return mCurrentElement;
	}

	/**
	 * Sets current item data type.
	 * 
	 * @param newDataType
	 */
	public void setCurrentItemDataType( CMFAbstractDataType.eDataType newDataType ) {
		// Acts only when a custom type is selected and its kind really changes; picking the same
		// kind again does nothing. mDataTypeDetails is dereferenced, so it must already exist from
		// updateViews or onButtonNewTypeClicked.
		if (mCurrentElement instanceof CMFAbstractDataTypeCustom && ((CMFAbstractDataTypeCustom)mCurrentElement).getDataType() != newDataType) {
			final IMFElement oldElement = mCurrentElement;
			// The factory builds a new element of the requested kind. The table row is then
			// swapped from the old object to the new one, so the tree keeps its position.
			final IMFElement newElement = mDataTypeFactory.setCurrentDataType(newDataType);
			mCurrentElement = newElement;
			mPanelDeprecate.setElement(mCurrentElement);
			mDataTypeDetails.updateData((CMFAbstractDataTypeCustom)mCurrentElement);
			getDataTable().replaceElement(oldElement, newElement);
			updateData();
		}
	}
	
	/**
	 * Asks the table to redraw the selected row, for example after a rename; onElementNameChanged
	 * calls it.
	 */
	public void dataDetailChanged() {
		getDataTable().udpateSelected();
	}

	/**
	 * Forwarded only while a field is selected, because mFieldDetails is meant for fields.
	 */
	protected void onFieldValueChanged( String newValue ) {
		if ( mCurrentElement instanceof CMFAbstractParam )
			mFieldDetails.onFieldValueChanged(newValue);
	}

	/**
	 * Same guard as onFieldValueChanged: type changes reach the field details only when a field is
	 * selected.
	 */
	protected void onFieldTypeChanged( CMFAbstractDataType newDataType ) {
		if ( mCurrentElement instanceof CMFAbstractParam )
			mFieldDetails.onFieldTypeChanged(newDataType);
	}

	/**
	 * Setting a default value goes through the same handler as a value change.
	 */
	protected void onFieldSetDefaultValue( String newValue ) {
		if ( mCurrentElement instanceof CMFAbstractParam )
			mFieldDetails.onFieldValueChanged(newValue);
	}

	/**
	 * newValue must not be null, since equals is called on it. The element and the name field are
	 * updated only when the name really differs, which avoids needless setText calls.
	 */
	protected void onFieldNameChanged( String newValue ) {
		if (mCurrentElement instanceof CMFAbstractParam && ( ! newValue.equals(mCurrentElement.getName()) ) ) {
			mCurrentElement.setName(newValue);
			mTextEditName.setText(newValue);
		}
	}

	/**
	 * A null document keeps the current document and selection. A different document clears the
	 * selection, because the old element belongs to the old document. The same document keeps the
	 * selection. Both paths then refresh fields, buttons and the details area.
	 */
	public void updateData( CMFServiceInterfaceDocument document ) {
		if (document != null) {
			mCurrentElement = mDocument != document ? null : mCurrentElement;
			mDocument = document;
			mPanelDeprecate.setElement(mCurrentElement);
		}
		
		updateData();
		updateViews();
	}
	/**
	 * Updates data on view from controlling document.
	 */
	public final void updateData(  ) {
		updateButtons();

		if (mCurrentElement == null) {
			mTextEditName.setEnabled(false);
			mTextEditName.setText("");

			mTextDescription.setEnabled(false);
			mTextDescription.setText("");
		} else {
			mTextEditName.setEnabled(true);
			mTextEditName.setText( mCurrentElement.getName() );

			mTextDescription.setEnabled(true);
			mTextDescription.setText( mCurrentElement.getDescription() );
		}
		updateUI();
	}

	/**
	 * Enables the buttons from the kind of the current selection. With no selection only New Type
	 * is allowed; a custom type allows type operations, while a field allows field operations.
	 */
	protected void updateButtons() {
		if ( mCurrentElement == null ) {
			mButtonNewType.setEnabled(true);
			mButtonRemoveType.setEnabled(false);
			mButtonNewField.setEnabled(false);
			mButtonRemoveField.setEnabled(false);
			mButtonMoveUp.setEnabled(false);
			mButtonMoveDown.setEnabled(false);
		} else if ( mCurrentElement instanceof CMFAbstractDataTypeCustom ) {
			// For a type the position comes from the document's data type list; -1 means not
			// found, which disables both move buttons.
			final int index = getElementIndex(mCurrentElement);
			mButtonNewType.setEnabled(true);
			mButtonRemoveType.setEnabled(true);
			// New Field is offered only for types that can hold elements, such as structures.
			mButtonNewField.setEnabled( mCurrentElement instanceof IMFElementContainer );
			mButtonRemoveField.setEnabled(false);
			// Example with three custom types: index 0 gives Up off and Down on, because 0 < 3 -
			// 1. Index 2 gives Up on and Down off, because 2 >= 2.
			mButtonMoveUp.setEnabled( index > 0 );
			// The bound is the size of getCustomTypeList; Down is enabled only for an index from 0
			// up to size minus two.
			mButtonMoveDown.setEnabled( ( index < 0 || index >= mDocument.getCustomTypeList( ).size() - 1 ) == false );
		} else if ( mCurrentElement instanceof CMFAbstractParam ) {
			final CMFAbstractParam field = (CMFAbstractParam)mCurrentElement;
			// A field's parent is cast to CMFAbstractDataTypeElementContainer, which decides
			// whether a move by -1 or +1 is possible within it.
			final CMFAbstractDataTypeElementContainer parent = (CMFAbstractDataTypeElementContainer)field.getParent();

			mButtonNewType.setEnabled(true);
			mButtonRemoveType.setEnabled(false);
			mButtonNewField.setEnabled(true);
			mButtonRemoveField.setEnabled(true);
			mButtonMoveUp.setEnabled( parent.canMoveElement(mCurrentElement, -1 ) );
			mButtonMoveDown.setEnabled( parent.canMoveElement(mCurrentElement, 1 ) );
		}
	}
	
	/**
	 * Shows the details editor that matches the selection. Each editor is built once, on first
	 * need, and reused afterwards. The replace happens only when the wrong kind is shown, and
	 * mDetailComponent is updated right after each replace so that the next replace finds the
	 * component actually in the layout.
	 */
	private void updateViews() {
		if ( mCurrentElement instanceof CMFAbstractDataTypeCustom) {
			if (! (mDetailComponent instanceof CMFDataTypeDetails) ) {
				if (mDataTypeDetails == null) {
					mDataTypeDetails = new CMFDataTypeDetails(this, mDocument, (CMFAbstractDataTypeCustom)mCurrentElement);
				}
				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mDataTypeDetails);
				mDetailComponent = mDataTypeDetails;
			}
			
			// Runs on every call, even without a swap, so the reused editor shows the newly
			// selected type.
			mDataTypeDetails.updateData((CMFAbstractDataTypeCustom)mCurrentElement);
		} else 	if ( mCurrentElement instanceof CMFAbstractParam ) {
			if (! (mDetailComponent instanceof CMFFieldDetails) ) {
				if (mFieldDetails == null) {
					mFieldDetails = new CMFFieldDetails(this, mDocument, (CMFAbstractParam)mCurrentElement);
				}
				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mFieldDetails);
				mDetailComponent = mFieldDetails;
			} 
			mFieldDetails.updateData((CMFAbstractParam)mCurrentElement);
		} else {
				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mLabelDummy);
				mDetailComponent = mLabelDummy;
		}
		// The deprecation panel is refreshed on every path, including a null selection.
		mPanelDeprecate.updateData(mCurrentElement);
	}

	/**
	 * Reselecting the same element is ignored. Otherwise the factory's current type is set to the
	 * selected custom type, or to null when a field is selected, before the fields and details are
	 * refreshed.
	 */
	protected void onTreeDataSelected( IMFElement element ) {
		if ( element != mCurrentElement ) {
			mCurrentElement = element;
			mDataTypeFactory.replaceCurrentDataType( mCurrentElement instanceof CMFAbstractDataTypeCustom ? (CMFAbstractDataTypeCustom)mCurrentElement : null );
			updateData( );
			updateViews();
		}
	}
	
	/**
	 * Returns the element's position in the document's type list for custom types, in its parent
	 * for fields, and -1 for anything else, including null.
	 */
	private int getElementIndex(final IMFElement element) {
		int result = -1;
		if (element instanceof CMFAbstractDataTypeCustom)
			result = mDocument.getDataTypeList().getElementPosition(element);
		else if (element instanceof CMFAbstractParam)
			result = ((CMFAbstractParam)element).getParent().getElementPosition(element);

		return result;
	}

	/**
	 * Called by the name field for each edit. The table row is redrawn so that the tree shows the
	 * new name at once.
	 */
	protected void onElementNameChanged( String newName ) {
		mCurrentElement.setName(newName);
		dataDetailChanged();
	}
	
	/**
	 * The cast holds because initComponents always assigns a CMFDataTypeTable subclass to
	 * mTableDataType.
	 */
	private CMFDataTypeTable getDataTable() {
		return (CMFDataTypeTable)mTableDataType;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("serial")
	private void initComponents() {

		final JLabel jLabelTitle 				= new JLabel();
		final JPanel jPanelTypeTree 				= new JPanel();
		final JLabel jLabelDataTypeSubtitle 	= new JLabel();
		jScrollPane1 					= new JScrollPane();
		// The anonymous subclass routes every selection in the tree table to onTreeDataSelected,
		// the single entry point for selection changes.
		mTableDataType							= new CMFDataTypeTable(mDocument) {
			@Override
			protected void onElementSelected( IMFElement element ) {
				onTreeDataSelected( element );
			}
		};

		final JPanel jPanelAction 						= new JPanel();
		mButtonNewType 						= new JButton();
		mButtonRemoveType 					= new JButton();
		mButtonNewField 						= new JButton();
		mButtonRemoveField						= new JButton();
		mButtonMoveUp 					= new JButton();
		mButtonMoveDown 						= new JButton();

		mPanelEditor 							= new JPanel();
		final JLabel jLabelEditorTitle 					= new JLabel();
		final JPanel jPanelLabelEditorName 						= new JPanel();
		final JLabel jLabelEditorName 					= new JLabel();
		final JPanel jPanelEditorName 						= new JPanel();
		// Each value change of the name field renames the current element through
		// onElementNameChanged.
		mTextEditName 							= new CMFNameField() {
			@Override
			protected void onValueChanged( String newValue ) {
				onElementNameChanged(newValue);
			}
		};
		final JPanel jPanelLabelDetails 					= new JPanel();
		final JLabel jLabelDetails 						= new JLabel();
		mPanelDetails 							= new JPanel();
		mLabelDummy	 							= new JLabel();
		
		final JPanel jPanelLabelDescription 						= new JPanel();
		final JLabel jLabelDescription 					= new JLabel();
		final JPanel jPanelDescription 						= new JPanel();
		mDescription 							= new JScrollPane();
		mTextDescription 						= new JTextArea();

		mPanelDeprecateHolder					= new JPanel();
		mLabelDummyDeprecate					= new JLabel();
		final JPanel jPanelLabelDeprecate 						= new JPanel();
		final JLabel jLabelDeprecate 					= new JLabel();

		// The title keeps its font style with italic added, and grows by 14 points over the
		// default size.
		jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | java.awt.Font.ITALIC, jLabelTitle.getFont().getSize() + 14));
		jLabelTitle.setText( CMFApplication.sApp.localize("datatype_editor.title") );

		jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont().deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | java.awt.Font.ITALIC, 15));
		jLabelDataTypeSubtitle.setText( CMFApplication.sApp.localize("datatype_editor.subtitle.all_type") );

		jScrollPane1.setViewportView(mTableDataType);

		final GroupLayout jPanelTypeTreeLayout = new GroupLayout(jPanelTypeTree);
		jPanelTypeTree.setLayout(jPanelTypeTreeLayout);
		// Subtitle above a scroll pane holding the tree table; the minimum width of 0 lets the
		// table shrink when the panel narrows.
		jPanelTypeTreeLayout.setHorizontalGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanelTypeTreeLayout.createSequentialGroup().addContainerGap().addGroup(
						jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE).addComponent(jScrollPane1,
								GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))));
		jPanelTypeTreeLayout.setVerticalGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				jPanelTypeTreeLayout.createSequentialGroup().addComponent(jLabelDataTypeSubtitle, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1).addContainerGap()));

		// buttonText receives the button as well as a localization key, and its result is
		// converted to the label text.
		mButtonNewType.setText( CMFApplication.buttonText(mButtonNewType, "datatype_editor.action.new_type", null).toString() );
		mButtonNewType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonNewType.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonNewType.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonNewTypeClicked(evt);
			}
		});

		mButtonRemoveType.setText( CMFApplication.buttonText(mButtonRemoveType, "datatype_editor.action.delete_type", null).toString() );
		mButtonRemoveType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonRemoveType.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonRemoveType.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonRemoveTypeClicked(evt);
			}
		});

		mButtonNewField.setText( CMFApplication.buttonText(mButtonNewField, "datatype_editor.action.new_filed", null).toString() );
		mButtonNewField.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonNewField.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonNewField.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonNewFieldClicked(evt);
			}
		});

		mButtonRemoveField.setText( CMFApplication.buttonText(mButtonRemoveField, "datatype_editor.action.delete_filed", null).toString() );
		mButtonRemoveField.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonRemoveField.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonRemoveField.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonRemoveFieldClicked(evt);
			}
		});

		mButtonMoveUp.setText( CMFApplication.buttonText(mButtonMoveUp, "common.action.move_up", null).toString() );
		mButtonMoveUp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonMoveUp.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonMoveUp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonMoveUpClicked(evt);
			}
		});

		mButtonMoveDown.setText( CMFApplication.buttonText(mButtonMoveDown, "common.action.move_down", null).toString() );
		mButtonMoveDown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		mButtonMoveDown.setMargin(new java.awt.Insets(2, 4, 2, 4));
		mButtonMoveDown.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onButtonMoveDownClicked(evt);
			}
		});

		// All six buttons share one column width, stacked under a 25 pixel top gap, with free
		// space left at the bottom.
		final GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
		jPanelAction.setLayout(jPanelActionLayout);
		jPanelActionLayout.setHorizontalGroup(jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mButtonNewType, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
				.addComponent(mButtonRemoveType, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(mButtonNewField, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
				.addComponent(mButtonRemoveField, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(mButtonMoveUp, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
				.addComponent(mButtonMoveDown, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		jPanelActionLayout.setVerticalGroup(jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanelActionLayout.createSequentialGroup().addGap(25, 25, 25).addComponent(mButtonNewType).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonRemoveType)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonNewField).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonRemoveField)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonMoveUp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonMoveDown)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | java.awt.Font.ITALIC, 15));
		jLabelEditorTitle.setText( CMFApplication.sApp.localize("datatype_editor.subtitle.details") );

		jLabelEditorName.setText( CMFApplication.sApp.localize("common.name") );

		final GroupLayout jPanelLabelEditorNameLayout = new GroupLayout(jPanelLabelEditorName);
		jPanelLabelEditorName.setLayout(jPanelLabelEditorNameLayout);
		jPanelLabelEditorNameLayout.setHorizontalGroup(jPanelLabelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		jPanelLabelEditorNameLayout.setVerticalGroup(jPanelLabelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));

		final GroupLayout jPanelEditorNameLayout = new GroupLayout(jPanelEditorName);
		jPanelEditorName.setLayout(jPanelEditorNameLayout);
		jPanelEditorNameLayout.setHorizontalGroup(jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mTextEditName));
		jPanelEditorNameLayout.setVerticalGroup(jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mTextEditName));

		jLabelDetails.setText( CMFApplication.sApp.localize("common.details") );
		jLabelDetails.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		final GroupLayout jPanelLabelDetailsLayout = new GroupLayout(jPanelLabelDetails);
		jPanelLabelDetails.setLayout(jPanelLabelDetailsLayout);
		jPanelLabelDetailsLayout.setHorizontalGroup(jPanelLabelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		jPanelLabelDetailsLayout.setVerticalGroup(jPanelLabelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE));

		// The empty titled border only draws a frame around whichever details editor is shown.
		mPanelDetails.setBorder(BorderFactory.createTitledBorder(""));

		// The details panel starts with mLabelDummy, which is the component updateViews replaces
		// first.
		final GroupLayout mPanelDetailsLayout = new GroupLayout(mPanelDetails);
		mPanelDetails.setLayout(mPanelDetailsLayout);
		mPanelDetailsLayout.setHorizontalGroup(mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDummy, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		mPanelDetailsLayout.setVerticalGroup(mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDummy, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));

		jLabelDescription.setText( CMFApplication.sApp.localize("common.description") );
		jLabelDescription.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		final GroupLayout jPanelLabelDescriptionLayout = new GroupLayout(jPanelLabelDescription);
		jPanelLabelDescription.setLayout(jPanelLabelDescriptionLayout);
		jPanelLabelDescriptionLayout.setHorizontalGroup(jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		jPanelLabelDescriptionLayout.setVerticalGroup(jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));

		mTextDescription.setColumns(20);
		mTextDescription.setRows(5);
		// The description is written to the element on every key release, so no separate save step
		// exists.
		mTextDescription.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased( KeyEvent evt ) {
				onDescriptionTextUpdated(evt);
			}
		});
		mDescription.setViewportView(mTextDescription);

		final GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
		jPanelDescription.setLayout(jPanelDescriptionLayout);
		jPanelDescriptionLayout.setHorizontalGroup(jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mDescription, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE));
		jPanelDescriptionLayout.setVerticalGroup(jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mDescription));

		// The holder starts with the placeholder label, which the constructor swaps for the
		// deprecation panel.
		final GroupLayout mPanelDeprecateHolderLayout = new GroupLayout(mPanelDeprecateHolder);
		mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
		mPanelDeprecateHolderLayout.setHorizontalGroup(mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDummyDeprecate, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		mPanelDeprecateHolderLayout.setVerticalGroup(mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDummyDeprecate, GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE));

		jLabelDeprecate.setText( CMFApplication.sApp.localize("common.deprecated") );

		final GroupLayout jPanelLabelDeprecateLayout = new GroupLayout(jPanelLabelDeprecate);
		jPanelLabelDeprecate.setLayout(jPanelLabelDeprecateLayout);
		jPanelLabelDeprecateLayout.setHorizontalGroup(jPanelLabelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE));
		jPanelLabelDeprecateLayout.setVerticalGroup(jPanelLabelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

		// Two columns: labels on the left, editors on the right. Rows for name, details,
		// description and deprecation each align a label panel with its editor.
		final GroupLayout mPanelEditorLayout = new GroupLayout(mPanelEditor);
		mPanelEditor.setLayout(mPanelEditorLayout);
		mPanelEditorLayout.setHorizontalGroup(mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				mPanelEditorLayout.createSequentialGroup().addGroup(
						mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addGroup(
								mPanelEditorLayout.createSequentialGroup().addGroup(
										mPanelEditorLayout
												.createParallelGroup(
														GroupLayout.Alignment.TRAILING)
												.addComponent(jPanelLabelDescription, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
												.addComponent(jPanelLabelDetails, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
												.addComponent(jPanelLabelEditorName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
												.addComponent(jPanelLabelDeprecate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addGroup(
										mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(mPanelDetails,
												GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(mPanelDeprecateHolder,
												GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)))).addContainerGap()));
		mPanelEditorLayout.setVerticalGroup(mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				mPanelEditorLayout.createSequentialGroup().addComponent(jLabelEditorTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jPanelLabelEditorName,
								GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(mPanelDetails, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jPanelLabelDetails,
								GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelLabelDescription, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jPanelDescription,
								GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						mPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jPanelLabelDeprecate,
								GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addGap(11, 11, 11)));

		// Title across the top; below it the tree panel, the button column at its preferred width,
		// and the editor side by side, with the tree and editor taking the extra width.
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addGroup(
				layout.createSequentialGroup().addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanelAction,
						GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mPanelEditor, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(jLabelTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addGroup(
								layout.createSequentialGroup().addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addContainerGap()).addComponent(mPanelEditor, GroupLayout.DEFAULT_SIZE, -1,
								Short.MAX_VALUE))));
	}

	/**
	 * The new field goes into the selected type when it can hold elements, or next to the selected
	 * field in that field's parent.
	 */
	private void onButtonNewFieldClicked( java.awt.event.ActionEvent evt ) {
		if (evt.getSource() != null && mCurrentElement != null) {
			IMFElementContainer parent = null;
			if (mCurrentElement instanceof IMFElementContainer)
				parent = (IMFElementContainer)mCurrentElement;
			else if ( mCurrentElement instanceof CMFAbstractParam ) {
				parent = ((CMFAbstractParam)mCurrentElement).getParent();
			}

			if (parent != null) {
				// Clearing the selection first means any selection reported afterwards, even of
				// the previous element, passes the identity check in onTreeDataSelected.
				mCurrentElement = null;
				final IMFElement child = parent.createElement( );
				getDataTable().addChildElement(parent, child);
				// Focus and full selection in the name field let the user type the new field's
				// name straight away.
				mTextEditName.requestFocus();
				mTextEditName.selectAll();
			}
		}
	}

	/**
	 * Works on the table's selected element rather than mCurrentElement, and only when that
	 * element is a field.
	 */
	private void onButtonRemoveFieldClicked( java.awt.event.ActionEvent evt ) {
		if (evt.getSource() != null) {
			IMFElement element = getDataTable().getSelectedElement();
			if (element != null && element instanceof CMFAbstractParam) {
				mCurrentElement = null;
				getDataTable().removeElement(element);
				// Buttons are recomputed right after removal with mCurrentElement still null,
				// leaving only New Type enabled until the table reports a new selection.
				updateButtons();
				mTextEditName.requestFocus();
				mTextEditName.setCaretPosition(mTextEditName.getText().length());
			}
		}
	}

	/**
	 * The table does the move. Buttons are refreshed only when it reports success, and focus goes
	 * back to the name field with the caret at the end.
	 */
	private void onButtonMoveUpClicked( java.awt.event.ActionEvent evt ) {
		if (getDataTable().moveElementUp(mCurrentElement)) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}

	/**
	 * Mirror of the move-up handler; a failed move leaves buttons and focus unchanged.
	 */
	private void onButtonMoveDownClicked( java.awt.event.ActionEvent evt ) {
		if (getDataTable().moveElementDown(mCurrentElement)) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}

	/**
	 * Finds the custom type that owns the table's selection, so this also works when one of its
	 * fields is selected.
	 */
	private void onButtonRemoveTypeClicked( java.awt.event.ActionEvent evt ) {
		if (evt.getSource() != null) {
			IMFElement element = getDataTable().getSelectedElement( CMFAbstractDataTypeCustom.class );
			if (element != null) {
				mCurrentElement = null;
				getDataTable().removeElement(element);
				// Only when the last type is gone does the panel reset the factory and editor
				// itself. Otherwise the table's following selection updates the editor through
				// onTreeDataSelected.
				if ( getDataTable().isEmpty() ) {
					mDataTypeFactory.replaceCurrentDataType( null );
					updateViews();
					updateData();
					mTextEditName.requestFocus();
					mTextEditName.setCaretPosition(mTextEditName.getText().length());
				}
			}
		}
	}

	/**
	 * The factory creates the type, and it becomes the selection before it is added to the table.
	 * A later selection event for the same object is then ignored by onTreeDataSelected, so this
	 * method refreshes the editor itself.
	 */
	private void onButtonNewTypeClicked( java.awt.event.ActionEvent evt ) {
		mCurrentElement = mDataTypeFactory.createDataType();
		if (mDataTypeDetails == null) {
			// On first use the details editor is created with the new type, so no separate
			// updateData is needed on this branch.
			mDataTypeDetails = new CMFDataTypeDetails(this, mDocument, (CMFAbstractDataTypeCustom)mCurrentElement);
			((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mDataTypeDetails);
		} else {
			((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mDataTypeDetails);
			mDataTypeDetails.updateData((CMFAbstractDataTypeCustom)mCurrentElement);
		}
		// Keeps mDetailComponent in step with the layout after the replace above.
		mDetailComponent = mDataTypeDetails;
		getDataTable().addElement(mCurrentElement);
		updateData();
		mPanelDeprecate.updateData(mCurrentElement);
		mTextEditName.requestFocus();
		mTextEditName.selectAll();
	}

	/**
	 * Copies the whole text area into the current element; with no selection the typed text is not
	 * stored.
	 */
	private void onDescriptionTextUpdated( KeyEvent evt ) {
		if (mCurrentElement != null) {
			mCurrentElement.setDescription( ((JTextArea)evt.getSource()).getText() );
		}
	}
}
