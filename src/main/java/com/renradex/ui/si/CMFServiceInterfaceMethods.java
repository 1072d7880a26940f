/*
 * Edits the methods of a service interface document and their parameters. A tree table lists the
 * methods, a column of buttons adds, removes and reorders entries, and the editor side shows the
 * name, description, a detail panel chosen by the selected element's type, and a deprecation
 * panel. A selection in the table reaches onTreeDataSelected, which stores it in mCurrentElement
 * and syncs the method factory. updateData then refreshes the fields and buttons, and updateViews
 * puts the matching detail panel into the detail slot. Every handler reads and often clears
 * mCurrentElement, and mDetailComponent must always name the component that currently sits in the
 * detail slot so that GroupLayout.replace can find it.
 */
package com.renradex.ui.si;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFParamElement;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.IMFDocumentView;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFNameField;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JTextArea;

/**
 * Editor of Service Interface Document.
 */
public class CMFServiceInterfaceMethods extends javax.swing.JPanel {

	private static final long serialVersionUID = -3508871538544155050L;

	// Private members.
	private CMFServiceInterfaceDocument mDocument;
	/**
	 * Built over the constructor's document and kept for the panel's lifetime. It creates new
	 * methods in onButtonNewMethodClicked, is told the selected method through
	 * replaceCurrentMethodType, and returns the replacement element when setCurrentMethodType
	 * changes a method's type.
	 */
	private final CMFMethodFactory mMethodFactory;
	/**
	 * The selected table entry: a method, a parameter, or null when nothing is selected. Buttons,
	 * fields and detail panels are all derived from its runtime type, and several handlers set it
	 * to null before they change the table.
	 */
	private IMFElement mCurrentElement;
	/**
	 * Null until the first method is shown, either by updateViews or by onButtonNewMethodClicked.
	 * After that the same instance is reused and refilled through updateData for each method that
	 * is selected.
	 */
	private CMFMethodDetails mMethodDetails;
	/**
	 * Null until updateViews first shows a parameter. After that it is reused and refilled for
	 * each parameter selected. The parameter callbacks only forward to it while a parameter is the
	 * current element.
	 */
	private CMFParamDetails mParamDetails;
	/**
	 * The child that currently fills mPanelDetails: mLabelDummy, mMethodDetails or mParamDetails.
	 * GroupLayout.replace needs the component actually present, so this field is reassigned after
	 * every replace.
	 */
	private Component mDetailComponent;
	/**
	 * Starts with no element. setElement and updateData later point it at the current selection.
	 * The constructor puts it into the layout in place of mLabelDummyDeprecate.
	 */
	private final CMFDeprecatePanel mPanelDeprecate;

	/** Getter of the Method tab .
	 * @return    Method tab.*/
	public static CMFServiceInterfaceMethods getCurrentMethodsTab() {
		// Reaches the methods panel through the main frame's active document view. It returns null
		// when no view is active, or when the view's pane is not a CMFServiceInterfacePane, so
		// callers must expect null.
		CMFServiceInterfaceMethods result = null;
		IMFDocumentView docView = CMFApplication.sApp.getMainFrame().getActiveDocumentView();
		if ( docView == null ) {
			return result;
		}

		JideTabbedPane pane = docView.getViewPane();
		// The instanceof check also rejects a null pane, so only a real service interface pane is
		// cast below.
		if ( !(pane instanceof CMFServiceInterfacePane) ) {
			return result;
		}

		return ((CMFServiceInterfacePane)pane).getPanelMethods();
	}

	/**
	 * Returns current method list. If no service interface document is active, returns null.
	 * @return	Current method list.
	 */
	public static CMFSIMethodList getCurrentMethodList() {
		// The instanceof test is false for a null document as well, so both "no active document"
		// and "active document of another kind" give null.
		CMFAbstractDocument document = CMFApplication.sApp.getMainFrame().getActiveDocument();
		return document instanceof CMFServiceInterfaceDocument ? ((CMFServiceInterfaceDocument)document).getMethodList() : null;
	}

	/**
	 * Creates new instance of the Method tab with the given Service Interface document.
	 * @param doc Document
	 */
	public CMFServiceInterfaceMethods( CMFServiceInterfaceDocument doc ) {
	
		// Initialize private members.
		this.mDocument = doc;
		// Built before initComponents because the factory only needs the document. mDocument is
		// likewise assigned before initComponents, which passes it to the CMFMethodTable
		// constructor.
		this.mMethodFactory = new CMFMethodFactory(doc);
		this.mCurrentElement = null;
		// The panel exists before the layout is built, so the placeholder can be swapped for it
		// right after initComponents.
		this.mPanelDeprecate = new CMFDeprecatePanel(null, false);
	
		// Construct controls.
		initComponents();

		// initComponents placed mLabelDummy in the detail slot, so it becomes the tracked detail
		// component. The following line swaps the deprecation placeholder for the real panel,
		// which is only possible once the layout exists.
		this.mDetailComponent = mLabelDummy;
		((GroupLayout)mPanelDeprecateHolder.getLayout()).replace(mLabelDummyDeprecate, mPanelDeprecate);
		
		// Initialize data
		updateData();
	}

