/*
 * Status bar for the main frame, laid out as a stretching blank label, a save-state button handed
 * to the main frame under the file.save key, a label for mouse coordinates, an insert/overwrite
 * indicator and a memory gauge. The public setters change only the button icon and the coordinate
 * text.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.jidesoft.status.ButtonStatusBarItem;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.MemoryStatusBarItem;
import com.jidesoft.status.OvrInsStatusBarItem;
import com.jidesoft.status.StatusBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class CMFStatusBar extends StatusBar 
{
	private static final long serialVersionUID = 5215907141538301484L;

	private ButtonStatusBarItem   mButtonSave;
	private LabelStatusBarItem    mMouseMove;

	private class CMFStatusButtonAction implements ActionListener
	{

		@Override
		public void actionPerformed( ActionEvent event ) 
		{
		}
	}
	
	public CMFStatusBar( ) 
	{
		mButtonSave = null;
		initialize();
	}

	private void initialize( ) 
	{
		// Empty label taking the varying width of the bar
		add( new JLabel(""), "vary");

		mButtonSave = new ButtonStatusBarItem("READ-ONLY");
		mButtonSave.setPreferredWidth(20);
		mButtonSave.setIcon( CMFIconFactory.loadIcon( "jide/save.png") );
		mButtonSave.addActionListener( new CMFStatusButtonAction() );
		CMFApplication.sApp.getMainFrame().registerControl( "file.save", mButtonSave );
		add( mButtonSave, "flexible");

		mMouseMove = new LabelStatusBarItem( "Line" );
		mMouseMove.setPreferredWidth( 60 );
		mMouseMove.setAlignment( SwingConstants.CENTER );
		add( mMouseMove, "flexible"); 

		OvrInsStatusBarItem ovrInsStatusBarItem = new OvrInsStatusBarItem();
		ovrInsStatusBarItem.setPreferredWidth( 100 );
		ovrInsStatusBarItem.setAlignment( SwingConstants.CENTER );
		add( ovrInsStatusBarItem, "flexible"); 

		MemoryStatusBarItem gcStatusBarItem = new MemoryStatusBarItem( );
		gcStatusBarItem.setPreferredWidth(100);
		add( gcStatusBarItem, "flexible");
	}

	public void setStatusIcon( String iconResource )
	{
		// A null or empty resource name clears the icon instead of loading one.
		if( iconResource != null && iconResource.isEmpty() == false )
			mButtonSave.setIcon( CMFIconFactory.loadIcon(iconResource) );
		else
			mButtonSave.setIcon( null );
	}
	
	public void setMouseCoordinates( int x, int y )
	{
		// Shown as "x : y"; for example 12 and 40 give "12 : 40".
		mMouseMove.setText( String.format("%d : %d", x, y) );
	}
	
	public void cleanMouseCoordinate( )
	{
		mMouseMove.setText( "" );
	}
}
