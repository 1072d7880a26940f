/*
 * Builds the main menu bar, titled from a localized key, as a stretched, floatable bar that cannot
 * be hidden, and fills it with the File, Edit, View and Project menus.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.jidesoft.action.CommandMenuBar;

public class CMFMenuBar extends CommandMenuBar {
	private static final long serialVersionUID = 9000138446167304978L;

	public CMFMenuBar() {
		super( CMFApplication.sApp.localize( "title.bar.standard_menu" ) );
		initialize();
	}

	private void initialize() {
		setInitSide( 1 );
		setInitIndex( 0 );
		setPaintBackground(false);
		
		setStretch( true );
		setFloatable( true );
		setHidable( false );

		// The order of these add calls is the order the menus appear in the bar.
		add( new CMFMenuFile() );
		add( new CMFMenuEdit() );
		add( new CMFMenuView() );
		add( new CMFMenuProject() );
	}
}
