package com.renradex.ui.listeners;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFMainFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Saves every open document as CMFSaveFile saves the active one, then activates the document that
 * was active before.
 */
public class CMFSaveAllFiles extends AbstractAction {

	private static final long serialVersionUID = -2291843465212399871L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFMainFrame mainFrame = CMFApplication.sApp.getMainFrame();
		CMFAbstractDocument active = mainFrame.getActiveDocument();
		// Saving works on the active document, so each document is activated in turn.
		for (String name : mainFrame.getDocumentPane().getDocumentNames()) {
			mainFrame.activateDocument(name);
			mainFrame.onSaveModel(e, false);
		}
		// Saving renames a document to its new path, so the document is looked up by its path now.
		if (active != null) {
			mainFrame.activateDocument(active.getFullPath());
		}
	}

}
