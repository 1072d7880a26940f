/*
 * Swing action that asks the application's main frame to create a new document of the
 * DocumentServiceComponent type, passing the triggering event along.
 */
package com.renradex.ui.listeners;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CMFNewServiceComponent extends AbstractAction {

	private static final long serialVersionUID = 262508395956057812L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFApplication.sApp.getMainFrame().onNewModel(e, CMFAbstractDocument.eDocumentType.DocumentServiceComponent);
	}

}