	/**
	 * Getter of the Service Interface document.
	 * @return	Service Interface document.
	 */
	public final CMFServiceInterfaceDocument getDocument( ) {
		return mDocument;
	}

	/**
	 * Getter of the current selected Methods or parameters element.
	 * @return	Selected element.
	 */
	public final IMFElement getCurrentElement( ) {
		return mCurrentElement;
	}

	/**
	 * Is called when parameter value is changed. Forwards the change to the parameter details.
	 * @param newValue	New value.
	 * @param updateParamDetails		If true, updates parameter details.
	 */
	protected void onParamValueChanged(String newValue, boolean updateParamDetails) {
		// Value changes are forwarded only while a parameter is selected. With a method or no
		// selection they are dropped.
		if ( mCurrentElement instanceof CMFParamElement )
			mParamDetails.onParamValueChanged(newValue, updateParamDetails);
	}

	/**
	 * Is called when the parameter type is changed. Forwards the change to the parameter details.
	 * @param newDataType	New data type object.
	 * @param updateParamDetails	If true, updates parameter details.
	 */
	protected void onParamTypeChanged(CMFAbstractDataType newDataType, boolean updateParamDetails) {
		// Same guard as onParamValueChanged: a type change reaches mParamDetails only while a
		// parameter is the current element.
		if ( mCurrentElement instanceof CMFParamElement )
			mParamDetails.onParamTypeChanged(newDataType, updateParamDetails);
	}

	/**
	 * Is called when Response type is changed.
	 * @param response	New response type.
	 * @param updateMethodDetails If true, updates method details.
	 */
	protected void onRequestResponseChanged(CMFResponseMethod response, boolean updateMethodDetails) {
		// Only a request method has a response, so the change is forwarded only when the selection
		// is a CMFRequestMethod. Any other selection ignores it.
		if ( mCurrentElement instanceof CMFRequestMethod )
			mMethodDetails.onResponseChanged(response, updateMethodDetails);
	}

	/**
	 * Is called when parameter name is changed. Sets the name of the current element and updates the name field.
	 * @param newValue	New name.
	 * @param updateParamDetails		If true, updates parameter details.
	 */
	protected void onParamNameChanged(String newValue, boolean updateParamDetails) {
		// The name is written to the element and mirrored in the name field. When
		// updateParamDetails is true, the parameter details are refreshed too.
		if ( mCurrentElement instanceof CMFParamElement ) {
			mCurrentElement.setName(newValue);
			mTextEditName.setText(newValue);
			if ( updateParamDetails )
				mParamDetails.updateData();
		}
	}

	/**
	 * Creates new method type depending on the given method type and replaces the current element.
	 * @param newMethodType 			New method type.
	 */
	public void setCurrentMethodType( CMFAbstractSIMethod.eMethod newMethodType ) {
		// The current element must be abstract method,
		// and the type must differ from the current method type.
		if ( mCurrentElement instanceof CMFAbstractSIMethod && ((CMFAbstractSIMethod)mCurrentElement).getMethodType() != newMethodType ) {
			// The old element is kept so the table can swap it in place for the element the
			// factory returns. The table and the method list change before the method details
			// are updated, so the response list of the details no longer holds the old element.
			IMFElement oldElement = mCurrentElement;
			// The factory was given the selected method through replaceCurrentMethodType in
			// onTreeDataSelected, and now returns an element of the requested type to stand in for
			// it.
			IMFElement newElement = mMethodFactory.setCurrentMethodType(newMethodType);
			mCurrentElement = newElement;
			// Repoints the deprecation panel, so later edits there go to the replacement rather
			// than to the discarded element.
			mPanelDeprecate.setElement(newElement);
			getDataTable().replaceElement(oldElement, newElement);
			mMethodDetails.updateData( (CMFAbstractSIMethod)mCurrentElement );
			// Refreshes the name field, the description and the buttons for the new element. The
			// detail panel was already refreshed directly on the line above.
			updateData();
		}
	}

	/**
	 * Refreshes the selected entry of the methods table.
	 */
	public void dataDetailChanged( ) {
		// Asks the table to redraw its selected row, so a renamed element shows its new name in
		// the tree.
		getDataTable().udpateSelected();
	}

