/*
 * Shows the include entries of a service interface document in a table and edits the one the user
 * selects. The selected element is kept in mCurrentInclude, the state every handler reads. Table
 * selections reach onTreeDataSelected, and updateData then refills the name field, the
 * description, the deprecation panel and the button states from that element. Typing writes
 * straight into the element on each key release, while adding, removing, moving and auto-sorting
 * go through the include table. The constructor must set mDocument before initComponents builds
 * the table with it, and must swap in the deprecation panel only after initComponents has created
 * its holder.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFIncludeElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.util.CMFDeprecatePanel;
import com.jidesoft.grid.NavigationTreeTable;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Controller class of interface 'All Includes'. It allows viewing and editing the 
 * interface file includes. The required and dependent include files.
 */
public class CMFServiceInterfaceIncludes extends JPanel {

	private static final long serialVersionUID = -3508871538544155050L;
	/** Currently edited document */
	private CMFServiceInterfaceDocument mDocument	= null;
	/** Currently edited includes */
	private CMFIncludeElement mCurrentInclude		= null;
	/** The deprecation panel */
	private final CMFDeprecatePanel mPanelDeprecate;

    /**
     * Creates new form CMFServiceInterfaceIncludes
     */
    public CMFServiceInterfaceIncludes(final CMFServiceInterfaceDocument doc) {
    	mDocument				= doc;    	
    	mCurrentInclude			= null;
    	// mCurrentInclude is still null here, so the deprecation panel starts with no element;
    	// updateData hands it the current include later. The panel is built before initComponents
    	// because the field is final and the layout swap below needs it.
    	mPanelDeprecate			= new CMFDeprecatePanel(mCurrentInclude, false);
        initComponents();
        
        // initComponents puts a placeholder label into the holder's GroupLayout; replace puts the
        // deprecation panel in its place with the same layout constraints. This only works after
        // initComponents, because the holder and the label do not exist before it.
        GroupLayout lay = (GroupLayout) mPanelDeprecateHolder.getLayout();
        lay.replace(mLabelDummyDeprecate, mPanelDeprecate);
        
        // With no include selected yet, this first refresh clears and disables both text fields
        // and leaves only the New button enabled.
        updateData();
    }

    /**
     * Refreshes the selected entry of the includes table.
     */
	public void dataDetailChanged() {
		// Repaints only the selected table row, so the table shows a name or detail that was just
		// written into the element.
		getDataTable().udpateSelected();
	}

	/**
	 * Assigns new document to the Includes view. Makes refreshing.
	 * @param document New edited document.
	 */
	public void updateData(final CMFServiceInterfaceDocument document) {
		
		// A null document changes nothing here; the call to updateData at the end still refreshes
		// the editor from the current state.
		if (document != null) {
			// The selection is kept only when the same document is passed in again. For example,
			// passing document A while A is being edited keeps the selected include, but passing B
			// drops it, because an element from A would not belong to B's list.
			CMFIncludeElement inclElement = (mDocument != document ? null : mCurrentInclude);
			
			// The selection is cleared while the table refreshes, then restored below. Any
			// selection callback fired during the refresh is overwritten by the restored value.
			mCurrentInclude	= null;
			mDocument		= document;

			// Refreshes the table's look while mCurrentInclude is null, so the table is redrawn
			// with the document just assigned.
			mTableIncludes.updateUI();
			
			mCurrentInclude	= inclElement;
		}				

		// Runs for both null and non-null input, so the fields and buttons always end up matching
		// mCurrentInclude.
		updateData();
	}

	/**
	 * Updates editor panel data
	 */
	public final void updateData() {
		updateButtons();
		// With no selection, both fields are emptied and disabled, so keystrokes cannot reach the
		// handlers that write into mCurrentInclude.
		if (mCurrentInclude == null) {
			mTextIncludeName.setEnabled(false);
			mTextIncludeName.setText("");
			mTextDescription.setEnabled(false);
			mTextDescription.setText("");
		} else {
			mTextIncludeName.setEnabled(true);
			mTextIncludeName.setText(mCurrentInclude.getName());
			mTextDescription.setEnabled(true);
			mTextDescription.setText(mCurrentInclude.getDescription());
		}
		// The deprecation panel receives null when nothing is selected, the same way the text
		// fields are cleared.
		mPanelDeprecate.updateData(mCurrentInclude);
		// Revalidates and repaints the whole panel after the field contents have changed.
		updateUI();
	}

