/*
 * Extends the docking library's document pane so files open as tabs, the main window title follows
 * the active document, and a double-click on a tab toggles a maximized view by auto-hiding every
 * docked frame and later restoring the saved layout. The constructor installs a tab style and a
 * popup menu whose extra item moves a non-floating document out of the pane into a new dockable
 * frame. Opening by path reuses an already open document or asks the document factory for a new
 * view. Views of type IMFDocumentView get the one shared document listener and set the title. The
 * main frame is reached through the static application instance, so it must be set before these
 * methods run.
 */
package com.renradex;

import com.renradex.ui.CMFDocumentComponentFactory;
import com.renradex.ui.IMFDocumentView;
import com.renradex.ui.listeners.CMFDocumentListener;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class CMFDocumentPane extends DocumentPane {
	
	private static final long serialVersionUID = -3272627578696448031L;

	/**
	 * Toggle state for the maximize feature; the saved layout bytes are kept only while maximized
	 * and are cleared on restore.
	 */
	private boolean					mIsFullScreen = false;
	private byte[]					mFullScreenLayout	= null;
	/**
	 * One listener instance is shared by every opened view, so openDocument(String) can remove and
	 * re-add the same object.
	 */
	private CMFDocumentListener		mDocumentListener	= new CMFDocumentListener();
	
	private class CMFDocumentPaneMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(MouseEvent evt) {
			
			// Only a left double-click toggles; every other click goes to MouseAdapter, whose
			// handler does nothing.
			if (SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2) {
				
				CMFMainFrame mainFrame = CMFApplication.sApp.getMainFrame();
				if (!mIsFullScreen) {
					mIsFullScreen 		= true;	
					// The layout is captured before autohideAll so the restore branch can put the
					// frames back as they were; if it is null, restoring only flips the flag.
					mFullScreenLayout	= mainFrame.getDockingManager().getLayoutRawData();
					mainFrame.getDockingManager().autohideAll();
				} else {
					mIsFullScreen = false;
					if (mFullScreenLayout != null) {
						mainFrame.getDockingManager().setLayoutRawData(mFullScreenLayout);
					}
					mFullScreenLayout = null;
				}
				// Focus goes back to the active document's last focused component so keyboard
				// input continues after the layout change.
				Component lastFocusedComponent = getActiveDocument().getLastFocusedComponent();
				if (lastFocusedComponent != null) {
					lastFocusedComponent.requestFocusInWindow();
				}
			} else {
				super.mouseClicked(evt);
			}
		}
	}
	
	/**
	 * Tab style applied to each tabbed pane the document pane creates for its groups.
	 */
	private class CMFTabCustomizer implements TabbedPaneCustomizer {
	
		/* (non-Javadoc)
		 * @see com.jidesoft.document.TabbedPaneCustomizer#customize(com.jidesoft.swing.JideTabbedPane)
		 */
		@Override
		public void customize(JideTabbedPane tabbedPane) {
			
			tabbedPane.setShowTabButtons(true);
			tabbedPane.setShowTabButtons(true);
			tabbedPane.setShowTabContent(true);
			tabbedPane.setShowIconsOnTab(true);
			tabbedPane.setUseDefaultShowIconsOnTab(true);
			tabbedPane.setShowCloseButton(true);
			tabbedPane.setShowCloseButtonOnTab(true);
			// Close buttons are forced onto every tab instead of following the look-and-feel
			// default.
			tabbedPane.setUseDefaultShowCloseButtonOnTab(false);
			// active document to be displayed with bold font in tabbed pane
			tabbedPane.setBoldActiveTab(true);
			
			tabbedPane.setFocusable(true);
		}
		
	}
	
	private class CMFDocumentPanePopupMenu implements PopupMenuCustomizer {

		@Override
		public void customizePopupMenu(JPopupMenu menu, final IDocumentPane pane, final String dragComponentName, IDocumentGroup dropGroup, boolean onTab) {

			// if this document is not floating, allow the users to dock it to the side.
			if (!pane.isDocumentFloating(dragComponentName)) {	
				menu.addSeparator();
				menu.add(new AbstractAction("Dock to the Side") {
					private static final long serialVersionUID = -8486558667804789127L;

					@Override
					public void actionPerformed(ActionEvent e) {
						DocumentComponent documentComponent = pane.getDocument(dragComponentName);
						if (documentComponent != null) {
							// The document is closed first, and the check below skips docking when
							// it is still open, for example if closing was refused.
							pane.closeDocument(dragComponentName);
	
							if (!pane.isDocumentOpened(dragComponentName)) {
								// The new frame uses the document's name as its key, along with
								// its icon, title and component, so the same Swing component moves
								// from the tab into the dockable frame.
								DockableFrame frame		= new DockableFrame(documentComponent.getName(), documentComponent.getIcon());

								frame.setTabTitle(documentComponent.getTitle());								
								frame.getContentPane().add(documentComponent.getComponent());
								frame.setInitIndex(0);
								// initial dock side and mode of the frame
								frame.setInitSide(4);
								frame.setInitMode(4);
								
								CMFMainFrame mainFrame = CMFApplication.sApp.getMainFrame();
								mainFrame.getDockingManager().addFrame(frame);
								// The frame is activated by key right after being added so it
								// shows at once.
								mainFrame.getDockingManager().activateFrame(frame.getKey());
							}
						}
					}
				});
			}
		}
	}

	public CMFDocumentPane() {
		setTabPlacement( SwingConstants.TOP );

		// make popup menu with different menu items based on where user right click
		setPopupMenuCustomizer(new CMFDocumentPanePopupMenu());

		// make the tab with special icons and style
		setTabbedPaneCustomizer(new CMFTabCustomizer());
	}
	
	/**
	 * Each new group that is a JideTabbedPane gets the double-click listener;
	 * updateComponentTreeUI reapplies the look-and-feel to it.
	 */
	@Override
	protected IDocumentGroup createDocumentGroup() {
		
		IDocumentGroup group = super.createDocumentGroup();
		if (group instanceof JideTabbedPane) {
			JideTabbedPane tabbedPane = (JideTabbedPane) group;
			// this is maximize/restore document feature
			tabbedPane.addMouseListener(new CMFDocumentPaneMouseListener());
			SwingUtilities.updateComponentTreeUI(tabbedPane);
		}

		return group;
	}
	

	/**
	 * Both overloads let the library open the document first; only IMFDocumentView documents are
	 * then linked to the shared listener, made active and used for the title.
	 */
	@Override
	public void openDocument(DocumentComponent document, boolean select) {
		super.openDocument(document, select);
		if (document instanceof IMFDocumentView) {
			((IMFDocumentView)document).addDocumentListener(mDocumentListener);
			setActiveDocument(document.getName());
			CMFApplication.sApp.getMainFrame().setTitle((IMFDocumentView)document);
		}
	}
	
	@Override
	public void openDocument(DocumentComponent document) {
		super.openDocument(document);
		if (document instanceof IMFDocumentView) {
			// add custom document listener
			((IMFDocumentView)document).addDocumentListener(mDocumentListener);
			setActiveDocument(document.getName());
			CMFApplication.sApp.getMainFrame().setTitle((IMFDocumentView)document);
		}
	}

	/**
	 * Joins the root and relative path and takes the absolute form, which is the name used to find
	 * open documents; for example root "/p" and "a/b.txt" give "/p/a/b.txt".
	 */
	public void openDocument(String rootPath, String relativePath) {
		File file = new File(rootPath, relativePath);
		openDocument(file.getAbsolutePath());
	}
	/**
	 * Opens document of specified file and selects it as active document.
	 * @param fullPath		The full file path of the document.
	 */
	public void openDocument(String fullPath) {
		
		// The full path acts as the document name, so an open document is reactivated and
		// refreshed instead of being opened twice.
		if (isDocumentOpened(fullPath)) {
			DocumentComponent document = getDocument(fullPath);
			setActiveDocument(fullPath);
			document.getDocumentPane().updateDocument(document.getName());
			// Removing the shared listener first makes a reopen re-add it rather than add a second
			// copy; the view then reloads its data through updateData.
			if (document instanceof IMFDocumentView) {
				((IMFDocumentView)document).removeDocumentListener(mDocumentListener);
				((IMFDocumentView)document).addDocumentListener(mDocumentListener);
				CMFApplication.sApp.getMainFrame().setTitle((IMFDocumentView)document);
				((IMFDocumentView)document).updateData();
			} else {
				CMFApplication.sApp.getMainFrame().setTitle(document.getName());
			}
		} else {
				// need to create document
			IMFDocumentView docView = CMFDocumentComponentFactory.createDocument(fullPath);
			// Only factory results that are also a DocumentComponent can be placed in the pane;
			// any other result is dropped without a message.
			if (docView != null && docView instanceof DocumentComponent) {
				openDocument((DocumentComponent)docView);
			}
		}
	}

	/**
	 * Creates new document of specified type and opens it as active document.
	 * @param docType			The type of the new document.
	 */
	public void newDocument(CMFAbstractDocument.eDocumentType docType) {
		// Same rule as opening by path: the new view is opened only if it is a DocumentComponent.
		IMFDocumentView docView = CMFDocumentComponentFactory.createDocument(docType);
		if (docView != null && docView instanceof DocumentComponent) {
			openDocument((DocumentComponent)docView);
		}
	}
	
	@Override
	public void closeDocument(String documentName) {
		// After closing, the title follows the new active document. A null active document, such
		// as after the last tab closes, is still passed to setTitle, while a non-view active
		// document leaves the title unchanged.
		super.closeDocument(documentName);
		DocumentComponent activeDoc = getActiveDocument();
		if (activeDoc == null || activeDoc instanceof IMFDocumentView) {
			CMFApplication.sApp.getMainFrame().setTitle((IMFDocumentView)activeDoc);
		}

	}

	@Override
	public void renameDocument(String oldName, String newName) {
		// The component is fetched under its old name before the rename, and the title is
		// refreshed only when that component is the active view.
		DocumentComponent document = getDocument(oldName);
		super.renameDocument(oldName, newName);
		if (document == getActiveDocument() && document instanceof IMFDocumentView) {
			CMFApplication.sApp.getMainFrame().setTitle((IMFDocumentView)document);
		}
	}
}
