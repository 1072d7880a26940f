/*
 * Dialog that lets the user pick a workspace from the application's shared workspace list, browse
 * for a directory to create a new one, edit its description and mark it as the default. The
 * constructor builds the Swing form, fills the editable combo box from the shared list and selects
 * the list's active workspace. From then on every handler is driven by the combo selection, read
 * through getActiveWorkspace. A browsed directory that matches no list entry is held in
 * mNewWorkspace and only joins the list when OK is pressed. doClose stores the result code and
 * disposes the dialog, so callers read getReturnStatus after the dialog has closed.
 */
package com.renradex.opt;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFFileDialog;
import com.renradex.IMFOption;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Dialog to choose the workspace to work with, to browse for a new
 * workspace and to describe it.
 *
 */
public class CMFWorkspaceChooser extends javax.swing.JDialog
{

	//////////////////////////////////////////////////////////////////////////
	// Constants
	//////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID 	= 1065970978209917019L;

	/**
	 * Cancel result
	 */
	public static final int RET_CANCEL 	        = 0;

	/**
	 * OK status
	 */
	public static final int RET_OK              = 1;

	//////////////////////////////////////////////////////////////////////////
	// Member variables
	//////////////////////////////////////////////////////////////////////////

	/** The browsed workspace, which is not in the workspace list yet */
	private CMFWorkspace         mNewWorkspace;

    //////////////////////////////////////////////////////////////////////////
    // Swing variables
    //////////////////////////////////////////////////////////////////////////
    /** Scroll pane of the description text */

    private JScrollPane     jScrollPane1;
    /** Cancel button */
    private javax.swing.JButton mCancelButton;
    /** OK button */
    private javax.swing.JButton mOKButton;
    /** Flag, if the workspace should be set as default */
    private javax.swing.JCheckBox mSetDefault;
    /** Text field to describe the workspace */
    private javax.swing.JTextArea mWorkspaceDescription;
    /**
     * Editable combo box holding the workspace options. Its selected item is what
     * getActiveWorkspace reports, and text the user types is stored as the selection too.
     */
    private javax.swing.JComboBox<IMFOption>	mWorkspaceList;

	//////////////////////////////////////////////////////////////////////////
	// Constructors
	//////////////////////////////////////////////////////////////////////////


