/*
 * Dockable tool window that shows the workspace folders as a file tree. The constructor sets the
 * localized title and icon, then initialize places the frame, builds a CMFResourceView filtered to
 * the supported extensions and wraps it in a scroll pane. addFile and removeFile forward to that
 * view and refresh it.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.consts.CMFConstApp;
import com.jidesoft.docking.DockableFrame;

import java.awt.Dimension;

public class CMFResourceFrame extends DockableFrame 
{
	private static final long serialVersionUID = 7703639514572753178L;

	public CMFResourceFrame( ) 
	{
		super( CMFApplication.sApp.localize("title.bar.explore_workspace"), CMFIconFactory.loadIcon("icons/vsnet/toolwindows/resource_view.gif") );
		
		initialize();
	}

	private CMFResourceView mFileSystemView;
	
	private void initialize( ) 
	{
		getContext().setInitMode( 4 );
		getContext().setInitSide( 8 );
		getContext().setInitIndex( 0 );

		mFileSystemView = new CMFResourceView( );
		// The tree is loaded once here, with the application's extension filter.
		mFileSystemView.refreshFileTree( CMFConstApp.SUPPORTED_EXTENSIONS );
		
		add( CMFBarFactory.createScrollPane(mFileSystemView) );
		setPreferredSize( new Dimension( 300, 200 ) );
	}
	
	public final CMFResourceView getFileSystemViewer( )
	{
		return mFileSystemView;
	}
	
	public final void addFile( String filePath )
	{
		mFileSystemView.addFile( filePath );
		// updateUI makes the tree redraw after the change.
		mFileSystemView.updateUI();
	}
	
	public final void removeFile( String filePath )
	{
		mFileSystemView.removeFile( filePath );
		mFileSystemView.updateUI();
	}
}
