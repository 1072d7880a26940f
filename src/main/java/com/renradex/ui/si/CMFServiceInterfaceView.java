/*
 * Hosts a CMFServiceInterfacePane inside a dockable, closable document component and ties it to
 * one service interface document. When no document is given, a new empty one is made by the
 * document factory under the workspace root. The tab title, tooltip and component name show the
 * document's text, relative path and full path. These are set in the constructor and set again by
 * setDocument and updateData. Before closing, viewClosing offers to save unsaved changes and lets
 * the user cancel the close.
 */
package com.renradex.ui.si;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.IMFDocumentView;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.JOptionPane;

public class CMFServiceInterfaceView extends DocumentComponent implements IMFDocumentView {

	/**
	 * Service Interface document object
	 */
	private CMFServiceInterfaceDocument mServiceInterfaceDoc;
	/**
	 * Service Interface pane view.
	 */
	private CMFServiceInterfacePane mServiceInterfacePane;
	
	/**
	 * Default constructor. Create new Service Interface document.
	 */
	public CMFServiceInterfaceView() {
		// Passing null makes the other constructor create a fresh document rather than leave the
		// view empty.
		this (null);
	}
	
	/**
	 * Constructor. Sets given Service Interface document.
	 * @param document reference to Service Interface document object.
	 */
	public CMFServiceInterfaceView( CMFServiceInterfaceDocument document) {
		// Starts with no component and an empty name; setComponent and setName below fill them
		// once the document and pane exist.
		super(null, "");
		
		// save pointer to document
		mServiceInterfaceDoc = document != null  ? document : (CMFServiceInterfaceDocument)CMFDocumentFactory.createDocument(CMFAbstractDocument.eDocumentType.DocumentServiceInterface, CMFApplication.sApp.getWorkspaceRoot( ), "");

		// initialize pane view
		mServiceInterfacePane = new CMFServiceInterfacePane( mServiceInterfaceDoc );

		// Set component pane and initialize document component
		setComponent(mServiceInterfacePane);
		// setDocument and updateData repeat these three calls, so the header stays in step with
		// the document.
		setTitle(mServiceInterfaceDoc.toString( ));
		setTooltip(mServiceInterfaceDoc.getRelativePath( ));
		setName(mServiceInterfaceDoc.getFullPath( ));
		setAllowMoving(true);
		setClosable(true);
		// Keyboard focus goes to the tabbed pane when the view gets focus.
		setDefaultFocusComponent(mServiceInterfacePane);

	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#getDocument()
	 */
	@Override
	public CMFAbstractDocument getDocument() {
		return mServiceInterfaceDoc;
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#getDocumentComponent()
	 */
	@Override
	public DocumentComponent getDocumentComponent() {
		return this;
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#addDocumentListener(com.jidesoft.document.DocumentComponentListener)
	 */
	@Override
	public void addDocumentListener(DocumentComponentListener listener) {
		addDocumentComponentListener(listener);
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#removeDocumentListener(com.jidesoft.document.DocumentComponentListener)
	 */
	@Override
	public void removeDocumentListener(DocumentComponentListener listener) {
		removeDocumentComponentListener(listener);
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#viewActivated()
	 */
	@Override
	public void viewActivated() {
		// Makes the main frame title follow whichever view is active.
		CMFApplication.sApp.getMainFrame().setTitle(this);
		
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#viewDeactivated()
	 */
	@Override
	public void viewDeactivated() {
		
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#viewClosing()
	 */
	@Override
	public boolean viewClosing() {
		// Stays true unless the user picks Cancel, so an unmodified document always closes.
		boolean result = true;
		if ( mServiceInterfaceDoc.isModified( ) ) {
			// Yes saves and then closes, No closes without saving, and Cancel keeps the view open.
			// Closing the dialog itself returns CLOSED_OPTION, which matches neither branch, so
			// the view closes unsaved.
			int value = JOptionPane.showConfirmDialog(mServiceInterfacePane, 
					CMFApplication.sApp.localize("dialog.confirm.save_document"), 
					getTitle( ), 
					JOptionPane.YES_NO_CANCEL_OPTION);
			if ( value == JOptionPane.YES_OPTION ) {
				mServiceInterfaceDoc.saveDocument(null);
			}
			else if ( value == JOptionPane.CANCEL_OPTION ) {
				result = false;
			}
		}
		
		if  ( result ) {
			// The document is told it is closing only once the close is certain.
			mServiceInterfaceDoc.closingDocument( );
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#setDocument(com.renradex.CMFAbstractDocument)
	 */
	@Override
	public void setDocument(CMFAbstractDocument document) {
		// Any other document type, or null, is replaced by a new empty service interface document.
		mServiceInterfaceDoc = document instanceof CMFServiceInterfaceDocument ? 
				(CMFServiceInterfaceDocument )document :
				(CMFServiceInterfaceDocument )CMFDocumentFactory.createDocument(CMFAbstractDocument.eDocumentType.DocumentServiceInterface, CMFApplication.sApp.getWorkspaceRoot( ), "");
		
		// Passes the new document to all six tab pages. The pane's own field, which onTabChanged
		// uses, still points at the document given when the pane was built.
		mServiceInterfacePane.updateData(mServiceInterfaceDoc);
		setTitle(mServiceInterfaceDoc.toString( ));
		setTooltip(mServiceInterfaceDoc.getRelativePath( ));
		setName(mServiceInterfaceDoc.getFullPath( ));
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#updateData()
	 */
	@Override
	public void updateData() {
		// Passes null to every tab page, unlike setDocument, which passes the held document.
		mServiceInterfacePane.updateData(null);
		setTitle(mServiceInterfaceDoc.toString( ));
		setTooltip(mServiceInterfaceDoc.getRelativePath( ));
		setName(mServiceInterfaceDoc.getFullPath( ));
	}

	/* (non-Javadoc)
	 * @see com.renradex.ui.IMFDocumentView#getViewPane()
	 */
	@Override
	public JideTabbedPane getViewPane() {
		// Gives callers the pane, so they can reach its tab pages or call activateTab.
		return mServiceInterfacePane;
	}
}