	/**
	 * Updates all data views and methods table. If the passed document is not null, sets the related data.
	 * @param document	Service Interface document.
	 */
	public void updateData( CMFServiceInterfaceDocument document ) {
		// With a null argument nothing is reassigned, and the current selection is simply redrawn.
		if ( document != null ) {
			if ( mDocument != null ) {
				// A different document drops the selection, because the old element belongs to the
				// old document. The same document keeps it. Both assignments happen only while
				// mDocument is already non-null.
				mCurrentElement = (mDocument != document ? null : mCurrentElement);
				mDocument = document;
			}
			// Points the deprecation panel at the selection that survived the check, or at null.
			mPanelDeprecate.setElement(mCurrentElement);
		}
	
		// Fields and buttons are refreshed first, then the detail slot is rebuilt for the same
		// element.
		updateData( );
		updateViews( );
	}

	/**
	 * Updates all data views and methods table. It must be called, if the document's data changed.
	 */
	public final void updateData( ) {
		// Buttons depend only on mCurrentElement, so they are set before the fields.
		updateButtons();
		// With no selection, both text fields are blanked and disabled, so typing cannot target a
		// missing element.
		if ( mCurrentElement == null ) {
			mTextEditName.setEnabled(false);
			mTextEditName.setText("");
			mTextDescription.setEnabled(false);
			mTextDescription.setText("");

		} else {
			// With a selection, both fields are enabled and loaded from the element. This covers
			// methods and parameters alike.
			mTextEditName.setEnabled(true);
			mTextEditName.setText(mCurrentElement.getName());
			mTextDescription.setEnabled(true);
			mTextDescription.setText( mCurrentElement.getDescription() );
		}

		// JComponent.updateUI resets this panel's UI delegate from the current look and feel.
		updateUI();
	}

	/**
	 * Updates buttons, depending on selected element.
	 */
	protected void updateButtons( ) {
		// Nothing selected: only New Method can do anything, so every other button is disabled.
		if ( mCurrentElement == null ) {
			mButtonNewMethod.setEnabled(true);
			mButtonDeleteMethod.setEnabled(false);
			mButtonNewParam.setEnabled(false);
			mButtonDeleteParam.setEnabled(false);
			mButtonMoveUp.setEnabled(false);
			mButtonMoveDown.setEnabled(false);

		} else if ( mCurrentElement instanceof CMFAbstractSIMethod) {
			// Position of the method in the document's method list, or -1 if it is not found. The
			// move buttons are derived from it below.
			int index = getElementIndex(mCurrentElement);
			mButtonNewMethod.setEnabled( true );
			mButtonDeleteMethod.setEnabled( true );
			mButtonNewParam.setEnabled( true );
			mButtonDeleteParam.setEnabled(false);
			// Worked example with 3 methods: index 0 gives Up off and Down on, index 2 gives Up on
			// and Down off (2 < 2 is false), and index -1 disables both.
			mButtonMoveUp.setEnabled( index > 0 );
			mButtonMoveDown.setEnabled(index >= 0 && index < mDocument.getMethodList().size() - 1);

		} else if ( mCurrentElement instanceof CMFParamElement ) {
			// The parameter's parent is cast to a method, so this branch expects every parameter
			// to hang directly under a method.
			CMFAbstractSIMethod method = (CMFAbstractSIMethod)((CMFParamElement)mCurrentElement).getParent();
			mButtonNewMethod.setEnabled(true);
			mButtonDeleteMethod.setEnabled(false);
			mButtonNewParam.setEnabled(true);
			mButtonDeleteParam.setEnabled(true);
			// For parameters the method itself decides whether a move is possible, asked with the
			// offsets -1 (up) and +1 (down). An element of any other type leaves all buttons as
			// they were.
			mButtonMoveUp.setEnabled(method.canMoveElement(mCurrentElement, -1));
			mButtonMoveDown.setEnabled(method.canMoveElement(mCurrentElement, 1));
		}
	}

