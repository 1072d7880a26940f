/*
 * Swing panel that edits the constants of a service interface document. A table on the left lists
 * the constants, a column of buttons adds, removes, reorders and auto-sorts them, and an editor on
 * the right shows the name, data type, value, description and deprecation state of one constant.
 * The field mCurrentConstant ties these parts together. A table selection reaches
 * onTreeDataSelected, which stores the element and calls updateData to copy it into the controls.
 * Edits in the controls flow back through the onConstant...Changed handlers into that element and
 * then ask the table to redraw its selected row. updateData(document) rebinds the panel after the
 * document changes elsewhere, and getCurrentConstantsTab finds the panel that belongs to the
 * active view.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFConstantElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.IMFDocumentView;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFNameField;
import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Every control field is created in initComponents, so the constructor must run it before any
 * method that touches a control, updateData included.
 */
public class CMFServiceInterfaceConstants extends JPanel {
	private static final long				serialVersionUID	= -3508871538544155050L;
	/**
	 * Document whose constant list and data type list back the table, the combo and the button
	 * states; updateData(document) replaces it when another document arrives.
	 */
	private CMFServiceInterfaceDocument 	mDocument;
	/**
	 * Constant shown in the editor, or null when nothing is selected; the handlers check it for
	 * null before writing, and updateData disables the editing controls while it is null.
	 */
	private CMFConstantElement				mCurrentConstant;
	/**
	 * Deprecation editor that the constructor places into mPanelDeprecateHolder; updateData hands
	 * it the current constant each time it runs.
	 */
	private final CMFDeprecatePanel			mPanelDeprecate;
	
	/**
	 * Returns the pointer to currently selected view, if constant tab's get focus.
	 * @return {@link CMFServiceInterfaceConstants} class instance or <code>null<code> if currently
	 * the callback did't call in the context of Constants Tab.
	 */
	public static CMFServiceInterfaceConstants getCurrentConstantsTab() {
		// Stays null when there is no active view, or when the active view's pane is some other
		// kind of tabbed pane.
		CMFServiceInterfaceConstants result = null;
		IMFDocumentView docView = CMFApplication.sApp.getMainFrame().getActiveDocumentView();
		if (docView != null) {
			JideTabbedPane pane = docView.getViewPane();
			// The instanceof test limits the result to service interface views; any other kind of
			// document view yields null.
			if (pane instanceof CMFServiceInterfacePane) {
				result = ((CMFServiceInterfacePane)pane).getPanelConstants();
			}
		}
		
		return result;
	}
	
	/**
	 * Creates the instance of the Constant Editor tab.
	 * @param doc {@link CMFServiceInterfaceDocument} instance allocating the tab.
	 */
	public CMFServiceInterfaceConstants(CMFServiceInterfaceDocument doc) {
		// mDocument must be set before initComponents, because the table and the data type combo
		// created there are constructed with it.
		mDocument 		= doc;
		mCurrentConstant= null;
		// mCurrentConstant is still null here, so the deprecation panel starts without an element;
		// updateData passes it the real one later.
		mPanelDeprecate	= new CMFDeprecatePanel(mCurrentConstant, false);
		
		initComponents();
		
		((GroupLayout)mPanelDeprecateHolder.getLayout()).replace(mLabelDummyDeprecate, mPanelDeprecate);
		// With no constant selected, this leaves the editing controls empty and disabled, and of
		// the four buttons only New is enabled.
		updateData();
	}
	
	/**
	 * Returns the instance of currently allocated document.
	 * @return {@link CMFServiceInterfaceDocument} instance of current document.
	 */
	public final CMFServiceInterfaceDocument getDocument() {
		return mDocument;
	}
	
	/**
	 * Returns the instance of currently referenced Constant Element.
	 * @return {@link CMFConstantElement} instance of currently referenced Constant or <code>null<code> 
	 * if there is no selected Constant.
	 */
	public final CMFConstantElement getCurrentConstant() {
		return mCurrentConstant;
	}
	
