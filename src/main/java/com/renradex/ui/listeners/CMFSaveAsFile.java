/*
 * Swing action that calls the main frame's save handler with the flag set to true; the plain save
 * action passes false.
 */
package com.renradex.ui.listeners;

import com.renradex.CMFApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CMFSaveAsFile extends AbstractAction {

	private static final long serialVersionUID = -5922540148122091082L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFApplication.sApp.getMainFrame().onSaveModel(e, true);
	}

}