    /** Creates new form WorkspaceChooser */
    public CMFWorkspaceChooser(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        // The components must exist before the key binding and the combo filling below use them.
        initComponents();

        // Close the dialog when Esc is pressed
        String cancelName = "cancel";
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Esc work whichever child has focus. Esc calls
        // doClose(RET_CANCEL) directly, without the setActiveWorkspace call that the Cancel button
        // and the window close make first.
        InputMap inputMap = getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelName);
        ActionMap actionMap = getRootPane().getActionMap();
        actionMap.put(cancelName,
                      new AbstractAction()
                      {
                        private static final long serialVersionUID = -5146613972259493991L;

                        public void actionPerformed(ActionEvent e)
                        {
                            doClose(RET_CANCEL);
                        }
                      });
        // No browsed workspace is pending when the dialog opens.
        mNewWorkspace = null;
        // create workspace list for combo box
        CMFWorkspaceList options = getWorkspaces();
        // The combo items are the list's own option objects, so edits made through the dialog,
        // such as description changes, act on the stored workspaces.
        ArrayList<IMFOption> workspaces = options.getOptionList();
        for (IMFOption opt : workspaces)
        {
            mWorkspaceList.addItem(opt);
        }
        // Get the last workspace
        CMFWorkspace active = CMFApplication.sApp.getOptions().getWorkspaceList().getActiveWorkspace();
        // Adding items may already have fired selection events. updateData is called again so the
        // controls match the final selection even when setSelectedItem changes nothing and fires
        // no event.
        mWorkspaceList.setSelectedItem(active);
        updateData();
    }

    /**
     * Returns currently active workspace or null.
     * @return Current active workspace or null.
     */
    public CMFWorkspace getActiveWorkspace()
    {
        // This is the combo box selection. It can differ from the list's active workspace until OK
        // is pressed. Text typed into the editable combo box is a String and counts as no selection.
        Object obj = mWorkspaceList.getSelectedItem();
        return ((obj instanceof CMFWorkspace) ? (CMFWorkspace) obj : null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Operations
    //////////////////////////////////////////////////////////////////////////

    
    /**
     *  Updates data according to active/selected workspace. 
     */
    private void updateData()
    {
        // The controls are enabled only while a real workspace is selected. OK stays disabled for
        // typed text or an empty selection.
        CMFWorkspace selected = getActiveWorkspace();
        if (selected != null)
        {
            mSetDefault.setEnabled(true);
            mOKButton.setEnabled(true);
            mWorkspaceDescription.setEnabled(true);
            // Changing the tick here fires onSetDefaultWorkspaceSelected, and because the tick
            // matches the stored default, that handler leaves the default as it is. Example: with
            // selection W1 and default W2, the untick reaches the handler, W1 is not the default,
            // and W2 is kept.
            mSetDefault.setSelected(selected.equals(getWorkspaces().getDefaultWorkspace()));
            mWorkspaceDescription.setText(selected.getDecription());
        }
        else
        {
            // The values are cleared before the controls are disabled. With no selection, the
            // checkbox listener finds no workspace and changes nothing.
            mSetDefault.setSelected(false);
            mWorkspaceDescription.setText("");

            mSetDefault.setEnabled(false);
            mOKButton.setEnabled(false);
            mWorkspaceDescription.setEnabled(false);
        }
    }
    
    /**
     * Returns CMFWorkspaceList object of CMFWorkspaces.
     * @return CMFWorkspaces object list.
     */
    private CMFWorkspaceList getWorkspaces()
    {
        // The list is fetched from the application options on each call, so the dialog always
        // works on the current shared list and keeps no reference of its own.
        return CMFApplication.sApp.getOptions().getWorkspaceList();
    }

    /**
     * Returns exit result
     * @return Exit Result, can be one among RET_OK, and RET_CANCEL
     */
    public int getReturnStatus() 
    {
        // Holds RET_CANCEL until doClose runs. The field is initialised at its declaration at the
        // end of the class, and Java runs that before the constructor body.
        return returnStatus;
    }
        
    //////////////////////////////////////////////////////////////////////////
    // Swing Generated Code 
    //////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    /**
     * This method is called from 
     * within the constructor to initialize the form.
     */
    private void initComponents()
    {
        mOKButton = new javax.swing.JButton();
        mCancelButton = new javax.swing.JButton();

        // Dialog properties
        setTitle(CMFApplication.sApp.localize("dialog.workspacechoose.title"));
        setAlwaysOnTop(true);
        setLocationByPlatform(true);
        
        // The title-bar close goes through closeDialog, so it ends the same way as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter()
                        {
                            public void windowClosing(java.awt.event.WindowEvent evt) 
                            {
                                closeDialog(evt);
                            }
                        });
        // Ok button
        mOKButton.setText("OK");
        mOKButton.addActionListener(new java.awt.event.ActionListener()
                                    {
                                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                                        {
                                            mOKButtonActionPerformed(evt);
                                        }
                                    });
        // Cancel Button
        mCancelButton.setText("Cancel");
        mCancelButton.addActionListener(new java.awt.event.ActionListener() 
                                    {
                                        public void actionPerformed(java.awt.event.ActionEvent evt) 
                                        {
                                            mCancelButtonActionPerformed(evt);
                                        }
                                    });

        // Headline panel
        JPanel jPanel1 = new javax.swing.JPanel();
        
        // Headline
        JLabel jLabelHeadline = new javax.swing.JLabel();
        // Only the size changes to 24 points; the family and style stay those of the label's
        // current font.
        jLabelHeadline.setFont(jLabelHeadline.getFont().deriveFont(24.0f));
        jLabelHeadline.setText(CMFApplication.sApp.localize("dialog.workspacechoose.headline"));
        
        // Description
        JLabel jLabelDescribe = new javax.swing.JLabel();
        jLabelDescribe.setText(CMFApplication.sApp.localize("dialog.workspacechoose.describe"));
        
        // Headline panel group layout
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabelHeadline, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabelDescribe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jLabelHeadline, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabelDescribe)
                )
        );
        
        // Body panel
        JPanel jPanel2 = new javax.swing.JPanel();

        JLabel jLabelWorkspace = new javax.swing.JLabel();
        jLabelWorkspace.setText(CMFApplication.sApp.localize("dialog.workspacechoose.label_workspace"));


        // List of workspaces
        mWorkspaceList = new javax.swing.JComboBox<IMFOption>();
        // Editable so that a path can be typed, but typed text is a String, which
        // getActiveWorkspace treats as no selection.
        mWorkspaceList.setEditable(true);
        // A change fires one event for the deselected item and one for the selected item;
        // onWorkspaceSelected reacts only to the second.
        mWorkspaceList.addItemListener(new java.awt.event.ItemListener()
                                {
                                    public void itemStateChanged(java.awt.event.ItemEvent evt)
                                    {
                                        onWorkspaceSelected(evt);
                                    }
                                });
        // Browse button
        JButton jButtonBrowse = new javax.swing.JButton();
        jButtonBrowse.setText(CMFApplication.buttonText(jButtonBrowse, "common.browse", null).toString());
        jButtonBrowse.addActionListener(new java.awt.event.ActionListener()
                                {
                                    public void actionPerformed(java.awt.event.ActionEvent evt)
                                    {
                                        onBrowseWorkspace(evt);
                                    }
                                });
        
        mSetDefault = new javax.swing.JCheckBox();
        mSetDefault.setText(CMFApplication.sApp.localize("dialog.workspacechoose.default"));
        // Fires on user clicks and also on the setSelected calls made by updateData and
        // onBrowseWorkspace.
        mSetDefault.addItemListener(new java.awt.event.ItemListener()
                                {
                                    public void itemStateChanged(java.awt.event.ItemEvent evt)
                                    {
                                        onSetDefaultWorkspaceSelected(evt);
                                    }
                                });
        
        // Description label
        JLabel jLabel1 = new javax.swing.JLabel();
        jLabel1.setText(CMFApplication.sApp.localize("common.description"));

        jScrollPane1 = new JScrollPane();

        mWorkspaceDescription = new javax.swing.JTextArea();
        mWorkspaceDescription.setColumns(20);
        mWorkspaceDescription.setRows(5);
        mWorkspaceDescription.setTabSize(4);
        // keyReleased runs after the keystroke has changed the text, so the copy made in
        // onDescriptionChanged includes it. The edit goes straight into the selected workspace,
        // and Cancel does not undo it.
        mWorkspaceDescription.addKeyListener(new java.awt.event.KeyAdapter()
                                {
                                    public void keyReleased(java.awt.event.KeyEvent evt)
                                    {
                                        onDescriptionChanged(evt);
                                    }
                                });
        jScrollPane1.setViewportView(mWorkspaceDescription);
        mWorkspaceDescription.getAccessibleContext().setAccessibleParent(jPanel2);
        
        // Body panel group layout
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(jLabelWorkspace, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mWorkspaceList, 0, 311, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jButtonBrowse)
                )
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(mSetDefault, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jScrollPane1)
                    )
                )
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(mWorkspaceList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jButtonBrowse)
                                    .addComponent(jLabelWorkspace)
                    )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mSetDefault, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(jLabel1)
                                    .addContainerGap(53, Short.MAX_VALUE)
                            )
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    )
                )
        );
        
        jLabel1.getAccessibleContext().setAccessibleParent(jPanel2);
        jScrollPane1.getAccessibleContext().setAccessibleParent(jPanel2);
                                    
        // Overall layout
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(mOKButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(mCancelButton)
                                )
                    )
                    .addContainerGap()
                )
        );
        // Gives OK and Cancel the same width, the larger of the two.
        layout.linkSize(SwingConstants.HORIZONTAL, new java.awt.Component[] {mCancelButton, mOKButton});

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(mCancelButton)
                            .addComponent(mOKButton)
                    )
                    .addContainerGap()
                )
        );

        // Enter triggers OK while OK is enabled.
        getRootPane().setDefaultButton(mOKButton);
        // pack sizes the dialog from the layouts, so it has to come after all components and
        // groups have been added.
        pack();
    }
    // </editor-fold>//GEN-END:initComponents
    
    /**
     * Action on OK button pressed
     * @param evt 
     */
    private void mOKButtonActionPerformed(java.awt.event.ActionEvent evt)
    {       
        // Uses the combo selection, not the active workspace stored in the list.
        CMFWorkspace active = getActiveWorkspace();
        if (active != null)
        {
            // update if new workspace added.
            CMFWorkspaceList workspaces = getWorkspaces();
            // Identity check: only the pending browsed object is added here, because an existing
            // entry is already in the list.
            if (active == mNewWorkspace)
            {
                workspaces.addOption(mNewWorkspace);
                // Cleared so that a later browse creates a fresh pending workspace instead of
                // renaming this one, which is now a list member.
                mNewWorkspace = null;
            }
            // set active workspace
            getWorkspaces().setActiveWorkspace(active);
        }
        
        // doClose repeats the add and the activation, which change nothing the second time. It
        // then applies the default checkbox now that the workspace is in the list. Because
        // setDefaultWorkspace ignores workspaces that are not in the list, a tick made for a
        // browsed workspace only takes effect here.
        doClose(RET_OK);
    }
    
    /**
     * Action on Cancel button pressed.
     * @param evt
     */
    private void mCancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        getWorkspaces().setActiveWorkspace(null);
        doClose(RET_CANCEL);
    }
    
    /**
     * Action on dialog cancel
     * @param evt   Window event.
     */
    private void closeDialog(java.awt.event.WindowEvent evt)
    {
        getWorkspaces().setActiveWorkspace(null);
        doClose(RET_CANCEL);
    }
    
    /**
     * Action on Active Workspace changes.
     * @param evt   Item event.
     */
    private void onWorkspaceSelected(java.awt.event.ItemEvent evt)
    {
        // DESELECTED events for the previous item are ignored so the controls update once per
        // change.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
            updateData();
    }
    
    /**
     * Action on Workspace path browse.
     * @param evt   Action event.
     */
    private void onBrowseWorkspace(java.awt.event.ActionEvent evt)
    {
        CMFWorkspace selected = getActiveWorkspace();
        // Open dialog limited to directories, with no document attached.
        CMFFileDialog dlg = new CMFFileDialog(CMFFileDialog.DLG_OPEN | CMFFileDialog.DLG_DIRECTORY_ONLY, (CMFAbstractDocument)null);
        // A workspace's name holds its directory path, as set further down, so the browser starts
        // in the selected workspace's directory.
        if (selected != null)
            dlg.setCurrentDirectory(selected.getName());
        // Only an approved choice goes on; any other result leaves the dialog as it is.
        if (dlg.showDialog(this) == CMFFileDialog.APPROVE_OPTION)
        {
            // The absolute path becomes the workspace name, so the matching below works on full
            // paths.
            String workspacePath = dlg.getSelectedFile().getAbsolutePath();
            CMFWorkspaceList workspaces = getWorkspaces();
            // The lookup ignores case. Choosing C:\Work when the list holds c:\work selects the
            // existing entry and creates nothing.
            CMFWorkspace option = (CMFWorkspace)workspaces.getOption(workspacePath);
            if (option == null)
            {
                // check if there is a selected new workspace before
                if (mNewWorkspace == null)
                    mNewWorkspace = (CMFWorkspace)workspaces.newOption(true, IMFOption.eOptionType.OptionWorkspace);
                else if (!mNewWorkspace.getName().equalsIgnoreCase(workspacePath))
                {
                    //remove the old one
                    mWorkspaceList.removeItem(mNewWorkspace);
                    // Example: browsing to /a creates a pending workspace named /a. Browsing next
                    // to /b replaces it with a fresh object named /b. Browsing to /B after that
                    // keeps the same object and renames it /B.
                    mNewWorkspace = (CMFWorkspace)workspaces.newOption(true, IMFOption.eOptionType.OptionWorkspace);
                }
                
                option = mNewWorkspace;
                // Reached for both a fresh and a reused pending workspace, so the name always
                // matches the last chosen path.
                option.setName(workspacePath);
            }
            
            // Selecting a different item fires onWorkspaceSelected. The two lines after it repeat
            // that work for the case where option is already selected and no event fires.
            mWorkspaceList.setSelectedItem(option);
            mWorkspaceDescription.setText(option.getDecription());
            // For a pending workspace, the tick set here is not stored yet, because
            // setDefaultWorkspace only accepts list members; doClose applies it on OK.
            mSetDefault.setSelected(option.equals(workspaces.getDefaultWorkspace()));
        }
    }
    
    /**
     * Action on Default Workspace setup.
     * @param evt   Item event.
     */
    private void onSetDefaultWorkspaceSelected(java.awt.event.ItemEvent evt)
    {
        // Example: with default W2 and selection W2, an untick clears the default to null. Ticking
        // with selection W1 makes W1 the default, but only if W1 is already in the list.
        if (evt.getSource() == mSetDefault)
        {
            // set up default 
            IMFOption defOption = getActiveWorkspace();
            // An untick clears the default only when the selection is the default. An untick from
            // code after the selection changed leaves the default alone.
            if (defOption != null && (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED
                                      || defOption.equals(getWorkspaces().getDefaultWorkspace())))
                getWorkspaces().setDefaultWorkspace(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ? (CMFWorkspace)defOption : null);
        }
    }
    
    /**
     * Action on Description change.
     * @param evt   Key event.
     */
    private void onDescriptionChanged(java.awt.event.KeyEvent evt)
    {
        // Copies the whole text on each released key. With no workspace selected the text area is
        // disabled and nothing is stored.
        CMFWorkspace selected = getActiveWorkspace();
        if (selected != null)
            selected.setDescription(mWorkspaceDescription.getText());
    }
    
    /**
     * Close the dialog call
     */
    private void doClose(int retStatus)
    {
        // Only RET_OK commits anything; the cancel paths just close.
        if (retStatus == RET_OK)
        {
            CMFWorkspaceList workspaces = getWorkspaces();
            CMFWorkspace active = getActiveWorkspace();
            if (active != null)
            {
                // addOption and setActiveWorkspace change nothing for an entry that is already
                // active in the list, so repeating them after mOKButtonActionPerformed does no
                // harm.
                workspaces.addOption(active);
                workspaces.setActiveWorkspace(active);
                // An unticked box does not clear the default here; only the checkbox handler
                // clears it.
                if (mSetDefault.isSelected())
                    workspaces.setDefaultWorkspace(active);
            }
        }
        // Stored before hiding, so a caller blocked in setVisible(true) on a modal dialog sees the
        // final status when that call returns.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    //////////////////////////////////////////////////////////////////////////
    // Member variables
    //////////////////////////////////////////////////////////////////////////
    
    /** Return status, the default CANCEL */
    private int returnStatus = RET_CANCEL;
}
