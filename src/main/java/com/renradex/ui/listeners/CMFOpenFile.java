/*
 * Swing action that hands the triggering event to the main frame's open-model handler and keeps no
 * state of its own.
 */
package com.renradex.ui.listeners;

import com.renradex.CMFApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The class to listen Open File event.
*
*/
public class CMFOpenFile extends AbstractAction {

	private static final long serialVersionUID = 7584527960874976733L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFApplication.sApp.getMainFrame().onOpenModel(e);
	}
}