    /**
     * Updates button states, enable and disable.
     */
    protected void updateButtons() {
        // Without a selection, only New stays enabled, because every other button acts on the
        // current include.
        if (mCurrentInclude == null) {
        	mButtonBrowse.setEnabled(false);
        	mButtonNewInclude.setEnabled(true);
        	mButtonRemoveInclude.setEnabled(false);
        	mButtonMoveUp.setEnabled(false);
        	mButtonMoveDown.setEnabled(false);
        } else {
        	// The position is looked up in the document's include list on each call, so it
        	// reflects any move, add or removal made since the last refresh.
        	int index = mDocument.getIncludeList().getElementPosition(mCurrentInclude);
        	mButtonBrowse.setEnabled(true);
        	mButtonNewInclude.setEnabled(true);
        	mButtonRemoveInclude.setEnabled(true);
        	// Move Up needs an element above the current one. Move Down needs a valid position
        	// that is not the last one. With three includes, index 2 enables only Move Up, index 0
        	// enables only Move Down, and a negative position (the element is not in the list)
        	// disables both.
        	mButtonMoveUp.setEnabled(index > 0);
        	mButtonMoveDown.setEnabled(index >= 0 && index < (mDocument.getIncludeList().size() - 1));        
        }
    }

	/**
	 * Called when include element selected in tree view and updates the editor panel.
	 * @param element The selected element.
	 */
	protected void onTreeDataSelected(IMFElement element) {
		// Selecting the same element again is ignored, so the editor does not refill the fields
		// and lose the caret or text the user is working with. A null element passes the cast and
		// clears the editor. A non-include element would make the cast throw ClassCastException.
		if (element != mCurrentInclude) {
			mCurrentInclude = (CMFIncludeElement) element;
			updateData();
		}
	}

	/**
	 * Returns the includes table.
	 * @return Table in tree view of service interface document.
	 */
	private CMFIncludeTable getDataTable() {
		// The field is typed as NavigationTreeTable, but the only assignment, in initComponents,
		// stores a CMFIncludeTable subclass, so this cast holds.
		return (CMFIncludeTable)mTableIncludes; 
	}

    /**
     * Initializes the form components and layout.
     */
	private void initComponents() {//GEN-BEGIN:initComponents

        JLabel jLabelTitle = new JLabel();
        JPanel jPanelTypeTree = new JPanel();
        JLabel jLabelDataTypeSubtitle = new JLabel();
        jScrollPane1 = new JScrollPane();
        // The anonymous subclass sends every table selection to onTreeDataSelected. It is built
        // with mDocument, which is why the constructor assigns the document before calling
        // initComponents.
        mTableIncludes = new CMFIncludeTable(mDocument) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onElementSelected(IMFElement element) {onTreeDataSelected(element);}		
        };
        JPanel jPanelAction = new JPanel();
        mButtonNewInclude = new JButton();
        mButtonRemoveInclude = new JButton();
        mButtonMoveUp = new JButton();
        mButtonMoveDown = new JButton();
        mCheckAutoSort = new JCheckBox();
        JPanel jPanelEditor = new JPanel();
        JLabel jLabelEditorTitle = new JLabel();
        JPanel jPanelLabelEditorName = new JPanel();
        JLabel jLabelEditorName = new JLabel();
        JPanel jPanelEditorName = new JPanel();
        mTextIncludeName = new JTextField();
        mButtonBrowse = new JButton();
        JPanel jPanelLabelDescription = new JPanel();
        JLabel jLabelDescription = new JLabel();
        JPanel jPanelDescription = new JPanel();
        mDescription = new JScrollPane();
        mTextDescription = new JTextArea();
        mPanelDeprecateHolder = new JPanel();
        mLabelDummyDeprecate = new JLabel();
        JPanel jPanelLabelDeprecate = new JPanel();
        JLabel jLabelDeprecate = new JLabel();

