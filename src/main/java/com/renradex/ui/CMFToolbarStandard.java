/*
 * Standard command bar of the main window, titled from a localized key. The constructor adds, in
 * order and split by separators, a drop-down for creating a new service interface or component,
 * open/save/save-all buttons, copy/paste/cut buttons, and undo/redo split buttons. CMFBarFactory
 * makes each control from a command key and an icon path.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideSplitButton;

public class CMFToolbarStandard extends CommandBar
{
	private static final long serialVersionUID = 6202085226416282110L;

	public CMFToolbarStandard( )
	{
		super( CMFApplication.sApp.localize("title.bar.standard_toolbar") );
		setInitSide( 1 );
		setInitMode( 2 );
		setInitIndex( 1 );
		
		JideSplitButton galleryButton = CMFBarFactory.createSplitButton( null, false, "icons/vsnet/standard/add_new_items.gif", false );
		// Each item here becomes an entry in the gallery button's drop-down menu.
		CMFBarFactory.createMenuItem( galleryButton, "file.new.service_interface", true, null );
		CMFBarFactory.createMenuItem( galleryButton, "file.new.service_component", true, null );
		add( galleryButton );
		// The gallery button is created with a null command key, so it always opens its menu
		// rather than running an action.
		galleryButton.setAlwaysDropdown( true );
		
		addSeparator();
		
		add( CMFBarFactory.createButton("file.open", true, "icons/vsnet/standard/open.gif", false) );
		add( CMFBarFactory.createButton("file.save", true, "icons/vsnet/standard/save.gif", false) );
		add( CMFBarFactory.createButton("file.save_all", true, "icons/vsnet/standard/save_all.gif", false) );

		addSeparator();

		add( CMFBarFactory.createButton("edit.copy",  true,  "icons/vsnet/standard/copy.gif", false) );
		add( CMFBarFactory.createButton("edit.paste", true, "icons/vsnet/standard/paste.gif", false) );
		add( CMFBarFactory.createButton("edit.cut",   true,   "icons/vsnet/standard/cut.gif", false) );
		
		addSeparator();
		
		// Undo and redo are split buttons, unlike the plain buttons above.
		add( CMFBarFactory.createSplitButton("edit.undo", true, "icons/vsnet/standard/undo.gif", false) );
		add( CMFBarFactory.createSplitButton("edit.redo", true, "icons/vsnet/standard/redo.gif", false) );
		
		addSeparator( );
	}

}
