/*
 * Builds the Edit menu from the "edit" key and fills it with undo and redo, a separator, then
 * copy, paste and cut, each registered with the main frame under its key and given an icon path.
 */
package com.renradex.ui;

import com.jidesoft.swing.JideMenu;

public class CMFMenuEdit extends JideMenu {
	private static final long serialVersionUID = -6642424899467488104L;

	protected CMFMenuEdit() {
		initialize();
	}
	
	private void initialize() {
		// The menu first sets itself up with a null parent, then serves as the parent of every
		// item created after it.
		CMFBarFactory.initializeMenuItem(null, this, "edit", true, null);
		CMFBarFactory.createMenuItem(this, "edit.undo", true, "icons/vsnet/standard/undo.gif" );
		CMFBarFactory.createMenuItem(this, "edit.redo", true, "icons/vsnet/standard/redo.gif");
		addSeparator();
		CMFBarFactory.createMenuItem(this, "edit.copy", true, "icons/vsnet/standard/copy.gif");
		CMFBarFactory.createMenuItem(this, "edit.paste", true, "icons/vsnet/standard/paste.gif");
		CMFBarFactory.createMenuItem(this, "edit.cut", true, "icons/vsnet/standard/cut.gif");
	}
}
