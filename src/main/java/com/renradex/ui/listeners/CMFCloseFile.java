package com.renradex.ui.listeners;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFMainFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the active document, or every open document, through the pane's closing path, so a
 * modified document asks to be saved.
 */
public class CMFCloseFile extends AbstractAction {

	private static final long serialVersionUID = 4630862307713694521L;
	private final boolean mCloseAll;

	/**
	 * @param closeAll	true closes every open document, false the active one.
	 */
	public CMFCloseFile(boolean closeAll) {
		mCloseAll = closeAll;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFMainFrame mainFrame = CMFApplication.sApp.getMainFrame();
		CMFAbstractDocument active = mainFrame.getActiveDocument();
		String[] names = mCloseAll ? mainFrame.getDocumentPane().getDocumentNames()
				: active != null ? new String[] { active.getFullPath() } : new String[0];
		for (String name : names) {
			mainFrame.getDocumentPane().closeDocument(name);
			// Cancel in the save prompt keeps the document open and stops closing.
			if (mainFrame.isDocumentOpened(name)) {
				break;
			}
		}
	}

}