	/**
	 * Replaces the detail views depending on current selected element.
	 * 
	 * If element is method, displays method details panel.
	 * If element is parameter, displays parameter details panel.
	 * If no any element selected, displays empty (dummy) panel.
	 */
	private void updateViews() {
		// Picks the detail component by the selection's runtime type. It swaps the layout child
		// only when the slot holds a different kind of panel, and always refills the panel with
		// the current element.
		if ( mCurrentElement instanceof CMFAbstractSIMethod ) {
			// Avoids replacing the method panel with itself when one method follows another in the
			// selection.
			if ( !(mDetailComponent instanceof CMFMethodDetails ) ) {
				// Created with the first method ever shown. Later methods reuse it through
				// updateData below.
				if ( mMethodDetails == null)
					mMethodDetails = new CMFMethodDetails( this, mDocument, (CMFAbstractSIMethod)mCurrentElement );

				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mMethodDetails);
				// Records the swap so the next replace call names the right child.
				mDetailComponent = mMethodDetails;
			}
			// Runs even when no swap happened, because the same panel instance must now show a
			// different method.
			mMethodDetails.updateData((CMFAbstractSIMethod)mCurrentElement);

		} else if ( mCurrentElement instanceof CMFParamElement ) {
			// Mirrors the method branch for parameters: swap only when the slot holds something
			// else.
			if ( !(mDetailComponent instanceof CMFParamDetails ) ) {
				// Built lazily on the first parameter selection, then kept.
				if ( mParamDetails == null )
					mParamDetails = new CMFParamDetails(this, mDocument, (CMFParamElement)mCurrentElement);

				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mParamDetails);
				mDetailComponent = mParamDetails;
			}
			// Refills the reused parameter panel with the newly selected parameter.
			mParamDetails.updateData((CMFParamElement)mCurrentElement);

		} else {
			((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mLabelDummy);
			// A null selection, or any type other than method or parameter, puts the placeholder
			// label back into the slot.
			mDetailComponent = mLabelDummy;
		}
		// Runs for every branch, including null, so the deprecation panel always reflects the
		// current element.
		mPanelDeprecate.updateData(mCurrentElement);
	}

	/**
	 * Is called when an element is selected. Sets the current element and updates the related views.
	 * Called from Editor Methods table.
	 * @param element	Selected element.
	 */
	protected void onTreeDataSelected( IMFElement element ) {
		// Selecting the element that is already current is a no-op, so the detail panels are not
		// refilled in the middle of an edit.
		if ( element != mCurrentElement ) {
			mCurrentElement = element;
			// The factory tracks the selected method, or null when a parameter or nothing is
			// selected. setCurrentMethodType relies on this when it asks for a replacement.
			mMethodFactory.replaceCurrentMethodType(mCurrentElement instanceof CMFAbstractSIMethod ? (CMFAbstractSIMethod)mCurrentElement : null);
			// Fields and buttons are refreshed before the detail slot, the same order as
			// updateData(document).
			updateData();
			updateViews();
		}
	}

	/**
	 * Searches and returns the given element position in the appropriate array.
	 * @param element	Element to search.
	 * @return	Found element index.
	 */
	private int getElementIndex( IMFElement element ) {
		// -1 is returned for null, for any type other than method or parameter, or when the
		// container reports no position.
		int result = -1;
		// Methods are looked up in the document's method list, and parameters in their own parent
		// container.
		if ( element instanceof CMFAbstractSIMethod )
			result = mDocument.getMethodList().getElementPosition(element);
		else if ( element instanceof CMFParamElement )
			result = ((CMFParamElement)element).getParent().getElementPosition(element);

		return result;
	}

	/**
	 * Sets the new name of the current element and refreshes the table.
	 * @param newName	New name.
	 */
	protected void onElementNameChanged(String newName) {
		// Called from the name field for every value change. The element is renamed first, then
		// the table row is redrawn to show the name.
		mCurrentElement.setName(newName);
		dataDetailChanged();
	}

	private CMFMethodTable getDataTable() {
		// mTableMethods is declared as a NavigationTreeTable but initComponents always assigns a
		// CMFMethodTable subclass, so this cast holds for the panel's lifetime.
		return (CMFMethodTable) mTableMethods;
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Local labels and panels exist only inside the layout. The fields assigned below are the
        // components that the rest of the class reads or replaces.
        javax.swing.JLabel jLabelTitle = new javax.swing.JLabel();
        javax.swing.JPanel jPanelTypeTree = new javax.swing.JPanel();
        javax.swing.JLabel jLabelMethodSubtitle = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // This table subclass is the only place in this class that calls onTreeDataSelected, so
        // every selection change made in the table enters the editor here. It receives mDocument,
        // which the constructor has already set.
        mTableMethods = new CMFMethodTable(mDocument) {

			private static final long serialVersionUID = 1L;

			@Override
        	protected void onElementSelected(IMFElement element) {
        		onTreeDataSelected(element);
        	}
        };
        javax.swing.JPanel jPanelAction = new javax.swing.JPanel();
        mButtonNewMethod = new javax.swing.JButton();
        mButtonDeleteMethod = new javax.swing.JButton();
        mButtonNewParam = new javax.swing.JButton();
        mButtonDeleteParam = new javax.swing.JButton();
        mButtonMoveUp = new javax.swing.JButton();
        mButtonMoveDown = new javax.swing.JButton();
        mPanelEditor = new javax.swing.JPanel();
        javax.swing.JLabel jLabelEditorTitle = new javax.swing.JLabel();
        javax.swing.JPanel jPanelLabelEditorName = new javax.swing.JPanel();
        javax.swing.JLabel jLabelEditorName = new javax.swing.JLabel();
        javax.swing.JPanel jPanelEditorName = new javax.swing.JPanel();
        // Each value change in the name field is routed to onElementNameChanged, which renames the
        // element and redraws its table row.
        mTextEditName = new CMFNameField() {

			private static final long serialVersionUID = 1L;

			@Override
        	protected void onValueChanged(String newValue) {
        		onElementNameChanged(newValue);
        	}
        };
        javax.swing.JPanel jPanelLabelDetails = new javax.swing.JPanel();
        javax.swing.JLabel jLabelDetails = new javax.swing.JLabel();
        mPanelDetails = new javax.swing.JPanel();
        // Placeholder shown in the detail slot whenever no method or parameter is selected.
        mLabelDummy = new javax.swing.JLabel();
        javax.swing.JPanel jPanelLabelDescription = new javax.swing.JPanel();
        javax.swing.JLabel jLabelDescription = new javax.swing.JLabel();
        javax.swing.JPanel jPanelDescription = new javax.swing.JPanel();
        mDescription = new javax.swing.JScrollPane();
        mTextDescription = new javax.swing.JTextArea();
        mPanelDeprecateHolder = new javax.swing.JPanel();
        // Placeholder that the constructor replaces with mPanelDeprecate.
        mLabelDummyDeprecate = new javax.swing.JLabel();
        javax.swing.JPanel jPanelLabelDeprecate = new javax.swing.JPanel();
        javax.swing.JLabel jLabelDeprecate = new javax.swing.JLabel();

        // Title font keeps the label's style, adds italic, and grows 14 points above the default
        // size.
        jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | java.awt.Font.ITALIC, jLabelTitle.getFont().getSize()+14));
        jLabelTitle.setText(CMFApplication.sApp.localize("method_editor.title"));

        // Subtitle is italic at a fixed 15 points, whatever the default size.
        jLabelMethodSubtitle.setFont(jLabelMethodSubtitle.getFont().deriveFont(jLabelMethodSubtitle.getFont().getStyle() | java.awt.Font.ITALIC, 15));
        jLabelMethodSubtitle.setText(CMFApplication.sApp.localize("method_eidotr.subtitle.all_methods"));

        // The methods table scrolls inside jScrollPane1.
        jScrollPane1.setViewportView(mTableMethods);

        // Left column: subtitle above the scrolling table. The table's minimum width is 0, so it
        // may shrink freely while the subtitle prefers 377 pixels.
        javax.swing.GroupLayout jPanelTypeTreeLayout = new javax.swing.GroupLayout(jPanelTypeTree);
        jPanelTypeTree.setLayout(jPanelTypeTreeLayout);
        jPanelTypeTreeLayout.setHorizontalGroup(
            jPanelTypeTreeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTypeTreeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelTypeTreeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelMethodSubtitle, javax.swing.GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
        );
        // Vertically the subtitle is fixed at 19 pixels and the table takes the remaining height.
        jPanelTypeTreeLayout.setVerticalGroup(
            jPanelTypeTreeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelTypeTreeLayout.createSequentialGroup()
                .addComponent(jLabelMethodSubtitle, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addContainerGap())
        );

        // Each button's text comes from CMFApplication.buttonText with a localization key, and
        // toString turns the result into the label.
        mButtonNewMethod.setText(CMFApplication.buttonText(mButtonNewMethod, "method_editor.action.new_method", null).toString());
        mButtonNewMethod.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonNewMethod.setMargin(new java.awt.Insets(2, 4, 2, 4));
        // Each button's listener forwards the event to its private handler method below.
        mButtonNewMethod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonNewMethodClicked(evt);
            }
        });

        mButtonDeleteMethod.setText(CMFApplication.buttonText(mButtonDeleteMethod, "method_editor.action.delete_method", null).toString());
        mButtonDeleteMethod.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonDeleteMethod.setMargin(new java.awt.Insets(2, 4, 2, 4));
        mButtonDeleteMethod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonRemoveMethodClicked(evt);
            }
        });

        mButtonNewParam.setText(CMFApplication.buttonText(mButtonNewParam, "method_editor.action.add_param", null).toString());
        mButtonNewParam.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonNewParam.setMargin(new java.awt.Insets(2, 4, 2, 4));
        mButtonNewParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonNewParamClicked(evt);
            }
        });

        mButtonDeleteParam.setText(CMFApplication.buttonText(mButtonDeleteParam, "method_editor.action.delete_param", null).toString());
        mButtonDeleteParam.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonDeleteParam.setMargin(new java.awt.Insets(2, 4, 2, 4));
        mButtonDeleteParam.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonRemoveParamClicked(evt);
            }
        });

        mButtonMoveUp.setText(CMFApplication.buttonText(mButtonMoveUp, "common.action.move_up", null).toString());
        mButtonMoveUp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonMoveUp.setMargin(new java.awt.Insets(2, 4, 2, 4));
        mButtonMoveUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonMoveUpClicked(evt);
            }
        });

        mButtonMoveDown.setText(CMFApplication.buttonText(mButtonMoveDown, "common.action.move_down", null).toString());
        mButtonMoveDown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        mButtonMoveDown.setMargin(new java.awt.Insets(2, 4, 2, 4));
        mButtonMoveDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonMoveDownClicked(evt);
            }
        });

        // All six buttons share the column width, so they line up at the widest one.
        javax.swing.GroupLayout jPanelActionLayout = new javax.swing.GroupLayout(jPanelAction);
        jPanelAction.setLayout(jPanelActionLayout);
        jPanelActionLayout.setHorizontalGroup(
            jPanelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mButtonNewMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonDeleteMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonNewParam, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonDeleteParam, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonMoveUp, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonMoveDown, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Buttons stack top-down after a fixed 25 pixel gap, and the trailing container gap
        // absorbs any extra height.
        jPanelActionLayout.setVerticalGroup(
            jPanelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelActionLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(mButtonNewMethod)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonDeleteMethod)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonNewParam)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonDeleteParam)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonMoveUp)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonMoveDown)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Editor subtitle uses the same italic 15 point style as the methods subtitle.
        jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | java.awt.Font.ITALIC, 15));
        jLabelEditorTitle.setText(CMFApplication.sApp.localize("method_editor.subtitle.method_details"));

        jLabelEditorName.setText(CMFApplication.sApp.localize("common.name"));

        javax.swing.GroupLayout jPanelLabelEditorNameLayout = new javax.swing.GroupLayout(jPanelLabelEditorName);
        jPanelLabelEditorName.setLayout(jPanelLabelEditorNameLayout);
        jPanelLabelEditorNameLayout.setHorizontalGroup(
            jPanelLabelEditorNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelEditorName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanelLabelEditorNameLayout.setVerticalGroup(
            jPanelLabelEditorNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelEditorName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The name field fills its whole wrapper panel in both directions.
        javax.swing.GroupLayout jPanelEditorNameLayout = new javax.swing.GroupLayout(jPanelEditorName);
        jPanelEditorName.setLayout(jPanelEditorNameLayout);
        jPanelEditorNameLayout.setHorizontalGroup(
            jPanelEditorNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mTextEditName)
        );
        jPanelEditorNameLayout.setVerticalGroup(
            jPanelEditorNameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mTextEditName)
        );

        jLabelDetails.setText(CMFApplication.sApp.localize("common.details"));
        jLabelDetails.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout jPanelLabelDetailsLayout = new javax.swing.GroupLayout(jPanelLabelDetails);
        jPanelLabelDetails.setLayout(jPanelLabelDetailsLayout);
        jPanelLabelDetailsLayout.setHorizontalGroup(
            jPanelLabelDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDetails, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The details label may grow up to 173 pixels tall by default, and it is top-aligned so it
        // sits level with the detail slot.
        jPanelLabelDetailsLayout.setVerticalGroup(
            jPanelLabelDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDetails, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
        );

        // The detail slot gets a border with an empty title, which frames whichever panel
        // updateViews places there.
        mPanelDetails.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        javax.swing.GroupLayout mPanelDetailsLayout = new javax.swing.GroupLayout(mPanelDetails);
        mPanelDetails.setLayout(mPanelDetailsLayout);
        // The detail slot's layout starts holding only mLabelDummy. updateViews and
        // onButtonNewMethodClicked later swap that child through GroupLayout.replace.
        mPanelDetailsLayout.setHorizontalGroup(
            mPanelDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mLabelDummy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mPanelDetailsLayout.setVerticalGroup(
            mPanelDetailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mLabelDummy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jLabelDescription.setText(CMFApplication.sApp.localize("common.description"));
        jLabelDescription.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout jPanelLabelDescriptionLayout = new javax.swing.GroupLayout(jPanelLabelDescription);
        jPanelLabelDescription.setLayout(jPanelLabelDescriptionLayout);
        jPanelLabelDescriptionLayout.setHorizontalGroup(
            jPanelLabelDescriptionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanelLabelDescriptionLayout.setVerticalGroup(
            jPanelLabelDescriptionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // A preferred size of 20 columns by 5 rows for the description area. The scroll pane
        // handles longer text.
        mTextDescription.setColumns(20);
        mTextDescription.setRows(5);
        // The description is written back to the element on every key release, not when focus
        // leaves the field.
        mTextDescription.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onDescriptionTextUpdated(evt);
            }
        });
        mDescription.setViewportView(mTextDescription);

        javax.swing.GroupLayout jPanelDescriptionLayout = new javax.swing.GroupLayout(jPanelDescription);
        jPanelDescription.setLayout(jPanelDescriptionLayout);
        // The description scroll pane prefers 354 pixels wide and may stretch without limit.
        jPanelDescriptionLayout.setHorizontalGroup(
            jPanelDescriptionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mDescription, javax.swing.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)
        );
        jPanelDescriptionLayout.setVerticalGroup(
            jPanelDescriptionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mDescription)
        );

        // The holder's single child is the placeholder label, which the constructor swaps for the
        // deprecation panel.
        javax.swing.GroupLayout mPanelDeprecateHolderLayout = new javax.swing.GroupLayout(mPanelDeprecateHolder);
        mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
        mPanelDeprecateHolderLayout.setHorizontalGroup(
            mPanelDeprecateHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mLabelDummyDeprecate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mPanelDeprecateHolderLayout.setVerticalGroup(
            mPanelDeprecateHolderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mLabelDummyDeprecate, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jLabelDeprecate.setText(CMFApplication.sApp.localize("common.deprecated"));

        javax.swing.GroupLayout jPanelLabelDeprecateLayout = new javax.swing.GroupLayout(jPanelLabelDeprecate);
        jPanelLabelDeprecate.setLayout(jPanelLabelDeprecateLayout);
        jPanelLabelDeprecateLayout.setHorizontalGroup(
            jPanelLabelDeprecateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDeprecate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The "deprecated" label defaults to 25 pixels tall, which sets that row's height.
        jPanelLabelDeprecateLayout.setVerticalGroup(
            jPanelLabelDeprecateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDeprecate, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        // Editor area: a column of labels on the left and a growing column of fields on the right,
        // in four rows for name, details, description and deprecation.
        javax.swing.GroupLayout mPanelEditorLayout = new javax.swing.GroupLayout(mPanelEditor);
        mPanelEditor.setLayout(mPanelEditorLayout);
        mPanelEditorLayout.setHorizontalGroup(
            mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mPanelEditorLayout.createSequentialGroup()
                .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelEditorTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(mPanelEditorLayout.createSequentialGroup()
                        .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jPanelLabelDescription, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelLabelDetails, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelLabelEditorName, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelLabelDeprecate, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jPanelEditorName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(mPanelDetails, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanelDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(mPanelDeprecateHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Rows are stacked in that order. The name, details and deprecation rows use non-resizable
        // parallel groups so label and field share one height.
        mPanelEditorLayout.setVerticalGroup(
            mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mPanelEditorLayout.createSequentialGroup()
                .addComponent(jLabelEditorTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanelEditorName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelLabelEditorName, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(mPanelDetails, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelLabelDetails, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelLabelDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mPanelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(mPanelDeprecateHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelLabelDeprecate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11))
        );

        // Top level: the title spans the full width, and the row below places the table column,
        // the button column at its preferred width, and the editor side by side.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabelTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelTypeTree, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelAction, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mPanelEditor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Below the title, all three columns stretch to the same full height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelTypeTree, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelAction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mPanelEditor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Adds new child element to the current selected parent.
	 * @param evt Action event.
	 */
	private void onButtonNewParamClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonNewParamClicked
		// Needs a selection. A method or a parameter can both lead to a new parameter.
		if (evt.getSource() != null && mCurrentElement != null ) {
			IMFElementContainer parent = null;
			// A selected container receives the child directly. Otherwise a selected parameter
			// gets a sibling inside its own parent container.
			if ( mCurrentElement instanceof IMFElementContainer )
				parent = (IMFElementContainer)mCurrentElement;
			else if ( mCurrentElement instanceof CMFParamElement )
				parent = ((CMFParamElement)mCurrentElement).getParent();

			if ( parent != null ) {
				// Clearing the selection first means any later table selection, even of the
				// previously selected element, passes the inequality check in onTreeDataSelected
				// and refreshes the editor.
				mCurrentElement = null;
				IMFElement child = parent.createElement();
				
				// The parent creates the child and the table inserts it. This handler does not
				// refresh the fields or views itself.
				getDataTable().addChildElement(parent, child);
				// Focus goes to the name field with its text selected, so typing replaces the name
				// straight away.
				mTextEditName.requestFocus();
				mTextEditName.selectAll();
			}
		}
	}//GEN-LAST:event_onButtonNewParamClicked

	/**
	 * Removes the selected element from parent.
	 * @param evt Action event.
	 */
	private void onButtonRemoveParamClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonRemoveParamClicked
		// Works on the table's selection rather than on mCurrentElement, and acts only when that
		// selection is a parameter.
		if (evt.getSource() != null) {
			IMFElement element = getDataTable().getSelectedElement();
			if ( element != null && element instanceof CMFParamElement ) {
				// Cleared before removal, so nothing keeps pointing at the removed parameter.
				mCurrentElement = null;
				getDataTable().removeElement(element);
				// With mCurrentElement null at this point, updateButtons leaves only New Method
				// enabled, unless a table selection has set a new current element in the meantime.
				updateButtons();
				mTextEditName.requestFocus();
				// The caret goes to the end of the name field so typing appends rather than
				// replaces.
				mTextEditName.setCaretPosition(mTextEditName.getText().length());
			}
		}
	}//GEN-LAST:event_onButtonRemoveParamClicked

	/**
	 * Moves up the selected element in the parent.
	 * @param evt Action event.
	 */
	private void onButtonMoveUpClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonMoveUpClicked
		// The table reports whether the element actually moved. Only then are the buttons
		// recomputed, because the element's position, and so the Up and Down states, changed.
		if ( getDataTable().moveElementUp(mCurrentElement) ) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}//GEN-LAST:event_onButtonMoveUpClicked

	/**
	 * Moves down the selected element in the parent.
	 * @param evt Action event.
	 */
	private void onButtonMoveDownClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonMoveDownClicked
		// Same as move up, with an offset of +1. A false result leaves everything unchanged.
		if ( getDataTable().moveElementDown(mCurrentElement) ) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}//GEN-LAST:event_onButtonMoveDownClicked

	/**
	 * Removes the selected method.
	 * @param evt Action event.
	 */
	private void onButtonRemoveMethodClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonRemoveMethodClicked
		// The selected element is fetched as a CMFAbstractSIMethod, so a method is the only thing
		// this handler removes.
		if ( evt.getSource() != null ) {
			IMFElement element = getDataTable().getSelectedElement( CMFAbstractSIMethod.class);
			if ( element != null) {
				// Cleared before removal, like the parameter removal, so the removed method is
				// never left as the current element.
				mCurrentElement = null;
				getDataTable().removeElement(element);
				// Only an emptied table is reset here: the factory forgets its method, the detail
				// slot goes back to the placeholder, and the fields are disabled. A table that
				// still has entries is left to the table's own selection handling.
				if ( getDataTable().isEmpty() ) {
					mMethodFactory.replaceCurrentMethodType(null);
					updateViews();
					updateData();
					mTextEditName.requestFocus();
					mTextEditName.setCaretPosition(mTextEditName.getText().length());
				}
			}
		}
	}//GEN-LAST:event_onButtonRemoveMethodClicked

	/**
	 * Creates new method.
	 * @param evt Action event.
	 */
	private void onButtonNewMethodClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onButtonNewMethodClicked
		// The factory creates the method. It becomes the current element before the table knows
		// about it, so the detail panel can be prepared first.
		mCurrentElement = mMethodFactory.createMethod();
		// First method ever: the method panel is built with the new method and swapped into the
		// slot in place of whatever was there.
		if ( mMethodDetails == null ) {
			mMethodDetails = new CMFMethodDetails( this, mDocument, (CMFAbstractSIMethod)mCurrentElement );
			((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mMethodDetails);
		} else {
			// Panel already exists: it is swapped in only if another component holds the slot, and
			// is then refilled with the new method.
			if ( mDetailComponent != mMethodDetails)
				((GroupLayout)mPanelDetails.getLayout()).replace(mDetailComponent, mMethodDetails);
			mMethodDetails.updateData( (CMFAbstractSIMethod)mCurrentElement );
		}
		// Set after either branch, so the field matches the slot's child for the next replace
		// call.
		mDetailComponent = mMethodDetails;
		// Added to the table after the detail panel is ready. The editor already shows the new
		// method before any table selection event arrives.
		getDataTable().addElement(mCurrentElement);
		updateData();
		// Refreshes the deprecation panel for the new method. Focus then goes to the name field
		// with the text selected, ready for a new name.
		mPanelDeprecate.updateData(mCurrentElement);
		mTextEditName.requestFocus();
		mTextEditName.selectAll();
	}//GEN-LAST:event_onButtonNewMethodClicked

	/**
	 * Stores the edited description text in the current element.
	 * @param evt Key event.
	 */
	private void onDescriptionTextUpdated(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_onDescriptionTextUpdated
		// Keystrokes while nothing is selected are ignored. The source is always mTextDescription,
		// the only component this listener is attached to.
		if ( mCurrentElement != null )
			mCurrentElement.setDescription( ((JTextArea)evt.getSource()).getText() );
	}//GEN-LAST:event_onDescriptionTextUpdated
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton mButtonDeleteMethod;
    private javax.swing.JButton mButtonDeleteParam;
    private javax.swing.JButton mButtonMoveDown;
    private javax.swing.JButton mButtonMoveUp;
    private javax.swing.JButton mButtonNewMethod;
    private javax.swing.JButton mButtonNewParam;
    private javax.swing.JScrollPane mDescription;
    /**
     * Placeholder that fills the detail slot while nothing is selected, and the first value of
     * mDetailComponent.
     */
    private javax.swing.JLabel mLabelDummy;
    private javax.swing.JLabel mLabelDummyDeprecate;
    private javax.swing.JPanel mPanelDeprecateHolder;
    /**
     * The detail slot whose single child is swapped between the placeholder, the method panel and
     * the parameter panel.
     */
    private javax.swing.JPanel mPanelDetails;
    private javax.swing.JPanel mPanelEditor;
    /**
     * Always holds the CMFMethodTable subclass created in initComponents. getDataTable casts back
     * to that type.
     */
    private NavigationTreeTable mTableMethods;
    private javax.swing.JTextArea mTextDescription;
    /**
     * Holds the CMFNameField subclass that forwards its value changes to onElementNameChanged.
     */
    private javax.swing.JTextField mTextEditName;
    // End of variables declaration//GEN-END:variables
}
