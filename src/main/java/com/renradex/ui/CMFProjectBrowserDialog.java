/*
 * Modal JIDE multi-page dialog that lets the user pick a file relative to one of the current
 * workspace's folders: project root, includes, sources and delivery, each shown as its own browser
 * page. doModal attaches a window listener, builds the pages from the workspace, shows the dialog
 * and returns 1 when it ends affirmed, otherwise 0. initComponents picks the starting page from
 * the initial path or, failing that, from a path kept in a static field shared by all instances,
 * and onDialogOpened then selects that path on that page. The pages report back through
 * onPageActivated and onFileSelected, which keep mSelectedFile relative to the active page's root
 * and enable OK only when it is non-empty.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.renradex.opt.CMFWorkspace;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.UIManager;

public class CMFProjectBrowserDialog extends MultiplePageDialog
{
	// PUBLIC %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%

	public enum eDialogStyle { DialogSelectFile, DialogOpenModel, DialogSaveModel };


	private static final long serialVersionUID = -6665821571687513541L;

	/**
	 * Resource keys passed to localize; the select, open and save titles share one key.
	 */
	private static final String TITLE_SELECT   = "dialog.filebrowse.title.select";
	private static final String TITLE_OPEN     = "dialog.filebrowse.title.select";
	private static final String TITLE_SAVE     = "dialog.filebrowse.title.select";
	private static final String TITLE_DEFAULT  = "dialog.filebrowse.title.default";

	/**
	 * All four button keys are equal, so the OK text is the same for every style.
	 */
	private static final String BUTTON_SELECT  = "dialog.filebrowse.button.select";
	private static final String BUTTON_OPEN    = "dialog.filebrowse.button.select";
	private static final String BUTTON_SAVE    = "dialog.filebrowse.button.select";
	private static final String BUTTON_DEFAULT = "dialog.filebrowse.button.select";

	/**
	 * Fixed slots in mPages; pages are appended to the list as root, include, source, delivery,
	 * which is not this index order.
	 */
	private static final int PAGE_ROOT     = 0;
	private static final int PAGE_SOURCE   = 1;
	private static final int PAGE_INCLUDE  = 2; 
	private static final int PAGE_DELIVERY = 3;
	private static final int PAGE_COUNT    = 4;

	/**
	 * Last picked path, relative to the root of the page it came from; being static, it carries
	 * over to the next dialog when that dialog gets no usable initial path.
	 */
	private static String sLastSelectedRelativePath = "";

	private static String chooseTitle(eDialogStyle style) 
	{
		switch ( style )
		{
		case DialogSelectFile:
			return TITLE_SELECT;   
		
		case DialogOpenModel:
			return TITLE_OPEN; 
		
		case DialogSaveModel:
			return TITLE_SAVE; 
		
		default:
			return TITLE_DEFAULT; 
		}
	}

	private static String chooseButtonText(eDialogStyle style) 
	{
		switch ( style )
		{
		case DialogSelectFile:
			return BUTTON_SELECT; 
		
		case DialogOpenModel:
			return BUTTON_OPEN;  
		
		case DialogSaveModel:
			return BUTTON_SAVE; 
		
		default:
			return BUTTON_DEFAULT;  
		}
	}


	/**
	 * Only stores state, with the window parented to the main frame and modal; pages and buttons
	 * are created later by doModal. A null initFilePath becomes empty, meaning no initial
	 * selection.
	 */
	public CMFProjectBrowserDialog( String initFilePath, eDialogStyle style ) 
	{
		super( CMFApplication.sApp.getMainFrame(), CMFApplication.sApp.localize( chooseTitle(style)), true );
		
		mInitFile    = initFilePath != null ? initFilePath : "";
		mDialogStyle = style;
		mButtonOK    = null;
		mButonCancel = null;
	}


	/**
	 * Path relative to the active page's root as last set by onPageActivated or onFileSelected;
	 * empty when nothing was chosen.
	 */
	public final String getSelectedFile( ) 
	{
		return mSelectedFile;
	}

	// PROTECTED %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%

	protected void onDialogOpened( )
	{
		// Runs on windowOpened; shows the page chosen in initComponents, selects the remembered
		// path in its tree and records it together with the page root.
		if ( mActivePage != null )
		{
			String rootPath = mActivePage.getRootPath();
			setCurrentPage( mActivePage );
			mActivePage.selectFile( sLastSelectedRelativePath );
			mActivePage.setSelectedFile( rootPath, sLastSelectedRelativePath, null );
		}
	}

	protected void onDialogClosing( )
	{
		// Clears the active page and every slot before dispose().
		mActivePage = null;
		for( int i = 0; i < PAGE_COUNT; ++ i )
		{
			mPages[i] = null;
		}
		dispose();
	}

	protected void onDialogClosed( )
	{
	}

	protected void onDialogActivated( )
	{
	}

	protected void onDialogDeactivated( )
	{
	}

	// PRIVATE %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%


	private final CMFProjectBrowser[] mPages         = new CMFProjectBrowser[PAGE_COUNT];
	private final eDialogStyle        mDialogStyle;

	private CMFProjectBrowser         mActivePage    = null;
	private String                    mSelectedFile  = "";
	private String                    mInitFile;

	// PROTECTED %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%

	protected void onFileSelected( File file, CMFProjectBrowser browser )
	{
		// Events from any page other than the active one are ignored.
		if ( mActivePage != null && mActivePage == browser )
		{
			String fullPath     = file != null ? file.getAbsolutePath() : "";
			String relativePath = "";
			String rootPath     = browser.getRootPath();
			// Offset where the relative part starts: the root length plus one separator. For
			// example, root "/w/src" gives 7, so "/w/src/a.c" becomes "a.c"; a root already ending
			// in the separator adds nothing.
			int len             = rootPath.length() + (rootPath.endsWith(File.separator) ? 0 : 1);
			
			// A directory leaves mSelectedFile empty, so only files can be confirmed with OK.
			if ( file.isDirectory() == false && fullPath.isEmpty() == false && rootPath.isEmpty() == false )
			{
				relativePath = fullPath.substring(len);
			}
			mSelectedFile = relativePath;
			// The shared memory is updated even for a directory, unlike mSelectedFile. The page
			// root itself gives an empty path.
			sLastSelectedRelativePath = fullPath.length() > len ? fullPath.substring(len) : "";
			mActivePage.setSelectedFile( fullPath, mSelectedFile, mActivePage );

			if ( mButtonOK != null )
				mButtonOK.setEnabled( mSelectedFile.isEmpty() == false );
		}
	}

	/**
	 * On a page switch the selection becomes that page's own stored relative path, and OK follows
	 * it.
	 */
	protected void onPageActivated( CMFProjectBrowser browser )
	{
		mActivePage   = browser;
		mSelectedFile = mActivePage.getSelectedFileRelativePath(); 
		if ( getOkButton() != null )
		{
			getOkButton().setEnabled( mSelectedFile.isEmpty() == false );
		}
	}

	/**
	 * Scans the slots in index order (root, source, include, delivery) and returns the first
	 * existing page that accepts the path; empty input or no match gives null.
	 */
	private CMFProjectBrowser getSelectablePage( String selectFile )
	{
		CMFProjectBrowser result = null;
		if ( selectFile.isEmpty() == false )
		{
			int id = 0;
			while ( result == null && id < PAGE_COUNT )
			{
				result = mPages[id] != null && mPages[id].canSelectFile(selectFile) ? mPages[id] : null;
				++ id;
			}
		}
		return result;
	}

	@Override
	protected void initComponents( )
	{
		// The base components must exist before the panels below are styled.
		super.initComponents();

		getContentPanel().setBorder( BorderFactory.createEmptyBorder(10, 10, 0, 10) );
		getIndexPanel().setBackground( UIManager.getDefaults().getColor("List.background") );
		getButtonPanel().setBorder( BorderFactory.createEmptyBorder(20, 10, 10, 10) );
		getPagesPanel().setBorder( BorderFactory.createEmptyBorder(0, 10, 0, 0) );

		CMFProjectBrowser page = null;
		String selectFile = mInitFile;
		// The initial path wins; the remembered path is tried only when no page accepts the
		// initial one.
		page = selectFile.isEmpty() == false ? getSelectablePage( selectFile ) : null;
		if ( page == null )
		{
			selectFile = sLastSelectedRelativePath;
			page = selectFile.isEmpty() == false ? getSelectablePage( selectFile ) : null;
			if ( page != null )
			{
				String rootPath = page.getRootPath();
				File   file     = new File( rootPath, selectFile );
				// A remembered file is reduced to its folder. For example, "a/b.h" under root
				// "/w/src" gives "/w/src/a", which is then cut to "a"; a file in the root gives "".
				if ( file.isDirectory() == false )
				{
					file = file.getParentFile();
					if ( file != null )
					{
						int len = rootPath.length() + (rootPath.endsWith(File.separator) ? 0 : 1);
						selectFile = file.getAbsolutePath().length() > len ? file.getAbsolutePath().substring(len) : "";
					}
				}
			}
		}

		if ( page != null )
		{
			// A non-empty starting path replaces the memory; otherwise the memory is kept.
			sLastSelectedRelativePath = selectFile.isEmpty() == false ? selectFile : sLastSelectedRelativePath;
			mActivePage = page;
		}
		else
		{
			// With no accepting page the memory is cleared and the dialog starts on whatever page
			// the base class reports as current.
			sLastSelectedRelativePath = "";
			mActivePage = (CMFProjectBrowser)getCurrentPage();
		}
	}

	@Override
	public Dimension getPreferredSize( )
	{
		return new Dimension( 760, 520 );
	}

	@Override
	public ButtonPanel createButtonPanel( )
	{
		// The buttons are captured by name from the base OK/Cancel panel, so getOkButton and
		// getCancelButton return these instances.
		ButtonPanel panel = super.createOKCancelButtonPanel();
		mButtonOK    = (JButton) panel.getButtonByName("OK");
		mButonCancel = (JButton) panel.getButtonByName("CANCEL"); 

		if ( mButtonOK != null )
		{
			mButtonOK.setText( CMFApplication.sApp.localize( chooseButtonText(mDialogStyle)) );
			// OK starts disabled unless a selection already exists.
			mButtonOK.setEnabled( mSelectedFile.isEmpty() == false );
		}

		return panel;
	}

	private CMFWorkspace getWorkspace( )
	{
		return CMFApplication.sApp.getCurrentWorkspace();
	}

	public int doModal( )
	{
		// Forwards window events to the onDialog hooks; iconify and deiconify events are ignored.
		WindowListener dialogListener = new WindowListener( ) 
		{
			@Override
			public void windowOpened( WindowEvent event ) 
			{ 
				onDialogOpened( ); 
			}

			@Override
			public void windowIconified( WindowEvent event ) 
			{
			}

			@Override
			public void windowDeiconified( WindowEvent event ) 
			{
			}

			@Override
			public void windowDeactivated( WindowEvent event ) 
			{ 
				onDialogDeactivated( ); 
			}

			@Override
			public void windowClosing( WindowEvent event ) 
			{ 
				onDialogClosing( );
			}

			@Override
			public void windowClosed( WindowEvent event ) 
			{ 
				onDialogClosed( ); 
			}

			@Override
			public void windowActivated( WindowEvent event ) 
			{ 
				onDialogActivated( ); 
			}
		};

		addWindowListener( dialogListener );

		setStyle( 2 );
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setType( Window.Type.POPUP );
		// The page list is set before pack so the packed layout includes the pages.
		setPageList( createPageList( ) );
		pack( );
		JideSwingUtilities.globalCenterWindow(this);
		// The dialog is modal, so setVisible blocks until it closes and the result below is read
		// only after the user has finished.
		setVisible( true );

		// an affirmed dialog result means the dialog was confirmed
		int result = 0;
		if ( getDialogResult( ) == RESULT_AFFIRMED )
			result = 1;

		// Removing the listener keeps a later doModal call from firing each hook twice.
		removeWindowListener( dialogListener );

		return result;
	}

	private PageList createPageList( )
	{
		// A page is built only for a workspace path that is non-null and non-empty; with no
		// workspace the list stays empty.
		PageList model = new PageList();
		CMFWorkspace ws = getWorkspace();
		if ( ws != null )
		{
			String pathRoot     = ws.getProjectRoot();
			String pathSource   = ws.getSources();
			String pathInclude  = ws.getIncludes();
			String pathDelivery = ws.getDelivery();

			if ( pathRoot != null && pathRoot.isEmpty() == false )
			{
				mPages[PAGE_ROOT] = new CMFProjectBrowser(this, pathRoot, CMFApplication.sApp.localize("project.settings.root.short") );
				model.append( mPages[PAGE_ROOT] );
			}

			// Include is appended before source, so the page order differs from the slot
			// numbering.
			if ( pathInclude != null && pathInclude.isEmpty() == false )
			{
				mPages[PAGE_INCLUDE] = new CMFProjectBrowser(this, pathInclude,  CMFApplication.sApp.localize("project.settings.include.short") );
				model.append( mPages[PAGE_INCLUDE] );
			}

			if ( pathSource != null && pathSource.isEmpty() == false )
			{
				mPages[PAGE_SOURCE] = new CMFProjectBrowser(this, pathSource, CMFApplication.sApp.localize("project.settings.source.short") );
				model.append( mPages[PAGE_SOURCE] );
			}

			if ( pathDelivery != null && pathDelivery.isEmpty() == false )
			{
				mPages[PAGE_DELIVERY] = new CMFProjectBrowser(this, pathDelivery, CMFApplication.sApp.localize("project.settings.delivery.short") );
				model.append( mPages[PAGE_DELIVERY] );
			}

		}
		return model;
	}

	private JButton mButtonOK;
	private JButton mButonCancel;

	@Override
	public JButton getOkButton( ) 
	{
		return mButtonOK;
	}

	@Override
	public JButton getCancelButton( ) 
	{
		return mButonCancel;
	}

}
