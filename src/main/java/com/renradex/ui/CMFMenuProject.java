/*
 * Builds the Project menu from the "project" key with a single registered settings item that
 * carries an icon.
 */
package com.renradex.ui;

import com.jidesoft.swing.JideMenu;

public class CMFMenuProject extends JideMenu {
	private static final long serialVersionUID = 7341875070632953583L;
	
	public CMFMenuProject() {
		initialize();
	}
	
	private void initialize() {
		CMFBarFactory.initializeMenuItem(null, this, "project", true, null);
		CMFBarFactory.createMenuItem(this, "project.settings", true, "icons/vsnet/property/options.png");
	}

}
