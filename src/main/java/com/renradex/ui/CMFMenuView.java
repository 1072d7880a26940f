/*
 * Builds the View menu from the "view" key and adds JIDE's look-and-feel menu bound to the main
 * frame.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.jidesoft.action.CommandBarFactory;
import com.jidesoft.swing.JideMenu;

public class CMFMenuView extends JideMenu {
	private static final long serialVersionUID = 2843205010885409185L;

	protected CMFMenuView() {
		initialize();
	}

	private void initialize() {
		CMFBarFactory.initializeMenuItem(null, this, "view", true, null);
		// The main frame must already exist when this menu is built, because JIDE's look-and-feel
		// menu is created for it.
		add( CommandBarFactory.createLookAndFeelMenu(CMFApplication.sApp.getMainFrame()) );
	}
}
