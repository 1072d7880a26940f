/*
 * Modal dialog that hosts the project settings page and tracks unsaved edits through the Apply
 * button's enabled state. Apply starts disabled, the page enables it when edited, and saveSettings
 * writes only while it is enabled, then disables it again. doModal builds the page, shows the
 * dialog, and on an affirmed result saves once more and returns OK, otherwise CANCEL.
 */
package com.renradex.ui.settings;

import com.renradex.CMFApplication;
import com.renradex.opt.CMFWorkspace;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.ButtonResources;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;

public class CMFSettingsDialog extends MultiplePageDialog {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -1635950278556729065L;

	private static final int CANCEL = 0; 
	private static final int OK = 1;

	/**
	 * Null until doModal creates the page; saveSettings uses it whenever a workspace is open.
	 */
	private CMFProjectSettings mProjectSettings = null;
	
	public CMFSettingsDialog() {
		super(CMFApplication.sApp.getMainFrame(), true);
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		getContentPanel().setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		getIndexPanel().setBackground(Color.white);
		getButtonPanel().setBorder(
				BorderFactory.createEmptyBorder(20, 10, 10, 10));
		getPagesPanel().setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
	}
	
	@Override
	public Dimension getPreferredSize() {
		// Fixed size used when doModal packs the dialog.
		return new Dimension(760, 520);
	}

	@Override
	public ButtonPanel createButtonPanel() {
		ButtonPanel buttonPanel = super.createButtonPanel();
		JButton applyButton = getApplyButton();
		// Apply is rebound to saveSettings; because the new action supplies the text, the label is
		// read from the framework's own bundle.
		applyButton.setAction(new AbstractAction(
				ButtonResources.getResourceBundle(Locale.getDefault())
						.getString("Button.apply")) {
			private static final long serialVersionUID = -7553895212164069062L;

			@Override
			public void actionPerformed(ActionEvent e) {
				saveSettings();
			}
		});
		applyButton.setMnemonic(ButtonResources.getResourceBundle(Locale.getDefault())
				.getString("Button.apply.mnemonic").charAt(0));
		// Starting disabled means nothing is written until the page records an edit.
		applyButton.setEnabled(false);
		return buttonPanel;
	}
	
	private void saveSettings() {
		JButton applyButton = getApplyButton();
		// After a save Apply is disabled, so pressing OK right after Apply writes nothing a second
		// time.
		if (applyButton.isEnabled()) {
			CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace(); 
			if (null != ws) {
				mProjectSettings.saveSettings(ws);
			}
			
			// Options are saved even with no workspace open; the page's values are simply skipped.
			CMFApplication.sApp.saveOptions();
			CMFApplication.sApp.getMainFrame().mResourceView.getFileSystemViewer().refreshFileTree();
			applyButton.setEnabled(false);
		}
	}

	public int doModal() {

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				dispose();
			}
		});

		setStyle(3);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		setType(Window.Type.POPUP);
		PageList model = new PageList();

		// A new page is built on each call, so its fields reflect the workspace current at that
		// moment.
		mProjectSettings = new CMFProjectSettings(this);
		model.append(mProjectSettings);
		setPageList(model);

		pack();
		JideSwingUtilities.globalCenterWindow(this);
		// The dialog is modal, so the result is read below only once it has been closed.
		setVisible(true);

		int result = CANCEL; 
		// An affirmed dialog result is treated as OK and saves, through the same dirty check as Apply.
		if (getDialogResult() == RESULT_AFFIRMED) {
			result = OK;
			saveSettings();
		}
		return result;
	}

}