	/**
	 * Called when the Constant was changed, to update UI and notify data change.
	 */
	public void dataDetailChanged() {
		// Re-reads the value from the element instead of keeping the field's text, so the field
		// shows what the element holds after the change. mCurrentConstant must be non-null; its
		// caller here, onConstantTypeChanged, checks this first.
		mTextConstantValue.setText(mCurrentConstant.getValue());
		// Asks the table to redraw its selected row so the list reflects the edited constant.
		getDataTable().udpateSelected();
	}
	
	/**
	 * Called when the document was updated externally. Changes should be updated in Tab.
	 * @param document {@link CMFServiceInterfaceDocument} instance of the document to be updated.
	 */
	public void updateData(CMFServiceInterfaceDocument document) {
		
		if (document != null) {
			// The previously shown constant is kept only when the same document object comes back;
			// for a different document it is dropped, because it belongs to the old constant list.
			CMFConstantElement constElement = mDocument != document ? null : mCurrentConstant;
			// The selection is cleared while the combo is rebuilt. If the combo reports a data
			// change through onDataChanged during that time, onConstantTypeChanged finds no
			// constant and leaves the element's type alone.
			mCurrentConstant = null;
			mDocument = document;
			
			((CMFDataTypesCombo)mComboDataType).updateData();
			// Selects the kept constant's type only while that type is still an element of the
			// document's data type list. For example, if the type was deleted elsewhere, or no
			// constant was kept, the combo is cleared instead.
			mComboDataType.setSelectedItem(constElement == null || mDocument.getDataTypeList().existElement(constElement.getDataType()) == false ? 
					null : constElement.getDataType());
			
			mTableContants.updateUI();
			// Restored only after the combo and table have been refreshed; the updateData call
			// that follows then copies it into the controls.
			mCurrentConstant = constElement;
		}
		// Runs whether or not a document was given, so a null argument simply refreshes the panel
		// from its current state.
		updateData();
	}
	
	/**
	 * Updates the UI data.
	 */
	public final void updateData() {
		// Buttons are updated first, since their state depends only on mCurrentConstant and its
		// position in the list.
		updateButtons();
		
		// Null case: every editing control is emptied and disabled, so nothing can be typed for a
		// constant that does not exist.
		if (mCurrentConstant == null) {
			mTextConstantName.setEnabled(false);
			mTextConstantName.setText("");
			mTextDescription.setEnabled(false);
			mTextDescription.setText("");
			mComboDataType.setSelectedItem(null);
			mComboDataType.setEnabled(false);
			mTextConstantValue.setText("");
			mTextConstantValue.setEnabled(false);
		} else {
			mTextConstantName.setEnabled(true);
			mTextConstantName.setText(mCurrentConstant.getName());
			mTextDescription.setEnabled(true);
			mTextDescription.setText(mCurrentConstant.getDescription());
			mComboDataType.setEnabled(true);
			// If the combo reports this selection back through onDataChanged,
			// onConstantTypeChanged sees the same type object and does nothing, so filling the
			// editor does not rewrite the constant.
			mComboDataType.setSelectedItem(mCurrentConstant.getDataType());
			mTextConstantValue.setEnabled(true);
			mTextConstantValue.setText(mCurrentConstant.getValue());
		}
		
		// Passed even when null, so the deprecation panel is cleared along with the other
		// controls.
		mPanelDeprecate.updateData(mCurrentConstant);
		// Re-applies the look-and-feel UI to the panel after the bulk of text and enabled-state
		// changes.
		updateUI();
	}
	
	/**
	 * Updates UI buttons.
	 */
	protected void updateButtons() {
		// New stays enabled in both branches, so a constant can be added whether or not one is
		// selected.
		if (mCurrentConstant == null) {
			mButtonNewConstant.setEnabled(true);
			mButtonRemoveConstant.setEnabled(false);
			mButtonMoveUp.setEnabled(false);
			mButtonMoveDown.setEnabled(false);
		} else {
			// The selected constant's position in the document's list decides which moves are
			// allowed.
			int index = mDocument.getConstantList().getElementPosition(mCurrentConstant);
			mButtonNewConstant.setEnabled(true);
			mButtonRemoveConstant.setEnabled(true);
			// Example with three constants: index 0 enables only Move Down, index 1 enables both
			// moves, and index 2 enables only Move Up. Any negative index disables both moves
			// while Remove stays enabled.
			mButtonMoveUp.setEnabled(index > 0);
			mButtonMoveDown.setEnabled(index >= 0 && index < mDocument.getConstantList().size() - 1);
		}
	}
	
