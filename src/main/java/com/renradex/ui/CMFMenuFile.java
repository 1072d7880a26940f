/*
 * Builds the File menu from the "file" key: a "New" submenu holding the service-interface and
 * service-component items, then open and save items, close items and exit, split into groups by
 * separators. Every item is registered with the main frame under its own key.
 */
package com.renradex.ui;

import com.jidesoft.swing.JideMenu;

import javax.swing.JMenu;

public class CMFMenuFile extends JideMenu {
	private static final long serialVersionUID = -6230950492245209105L;

	protected CMFMenuFile() {
		initialize();
	}
	
	private void initialize() {
		
		CMFBarFactory.initializeMenuItem(null, this, "file", true, null);
		// Kept as a local reference so the two new-document items below are created inside this
		// submenu instead of the File menu.
		JMenu menuNew = CMFBarFactory.createMenu(this, "file.new", true, "icons/vsnet/standard/add_new_items.gif");
		CMFBarFactory.createMenuItem(menuNew, "file.new.service_interface", true, null);
		CMFBarFactory.createMenuItem(menuNew, "file.new.service_component", true, null);
		// The separator goes into the File menu itself, after the New submenu.
		addSeparator();
		CMFBarFactory.createMenuItem(this, "file.open", true, "icons/vsnet/standard/open.gif");
		CMFBarFactory.createMenuItem(this, "file.save", true, "icons/vsnet/standard/save.gif");
		CMFBarFactory.createMenuItem(this, "file.save_as", true, null);
		CMFBarFactory.createMenuItem(this, "file.save_all", true, "icons/vsnet/standard/save_all.gif");
		addSeparator();
		CMFBarFactory.createMenuItem(this, "file.close", true, null);
		CMFBarFactory.createMenuItem(this, "file.close_all", true, null);
		addSeparator();
		CMFBarFactory.createMenuItem(this, "file.exit", true, null);
	}

}
