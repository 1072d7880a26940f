/*
 * Swing action that asks the application's main frame to create a new document of the
 * DocumentServiceInterface type, passing the triggering event along.
 */
package com.renradex.ui.listeners;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CMFNewServiceInterface extends AbstractAction {

	private static final long serialVersionUID = -598047514673876654L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFApplication.sApp.getMainFrame().onNewModel(e, CMFAbstractDocument.eDocumentType.DocumentServiceInterface);
	}

}