	/**
	 * Called when the data type of Constant is changed.
	 * @param newDataType new Data Type.
	 * @param updateUI set <code>true</code> if need to update UI, otherwise should be <code>false</code>.
	 */
	protected void onConstantTypeChanged(CMFAbstractDataType newDataType, boolean updateUI) {
		// Data types are compared by identity, so choosing the same type again writes nothing and
		// triggers no refresh; a null mCurrentConstant makes the whole call do nothing.
		if (mCurrentConstant != null && mCurrentConstant.getDataType() != newDataType) {
			mCurrentConstant.setDataType(newDataType);
			
			// The combo's own callback passes false, because the combo already shows the new type.
			if (updateUI)
				mComboDataType.setSelectedItem(newDataType);
			
			dataDetailChanged();
		}
	}
	
	/**
	 * Called when the name of Constant is changing.
	 * @param newName New name.
	 * @param updateUI set <code>true</code> if need to update UI, otherwise should be <code>false</code>.
	 */
	protected void onConstantNameChanged(String newName, boolean updateUI) {
		// Unlike the type and value handlers, this one has no equality test: every call writes the
		// name and redraws the table row, even when the name has not changed.
		if (mCurrentConstant != null) {
			mCurrentConstant.setName(newName);
			// The name field's callback passes false, since the field already holds the typed
			// text.
			if (updateUI)
				mTextConstantName.setText(newName);
			getDataTable().udpateSelected();
		}
	}
	
	/**
	 * Called when the value of Constant is changed.
	 * @param newValue New Value.
	 * @param updateUI set <code>true</code> if need to update UI, otherwise should be <code>false</code>.
	 */
	protected void onConstantValueChanged(String newValue, boolean updateUI) {
		// Only a value that differs is written. Releasing a key that leaves the text unchanged,
		// such as an arrow key, therefore causes no table refresh.
		if (mCurrentConstant != null && mCurrentConstant.getValue().equals(newValue) == false) {
			mCurrentConstant.setValue(newValue);
			if (updateUI)
				mTextConstantValue.setText(newValue);
			getDataTable().udpateSelected();
		}		
	}
	
	/**
	 * Called when Constant in Tree is selected.
	 * @param element Selected {@link IMFElement}, should be {@link CMFConstantElement} to reference as selected Constant.
	 */
	protected void onTreeDataSelected(IMFElement element) {
		// Uses reference comparison, so reselecting the constant already shown does nothing and
		// the editor fields are not reset.
		if (element != mCurrentConstant) {
			// The cast requires element to be a CMFConstantElement or null; null clears the editor
			// through updateData, and any other type throws ClassCastException.
			mCurrentConstant = (CMFConstantElement)element;
			updateData();
		}
	}

	//======================================================
	// Components
	//======================================================
	private CMFConstantTable getDataTable() {
		// The field is declared as the library type NavigationTreeTable, but initComponents
		// assigns a CMFConstantTable subclass to it, so this cast holds once initComponents has
		// run.
		return (CMFConstantTable)mTableContants;
	}
			
