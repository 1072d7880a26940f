/*
 * File tree of the current workspace with one root node per configured folder. refreshFileTree
 * clears all roots and re-adds the root, source, include and delivery paths that are set, each
 * under a localized short label; the overload taking extensions first replaces the filters.
 * Double-clicking a file leaf opens it as a document in the main frame, while the other mouse and
 * selection hooks do nothing.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.renradex.opt.CMFWorkspace;
import com.renradex.util.CMFFileTreeView;
import com.renradex.util.CMFResourceItem;

import java.io.File;

public class CMFResourceView extends CMFFileTreeView 
{
	private static final long serialVersionUID = 2796833472023607891L;
	
	public CMFResourceView( String emptyTitle, String rootTitle )
	{
		super(emptyTitle, rootTitle );
	}
	
	public CMFResourceView( ) 
	{
		super( );
	}

	public CMFResourceView( String[] supportedExtensions ) 
	{
	}

	@Override
	public void refreshFileTree( ) 
	{
		removeAllRootElements( );
		
		CMFWorkspace workspace = CMFApplication.sApp.getCurrentWorkspace();
		String rootPath        = workspace.getProjectRoot();
		String srcPath         = workspace.getSources();
		String inclPath        = workspace.getIncludes();
		String delPath         = workspace.getDelivery();
		
		if ( rootPath != null && rootPath.isEmpty() == false )
		{
			addRootElement( rootPath, CMFApplication.sApp.localize("project.settings.root.short" ) );
		}
		
		// Here sources come before includes, unlike the page order in the browse dialog.
		if ( srcPath != null && srcPath.isEmpty() == false )
		{
			addRootElement( srcPath, CMFApplication.sApp.localize("project.settings.source.short" ) );
		}
			
		if ( inclPath != null && inclPath.isEmpty() == false )
		{
			addRootElement( inclPath, CMFApplication.sApp.localize("project.settings.include.short" ) );
		}
			
		if ( delPath != null && delPath.isEmpty() == false )
		{
			addRootElement( delPath, CMFApplication.sApp.localize("project.settings.delivery.short" ) );
		}

		updateUI();
	}
	
	public void refreshFileTree( String[] supportedExtensions )
	{
		// A null or empty array keeps the current filters rather than clearing them.
		if ( supportedExtensions != null && supportedExtensions.length != 0 )
		{
			removeAllFilters();
			addFilters( supportedExtensions );
		}
		refreshFileTree( );
	}

	@Override
	protected void onMouseRightButtonClicked( ) 
	{
	}

	@Override
	protected void onMouseClicked( ) 
	{
	}

	@Override
	protected void onMouseDoubleClicked( ) 
	{ 
		Object obj = getSelectedElement();
		CMFResourceItem item = obj instanceof CMFResourceItem ? (CMFResourceItem)obj : null;
		// Only leaf items that are files are opened; folders and elements that are not resource
		// items are ignored.
		if ( item != null && item.getLeaf() && item.isFile() ) 
		{
			CMFApplication.sApp.getMainFrame().openDocument( ((File)item.getItem()).getAbsolutePath() );
		}
	}

	@Override
	protected void onSelectionChanged( CMFResourceItem selected ) 
	{
	}	
}
