/*
 * Swing action that builds a fresh settings dialog each time it fires, shows it through doModal
 * and ignores the returned result.
 */
package com.renradex.ui.listeners;

import com.renradex.ui.settings.CMFSettingsDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CMFProjectSettings extends AbstractAction {

	private static final long serialVersionUID = 761692212961235761L;

	@Override
	public void actionPerformed(ActionEvent e) {
		
		CMFSettingsDialog dialog = new CMFSettingsDialog();
		dialog.doModal();
	}

}