	/**
	 * Builds every control and nests them with GroupLayout: a title on top, then the table, the
	 * button column and the editor side by side. The callbacks of the table, name field and combo
	 * are wired to this panel's handlers as each one is created.
	 */
	private void initComponents() {
	        JLabel jLabelTitle = new JLabel();
	        JPanel jPanelTypeTree = new JPanel();
	        JLabel jLabelDataTypeSubtitle = new JLabel();
	        jScrollPane1 = new JScrollPane();
	        // The anonymous subclass routes the table's selection events into onTreeDataSelected;
	        // this is the path by which a click in the table reaches mCurrentConstant.
	        mTableContants = new CMFConstantTable(mDocument) {
				private static final long	serialVersionUID	= 1L;
				@Override protected void onElementSelected(IMFElement element) { CMFServiceInterfaceConstants.this.onTreeDataSelected(element); }
	        };
	        JPanel jPanelAction = new JPanel();
	        mButtonNewConstant = new JButton();
	        mButtonRemoveConstant = new JButton();
	        mButtonMoveUp = new JButton();
	        mButtonMoveDown = new JButton();
	        mCheckAutoSort = new JCheckBox();
	        JPanel jPanelEditor = new JPanel();
	        JLabel jLabelEditorTitle = new JLabel();
	        JPanel jPanelLabelEditorName = new JPanel();
	        JLabel jLabelEditorName = new JLabel();
	        JPanel jPanelEditorName = new JPanel();
	        // Name edits go to onConstantNameChanged with updateUI false, since the field already
	        // shows the new text.
	        mTextConstantName = new CMFNameField() {
				private static final long	serialVersionUID	= 1L;
				@Override protected void onValueChanged(String newValue) { onConstantNameChanged(newValue, false); }
	        };
	        JPanel jPanelLabelDetails = new JPanel();
	        JLabel jLabelDetails = new JLabel();
	        JPanel jPanelDetails = new JPanel();
	        JPanel jPanelConstantDetails = new JPanel();
	        JPanel jPanelDetailLabels = new JPanel();
	        JLabel jLabelDataType = new JLabel();
	        JLabel jLabelNotify = new JLabel();
	        JPanel jPanelDetailData = new JPanel();
	        // The combo lists the document's data types under the FILTER_ALL_BUT_CONTAINER filter;
	        // its changes go to onConstantTypeChanged with updateUI false.
	        mComboDataType = new CMFDataTypesCombo(CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument) {
				private static final long	serialVersionUID	= 1L;
				@Override protected void onDataChanged(CMFAbstractDataType changedDataType) { onConstantTypeChanged(changedDataType, false); }
	        };
	        mTextConstantValue = new JTextField();
	        JPanel jPanelLabelDescription = new JPanel();
	        JLabel jLabelDescription = new JLabel();
	        JPanel jPanelDescription = new JPanel();
	        mDescription = new JScrollPane();
	        mTextDescription = new JTextArea();
	        mPanelDeprecateHolder = new JPanel();
	        mLabelDummyDeprecate = new JLabel();
	        JPanel jPanelLabelDeprecate = new JPanel();
	        JLabel jLabelDeprecate = new JLabel();
	
	        // The title font keeps its current style, adds italic and grows by 14 points; for
	        // example, a 12-point default font becomes a 26-point italic title.
	        jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | Font.ITALIC, jLabelTitle.getFont().getSize()+14));
	        jLabelTitle.setText(CMFApplication.sApp.localize("constant_eidtor.title")); // NOI18N
	
	        // Subtitles use a fixed size of 15 points rather than a size relative to the default
	        // font.
	        jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont().deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | Font.ITALIC, 15));
	        jLabelDataTypeSubtitle.setText(CMFApplication.sApp.localize("constant_eidtor.subtitle.all_constant")); // NOI18N
	
	        jScrollPane1.setViewportView(mTableContants);
	
	        GroupLayout jPanelTypeTreeLayout = new GroupLayout(jPanelTypeTree);
	        jPanelTypeTree.setLayout(jPanelTypeTreeLayout);
	        // The scroll pane's minimum width is tied to its preferred width of 0. The column's
	        // width preference therefore comes from the subtitle's 369 pixels, and the table only
	        // stretches into space the layout gives it.
	        jPanelTypeTreeLayout.setHorizontalGroup(
	            jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelTypeTreeLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			            .addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
			            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
	        );
	        jPanelTypeTreeLayout.setVerticalGroup(
	            jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelTypeTreeLayout.createSequentialGroup()
	            	.addComponent(jLabelDataTypeSubtitle)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(jScrollPane1)
	            	.addContainerGap())
	        );
	
	        mButtonNewConstant.setText(CMFApplication.buttonText(mButtonNewConstant, "constant_editor.action.new_constant", null).toString());
	        // 0 is SwingConstants.CENTER, which centres the text relative to any icon; the same
	        // setting and the 2-pixel top and bottom, 4-pixel left and right margins are applied
	        // to all four buttons.
	        mButtonNewConstant.setHorizontalTextPosition(0);
	        mButtonNewConstant.setMargin(new Insets(2, 4, 2, 4));
	        // Each button forwards its click to a private handler near the end of the class.
	        mButtonNewConstant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) { onButtonNewConstantClicked(evt); }
	        });
	
	        mButtonRemoveConstant.setText(CMFApplication.buttonText(mButtonRemoveConstant, "constant_editor.action.delete_constant", null).toString());
	        mButtonRemoveConstant.setHorizontalTextPosition(0);
	        mButtonRemoveConstant.setMargin(new Insets(2, 4, 2, 4));
	        mButtonRemoveConstant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) { onButtonDeleteConstantClicked(evt); }
	        });
	
	        mButtonMoveUp.setText(CMFApplication.buttonText(mButtonMoveUp, "common.action.move_up", null).toString());
	        mButtonMoveUp.setHorizontalTextPosition(0);
	        mButtonMoveUp.setMargin(new Insets(2, 4, 2, 4));
	        mButtonMoveUp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) { onButtonConstantMoveUpClicked(evt); }
	        });
	
	        mButtonMoveDown.setText(CMFApplication.buttonText(mButtonMoveDown, "common.action.move_down", null).toString());
	        mButtonMoveDown.setHorizontalTextPosition(0);
	        mButtonMoveDown.setMargin(new Insets(2, 4, 2, 4));
	        mButtonMoveDown.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) { onButtonConstantMoveDownClicked(evt); }
	        });
	
	        // The autosort state lives only in this check box and in the table; toggling it passes
	        // the new selection state to setAutosort.
	        mCheckAutoSort.setText(CMFApplication.buttonText(mCheckAutoSort, "common.action.autosort", null).toString());
	        mCheckAutoSort.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {onButtonAutosortCliecked(evt); }
	        });
	
	        GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
	        jPanelAction.setLayout(jPanelActionLayout);
	        // Every control in the column stretches to the width of the widest one, so the buttons
	        // line up at a common width.
	        jPanelActionLayout.setHorizontalGroup(
	            jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mButtonNewConstant, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonRemoveConstant, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonMoveUp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonMoveDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mCheckAutoSort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        // A 25-pixel top gap, related gaps between the buttons and a larger unrelated gap
	        // before the check box. The final gap can grow to Short.MAX_VALUE, which absorbs spare
	        // height and keeps the stack at the top.
	        jPanelActionLayout.setVerticalGroup(
	            jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelActionLayout.createSequentialGroup()
		            .addGap(25, 25, 25)
		            .addComponent(mButtonNewConstant)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(mButtonRemoveConstant)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(mButtonMoveUp)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(mButtonMoveDown)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		            .addComponent(mCheckAutoSort)
		            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );
	
	        jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | Font.ITALIC, 15));
	        jLabelEditorTitle.setText(CMFApplication.sApp.localize("constant_eidtor.subtitle.details")); // NOI18N
	
	        jLabelEditorName.setText(CMFApplication.sApp.localize("common.name")); // NOI18N
	
	        GroupLayout jPanelLabelEditorNameLayout = new GroupLayout(jPanelLabelEditorName);
	        jPanelLabelEditorName.setLayout(jPanelLabelEditorNameLayout);
	        jPanelLabelEditorNameLayout.setHorizontalGroup(
	            jPanelLabelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			            .addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        jPanelLabelEditorNameLayout.setVerticalGroup(
	            jPanelLabelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	
	        GroupLayout jPanelEditorNameLayout = new GroupLayout(jPanelEditorName);
	        jPanelEditorName.setLayout(jPanelEditorNameLayout);
	        jPanelEditorNameLayout.setHorizontalGroup(
	            jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mTextConstantName)
	        );
	        jPanelEditorNameLayout.setVerticalGroup(
	            jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mTextConstantName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        );
	
	        jLabelDetails.setText(CMFApplication.sApp.localize("common.details")); // NOI18N
	        jLabelDetails.setVerticalAlignment(SwingConstants.TOP);
	
	        GroupLayout jPanelLabelDetailsLayout = new GroupLayout(jPanelLabelDetails);
	        jPanelLabelDetails.setLayout(jPanelLabelDetailsLayout);
	        jPanelLabelDetailsLayout.setHorizontalGroup(
	            jPanelLabelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        // A preferred height of 173 pixels for the Details label reserves vertical room for
	        // the settings box beside it.
	        jPanelLabelDetailsLayout.setVerticalGroup(
	            jPanelLabelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
	        );
	
	        // An empty titled border serves as a frame around the settings group.
	        jPanelDetails.setBorder(BorderFactory.createTitledBorder(""));
	
	        jPanelConstantDetails.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("constant_eidtor.details.settings"))); // NOI18N
	
	        jLabelDataType.setText(CMFApplication.sApp.localize("common.data_type")); // NOI18N
	
	        jLabelNotify.setText(CMFApplication.sApp.localize("common.data_value")); // NOI18N
	
	        GroupLayout jPanelDetailLabelsLayout = new GroupLayout(jPanelDetailLabels);
	        jPanelDetailLabels.setLayout(jPanelDetailLabelsLayout);
	        jPanelDetailLabelsLayout.setHorizontalGroup(
	            jPanelDetailLabelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDataType, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
	            .addComponent(jLabelNotify, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        // The labels are spaced with container gaps and a fixed 18-pixel gap in a panel
	        // separate from the combo and value field, so they line up with those controls only
	        // through these spacings.
	        jPanelDetailLabelsLayout.setVerticalGroup(
	            jPanelDetailLabelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelDetailLabelsLayout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jLabelDataType)
	                .addGap(18, 18, 18)
	                .addComponent(jLabelNotify)
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            )
	        );
	
	        // After every key release, the field's whole text is passed to the KeyEvent overload
	        // of onConstantValueChanged.
	        mTextConstantValue.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent evt) { onConstantValueChanged(evt); }
	        });
	
	        GroupLayout jPanelDetailDataLayout = new GroupLayout(jPanelDetailData);
	        jPanelDetailData.setLayout(jPanelDetailDataLayout);
	        jPanelDetailDataLayout.setHorizontalGroup(
	            jPanelDetailDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mComboDataType, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
	            .addComponent(mTextConstantValue)
	        );
	        jPanelDetailDataLayout.setVerticalGroup(
	            jPanelDetailDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelDetailDataLayout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(mComboDataType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addComponent(mTextConstantValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            )
	        );
	
	        // The labels keep their preferred width, and the data panel takes the remaining width.
	        GroupLayout jPanelConstantDetailsLayout = new GroupLayout(jPanelConstantDetails);
	        jPanelConstantDetails.setLayout(jPanelConstantDetailsLayout);
	        jPanelConstantDetailsLayout.setHorizontalGroup(
	            jPanelConstantDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelConstantDetailsLayout.createSequentialGroup()
	                .addComponent(jPanelDetailLabels, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(jPanelDetailData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            )
	        );
	        jPanelConstantDetailsLayout.setVerticalGroup(
	            jPanelConstantDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jPanelDetailLabels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            .addComponent(jPanelDetailData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	
	        GroupLayout jPanelDetailsLayout = new GroupLayout(jPanelDetails);
	        jPanelDetails.setLayout(jPanelDetailsLayout);
	        jPanelDetailsLayout.setHorizontalGroup(
	            jPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelDetailsLayout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jPanelConstantDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addContainerGap()
	            )
	        );
	        jPanelDetailsLayout.setVerticalGroup(
	            jPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelDetailsLayout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jPanelConstantDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addContainerGap()
	            )
	        );
	
	        jLabelDescription.setText(CMFApplication.sApp.localize("common.description")); // NOI18N
	        jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
	
	        GroupLayout jPanelLabelDescriptionLayout = new GroupLayout(jPanelLabelDescription);
	        jPanelLabelDescription.setLayout(jPanelLabelDescriptionLayout);
	        jPanelLabelDescriptionLayout.setHorizontalGroup(
	            jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        jPanelLabelDescriptionLayout.setVerticalGroup(
	            jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	
	        // 20 columns by 5 rows sets the text area's preferred size inside its scroll pane.
	        mTextDescription.setColumns(20);
	        mTextDescription.setRows(5);
	        // Every key release copies the full description into the element; unlike name and
	        // value edits, this does not ask the table to refresh.
	        mTextDescription.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent evt) { onDescriptionTextUpdated(evt); }
	        });
	        mDescription.setViewportView(mTextDescription);
	
	        GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
	        jPanelDescription.setLayout(jPanelDescriptionLayout);
	        jPanelDescriptionLayout.setHorizontalGroup(
	            jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mDescription, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
	        );
	        jPanelDescriptionLayout.setVerticalGroup(
	            jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mDescription)
	        );
	
	        // The holder starts with only the placeholder label; the constructor replaces it with
	        // mPanelDeprecate, which takes over these constraints.
	        GroupLayout mPanelDeprecateHolderLayout = new GroupLayout(mPanelDeprecateHolder);
	        mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
	        mPanelDeprecateHolderLayout.setHorizontalGroup(
	            mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mLabelDummyDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        mPanelDeprecateHolderLayout.setVerticalGroup(
	            mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(mLabelDummyDeprecate, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	
	        jLabelDeprecate.setText(CMFApplication.sApp.localize("common.deprecated")); // NOI18N
	
	        GroupLayout jPanelLabelDeprecateLayout = new GroupLayout(jPanelLabelDeprecate);
	        jPanelLabelDeprecate.setLayout(jPanelLabelDeprecateLayout);
	        jPanelLabelDeprecateLayout.setHorizontalGroup(
	            jPanelLabelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	        );
	        jPanelLabelDeprecateLayout.setVerticalGroup(
	            jPanelLabelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
	        );
	
	        // The editor has two columns: label panels at their preferred width on the left, and
	        // the name, details, description and deprecation panels stretching on the right.
	        GroupLayout jPanelEditorLayout = new GroupLayout(jPanelEditor);
	        jPanelEditor.setLayout(jPanelEditorLayout);
	        jPanelEditorLayout.setHorizontalGroup(
	            jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelEditorLayout.createSequentialGroup()
	                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addGroup(jPanelEditorLayout.createSequentialGroup()
	                        .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
	                            .addComponent(jPanelLabelDescription, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .addComponent(jPanelLabelDetails, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .addComponent(jPanelLabelEditorName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .addComponent(jPanelLabelDeprecate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                        )
	                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                        .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                            .addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                            .addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                            .addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                            .addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                        )
	                    )
	                )
	                .addContainerGap()
	            )
	        );
	        // Rows built with resizable set to false are fixed at their preferred height, so each
	        // label and its field share that height. The description row is resizable, so it is
	        // the row that receives spare vertical space.
	        jPanelEditorLayout.setVerticalGroup(
	            jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanelEditorLayout.createSequentialGroup()
	                .addComponent(jLabelEditorTitle)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                    .addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanelLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                )
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                    .addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanelLabelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                )
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(jPanelLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                )
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                    .addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanelLabelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                )
	                .addGap(11, 11, 11)
	            )
	        );
	
	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        // The table and editor panels both grow with the window, while the button column
	        // between them keeps its preferred width.
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            .addGroup(layout.createSequentialGroup()
	                .addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            )
	        );
	        // Below the title, the three columns share one row, and the button column gets a
	        // container gap beneath it.
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(jLabelTitle)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addContainerGap())
						.addComponent(jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	            )
	    );
	}

	private JScrollPane jScrollPane1;
	private JButton mButtonMoveDown;
	private JButton mButtonMoveUp;
	private JButton mButtonNewConstant;
	private JButton mButtonRemoveConstant;
	private JCheckBox mCheckAutoSort;
	/**
	 * Declared as ListExComboBox, but it holds the CMFDataTypesCombo created in initComponents,
	 * which updateData(document) casts back to.
	 */
	private ListExComboBox mComboDataType;
	private JScrollPane mDescription;
	/**
	 * Placeholder that exists only so the constructor can replace it with mPanelDeprecate.
	 */
	private JLabel mLabelDummyDeprecate;
	private JPanel mPanelDeprecateHolder;
	/**
	 * Holds the CMFConstantTable subclass created in initComponents; getDataTable casts it back to
	 * that type.
	 */
	private NavigationTreeTable mTableContants;
	private JTextField mTextConstantName;
	private JTextField mTextConstantValue;
	private JTextArea mTextDescription;

	private void onButtonConstantMoveUpClicked(ActionEvent evt) {
		// moveElement is called with offset -1. When it reports success, the buttons are
		// recomputed from the new position, and focus returns to the name field with the caret at
		// the end of its text; when it reports failure, nothing here changes.
		if (getDataTable().moveElement(mCurrentConstant, -1)) {
			updateButtons();
			mTextConstantName.requestFocus();
			mTextConstantName.setCaretPosition(mTextConstantName.getText().length());
		}
	}

	private void onButtonConstantMoveDownClicked(ActionEvent evt) {
		// Same steps as the move-up handler, using offset +1.
		if (getDataTable().moveElement(mCurrentConstant, 1)) {
			updateButtons();
			mTextConstantName.requestFocus();
			mTextConstantName.setCaretPosition(mTextConstantName.getText().length());
		}
	}

	private void onButtonDeleteConstantClicked (ActionEvent evt) {
		if (evt.getSource() != null && mCurrentConstant != null) {
			// The element is saved and mCurrentConstant is cleared before the table removes it, so
			// the editor no longer refers to the constant being removed while the table updates.
			CMFConstantElement elem = mCurrentConstant;
			mCurrentConstant = null;
			getDataTable().removeElement(elem);
			// The buttons are recomputed at once for the empty selection; the caret then moves to
			// the end of the name field, whose text at this point is still the removed constant's
			// name.
			updateButtons();
			mTextConstantName.setCaretPosition(mTextConstantName.getText().length());
			// If the removal led the table to report another selection through onElementSelected,
			// onTreeDataSelected has already set and shown that constant. Only when nothing was
			// selected is the editor cleared here.
			if (mCurrentConstant == null) {
				updateData();
			}
		}
	}

	private void onButtonNewConstantClicked (ActionEvent evt) {
		if (mDocument != null) {
			// The element is created through the document's constant list, then handed to the
			// table, and it becomes the current constant before updateData fills the editor.
			mCurrentConstant = mDocument.getConstantList().newElement(true);
			getDataTable().addElement(mCurrentConstant);
			updateData();
			// Giving the name field focus and selecting all its text lets the user overwrite the
			// new constant's name just by typing.
			mTextConstantName.requestFocus();
			mTextConstantName.selectAll();
		}
	}

	private void onDescriptionTextUpdated (KeyEvent evt) {
		if (evt.getSource() != null && mCurrentConstant != null) {
			// The whole text area content replaces the description on each call; nothing happens
			// while no constant is selected.
			mCurrentConstant.setDescription(mTextDescription.getText());
		}
	}
	
	private void onButtonAutosortCliecked (ActionEvent evt) {
		// Passes the check box's new state straight to the table, which handles any reordering
		// itself.
		getDataTable().setAutosort(mCheckAutoSort.isSelected());
	}

	private void onConstantValueChanged(KeyEvent evt) {
		// Both guards must pass; the text is then read from the event's source field and passed to
		// the String overload with updateUI false, since the field already shows it.
		if (mCurrentConstant != null && evt.getSource() != null) {
			onConstantValueChanged(((JTextField)evt.getSource()).getText(), false);
		}
	}
	
}
