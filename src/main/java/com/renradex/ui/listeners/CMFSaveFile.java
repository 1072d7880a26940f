/*
 * Swing action that calls the main frame's save handler with the flag set to false; the save-as
 * action passes true.
 */
package com.renradex.ui.listeners;

import com.renradex.CMFApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CMFSaveFile extends AbstractAction {

	private static final long serialVersionUID = 1005645960369190893L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFApplication.sApp.getMainFrame().onSaveModel(e, false);
	}

}