        // The main title keeps the default font's style, adds italic, and is 14 points larger than
        // the default size.
        jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | java.awt.Font.ITALIC, jLabelTitle.getFont().getSize() + 14));
        jLabelTitle.setText(CMFApplication.sApp.localize("include_editor.title")); // NOI18N

        // The subtitle is italic at a fixed 15 points. The same style is used for the details
        // subtitle in the editor column.
        jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont().deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | java.awt.Font.ITALIC, 15.0f));
        jLabelDataTypeSubtitle.setText(CMFApplication.sApp.localize("include_eidtor.subtitle.all_includes")); // NOI18N

        // The table sits inside a scroll pane, so long include lists scroll instead of stretching
        // the panel.
        jScrollPane1.setViewportView(mTableIncludes);

        GroupLayout jPanelTypeTreeLayout = new GroupLayout(jPanelTypeTree);
        jPanelTypeTree.setLayout(jPanelTypeTreeLayout);
        // The subtitle and the table share one stretchable column. The table's minimum width is 0,
        // so it can shrink to any width when the window is narrow.
        jPanelTypeTreeLayout.setHorizontalGroup(
            jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTypeTreeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                )
        );
        // Vertically, the subtitle keeps its natural height and the table takes all remaining
        // height, starting from a preferred 405 pixels.
        jPanelTypeTreeLayout.setVerticalGroup(
            jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTypeTreeLayout.createSequentialGroup()
                .addComponent(jLabelDataTypeSubtitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The label comes from the localization key through CMFApplication. Centered text and
        // small margins keep the stacked action buttons compact.
        mButtonNewInclude.setText(CMFApplication.buttonText(mButtonNewInclude, "include_editor.action.new_include", null).toString());
        mButtonNewInclude.setHorizontalTextPosition(SwingConstants.CENTER);
        mButtonNewInclude.setMargin(new Insets(2, 4, 2, 4));
        // Each action button forwards its event to one private handler further down, which acts on
        // mCurrentInclude.
        mButtonNewInclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonNewIncludeClicked(evt);
            }
        });

        mButtonRemoveInclude.setText(CMFApplication.buttonText(mButtonRemoveInclude, "include_editor.action.delete_include", null).toString());
        mButtonRemoveInclude.setHorizontalTextPosition(SwingConstants.CENTER);
        mButtonRemoveInclude.setMargin(new Insets(2, 4, 2, 4));
        mButtonRemoveInclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonDeleteIncludeClicked(evt);
            }
        });

        mButtonMoveUp.setText(CMFApplication.buttonText(mButtonMoveUp, "common.action.move_up", null).toString());
        mButtonMoveUp.setHorizontalTextPosition(SwingConstants.CENTER);
        mButtonMoveUp.setMargin(new Insets(2, 4, 2, 4));
        mButtonMoveUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonIncludeMoveUpClicked(evt);
            }
        });

        mButtonMoveDown.setText(CMFApplication.buttonText(mButtonMoveDown, "common.action.move_down", null).toString());
        mButtonMoveDown.setHorizontalTextPosition(SwingConstants.CENTER);
        mButtonMoveDown.setMargin(new Insets(2, 4, 2, 4));
        mButtonMoveDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonIncludeMoveDownClicked(evt);
            }
        });

        // Toggling the checkbox sends its new state to the table through onButtonAutosortCliecked.
        mCheckAutoSort.setText(CMFApplication.buttonText(mCheckAutoSort, "common.action.autosort", null).toString());
        mCheckAutoSort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonAutosortCliecked(evt);
            }
        });

        GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
        jPanelAction.setLayout(jPanelActionLayout);
        // All action buttons and the checkbox stretch to the width of the widest one, so the
        // column lines up.
        jPanelActionLayout.setHorizontalGroup(
            jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mButtonNewInclude, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonRemoveInclude, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonMoveUp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mButtonMoveDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mCheckAutoSort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A 25-pixel gap pushes the buttons below the subtitle line. The buttons sit close
        // together, a wider gap separates the checkbox, and the slack space goes to the bottom.
        jPanelActionLayout.setVerticalGroup(
            jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelActionLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(mButtonNewInclude)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonRemoveInclude)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonMoveUp)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonMoveDown)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mCheckAutoSort)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The details subtitle heads the editor column.
        jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | java.awt.Font.ITALIC, 15.0f));
        jLabelEditorTitle.setText(CMFApplication.sApp.localize("include_eidtor.subtitle.details")); // NOI18N

        jLabelEditorName.setText(CMFApplication.sApp.localize("common.include")); // NOI18N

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

        // The name is written into the element on each key release rather than on focus loss, so
        // the table row follows the typing as it happens.
        mTextIncludeName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onIncludeNameChanged(evt);
            }
        });

        // The Browse button fills the name from a file chosen in the project browser dialog.
        // updateButtons enables it only while an include is selected.
        mButtonBrowse.setText(CMFApplication.buttonText(mButtonBrowse, "common.browse", null).toString());
        mButtonBrowse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBrowseClicked(evt);
            }
        });

        // The name field stretches, and the Browse button keeps its preferred width to the right
        // of it.
        GroupLayout jPanelEditorNameLayout = new GroupLayout(jPanelEditorName);
        jPanelEditorName.setLayout(jPanelEditorNameLayout);
        jPanelEditorNameLayout.setHorizontalGroup(
            jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEditorNameLayout.createSequentialGroup()
                .addComponent(mTextIncludeName)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonBrowse)
                )
        );
        // The field and the button are aligned on their text baseline.
        jPanelEditorNameLayout.setVerticalGroup(
            jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEditorNameLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(mTextIncludeName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(mButtonBrowse))
        );

        jLabelDescription.setText(CMFApplication.sApp.localize("common.description")); // NOI18N
        // The description label is top-aligned so it lines up with the first line of the
        // multi-line text area.
        jLabelDescription.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout jPanelLabelDescriptionLayout = new GroupLayout(jPanelLabelDescription);
        jPanelLabelDescription.setLayout(jPanelLabelDescriptionLayout);
        jPanelLabelDescriptionLayout.setHorizontalGroup(
            jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanelLabelDescriptionLayout.setVerticalGroup(
            jPanelLabelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelDescription, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        mTextDescription.setColumns(20);
        mTextDescription.setRows(5);
        // Like the name field, the description is written through on each key release.
        mTextDescription.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onDescriptionTextUpdated(evt);
            }
        });
        mDescription.setViewportView(mTextDescription);

        GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
        jPanelDescription.setLayout(jPanelDescriptionLayout);
        jPanelDescriptionLayout.setHorizontalGroup(
            jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mDescription, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
        );
        jPanelDescriptionLayout.setVerticalGroup(
            jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mDescription, GroupLayout.Alignment.TRAILING)
        );

        // The holder's layout contains only the placeholder label. The constructor's
        // GroupLayout.replace relies on finding that label in this layout.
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

        // The editor column is a two-column grid: the labels for include, description and
        // deprecated keep their preferred width, and the name, description and deprecation holder
        // stretch beside them.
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
                            .addComponent(jPanelLabelEditorName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelLabelDeprecate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanelDescription, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // The name row and the deprecation row use non-resizable parallel groups, so each label
        // and its field share one height. The description row takes the extra vertical space.
        jPanelEditorLayout.setVerticalGroup(
            jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelEditorLayout.createSequentialGroup()
                .addComponent(jLabelEditorTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelEditorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelLabelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11))
        );

        // The top-level layout puts the title across the full width. Below it, from left to right,
        // come the table, the fixed-width action column and the editor column. Only the table and
        // the editor widen when the window grows.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabelTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addComponent(jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
    }//GEN-END:initComponents

	/**
	 * moveElement reports whether the element actually moved. Only then are the buttons
	 * recomputed, because the position changed: an element moved from index 1 to index 0 now has
	 * Move Up disabled. Focus goes back to the name field with the caret at the end.
	 */
	private void onButtonIncludeMoveUpClicked(ActionEvent evt) {
		if (getDataTable().moveElement(mCurrentInclude, -1)) {
			updateButtons();
			mTextIncludeName.requestFocus();
			mTextIncludeName.setCaretPosition(mTextIncludeName.getText().length());
		}
	}

	/**
	 * This is the mirror of Move Up with a step of +1. Moving the second-to-last element down
	 * makes it last, so updateButtons disables Move Down.
	 */
	private void onButtonIncludeMoveDownClicked(ActionEvent evt) {
		if (getDataTable().moveElement(mCurrentInclude, 1)) {
			updateButtons();
			mTextIncludeName.requestFocus();
			mTextIncludeName.setCaretPosition(mTextIncludeName.getText().length());
		}
	}

	/**
	 * The selection is cleared before removal, so the removed element is never left as the edited
	 * include. If removing the row selects another one through onTreeDataSelected, mCurrentInclude
	 * is no longer null at the check below. The editor was then already refreshed by that call, so
	 * updateData runs only when nothing got selected.
	 */
	private void onButtonDeleteIncludeClicked(ActionEvent evt) {
		// Does nothing without a selection, so removeElement is never given null.
		if (evt.getSource() != null && mCurrentInclude != null) {
			CMFIncludeElement elem = mCurrentInclude;
			mCurrentInclude = null;
			getDataTable().removeElement(elem);
			// Recomputes the buttons from the selection left after removal, which is null unless
			// the table selected another row.
			updateButtons();			
			mTextIncludeName.setCaretPosition(mTextIncludeName.getText().length());
			if (mCurrentInclude == null) {
				updateData();
			}
		}
	}

	/**
	 * Without a document there is no include list to add to, so the click does nothing.
	 */
	private void onButtonNewIncludeClicked(ActionEvent evt) {
		if (mDocument != null) {
			// The new element becomes the selection before the table hears about it. If the table
			// then reports it as selected, the identity check in onTreeDataSelected skips a second
			// refresh.
			mCurrentInclude = mDocument.getIncludeList().newElement(true);
			getDataTable().addElement(mCurrentInclude);
			// Fills the editor from the new element and enables Move Up or Move Down depending on
			// where it sits in the list.
			updateData();
			mTextIncludeName.requestFocus();
			// The initial name is fully selected so the first keystroke replaces it.
			mTextIncludeName.selectAll();
		}
	}

	/**
	 * The whole text area content overwrites the element's description on each key release. Unlike
	 * the name handler, no table row is refreshed here.
	 */
	private void onDescriptionTextUpdated(KeyEvent evt) {
		if (evt.getSource() != null && mCurrentInclude != null) {
			mCurrentInclude.setDescription(mTextDescription.getText());
		}
	}

	/**
	 * The table decides what the auto-sort flag does; this panel only passes on the checkbox
	 * state.
	 */
	private void onButtonAutosortCliecked(ActionEvent evt) {
		getDataTable().setAutosort(mCheckAutoSort.isSelected());
	}

	private void onBrowseClicked(ActionEvent evt) {
		// The dialog opens at the current include's name, or at an empty string when nothing is
		// selected.
		CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog(mCurrentInclude != null ? mCurrentInclude.getName() : "", CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile);
		// Only a return value of 1 from the modal dialog applies the choice. Any other result
		// leaves the element and the field unchanged.
		if (dlg.doModal() == 1) {
			String selected = dlg.getSelectedFile();
			// The chosen file goes into both the element and the visible field, so they stay in
			// step without waiting for a key event.
			mCurrentInclude.setName(selected);
			mTextIncludeName.setText(selected);
			dataDetailChanged();
		}
	}

	/**
	 * This handler does not check mCurrentInclude. updateData disables the name field whenever
	 * mCurrentInclude is null.
	 */
	private void onIncludeNameChanged(KeyEvent evt) {
		if (evt.getSource() != null) {
			mCurrentInclude.setName(mTextIncludeName.getText());
			// Refreshes the selected row so the table shows the name as it is typed.
			getDataTable().udpateSelected();
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton mButtonBrowse;
    /**
     * These buttons are enabled or disabled only by updateButtons, which follows the selection and
     * its position in the list.
     */
    private JButton mButtonMoveDown;
    private JButton mButtonMoveUp;
    private JButton mButtonNewInclude;
    private JButton mButtonRemoveInclude;
    private JCheckBox mCheckAutoSort;
    /**
     * This is the scroll pane around the description text area, not the description text itself.
     */
    private JScrollPane mDescription;
    /**
     * A placeholder that exists only until the constructor replaces it with mPanelDeprecate.
     */
    private JLabel mLabelDummyDeprecate;
    private JPanel mPanelDeprecateHolder;
    /**
     * Declared as NavigationTreeTable but holds the CMFIncludeTable subclass built in
     * initComponents. getDataTable casts it back to reach the include operations.
     */
    private NavigationTreeTable mTableIncludes;
    private JTextArea mTextDescription;
    private JTextField mTextIncludeName;
    private JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
