/*
 * A JIDE multi-page dialog that serves either for opening or for saving a file, chosen when it is
 * constructed. The option picks the localized title and the resource key for the OK button.
 * createButtonPanel binds OK and Cancel to actions that call the matching handler, set the result
 * to 0 or -1, then hide and dispose the dialog. showDialog shows the dialog and returns that
 * result.
 */
package com.renradex.ui;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.PartialEtchedBorder;
import com.renradex.CMFApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class CMFFileDialog extends MultiplePageDialog {
	private static final long serialVersionUID = -2801101216859262597L;

	public enum eFileDialogOption { FileOpen, FileSave };
	
	private eFileDialogOption mFileDialogOption;

	public CMFFileDialog(Frame owner, eFileDialogOption option) {
		super(owner);
		// createButtonPanel reads this field to choose between the open and save OK actions.
		mFileDialogOption = option;
		// These are resource keys. The title is localized here, and the button text goes through
		// initializeButtonItem.
		String title = ""; String textOK = "";
		// Any option other than FileOpen, that is FileSave, gets the save keys.
		if ( option == eFileDialogOption.FileOpen ) {
			title = "dialog.file.title_open";
			textOK = "dialog.file.button.open";
		} else {
			title = "dialog.file.title_save";
			textOK = "dialog.file.button.save";
		}
		
		setTitle(CMFApplication.sApp.localize(title));
		setStyle(1);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				dispose();
			}
		});
		
		PageList model = new PageList();
		setPageList(model);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		JideSwingUtilities.globalCenterWindow( this );
		
		// setText is true, so the button text comes from the resource key; register is false, so
		// these buttons are not added to the main frame's registry.
		CMFBarFactory.initializeButtonItem( getOkButton(), textOK, false, null, true);
		CMFBarFactory.initializeButtonItem( getCancelButton(), "dialog.file.button.cancel", false, null, true);
		// Leaves only OK and Cancel in the button panel.
		getButtonPanel().removeButton( getApplyButton());
	}
	
	/**
	 * With modal true, setVisible blocks until an action hides the dialog, so the return is 0
	 * after OK or -1 after Cancel; with modal false it returns at once with whatever result is set
	 * at that moment.
	 */
	public int showDialog( boolean modal ) {
		setModal( modal );
		setVisible( true );
		return getDialogResult();
	}

	@Override
	protected ButtonPanel createIconButtonPanel() {
		ButtonPanel buttonPanel = super.createIconButtonPanel();
		return buttonPanel;
	}
	
	@Override
	protected void initComponents() {
		super.initComponents();
		getContentPanel().setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		getIndexPanel().setBackground( Color.white );
		getButtonPanel().setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The pages panel gets a 10-pixel left gap around an etched separator border.
		getPagesPanel().setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0), createSeparatorBorderAtBottom()));
	}

	@Override
	public ButtonPanel createButtonPanel() {
		ButtonPanel result = super.createButtonPanel();
		AbstractAction actOK = null;
		AbstractAction actCancel = null;
		
		// The open and save OK actions differ only in the handler they call before setting result
		// 0.
		if ( mFileDialogOption == eFileDialogOption.FileOpen ) {
			actOK = new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				@Override
				public void actionPerformed(ActionEvent e) {
					onOpenFileClicked( e );
					setDialogResult(0);
					setVisible(false);
					dispose();
				}
			};
		} else if ( mFileDialogOption == eFileDialogOption.FileSave ) {
			actOK = new AbstractAction() {
				private static final long serialVersionUID = 1L;
				
				@Override
				public void actionPerformed(ActionEvent e) {
					onSaveFileClicked( e );
					setDialogResult(0);
					setVisible(false);
					dispose();
				}
			};
		} else {
			// Reached only when the option is neither value, such as null; actOK then stays null.
			assert false;
		}
		
		actCancel = new AbstractAction() {
			private static final long serialVersionUID = 1L;
			
			@Override
			public void actionPerformed(ActionEvent e) {
				onCancelClicked( e );
				setDialogResult(-1);
				setVisible(false);
				dispose();
			}
		};
		
		getOkButton().setAction(actOK);
		getCancelButton().setAction(actCancel);
		
		// The dialog's default and cancel keys run the same actions as the OK and Cancel buttons.
		setDefaultCancelAction(actCancel);
		setDefaultAction(actOK);
		return result;
	}

	@Override
	public Dimension getPreferredSize() {
		// Always 600 by 400 whatever the content, so pack() in the constructor sizes the dialog to
		// this.
		return new Dimension(600, 400);
	}
	
    private static Border createSeparatorBorderAtBottom() {
        return new PartialEtchedBorder(1, 2);
    }

    private void onOpenFileClicked(ActionEvent evt) {
    	
    }
    
    private void onSaveFileClicked(ActionEvent evt) {
    	
    }
    
    private void onCancelClicked(ActionEvent evt) {
    	
    }
    
}
